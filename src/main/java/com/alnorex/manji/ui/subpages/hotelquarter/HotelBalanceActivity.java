/*
 * Drives the hotel booking confirmation screen: it reads the shop, article and price from the
 * launching intent, then asks the server (request code 10) for the order terms for the chosen room
 * count and the dates held in the shared static Constant.CHECK_In and Constant.CHECK_OUT. The
 * dates, room count and arrival slot come from pickers and a date broadcast, and each change of
 * dates or room count sends request 10 again, which resets the price, pay type and submit button.
 * One blank guest-name row is kept per room. Submit checks the form and hands everything to
 * HouseSureInfoActivity. A code-1 response opens the returned payment URL in WebviewActivity.
 */
package com.alnorex.manji.ui.subpages.hotelquarter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.CheckInPersonAdapter;
import com.alnorex.manji.adapter.RoomSureOrderAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.CheckInPersonBean;
import com.alnorex.manji.entity.CommonBean;
import com.alnorex.manji.entity.RoomSureOrderBean;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.ui.house.CalendarActivity;
import com.alnorex.manji.ui.house.HouseSureInfoActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.InScrollListView;
import com.alnorex.manji.views.widget.UIDataPickView;
import com.alnorex.manji.webview.WebviewActivity;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelBalanceActivity extends BaseActivity implements RoomSureOrderAdapter.OnAdapterOnclick {

    private ImageView back;
    private TextView comeTimeStr, backTimeStr, title, name,
            mPrice, mSeeDetails, mSubmit, mRoomNumber, mInCheck, mPayType, mTxtNumber,
            mDescription;
    private EditText mPhone;
    private RelativeLayout InCheckLayout, mRoomNumberLayout;
    private LinearLayout time_layout;

    /**
     * Holds the last parsed code-10 response, assigned even when its state is not 1.
     */
    private RoomSureOrderBean data;

    private InScrollListView actList,nameList;
    private RoomSureOrderAdapter act_adapter;
    /**
     * Replaced by the server's activity list on each successful code-10 response; the chosen row's
     * index lives in act_adapter.selectTag, not here.
     */
    private List<RoomSureOrderBean.DatasBean.ActivityListBean> act_data;

    private AlertDialog dialog;
    private SubpagesModel model;

    private Context context;

    private LinearLayout in_time_layout;
    private LinearLayout out_time_layout;

    private String businessName;
    private String shopName;
    private String description = "";
    private ScrollView scrollView;

    private CheckInPersonAdapter name_adapter;
    /**
     * One entry per room; setNameData keeps its size equal to quantity, and isCanSubmit reads the
     * typed names from it.
     */
    private List<CheckInPersonBean> name_data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_submit;
    }


    @Override
    public void initView() {
        context = this;
        model = new SubpagesModel(context);
        dialog = new SpotsDialog(this);
        // A missing extra leaves articleId and shopId at -1 and price at 0, and those values go
        // straight into the first request.
        articleId = getIntent().getIntExtra("articleId",-1);
        shopId = getIntent().getIntExtra("shopId",-1);
        price = getIntent().getDoubleExtra("price",0);
        shopName = getIntent().getStringExtra("shopname");
        businessName = getIntent().getStringExtra("businessname");
        description = getIntent().getStringExtra("description");

        in_time_layout = (LinearLayout) findViewById(R.id.in_time_layout);
        out_time_layout = (LinearLayout) findViewById(R.id.out_time_layout);

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.alnorex.manji.datatime");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired on the
        // same context.
        context.registerReceiver(mBroadcastReceiver, myIntentFilter);

        back = (ImageView) findViewById(R.id.iv_back);
        title = (TextView) findViewById(R.id.tv_title);

        name = (TextView) findViewById(R.id.tv_apartment_name);
        comeTimeStr = (TextView) findViewById(R.id.tv_in_time);
        backTimeStr = (TextView) findViewById(R.id.tv_out_time);
        time_layout = (LinearLayout) findViewById(R.id.time_layout);

        mTxtNumber = (TextView) findViewById(R.id.tv_number);
        mDescription = findViewById(R.id.tv_description);
        mPrice = (TextView) findViewById(R.id.tv_price);
        mSeeDetails = (TextView) findViewById(R.id.tv_see_details);

        mPhone = (EditText) findViewById(R.id.et_phone);
        mSubmit = (TextView) findViewById(R.id.tv_submit);
        mRoomNumber = (TextView) findViewById(R.id.tv_room_number);
        mInCheck = findViewById(R.id.tv_in_check);
        mPayType = findViewById(R.id.tv_pay_type);
        mRoomNumberLayout = (RelativeLayout) findViewById(R.id.room_number_layout);
        InCheckLayout = findViewById(R.id.in_check_layout);

        actList = (InScrollListView) findViewById(R.id.order_submit_list);
        nameList = (InScrollListView) findViewById(R.id.listview_name);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        name.setText(shopName);
        title.setText(businessName);
        mDescription.setText(description);
        // This intent price is shown only until a code-10 response overwrites price and this text.
        mPrice.setText("¥"+CommUtil.doubleCount(price));


        mDataPickView = new UIDataPickView(this);
        mDataPickView.setDatasource(getData());
        mDataPickView.setOnDataPickListener(onDataPickListener);
        mDataPickViewR = new UIDataPickView(this);
        mDataPickViewR.setDatasource(getDataR());
        mDataPickViewR.setOnDataPickListener(onDataRPickListener);
        // steTime needs mTxtNumber and the date views found above, and it already sends request 10
        // with the current dates.
        steTime();
        setListener();

        act_data = new ArrayList<RoomSureOrderBean.DatasBean.ActivityListBean>();
        act_adapter = new RoomSureOrderAdapter(context, act_data);
        act_adapter.setAdapterOnclick(this);
        actList.setAdapter(act_adapter);

        // Code 10 routes the reply to case 10 of onBusinessResponse; quantity is still 1 here.
        model.RoomSureOrder(10, this,shopId,articleId,quantity,Constant.CHECK_In,Constant.CHECK_OUT ,dialog);

        name_data = new ArrayList<CheckInPersonBean>();
        name_adapter = new CheckInPersonAdapter(context, name_data);
        name_adapter.setOnHasNameCallBack(callBack);
        nameList.setAdapter(name_adapter);
        // With quantity 1 and an empty list, this adds a single blank guest row with id 0.
        setNameData();

    }


    public void setListener() {
        back.setOnClickListener(this);
        mSeeDetails.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mRoomNumberLayout.setOnClickListener(this);
        InCheckLayout.setOnClickListener(this);
        in_time_layout.setOnClickListener(this);
        out_time_layout.setOnClickListener(this);
        scrollView.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();

        } else if (id == R.id.scrollView) {
            CommUtil.changeKeybroad(context,this);

        } else if (id == R.id.in_time_layout) {
            // The calendar gets the current dates and a "from" tag. This screen picks up new dates
            // only through mBroadcastReceiver.
            Intent in = new Intent(HotelBalanceActivity.this, CalendarActivity.class);
            in.putExtra("from", "from_in");
            in.putExtra("dateIn", Constant.CHECK_In);
            in.putExtra("dateOut", Constant.CHECK_OUT);
            startActivity(in);

        } else if (id == R.id.out_time_layout) {
            Intent out = new Intent(HotelBalanceActivity.this, CalendarActivity.class);
            out.putExtra("from", "from_out");
            out.putExtra("dateIn", Constant.CHECK_In);
            out.putExtra("dateOut", Constant.CHECK_OUT);
            startActivity(out);

        } else if (id == R.id.time_layout) {
            Intent inTime = new Intent(HotelBalanceActivity.this, CalendarActivity.class);
            inTime.putExtra("from", "");
            inTime.putExtra("dateIn", Constant.CHECK_In);
            inTime.putExtra("dateOut", Constant.CHECK_OUT);
            startActivity(inTime);

        } else if (id == R.id.tv_see_details) { //订单详情
            animStart(HotelBalanceOrderDetaActivity.class);

        } else if (id == R.id.tv_submit) {  //提交
            // mSubmitState is cleared by a failed code-10 response, so a tap then only toasts the
            // button text, such as "库存不足".
            if(mSubmitState) {
                // Reset before each attempt because isCanSubmit appends to strName, so repeated
                // taps would otherwise pile up names.
                strName = "";
                if (isCanSubmit()) {
                    submit();
                }
            }else{
                ToastUtil.INSTANCE.toast(mSubmit.getText().toString());
            }

        } else if (id == R.id.room_number_layout) { //房间数
            // Preselects the current room count, and only opens the picker when it is not already
            // showing.
            if(!mDataPickView.isShowing()) {
                CommonBean bean = new CommonBean();
                bean.setId(quantity);
                mDataPickView.setSelectedData(bean);
                mDataPickView.showAtBottom(v);
            }
            CommUtil.changeKeybroad(context,this);

        } else if (id == R.id.in_check_layout) { //入住时间
            if(!mDataPickViewR.isShowing()) {
                CommonBean bean = new CommonBean();
                bean.setId(strTimesTag);

                mDataPickViewR.setSelectedData(bean);
                mDataPickViewR.showAtBottom(v);
            }
            CommUtil.changeKeybroad(context,this);
        }
    }


    private UIDataPickView mDataPickView = null;

    /**
     * Room count, always 1 to 5 when set through the picker built by getData.
     */
    private int quantity=1;

    private UIDataPickView mDataPickViewR = null;

    /**
     * 房间数量数据
     * @return
     */
    private ArrayList<CommonBean> getData() {

        ArrayList<CommonBean> list = new ArrayList<>();
        // Produces ids 1 to 5 labelled "1间" to "5间", so a picked id is the room count itself.
        for (int i = 1; i < 6; i++) {
            CommonBean bean = new CommonBean();
            bean.setName(i+"间");
            bean.setId(i);
            list.add(bean);
        }
        return list;
    }

    private String[] strTimes={"18:00前","18:00-20:00","20:00-22:00","22:00-0:00"};

    /**
     * A 1-based index into strTimes. The default of 1 preselects "18:00前", although mInCheck stays
     * empty until a slot is actually picked.
     */
    private int strTimesTag = 1;

    private ArrayList<CommonBean> getDataR() {

        ArrayList<CommonBean> list = new ArrayList<>();
        // Ids run 1 to 4 and map to strTimes[id-1]; for example, id 3 gives "20:00-22:00".
        for (int i = 1; i < 5; i++) {
            CommonBean bean = new CommonBean();
            bean.setId(i);
            bean.setName(strTimes[i-1]);

            list.add(bean);
        }
        return list;
    }

    UIDataPickView.OnDataPickListener onDataPickListener = new UIDataPickView.OnDataPickListener() {
        @Override
        public void onDataPick(CommonBean data) {
            // setNameData runs before the new request so the guest rows match the new room count
            // at once. The request then fetches the price for that quantity.
            quantity = data.getId();
            setNameData();
            mRoomNumber.setText(data.getName());
            model.RoomSureOrder(10, HotelBalanceActivity.this,shopId,articleId,quantity,Constant.CHECK_In,Constant.CHECK_OUT ,dialog);
        }
    };

    UIDataPickView.OnDataPickListener onDataRPickListener = new UIDataPickView.OnDataPickListener() {
        @Override
        public void onDataPick(CommonBean data) {
            // Only the slot label and index change here; unlike the room picker, no new request is
            // sent.
            strTimesTag = data.getId();
            mInCheck.setText(data.getName());

        }
    };


    @Override
    public void onKeydown() {
        finish();
    }

    @Override
    public void onBusinessResponse(String json, int type) {

        Gson gson = new Gson();
        switch (type) {

            case 10: //确认订房订单数据

                XLog.d("TEST","确认订房订单数据"+ json);

                // The loading dialog is dismissed before parsing, so it closes whatever state
                // comes back.
                dialog.dismiss();
                RoomSureOrderBean act_json = gson.fromJson(json, RoomSureOrderBean.class);
                data = act_json;
                if(act_json.getState()==1){

                    act_data = act_json.getDatas().getActivityList();
                    payType = act_json.getDatas().getPayType();
                    // A "免费预定" pay type hides the price line. Nothing shown here makes it visible
                    // again, even if a later response changes the pay type.
                    if(act_json.getDatas().getPayType().equals("免费预定")){
                        mPrice.setVisibility(View.GONE);
                    }
                    // With no activities the server's payAmount is used. With activities, "预付"
                    // still uses payAmount and any other pay type uses the money of the row at
                    // selectTag. For example, with a pay type other than "预付", selectTag 0 and
                    // money 88 on that row, the price becomes 88 (after CommUtil.doubleCount).
                    if(act_data==null||act_data.size()==0){
                        //当有接口给付价格时 就可以直接使用
                        price = CommUtil.doubleCount(act_json.getDatas().getPayAmount());
                        mPrice.setText("¥"+price);
                    }else{
                        act_adapter.steList(act_data);

                        if(payType.equals("预付")){
                            price = CommUtil.doubleCount(act_json.getDatas().getPayAmount());
                        }else {
                            price = CommUtil.doubleCount(act_data.get(act_adapter.selectTag).getMoney());
                        }
                        mPrice.setText("¥"+price);

                    }

                    mPayType.setText(act_json.getDatas().getPayType()+" ");

                    mSubmit.setText("提交订单");
                    // A successful response re-enables submit and restores its label and
                    // background after an earlier failure.
                    mSubmitState = true;
                    mSubmit.setBackgroundResource(R.drawable.bt_hotel_submit_order);

                }else{
                    ToastUtil.INSTANCE.toast(act_json.getMessage());
                    mSubmitState = false;
                    // Only state 1006 changes the button to "库存不足" with a grey background; other
                    // failing states just toast and disable submit.
                    if(act_json.getState()==1006){
                        mSubmit.setText("库存不足");
                        mSubmit.setBackgroundColor(getResources().getColor(R.color.qianhui));
                    }
                }
                break;

            case 1: //确认订房提交数据 并返回支付地址

                XLog.e("TEST","提交订房订单结果"+ json);
                try
                {
                    JSONObject object= new JSONObject(json);
                    // Only State 1 with a non-empty Datas.String opens the web view and closes
                    // this screen; an empty URL leaves the user here with only the toast.
                    if(object.getInt("State")==1){
                        ToastUtil.INSTANCE.toast(object.getString("Message"));

                        JSONObject data = object.getJSONObject("Datas");
                        String url = data.getString("String");
                        if(!TextUtils.isEmpty(url)) {
                            Intent i = new Intent(context, WebviewActivity.class);
                            i.putExtra("url", url);
                            i.putExtra("type", "service");
                            startActivity(i);
                            finish();
                        }
                    }else{
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                }catch (JSONException e) {

                    e.printStackTrace();
                }

                break;
        }

    }

    private double price = 0;
    private int paymentId = 0;
    private long articleId = -1; //商品id
    private int shopId = -1; //商家id
    /**
     * Renders both dates and the night count from the shared Constant dates, then asks for fresh
     * order terms for those dates.
     */
    private void steTime() {
        comeTimeStr.setText(DateUtils.INSTANCE.getStringDateYMD(Constant.CHECK_In));
        backTimeStr.setText(DateUtils.INSTANCE.getStringDateYMD(Constant.CHECK_OUT));

        // The night count is kept as a string, shown as "共N晚" and forwarded unchanged by submit.
        number = DateUtils.INSTANCE.getCount(Constant.CHECK_In,Constant.CHECK_OUT);
       mTxtNumber.setText("共"+number+"晚");

        model.RoomSureOrder(10, HotelBalanceActivity.this,shopId,articleId,quantity,Constant.CHECK_In,Constant.CHECK_OUT ,dialog);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Writes the new dates into the shared static Constant fields, so any other code
            // reading them sees the change, then refreshes this screen through steTime.
            if (intent.getAction().equals("com.alnorex.manji.datatime")) {
                Constant.CHECK_In = intent.getStringExtra("datain");
                Constant.CHECK_OUT = intent.getStringExtra("dataout");

                steTime();
            }
        }
    };

    private String  number = "";

    /**
     * 提交订单
     */
    public void submit(){

        // Stays 0 when the server returned no activities; otherwise it takes the id of the row at
        // selectTag.
        int activityId = 0;
        if(act_data!=null&&act_data.size()!=0) {
            activityId = act_data.get(act_adapter.selectTag).getId();
        }
        Intent i = new Intent(context, HouseSureInfoActivity.class);
        i.putExtra("articleId",articleId);
        i.putExtra("shopId",shopId);
        i.putExtra("price",price );
        // Both extras carry the same comma-joined guest names built by isCanSubmit, for example
        // "A,B".
        i.putExtra("name",strName);
        i.putExtra("strName",strName);
        i.putExtra("phone",mPhone.getText().toString());
        i.putExtra("inTime",Constant.CHECK_In);
        i.putExtra("outTime",Constant.CHECK_OUT);
        // The room count is sent twice, as the string "members" and as the int "quantity".
        i.putExtra("members",quantity+"");
        // Builds the arrival note from the picked slot label, for example "18:00-20:00到店".
        i.putExtra("message",mInCheck.getText().toString()+"到店");
        i.putExtra("quantity",quantity);
        i.putExtra("shopname",shopName);
        i.putExtra("number",number);
        i.putExtra("activityId",activityId);

        context.startActivity(i);
    }
    private String payType;



    CheckInPersonAdapter.OnHasNameCallBack callBack = new CheckInPersonAdapter.OnHasNameCallBack() {
        @Override
        public void onSetDataName(int position,String name) {
            // A position outside name_data, for example after rows were trimmed, is caught and
            // only logged.
            try{
                name_data.get(position).setName(name);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    };

    /**
     * The selection is read from act_adapter.selectTag, not from position. payType must already be
     * set by a state-1 response before this runs.
     */
    @Override
    public void adapterOnclick(int position) {
        // Every pay type except prepaid reprices when a different activity is chosen; prepaid
        // keeps the server amount.
        actID = act_data.get(act_adapter.selectTag).getId();
        if(!payType.equals("预付")){
            price = CommUtil.doubleCount(act_data.get(act_adapter.selectTag).getMoney());
            mPrice.setText("¥"+price);
        }
    }

    private void setNameData(){
        // Grows or trims the list to match quantity. Going from 1 row to 3 adds blank rows with
        // ids 1 and 2; going back to 1 clears subList(1, 3). Rows that are kept retain their typed
        // names.
        if(quantity!=name_data.size()){
            if(quantity>name_data.size()){
                for(int i=name_data.size();i<quantity;i++){
                    CheckInPersonBean bean = new CheckInPersonBean();
                    bean.setId(i);
                    bean.setName("");

                    name_data.add(bean);
                }
            }else {
                name_data.subList(quantity, name_data.size()).clear();
            }
            // The adapter is refreshed only when the size actually changed.
            name_adapter.setList(name_data);
        }
    }


    private String strName = "";
    private int actID = 0;
    /**
     * Checks run in a fixed order: room count, each guest name, phone present, arrival slot, phone
     * format. The first failure toasts and returns false.
     */
    public boolean isCanSubmit() {
        if(mRoomNumber.getText().toString().equals("")){
            ToastUtil.INSTANCE.toast("请选择房间数");
            return false;
        }

        if(name_data!=null||name_data.size()!=0){
            int len = name_data.size();
           for(int i=0;i<len;i++){
               // Each name is appended before it is tested, so names "A" and "B" give ",A,B", and
               // an empty name returns with strName only partly built.
               strName += "," +name_data.get(i).getName() ;
               if(name_data.get(i).getName().equals("")) {
                   ToastUtil.INSTANCE.toast("请填入住人姓名");
                   return false;
               }
           }
           // Drops the single leading comma, turning ",A,B" into "A,B".
           if(strName.substring(0,1).equals(",")){
               strName = strName.substring(1,strName.length());
           }
        }
        if(mPhone.getText().toString().equals("")){
            ToastUtil.INSTANCE.toast("请填写入住人联系电话");
            return false;
        }
        if(mInCheck.getText().toString().equals("")){
            ToastUtil.INSTANCE.toast("请选择预计入住时间");
            return false;
        }
        // The format check runs last, after the phone field is known not to be empty.
        if(!CommUtil.isMobileNO(mPhone.getText().toString())) {
            ToastUtil.INSTANCE.toast(getResources().getString(R.string.shoujigeshi));
            return false;
        }

        return true;
    }
    private boolean mSubmitState = true;
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in initView.
        context.unregisterReceiver(mBroadcastReceiver);
    }



}
