/*
 * Static entry points that turn an in-app action into a screen: tab switches on MainActivity, web
 * pages in WebViewActivity, and account screens started through ActivityIntents. Most
 * account-related targets pass through the same two gates in order. If UserInfoManager reports no
 * login, the login screen opens instead. If AccountInfoManager reports no login, the
 * account-opening screen opens instead. Only when both pass does the requested screen start.
 * ActionUrlHandler calls these methods after mapping a numeric action code taken from a qla link.
 */
package com.norlanix.client.action.link;

import android.content.Context;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.MainActivity;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.util.DigestUtils;

import java.io.UnsupportedEncodingException;

public class ActionNavigator {
    /**
     * Tab switches happen only when the context is the MainActivity itself; any other context,
     * including null, makes the call do nothing, so a link followed from another screen leaves the
     * tabs alone.
     */
    public static void openHomeTab(Context context) {
        if (context != null && context instanceof MainActivity) {
            MainActivity act = (MainActivity) context;
            act.switchToHomePageTab();
        }
    }

    /**
     * Gate order matters: the user login is checked before the account login, so a user logged in
     * to neither sees only the login screen. Once both pass, the activity value from the link is
     * handed on with two empty strings to the account route intent.
     */
    public static void openProductPage(Context context, String activityUrl) {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            context.startActivity(ActivityIntents.plainLoginIntent(context));
        } else {
            if (!AccountInfoManager.getInstance().isLoggedIn()) {
                context.startActivity(ActivityIntents.openAccountIntent(context));
            } else {
                context.startActivity(ActivityIntents.transAccountRouteIntent(context, activityUrl, "", ""));
            }
        }
    }

    public static void openTradeTab(Context context) {
        if (context != null && context instanceof MainActivity) {
            MainActivity act = (MainActivity) context;
            act.switchToTradeTab();
        }
    }

    public static void openLiveTab(Context context) {
        if (context != null && context instanceof MainActivity) {
            MainActivity act = (MainActivity) context;
            act.switchToLiveTab();
        }
    }

    /**
     * Opens the login screen directly, with no gate.
     */
    public static void openLogin(Context context) {
        context.startActivity(ActivityIntents.plainLoginIntent(context));
    }

    public static void openAccountInfo(Context context) {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            context.startActivity(ActivityIntents.plainLoginIntent(context));
        } else {
            if (!AccountInfoManager.getInstance().isLoggedIn()) {
                context.startActivity(ActivityIntents.openAccountIntent(context));
            } else {
                // Reached only after the account login check passes, then reads the cellphone
                // through the account entity held by AccountInfoManager and passes it with false
                // to the completion intent.
                String cellPhone = AccountInfoManager.getInstance().getEntity().getAccount().getCellphone();
                context.startActivity(ActivityIntents.fixCompleteIntent(context, cellPhone,false));

            }
        }
    }



    public static void openContractGuide(Context context) {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            context.startActivity(ActivityIntents.plainLoginIntent(context));
        } else {
            if (!AccountInfoManager.getInstance().isLoggedIn()) {
                context.startActivity(ActivityIntents.openAccountIntent(context));
            } else {
                if(context != null) {
                    WebViewActivity.startActivity(context, "签约攻略", "http://www.trading-app.example/qianyue.html", null);
                }
            }
        }
    }

    /**
     * Opens the help page with no login gate at all.
     */
    public static void openHelpCenter(Context context) {
        WebViewActivity.startActivity(context, "帮助中心", "http://www.trading-app.example/ctrade/helpApp.html?authFlag=n", "");
    }

    public static void openProfile(Context context) {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            context.startActivity(ActivityIntents.plainLoginIntent(context));
        } else {
            if (!AccountInfoManager.getInstance().isLoggedIn()) {
                context.startActivity(ActivityIntents.openAccountIntent(context));
            } else {
                context.startActivity(ActivityIntents.accountDetailIntent(context));
            }
        }
    }

    /**
     * Runs only the two gates: when both logins already hold, nothing starts, so the call has an
     * effect only for a user who still has to log in or open an account.
     */
    public static void openProfileIfLoggedIn(Context context) {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            context.startActivity(ActivityIntents.plainLoginIntent(context));
        } else {
            if (!AccountInfoManager.getInstance().isLoggedIn()) {
                context.startActivity(ActivityIntents.openAccountIntent(context));
            }
        }
    }

    /**
     * The title arrives URL-encoded in the link, so it is decoded first (for example a%20b becomes
     * a b) and then passed both as the page title and as the last argument. If decoding throws
     * UnsupportedEncodingException, the trace is printed and no page opens.
     */
    public static void openWebPage(Context context, String webPageUrl, String title) {
        try {
            final String titleStr = DigestUtils.urlDecode(title);
            WebViewActivity.startActivity(context, titleStr, webPageUrl, titleStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two gates written in positive form. The page URL is built by appending a fixed path to
     * DataHostUtils.getApiHost(), so it follows whatever host that method returns.
     */
    public static void openAgentCenter(Context context) {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            if (AccountInfoManager.getInstance().isLoggedIn()) {
                WebViewActivity.startActivity(context, "我的经纪人", DataHostUtils.getApiHost() + "/ctrade/view/agent/agent.html", "");
            } else {
                context.startActivity(ActivityIntents.openAccountIntent(context));
            }
        } else {
            context.startActivity(ActivityIntents.plainLoginIntent(context));
        }
    }
}
