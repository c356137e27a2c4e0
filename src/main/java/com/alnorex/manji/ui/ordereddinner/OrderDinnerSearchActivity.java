/*
 * Search screen for one shop's dishes. initView reads the shop id and name from the intent and
 * wires the back and search buttons. A search shows the loading dialog and calls ShopFoodModel,
 * and onBusinessResponse handles the reply. That callback parses the JSON with Gson and lists each
 * dish as its title and price in a plain ArrayAdapter.
 */
package com.alnorex.manji.ui.ordereddinner;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ShopFoodData;
import com.alnorex.manji.entity.ShopFoodJson;
import com.alnorex.manji.model.ShopFoodModel;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 点餐搜索：按关键字搜索店铺菜品
 */
public class OrderDinnerSearchActivity extends BaseActivity {
    private int shopId = -1;
    private EditText seachText;
    private ListView list;
    private AlertDialog dialog;
    private ShopFoodModel model;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_dinner_search;
    }

    @Override
    public void initView() {
        // Without an "id" extra, searches run with shop id -1.
        shopId = getIntent().getIntExtra("id", -1);
        model = new ShopFoodModel(this);
        dialog = new SpotsDialog(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("shopName"));
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        findViewById(R.id.bt_seach).setOnClickListener(this);
        seachText = (EditText) findViewById(R.id.et_seach);
        list = (ListView) findViewById(R.id.lv_list);
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.bt_seach) {
            String key = seachText.getText().toString().trim();
            // Input that is only whitespace is empty after trim, so no request is sent.
            if (key.length() == 0) {
                ToastUtil.INSTANCE.toast("请输入菜品名称!");
                return;
            }
            // The dialog is shown before the request and dismissed in onBusinessResponse.
            dialog.show();
            model.ShopFoodList(10, this, shopId, 0, key, 1, 1000, 1, dialog, this);
        }
    }

    @Override
    public void onKeydown() {
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // The dialog is dismissed first so the spinner closes on both the error path and the
        // success path.
        dialog.dismiss();
        ShopFoodJson json = new Gson().fromJson(result, ShopFoodJson.class);
        // Any state other than 1 shows the server message and keeps the previous list.
        if (json.getState() != 1) {
            ToastUtil.INSTANCE.toast(json.getMessage());
            return;
        }
        List<String> names = new ArrayList<String>();
        if (json.getDatas() != null) {
            for (ShopFoodData data : json.getDatas()) {
                names.add(data.getTitle() + "  ￥" + data.getPrice());
            }
        }
        // An empty result shows a notice but still falls through.
        if (names.size() == 0) {
            ToastUtil.INSTANCE.toast("暂无相关菜品!");
        }
        // The adapter is replaced even when names is empty, so an earlier result list is cleared.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
