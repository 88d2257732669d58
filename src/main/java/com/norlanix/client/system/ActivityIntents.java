/*
 * Builds the Intents the app uses to move between screens; callers get a ready Intent and start it
 * themselves. Most methods target a page class directly and attach arguments as extras under the
 * key constants declared at the top. The receiving page must read each extra with the same
 * constant and a getter of matching type. A few methods build implicit intents that the system
 * resolves instead: dialling, camera capture, image picking, cropping, email and the inner-message
 * action. The class holds no state, and each call returns a new Intent.
 */
package com.norlanix.client.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.module.discovery.BigImageActivity;
import com.norlanix.client.module.discovery.LiveActivity;
import com.norlanix.client.module.discovery.UserQuestionActivity;
import com.norlanix.client.module.homepage.AccountDetailActivity;
import com.norlanix.client.module.homepage.CommodityDetailActivity;
import com.norlanix.client.module.homepage.ListMessageActivity;
import com.norlanix.client.module.homepage.QuotationFullScreenActivity;
import com.norlanix.client.module.profile.AboutPrepActivity;
import com.norlanix.client.module.profile.AgencyHomePageActivity;
import com.norlanix.client.module.profile.AlterGesturePasswordActivity;
import com.norlanix.client.module.profile.AlterUserPasswordActivity;
import com.norlanix.client.module.profile.ApplyAgencyActivity;
import com.norlanix.client.module.profile.BonusDetailActivity;
import com.norlanix.client.module.profile.BourseAccountActivity;
import com.norlanix.client.module.profile.BrokerActivity;
import com.norlanix.client.module.profile.ChangeTradePasswordActivity;
import com.norlanix.client.module.profile.ClientDetailsActivity;
import com.norlanix.client.module.profile.EarningsActivity;
import com.norlanix.client.module.profile.ExchageNewsActivity;
import com.norlanix.client.module.profile.ExitGesturePasswordActivity;
import com.norlanix.client.module.profile.FindDealPassActivity;
import com.norlanix.client.module.profile.HelpCenterActivity;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.module.profile.MyAccountActivity;
import com.norlanix.client.module.profile.MyEventActivity;
import com.norlanix.client.module.profile.NewsListActivity;
import com.norlanix.client.module.profile.OpinionFeedbackActivity;
import com.norlanix.client.module.profile.RedPacketActivity;
import com.norlanix.client.module.profile.RegisterActivity;
import com.norlanix.client.module.profile.RegisterSuccessActivity;
import com.norlanix.client.module.profile.SetGesturePasswordActivity;
import com.norlanix.client.module.profile.SetPasswordActivity;
import com.norlanix.client.module.profile.UpdateUserNameActivity;
import com.norlanix.client.module.profile.UserPassFindActivity;
import com.norlanix.client.module.trade.BankListActivity;
import com.norlanix.client.module.trade.BillActivity;
import com.norlanix.client.module.trade.BranchBankActivity;
import com.norlanix.client.module.trade.CityCodeActivity;
import com.norlanix.client.module.trade.CompleteActivity;
import com.norlanix.client.module.trade.FixCompleteActivity;
import com.norlanix.client.module.trade.HistoryPositionTradeActivity;
import com.norlanix.client.module.trade.LimitActivity;
import com.norlanix.client.module.trade.OpenAccountActivity;
import com.norlanix.client.module.trade.OpenAccountFixActivity;
import com.norlanix.client.module.trade.OpenAccountSuccessActivity;
import com.norlanix.client.module.trade.OverbookingActivity;
import com.norlanix.client.module.trade.PositionDetailActivity;
import com.norlanix.client.module.trade.ProvinceActivity;
import com.norlanix.client.module.trade.SignActivity;
import com.norlanix.client.module.trade.SignFixActivity;
import com.norlanix.client.module.trade.SignSuccessActivity;
import com.norlanix.client.module.trade.TestIsActivityUserActivity;
import com.norlanix.client.module.trade.TodayPositionTradeActivity;
import com.norlanix.client.module.trade.TransAccountActivity;
import com.norlanix.client.module.trade.TransOutExplainActivity;
import com.norlanix.client.service.TimingGettingDataService;
import com.norlanix.client.ui.MainActivity;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.welcome.SplashActivity;
import com.norlanix.client.welcome.WelcomeActivity;

