/*
 * Holds one ItemBean per commodity, named by co_i, each carrying two whole-number percentages. The
 * two values are plain ints, and no range or sum rule is enforced on them here.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Long/short share per commodity (getTradePercent.do), in percent.
 */
public class TradePercentModel extends AbstractBaseModel {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private String co_i;
        /**
         * Whole percent, so 60 means 60%; as a primitive it reads 0 when unset.
         */
        private int value1;
        private int value2;

        public String getCo_i() {
            return co_i;
        }

        public void setCo_i(String co_i) {
            this.co_i = co_i;
        }

        public int getValue1() {
            return value1;
        }

        public void setValue1(int value1) {
            this.value1 = value1;
        }

        public int getValue2() {
            return value2;
        }

        public void setValue2(int value2) {
            this.value2 = value2;
        }
    }
}
