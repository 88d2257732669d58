/*
 * item is a list of lists, and each inner list is one row pairing a question with its answer. Both
 * sides share the ItemBean shape, so one class describes the question and the answer alike. A
 * caller should check each row's size before reading past its first entry.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Live-room questions and answers (getLiveInteractionList.do): each row is a question with its
 * answer.
 */
public class LiveInteractionModel extends AbstractBaseModel {
    private List<List<ItemBean>> item;

    public List<List<ItemBean>> getItem() {
        return item;
    }

    public void setItem(List<List<ItemBean>> item) {
        this.item = item;
    }

    public static class ItemBean {
        private int id;
        private String nickname;
        private String headimgurl;
        private String content;
        /**
         * date is a long and reads 0 when the reply omits it.
         */
        private long date;
        /**
         * dayfront is read through isDayfront and is false when unset.
         */
        private boolean dayfront;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public boolean isDayfront() {
            return dayfront;
        }

        public void setDayfront(boolean dayfront) {
            this.dayfront = dayfront;
        }
    }
}
