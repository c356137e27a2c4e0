/*
 * Shows a three-level region picker (province, city, area) and returns the chosen region, or the
 * last located address, to the calling activity as a result. On start it asks the area API for the
 * region tree using the saved edition. If the list comes back empty it falls back to a cached
 * response, and it retries a bounded number of times. It refreshes the cache when the edition
 * changes. setData redraws the grid under the three tabs from pageIndex and the three selection
 * indices; tab clicks and the grid listener change those fields and then call it again, so the
 * fields must be set before each redraw. A saved comma-separated name can preselect a path, and a
 * location row handles the permission request and incoming location events.
 */
package com.alnorex.manji.ui.location;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.api.basics.areainfo.AreaApi;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.cache.ACache;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.IndexLocationInfo;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.views.AutoLinefeedLayout;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.rx.BaseObserver;
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.AmapUtils;
import com.quavivel.map.entity.LocationBean;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * @noinspection deprecation
 */
@Deprecated
public class TwoLocationActivity extends BaseTaskManagerFragmentAct implements IBusinessResponseListener<String>, View.OnClickListener {

    private IndexModel model;
    private AlertDialog dialog;
    /**
     * im_location is the icon in the failed-location row; it is hidden once locating starts and
     * its animation is cleared on events and on destroy.
     */
    private ImageView iv_back,im_location;
    /**
     * lin_bottom hosts the current grid of choices; the other two rows are shown one at a time
     * depending on whether a located address exists.
     */
    private LinearLayout lin_bottom,rl_location_successful,rl_location_fail;
    /**
     * The tv_ labels double as selection state: isexist compares their text against the tree, so
     * changing a label changes what counts as a valid selection.
     */
    private TextView tv_province, tv_city, tv_area, line_province, line_city, line_area,tv_title,tv_location,tv_positioning;
    private RelativeLayout page0, page1, page2;
    private ACache aCache;
    /**
     * pageIndex selects which level setData draws and how the grid listener treats a click: 0 is
     * provinces, 1 is cities, 2 is areas.
     */
    private int pageIndex = 0;
    /**
     * Both flags are written only by isexist and read right after it inside setData.
     */
    private boolean isCity,isAreaExist;
    /**
     * Each index is the position in its parent's children list, and -1 means nothing is chosen
     * yet; cityIndex is relative to provinceIndex and areaIndex to cityIndex.
     */
    private int provinceIndex = -1, cityIndex = -1, areaIndex = -1;
    //省市区数据bean

