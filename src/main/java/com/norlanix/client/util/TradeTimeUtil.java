/*
 * Answers trading-hour questions from the cached exchange list: whether the market is open,
 * whether now falls inside the session, and the session's start, length and per-minute axis
 * labels. With an account set, the entry whose environment code matches the account's decides. If
 * no entry matches, the two checks answer false while getTradeSession falls back to the first
 * entry. Without an account, the first entry is used. A close before the open is read as a session
 * that runs past midnight.
 */
package com.norlanix.client.util;

import android.content.Context;
import android.util.Pair;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.model.AccountInfosModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TradeTimeUtil {

    private static final String TAG = "TradeTimeUtile";

    /**
     * 判断当前时期是否在交易时间内
     */
    public static boolean isInTradeTime(Context mContext) {
        // Only the first entry whose environment code equals the account's is considered. A
        // missing list, null items or no match all end in false.
        String ctradeCode = null;
        if (AccountInfoManager.getInstance().getEntity() != null) {
            ctradeCode = AccountInfoManager.getInstance().getEntity().getEnvironmentCode();
            if (CacheFacade.getBourseNews(mContext) != null) {
                AccountInfosModel model = CacheFacade.getBourseNews(mContext);
                if (model.getItem() != null) {
                    List<AccountInfosModel.ItemEntity> list = model.getItem();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getEnvironmentCode() != null && list.get(i).getEnvironmentCode().equals(ctradeCode)) {
                            AccountInfosModel.ItemEntity entity = list.get(i);
                            String openTime = entity.getOpenTime();
                            String closeTime = entity.getCloseTime();
                            long opentTime = DateUtils.parseTime(openTime);
                            long closetTime = DateUtils.parseTime(closeTime);
                            // isOpen must be 1 before the clock is checked; any other value
                            // returns false.
                            if (entity.getIsOpen() == 1) {
                                if (isInSession(opentTime, closetTime, DateUtils.getCurrentTime())) {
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
            // Without an account, the first cached entry decides by the same open-flag and session
            // checks.
            AccountInfosModel model = CacheFacade.getBourseNews(mContext);
            if (model != null) {
                if (!ListUtils.isEmpty(model.getItem())) {
                    AccountInfosModel.ItemEntity entity = model.getItem().get(0);
                    String openTime = entity.getOpenTime();
                    String closeTime = entity.getCloseTime();
                    long opentTime = DateUtils.parseTime(openTime);
                    long closetTime = DateUtils.parseTime(closeTime);
                    if (entity.getIsOpen() == 1) {
                        if (isInSession(opentTime, closetTime, DateUtils.getCurrentTime())) {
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
        // Checks only the open flag, not the clock: an isOpen of 1 on the matching entry gives
        // true, with the same entry choice as isInTradeTime.
        String ctradeCode = null;
        if (AccountInfoManager.getInstance().getEntity() != null) {
            ctradeCode = AccountInfoManager.getInstance().getEntity().getEnvironmentCode();
            AccountInfosModel model = CacheFacade.getBourseNews(mContext);
            if (model != null && model.getItem() != null) {
                List<AccountInfosModel.ItemEntity> list = model.getItem();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getEnvironmentCode() != null && list.get(i).getEnvironmentCode().equals(ctradeCode)) {
                        if (list.get(i).getIsOpen() == 1) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }

        } else {
            AccountInfosModel model = CacheFacade.getBourseNews(mContext);
            if (model != null) {
                if (!ListUtils.isEmpty(model.getItem())) {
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

    /**
     * The trading session of the current exchange account (the first cached one when no account
     * is chosen): its start as "HH:mm" and its length in minutes. A close at or before the open
     * runs into the next day, so 20:00 to 04:00 gives ("20:00", 480). null while no exchange list
     * is cached.
     */
    public static Pair<String, Integer> getTradeSession(Context mContext) {
        AccountInfosModel model = CacheFacade.getBourseNews(mContext);
        if (model == null || ListUtils.isEmpty(model.getItem())) {
            return null;
        }
        // Starts from the first entry and replaces it with the first one matching the account's
        // environment code. Unlike the two checks above, no match keeps the first entry.
        AccountInfosModel.ItemEntity entity = model.getItem().get(0);
        if (AccountInfoManager.getInstance().getEntity() != null) {
            String ctradeCode = AccountInfoManager.getInstance().getEntity().getEnvironmentCode();
            for (AccountInfosModel.ItemEntity item : model.getItem()) {
                if (item.getEnvironmentCode() != null && item.getEnvironmentCode().equals(ctradeCode)) {
                    entity = item;
                    break;
                }
            }
        }
        long openMillis = DateUtils.parseTime(entity.getOpenTime());
        long closeMillis = DateUtils.parseTime(entity.getCloseTime());
        // Equal open and close also counts as wrapping, so such a session lasts a full 1440
        // minutes.
        if (closeMillis <= openMillis) {
            closeMillis += 24 * 60 * 60 * 1000L;
        }
        // Minutes are the parsed milliseconds divided by 60,000 and truncated; toLabel folds them
        // into a single day.
        int openMinute = (int) (openMillis / 60000L);
        int totalMinutes = (int) ((closeMillis - openMillis) / 60000L);
        return new Pair<String, Integer>(toLabel(openMinute), totalMinutes);
    }

    /**
     * The tick chart's time axis: one "HH:mm" label per minute of the session, starting at
     * startTime, totalMinutes labels in all, wrapping past midnight ("23:59", "00:00").
     */
    public static List<String> getTickTimeLabels(String startTime, int totalMinutes) {
        int startMinute = (int) (DateUtils.parseTime(startTime) / 60000L);
        // Math.max keeps the capacity non-negative, since ArrayList rejects a negative one. A zero
        // or negative totalMinutes returns an empty list.
        List<String> labels = new ArrayList<String>(Math.max(totalMinutes, 0));
        for (int i = 0; i < totalMinutes; i++) {
            labels.add(toLabel(startMinute + i));
        }
        return labels;
    }

    private static String toLabel(int minuteOfDay) {
        // Folds a minute count into one day: 1500 becomes 60 and prints "01:00".
        int minute = minuteOfDay % (24 * 60);
        return String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60);
    }

    private static boolean isInSession(long openTime, long closeTime, long now) {
        // A close before the open means the session crosses midnight. With open at 20:00 and close
        // at 04:00, 23:00 and 02:00 are inside while 12:00 is not.
        if (closeTime < openTime) {
            return now >= openTime || now < closeTime;
        }
        // Otherwise the range is half-open: the opening moment counts and the closing one does
        // not, so equal open and close give an empty session.
        return openTime <= now && now < closeTime;
    }

}
