/*
 * Holds one chart point: a time label and four numeric values, all kept as strings, e.g. curPrice
 * "1.684" and trendRange "-0.01", so nothing is rounded on input and callers must parse the values
 * before any arithmetic. It does not extend AbstractBaseModel and is not Serializable.
 */
package com.norlanix.client.model;

public class ChartTickMakerModel {

    /**
     * time : 09:00
     * curPrice : 1.684
     * averPrice : 1.687
     * trendQuota : 0.001
     * trendRange : -0.01
     */

    private String time;
    /**
     * Nothing ties curPrice to averPrice; the class stores both and computes no average.
     */
    private String curPrice;
    private String averPrice;
    private String trendQuota;
    private String trendRange;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public String getAverPrice() {
        return averPrice;
    }

    public void setAverPrice(String averPrice) {
        this.averPrice = averPrice;
    }

    public String getTrendQuota() {
        return trendQuota;
    }

    public void setTrendQuota(String trendQuota) {
        this.trendQuota = trendQuota;
    }

    public String getTrendRange() {
        return trendRange;
    }

    public void setTrendRange(String trendRange) {
        this.trendRange = trendRange;
    }
}
