/*
 * Text watcher for the question box that updates the remaining-character counter and trims input
 * longer than 140 characters.
 */
package com.norlanix.client.module.discovery;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本输入限制
 */
class LengthLimitWatcher implements TextWatcher {

    LengthLimitWatcher(UserQuestionActivity activity) {
        this.userQuestionActivity = activity;
    }

    private CharSequence previousText;

    private int selectionStart;

    private int selectionEnd;

    private final UserQuestionActivity userQuestionActivity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // The counter shows 140 minus the current length, so 150 characters displays -10.
        userQuestionActivity.mInputNumber.setText(140 - content.length() + "");
        selectionStart = userQuestionActivity.mEditText.getSelectionStart();
        selectionEnd = userQuestionActivity.mEditText.getSelectionEnd();
        // Trims only when the captured text is over 140 and the cursor is past the start. It then
        // removes from one character before the cursor through the selection end. With 141
        // characters and the cursor at 141, delete(140, 141) drops the last one.
        if (previousText.length() > 140 && selectionStart > 0) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            userQuestionActivity.mEditText.setText(s);
            userQuestionActivity.mEditText.setSelection(tempSelection);
        }
    }
}
