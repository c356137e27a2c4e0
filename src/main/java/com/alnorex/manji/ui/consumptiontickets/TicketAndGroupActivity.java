/*
 * Shows a paged, sortable and filterable list of one shop's consumption-ticket and group-buy
 * items, loaded through MyGoodsModel. initView reads the shop id from the launching Intent and
 * sends two requests: the item list with request id 10 and the category list with id 1. Both
 * replies come back through onBusinessResponse. Each sort tab, category pick, search and
 * pull-to-refresh clears data, sets pageIndex to 1 and sets isfirst before calling initData, so
 * the next id-10 reply builds a fresh adapter. Load-more only advances pageIndex, and its reply is
 * appended. The fields shopId, categoryId, search, orderType and order hold the current query and
 * are resent with every page.
 */
package com.alnorex.manji.ui.consumptiontickets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.PopSingLineAdapter;
import com.alnorex.manji.adapter.TicketAndGroupAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.TicketAndGroupJson;
import com.alnorex.manji.entity.VirtualList;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.entity.NearlyDataEntity;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 消费券/团购成单
 */
public class TicketAndGroupActivity extends BaseActivity implements XListView.IXListViewListener {

    RelativeLayout jiage, more;
    private ImageView back,Ttriangle,Btriangle;
    private TextView zonghe, xiaoliang, xinpin;
    private EditText seach;
    /**
     * Sort holds the price-tab direction and is flipped on each price tap. shopId comes from the
     * Intent extra "id" and stays -1 if that extra is absent. pageSize and the moving pageIndex
     * drive paging of both requests. type 5 is sent only with the category request.
     */
    private int Sort = 0,shopId = -1, categoryId = 0, pageSize = 20, pageIndex = 1, orderType = 0, order = 0,type=5,
    pagesize =1000,pageindex =1;

