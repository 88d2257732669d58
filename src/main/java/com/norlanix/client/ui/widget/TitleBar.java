/*
 * Builds a screen's title strip from one of several prebuilt layouts. Each populating method
 * inflates a layout into the bar and stores its child views in the shared fields. It then fills
 * them through the private setTitle, setIcon and setRefreshIcon helpers; the int-based helpers
 * skip a zero resource id, and all of them skip a null listener. Construction applies a cached
 * theme value to the background and sends touches that reach the bar itself to a gesture detector.
 * showRightIcon and showRightRefreshIcon act on whatever views the last populating call stored, so
 * a variant that binds those views must run first.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.util.ViewUtils;

/**
 * 标题条
 */
public class TitleBar extends RelativeLayout {
    /**
     * Bound only by the populating method that ran, so a field stays null when that layout has no
     * such part. Several variants store an ImageView in leftIcon from the id named
     * titlebar_lefttxt.
     */
    private ImageView leftIcon, rightIcon, refreshIcon;
    private TextView leftTitle, rightTitle, rightTitle2, title;
    private Context mContext;
    /**
     * Created in init with a listener that receives this bar; onTouchEvent passes every touch the
     * bar itself gets into it.
     */
    private GestureDetector mGesture;
    /**
     * Package-private and unset by default; it changes only through setOnDoubleClickListener and
     * may stay null.
     */
    OnDoubleClickListener onDoubleClickListener;

    public void setOnDoubleClickListener(
            OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    /**
     * Receives the id (see Action) of the title bar part that was tapped.
     */
    public interface ActionBarListener {
        /**
         * The ActionBarListener overloads of setTitleInfo wrap this callback so that a tap on the
         * left icon reports Action.ACTION_LEFT_BUTTON.
         */
        void onActionBarClickListener(int actionId);
    }

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor ends here, so the theme and the detector are set up once per instance. No
     * child views exist yet, because layouts are inflated only by the populating methods.
     */
    private void init(Context context) {
        mContext = context;
        initTheme(context);

        mGesture = new GestureDetector(context,
                new DoubleClickGestureListener(this));
    }

    /**
     * Returns the detector's result. Android delivers the rest of a gesture to this view only when
     * this returns true for the down event. Taps consumed by clickable child views never reach
     * this method.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event);
    }

    /**
     * 设置左侧文字和右侧ICON
     * 
     * @param leftTitleRes
     * @param rightIconRes
     * @param listener
     * @param listener1
     */
    public void setTitleInfo(int leftTitleRes, int rightIconRes,
            OnClickListener listener, OnClickListener listener1) {

        // With attachToRoot true the layout's views are added under this bar and every populating
        // call adds another layout, so call only one populating method per bar.
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_lefttitle_righticon, this, true);
        leftTitle = (TextView) findViewById(R.id.titlebar_lefttxt);
        rightIcon = (ImageView) findViewById(R.id.titlebar_righticon);
        // setTitle and setIcon leave a part untouched when its resource id is 0, so passing 0
        // keeps the layout's default for that part.
        setTitle(leftTitle, leftTitleRes, listener);
        setIcon(rightIcon, rightIconRes, listener1);
    }

