/*
 * Gson bean for a banner list reply: the envelope plus an item array of entries. Each entry holds
 * a title, link url, two image urls, a time, share text and an icon url. Every field is plain
 * text. The snake_case names match the JSON keys Gson reads them from.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Home banners and the once-shown activity window (getBannerList.do). time is seconds as text, "-1"
 * for no limit.
 */
public class BannerListModel extends AbstractBaseModel {
    /**
     * Null when the reply has no item key.
     */
    private List<ItemEntity> item;

    public List<ItemEntity> getItem() {
        return item;
    }

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public static class ItemEntity {
        private String title;
        private String url;
        /**
         * Both image urls are kept side by side; nothing here chooses between them.
         */
        private String img_url;
        private String new_img_url;
        /**
         * Stays a string, so callers must parse it and check for "-1" before using it as a number
         * of seconds.
         */
        private String time;
        private String sharebrief;
        /**
         * Each field is null when its key is missing from the reply.
         */
        private String iconurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getNew_img_url() {
            return new_img_url;
        }

        public void setNew_img_url(String new_img_url) {
            this.new_img_url = new_img_url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSharebrief() {
            return sharebrief;
        }

        public void setSharebrief(String sharebrief) {
            this.sharebrief = sharebrief;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }
    }
}