/**
 * 集中管理页面跳转,统一提供本App用到的所有跳转方式
 */
public class ActivityIntents {

    /* =============================================== Intent keys */
    public static final String UPDATE_USERNAME = "UPDATE_USERNAME";
    /**
     * Only the string value travels in the extras, and for several keys it differs from the field
     * name, so readers must use these constants rather than retyping a key.
     */
    public static final String PROVINCE_CODE = "PROVINCECODE";
    public static final String NAME = "NAME";
    public static final String IS_NEED_NAV = "ISNEEDNAV";
    public static final String LAUNCH_DATA = "LAUNCH_DATA";
    /**
     * TEAM_LIST carries an int in liveIntent, while TEAM_LIST_LIVE carries a team entity object in
     * userQuestionIntent, so each must be read with its own getter.
     */
    public static final String TEAM_LIST ="TEAMLIST";
    public static final String TEAM_ID ="TEAM_ID";
    public static final String TEAM_LIST_LIVE ="TEAM_LIST_LIVE";
    public static final String IMAGE_URL ="IMAGE_URL";
    public static final String POSITION ="POSITION";
    public static final String PROFIT ="PROFIT";
    public static final String LOSS ="LOSS";
    public static final String NUMBER ="NUMBER";
    public static final String PRICE ="PRICE";
    /**
     * The LIVE_* keys are set only by the live variants of the overbooking and transfer builders.
     * A page opened from a plain variant finds them absent and gets the getter's default value.
     */
    public static final String LIVE_TRADE_TYPE ="LIVE_TRADE_TYPE";
    public static final String LIVE_ORDER_ID ="LIVE_ORDER_ID";
    public static final String LIVE_TEAM_ID ="LIVE_TEAM_ID";
    public static final String LIVE_TRADE_ROUTE ="LIVE_TRADE_ROUTE";
    public static final String SPLASH_IMAGE_URL ="SPLASH_IMAGE_URL";
    public static final String TRADE_ROUTE = "TRADE_ROUTE";
    public static final String ACCOUNT_FROM = "ACCOUNT_FROM";
    public static final String SIGN_FROM = "SIGN_FROM";
    public static final String LIVE_PAGE = "LIVE_PAGE";

    /**
     * Used together by innerMsgIntent: the action string is what receivers filter on, and the key
     * holds the message entity.
     */
    public static final String KEY_INNER_MSG = "KEY_INNER_MSG";
    public static final String INNER_MSG_ACTION = "com.norlanix.client.innermsg";

    // WEBVIEW
    public static final String TITLE_KEY = "TITLE"; // WebView Intent title_key
    /**
     * TITLE_KEY is also reused outside the web page: quotationFullScreenIntent stores a type
     * string under it, and the overbooking builders store the commodity name there.
     */
    public static final String TEXT_KEY = "TEXT";

    // share
    public static final String IMGURL_KEY = "IMGURL";// 分享显示的图片
    public static final String SHARE_TITLE_KEY = "SHARETITLE";// 分享显示的标题
    /**
     * IMAGE_FLAG_KEY holds a boolean set by shareWebViewIntent, so it must be read with
     * getBooleanExtra.
     */
    public static final String IMAGE_FLAG_KEY = "IMAGEFLAG";
    public static final String BOOLEAN_KEY = "BOOLEAN";

