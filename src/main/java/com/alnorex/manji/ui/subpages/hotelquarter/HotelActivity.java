/*
 * Shows a paged list of hotel listings that the user can filter by area, by category and by a
 * two-way sort, with a search box as well. initView reads the intent extras and saved preferences,
 * then requests the area list and the category list. The category reply starts the first listing
 * request through initData, and every model reply comes back through onBusinessResponse, routed by
 * its request code. Filter state lives in shared fields (areaStr, areaCode, categoryId,
 * filedOrder, searchtxt, pageIndex), and nearlyData doubles as a flag: null means the next listing
 * reply replaces the list, while an existing list means rows are appended. Update events are
 * posted to a Handler, which re-reads the saved address or category and rebuilds the filters from
 * it.
 */
package com.alnorex.manji.ui.subpages.hotelquarter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.HotelAdapter;
import com.alnorex.manji.adapter.HotellistTypeAdapter;
import com.alnorex.manji.adapter.NearlyLeftAdapter;
import com.alnorex.manji.adapter.NearlyRightAdapter;
import com.alnorex.manji.adapter.SelectAreaAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.Children;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.NewMableLikeData;
import com.alnorex.manji.entity.ShopOrGoodsClassData;
import com.alnorex.manji.entity.UpdateNearbyEven;
import com.alnorex.manji.entity.WaimaiData;
import com.alnorex.manji.entity.WaimaiJson;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.kotlin.base.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Root of the area dropdown, inflated on the first showPopupWindow call. left, right and
     * Tvarea are looked up from it at the same moment, so right stays null until that popup has
     * been opened once, and code that touches right must allow for that.
     */
    View contentView;
    ListView left;
    ListView right;//选择地址pop下拉

    /**
     * Root of the category dropdown, inflated once in initView; defalutlist inside it shows the
     * category rows that spceadapter holds.
     */
    View defalutView;
    ListView defalutlist;//酒店类型

    /**
     * Set true in onCreate and false after the first non-empty listing page in case 10; nothing
     * shown sets it back to true.
     */
    private boolean isFirst;//     用来判断是否是第一次进入程序 进行数据清空或者叠加 true 数据清空 false 数据叠加

    private Context context;
    PopupWindow popupWindow;
    PopupWindow defalutpopupWindow;
    PopupWindow otherpopupWindow;
    NearlyLeftAdapter leftAdapter;
    NearlyRightAdapter rightAdapter;
    private RelativeLayout mRelatNearly;
    private RelativeLayout mRelatType;
    private RelativeLayout mRelatOrder;
    private ImageView mImgBack;
    private ClearEditText mEtSeach;
    private TextView mTxtSearch;
    private TextView mTxtType;
    private boolean isLoadMore = false;//用于判断是不是属于加载数据。为true 时表示上拉加载更多。为false 时表示刷新或重新请求。
    ListView otherleft;
    ListView otherright;
    private ImageView uporder;
    private ImageView downOrder;
    private TextView mTxtOrder;
    TextView Tvnearly;
    private ImageView iv_nearly;
    private ImageView iv_Type;
    /**
     * Toggle for the sort bar. With 0, the next tap picks filedOrder 4 and flips it to 1; with 1,
     * the next tap picks filedOrder 5 and flips it back to 0.
     */
    private int number = 0;
    private List<IndexDatas.DataBean.NavigationListBean> data;
    private String indexValue = "";
    /**
     * Location name from the intent extra, written into the area label whenever a saved address
     * exists, and again after selectShop re-caches the default city.
     */
    private String name = "";
    private String menuId = "";
    private boolean isHaveData = false;
    private int SortID = 1;
    private int categoryId = 0;//分类id  0=不限   （分类id==二级Id）
    /**
     * Stays 0 until the sort bar is tapped, then alternates between 4 and 5 on each tap.
     */
    private int filedOrder = 0;// 排序规则
    /**
     * Sent unchanged with every listing request. Case 10 turns load-more on at 10 rows on the
     * first page, not at this size.
     */
    private int pageSize = 20;//这页多少条数据
    /**
     * Reset to 1 before every fresh request and raised only in onLoadMore.
     */
    private int pageIndex = 1;//第几页
    /**
     * Starts as the intent's area code, then is replaced by the case 5 lookup and by sub-area
     * picks. The right-list click builds areaStr from it.
     */
    private String areaCode = "";//地区
    private WaimaiData da;
    private HotellistTypeAdapter spceadapter;
    private String searchtxt;
    private SubpagesModel subModel;
    private IndexModel model;
    private AlertDialog dialog;
    TextView Tvarea;
    XListView xlist;
    HotelAdapter adapter;
    private LinearLayout ll;
    List<ShopOrGoodsClassData> leftdata;
    private String LdData;
    private String RzData;
    /**
     * Gate for checkAddressData. The update handler sets it false on each event, and
     * checkAddressData sets it back to true, so that method does its work once per event.
     */
    private boolean isThisPage = true;
    /**
     * Left and right popup rows, each a map with keys id, name and select, where select is "1" for
     * the chosen row and "0" otherwise.
     */
    private List<HashMap<String, String>> areaLeftdata;
    private List<HashMap<String, String>> arearightdata;
    private SelectAreaAdapter areaLeftadapter;
    private SelectAreaAdapter areaRightadapter;
    private String qu = ""; //用来区分当前选择所在 区和地址级别
    private String zheng = "";//当前选择的地址用来回显
    /**
     * Right-hand rows under 附近. The first entry, 默认, removes the distance from the filter; the
     * others are distance labels that the right-list click puts in front of areaCode in areaStr.
     */
    private String[] fujin = {"默认", "0.5km", "1km", "2km", "5km", "10km"};
    private String[] quancheng = {"全城"};
    private String nearlyStr = "";//地址
    private String nearlyFather = "";//附近上级id
    /**
     * Area filter sent to NearShop. The forms produced in this class are a bare code, "0," plus a
     * code, or a distance label plus a code, such as "2km," followed by the code. initView
     * replaces this default with the intent's area code.
     */
    private String areaStr = "0,";
    private boolean thisPageaddress = false;// 标记是否选择地址
    private String coord = "";//经纬度
    List<NewMableLikeData.DatasBean> nearlyData;
    /**
     * Parent and child category ids, set by hotelid or by a category update event; -1 means not
     * set.
     */
    private int FatherId = -1;
    private int ChildId = -1;
    private String allStr = "";
    private String fatherStr = "";

    private View hotel_view;
    private String hotelValue;
    private int index = 0;

    /**
     * Coordinate string from the intent extra. This is the coordinate initData sends; the coord
     * field that selectShop fills is not part of the request.
     */
    private String Cood;
    private String NearlyName;
    private String area;
    private String mAdress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isFirst is raised here, so case 10 clears nearlyData in its append branch only while no
        // first page has been received.
        super.onCreate(savedInstanceState);
        isFirst = true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel;
    }

    @Override
    public void initView() {
        // Wires views and listeners and reads the extras, then sends two requests: the area list
        // (request code 2) and the category list (request code 7). The category reply is what
        // starts the first listing request, so the list stays empty until that reply arrives.
        context = this;
        model = new IndexModel(context);
        subModel = new SubpagesModel(this);
        dialog = new SpotsDialog(this);
        mImgBack = (ImageView) findViewById(R.id.iv_back);
        mTxtSearch = (TextView) findViewById(R.id.tv_search);
        mEtSeach = (ClearEditText) findViewById(R.id.et_seach);
        mRelatNearly = (RelativeLayout) findViewById(R.id.hotel_nearly);
        Tvnearly = (TextView) findViewById(R.id.hotel_nearlytxt);
        iv_nearly = (ImageView) findViewById(R.id.iv_nearly);
        xlist = (XListView) findViewById(R.id.hotel_list);
        ll = (LinearLayout) findViewById(R.id.ll);
        mRelatType = (RelativeLayout) findViewById(R.id.hotel_type);
        mTxtType = (TextView) findViewById(R.id.hotel_typetxt);
        iv_Type = (ImageView) findViewById(R.id.hotel_typeimg);
        mRelatOrder = (RelativeLayout) findViewById(R.id.hotel_order);
        uporder = (ImageView) findViewById(R.id.hotel_orderup);
        downOrder = (ImageView) findViewById(R.id.hotel_orderdown);
        mTxtOrder = (TextView) findViewById(R.id.hotel_ordertxt);
        hotel_view = findViewById(R.id.hotel_view);

        xlist.setDivider(null);
        xlist.setPullRefreshEnable(true);
        // Load-more starts off; case 10 turns it on once a first page of at least 10 rows arrives.
        xlist.setPullLoadEnable(false);
        xlist.setXListViewListener(this);
        //设置空页面
        xlist.setEmptyView(findViewById(R.id.my_empty));
        name = getIntent().getStringExtra("name");
        menuId = getIntent().getStringExtra("menuId");
        SortID = getIntent().getIntExtra("SortID", 0);
        indexValue = getIntent().getStringExtra("indexvalue");
        LdData = getIntent().getStringExtra("lddata");
        RzData = getIntent().getStringExtra("rzdata");
        searchtxt = getIntent().getStringExtra("hotelsearch");
        hotelValue = getIntent().getStringExtra("hotelValue");
        Cood = getIntent().getStringExtra("cood");
        areaCode = getIntent().getStringExtra("areaId");
        value = getIntent().getStringExtra("areaId");
        mEtSeach.setText(searchtxt);
        // Created here with three slots so that selectShop and case 5 can write and read them; the
        // field below describes the slots.
        cacheAddress = new String[3];
        // The intent's area code becomes the first filter, replacing the "0," default.
        areaStr = areaCode;

        mEtSeach.setOnEditorActionListener(listener);
        // nearlyData is still null here. Case 10 builds a fresh adapter over the first page it
        // receives and sets that adapter on the list.
        adapter = new HotelAdapter(nearlyData, HotelActivity.this);
        xlist.setDivider(null);
        xlist.setAdapter(adapter);
        xlist.setOnItemClickListener(itemClickListener);
//点击
        mImgBack.setOnClickListener(this);
        mTxtSearch.setOnClickListener(this);
        mRelatNearly.setOnClickListener(this);
        mRelatType.setOnClickListener(this);
        mRelatOrder.setOnClickListener(this);
        mTxtSearch.setOnEditorActionListener(listener);
//判断所选城市
        strings = StringUtil.INSTANCE.convertStrToArray(Constant.ALL_CITY);//三级城市
        allCity = SPUtil.INSTANCE.getString("addressName", "");//当前定位城市
//判断定位成功与否
        if (SPUtil.INSTANCE.getString("hotelAddressName", "").equals("")) {
          Tvnearly.setText("附近");
        } else {
            Tvnearly.setText(name);
        }
        // This check overwrites the label set just above, and isCity on the next step overwrites
        // it again, so isCity's choice is the one that shows.
        if (SPUtil.INSTANCE.getString("hotelAddress", "").equals("")) {
            Tvnearly.setText("附近");
        } else {
            Tvnearly.setText(name);
        }
        isCity();
        // qu and zheng start as the intent's name. qu preselects a district with that name in
        // setAreaData, and zheng preselects a sub-area with that name in case 4.
        qu = getIntent().getStringExtra("name");
        zheng = getIntent().getStringExtra("name");

        // Parses the incoming category value into categoryId, FatherId and ChildId before any
        // listing request goes out.
        hotelid(hotelValue);
        //判断定位后地址设置  为市 、省、 区
        if (Constant.IS_CITY) {//市
            if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddressName", ""))) {//判断所选地址
                String Locaddress = SPUtil.INSTANCE.getString("Area", "");
                // Request code 2 returns the area list, which case 2 hands to setAreaData. The
                // last argument is 3 in the city branch and 2 otherwise.
                model.GetAreaByArea(2, HotelActivity.this, Locaddress, 3);
            } else {
                model.GetAreaByArea(2, HotelActivity.this, SPUtil.INSTANCE.getString("hotelAddressName", ""), 3);
            }
        } else {
            if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddressName", ""))) {//判断所选地址
                String Locaddress = SPUtil.INSTANCE.getString("Area", "");
                model.GetAreaByArea(2, HotelActivity.this, Locaddress, 2);
            } else {
                model.GetAreaByArea(2, HotelActivity.this, SPUtil.INSTANCE.getString("hotelAddressName", ""), 2);
            }
        }
