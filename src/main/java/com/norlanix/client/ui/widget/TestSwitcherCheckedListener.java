/*
 * Reacts to a switch change by toggling a stored config flag named by the switcher's key. It then
 * shows one of two toast messages and calls the logout listener if one is set. With an empty key,
 * the change does nothing.
 */
package com.norlanix.client.ui.widget;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;

class TestSwitcherCheckedListener implements Switch.OnCheckedChangeListener {
    final TestSwitcher testSwitcher;

    TestSwitcherCheckedListener(TestSwitcher testSwitcher) {
        this.testSwitcher = testSwitcher;
    }

    @Override
    public void onCheckedChanged(Switch switchView, boolean isChecked) {
        if(!StringUtils.isEmpty(this.testSwitcher.key)) {
            // The stored flag is flipped from its cached value rather than copied from isChecked,
            // so each change event inverts it exactly once.
            CacheFacade.setConfigFlag(this.testSwitcher.mContext, this.testSwitcher.key, !CacheFacade.getConfigFlag(this.testSwitcher.mContext, this.testSwitcher.key));
            // The toast follows the switch's current state: checked shows testToast, and unchecked
            // shows officialToast.
            ToastUtil.show(QilinApplication.getInstance(), this.testSwitcher.switcher.isChecked() ? this.testSwitcher.testToast : this.testSwitcher.officialToast);
            if(this.testSwitcher.switchListener != null) {
                this.testSwitcher.switchListener.onLogout();
            }
        }
    }
}
