package com.norlanix.client.model;

/**
 * Reply of transferMoney.do / moneyQuickWithhold.do; item is the payment page URL for type "U".
 */
public class TransferMoneyModel extends AbstractBaseModel {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