    private List<IndexLocationInfo.DatasBean> datas;
    /**
     * Counts retries made by request after an empty list; request stops issuing calls once it
     * reaches 10.
     */
    private int count =0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_location_activity);
        // Views and the first network request are set up here, so datas is still null until the
        // response arrives and page0 clicks are ignored until then.
        initView();
    }

    //初始化控件
    public void initView() {
        dialog = new SpotsDialog(this);
        model = new IndexModel(this);
        lin_bottom = (LinearLayout) findViewById(R.id.lin_bottom);
        page0 = (RelativeLayout) findViewById(R.id.page0);
        page0.setOnClickListener(this);
        page1 = (RelativeLayout) findViewById(R.id.page1);
        page1.setOnClickListener(this);
        page2 = (RelativeLayout) findViewById(R.id.page2);
        page2.setOnClickListener(this);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("区域选择");
        line_province = (TextView) findViewById(R.id.line_province);
        line_city = (TextView) findViewById(R.id.line_city);
        line_area = (TextView) findViewById(R.id.line_area);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_location = (TextView) findViewById(R.id.tv_location);
        rl_location_successful = (LinearLayout) findViewById(R.id.rl_location_successful);
        rl_location_successful.setOnClickListener(this);
        rl_location_fail = (LinearLayout) findViewById(R.id.rl_location_fail);
        rl_location_fail.setOnClickListener(this);
        tv_location = (TextView) findViewById(R.id.tv_location);
        im_location = (ImageView) findViewById(R.id.im_location);
        tv_positioning=(TextView)findViewById(R.id.tv_positioning);
        setPositioningStatus();//设置定位状态
        aCache = ACache.get(this);
        // Sends the edition saved from the last response, or an empty string when none was saved
        // yet.
        request(getVersion());
    }

    /**
     * Fetches the region list on an IO thread and handles it on the main thread. It is re-entered
     * with an empty edition when no usable list is found; count caps this, so after the first call
     * at most nine more run (count 1 to 9), and count 10 returns at once.
     */
    private void request(String edition) {
        // The counter is never reset, so the cap covers the whole life of the activity.
        if (count==10){
            return;
        }
        BaseClient.INSTANCE.getApi(AreaApi.class).areaAll(edition).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<IndexLocationInfo.DatasBean>>>(null, false) {
                    @Override
                    public void onNext(@NotNull BaseResponse<List<IndexLocationInfo.DatasBean>> listBaseResponse) {
                        // Only code 1 is handled as data; any other code just shows the response
                        // description as a toast.
                        if (listBaseResponse.getCode() == 1){
                            TwoLocationActivity.this.datas = listBaseResponse.getData();
                            // An empty list falls back to the cached response stored under
                            // LOCATION_JSON; if nothing is cached, a new request with an empty
                            // edition is sent instead and this response is dropped.
                            if (EmptyUtils.INSTANCE.isEmpty(datas)) {
                                boolean hasCache = EmptyUtils.INSTANCE.isNotEmpty(aCache.getAsObject(Constant.LOCATION_JSON));
                                if (!hasCache){
                                    count++;
                                    request("");
                                    return;
                                }
                                Object cached = aCache.getAsObject(Constant.LOCATION_JSON);
                                boolean cachedNotEmpty = EmptyUtils.INSTANCE.isNotEmpty(cached);
                                if (!cachedNotEmpty){
                                    count++;
                                    request("");
                                    return;
                                }
                                // The cache holds the whole response object, so it is cast back
                                // and only its data list is taken.
                                BaseResponse<List<IndexLocationInfo.DatasBean>> baseResponse = (BaseResponse<List<IndexLocationInfo.DatasBean>>) cached;
                                datas=baseResponse.getData();
                            }
                            String version = SPUtil.INSTANCE.getString(Constant.LOCATION_VERSION, "");
                            // When the server's edition differs from the saved one, both the
                            // edition and the full response are stored. With the same edition the
                            // response is cached only if the cache is empty, so an existing cache
                            // is kept.
                            if (!listBaseResponse.getEdition().equals(version)) {
                                SPUtil.INSTANCE.putString(Constant.LOCATION_VERSION, listBaseResponse.getEdition());
                                aCache.put(Constant.LOCATION_JSON, listBaseResponse);
                            }else {
                                boolean cacheEmpty = EmptyUtils.INSTANCE.isEmpty(aCache.getAsObject(Constant.LOCATION_JSON));
                                if (cacheEmpty){
                                    aCache.put(Constant.LOCATION_JSON, listBaseResponse);
                                }
                            }
                            // Resets the grid container to a vertical list before the first draw.
                            lin_bottom.removeAllViews();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            //只设置左边距，右边为0
                            params.setMargins(40, 0, 0, 0);
                            lin_bottom.setOrientation(LinearLayout.VERTICAL);
                            lin_bottom.setLayoutParams(params);
                            // A fresh load always starts on the province tab.
                            pageIndex = 0;
                            // A stored "addressName1" value, when present, preselects a path
                            // through initialize; otherwise the province grid is drawn only if
                            // data exists.
                            String addressName1 = SPUtil.INSTANCE.getString("addressName1", "");
                            if (!addressName1.equals("")) {
                                initialize(addressName1);
                            } else {
                                boolean notEmpty = EmptyUtils.INSTANCE.isNotEmpty(datas);
                                if (notEmpty) {
                                    setData();
                                }
                            }
                        }else {
                            ToastUtil.INSTANCE.toast(listBaseResponse.getDesc());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // Network errors only show a toast; no retry is made on this path.
                        ToastUtil.INSTANCE.toast(e.getMessage());
                    }
                });
    }

    /**
     * Returns the saved region-data edition, or "" when none has been stored.
     */
    public String getVersion() {
        String version = SPUtil.INSTANCE.getString(Constant.LOCATION_VERSION, "");
        return version;
    }

    @Override
    public void onBusinessResponse(String result, int requestCode) {

    }

    //设置省市区的UI
    public void setData() {
        TextView text=null;
        switch (pageIndex) {
            case 0:
                //判断已选的市、区是否有效
                isexist();
                // isexist has just checked the labels against the province now selected, so a city
                // or area left over from a different province falls back to its placeholder text.
                if (!isCity) {
                    tv_city.setText("选择市");
                }
                if (!isAreaExist) {
                    tv_area.setText("选择区");
                }
                tv_province.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                tv_city.setTextColor(ContextCompat.getColor(this,R.color.defalutTxt));
                tv_area.setTextColor(ContextCompat.getColor(this,R.color.defalutTxt));
                line_province.setBackgroundColor(ContextCompat.getColor(this,R.color.huadong));
                line_city.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f6f6f6));
                line_area.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f6f6f6));
                // Old cells are removed before the new flow layout is added, so each call shows
                // exactly one grid.
                lin_bottom.removeAllViews();
                //自适应流布局
                AutoLinefeedLayout autoLinefeedLayout = new AutoLinefeedLayout(this);
                //给自适应流布局添加按名称长度定宽的TextView
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getAreaName().length()>7){
                        text = new TextView(this);
                        text.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this)-40, ScreenUtils.INSTANCE.getScreenHeight(this)*1/15));
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(datas.get(i).getAreaName());
                        text.setTextSize(15);
                        // The tag stores the index i; the listener reads it back to set
                        // provinceIndex, cityIndex or areaIndex.
                        text.setTag(i);
                        // Only the cell at the current selection index is recoloured; the others
                        // keep the default text colour.
                        if (provinceIndex != -1) {
                            if (i == provinceIndex) {
                                text.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                            }
                        }
                        text.setOnClickListener(listener);
                        autoLinefeedLayout.addView(text);
                    }else if (datas.get(i).getAreaName().length()>3){
                        text = new TextView(this);
                        text.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this)/2-20, ScreenUtils.INSTANCE.getScreenHeight(this)*1/15));
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(datas.get(i).getAreaName());
                        text.setTextSize(15);
                        text.setTag(i);
                        if (provinceIndex != -1) {
                            if (i == provinceIndex) {
                                text.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                            }
                        }
                        text.setOnClickListener(listener);
                        autoLinefeedLayout.addView(text);
                    }else {
                        text = new TextView(this);
                        text.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this)/4-10, ScreenUtils.INSTANCE.getScreenHeight(this)*1/15));
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(datas.get(i).getAreaName());
                        text.setTextSize(15);
                        text.setTag(i);
                        if (provinceIndex != -1) {
                            if (i == provinceIndex) {
                                text.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                            }
                        }
                        text.setOnClickListener(listener);
                        autoLinefeedLayout.addView(text);
                    }
                }
                lin_bottom.addView(autoLinefeedLayout);
                break;
            case 1:
                isexist();
                // Unlike case 0, an invalid city also clears cityIndex here, so page2 stays locked
                // until a city is picked again.
                if (!isCity) {
                    tv_city.setText("选择市");
                    cityIndex = -1;
                }
                if (!isAreaExist) {
                    tv_area.setText("选择区");
                }
                // A province with exactly one city skips the city grid: that city is chosen as
                // index 0 and setData recurses with pageIndex 2, and the break leaves before the
                // city grid is built.
                if (datas.get(provinceIndex).getChildren().size() == 1) {
                    tv_city.setText(datas.get(provinceIndex).getChildren().get(0).getAreaName());
                    // dash_color marks the city tab as filled in automatically.
                    tv_city.setTextColor(ContextCompat.getColor(this,R.color.dash_color));
                    tv_area.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                    tv_province.setTextColor(ContextCompat.getColor(this,R.color.defalutTxt));
                    line_area.setBackgroundColor(ContextCompat.getColor(this,R.color.huadong));
                    line_city.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f6f6f6));
                    line_province.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f6f6f6));
                    cityIndex = 0;
                    pageIndex = 2;
                    setData();
                    break;
                } else {
                    tv_city.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                    tv_province.setTextColor(ContextCompat.getColor(this,R.color.defalutTxt));
                    tv_area.setTextColor(ContextCompat.getColor(this,R.color.defalutTxt));
                    line_city.setBackgroundColor(ContextCompat.getColor(this,R.color.huadong));
                    line_province.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f6f6f6));
                    line_area.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f6f6f6));
                }
                lin_bottom.removeAllViews();
                AutoLinefeedLayout autoLinefeedLayout1 = new AutoLinefeedLayout(this);
                //给自适应流布局添加按名称长度定宽的TextView
                for (int i = 0; i < datas.get(provinceIndex).getChildren().size(); i++) {
                    if (datas.get(provinceIndex).getChildren().get(i).getAreaName().length()>7){
                        text = new TextView(this);
                        text.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this)-40, ScreenUtils.INSTANCE.getScreenHeight(this)*1/15));
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(datas.get(provinceIndex).getChildren().get(i).getAreaName());
                        text.setTextSize(15);
                        text.setTag(i);
                        if (cityIndex != -1) {
                            if (i == cityIndex) {
                                text.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                            }
                        }
                        text.setOnClickListener(listener);
                        autoLinefeedLayout1.addView(text);
                    }else if (datas.get(provinceIndex).getChildren().get(i).getAreaName().length()>3){
                        text = new TextView(this);
                        text.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this)/2-20, ScreenUtils.INSTANCE.getScreenHeight(this)*1/15));
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(datas.get(provinceIndex).getChildren().get(i).getAreaName());
                        text.setTextSize(15);
                        text.setTag(i);
                        if (cityIndex != -1) {
                            if (i == cityIndex) {
                                text.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                            }
                        }
                        text.setOnClickListener(listener);
                        autoLinefeedLayout1.addView(text);
                    }else {
                        text = new TextView(this);
                        text.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this)/4-10, ScreenUtils.INSTANCE.getScreenHeight(this)*1/15));
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(datas.get(provinceIndex).getChildren().get(i).getAreaName());
                        text.setTextSize(15);
                        text.setTag(i);
                        if (cityIndex != -1) {
                            if (i == cityIndex) {
                                text.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                            }
                        }
                        text.setOnClickListener(listener);
                        autoLinefeedLayout1.addView(text);
                    }
                }
                lin_bottom.addView(autoLinefeedLayout1);
                break;
            case 2:
                //判断已选的区是否有效
                isexist();
                if (!isAreaExist) {
                    tv_area.setText("选择区");
                    // An area label that no longer matches the current city clears areaIndex, so
                    // no cell is highlighted.
                    areaIndex = -1;
                }
                tv_area.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                tv_province.setTextColor(ContextCompat.getColor(this,R.color.defalutTxt));
                // Keeps the city tab in dash_color when it was auto-selected, so the area page
                // looks the same as when it was reached through the single-city shortcut.
                if (datas.get(provinceIndex).getChildren().size()==1){
                    tv_city.setTextColor(ContextCompat.getColor(this,R.color.dash_color));
                }else {
                    tv_city.setTextColor(ContextCompat.getColor(this,R.color.defalutTxt));
                }
                line_area.setBackgroundColor(ContextCompat.getColor(this,R.color.huadong));
                line_city.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f6f6f6));
                line_province.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f6f6f6));
                lin_bottom.removeAllViews();
                AutoLinefeedLayout autoLinefeedLayout2 = new AutoLinefeedLayout(this);
                //给自适应流布局添加按名称长度定宽的TextView
                for (int i = 0; i < datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().size(); i++) {
                    if (datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName().length()>7){
                        text = new TextView(this);
                        text.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this)-40, ScreenUtils.INSTANCE.getScreenHeight(this)*1/15));
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName());
                        text.setTextSize(15);
                        text.setTag(i);
                        if (areaIndex != -1) {
                            if (i == areaIndex) {
                                text.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                            }
                        }
                        text.setOnClickListener(listener);
                        autoLinefeedLayout2.addView(text);
                    }else if (datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName().length()>3){
                        text = new TextView(this);
                        text.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this)/2-20, ScreenUtils.INSTANCE.getScreenHeight(this)*1/15));
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName());
                        text.setTextSize(15);
                        text.setTag(i);
                        if (areaIndex != -1) {
                            if (i == areaIndex) {
                                text.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                            }
                        }
                        text.setOnClickListener(listener);
                        autoLinefeedLayout2.addView(text);
                    }else {
                        text = new TextView(this);
                        text.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(this)/4-10, ScreenUtils.INSTANCE.getScreenHeight(this)*1/15));
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setText(datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(i).getAreaName());
                        text.setTextSize(15);
                        text.setTag(i);
                        if (areaIndex != -1) {
                            if (i == areaIndex) {
                                text.setTextColor(ContextCompat.getColor(this,R.color.huadong));
                            }
                        }
                        text.setOnClickListener(listener);
                        autoLinefeedLayout2.addView(text);
                    }
                }
                lin_bottom.addView(autoLinefeedLayout2);
                break;
        }

    }

    //UI点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Returns the stored located region as the result, using the saved AdCode as areaId and
        // Area as addressName, with the same extra keys the grid listener uses.
        if (id == R.id.rl_location_successful) {
            Intent intent = new Intent();
            intent.putExtra("areaId", SPUtil.INSTANCE.getString("AdCode", ""));
            intent.putExtra("addressName", SPUtil.INSTANCE.getString("Area", ""));
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.rl_location_fail) {
            // With the location permission already granted, only the row's text and icon change;
            // without it, the permission is requested with code 100, whose outcome reaches
            // getLocationYes or getLocationNo.
            if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                tv_positioning.setText("正在定位");
                im_location.setVisibility(View.GONE);
            } else {
                AndPermission.with(this)
                        .requestCode(100)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .send();
            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.page0) {
            // The province tab needs the list to be loaded, because setData iterates over datas.
            if (datas==null){
                return;
            }
            pageIndex = 0;
            setData();
        } else if (id == R.id.page1) {
            // The city tab needs a chosen province, and the area tab needs both a province and a
            // city, matching what setData indexes.
            if (provinceIndex == -1) {
                return;
            }
            pageIndex = 1;
            setData();
        } else if (id == R.id.page2) {
            if (provinceIndex == -1) {
                return;
            }
            if (cityIndex == -1) {
                return;
            }
            pageIndex = 2;
            setData();
        }
    }

    /**
     * Chooses between the success row and the failure row from the saved "Address" string: empty
     * means the failure row is shown.
     */
    public void setPositioningStatus() {
        String address = SPUtil.INSTANCE.getString("Address", "");
        if (address.equals("")) {//定位失败时
            rl_location_fail.setVisibility(View.VISIBLE);
            rl_location_successful.setVisibility(View.GONE);
        } else {//定位成功时
            tv_location.setText(address);
            rl_location_fail.setVisibility(View.GONE);
            rl_location_successful.setVisibility(View.VISIBLE);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocationData(LocationBean locationBean) {
        rl_location_fail.setVisibility(View.GONE);
        rl_location_successful.setVisibility(View.VISIBLE);
        String area = locationBean.getAddress();
        tv_location.setText(area);
        im_location.clearAnimation();
    }

    /**
     * Preselects a province, city and area from a "province,city,area" string, the same format the
     * grid listener builds for its result. Any other number of comma parts matches nothing, and
     * the province grid is drawn as usual. The inner loops run only under the matched province and
     * city, so cityIndex and areaIndex point into that branch. Labels are set
     * only for names that were found.
     */
    public void initialize(String addressName) {
        String[] split = addressName.split(",");
        if (split.length == 3) {
            // The grid opens on provinces even when a full path matched; the matched indices only
            // affect highlighting and which tabs can be opened.
            pageIndex = 0;
            for (int i = 0; i < datas.size(); i++) {
                if (split[0].toString().equals(datas.get(i).getAreaName())) {
                    tv_province.setText(split[0]);
                    provinceIndex = i;
                } else {
                    continue;
                }
                for (int j = 0; j < datas.get(i).getChildren().size(); j++) {
                    if (split[1].toString().equals(datas.get(i).getChildren().get(j).getAreaName())) {
                        tv_city.setText(split[1]);
                        cityIndex = j;
                    } else {
                        continue;
                    }
                    for (int k = 0; k < datas.get(i).getChildren().get(j).getChildren().size(); k++) {
                        if (split[2].toString().equals(datas.get(i).getChildren().get(j).getChildren().get(k).getAreaName())) {
                            tv_area.setText(split[2]);
                            areaIndex = k;
                        }
                    }
                }
            }
        }
        setData();
    }
    /**
     * Sets isCity when the city label matches a city of the selected province, and isAreaExist
     * when that match sits at cityIndex and the area label matches one of its areas. The outer
     * loop only locates provinceIndex, so with provinceIndex at -1 or out of range both flags stay
     * false. For example, after a new province is picked, the old city label usually matches none
     * of its cities, so both flags stay false.
     */
    public void isexist() {
        isCity = false;
        isAreaExist = false;
        for (int i = 0; i < datas.size(); i++) {
            if (i == provinceIndex) {
                for (int j = 0; j < datas.get(provinceIndex).getChildren().size(); j++) {
                    if (tv_city.getText().toString().equals(datas.get(provinceIndex).getChildren().get(j).getAreaName())) {
                        isCity = true;
                        if (j==cityIndex){
                            for (int k = 0; k <datas.get(provinceIndex).getChildren().get(j).getChildren().size(); k++) {
                                if (tv_area.getText().toString().equals(datas.get(provinceIndex).getChildren().get(j).getChildren().get(k).getAreaName())) {
                                    isAreaExist=true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Stops after the selected province; no other province needs checking.
                break;
            }
        }
    }

    //自动布局里的TextView点击事件
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView text = (TextView) v;
            // The tag was set to the loop index in setData, so this is the position within the
            // list currently shown.
            int AreaIndex = (int) text.getTag();
            switch (pageIndex) {
                case 0:
                    provinceIndex = AreaIndex;
                    pageIndex = 1;
                    tv_province.setText(text.getText());
                    setData();
                    break;
                case 1:
                    cityIndex = AreaIndex;
                    pageIndex = 2;
                    tv_city.setText(text.getText());
                    setData();
                    break;
                case 2:
                    areaIndex = AreaIndex;
                    tv_area.setText(text.getText());
                    // Builds the address as comma-joined names, for example provinces "P", city
                    // "C" and area "D" give "P,C,D"; areaId is the area's code.
                    String addressName = datas.get(provinceIndex).getAreaName() + "," + datas.get(provinceIndex).getChildren().get(cityIndex).getAreaName() + "," + datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(areaIndex).getAreaName();
                    Intent intent = new Intent();
                    intent.putExtra("areaId", datas.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(areaIndex).getAreaCode());
                    intent.putExtra("addressName", addressName);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    //页面销毁时的事件
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and the icon animation when the picker closes.
        AmapUtils.INSTANCE.stopLocation();
        im_location.clearAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 只需要调用这一句
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(@NonNull List<String> grantPermissions) {
        tv_positioning.setText("正在定位");
        im_location.setVisibility(View.GONE);
    }

    @PermissionNo(100)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        // 权限申请失败回调。
        // 是否有不再提示并拒绝的权限。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }
}
