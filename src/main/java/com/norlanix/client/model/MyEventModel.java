/*
 * Holds one page of the user's activities as ItemBean rows, each with a title, picture, link,
 * status and start and end dates. All fields are stored and returned exactly as given; nothing
 * checks the status code or parses the date strings.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * My activities (getMyActivity.do), 10 a page. status 0 ended, 1 running.
 */
public class MyEventModel extends AbstractBaseModel {
    /**
     * Null until set, so a missing list and an empty page are different states here.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private String title;
        private String imageUrl;
        private String url;
        /**
         * Primitive, so an entry with no status set reads as 0, which means ended.
         */
        private int status;
        /**
         * Start and end dates are kept as strings; no format is imposed or checked here.
         */
        private String startDate;
        private String endDate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
