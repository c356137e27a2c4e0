/*
 * Shows a paged, filterable list of shops and keeps three drop-down filters (category, area or
 * distance, sort order) in step with it. initView reads launch extras and saved preferences into
 * the query fields, then calls initData. initData passes categoryId, areaStr, search, coord,
 * filedOrder, pageSize and pageIndex to IndexModel.NearShop. The switch in onBusinessResponse
 * handles flags 1, 2, 4 and 10, the same numbers this class passes as the first argument to
 * ShopCategoryList, GetAreaByArea, GetArea and NearShop. Popup clicks rewrite the shared query
 * fields, reset pageIndex to 1 and call initData(0), while pull-to-refresh and load-more move
 * pageIndex and call initData(1).
 */
package com.alnorex.manji.ui.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.Myapplication;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.DefaultAdapter;
import com.alnorex.manji.adapter.NearlyAdapter;
import com.alnorex.manji.adapter.NearlyLeftAdapter;
import com.alnorex.manji.adapter.NearlyRightAdapter;
import com.alnorex.manji.adapter.SelectAreaAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.cache.ACache;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.Children;
import com.alnorex.manji.entity.MableLikeData;
import com.alnorex.manji.entity.NearlyShopJson;
import com.alnorex.manji.entity.ShopGoodsClassBean;
import com.alnorex.manji.entity.ShopOrGoodsClassData;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.quavivel.map.entity.NearlyDataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IXListViewListener so the list's pull gestures reach onRefresh and onLoadMore, which
 * drive the paging fields below.
 */
public class BusinessListActivity extends BaseActivity implements XListView.IXListViewListener {
    private Context context;
    private AlertDialog dialog;
    private RelativeLayout rl_toptitle;
    private LinearLayout ll;
    View contentView;
    //商家列表数据
    List<MableLikeData> nearlyData;
    //商家适配器
    NearlyAdapter adapter;
    //商家左侧数据
    List<ShopOrGoodsClassData> leftdata;
    //商家右侧数据
    List<Children> rightdata;
    //商家左侧适配器
    NearlyLeftAdapter leftAdapter;
    //商家右侧适配器
    NearlyRightAdapter rightAdapter;
    /**
     * Both area adapters bind lists of string maps with keys id, name and select, where select is
     * "1" for the highlighted row and "0" for every other row.
     */
    private SelectAreaAdapter areaLeftadapter, areaRightadapter;

    View defalutView;
    /**
     * Right column of the area popup. It holds either the fujin distance labels with id "-1", or
     * the sub-areas from a flag 4 reply headed by an entry with id "-2" that stands for the whole
     * chosen parent area.
     */
    private List<HashMap<String, String>> arearightdata;
    /**
     * Left column of the area popup: index 0 is a fixed distance entry with no id, followed by the
     * areas from a flag 2 reply. AddListener treats a null or empty list as not yet loaded.
     */
    private List<HashMap<String, String>> areaLeftdata;

