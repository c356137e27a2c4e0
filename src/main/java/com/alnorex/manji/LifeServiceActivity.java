/*
 * Shows bill-payment items in a grid. initView requests them through IndexModel.LifeIndex with
 * this activity as the callback, and onBusinessResponse parses the reply into the shared data
 * list. The adapter is built over that same list, so the grid shows the new items once
 * notifyDataSetChanged runs. Tapping a cell passes that item's url to AppJumpUtil.
 */
package com.alnorex.manji;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alnorex.manji.adapter.LifeServiceAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.entity.LifeService;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.views.MyGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kotlin.base.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活缴费：从 GetLifeIndex 取得缴费项目，以宫格显示，点击打开项目的地址
 */
public class LifeServiceActivity extends BaseActivity {
    /**
     * Final and handed to the adapter by reference, so it is refilled in place and never replaced.
     */
    private final List<LifeService> data = new ArrayList<>();
    private LifeServiceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_service;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("生活缴费");
        findViewById(R.id.iv_back).setOnClickListener(this);
        MyGridView grid = findViewById(R.id.gv_life_service);
        adapter = new LifeServiceAdapter(data, this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppJumpUtil.getInstance().AppJump(data.get(position).getUrl(), LifeServiceActivity.this);
            }
        });
        new IndexModel(this).LifeIndex(1, this);
    }

    @Override
    public void onBusinessResponse(String result, int flag) {
        try {
            JSONObject object = new JSONObject(result);
            // A State of 1 means success, with the items under Datas. Any other State shows
            // Message as a toast and leaves the grid as it was.
            if (object.getInt("State") == 1) {
                List<LifeService> list = new Gson().fromJson(object.getJSONArray("Datas").toString(), new TypeToken<List<LifeService>>() {
                }.getType());
                data.clear();
                data.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.INSTANCE.toast(object.getString("Message"));
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key ends up here and is only logged, so the grid keeps
            // its old contents.
            e.printStackTrace();
        }
    }

    @Override
    public void AddListener(View v) {
        finish();
    }

    @Override
    public void onKeydown() {
        finish();
    }
}
