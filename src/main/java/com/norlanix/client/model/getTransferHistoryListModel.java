/*
 * Holds a list of transfer records, each with a direction code, an amount, a timestamp and a
 * status string. Values are stored as received: date stays a long of epoch milliseconds, so 1000
 * is one second after the epoch, and amount stays a double.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Transfer history (getTransferHistoryList.do). type "I" in, "O" out; date epoch milliseconds.
 */
public class getTransferHistoryListModel extends AbstractBaseModel {
    private List<ItemEntity> item;

    public List<ItemEntity> getItem() {
        return item;
    }

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public static class ItemEntity {
        private String type;
        /**
         * A double, so sums of amounts can pick up binary rounding; formatting is left to whoever
         * shows it.
         */
        private double amount;
        /**
         * Primitive long, so a record with no date set reads 0, the epoch itself.
         */
        private long date;
        private String status;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
