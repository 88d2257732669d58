/*
 * Carries one page of an agent's customers as a list inside a single ItemBean. Each row holds a
 * name, an open time and a total amount. The list is null until setCusList runs, so a caller
 * checks it before iterating.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Agent's customers (getCusInfoList.do), 20 a page.
 */
public class GetCusInfoListModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private List<CusListBean> cusList;

        public List<CusListBean> getCusList() {
            return cusList;
        }

        public void setCusList(List<CusListBean> cusList) {
            this.cusList = cusList;
        }

        public static class CusListBean {
            private String userName;
            /**
             * openTime is a raw long and reads 0 when the reply omits it.
             */
            private long openTime;
            /**
             * totalAmount is a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round
             * it before display.
             */
            private double totalAmount;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public long getOpenTime() {
                return openTime;
            }

            public void setOpenTime(long openTime) {
                this.openTime = openTime;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
    }
}