    /**
     * COMMODITY_ID_KEY holds an int in quotationFullScreenIntent, whereas PARAMS_COMMITYID_KEY
     * holds the commodity id as a String in the overbooking builders; the two are not
     * interchangeable.
     */
    public static final String COMMODITY_ID_KEY = "COMMODITY_ID";// 商品ID
    public static final String PARAMS_USERNAME_KEY = "PARAMS_USERNAME";// 登录参数
    public static final String PARAMS_URL_KEY = "PARAMS_URL";// WEBVIEW参数
    public static final String PARAMS_PHONE_KEY = "PARAMS_PHONE";// 电话参数
    public static final String PARAMS_CODE_KEY = "PARAMS_CODE";// 验证码参数
    public static final String PARAMS_ENUM_KEY = "PARAMS_ENUM";// 跳转类型参数
    public static final String PARAMS_COMMODITY_MODEL_KEY = "PARAMS_COMMODITY_MODEL";// 品种实体参数
    public static final String PARAMS_COMMITYID_KEY = "PARAMS_COMMITYID";// 品种id参数
    public static final String PARAMS_FROM_KEY = "PARAMS_FROM";// 来源参数
    public static final String PAPER_CODE_KEY = "PAPERCODE";// 股票代码
    public static final String INVITE_CODE_KEY = "INVATECODE";//推广码
    public static final String BANK_ID_KEY = "BANKID";//开户行id
    public static final String BANK_NAME_KEY = "BANKNAME";//开户行name
    public static final String CITY_CODE_KEY = "CITYCODE";//城市代码
    /**
     * billIntent stores its origin string under TYPE_KEY.
     */
    public static final String TYPE_KEY = "TYPE";
    /**
     * COMMODIFY_ID_KEY and TRAD_TYPE_KEY are filled by both position-trade builders; only the
     * history builder also sets H_ID_KEY.
     */
    public static final String COMMODIFY_ID_KEY = "COMMODIFYID";
    public static final String TRAD_TYPE_KEY = "TRADTYPE";
    public static final String H_ID_KEY = "H_ID";
    public static final String CITY_DATA_MODEL_KEY = "CITYDATAMODEL";
    public static final String IS_ACTIVE_KEY = "ISACTIVE";
    //=============================================== Integer keys
    public static final Integer INT_ONE = 1;
    /**
     * These are boxed Integer constants, so comparing two Integer objects needs equals rather than
     * ==; passing one where an int is expected unboxes it.
     */
    public static final Integer INT_TWO = 2;
    public static final Integer INT_THREE = 3;

    /* =============================================== Activity Intents */

    /**
     * 商品详情展开页
     *
     * @param context
     */
    public static Intent commodityDetailIntent(Context context, CommodityAndQuotationListModel.ItemEntity params) {
        Intent i = new Intent();
        // The entity must be Serializable or Parcelable for one of putExtra's overloads to accept
        // it.
        i.putExtra(PARAMS_COMMODITY_MODEL_KEY, params);
        i.setClass(context, CommodityDetailActivity.class);
        return i;
    }