//      默认值
        if (defalutView == null) {
            defalutView = LayoutInflater.from(context).inflate(R.layout.listview_item_defalut_pop, null);
            defalutlist = (ListView) defalutView.findViewById(R.id.lv_left);
        }
        data = new ArrayList<>();
        // The adapter is built over the same data list that case 7 later appends its rows to.
        spceadapter = new HotellistTypeAdapter(data, HotelActivity.this);
        spceadapter.setonAdapterOnclick(this);

        // The category request (code 7) that follows fills these rows in onBusinessResponse, and
        // that reply then calls initData(1).
        defalutlist.setAdapter(spceadapter);
//        请求酒店分类列表

        subModel.TwoCategoryList(7, HotelActivity.this, 1, dialog);
    }

    /**
     * @param type 请求类型, 传给 NearShop
     */
    private void initData(int type) {
        // The progress dialog shown here is dismissed by case 10 when the listing reply arrives.
        dialog.show();
        XLog.e("TEST","请求参数  categoryId = " + categoryId +"areaStr = " + areaStr +"searchtxt = "+searchtxt +"Cood = "+Cood +"filedOrder = "+filedOrder+  "pageSize = " + pageSize+"pageSize = "+pageIndex);
        // Request code 10 carries the current filters: categoryId as text, areaStr, searchtxt, the
        // intent coordinate Cood, filedOrder, pageSize and pageIndex. The reply lands in case 10.
        // Callers set pageIndex and nearlyData first, because a null nearlyData makes the reply
        // replace the list.
        model.NearShop(10, HotelActivity.this, Integer.toString(categoryId),  areaStr, searchtxt,Cood,  filedOrder, pageSize, pageIndex, 1, xlist, dialog,type );
        mEtSeach.clearFocus();
    }

    @Override
    public void AddListener(View v) {
        // Click dispatcher for the back arrow, the three filter bars, the right-side text and the
        // search button.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.hotel_order) {//排序
            mTxtType.setTextColor(getResources().getColor(R.color.black));
            mTxtOrder.setTextColor(getResources().getColor(R.color.huadong));
            Tvnearly.setTextColor(getResources().getColor(R.color.black));
            iv_Type.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
            iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
            // First tap: the up arrow is highlighted and filedOrder becomes 4. Second tap: the
            // down arrow is highlighted and filedOrder becomes 5. The cycle then repeats.
            if (number == 0) {
                uporder.setImageDrawable(getResources().getDrawable(R.drawable.chensesanjiao));
                downOrder.setImageDrawable(getResources().getDrawable(R.drawable.huisesanjiao));
                number = 1;
                filedOrder = 4;
            } else {
                uporder.setImageDrawable(getResources().getDrawable(R.drawable.huisexia));
                downOrder.setImageDrawable(getResources().getDrawable(R.drawable.chengseshang));
                number = 0;
                filedOrder =5;
            }
            // Nulling nearlyData makes case 10 treat the re-sorted reply as a first page and build
            // a new adapter instead of appending to the old order.
            if (this.nearlyData != null) {
                if (this.nearlyData.size() != 0) {
                    this.nearlyData = null;
                }
            }
            isLoadMore = false;
            pageIndex = 1;
            initData(1);

        } else if (id == R.id.hotel_type) {//默认、 精品民宿等
            // The category dropdown opens under ll, and the highlight colours move to the category
            // bar.
            showPopupWindDefalut(ll);
            mTxtOrder.setTextColor(getResources().getColor(R.color.black));
            mTxtType.setTextColor(getResources().getColor(R.color.huadong));
            Tvnearly.setTextColor(getResources().getColor(R.color.black));
            iv_Type.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
            iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));

        } else if (id == R.id.hotel_nearly) {//地址
            // The area dropdown needs either a chosen hotel address or a located Area. With
            // neither saved, a toast asks the user to pick an address and nothing opens.
            if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddressName", ""))) {
                if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("Area", ""))) {
                    ToastUtil.INSTANCE.toast("请在搜索页选择地址!");
                    return;
                }
            }
            // checkAddressData does work only after an update event has cleared isThisPage.
            // Otherwise areaLeftdata is whatever the last area reply (case 2) produced.
            checkAddressData();
            if (areaLeftdata != null && areaLeftdata.size() != 0) {//判断当地市是否有地址
                showPopupWindow(ll);
                mTxtType.setTextColor(getResources().getColor(R.color.black));
                mTxtOrder.setTextColor(getResources().getColor(R.color.black));
                Tvnearly.setTextColor(getResources().getColor(R.color.huadong));
                iv_Type.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
                iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));

            } else {
                // With no area rows yet, checkAddressData runs again instead of opening an empty
                // popup; a later tap opens it once an area reply has filled areaLeftdata.
                checkAddressData();
            }

        } else if (id == R.id.right_txt) {
            finish();
        } else if (id == R.id.tv_search) {//地址"附近" 商家全名
            // The text is read at tap time and kept in searchtxt, which every later request reuses
            // until the next search.
            searchtxt = mEtSeach.getText().toString();
            if (nearlyData != null) {
                if (nearlyData.size() != 0) {
                    nearlyData.clear();
                }
            }
            // Null marks the coming reply as a first page, so it replaces the rows instead of
            // appending to them.
            nearlyData =null;
            isLoadMore = false;
            xlist.setPullLoadEnable(true);
            pageIndex = 1;
            initData(1);

            hintKbTwo();
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window; does nothing when no view has focus
     * or the focused view has no window token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onKeydown() {
        finish();
    }

    @Override
    public void onBusinessResponse(String result, int requestCode) {
        // Every model reply arrives here as raw JSON text, routed by the request code given when
        // the call was made: 7 categories, 10 listings, 2 area list, 4 sub-areas, 5 area lookup by
        // name, and 6 topic categories.
        switch (requestCode) {
            case 7: //酒店分类列表
                dialog.dismiss();

                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 1) {
                        JSONArray array = object.getJSONArray("Data");
                        //判断是否有数据
                        if (array == null || array.length() == 0) {
                            ToastUtil.INSTANCE.toast("" + object.getString("Desc"));
                            return;
                        }
                        // Each category row gets its position as ID and a url of the form
                        // "category," + firstId + ":" + ownId, where firstId is the Id of the
                        // reply's first item. Example: a first Id of 12 and an own Id of 15 give
                        // "category,12:15". The part after the comma, "12:15", is what hotelValue
                        // is matched against and what hotelid later parses.
                        int len = array.length();
                        for (int index = 0; index < len; index++) {
                            JSONObject obj = array.getJSONObject(index);
                            IndexDatas.DataBean.NavigationListBean bean = new IndexDatas.DataBean.NavigationListBean();
                            bean.setIcon("");
                            bean.setID(index);
                            bean.setTitle(obj.getString("title"));
                            bean.setSortID(obj.getInt("Id"));
                            bean.setUrl("category," + array.getJSONObject(0).getInt("Id") + ":" + obj.getInt("Id"));//修改url值
                            data.add(bean);
                        }
//                        选中与传入值匹配的分类
                        for (int i = 0; i < data.size(); i++) {
                            // Any exception in this block, such as a missing JSON field or a null
                            // hotelValue, is caught below, and the listing request at the end of
                            // the block is then skipped.
                            String id = data.get(i).getUrl().split(",")[1];
                            if (hotelValue.equals(id)) {
                                data.get(i).setSelect(true);
                                mTxtType.setText(data.get(i).getTitle());
                            } else {
                                data.get(i).setSelect(false);
                            }

                        }
                // Nulling nearlyData makes the first listing reply build a fresh adapter.
                if (nearlyData != null) {
                            if (nearlyData.size() != 0) {
                                nearlyData = null;
                            }
                        }
                        pageIndex = 1;
                        initData(1);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 10:
                //  获取附近商家列表
                dialog.dismiss();
                XLog.e("TEST", "酒店住宿列表"+result);
                Gson gson = new Gson();
                // Gson maps the reply onto NewMableLikeData. A code of 1 means success; any other
                // code shows getDesc as a toast and leaves the list unchanged.
                NewMableLikeData json = gson.fromJson(result, NewMableLikeData.class);
                if (json.getCode() == 1) {
                    if (json.getDatas() == null) {
                        // A null list during load-more means there are no more pages. During a
                        // fresh request the adapter is removed, so the empty view set in initView
                        // shows instead.
                        if (isLoadMore) {
                            ToastUtil.INSTANCE.toast("加载完毕!");
                            xlist.setPullLoadEnable(false);
                        } else {
                            xlist.setAdapter(null);
                            xlist.setPullLoadEnable(false);
                        }
                        return;
                    }   else {
                        //列表为空时替换数据, 否则叠加数据
                        if (json.getDatas().size() != 0) {
                            if (nearlyData == null) {//判断第一次   清空数据
                                nearlyData = json.getDatas();
                                // Load-more is offered when the first page has at least 10 rows:
                                // 15 rows turn it on, 9 turn it off. The request itself asks for
                                // pageSize rows, which is 20.
                                if (json.getDatas().size()   >= 10) {//判断数据是否还有数据 给上拉刷新
                                    xlist.setPullLoadEnable(true);
                                } else {
                                    xlist.setPullLoadEnable(false);
                                }
                                // A new adapter is built over the new page and set on the list,
                                // replacing whatever was shown before.
                                adapter = new HotelAdapter(nearlyData, context);
                                adapter.notifyDataSetChanged();
                                xlist.setAdapter(adapter);
                                // From here on isFirst stays false, so the clear in the append
                                // branch below does not run on later pages.
                                isFirst = false ;
                            } else {
                                // Reached whenever nearlyData is already a list, for example the
                                // emptied list that onRefresh leaves. The new rows are appended
                                // through the adapter.
                                if (isFirst) {
                                    nearlyData.clear();
                                }
                                adapter.addData(json.getDatas());
                                adapter.notifyDataSetChanged();

                            }
                        } else {
                            // An empty page is handled the same way as a null list above.
                            if (isLoadMore) {
                                ToastUtil.INSTANCE.toast("加载完毕!");
                                xlist.setPullLoadEnable(false);
                            } else {
                                xlist.setAdapter(null);
                                xlist.setPullLoadEnable(false);
                            }
                            }
                    }
                } else {
                    ToastUtil.INSTANCE.toast(json.getDesc() );
                }
                break;
            case 2:
                //当前城市区域列表
                try {
                    JSONObject object = new JSONObject(result);
                    // A successful area list is turned into left-hand rows by setAreaData, which
                    // also caches the raw reply under addressLeft.
                    if (object.getInt("Code") == 1) {
                        //地址判断代码
                        setAreaData(result);
                    }
                    // The list state is reset for a first page, but no listing request is sent
                    // here; the next initData call uses the reset values.
                    if (this.nearlyData != null) {
                        if (this.nearlyData.size() != 0) {
                            this.nearlyData = null;
                        }
                    }
                    xlist.setPullLoadEnable(true);
                    pageIndex = 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                //所选区域下的子区域列表
                arearightdata = new ArrayList<>();
                // The right-hand list starts with a 全部 row whose id "-2" tells the right-list
                // click to fall back to the parent district code nearlyFather.
                HashMap<String, String> eneity1 = new HashMap<>();
                try {
                    JSONObject object = new JSONObject(result);
                    eneity1.put("id", "-2");
                    eneity1.put("name", "全部");
                    eneity1.put("select", "0");
                    arearightdata.add(eneity1);
                    XLog.e("areaLog", "数据" + object);
                    if (object.getInt("Code") == 1) {
                        JSONArray datas = object.getJSONArray("Data");
                        // With an empty Data array the method returns before any adapter is built,
                        // so the right list keeps its previous rows.
                        if (datas == null || datas.length() == 0) {
                            return;
                        }
                        for (int i = 0; i < datas.length(); i++) {
                            eneity1 = new HashMap<>();
                            JSONObject object1 = datas.optJSONObject(i);
                            eneity1.put("id", object1.getString("Code"));
                            // areaId is written again for every row, so the stored value ends up
                            // as the last row's code.
                            SPUtil.INSTANCE.putString("areaId", object1.getString("Code"));
                            eneity1.put("name", object1.getString("Name"));
                            // A row whose name equals zheng, the last sub-area picked, is
                            // preselected.
                            if (object1.getString("Name").equals(zheng)) {
                                eneity1.put("select", "1");
                            } else {
                                eneity1.put("select", "0");
                            }
                            arearightdata.add(eneity1);
                        }
                        areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                        // right exists only once the area popup has been inflated; before that,
                        // the adapter is built but not attached.
                        if (right != null) {
                            right.setAdapter(areaRightadapter);
                            areaRightadapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtil.INSTANCE.toast("" + object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 5:
                //通过地址名找区号  typeid
                areaStr = "0,";
                // areaStr has just been reset to "0,", and it stays that way on the failure paths
                // below.
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 1) {
                        JSONArray array = object.getJSONArray("Data");
                        if (array == null || array.length() == 0) {
                            ToastUtil.INSTANCE.toast("暂未查询到此地区!");
                            return;
                        }
                        JSONObject object1 = array.getJSONObject(0);
                        // The first match's Code becomes areaCode. cacheAddress[0] must already be
                        // set at this point. With "0" (no district name), a code of 1234 gives
                        // areaStr "0,1234"; with any other value, areaStr is just "1234".
                        areaCode = object1.getString("Code");
                        if (cacheAddress[0].equals("0")) {
                            areaStr += areaCode;
                        }else {
                            areaStr = "";
                            areaStr = areaCode;
                        }
                        // The state is reset for a first page, but no request is sent; the next
                        // initData call picks up the new areaStr.
                        isHaveData = true;
                        this.nearlyData = null;
                        pageIndex = 1;
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 6:
                //专题分类
                XLog.e("TEST", "专题结果" + result);
                Gson gson1 = new Gson();
                // Gson maps the reply onto WaimaiJson. Its menu list replaces data, and a fixed 不限
                // row is put in front of it.
                WaimaiJson waimaiJson = gson1.fromJson(result, WaimaiJson.class);
                if (waimaiJson.getCode() == 1) {
                    da = waimaiJson.getDatas();
                    data = da.getMenuList();
                    IndexDatas.DataBean.NavigationListBean bean = new IndexDatas.DataBean.NavigationListBean();
                    bean.setID(0);
                    bean.setTitle("不限");
                    bean.setSortID(0);
                    bean.setIcon("");
                    bean.setUrl("category,1080:1080");//修改url值
                    data.add(0, bean);
//                        选中与传入值匹配的分类
                    for (int i = 0; i < data.size(); i++) {
                        String id = data.get(i).getUrl().split(",")[1];
                        if (hotelValue.equals(id)) {
                            data.get(i).setSelect(true);
                            mTxtType.setText(data.get(i).getTitle());
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    // The rows are added to the existing spceadapter rather than to a new adapter,
                    // and a first-page listing request follows.
                    spceadapter.addData(data);

                    if (this.nearlyData != null) {
                        if (this.nearlyData.size() != 0) {
                            this.nearlyData = null;
                        }
                    }
                    pageIndex = 1;
                    initData(1);
                } else {
                    ToastUtil.INSTANCE.toast(waimaiJson.getDesc());
                }
                break;
        }
    }

    @Override
    public void onRefresh() {

        isLoadMore = false;
        // The list is cleared rather than nulled, so the refreshed page goes through the append
        // branch of case 10 (adapter.addData) instead of building a new adapter.
        if (this.nearlyData != null) {
            if (this.nearlyData.size() != 0) {
                this.nearlyData.clear();
            }
        }
        xlist.setPullLoadEnable(true);
        pageIndex = 1;//设置为第一页
        initData(1);

    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        isHaveData = false;

        // Only the page number changes here, and every filter stays as it was. After a first page,
        // the next request asks for page 2.
        pageIndex += 1;
        initData(1);


    }

    /**
     * 判断地址数据
     */
    public void checkAddressData() {
        // Work happens only while isThisPage is false, which the update handler sets. The flag is
        // raised again straight away, so repeated taps do not fetch the area list again.
        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddressName", ""))) {//判断选择地址   为null定位失败   先请求省市   后请求列表
            if (!isThisPage) {
                isThisPage = true;
                // hotelAddressName is read as a comma-separated address whose third part is the
                // district, so it must have at least three parts for this lookup.
                qu = SPUtil.INSTANCE.getString("hotelAddressName", "").split(",")[2];//当前区
                if (!SPUtil.INSTANCE.getString("hotelAddressName", "").split(",")[2].equals(Tvnearly.getText().toString())) {//判断两地址是否一致
                    Tvnearly.setText(SPUtil.INSTANCE.getString("hotelAddressName", "").split(",")[2]);
                    model.GetAreaByArea(2, HotelActivity.this, SPUtil.INSTANCE.getString("hotelAddressName", ""), 2);//获取当前城市列表省市县 依赖
                } else {//如果一致就走到此步直接对左侧和二级列表进行数据加载
                    // addressLeft holds the last successful area reply saved by setAreaData, which
                    // lets the left list be rebuilt without a new request.
                    if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("addressLeft", ""))) {
                        setAreaData(SPUtil.INSTANCE.getString("addressLeft", ""));
                    } else {
                        model.GetAreaByArea(2, HotelActivity.this, SPUtil.INSTANCE.getString("hotelAddressName", ""), 2);
                    }
                }
            }
        } else {//定位失败
            if (!isThisPage) {
                isThisPage = true;
                Tvnearly.setText("附近");//改变顶部值
                qu = "";
                if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("addressLeft", ""))) {
                    setAreaData(SPUtil.INSTANCE.getString("addressLeft", ""));
                } else {
                    // Without a saved hotel address, the area list comes from the cached reply or,
                    // if none is cached, from the located Area.
                    model.GetAreaByArea(2, HotelActivity.this, SPUtil.INSTANCE.getString("Area", ""), 2);
                }
            }
        }
    }

    /**
     * 对地址左侧数据处理的方法
     *
     */
    private void setAreaData(String da) {
        // The rows are rebuilt from scratch: addNearby may add 附近 first, addQuanCheng adds 全城, and
        // then each district gets one row. The popup code's checks on positions 0 and 1 rely on
        // this order.
        areaLeftdata = new ArrayList<>();
        HashMap<String, String> eneity1 = new HashMap<>();
        addNearby();
        addQuanCheng();
        try {
            JSONObject object = new JSONObject(da);
            // Only a successful reply is cached under addressLeft, so checkAddressData can replay
            // it later.
            if (object.getInt("Code") == 1) {
                SPUtil.INSTANCE.putString("addressLeft",da);
                JSONArray datas = object.getJSONArray("Data");
                if (datas == null || datas.length() == 0) {
                    ToastUtil.INSTANCE.toast("还木有地址哦!");
                    return;
                }
                for (int i = 0; i < datas.length(); i++) {
                    eneity1 = new HashMap<>();
                    JSONObject object1 = datas.optJSONObject(i);
                    eneity1.put("id", object1.getString("Code"));
                    SPUtil.INSTANCE.putString("areaId", object1.getString("Code"));
                    eneity1.put("name", object1.getString("Name"));
                    // The district named qu becomes the current filter: areaStr and nearlyFather
                    // take its Code, nearlyStr takes its name, and its sub-areas are requested
                    // (code 4). getInt needs a numeric Code; a non-numeric one throws a
                    // JSONException, which is caught below and stops the remaining rows from being
                    // added.
                    if (object1.getString("Name").equals(qu)) {
                        areaStr =  Integer.toString(object1.getInt("Code"));
                        nearlyStr = object1.getString("Name");
                        nearlyFather = Integer.toString(object1.getInt("Code"));
                        eneity1.put("select", "1");
                        model.GetArea(4, HotelActivity.this, 4, Integer.toString(object1.getInt("Code")), "");

                    } else {
                        eneity1.put("select", "0");
                    }
                    areaLeftdata.add(eneity1);
                }
                if (TextUtils.isEmpty(qu)) {//区名为空时选中第一项
                    areaLeftdata.get(0).put("select", "1");
                }
            } else {
                ToastUtil.INSTANCE.toast("" + object.getString("Desc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * PopupWindow   地址初始化
     *
     * @param view
     */

    private void showPopupWindow(View view) {
        // The views are inflated once and then reused; the adapters and click listeners below are
        // set again on every call so that they see the current lists.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.listview_item_nearly_pop, null);
            left = (ListView) contentView.findViewById(R.id.lv_left);
            right = (ListView) contentView.findViewById(R.id.lv_right);
            Tvarea = (TextView) contentView.findViewById(R.id.tv_area);
            left.setDivider(null);
            right.setDivider(null);
        }
        areaLeftadapter = new SelectAreaAdapter(areaLeftdata, context);
        left.setAdapter(areaLeftadapter);
        areaLeftadapter.notifyDataSetChanged();
        // Every selected left row refreshes the district fields and requests its sub-areas (code
        // 4), and the reply to that request refills the right list.
        for (int i = 0; i < areaLeftdata.size(); i++) {
            if (areaLeftdata.get(i).get("select").equals("1")) {
                qu = areaLeftdata.get(i).get("name");
                nearlyStr = areaLeftdata.get(i).get("name");
                nearlyFather = areaLeftdata.get(i).get("id");
                model.GetArea(4, HotelActivity.this, 4, areaLeftdata.get(i).get("id"), "");
            }
        }
        if (Tvnearly.getText().toString().equals("全城") && areaLeftdata.get(0).get("name").equals("附近")) {//当前全城且列表第一个为附近时 取消其选中
            areaLeftdata.get(0).put("select", "0");
        }
        // When isInCity is true, the left list has 附近 at position 0 and 全城 at position 1;
        // otherwise 全城 is at position 0.
        if (isInCity) {
            if (areaLeftdata.get(0).get("select").equals("1")) {
// 根据  list size 数据 展示数据
                arearightdata = new ArrayList<>();
                HashMap<String, String> eneity2 = new HashMap<>();
                for (int i = 0; i < fujin.length; i++) {
                    eneity2 = new HashMap<>();
                    eneity2.put("id", "-1");
                    eneity2.put("name", fujin[i]);
                    // The distance that matches the current label, for example "2km", is
                    // preselected.
                    if (fujin[i].equals(Tvnearly.getText().toString())) {
                        eneity2.put("select", "1");
                    } else {
                        eneity2.put("select", "0");
                    }
                    arearightdata.add(eneity2);
                }
                areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                right.setAdapter(areaRightadapter);
                areaRightadapter.notifyDataSetChanged();
                // Setting the label to 附近 here means the 全城 test just below cannot also pass in
                // the same call.
                Tvnearly.setText("附近");

            }
            if (Tvnearly.getText().toString().equals("全城") && areaLeftdata.get(1).get("select").equals("1")) {
// 根据  list size 数据 展示数据
                arearightdata = new ArrayList<>();
                HashMap<String, String> eneity2 = new HashMap<>();
                for (int i = 0; i < quancheng.length; i++) {
                    eneity2 = new HashMap<>();
                    eneity2.put("id", "-1");
                    eneity2.put("name", quancheng[i]);
                    if (quancheng[i].equals(Tvnearly.getText().toString())) {
                        eneity2.put("select", "1");
                    } else {
                        eneity2.put("select", "0");
                    }
                    arearightdata.add(eneity2);
                }
                areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                right.setAdapter(areaRightadapter);
                areaRightadapter.notifyDataSetChanged();
                Tvnearly.setText("全城");

            }
        } else {
            // Outside the located city, a selected 全城 at position 0 shows the single whole-city
            // row.
            if (Tvnearly.getText().toString().equals("全城") && areaLeftdata.get(0).get("select").equals("1")) {
// 根据  list size 数据 展示数据
                arearightdata = new ArrayList<>();
                HashMap<String, String> eneity2 = new HashMap<>();
                for (int i = 0; i < quancheng.length; i++) {
                    eneity2 = new HashMap<>();
                    eneity2.put("id", "-1");
                    eneity2.put("name", quancheng[i]);
                    if (quancheng[i].equals(Tvnearly.getText().toString())) {
                        eneity2.put("select", "1");
                    } else {
                        eneity2.put("select", "0");
                    }
                    arearightdata.add(eneity2);
                }
                areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                right.setAdapter(areaRightadapter);
                areaRightadapter.notifyDataSetChanged();
                Tvnearly.setText("全城");

            }
        }


        // Tapping the popup's own background closes it.
        contentView.setOnClickListener(new View.OnClickListener() {//关闭pop
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // A tap on a left row marks only that row as selected. 附近 and 全城 rebuild the right list
        // directly, while a district sends a sub-area request instead.
        left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view , int position, long id) {

                thisPageaddress = true;
                for (int i = 0; i < areaLeftdata.size(); i++) {
                    if (i == position) {
                        areaLeftdata.get(i).put("select", "1");
                    } else {
                        areaLeftdata.get(i).put("select", "0");
                    }
                }
                areaLeftadapter.notifyDataSetChanged();
// 根据  list size 数据 展示数据
                if (isInCity) {
                    // The 附近 and 全城 choices set slot 0 to "0", put the Area address (when one is
                    // saved) in slot 1 and the saved coordinate in slot 2.
                    if (position == 0) {
                        cacheAddress[0 ] = "0" ;
                        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("Area", ""))) {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("Area", "") ;

                        } else {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("全国,全国,全国", "") ;
                        }
                        cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                        qu = areaLeftdata.get(position).get("name");
                        arearightdata = new ArrayList<>();
                        HashMap<String, String> eneity1 = new HashMap<>();
                        for (int i = 0; i < fujin.length; i++) {
                            eneity1 = new HashMap<>();
                            eneity1.put("id", "-1");
                            eneity1.put("name", fujin[i]);
                            if (fujin[i] == Tvnearly.getText().toString()) {
                                eneity1.put("select", "1");
                            } else {
                                eneity1.put("select", "0");
                            }
                            arearightdata.add(eneity1);
                        }
                        areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                        right.setAdapter(areaRightadapter);
                        areaRightadapter.notifyDataSetChanged();
                        Tvnearly.setText("附近");
                    } else if (position == 1) {

                        cacheAddress[0 ] = "0" ;
                        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("Area", ""))) {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("Area", "") ;
                        } else {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("全国,全国,全国", "") ;
                        }
                        cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                        qu = areaLeftdata.get(position).get("name");
                        arearightdata = new ArrayList<>();
                        HashMap<String, String> eneity1 = new HashMap<>();
                        for (int i = 0; i < quancheng.length; i++) {
                            eneity1 = new HashMap<>();
                            eneity1.put("id", "-1");
                            eneity1.put("name", quancheng[i]);
                            if (quancheng[i] == Tvnearly.getText().toString()) {
                                eneity1.put("select", "1");
                            } else {
                                eneity1.put("select", "0");
                            }
                            arearightdata.add(eneity1);
                        }
                        areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                        right.setAdapter(areaRightadapter);
                        areaRightadapter.notifyDataSetChanged();
                        Tvnearly.setText("全城");
                    } else {
                        // A district row sets slot 0 to "1" and caches the chosen hotel address,
                        // or the Area address when no hotel address is saved.
                        cacheAddress[0 ] = "1" ;
                        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddressName", ""))) {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("hotelAddressName", "") ;

                        } else {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("Area", "") ;
                        }
                        cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                        qu = areaLeftdata.get(position).get("name");
                        nearlyStr = areaLeftdata.get(position).get("name");
                        nearlyFather = areaLeftdata.get(position).get("id");
                        // The right list is filled later, by the case 4 reply.
                        model.GetArea(4, HotelActivity.this, 4, areaLeftdata.get(position).get("id"), "");
                    }
                } else {
                    if (position == 0) {//选中全城

//                      cacheAddress[0 ] 0表示未加区名 1表示加了区名
                        cacheAddress[0 ] = "0" ;
                        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("Area", ""))) {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("Area", "") ;
                        } else {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("全国,全国,全国", "") ;
                        }
                        cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                        qu = areaLeftdata.get(position).get("name");
                        arearightdata = new ArrayList<>();
                        HashMap<String, String> eneity1 = new HashMap<>();
                        for (int i = 0; i < quancheng.length; i++) {
                            eneity1 = new HashMap<>();
                            eneity1.put("id", "-1");
                            eneity1.put("name", quancheng[i]);
                            if (quancheng[i] == Tvnearly.getText().toString()) {
                                eneity1.put("select", "1");
                            } else {
                                eneity1.put("select", "0");
                            }
                            arearightdata.add(eneity1);
                        }
                        areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                        right.setAdapter(areaRightadapter);
                        areaRightadapter.notifyDataSetChanged();
                        Tvnearly.setText("全城");
                    } else {

                        cacheAddress[0 ] = "1" ;
                        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddressName", ""))) {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("hotelAddressName", "") ;

                        } else {
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("Area", "") ;
                        }
                        cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                        qu = areaLeftdata.get(position).get("name");
                        nearlyStr = areaLeftdata.get(position).get("name");
                        nearlyFather = areaLeftdata.get(position).get("id");
                        model.GetArea(4, HotelActivity.this, 4, areaLeftdata.get(position).get("id"), "");
                    }

                }

            }
        });
        // A tap on a right row sets areaStr from that row, updates the label, requests page 1 and
        // closes the popup. Rows with id "-1" come from the distance and whole-city lists, "-2" is
        // the 全部 row from case 4, and any other id is taken as a sub-area code.
        right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view , int position, long id) {
                isLoadMore = false;
                thisPageaddress = true;
                nearlyData = null;
                if (nearlyData != null) {
                    if (nearlyData.size() != 0) {
                        nearlyData.clear();
                    }
                }
                for (int i = 0; i < arearightdata.size(); i++) {
                    if (i == position) {
                        arearightdata.get(i).put("select", "1");
                    } else {
                        arearightdata.get(i).put("select", "0");
                    }
                }

                if (arearightdata.get(position).get("id").equals("-1")) {//附近距离或全城
                    if (arearightdata.get(position).get("name").equals("默认")) {
                        // 默认 removes the distance: with an areaCode of 1234, areaStr becomes
                        // "0,1234".
                        areaStr = "0," + areaCode;

                    } else {
                        // Inside the located city, a distance such as 2km with an areaCode of 1234
                        // gives "2km,1234"; outside the city, the result is just "1234".
                        if (!TextUtils.isEmpty(areaCode)) {
                            if (isInCity) {
                                areaStr = arearightdata.get(position).get("name") + "," + areaCode;//当名称为全城 或者 是附近时 用此字段
                            } else {
                                areaStr = areaCode;//当名称为区名时 例如浦东新区
                            }
                        } else {
                            areaStr = arearightdata.get(position).get("name") + ",";//当areaCode为空时 说明没有获取到区号 用区名
                        }
                    }
                    xlist.setVisibility(View.VISIBLE);
                    Tvnearly.setText(arearightdata.get(position).get("name"));
                    pageIndex = 1;
                    // This call passes type 0 to NearShop, while the search, sort, refresh,
                    // load-more and category-reply paths pass 1.
                    initData(0);
                } else {
                    if (arearightdata.get(position).get("id").equals("-2")) {

                        areaStr = "0," + arearightdata.get(position).get("id");
                        // The 全部 row selects the whole parent district: both areaCode and areaStr
                        // become nearlyFather, and the label shows nearlyStr.
                        areaCode = nearlyFather;
                        areaStr = nearlyFather;
                        Tvnearly.setText(nearlyStr);// 上面是全名  下面只有区名。
                        pageIndex = 1;
                        initData(0);
                    } else {
                        if (arearightdata.get(position).get("name").equals("全部")) {
                            Tvnearly.setText(qu);// 上面是全名  下面只有区名
                            areaStr = "0," + arearightdata.get(position).get("id");//不加全部的这个areaStr
                        } else {
                            Tvnearly.setText(arearightdata.get(position).get("name"));// 上面是全名  下面只有区名
                            areaStr = arearightdata.get(position).get("id");//不加全部的这个areaStr
                        }
                        // The picked sub-area's code becomes areaCode, so later distance picks
                        // combine with that code.
                        areaCode = arearightdata.get(position).get("id");
                        pageIndex = 1;
                        initData(0);
                    }
                }
                // zheng remembers the picked name, so the next case 4 reply preselects it.
                zheng = arearightdata.get(position).get("name");
                popupWindow.dismiss();
            }
        });
        // The window is created on first use only, and later calls just show it again under the
        // anchor view.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The arrow icon is reset whenever the popup closes, whatever closed it.
                    iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
                }
            });
            ColorDrawable dw = new ColorDrawable(0x55000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        popupWindow.showAsDropDown(view);
    }

    //    更新
    public void onEventMainThread(UpdateNearbyEven event) {
        // The event text is handed to hander, whose handleMessage runs on the thread that created
        // it. Text with a comma is taken as an address change, and text with a colon as a
        // father:child category.
        String msg = event.message;
        Message message = hander.obtainMessage();
        message.obj = msg;
        hander.sendMessage(message);
    }

    /**
     * Slot 0 is the district flag, slot 1 the address string used for the lookup, and slot 2 the
     * saved coordinate at that time. Case 5 reads slot 0 to choose the form of areaStr, and
     * selectShop compares slot 2 with the current coordinate.
     */
    private String[] cacheAddress;
    /**
     * Created during field initialisation, so it binds to the looper of the thread constructing
     * the activity, which is the main thread.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            // Clearing isThisPage lets the following checkAddressData call reload the area rows.
            isThisPage = false;
            if (message.contains(",")) {//地址变化
                if (nearlyData != null && nearlyData.size() != 0) {
                    nearlyData.clear();
                }
                isLoadMore = false;
                // selectShop re-caches the address and sends the area lookup (code 5), whose reply
                // rebuilds areaStr.
                selectShop();
                // A two-part address has no district, so the old sub-area list is removed. right
                // exists only after the area popup has been opened, and is skipped before that.
                if (message.split(",").length == 2 && right != null) {
                    // The old sub-area rows are removed before the new address takes effect.
                    right.setAdapter(null);
                }
                // A new address clears the remembered sub-area and resets the category filter and
                // both category ids.
                zheng = "";
                categoryId = 0;
                FatherId = -1;
                ChildId = -1;
                checkAddressData();
            } else {
                isLoadMore = false;
                if (!TextUtils.isEmpty(message)) {
                    // A category message has the form father:child. "12:15" gives a categoryId of
                    // 15, and "12:0" gives 12; FatherId and ChildId take the two parts as they
                    // are. Integer.valueOf throws on a non-numeric part.
                    if (message.contains(":")) {
                        if (nearlyData != null && nearlyData.size() != 0) {
                            nearlyData.clear();
                        }
                        if(Integer.valueOf(message.split(":")[1]) != 0){
                            categoryId = Integer.valueOf(message.split(":")[1]);
                        } else {
                            categoryId = Integer.valueOf(message.split(":")[0]);
                        }
                        FatherId = Integer.valueOf(message.split(":")[0]);
                        ChildId = Integer.valueOf(message.split(":")[1]);
//                      判断当前位置是否定位成功
                        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddressName", ""))) {
                            cacheAddress[0 ] =   "1" ;
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("hotelAddressName", "") ;
                            cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                            //查找酒店住房城市信息
                            model.GetAreaByArea(5, HotelActivity.this, SPUtil.INSTANCE.getString("hotelAddressName", ""), 1);//获取添加地址集合
                            qu = SPUtil.INSTANCE.getString("hotelAddressName", "").split(",")[2];//当前区
                            Tvnearly.setText(SPUtil.INSTANCE.getString("hotelAddressName", "").split(",")[2]);
                        } else {
//                            定位失败  走到此 按照当前默认城市进行查找
                            cacheAddress[0 ] =  "0" ;
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("Area", "") ;
                            cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                            Tvnearly.setText(getIntent().getStringExtra("name"));
                            qu = "";
                            model.GetAreaByArea(5, HotelActivity.this, SPUtil.INSTANCE.getString("Area", ""), 1);//Area 默认城市
                        }
                        // selectShop then runs its own branch and may send a second code 5 lookup.
                        selectShop();//请求商家列表
//                        遍历分类匹配 FatherId 与 ChildId
                        if(leftdata == null  || leftdata.size() == 0){
                            return;
                        }else {
                            for(int i=0 ; i< leftdata.size(); i++){
                                for (int j =0; j< leftdata.get(i).getChildren().size(); j++){
                                    if(ChildId != -1){
                                        if(((Children) leftdata.get(i).getChildren().get(j)).getID() == ChildId){
                                        }
                                    }else {
                                        if(leftdata.get(i).getID() == FatherId){
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }

        }
    };

    private String value;

    /**
     * 请求酒店住房列表接口
     */
    private void selectShop() {
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddressName", ""))) {//定位失败  走到此
//                      cacheAddress[0] 0表示未加区名
            if (cacheAddress != null && cacheAddress.length != 0) {
                // The distance check runs only when slot 0 is "0". An empty slot 0, or "1", goes
                // to the lookup below instead.
                if ("0".equals(cacheAddress[0])) {
                    if (cacheAddress[0].equals("0")) {
                        // The default city is looked up again only when the saved coordinate is at
                        // least 50, as measured by CommUtil.getDistanceFromXtoY, from the one
                        // cached in slot 2. A smaller move leaves the cache and the label as they
                        // are.
                        if (CommUtil.getDistanceFromXtoY(cacheAddress[2], SPUtil.INSTANCE.getString("cood", "")) >=50) {
                            //                                加载当前这个地址的列表
                            model.GetAreaByArea(5, HotelActivity.this, SPUtil.INSTANCE.getString("Area", ""), 1);//Area 默认城市
                            cacheAddress[0 ] =  "0" ;
                            cacheAddress[1 ] =  SPUtil.INSTANCE.getString("Area", "") ;
                            cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                            if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("cood", ""))) {
                                coord = SPUtil.INSTANCE.getString("cood", "");
                            } else {
                                coord = "";
                            }
                            Tvnearly.setText(name);
                            qu = "";
                        }
                    }
                } else {
//                                加载当前这个地址的列表
                    model.GetAreaByArea(5, HotelActivity.this, SPUtil.INSTANCE.getString("Area", ""), 1);//Area 默认城市
                    // Slot 0 becomes "0", so the case 5 reply builds areaStr as "0," followed by
                    // the code.
                    cacheAddress[0 ] =  "0" ;
                    cacheAddress[1 ] =  SPUtil.INSTANCE.getString("Area", "") ;
                    cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                    if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("cood", ""))) {
                        coord = SPUtil.INSTANCE.getString("cood", "");
                    } else {
                        coord = "";
                    }
                    Tvnearly.setText(name);
                    qu = "";
                }
            } else {
                cacheAddress = new String[3];
                String Locaddress = SPUtil.INSTANCE.getString("Area", "");
                if (!TextUtils.isEmpty(Locaddress)) {
                    model.GetAreaByArea(5, HotelActivity.this, Locaddress, 1);//Area 默认城市
                    cacheAddress[0 ] =  "0" ;
                    cacheAddress[1 ] =  SPUtil.INSTANCE.getString("Area", "") ;
                    cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                    if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("cood", ""))) {
                        coord = SPUtil.INSTANCE.getString("cood", "");
                    } else {
                        coord = "";
                    }
                    Tvnearly.setText(name);
                    qu = "";
                } else {
                    // With neither a hotel address nor a located Area, nothing is requested and
                    // only this toast appears.
                    ToastUtil.INSTANCE.toast("定位失败,请重新进入页面或在首页选择地址!");
                }
            }
        }else {
            if (cacheAddress != null && cacheAddress.length != 0) {//防止卡壳在第一次进入页面的时候
                // With a chosen hotel address, both branches do the same: a fresh cache array, a
                // code 5 lookup by that address, slot 0 set to "1", and the label and qu taken
                // from the address's third part.
                cacheAddress = new String[3];

                model.GetAreaByArea(5, HotelActivity.this, SPUtil.INSTANCE.getString("hotelAddressName", ""), 1);//获取添加地址集合
                cacheAddress[0 ] = "1" ;
                cacheAddress[1 ] =  SPUtil.INSTANCE.getString("hotelAddressName", "") ;
                cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("cood", ""))) {
                    coord = SPUtil.INSTANCE.getString("cood", "");
                } else {
                    coord = "";
                }
                qu = SPUtil.INSTANCE.getString("hotelAddressName", "").split(",")[2];//当前区
                Tvnearly.setText(SPUtil.INSTANCE.getString("hotelAddressName", "").split(",")[2]);

            } else {
                cacheAddress = new String[3];
                model.GetAreaByArea(5, HotelActivity.this, SPUtil.INSTANCE.getString("hotelAddressName", ""), 1);//获取添加地址集合
                cacheAddress[0 ] =  "1" ;
                cacheAddress[1 ] =  SPUtil.INSTANCE.getString("hotelAddressName", "") ;
                cacheAddress[2 ] =  SPUtil.INSTANCE.getString("cood", "") ;
                if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("cood", ""))) {
                    coord = SPUtil.INSTANCE.getString("cood", "");
                } else {
                    coord = "";
                }
                qu = SPUtil.INSTANCE.getString("hotelAddressName", "").split(",")[2];
                Tvnearly.setText(SPUtil.INSTANCE.getString("hotelAddressName", "").split(",")[2]);
            }
        }
    }

    /**
     * PopupWindow    酒店分类
     *
     * @param view
     */

    private void showPopupWindDefalut(View view) {

        // Reuses defalutView and defalutlist from initView; the listeners are set again on every
        // call.
        defalutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defalutpopupWindow.isShowing()) {
                    defalutpopupWindow.dismiss();
                }
            }
        });
        defalutlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view , int position, long id) {
                isLoadMore = false;
                // Null marks the next listing reply as a first page.
                nearlyData =null;
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(position).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                hotelValue = data.get(position).getUrl().split(",")[1];//将当前点击的值传入，为页面请求附近代码值
                mTxtType.setText(data.get(position).getTitle());
                // hotelid updates categoryId from the picked row's father:child value. Its
                // branches for a zero child leave ChildId unchanged.
                hotelid(hotelValue);
                if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("hotelAddressName", ""))) {//判断所选地址
                    String Locaddress = SPUtil.INSTANCE.getString("Area", "");
                    // The area list is requested again (code 2); its reply resets the page state
                    // but sends no listing request itself.
                    model.GetAreaByArea(2, HotelActivity.this, Locaddress, 2);
                } else {
                    model.GetAreaByArea(2, HotelActivity.this, SPUtil.INSTANCE.getString("hotelAddressName", ""), 2);
                }
                pageIndex = 1;
                // The listing request goes out straight away with the new categoryId.
                initData(0);
                spceadapter.notifyDataSetChanged();
                defalutpopupWindow.dismiss();
            }
        });
        // Created once; later calls reuse it.
        if (defalutpopupWindow == null) {
            defalutpopupWindow = new PopupWindow(defalutView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            defalutpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            ColorDrawable dw = new ColorDrawable(0x55000000);
            defalutpopupWindow.setBackgroundDrawable(dw);
        }
        defalutpopupWindow.showAsDropDown(view);
    }

    /**
     * Located city name, read from preferences in initView; addNearby offers 附近 only when this
     * name contains strings[1].
     */
    String allCity = "";
    /**
     * Constant.ALL_CITY split into parts by StringUtil; index 1 is the part compared with allCity.
     */
    String[] strings;
    /**
     * Set true by addNearby when the located city matches, and nothing shown sets it back to
     * false. It decides whether left position 0 means 附近 or 全城.
     */
    private boolean isInCity = false;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only taps on the hotel list open the details screen.
            if (parent.getId() == R.id.hotel_list) {
                try {
                    Intent i = new Intent(HotelActivity.this,
                            HotelDetailsActivity.class);
                    // position - 1 skips the list's leading header row. A tap outside nearlyData's
                    // range, or while nearlyData is null, is caught and only logged.
                    i.putExtra("id", nearlyData.get(position-1).getID());
                    i.putExtra("name", nearlyData.get(position-1).getTitle());
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Handles the keyboard's search action the same way as the search button, returning
            // true to consume it; any other action returns false and is left to default handling.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    searchtxt = mEtSeach.getText().toString();

                    if (nearlyData != null) {
                        if (nearlyData.size() != 0) {
                            nearlyData.clear();
                        }
                    }
                    nearlyData = null;
                    isLoadMore = false;
                    xlist.setPullLoadEnable(true);
                    pageIndex = 1;
                    initData(1);
                    return true;

            }
            return false;
        }
    };

    /**
     * Adds the 附近 row to areaLeftdata when the located city contains strings[1], and marks the row
     * as selected when the label is one of the distance values. That selected path also rebuilds
     * the right list with the distance rows and sets it on right, so it needs the area popup to
     * have been inflated already.
     */
    private void addNearby() {
        HashMap<String, String> eneity1;
        eneity1 = new HashMap<>();
        eneity1.put("name", "附近");
        if (Tvnearly.getText().toString().equals("0.5km") || Tvnearly.getText().toString().equals("1km")
                || Tvnearly.getText().toString().equals("2km") || Tvnearly.getText().toString().equals("5km")
                || Tvnearly.getText().toString().equals("10km") || Tvnearly.getText().toString().equals("默认")) {
            eneity1.put("select", "1");
// 根据  list size 数据 展示数据
            arearightdata = new ArrayList<>();
            HashMap<String, String> eneity2 = new HashMap<>();
            for (int i = 0; i < fujin.length; i++) {
                eneity2 = new HashMap<>();
                eneity2.put("id", "数据");
                eneity2.put("name", fujin[i]);
                if (fujin[i] == Tvnearly.getText().toString()) {
                    eneity2.put("select", "1");
                } else {
                    eneity2.put("select", "0");
                }
                // Each distance row is added only under the same city match that governs the 附近
                // row.
                if (strings.length > 1) {
                    if (!allCity.equals("")) {
                        if (allCity.contains(strings[1])) {
                            arearightdata.add(eneity2);
                            isInCity = true;
                        }
                    }
                }
            }
            areaRightadapter = new SelectAreaAdapter(arearightdata, context);
            right.setAdapter(areaRightadapter);
            areaRightadapter.notifyDataSetChanged();
        } else {
            eneity1.put("select", "0");

        }
        if (strings.length > 1) {
            if (!allCity.equals("")) {
                if (allCity.contains(strings[1])) {
                    areaLeftdata.add(eneity1);
                    isInCity = true;
                }
            }
        }
    }

    /**
     * Adds the 全城 row to areaLeftdata. When the label is 全城, the row is marked as selected and the
     * right rows are rebuilt as one whole-city row whose id is areaCode, without being attached to
     * right.
     */
    private void addQuanCheng() {
        HashMap<String, String> eneity1;
        eneity1 = new HashMap<>();
        eneity1.put("name", "全城");
        if (Tvnearly.getText().toString().equals("全城")) {
            eneity1.put("select", "1");
// 根据  list size 数据 展示数据
            arearightdata = new ArrayList<>();
            HashMap<String, String> eneity2 = new HashMap<>();
            for (int i = 0; i < quancheng.length; i++) {
                eneity2 = new HashMap<>();
                eneity2.put("id", areaCode);
                eneity2.put("name", quancheng[i]);
                if (quancheng[i] == Tvnearly.getText().toString()) {
                    eneity2.put("select", "1");
                } else {
                    eneity2.put("select", "0");
                }
                arearightdata.add(eneity2);
            }

        } else {
            eneity1.put("select", "0");
        }
        areaLeftdata.add(eneity1);
    }

    /**
     * Parses a category value of two or three colon-separated numbers into categoryId, FatherId
     * and ChildId; a null or empty value, or any other length, changes nothing. "12:0" and
     * "12:0:0" give a categoryId of 12. "12:15" and "12:15:0" give 15, with ChildId 15. With a
     * nonzero third part, as in "12:15:3", the second part is used. Branches with a zero second
     * part leave ChildId unchanged.
     */
    public void hotelid(String Value) {
        if (!TextUtils.isEmpty(Value)) {
            if (Value.split(":").length == 3) {
                if (Integer.valueOf(Value.split(":")[2]) == 0) {
                    if(Integer.valueOf(Value.split(":")[1]) == 0){
                        categoryId = Integer.valueOf(Value.split(":")[0]);
                        FatherId = Integer.valueOf(Value.split(":")[0]);
                    }else {
                        categoryId = Integer.valueOf(Value.split(":")[1]);
                        FatherId = Integer.valueOf(Value.split(":")[0]);
                        ChildId = Integer.valueOf(Value.split(":")[1]);
                    }
                } else {
                    categoryId = Integer.valueOf(Value.split(":")[1]);
                    FatherId = Integer.valueOf(Value.split(":")[0]);
                    ChildId = Integer.valueOf(Value.split(":")[1]);
                }
            } else if (Value.split(":").length == 2) {
                if (Integer.valueOf(Value.split(":")[1]) == 0) {
                    categoryId = Integer.valueOf(Value.split(":")[0]);
                    FatherId = Integer.valueOf(Value.split(":")[0]);
                } else {
                    categoryId = Integer.valueOf(Value.split(":")[1]);
                    FatherId = Integer.valueOf(Value.split(":")[0]);
                    ChildId = Integer.valueOf(Value.split(":")[1]);
                }
            }
        }
    }

    /**
     * Chooses the area label. With both hotelAddress and hotelAddressName saved, it shows 全城 when
     * Constant.IS_CITY is true and name otherwise. Without both, it shows 附近 when hotelAddress is
     * empty and name when hotelAddress is set.
     */
    private void isCity(){
        String ct = SPUtil.INSTANCE.getString("hotelAddressName", "");
        if (!SPUtil.INSTANCE.getString("hotelAddress", "").equals("") && !ct.equals("")){
            if (Constant.IS_CITY) {//true 市
                Tvnearly.setText("全城");
            } else {
                if (SPUtil.INSTANCE.getString("hotelAddress", "").equals("")) {
                    Tvnearly.setText("附近");
                } else {
                    Tvnearly.setText(name);
                }

            }
        }else {
            if (SPUtil.INSTANCE.getString("hotelAddress", "").equals("")) {
                Tvnearly.setText("附近");
            }else {
                Tvnearly.setText(name);
            }
        }
    }
}
