/*
 * Builds request descriptors for the app's server endpoints and never sends them itself. Each
 * public builder follows one pattern: it resolves a fixed path against DataHostUtils.getApiHost(),
 * creates a RequestParams, tags it with the caller's threadName, adds device fields through
 * addBaseParams, and adds endpoint fields. Some builders also add session fields through
 * addUserParams or set a cache timeout. The class keeps no instance state. It reads the
 * DeviceInfo, QilinApplication and UserInfoManager singletons each time a request is built. Two
 * public helpers also join arbitrary hosts and paths for callers outside this class.
 */
package com.norlanix.client.http.url;

import android.text.TextUtils;

import com.android.volley.okhttp.RequestParams;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.newspush.ChannelUtils;
import com.norlanix.client.system.DeviceInfo;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.DeviceUtils;
import com.norlanix.client.util.StringUtils;

public class DataRequestUtils {
    private static final String TAG = "DataRequestUtils";
    private static final int CACHE_TIMEOUT_1H = 1 * 60 * 1000;
    /**
     * CACHE_TIMEOUT evaluates to 120000 (2 × 60 × 1000). It is passed to
     * RequestParams.setCacheTimeout only by the builders that opt into caching. Builders that
     * never call setCacheTimeout keep whatever default RequestParams has.
     */
    private static final int CACHE_TIMEOUT = 2 * 60 * 1000;
    /**
     * Every path constant below starts with a slash because the one-argument combineRequestUrl
     * appends it to the host with no separator of its own. Some constants share one string: both
     * commodity-list names, both quotation names, and VALCODE_DOMAIN with FIND_DEAL_PASS_CODE.
     */
    private static final String UPTOKEN_KEYS = "/ctrade/system/getQiniuToken.do";//上传 图像
    private static final String LOGINUTILS = "/ctrade/member/appLogin.do";//客户登入
    private static final String APP_MODIFY_PASSWORD = "/ctrade/member/appModifyPasswd.do";//找回密码-修改密码
    private static final String APP_RESET_PASSWORD = "/ctrade/member/appResetPasswd.do";//重置密码
    private static final String REGISTER_PASSWORD = "/ctrade/member/reg.do";//客户注册
    private static final String GAIN_AUTH_CODE = "/ctrade/system/sendSms.do";//获得短信验证码
    private static final String BANNER_LIST_DOMAIN = "/ctrade/system/getBannerList.do";//广告图
    private static final String DISCOVERY_DOMAIN = "/ctrade/system/getFaxianList.do";//发现
    private static final String BANK_DOMAIN = "/ctrade/member/getBankList.do";//获取开简单行列表
    private static final String BANK_ID_DOMAIN = "/ctrade/member/getBankIdList.do";//获取银行列表
    private static final String USER_INFO_DOMAIN = "/ctrade/member/getUserInfo.do";//获取用户信息
    private static final String QUERY_USER_INFO_DOMAIN = "/ctrade/member/queryUserInfo.do";//获取用户信息
    private static final String CITY_LIST = "/ctrade/member/getCityList.do";//获取城市
    private static final String COMMODITYLIST_DOMAIN = "/ctrade/quotation/getCommodityList.do";//获取商品列表
    private static final String KLINE_DOMAIN = "/ctrade/quotation/getKLine.do";//一个商品K线
    private static final String COMMODITYLIST = "/ctrade/quotation/getCommodityList.do";//获取商品详情
    private static final String TLINE_DOMAIN = "/ctrade/quotation/getTickChart.do";//获取分时数据
    private static final String BRANCH_BANK_DOMAIN = "/ctrade/member/getBankBranchList.do";//分行
    private static final String FIRMINFO_DOMAIN = "/ctrade/business/getFirmInfo.do";//交易所
    private static final String OPENACCOUNT_DOMAIN = "/ctrade/member/openAccount.do";//开户
    private static final String HISTORYPOSTIONLIST_DOMAIN = "/ctrade/business/getHistoryPostionList.do";//历史持仓
    private static final String UPDATACCOUNT_DOMAIN = "/ctrade/member/updateAccount.do";//修改账户名称
    private static final String QUOTATION_DOMAIN = "/ctrade/quotation/quotation.do";
    private static final String QUOTATIONLIST_DOMAIN = "/ctrade/quotation/quotation.do";
    private static final String OPENMARKETPRICEPOSITION_DOMAIN = "/ctrade/business/openMarketPricePosition.do";//用户开仓
    private static final String OPENLIMITPEICEPOSITION_DOMAIN = "/ctrade/business/openLimitPricePosition.do";//限价开仓
    private static final String TODAYPOSITIONLIST_DOMAIN = "/ctrade/business/getTodayPositionList.do";//持仓
    private static final String CLOSEMARKETPRICEPOSION_DOMAIN = "/ctrade/business/closeMarketPricePosition.do";//平仓
    private static final String SETLIMITEPRICEPOSION_DOMAIN = "/ctrade/business/setLimitePriceClosePosition.do";//设置止盈止损
    private static final String OPENANDASIGN_DOMAIN = "/ctrade/member/openAndSign.do";//开户并签约
    private static final String SIGN_DOMAIN = "/ctrade/member/signMarket.do";//账户签约
    private static final String SIGN_UPDATE_DOMAIN = "/ctrade/member/updateSignMarket.do";//账户更新
    private static final String ACCOUNT_INFO_DOMAIN = "/ctrade/system/getCtradeList.do";//账户签约公告
    private static final String NOTICE_DOMAIN = "/ctrade/system/getNoticeList.do";//消息通知
    private static final String VALCODE_DOMAIN = "/ctrade/member/sendValCode.do";//入金,转账
    private static final String TRADEORDERLIST_DOMAIN = "/ctrade/business/getTradeOrderList.do";//委托列表
    private static final String HISTORYTRADELIST_DOMAIN = "/ctrade/business/getHistoryTradeList.do";//成交明细
    private static final String CANCELLIMITPRICEOPENPOSITION_DOMAIN = "/ctrade/business/cancelLimitPriceOpenPosition.do";//取消 委托订单
    private static final String CANCELLIMITPRICECLOSEPOSITION_DOMAIN = "/ctrade/business/cancelLimitPriceClosePosition.do";//取消新增止盈止损的委托

