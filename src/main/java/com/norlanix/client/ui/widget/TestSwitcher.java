/*
 * A row that inflates a layout holding a Switch and binds that switch to a config flag named by a
 * key. init loads two toast texts and sets a click listener on the whole row. initSwitcher must
 * run before the switch shows the flag: it reads the flag through CacheFacade and only then
 * attaches TestSwitcherCheckedListener. Both listener objects receive this view, whose
 * package-visible fields hold the key, the texts, the switch and the onLogout callback set by
 * setSwitchListener.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;

/**
 * 开发者工具里的环境开关：一个配置开关，切换时提示并通知页面（切换接口环境后需要重新登录）。
 */
public class TestSwitcher extends RelativeLayout {

    Context mContext;
    /**
     * This stays null until initSwitcher runs.
     */
    String key;
    String testToast;
    String officialToast;
    Switch switcher;
    TestSwitcherLogoutListener switchListener;

    public TestSwitcher(Context context) {
        super(context);
        init(context);
    }

    public TestSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        testToast = context.getString(R.string.switcher_test_toast);
        officialToast = context.getString(R.string.switcher_official_toast);
        LayoutInflater.from(context).inflate(R.layout.vw_test_switcher, this, true);
        // The cast expects the view with this id in vw_test_switcher to be this package's Switch.
        switcher = (Switch) findViewById(R.id.test_switcher_switch);
        setOnClickListener(new TestSwitcherClickListener(this));
    }

    /**
     * Binds the switch to a config flag: it shows the flag's value and flips it when toggled.
     */
    public void initSwitcher(String key) {
        // Calling this again with another key rebinds the same switch, and the new listener
        // replaces the old one.
        this.key = key;
        // The flag is shown before the listener is attached, so setting it reports nothing.
        switcher.setOnCheckedChangeListener(null);
        switcher.setChecked(CacheFacade.getConfigFlag(mContext, key));
        switcher.setOnCheckedChangeListener(new TestSwitcherCheckedListener(this));
    }

    public void setSwitchListener(TestSwitcherLogoutListener listener) {
        this.switchListener = listener;
    }

    public interface TestSwitcherLogoutListener {
        void onLogout();
    }
}
