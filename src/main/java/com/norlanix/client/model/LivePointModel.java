/*
 * Holds the live-room feed as a list of rows, each an inner list of ItemBean holding an item and
 * its reply. One ItemBean type covers talk, order bills and images. It therefore merges the talk
 * fields (content, action, url and imgurl) with the order fields that LiveOrderModel also has.
 * Which set matters depends on messagetype. Fields a message does not use read null or 0 when the
 * reply omits them, so a reader picks fields by messagetype rather than by which ones are set.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Live-room feed (getLivePoint.do). messagetype 0 talk, 1 order bill, 2 image; each row holds the
 * item and its reply.
 */
public class LivePointModel extends AbstractBaseModel {
    private List<List<ItemBean>> item;

    public List<List<ItemBean>> getItem() {
        return item;
    }

    public void setItem(List<List<ItemBean>> item) {
        this.item = item;
    }

    public static class ItemBean {
        private int id;
        /**
         * messagetype defaults to 0 when absent, so an item missing it reads as talk.
         */
        private int messagetype;
        /**
         * ordertype and the trade fields after it mirror LiveOrderModel.ItemBean and matter for
         * order-bill items. They read 0 otherwise.
         */
        private int ordertype;
        private int status;
        private String nickname;
        private String content;
        private String action;
        private String url;
        /**
         * imgurl is a list of image links for image items. It may be null or empty, so a caller
         * checks it before indexing get(0).
         */
        private List<String> imgurl;
        private int commodityid;
        private String commodityname;
        private int bsflag;
        private int seflag;
        private int tradetype;
        private double price;
        private double stopprofit;
        private double stoploss;
        private double positions;
        /**
         * profit stays text as in LiveOrderModel, so it is shown as received.
         */
        private String profit;
        private long date;
        /**
         * dayfront is read through isDayfront and is false when unset.
         */
        private boolean dayfront;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMessagetype() {
            return messagetype;
        }

        public void setMessagetype(int messagetype) {
            this.messagetype = messagetype;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getImgurl() {
            return imgurl;
        }

        public void setImgurl(List<String> imgurl) {
            this.imgurl = imgurl;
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
