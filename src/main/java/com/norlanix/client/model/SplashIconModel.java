/*
 * Holds the start image reply: item.ico_url is the image URL. item stays null when it was not set,
 * so reading the URL goes through two levels that may be null.
 */
package com.norlanix.client.model;

/**
 * Start image (getStartImage.do).
 */
public class SplashIconModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String ico_url;

        public String getIco_url() {
            return ico_url;
        }

        public void setIco_url(String ico_url) {
            this.ico_url = ico_url;
        }
    }
}
