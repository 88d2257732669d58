/*
 * Holds the reply to a market-price order: besides the envelope, it carries one advert with a
 * name, a link and a picture URL. The item may be null when the reply has no advert, and nothing
 * here checks the URLs.
 */
package com.norlanix.client.model;

/**
 * Reply of openMarketPricePosition.do; item is the advert shown after the order.
 */
public class OpenMarketPricePositionModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String name;
        private String url;
        private String img_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
