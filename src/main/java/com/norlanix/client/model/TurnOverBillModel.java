/*
 * Holds a flat list of bill entries, each ItemEntity keeping numeric and text figures exactly as
 * set, with no derivation, validation or call order. Several names match
 * TradeOrderListModel.ItemEntity with the same type (FI_I and TR_I long, CO_I String, SE_F and QTY
 * int), but OR_N is an int here and a String there, so copying it across needs a conversion.
 */
package com.norlanix.client.model;

import java.util.List;

public class TurnOverBillModel extends AbstractBaseModel {

    /**
     * Null until setItem; the list is kept by reference, so the caller's later changes show
     * through getItem.
     */
    private List<ItemEntity> item;

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public List<ItemEntity> getItem() {
        return item;
    }

    public static class ItemEntity {

        /**
         * LIQPL, PR, H_P and O_PR are double; FI_I, OR_T and TR_I are long; CO_I and TI are
         * String; the rest are int. An unset number reads 0, so a zero cannot tell a missing value
         * from a real zero.
         */
        private double LIQPL;
        private double PR;
        private int TY;
        private int TR_T;
        private int OR_N;
        private long FI_I;
        private String CO_I;
        private int SE_F;
        private int QTY;
        private int TR_N;
        /**
         * TI is text while OR_T is a long, and nothing here keeps the two consistent.
         */
        private String TI;
        private long OR_T;
        private long TR_I;
        private double H_P;
        private int HL_N;
        /**
         * COMM is an int while the price fields are double, so a fractional value must be
         * converted before calling setCOMM.
         */
        private int COMM;
        private double O_PR;

        /**
         * Each setter overwrites its field with no range or sign check.
         */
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

        public void setCOMM(int COMM) {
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

        public int getCOMM() {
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
