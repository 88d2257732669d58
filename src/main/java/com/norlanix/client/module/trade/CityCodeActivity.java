/*
 * Shows the cities of one province under A–Z header rows and passes the branch picked for one of
 * them back to the caller. onCreate reads the bank and province extras, binds the views, starts
 * the city request and sets up the title bar. When data arrives, firstBigLetter takes each city's
 * first letter and letterSort builds the header-and-name list, the adapter, the item click and the
 * side bar. getCityId maps a tapped name back to its codes, and onActivityResult returns the
 * branch ID and name with the codeid and citycode fields.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.CityCodeAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CityDatasModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.SideBarView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.PinyinUtils;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities of one province under A–Z header rows. CityItemClickListener turns a chosen city
 * into its codes and opens the branch list, and onActivityResult relays its result back to the
 * caller.
 */
public class CityCodeActivity extends BaseActivity {
    static final String TAG=CityCodeActivity.class.getSimpleName();
    private ScrollView view;
    private TitleBar mTitleBar;
    ListView cityList;
    CityDatasModel  cityDataModel;
    /**
     * Flat list the adapter shows: each letter header is followed by the names of its cities.
     */
    List<String> cityStringList=new ArrayList<String>();
    SideBarView sideBar;
    /**
     * First letter of each city name, in the same order as cityDataModel.getItem(), so that index
     * j in letterSort points at the matching city.
     */
    private ArrayList<String> spells;
    private CityCodeAdapter mCityCodeAdapter;
    /**
     * Sets the order of the groups. A city whose first letter is not in this array gets no row at
     * all.
     */
    private final static String[] letter={"A","B","C","D",
            "E","F","G","H","I","J","K","L",
            "M","N","O","P","Q","R","S","T",
            "U","V","W","X","Y","Z"};
    static String city;
    String bankId;//大银行Id
    String bankName;//大银行名称
    private String provinceCode;
    String codeid;
    String citycode;
    private String branchBankId;//支行行号
    ErrorMaskView maskView;
    private TextView bigText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_code);
        // parseIntent runs first because loadData sends provinceCode, and initView runs before
        // loadData because loadData calls maskView.
        parseIntent();
        initView();
        loadData();
        initListener();

    }

    private void parseIntent() {
        Intent intent=getIntent();
        bankId=intent.getStringExtra("BANKID");
        bankName=intent.getStringExtra("BANKNAME");
        provinceCode =intent.getStringExtra(ActivityIntents.PROVINCE_CODE);
        LogUtil.d(TAG,bankId+"---"+bankName);
    }

    @Override
    protected void initView() {
            view= (ScrollView) findViewById(R.id.myprofile_scroll);
            mTitleBar=(TitleBar)findViewById(R.id.title_city);
        StatusBarUtil.fitTitleBar(this,mTitleBar);
            cityList= (ListView) findViewById(R.id.city_code_listview);
            sideBar= (SideBarView) findViewById(R.id.sidebar);
            maskView= (ErrorMaskView) findViewById(R.id.errormaskview);
            bigText= (TextView) findViewById(R.id.big_text);

    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "选择开户支行", new CityCodeBackListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * CityDataResultReceiver lists the cities, or opens the branch list at once when the province
     * has a single city.
     */
    protected void loadData() {
        // Puts the mask into its loading state before the asynchronous request is sent.
        maskView.setLoadingStatus();
        // The request is built from CtradeCodeManager.ctradeCode as it stands at call time and the
        // provinceCode read from the intent.
        HttpTaskManager.startStringRequest(DataRequestUtils.getCityList(TAG, CtradeCodeManager.ctradeCode, provinceCode), JsonParserFactory.parseBaseModel(CityDatasModel.class), new CityDataResultReceiver(this));
    }

    /**
     * The letters come from model, but letterSort reads names from cityDataModel, so both must
     * hold the same item list for the indexes to line up.
     */
    final void firstBigLetter(CityDatasModel model) {
        spells=new ArrayList<String>();
        for (int i = 0; i <model.getItem().size() ; i++) {
                String captical = PinyinUtils.getFirstLetter(model.getItem().get(i).getCodename());
                spells.add(captical);
        }
        letterSort();

    }

    /**
     * Makes one pass over spells for each of the 26 letters, so cities keep their server order
     * within a group and letters with no city get no header. Example: spells [B, A, B] for cities
     * X, Y, Z give A, Y, B, X, Z.
     */
    private void letterSort() {
        // 按首字母分组，每组前插入该字母作为标题项
        for (int i = 0; i < letter.length; i++) {
            String item=letter[i];
            boolean first=true;
            for (int j = 0; j <spells.size() ; j++) {
                if(item.equals(spells.get(j))){
                    if(first){

                        cityStringList.add(item);
                        first=false;
                    }

                    cityStringList.add(cityDataModel.getItem().get(j).getCodename());
                }
            }
        }
        mCityCodeAdapter = new CityCodeAdapter(CityCodeActivity.this, cityStringList);
        cityList.setAdapter(mCityCodeAdapter);
        setListViewHeight(cityList);
        // The item click and the side bar are wired only here, after the data has arrived, so taps
        // before that do nothing.
        cityList.setOnItemClickListener(new CityItemClickListener(this));

        // The side bar shows the letter being touched in bigText.
        sideBar.setTextView(bigText);
        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
    }

    /**
     * Sets the list height to the sum of the measured row heights plus one divider between each
     * pair of rows, so the ListView shows every row without scrolling itself. Example: 10 rows of
     * 48 px with a 1 px divider give 480 + 9 = 489 px. It throws ClassCastException if the adapter
     * is not a CityCodeAdapter.
     */
    public void setListViewHeight(ListView listView) {
    CityCodeAdapter listAdapter =(CityCodeAdapter) listView.getAdapter();
        if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural height.
                // Each row is inflated just to be measured, because no recycled view is passed in.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
            int height=listView.getDividerHeight();
            params.height = totalHeight+(listAdapter.getCount() - 1)  * height;
            listView.setLayoutParams(params);
    }

    /**
     * Compares every city name with code and puts that city's citycode and codeid under those
     * keys. If names repeat, the last match wins, and a header row or unknown name gives an empty
     * Bundle.
     */
    final Bundle getCityId(String code) {
        Bundle mBundle = new Bundle();
        List<CityDatasModel.ItemEntity> models = cityDataModel.getItem();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getCodename().equals(code)) {
                mBundle.putString("citycode", models.get(i).getCitycode());
                mBundle.putString("codeid", models.get(i).getCodeid());
            }
        }
        return mBundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the branch list's INT_TWO result is passed on; any other result code leaves this
        // screen open.
        if (resultCode == ActivityIntents.INT_TWO.intValue()) {
                branchBankId = data.getStringExtra("BRANCHBANKID");
                String  branchBankName = data.getStringExtra("BRANCHBANKNAME");
                Intent intent = new Intent();
                intent.putExtra("BRANCHBANKID", branchBankId);
                // codeid goes back under the key "province" and citycode under "city".
                intent.putExtra("province", codeid);
                intent.putExtra("city", citycode);
                intent.putExtra("branchBankName", branchBankName);
                setResult(ActivityIntents.INT_TWO.intValue(), intent);
                CityCodeActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("CityCodeActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("CityCodeActivity");
    }
}
