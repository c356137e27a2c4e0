/*
 * Shows one shop's rooms as a paged, sortable and category-filtered list, with requests sent
 * through MyGoodsModel and answers returned to onBusinessResponse under the request code given (1
 * for categories, 10 for rooms). The sort tabs, the category popup and the search box share the
 * fields categoryId, orderType, order and search. Before calling initData, each of these sets data
 * to null, isfirst to true and pageIndex to 1, so the next room response builds a new adapter
 * instead of appending. XListView pull-to-refresh and load-more re-run the same query through
 * onRefresh and onLoadMore. Tapping a room opens a bottom dialog with its pictures, specs, booking
 * and detail actions.
 */
package com.alnorex.manji.ui.house;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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
import com.alnorex.manji.adapter.HouseListAdapter;
import com.alnorex.manji.adapter.HouseSpecTextAdapter;
import com.alnorex.manji.adapter.PopSingLineAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.BookRoomList;
import com.alnorex.manji.entity.HouseListJson;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.subpages.hotelquarter.HotelBalanceActivity;
import com.alnorex.manji.views.MyGridView;
import com.alnorex.manji.views.Rollviewpager;
import com.alnorex.manji.webview.NoticeWebviewActivity;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.entity.NearlyDataEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the row-click listener for HouseListAdapter, so row and picture taps arrive in
 * onAdapterOnclick. Also acts as the XListView listener for refresh and load-more.
 */
