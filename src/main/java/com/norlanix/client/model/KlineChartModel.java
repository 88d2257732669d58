/*
 * Carries a single ItemEntity with two price values and three series, each series stored as a list
 * of lists of Double.
 */
package com.norlanix.client.model;

import java.util.List;

public class KlineChartModel extends AbstractBaseModel {

    private ItemEntity item;

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    public ItemEntity getItem() {
        return item;
    }

    public static class ItemEntity {
        /**
         * These are primitive doubles, so an unset closingPrice or lastDayClosePrice reads 0.0.
         */
        private double closingPrice;
        /**
         * Each inner list holds boxed Double values, so an element can be null, and unboxing a
         * null into a double throws NullPointerException. The lists themselves are null until set.
         */
        private List<List<Double>> datas;
        private double lastDayClosePrice;
        private List<List<Double>> lineExt;
        private List<List<Double>> baseLine;

        public void setClosingPrice(double closingPrice) {
            this.closingPrice = closingPrice;
        }

        public void setDatas(List<List<Double>> datas) {
            this.datas = datas;
        }

        public double getClosingPrice() {
            return closingPrice;
        }

        public List<List<Double>> getDatas() {
            return datas;
        }

        public double getLastDayClosePrice() {
            return lastDayClosePrice;
        }

        public void setLastDayClosePrice(double lastDayClosePrice) {
            this.lastDayClosePrice = lastDayClosePrice;
        }

        public List<List<Double>> getLineExt() {
            return lineExt;
        }

        public void setLineExt(List<List<Double>> lineExt) {
            this.lineExt = lineExt;
        }

        public List<List<Double>> getBaseLine() {
            return baseLine;
        }

        public void setBaseLine(List<List<Double>> baseLine) {
            this.baseLine = baseLine;
        }
    }
}
