/*
 * Wraps one nested ItemBean whose only value is the agent's invite code string. Item stays null
 * until setItem runs, so a caller reading getItem().getInviteCode() must check item first.
 */
package com.norlanix.client.model;

/**
 * Agent home (getAgentInfo.do).
 */
public class GetAgentInfoModel extends AbstractBaseModel {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String inviteCode;

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }
}
