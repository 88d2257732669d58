/*
 * Holds the home profit strip payload as one nested ItemBean, on top of what AbstractBaseModel
 * carries. The bean holds a trade-time flag, a list of phone and profit rows, one prompt text and
 * the non-farm countdown block. Each nested object and list is null until its setter runs, and
 * each numeric field defaults to 0. A reader must therefore null-check every level before
 * descending, for example item, then nonfarmInfoMap, then getLeft_time.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Home profit strip (getAllNonfarmInfo.do): rolling profits, a prompt, and the non-farm countdown.
 */
public class GetAllNonfarmInfoModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * isTradeTime is an int, not a boolean. It reads 0 when unset, and this class attaches no
         * meaning to its values.
         */
        private int isTradeTime;
        private List<ProfitShowListBean> profitShowList;
        private HomepagePromptBean homepagePrompt;
        private NonfarmInfoMapBean nonfarmInfoMap;

        public int getIsTradeTime() {
            return isTradeTime;
        }

        public void setIsTradeTime(int isTradeTime) {
            this.isTradeTime = isTradeTime;
        }

        public List<ProfitShowListBean> getProfitShowList() {
            return profitShowList;
        }

        public void setProfitShowList(List<ProfitShowListBean> profitShowList) {
            this.profitShowList = profitShowList;
        }

        public HomepagePromptBean getHomepagePrompt() {
            return homepagePrompt;
        }

        public void setHomepagePrompt(HomepagePromptBean homepagePrompt) {
            this.homepagePrompt = homepagePrompt;
        }

        public NonfarmInfoMapBean getNonfarmInfoMap() {
            return nonfarmInfoMap;
        }

        public void setNonfarmInfoMap(NonfarmInfoMapBean nonfarmInfoMap) {
            this.nonfarmInfoMap = nonfarmInfoMap;
        }

        public static class ProfitShowListBean {
            private String phone;
            /**
             * Profit is text rather than a number, so it is shown as received and never summed
             * here. Adding two rows would first need parsing.
             */
            private String profit;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProfit() {
                return profit;
            }

            public void setProfit(String profit) {
                this.profit = profit;
            }
        }

        public static class HomepagePromptBean {
            private String textOne;

            public String getTextOne() {
                return textOne;
            }

            public void setTextOne(String textOne) {
                this.textOne = textOne;
            }
        }

        /**
         * flag 1 runs the countdown; left_time and validTime in milliseconds.
         */
        public static class NonfarmInfoMapBean {
            /**
             * An unset flag reads 0, which is not the value 1 that starts the countdown, so a
             * missing block never runs it.
             */
            private int flag;
            private String text;
            private String notice;
            /**
             * The getter and setter keep the underscore as getLeft_time and setLeft_time. In
             * milliseconds, 90000 means 1 minute 30 seconds remaining; an omitted value reads 0.
             */
            private long left_time;
            /**
             * validTime is also in milliseconds and is held apart from left_time. Nothing in this
             * class derives one from the other.
             */
            private long validTime;

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public long getLeft_time() {
                return left_time;
            }

            public void setLeft_time(long left_time) {
                this.left_time = left_time;
            }

            public long getValidTime() {
                return validTime;
            }

            public void setValidTime(long validTime) {
                this.validTime = validTime;
            }
        }
    }
}
