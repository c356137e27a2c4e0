/*
 * Shows a three-level province, city and district picker filled from a region tree that AreaApi
 * returns, with the last good tree cached as JSON in ACache and its edition kept in SPUtil.
 * initView binds the views, shows the last known position, and starts request. request fills datas
 * and then either initialize, which moves the stored AdCode's entries to the front, or setData
 * directly. setData redraws the option grid for pageIndex, and the listener advances pageIndex
 * until a district is chosen. That final click returns the choice through setResult and EventBus
 * and closes the screen; the header rows and the position row can also navigate or close.
 */
package com.alnorex.manji.ui.location;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.alnorex.manji.R;
import com.alnorex.manji.api.basics.areainfo.AreaApi;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.cache.ACache;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.entity.AreaBean;
import com.alnorex.manji.entity.IndexLocationInfo;
import com.alnorex.manji.views.AutoLinefeedLayout;
import com.kotlin.base.data.GsonAdapter;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.event.LocationSelectEvent;
import com.kotlin.base.rx.BaseObserver;
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.quavivel.map.AmapUtils;
import com.quavivel.map.entity.LocationBean;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Route(path = "/app/index_location_activity")
public class IndexLocationActivity extends BaseTaskManagerFragmentAct implements IBusinessResponseListener<String>, View.OnClickListener {
    private LinearLayout lin_bottom;
    private RelativeLayout page0, page1, page2;
    private ImageView iv_back;
    private TextView tv_province, tv_city, tv_area;
    private TextView line_province, line_city, line_area;
    private TextView tv_title;
    private LinearLayout rl_location_fail;
    private LinearLayout rl_location_successful;
    private TextView tv_location;
    private ImageView im_location;
    private TextView tv_positioning;
    private int pageIndex = 0;//0:省 1：市 2：区
    /**
     * provinceIndex, cityIndex and areaIndex are positions in datas, in the chosen province's
     * children and in the chosen city's children; -1 means nothing is chosen at that level yet.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int areaIndex = -1;
    /**
     * Both flags are recomputed by isexist before every redraw and only say whether the header
     * labels still match entries under the current indices.
     */
    private boolean isAreaExist;//判断city和area是否存在
    private boolean isCity;

    /**
     * The region tree: provinces whose children are cities whose children are districts. It stays
     * null until the first successful response, and initialize reorders it in place.
     */
    private List<IndexLocationInfo.DatasBean> datas;

