/*
 * Holds one account summary as a single ItemBean whose values are all kept as String, set and read
 * through plain accessors with no parsing, copying or validation; item and every field start null.
 */
package com.norlanix.client.model;

public class GetMyAccountInfoModel extends AbstractBaseModel {

    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Every field is a String, so numeric use needs parsing, with NullPointerException for null
     * and NumberFormatException for empty or non-numeric text. The class does not override equals
     * or hashCode.
     */
    public static class ItemBean {
        private String drawAmount;
        private String noDrawAmount;
        private String threshold;
        private String profit;
        private String iFunds;
        private String otherNoDraw;
        private String feeFunds;
        private String guarantee;
        private String todayMargin;
        /**
         * todayPL and todayMargin are text here, whereas FirmInfoModel.ListEntity keeps them as
         * doubles, so moving values between the two models requires conversion.
         */
        private String todayPL;
        private String totalUse;

        public String getTodayPL() {
            return todayPL;
        }

        public void setTodayPL(String todayPL) {
            this.todayPL = todayPL;
        }

        public String getTotalUse() {
            return totalUse;
        }

        public void setTotalUse(String totalUse) {
            this.totalUse = totalUse;
        }

        public String getDrawAmount() {
            return drawAmount;
        }

        public void setDrawAmount(String drawAmount) {
            this.drawAmount = drawAmount;
        }

        public String getNoDrawAmount() {
            return noDrawAmount;
        }

        public void setNoDrawAmount(String noDrawAmount) {
            this.noDrawAmount = noDrawAmount;
        }

        public String getThreshold() {
            return threshold;
        }

        public void setThreshold(String threshold) {
            this.threshold = threshold;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getIFunds() {
            return iFunds;
        }

        public void setIFunds(String iFunds) {
            this.iFunds = iFunds;
        }

        public String getOtherNoDraw() {
            return otherNoDraw;
        }

        public void setOtherNoDraw(String otherNoDraw) {
            this.otherNoDraw = otherNoDraw;
        }

        public String getFeeFunds() {
            return feeFunds;
        }

        public void setFeeFunds(String feeFunds) {
            this.feeFunds = feeFunds;
        }

        public String getGuarantee() {
            return guarantee;
        }

        public void setGuarantee(String guarantee) {
            this.guarantee = guarantee;
        }

        public String getTodayMargin() {
            return todayMargin;
        }

        public void setTodayMargin(String todayMargin) {
            this.todayMargin = todayMargin;
        }
    }
}