    private XListView list;
    private TicketAndGroupAdapter adapter;
    /**
     * Null means no page has been shown for the current query. The next id-10 reply that has items
     * then builds a new adapter from it. While it is non-null, replies are appended through the
     * adapter instead.
     */
    private List<VirtualList> data;
    private String search = "";
    private MyGoodsModel model;
    private Context context;
    /**
     * Raw response body stored by ShopArticleCategoryList's success callback. It is parsed only by
     * the no-argument initPopData.
     */
    private  String classStr="";
    private AlertDialog dialog;
    /**
     * Category entries for the popup. Whichever initPopData fills it first wins, because both
     * return early once it is non-null. The popup adapter and the selection flags work on this
     * same list.
     */
    List<NearlyDataEntity> popdata;
    /**
     * True until a non-empty page arrives for the current query. An empty reply uses it to choose
     * between the "nothing found" toast, which also clears the list, and the "all loaded" toast.
     */
    private boolean isfirst=true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_and_group;
    }

    @Override
    public void onBusinessResponse(String result, int id) {
        switch (id){
            case 10://成单
                // Closes the loading dialog that initData opened. This happens before parsing, so
                // it closes even when State is not 1.
                dialog.dismiss();
                Gson gson=new Gson();
                TicketAndGroupJson json = gson.fromJson(result,TicketAndGroupJson.class);
                // State 1 means success. Any other state only shows the server's Message and
                // leaves the list untouched.
                if (json.getState()==1){
                    if (json.getDatas()!=null&&json.getDatas().size()!=0){
                        if (data==null){
                            isfirst=false;
                            data = json.getDatas();
                            // Pull-to-load-more is enabled only if the first page has at least 10
                            // items. For example, 20 items enable it and 7 disable it.
                            if (data.size()>=10){
                                list.setPullLoadEnable(true);
                            }else {
                                list.setPullLoadEnable(false);
                            }
                            adapter = new TicketAndGroupAdapter(data, context);
                            list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }else {
                            // Later pages are appended through adapter.addData. The load-more
                            // setting is left as the first page set it, until an empty page turns
                            // it off.
                            adapter.addData(json.getDatas());
                        }
                    }else {
                        // An empty or null Datas list has two meanings. On a fresh query it means
                        // no results, so the adapter is removed. After earlier pages it means the
                        // end of the data. In both cases load-more is switched off.
                        if (isfirst){
                            isfirst=false;
                            list.setAdapter(null);
                            ToastUtil.INSTANCE.toast("暂未查询到消费券/团购信息!");
                        }else {
                            ToastUtil.INSTANCE.toast("加载完毕！");
                        }
                        list.setPullLoadEnable(false);
                    }
                }else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;
            case 1://分类数据

                // The id-1 category reply is parsed straight into popdata, using the
                // Title/ID/IsGoods layout.
                initPopData(result);
                break;
        }
    }

    @Override
    public void initView() {
        context=this;
        dialog=new SpotsDialog(this);
        model=new MyGoodsModel(context);
        back= (ImageView) findViewById(R.id.iv_sanjiao);
        back.setOnClickListener(this);
        shopId=getIntent().getIntExtra("id",-1);
        seach= (EditText) findViewById(R.id.et_seach);
        // Searching is driven by listener2, which reacts to the keyboard's next action.
        seach.setOnEditorActionListener(listener2);

        more= (RelativeLayout) findViewById(R.id.rl_more);
        more.setOnClickListener(this);
        jiage= (RelativeLayout) findViewById(R.id.rl_jiage);
        jiage.setOnClickListener(this);
        zonghe= (TextView) findViewById(R.id.tv_zonghe);
        zonghe.setOnClickListener(this);
        xiaoliang= (TextView) findViewById(R.id.tv_xiaoliang);
        xiaoliang.setOnClickListener(this);
        xinpin= (TextView) findViewById(R.id.tv_xinpin);
        xinpin.setOnClickListener(this);
        Ttriangle= (ImageView) findViewById(R.id.iv_top);
        Btriangle= (ImageView) findViewById(R.id.iv_bottom);
        list = (XListView) findViewById(R.id.lv_list);
        list.setXListViewListener(this);
        list.setPullRefreshEnable(true);
        list.setDivider(null);
        list.setOnItemClickListener(listener);
        // The item request (id 10) starts with categoryId 0, an empty search and order 0. The
        // category request (id 1) uses type 5 with the same page size and index.
        initData(shopId,categoryId,search,pageSize,pageIndex,orderType,order);
        model.ShopArticleCategoryList(1,this,shopId,type,pageSize,pageIndex,list);
    }
    /**
     * 请求数据
     * @param categoryId
     * @param pageSize
     * @param pageIndex
     */
    private void initData(int shopid,int categoryId,String search,int pageSize, int pageIndex, int orderType, int order) {
        // The isShowing check stops a second show when a caller has already opened the dialog,
        // such as the category popup.
        if (!dialog.isShowing()){
            dialog.show();
        }
        // The reply arrives in onBusinessResponse with id 10, which appends or replaces depending
        // on whether data is null.
        model.ShopVirtualList(10,this,shopid,categoryId,search,pageSize,pageIndex,orderType,order,list);
    }
    /**
     * 分类popwindow
     * @param v
     */
    private void showPopupWindow(View v){
        // A new popup and adapter are built on every open. Selection state persists only because
        // popdata is kept between opens.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_goodslist_more, null);
        // The return value is ignored. The call only fills popdata from classStr when nothing has
        // filled it yet.
        initPopData();
        ListView list1= (ListView) contentView.findViewById(R.id.lv_list);
        final PopSingLineAdapter adapter=new PopSingLineAdapter(popdata,context);
        list1.setAdapter(adapter);
        list1.setDivider(null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a category restarts the query at page 1. The entry's num becomes
                // categoryId, and the current search and sort order are kept.
                data=null;
                NearlyDataEntity in=popdata.get(position);
                categoryId=in.getNum();
                pageIndex=1;
                isfirst=true;
                dialog.show();
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order);

                // Marks only the tapped entry as selected and clears every other one, so the popup
                // highlights a single category on its next open.
                for(int i=0;i<popdata.size();i++){
                   if (i==position){
                       in.setSelect(true);
                   }else {
                       popdata.get(i).setSelect(false);
                   }
                }
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        // A tap on the content area outside the list closes the popup without changing the query.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Translucent black backdrop behind the dropdown.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.showAsDropDown(v);
    }
    /**
     * 分类popwindow数据
     * @return
     */
    private List<NearlyDataEntity> initPopData(){
        // Parses classStr only while popdata is null. It expects State and a Datas array of
        // objects with "String" as the name and "Int" as the number, and it preselects the first
        // entry. If the array is empty, State is not 1 or the JSON is malformed, it shows a toast
        // or prints the error and leaves popdata null.
        if (popdata==null){
            try {
                JSONObject obj=new JSONObject(classStr);
                Integer State=obj.getInt("State");
                if (State==1){
                    JSONArray array=obj.getJSONArray("Datas");
                    if (array!=null&&array.length()!=0){
                        popdata=new ArrayList<>();
                        for (int i=0;i<array.length();i++){
                            JSONObject object=array.getJSONObject(i);
                            NearlyDataEntity s=new NearlyDataEntity();
                            s.setName(object.getString("String"));
                            s.setNum(object.getInt("Int"));
                            if (i==0){
                                s.setSelect(true);
                            }else {
                                s.setSelect(false);
                            }
                            popdata.add(s);
                        }
                    }else {
                        ToastUtil.INSTANCE.toast("么么哒！暂时还木有分类哦!");
                    }
                }else {
                    ToastUtil.INSTANCE.toast(obj.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return popdata;
    }
    /**
     * 分类popwindow接口
     * @param shopId
     * @param type
     * @param pageSize
     * @param pageIndex
     */
    public void   ShopArticleCategoryList(int  shopId, int type, int pageSize,int pageIndex) {
        // GET request for the shop's category list. Only the success callback stores the body, in
        // classStr. Nothing is parsed here.
        RequestParams params = new RequestParams(Protocol.getShopArticleCategoryList());
        params.addQueryStringParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        params.addQueryStringParameter("shopId", Integer.toString(shopId));
        params.addQueryStringParameter("type", Integer.toString(type));
        params.addQueryStringParameter("pageSize", Integer.toString(pageSize));
        params.addQueryStringParameter("pageIndex", Integer.toString(pageIndex));
        try {

            // roundNumber is CommonUtil.getRandom over the date followed by shopId, type, pageSize
            // and pageIndex as decimal text. For example, shopId 12, type 5, pageSize 20 and
            // pageIndex 1 append "125201". If getRandom throws NoSuchAlgorithmException, the
            // request is never sent.
            params.addQueryStringParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() +
                    Integer.toString(shopId)+
                    Integer.toString(type)+
                    Integer.toString(pageSize)+
                    Integer.toString(pageIndex)));

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    classStr=result;
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Only HttpException failures produce a toast, with its message. Other errors
                    // and cancellations are silently dropped.
                    if (ex instanceof HttpException) {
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
     * 获取分类Popwindow页面数据
     * */
    private List<NearlyDataEntity> initPopData(String datas){
        // Same parsing as the no-argument version, but it reads Title, ID and IsGoods. It also
        // does nothing once popdata exists, so a second category reply does not refresh the list.
        if (popdata==null){
            try {
                JSONObject obj=new JSONObject(datas);
                Integer State=obj.getInt("State");
                if (State==1){
                    JSONArray array=obj.getJSONArray("Datas");
                    if (array!=null&&array.length()!=0){
                        popdata=new ArrayList<>();
                        for (int i=0;i<array.length();i++){
                            JSONObject object=array.getJSONObject(i);
                            NearlyDataEntity s=new NearlyDataEntity();
                            s.setName(object.getString("Title"));
                            s.setNum(object.getInt("ID"));
                            s.setIsGoods(object.getInt("IsGoods"));//分类判断标志
                            if (i==0){
                                s.setSelect(true);
                            }else {
                                s.setSelect(false);
                            }
                            popdata.add(s);
                        }
                    }else {
                        ToastUtil.INSTANCE.toast("暂未查询到分类信息!");
                    }
                }else {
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
        switch (v.getId()){
            case R.id.iv_sanjiao:
                finish();
                break;
            case R.id.rl_more:
                // Opening the category popup only resets the tab colours and triangles. The query
                // and list are not changed until a category is picked.
                showPopupWindow(more);
                zonghe.setTextColor(getResources().getColor(R.color.black));
                xiaoliang.setTextColor(getResources().getColor(R.color.black));
                xinpin.setTextColor(getResources().getColor(R.color.black));
                Ttriangle.setImageResource(R.drawable.huisexia);
                Btriangle.setImageResource(R.drawable.huisesanjiao);
                break;
            case R.id.tv_zonghe:
                data=null;
                isfirst=true;
                zonghe.setTextColor(getResources().getColor(R.color.huadong));
                xiaoliang.setTextColor(getResources().getColor(R.color.black));
                xinpin.setTextColor(getResources().getColor(R.color.black));
                Ttriangle.setImageResource(R.drawable.huisexia);
                Btriangle.setImageResource(R.drawable.huisesanjiao);
                // The combined tab clears the category filter and resets order and orderType to 0.
                // The search text is kept.
                categoryId=0;order=0;orderType=0;pageIndex=1;
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order);
                break;
            case R.id.tv_xiaoliang:
                data=null;
                isfirst=true;
                zonghe.setTextColor(getResources().getColor(R.color.black));
                xiaoliang.setTextColor(getResources().getColor(R.color.huadong));
                xinpin.setTextColor(getResources().getColor(R.color.black));
                Ttriangle.setImageResource(R.drawable.huisexia);
                Btriangle.setImageResource(R.drawable.huisesanjiao);
                // The sales tab keeps the chosen category and sends orderType 1 with order 2.
                pageIndex=1;orderType=1;order=2;
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order);
                break;
            case R.id.tv_xinpin:
                data=null;
                isfirst=true;
                zonghe.setTextColor(getResources().getColor(R.color.black));
                xiaoliang.setTextColor(getResources().getColor(R.color.black));
                xinpin.setTextColor(getResources().getColor(R.color.huadong));
                Ttriangle.setImageResource(R.drawable.huisexia);
                Btriangle.setImageResource(R.drawable.huisesanjiao);
                // The new-items tab keeps the chosen category and sends orderType 2 with order 2.
                pageIndex=1;orderType=2;order=2;
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order);
                break;
            case R.id.rl_jiage:
                data=null;
                orderType=3;
                // The price tab always sends orderType 3 and alternates direction. Starting from
                // Sort 0, the first tap sends order 1 with the top triangle highlighted. The next
                // tap sends order 2 with the bottom triangle highlighted.
                if (Sort==0){
                    Sort=1;
                    Ttriangle.setImageResource(R.drawable.chensesanjiao);
                    Btriangle.setImageResource(R.drawable.huisesanjiao);
                    pageIndex=1;order=1;isfirst=true;
                    initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order);
                }else {
                    Sort=0;
                    Ttriangle.setImageResource(R.drawable.huisexia);
                    Btriangle.setImageResource(R.drawable.chengseshang);
                    pageIndex=1;order=2;isfirst=true;
                    initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order);
                }
                zonghe.setTextColor(getResources().getColor(R.color.black));
                xiaoliang.setTextColor(getResources().getColor(R.color.black));
                xinpin.setTextColor(getResources().getColor(R.color.black));
                break;
        }

    }

    @Override
    public void onKeydown() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the category and search but sets order 1 and orderType 0, whatever tab is
        // highlighted.
        data=null;isfirst=true;order=1;orderType=0;
        pageIndex=1;
        initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order);
        // The pull indicators are stopped right after the request is sent, not when the reply
        // arrives.
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page with the same query. While data holds items, the reply is
        // appended.
        pageIndex=pageIndex+1;
        initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order);
        onLoad();
    }
    private void onLoad() {
        // Stops both pull indicators and shows the current local time as the refresh time.
        list.stopRefresh();
        list.stopLoadMore();
        Date dt = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        list.setRefreshTime("刷新时间:" + dateFormat.format(dt));
    }
    /**
     * listview条目点击
     */
    AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (data==null){
                return;
            }
            Intent in=new Intent(context,ServiceDetailActivity.class);
            // position-1 allows for the XListView header row at position 0. A tap while data is
            // null, between a reset and the next response, does nothing.
            in.putExtra("id",data.get(position-1).getID());
            in.putExtra("shopid",shopId);
            startActivity(in);
        }
    };
    /**
     * 搜索监听事件
     */
    TextView.OnEditorActionListener listener2 = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Search fires on the IME "next" action only. Like a sort tap, it clears data and
            // starts again at page 1, so the results replace the existing list.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                data=null;isfirst=true;pageIndex=1;
                // The text is stored in search, so later pages, sorts and category picks keep
                // filtering by it.
                search=seach.getText().toString();
                initData(shopId, categoryId, search, pageSize, pageIndex, orderType, order);
                return true;
            }
            return false;
        }
    };
}
