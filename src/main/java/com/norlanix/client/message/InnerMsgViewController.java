/*
 * Shows in-app messages as popups that slide in from the top, choosing a system or trade layout by
 * mode. Callers get the shared instance, then call show with an activity, an optional parent and a
 * message item. Show hands off to a builder that makes a MessagePopup, fills in the title and
 * content, and wires two buttons: detail calls the caller's ActionListener, and ignore hides that
 * popup. Each popup has its duration set to 0, and dismiss hides popups through
 * MessagePopup.hideAll.
 */
package com.norlanix.client.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.message.popup.MessagePopup;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.util.ViewUtils;

public class InnerMsgViewController {
    /**
     * Created lazily in getInstance, which is synchronized, so only one instance is ever made.
     */
    private static volatile InnerMsgViewController instance;

	/**消息类型*/
	public enum InnerMsgMode {
        VIEW_MODE_SYSTEM,                   //系统消息
		VIEW_MODE_TRADE                     //订单消息
    }

   private InnerMsgViewController() {
   }

   public static synchronized InnerMsgViewController getInstance() {
       if (instance == null) {
           instance = new InnerMsgViewController();
       }
       return instance;
   }

    /**
     * A null mode matches neither branch and shows nothing.
     */
    public void show(final Activity context, ViewGroup parent, final InnerMsgMode mode,
                     InnerMsgModel.ItemEntity.ListEntity item, final ActionListener actionListener){

        if (mode == InnerMsgMode.VIEW_MODE_SYSTEM) {
            showSystemMessage(context, parent, item, actionListener);
        }else if (mode == InnerMsgMode.VIEW_MODE_TRADE) {
            showTradeMessage(context, parent, item, actionListener);
        }
    }

    private void showSystemMessage(final Activity context, ViewGroup parent, InnerMsgModel.ItemEntity.ListEntity item, final ActionListener actionListener){
        // Each call makes a fresh popup from the system layout, so the views looked up below
        // belong to this popup only.
        MessagePopup popup = MessagePopup.make(context, "", new MessagePopup.PopupStyle(-1, R.color.c_ff5353), R.layout.vw_msg_system);
        View contentView = popup.getContentView();
        TextView titleView = (TextView)contentView.findViewById(R.id.msg_title);
        TextView contentTV = (TextView)contentView.findViewById(R.id.msg_content);
        TextView detailBtn = (TextView)contentView.findViewById(R.id.btn_detail);
        TextView ignoreBtn = (TextView)contentView.findViewById(R.id.btn_ignore);

        popup.setDuration(0);

        String title = item.getTitle();
        // A null or empty title or content falls back to an empty string.
        titleView.setText(TextUtils.isEmpty(title)? "" : title);

        String content = item.getContent();
        contentTV.setText(TextUtils.isEmpty(content)? "" : content);

        // The detail button is visible only when the action is exactly "url"; "none", null or any
        // other value makes it invisible, so it still takes up its space in the layout.
        String detailStatus = item.getAction();
        if("none".equals(detailStatus)) {
            ViewUtils.setViewVisibility(detailBtn, View.INVISIBLE);
        } else if("url".equals(detailStatus)) {
            ViewUtils.setViewVisibility(detailBtn, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(detailBtn, View.INVISIBLE);
        }

        detailBtn.setOnClickListener(new DetailClickListener(this, actionListener));

        ignoreBtn.setOnClickListener(new IgnoreClickListener(this, popup));

        if (parent != null) {
            popup.setParentView(parent);
        }
        // Animations are set before show so that the entry uses the top slide.
        popup.setAnimations(R.anim.slide_in_top, R.anim.slide_out_top);
        if(!popup.isShowing()) {
            popup.show();
        }
    }

    /**
     * Unlike the system path, this one never changes the detail button's visibility, so the button
     * shows as the trade layout defines it.
     */
    private void showTradeMessage(final Activity context, ViewGroup parent, InnerMsgModel.ItemEntity.ListEntity item, final ActionListener actionListener){
        MessagePopup popup = MessagePopup.make(context, "", new MessagePopup.PopupStyle(-1, R.color.c_ff5353), R.layout.vw_msg_trade);
        View contentView = popup.getContentView();
        TextView titleView = (TextView)contentView.findViewById(R.id.msg_title);
        TextView contentTV = (TextView)contentView.findViewById(R.id.msg_content);
        TextView mSizeView = (TextView)contentView.findViewById(R.id.msg_size);
        TextView mCreatePriceView = (TextView)contentView.findViewById(R.id.msg_createprice);
        TextView mProtectPriceView = (TextView)contentView.findViewById(R.id.msg_protectprice);
        TextView mCurrentPriceView = (TextView)contentView.findViewById(R.id.msg_currentprice);
        TextView mWinPriceView = (TextView)contentView.findViewById(R.id.msg_winprice);
        TextView quickDealbtn = (TextView)contentView.findViewById(R.id.btn_quickdeal);
        TextView detailBtn = (TextView)contentView.findViewById(R.id.btn_detail);
        TextView ignoreBtn = (TextView)contentView.findViewById(R.id.btn_ignore);

        popup.setDuration(0);

        String title = item.getTitle();
        titleView.setText(TextUtils.isEmpty(title)? "" : title);

        String content = item.getContent();
        contentTV.setText(TextUtils.isEmpty(content)? "" : content);

        detailBtn.setOnClickListener(new DetailClickListener(this, actionListener));

        ignoreBtn.setOnClickListener(new IgnoreClickListener(this, popup));

        if (parent != null) {
            popup.setParentView(parent);
        }
        popup.setAnimations(R.anim.slide_in_top, R.anim.slide_out_top);
        if(!popup.isShowing()) {
            popup.show();
        }
    }

    /**
     * Delegates to MessagePopup.hideAll; the controller holds no popup references of its own.
     */
    public void dismiss() {
        MessagePopup.hideAll();
    }

	/**
	 * Implemented by callers of show; the detail button calls onDetailClick.
	 */
	public interface ActionListener {
		void onDetailClick();
        void onClose();
    }
}
