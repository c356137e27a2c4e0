/*
 * Lets the user pick an area by drilling down through three levels and returns the chosen path to
 * the caller. initView requests level 1 with parent id 0, and every reply lands in
 * onBusinessResponse, which rebuilds the list from the returned entries. Each tap appends the
 * tapped name and a comma to selectStr and advances level. Levels 2 and 3 are fetched using the
 * tapped entry's id as parent. The tap that pushes level to 4 ends the selection and sends the
 * joined names back under "area" with RESULT_OK. The fields data, level and selectStr are shared
 * between the listener and the response handler.
 */
package com.alnorex.manji.ui.userinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.SelectAreaAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.model.UserInfoModel;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAreaActivity extends BaseActivity {
    private ListView list;
    private SelectAreaAdapter adapter;
    private List<HashMap<String, String>> data;
    private HashMap<String, String> eneity;
    private TextView showArea;
    private AlertDialog dialog;
    private Context context;
    private UserInfoModel model;
    private TextView title;
    private ImageView back;
    String defaultStr = "";
    String selectStr = "";

    /**
     * Depth of the next request: 1 at start, raised by each tap; reaching 4 finishes instead of
     * fetching.
     */
    private int level = 1;
    private int id_2 = 0;
    private String search = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    public void onBusinessResponse(String addr, int id) {
        dialog.dismiss();
        // The list is replaced before parsing, so an error reply, an empty reply or bad JSON
        // leaves an empty list rather than the previous level's entries.
        data = new ArrayList<HashMap<String, String>>();
        adapter = new SelectAreaAdapter(data, context);
        list.setAdapter(adapter);
        HashMap<String, String> top = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(addr);
            // Code 1 marks success; any other code shows the server's Desc text as a toast.
            if (jsonObject.getInt("Code") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                if (jsonArray != null && jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> eneity = new HashMap<String, String>();
                        JSONObject object = jsonArray.optJSONObject(i);
                        // The entry's numeric Code is stored as a string id, which onItemClick
                        // parses back to an int to use as the parent of the next level.
                        eneity.put("id", Integer.toString(object.getInt("Code")));
                        eneity.put("name", object.getString("Name"));
                        eneity.put("select", "0");
                        data.add(eneity);
                    }
                    //设置适配器
                    adapter = new SelectAreaAdapter(data, context);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.INSTANCE.toast("还木有地址哦!");
                }
            } else {
                ToastUtil.INSTANCE.toast(jsonObject.getString("Desc"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and the list stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        context = this;
        model = new UserInfoModel(context);
        //初始化标题栏
        title = findViewById(R.id.tv_title);
        title.setText("选择地址");
        showArea = findViewById(R.id.tv_showArea);
        showArea.setText(defaultStr);
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        //设置作为显示列表
        list = findViewById(R.id.lv_selectarea);
        list.setOnItemClickListener(listener);
        list.setDivider(null);
        //加载地区数据
        getArea(level, id_2, search);
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HashMap<String, String> map = data.get(position);
            defaultStr = "";
            // Tapping A, then B, then C builds "A,B,C,", and the third tap lifts level to 4.
            selectStr += map.get("name") + ",";
            level = level + 1;
            if (level < 4) {
                getArea(level, Integer.parseInt(map.get("id")), search);
                showArea.setText(selectStr);
            } else {
                if (!TextUtils.isEmpty(selectStr)) {
                    Intent intent = new Intent();
                    showArea.setText(selectStr);
                    // Drops the trailing comma, so "A,B,C," becomes "A,B,C" before it is returned.
                    selectStr = selectStr.substring(0, selectStr.length() - 1);
                    intent.putExtra("area", selectStr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    };

    @Override
    public void AddListener(View v) {
        // Back closes without setting a result, so the caller sees no "area" extra.
        animFinish();
    }

    private void getArea(int level, int id, String search) {
        dialog = new SpotsDialog(this);
        // A new dialog replaces the field on every call, so onBusinessResponse dismisses the one
        // for the latest request.
        model.GetArea(10, this, level, String.valueOf(id), search);
    }

    @Override
    public void onKeydown() {
        animFinish();
    }
}