    /**
     * 个人中心展开页
     *
     * @param context
     */
    public static Intent accountDetailIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, AccountDetailActivity.class);
        return i;
    }

    /**
     * 跳转至正常网页页面
     *
     * @param context
     */
    public static Intent webViewIntent(Context context, String title, String url, String text) {
        Intent i = new Intent();
        // A null title, url or text is stored as a null extra, and the web page then reads null
        // for that key.
        i.putExtra(TITLE_KEY, title);
        i.putExtra(PARAMS_URL_KEY, url);
        i.putExtra(TEXT_KEY, text);
        i.setClass(context, WebViewActivity.class);
        return i;
    }

    /**
     * 跳转至正常网页页面
     *
     * @param context
     */
    public static Intent shareWebViewIntent(Context context, String title, String url, String text, String imgUrl, String shareTitle, boolean isImage) {
        // Carries the same three extras as webViewIntent, plus the share image URL, share title
        // and image flag, all for the same WebViewActivity.
        Intent i = new Intent();
        i.putExtra(TITLE_KEY, title);
        i.putExtra(PARAMS_URL_KEY, url);
        i.putExtra(TEXT_KEY, text);
        i.putExtra(IMGURL_KEY, imgUrl);
        i.putExtra(SHARE_TITLE_KEY, shareTitle);
        i.putExtra(IMAGE_FLAG_KEY, isImage);
        i.setClass(context, WebViewActivity.class);
        return i;
    }

    /*=========================== Start: 行情 =================================*/

    /**
     * 全屏行情页
     *
     * @param context
     */
    public static Intent quotationFullScreenIntent(Context context, int commodityId, String type) {
        Intent i = new Intent();
        // commodityId is stored as an int, so QuotationFullScreenActivity must use getIntExtra;
        // the type string goes under TITLE_KEY.
        i.putExtra(COMMODITY_ID_KEY, commodityId);
        i.putExtra(TITLE_KEY, type);
        i.setClass(context, QuotationFullScreenActivity.class);
        return i;
    }

    /*=========================== Start: 开户,签约,登录+PreOpen =================================*/
    /**
     * 登录
     *
     * @param context
     */
    public static Intent loginIntent(Context context, String type) {
        Intent i = new Intent();
        // type is carried under PARAMS_ENUM_KEY; plainLoginIntent opens the same page without this
        // extra.
        i.putExtra(PARAMS_ENUM_KEY, type);
        i.setClass(context, LoginActivity.class);
        return i;
    }

    /**
     * 电话
     */
    public static Intent dialPhoneIntent() {
        // ACTION_DIAL only pre-fills the dialler with the fixed number. The user still places the
        // call, so no call permission is required.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "10086"));
    }

    /**
     * 开户
     *
     * @param context
     */
    public static Intent openAccountIntent(Context context) {
        // The constructor form sets the target component just as setClass does elsewhere; no
        // extras are attached.
        return new Intent(context, OpenAccountActivity.class);
    }

    /**
     * 开户信息补充(老用户)
     *
     * @param context
     */
    public static Intent openAccountFixIntent(Context context) {
        return new Intent(context, OpenAccountFixActivity.class);
    }

    /**
     * 签约
     *
     * @param context
     */
    public static Intent signIntent(Context context) {
        return new Intent(context, SignActivity.class);
    }
    /**
     * 城市选择
     */
    public static Intent cityCodeIntent(Context context,String bankid,String bankName,String bankProvince) {
        // Uses the same bank id and name keys as provinceIntent and branchBankIntent, so a chosen
        // bank passes through the province, city and branch pages under one set of keys; the
        // province goes under PROVINCE_CODE.
        Intent intent = new Intent(context, CityCodeActivity.class);
        intent.putExtra(BANK_ID_KEY, bankid);
        intent.putExtra(BANK_NAME_KEY, bankName);
        intent.putExtra(PROVINCE_CODE, bankProvince);
        return intent;
    }
    /**
     * 省选择
     */
    public static Intent provinceIntent(Context context,String bankid,String bankName) {
        Intent intent = new Intent(context, ProvinceActivity.class);
        intent.putExtra(BANK_ID_KEY, bankid);
        intent.putExtra(BANK_NAME_KEY, bankName);
        return intent;
    }
    /*分行*/
    public static Intent branchBankIntent(Context context,String bankid,String bankName,String cityNname) {
        Intent intent = new Intent(context, BranchBankActivity.class);
        intent.putExtra(BANK_ID_KEY, bankid);
        intent.putExtra(BANK_NAME_KEY, bankName);
        // The city argument is stored under CITY_CODE_KEY; the province code is not passed on to
        // the branch page.
        intent.putExtra(CITY_CODE_KEY, cityNname);
        return intent;
    }

    /**
     * 现货交易
     *
     * @param context
     */
    public static Intent overbookingIntent(Context context, String name, String commodityId) {
        Intent intent = new Intent(context, OverbookingActivity.class);
        // commodityId travels as a String under PARAMS_COMMITYID_KEY and the name under TITLE_KEY.
        // Both live variants below keep these two keys, so OverbookingActivity reads them the same
        // way in every case.
        intent.putExtra(PARAMS_COMMITYID_KEY, commodityId);
        intent.putExtra(TITLE_KEY, name);
        return intent;
    }

    /**
     * 直播补单
     */

    public static Intent liveOverbookingIntent(Context context, String name, String commodityId, int tradeId, String TradeRoute) {
        Intent i = new Intent(context, OverbookingActivity.class);
        i.putExtra(PARAMS_COMMITYID_KEY, commodityId);
        i.putExtra(TITLE_KEY, name);
        // tradeId is stored as an int under LIVE_TEAM_ID, and the route string under
        // LIVE_TRADE_ROUTE.
        i.putExtra(LIVE_TEAM_ID, tradeId);
        i.putExtra(LIVE_TRADE_ROUTE, TradeRoute);
        return i;
    }

    /**
     * 直播订单现货交易
     */
    public static Intent liveOrderOverbookingIntent(Context context, String name, String commodityId, double profit, double loss,
            double number, int tradeType, int orderId, double price, String tradeRoute) {
        Intent i = new Intent(context, OverbookingActivity.class);
        i.putExtra(PARAMS_COMMITYID_KEY, commodityId);
        i.putExtra(TITLE_KEY, name);
        // Profit, loss, number and price are doubles, and trade type and order id are ints.
        // OverbookingActivity must read each with the matching typed getter, or it receives the
        // default value instead.
        i.putExtra(PROFIT, profit);
        i.putExtra(LOSS, loss);
        i.putExtra(NUMBER, number);
        i.putExtra(LIVE_TRADE_TYPE, tradeType);
        i.putExtra(LIVE_ORDER_ID, orderId);
        i.putExtra(PRICE, price);
        i.putExtra(LIVE_TRADE_ROUTE, tradeRoute);
        return i;
    }

    /**
     * 设置密码
     *
     * @param context
     * @param phone
     * @param validateCode
     */
    public static Intent setPasswordIntent(Context context, String phone, String validateCode) {
        Intent i = new Intent();
        // Phone and validation code are stored as separate string extras; a null argument is
        // stored as null.
        i.putExtra(PARAMS_PHONE_KEY, phone);
        i.putExtra(PARAMS_CODE_KEY, validateCode);
        i.setClass(context, SetPasswordActivity.class);
        return i;
    }

    /**
     * 正常登录
     */
    public static Intent plainLoginIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, LoginActivity.class);
        return i;
    }

    /**
     * 注册
     */
    public static Intent registerIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, RegisterActivity.class);
        return i;
    }

    /**
     * 注册成功
     */
    public static Intent registerSuccessIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, RegisterSuccessActivity.class);
        return i;
    }


    /*=========================== Start: 通用(账单) =================================*/

    /**
     * 个人账户
     */
    public static Intent myAccountIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, MyAccountActivity.class);
        return i;
    }

    /**
     * 分页查询账单
     */
    public static Intent billIntent(Context context, String origin) {
        Intent i = new Intent();
        // origin is stored under TYPE_KEY.
        i.putExtra(TYPE_KEY, origin);
        i.setClass(context, BillActivity.class);
        return i;
    }


    /*=========================== Start: 持仓 =================================*/

    /**
     * 详细持仓页面
     */
    public static Intent positionDetailIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, PositionDetailActivity.class);
        return i;
    }


    /*=========================== Start: 个人信息 =================================*/
    /**
     * 找回密码
     */
    public static Intent userPassFindIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, UserPassFindActivity.class);
        return i;
    }

    /**
     * 修改密码
     */
    public static Intent alterUserPasswordIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, AlterUserPasswordActivity.class);
        return i;
    }

    /*=========================== Start: 拍照之类的设置 =================================*/
    /**
     * 拍照
     */
    public static Intent imageCaptureIntent() {
        // Without an EXTRA_OUTPUT URI, the camera app returns only a small thumbnail in the result
        // extras; a caller wanting the full image must add an output URI.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    public static Intent pickImageIntent() {
        Intent ir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ir = new Intent(Intent.ACTION_GET_CONTENT);
            ir.setType("image/*");
        } else {
            ir = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        return ir;
    }

    public static Intent cropImageIntent(Uri uri) {
        // No target class is set, so this resolves to any installed app that declares this action.
        // If none does, starting it throws ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 force a square selection, and outputX and outputY scale it to
        // 200 by 200 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // return-data asks for the cropped bitmap inside the result extras instead of a file.
        intent.putExtra("return-data", true);
        return intent;

    }

    /*=========================== Start: 新闻 =================================*/
    /**
     * 新闻
     */
    public static Intent newsListIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, NewsListActivity.class);
        return i;
    }



    /*=========================== Start: 其他 =================================*/
    /**
     * 我的消息
     */
    public static Intent myEventIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, MyEventActivity.class);
        return i;
    }

    /**
     * 银证转账
     */
    public static Intent bourseAccountIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, BourseAccountActivity.class);
        return i;
    }

    /**
     * 当天持仓详情
     */
    public static Intent todayPositionTradeIntent(Context context, String commodifyId, String TradType, String namae) {
        Intent i = new Intent();
        i.setClass(context, TodayPositionTradeActivity.class);
        // The commodity id is a String here, unlike the int used by the quotation page; type and
        // name go under TRAD_TYPE_KEY and NAME.
        i.putExtra(COMMODIFY_ID_KEY, commodifyId);
        i.putExtra(TRAD_TYPE_KEY, TradType);
        i.putExtra(NAME, namae);
        return i;
    }

    /**
     * 历史持仓详情
     */
    public static Intent historyPositionTradeIntent(Context context, String commodifyId, String TradType, String ID, String namae) {
        Intent i = new Intent();
        i.setClass(context, HistoryPositionTradeActivity.class);
        // Uses the same extras as todayPositionTradeIntent, plus the history record id under
        // H_ID_KEY.
        i.putExtra(COMMODIFY_ID_KEY, commodifyId);
        i.putExtra(TRAD_TYPE_KEY, TradType);
        i.putExtra(H_ID_KEY, ID);
        i.putExtra(NAME, namae);
        return i;
    }
    /**
     * 关于我们
     */
    public static Intent aboutPrepIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, AboutPrepActivity.class);
        return i;
    }

    /**
     * 帮助
     */
    public static Intent helpCenterIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, HelpCenterActivity.class);
        return i;
    }
    /**
     * 购买数量限制
     */
    public static Intent limitIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, LimitActivity.class);
        return i;
    }
    /**
     * 意见反馈
     */
    public static Intent emailIntent(Context context, String opinionFeedback) {
        // EXTRA_EMAIL expects a String array, so the single address is wrapped. The message/rfc822
        // type narrows the choice to apps that handle email.
        String[] email = new String[]{opinionFeedback};
        Intent data = new Intent(Intent.ACTION_SEND);
        data.setType("message/rfc822");
        data.putExtra(Intent.EXTRA_EMAIL, email);
        return data;
    }

    /**
     * 意见反馈
     */
    public static Intent opinionFeedbackIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, OpinionFeedbackActivity.class);
        return i;
    }
    /**
     * 红包
     */
    public static Intent redPacketIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, RedPacketActivity.class);
        return i;
    }
    /**
     * 获取轮询数据服务
     */
    public static Intent timingDataServiceIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, TimingGettingDataService.class);
        return i;
    }
    /**
     * 转账
     */
    public static Intent transAccountIntent(Context context) {
        Intent intent = new Intent();
        // This is the plain form of the transfer page. The live and route variants below open the
        // same class with extras, so TransAccountActivity must cope with each of those extras
        // being absent.
        intent.setClass(context , TransAccountActivity.class);
        return intent;
    }
    /**
     * 转账直播
     */
    public static Intent transAccountLiveIntent(Context context,int CurrentPage) {
        Intent intent = new Intent();
        // CurrentPage is stored as an int under LIVE_PAGE.
        intent.putExtra(LIVE_PAGE, CurrentPage);
        intent.setClass(context , TransAccountActivity.class);
        return intent;
    }
    /**
     * 根据路由转账转账
     */
    public static Intent transAccountRouteIntent(Context context,String activity,String tradType,String teamId) {
        Intent intent = new Intent();
        // The first value uses the literal key "activity" rather than a constant, so readers must
        // use that exact string. tradType goes under TRADE_ROUTE, and teamId, a String here, goes
        // under TEAM_ID.
        intent.putExtra("activity", activity);
        intent.putExtra(TRADE_ROUTE, tradType);
        intent.putExtra(TEAM_ID, teamId);
        intent.setClass(context , TransAccountActivity.class);
        return intent;
    }
    /**
     * 设置手势密码
     */
    public static Intent setGesturePasswordIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , SetGesturePasswordActivity.class);
        return intent;
    }
    /**
     * 退出手势密码
     */
    public static Intent exitGesturePasswordIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , ExitGesturePasswordActivity.class);
        return intent;
    }
    /**
     * 修改手势密码
     */
    public static Intent alterGesturePasswordIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , AlterGesturePasswordActivity.class);
        return intent;
    }
    /**
     * 开户进度条页面
     */
    public static Intent completeIntent(Context context,String postBank) {
        Intent intent = new Intent();
        // postBank is stored under PARAMS_PHONE_KEY, so CompleteActivity must read the bank value
        // with that key.
        intent.putExtra(PARAMS_PHONE_KEY,postBank);
        intent.setClass(context , CompleteActivity.class);
        return intent;
    }
    /**
     * 开户
     */
    public static Intent openAccountSuccessIntent(Context context,String from) {
        Intent intent = new Intent();
        // from is stored under ACCOUNT_FROM; signSuccessIntent uses SIGN_FROM in the same way.
        intent.putExtra(ACCOUNT_FROM,from);
        intent.setClass(context , OpenAccountSuccessActivity.class);
        return intent;
    }
    /**
     * 签约
     */
    public static Intent signSuccessIntent(Context context,String from) {
        Intent intent = new Intent();
        intent.putExtra(SIGN_FROM,from);
        intent.setClass(context , SignSuccessActivity.class);
        return intent;
    }
    /**
     * 老用户信息补充
     */
    public static Intent fixCompleteIntent(Context context,String postBank,boolean isNeed) {
        Intent intent = new Intent();
        // Uses PARAMS_PHONE_KEY the same way as completeIntent, plus the boolean IS_NEED_NAV,
        // which must be read with getBooleanExtra.
        intent.putExtra(PARAMS_PHONE_KEY,postBank);
        intent.putExtra(IS_NEED_NAV,isNeed);
        intent.setClass(context , FixCompleteActivity.class);
        return intent;
    }
    /**
     * 银行列表
     */
    public static Intent bankListIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , BankListActivity.class);
        return intent;
    }
    /**
     * 测试登录用户
     */
    public static Intent testUserIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , TestIsActivityUserActivity.class);
        return intent;
    }
    /**
     * 找回交易密码
     */
    public static Intent findDealPassIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , FindDealPassActivity.class);
        return intent;
    }
    /**
     * 修改交易密码
     */
    public static Intent changeTradePasswordIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , ChangeTradePasswordActivity.class);
        return intent;
    }
    /**
     * 交易所跳转
     */
    public static Intent exchangeNewsIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , ExchageNewsActivity.class);
        return intent;
    }
    /**
     * 修改用户名
     */
    public static Intent updateUserNameIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context , UpdateUserNameActivity.class);
        return intent;
    }
    /**
     * 欢迎界面
     */
    public static Intent welcomeIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context,WelcomeActivity.class);
        return intent;
    }
    /**
     * 主页面
     */
    public static Intent mainIntent(Context context ,String launchData,String splashImageUrl) {
        Intent intent = new Intent();
        intent.setClass(context,MainActivity.class);
        // Uses the same LAUNCH_DATA key as splashIntent, so a value read there can be passed on
        // unchanged; the splash image URL is added under SPLASH_IMAGE_URL.
        intent.putExtra(LAUNCH_DATA, launchData);  //启动的参数
        intent.putExtra(SPLASH_IMAGE_URL, splashImageUrl);  //启动页面的URL
        return intent;
    }
    /**
     * 启动页
     */
    public static Intent splashIntent(Context context ,String launchData) {
        Intent intent = new Intent();
        intent.setClass(context,SplashActivity.class);
        intent.putExtra(LAUNCH_DATA, launchData);  //启动的参数
        return intent;
    }

    /**
     * 信息补充
     */
    public static Intent signFixIntent(Context context ) {
        Intent intent = new Intent();
        intent.setClass(context,SignFixActivity.class);
        return intent;
    }

    /**
     * 内部消息
     */
    public static Intent innerMsgIntent(Context context, InnerMsgModel.ItemEntity.ListEntity listEntity) {
        Intent intent = new Intent();
        // No component is set, so the Intent is identified only by INNER_MSG_ACTION and reaches
        // only components whose filter lists that action. The message entity must be Serializable
        // or Parcelable.
        intent.setAction(INNER_MSG_ACTION);
        intent.putExtra(KEY_INNER_MSG, listEntity);
        return intent;
            }

    /**
     * 转出说明
     */
    public static Intent transOutExplainIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TransOutExplainActivity.class);
        return intent;

    }
    /**
     * 直播页面
     */
    public static Intent liveIntent(Context context, int teamListBean) {
        Intent intent = new Intent();
        intent.setClass(context, LiveActivity.class);
        // teamListBean is an int, so LiveActivity must read TEAM_LIST with getIntExtra.
        intent.putExtra(TEAM_LIST, teamListBean);
        return intent;
    }
    /**
     * 提问
     */
    public static Intent userQuestionIntent(Context context, LiveTeamlistModel.ItemBean.TeamListBean ID) {
        Intent intent = new Intent();
        intent.setClass(context, UserQuestionActivity.class);
        // The team entity goes under TEAM_LIST_LIVE and must be Serializable or Parcelable to be
        // accepted.
        intent.putExtra(TEAM_LIST_LIVE, ID);
        return intent;
    }
    /**
     * 大图
     */
    public static Intent bigImageIntent(Context context, String[] image, int position) {
        Intent intent = new Intent();
        intent.setClass(context, BigImageActivity.class);
        // The whole URL array goes under IMAGE_URL, and position is an int index into that array,
        // so it must lie within the array's bounds.
        intent.putExtra(IMAGE_URL, image);
        intent.putExtra(POSITION, position);
        return intent;
    }
    /**
     * 提现
     */
    public static Intent bonusDetailIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BonusDetailActivity.class);
        return intent;
    }
    /**
     * 经纪人申请
     */
    public static Intent applyAgencyIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyAgencyActivity.class);
        return intent;
    }
    /**
     * 经纪人主页
     */
    public static Intent agencyHomePageIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AgencyHomePageActivity.class);
        return intent;
    }
    /**
     * 经纪人
     */
    public static Intent brokerIntent(Context context,String name,String phone,String text) {
        Intent intent = new Intent();
        intent.setClass(context, BrokerActivity.class);
        // Uses the literal keys "name", "phone" and "text" instead of the constants above, so
        // BrokerActivity must read exactly these strings.
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("text",text);
        return intent;
    }
    /**
     * 客户详情页
     */
    public static Intent clientDetailsIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ClientDetailsActivity.class);
        return intent;
    }
    /**
     * 公库收益
     */
    public static Intent earningsIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EarningsActivity.class);
        return intent;
    }
    /**
     * 列表消息页
     */
    public static Intent listMessageIntent(Context context) {
        Intent intent = new Intent();
        // Like most builders in this block, it attaches no extras, so the page receives nothing
        // from the caller through the Intent.
        intent.setClass(context, ListMessageActivity.class);
        return intent;
    }
}
