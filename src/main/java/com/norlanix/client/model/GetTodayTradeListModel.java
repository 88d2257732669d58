/*
 * Carries a list of ItemEntity records, each a set of numeric and text values with matching
 * getters and setters and no logic of its own. Values get in only through the setters and come
 * back unchanged through the getters, so any parsing, formatting or arithmetic on them happens in
 * the callers. Fields that are never set keep the Java defaults: 0 for numbers and null for
 * strings.
 */
package com.norlanix.client.model;

import java.util.List;

public class GetTodayTradeListModel extends AbstractBaseModel {

    /**
     * Null until setItem is called. getItem hands back this same list object, so a change made
     * through it is seen by every holder of this model.
     */
    private List<ItemEntity> item;

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public List<ItemEntity> getItem() {
        return item;
    }

    /**
     * One row. Primitive fields read 0 when never set, so a real 0 and a missing value look the
     * same. CO_I, TI and COMMODITY_NAME are the only fields that can be null.
     */
    public static class ItemEntity {
        private double LIQPL;
        private double PR;
        private int TY;
        private String CO_I;
        private int TR_N;
        /**
         * FI_I, TR_I and OR_T are longs, while TY, TR_N, HL_N, TR_T, QTY, OR_N and SE_F are ints,
         * so storing one of the longs in an int would lose any value above 2147483647.
         */
        private long FI_I;
        private long TR_I;
        private int HL_N;
        private double COMM;
        private int TR_T;
        private String TI;
        private double O_PR;
        private int QTY;
        private int OR_N;
        private double H_P;
        private long OR_T;
        private int SE_F;

        /**
         * Declared apart from the other fields, with its accessors placed first. That placement
         * has no effect on how the value is stored or read.
         */
        private String COMMODITY_NAME;

        public String getCOMMODITY_NAME() {
            return COMMODITY_NAME;
        }

        public void setCOMMODITY_NAME(String COMMODITY_NAME) {
            this.COMMODITY_NAME = COMMODITY_NAME;
        }

        public void setLIQPL(double LIQPL) {
            this.LIQPL = LIQPL;
        }

        public void setPR(double PR) {
            this.PR = PR;
        }

        public void setTY(int TY) {
            this.TY = TY;
        }

        public void setCO_I(String CO_I) {
            this.CO_I = CO_I;
        }

        public void setTR_N(int TR_N) {
            this.TR_N = TR_N;
        }

        public void setFI_I(long FI_I) {
            this.FI_I = FI_I;
        }

        public void setTR_I(long TR_I) {
            this.TR_I = TR_I;
        }

        public void setHL_N(int HL_N) {
            this.HL_N = HL_N;
        }

        public void setCOMM(double COMM) {
            this.COMM = COMM;
        }

        public void setTR_T(int TR_T) {
            this.TR_T = TR_T;
        }

        public void setTI(String TI) {
            this.TI = TI;
        }

        public void setO_PR(double O_PR) {
            this.O_PR = O_PR;
        }

        public void setQTY(int QTY) {
            this.QTY = QTY;
        }

        public void setOR_N(int OR_N) {
            this.OR_N = OR_N;
        }

        public void setH_P(double H_P) {
            this.H_P = H_P;
        }

        public void setOR_T(long OR_T) {
            this.OR_T = OR_T;
        }

        public void setSE_F(int SE_F) {
            this.SE_F = SE_F;
        }

        public double getLIQPL() {
            return LIQPL;
        }

        public double getPR() {
            return PR;
        }

        public int getTY() {
            return TY;
        }

        public String getCO_I() {
            return CO_I;
        }

        public int getTR_N() {
            return TR_N;
        }

        public long getFI_I() {
            return FI_I;
        }

        public long getTR_I() {
            return TR_I;
        }

        public int getHL_N() {
            return HL_N;
        }

        public double getCOMM() {
            return COMM;
        }

        public int getTR_T() {
            return TR_T;
        }

        public String getTI() {
            return TI;
        }

        public double getO_PR() {
            return O_PR;
        }

        public int getQTY() {
            return QTY;
        }

        public int getOR_N() {
            return OR_N;
        }

        public double getH_P() {
            return H_P;
        }

        public long getOR_T() {
            return OR_T;
        }

        public int getSE_F() {
            return SE_F;
        }
    }
}
