/*
 * Holds two separate lists in one ItemEntity: hot provinces, which carry only a name, and the full
 * list, whose entries add a codeid. The two lists are not linked here. Finding the id for a hot
 * entry means looking up its codename in provinceList.
 */
package com.norlanix.client.model;

import java.util.List;

/**
 * Provinces (getProvinceList.do), with the hot ones first.
 */
public class GetProvinceListModel extends AbstractBaseModel {
    private ItemEntity item;

    public ItemEntity getItem() {
        return item;
    }

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    public static class ItemEntity {
        private List<HotProvinceEntity> hotProvince;
        private List<ProvinceListEntity> provinceList;

        public List<HotProvinceEntity> getHotProvince() {
            return hotProvince;
        }

        public void setHotProvince(List<HotProvinceEntity> hotProvince) {
            this.hotProvince = hotProvince;
        }

        public List<ProvinceListEntity> getProvinceList() {
            return provinceList;
        }

        public void setProvinceList(List<ProvinceListEntity> provinceList) {
            this.provinceList = provinceList;
        }

        public static class HotProvinceEntity {
            /**
             * Hot entries have no codeid, so a selection from this list alone cannot yield an id.
             */
            private String codename;

            public String getCodename() {
                return codename;
            }

            public void setCodename(String codename) {
                this.codename = codename;
            }
        }

        public static class ProvinceListEntity {
            private String codename;
            /**
             * codeid is a String, so an id such as "01" keeps its leading zero.
             */
            private String codeid;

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
        }
    }
}
