/*
 * A TimerTask that asks the input method service to show the soft keyboard for the given EditText
 * when a Timer runs it.
 */
package com.norlanix.client.module.trade;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final TestIsActivityUserActivity activity;
    final EditText text;

    ShowKeyboardTask(TestIsActivityUserActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // run executes on the Timer's own thread, and the keyboard service is looked up from the
        // EditText's context.
        InputMethodManager m = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(text, 0);
    }
}