    private ACache aCache;
    /**
     * Counts retries in request; once it reaches 10, request returns without calling the API.
     */
    private int count = 0;
    /**
     * Set from the launching intent; the value 1002 makes a final pick also post an AreaBean and
     * save it under the keys ending in 1, while other values only set the result and post a
     * LocationSelectEvent.
     */
    int requestCode = 1001;
    public static final String REQUEST_CODE = "requestCode";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_location_activity);
        // initView runs before the extra is read, but it only starts an asynchronous request, so
        // requestCode is set before any click can use it.
        initView();
        if (getIntent() != null) {
            requestCode =getIntent().getIntExtra(REQUEST_CODE,1001);
        }
    }

    /**
     * The status row is first drawn from the "Address" preference, and setLocationData may then
     * replace it with a sticky LocationBean. The region request runs between them but answers
     * later, on the main thread.
     */
    public void initView() {
        lin_bottom = findViewById(R.id.lin_bottom);
        page0 = findViewById(R.id.page0);
        page0.setOnClickListener(this);
        page1 = findViewById(R.id.page1);
        page1.setOnClickListener(this);
        page2 = findViewById(R.id.page2);
        page2.setOnClickListener(this);
        tv_province = findViewById(R.id.tv_province);
        tv_city = findViewById(R.id.tv_city);
        tv_area = findViewById(R.id.tv_area);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("区域选择");
        line_province = findViewById(R.id.line_province);
        line_city = findViewById(R.id.line_city);
        line_area = findViewById(R.id.line_area);
        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(this);

        tv_location = findViewById(R.id.tv_location);

        rl_location_successful = findViewById(R.id.rl_location_successful);
        rl_location_successful.setOnClickListener(this);
        rl_location_fail = findViewById(R.id.rl_location_fail);
        rl_location_fail.setOnClickListener(this);

        tv_location = findViewById(R.id.tv_location);
        im_location = findViewById(R.id.im_location);
        tv_positioning = findViewById(R.id.tv_positioning);

        setPositioningStatus();
        aCache = ACache.get(this);
        // The first call sends the stored edition, which is empty on first launch because
        // getVersion defaults to "".
        request(getVersion());
        setLocationData();
    }

    /**
     * Loads the region tree on the io scheduler and handles it on the main thread. The same Gson,
     * with the GsonAdapter factory, writes and reads the cached JSON, so both directions use the
     * same adapters. Retries recurse with an empty edition and stop after ten tries.
     */
    private void request(String edition) {
        if (count == 10) return;
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonAdapter()).create();
        BaseClient.INSTANCE.getApi(AreaApi.class).areaAll(edition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<IndexLocationInfo.DatasBean>>>(null, false) {
            @Override
            public void onNext(BaseResponse<List<IndexLocationInfo.DatasBean>> response) {
                // Only code 1 is treated as success; any other code just shows the response
                // description as a toast and changes nothing.
                if (response.getCode() == 1) {
                    datas = response.getData();

                    // An empty list falls back to the cached JSON. With no cache, it retries: for
                    // example, after ten empty answers count is 10 and the eleventh call returns
                    // at once, leaving datas empty.
                    if (EmptyUtils.INSTANCE.isEmpty(datas)) {
                        if (EmptyUtils.INSTANCE.isNotEmpty(aCache.getAsString(Constant.LOCATION_JSON))) {
                            String json = aCache.getAsString(Constant.LOCATION_JSON);
                            if (EmptyUtils.INSTANCE.isNotEmpty(json)) {
                                datas = gson.fromJson(json, new TypeToken<List<IndexLocationInfo.DatasBean>>() {
                                }.getType());
                            } else {
                                count++;
                                request("");
                                return;
                            }
                        } else {
                            count++;
                            request("");
                            return;
                        }

                    }
                    // A new edition replaces both the stored edition and the cache; with an equal
                    // edition the cache is only written if it is missing. Both branches serialize
                    // response.getData(), not datas, so a list restored from the cache is not
                    // written back.
                    String location = SPUtil.INSTANCE.getString(Constant.LOCATION_VERSION, "");
                    if (!response.getEdition().equals(location)) {
                        SPUtil.INSTANCE.putString(Constant.LOCATION_VERSION, response.getEdition());
                        aCache.put(Constant.LOCATION_JSON, gson.toJson(response.getData()));
                    } else {
                        if (EmptyUtils.INSTANCE.isEmpty(aCache.getAsString(Constant.LOCATION_JSON))) {
                            aCache.put(Constant.LOCATION_JSON, gson.toJson(response.getData()));
                        }
                    }

                    // Resets the grid container to vertical, full size and a 40 px left margin,
                    // and returns to the province page before the first redraw.
                    lin_bottom.removeAllViews();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.setMargins(40, 0, 0, 0);
                    lin_bottom.setOrientation(LinearLayout.VERTICAL);
                    lin_bottom.setLayoutParams(lp);
                    pageIndex = 0;
                    String adCode = SPUtil.INSTANCE.getString("AdCode", "");
                    // With a stored AdCode, initialize reorders datas and then redraws; without
                    // one, the grid is drawn only when datas holds entries, so an empty tree
                    // leaves the container blank.
                    if (!adCode.equals("")) {
                        initialize(adCode);
                    } else {
                        if (EmptyUtils.INSTANCE.isNotEmpty(datas)) {
                            setData();
                        }
                    }

                } else {
                    ToastUtil.INSTANCE.toast(response.getDesc());
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                ToastUtil.INSTANCE.toast(e.getMessage());
            }
        });
    }

    //获取版本
    public String getVersion() {
        // Returns the edition saved after the last changed response, or "" when nothing has been
        // saved yet.
        String location = SPUtil.INSTANCE.getString(Constant.LOCATION_VERSION, "");
        return location;
    }

    @Override
    public void onBusinessResponse(String response, int whichRequest) {

    }
    /**
     * 页面切换设置数据
     */
    public void setData() {
        // Each page recolours the three header tabs and underlines to mark the current level, then
        // rebuilds the grid from that level's list. Cells are tagged with their list index for the
        // click listener. Names longer than 7 characters take the screen width minus 40 px, names
        // of 4 to 7 take half minus 20, and shorter names take a quarter minus 10. On a 1080 px
        // wide, 1920 px tall screen that is 1040, 520 or 260 px wide, and every cell is 1920/15 =
        // 128 px high.
        switch (pageIndex) {
            case 0:
                // With provinceIndex at -1, isexist matches nothing, so both lower labels fall
                // back to their placeholder text.
                isexist();
                if (!isCity) {
                    tv_city.setText("选择市");
                }
                if (!isAreaExist) {
                    tv_area.setText("选择区");
                }

                tv_province.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                tv_city.setTextColor(ContextCompat.getColor(this, R.color.defalutTxt));
                tv_area.setTextColor(ContextCompat.getColor(this, R.color.defalutTxt));
                line_province.setBackgroundColor(ContextCompat.getColor(this, R.color.huadong));
                line_city.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f6f6f6));
                line_area.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f6f6f6));
                lin_bottom.removeAllViews();
                AutoLinefeedLayout autoLinefeedLayout = new AutoLinefeedLayout(this);
                for (int i = 0; i < datas.size(); i++) {
                    TextView t;
                    if (datas.get(i).getAreaName().length() > 7) {
                        t = new TextView(this);
                        t.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this) - 40, ScreenUtils.INSTANCE.getScreenHeight(this) * 1 / 15));
                        t.setGravity(Gravity.CENTER_VERTICAL);
                        t.setText(datas.get(i).getAreaName());
                        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                        t.setTag(i);
                        // Only the previously chosen province is tinted, so returning to this page
                        // shows the earlier choice.
                        if (provinceIndex != -1 && i == provinceIndex) {
                            t.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                        }
                        t.setOnClickListener(listener);
                        autoLinefeedLayout.addView(t);
                    } else if (datas.get(i).getAreaName().length() > 3) {
                        t = new TextView(this);
                        t.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this) / 2 - 20, ScreenUtils.INSTANCE.getScreenHeight(this) * 1 / 15));
                        t.setGravity(Gravity.CENTER_VERTICAL);
                        t.setText(datas.get(i).getAreaName());
                        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                        t.setTag(i);
                        if (provinceIndex != -1 && i == provinceIndex) {
                            t.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                        }
                        t.setOnClickListener(listener);
                        autoLinefeedLayout.addView(t);
                    } else {
                        t = new TextView(this);
                        t.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this) / 4 - 10, ScreenUtils.INSTANCE.getScreenHeight(this) * 1 / 15));
                        t.setGravity(Gravity.CENTER_VERTICAL);
                        t.setText(datas.get(i).getAreaName());
                        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.sp_15));

                        t.setTag(i);
                        if (provinceIndex != -1 && i == provinceIndex) {
                            t.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                        }
                        t.setOnClickListener(listener);
                        autoLinefeedLayout.addView(t);
                    }
                }
                lin_bottom.addView(autoLinefeedLayout);
                break;
            case 1:
                // The city index is cleared when the city label no longer names a child of the
                // chosen province, for example after a different province was picked.
                isexist();
                if (!isCity) {
                    tv_city.setText("选择市");
                    cityIndex = -1;
                }
                if (!isAreaExist) {
                    tv_area.setText("选择区");
                }
                // A province with exactly one city skips the city page: city 0 is selected, its
                // label is set and greyed, and setData recurses once with pageIndex 2 to show the
                // districts.
                if (datas.get(provinceIndex).getChildren().size() == 1) {
                    tv_city.setText(datas.get(provinceIndex).getChildren().get(0).getAreaName());

                    tv_city.setTextColor(ContextCompat.getColor(this, R.color.dash_color));
                    tv_area.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                    tv_province.setTextColor(ContextCompat.getColor(this, R.color.defalutTxt));
                    line_area.setBackgroundColor(ContextCompat.getColor(this, R.color.huadong));
                    line_city.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f6f6f6));
                    line_province.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f6f6f6));
                    cityIndex = 0;
                    pageIndex = 2;
                    setData();
                } else {
                    tv_city.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                    tv_province.setTextColor(ContextCompat.getColor(this, R.color.defalutTxt));
                    tv_area.setTextColor(ContextCompat.getColor(this, R.color.defalutTxt));
                    line_city.setBackgroundColor(ContextCompat.getColor(this, R.color.huadong));
                    line_province.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f6f6f6));
                    line_area.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f6f6f6));
                    lin_bottom.removeAllViews();
                    AutoLinefeedLayout layout = new AutoLinefeedLayout(this);
                    for (int i = 0; i < datas.get(provinceIndex).getChildren().size(); i++) {
                        TextView t;
                        if (datas.get(provinceIndex).getChildren().get(i).getAreaName().length() > 7) {
                            t = new TextView(this);
                            t.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this) - 40, ScreenUtils.INSTANCE.getScreenHeight(this) * 1 / 15));
                            t.setGravity(Gravity.CENTER_VERTICAL);
                            t.setText(datas.get(provinceIndex).getChildren().get(i).getAreaName());
                            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                            t.setTag(i);
                            if (cityIndex != -1 && i == cityIndex) {
                                t.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                            }
                            t.setOnClickListener(listener);
                            layout.addView(t);
                        } else if (datas.get(provinceIndex).getChildren().get(i).getAreaName().length() > 3) {
                            t = new TextView(this);
                            t.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this) / 2 - 20, ScreenUtils.INSTANCE.getScreenHeight(this) * 1 / 15));
                            t.setGravity(Gravity.CENTER_VERTICAL);
                            t.setText(datas.get(provinceIndex).getChildren().get(i).getAreaName());
                            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                            t.setTag(i);
                            if (cityIndex != -1 && i == cityIndex) {
                                t.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                            }
                            t.setOnClickListener(listener);
                            layout.addView(t);
                        } else {
                            t = new TextView(this);
                            t.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this) / 4 - 10, ScreenUtils.INSTANCE.getScreenHeight(this) * 1 / 15));
                            t.setGravity(Gravity.CENTER_VERTICAL);
                            t.setText(datas.get(provinceIndex).getChildren().get(i).getAreaName());
                            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                            t.setTag(i);
                            if (cityIndex != -1 && i == cityIndex) {
                                t.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                            }
                            t.setOnClickListener(listener);
                            layout.addView(t);
                        }
                    }
                    lin_bottom.addView(layout);
                }
                break;
            case 2:
                // When the district label is not found under the current province and city, the
                // district choice is cleared so no stale cell is tinted.
                isexist();
                if (!isAreaExist) {
                    tv_area.setText("选择区");
                    areaIndex = -1;
                }
                tv_area.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                tv_province.setTextColor(ContextCompat.getColor(this, R.color.defalutTxt));
                // The city tab is greyed only when the province has a single city, matching the
                // page-1 shortcut, since that city was chosen automatically.
                if (datas.get(provinceIndex).getChildren().size() == 1) {
                    tv_city.setTextColor(ContextCompat.getColor(this, R.color.dash_color));
                } else {
                    tv_city.setTextColor(ContextCompat.getColor(this, R.color.defalutTxt));
                }
                line_area.setBackgroundColor(ContextCompat.getColor(this, R.color.huadong));
                line_city.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f6f6f6));
                line_province.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f6f6f6));
                lin_bottom.removeAllViews();
                AutoLinefeedLayout layout2 = new AutoLinefeedLayout(this);
                // Requires provinceIndex and cityIndex to be set; the page2 header guard and the
                // two earlier clicks ensure this before this page is shown.
                for (int i = 0; i < datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().size(); i++) {
                    TextView t;
                    if (datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName().length() > 7) {
                        t = new TextView(this);
                        t.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this) - 40, ScreenUtils.INSTANCE.getScreenHeight(this) * 1 / 15));
                        t.setGravity(Gravity.CENTER_VERTICAL);
                        t.setText(datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName());
                        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                        t.setTag(i);
                        if (areaIndex != -1 && areaIndex == i) {
                            t.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                        }
                        t.setOnClickListener(listener);
                        layout2.addView(t);
                    } else if (datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName().length() > 3) {
                        t = new TextView(this);
                        t.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this) / 2 - 20, ScreenUtils.INSTANCE.getScreenHeight(this) * 1 / 15));
                        t.setGravity(Gravity.CENTER_VERTICAL);
                        t.setText(datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName());
                        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                        t.setTag(i);
                        if (areaIndex != -1 && areaIndex == i) {
                            t.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                        }
                        t.setOnClickListener(listener);
                        layout2.addView(t);
                    } else {
                        t = new TextView(this);
                        t.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this) / 4 - 10, ScreenUtils.INSTANCE.getScreenHeight(this) * 1 / 15));
                        t.setGravity(Gravity.CENTER_VERTICAL);
                        t.setText(datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName());
                        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                        t.setTag(i);
                        if (areaIndex != -1 && areaIndex == i) {
                            t.setTextColor(ContextCompat.getColor(this, R.color.huadong));
                        }
                        t.setOnClickListener(listener);
                        layout2.addView(t);
                    }
                }
                lin_bottom.addView(layout2);
                break;
        }
    }

    /**
     * 事件点击
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView t = (TextView) v;
            int tag = (int) t.getTag();
            switch (pageIndex) {
                case 0:
                    // Picking a province moves to page 1; the city and district choices are not
                    // cleared here, but the next redraw's isexist check resets them when the
                    // labels no longer match.
                    provinceIndex = tag;
                    pageIndex = 1;
                    tv_province.setText(t.getText());
                    setData();
                    break;
                case 1:
                    cityIndex = tag;
                    pageIndex = 2;
                    tv_city.setText(t.getText());
                    setData();
                    break;
                case 2:
                    areaIndex = tag;
                    tv_area.setText(t.getText());
                    // Joins the province, city and district names with commas, for example
                    // "P,C,D", which becomes the addressName extra and, when requestCode is 1002,
                    // the saved addressName1.
                    String addressName = datas.get(provinceIndex).getAreaName() + "," + datas.get(provinceIndex).getChildren().get(cityIndex).getAreaName() + "," + datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(areaIndex).getAreaName();
                    String AreaCoord = datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(areaIndex).getAreaCoord();
                    String Areaname = datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(areaIndex).getAreaName();
                    String AreaCode = datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(areaIndex).getAreaCode();
                    if (requestCode == 1002) {
                        AreaBean bean = new AreaBean();
                        bean.setAddressName(addressName);
                        bean.setAreaCode(AreaCode);
                        bean.setAreaCoord(AreaCoord);
                        EventBus.getDefault().post(bean);
                        SPUtil.INSTANCE.putString("addressName1", addressName);
                        SPUtil.INSTANCE.putString("AreaCoord1", AreaCoord);
                        SPUtil.INSTANCE.putString("AreaCode1", AreaCode);
                    }
                    XLog.i("IndexLocationActivity-----",addressName+"-----"+AreaCode);
                    Intent intent = new Intent();
                    intent.putExtra("name", datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(areaIndex).getAreaName());
                    intent.putExtra("areaId", AreaCode);
                    intent.putExtra("addressName", addressName);
                    // The result is set before the event posts and finish, so the caller receives
                    // name, areaId and addressName when this screen closes.
                    setResult(RESULT_OK, intent);

                    //将省市区经纬度传过去
                    String lan = "";
                    String lon = "";
                    // AreaCoord is split on the comma, and only a string with exactly two parts is
                    // used; the second part becomes lan and the first lon. With "a,b", lan is "b"
                    // and lon is "a"; anything else leaves both empty.
                    if (AreaCoord.contains(",")) {
                        String[] split = AreaCoord.split(",");
                        if (split.length == 2) {
                            //跟后台经纬度是反着用的
                            lan = split[1];
                            lon = split[0];
                        }
                    }

                    // This event is posted on every final pick, whatever requestCode is, carrying
                    // the district code and name next to the coordinates.
                    LocationSelectEvent bean = new LocationSelectEvent(lan, lon, AreaCode, Areaname);
                    EventBus.getDefault().post(bean);

                    finish();
                    break;
            }

        }
    };

    @Override
    public void onClick(final View view) {
        // Header tabs only move to a level whose parent choices exist; the position rows either
        // return the stored location or ask for the location permission; the back icon closes
        // without setting a result.
        switch (view.getId()) {
            case R.id.rl_location_successful:
                // Returns the stored position: AdCode becomes areaId and the "Area" preference
                // becomes addressName; its third comma-separated part becomes name only when there
                // are at least three parts.
                String adCode = SPUtil.INSTANCE.getString("AdCode", "");
                Intent intent = new Intent();

                String location = SPUtil.INSTANCE.getString("Area", "");
                String[] location_split = location.split(",");
                // With requestCode 1002 this clears addressName1 and posts the raw "Area" string
                // as the event, in place of an AreaBean.
                if (requestCode == 1002) {
                    SPUtil.INSTANCE.putString("addressName1", "");
                    EventBus.getDefault().post(location);
                }
                if (location_split.length >= 3) {
                    intent.putExtra("name", location_split[2]);
                }
                intent.putExtra("areaId", adCode);
                intent.putExtra("addressName", SPUtil.INSTANCE.getString("Area", ""));
                setResult(RESULT_OK, intent);

                // Any sticky LocationBean is posted again as a normal event, so subscribers get
                // the current position when the stored one is picked.
                LocationBean bean = EventBus.getDefault().getStickyEvent(LocationBean.class);
                if (bean != null) {
                    EventBus.getDefault().post(bean);
                }
                finish();
                break;
            case R.id.rl_location_fail:
                // With the permission already held, only the status text and icon change; without
                // it, a request with code 100 is sent, and its answer reaches the annotated
                // methods below.
                if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    tv_positioning.setText("正在定位");
                    im_location.setVisibility(View.GONE);

                } else {
                    AndPermission.with(this).requestCode(100).permission(Manifest.permission.ACCESS_FINE_LOCATION).send();
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.page0:
                // Guards against tapping before the tree has loaded, because setData's page 0
                // reads datas.size().
                if (datas != null) {
                    pageIndex = 0;
                    setData();
                }
                break;
            case R.id.page1:
                if (provinceIndex == -1) {
                    return;
                }
                pageIndex = 1;
                setData();
                break;
            case R.id.page2:
                if (provinceIndex == -1) {
                    return;
                }
                if (cityIndex == -1) {
                    return;
                }
                pageIndex = 2;
                setData();
                break;

        }
    }

    /**
     * An empty "Address" preference shows the failure row; any other value is shown in the success
     * row. setLocationData may override this afterwards.
     */
    public void setPositioningStatus() {
        String Area = SPUtil.INSTANCE.getString("Address", "");
        if (Area.equals("")) {

            // 定位失败 显示定位失败
            rl_location_fail.setVisibility(View.VISIBLE);
            rl_location_successful.setVisibility(View.GONE);
        } else {
            tv_location.setText(Area);
            rl_location_fail.setVisibility(View.GONE);
            rl_location_successful.setVisibility(View.VISIBLE);
        }

    }
    public void setLocationData() {
        // Reads the sticky LocationBean without removing it; a bean with an empty city leaves the
        // rows as setPositioningStatus set them.
        LocationBean bean = EventBus.getDefault().getStickyEvent(LocationBean.class);
        if (bean!= null) {
            if (EmptyUtils.INSTANCE.isNotEmpty(bean.getCity())) {
                rl_location_fail.setVisibility(View.GONE);
                rl_location_successful.setVisibility(View.VISIBLE);
                String Area = bean.getAddress();
                tv_location.setText(Area);
                im_location.clearAnimation();
            }

        }
    }

    /**
     * Accepts only a six-character code. The first two characters are matched to a province code,
     * the first four to a city code, and the whole code to a district code. For "440305" the
     * lookup uses "44", "4403" and "440305". Each match moves to index 0 of its list and its name
     * fills the header label.
     */
    public void initialize(String AdCode) {
        if (AdCode.length() == 6) {
            pageIndex = 0;
            String provinceCode = AdCode.substring(0, 2);
            String cityCode = AdCode.substring(0, 4);
            // Stops at the first matching province, so only the first entry with the code is
            // promoted.
            for (int i = 0; i < datas.size(); i++) {
                IndexLocationInfo.DatasBean datasBean = datas.get(i);
                if (provinceCode.equals(datasBean.getAreaCode())) {
                    tv_province.setText(datasBean.getAreaName());
                    for (int j = 0; j < datasBean.getChildren().size(); j++) {
                        IndexLocationInfo.DatasBean.ChildrenBeanX childrenBeanX = datasBean.getChildren().get(j);
                        if (cityCode.equals(childrenBeanX.getAreaCode())) {
                            tv_city.setText(childrenBeanX.getAreaName());
                            for (int k = 0; k < childrenBeanX.getChildren().size(); k++) {
                                IndexLocationInfo.DatasBean.ChildrenBeanX.ChildrenBean childrenBeans = childrenBeanX.getChildren().get(k);
                                if (AdCode.equals(childrenBeans.getAreaCode())) {
                                    tv_area.setText(childrenBeans.getAreaName());
                                    // Removing and reinserting inside the loop is safe because the
                                    // loop breaks right after, so the shifted indices are never
                                    // read.
                                    datas.get(i).getChildren().get(j).getChildren().remove(k);
                                    datas.get(i).getChildren().get(j).getChildren().add(0, childrenBeans);
                                    areaIndex = 0;

                                    break;
                                }
                            }
                            // The matched city is moved to the front even when no district
                            // matched, leaving the district label unchanged.
                            datas.get(i).getChildren().remove(j);
                            datas.get(i).getChildren().add(0, childrenBeanX);
                            cityIndex = 0;
                            break;
                        }
                    }
                    datas.remove(i);
                    datas.add(0, datasBean);
                    provinceIndex = 0;
                    break;
                }
            }

        }
        // Always draws, whether or not a code matched; pageIndex is 0 in both paths, and each
        // matched level's index points at its entry moved to position 0.
        setData();
    }

    /**
     * Sets isCity when the city label equals the name of a city under provinceIndex. It sets
     * isAreaExist only when that city is also at cityIndex and the district label equals one of
     * its district names, and then returns at once. With provinceIndex at -1 the outer loop never
     * matches and both stay false.
     */
    public void isexist() {
        isCity = false;
        isAreaExist = false;
        // Scanning every province only to stop at provinceIndex gives the same result as looking
        // it up directly; it also keeps an out-of-range index from being read.
        for (int i = 0; i < datas.size(); i++) {
            if (i == provinceIndex) {
                for (int j = 0; j < datas.get(provinceIndex).getChildren().size(); j++) {
                    if (tv_city.getText().toString().equals(datas.get(provinceIndex).getChildren().get(j).getAreaName())) {
                        isCity = true;
                        if (j == cityIndex) {
                            for (int k = 0; k < datas.get(provinceIndex).getChildren().get(j).getChildren().size(); k++) {
                                if (tv_area.getText().toString().equals(datas.get(provinceIndex).getChildren().get(j).getChildren().get(k).getAreaName())) {
                                    isAreaExist = true;
                                    return;
                                }
                            }
                        }

                    }
                }

            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates through AmapUtils and clears the icon animation; setLocationData
        // clears it too once a city is known.
        AmapUtils.INSTANCE.stopLocation();
        im_location.clearAnimation();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's answer to AndPermission, which calls the method whose @PermissionYes
        // or @PermissionNo value equals the request code, here 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // 申请权限成功
        tv_positioning.setText("正在定位");
        im_location.setVisibility(View.GONE);
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // 申请权限失败，弹框提醒用户。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }

    }


}