public class HouseListActivity extends BaseActivity implements HouseListAdapter.OnHouseStateChangeListener, XListView.IXListViewListener {
    private Context context;
    private ImageView back;
    /**
     * Price-sort toggle: 0 means the next price tap sends order 1 and sets this to 1; 1 means the
     * next tap sends order 2 and sets it back to 0.
     */
    private int Sort = 0;
    private TextView zonghe;
    private TextView xiaoliang;
    private TextView xinpin;
    private ImageView Ttriangle;
    private ImageView Btriangle;
    private EditText seach;
    RelativeLayout more;
    RelativeLayout jiage;
    private XListView list;
    private HouseListAdapter adapter;
    private List<BookRoomList> data;
    private MyGoodsModel model;
    private TextView dTitle;
    private TextView dSubtitle;
    private TextView dPicsNum;
    private TextView dPrice;
    private TextView dBeizhu;
    private ImageView close;
    private Rollviewpager logoImg;
    private MyGridView houseDes;
    private RelativeLayout yuding, xiangqing;
    /**
     * Read from the launching intent's "id" extra in initView, with -1 when that extra is absent.
     */
    private int shopId = -1;
    private int categoryId = 0;//分类ID
    private int pageSize = 20;
    /**
     * Page number sent with each room request: reset to 1 for every new query and increased by
     * onLoadMore.
     */
    private int pageIndex = 1;
    private int orderType = 0;//0为默认，1为销量，2为最新，3为价格
    /**
     * Sort direction sent with orderType: the sales and newest tabs use 2, the price tab
     * alternates 1 and 2, and the default tab uses 0.
     */
    private int order = 0;
    private int type = 3;//查询分类状态码
    private int pagesize = 1000;
    private int pageindex = 0;
    private String search = "";
    private String classStr = "";
    /**
     * Tells an empty first page (list cleared, "no rooms" toast) apart from an empty later page
     * ("all loaded" toast).
     */
    private boolean isfirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_list;
    }

    @Override
    public void onBusinessResponse(String jsonStr, int caseKey) {
        // The case values match the first argument of the model calls: 1 for
        // ShopArticleCategoryList and 10 for ShopRoomList.
        switch (caseKey) {
            case 1:
                initPopData(jsonStr);
                break;
            case 10:
                // initData always creates the dialog before it sends a code-10 request, so it
                // exists here, and it is dismissed whatever the response state.
                dialog.dismiss();
                Gson gson = new Gson();
                HouseListJson json = gson.fromJson(jsonStr, HouseListJson.class);
                if (json.getState() == 1) {
                    if (json.getDatas() != null && json.getDatas().size() != 0) {
                        // A null list marks a fresh query, so the adapter is replaced. A non-null
                        // list means a later page, whose rooms are appended through addData.
                        if (data == null) {
                            isfirst = false;
                            data = json.getDatas();
                            // For example, a first page of 12 rooms enables load-more, while a
                            // first page of 8 disables it at once.
                            if (data.size() >= 10) {
                                list.setPullLoadEnable(true);
                            } else {
                                list.setPullLoadEnable(false);
                            }
                            for (int i = 0; i < data.size(); i++) {
                                // Clears each room's chage flag before the adapter first sees the
                                // list.
                                data.get(i).setChage(false);
                            }
                            adapter = new HouseListAdapter(data, context);
                            list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Registers this activity so that row and picture taps come back to
                            // onAdapterOnclick.
                            adapter.setonAdapterOnclick(this);
                        } else {
                            adapter.addData(json.getDatas());
                        }
                    } else {
                        if (isfirst) {
                            isfirst = false;
                            list.setAdapter(null);
                            ToastUtil.INSTANCE.toast("暂未查询到房间信息!");
                        } else {
                            ToastUtil.INSTANCE.toast("加载完毕！");
                        }
                        // With pull-load disabled, onLoadMore is not reached again until a new
                        // first page of 10 or more rooms turns it back on.
                        list.setPullLoadEnable(false);
                    }
                } else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;
        }
    }

    /**
     * Category entries filled by initPopData. The popup adapter reads them, and their select flags
     * mark the chosen row.
     */
    List<NearlyDataEntity> popdata;

    @Override
    public void initView() {
        context = this;
        model = new MyGoodsModel(context);
        back = (ImageView) findViewById(R.id.iv_sanjiao);
        back.setOnClickListener(this);
        shopId = getIntent().getIntExtra("id", -1);
        seach = (EditText) findViewById(R.id.et_seach);
        seach.setOnEditorActionListener(listener2);
        more = (RelativeLayout) findViewById(R.id.rl_more);
        more.setOnClickListener(this);
        jiage = (RelativeLayout) findViewById(R.id.rl_jiage);
        jiage.setOnClickListener(this);
        zonghe = (TextView) findViewById(R.id.tv_zonghe);
        zonghe.setOnClickListener(this);
        xiaoliang = (TextView) findViewById(R.id.tv_xiaoliang);
        xiaoliang.setOnClickListener(this);
        xinpin = (TextView) findViewById(R.id.tv_xinpin);
        xinpin.setOnClickListener(this);
        Ttriangle = (ImageView) findViewById(R.id.iv_top);
        Btriangle = (ImageView) findViewById(R.id.iv_bottom);
        list = (XListView) findViewById(R.id.lv_list);
        list.setXListViewListener(this);
        list.setPullRefreshEnable(true);
        list.setDivider(null);
        // Two requests at start-up: the first room page with the loading dialog (typemodel 0),
        // then the category list under code 1.
        initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
        model.ShopArticleCategoryList(1, this, shopId, type, pageSize, pageIndex, list);
    }

    private AlertDialog dialog;

    /**
     * typemodel 0 shows the shared loading dialog. Refresh and load-more pass 1, so no dialog is
     * shown for them. The dialog and list are also handed to the model.
     */
    private void initData(int shopId, int categoryId, String seach, int pagesize, int pagescrool, int orderType, int order, int typemodel) {
        if (dialog == null) {
            dialog = new SpotsDialog(this);
        }
        // The isShowing check keeps a second show call off a dialog that is already up.
        if (!dialog.isShowing()) {
            if (typemodel == 0) {
                dialog.show();
            }
        }
        model.ShopRoomList(10, this, shopId, categoryId, seach, pagesize, pagescrool, orderType, order, typemodel, dialog, list);
    }

    private void showPopupWindow(View parent) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_goodslist_more, null);
        final ListView list = (ListView) contentView.findViewById(R.id.lv_list);
        final PopSingLineAdapter adapter = new PopSingLineAdapter(popdata, context);
        list.setAdapter(adapter);
        list.setDivider(null);
        // The popup fills the screen and takes focus, and is anchored under the given view. Taps
        // on the content view outside the list dismiss it through the click listener below.
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning false leaves touch handling to the popup itself.
                return false;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                //条目被点击后的操作
                NearlyDataEntity in = popdata.get(arg2);
                // The chosen entry's num becomes the category filter, and the list restarts from
                // page 1 with the loading dialog.
                categoryId = in.getNum();
                data = null;
                isfirst = true;
                pageIndex = 1;
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
                // Marks only the tapped row as selected so the popup shows the current category
                // the next time it opens.
                for (int i = 0; i < popdata.size(); i++) {
                    if (i == arg2) {
                        in.setSelect(true);
                    } else {
                        popdata.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        //设置点击其他位置操作
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        //半透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Parses the category response only while popdata is null, so the first good response is kept
     * and later ones are ignored. On State 1 with non-empty Datas it builds one entry per item
     * from Title, ID and IsGoods. Any other outcome shows a toast and leaves popdata null. A
     * JSONException is printed and also leaves popdata null.
     */
    private List<NearlyDataEntity> initPopData(String result) {
        if (popdata == null) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(result);
                if (obj.getInt("State") == 1) {
                    JSONArray array = obj.getJSONArray("Datas");
                    if (array != null && array.length() != 0) {
                        popdata = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            NearlyDataEntity s = new NearlyDataEntity();
                            s.setName(object.getString("Title"));
                            s.setNum(object.getInt("ID"));
                            s.setIsGoods(object.getInt("IsGoods"));
                            if (i == 0) {
                                // The first category starts out selected in the popup.
                                s.setSelect(true);
                            } else {
                                s.setSelect(false);
                            }
                            popdata.add(s);
                        }
                    } else {
                        ToastUtil.INSTANCE.toast("暂未查询到分类信息!");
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

    TextView.OnEditorActionListener listener2 = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME "next" action starts a search; returning true consumes that action, and
            // other actions pass through.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                data = null;
                isfirst = true;
                pageIndex = 1;
                // The text is kept in the search field so that sorting, category changes, refresh
                // and load-more reuse it.
                search = seach.getText().toString();
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
                return true;
            }
            return false;
        }
    };

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_sanjiao) {//关闭页面
            finish();
        } else if (id == R.id.rl_more) {//弹框
            // Opening the popup greys the tabs and arrows but leaves orderType and order
            // unchanged, so the previous sort still applies to the category chosen.
            showPopupWindow(more);
            zonghe.setTextColor(this.getResources().getColor(R.color.black));
            xiaoliang.setTextColor(this.getResources().getColor(R.color.black));
            xinpin.setTextColor(this.getResources().getColor(R.color.black));
            Ttriangle.setImageResource(R.drawable.huisexia);
            Btriangle.setImageResource(R.drawable.huisesanjiao);
        } else if (id == R.id.tv_zonghe) {//综合
            zonghe.setTextColor(this.getResources().getColor(R.color.huadong));
            xiaoliang.setTextColor(this.getResources().getColor(R.color.black));
            xinpin.setTextColor(this.getResources().getColor(R.color.black));
            Ttriangle.setImageResource(R.drawable.huisexia);
            Btriangle.setImageResource(R.drawable.huisesanjiao);
            // Only the default tab also clears the category filter; the sales, newest and price
            // tabs keep the current categoryId.
            categoryId = 0;
            order = 0;
            orderType = 0;
            data = null;
            isfirst = true;
            pageIndex = 1;
            initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
        } else if (id == R.id.tv_xiaoliang) {//销量
            zonghe.setTextColor(this.getResources().getColor(R.color.black));
            xiaoliang.setTextColor(this.getResources().getColor(R.color.huadong));
            xinpin.setTextColor(this.getResources().getColor(R.color.black));
            Ttriangle.setImageResource(R.drawable.huisexia);
            Btriangle.setImageResource(R.drawable.huisesanjiao);
            orderType = 1;
            order = 2;
            data = null;
            isfirst = true;
            pageIndex = 1;
            initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
        } else if (id == R.id.tv_xinpin) {//最新
            zonghe.setTextColor(this.getResources().getColor(R.color.black));
            xiaoliang.setTextColor(this.getResources().getColor(R.color.black));
            xinpin.setTextColor(this.getResources().getColor(R.color.huadong));
            Ttriangle.setImageResource(R.drawable.huisexia);
            Btriangle.setImageResource(R.drawable.huisesanjiao);
            orderType = 2;
            order = 2;
            data = null;
            isfirst = true;
            pageIndex = 1;
            initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
        } else if (id == R.id.rl_jiage) {//价格排序
            // Traced: with Sort at 0, a tap sends order 1 and lights the top arrow. The next tap
            // sends order 2 and lights the bottom arrow, returning Sort to 0.
            orderType = 3;
            if (Sort == 0) {//红色三角向上、灰色三角向下
                Sort = 1;
                Ttriangle.setImageResource(R.drawable.chensesanjiao);
                Btriangle.setImageResource(R.drawable.huisesanjiao);
                order = 1;
                data = null;
                isfirst = true;
                pageIndex = 1;
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
            } else {//灰色三角向上、红色三角向下
                Sort = 0;
                Ttriangle.setImageResource(R.drawable.huisexia);
                Btriangle.setImageResource(R.drawable.chengseshang);
                order = 2;
                data = null;
                isfirst = true;
                pageIndex = 1;
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 0);
            }
            zonghe.setTextColor(this.getResources().getColor(R.color.black));
            xiaoliang.setTextColor(this.getResources().getColor(R.color.black));
            xinpin.setTextColor(this.getResources().getColor(R.color.black));
        } else if (id == R.id.iv_close) {
            // alertDialog holds the most recent room dialog, which is the one that registered this
            // close icon.
            alertDialog.dismiss();
        }
    }

    @Override
    public void onKeydown() {
        this.finish();
    }

    @Override
    public void onAdapterOnclick(BookRoomList data, int num, int typemodel) {
        // typemodel 0 is a row tap that opens the room dialog. typemodel 1 is a picture tap, where
        // num is the picture's index.
        if (typemodel == 0) {//item赋值、事件的监听和弹出框
            showDilog(data);
        } else if (typemodel == 1) {//图片的点击事件
            if (!TextUtils.isEmpty(data.getPics())) {
                // Pics is a comma-separated list; for example "a.jpg,b.jpg" gives two URLs, and
                // num 1 opens the viewer on the second.
                imgs = new ArrayList<>(Arrays.asList(data.getPics().split(",")));
                imageBrower(num, imgs);
            }
        }
    }

    private Dialog alertDialog;

    public void showDilog(final BookRoomList data) {
        // A new dialog is built on each tap, and its views are looked up again, so the view fields
        // always point at the dialog that is showing.
        alertDialog = new Dialog(context, R.style.GoodsSpecDialog);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_house_info);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        // Full screen width and half the screen height, anchored to the bottom.
        window.setLayout(ScreenUtils.INSTANCE.getScreenWidth(this), ScreenUtils.INSTANCE.getScreenHeight(context) * 1 / 2);
        dTitle = (TextView) window.findViewById(R.id.tv_dtitle);
        dSubtitle = (TextView) window.findViewById(R.id.tv_subtitle);
        dPicsNum = (TextView) window.findViewById(R.id.bt_sumpic);
        dPrice = (TextView) window.findViewById(R.id.tv_dprice);
        dBeizhu = (TextView) window.findViewById(R.id.tv_beizhu);
        close = (ImageView) window.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        logoImg = (Rollviewpager) window.findViewById(R.id.add_view);
        logoImg.setNotCycle();
        logoImg.setDoNotScroll();
        logoImg.setHintview();
        houseDes = (MyGridView) window.findViewById(R.id.gv_house);
        yuding = (RelativeLayout) window.findViewById(R.id.rl_dyuding);
        xiangqing = (RelativeLayout) window.findViewById(R.id.rl_select);
        // A fresh list each time keeps one room's pictures out of the next room's pager.
        mImageUrl = new ArrayList<>();
        dTitle.setText("" + data.getTitle());
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            dSubtitle.setVisibility(View.VISIBLE);
            dSubtitle.setText("" + data.getSubTitle());
        } else {
            dSubtitle.setVisibility(View.GONE);
        }
        dPrice.setText("" + data.getPrice());
        dBeizhu.setText("" + data.getZhaiyao());
        if (!TextUtils.isEmpty(data.getPics())) {
            // Kept in the urls field because the pager click listener opens the image browser from
            // urls at the tapped index. If a room has no pictures, urls keeps the previous room's
            // list.
            urls = new ArrayList<>(Arrays.asList(data.getPics().split(",")));
            dPicsNum.setText(urls.size() + "张");
            mImageUrl.addAll(urls);
            logoImg.setImageResources(mImageUrl, mAdCycleViewListener, "", 0, 0);
        }
        if (!TextUtils.isEmpty(data.getDescription())) {
            // The description holds semicolon-separated specs, each shown as a grid cell. The same
            // string is sent to booking.
            String[] housedata = data.getDescription().split(";");
            HouseSpecTextAdapter adapter = new HouseSpecTextAdapter(housedata, context);
            houseDes.setAdapter(adapter);
        }
        yuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking closes the dialog first. A non-empty session ID opens
                // HotelBalanceActivity with the room ID, shop ID, price, title and business name
                // (an empty string when the launching intent has none). Otherwise it opens the
                // login screen.
                alertDialog.dismiss();
                String SessionID = CommonUtil.INSTANCE.getSessionId();
                if (!TextUtils.isEmpty(SessionID)) {
                    Intent house = new Intent(context, HotelBalanceActivity.class);
                    house.putExtra("articleId", data.getID());
                    house.putExtra("shopId", shopId);
                    house.putExtra("price", data.getPrice());
                    house.putExtra("shopname", data.getTitle());
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("businessname"))) {
                        house.putExtra("businessname", getIntent().getStringExtra("businessname"));
                    } else {
                        house.putExtra("businessname", "");
                    }
                    if (!TextUtils.isEmpty(data.getDescription())) {
                        house.putExtra("description", data.getDescription());
                    }
                    startActivity(house);
                } else {
                    Intent login = new Intent(HouseListActivity.this, UserLoginActivity.class);
                    startActivity(login);
                }
            }
        });
        xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A room with content opens it in a web view titled as room details; otherwise a
                // "no details" toast is shown.
                if (!TextUtils.isEmpty(data.getContent())) {
                    Intent i = new Intent(context, NoticeWebviewActivity.class);
                    i.putExtra("content", data.getContent());
                    i.putExtra("title", "房间详情");
                    startActivity(i);
                } else {
                    ToastUtil.INSTANCE.toast("暂无详情!");
                }
            }
        });
    }

    private ArrayList<String> mImageUrl = null;

    private void imageBrower(int position, ArrayList<String> urls) {
        RouteUtils.INSTANCE.lookBigImages(position, urls);
    }

    private ArrayList<String> imgs;
    private ArrayList<String> urls;

    private Rollviewpager.OnRollviewClickListener mAdCycleViewListener = new Rollviewpager.OnRollviewClickListener() {
        @Override
        public void onRollviewClickListener(int position) {
            // Passes the tapped pager position as the starting index into urls.
            imageBrower(position, urls);
        }
    };

    @Override
    public void onRefresh() {
        // Dropping data makes the response build a new adapter. isfirst is not reset here, so an
        // empty refresh result shows the "all loaded" toast and leaves the old adapter in place.
        if (data != null && data.size() != 0) {
            data.clear();
            data = null;
        }
        pageIndex = 1;
        // typemodel 1 skips the loading dialog.
        initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 1);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request. The response's non-null data then
        // appends the page through addData.
        pageIndex++;
        initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order, 1);
    }
}
