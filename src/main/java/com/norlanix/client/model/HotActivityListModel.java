/*
 * Holds a list of activities. Each activity has three texts (title, brief and share brief), three
 * links (page url, image url and icon url) and an end time. Every string reads null when omitted,
 * so a missing image or icon link must be checked before loading.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Hot activities on the home page (getHotActivityList.do).
 */
public class HotActivityListModel extends AbstractBaseModel {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private String title;
        private String brief;
        private String url;
        /**
         * img_url and iconurl are separate images; the getter keeps the underscore as getImg_url.
         */
        private String img_url;
        private String sharebrief;
        private String iconurl;
        /** End of the activity, epoch ms; 0 when it has no end (no countdown). */
        private long endTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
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
        /**
         * endTime has only this getter in the class, so code using the setters cannot change it.
         * It stays 0, the no-end case, unless the field is written directly.
         */
        public long getEndTime() {
            return endTime;
        }
    }
}
