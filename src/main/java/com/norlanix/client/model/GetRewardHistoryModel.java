/*
 * Holds a flat list of bonus records. Each record has a short date string, an amount, a memo and
 * an action string. The list is null until setItem runs.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Bonus history (getRewardHistory.do), 20 a page.
 */
public class GetRewardHistoryModel extends AbstractBaseModel {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * date_short is preformatted text, so it is shown as received; its getter keeps the
         * underscore as getDate_short.
         */
        private String date_short;
        /**
         * amount is a double and reads 0.0 if the reply omits it.
         */
        private double amount;
        private String memo;
        private String action;

        public String getDate_short() {
            return date_short;
        }

        public void setDate_short(String date_short) {
            this.date_short = date_short;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
