/*
 * Holds a flat list of order entries, each ItemEntity keeping a name, identifiers, quantities,
 * prices, a time and stop fields exactly as they were set. Nothing is derived or validated, no
 * call order is needed, and neither class declares Serializable.
 */
package com.norlanix.client.model;

import java.util.List;

public class TradeOrderListModel extends AbstractBaseModel {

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
         * Field types are mixed: SE_F, O_T, STA, QTY and TYPE are int, FI_I, TR_I and TIME are
         * long, F_MAR is double, and the rest are String. Any arithmetic on the String fields such
         * as PRI, T_QTY or F_FEE needs the caller to parse them first and handle null or
         * unparsable text.
         */
        private String name;
        private int SE_F;
        private long FI_I;
        private int O_T;
        private double F_MAR;
        private int STA;
        private String WD_T;
        private long TR_I;
        private String F_FEE;
        private String O_F;
        /**
         * QTY is an int but T_QTY is a String, so the two cannot be compared or subtracted without
         * converting T_QTY.
         */
        private int QTY;
        /**
         * CO_I and CO_ID are separate fields with separate accessors; setting one leaves the other
         * unchanged.
         */
        private String CO_I;
        private String OR_N;
        private String PRI;
        private String T_QTY;
        private String CO_ID;
        private int TYPE;
        /**
         * A long that reads 0 until setTIME is called.
         */
        private long TIME;
        /**
         * Unset stop values read as null rather than 0, so display or parsing code must allow for
         * null.
         */
        private String STOP_LOSS;
        private String STOP_PROFIT;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Setters store values as given, with no check on sign, format or null.
         */
        public void setSTOP_LOSS(String STOP_LOSS) {
            this.STOP_LOSS = STOP_LOSS;
        }

        public void setSTA(int STA) {
            this.STA = STA;
        }

        public void setF_MAR(double F_MAR) {
            this.F_MAR = F_MAR;
        }

        public void setO_T(int O_T) {
            this.O_T = O_T;
        }

        public void setPRI(String PRI) {
            this.PRI = PRI;
        }

        public void setT_QTY(String T_QTY) {
            this.T_QTY = T_QTY;
        }

        public void setCO_I(String CO_I) {
            this.CO_I = CO_I;
        }

        public void setTIME(long TIME) {
            this.TIME = TIME;
        }

        public void setWD_T(String WD_T) {
            this.WD_T = WD_T;
        }

        public void setF_FEE(String F_FEE) {
            this.F_FEE = F_FEE;
        }

        public void setFI_I(long FI_I) {
            this.FI_I = FI_I;
        }

        public void setTR_I(long TR_I) {
            this.TR_I = TR_I;
        }

        public void setSTOP_PROFIT(String STOP_PROFIT) {
            this.STOP_PROFIT = STOP_PROFIT;
        }

        public void setO_F(String O_F) {
            this.O_F = O_F;
        }

        public void setQTY(int QTY) {
            this.QTY = QTY;
        }

        public void setOR_N(String OR_N) {
            this.OR_N = OR_N;
        }

        public void setCO_ID(String CO_ID) {
            this.CO_ID = CO_ID;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public void setSE_F(int SE_F) {
            this.SE_F = SE_F;
        }

        public String getSTOP_LOSS() {
            return STOP_LOSS;
        }

        public int getSTA() {
            return STA;
        }

        public double getF_MAR() {
            return F_MAR;
        }

        public int getO_T() {
            return O_T;
        }

        public String getPRI() {
            return PRI;
        }

        public String getT_QTY() {
            return T_QTY;
        }

        public String getCO_I() {
            return CO_I;
        }

        public long getTIME() {
            return TIME;
        }

        public String getWD_T() {
            return WD_T;
        }

        public String getF_FEE() {
            return F_FEE;
        }

        public long getFI_I() {
            return FI_I;
        }

        public long getTR_I() {
            return TR_I;
        }

        public String getSTOP_PROFIT() {
            return STOP_PROFIT;
        }

        public String getO_F() {
            return O_F;
        }

        public int getQTY() {
            return QTY;
        }

        public String getOR_N() {
            return OR_N;
        }

        public String getCO_ID() {
            return CO_ID;
        }

        public int getTYPE() {
            return TYPE;
        }

        public int getSE_F() {
            return SE_F;
        }
    }


}
