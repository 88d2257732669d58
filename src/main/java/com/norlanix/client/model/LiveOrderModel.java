/*
 * Holds a flat list of order bills. Each ItemBean carries ids, a nickname, the commodity, several
 * int flags, prices, a profit text and a date. Unlike LivePointModel, item here is not grouped
 * into rows, so each entry stands alone. Every int flag reads 0 when the reply omits it, so an
 * absent ordertype looks like an open bill.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Live-room order bills (getLiveOrder.do). ordertype 0 open bill, 1 close bill.
 */
public class LiveOrderModel extends AbstractBaseModel {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private int id;
        private int ordertype;
        private int status;
        private String nickname;
        private int commodityid;
        private String commodityname;
        /**
         * bsflag, seflag and tradetype are int codes with no meaning defined in this class;
         * compare them as the reply sends them.
         */
        private int bsflag;
        private int seflag;
        private int tradetype;
        /**
         * price, stopprofit and stoploss are doubles. A stop of 0.0 cannot be told apart from one
         * the reply left out.
         */
        private double price;
        private double stopprofit;
        private double stoploss;
        /**
         * positions is a double, so fractional sizes such as 0.5 are kept.
         */
        private double positions;
        /**
         * profit is text, unlike the other amounts, so it cannot be added up without parsing.
         */
        private String profit;
        private long date;
        /**
         * dayfront, as in the other live models, is read through isDayfront and is false when
         * unset.
         */
        private boolean dayfront;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getCommodityid() {
            return commodityid;
        }

        public void setCommodityid(int commodityid) {
            this.commodityid = commodityid;
        }

        public String getCommodityname() {
            return commodityname;
        }

        public void setCommodityname(String commodityname) {
            this.commodityname = commodityname;
        }

        public int getBsflag() {
            return bsflag;
        }

        public void setBsflag(int bsflag) {
            this.bsflag = bsflag;
        }

        public int getSeflag() {
            return seflag;
        }

        public void setSeflag(int seflag) {
            this.seflag = seflag;
        }

        public int getTradetype() {
            return tradetype;
        }

        public void setTradetype(int tradetype) {
            this.tradetype = tradetype;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getStopprofit() {
            return stopprofit;
        }

        public void setStopprofit(double stopprofit) {
            this.stopprofit = stopprofit;
        }

        public double getStoploss() {
            return stoploss;
        }

        public void setStoploss(double stoploss) {
            this.stoploss = stoploss;
        }

        public double getPositions() {
            return positions;
        }

        public void setPositions(double positions) {
            this.positions = positions;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public boolean isDayfront() {
            return dayfront;
        }

        public void setDayfront(boolean dayfront) {
            this.dayfront = dayfront;
        }
    }
}
