/*
 * Radio-group listener that makes the account bound to the newly checked button the current entity
 * in AccountInfoManager.
 */
package com.norlanix.client.module.profile;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.model.AccountInfosModel;

class HelpCenterAccountCheckListener implements RadioGroup.OnCheckedChangeListener {
final HelpCenterActivity activity;

    HelpCenterAccountCheckListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        // The null and isChecked tests skip ids with no matching button, such as -1 when the group
        // is cleared, and buttons that are not checked.
        if (radioButton != null && radioButton.isChecked()) {
            // Each button's tag must hold an AccountInfosModel.ItemEntity, or this cast throws
            // ClassCastException.
            AccountInfosModel.ItemEntity item = (AccountInfosModel.ItemEntity) radioButton.getTag();
            AccountInfoManager.getInstance().updateEntity(item);
        }
    }
}
