/*
 * Holds position rows grouped into inner lists; each ItemEntity pairs a ListEntity of position
 * figures with an ExtEntity of further figures, a name and a display flag. Data goes in through
 * the setters and comes out through the getters unchanged; nothing is computed or checked and no
 * call order is required. The outer class does not declare Serializable itself, while each of the
 * three nested classes does, and unset fields read as 0, false or null.
 */
package com.norlanix.client.model;

import java.io.Serializable;
import java.util.List;

public class TodayPositionListModel extends AbstractBaseModel {

    /**
     * Two levels of lists: each inner list is one group of items. The field is null until setItem,
     * and the outer list or any inner list may be empty, so iterating code has to handle null,
     * empty groups and empty rows.
     */
    private List<List<ItemEntity>> item;

    /**
     * Stores the caller's list by reference, so adding to or removing from it afterwards changes
     * what getItem returns.
     */
    public void setItem(List<List<ItemEntity>> item) {
        this.item = item;
    }

    public List<List<ItemEntity>> getItem() {
        return item;
    }

    public static class ItemEntity implements Serializable {
        /**
         * Either part stays null until its setter runs, so readers should null-check getList and
         * getExt before calling into them.
         */
        private ListEntity list;
        private ExtEntity ext;

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        public void setList(ListEntity list) {
            this.list = list;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public ListEntity getList() {
            return list;
        }

        public static class ListEntity implements Serializable {

            private String commodifyId;
            /**
             * floatPrice and commission are int while positionBond, openAve and aveHoding are
             * double, so a fractional amount must be converted before calling these setters;
             * casting 12.7 to int gives 12.
             */
            private int floatPrice;
            private double positionBond;
            private int tradeType;
            private int quantity;
            private double openAve;
            private double aveHoding;
            /**
             * Set independently of quantity; nothing here keeps freezeQuantity at or below
             * quantity, so any such limit has to be enforced by the caller.
             */
            private int freezeQuantity;
            private int commission;

            /**
             * Each setter overwrites its field with no range or null check, so negative numbers
             * and a null commodifyId are stored as given.
             */
            public void setCommodifyId(String commodifyId) {
                this.commodifyId = commodifyId;
            }

            public void setFloatPrice(int floatPrice) {
                this.floatPrice = floatPrice;
            }

            public void setPositionBond(double positionBond) {
                this.positionBond = positionBond;
            }

            public void setTradeType(int tradeType) {
                this.tradeType = tradeType;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setOpenAve(double openAve) {
                this.openAve = openAve;
            }

            public void setAveHoding(double aveHoding) {
                this.aveHoding = aveHoding;
            }

            public void setFreezeQuantity(int freezeQuantity) {
                this.freezeQuantity = freezeQuantity;
            }

            public void setCommission(int commission) {
                this.commission = commission;
            }

            public String getCommodifyId() {
                return commodifyId;
            }

            public int getFloatPrice() {
                return floatPrice;
            }

            public double getPositionBond() {
                return positionBond;
            }

            public int getTradeType() {
                return tradeType;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getOpenAve() {
                return openAve;
            }

            public double getAveHoding() {
                return aveHoding;
            }

            public int getFreezeQuantity() {
                return freezeQuantity;
            }

            public int getCommission() {
                return commission;
            }
        }

        public static class ExtEntity implements Serializable {

            /**
             * ccs and ty are int, name and ct_s are String, isShow is boolean and every other
             * field is double.
             */
            private int ccs;
            /**
             * Because getFPrice and setFPrice capitalise the first letter, bean introspection
             * names this property FPrice rather than fPrice; fPercent behaves the same way.
             */
            private double fPrice;
            private double newPrice;
            private String name;
            private double ykb;
            private double yk;
            private double ccj;
            private double fPercent;
            private double jcj;
            private double bbj;
            private int ty;
            private String ct_s;
            /**
             * fdyk and fdykb are stored independently of yk and ykb; no setter updates another
             * field.
             */
            private double mssxf;
            private double fdyk;
            private double fdykb;
            private double buyPrice;
            private double sellPrice;
            private double hqj;
            /**
             * The explicit false equals the default, so every new ExtEntity starts with the flag
             * cleared until setIsShow(true) is called.
             */
            private boolean isShow = false;


            public double getFdykb() {
                return fdykb;
            }

            public void setFdykb(double fdykb) {
                this.fdykb = fdykb;
            }

            public double getFdyk() {
                return fdyk;
            }

            public void setFdyk(double fdyk) {
                this.fdyk = fdyk;
            }


            /**
             * The reader is isShow() and the writer is setIsShow(); by bean naming rules these map
             * to the properties show and isShow, so tools that pair accessors by property name
             * treat them as two separate properties.
             */
            public boolean isShow() {
                return isShow;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }

            /**
             * buyPrice and sellPrice are set separately, and nothing checks how they relate to
             * each other or to newPrice.
             */
            public void setBuyPrice(double buyPrice) {
                this.buyPrice = buyPrice;
            }

            public void setHqj(double hqj) {
                this.hqj = hqj;
            }

            public void setTy(int ty) {
                this.ty = ty;
            }

            public void setFPercent(double fPercent) {
                this.fPercent = fPercent;
            }

            public void setFPrice(double fPrice) {
                this.fPrice = fPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public void setCt_s(String ct_s) {
                this.ct_s = ct_s;
            }

            public void setCcj(double ccj) {
                this.ccj = ccj;
            }

            public void setBbj(double bbj) {
                this.bbj = bbj;
            }

            public void setNewPrice(double newPrice) {
                this.newPrice = newPrice;
            }

            public void setJcj(double jcj) {
                this.jcj = jcj;
            }

            public void setYkb(double ykb) {
                this.ykb = ykb;
            }

            public void setCcs(int ccs) {
                this.ccs = ccs;
            }

            public void setYk(double yk) {
                this.yk = yk;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getBuyPrice() {
                return buyPrice;
            }

            public double getHqj() {
                return hqj;
            }

            public int getTy() {
                return ty;
            }

            public double getFPercent() {
                return fPercent;
            }

            public double getFPrice() {
                return fPrice;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public String getCt_s() {
                return ct_s;
            }

            public double getCcj() {
                return ccj;
            }

            public double getBbj() {
                return bbj;
            }

            public double getNewPrice() {
                return newPrice;
            }

            public double getJcj() {
                return jcj;
            }

            public double getYkb() {
                return ykb;
            }

            public int getCcs() {
                return ccs;
            }

            public double getYk() {
                return yk;
            }

            public String getName() {
                return name;
            }

            public double getMssxf() {
                return mssxf;
            }

            /**
             * Like every setter here it stores the value as given, with no rounding or range
             * check.
             */
            public void setMssxf(double mssxf) {
                this.mssxf = mssxf;
            }

        }

    }
}
