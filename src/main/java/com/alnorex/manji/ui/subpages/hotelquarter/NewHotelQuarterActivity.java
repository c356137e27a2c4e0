/*
 * Drives the hotel search landing screen, where the user picks an area, check-in and check-out
 * dates, a hotel type or a keyword, and then opens HotelActivity with those choices. initView
 * binds the views, resets the shared hotel-address preferences, sets the default dates and asks
 * IndexModel for the type menu (flag 6) and the banner ads (flag 7), whose JSON comes back through
 * onBusinessResponse. Every search path (button, keyboard search key, grid item) goes through
 * GetAreaByArea, which resolves an area string to an area ID before starting HotelActivity. Dates
 * are shared through Constant.CHECK_In/CHECK_OUT and a broadcast receiver that is registered in
 * initView and unregistered in onDestroy.
 */
package com.alnorex.manji.ui.subpages.hotelquarter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.HotelAreaChooseActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewHotelSearchAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.AdvertBannerList;
import com.alnorex.manji.entity.AdvertisementBean;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.UpdateNearbyEven;
import com.alnorex.manji.entity.WaimaiData;
import com.alnorex.manji.entity.WaimaiJson;
import com.alnorex.manji.logic.collect.CollectActivity;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.ui.house.CalendarActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.Rollviewpager;
import com.kotlin.base.router.RouteUserUtils;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.zhy.autolayout.AutoLinearLayout;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewHotelQuarterActivity extends BaseActivity {

    private TextView mTxtTitle;
    private ImageView mImgBack;
    private TextView mTxtAddress;       //地址
    private TextView mTxtRzData;        //入住日期
    private TextView mTxtLdData;        //离店日期
    private TextView mTxtNumber;        //天数
    private TextView mTxtHotelType;     //酒店分类
    private EditText mTxtSearch;        //酒店搜索或关键字
    private Button mBtnSearch;          //搜索按钮
    private Button Bseach;
    private ScrollView new_hotel_quarer_scroll;  //整体滚动布局
    private TextView mTxtWDDD;              //我的订单
    private TextView mTxtWDJD;              //我的酒店
    private Rollviewpager mAdView;            //广告view
    private GridView fenlei;                //gridView
    private TextView mTxtRZWeek;            //入住星期
    private TextView mTxtLDWeek;            //离店星期
    private Context context;
    private AlertDialog dialog;
    private IndexModel model;
    /**
     * Banner image URLs, rebuilt from the first ad place on each setAdvertisement call and handed
     * to mAdView.
     */
    private ArrayList<String> mImageUrl = null;
    private boolean isShow = true;
    private LinearLayout bottom_layout;
    private AutoLinearLayout from_in, from_out;                   //进店  离店
    private AutoLinearLayout layout_2;
    private String[] urls;

    private RelativeLayout hotel_time_layout;                     //时间区域

    private AdvertisementBean adData;

    private WaimaiData da;
    private TextView title;
    private List<AdvertBannerList> banerlist;

    /**
     * Menu entries from the flag-6 response, with a "不限" entry inserted at index 0 whose URL is
     * noneUrl.
     */
    private List<IndexDatas.DataBean.NavigationListBean> data;           //底部弹出的集合
    private List<IndexDatas.DataBean.NavigationListBean> data_bottom;   //底部的集合
    private NewHotelSearchAdapter spceadapter;      //商家的底部栏的adapter
    private NewHotelSearchAdapter spceadapter_bottom;      //底部的适配器
    /**
     * The initializer of 1 does not survive initView, which overwrites it with the "SortID" extra
     * or 0 when the extra is absent.
     */
    private int SortID = 1;                         //表示当前选中的第几个
    /**
     * Replaced on each successful menu load by the first menu URL's category number plus ":0", for
     * example "1080:0", and passed to HotelActivity as "indexvalue".
     */
    private String indexValue = "";                 //底部的接口
    private String name = "";                       //标题
    private String menuId = "";
    String cood;
    String addressName;
    String addresss;
    String number = "";
    private LinearLayout new_hotel_quarer_wodejiudian_layout;
    private LinearLayout new_hotel_quarer_wodedingdan_layout;
    private RelativeLayout new_hotel_quarer_address_layout;

    private RelativeLayout mLinearType;

    String selectType = "";
    /**
     * Set by a grid item click so that onResume skips the menu reload that would reset value;
     * cleared again only by a type result (request 1003).
     */
    boolean isGridview = false;

    /**
     * Used by the search button as the area string, while the keyboard search and grid clicks use
     * addressName; both start from the same preference and are both overwritten by an area result.
     */
    String addressName1 = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_hotel_quarter;
    }

    @Override
    public void initView() {
        context = this;
        // The spinner dialog is handed to IndexModel with the menu request.
        dialog = new SpotsDialog(this);
        model = new IndexModel(context);
        mTxtTitle = (TextView) findViewById(R.id.tv_title);
        mImgBack = (ImageView) findViewById(R.id.iv_back);

        hotel_time_layout = (RelativeLayout) findViewById(R.id.hotel_time_layout);
        mTxtAddress = (TextView) findViewById(R.id.new_hotel_quarer_address);
        mTxtRzData = (TextView) findViewById(R.id.new_hotel_quarer_rzdata);
        mTxtLdData = (TextView) findViewById(R.id.new_hotel_quarer_lddata);
        mTxtNumber = (TextView) findViewById(R.id.new_hotel_quarer_number);
        mTxtHotelType = (TextView) findViewById(R.id.new_hotel_quarer_hotel_type);
        from_in = (AutoLinearLayout) findViewById(R.id.from_in);
        from_out = (AutoLinearLayout) findViewById(R.id.from_out);
        layout_2 = (AutoLinearLayout) findViewById(R.id.layout);
        new_hotel_quarer_address_layout = (RelativeLayout) findViewById(R.id.new_hotel_quarer_address_layout);
        new_hotel_quarer_wodejiudian_layout = (LinearLayout) findViewById(R.id.new_hotel_quarer_wodejiudian_layout);
        new_hotel_quarer_wodedingdan_layout = (LinearLayout) findViewById(R.id.new_hotel_quarer_wodedingdan_layout);
        new_hotel_quarer_scroll = (ScrollView) findViewById(R.id.new_hotel_quarer_scroll);

        mBtnSearch = (Button) findViewById(R.id.new_hotel_quarer_search);
        mTxtWDDD = (TextView) findViewById(R.id.new_hotel_quarer_wodedingdan);
        mTxtWDJD = (TextView) findViewById(R.id.new_hotel_quarer_wodejiudian);
        mImageUrl = new ArrayList<>();
        data = new ArrayList<>();
        data_bottom = new ArrayList<>();
        mAdView = (Rollviewpager) findViewById(R.id.new_hotel_quarer_view);
        // The banner keeps an 11:25 height-to-width ratio with integer division, e.g. a
        // 1080-pixel-wide screen gives 1080*11/25 = 475 pixels.
        mAdView.setHeight(ScreenUtils.INSTANCE.getScreenWidth(this) * 11 / 25);
        fenlei = (GridView) findViewById(R.id.new_hotel_quarer_gridview);
        mTxtRZWeek = (TextView) findViewById(R.id.new_hotel_quarer_rzweek);
        mTxtLDWeek = (TextView) findViewById(R.id.new_hotel_quarer_ldweek);
        mLinearType = (RelativeLayout) findViewById(R.id.new_hotel_quarter_Linear_type);

        mTxtSearch = (EditText) findViewById(R.id.new_hotel_quarer_keyword);
        mTxtSearch.setOnEditorActionListener(listener);
        // Clearing hotelAddress makes the search paths fall back to the Province/City/Dritrict
        // preferences unless the addressName1 preference refills it just below.
        SPUtil.INSTANCE.putString("hotelAddress", "");
        SPUtil.INSTANCE.putString("hotelAddressName", "");
        Constant.ALL_CITY = "";
        Constant.IS_CITY = false;

        hotelChannel = getIntent().getStringExtra("hotelChannel");
        name = getIntent().getStringExtra("name");
        mTxtTitle.setText(name);
        menuId = getIntent().getStringExtra("menuId");
        // Defaults to 0, not 1, when the caller does not pass SortID.
        SortID = getIntent().getIntExtra("SortID", 0);
        indexValue = getIntent().getStringExtra("value");
        // cood is only passed through to HotelActivity as its "cood" extra.
        cood = SPUtil.INSTANCE.getString("cood", "");
        addressName = SPUtil.INSTANCE.getString("addressName", "");
        addressName1 = SPUtil.INSTANCE.getString("addressName", "");
        // hotelAddress is written only here in this class, so whether searches use the stored
        // Province/City/Dritrict string or the chosen address is fixed when the screen opens.
        if (!SPUtil.INSTANCE.getString("addressName1", "").equals("")) {
            SPUtil.INSTANCE.putString("hotelAddress", SPUtil.INSTANCE.getString("addressName1", ""));
            SPUtil.INSTANCE.putString("hotelAddressName", SPUtil.INSTANCE.getString("addressName1", ""));
        }
        // The loop assigns only on its last index, so addresss becomes the last piece of the split
        // address; an empty split leaves it null.
        String[] util = StringUtil.INSTANCE.convertStrToArray(addressName);
        for (int i = 0; i < util.length; i++) {
            if (i == util.length - 1) {
                addresss = util[util.length - 1];
            }
        }
        mTxtAddress.setText("" + addressName);
        // Flag 6 selects the menu branch of onBusinessResponse; onResume repeats this request
        // while isGridview is false.
        model.newDistributionIndex(6, this, menuId, dialog);
        model.GetAdvertisement(7, this, CommUtil.GetAdAreaId(context), hotelChannel);
//         IntentFilter框架
        IntentFilter myIntentFilter = new IntentFilter();
        // CalendarActivity's date choices arrive through this action and are handled by
        // mBroadcastReceiver.
        myIntentFilter.addAction("com.alnorex.manji.datatime");
//         注册广播接收者
        registerReceiver(mBroadcastReceiver, myIntentFilter);

        //默认是当天
        sendInTime = DateUtils.INSTANCE.getStringDataTime(0);
        sendOutTime = DateUtils.INSTANCE.getStringDataTime(1);
        // Seeding the shared dates lets onResume, which reads them back, show today and tomorrow
        // (offsets 0 and 1) on first display.
        Constant.CHECK_In = sendInTime;
        Constant.CHECK_OUT = sendOutTime;
        mTxtRzData.setText(DateUtils.INSTANCE.getStringDate(DateUtils.INSTANCE.getStringDataTime(0)));
        mTxtLdData.setText(DateUtils.INSTANCE.getStringDate(DateUtils.INSTANCE.getStringDataTime(1)));
        // A failed date parse only leaves the weekday labels blank; the date labels are already
        // set above.
        try {
            mTxtRZWeek.setText(DateUtils.INSTANCE.DateToWeek(DateUtils.INSTANCE.ConverToDate(sendInTime)));
            mTxtLDWeek.setText(DateUtils.INSTANCE.DateToWeek(DateUtils.INSTANCE.ConverToDate(sendOutTime)));
        } catch (Exception e) {
        }


        mImgBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mLinearType.setOnClickListener(this);
        hotel_time_layout.setOnClickListener(this);
        from_in.setOnClickListener(this);
        from_out.setOnClickListener(this);
        new_hotel_quarer_address_layout.setOnClickListener(this);
        new_hotel_quarer_wodejiudian_layout.setOnClickListener(this);
        new_hotel_quarer_wodedingdan_layout.setOnClickListener(this);
        layout_2.setOnClickListener(this);
        mTxtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // The 100 ms delay lets the touch and keyboard settle before the scroll view jumps
                // to the bottom so the search field stays visible.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new_hotel_quarer_scroll.fullScroll(ScrollView.FOCUS_DOWN);
                        mTxtSearch.requestFocus();
                    }
                }, 100);
                // Returning false leaves the touch to the EditText, so cursor placement and the
                // keyboard still work.
                return false;
            }
        });

    }


    @Override
    public void AddListener(View v) {
        // Click dispatch for every view registered with setOnClickListener(this) in initView,
        // keyed by view ID.
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
            // The keyboard is hidden after finish() is requested, while the window still exists.
            hintKbTwo();
        } else if (i == R.id.layout) {
            hintKbTwo();
            // Hides the keyboard, then after 100 ms scrolls back to the top and refocuses the
            // search field.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new_hotel_quarer_scroll.fullScroll(ScrollView.FOCUS_UP);
                    mTxtSearch.requestFocus();

                }
            }, 100);
        } else if (i == R.id.new_hotel_quarer_address_layout) {
            //选择地区
            Intent intent = new Intent(context, HotelAreaChooseActivity.class);
            // The result returns to onActivityResult under request code 1002 with the chosen
            // address, name and areaId.
            startActivityForResult(intent, 1002);
        } else if (i == R.id.new_hotel_quarer_wodejiudian_layout) {
            // Collected hotels open only with a non-empty session ID; otherwise the login route is
            // opened instead.
            String sessionID = CommonUtil.INSTANCE.getSessionId();
            if (!TextUtils.isEmpty(sessionID)) {
                startActivity(new Intent(context, CollectActivity.class)
                        .putExtra("type",2));
            } else {
                RouteUserUtils.INSTANCE.loginActivity("",0,"").navigation();
            }
        } else if (i == R.id.new_hotel_quarer_wodedingdan_layout) {
            String SessionID = CommonUtil.INSTANCE.getSessionId();
            XLog.e("TEST", "我的订单 SessionID = " + SessionID);
            // With a session present this branch does nothing beyond the log line above; without
            // one it opens login.
            if (TextUtils.isEmpty(SessionID)) {
                RouteUserUtils.INSTANCE.loginActivity("",0,"").navigation();
            }

        } else if (i == R.id.new_hotel_quarter_Linear_type) {
            // The current menu context goes along, and the chosen type returns under request code
            // 1003.
            Intent typetype = new Intent(context, HotelTypeActivity.class);
            typetype.putExtra("name", name);
            typetype.putExtra("menuId", menuId);
            typetype.putExtra("SortID", SortID);
            typetype.putExtra("value", indexValue);
            startActivityForResult(typetype, 1003);

        } else if (i == R.id.new_hotel_quarer_search) {    //搜索框按钮
            // With no stored hotelAddress the area string is built from the stored location parts,
            // e.g. defaults give "重庆,重庆市,江北区"; levelType 1 is passed in both branches.
            if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddress", ""))) {
                String Locaddress = SPUtil.INSTANCE.getString("Province", "重庆") + "," + SPUtil.INSTANCE.getString("City", "重庆市") + "," + SPUtil.INSTANCE.getString("Dritrict", "江北区");
                GetAreaByArea(Locaddress, 1);
            } else {
                GetAreaByArea(addressName1, 1);
            }
        } else if (i == R.id.from_in) {
            // CalendarActivity is started without a result; the new dates come back through the
            // broadcast or through Constant in onResume.
            Intent in_time = new Intent(this, CalendarActivity.class);
            in_time.putExtra("from", "from_in");
            in_time.putExtra("dateIn", sendInTime);
            in_time.putExtra("dateOut", sendOutTime);
            startActivity(in_time);
        } else if (i == R.id.from_out) {
            Intent out_time = new Intent(this, CalendarActivity.class);
            out_time.putExtra("from", "from_out");
            out_time.putExtra("dateIn", sendInTime);
            out_time.putExtra("dateOut", sendOutTime);
            startActivity(out_time);
        }
    }


    @Override
    public void onKeydown() {
        // The key-down callback simply closes the screen.
        finish();
    }

    @Override
    public void onBusinessResponse(String result, int flag) {
        // flag matches the number given to the IndexModel request: 6 for the menu, 7 for the ads.
        switch (flag) {
            case 6:
                Gson gson1 = new Gson();
                WaimaiJson json = gson1.fromJson(result, WaimaiJson.class);
                // Only code 1 is treated as success; any other code shows the server's desc text
                // as a toast.
                if (json.getCode() == 1) {
                    da = json.getDatas();
                    banerlist = da.getAdvertBannerList();
                    data = da.getMenuList();
                    data_bottom = json.getDatas().getMenuList();
                    if (data.size() > 0) {
                        String value = data.get(0).getUrl();
                        // The URL is read as "category,number:number"; for "category,1080:5" v is
                        // "1080" and indexValue becomes "1080:0".
                        String v = value.split(",")[1].split(":")[0];
                        indexValue = v + ":0";
                        String cat = value.split(",")[0];
                        // For the same example noneUrl becomes "category,1080:1080", the URL given
                        // to the "不限" entry; if the menu is empty the previous noneUrl is kept.
                        noneUrl = cat + "," + v + ":" + v;
                    }
                    IndexDatas.DataBean.NavigationListBean bean = new IndexDatas.DataBean.NavigationListBean();
                    bean.setID(0);
                    bean.setTitle("不限");
                    bean.setSortID(0);
                    bean.setIcon("");
                    bean.setUrl(noneUrl);
                    // The "不限" entry is inserted at index 0 even when the menu came back empty.
                    data.add(0, bean);
                    spceadapter = new NewHotelSearchAdapter(data, this);
                    spceadapter.setonAdapterOnclick(this);
                    spceadapter_bottom = new NewHotelSearchAdapter(data_bottom, this);
                    spceadapter_bottom.setonAdapterOnclick(this);
                    // The grid is bound to the data_bottom adapter, and its height is then fixed
                    // from its children so it fits inside the outer ScrollView.
                    fenlei.setAdapter(spceadapter_bottom);
                    CommUtil.setGridViewHeightBasedOnChildren(fenlei);
                    spceadapter.notifyDataSetChanged();
                    spceadapter_bottom.notifyDataSetChanged();
                    // Because data.get(0) is now the "不限" entry, an empty value becomes the part
                    // after the comma of noneUrl, e.g. "1080:1080", and the type label shows "不限";
                    // the loop body runs at most once when that part is non-empty.
                    for (int i = 0; i < data.size() && TextUtils.isEmpty(value); i++) {
                        // This assignment goes to the field read in GetAreaByArea, and is only
                        // made while no hotel type has been chosen yet.
                        value = data.get(0).getUrl().split(",")[1];
                        mTxtHotelType.setText(data.get(0).getTitle());
                    }
                } else {
                    ToastUtil.INSTANCE.toast(json.getDesc());
                }
                break;
            case 7:
                // An empty ad response only shows a toast; parse errors are caught inside
                // setAdvertisement and here.
                try {
                    if (!TextUtils.isEmpty(result)) {
                        setAdvertisement(result);
                    } else {
                        ToastUtil.INSTANCE.toast("广告获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Hotel type filter sent as "hotelValue": the text after the first comma of the chosen menu
     * URL, or the "senddata" extra from HotelTypeActivity.
     */
    String value;

    public void onGridviewItemClick(IndexDatas.DataBean.NavigationListBean info) {
        // Takes the same part of the URL as the default, e.g. "category,1080:7" gives "1080:7"; a
        // URL without a comma throws here.
        value = info.getUrl().split(",")[1];
        // Stops the next onResume from reloading the menu, which would not reset value now but
        // would rebuild the grid.
        isGridview = true;
        // Same area choice as the keyboard search: the stored location parts when hotelAddress is
        // empty, otherwise addressName.
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddress", ""))) {
            String Locaddress = SPUtil.INSTANCE.getString("Province", "重庆") + "," + SPUtil.INSTANCE.getString("City", "重庆市") + "," + SPUtil.INSTANCE.getString("Dritrict", "江北区");
            GetAreaByArea(Locaddress, 1);
        } else {
            GetAreaByArea(addressName, 1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches act only on RESULT_OK; a cancelled pick leaves the current address or type
        // unchanged.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                mTxtAddress.setText(data.getStringExtra("addressName"));
                addresss = data.getStringExtra("name");
                // A missing areaId extra yields the string "-1".
                areaId = Integer.toString(data.getIntExtra("areaId", -1));
                addressName1 = data.getStringExtra("addressName");
                addressName = data.getStringExtra("addressName");

                // Other screens listening on EventBus get the new address name, and the stored
                // shop class is cleared.
                EventBus.getDefault().post(new UpdateNearbyEven(addressName));
                SPUtil.INSTANCE.putString("hotelIndexShopClass", "");

                // hotelAddressName is what GetAreaByArea checks to decide whether addresss is sent
                // or blanked.
                SPUtil.INSTANCE.putString("hotelAddressName", addressName1);
                SPUtil.INSTANCE.putString("hotelAreaId", areaId);
            }

        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                // Clearing isGridview lets the next onResume reload the menu; value is still not
                // overwritten there because it is non-empty.
                isGridview = false;
                mTxtHotelType.setText(data.getStringExtra("name"));
                value = data.getStringExtra("senddata");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the banner cycle that onPause stops.
        mAdView.startImageCycle();
        // Constant.CHECK_In/CHECK_OUT are the shared check-in/check-out dates; CalendarActivity is
        // started with startActivity, not for a result, so the new dates are read back from here
        // and from the "com.alnorex.manji.datatime" broadcast.
        sendInTime = Constant.CHECK_In;
        // The night count comes from DateUtils.getCount on the two date strings and is shown as
        // "共N晚", e.g. "共1晚" for the default dates.
        sendOutTime = Constant.CHECK_OUT;
        mTxtRzData.setText(DateUtils.INSTANCE.getStringDate(sendInTime));
        mTxtLdData.setText(DateUtils.INSTANCE.getStringDate(sendOutTime));
        number = DateUtils.INSTANCE.getCount(sendInTime, sendOutTime);
        mTxtNumber.setText("共" + number + "晚");

        // Unless a grid item started the last search, every return to this screen reloads the menu
        // and rebuilds both adapters.
        if (!isGridview) {
            model.newDistributionIndex(6, this, menuId, dialog);
        }
    }

    /**
     * Applies dates delivered by the broadcast to the labels and night count.
     */
    private void steTime() {
        try {
            mTxtRZWeek.setText(DateUtils.INSTANCE.DateToWeek(DateUtils.INSTANCE.ConverToDate(sendInTime)));
            mTxtLDWeek.setText(DateUtils.INSTANCE.DateToWeek(DateUtils.INSTANCE.ConverToDate(sendOutTime)));
            // Constant is updated only when both weekday conversions succeed, since these
            // assignments follow them inside the try.
            Constant.CHECK_In = sendInTime;
            Constant.CHECK_OUT = sendOutTime;
        } catch (Exception e) {
        }
        // The date labels and night count are refreshed even if the weekday conversion failed.
        mTxtRzData.setText(DateUtils.INSTANCE.getStringDate(sendInTime));
        mTxtLdData.setText(DateUtils.INSTANCE.getStringDate(sendOutTime));
        number = DateUtils.INSTANCE.getCount(sendInTime, sendOutTime);
        mTxtNumber.setText("共" + number + "晚");

    }

    /**
     * Posts the area string to the area lookup service and, on a match, opens HotelActivity with
     * the area ID, dates, menu values, type and keyword; levelType is always 1 from this class.
     */
    public void GetAreaByArea(String areas, int levelType) {
        String url = Protocol.getGetAreaByArea();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        params.addBodyParameter("areas", areas);
        params.addBodyParameter("levelType", Integer.toString(levelType));
        try {
            // roundNumber is computed by getRandom from the date, area string and level
            // concatenated; if it throws NoSuchAlgorithmException the post below is skipped, so no
            // request is sent.
            params.addBodyParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + areas + Integer.toString(levelType)));
            // The xUtils callbacks run after the response, so they read the fields and labels as
            // they are at that moment, not when the search was started.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The shown address text is recorded as the city even if the lookup below
                    // finds nothing.
                    Constant.ALL_CITY = mTxtAddress.getText().toString();
                    try {
                        JSONObject object = new JSONObject(result);
                        int state = object.getInt("State");
                        // A State other than 1 ends the search silently, with no toast.
                        if (state == 1) {
                            JSONArray array = object.getJSONArray("Datas");
                            if (array != null && array.length() != 0) {
                                JSONObject object2 = array.getJSONObject(0);
                                // Only the first match is used; its ID becomes the "areaId" extra.
                                areaCode = object2.getString("ID");
                                // With no chosen hotel address name stored, an empty name is sent
                                // instead of the last piece of the default address.
                                if (SPUtil.INSTANCE.getString("hotelAddressName", "").equals("")) {
                                    addresss = "";
                                }
                                // The check-in and check-out extras are the formatted label texts,
                                // not the raw sendInTime/sendOutTime strings.
                                Intent searchit = new Intent(context, HotelActivity.class);
                                searchit.putExtra("cood", cood);
                                searchit.putExtra("menuId", menuId);
                                searchit.putExtra("SortID", SortID);
                                searchit.putExtra("indexvalue", indexValue);
                                searchit.putExtra("name", addresss);
                                searchit.putExtra("areaId", areaCode);
                                searchit.putExtra("rzdata", mTxtRzData.getText().toString());
                                searchit.putExtra("lddata", mTxtLdData.getText().toString());
                                searchit.putExtra("hotelValue", value);
                                searchit.putExtra("hotelsearch", mTxtSearch.getText().toString());
                                startActivity(searchit);
                                // After 500 ms the page is scrolled back to the top, so it is
                                // reset when the user returns.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new_hotel_quarer_scroll.fullScroll(ScrollView.FOCUS_UP);
                                        mTxtSearch.requestFocus();

                                    }
                                }, 500);
                            } else {
                                ToastUtil.INSTANCE.toast("暂未查询到此地区!");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    //联网失败，请稍后重试
                    if (ex instanceof HttpException) {
                        // Only HTTP errors produce a toast with their message; other failures and
                        // cancellations are ignored.
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();

                        ToastUtil.INSTANCE.toast(httpEx.getMessage());
                    }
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
     * Keyboard search key handler attached to the keyword field in initView.
     */
    TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            //判断是否是“搜索”键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden before searching so it does not stay open over
                // HotelActivity.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddress", ""))) {
                    String Locaddress = SPUtil.INSTANCE.getString("Province", "重庆") + "," + SPUtil.INSTANCE.getString("City", "重庆市") + "," + SPUtil.INSTANCE.getString("Dritrict", "江北区");
                    GetAreaByArea(Locaddress, 1);
                } else {
                    GetAreaByArea(addressName, 1);
                }
                // Returning true consumes the search action; other editor actions return false and
                // keep their default handling.
                return true;
            }
            return false;
        }
    };
    /**
     * Area ID from the last successful lookup, sent to HotelActivity.
     */
    private String areaCode = "";
    /**
     * Check-in and check-out date strings, set in initView, onResume and by the broadcast
     * receiver, and handed to CalendarActivity.
     */
    private String sendInTime = "";
    private String sendOutTime = "";
    private String hotelChannel;
    /**
     * Area ID from the last area pick, stored in the hotelAreaId preference.
     */
    private String areaId = "-1";
    /**
     * Default URL for the "不限" menu entry until a menu response replaces it.
     */
    private String noneUrl = "category,1080:1080";

    @Override
    protected void onDestroy() {
        // Resets the shared order type, stops the banner cycle and unregisters the receiver
        // registered in initView.
        super.onDestroy();
        Constant.ORDERBOOKLIST_ORDERTYPE = "0";
        mAdView.pushImageCycle();
        unregisterReceiver(mBroadcastReceiver);
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a view has focus and that view has a window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Receives the date pair sent under the date action and applies it through steTime.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.alnorex.manji.datatime")) {
                // The dates come from the "datain" and "dataout" extras.
                sendInTime = intent.getStringExtra("datain");
                sendOutTime = intent.getStringExtra("dataout");
                steTime();
            }
        }
    };

    @Override
    protected void onPause() {
        // Stops the banner cycle while the screen is in the background.
        super.onPause();
        mAdView.pushImageCycle();
    }

    /**
     * Created with the activity on the main thread, so the delayed scroll runnables run on that
     * thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Fills the banner from the first ad place only; parse failures or a response without places
     * are caught and leave the banner unchanged.
     */
    private void setAdvertisement(String json) {
        try {
            Gson gson = new Gson();
            adData = gson.fromJson(json, AdvertisementBean.class);
            // The URL list is cleared first, so a second ad response replaces the banners instead
            // of appending.
            mImageUrl.clear();
            for (int i = 0; i < adData.getData().getPlaces().get(0).getAdvertises().size(); i++) {
                mImageUrl.add(adData.getData().getPlaces().get(0).getAdvertises().get(i).getAd_pic());
            }
            // The banner receives the picture URLs together with mAdCycleViewListener, which reads
            // adData by the clicked position.
            mAdView.setImageResources(mImageUrl, mAdCycleViewListener, "", 0, 0);
            mAdView.startImageCycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Rollviewpager.OnRollviewClickListener mAdCycleViewListener = new Rollviewpager.OnRollviewClickListener() {
        @Override
        public void onRollviewClickListener(int position) {
            // The click opens the ad only when the ad at that position has a picture URL;
            // otherwise a toast reports that no activity address exists.
            if (!TextUtils.isEmpty(adData.getData().getPlaces().get(0).getAdvertises().get(position).getAd_pic())) {
                CommUtil.AdIntent(context, adData.getData().getPlaces().get(0).getAdvertises().get(position));
            } else {
                ToastUtil.INSTANCE.toast("暂时没有活动地址哦!");
            }
        }
    };


}
