/*
 * Lists hotel categories for the user to pick and returns the choice to the caller as an activity
 * result. initView requests the category list from SubpagesModel with request code 10. The code-10
 * response is turned into NavigationListBean rows shown through HotelTypeAdapter, while a code-6
 * response builds the rows from a WaimaiJson menu list instead. onGridviewItemClick sends back the
 * picked title as "name" and the part of its url after the comma as "senddata", then closes.
 */
package com.alnorex.manji.ui.subpages.hotelquarter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.HotelTypeAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.WaimaiData;
import com.alnorex.manji.entity.WaimaiJson;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.model.SubpagesModel;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelTypeActivity extends BaseActivity {
    private ImageView mImgBack;
    private TextView mTxtTitle;
    private IndexModel model;
    private List<IndexDatas.DataBean.NavigationListBean> data;
    private String indexValue = "";
    private WaimaiData da;
    private String name = "";
    private String menuId = "";
    private ListView mListView;
    private AlertDialog dialog;
    private HotelTypeAdapter spceadapter;
    private SubpagesModel subModel;
    /**
     * Passed as the category kind to TwoCategoryList.
     */
    private int type = 1;

    Intent i;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_type;
    }

    @Override
    public void initView() {
        dialog = new SpotsDialog(this);
        model = new IndexModel(this);
        subModel = new SubpagesModel(this);
        mImgBack = (ImageView) findViewById(R.id.iv_back);
        mTxtTitle = (TextView) findViewById(R.id.tv_title);
        mListView = (ListView) findViewById(R.id.hotel_type_listview);
        data = new ArrayList<IndexDatas.DataBean.NavigationListBean>();
        name = getIntent().getStringExtra("name");
        menuId = getIntent().getStringExtra("menuId");
        indexValue = getIntent().getStringExtra("value");
        mTxtTitle.setText("酒店类型");
        mImgBack.setOnClickListener(this);
        // Code 10 routes the reply to the first case of onBusinessResponse.
        subModel.TwoCategoryList(10, this,type,dialog);

    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }

    }


    @Override
    public void onKeydown() {
        finish();

    }

    @Override
    public void onBusinessResponse(String json, int type) {
        switch (type) {

            case 10: //酒店二级标题

                // Dismissed before parsing, so the spinner closes even when parsing fails.
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("Code") == 1) {
                        JSONArray array = object.getJSONArray("Data");

                        int len;
                        // An empty or missing array toasts the server's Desc and returns early,
                        // leaving the list without an adapter.
                        if (array != null && array.length() != 0) {
                            len = array.length();
                        } else {
                            ToastUtil.INSTANCE.toast(object.getString("Desc"));

                            return;
                        }
                        for (int i = 0; i < len; i++) {
                            JSONObject obj = array.getJSONObject(i);

                            IndexDatas.DataBean.NavigationListBean bean = new IndexDatas.DataBean.NavigationListBean();
                            bean.setIcon("");
                            // The row position becomes the ID, while the server's Id is kept as
                            // the SortID.
                            bean.setID(i);
                            bean.setTitle(obj.getString("title"));
                            bean.setSortID(obj.getInt("Id"));
                            // Every row's url pairs the first entry's Id with its own Id. For
                            // example, with Ids 5 and 7, the second row gets "category,5:7", and
                            // onGridviewItemClick later returns "5:7".
                            bean.setUrl("category," + array.getJSONObject(0).getInt("Id") + ":" + obj.getInt("Id"));
                            data.add(bean);
                        }

                        // A new adapter is built for each response, with this activity registered
                        // for its item clicks.
                        spceadapter = new HotelTypeAdapter(data, this);
                        spceadapter.setonAdapterOnclick(this);

                        mListView.setAdapter(spceadapter);
                        spceadapter.notifyDataSetChanged();


                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    ToastUtil.INSTANCE.toast("数据加载失败");

                }

                break;
            case 6:

                Gson gson = new Gson();
                WaimaiJson waimaiJson = gson.fromJson(json, WaimaiJson.class);
                if (waimaiJson.getCode() == 1) {
                    da = waimaiJson.getDatas();
                    // Replaces the row list with the server's menu list and then inserts a fixed
                    // "不限" row at index 0 of that same list.
                    data = da.getMenuList();
                    IndexDatas.DataBean.NavigationListBean bean = new IndexDatas.DataBean.NavigationListBean();
                    bean.setID(0);
                    bean.setTitle("不限");
                    bean.setSortID(0);
                    bean.setIcon("");
                    bean.setUrl("category,1080:1080");
                    data.add(0, bean);
                    spceadapter = new HotelTypeAdapter(data, this);
                    spceadapter.setonAdapterOnclick(this);
                    mListView.setAdapter(spceadapter);
                    spceadapter.notifyDataSetChanged();


                } else {
                    ToastUtil.INSTANCE.toast(waimaiJson.getDesc());
                }
                break;
        }

    }

    /**
     * Expects a comma in the url, which every url built in this class contains. For
     * "category,5:7", "senddata" is "5:7".
     */
    public void onGridviewItemClick(IndexDatas.DataBean.NavigationListBean info) {
        i = new Intent();
        String value = info.getUrl().split(",")[1];
        i.putExtra("name", info.getTitle());
        i.putExtra("senddata", value);
        setResult(RESULT_OK, i);
        finish();

    }


}
