/*
 * Mutable holder for one bar's time, open, close, highest and lowest values, all as display text.
 * Each field stays null until set, and nothing here parses or checks the values.
 */
package com.norlanix.client.model;

/**
 * Plain holder of one K-line bar for the chart marker, already formatted. It does not extend
 * AbstractBaseModel.
 */
public class ChartKlineMakerModel {
    /**
     * Text as given by the caller, with no date handling.
     */
    private String time;
    private String open;
    private String close;
    private String highest;
    private String lowest;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getHighest() {
        return highest;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public String getLowest() {
        return lowest;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }
}
