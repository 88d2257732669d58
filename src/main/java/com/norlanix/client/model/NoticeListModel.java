/*
 * Holds one page of notices as ItemEntity rows, where each row's type decides which of teamid, url
 * or content matters. ItemEntity is Serializable, so a single notice can travel in an Intent
 * extra, while the page wrapper only holds the list. No method derives or checks anything: int
 * fields read 0 and string fields read null when no value was set.
 */
package com.norlanix.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * Notice/news list page (getNoticeList.do): item is the page of entries.
 */
public class NoticeListModel extends AbstractBaseModel {
    /**
     * Null until set; the entries keep the order in which they were given.
     */
    private List<ItemEntity> item;

    public List<ItemEntity> getItem() {
        return item;
    }

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    /**
     * One notice. type: 1 strategy, 2 news, 3 notice, 4 live room (teamid), 6 as the adapters show
     * it.
     */
    public static class ItemEntity implements Serializable {
        /**
         * Reads 0 when unset, which matches none of the listed types.
         */
        private int type;
        /**
         * Read for type 4 entries; reads 0 when unset.
         */
        private int teamid;
        private String title;
        private String url;
        private String brief;
        private String content;
        /**
         * Plain int with no range check; reads 0 when unset.
         */
        private int imageSize;
        private String imageUrl;
        /**
         * An int flag rather than a boolean; reads 0 when unset.
         */
        private int isTop;
        /**
         * A display string; it is not parsed here.
         */
        private String date;
        /**
         * A separate string next to date; nothing here fills it from date.
         */
        private String currentSectionDate;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTeamid() {
            return teamid;
        }

        public void setTeamid(int teamid) {
            this.teamid = teamid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getImageSize() {
            return imageSize;
        }

        public void setImageSize(int imageSize) {
            this.imageSize = imageSize;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCurrentSectionDate() {
            return currentSectionDate;
        }

        public void setCurrentSectionDate(String currentSectionDate) {
            this.currentSectionDate = currentSectionDate;
        }
    }
}
