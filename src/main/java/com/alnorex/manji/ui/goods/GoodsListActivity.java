/*
 * Lists a shop's goods with paging, pull-to-refresh, keyword search, a category popup and four
 * sort modes. Every filter or sort change follows the same order: update the filter fields, set
 * data to null, set isfirst to true and pageIndex to 1, then call initData, which sends request 10
 * through MyGoodsModel. onBusinessResponse builds a new adapter when data is null and appends
 * otherwise, and it uses isfirst to tell an empty result for new filters from the end of the list.
 * Request 1 fetches the category list at startup and keeps the raw reply in classStr, which
 * initPopData parses when the popup first opens.
 */
package com.alnorex.manji.ui.goods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.GoodsListAdapter;
import com.alnorex.manji.adapter.PopSingLineAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodListData;
import com.alnorex.manji.entity.GoodListJson;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.entity.NearlyDataEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListActivity extends BaseActivity implements XListView.IXListViewListener {
    private Context context;
    private ImageView back;

    private EditText seach;
    RelativeLayout more;
    RelativeLayout jiage;
    private TextView zonghe;
    private TextView xiaoliang;
    private TextView xinpin;
    private ImageView Ttriangle;
    private ImageView Btriangle;
    private XListView list;
    /**
     * Price toggle: 0 means the next price tap sends order 1, and 1 means it sends order 2.
     */
    private int Sort = 0;

    /**
     * Shop id from the "id" extra, or -1 when the extra is missing.
     */
    private int shopId = -1;
    /**
     * 0 until a category is picked in the popup, then that entry's ID.
     */
    private int categoryId = 0;
    /**
     * Page size for goods requests, while the reply turns load-more on when a first page has at
     * least 10 rows.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * Sort field sent to the server: 0 by default and from tv_zonghe, 1 from tv_xiaoliang, 2 from
     * tv_xinpin and 3 from the price toggle; order carries the matching direction value.
     */
    private int orderType = 0;
    private int order = 0;
    /**
     * Arguments for the single category request: type 4, one page of up to 1000 entries.
     */
    private int type = 4;
    private int pagesize = 1000;
    private int pageindex = 1;


    /**
     * Keyword sent with every goods request; it changes only when the search field's editor action
     * fires.
     */
    private String search = "";
    /**
     * Raw reply of request 1, kept unparsed until the popup first needs it.
     */
    private String classStr = "";


    MyGoodsModel model;
    /**
     * null means the next reply starts a new adapter; while non-null, replies append through
     * adapter.addData.
     */
    List<GoodListData> data;
    GoodsListAdapter adapter;
    /**
     * Parsed once and cached, so the selected flags persist across popup openings.
     */
    List<NearlyDataEntity> popdata;
    AlertDialog dialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void onBusinessResponse(String result, int which) {
        switch (which) {
            case 10:
                // Dismissed on every reply, although initData shows the dialog only for Model 0
                // loads.
                dialog.dismiss();
                Gson gson = new Gson();
                GoodListJson json = gson.fromJson(result, GoodListJson.class);
                if (json.getState() == 1) {
                    if (json.getDatas() != null && json.getDatas().size() != 0) {
                        // data is null after any reset, so this branch starts the list over with a
                        // new adapter.
                        if (data == null) {
                            isfirst = false;
                            data = json.getDatas();
                            // Example: a first page of 12 rows turns load-more on, and a page of 8
                            // turns it off.
                            if (data.size() >= 10) {
                                list.setPullLoadEnable(true);
                            } else {
                                list.setPullLoadEnable(false);
                            }
                            adapter = new GoodsListAdapter(data, context);
                            list.setAdapter(adapter);
                        } else {
                            // Later pages go to the adapter through addData; the data field itself
                            // is not replaced.
                            adapter.addData(json.getDatas());
                        }
                    } else {
                        // isfirst separates an empty result for new filters, which clears the list
                        // and shows the nothing-found toast, from an empty later page, which shows
                        // the end-of-list toast.
                        if (isfirst) {
                            isfirst = false;
                            list.setAdapter(null);
                            ToastUtil.INSTANCE.toast( "暂未查询到房间信息!");
                        } else {
                            ToastUtil.INSTANCE.toast( "加载完毕！");
                        }
                        list.setPullLoadEnable(false);
                    }
                } else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                    // A failed page steps pageIndex back, so the next load-more asks for the same
                    // page again; page 1 is never decremented.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                break;
            case 1:
                // Stored raw; initPopData parses it when the popup first opens.
                classStr = result;
                break;
        }

    }

    @Override
    public void initView() {
        // Sends two requests at once: the first goods page with Model 0, which shows the dialog,
        // and the category list with code 1.
        context = this;
        dialog = new SpotsDialog(this);
        model = new MyGoodsModel(context);
        back = findViewById(R.id.iv_sanjiao);
        back.setOnClickListener(this);
        shopId = getIntent().getIntExtra("id", -1);
        seach = findViewById(R.id.et_seach);
        // Searches start only from the keyboard action handled by listener2.
        seach.setOnEditorActionListener(listener2);
        more = findViewById(R.id.rl_more);
        more.setOnClickListener(this);
        jiage = findViewById(R.id.rl_jiage);
        jiage.setOnClickListener(this);
        zonghe = findViewById(R.id.tv_zonghe);
        zonghe.setOnClickListener(this);
        xiaoliang = findViewById(R.id.tv_xiaoliang);
        xiaoliang.setOnClickListener(this);
        xinpin = findViewById(R.id.tv_xinpin);
        xinpin.setOnClickListener(this);
        Ttriangle = findViewById(R.id.iv_top);
        Btriangle = findViewById(R.id.iv_bottom);
        list = findViewById(R.id.lv_list);
        list.setXListViewListener(this);
        list.setPullRefreshEnable(true);
        list.setDivider(null);
        list.setOnItemClickListener(listener);
        initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
        model.ShopArticleCategoryList(1, this, shopId, type, pagesize, pageindex, list);
    }


    /**
     * Model 0 marks a user-started load, which shows the dialog here; refresh and load-more pass
     * 1. The isShowing check keeps the dialog from being shown twice.
     */
    private void initData(int shopId, int categoryId, String search, int pageSize, int pageIndex, int type, int order, int Model) {
        if (!dialog.isShowing() && Model == 0) {
            dialog.show();
        }
        model.ShopGoodsList(10, this, shopId, categoryId, search, pageSize, pageIndex, type, order, Model, dialog, list);
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores taps while no goods are loaded.
            if (data == null || data.size() == 0) {
                return;
            }
            Intent i = new Intent(context, NewGoodsDetailActivity.class);
            // Row 0 is not a data row here: position 1 maps to data index 0. The id is sent as a
            // long extra.
            i.putExtra("id", (long) data.get(position - 1).getID());
            animStart(i);
        }
    };


    /**
     * Builds a new full-screen popup over the cached popdata each time it is called and anchors it
     * below the given view.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_goodslist_more, null);
        initPopData();

        // This local shadows the goods list field and holds only the category rows.
        ListView list = contentView.findViewById(R.id.lv_list);
        PopSingLineAdapter adapter = new PopSingLineAdapter(popdata, context);
        list.setAdapter(adapter);
        list.setDivider(null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a category stores its ID, which initPopData keeps as num, resets the
                // list and reloads from page 1.
                NearlyDataEntity entity = popdata.get(position);
                categoryId = entity.getNum();
                data = null;
                isfirst = true;
                pageIndex = 1;
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
                // Leaves exactly one entry selected: the tapped one.
                for (int i = 0; i < popdata.size(); i++) {
                    if (i == position) {
                        entity.setSelect(true);
                    } else {
                        popdata.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

        // A tap on the popup's background, outside any row, dismisses it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Gives the full-screen popup a translucent background over the screen behind it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.showAsDropDown(view);
    }

    /**
     * Parses classStr only while popdata is null, so a failed parse or an empty category array is
     * tried again the next time the popup opens. The first category starts selected.
     */
    private List<NearlyDataEntity> initPopData() {

        if (popdata == null) {
            try {
                JSONObject obj = new JSONObject(classStr);
                int state = obj.getInt("State");
                if (state == 1) {
                    JSONArray array = obj.getJSONArray("Datas");
                    if (array != null && array.length() != 0) {
                        popdata = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            NearlyDataEntity entity = new NearlyDataEntity();
                            entity.setName(object.getString("Title"));
                            entity.setNum(object.getInt("ID"));
                            entity.setIsGoods(object.getInt("IsGoods"));
                            if (i == 0) {
                                entity.setSelect(true);
                            } else {
                                entity.setSelect(false);
                            }
                            popdata.add(entity);
                        }
                    } else {
                        ToastUtil.INSTANCE.toast("么么哒！暂时还木有分类哦!");
                    }
                } else {
                    ToastUtil.INSTANCE.toast(obj.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return popdata;
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_sanjiao) {
            finish();
        } else if (id == R.id.rl_more) {
            // Opening the popup clears the tab highlights; a reload happens only when a category
            // is chosen.
            showPopupWindow(more);
            zonghe.setTextColor(getResources().getColor(R.color.black));
            xiaoliang.setTextColor(getResources().getColor(R.color.black));
            xinpin.setTextColor(getResources().getColor(R.color.black));
            Ttriangle.setImageResource(R.drawable.huisexia);
            Btriangle.setImageResource(R.drawable.huisesanjiao);
        } else if (id == R.id.tv_zonghe) {
            zonghe.setTextColor(getResources().getColor(R.color.huadong));
            xiaoliang.setTextColor(getResources().getColor(R.color.black));
            xinpin.setTextColor(getResources().getColor(R.color.black));
            Ttriangle.setImageResource(R.drawable.huisexia);
            Btriangle.setImageResource(R.drawable.huisesanjiao);
            // tv_zonghe restores the default sort, orderType 0 with order 0.
            pageIndex = 1;
            isfirst = true;
            order = 0;
            orderType = 0;
            data = null;
            initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
        } else if (id == R.id.tv_xiaoliang) {
            zonghe.setTextColor(getResources().getColor(R.color.black));
            xiaoliang.setTextColor(getResources().getColor(R.color.huadong));
            xinpin.setTextColor(getResources().getColor(R.color.black));
            Ttriangle.setImageResource(R.drawable.huisexia);
            Btriangle.setImageResource(R.drawable.huisesanjiao);
            isfirst = true;
            orderType = 1;
            order = 2;
            pageIndex = 1;
            data = null;
            initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
        } else if (id == R.id.tv_xinpin) {
            zonghe.setTextColor(getResources().getColor(R.color.black));
            xiaoliang.setTextColor(getResources().getColor(R.color.black));
            xinpin.setTextColor(getResources().getColor(R.color.huadong));
            Ttriangle.setImageResource(R.drawable.huisexia);
            Btriangle.setImageResource(R.drawable.huisesanjiao);
            orderType = 2;
            order = 2;
            data = null;
            isfirst = true;
            pageIndex = 1;
            initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
        } else if (id == R.id.rl_jiage) {
            orderType = 3;
            if (Sort == 0) {
                Sort = 1;
                Ttriangle.setImageResource(R.drawable.chensesanjiao);
                Btriangle.setImageResource(R.drawable.huisesanjiao);
                order = 1;
                data = null;
                isfirst = true;
                pageIndex = 1;
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
            } else {
                Sort = 0;
                Ttriangle.setImageResource(R.drawable.huisexia);
                Btriangle.setImageResource(R.drawable.chengseshang);
                order = 2;
                data = null;
                isfirst = true;
                pageIndex = 1;
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
            }
            zonghe.setTextColor(getResources().getColor(R.color.black));
            xiaoliang.setTextColor(getResources().getColor(R.color.black));
            xinpin.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onKeydown() {
        finish();
    }


    @Override
    public void onRefresh() {
        // A refresh drops the current list, so the reply builds a new adapter. isfirst is set
        // again, so an empty result clears the list.
        data = null;
        isfirst = true;
        pageIndex = 1;
        initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 1);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 1);
    }

    TextView.OnEditorActionListener listener2 = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only IME_ACTION_NEXT starts a search; other editor actions return false so their
            // default handling runs.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                data = null;
                isfirst = true;
                pageIndex = 1;
                search = seach.getText().toString();
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
                return true;
            }
            return false;
        }
    };

    /**
     * Set true by every reset and cleared by the first reply, so later empty pages count as the
     * end of the list.
     */
    private boolean isfirst = true;
}
