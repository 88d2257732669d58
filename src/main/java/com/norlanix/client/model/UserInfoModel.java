/*
 * Holds the signed-in user on three levels: the reply, its item, and the user entity with id,
 * token, nickname, phone and avatar URL. Every level is Serializable, so the whole chain can be
 * written as one object graph. A field added at any level whose type is not serializable would
 * make that write fail. Nothing here checks the token or the phone number.
 */
package com.norlanix.client.model;

import java.io.Serializable;

/**
 * Reply of login and register: the signed-in user with its session token. Kept in the user cache,
 * so every nested type is Serializable too.
 */
public class UserInfoModel extends AbstractBaseModel implements Serializable {

    private ItemEntity item;

    public ItemEntity getItem() {
        return item;
    }

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    public static class ItemEntity implements Serializable {

        private UserEntity user;

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public static class UserEntity implements Serializable {
            /**
             * Primitive, so a user whose id was never set reads 0.
             */
            private int id;
            /**
             * The session token, held as plain text in this object and in any serialized copy of
             * it.
             */
            private String token;
            private String nickname;
            private String phone;
            private String headimgurl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
        }
    }
}
