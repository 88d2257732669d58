/*
 * Turns a tap on an interaction row into a reply: it prefills the input box with an @nickname
 * mention, stores the item id as parentId, puts the cursor at the end and raises the soft
 * keyboard.
 */
package com.norlanix.client.module.discovery;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.LiveInteractionModel;

@NBSInstrumented
class InteractItemClickListener implements AdapterView.OnItemClickListener {

	final LiveActivity activity;

	InteractItemClickListener(LiveActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);

		// The list position is shifted by one before indexing interactListData, so row 1 maps to
		// index 0, and only the first bean of that entry is used.
		LiveInteractionModel.ItemBean bean = activity.interactListData.get(position - 1).get(0);

		activity.nickname = bean.getNickname();
		activity.inputText.setText("@" + activity.nickname + " ");

		activity.parentId = bean.getId()+"";
		activity.inputText.setSelection(activity.inputText.getText().length());
		InputMethodManager inputMethodManager =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);

		NBSEventTraceEngine.onItemClickExit();
	}
}
