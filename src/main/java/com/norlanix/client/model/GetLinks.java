/*
 * Holds a list of name and url pairs as the item payload. The list is null until setItem runs, and
 * each url string is stored as received with no check of its form.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Promotion links under the transfer page (getLinks.do).
 */
public class GetLinks extends AbstractBaseModel {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private String name;
        private String url;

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
    }
}
