/*
 * Holds the reply of the live-rooms request as plain getter/setter beans: one ItemBean carries a
 * banner list and a room list, and each room entry pairs a LiveTeamBean with its members'
 * nicknames. Nothing here computes or checks values, and every list may be null when it was never
 * set. The banner, room and member types are Serializable, so they can be put in an Intent or
 * Bundle; ItemBean itself does not declare Serializable.
 */
package com.norlanix.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * Live rooms (getliveTeamlist.do): banners and the room list.
 */
public class LiveTeamlistModel extends AbstractBaseModel {
    /**
     * Null until set; DiscoveryTeamListResultReceiver treats a null item as an empty result and
     * shows the blank state.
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
         * May be null; the discovery receiver passes it to setBanners as it is, with no null check
         * in between.
         */
        private List<BannerBean> banner;
        /**
         * The discovery receiver appends this list to the adapter's rows; nothing here copies or
         * checks it.
         */
        private List<TeamListBean> teamList;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<TeamListBean> getTeamList() {
            return teamList;
        }

        public void setTeamList(List<TeamListBean> teamList) {
            this.teamList = teamList;
        }

        /**
         * One banner: url is where it leads, img_url its picture, and title, sharebrief and
         * iconurl are plain strings held as received.
         */
        public static class BannerBean implements Serializable {
            private String title;
            private String url;
            private String img_url;
            private String sharebrief;
            private String iconurl;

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

            public String getSharebrief() {
                return sharebrief;
            }

            public void setSharebrief(String sharebrief) {
                this.sharebrief = sharebrief;
            }

            public String getIconurl() {
                return iconurl;
            }

            public void setIconurl(String iconurl) {
                this.iconurl = iconurl;
            }
        }

        /**
         * One room row: the room itself plus its members; either field may be null when it was not
         * set.
         */
        public static class TeamListBean implements Serializable {
            private LiveTeamBean liveTeam;
            private List<TeamMemberListBean> teamMemberList;

            public LiveTeamBean getLiveTeam() {
                return liveTeam;
            }

            public void setLiveTeam(LiveTeamBean liveTeam) {
                this.liveTeam = liveTeam;
            }

            public List<TeamMemberListBean> getTeamMemberList() {
                return teamMemberList;
            }

            public void setTeamMemberList(List<TeamMemberListBean> teamMemberList) {
                this.teamMemberList = teamMemberList;
            }

            /**
             * status 1 is live now.
             */
            public static class LiveTeamBean implements Serializable {
                /**
                 * Primitive, so a room with no id set reads as 0.
                 */
                private int id;
                private String names;
                private String newImageUrl;
                private String signature;
                /**
                 * Primitive int, so a room with no status set reads as 0, which is not live under
                 * the rule above.
                 */
                private int status;
                /**
                 * Kept as the raw string; it is neither parsed nor converted here.
                 */
                private String liveTime;
                /**
                 * The user level the room asks for; userLevel is the caller's (0 visitor, 1 logged
                 * in, 2 with a trading account, 3 with the VIP balance on it). auth 1: the caller has
                 * opened the room (auth.do).
                 */
                private int level;
                /**
                 * Uses the same 0 to 3 scale as level; for example, level 2 with userLevel 1 means
                 * the caller is logged in but lacks the trading account the room asks for.
                 */
                private int userLevel;
                /**
                 * Primitive, so a room with no auth value reads as 0, meaning not opened.
                 */
                private int auth;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNames() {
                    return names;
                }

                public void setNames(String names) {
                    this.names = names;
                }

                public String getNewImageUrl() {
                    return newImageUrl;
                }

                public void setNewImageUrl(String newImageUrl) {
                    this.newImageUrl = newImageUrl;
                }

                public String getSignature() {
                    return signature;
                }

                public void setSignature(String signature) {
                    this.signature = signature;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getLiveTime() {
                    return liveTime;
                }

                public void setLiveTime(String liveTime) {
                    this.liveTime = liveTime;
                }

                /**
                 * level, userLevel and auth have getters but no setters, so code that fills this
                 * bean only through its setters leaves all three at 0.
                 */
                public int getLevel() {
                    return level;
                }

                public int getUserLevel() {
                    return userLevel;
                }

                public int getAuth() {
                    return auth;
                }
            }

            /**
             * Only the nickname of each member is kept.
             */
            public static class TeamMemberListBean implements Serializable {
                private String nickname;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
