/*
 * Holds an app-setting payload as one item split into four sections: slogan texts, a countdown
 * with a profit list, a survey flag with its link, and button texts. Field names keep underscores
 * such as slogan_text and left_time, matching the keys in the sample comments, and the getters and
 * setters keep them too (getSlogan_text, getLeft_time), so field names, accessor names and keys
 * line up one to one. None of these classes overrides equals or hashCode or implements
 * Serializable, and only the outer class extends AbstractBaseModel.
 */
package com.norlanix.client.model;

import java.util.List;

public class AppSettingModel extends AbstractBaseModel{

    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {

        /**
         * Each of the four sections stays null until its setter is called; nothing here creates
         * defaults.
         */
        private SloganTextBean slogan_text;
        private CountDownBean count_down;
        private SurveyBean survey;
        private ButtonTextBean button_text;

        public SloganTextBean getSlogan_text() {
            return slogan_text;
        }

        public void setSlogan_text(SloganTextBean slogan_text) {
            this.slogan_text = slogan_text;
        }

        public CountDownBean getCount_down() {
            return count_down;
        }

        public void setCount_down(CountDownBean count_down) {
            this.count_down = count_down;
        }

        public SurveyBean getSurvey() {
            return survey;
        }

        public void setSurvey(SurveyBean survey) {
            this.survey = survey;
        }

        public ButtonTextBean getButton_text() {
            return button_text;
        }

        public void setButton_text(ButtonTextBean button_text) {
            this.button_text = button_text;
        }

        /**
         * Has the same five string fields as ButtonTextBean, so one key such as sign can be read
         * from both sections; nothing in either class links the two.
         */
        public static class SloganTextBean {
            /**
             * reg : 注册送红包
             * open_account : 开户送红包666
             * sign : 签约赠1000元金
             * open_with_hold : 专享T+0提现，秒开账户
             * transfer_in : 转金猪入金，送红包
             */

            private String reg;
            private String open_account;
            private String sign;
            private String open_with_hold;
            private String transfer_in;

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getOpen_account() {
                return open_account;
            }

            public void setOpen_account(String open_account) {
                this.open_account = open_account;
            }

            public String getReg() {
                return reg;
            }

            public void setReg(String reg) {
                this.reg = reg;
            }

            public String getOpen_with_hold() {
                return open_with_hold;
            }

            public void setOpen_with_hold(String open_with_hold) {
                this.open_with_hold = open_with_hold;
            }

            public String getTransfer_in() {
                return transfer_in;
            }

            public void setTransfer_in(String transfer_in) {
                this.transfer_in = transfer_in;
            }
        }

        /**
         * Both times are plain ints, as in the sample values 294 and 321. The class only stores
         * them: nothing here decrements left_time or checks it against validTime.
         */
        public static class CountDownBean {
            /**
             * text : 三连红包
             * left_time : 294
             * validTime : 321
             * notice : 提示
             * flag : 1
             * nonfarm_Url : null
             */

            private String text;
            private int left_time;
            private int validTime;
            private String notice;
            private int flag;
            /**
             * The sample shows null for this key, so readers should check it before using it as a
             * link.
             */
            private String nonfarm_Url;
            /**
             * Not part of the sample above; it stays null, not empty, until setProfitShowList is
             * called.
             */
            private List<ProfitShowListBean> profitShowList;

            public int getLeft_time() {
                return left_time;
            }

            public void setLeft_time(int left_time) {
                this.left_time = left_time;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public int getValidTime() {
                return validTime;
            }

            public void setValidTime(int validTime) {
                this.validTime = validTime;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getNonfarm_Url() {
                return nonfarm_Url;
            }

            public void setNonfarm_Url(String nonfarm_Url) {
                this.nonfarm_Url = nonfarm_Url;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }


            public List<ProfitShowListBean> getProfitShowList() {
                return profitShowList;
            }

            public void setProfitShowList(List<ProfitShowListBean> profitShowList) {
                this.profitShowList = profitShowList;
            }

            /**
             * profit is a double, so a value such as 1464.49 is not held exactly and sums of
             * several profits can pick up rounding error; phone is a string field that the sample
             * leaves out.
             */
            public static class ProfitShowListBean {
                /**
                 * id : 7
                 * profit : 1464.49
                 */

                private int id;
                private String phone;
                private double profit;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public double getProfit() {
                    return profit;
                }

                public void setProfit(double profit) {
                    this.profit = profit;
                }
            }
        }

        /**
         * flag is an int like CountDownBean's flag; survey_url is not in the sample and stays null
         * until set.
         */
        public static class SurveyBean {
            /**
             * flag : 1
             */

            private int flag;
            private String survey_url;

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public String getSurvey_url() {
                return survey_url;
            }

            public void setSurvey_url(String survey_url) {
                this.survey_url = survey_url;
            }
        }

        /**
         * Same five keys as SloganTextBean, declared in a different order; declaration order has
         * no effect on the values held.
         */
        public static class ButtonTextBean {
            /**
             * sign : 签约
             * open_account : 开户
             * reg : 注册
             * open_with_hold : 开户+签约
             * transfer_in : 转我的金猪
             */

            private String sign;
            private String open_account;
            private String reg;
            private String open_with_hold;
            private String transfer_in;

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getOpen_account() {
                return open_account;
            }

            public void setOpen_account(String open_account) {
                this.open_account = open_account;
            }

            public String getReg() {
                return reg;
            }

            public void setReg(String reg) {
                this.reg = reg;
            }

            public String getOpen_with_hold() {
                return open_with_hold;
            }

            public void setOpen_with_hold(String open_with_hold) {
                this.open_with_hold = open_with_hold;
            }

            public String getTransfer_in() {
                return transfer_in;
            }

            public void setTransfer_in(String transfer_in) {
                this.transfer_in = transfer_in;
            }
        }
    }
}
