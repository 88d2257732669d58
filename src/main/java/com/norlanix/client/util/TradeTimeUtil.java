package com.norlanix.client.util;

import android.content.Context;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.model.AccountInfosModel;

import java.util.List;

public class TradeTimeUtil {

    private static final String TAG = "TradeTimeUtile";

    /**
     * 判断当前时期是否在交易时间内
     */
    public static boolean isInTradeTime(Context mContext) {
        String ctradeCode = null;
        if (AccountInfoManager.getInstance().getEntity() != null) {
            ctradeCode = AccountInfoManager.getInstance().getEntity().getEnvironmentCode();
            if (CacheFacade.getBourseNews(mContext) != null) {
                AccountInfosModel model = CacheFacade.getBourseNews(mContext);
                if (model.getItem() != null) {
                    List<AccountInfosModel.ItemEntity> list = model.getItem();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getEnvironmentCode().equals(ctradeCode)) {
                            AccountInfosModel.ItemEntity entity = list.get(i);
                            String openTime = entity.getOpenTime();
                            String closeTime = entity.getCloseTime();
                            long opentTime = DateUtils.parseTime(openTime);
                            long closetTime = DateUtils.parseTime(closeTime);
                            if (entity.getIsOpen() == 1) {
                                if (opentTime <= DateUtils.getCurrentTime() && DateUtils.getCurrentTime() < closetTime) {
                                    return true;
                                } else {
                                    LogUtil.d(TAG, "时间问题");
                                    return false;
                                }
                            } else {
                                LogUtil.d(TAG, "开盘问题");
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
            AccountInfosModel model = CacheFacade.getBourseNews(mContext);
            if (model != null) {
                if (model.getItem() != null) {
                    AccountInfosModel.ItemEntity entity = model.getItem().get(0);
                    String openTime = entity.getOpenTime();
                    String closeTime = entity.getCloseTime();
                    long opentTime = DateUtils.parseTime(openTime);
                    long closetTime = DateUtils.parseTime(closeTime);
                    if (entity.getIsOpen() == 1) {
                        if (opentTime <= DateUtils.getCurrentTime() && DateUtils.getCurrentTime() < closetTime) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断当前是否可以交易
     */
    public static boolean isMarketOpen(Context mContext) {
        String ctradeCode = null;
        if (AccountInfoManager.getInstance().getEntity() != null) {
            ctradeCode = AccountInfoManager.getInstance().getEntity().getEnvironmentCode();
            AccountInfosModel model = CacheFacade.getBourseNews(mContext);
            if (model.getItem() != null) {
                List<AccountInfosModel.ItemEntity> list = model.getItem();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getEnvironmentCode().equals(ctradeCode)) {
                        if (list.get(i).getIsOpen() == 1) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            }

        } else {
            AccountInfosModel model = CacheFacade.getBourseNews(mContext);
            if (model != null) {
                if (model.getItem() != null) {
                    if (model.getItem().get(0).getIsOpen() == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

}