    /**
     * 设置左侧文字、左侧ICON和右侧ICON
     * 
     * @param leftTitleRes
     * @param rightIconRes
     * @param listener
     * @param listener1
     * @param leftIconRes
     * @param listener2
     */
    public void setTitleInfo(int leftTitleRes, int rightIconRes,
            OnClickListener listener, OnClickListener listener1,
            int leftIconRes, OnClickListener listener2) {

        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_lefttitle_doubleicon, this, true);
        leftTitle = (TextView) findViewById(R.id.titlebar_lefttxt);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefticon);

        rightIcon = (ImageView) findViewById(R.id.titlebar_righticon);

        setTitle(leftTitle, leftTitleRes, listener);
        setIcon(rightIcon, rightIconRes, listener1);
        setIcon(leftIcon, leftIconRes, listener2);
    }

    /**
     * 设置左右标题(无ICON)
     * 
     * @param leftTitleStr
     * @param rightTitleStr
     * @param leftListener
     * @param rightListener
     */
    public void setTitleInfo(String leftTitleStr, String rightTitleStr,
            OnClickListener leftListener, OnClickListener rightListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_leftright_both_title, this, true);
        leftTitle = (TextView) findViewById(R.id.titlebar_lefttxt);
        rightTitle = (TextView) findViewById(R.id.titlebar_righttxt);

        // The String form of setTitle has no empty check, so both texts are always written and
        // both views are made visible.
        setTitle(leftTitle, leftTitleStr, leftListener);
        setTitle(rightTitle, rightTitleStr, rightListener);

    }

    /**
     * 设置左侧ICON和中间文字，右侧ICON和刷新ICON
     * 
     * @param leftIconRes
     * @param titleStr
     * @param rightIcon
     * @param leftListener
     * @param middleListener
     * @param refreshListener
     * @param icon_listener
     */
    public void setTitleInfo(int leftIconRes, String titleStr, int rightIcon,
            OnClickListener leftListener, OnClickListener middleListener,
            OnClickListener refreshListener, OnClickListener icon_listener) {

        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_lefticon_rightrefresh, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefticon);
        title = (TextView) findViewById(R.id.titlebar_centertxt);
        // The int parameter rightIcon shadows the field, hence the explicit this.rightIcon here
        // and in the setIcon call below.
        this.rightIcon = (ImageView) findViewById(R.id.titlebar_righticon);
        refreshIcon = (ImageView) findViewById(R.id.titlebar_refreshicon);

        setIcon(leftIcon, leftIconRes, leftListener);
        // The listener mapping is crossed: icon_listener goes to the centre title and
        // middleListener goes to the right icon.
        setTitle(title, titleStr, icon_listener);
        setIcon(this.rightIcon, rightIcon, middleListener);
        // The refresh icon starts invisible but already has its listener;
        // showRightRefreshIcon(true) reveals it and starts the spin.
        setRefreshIcon(refreshIcon, refreshListener);
    }

    /**
     * 设置左侧ICON和中间文字，右侧刷新ICON
     * 
     * @param leftIconRes
     * @param titleStr
     * @param leftListener
     * @param rightListener
     */
    public void setTitleInfo(int leftIconRes, String titleStr,
            OnClickListener leftListener, OnClickListener rightListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_lefticon, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefticon);
        title = (TextView) findViewById(R.id.titlebar_centertxt);
        refreshIcon = (ImageView) findViewById(R.id.titlebar_refreshicon);

        setIcon(leftIcon, leftIconRes, leftListener);
        // The centre title gets no listener in this variant; only the left icon and the refresh
        // icon receive click handlers.
        setTitle(title, titleStr);
        setRefreshIcon(refreshIcon, rightListener);
    }

    /**
     * 设置左侧icon和中间文字
     * 
     * @param leftIconRes
     * @param title
     * @param leftListener
     */
    public void setTitleInfo(int leftIconRes, int title,
            OnClickListener leftListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_center, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefttxt);
        this.title = (TextView) findViewById(R.id.titlenar_contentext);

        setIcon(leftIcon, leftIconRes, leftListener);
        setTitle(this.title, title);
    }

    /**
     * 设置左侧icon和中间文字
     * 
     * @param leftIconRes
     * @param title
     * @param leftListener
     */
    public void setTitleInfo(int leftIconRes, String title,
            OnClickListener leftListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_center, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefttxt);
        this.title = (TextView) findViewById(R.id.titlenar_contentext);

        setIcon(leftIcon, leftIconRes, leftListener);
        setTitle(this.title, title);
    }

    /**
     * 设置左侧icon和中间文字，点击回调ActionBarListener
     *
     * @param leftIconRes
     * @param title
     * @param listener
     */
    public void setTitleInfo(int leftIconRes, int title, ActionBarListener listener) {
        // Adapts the callback to an OnClickListener tagged ACTION_LEFT_BUTTON and reuses the
        // int-title variant, so only the left icon reports to the listener.
        setTitleInfo(leftIconRes, title, new ActionClickListener(listener, Action.ACTION_LEFT_BUTTON));
    }

    /**
     * 设置左侧icon和中间文字，点击回调ActionBarListener
     *
     * @param leftIconRes
     * @param title
     * @param listener
     */
    public void setTitleInfo(int leftIconRes, String title, ActionBarListener listener) {
        setTitleInfo(leftIconRes, title, new ActionClickListener(listener, Action.ACTION_LEFT_BUTTON));
    }

    /**
     * 设置中间文字，左边图标按钮，右边文字按钮
     * 
     * @param title
     * @param leftIconRes
     * @param leftListener
     * @param rightListener
     */
    public void setTitleInfo(String title, int leftIconRes,
            OnClickListener leftListener, OnClickListener rightListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_center_icon, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefttxt);
        this.title = (TextView) findViewById(R.id.titlenar_contentext);
        this.rightTitle = (TextView) findViewById(R.id.titlebar_righttext);

        setIcon(leftIcon, leftIconRes, leftListener);
        // The right text receives only a listener, with no null check; its wording comes from the
        // layout itself.
        this.rightTitle.setOnClickListener(rightListener);
        setTitle(this.title, title);
    }

    /**
     * 设置左侧icon、中间文字和右侧文字
     * 
     * @param leftIconRes
     * @param title
     * @param rightTitleRes
     * @param leftListener
     * @param rightListener
     */
    public void setTitleInfo(int leftIconRes, int title, int rightTitleRes,
            OnClickListener leftListener, OnClickListener rightListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_three_title, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefttxt);
        this.title = (TextView) findViewById(R.id.titlenar_contentext);
        this.rightTitle = (TextView) findViewById(R.id.titlenar_righttext);

        setIcon(leftIcon, leftIconRes, leftListener);
        setTitle(this.title, title);
        // The right text uses the int setTitle, so a rightTitleRes of 0 leaves it as laid out and
        // without a listener.
        setTitle(this.rightTitle, rightTitleRes, rightListener);
    }

    /**
     * 设置左侧icon、中间文字和右侧文字
     * 
     * @param leftIconRes
     * @param title
     * @param rightTitleRes
     * @param leftListener
     * @param rightListener
     */
    public void setTitleInfo(int leftIconRes, String title, int rightTitleRes,
            OnClickListener leftListener, OnClickListener rightListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_three_title, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefttxt);
        this.title = (TextView) findViewById(R.id.titlenar_contentext);
        this.rightTitle = (TextView) findViewById(R.id.titlenar_righttext);

        setIcon(leftIcon, leftIconRes, leftListener);
        setTitle(this.title, title);
        setTitle(this.rightTitle, rightTitleRes, rightListener);
    }

    /**
     * 设置分享按钮
     * 
     * @param leftIconRes
     * @param title
     * @param rightImageRes
     * @param leftListener
     * @param rightImageListener
     */
    public void setTitleInfoShare(int leftIconRes, String title,
            int rightImageRes, OnClickListener leftListener,
            OnClickListener rightImageListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_three_right_image_title, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefttxt);
        this.title = (TextView) findViewById(R.id.titlenar_contentext);
        this.rightIcon = (ImageView) findViewById(R.id.titlebar_rightImage);

        setIcon(leftIcon, leftIconRes, leftListener);
        setTitle(this.title, title);
        setIcon(this.rightIcon, rightImageRes, rightImageListener);
    }

    /**
     * Wired the same way as setTitleInfoShare, but it inflates the
     * vw_titlebar_three_right_image_live_title layout.
     */
    public void setTitleInfoLiveShare(int leftIconRes, String title,
            int rightImageRes, OnClickListener leftListener,
            OnClickListener rightImageListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_three_right_image_live_title, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefttxt);
        this.title = (TextView) findViewById(R.id.titlenar_contentext);
        this.rightIcon = (ImageView) findViewById(R.id.titlebar_rightImage);

        setIcon(leftIcon, leftIconRes, leftListener);
        setTitle(this.title, title);
        setIcon(this.rightIcon, rightImageRes, rightImageListener);
    }

    /**
     * 设置标题文字
     * 
     * @param leftIconRes
     */
    public void setTitleInfo(int leftIconRes) {
        // The argument is applied as a string resource for the left text; 0 leaves that text as
        // laid out.
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_center, this, true);
        leftTitle = (TextView) findViewById(R.id.titlebar_lefttxt);
        setTitle(leftTitle, leftIconRes);
    }

    /**
     * 我的界面个人信息标题
     * 
     * @param myTitleRes
     */
    public void setMyTitleInfo(int myTitleRes) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_mytitlebar_center_title, this, true);
        leftTitle = (TextView) findViewById(R.id.titlebar_lefttxt);
        setTitle(leftTitle, myTitleRes);
    }

    /**
     * 我的界面个人信息标题，右侧icon
     * 
     * @param myTitleRes
     * @param rightImageIcon
     * @param rightImageListener
     */
    public void setTitleInfoRightIcon(String myTitleRes, int rightImageIcon,
            OnClickListener rightImageListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_mytitlebar_center_title, this, true);
        leftTitle = (TextView) findViewById(R.id.titlebar_lefttxt);
        rightIcon = (ImageView) findViewById(R.id.titlebar_rightImage);
        // Unlike setIcon, this writes the image and the listener directly with no zero or null
        // skip, and it sets the title text without forcing it visible.
        rightIcon.setImageResource(rightImageIcon);
        rightIcon.setOnClickListener(rightImageListener);
        leftTitle.setText(myTitleRes);
    }

    /**
     * 设置标题文字
     * 
     * @param title
     * @param leftListener
     */
    public void setTitleInfo(String title, OnClickListener leftListener) {
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_center, this, true);
        leftTitle = (TextView) findViewById(R.id.titlebar_lefttxt);
        setTitle(leftTitle, title, leftListener);
    }

    /**
     * A title of 0 means no resource, so nothing changes, not even the listener. A non-zero id
     * shows the view; a null listener leaves any existing listener in place.
     */
    private void setTitle(TextView comp, int title, OnClickListener listener) {
        if (title != 0) {
            comp.setText(title);
            comp.setVisibility(View.VISIBLE);
            if (listener != null) {
                comp.setOnClickListener(listener);
            }
        }
    }

    private void setTitle(TextView comp, int title) {
        if (title != 0) {
            comp.setText(title);
            comp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always overwrites the text and shows the view; unlike the int forms there is no empty-value
     * skip.
     */
    private void setTitle(TextView comp, String title, OnClickListener listener) {

        comp.setText(title);
        comp.setVisibility(View.VISIBLE);
        if (listener != null) {
            comp.setOnClickListener(listener);
        }
    }

    private void setTitle(TextView comp, String title) {
        comp.setText(title);
        comp.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same zero and null rules as the int setTitle, applied to an image.
     */
    private void setIcon(ImageView comp, int iconRes, OnClickListener listener) {
        if (iconRes != 0) {
            comp.setImageResource(iconRes);
            comp.setVisibility(View.VISIBLE);
            if (listener != null) {
                comp.setOnClickListener(listener);
            }
        }
    }

    /**
     * Keeps the icon hidden at setup while attaching its listener now, so it responds as soon as
     * it is shown.
     */
    private void setRefreshIcon(ImageView comp, OnClickListener listener) {
        comp.setVisibility(View.INVISIBLE);
        if (listener != null) {
            comp.setOnClickListener(listener);
        }
    }

    /**
     * Switching between VISIBLE and INVISIBLE keeps the icon's space, so neighbouring views do not
     * shift. It acts on the rightIcon stored by the last populating call.
     */
    public void showRightIcon(boolean show) {
        ViewUtils.setViewVisibility(rightIcon, show ? View.VISIBLE
                : View.INVISIBLE);
    }

    /**
     * The animation is loaded again on every call. refreshIcon must already be bound, which only
     * the two variants inflating titlebar_refreshicon do.
     */
    public void showRightRefreshIcon(boolean show) {
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext,
                R.anim.rotate_animation);
        if (show) {
            refreshIcon.startAnimation(operatingAnim);// 启动动画
        } else {
            refreshIcon.clearAnimation();// 停止动画
        }
        ViewUtils.setViewVisibility(refreshIcon, show ? View.VISIBLE
                : View.INVISIBLE);
    }

    /**
     * 更换皮肤
     * 
     * @param context
     */
    private void initTheme(Context context) {
        // A theme value of 1 paints the bar red; any other value keeps the background from the
        // layout or style.
        int res = CacheFacade.getAppTheme(context);
        switch (res) {
        case 1:
            this.setBackgroundColor(Color.RED);
            break;

        default:
            break;
        }
    }

    /**
     * 设置左侧ICON、中间文字、右侧两个文字和右侧ICON
     * 
     * @param leftIconRes
     * @param titleStr
     * @param rightTextStr1
     * @param rightTextStr2
     * @param rightIconRes
     * @param leftListener
     * @param rightTextListener
     * @param rightTextListener2
     * @param rightIconListener
     */

    public void setTitleInfo(int leftIconRes, String titleStr,
            String rightTextStr1, String rightTextStr2, int rightIconRes,
            OnClickListener leftListener, OnClickListener rightTextListener,
            OnClickListener rightTextListener2, OnClickListener rightIconListener) {

        // Both right texts go through the String setTitle and are therefore always shown, while
        // both icons follow the zero-id skip.
        LayoutInflater.from(mContext).inflate(
                R.layout.vw_titlebar_left_title_full_screen, this, true);
        leftIcon = (ImageView) findViewById(R.id.titlebar_lefttxt);
        this.title = (TextView) findViewById(R.id.titlenar_contentext);
        rightTitle = (TextView) findViewById(R.id.titlebar_righttext1);
        rightTitle2 = (TextView) findViewById(R.id.titlebar_righttext2);
        rightIcon = (ImageView) findViewById(R.id.titlebar_righticon);

        setIcon(leftIcon, leftIconRes, leftListener);
        setTitle(this.title, titleStr);
        setTitle(this.rightTitle, rightTextStr1, rightTextListener);
        setTitle(this.rightTitle2, rightTextStr2, rightTextListener2);
        setIcon(rightIcon, rightIconRes, rightIconListener);
    }

}
