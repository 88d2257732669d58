/*
 * Holds a single ItemBean of version and update details; values pass through the accessors
 * unchanged, and nothing is checked or derived.
 */
package com.norlanix.client.model;

public class UpdateModel extends AbstractBaseModel {

    /**
     * Null until setItem, so callers of getItem must handle a missing bean.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {

        /**
         * is_force_update and update_flag are int rather than boolean, so callers compare them
         * against specific numbers, and an unset flag reads 0.
         */
        private int is_force_update;
        private int update_flag;
        private String updae_log;
        /**
         * version_code (int) and appver (String) are stored independently, and nothing keeps them
         * consistent.
         */
        private int version_code;
        /**
         * Both URLs are stored as given, with no format check, and read null until set.
         */
        private String apk_url;
        private String img_url;
        private String appver;

        public String getApk_url() {
            return apk_url;
        }

        public void setApk_url(String apk_url) {
            this.apk_url = apk_url;
        }

        public int getIs_force_update() {
            return is_force_update;
        }

        public void setIs_force_update(int is_force_update) {
            this.is_force_update = is_force_update;
        }

        public String getAppver() {
            return appver;
        }

        public void setAppver(String appver) {
            this.appver = appver;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public int getUpdate_flag() {
            return update_flag;
        }

        public void setUpdate_flag(int update_flag) {
            this.update_flag = update_flag;
        }

        public String getUpdae_log() {
            return updae_log;
        }

        public void setUpdae_log(String updae_log) {
            this.updae_log = updae_log;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