    /**
     * Name of the area last picked on the left; setAreaData re-selects the area with this name and
     * requests its sub-areas again.
     */
    private String qu = "";
    /**
     * Name last picked on the right; the flag 4 reply marks the sub-area with this name as
     * selected.
     */
    private String zheng = "";
    /**
     * Distance labels for the right column. The first is the default and maps to a "0" prefix in
     * areaStr; the others are sent as the prefix text itself.
     */
    private String[] fujin = {"默认", "0.5km", "1km", "2km", "5km", "10km"};
    private String nearlyStr = "";//市
    /**
     * Set together with nearlyStr when a left area is picked; choosing the "-2" row sends this id
     * alone as areaStr.
     */
    private String nearlyFather = "";//父亲id
    private boolean isFrist = true;
    PopupWindow popupWindow, otherpopupWindow, defalutpopupWindow;
    private IndexModel model;
    List<NearlyDataEntity> defalutdata;
    DefaultAdapter defaultadapter;
    ACache mCache;
    private Button guang;
    private TextView tishiTxt;
    /**
     * -1 means no parent category is chosen, in which case the first parent is shown selected in
     * the category popup. It is set from the senddata extra or from a left-column click.
     */
    private int FatherId = -1;
    /**
     * -1 until set; the child with this id is marked selected whenever setClassData rebuilds the
     * category data.
     */
    private int ChildId = -1;
    private String allStr = "";
    private String fatherStr = "";
    /**
     * Position of the parent matching FatherId in the last list built by setClassData.
     */
    private int index = 0;
    private RelativeLayout all;
    private RelativeLayout nearly;
    private RelativeLayout defalut;
    private RelativeLayout guangguang;
    private ImageView iv_all, iv_nearly, iv_defalut;
    private ImageView back;
    /**
     * Stays 0 unless senddata or a category click sets it, and is sent to NearShop as a string.
     */
    private int categoryId = 0;//商家列表一级分类id，2级分类id
    /**
     * Sent as "<distance>,<area code>". Examples are "0," plus the saved code at start, or "1km,"
     * plus areaCode after picking a distance. A sub-area or whole-area pick replaces it with a
     * bare id.
     */
    private String areaStr = "0,";  //商家列表附近
    private String search = "";     //商家列表搜索内容
    /**
     * Fallback only; initView always overwrites it from preferences.
     */
    private String coord = "106.539252,29.5789550101";//商家列表坐标系
    /**
     * Sort order sent to NearShop; it holds the num of the chosen option from initdefalut, 0 or 1.
     */
    private int filedOrder = 0;
    /**
     * Rows requested per page; the first-page check in onBusinessResponse enables load-more from
     * 10 rows, not from this value.
     */
    private int pageSize = 20;
    /**
     * Starts at 1 and is reset to 1 by every filter change and refresh. It grows by one per
     * load-more and steps back after a failed reply.
     */
    private int pageIndex = 1;
    XListView xlist;
    TextView tvAll;
    /**
     * True only while the latest request came from onLoadMore; an empty page then means the end of
     * the list rather than no matching shops.
     */
    private boolean isLoadMore = false;
    TextView Tvarea, Tvnearly, Tvdefalut, Tvsubway;
    private String Sall = "";//商家列表筛选分类名称
    private Myapplication application;
    /**
     * Area code appended after the distance in areaStr; updated when a sub-area row or the
     * whole-area row is picked.
     */
    private String areaCode = "";
    /**
     * Id of the area whose sub-areas were last requested.
     */
    private String cacheArea = "";
    private boolean isClickSelectArea = false;//是否点击了商家列表地址
    private boolean isOpen = false;
    private boolean isThisPage = true;
    /**
     * Launch extra in the form "parentId:childId", parsed in initView.
     */
    private String senddata = "";
    private String classtitle = "";
    private ImageView Iseach;
    /**
     * Launch extra; the value "search" makes the search icon return RESULT_OK to the caller
     * instead of opening a new search screen.
     */
    private String from = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_list;
    }

    @Override
    public void initView() {
        context = this;
        dialog = new SpotsDialog(context);
        model = new IndexModel(context);
        mCache = ACache.get(context);
        Iseach = (ImageView) findViewById(R.id.iv_seach);
        Iseach.setOnClickListener(this);
        // Reads the "seach" and "from" extras, keeping the empty defaults when either is missing
        // or empty.
        try {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("seach"))) {
                search = getIntent().getStringExtra("seach");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
                from = getIntent().getStringExtra("from");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prefers the saved "coord" value and falls back to "cood", so coord ends up empty when
        // neither key is stored.
        if (EmptyUtils.INSTANCE.isNotEmpty(SPUtil.INSTANCE.getString("coord", ""))) {
            coord = SPUtil.INSTANCE.getString("coord", "");
        } else {
            coord = SPUtil.INSTANCE.getString("cood", "");
        }
        // Starts with distance prefix "0" and the saved "code", or "AdCode" when "code" is empty;
        // a code X gives "0,X".
        if (EmptyUtils.INSTANCE.isNotEmpty(SPUtil.INSTANCE.getString("code", ""))) {
            areaStr = "0," +   SPUtil.INSTANCE.getString("code", "");
        } else {
            areaStr = "0," +   SPUtil.INSTANCE.getString("AdCode", "");
        }


        rl_toptitle = (RelativeLayout) findViewById(R.id.rl_toptitle);

        ll = (LinearLayout) findViewById(R.id.ll);
        all = (RelativeLayout) findViewById(R.id.rl_all);
        all.setOnClickListener(this);
        nearly = (RelativeLayout) findViewById(R.id.rl_nearly);
        nearly.setOnClickListener(this);
        defalut = (RelativeLayout) findViewById(R.id.rl_defalut);
        defalut.setOnClickListener(this);
        guangguang = (RelativeLayout) findViewById(R.id.rl_guangguang);
        guang = (Button) findViewById(R.id.tvGoSee);
        guang.setOnClickListener(this);


        iv_all = (ImageView) findViewById(R.id.iv_all);
        iv_nearly = (ImageView) findViewById(R.id.iv_nearly);
        iv_defalut = (ImageView) findViewById(R.id.iv_defalut);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        xlist = (XListView) findViewById(R.id.xl_list);
        xlist.setDivider(null);
        xlist.setAdapter(adapter);
        xlist.setXListViewListener(this);
        xlist.setPullRefreshEnable(true);
        // Load-more stays off until a first page with at least 10 shops arrives in the flag 10
        // case.
        xlist.setPullLoadEnable(false);
        xlist.setOnItemClickListener(listener);
        tishiTxt = (TextView) findViewById(R.id.tv1);
        tishiTxt.setText("暂无签约商家!");
        tvAll = (TextView) findViewById(R.id.tv_all);
        senddata = getIntent().getStringExtra("senddata");
        classtitle = getIntent().getStringExtra("classTitle");
        // For "12:0" both ids are set and categoryId becomes the parent 12; for "12:34" it becomes
        // the child 34. Both parts must parse as integers, or Integer.valueOf throws
        // NumberFormatException. Without a colon, all three ids keep their defaults.
        if (!TextUtils.isEmpty(senddata)) {
            if (senddata.contains(":")) {
                FatherId = Integer.valueOf(senddata.split(":")[0]);
                ChildId = Integer.valueOf(senddata.split(":")[1]);
                if (Integer.valueOf(senddata.split(":")[1]) == 0) {
                    categoryId = Integer.valueOf(senddata.split(":")[0]);
                } else {
                    categoryId = Integer.valueOf(senddata.split(":")[1]);
                }
            }
        }
        if (!TextUtils.isEmpty(classtitle)) {
            tvAll.setText(classtitle);
        } else {
            tvAll.setText("全部分类");
        }
        Tvdefalut = (TextView) findViewById(R.id.tv_defalut);
        Tvnearly = (TextView) findViewById(R.id.tv_nearly);

        // Without a saved "areas" value, the area list is requested by the "Area" value, and a
        // toast appears when that is empty too. With one, the distance label is set and that value
        // is used. Either request is sent with flag 2.
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("areas", ""))) {
            String Locaddress = SPUtil.INSTANCE.getString("Area", "");
            if (!TextUtils.isEmpty(Locaddress)) {
                model.GetAreaByArea(2, this, Locaddress, 2);
            } else {
                ToastUtil.INSTANCE.toast("暂时没有活动地址哦!");
            }
        } else {
            Tvnearly.setText("附近");
            model.GetAreaByArea(2, this, SPUtil.INSTANCE.getString("areas", ""), 2);
        }
        initData(1);

    }

    /**
     * Type 0 is used after a popup choice and shows the dialog first. Type 1 is used for the first
     * load, refresh and load-more and skips it. The dialog, xlist and type go to NearShop, and its
     * first argument 10 matches the case that parses NearlyShopJson.
     */
    private void initData(int type) {
        if (type == 0) {
            // The isFinishing check keeps the dialog from being shown over an activity that is
            // already closing.
            if (dialog != null && !isFinishing()) {
                dialog.show();
            }
        }
        XLog.i("coord---", coord + "---" + areaStr);
        model.NearShop(10, this, Integer.toString(categoryId), areaStr, search, coord, filedOrder, pageSize, pageIndex, 0, xlist, dialog, type);


    }

    @Override
    public void onBusinessResponse(String result, int flag) {
        switch (flag) {
            case 1://筛选
                setClassData(result);
                break;
            case 2://附近
                // Area data is applied only when the reply's Code is 1; malformed JSON is logged
                // and dropped.
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") == 1) {
                        setAreaData(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // Rebuilds the right column from sub-areas. It is always headed by the "-2" row,
                // even when the reply fails or holds no entries.
                arearightdata = new ArrayList<>();
                HashMap<String, String> neityde = new HashMap<>();
                JSONObject jso;
                try {
                    jso = new JSONObject(result);
                    neityde = new HashMap<>();
                    neityde.put("id", "-2");
                    neityde.put("name", "全部");
                    neityde.put("select", "0");
                    arearightdata.add(neityde);
                    if (jso.getInt("Code") == 1) {
                        JSONArray array = jso.getJSONArray("Data");
                        if (array == null || array.length() == 0) {
                            ToastUtil.INSTANCE.toast("还木有地址哦!");
                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                neityde = new HashMap<>();
                                JSONObject da = array.optJSONObject(i);
                                neityde.put("id", da.getString("Code"));
                                // areaId is overwritten for each entry, so it ends holding the
                                // last sub-area's code.
                                SPUtil.INSTANCE.putString("areaId", da.getString("Code"));
                                neityde.put("name", da.getString("Name"));
                                if (da.getString("Name").equals(zheng)) {
                                    neityde.put("select", "1");
                                } else {
                                    neityde.put("select", "0");
                                }
                                arearightdata.add(neityde);
                            }
                        }
                        areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                        // right exists only after showPopupWindow has inflated the popup; before
                        // that, only arearightdata is stored.
                        if (right != null) {
                            right.setAdapter(areaRightadapter);
                            areaRightadapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtil.INSTANCE.toast(jso.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                Gson gson = new Gson();
                NearlyShopJson nearlyShopJson = gson.fromJson(result, NearlyShopJson.class);

                if (nearlyShopJson.getCode() == 1) {
                    // Page 1 starts a new list, so the branch below sees an empty nearlyData and
                    // installs a fresh adapter instead of appending.
                    if (pageIndex == 1) {
                        nearlyData = new ArrayList<>();
                    }
                    // An empty page during load-more only ends paging with a toast. Otherwise it
                    // means no shops match, so the empty view with the go-see button replaces the
                    // list.
                    if (nearlyShopJson.getDatas() == null || nearlyShopJson.getDatas().size() == 0) {
                        if (isLoadMore == true) {
                            xlist.setVisibility(View.VISIBLE);
                            ToastUtil.INSTANCE.toast("加载完毕!");
                            guangguang.setVisibility(View.GONE);
                        } else {
                            guangguang.setVisibility(View.VISIBLE);
                            xlist.setVisibility(View.GONE);
                        }
                        xlist.setPullLoadEnable(false);
                    } else {
                        if (nearlyData == null || nearlyData.size() == 0) {
                            xlist.setVisibility(View.VISIBLE);
                            // Load-more is enabled only when the first page has 10 or more rows;
                            // for example, 7 rows leave it off.
                            if (nearlyShopJson.getDatas().size() >= 10) {
                                xlist.setPullLoadEnable(true);
                            } else {
                                xlist.setPullLoadEnable(false);
                            }
                            nearlyData = nearlyShopJson.getDatas();
                            adapter = new NearlyAdapter(nearlyData, context);
                            xlist.setAdapter(adapter);
                        } else {
                            // Later pages are appended through the adapter rather than by
                            // assigning a new list.
                            adapter.addData(nearlyShopJson.getDatas());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.INSTANCE.toast(nearlyShopJson.getDesc());
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again; for example, 3 falls back to 2.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                break;

        }

    }

    /**
     * 处理筛选
     *
     * @param result
     */
    private void setClassData(String result) {
        // Caches the raw reply under nearlyClassData so later taps on the category tab reuse it
        // without a request. It converts the reply into leftdata with child lists, restores
        // selection from FatherId and ChildId, then opens the category popup.
        Gson gson = new Gson();
        ShopGoodsClassBean shopGoodsClassBean = gson.fromJson(result, ShopGoodsClassBean.class);
        if (shopGoodsClassBean == null) {
            return;
        }
        if (shopGoodsClassBean.getCode() == 1) {
            SPUtil.INSTANCE.putString("nearlyClassData", result);
            leftdata = new ArrayList<>();
            if (EmptyUtils.INSTANCE.isNotEmpty(shopGoodsClassBean.getData()) && shopGoodsClassBean.getData().size() > 0) {
                for (int i = 0; i < shopGoodsClassBean.getData().size(); i++) {
                    ShopOrGoodsClassData da = new ShopOrGoodsClassData();
                    da.setID(shopGoodsClassBean.getData().get(i).getId());
                    da.setTitle(shopGoodsClassBean.getData().get(i).getTitle());
                    da.setCount(shopGoodsClassBean.getData().get(i).getCount());
                    List<Children> shuju = new ArrayList<>();
                    if (EmptyUtils.INSTANCE.isNotEmpty(shopGoodsClassBean.getData().get(i).getChilden())) {
                        for (int i2 = 0; i2 < shopGoodsClassBean.getData().get(i).getChilden().size(); i2++) {
                            Children in = new Children();
                            in.setID(shopGoodsClassBean.getData().get(i).getChilden().get(i2).getId());
                            in.setTitle(shopGoodsClassBean.getData().get(i).getChilden().get(i2).getTitle());
                            in.setCount(shopGoodsClassBean.getData().get(i).getChilden().get(i2).getCount());
                            // A child whose id equals ChildId is marked selected, and its title
                            // goes in the tab unless the title is "全部".
                            if (shopGoodsClassBean.getData().get(i).getChilden().get(i2).getId() == ChildId) {
                                in.setSelect(true);

                                if (!shopGoodsClassBean.getData().get(i).getChilden().get(i2).getTitle().equals("全部")) {
                                    tvAll.setText(shopGoodsClassBean.getData().get(i).getChilden().get(i2).getTitle());
                                }

                            } else {
                                in.setSelect(false);
                            }

                            shuju.add(in);
                        }
                    }

                    da.setChildren(shuju);
                    // The parent matching FatherId records its position and title, and its title
                    // goes in the tab only when no child id is set.
                    if (shopGoodsClassBean.getData().get(i).getId() == FatherId) {
                        index = i;
                        da.setSelect(true);
                        allStr = shopGoodsClassBean.getData().get(i).getTitle();
                        fatherStr = shopGoodsClassBean.getData().get(i).getTitle();
                        if (ChildId == -1) {
                            tvAll.setText(shopGoodsClassBean.getData().get(i).getTitle());
                        }
                    } else {
                        // With no parent chosen, the first parent is shown selected and its title
                        // is kept in fatherStr for the "全部" child.
                        if (FatherId == -1) {
                            if (i == 0) {
                                fatherStr = shopGoodsClassBean.getData().get(i).getTitle();
                                da.setSelect(true);
                            } else {
                                da.setSelect(false);
                            }
                        } else {
                            da.setSelect(false);
                        }


                    }

                    leftdata.add(da);
                }
            }
        } else {
            ToastUtil.INSTANCE.toast(shopGoodsClassBean.getDesc());
        }
        // Opens the popup, then gives the category tab the highlight color and resets the other
        // two tabs' text and arrows.
        showPopupWindowOther(ll, leftdata);

        tvAll.setTextColor(getResources().getColor(R.color.huadong));
        Tvdefalut.setTextColor(getResources().getColor(R.color.black));
        Tvnearly.setTextColor(getResources().getColor(R.color.black));
        iv_nearly.setImageDrawable(getResources().getDrawable((R.drawable.daosanjiaoblack)));
        iv_defalut.setImageDrawable(getResources().getDrawable((R.drawable.daosanjiaoblack)));
    }

    @Override
    public void AddListener(View view) {
        int id = view.getId();
        if (id == R.id.rl_all) {
            iv_all.setImageDrawable(getResources().getDrawable((R.drawable.zhengsanjiao)));
            // Cached category JSON skips the network; otherwise a flag 1 request is sent, and its
            // case calls setClassData.
            if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("nearlyClassData", ""))) {
                setClassData(SPUtil.INSTANCE.getString("nearlyClassData", ""));
            } else {
                model.ShopCategoryList(1, this, dialog, 1);
            }

        } else if (id == R.id.rl_nearly) {
            // While no areas are loaded, this tab only sends the flag 2 request. setAreaData fills
            // areaLeftdata but does not open the popup, so the popup opens on a later tap.
            if (areaLeftdata == null || areaLeftdata.size() == 0) {
                if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("areas", ""))) {
                    String Locaddress = SPUtil.INSTANCE.getString("Area", "");
                    model.GetAreaByArea(2, this, Locaddress, 2);
                } else {
                    model.GetAreaByArea(2, this, SPUtil.INSTANCE.getString("areas", ""), 2);
                }
            } else {
                showPopupWindow(ll);
                tvAll.setTextColor(getResources().getColor(R.color.black));
                Tvdefalut.setTextColor(getResources().getColor(R.color.black));
                Tvnearly.setTextColor(getResources().getColor(R.color.huadong));
                iv_all.setImageDrawable(getResources().getDrawable((R.drawable.daosanjiaoblack)));
                iv_nearly.setImageDrawable(getResources().getDrawable((R.drawable.zhengsanjiao)));
                iv_defalut.setImageDrawable(getResources().getDrawable((R.drawable.daosanjiaoblack)));

            }


        } else if (id == R.id.rl_defalut) {

            showPopupWindDefalut(ll);
            tvAll.setTextColor(getResources().getColor(R.color.black));
            Tvdefalut.setTextColor(getResources().getColor(R.color.huadong));
            Tvnearly.setTextColor(getResources().getColor(R.color.black));
            iv_all.setImageDrawable(getResources().getDrawable((R.drawable.daosanjiaoblack)));
            iv_nearly.setImageDrawable(getResources().getDrawable((R.drawable.daosanjiaoblack)));
            iv_defalut.setImageDrawable(getResources().getDrawable((R.drawable.zhengsanjiao)));

        } else if (id == R.id.tvGoSee) {
            // Saves flag true, closes all activities tracked by ActivityTaskManager, and starts
            // MainActivity through an intent whose action is its canonical class name, with index
            // 0.
            SPUtil.INSTANCE.putBoolean("flag", true);
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent intent = new Intent(MainActivity.class.getCanonicalName());
            intent.putExtra("index",0);
            startActivity(intent);
            animFinish();
        } else if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.iv_seach) {
            // When this screen was opened from search, RESULT_OK is set and finish returns to the
            // caller; otherwise the search route is opened first. Both paths then close this
            // screen.
            if (from.equals("search")) {
                setResult(RESULT_OK);
            } else {
                RouteUtils.INSTANCE.searchActivity("", "", 0, 1).navigation();
            }
            finish();
        }
    }

    ListView left, right, defalutlist;
    ListView otherleft, otherright;
    View otherContentView;

    /**
     * Clicks are ignored until shops are loaded. The shop is taken at arg2 - 1, so position 1
     * gives the first entry, and its type, ID and title are passed to CommUtil.skipActivity.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            if (nearlyData == null || nearlyData.size() == 0) {
                return;
            }
            CommUtil.skipActivity(context, nearlyData.get(arg2 - 1).getTypes(), nearlyData.get(arg2 - 1).getID(),
                    nearlyData.get(arg2 - 1).getTitle());


        }
    };

    /**
     * 分类右侧列表
     */
    private void initRight(List<Children> shuju) {
        // Shows a parent's children in the right column of the category popup and keeps them in
        // rightdata, which the right-click handler indexes by position.
        rightdata = shuju;
        rightAdapter = new NearlyRightAdapter(rightdata, context);
        otherright.setAdapter(rightAdapter);
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 附近-区-市第一次打开附近弹出
     *
     * @param view
     */
    private void showPopupWindow(View view) {
        // The popup view is inflated once and reused; adapters and listeners are set again on
        // every call, replacing the previous ones.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_nearly_pop, null);
            left = (ListView) contentView.findViewById(R.id.lv_left);
            right = (ListView) contentView.findViewById(R.id.lv_right);
            Tvarea = (TextView) contentView.findViewById(R.id.tv_area);
            left.setDivider(null);
            right.setDivider(null);
        }

        areaLeftadapter = new SelectAreaAdapter(areaLeftdata, context);
        left.setAdapter(areaLeftadapter);
        areaLeftadapter.notifyDataSetChanged();
        //第一次取区
        if (areaLeftdata.get(0).get("select").equals("1")) {
            arearightdata = new ArrayList<>();
            HashMap<String, String> neityde = new HashMap<>();
            for (int i = 0; i < fujin.length; i++) {
                neityde = new HashMap<>();
                neityde.put("id", "-1");
                neityde.put("name", fujin[i]);
                if (fujin[i] == Tvnearly.getText().toString()) {
                    neityde.put("select", "1");
                } else {
                    neityde.put("select", "0");
                }
                arearightdata.add(neityde);
                areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                right.setAdapter(areaRightadapter);
                areaRightadapter.notifyDataSetChanged();
            }
            Tvnearly.setText("附近");
        }
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // 附近-区
        left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // Single selection: only the tapped row gets select "1".
                for (int i = 0; i < areaLeftdata.size(); i++) {
                    if (i == position) {
                        areaLeftdata.get(i).put("select", "1");
                    } else {
                        areaLeftdata.get(i).put("select", "0");
                    }
                }
                areaLeftadapter.notifyDataSetChanged();
                //选择区
                if (position == 0) {
                    qu = areaLeftdata.get(position).get("name");
                    arearightdata = new ArrayList<>();
                    HashMap<String, String> neityde = new HashMap<>();
                    for (int i = 0; i < fujin.length; i++) {
                        neityde = new HashMap<>();
                        neityde.put("id", "-1");
                        neityde.put("name", fujin[i]);
                        if (fujin[i] == Tvnearly.getText().toString()) {
                            neityde.put("select", "1");
                        } else {
                            neityde.put("select", "0");
                        }
                        arearightdata.add(neityde);
                    }
                    areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                    right.setAdapter(areaRightadapter);
                    areaRightadapter.notifyDataSetChanged();
                    Tvnearly.setText("附近");
                } else {
                    qu = areaLeftdata.get(position).get("name");
                    nearlyStr = areaLeftdata.get(position).get("name");
                    nearlyFather = areaLeftdata.get(position).get("id");
                    cacheArea = areaLeftdata.get(position).get("id");
                    model.GetArea(4, BusinessListActivity.this, 4, areaLeftdata.get(position).get("id"), "");
                }


            }
        });
        // 市-附近
        right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Any choice restarts paging from page 1 and clears the shown shops before the new
                // request.
                isLoadMore = false;
                pageIndex = 1;
                if (nearlyData != null && nearlyData.size() != 0) {
                    nearlyData.clear();
                }


                for (int i = 0; i < arearightdata.size(); i++) {
                    if (i == position) {
                        arearightdata.get(i).put("select", "1");
                    } else {
                        arearightdata.get(i).put("select", "0");
                    }
                }
                // Rows with id "-1" are distances. The first fujin entry sends "0," plus areaCode;
                // the others send the label, e.g. "2km," plus areaCode, or just "2km," when
                // areaCode is empty.
                if ((arearightdata.get(position).get("id")).equals("-1")) {
                    if (arearightdata.get(position).get("name").equals("默认")) {
                        areaStr = "0," + areaCode;
                    } else {
                        if (!TextUtils.isEmpty(areaCode)) {
                            areaStr = arearightdata.get(position).get("name") + "," + areaCode;
                        } else {
                            areaStr = arearightdata.get(position).get("name") + ",";
                        }
                    }
                    xlist.setVisibility(View.VISIBLE);
                    Tvnearly.setText(arearightdata.get(position).get("name"));
                    initData(0);
                } else if ((arearightdata.get(position).get("id")).equals("-2")) {
                    areaCode = nearlyFather;
                    areaStr = nearlyFather;
                    Tvnearly.setText(nearlyStr);
                    initData(0);
                } else {
                    if (arearightdata.get(position).get("name").equals("全部")) {
                        Tvnearly.setText(qu);
                    } else {
                        Tvnearly.setText(arearightdata.get(position)
                                .get("name"));
                    }

                    areaStr = arearightdata.get(position).get("id");
                    areaCode = arearightdata.get(position).get("id");
                    initData(0);
                }
                // Remembered so a later flag 4 reply marks this row again.
                zheng = arearightdata.get(position).get("name");
                popupWindow.dismiss();
            }
        });
        // Created once with focusable true, so it takes focus while shown; the dismiss listener
        // resets the tab's arrow icon.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    iv_nearly.setImageDrawable(
                            getResources().getDrawable(R.drawable.daosanjiao));
                }
            });
            popupWindow.setBackgroundDrawable(new ColorDrawable(
                    0x55000000));
        }
        popupWindow.showAsDropDown(view);
    }

    /**
     * 处理附近地区数据
     *
     * @param da
     */
    private void setAreaData(String da) {
        // Builds areaLeftdata from a flag 2 reply: a leading distance entry, selected when the tab
        // currently shows a fujin label, then one entry per area. It also stores the raw reply
        // under addressLeft.
        areaLeftdata = new ArrayList<>();

        HashMap<String, String> testMap = new HashMap<>();
        testMap.put("name", "附近");
        // When the tab shows a distance label, the right column is refilled with the fujin labels
        // as well; this step uses right, so it relies on the popup view already being inflated.
        if (Tvnearly.getText().toString().equals("0.5km") || Tvnearly.getText().toString().equals("1km") || Tvnearly.getText().toString().equals("2km") || Tvnearly.getText().toString().equals("5km") || Tvnearly.getText().toString().equals("10km") || Tvnearly.getText().toString().equals("默认")
        ) {
            testMap.put("select", "1");
            arearightdata = new ArrayList<>();
            HashMap<String, String> neityde = new HashMap<>();
            for (int i = 0; i < fujin.length; i++) {
                neityde = new HashMap<>();
                neityde.put("id", "数据");
                neityde.put("name", fujin[i]);
                if (fujin[i] == Tvnearly.getText().toString()) {
                    neityde.put("select", "1");
                } else {
                    neityde.put("select", "0");
                }
                arearightdata.add(neityde);
            }
            areaRightadapter = new SelectAreaAdapter(arearightdata, context);
            right.setAdapter(areaRightadapter);
            areaRightadapter.notifyDataSetChanged();
        } else {
            testMap.put("select", "0");
        }

        areaLeftdata.add(testMap);
        try {
            JSONObject jso = new JSONObject(da);
            if (jso.getInt("Code") == 1) {
                SPUtil.INSTANCE.putString("addressLeft", da);
                JSONArray array = jso.getJSONArray("Data");
                if (array == null || array.length() == 0) {
                    ToastUtil.INSTANCE.toast("还没有地址哦!");
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        testMap = new HashMap<>();
                        JSONObject da2 = array.optJSONObject(i);
                        testMap.put("id", da2.getString("Code"));
                        SPUtil.INSTANCE.putString("areaId", da2.getString("Code"));
                        testMap.put("name", da2.getString("Name"));
                        // The area named qu is selected again: its code becomes areaStr, cacheArea
                        // and nearlyFather, and its sub-areas are requested with flag 4.
                        if (da2.getString("Name").equals(qu)) {
                            areaStr = Integer.toString(da2.getInt("Code"));
                            cacheArea = Integer.toString(da2.getInt("Code"));
                            nearlyStr = da2.getString("Name");
                            nearlyFather = Integer.toString(da2.getInt("Code"));
                            testMap.put("select", "1");
                            model.GetArea(4, BusinessListActivity.this, 4, Integer.toString(da2.getInt("Code")), "");
                        } else {
                            testMap.put("select", "0");
                        }
                        areaLeftdata.add(testMap);
                    }
                    // With no qu set yet, the distance entry at index 0 is selected.
                    if (TextUtils.isEmpty(qu)) {
                        areaLeftdata.get(0).put("select", "1");
                    }
                }
            } else {
                ToastUtil.INSTANCE.toast(jso.getString("Desc"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分类筛选弹窗
     *
     * @param view
     * @param leftdata
     */
    private void showPopupWindowOther(View view, List<ShopOrGoodsClassData> leftdata) {
        // Inflates once, then rebinds the left column to the given list. The right column shows
        // the children of the parent matching FatherId, or of the first parent when FatherId is
        // -1.
        if (otherContentView == null) {
            otherContentView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_nearby_class_pop, null);
            otherleft = (ListView) otherContentView.findViewById(R.id.lv_left);
            otherright = (ListView) otherContentView.findViewById(R.id.lv_right);
        }
        leftAdapter = new NearlyLeftAdapter(leftdata, context);
        otherleft.setAdapter(leftAdapter);
        leftAdapter.notifyDataSetChanged();
        if (FatherId == -1 || leftdata == null) {
            if (EmptyUtils.INSTANCE.isNotEmpty(leftdata) && EmptyUtils.INSTANCE.isNotEmpty(leftdata.get(0)) && EmptyUtils.INSTANCE.isNotEmpty(leftdata.get(0).getChildren())) {
                initRight(leftdata.get(0).getChildren());
            }

        } else {
            for (int i = 0; i < leftdata.size(); i++) {
                if (leftdata.get(i).getID() == FatherId) {
                    initRight(leftdata.get(i).getChildren());
                }
            }
        }
        otherContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (otherpopupWindow.isShowing()) {
                    otherpopupWindow.dismiss();
                }
            }
        });
        // 点击父菜单选项
        otherleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // Only the tapped parent is selected, and child selections under every other
                // parent are cleared. FatherId changes here, but categoryId and the shop list
                // change only once a child is picked.
                for (int i = 0; i < leftdata.size(); i++) {
                    if (i == position) {
                        leftdata.get(i).setSelect(true);
                    } else {
                        leftdata.get(i).setSelect(false);
                        for (int i2 = 0; i2 < leftdata.get(i).getChildren().size(); i2++) {
                            leftdata.get(i).getChildren().get(i2).setSelect(false);
                        }
                    }
                }
                leftAdapter.notifyDataSetChanged();

                Sall = leftdata.get(position).getTitle();
                fatherStr = leftdata.get(position).getTitle();
                allStr = leftdata.get(position).getTitle();
                FatherId = leftdata.get(position).getID();
                initRight(leftdata.get(position).getChildren());

            }
        });
        otherright.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Picking a child sets categoryId to its id and reloads; a "全部" child shows the
                // parent title in the tab instead of its own.
                pageIndex = 1;
                Sall = rightdata.get(position).getTitle();
                if (nearlyData != null && nearlyData.size() != 0) {
                    nearlyData.clear();
                }
                isLoadMore = false;
                categoryId = rightdata.get(position).getID();
                if (Sall.equals("全部")) {
                    tvAll.setText(fatherStr);
                } else {
                    tvAll.setText(Sall);
                }

                initData(0);
                // Kept so setClassData marks this child when the category data is rebuilt.
                ChildId = rightdata.get(position).getID();
                for (int i = 0; i < rightdata.size(); i++) {
                    if (i == position) {

                        rightdata.get(i).setSelect(true);
                    } else {
                        rightdata.get(i).setSelect(false);
                    }
                }
                rightAdapter.notifyDataSetChanged();
                otherpopupWindow.dismiss();

            }
        });
        if (otherpopupWindow == null) {
            otherpopupWindow = new PopupWindow(otherContentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            otherpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    iv_all.setImageResource(R.drawable.daosanjiao);
                }
            });
            otherpopupWindow.setBackgroundDrawable(new ColorDrawable(
                    0x55000000));
        }
        otherpopupWindow.showAsDropDown(view);
    }

    /**
     * 点击默认-距离-评分popup
     *
     * @param view
     */
    private void showPopupWindDefalut(View view) {

        // Inflates once; the two sort options from initdefalut are rebound on each call, and the
        // chosen option's num becomes filedOrder before reloading.
        if (defalutView == null) {
            defalutView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_defalut_pop, null);
            defalutlist = (ListView) defalutView.findViewById(R.id.lv_left);
        }
        defalutlist.setDivider(null);
        initdefalut();
        defaultadapter = new DefaultAdapter(initdefalut(), context, 2);
        defalutlist.setAdapter(defaultadapter);
        defalutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (defalutpopupWindow.isShowing()) {
                    defalutpopupWindow.dismiss();
                }
            }
        });

        defalutlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                isLoadMore = false;
                pageIndex = 1;
                if (nearlyData != null) {
                    nearlyData.clear();
                }
                NearlyDataEntity da = defalutdata.get(position);
                Tvdefalut.setText(da.getName());
                // Only the tapped option stays selected; the list object is shared, so the
                // selection survives later openings.
                for (int i = 0; i < defalutdata.size(); i++) {
                    if (i == position) {
                        da.setSelect(true);
                    } else {
                        NearlyDataEntity info = defalutdata.get(i);
                        info.setSelect(false);
                    }
                }

                filedOrder = defalutdata.get(position).getNum();
                initData(0);
                defaultadapter.notifyDataSetChanged();
                defalutpopupWindow.dismiss();
            }
        });
        if (defalutpopupWindow == null) {
            defalutpopupWindow = new PopupWindow(defalutView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            defalutpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    iv_defalut.setImageDrawable(
                            getResources().getDrawable(R.drawable.daosanjiao));
                }
            });
            defalutpopupWindow.setBackgroundDrawable(new ColorDrawable(
                    0x55000000));
        }
        defalutpopupWindow.showAsDropDown(view);
    }

    /**
     * Sets the window's alpha attribute, from 0 for fully transparent to 1 for fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 附近-距离-评分数据
     *
     * @return
     */

    private List<NearlyDataEntity> initdefalut() {
        // Built once and reused. Option 0 has num 0 and starts selected, and option 1 has num 1;
        // these nums are the values filedOrder takes.
        if (defalutdata == null) {
            defalutdata = new ArrayList<>();
            NearlyDataEntity da = new NearlyDataEntity();
            da.setSelect(true);
            da.setName("距离");
            da.setNum(0);
            defalutdata.add(da);
            da = new NearlyDataEntity();
            da.setSelect(false);
            da.setName("评分");
            da.setNum(1);
            defalutdata.add(da);

        }
        return defalutdata;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onKeydown() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        xlist.setPullLoadEnable(false);
        pageIndex = 1;
        initData(1);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        pageIndex++;
        initData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
