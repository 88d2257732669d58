/*
 * Shows a web page under a title bar, filling its fields from the launching Intent extras in
 * onCreate and then loading the url; startWindowActivity instead opens a page in a popup window
 * with no activity. initView runs before initListener because the settings are applied to the
 * WebView found there, and both run before loadUrl so the page clients are attached first. When
 * the Intent carries a share title extra, the title bar gets a share button that opens
 * DialogBuilder's share dialog. Its callbacks either pass one of three platforms to share() or
 * copy the url to the clipboard. Links starting with LinkConstants.QLA_SCHEME go to
 * ActionUrlHandler instead of being loaded.
 */
package com.norlanix.client.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.action.link.ActionUrlHandler;
import com.norlanix.client.action.link.LinkConstants;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 网页页面：标题栏 + 网页。带分享参数打开时，标题栏右侧是分享按钮（微信、朋友圈、微博、复制链接）。
 * 网页里的 qla:// 链接交给 ActionUrlHandler。
 */
public class WebViewActivity extends BaseActivity implements DialogBuilder.ShareListener {

    /**
     * Simple class name, returned by getActivityTag.
     */
    private static final String TAG = WebViewActivity.class.getSimpleName();

    private TitleBar mTitleBar;
    /**
     * Title text inside mTitleBar, looked up after the bar is configured; onReceivedTitle writes
     * the page title into it when no title was passed.
     */
    private TextView mTitleView;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    /**
     * Filled from Intent extras in onCreate; title is the bar text and the fallback for the share
     * title and text, and url is both the page loaded and the link shared or copied.
     */
    private String title;
    private String url;
    private String text;
    private String imgUrl;
    private String shareTitle;
    /**
     * False when the extra is absent; it is read only when imgUrl is empty, and then true attaches
     * the launcher icon as the share image.
     */
    private boolean isImage;

    /**
     * 打开网页
     */
    public static void startActivity(Context context, String title, String url, String text) {
        // Goes through start, so a caller that is not an Activity still gets a new task flag.
        start(context, ActivityIntents.webViewIntent(context, title, url, text));
    }

    /**
     * 打开可分享的网页：imgUrl 分享图，shareTitle 分享标题，isImage 分享时带图（没有 imgUrl 时用应用图标）
     */
    public static void startActivity(Context context, String title, String url, String text, String imgUrl,
                                     String shareTitle, boolean isImage) {
        start(context, ActivityIntents.shareWebViewIntent(context, title, url, text, imgUrl, shareTitle, isImage));
    }

