/*
 * Steps the gain price field down by 0.01, then refreshes the fragment's UI so it reflects the new
 * value.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.norlanix.client.util.StringUtils;

class GainDecrementClickListener implements View.OnClickListener {

    final LimitFragment fragment;

    GainDecrementClickListener(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty field is seeded with 1 rather than decremented.
        if (TextUtils.isEmpty(fragment.gainEt.getText())) {
            fragment.gainEt.setText("1");
        } else {
            // The text must parse as a number. The value is lowered only while it is above zero,
            // e.g. 2.5 becomes 2.5 - 0.01 = 2.49 before formatDecimal, while 0 stays 0.
            Double number = Double.parseDouble(fragment.gainEt.getText()
                    .toString());
            if (number > 0)
                fragment.gainEt.setText(""
                        + StringUtils.formatDecimal(number -
                        0.01));
        }
        // setText leaves the cursor at the start, so it is moved back to the end of the new text.
        fragment.gainEt.setSelection(fragment.gainEt.getText().length());
        fragment.refrashUI();
    }
}
