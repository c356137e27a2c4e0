/*
 * Lets the user pick a hotel area down a province, city, district and street hierarchy, and hands
 * the chosen path back to the caller as an activity result. initView restores the last choice from
 * preferences into four header rows and asks the server for the matching list. Tapping a header
 * reloads that level; tapping a list row fills its header, clears the headers below and loads the
 * next level. Every reply rebuilds data and a new SelectAreaAdapter, flagging the row whose name
 * equals the header chosen by index. A result comes from the confirm button, the tv_area shortcut,
 * or a district row tap, and each of these stores the comma-joined path under hotelAddress.
 */
package com.alnorex.manji;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.adapter.SelectAreaAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.model.UserInfoModel;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Activity name：区域选择界面
 */
public class HotelAreaChooseActivity extends BaseActivity {

    private TextView tv_title, tv_area;
    private ImageView iv_back;
    private TextView Tsheng, Tshi, Tqu, Tzheng, rightTxt;
    private RelativeLayout Rsheng, Rshi, Rqu, Rzheng;
    private Context context;
    private ListView list;
    /**
     * Rows of the list on screen, each a map with keys id, name and select ("1" or "0"). It is
     * replaced by a fresh list on every reply, and onItemClick reads it by row position.
     */
    private List<HashMap<String, String>> data;
    private HashMap<String, String> eneity;
    private SelectAreaAdapter adapter;
    private AlertDialog dialog;
    /**
     * Decides what a row tap does. onItemClick moves it from 1 to 2 to 3 after a pick and never
     * past 3 on its own.
     */
    private int level = 1;  // 1:省  2:市  3:区  4:街道
    /**
     * Id of the last tapped row, sent back as areaId; it stays 0 if a result is returned before
     * any row was tapped.
     */
    private int selectedAreaId = 0;
    /**
     * Sent as the search parameter and folded into roundNumber; nothing in this class reassigns
     * it.
     */
    private String search = "";
    /**
     * Chooses which header's text marks a loaded row as selected (1 province, 2 city, 3 district,
     * 4 street); -1 matches no case, so rows get no select key. Set by initView and header taps,
     * never by row taps.
     */
    private int index = -1;
    /**
     * Scratch values for the result extras, rebuilt just before each setResult.
     */
    private String name = "";
    private String addressName = "";
    private UserInfoModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on every creation so that, within this class, only a confirm that stops at the
        // city level sets it back to true.
        Constant.IS_CITY = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_choose;
    }

    @Override
    public void onBusinessResponse(String method, int state) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Replaced before parsing, so after an empty or unparsable reply onItemClick sees an empty
        // list and ignores taps.
        data = new ArrayList<HashMap<String, String>>();
        try {
            JSONObject jsonObject = new JSONObject(method);
            int State = jsonObject.getInt("State");
            if (State == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("Datas");
                if (jsonArray == null || jsonArray.length() == 0) {
                    ToastUtil.INSTANCE.toast("还木有地址哦!");
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> eneity = new HashMap<String, String>();
                        JSONObject questJson = jsonArray.optJSONObject(i);
                        eneity.put("id", Integer.toString(questJson.getInt("ID")));

                        eneity.put("name", questJson.getString("Name"));
                        switch (index) {
                            case 1:
                                if (questJson.getString("Name").equals(Tsheng.getText().toString())) {
                                    eneity.put("select", "1");
                                } else {
                                    eneity.put("select", "0");
                                }
                                break;
                            case 2:
                                if (questJson.getString("Name").equals(Tshi.getText().toString())) {
                                    eneity.put("select", "1");
                                } else {
                                    eneity.put("select", "0");
                                }
                                break;
                            case 3:
                                if (questJson.getString("Name").equals(Tqu.getText().toString())) {
                                    eneity.put("select", "1");
                                } else {
                                    eneity.put("select", "0");
                                }
                                break;
                            case 4:
                                if (questJson.getString("Name").equals(Tzheng.getText().toString())) {
                                    eneity.put("select", "1");
                                } else {
                                    eneity.put("select", "0");
                                }
                                break;
                        }
                        data.add(eneity);
                    }
                    adapter = new SelectAreaAdapter(data, context);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            } else {
                //异常
                ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, then restores the previous selection in priority order: hotelAddress, then
     * Area, then defaults. The active level (index and level), the highlighted header and the
     * first list request all follow from how many comma-separated names were stored.
     */
    @Override
    public void initView() {
        context = HotelAreaChooseActivity.this;
        model = new UserInfoModel(context);
        tv_area = (TextView) this.findViewById(R.id.tv_area);
        tv_area.setOnClickListener(this);

        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText("区域选择");

        rightTxt = (TextView) this.findViewById(R.id.right_txt);
        rightTxt.setText("确认");
        rightTxt.setOnClickListener(this);
        rightTxt.setVisibility(View.VISIBLE);


        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        Rsheng = (RelativeLayout) this.findViewById(R.id.rl_sheng);
        Tsheng = (TextView) this.findViewById(R.id.tv_sheng);
        Rsheng.setOnClickListener(this);

        Rshi = (RelativeLayout) this.findViewById(R.id.rl_shi);
        Tshi = (TextView) this.findViewById(R.id.tv_shi);
        Rshi.setOnClickListener(this);

        Rqu = (RelativeLayout) this.findViewById(R.id.rl_qu);
        Tqu = (TextView) this.findViewById(R.id.tv_qu);
        Rqu.setOnClickListener(this);

        Rzheng = (RelativeLayout) this.findViewById(R.id.rl_zheng);
        Tzheng = (TextView) this.findViewById(R.id.tv_zheng);
        Rzheng.setOnClickListener(this);

        list = (ListView) this.findViewById(R.id.lv_list);
        list.setOnItemClickListener(listener);
        list.setDivider(null);

        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddress", ""))) {

            // String.split drops trailing empty parts, so "A,B," counts as two names. A stored
            // value with one name or more than four matches no branch, so the headers keep their
            // layout text and no request is sent.
            if (SPUtil.INSTANCE.getString("hotelAddress", "").split(",").length == 4) {
                // Four names: street level is active, and streets under the stored district are
                // requested with levelType 3.
                index = 4;
                level = 4;
                Tsheng.setText(SPUtil.INSTANCE.getString("hotelAddress", "").split(",")[0]);
                Tsheng.setTextColor(getResources().getColor(R.color.black));
                Tshi.setText(SPUtil.INSTANCE.getString("hotelAddress", "").split(",")[1]);
                Tshi.setTextColor(getResources().getColor(R.color.black));
                Tqu.setText(SPUtil.INSTANCE.getString("hotelAddress", "").split(",")[2]);
                Tqu.setTextColor(getResources().getColor(R.color.black));
                Tzheng.setText(SPUtil.INSTANCE.getString("hotelAddress", "").split(",")[3]);
                Tzheng.setTextColor(getResources().getColor(R.color.huadong));
                GetAreaByArea(Tsheng.getText().toString() + "," + Tshi.getText().toString()
                        + "," + Tqu.getText().toString(), 3);
            } else if (SPUtil.INSTANCE.getString("hotelAddress", "").split(",").length == 3) {
                // Three names: district level is active with the street header emptied, and the
                // district list is reloaded from the full path with levelType 2.
                index = 3;
                level = 3;
                Tsheng.setText(SPUtil.INSTANCE.getString("hotelAddress", "").split(",")[0]);
                Tsheng.setTextColor(getResources().getColor(R.color.black));
                Tshi.setText(SPUtil.INSTANCE.getString("hotelAddress", "").split(",")[1]);
                Tshi.setTextColor(getResources().getColor(R.color.black));
                Tqu.setText(SPUtil.INSTANCE.getString("hotelAddress", "").split(",")[2]);
                Tqu.setTextColor(getResources().getColor(R.color.huadong));
                Tzheng.setText("");
                GetAreaByArea(Tsheng.getText().toString() + "," + Tshi.getText().toString()
                        + "," + Tqu.getText().toString(), 2);
            } else if (SPUtil.INSTANCE.getString("hotelAddress", "").split(",").length == 2) {
                // Two names: city level is active, the lower headers are emptied, and the city
                // list is reloaded with levelType 2.
                index = 2;
                level = 2;
                Tsheng.setText(SPUtil.INSTANCE.getString("hotelAddress", "").split(",")[0]);
                Tsheng.setTextColor(getResources().getColor(R.color.black));
                Tshi.setText(SPUtil.INSTANCE.getString("hotelAddress", "").split(",")[1]);
                Tshi.setTextColor(getResources().getColor(R.color.huadong));
                Tqu.setText("");
                Tzheng.setText("");
                GetAreaByArea(Tsheng.getText().toString() + "," + Tshi.getText().toString(), 2);
            }

        } else {
            // Falls back to Area, which must hold at least three comma-separated names or the [2]
            // lookup throws. The street header shows 全部, which the confirm button treats as close
            // without a result.
            if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("Area", ""))) {
                index = 3;
                level = 3;
                Tsheng.setText(SPUtil.INSTANCE.getString("Area", "").split(",")[0]);
                Tsheng.setTextColor(getResources().getColor(R.color.black));
                Tshi.setText(SPUtil.INSTANCE.getString("Area", "").split(",")[1]);
                Tshi.setTextColor(getResources().getColor(R.color.black));
                Tqu.setText(SPUtil.INSTANCE.getString("Area", "").split(",")[2]);
                Tqu.setTextColor(getResources().getColor(R.color.huadong));
                Tzheng.setText("全部");
                GetAreaByArea(SPUtil.INSTANCE.getString("Area", ""), 2);
            } else {
                // With nothing stored, province level is active and the headers show the Province,
                // City and Dritrict preferences, each defaulting to 全国. The list is then requested
                // for 重庆 with levelType 2.
                index = 1;
                level = 1;
                Tsheng.setText(SPUtil.INSTANCE.getString("Province", "全国"));
                Tsheng.setTextColor(getResources().getColor(R.color.huadong));
                Tshi.setText(SPUtil.INSTANCE.getString("City", "全国"));
                Tshi.setTextColor(getResources().getColor(R.color.black));
                Tqu.setText(SPUtil.INSTANCE.getString("Dritrict", "全国"));
                Tqu.setTextColor(getResources().getColor(R.color.black));
                Tzheng.setText("全部");
                GetAreaByArea("重庆", 2);
            }
        }
        // Hides header rows whose text came out empty, for example the district and street rows
        // after a two-name restore.
        setTextShow();

    }

    /**
     * Receives clicks for the views that initView registers with this activity. Header taps set
     * index and level to that header's level, reload its list and move the highlight colour
     * (R.color.huadong) to it. The other branches return a result or simply finish.
     */
    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.rl_sheng) {//省份
            // Reloads the province level from the current province name with levelType 2. Unlike
            // the other header branches, it does not hide the list first.
            index = 1;
            level = 1;
            if (!TextUtils.isEmpty(Tsheng.getText().toString())) {
                GetAreaByArea(Tsheng.getText().toString(), 2);
            } else {
                ToastUtil.INSTANCE.toast("请选择省!");
            }
            Tsheng.setTextColor(getResources().getColor(R.color.huadong));
            Tshi.setTextColor(getResources().getColor(R.color.black));
            Tqu.setTextColor(getResources().getColor(R.color.black));
            Tzheng.setTextColor(getResources().getColor(R.color.black));

        } else if (id == R.id.rl_shi) {//市级
            // Hidden until the reply arrives; onSuccess and onError show it again.
            list.setVisibility(View.INVISIBLE);
            index = 2;
            level = 2;
            if (!TextUtils.isEmpty(Tsheng.getText().toString())) {
                if (!TextUtils.isEmpty(Tsheng.getText().toString())) {
                    // Sends "province,city" with levelType 2 to reload the city list; with an
                    // empty city header the path ends in a comma.
                    GetAreaByArea(Tsheng.getText().toString() + ","
                            + Tshi.getText().toString(), 2);
                } else {
                    ToastUtil.INSTANCE.toast("请选择市!");
                }
            } else {
                ToastUtil.INSTANCE.toast("请选择省!");
            }
            Tshi.setTextColor(getResources().getColor(R.color.huadong));
            Tqu.setTextColor(getResources().getColor(R.color.black));
            Tzheng.setTextColor(getResources().getColor(R.color.black));
            Tsheng.setTextColor(getResources().getColor(R.color.black));

        } else if (id == R.id.rl_qu) {//区域
            list.setVisibility(View.INVISIBLE);
            index = 3;
            level = 3;
            if (!TextUtils.isEmpty(Tsheng.getText().toString())) {
                if (!TextUtils.isEmpty(Tsheng.getText().toString())) {
                    if (!TextUtils.isEmpty(Tqu.getText().toString())) {
                        // Reloads the district level from the full three-name path with levelType
                        // 2, matching the request initView makes for a three-name restore.
                        GetAreaByArea(Tsheng.getText().toString() + "," + Tshi.getText().toString() +
                                "," + Tqu.getText().toString(), 2);
                    } else {
                        ToastUtil.INSTANCE.toast("请选择区!");
                    }
                } else {
                    ToastUtil.INSTANCE.toast("请选择市!");
                }
            } else {
                ToastUtil.INSTANCE.toast("请选择省!");
            }
            Tqu.setTextColor(getResources().getColor(R.color.huadong));
            Tsheng.setTextColor(getResources().getColor(R.color.black));
            Tshi.setTextColor(getResources().getColor(R.color.black));
            Tzheng.setTextColor(getResources().getColor(R.color.black));

        } else if (id == R.id.rl_zheng) {//街道
            list.setVisibility(View.INVISIBLE);
            index = 4;
            level = 4;
            if (!TextUtils.isEmpty(Tsheng.getText().toString())) {
                if (!TextUtils.isEmpty(Tsheng.getText().toString())) {
                    if (!TextUtils.isEmpty(Tqu.getText().toString())) {
                        // Street level asks for the children of the district path with levelType
                        // 3, the same request initView makes for a four-name restore.
                        GetAreaByArea(Tsheng.getText().toString() + "," + Tshi.getText().toString() +
                                "," + Tqu.getText().toString(), 3);
                    } else {
                        ToastUtil.INSTANCE.toast("请选择区!");
                    }
                } else {
                    ToastUtil.INSTANCE.toast("请选择市!");
                }
            } else {
                ToastUtil.INSTANCE.toast("请选择省!");
            }
            Tzheng.setTextColor(getResources().getColor(R.color.huadong));
            Tsheng.setTextColor(getResources().getColor(R.color.black));
            Tshi.setTextColor(getResources().getColor(R.color.black));
            Tqu.setTextColor(getResources().getColor(R.color.black));

        } else if (id == R.id.right_txt) {
            // Returns the deepest non-empty level. Example: headers A, B, C and an empty street
            // give addressName "A,B,C", name "C" and areaId selectedAreaId. That path is saved
            // under hotelAddress, with the current time under cacheTimestamp. A street showing 全部
            // closes without a result and without saving.
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(Tzheng.getText().toString())) {
                //街道
                if (!Tzheng.getText().toString().equals("全部")) {
                    addressName = Tsheng.getText().toString() + "," + Tshi.getText().toString() + "," + Tqu.getText().toString() + "," + Tzheng.getText().toString();
                    name = Tzheng.getText().toString();
                    intent.putExtra("name", name);
                    intent.putExtra("areaId", selectedAreaId);
                    intent.putExtra("addressName", addressName);
                    SPUtil.INSTANCE.putString("hotelAddress", addressName);
                    SPUtil.INSTANCE.putLong("cacheTimestamp", System.currentTimeMillis());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
            } else if (!TextUtils.isEmpty(Tqu.getText().toString())) {
                addressName = Tsheng.getText().toString() + "," + Tshi.getText().toString() + "," + Tqu.getText().toString();
                name = Tqu.getText().toString();
                intent.putExtra("name", name);
                intent.putExtra("areaId", selectedAreaId);
                intent.putExtra("addressName", addressName);
                SPUtil.INSTANCE.putString("hotelAddress", addressName);
                SPUtil.INSTANCE.putLong("cacheTimestamp", System.currentTimeMillis());
                setResult(RESULT_OK, intent);
                finish();
            } else if (!TextUtils.isEmpty(Tshi.getText().toString())) {
                // When the district is empty the path stops at the city, name is the empty
                // district text, and Constant.IS_CITY becomes true.
                if (Tqu.getText().toString().equals("")) {
                    addressName = Tsheng.getText().toString() + "," + Tshi.getText().toString();
                    name = Tqu.getText().toString();
                    Constant.IS_CITY = true;
                } else {
                    addressName = Tsheng.getText().toString() + "," + Tshi.getText().toString() + "," + Tqu.getText().toString();
                    name = Tqu.getText().toString();
                }
                intent.putExtra("name", name);
                intent.putExtra("areaId", selectedAreaId);
                intent.putExtra("addressName", addressName);
                SPUtil.INSTANCE.putString("hotelAddress", addressName);
                SPUtil.INSTANCE.putLong("cacheTimestamp", System.currentTimeMillis());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // With city, district and street all empty, nothing is returned and the screen
                // stays open.
                ToastUtil.INSTANCE.toast("请选择市!");
            }

        } else if (id == R.id.tv_area) {//显示区域信息
            // Returns the Area preference (default 重庆) and Dritrict (default 江北区) as the
            // selection, and clears hotelAddress so the next opening restores from Area instead.
            // cacheTimestamp is not touched here.
            Intent intent = new Intent();
            addressName = SPUtil.INSTANCE.getString("Area", "重庆");
            name = SPUtil.INSTANCE.getString("Dritrict", "江北区");
            intent.putExtra("name", name);
            intent.putExtra("areaId", selectedAreaId);
            intent.putExtra("addressName", addressName);
            SPUtil.INSTANCE.putString("hotelAddress", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Listview的点击监听接口
     **/
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        // Fills the header for the current level from the tapped row and clears the headers below.
        // Province and city picks load their children with levelType 3, and then level steps down.
        // A district pick returns at once; a street pick only updates the header and waits for
        // confirm. Rows are then re-flagged so only the tapped one has select 1.
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
            // data is empty when the last reply had no rows or failed to parse, even though the
            // previous adapter's rows may still be shown, so such taps do nothing.
            if (data == null || data.size() == 0) {
                return;
            }
            HashMap<String, String> dataMap = data.get(arg2);
            selectedAreaId = Integer.valueOf(dataMap.get("id"));

            if (level == 1) {
                // 省
                Tsheng.setText(dataMap.get("name"));
                Tshi.setText("");
                Tqu.setText("");
                Tzheng.setText("");
                Tsheng.setTextColor(getResources().getColor(R.color.huadong));
                Tshi.setTextColor(getResources().getColor(R.color.black));
                Tqu.setTextColor(getResources().getColor(R.color.black));
                Tzheng.setTextColor(getResources().getColor(R.color.black));

                GetAreaByArea(dataMap.get("name"), 3);

            } else if (level == 2) {
                // 市
                Tshi.setText(dataMap.get("name"));
                Tqu.setText("");
                Tzheng.setText("");
                Tshi.setTextColor(getResources().getColor(R.color.huadong));
                Tqu.setTextColor(getResources().getColor(R.color.black));
                Tzheng.setTextColor(getResources().getColor(R.color.black));
                Tsheng.setTextColor(getResources().getColor(R.color.black));
                // Builds the path from the province header and the tapped name, e.g. "A,B" with
                // levelType 3 for the districts under B.
                GetAreaByArea(Tsheng.getText().toString() + "," + dataMap.get("name"), 3);

            } else if (level == 3) {
                // 区
                Constant.OPERATION_LOCATION = true;
                // A district pick finishes straight away, its id as areaId.
                Tqu.setText(dataMap.get("name"));
                Intent intent = new Intent();
                addressName = Tsheng.getText().toString() + "," + Tshi.getText().toString() + "," + Tqu.getText().toString();
                name = Tqu.getText().toString();
                intent.putExtra("name", name);
                intent.putExtra("areaId", selectedAreaId);
                intent.putExtra("addressName", addressName);
                SPUtil.INSTANCE.putString("hotelAddress", addressName);
                SPUtil.INSTANCE.putLong("cacheTimestamp", System.currentTimeMillis());
                setResult(RESULT_OK, intent);
                finish();

            } else if (level == 4) {
                // 街道
                Tzheng.setText(dataMap.get("name"));
                Tzheng.setTextColor(getResources().getColor(R.color.huadong));
                Tsheng.setTextColor(getResources().getColor(R.color.black));
                Tshi.setTextColor(getResources().getColor(R.color.black));
                Tqu.setTextColor(getResources().getColor(R.color.black));
            }
            // The lines below still run after finish() above, since finish only schedules the
            // close.
            // Marks only the tapped position so the adapter highlights it on the next redraw.
            for (int i = 0; i < data.size(); i++) {
                if (i == arg2) {
                    data.get(i).put("select", "1");
                } else {
                    data.get(i).put("select", "0");
                }
            }
            adapter.notifyDataSetChanged();

            // Level 1 becomes 2 and 2 becomes 3, level 4 stays, and level 3 has already finished.
            // index is left alone, so rows of the list now loading are flagged against the header
            // chosen by the last header tap or restore.
            if (level <= 2) {
                level++;
            }
            //根据内容判断是否显示层级
            setTextShow();
        }
    };

    /**
     * 区域查询接口
     **/
    public void GetAreaByArea(String areas, final int levelType) {
        // areas is a comma-joined path of header names. In this class, levelType 2 goes with the
        // path ending at the level being reloaded, and 3 with the parent path when the next level
        // down is wanted. Each reply overwrites data and the adapter, so overlapping requests
        // leave whichever reply arrives last on screen.
        String currentDate = CommUtil.getCurrentDate();
        RequestParams params = new RequestParams(Protocol.getGetAreaByArea());
        params.addBodyParameter("currentDate", currentDate);
        params.addBodyParameter("search", search);
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        params.addBodyParameter("areas", areas);
        params.addBodyParameter("levelType", Integer.toString(levelType));

        try {
            // roundNumber is derived by CommonUtil.getRandom from currentDate, areas, levelType
            // and search, concatenated in that order. If it throws NoSuchAlgorithmException, the
            // request is never sent and only a stack trace is printed.
            params.addBodyParameter("roundNumber", CommonUtil.INSTANCE
                    .getRandom(currentDate + areas + Integer.toString(levelType) + search));
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    // Replaced before parsing. On an empty Datas array or a parse error, data
                    // stays empty while the old adapter is left on screen.
                    data = new ArrayList<HashMap<String, String>>();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int State = jsonObject.getInt("State");
                        if (State == 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Datas");
                            if (jsonArray == null || jsonArray.length() == 0) {
                                ToastUtil.INSTANCE.toast("还木有地址哦!");
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    HashMap<String, String> eneity = new HashMap<String, String>();
                                    JSONObject questJson = jsonArray.optJSONObject(i);
                                    eneity.put("id", Integer.toString(questJson.getInt("ID")));

                                    eneity.put("name", questJson.getString("Name"));
                                    // Only the header chosen by index is compared. Example: with
                                    // index 2 and the city header showing B, the row named B gets
                                    // select 1 and every other row gets 0.
                                    switch (index) {
                                        case 1:
                                            if (questJson.getString("Name").equals(Tsheng.getText().toString())) {
                                                eneity.put("select", "1");
                                            } else {
                                                eneity.put("select", "0");
                                            }
                                            break;
                                        case 2:
                                            if (questJson.getString("Name").equals(Tshi.getText().toString())) {
                                                eneity.put("select", "1");
                                            } else {
                                                eneity.put("select", "0");
                                            }
                                            break;
                                        case 3:
                                            if (questJson.getString("Name").equals(Tqu.getText().toString())) {
                                                eneity.put("select", "1");
                                            } else {
                                                eneity.put("select", "0");
                                            }
                                            break;
                                        case 4:
                                            if (questJson.getString("Name").equals(Tzheng.getText().toString())) {
                                                eneity.put("select", "1");
                                            } else {
                                                eneity.put("select", "0");
                                            }
                                            break;
                                    }
                                    data.add(eneity);
                                }
                                // A new adapter per reply keeps it bound to the same new data list
                                // that onItemClick reads.
                                adapter = new SelectAreaAdapter(data, context);
                                list.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            //异常
                            ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the reply parsed, undoing the hiding done by header
                    // taps.
                    list.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Only an HttpException shows a message; other errors are silent. The list is
                    // shown again, undoing the hiding done by header taps.
                    if (ex instanceof HttpException) {
                        HttpException httpEx = (HttpException) ex;
                        ToastUtil.INSTANCE.toast(httpEx.getMessage());
                    }
                    list.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the city, district and street header rows only when their text is non-empty, using
     * INVISIBLE so the layout keeps their space; the province row is never changed. The confirm
     * button is GONE only when all three lower headers are empty.
     */
    private void setTextShow() {
        String twoStr = Tshi.getText().toString();
        String ThreeStr = Tqu.getText().toString();
        String FourStr = Tzheng.getText().toString();
        if (!TextUtils.isEmpty(twoStr)) {
            Rshi.setVisibility(View.VISIBLE);
        } else {
            Rshi.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(ThreeStr)) {
            Rqu.setVisibility(View.VISIBLE);
        } else {
            Rqu.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(FourStr)) {
            Rzheng.setVisibility(View.VISIBLE);
        } else {
            Rzheng.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(twoStr) && TextUtils.isEmpty(ThreeStr) && TextUtils.isEmpty(FourStr)) {
            rightTxt.setVisibility(View.GONE);
        } else {
            rightTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back key closes the screen without setting a result.
     */
    @Override
    public void onKeydown() {
        finish();
    }
}
