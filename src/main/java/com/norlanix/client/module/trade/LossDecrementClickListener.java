/*
 * Steps the loss price field down by 0.01, then refreshes the fragment's UI so it reflects the new
 * value.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.norlanix.client.util.StringUtils;

class LossDecrementClickListener implements View.OnClickListener {

    final LimitFragment fragment;

    LossDecrementClickListener(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty field is seeded with 1 rather than decremented.
        if (TextUtils.isEmpty(fragment.lossEt.getText())) {
            fragment.lossEt.setText("1");
        } else {
            // The text must parse as a number. It is lowered only while above zero, e.g. 1.2
            // becomes 1.2 - 0.01 = 1.19, while a negative value is left as it is.
            Double number = Double.parseDouble(fragment.lossEt.getText()
                    .toString());
            if (number > 0)
                fragment.lossEt.setText(""
                        + StringUtils.formatDecimal(number - 0.01));
        }
        // Puts the cursor back at the end of the rewritten text.
        fragment.lossEt.setSelection(fragment.lossEt.getText().length());
        fragment.refrashUI();
    }
}
