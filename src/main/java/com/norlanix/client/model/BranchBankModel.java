/*
 * Holds a list of bank rows, each with three code strings, a long name and a city name, in the
 * shape of the sample JSON above.
 */
package com.norlanix.client.model;

import java.util.List;

public class BranchBankModel extends AbstractBaseModel{

    /**
     * item : [{"bnkcode":"01020000","clscode":"201","citycode":"0010","lname":"工行中国工商银行股份有限公司北京市分行营业部","cityname":null},{"bnkcode":"01020000","clscode":"202","citycode":"0010","lname":"工行中国工商银行股份有限公司北京王府井支行","cityname":null}]
     */

    private List<ItemEntity> item;

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public List<ItemEntity> getItem() {
        return item;
    }

    /**
     * Codes are kept as Strings, which preserves leading zeros: citycode "0010" stays four
     * characters where a numeric field would hold 10, and bnkcode "01020000" keeps its first
     * digit.
     */
    public static class ItemEntity {


        /**
         * bnkcode : 01020000
         * clscode : 201
         * citycode : 0010
         * lname : 工行中国工商银行股份有限公司北京市分行营业部
         * cityname : null
         */

        private String bnkcode;
        private String clscode;
        private String citycode;
        private String lname;
        /**
         * Typed Object because the sample value is null; whatever the setter receives is stored as
         * is, so a caller must check its type before using it as text.
         */
        private Object cityname;

        public void setBnkcode(String bnkcode) {
            this.bnkcode = bnkcode;
        }

        public void setClscode(String clscode) {
            this.clscode = clscode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public void setCityname(Object cityname) {
            this.cityname = cityname;
        }

        public String getBnkcode() {
            return bnkcode;
        }

        public String getClscode() {
            return clscode;
        }

        public String getCitycode() {
            return citycode;
        }

        public String getLname() {
            return lname;
        }

        public Object getCityname() {
            return cityname;
        }
    }

}
