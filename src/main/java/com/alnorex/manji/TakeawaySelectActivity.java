/*
 * Lists the goods of an order by title so the user can pick one. The pick opens
 * AdditionalEvaluationActivity for that item's orderGoodsId and closes this screen. The goods come
 * from a serialized "data" extra. The title list is built in the same order, so one position
 * indexes both lists.
 */
package com.alnorex.manji;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.ui.orderprocessing.AdditionalEvaluationActivity;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单：列出订单里的商品，选中一件后进入该商品的追加评价(晒图)
 */
public class TakeawaySelectActivity extends BaseActivity {
    /**
     * Starts as an empty list rather than null, so the title loop runs zero times when there is
     * nothing to show.
     */
    private List<OrderGoodsList> goods = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_takeaway_select;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择晒单商品");
        findViewById(R.id.iv_back).setOnClickListener(this);
        OrderGoodsListSerializable data = (OrderGoodsListSerializable) getIntent().getSerializableExtra("data");
        // With no extra, or an extra whose inner list is null, goods stays empty and the screen
        // shows no rows.
        if (data != null && data.getDatalist() != null)
            goods = data.getDatalist();
        List<String> titles = new ArrayList<>();
        for (OrderGoodsList item : goods)
            titles.add(item.getGoodsTitle());
        ListView list = findViewById(R.id.lv_select_goods);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(TakeawaySelectActivity.this, AdditionalEvaluationActivity.class)
                        .putExtra("orderGoodsId", goods.get(position).getOrderGoodsId()));
                // Because this screen finishes, going back from the evaluation screen skips the
                // picker.
                finish();
            }
        });
    }

    @Override
    public void AddListener(View v) {
        finish();
    }

    @Override
    public void onKeydown() {
        finish();
    }

    @Override
    public void onBusinessResponse(String response, int flag) {
    }
}
