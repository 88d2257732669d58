/*
 * Carries a flat list of ItemEntity records. Setters store each value and getters return it
 * unchanged, with no logic in between.
 */
package com.norlanix.client.model;

import java.util.List;

public class HistoryTradeListModel extends AbstractBaseModel {

    /**
     * Null until setItem is called. getItem returns the stored list itself rather than a copy.
     */
    private List<ItemEntity> item;

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public List<ItemEntity> getItem() {
        return item;
    }

    /**
     * Primitive fields read 0 when never set. BS_FLAG, TRADE_NO and COMMODITY_NAME are the only
     * String fields and stay null until set.
     */
    public static class ItemEntity {
        private double TRADE_FEE;
        private String BS_FLAG;
        private double PRICE;
        private int TR_T;
        private int QUANTITY;
        /**
         * CLEAR_DATE and HOLD_TIME are longs, whereas TR_T and QUANTITY are ints, so storing
         * either long in an int narrows it.
         */
        private long CLEAR_DATE;
        /**
         * TRADE_NO is a String, so comparing these values is a text comparison: with compareTo,
         * "10" sorts before "9".
         */
        private String TRADE_NO;
        private String COMMODITY_NAME;
        private long HOLD_TIME;
        private double TRADE_FUNDS;

        public void setTRADE_FEE(double TRADE_FEE) {
            this.TRADE_FEE = TRADE_FEE;
        }

        public void setBS_FLAG(String BS_FLAG) {
            this.BS_FLAG = BS_FLAG;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public void setTR_T(int TR_T) {
            this.TR_T = TR_T;
        }

        public void setQUANTITY(int QUANTITY) {
            this.QUANTITY = QUANTITY;
        }

        public void setCLEAR_DATE(long CLEAR_DATE) {
            this.CLEAR_DATE = CLEAR_DATE;
        }

        public void setTRADE_NO(String TRADE_NO) {
            this.TRADE_NO = TRADE_NO;
        }

        public void setCOMMODITY_NAME(String COMMODITY_NAME) {
            this.COMMODITY_NAME = COMMODITY_NAME;
        }

        public void setHOLD_TIME(long HOLD_TIME) {
            this.HOLD_TIME = HOLD_TIME;
        }

        public void setTRADE_FUNDS(double TRADE_FUNDS) {
            this.TRADE_FUNDS = TRADE_FUNDS;
        }

        public double getTRADE_FEE() {
            return TRADE_FEE;
        }

        public String getBS_FLAG() {
            return BS_FLAG;
        }

        public double getPRICE() {
            return PRICE;
        }

        public int getTR_T() {
            return TR_T;
        }

        public int getQUANTITY() {
            return QUANTITY;
        }

        public long getCLEAR_DATE() {
            return CLEAR_DATE;
        }

        public String getTRADE_NO() {
            return TRADE_NO;
        }

        public String getCOMMODITY_NAME() {
            return COMMODITY_NAME;
        }

        public long getHOLD_TIME() {
            return HOLD_TIME;
        }

        public double getTRADE_FUNDS() {
            return TRADE_FUNDS;
        }
    }
}