    private static final String TRANSFERMONEY_DOMAIN = "/ctrade/business/transferMoney.do";//转账
    private static final String SENDHOLDVALCODE_DOMAIN = "/ctrade/member/sendHoldValCode.do";//获取代扣验证码
    private static final String OPENWITHHOLD_DOMAIN = "/ctrade/member/openWithhold.do";//开通代扣
    private static final String MONEYQUICKWITHHODLE_DOMAIN = "/ctrade/business/moneyQuickWithhold.do";//开通快捷支付
    private static final String MONEYVALCODE_DOMAIN = "/ctrade/business/moneyValCode.do";//获取持仓验证码
    private static final String APPCHECK_DOMAIN = "/ctrade/member/appCheck.do";//验证参数是否合法
    private static final String UPDATE_USER_NAME = "/ctrade/member/updateUserInfo.do";//修改资料
    private static final String NEWS_FEED_BACK = "/ctrade/system/saveFeedBack.do";//意见反馈
    private static final String SPLASH_ICON = "/ctrade/system/getStartImage.do";//启动图
    private static final String PROVINCE_LIST = "/ctrade/member/getProvinceList.do";//获取省份
    private static final String TODAYTRADELIST = "/ctrade/business/getTodayTradeList.do";//今日成交
    private static final String SYSTEM_MESSAGE_LIST = "/ctrade/system/getSystemMessageList.do";//消息通知列表
    private static final String TRANSFERHISTORYLIST_DOMAIN = "/ctrade/business/getTransferHistoryList.do";//转账历史
    private static final String SAVE_SYSTEM_MESSAGE = "/ctrade/system/saveSystemMessage.do";//消息通知Id
    private static final String GETMYACCOUNT = "/ctrade/business/getMyAccountInfo.do";//我的账户
    private static final String GET_ALL_NOFARM_INFO = "/ctrade/system/getAllNonfarmInfo.do";//获取所有非农统计
    private static final String GETLINKS = "/ctrade/system/getLinks.do";//分享文字链接
    private static final String HOTACTIVITYLIST = "/ctrade/system/getHotActivityList.do";//获取热门活动列表
    private static final String LIVE_ORDER = "/ctrade/live/getLiveOrder.do";//获取直播订单列表
    private static final String LIVE_TEAMLIST = "/ctrade/live/getliveTeamlist.do";//获取直播间列表
    private static final String LIVE_INTERACTION = "/ctrade/live/getLiveInteractionList.do";//获取互动列表
    private static final String LIVE_POINT = "/ctrade/live/getLivePoint.do";//获取直播互动信息
    private static final String LIVE_INTERACTIONREQ = "/ctrade/live/liveInteractionreq.do";//发表 直播互动信息
    private static final String GET_ACTIVE_USERINFO = "/ctrade/live/getActiveUserInfo.do";//获取游客信息
    private static final String GET_REWARD_HISTORY = "/ctrade/system/getRewardHistory.do";//领取记录
    private static final String MY_EVENT_LIST = "/ctrade/system/getMyActivity.do";//我的活动列表
    private static final String GET_REG_ACTION = "/ctrade/system/getRegAction.do";//奖励金额
    private static final String GET_UPDATE = "/ctrade/system/upgrade.do";//app的更新
    private static final String GET_APP_SETTING = "/ctrade/system/getAppSetting.do";//app信息
    private static final String GET_TRADE_PERCENT = "/ctrade/business/getTradePercent.do";//持仓百分比
    private static final String AUTH = "/ctrade/live/auth.do";//权限
    private static final String GET_FINANCE_CALENDAR = "/ctrade/system/getFinanceCalenders.do";//财经日历
    private static final String APPLY_AGENT = "/ctrade/agent/applyAgent.do";//代理申请
    private static final String GET_AGENT_INFO = "/ctrade/agent/getAgentInfo.do";//代理信息
    private static final String GET_CUSINFO_LIT = "/ctrade/agent/getCusInfoList.do";
    private static final String GET_CUS_TRADE_LIST = "/ctrade/agent/getCusTradeList.do";
    private static final String GET_OUT_MONEY = "/ctrade/agent/getOutMoney.do";
    private static final String GET_NONFARM_INFO = "/ctrade/system/getNonfarmInfo.do";
    private static final String FIND_DEAL_PASS = "/ctrade/member/updateMoneyPassword.do";
    private static final String FIND_DEAL_PASS_CODE = "/ctrade/member/sendValCode.do";
    private static final String GET_MARKET_FUNDSINFO = "/ctrade/business/getMarketfundsinfo.do";//可用资金展示
    private static final String UPDATE_FIND_PASS = "/ctrade/business/modifyPassword.do";//取款时候重置密码

    /**
     * Joins the host and path by plain concatenation, without the slash handling of the
     * two-argument overload. For example, host H plus /ctrade/member/reg.do gives
     * H/ctrade/member/reg.do. Every builder in this class resolves its endpoint here, and
     * getApiHost() is called on every build rather than stored in this class.
     */
    private static String combineRequestUrl(String path){
        return DataHostUtils.getApiHost() + path;
    }

    /**
     * Keeps exactly one separator at the join: one trailing slash is cut from the host, and a
     * slash is put in front of a path that lacks one. Host A/ with path b gives A/b, and host A
     * with /b also gives A/b. Only one character is trimmed, so host A// with b gives A//b. A part
     * that fails StringUtils.isNotEmpty is joined unchanged, and + turns a null part into the text
     * null.
     */
    public static String combineRequestUrl(String hostString, String path) {
        // 去掉最后一个/
        if (StringUtils.isNotEmpty(hostString) && hostString.endsWith(FILE_SEPARATOR)) {
            hostString = hostString.substring(0, hostString.length()-1);
        }
        // 如果path非空，并且不是以/开头，则添加/
        if (StringUtils.isNotEmpty(path) && !path.startsWith(FILE_SEPARATOR)) {
            path = FILE_SEPARATOR + path;
        }

        return hostString + path;
    }

    /**
     * Uses the resolved URL as a String.format pattern, so the path must hold one placeholder that
     * accepts a long, such as %d. Path /x/%d.do with 42 yields H/x/42.do. Any other percent sign
     * in the host or path is also parsed as format syntax. A pattern with no placeholder ignores
     * the argument.
     */
    public static String combineRequestUrlWithParam(String path, long param) {
        return String.format(combineRequestUrl(path), param);
    }

    /**
     * Fills two placeholders in order: path /a/%d/%d.do with 3 and 9 gives H/a/3/9.do. Extra
     * arguments are ignored. More placeholders than arguments makes String.format throw
     * MissingFormatArgumentException.
     */
    public static String combineRequestUrlWithParam(String path, long param1, long param2) {
        return String.format(combineRequestUrl(path), param1, param2);
    }

    /**
     * Declared below its uses, which Java allows because those uses sit inside method bodies. It
     * is the only separator the two-argument combineRequestUrl trims from the host or prepends to
     * the path.
     */
    private final static String FILE_SEPARATOR = "/";

    /**
     * Adds the five device and build fields that every builder in this class sends: device id and
     * user agent from DeviceInfo, app version resolved through the application context, OS
     * version, and distribution channel. Each value is fetched when the request is built, not
     * cached here.
     */
    private static void addBaseParams(RequestParams request){
        request.addParam("deviceid", DeviceInfo.getInstance().getGid());
        request.addParam("ua", DeviceInfo.getInstance().getUserAgent());
        request.addParam("appver", DeviceInfo.getInstance().getAppVersion(QilinApplication.getInstance().getApplicationContext()));
        request.addParam("sysver", DeviceUtils.getOsVersion());
        request.addParam("channel", ChannelUtils.getChannel(QilinApplication.getInstance()));
    }

