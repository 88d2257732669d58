/*
 * Describes one card by a template id, a commodity id and a notice item. It also defines the card
 * ids and two fixed orderings of them.
 */
package com.norlanix.client.model;

import java.io.Serializable;

public class HomePageCardTemplateModel implements Serializable {

    /**
     * The ids 0 to 9 are all distinct, so templateId can be compared with these constants
     * directly.
     */
    public static final int CARD_PROFITROLLING = 0;
    public static final int CARD_QUOTATION = 1;
    public static final int CARD_BANNER = 2;
    public static final int CARD_TITLE = 3;
    public static final int CARD_DATE_SECTION = 4;
    public static final int CARD_NEWS = 5;

    public static final int CARD_PROFITROLLING_VISITOR = 6;
    public static final int CARD_ADVERTISMENT_VISITOR = 7;
    public static final int CARD_QUOTATION_VISITOR = 8;
    public static final int CARD_NEWS_VISITOR = 9;

    /**
     * The order here differs from numeric order: CARD_BANNER (2) comes first, then 0, 1, 3, 4 and
     * 5.
     */
    public static final int[] CARD_LIST = {CARD_BANNER,
            CARD_PROFITROLLING,
            CARD_QUOTATION,
            CARD_TITLE,
            CARD_DATE_SECTION,
            CARD_NEWS};

    /**
     * Shares CARD_BANNER with CARD_LIST and uses ids 6 to 9 for the rest. CARD_TITLE and
     * CARD_DATE_SECTION do not appear.
     */
    public static final int[] CARD_VISITOR_LIST = {CARD_BANNER,
            CARD_PROFITROLLING_VISITOR,
            CARD_ADVERTISMENT_VISITOR,
            CARD_QUOTATION_VISITOR,
            CARD_NEWS_VISITOR};

    private int templateId;
    private long commodityId;

    private NoticeListModel.ItemEntity noticeDataModel;

    public HomePageCardTemplateModel() {
    }


    /**
     * This constructor does not set commodityId, which stays 0 until setCommodityId is called.
     */
    public HomePageCardTemplateModel(int templateId, NoticeListModel.ItemEntity noticeDataModel) {
        this.templateId = templateId;
        this.noticeDataModel = noticeDataModel;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public NoticeListModel.ItemEntity getNoticeDataModel() {
        return noticeDataModel;
    }

    public void setNoticeDataModel(NoticeListModel.ItemEntity noticeDataModel) {
        this.noticeDataModel = noticeDataModel;
    }
}
