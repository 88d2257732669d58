/*
 * Handles a pick in the commodity chooser list. It shows the chosen name in the title bar, makes
 * that item the activity's mItemEntity, broadcasts it on the default EventBus and closes the
 * chooser. Positions index activity.list, which is set together with the chooser's adapter when
 * the commodity list arrives.
 */
package com.norlanix.client.module.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class ChooseItemClickListener implements AdapterView.OnItemClickListener {

    final CommodityDetailActivity activity;

    ChooseItemClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        String name;
        final TextView centerTxt = (TextView) activity.mTitleBar.findViewById(R.id.titlebar_centertxt);//中间的文字
        final ImageView choose_flag = (ImageView) activity.mTitleBar.findViewById(R.id.choose_flag);//点击切换
        // Resets the toggle arrow to the same image the toggle listener shows when it hides the
        // chooser.
        choose_flag.setImageResource(R.mipmap.dakai);
        name = activity.list.get(position).getList().getName();
        centerTxt.setText(name);//更新前面的头文字
        activity.mItemEntity = activity.list.get(position);
        EventBus.getDefault().post(activity.list.get(position));
        activity.chooseLayout.setVisibility(View.INVISIBLE);
        // The title bar shows the raw name, but mTitle falls back to a fixed title when the name
        // is empty.
        activity.mTitle = TextUtils.isEmpty(activity.mItemEntity.getList().getName()) ? "详情"
                : activity.mItemEntity.getList().getName();
        NBSEventTraceEngine.onItemClickExit();
    }

}
