/*
 * Carries one ItemBean payload on top of AbstractBaseModel through a plain getter and setter;
 * getItem returns null until setItem is called.
 */
package com.norlanix.client.model;

public class ActiveUserInfoModel extends AbstractBaseModel {

    private ItemBean item;

    public ItemBean getItem() { return item; }

    public void setItem(ItemBean item) { this.item = item; }

    /**
     * Static holder of five string fields and three int fields (onlineCount, code, id). It
     * overrides neither equals nor hashCode, so two instances are equal only when they are the
     * same object, and unlike the nested types in AccountInfosModel it does not implement
     * Serializable.
     */
    public static class ItemBean {

        private String muid;
        private String teamid;
        private String mutoken;
        private int onlineCount;
        private int code;
        private String tempid;
        private int id;
        private String temptoken;


        public String getMuid() {
            return muid;
        }

        public void setMuid(String muid) {
            this.muid = muid;
        }

        public String getTemptoken() {
            return temptoken;
        }

        public void setTemptoken(String temptoken) {
            this.temptoken = temptoken;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMutoken() {
            return mutoken;
        }

        public void setMutoken(String mutoken) {
            this.mutoken = mutoken;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTempid() {
            return tempid;
        }

        public void setTempid(String tempid) {
            this.tempid = tempid;
        }

        public void setTeamid(String teamid) {
            this.teamid = teamid;
        }

        public String getTeamid() {
            return teamid;
        }

    }

}
