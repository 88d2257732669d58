/*
 * Lets a logged-in user change their nickname: the field is filled from UserInfoManager, the save
 * button's listener leads to updateName, and the image gets ClearNameClickListener. onCreate binds
 * the views first, then initData fills the field, then the listeners are set, because both later
 * steps use the bound views. updateName sends the trimmed name with the user id and token. The
 * result goes to UpdateNameResultReceiver together with the name.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.UpdateUserNmaeModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.EditTextUtils;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class UpdateUserNameActivity extends BaseActivity {
    public static final String TAG = UpdateUserNameActivity.class.getSimpleName();
    private TitleBar myTitleBar;
    private View.OnClickListener myTitleBarMyAccountLeftListener;
    private Button saveUserName;
    EditText userName;
    private ImageView image;
    private int textLendth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_name);
        initView();
        initData();
        initListener();
    }

    private void initData() {

        userName.setText(UserInfoManager.getInstance().getNickname());
        // Moves the cursor to the end of the prefilled nickname.
        int len = userName.getText().length();
        userName.setSelection(len);
        // Trimmed length of the starting name, kept in textLendth.
        textLendth = userName.getText().toString().trim().length();

        EditTextUtils.setup(userName);
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_uun);
        StatusBarUtil.fitTitleBar(this, myTitleBar);

        userName = (EditText) findViewById(R.id.update_username_edit);
        saveUserName = (Button) findViewById(R.id.update_username_save);
        image = (ImageView) findViewById(R.id.update_username_image);
    }

    @Override
    protected void initListener() {
        myTitleBarMyAccountLeftListener = new UserNameBackClickListener(
                UpdateUserNameActivity.this);
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.update_username_text,
                myTitleBarMyAccountLeftListener);

        saveUserName.setOnClickListener(new UpdateNameClickListener(this));
        image.setOnClickListener(new ClearNameClickListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    final void updateName() {
        String name =userName.getText().toString().trim();

        // A name of only spaces trims to empty and is refused here.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showShort(QilinApplication.getInstance(), "您还没有输入名字");
        } else {
            ToastUtil.showShort(QilinApplication.getInstance(), "正在修改...");
            // Sends "nickname" as the field to change; the receiver is given the name so it holds
            // the new value when the reply arrives.
            HttpTaskManager.startStringRequest(
                    DataRequestUtils.updateUserName(TAG, UserInfoManager.getInstance().getUserId(),
                            UserInfoManager.getInstance().getToken(), "nickname", name),
                    JsonParserFactory.parseBaseModel(UpdateUserNmaeModel.class), new UpdateNameResultReceiver(this, name));
        }
    }

    protected void onResume() {
        super.onResume();
        // Analytics session and page tracking, paired with onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("UpdateUserNameActivity");
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("UpdateUserNameActivity");
    }
}
