/*
 * Wraps the upload reply so that item.imgUrl carries the stored avatar URL. item stays null when
 * it was not set, so reading the URL goes through two levels that may be null.
 */
package com.norlanix.client.model;

/**
 * Reply of the image upload: the stored avatar URL.
 */
public class QiniuImageUrlModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
