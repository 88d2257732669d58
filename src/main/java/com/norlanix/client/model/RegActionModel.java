/*
 * Holds the reward shown after opening or signing: item wraps one after_quickpay entry with a
 * picture URL, an action keyword and an event value. Reaching the picture goes through item, then
 * after_quickpay, and either may be null.
 */
package com.norlanix.client.model;

/**
 * Reward picture after opening or signing (getRegAction.do).
 */
public class RegActionModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private AfterQuickpayBean after_quickpay;

        public AfterQuickpayBean getAfter_quickpay() {
            return after_quickpay;
        }

        public void setAfter_quickpay(AfterQuickpayBean after_quickpay) {
            this.after_quickpay = after_quickpay;
        }

        /**
         * action "url" opens event in the web view.
         */
        public static class AfterQuickpayBean {
            private String img_url;
            private String action;
            /**
             * How this value is used depends on action; when action is "url", this holds the
             * address the web view opens.
             */
            private String event;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }
        }
    }
}
