/*
 * Loads the province list for the current trade code and turns it into rows for a list that mixes
 * section headers with province names. onCreate reads the bank extras, finds the views, and then
 * starts the request, which needs the error mask found in initView. firstBigLetter and letterSort
 * build the rows from provinceDatasModel, so that field must hold the response before they run.
 * getCityId maps a tapped name back to its code id, and onActivityResult passes the chosen branch
 * up to the caller.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.CityCodeAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetProvinceListModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.SideBarView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.PinyinUtils;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Province picker for a bank branch. It lists hot provinces first, then provinces grouped under
 * A–Z headers. BANKID and BANKNAME are forwarded to CityCodeActivity, and the branch it brings
 * back is relayed to this activity's caller.
 */
public class ProvinceActivity extends BaseActivity {

    static final String TAG = ProvinceActivity.class.getSimpleName();
    private ArrayList<String> spells;
    private CityCodeAdapter mCityCodeAdapter;
    private TextView bigText, retry;
    private TitleBar mTitleBar;
    /**
     * Fixes the order of the lettered sections; a province whose first letter is not one of these
     * 26 strings never appears in the lettered part.
     */
    private static final String[] letter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };
    /**
     * Holds the hot-province header, hot names, letter headers and province names in display
     * order; letterSort only appends to it.
     */
    List<String> provinceStringList = new ArrayList<String>();
    ListView provinceList;
    SideBarView sideBar;
    GetProvinceListModel provinceDatasModel;
    ErrorMaskView maskView;
    String bankId;
    String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        parseIntent();
        initView();
        getProvinceList();
        initListener();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        bankId = intent.getStringExtra("BANKID");
        bankName = intent.getStringExtra("BANKNAME");
    }

    private void getProvinceList() {
        // Shows the loading mask before the request; ProvinceResultReceiver receives the parsed
        // GetProvinceListModel.
        maskView.setLoadingStatus();
        HttpTaskManager.startStringRequest(DataRequestUtils.getProvinceList(
                TAG, CtradeCodeManager.ctradeCode), JsonParserFactory.parseBaseModel(GetProvinceListModel.class), new ProvinceResultReceiver(this));
    }

    @Override
    protected void initView() {
        provinceList = (ListView) findViewById(R.id.province_list);
        mTitleBar = (TitleBar) findViewById(R.id.title_province);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        sideBar = (SideBarView) findViewById(R.id.sidebar);
        bigText = (TextView) findViewById(R.id.big_text);
        retry = (TextView) findViewById(R.id.retry_textview);
        maskView = (ErrorMaskView) findViewById(R.id.errormaskview);
    }

    @Override
    protected void initListener() {

        mTitleBar.setTitleInfo(
                R.mipmap.top_icon_back,
                "选择开户支行",
                new ProvinceCloseClickListener(this)
        );
    }

    /**
     * Builds spells index-aligned with the province list, so spells.get(i) is the first letter of
     * province i. letterSort relies on that alignment to map a letter match back to a name.
     */
    final void firstBigLetter(GetProvinceListModel provinceJSON) {
        spells = new ArrayList<String>();
        String spell;
        for (int i = 0; i < provinceJSON.getItem().getProvinceList().size(); i++) {
            spell =  PinyinUtils.getFirstLetter(provinceJSON.getItem().getProvinceList().get(i).getCodename());
            spells.add(spell);
        }
        letterSort();
    }

    /**
     * Reads provinceDatasModel rather than the argument passed to firstBigLetter, so the field
     * must already hold the same response.
     */
    private void letterSort() {
        List<GetProvinceListModel.ItemEntity.HotProvinceEntity> hotProvinceModels = provinceDatasModel.getItem().getHotProvince();
        provinceStringList.add("热门省份");
        for (int i = 0; i < hotProvinceModels.size(); i++) {
            provinceStringList.add(hotProvinceModels.get(i).getCodename());
        }
        // For each letter, scans all provinces in server order and adds the header only before the
        // first match. For example, spells ["H","B","H"] give rows "B", name 1, "H", name 0, name
        // 2. Letters with no province get no header.
        for (int j = 0; j < letter.length; j++) {
            String head = letter[j];
            boolean isFirst = true;
            for (int temp = 0; temp < spells.size(); temp++) {
                if (head.equals(spells.get(temp))) {
                    if (isFirst) {
                        provinceStringList.add(head);
                        isFirst = false;
                    }
                    provinceStringList.add(provinceDatasModel.getItem().getProvinceList().get(temp).getCodename());
                }
            }

        }
        mCityCodeAdapter = new CityCodeAdapter(ProvinceActivity.this, provinceStringList);
        provinceList.setAdapter(mCityCodeAdapter);
        // The height is set after the adapter is attached, because setListViewHeight reads the
        // adapter from the list.
        setListViewHeight(provinceList);
        // Relaying in onActivityResult is keyed on the child returning result code INT_TWO, not
        // on the request code.
        provinceList
                .setOnItemClickListener(new ProvinceItemClickListener(this));

        sideBar.setTextView(bigText);

        sideBar.setOnTouchingLetterChangedListener(new ProvinceSideBarListener(this));
    }

    /**
     * Scans the full province list and keeps the last name that matches. A header row, or a hot
     * province missing from the province list, matches nothing and yields an empty Bundle.
     */
    final Bundle getCityId(String codeName) {
        Bundle sendInfo = new Bundle();
        List<GetProvinceListModel.ItemEntity.ProvinceListEntity> provinceListModel = provinceDatasModel.getItem().getProvinceList();
        for (int i = 0; i < provinceListModel.size(); i++) {
            if (provinceListModel.get(i).getCodename().equals(codeName)) {
                sendInfo.putString("codename", provinceListModel.get(i).getCodename());
                sendInfo.putString("codeid", provinceListModel.get(i).getCodeid());
            }
        }
        return sendInfo;
    }

    /**
     * Sets the list's height to the sum of all row heights plus the dividers, so the list shows
     * every row at once instead of scrolling itself. measure(0, 0) passes an UNSPECIFIED spec, so
     * each row reports its natural height.
     */
    public void setListViewHeight(ListView listView) {
        CityCodeAdapter listAdapter = (CityCodeAdapter) listView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int inteval = listView.getDividerHeight();
        // There are count − 1 gaps between rows; for example, 10 rows of 48 px with a 1 px divider
        // give 480 + 9 = 489 px.
        params.height = totalHeight + inteval * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or INT_TWO with no data, leaves this screen open for another
        // choice.
        if (resultCode == ActivityIntents.INT_TWO.intValue()) {
            if (data != null) {
                String branchId = data.getStringExtra("BRANCHBANKID");
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String branchName = data.getStringExtra("branchBankName");
                Intent branchResultData = new Intent();
                branchResultData.putExtra("BRANCHBANKID", branchId);
                branchResultData.putExtra("province", province);
                branchResultData.putExtra("city", city);
                branchResultData.putExtra("branchBankName", branchName);
                // The same result code is passed up, so this activity's caller can apply the same
                // INT_TWO check.
                setResult(ActivityIntents.INT_TWO.intValue(), branchResultData);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ProvinceActivity"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ProvinceActivity");
    }
}
