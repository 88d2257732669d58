/*
 * Holds one chart payload: the outer model wraps a single ItemEntity carrying price bounds, two
 * series of numeric rows, a time list, and float bounds with percentages. Values pass through the
 * accessors unchanged, with no calculation, validation or required call order, and unset fields
 * keep the Java defaults of 0 or null.
 */
package com.norlanix.client.model;

import java.io.Serializable;
import java.util.List;

public class TickChartModel extends AbstractBaseModel implements Serializable {

    /**
     * Null until setItem is called, so callers of getItem must handle a missing entity.
     */
    private ItemEntity item;

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    public ItemEntity getItem() {
        return item;
    }

    /**
     * Because this class is Serializable like its owner, serializing a TickChartModel also writes
     * these fields, and any list set here must then be a serializable implementation.
     */
    public static class ItemEntity implements Serializable {
        private double lowest;

        private double settlement;
        private double hightest;
        private double preclosing;
        /**
         * The accessors drop the m prefix, so bean-style access sees a property named totalMinSize
         * while direct field access sees mTotalMinSize.
         */
        private int mTotalMinSize;
        /**
         * setDatas keeps the caller's list by reference, so later changes to it show through
         * getDatas; the inner values are boxed Double and may be null, which throws on unboxing to
         * double.
         */
        private List<List<Double>> datas;
        private List<List<Double>> datas2;
        private List<String> totalTimeList;  //时间列表
        /**
         * These four are float while the bounds above are double, so copying a double bound in
         * needs a cast and keeps only about seven significant digits.
         */
        private float reallowest;
        private float realhightest;
        private float reallowestPercent;
        private float realhightestPercent;


        public double getPreclosing() {
            return preclosing;
        }

        public void setPreclosing(double preclosing) {
            this.preclosing = preclosing;
        }

        public List<String> getTotalTimeList() {
            return totalTimeList;
        }

        public void setTotalTimeList(List<String> totalTimeList) {
            this.totalTimeList = totalTimeList;
        }

        public int getTotalMinSize() {
            return mTotalMinSize;
        }

        public void setTotalMinSize(int totalMinSize) {
            this.mTotalMinSize = totalMinSize;
        }

        public void setLowest(double lowest) {
            this.lowest = lowest;
        }


        public void setSettlement(double settlement) {
            this.settlement = settlement;
        }

        public void setHightest(double hightest) {
            this.hightest = hightest;
        }

        public void setDatas(List<List<Double>> datas) {
            this.datas = datas;
        }

        public double getLowest() {
            return lowest;
        }


        public double getSettlement() {
            return settlement;
        }

        public double getHightest() {
            return hightest;
        }

        public List<List<Double>> getDatas() {
            return datas;
        }

        public List<List<Double>> getDatas2() {
            return datas2;
        }

        public void setDatas2(List<List<Double>> datas2) {
            this.datas2 = datas2;
        }

        public float getReallowest() {
            return reallowest;
        }

        public void setReallowest(float reallowest) {
            this.reallowest = reallowest;
        }

        public float getRealhightest() {
            return realhightest;
        }

        public void setRealhightest(float realhightest) {
            this.realhightest = realhightest;
        }

        public float getReallowestPercent() {
            return reallowestPercent;
        }

        public void setReallowestPercent(float reallowestPercent) {
            this.reallowestPercent = reallowestPercent;
        }

        public float getRealhightestPercent() {
            return realhightestPercent;
        }

        public void setRealhightestPercent(float realhightestPercent) {
            this.realhightestPercent = realhightestPercent;
        }
    }
}
