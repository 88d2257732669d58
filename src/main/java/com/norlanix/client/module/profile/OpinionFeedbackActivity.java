/*
 * Collects a contact and a feedback text and sends them to the server. The title bar's right
 * button calls newsFeedBack through FeedbackSubmitClickListener. newsFeedBack checks both fields
 * and starts a request whose result goes to FeedbackResultReceiver. For a logged-in user, initData
 * fills in the contact field, and tapping the QR icon shows a download prompt.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.NewsFeedBackModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class OpinionFeedbackActivity extends BaseActivity {
	private TitleBar myTitleBar;

	private EditText phone;
	/**
	 * Package-private so that same-package helpers such as FeedbackFocusListener can reach it.
	 */
	EditText contentText;

	private ImageView twoCode;
	private final static String TAG = OpinionFeedbackActivity.class
			.getSimpleName();

	private View.OnClickListener myTitleBarOpinionLeftListener,
			myTitleBarOpinionRightListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_opinion_feedback);

		initView();
		initListener();
		initData();
	}

	private void initData() {
		// When logged in, the contact field is prefilled with the phone number. The cursor is moved
		// to the end so typing continues after the prefilled text.
		if(UserInfoManager.getInstance().isLoggedIn()){
			phone.setText(""+UserInfoManager.getInstance().getPhone());
			int length=phone.getText().length();
			phone.setSelection(length);
		}
	}

	@Override
	protected void initView() {
		this.myTitleBar = (TitleBar) findViewById(R.id.title_opinion_feedback);
		StatusBarUtil.fitTitleBar(this, myTitleBar);
		phone = (EditText) findViewById(R.id.opinion_feedback_phone);
		contentText = (EditText) findViewById(R.id.opinion_feedback_content);
		twoCode = (ImageView)findViewById(R.id.opinion_feedback_twocodeicon);
	}

	@Override
	protected void initListener() {
		this.myTitleBarOpinionLeftListener = new FeedbackBackClickListener(this);

		this.myTitleBarOpinionRightListener = new FeedbackSubmitClickListener(this);

		// Uses the five-argument form, which adds a right button that sends the feedback.
		this.myTitleBar.setTitleInfo(R.mipmap.top_icon_back,
				R.string.myprofile_about,
				R.string.opinion_right_send_text,
				myTitleBarOpinionLeftListener,
				myTitleBarOpinionRightListener);
		// The content box clears its hint while it has focus.
		contentText.setOnFocusChangeListener(new FeedbackFocusListener(this));
		
		twoCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogBuilder dialog = new DialogBuilder();
				// The dialog cannot be dismissed by tapping outside it or pressing back.
				dialog.showOkConfirmTextDialog(OpinionFeedbackActivity.this, "扫一扫下载示例APP").setCancelable(false);
			}
		});
	}

	/**
	 * Both fields are trimmed first, so input of only spaces counts as empty. The contact field is
	 * checked first, so when both are empty only the contact toast shows. Only when both are
	 * filled is the request sent, with the user id and token.
	 */
	final void newsFeedBack() {
		
		String mPhone = phone.getText().toString().trim();
		String mContentText = contentText.getText().toString()
				.trim();
		if(TextUtils.isEmpty(mPhone)){
			ToastUtil.showToast(QilinApplication.getInstance(), "请输入联系方式");
			return;
		}else if(TextUtils.isEmpty(mContentText)){
			ToastUtil.showToast(QilinApplication.getInstance(), "请输入反馈内容");
			return;
		}else{
			ToastUtil.showToast(QilinApplication.getInstance(), "正在反馈...");
			
			HttpTaskManager.startStringRequest(
					DataRequestUtils.newsFeedBack(TAG, UserInfoManager.getInstance().getUserId(), UserInfoManager.getInstance()
							.getToken(), mPhone, mContentText),
					JsonParserFactory.parseBaseModel(NewsFeedBackModel.class),
					new FeedbackResultReceiver(this));
		}

	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("OpinionFeedbackActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("OpinionFeedbackActivity");
	}

}
