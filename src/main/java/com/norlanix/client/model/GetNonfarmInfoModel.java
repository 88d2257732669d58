/*
 * Wraps one ItemBean of five strings: judgment, product, notice, title and url. All are plain text
 * set through setters and none is parsed here, so any field the reply omits reads null rather than
 * empty.
 */
package com.norlanix.client.model;

/**
 * Published non-farm figure (getNonfarmInfo.do).
 */
public class GetNonfarmInfoModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String judgment;
        private String product;
        private String notice;
        private String title;
        /**
         * url is text only; opening it is left to the caller, which should null-check it first.
         */
        private String url;

        public String getJudgment() {
            return judgment;
        }

        public void setJudgment(String judgment) {
            this.judgment = judgment;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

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
    }
}
