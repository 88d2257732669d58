/*
 * Holds the token and key returned before an upload. item.uploadToken and item.key come together
 * in one ItemBean, and item stays null when it was not set.
 */
package com.norlanix.client.model;

/**
 * Upload token and key (getQiniuToken.do).
 */
public class UpTokenAndKeysModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * Stored exactly as received; nothing here tracks when it expires.
         */
        private String uploadToken;
        private String key;

        public String getUploadToken() {
            return uploadToken;
        }

        public void setUploadToken(String uploadToken) {
            this.uploadToken = uploadToken;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