    /**
     * Starting an activity from a non-Activity context such as an Application requires
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 在 anchor 下方弹出一个网页窗口（问卷等），点关闭收起
     */
    public static void startWindowActivity(Context context, String title, String url, LayoutInflater inflater,
                                                  View anchor) {
        // Inflated with a null parent; the PopupWindow sizes it to match parent both ways, and the
        // true argument makes the window focusable so it receives key input.
        View content = inflater.inflate(R.layout.popup_webview, null);
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.webview_popup_bg)));
        ((TextView) content.findViewById(R.id.popup_webview_title)).setText(title);
        content.findViewById(R.id.popup_webview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        WebView webView = (WebView) content.findViewById(R.id.popup_webview_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app; unlike PageClient, it has no qla routing and no progress bar.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        // The window stays below anchor until the close view dismisses it.
        window.showAsDropDown(anchor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Intent intent = getIntent();
        title = intent.getStringExtra(ActivityIntents.TITLE_KEY);
        url = intent.getStringExtra(ActivityIntents.PARAMS_URL_KEY);
        text = intent.getStringExtra(ActivityIntents.TEXT_KEY);
        imgUrl = intent.getStringExtra(ActivityIntents.IMGURL_KEY);
        shareTitle = intent.getStringExtra(ActivityIntents.SHARE_TITLE_KEY);
        isImage = intent.getBooleanExtra(ActivityIntents.IMAGE_FLAG_KEY, false);

        initView();
        initListener();
        // Loads only when StringUtils.isNotEmpty accepts the url, so a missing url leaves the page
        // blank; both clients are already set, so the first load reports progress and routes qla
        // links.
        if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.webview_titlebar);
        mProgressBar = (ProgressBar) findViewById(R.id.webview_progress);
        mWebView = (WebView) findViewById(R.id.webview_content);

        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // 只有带分享参数打开的网页才能分享
        if (getIntent().hasExtra(ActivityIntents.SHARE_TITLE_KEY)) {
            // The test is hasExtra, so a share title extra that is present but null still turns on
            // the share button.
            mTitleBar.setTitleInfoShare(R.mipmap.top_icon_back, title, R.mipmap.web_icon_share, back,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShareDialog();
                        }
                    });
        } else {
            mTitleBar.setTitleInfo(R.mipmap.top_icon_back, title, back);
        }
        // Looked up after the bar is configured; onReceivedTitle checks it for null before
        // writing.
        mTitleView = (TextView) mTitleBar.findViewById(R.id.titlenar_contentext);
    }

    @Override
    protected void initListener() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage serve pages that need scripts and local storage; wide
        // viewport with overview mode scales pages laid out for desktop widths to fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new PageClient());
        mWebView.setWebChromeClient(new PageChromeClient());
    }

    /**
     * A new DialogBuilder is built on each tap, with this activity as its ShareListener, so the
     * callbacks below receive the user's choice.
     */
    final void showShareDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setShareListener(this);
        dialogBuilder.showShareDialog(this);
    }

    @Override
    public void onWeiXin() {
        share(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onFriend() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void onWeiBo() {
        share(SHARE_MEDIA.SINA);
    }

    @Override
    public void onCopyLink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is shareTitle and the clip text is url, so the copied link is the address
        // from the Intent, not any page the WebView has since navigated to.
        clipboard.setPrimaryClip(ClipData.newPlainText(shareTitle, url));
        ToastUtil.showToast(this, getString(R.string.webview_copy_success));
    }

    @Override
    public void onDialogError() {
    }

    private void share(SHARE_MEDIA platform) {
        // Title and text fall back to title when empty: with shareTitle and text both empty and
        // title "Help", the share goes out with title "Help" and text "Help". The link is always
        // the Intent url.
        ShareAction action = new ShareAction(this)
                .setPlatform(platform)
                .withTitle(StringUtils.isNotEmpty(shareTitle) ? shareTitle : title)
                .withText(StringUtils.isNotEmpty(text) ? text : title)
                .withTargetUrl(url)
                .setCallback(new ShareResultListener());
        // A non-empty imgUrl wins; otherwise isImage true attaches the launcher icon; otherwise no
        // image is attached.
        if (StringUtils.isNotEmpty(imgUrl)) {
            action.withMedia(new UMImage(this, imgUrl));
        } else if (isImage) {
            action.withMedia(new UMImage(this, R.mipmap.ic_launcher));
        }
        action.share();
    }

    /**
     * Toasts the share outcome; a cancel shows nothing.
     */
    private class ShareResultListener implements UMShareListener {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(WebViewActivity.this, getString(R.string.webview_share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(WebViewActivity.this, getString(R.string.webview_share_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    private class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
            // Returning true stops the WebView from loading the qla URL itself, while false lets
            // ordinary links load in place.
            if (loadUrl != null && loadUrl.startsWith(LinkConstants.QLA_SCHEME)) {
                new ActionUrlHandler(WebViewActivity.this, loadUrl).handleQlaUrl();
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String loadUrl, Bitmap favicon) {
            // Shown at each page start and hidden at finish; PageChromeClient fills in the
            // progress in between.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String loadUrl) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private class PageChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }

        /**
         * 没有传标题时用网页自己的标题
         */
        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            // The page title replaces the bar text only when the Intent gave no title, and it is
            // updated again on each later navigation.
            if (StringUtils.isEmpty(title) && mTitleView != null) {
                mTitleView.setText(pageTitle);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页能后退时先后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // Consuming the key keeps the activity open while history remains; once it is empty,
            // the default back handling runs.
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Passes the resume on to the analytics agent's session tracking and to the WebView;
        // onPause mirrors this.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and must not be used afterwards.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
