package com.norlanix.client.model;

/**
 * EventBus payload: the indicator tab picked under the K-line chart.
 */
public class ChartEventModel {

    public enum types {
        MA, BOLL, MACD, KDJ, RSI
    }

    private types type;

    public ChartEventModel(types type) {
        this.type = type;
    }

    public types getType() {
        return type;
    }
}
