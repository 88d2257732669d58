/*
 * Unlike the single-object replies, item here is a list. Each ItemBean is one calendar day with a
 * formatted day label, a today flag and its list of event contexts. Each context carries a title,
 * grade and type as ints, plus previous, expected and published values, a judgment and a publish
 * time as strings. Any list or string the reply omits reads null.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Finance calendar (getFinanceCalenders.do): one entry a day, each with its events.
 */
public class GetFinanceCalendarModel extends AbstractBaseModel {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private String fmtDay;
        /**
         * today is read through getToday rather than isToday. It is false when unset, so only days
         * the reply marks true read true.
         */
        private boolean today;
        private List<ContextsBean> contexts;

        public String getFmtDay() {
            return fmtDay;
        }

        public void setFmtDay(String fmtDay) {
            this.fmtDay = fmtDay;
        }

        public boolean getToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        public List<ContextsBean> getContexts() {
            return contexts;
        }

        public void setContexts(List<ContextsBean> contexts) {
            this.contexts = contexts;
        }

        public static class ContextsBean {
            private String title;
            /**
             * grade and type are ints defaulting to 0; their scales are not defined in this class.
             */
            private int grade;
            private int type;
            /**
             * The three values stay strings, so units or percent signs pass through untouched. No
             * comparison of published against expected happens here.
             */
            private String preVal;
            private String expectVal;
            private String pubVal;
            private String judgment;
            /**
             * publishTime is a String, unlike the long timestamps in the other models, so it is
             * shown as formatted text.
             */
            private String publishTime;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPreVal() {
                return preVal;
            }

            public void setPreVal(String preVal) {
                this.preVal = preVal;
            }

            public String getExpectVal() {
                return expectVal;
            }

            public void setExpectVal(String expectVal) {
                this.expectVal = expectVal;
            }

            public String getPubVal() {
                return pubVal;
            }

            public void setPubVal(String pubVal) {
                this.pubVal = pubVal;
            }

            public String getJudgment() {
                return judgment;
            }

            public void setJudgment(String judgment) {
                this.judgment = judgment;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }
        }
    }
}
