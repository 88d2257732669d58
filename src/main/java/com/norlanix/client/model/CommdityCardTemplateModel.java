package com.norlanix.client.model;

import java.io.Serializable;

/**
 * Card template model. When serialized, noticeDataModel is written with it.
 */
public class CommdityCardTemplateModel implements Serializable {

    /**
     * 模版类型  **/
    public static final int CARD_COMMODITY = 0;
    public static final int CARD_KLINE = 1;
    public static final int CARD_TITLE = 2;
    public static final int CARD_DATE_SECTION = 3;
    public static final int CARD_NEWS = 4;

    /**
     * The fixed cards at the top of the detail page: commodity, K-line and the news title. Date
     * sections and news are added per notice. Any code can write into this shared array.
     */
    public static final int[] CARD_LIST = {CommdityCardTemplateModel.CARD_COMMODITY, CommdityCardTemplateModel.CARD_KLINE, CommdityCardTemplateModel.CARD_TITLE};


    /***
     * 模版ID   见上CARD_XX
     */
    private int templateId;
    /**
     * 此商品ID
     */
    private long commodityId;
    /**
     * Java serialization throws NotSerializableException if this field is non-null and its type is
     * not Serializable.
     */
    private NoticeListModel.ItemEntity noticeDataModel;


    public CommdityCardTemplateModel() {
    }

    /**
     * Leaves commodityId at 0. Call setCommodityId separately when the card belongs to a
     * commodity.
     */
    public CommdityCardTemplateModel(int templateId, NoticeListModel.ItemEntity noticeDataModel) {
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
