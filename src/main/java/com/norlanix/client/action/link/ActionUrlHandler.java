/*
 * Classifies one incoming link and, for qla links, runs the action it names. The constructor sets
 * the qla and http flags, guarded by a one-second debounce stored through CacheFacade. handle()
 * reads the action parameter, parses the query lazily through UrlParams and dispatches the numeric
 * code to ActionNavigator. Every public check reads flags fixed at construction; setUrl is the
 * only call that recomputes one of them.
 */
package com.norlanix.client.action.link;

import android.content.Context;
import android.text.TextUtils;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;

/**
 * Actionurl处理器
 */
public class ActionUrlHandler {
    /**
     * Debounce: the flags are computed only if at least 1000 ms passed since the time stored by
     * the last accepted link, and that time is refreshed here. Example: stored 10000, now 10400
     * gives 400, under 1000, so both flags stay false and handle() returns false. At 11000 the
     * difference is 1000 and the link is accepted.
     */
    public ActionUrlHandler(Context context, String url) {
        LogUtil.debug((Object) ("ActionUrl : " + url));
        this.url = url;
        this.context = context;
        // 1秒. 防抖
        if (System.currentTimeMillis() - CacheFacade.getActionLog(context) >= 1000) {
            CacheFacade.setActionLog(context, System.currentTimeMillis());
            qlaFlag = isQlaUrl();
            httpFlag = checkHttpUrl();
        }
    }

    /**
     * Set only as a side effect of checkHttpUrl, so it can be true only for http(s) links that
     * also contain the qla scheme string somewhere inside.
     */
    private boolean embeddedFlag = false;
    private Context context;
    private String url;
    /**
     * Parsed query, built on the first getParam and dropped by setUrl.
     */
    private UrlParams params;

    private boolean qlaFlag;
    private boolean httpFlag;

    private boolean isQlaUrl() {
        return !StringUtils.isEmpty(url) && url.startsWith(LinkConstants.QLA_SCHEME);
    }

    private boolean checkHttpUrl() {
        boolean matchFlag = false;

        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(LinkConstants.HTTP_SCHEME) || url.startsWith(LinkConstants.HTTPS_SCHEME)) {
                matchFlag = true;

                // An http(s) link may carry a qla link inside it; only a substring test is made
                // here.
                embeddedFlag = containsEmbeddedQla();
            }
        }

        return matchFlag;
    }

    private boolean containsEmbeddedQla() {
        return !StringUtils.isEmpty(url) && url.contains(LinkConstants.QLA_SCHEME);
    }

    /**
     * Resets the parsed query and recomputes only the qla flag, without the debounce; isHttp and
     * hasEmbedded keep their values from construction.
     */
    public void setUrl(String url) {
        this.url = url;
        params = null;
        qlaFlag = isQlaUrl();
    }

    /**
     * 是否属于qla 协议
     *
     * @return
     */
    public boolean isQla() {
        return qlaFlag;
    }

    /**
     * 是否属于http(s) 链接
     *
     * @return
     */
    public boolean isHttp() {
        return httpFlag;
    }

    /**
     * 内嵌qla 协议
     *
     * @return
     */
    public boolean hasEmbedded() {
        return embeddedFlag;
    }

    /**
     * Returns null for any non-qla link without parsing; otherwise parses once and serves later
     * keys from the same UrlParams.
     */
    public String getParam(String key) {
        if (!isQla()) {
            return null;
        }
        if (params == null) {
            params = new UrlParams(url);
        }
        return params.get(key);
    }

    public boolean handle() {
        if (isQla()) {
            String actionValue = getParam("action");
            // A missing or empty action value returns false without dispatching.
            if (StringUtils.isNotEmpty(actionValue)) {
                return dispatchAction(actionValue);
            }
        }

        return false;
    }

    /**
     * All parameters are read before the switch, so the single parse serves every case; each code
     * from 101 to 112 calls one ActionNavigator method and reports true.
     */
    private boolean dispatchAction(String actionValue) {
        final int action = StringUtils.parseInt(actionValue);
        final String id = getParam("id");
        StringUtils.logId(id);

        final String webpageUrl = getParam("url");
        final String title = getParam("title");

        final String activityUrl = getParam("activity");

        getParam("ext3");

        switch (action) {
            // 101 首页
            case 101:
                ActionNavigator.openHomeTab(context);
                break;
            case 102:
                ActionNavigator.openProductPage(context, activityUrl);
                break;
            // 103 交易账户
            case 103:
                ActionNavigator.openTradeTab(context);
                break;
            case 104:
                ActionNavigator.openLiveTab(context);
                break;
            case 105:
                ActionNavigator.openHelpCenter(context);
                break;
            case 106:
                ActionNavigator.openProfile(context);
                break;
            case 107:
                ActionNavigator.openProfileIfLoggedIn(context);
                break;
            case 108:
                ActionNavigator.openWebPage(context, webpageUrl, title);
                break;
            case 109:
                ActionNavigator.openLogin(context);
                break;
            case 110:
                ActionNavigator.openAccountInfo(context);
                break;
            case 111:
                ActionNavigator.openContractGuide(context);
                break;
            //112 我的经纪人
            case 112:
                ActionNavigator.openAgentCenter(context);
                break;
            // Unknown codes return false so the caller can treat the link as unhandled.
            default:
                return false;
        }

        return true;
    }

    /**
     * 如果是empty qla 也会进入
     *
     * @return
     */
    public boolean handleQlaUrl() {
        // isQla() reflects the url when the flag was last set; the prefix test repeats the check
        // against the current url.
        if (isQla() && url.startsWith(LinkConstants.QLA_SCHEME)) {
            return handle();
        }
        return false;
    }

}
