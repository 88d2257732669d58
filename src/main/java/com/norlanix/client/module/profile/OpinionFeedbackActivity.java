package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norlanix.client.R;
import com.norlanix.client.http.HttpCallback;
import com.norlanix.client.http.HttpResponseStatus;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.NewsFeedBackModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class OpinionFeedbackActivity extends BaseActivity {
	private TitleBar myTitleBar;

	private EditText phone;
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
		// When c() is true, the contact field is prefilled with g(). The cursor is moved to the
		// end so typing continues after the prefilled text.
		if(com.norlanix.client.account.h.a().c()){
			phone.setText(""+com.norlanix.client.account.h.a().g());
			int length=phone.getText().length();
			phone.setSelection(length);
		}
	}

	@Override
	protected void initView() {
		this.myTitleBar = (TitleBar) findViewById(R.id.title_opinion_feedback);
		com.norlanix.client.util.n.a(this, myTitleBar);
		phone = (EditText) findViewById(R.id.opinion_feedback_phone);
		contentText = (EditText) findViewById(R.id.opinion_feedback_content);
		twoCode = (ImageView)findViewById(R.id.opinion_feedback_twocodeicon);
	}

	@Override
	protected void initListener() {
		this.myTitleBarOpinionLeftListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};

		this.myTitleBarOpinionRightListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newsFeedBack();
			}
		};

		this.myTitleBar.setTitleInfo(R.mipmap.top_icon_back,
				R.string.myprofile_about,
				R.string.opinion_right_send_text,
				myTitleBarOpinionLeftListener,
				myTitleBarOpinionRightListener);
		// The content box changes its background while it has focus.
		contentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					contentText.setBackgroundColor(getResources().getColor(
							R.color.text_right_color));
				} else {
					contentText.setBackgroundColor(getResources().getColor(
							R.color.header_color));
				}
			}
		});
		
		twoCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				com.norlanix.client.ui.widget.i dialog = new com.norlanix.client.ui.widget.i();
				dialog.b(OpinionFeedbackActivity.this, "扫一扫下载示例APP").setCancelable(false);
			}
		});
	}

	final void newsFeedBack() {
		
		// Both values are trimmed, so input of only spaces counts as empty. The contact field is
		// checked first, so only one prompt appears per tap.
		String mPhone = phone.getText().toString().trim();
		String mContentText = contentText.getText().toString()
				.trim();
		if(TextUtils.isEmpty(mPhone)){
			com.norlanix.client.util.af.c(QilinApplication.a(), "请输入联系方式");
			return;
		}else if(TextUtils.isEmpty(mContentText)){
			com.norlanix.client.util.af.c(QilinApplication.a(), "请输入反馈内容");
			return;
		}else{
			com.norlanix.client.util.af.c(QilinApplication.a(), "正在反馈...");
			
			HttpTaskManager.startStringRequest(
					DataRequestUtils.newsFeedBack(TAG, com.norlanix.client.account.h.a().d(), com.norlanix.client.account.h.a()
							.e(), mPhone, mContentText),
					JsonParserFactory.parseBaseModel(NewsFeedBackModel.class),
					new HttpCallback<NewsFeedBackModel>() {
						@Override
						public void onError(String errMsg) {
							com.norlanix.client.util.af.c(QilinApplication.a(), "您反馈信息失败，请您重新反馈...");
						}

						@Override
						public void onSuccess(
								HttpResponseStatus<NewsFeedBackModel> status,
								NewsFeedBackModel model) {
							// A missing model or response is reported with the same message as a
							// network error.
							if (model == null || model.getResponses() == null) {
								com.norlanix.client.util.af.c(QilinApplication.a(), "您反馈信息失败，请您重新反馈...");
								return;
							}
							NewsFeedBackModel.Responses res = model.getResponses();
							String value = res.getResult_code();
							// Calling equals on the constant keeps a null result code on the
							// failure branch. On success the result is RESULT_OK and the page
							// closes. On failure the server's detail text is shown and the page
							// stays open so the user can send again.
							if (NewsFeedBackModel.RESULT_CODE_SUCCESS
									.equals(value)) {

								OpinionFeedbackActivity.this.setResult(
										RESULT_OK, getIntent());
								com.norlanix.client.util.af.c(QilinApplication.a(), res.getResult_detail());
								finish();
							} else {
								com.norlanix.client.util.af.c(QilinApplication.a(), res.getResult_detail());
							}

						}
					});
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
