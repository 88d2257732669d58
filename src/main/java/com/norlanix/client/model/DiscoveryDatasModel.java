/*
 * Gson bean for the discovery page reply, whose item is a single object holding two lists: banners
 * and link entries. Only BannerEntity implements Serializable, so banner entries are the only part
 * that can go through Java serialization. ItemEntity and ListEntity cannot.
 */
package com.norlanix.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * Discovery page (getFaxianList.do): banners on top, entries below.
 */
public class DiscoveryDatasModel extends AbstractBaseModel {
    /**
     * A single object rather than a list; the two lists sit inside it.
     */
    private ItemEntity item;

    public ItemEntity getItem() {
        return item;
    }

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    public static class ItemEntity {
        /**
         * Null when the item has no banner key.
         */
        private List<BannerEntity> banner;
        /**
         * Null when the item has no list key.
         */
        private List<ListEntity> list;

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerEntity> banner) {
            this.banner = banner;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Being a static nested class, it serializes on its own, without the enclosing ItemEntity.
         */
        public static class BannerEntity implements Serializable {
            private String title;
            private String url;
            private String img_url;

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

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }

        /**
         * A plain entry with a name, icon and link url, all text. It is not Serializable.
         */
        public static class ListEntity {
            private String name;
            private String icon;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
