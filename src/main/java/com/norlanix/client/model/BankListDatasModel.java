/*
 * Gson bean for a bank list reply: the envelope plus an item array whose entries each carry
 * clscode, codename and a support flag. Gson matches fields by name, so the names must equal the
 * JSON keys.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Bank list (getBankList.do / getBankIdList.do).
 */
public class BankListDatasModel extends AbstractBaseModel {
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
        private String clscode;
        private String codename;
        /**
         * A missing key leaves this false.
         */
        private boolean support;

        public String getClscode() {
            return clscode;
        }

        public void setClscode(String clscode) {
            this.clscode = clscode;
        }

        public String getCodename() {
            return codename;
        }

        public void setCodename(String codename) {
            this.codename = codename;
        }

        public boolean isSupport() {
            return support;
        }

        public void setSupport(boolean support) {
            this.support = support;
        }
    }
}