    /**
     * Adds the session id and token only when a cached UserInfoModel exists and UserInfoManager
     * reports a login. Otherwise the request is built without them, and the returned object does
     * not show which case occurred. Both values come from the same cached model through
     * getItem().getUser().
     */
    private static void addUserParams(RequestParams request){
        UserInfoModel userInfoCache = UserInfoManager.getInstance().getUserInfo();
        if (userInfoCache != null && UserInfoManager.getInstance().isLoggedIn()) {
            request.addParam("muid", userInfoCache.getItem().getUser().getId());
            request.addParam("mutoken", userInfoCache.getItem().getUser().getToken());
        }
    }

    //更多行情
    public static RequestParams getKLineRequestParam(final String threadName,String environmentCode,int commodityId,int pageSize,String baselinetype,String linetype){
        // Builds a K-line request from commodity, environment and two line-type selectors. This
        // overload adds no curPage or pageSize key, unlike the eight-argument overload below.
        String requestUrl = combineRequestUrl(KLINE_DOMAIN);
        // Every builder constructs its RequestParams with this same second argument 0 and returns
        // the object unsent, so executing it is left to the caller.
        RequestParams request=new RequestParams(requestUrl,0);
        // The caller's threadName is stored as the request tag. Every builder sets the tag before
        // adding any field.
        request.setTag(threadName);
        // Device fields go in before the endpoint fields here. The agent builders that call
        // addUserParams first still add the same keys, only in a different order.
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        request.addParam("period",pageSize);
        request.addParam("baselinetype",baselinetype);
        request.addParam("linetype",linetype);
        return request;
    }
    //更多行情
    public static RequestParams getKLineRequestParam(final String threadName,String environmentCode,int commodityId,int period,int pageSize,int curPage,String baselinetype,String linetype){
        String requestUrl = combineRequestUrl(KLINE_DOMAIN);
        RequestParams request=new RequestParams(requestUrl,0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        request.addParam("period",period);
        request.addParam("pageSize",pageSize);
        request.addParam("curPage",curPage);
        request.addParam("baselinetype",baselinetype);
        request.addParam("linetype",linetype);
        return request;
    }

    /**
     * Time-sharing chart request keyed only by commodity and environment. It adds no session
     * fields and sets no cache timeout.
     */
    public static RequestParams getTLineRequestParam(final String threadName,String environmentCode,int commodityId){
        String requestUrl = combineRequestUrl(TLINE_DOMAIN);
        RequestParams request=new RequestParams(requestUrl,0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("commodityId",commodityId);
        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * Bank list filtered by bankId and cached with CACHE_TIMEOUT. It never calls addUserParams, so
     * it can be built before any login.
     */
    public static RequestParams getBankList(final String threadName,String environmentCode,String bankId){
        String requestUrl = combineRequestUrl(BANK_DOMAIN);
        RequestParams request=new RequestParams(requestUrl,0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("bankId",bankId);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * Queries the session user's record. muid and mutoken come only from addUserParams, so before
     * login the request carries environmentCode and device fields alone.
     */
    public static RequestParams queryUserInfo(final String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(QUERY_USER_INFO_DOMAIN);
        RequestParams request=new RequestParams(requestUrl,0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * Bank id list, cached with CACHE_TIMEOUT like getBankList but without a bankId filter.
     */
    public static RequestParams getBankCannelList(final String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(BANK_ID_DOMAIN);
        RequestParams request=new RequestParams(requestUrl,0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * getMore carries the caller's isFlush value unchanged. This three-argument form applies
     * CACHE_TIMEOUT and the four-argument overload below does not, so switching overloads also
     * changes caching.
     */
    public static RequestParams getUserInfo(final String threadName,String environmentCode,int isFlush){
        String requestUrl = combineRequestUrl(USER_INFO_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        request.addParam("getMore", isFlush);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * Adds getCurrentAmount to the same user-info fields and sets no cache timeout.
     */
    public static RequestParams getUserInfo(final String threadName,String environmentCode,int isFlush,int getCurrentAmount){
        String requestUrl = combineRequestUrl(USER_INFO_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        request.addParam("getMore", isFlush);
        request.addParam("getCurrentAmount", getCurrentAmount);
        return request;
    }

    /**
     * City list for one province code, passed through as given. Nothing is cached and no session
     * fields are sent.
     */
    public static RequestParams getCityList(final String threadName,String environmentCode,String provinceCode){
        String requestUrl = combineRequestUrl(CITY_LIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("provinceCode",provinceCode);
        return request;
    }

    /**
     * Commodity list with the caller's lastTime sent under the key t, cached with CACHE_TIMEOUT.
     * The deprecated getCommodityList with a long argument sends the same fields to the same path,
     * because COMMODITYLIST and COMMODITYLIST_DOMAIN hold identical strings.
     */
    public static RequestParams getCommodityListRequestParam(final String threadName,String environmentCode,long lastTime){
        String requestUrl = combineRequestUrl(COMMODITYLIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("t", lastTime);
        request.addParam("environmentCode",environmentCode);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * Uses the commodity-list path narrowed by an int commodityId. It sets no cache timeout,
     * unlike getCommodityListRequestParam.
     */
    public static RequestParams getCommodityInfoRequestParam(final String threadName,String environmentCode,int commodityId){
        String requestUrl = combineRequestUrl(COMMODITYLIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("commodityId",commodityId);
        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * Environment-only commodity-list request with no t, no commodityId and no cache timeout.
     */
    public static RequestParams getCommodityInfoRequestParam(final String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(COMMODITYLIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * Branch-bank search. page is an int and limit is a string, and both are forwarded unchanged
     * along with the bank and city codes.
     */
    public static RequestParams getBranchBank(final String threadName,String environmentCode,String bankCode,String bankName,String cityCode,int page,String limit){
        String requestUrl = combineRequestUrl(BRANCH_BANK_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("bankCode",bankCode);
        request.addParam("bankName",bankName);
        request.addParam("cityCode",cityCode);
        request.addParam("page",page);
        request.addParam("limit",limit);
        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * Takes muid and mutoken from the caller instead of using addUserParams. TextUtils.isEmpty is
     * true for null or zero-length text, so a missing id or token is sent as an empty string
     * rather than left out.
     */
    public static RequestParams getFirmInfo(final String threadName,String environmentCode,String muid,String mutoken){
        String requestUrl = combineRequestUrl(FIRMINFO_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("muid", TextUtils.isEmpty(muid)?"":muid);
        request.addParam("mutoken", TextUtils.isEmpty(mutoken)?"":mutoken);
        return request;
    }

    /**
     * Applies the same empty-string substitution for muid and mutoken as the four-argument form
     * and adds the caller's getMore value.
     */
    public static RequestParams getFirmInfo(final String threadName,String environmentCode,String muid,String mutoken, int getMore){
        String requestUrl = combineRequestUrl(FIRMINFO_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("muid", TextUtils.isEmpty(muid)?"":muid);
        request.addParam("mutoken", TextUtils.isEmpty(mutoken)?"":mutoken);
        request.addParam("environmentCode", environmentCode);
        request.addParam("getMore", getMore);
        return request;
    }

    /**
     * History positions for the session user. Identity comes only from addUserParams.
     */
    public static RequestParams getHistoryPostionList(final String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(HISTORYPOSTIONLIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * 已废弃,应使用 getCommodityListRequestParam 代替之
     *
     * @param threadName
     * @param environmentCode
     * @param lastTime
     * @return
     */
    @Deprecated
    public static RequestParams getCommodityList(final String threadName,String environmentCode,long lastTime){
        // Sends exactly what getCommodityListRequestParam sends, including the t field and
        // CACHE_TIMEOUT, to the same path.
        String requestUrl = combineRequestUrl(COMMODITYLIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("t", lastTime);
        request.addParam("environmentCode",environmentCode);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * 查询指定id号的产品
     *
     * @param threadName
     * @param environmentCode
     * @param commodityId
     * @return
     */
    public static RequestParams getCommodityList(final String threadName,String environmentCode,String commodityId){
        // Takes commodityId as a String and applies CACHE_TIMEOUT, unlike
        // getCommodityInfoRequestParam. Java picks this overload over the long one only when the
        // third argument is a String.
        String requestUrl = combineRequestUrl(COMMODITYLIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("commodityId", commodityId);
        request.addParam("environmentCode",environmentCode);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * Account opening with name, papercode and refCode plus session fields. CACHE_TIMEOUT is
     * applied here, as in updateAccount.
     */
    public static RequestParams openAccount(final String threadName,String name,String papercode,String refCode,String environmentCode){
        String requestUrl = combineRequestUrl(OPENACCOUNT_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("name",name);
        request.addParam("papercode",papercode);
        request.addParam("environmentCode",environmentCode);
        request.addParam("refCode",refCode);

        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * Sends the same fields as openAccount without refCode, to the update path, with
     * CACHE_TIMEOUT.
     */
    public static RequestParams updateAccount(final String threadName,String name,String papercode,String environmentCode){
        String requestUrl = combineRequestUrl(UPDATACCOUNT_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("name",name);
        request.addParam("papercode",papercode);
        request.addParam("environmentCode",environmentCode);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * Discovery list selected by type. It sends neither environmentCode nor session fields.
     */
    public static RequestParams getDiscoveryList(final String threadName,String type){
        String requestUrl = combineRequestUrl(DISCOVERY_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("type",type);
        return request;
    }

    /**
     * Quotation for a whole environment, cached with CACHE_TIMEOUT. QUOTATION_DOMAIN and
     * QUOTATIONLIST_DOMAIN hold the same path.
     */
    public static RequestParams getQuotation(final String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(QUOTATION_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);

        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("environmentCode",environmentCode);

        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }
    /**
     * Quotation for one commodityId. This overload sets no cache timeout, unlike the two-argument
     * form.
     */
    public static RequestParams getQuotation(final String threadName,String environmentCode,String commodityId){
        String requestUrl = combineRequestUrl(QUOTATION_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);

        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        return request;
    }

    /**
     * Market-price open order. Numeric inputs such as orderPrice and quantity arrive as strings
     * and are forwarded unchanged, with orderPrice sent under the lower-case key orderprice.
     * liveOrderId and extParameter are added on every call.
     */
    public static RequestParams getOpenMarketPricePosition(final String threadName,String environmentCode,String commodityId,String bsflag,
                                               String orderPrice,String quantity,String orderpoint,String liveOrderId,String extParameter){
        String requestUrl = combineRequestUrl(OPENMARKETPRICEPOSITION_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        request.addParam("bsflag",bsflag);
        request.addParam("orderprice",orderPrice);
        request.addParam("quantity",quantity);
        request.addParam("orderpoint",orderpoint);
        request.addParam("liveOrderId", liveOrderId);
        request.addParam("extParameter", extParameter);

        return request;
    }


    /**
     * Limit-price open order: the market-order fields plus stop-loss and stop-profit, sent as
     * stopLossPrice and stopProfitPrice. setLimitePriceClosePosition uses the keys stop_loss and
     * stop_profit, so the two builders are not interchangeable.
     */
    public static RequestParams getOpenLimitPricePosition(final String threadName,String environmentCode,String commodityId,String bsflag,
                                              String orderPrice,String quantity,String orderpoint,String stop_loss,String stop_profit,
                                              String liveOrderId,String extParameter){
        String requestUrl = combineRequestUrl(OPENLIMITPEICEPOSITION_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        request.addParam("bsflag",bsflag);
        request.addParam("orderprice",orderPrice);
        request.addParam("quantity",quantity);
        request.addParam("orderpoint",orderpoint);
        request.addParam("stopLossPrice",stop_loss);
        request.addParam("stopProfitPrice",stop_profit);
        request.addParam("liveOrderId", liveOrderId);
        request.addParam("extParameter", extParameter);
        return request;
    }

    /**
     * Today's positions across all commodities for the session user.
     */
    public static RequestParams getTodayPositionList(final String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(TODAYPOSITIONLIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);

        return request;
    }

    /**
     * Same request as the overload above, narrowed to one commodityId.
     */
    public static RequestParams getTodayPositionList(final String threadName,String environmentCode,String commodityId){
        String requestUrl = combineRequestUrl(TODAYPOSITIONLIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        return request;
    }

    /**
     * Market-price close with closemode forwarded as given. No holdid is sent;
     * getCloseMarketPricePositionSetId is the variant that names one holding.
     */
    public static RequestParams getCloseMarketPricePosition(final String threadName,String environmentCode,String commodityId,String bsflag,String orderPrice,String quantity,String orderpoint,String closemode){
        String requestUrl = combineRequestUrl(CLOSEMARKETPRICEPOSION_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        request.addParam("bsflag",bsflag);
        request.addParam("orderprice",orderPrice);
        request.addParam("quantity",quantity);
        request.addParam("orderpoint",orderpoint);
        request.addParam("closemode",closemode);
        return request;
    }

    /**
     * Same close request with holdid appended to target a single holding.
     */
    public static RequestParams getCloseMarketPricePositionSetId(final String threadName,String environmentCode,String commodityId,String bsflag,String orderPrice,String quantity,String orderpoint,String closemode,String holdid){
        String requestUrl = combineRequestUrl(CLOSEMARKETPRICEPOSION_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        request.addParam("bsflag",bsflag);
        request.addParam("orderprice",orderPrice);
        request.addParam("quantity",quantity);
        request.addParam("orderpoint",orderpoint);
        request.addParam("closemode",closemode);
        request.addParam("holdid",holdid);
        return request;
    }

    /***
     * 请求获得验证码数据
     *
     * @param threadName
     * @param phone
     * @param type
     * @return
     */
    public static RequestParams getGainAuthCode(final String threadName,String phone,String type){
        // SMS code request carrying only phone and type. It never calls addUserParams, so it can
        // be built before any login.
        String requestUrl = combineRequestUrl(GAIN_AUTH_CODE);
        RequestParams request = new RequestParams(requestUrl, 0);

        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("phone",phone);
        request.addParam("type",type);
        return request;
    }

    /***
     *客户登入
     *
     * @param threadName
     * @param phone
     * @param passwd
     * @return
     */
    public static RequestParams getLogin(final String threadName,String phone,String passwd){
        // Login needs no existing session, so only device fields, phone and passwd are added.
        String requestUrl = combineRequestUrl(LOGINUTILS);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("phone",phone);
        request.addParam("passwd",passwd);
        return request;
    }

    /***
     * 客户注册
     * @param threadName
     * @param phone
     * @param code
     * @param passwd
     * @param type
     * @return
     */
    public static RequestParams getRegisterPassword(final String threadName,String phone,String code,String passwd,String type){
        // Registration sends phone, SMS code, type and passwd without session fields.
        String requestUrl = combineRequestUrl(REGISTER_PASSWORD);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("phone",phone);
        request.addParam("code",code);
        request.addParam("type", type);
        request.addParam("passwd",passwd);
        return request;
    }

    /**
     * Notice list paged by page and limit, cached with CACHE_TIMEOUT, sent without session fields.
     */
    public static RequestParams getNoticeList(final String threadName,int page,int limit){
        String requestUrl = combineRequestUrl(NOTICE_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("page",page);
        request.addParam("limit",limit);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;

    }

    /**
     * Same notice path and caching as getNoticeList, with fromType sent under the key type.
     */
    public static RequestParams getListMessage(final String threadName, int page, int limit, int fromType) {
        String requestUrl = combineRequestUrl(NOTICE_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("page", page);
        request.addParam("limit", limit);
        request.addParam("type", fromType);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * 广告图
     *
     * @param threadName
     * @param page
     * @param limit
     * @return
     */
    public static RequestParams getBannerList(final String threadName,int page,int limit){
        // Banner list paged by page and limit. Session fields are attached only when addUserParams
        // finds a login.
        String requestUrl = combineRequestUrl(BANNER_LIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("page",page);
        request.addParam("limit",limit);
        return request;
    }

    /**
     * Banner list selected by type instead of paging.
     */
    public static RequestParams getBannerList(final String threadName, String type){
        String requestUrl = combineRequestUrl(BANNER_LIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("type",type);
        return request;
    }

    /**
     * 重置密码
     * @param threadName
     * @param phone
     * @param code
     * @param passwd
     * @return
     */
    public static RequestParams getAppResetPassword(final String threadName,String phone,String code,String passwd){
        // Password reset by phone, SMS code and new passwd, with no session fields.
        String requestUrl = combineRequestUrl(APP_RESET_PASSWORD);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("phone",phone);
        request.addParam("code",code);
        request.addParam("passwd",passwd);
        return request;
    }

    /**
     * 找回密码-修改密码
     */
    public static RequestParams getAppModifyPassword(final String threadName,String phone,String passwdOld,String passwd,String code,String muid,String mutoken){
        // Takes muid and mutoken from the caller rather than from UserInfoManager, so the
        // credentials sent can differ from the cached session.
        String requestUrl = combineRequestUrl(APP_MODIFY_PASSWORD);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("phone",phone);
        request.addParam("passwdOld",passwdOld);
        request.addParam("passwd",passwd);
        request.addParam("code",code);
        request.addParam("muid",muid);
        request.addParam("mutoken",mutoken);

        return request;
    }

    /**
     * 修改密码
     */
    public static RequestParams getFindModifyPassword(final String threadName,String muid,String mutoken,String oldpwd,String newpwd,String environmentCode){
        // Sends oldpwd and newpwd with caller-supplied credentials to the business-level
        // modifyPassword path, not the member-level APP_MODIFY_PASSWORD path.
        String requestUrl = combineRequestUrl(UPDATE_FIND_PASS);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("muid",muid);
        request.addParam("mutoken",mutoken);
        request.addParam("oldpwd",oldpwd);
        request.addParam("newpwd",newpwd);
        request.addParam("environmentCode",environmentCode);
        return request;
    }


    /**
     * Sets stop-loss and stop-profit on an existing position identified by commodityId and
     * positionNum, using the snake_case keys stop_loss and stop_profit.
     */
    public static RequestParams setLimitePriceClosePosition(final String threadName,String environmentCode,String commodityId,String positionNum,String stop_loss,String stop_profit){
        String requestUrl = combineRequestUrl(SETLIMITEPRICEPOSION_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        request.addParam("positionNum",positionNum);
        request.addParam("stop_loss",stop_loss);
        request.addParam("stop_profit",stop_profit);

        return request;
    }

    /**
     * Opens an account and signs it in one request, carrying identity, bank, address, SMS code and
     * refCode fields.
     */
    public static RequestParams getOpenAndSign(final String threadName,String environmentCode,String name,String papercode,
                                   String cellphone,String bankAccount,String bankName,String bankProvince,String bankId,
                                   String province,String city,String valCode,String refCode){
        String requestUrl = combineRequestUrl(OPENANDASIGN_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("name",name);
        request.addParam("papercode",papercode);
        request.addParam("cellphone",cellphone);
        request.addParam("bankAccount",bankAccount);
        request.addParam("bankName",bankName);
        request.addParam("bankProvince",bankProvince);
        request.addParam("bankId",bankId);
        request.addParam("province",province);
        request.addParam("city",city);
        request.addParam("valCode",valCode);
        request.addParam("refCode",refCode);
        return request;
    }

    /**
     * Identical to the overload above except that no refCode key is added.
     */
    public static RequestParams getOpenAndSign(final String threadName,String environmentCode,String name,String papercode,
                                   String cellphone,String bankAccount,String bankName,String bankProvince,String bankId,
                                   String province,String city,String valCode){
        String requestUrl = combineRequestUrl(OPENANDASIGN_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("name",name);
        request.addParam("papercode",papercode);
        request.addParam("cellphone",cellphone);
        request.addParam("bankAccount",bankAccount);
        request.addParam("bankName",bankName);
        request.addParam("bankProvince",bankProvince);
        request.addParam("bankId",bankId);
        request.addParam("province",province);
        request.addParam("city",city);
        request.addParam("valCode",valCode);
        return request;
    }
    /**
     * Signs the account to a bank. cellPhone is sent under the lower-case key cellphone, and
     * bankCode is sent alongside bankId.
     */
    public static RequestParams getAccountSign(final String threadName,String environmentCode,String cellPhone,String bankAccount,String bankCode,String bankName,String bankId,String province,String city,String valCode){
        String requestUrl = combineRequestUrl(SIGN_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("cellphone",cellPhone);
        request.addParam("bankAccount",bankAccount);
        request.addParam("bankName",bankName);
        request.addParam("bankId",bankId);
        request.addParam("bankCode",bankCode);
        request.addParam("province",province);
        request.addParam("city",city);
        request.addParam("valCode",valCode);
        return request;
    }

    /**
     * Update variant of getAccountSign that also sends bankBranchNum and bankBranch, to the update
     * path.
     */
    public static RequestParams getUptdateAccountSign(final String threadName,String environmentCode,String cellPhone,String bankAccount,String bankCode,String bankName,String bankId,String province,String city,String valCode,String bankBranchNum,String bankBranch){
        String requestUrl = combineRequestUrl(SIGN_UPDATE_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("cellphone",cellPhone);
        request.addParam("bankAccount",bankAccount);
        request.addParam("bankName",bankName);
        request.addParam("bankId",bankId);
        request.addParam("bankCode",bankCode);
        request.addParam("province",province);
        request.addParam("city",city);
        request.addParam("valCode",valCode);
        request.addParam("bankBranchNum",bankBranchNum);
        request.addParam("bankBranch",bankBranch);
        return request;
    }

    /**
     * Account sign notice list with session fields attached.
     */
    public static RequestParams getAccountInfoList(final String threadName){
        String requestUrl = combineRequestUrl(ACCOUNT_INFO_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        return request;
    }
    /**
     * Same path as getAccountInfoList but built without session fields.
     */
    public static RequestParams getAccountExchangeInfoList(final String threadName){
        String requestUrl = combineRequestUrl(ACCOUNT_INFO_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        return request;
    }

    /**
     * Shares NOTICE_DOMAIN with getNoticeList but sends environmentCode and session fields instead
     * of paging, and applies CACHE_TIMEOUT.
     */
    public static RequestParams getTurnOverBill(final String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(NOTICE_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);
        request.setCacheTimeout(CACHE_TIMEOUT);
        return request;
    }

    /**
     * Validation code for a phone. VALCODE_DOMAIN and FIND_DEAL_PASS_CODE hold the same path, so
     * getFindDealPassCode sends these same fields in a different order.
     */
    public static RequestParams getValCode(final String threadName,String environmentCode,String phone){
        String requestUrl = combineRequestUrl(VALCODE_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("phone",phone);
        return request;
    }

    /**
     * Trade history paged by startNum and reccnt. isDesc is fixed at 1, so the ordering cannot be
     * chosen through this builder.
     */
    public static RequestParams getHistoryTradeList(final String threadName,String environmentCode,String startNum,String reccnt){
        String requestUrl = combineRequestUrl(HISTORYTRADELIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("reccnt",reccnt);
        request.addParam("startNum",startNum);
        request.addParam("isDesc","1");
        return request;
    }

    /**
     * Order list with startNum and isDesc both fixed at 1, so only the first reccnt records can be
     * requested here.
     */
    public static RequestParams getTradeOrderList(final String threadName,String environmentCode,String reccnt){
        String requestUrl = combineRequestUrl(TRADEORDERLIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("reccnt",reccnt);
        request.addParam("startNum","1");
        request.addParam("isDesc","1");
        return request;
    }

    /**
     * Cancels one pending limit-price open order identified by orderno.
     */
    public static RequestParams cancelLimitPriceOpenPosition(final String threadName,String environmentCode,String orderno){
        String requestUrl = combineRequestUrl(CANCELLIMITPRICEOPENPOSITION_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("orderno",orderno);
        return request;
    }

    /***
     *
     * @param bankId 转账用的bankId
     * @return
     */
    public static RequestParams transferMoney(final String threadName,String environmentCode,String type,String password,String bankId,String amount,String activity,String extParameter){
        // Transfer request: type, password, bankId, amount, activity and extParameter all arrive
        // as strings and are forwarded unchanged along with session fields.
        String requestUrl = combineRequestUrl(TRANSFERMONEY_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("type",type);
        request.addParam("password",password);
        request.addParam("bankId",bankId);
        request.addParam("amount",amount);
        request.addParam("activity",activity);
        request.addParam("extParameter",extParameter);
        return request;
    }

    /**
     * Transfer history from startTime, paged by startNum, in the caller's isDesc ordering.
     */
    public static RequestParams getTransferHistoryList(final String threadName,String environmentCode,String startTime,String startNum,String isDesc){
        String requestUrl = combineRequestUrl(TRANSFERHISTORYLIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("startTime",startTime);
        request.addParam("startNum",startNum);
        request.addParam("isDesc",isDesc);
        return request;
    }
    /**
     * Adds no session fields. Phone and environmentCode are the only fields beyond the device
     * fields.
     */
    public static RequestParams getFindDealPassCode(final String threadName,String phone,String environmentCode) {
        String requestUrl = combineRequestUrl(FIND_DEAL_PASS_CODE);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("phone", phone);
        request.addParam("environmentCode",environmentCode);
        return request;
    }
    /**
     * Resets the transaction password with caller-supplied credentials. papercode is sent under
     * the camel-case key paperCode, whereas the account builders use papercode.
     */
    public static RequestParams getFindDealPass(final String threadName,String muid,String mutoken,String customerName,String papercode,String cellphone,String valCode,String password,String environmentCode) {
        String requestUrl = combineRequestUrl(FIND_DEAL_PASS);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("muid", muid);
        request.addParam("mutoken",mutoken);
        request.addParam("customerName",customerName);
        request.addParam("paperCode",papercode);
        request.addParam("cellphone",cellphone);
        request.addParam("valCode",valCode);
        request.addParam("password", password);
        request.addParam("environmentCode", environmentCode);

        return request;
    }
    /**
     * Same request as getTransferHistoryList without the startTime key.
     */
    public static RequestParams getTransferHistoryListAll(final String threadName,String environmentCode,String startNum,String isDesc){
        String requestUrl = combineRequestUrl(TRANSFERHISTORYLIST_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("startNum",startNum);
        request.addParam("isDesc",isDesc);
        return request;
    }


    /**
     * Cancels a pending stop order on one position identified by commodityId and positionNum, with
     * type forwarded unchanged.
     */
    public static RequestParams cancelLimitPriceClosePosition(final String threadName,String environmentCode,String commodityId,String positionNum,String type){
        String requestUrl = combineRequestUrl(CANCELLIMITPRICECLOSEPOSITION_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("commodityId",commodityId);
        request.addParam("positionNum",positionNum);
        request.addParam("type",type);
        return request;
    }

    /**
     * Withholding validation code for the session user. Only environmentCode is added beyond the
     * standard fields.
     */
    public static RequestParams sendHoldValCode(final String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(SENDHOLDVALCODE_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /***
     *
     * @param phoneValCode 验证码。
     * @return
     */
    public static RequestParams openWithhold(final String threadName,String environmentCode,String phoneValCode){
        // phoneValCode is sent under the key valCode.
        String requestUrl = combineRequestUrl(OPENWITHHOLD_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("valCode",phoneValCode);
        return request;
    }

    /***
     *
     * @param phone 账户电话。
     *
     * @return
     *
     */
    public static RequestParams moneyValCode(final String threadName,String environmentCode,String phone){

        // Sends the session user and phone to the business-level money validation path, not the
        // member-level VALCODE_DOMAIN.
        String requestUrl = combineRequestUrl(MONEYVALCODE_DOMAIN);

        RequestParams request = new RequestParams(requestUrl, 0);

        request.setTag(threadName);

        addBaseParams(request);

        addUserParams(request);

        request.addParam("environmentCode",environmentCode);

        request.addParam("phone",phone);

        return request;

    }

    /***
     *
     * @param phone 账户电话。
     * @param phoneValCode 验证码
     * @param type 金额
     * @return
     */
    public static RequestParams moneyQuickWithhold(final String threadName,String environmentCode,String phone,String phoneValCode,String type,String activity,String exParameter){
        // phoneValCode is sent as smsCode and the caller's type as amount. activity and
        // extParameter follow as in transferMoney.
        String requestUrl = combineRequestUrl(MONEYQUICKWITHHODLE_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("phone",phone);
        request.addParam("smsCode",phoneValCode);
        request.addParam("amount",type);
        request.addParam("activity",activity);
        request.addParam("extParameter",exParameter);

        return request;
    }

    /**
     * Checks phone and passwd without session fields.
     */
    public static RequestParams appCheck(String threadName, String phone, String passwd) {
        String requestUrl = combineRequestUrl(APPCHECK_DOMAIN);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("passwd", passwd);
        request.addParam("phone",phone);
        return request;
    }
    /**
     * Upload token request with caller-supplied credentials and type. It does not use
     * addUserParams.
     */
    public static RequestParams upTokenAndKeys(String threadName,String muid,String mutoken,String type){
        String requestUrl = combineRequestUrl(UPTOKEN_KEYS);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("muid", muid);
        request.addParam("mutoken",mutoken);
        request.addParam("type",type);
        return request;
    }

    /**
     * Profile update with caller-supplied credentials. The name and value arguments are sent as a
     * pair under those same keys.
     */
    public static RequestParams updateUserName(String threadName,String muid,String mutoken,String name,String value){
        String requestUrl = combineRequestUrl(UPDATE_USER_NAME);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("muid", muid);
        request.addParam("mutoken",mutoken);
        request.addParam("name",name);
        request.addParam("value",value);
        return request;
    }

    /**
     * Feedback with caller-supplied credentials, contact phone and content.
     */
    public static RequestParams newsFeedBack(String threadName,String muid,String mutoken,String phone,String content){
        String requestUrl = combineRequestUrl(NEWS_FEED_BACK);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("muid", muid);
        request.addParam("mutoken",mutoken);
        request.addParam("phone",phone);
        request.addParam("content",content);
        return request;
    }

    /**
     * Start-image request. Session fields are attached when a login exists.
     */
    public static  RequestParams  splashIcon(String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(SPLASH_ICON);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        return request;
    }

    /**
     * Province list for an environment, without session fields.
     */
    public static RequestParams getProvinceList(String threadName,String environmentCode) {
        String requestUrl = combineRequestUrl(PROVINCE_LIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * Today's trades for the session user.
     */
    public static RequestParams getTodayTradeList(String threadName,String environmentCode) {
        String requestUrl = combineRequestUrl(TODAYTRADELIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * System messages paged by page and limit plus type, with caller-supplied muid and mutoken
     * instead of addUserParams.
     */
    public static RequestParams getSystemMessageList(String threadName,String muid,String mutoken,int page,int limit,int type) {
        String requestUrl = combineRequestUrl(SYSTEM_MESSAGE_LIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("muid", muid);
        request.addParam("mutoken",mutoken);

        request.addParam("page",page);
        request.addParam("limit",limit);
        request.addParam("type",type);

        return request;
    }

    /**
     * Session user's activities paged by page and limit.
     */
    public static RequestParams getEventList(String threadName,String environmentCode,int page,int limit){
        String requestUrl = combineRequestUrl(MY_EVENT_LIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        request.addParam("page",page);
        request.addParam("limit",limit);
        return request;
    }

    /**
     * Saves one messageid with caller-supplied credentials.
     */
    public static RequestParams getSaveSystemMessage(String threadName,String muid,String mutoken,int messageid) {
        String requestUrl = combineRequestUrl(SAVE_SYSTEM_MESSAGE);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("muid", muid);
        request.addParam("mutoken",mutoken);

        request.addParam("messageid",messageid);

        return request;
    }

    /**
     * Account summary for the session user.
     */
    public static RequestParams getMyAccountInfo(String threadName,String environmentCode) {
        String requestUrl = combineRequestUrl(GETMYACCOUNT);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        return request;
    }

    /**
     * Share links for the environment, with session fields when logged in.
     */
    public static RequestParams getLinks(String threadName,String environmentCode) {
        String requestUrl = combineRequestUrl(GETLINKS);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        return request;
    }


    /**
     * Live orders for one teamid. vr is fixed at the double 0.1 here, whereas getLiveTeamlist and
     * getLiveAuth take vr from the caller as a string.
     */
    public static RequestParams getLiveOrder(String threadName,String environmentCode,int teamid,int reqtype,int pagesize, int msgid) {
        String requestUrl = combineRequestUrl(LIVE_ORDER);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);

        request.addParam("teamid",teamid);
        request.addParam("vr",0.1);
        request.addParam("reqtype",reqtype);
        request.addParam("pagesize",pagesize);
        request.addParam("msgid", msgid);
        return request;
    }

    /**
     * Live room list with the caller's vr string.
     */
    public static RequestParams getLiveTeamlist(String threadName,String environmentCode,String vr) {
        String requestUrl = combineRequestUrl(LIVE_TEAMLIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        request.addParam("vr",vr);
        return request;
    }

    /**
     * Same field set as getLiveOrder, including the fixed vr of 0.1, sent to the interaction path.
     */
    public static RequestParams getLiveInteractionList(String threadName,String environmentCode,int teamid,int reqtype,int pagesize, int msgid) {
        String requestUrl = combineRequestUrl(LIVE_INTERACTION);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        request.addParam("teamid",teamid);
        request.addParam("vr",0.1);
        request.addParam("reqtype",reqtype);
        request.addParam("pagesize",pagesize);
        request.addParam("msgid", msgid);
        return request;
    }

    /**
     * Extends the getLiveOrder fields with messagetype, interactionid, orderid, pointid and
     * viewtype, all ints forwarded unchanged.
     */
    public static RequestParams getLivePointList(String threadName,String environmentCode,int teamid,int reqtype,int pagesize, int msgid,int messagetype,int interactionid,int orderid,int pointid,int viewtype) {
        String requestUrl = combineRequestUrl(LIVE_POINT);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        request.addParam("teamid",teamid);
        request.addParam("vr",0.1);
        request.addParam("reqtype",reqtype);
        request.addParam("pagesize",pagesize);
        request.addParam("msgid",msgid);
        request.addParam("messagetype",messagetype);
        request.addParam("interactionid",interactionid);
        request.addParam("orderid",orderid);
        request.addParam("pointid",pointid);
        request.addParam("viewtype",viewtype);
        return request;
    }

    /**
     * Hot activity list paged by page and limit, without environmentCode.
     */
    public static RequestParams getHotActivityList(String threadName,int page,int limit) {
        String requestUrl = combineRequestUrl(HOTACTIVITYLIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("page",page);
        request.addParam("limit",limit);

        return request;
    }

    /**
     * Argument names differ from the keys sent. custype goes out as type, testtype as sendType,
     * type as messageType and message as content; teamid and parentid become teamId and parentId.
     * Callers must pass values in the declared order.
     */
    public static RequestParams getLiveInteractionreq(String threadName,String environmentCode,String custype,String testtype,String type,String message,String teamid,String parentid,String vr) {
        String requestUrl = combineRequestUrl(LIVE_INTERACTIONREQ);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("type",custype);
        request.addParam("sendType",testtype);
        request.addParam("messageType",type);
        request.addParam("content",message);
        request.addParam("teamId",teamid);
        request.addParam("parentId",parentid);
        request.addParam("vr",vr);

        return request;
    }

    /**
     * Visitor info taking both a temporary id and token pair and muid and mutoken from the caller.
     * It never calls addUserParams.
     */
    public static RequestParams getActiveUserInfo(String threadName,String environmentCode,String id,String tempid,String temptoken,String teamid,String muid,String mutoken) {
        String requestUrl = combineRequestUrl(GET_ACTIVE_USERINFO);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("id",id);
        request.addParam("tempid",tempid);
        request.addParam("temptoken",temptoken);
        request.addParam("teamid",teamid);
        request.addParam("muid",muid);
        request.addParam("mutoken",mutoken);

        return request;
    }

    /**
     * Reward amount for the session user.
     */
    public static RequestParams getRegAction(String threadName,String environmentCode){
        String requestUrl = combineRequestUrl(GET_REG_ACTION);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * Reward history paged by page and limit.
     */
    public static RequestParams getRewardHistory(String threadName,String environmentCode,int page,int limit) {
        String requestUrl = combineRequestUrl(GET_REWARD_HISTORY);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("page",page);
        request.addParam("limit",limit);

        return request;
    }
    /**
     * Upgrade check with the caller's version_code, built without session fields.
     */
    public static RequestParams getUpdate(final String threadName,String environmentCode,int version_code) {
        String requestUrl = combineRequestUrl(GET_UPDATE);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("version_code",version_code);

        return request;

}
    /**
     * Trade percentage in the caller's outputFormat, without session fields.
     */
    public static RequestParams getSupporePercent(String threadName, String environmentCode, String outputFormat) {
        String requestUrl = combineRequestUrl(GET_TRADE_PERCENT);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        request.addParam("outputFormat",outputFormat);
        return request;

    }
    /**
     * App settings for an environment, without session fields.
     */
    public static RequestParams getAPPSetting(String threadName, String environmentCode) {
        String requestUrl = combineRequestUrl(GET_APP_SETTING);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        request.addParam("environmentCode",environmentCode);
        return request;

    }

    /**
     * Live permission check for the teamIds passed as one string, with the caller's vr.
     */
    public static RequestParams getLiveAuth(String threadName, String environmentCode, String teamIds, String vr){
        String requestUrl = combineRequestUrl(AUTH);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);
        request.addParam("teamIds", teamIds);
        request.addParam("vr", vr);
        return request;
    }

    /**
     * Finance calendar for the environment, with session fields when logged in.
     */
    public static RequestParams getFinanceCalendar(String threadName, String environmentCode) {
        String requestUrl = combineRequestUrl(GET_FINANCE_CALENDAR);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);

        return request;
    }

    /**
     * Agent application with customerName, phone and SMS code.
     */
    public static RequestParams getApplyAgent(String threadName, String environmentCode, String customerName, String phone, String valCode) {
        String requestUrl = combineRequestUrl(APPLY_AGENT);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("customerName",customerName);
        request.addParam("phone",phone);
        request.addParam("valCode",valCode);
        return request;
    }

    /**
     * addUserParams runs before addBaseParams here, which changes only the order in which the same
     * fields are added.
     */
    public static RequestParams getAgentInfo(String threadName, String environmentCode) {
        String requestUrl = combineRequestUrl(GET_AGENT_INFO);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addUserParams(request);
        addBaseParams(request);

        request.addParam("environmentCode",environmentCode);
        return request;
    }

    /**
     * Customer list paged with pagesize and pageno, sent under the camel-case keys pageSize and
     * pageNo.
     */
    public static RequestParams getCusInfoList(String threadName, String environmentCode, int pagesize, int pageno) {

        String requestUrl = combineRequestUrl(GET_CUSINFO_LIT);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("pageSize",pagesize);
        request.addParam("pageNo",pageno);

        return request;
    }

    /**
     * Uses the same paging keys as getCusInfoList. User fields are added first, as in
     * getAgentInfo.
     */
    public static RequestParams getCusTradeList(String threadName, String environmentCode, int pagesize, int pageno) {
        String requestUrl = combineRequestUrl(GET_CUS_TRADE_LIST);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addUserParams(request);
        addBaseParams(request);

        request.addParam("environmentCode",environmentCode);
        request.addParam("pageSize",pagesize);
        request.addParam("pageNo",pageno);

        return request;
    }

    /**
     * Withdrawal data for the agent session, with user fields added before device fields.
     */
    public static RequestParams getOutMoney(String threadName, String environmentCode) {
        String requestUrl = combineRequestUrl(GET_OUT_MONEY);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addUserParams(request);
        addBaseParams(request);

        request.addParam("environmentCode",environmentCode);


        return request;

    }

    /**
     * Non-farm data for the environment, with session fields when logged in.
     */
    public static RequestParams getNonfarmInfo(String threadName, String environmentCode){
        String requestUrl = combineRequestUrl(GET_NONFARM_INFO);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);

        return request;
    }

    /**
     * Same fields as getNonfarmInfo, sent to the all-records path.
     */
    public static RequestParams getAllNonfarmInfo(String threadName, String environmentCode){
        String requestUrl = combineRequestUrl(GET_ALL_NOFARM_INFO);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode",environmentCode);

        return request;
    }
    /**
     * Available funds for the session user.
     */
    public static RequestParams getMarketfundsinfo(String threadName, String environmentCode) {
        String requestUrl = combineRequestUrl(GET_MARKET_FUNDSINFO);
        RequestParams request = new RequestParams(requestUrl, 0);
        request.setTag(threadName);
        addBaseParams(request);
        addUserParams(request);
        request.addParam("environmentCode", environmentCode);

        return request;

    }
}
