/*
 * Steps the gain price field up by 0.01, then refreshes the fragment's UI so it reflects the new
 * value.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.norlanix.client.util.StringUtils;

class GainIncrementClickListener implements View.OnClickListener {

    final LimitFragment fragment;

    GainIncrementClickListener(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty field is seeded with 1 rather than incremented.
        if (TextUtils.isEmpty(fragment.gainEt.getText())) {
            fragment.gainEt.setText("1");
        } else {
            // The text must parse as a number, and there is no upper bound, e.g. 3.1 becomes 3.1 +
            // 0.01 = 3.11 before formatDecimal.
            Double number = Double.parseDouble(fragment.gainEt.getText()
                    .toString());
            fragment.gainEt.setText(""
                    + StringUtils.formatDecimal(number + 0.01));
        }
        // Puts the cursor back at the end of the rewritten text.
        fragment.gainEt.setSelection(fragment.gainEt.getText().length());
        fragment.refrashUI();
    }
}
