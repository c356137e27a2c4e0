/*
 * Shows one shop's articles in a list and opens a tapped article's HTML content on a web view
 * screen. initView reads the shop id and name from the launching intent. When an id was passed, it
 * shows a progress dialog and asks MyGoodsModel for one page of articles as task 10, passing this
 * activity along. onBusinessResponse parses the JSON reply into ShopArticleInfo objects and binds
 * them through a new adapter. The click listener reads the same datas list by position, so taps
 * only work once a reply has filled it.
 */
package com.alnorex.manji.ui.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ShopArticleInfoAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ShopArticleInfo;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.webview.NoticeWebviewActivity;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家文章列表
 */

public class ShopArticleInfoActivity extends BaseActivity {
    private ImageView back;
    private ListView list;
    private MyGoodsModel model;

    private AlertDialog dialog;
    private Context context;
    /**
     * -1 means the intent carried no "shopid"; initView then sends no request and the list stays
     * empty.
     */
    private int shopId = -1;//商铺id
    /**
     * Only the first page of 20 is ever requested, because pageIndex is never changed.
     */
    private int pageIndex = 1;  //页数
    private int pageSize = 20;  //每页多少条数据
    private String backName = "";
    private TextView title;
    private ShopArticleInfoAdapter adapter;


    /**
     * Rebuilt on every successful reply; the click listener indexes it with the adapter's
     * positions, so both must hold the same list.
     */
    private List<ShopArticleInfo> datas;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_article_info;
    }

    @Override
    public void onBusinessResponse(String result, int TaskType) {
        try {
            JSONObject json = new JSONObject(result);
            // Only State 1 counts as success, and TaskType is not checked; any other state shows
            // the server's Message.
            int code = json.getInt("State");
            if (code == 1) {
                // A fresh list replaces the old one even when Datas is empty, so an empty reply
                // clears the screen and also shows the toast.
                datas = new ArrayList<>();

                JSONArray array = json.getJSONArray("Datas");
                if (array != null && array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);

                        ShopArticleInfo shopArticle = new ShopArticleInfo();
                        // A missing key in any item throws JSONException and aborts the whole
                        // parse before the adapter is set, so items parsed before it are not shown
                        // either.
                        shopArticle.setCategory(object.getString("Category"));
                        shopArticle.setContent(object.getString("Content"));
                        shopArticle.setID(object.getInt("ID"));
                        shopArticle.setImgUrl(object.getString("ImgUrl"));
                        shopArticle.setTitle(object.getString("Title"));
                        shopArticle.setZhaiyao(object.getString("Zhaiyao"));

                        datas.add(shopArticle);
                    }

                } else {//为空
                    ToastUtil.INSTANCE.toast("暂无文章信息!");
                }
                adapter = new ShopArticleInfoAdapter(datas, context);
                list.setAdapter(adapter);
            } else {
                ToastUtil.INSTANCE.toast(json.getString("Message"));
            }
        } catch (JSONException e) {
            // Parse errors are only logged, and the list keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        context = this;
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(context);

        shopId = getIntent().getIntExtra("shopid", -1);

        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);

        backName = getIntent().getStringExtra("shopname");
        title.setText(backName);

        list = (ListView) findViewById(R.id.lv_list11);
        list.setOnItemClickListener(listener);
        if (shopId != -1) {
            dialog.show();
            // Arguments go as page size then page index; the number 10 is the task type of this
            // request.
            model.ShopArticleList(10, this, shopId, pageSize, pageIndex, dialog);
        }
    }

    @Override
    public void AddListener(View v) {
        // Only the back icon registers this activity as a click listener, so every routed click
        // closes the screen.
        finish();
    }

    @Override
    public void onKeydown() {
    }

    /**
     * 每个item的点击监听事件
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps straight into datas because the adapter was built from that same
            // list.
            String html = datas.get(position).getContent();


            Intent intent = new Intent(context, NoticeWebviewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("content", html);
            animStart(intent);
        }
    };

}
