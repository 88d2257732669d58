package com.norlanix.client.util;

import android.widget.EditText;

/**
 * 输入框设置
 */
public class EditTextUtils {

    /**
     * Makes the field a single line, so a line break can't be typed into a name, and puts the
     * cursor after the text it holds.
     */
    public static void setup(EditText editText) {
        editText.setSingleLine(true);
        editText.setSelection(editText.getText().length());
    }
}
