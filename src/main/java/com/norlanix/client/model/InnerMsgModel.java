/*
 * Holds one page of inner messages in an ItemEntity, with total and unRead as ints beside the
 * message list. total and unRead are separate from the list length, so a page of 20 rows may come
 * with a total of 57. Only ListEntity implements Serializable, so a single message can be passed
 * on through Java serialization without the page around it.
 */
package com.norlanix.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * Inner messages (getSystemMessageList.do): a page of messages with the total and unread counts.
 */
public class InnerMsgModel extends AbstractBaseModel {
    private ItemEntity item;

    public ItemEntity getItem() {
        return item;
    }

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    public static class ItemEntity {
        private int total;
        /**
         * unRead reads 0 when unset, which looks the same as having no unread messages.
         */
        private int unRead;
        private List<ListEntity> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUnRead() {
            return unRead;
        }

        public void setUnRead(int unRead) {
            this.unRead = unRead;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * type "1".."5" as NewsListAdapter shows it; date and time are epoch milliseconds.
         */
        public static class ListEntity implements Serializable {
            /**
             * type is a String, so checks must use equals with "1" to "5", not int comparison. A
             * missing type reads null.
             */
            private String type;
            private String title;
            private String content;
            private String url;
            /**
             * queTxt and action are further text fields; nothing here parses them.
             */
            private String queTxt;
            private String action;
            /**
             * date and time are both epoch-millisecond longs held separately. This class does not
             * derive one from the other, and each reads 0 when omitted.
             */
            private long date;
            private long time;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getQueTxt() {
                return queTxt;
            }

            public void setQueTxt(String queTxt) {
                this.queTxt = queTxt;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
