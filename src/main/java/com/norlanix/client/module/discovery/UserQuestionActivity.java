/*
 * Lets the user write a question, limited by a length watcher, and sends it to the live team taken
 * from a serialized team object passed in the intent. The request uses the same fields as the
 * room's interaction post, except that its message type is 2. The title bar's submit button starts
 * the send through SubmitQuestionClickListener, and QuestionSubmitReceiver handles the answer.
 */
package com.norlanix.client.module.discovery;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.LiveInteractionModel;
import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 向分析师提问: a question of at most 140 characters to the room of the team passed in
 * (userQuestionIntent). Submitting sends it and closes the screen with result 10009; the answer
 * of the request is shown as a toast.
 */
public class UserQuestionActivity extends BaseActivity {
    /**
     * Tags this screen's request and is what getActivityTag returns.
     */
    static final String TAG = UserQuestionActivity.class.getSimpleName();

    private TitleBar mTitleBar;
    EditText mEditText;
    TextView mInputNumber;
    private LiveTeamlistModel.ItemBean.TeamListBean mTeamBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_question);
        // May be null if the extra is missing; startHttpReupest reads its live team id, so the
        // intent must carry a team object.
        mTeamBean = (LiveTeamlistModel.ItemBean.TeamListBean) getIntent().getSerializableExtra(ActivityIntents.TEAM_LIST_LIVE);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("UserQuestionActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("UserQuestionActivity");
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        mEditText = (EditText) findViewById(R.id.question_edit);
        mInputNumber = (TextView) findViewById(R.id.input_number);
    }

    @Override
    protected void initListener() {
        // The back button uses CloseKeyboardClickListener and the submit button uses
        // SubmitQuestionClickListener, both given this activity.
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.question_title, R.string.question_submit,
                new CloseKeyboardClickListener(this), new SubmitQuestionClickListener(this));
        // Watches each edit of the question; it is given this activity to reach mEditText and
        // mInputNumber.
        mEditText.addTextChangedListener(new LengthLimitWatcher(this));
    }

    /**
     * Sends the question (messageType 2) to the team's room.
     */
    final void startHttpReupest(String content) {
        // Uses the same customer type "1", send type "0", parent "0" and version "0.1" as the
        // room's own posts, but message type "2" instead of "1". The team is the live team's id
        // from the serialized object, not an int from the intent.
        HttpTaskManager.startStringRequest(DataRequestUtils.getLiveInteractionreq(TAG, CtradeCodeManager.ctradeCode,
                "1", "0", "2", content, "" + mTeamBean.getLiveTeam().getId(), "0", "0.1"),
                JsonParserFactory.parseBaseModel(LiveInteractionModel.class), new QuestionSubmitReceiver(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
