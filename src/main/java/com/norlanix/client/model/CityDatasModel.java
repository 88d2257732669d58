/*
 * Gson bean for a city list reply: the envelope plus an item array of cities, each with a display
 * name and two code strings. Gson matches field names to the JSON keys.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Cities of a province (getCityList.do).
 */
public class CityDatasModel extends AbstractBaseModel {
    /**
     * Null when the reply has no item key.
     */
    private List<ItemEntity> item;

    public List<ItemEntity> getItem() {
        return item;
    }

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public static class ItemEntity {
        private String codename;
        /**
         * Both codes are kept as text; nothing here relates codeid to citycode.
         */
        private String codeid;
        private String citycode;

        public String getCodename() {
            return codename;
        }

        public void setCodename(String codename) {
            this.codename = codename;
        }

        public String getCodeid() {
            return codeid;
        }

        public void setCodeid(String codeid) {
            this.codeid = codeid;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }
    }
}
