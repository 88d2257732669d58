/*
 * Holds the ordered list of time labels, such as "09:00", for a chart; unlike ChartTickMakerModel
 * it implements Serializable.
 */
package com.norlanix.client.model;

import java.io.Serializable;
import java.util.List;

public class ChartTimeModel implements Serializable {

    /**
     * totalTimeList : ["09:00","09:01","09:02","09:03"]
     */

    private List<String> totalTimeList;

    public List<String> getTotalTimeList() {
        return totalTimeList;
    }

    public void setTotalTimeList(List<String> totalTimeList) {
        this.totalTimeList = totalTimeList;
    }
}
