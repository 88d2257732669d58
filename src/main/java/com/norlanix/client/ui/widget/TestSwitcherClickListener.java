/*
 * Click handler that inverts the test switcher's switch, ignoring clicks while the switch is null,
 * between trace enter and exit calls.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TestSwitcherClickListener implements View.OnClickListener {
    final TestSwitcher testSwitcher;

    TestSwitcherClickListener(TestSwitcher testSwitcher) {
        this.testSwitcher = testSwitcher;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.testSwitcher.switcher != null) {
            this.testSwitcher.switcher.setChecked(!this.testSwitcher.switcher.isChecked());
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
