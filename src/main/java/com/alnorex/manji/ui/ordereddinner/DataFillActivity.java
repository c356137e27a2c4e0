/*
 * Collects the details for a dinner reservation and hands them to the confirmation screen.
 * initView reads the shop id, type and name from the launching intent and proposes an arrival time
 * from the current clock. It then asks ShopFoodModel for the payment list and the cart, whose
 * replies come back through onBusinessResponse tagged 1 and 10. The user can replace the time
 * through a date dialog chained to a time dialog, pick another payment type from a dialog list,
 * and fill the invoice text from InvoiceInfoActivity's result. AddListener routes every click, and
 * the next button checks the fields before sending everything, with the cart, to
 * SureOrderDinnerInfoActivity.
 */
package com.alnorex.manji.ui.ordereddinner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alnorex.manji.InvoiceInfoActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.MenuListAdapter;
import com.alnorex.manji.adapter.PayTypeAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.PayType;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.InScrollListView;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFillActivity extends BaseActivity {

    //当前小时 > 0  小时<11  取 12点
    //当前小时 >= 11 && 小时 <14 取 当前时间加30分钟 ， 比如 12：58 ， 就 +30 ，到小时加1
    //当前小时 >= 14 && 小时<17 取 18:00
    //当前小时 >= 17 && 小时<24 取 当前时间加30分钟
    // 如果 <10 就再 0一个起始，
    private List<OrderGoodsList> data;
    private ListView payList;
    private PayTypeAdapter payadapter;
    /**
     * Payment types from reply 1; entry 0 becomes the default, and the row click listener indexes
     * into this list by position.
     */
    private List<PayType> payData;
    private String shopName;
    private TextView title,Bname,sumprice,intime,fapiao,paytype;
    private ImageView back;
    private EditText people,name,phone,liuyan;
    private RelativeLayout rfapiao,rtime,rpaytype;
    private Context context;
    private MenuListAdapter adapter;
    private InScrollListView list;
    private Button next;
    /**
     * Total item quantity, added up in initCaidan and sent on as "sumnum".
     */
    private int sum2=0;
    /**
     * Total price (price times quantity per row), added up in initCaidan and sent on as
     * "sumprice".
     */
    private double sum=0;
    /**
     * shopId and type fall back to -1 when the intent lacks them; paymentId stays 0 until a
     * payment list is parsed.
     */
    private int shopId=-1,type=-1, paymentId = 0;
    private ShopFoodModel model;
    private AlertDialog typeDialog;

    /**
     * Clock snapshot taken in initView; month is stored 1-based (Calendar.MONTH plus one), which
     * nextDayTime undoes before calling Calendar.set.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private String hourStr;
    private String minStr;

    /**
     * Empty until a payment list arrives or a row is chosen; the next button rejects an empty
     * value.
     */
    private String payStr = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_fill;
    }

    @Override
    public void onBusinessResponse(String response, int Method) {
        // Method is the request code passed to the model calls at the end of initView: 1 for
        // payment types, 10 for the cart.
        switch (Method){
            case 1:
                try {
                    JSONObject j=new JSONObject(response);
                    int State=j.getInt("State");
                    if (State==1){
                        JSONArray array=j.getJSONArray("Datas");
                        // On an empty list payData stays null, so a later click on the payment row
                        // only shows a toast.
                        if (array==null||array.length()==0){
                            ToastUtil.INSTANCE.toast("暂无支付方式!");
                        }else{
                            payData = new ArrayList<PayType>();
                            for (int i=0;i<array.length();i++){
                                JSONObject obj=array.getJSONObject(i);
                                PayType p=new PayType();
                                p.setID(obj.getInt("ID"));
                                p.setImgUrl(obj.getString("ImgUrl"));
                                p.setSelect(false);
                                p.setTitle(obj.getString("Title"));
                                p.setSortId(obj.getString("SortId"));
                                payData.add(p);
                            }
                            // The first entry is shown and used as the default, though none of the
                            // entries is marked selected for the dialog adapter.
                            paytype.setText(payData.get(0).getTitle());
                            paymentId = payData.get(0).getID();
                            payStr = payData.get(0).getTitle();
                        }
                    }else{
                        ToastUtil.INSTANCE.toast(j.getString("Message"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; the screen keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
                break;
            case 10:
                initCaidan(response);
                break;
        }
    }

    @Override
    public void initView() {
        this.context=this;
        model=new ShopFoodModel(this.context);
        shopId=getIntent().getIntExtra("shopId",-1);
        type=getIntent().getIntExtra("type",-1);

        title= (TextView) findViewById(R.id.tv_title);
        title.setText("资料填写");
        back= (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        Bname= (TextView) findViewById(R.id.tv_shopName);
        shopName=getIntent().getStringExtra("shopName");
        Bname.setText(""+shopName);
        sumprice= (TextView) findViewById(R.id.tv_sumPrice);
        people= (EditText) findViewById(R.id.et_people);
        name= (EditText) findViewById(R.id.et_name);
        phone= (EditText) findViewById(R.id.et_phone);
        liuyan= (EditText) findViewById(R.id.et_liuyan);
        rfapiao= (RelativeLayout) findViewById(R.id.rl_fapiao);
        rfapiao.setOnClickListener(this);
        rtime= (RelativeLayout) findViewById(R.id.rl_time);
        rtime.setOnClickListener(this);
        fapiao= (TextView) findViewById(R.id.tv_fapiao);
        intime= (TextView) findViewById(R.id.tv_intime);

        //时间选定
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH)+1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        if(hour<10){
            hourStr = "0"+hour;
        }else{
            hourStr = Integer.toString(hour);
        }
        if(minute<10){
            minStr = "0"+minute;
        }else{
            minStr = Integer.toString(minute);
        }

        // The proposed time is "year/month/day", unpadded, then an ideographic space and the time.
        // The picked time from the dialogs uses the same separator.
        if(CommUtil.is24(context)){
            if(hour>0 && hour<11){
                timeStr = year+"/"+month+"/"+day+"　12:00:00";
            }else if(hour>=11 && hour<14){
                // Example: at 11:20 this gives 11:50. At 12:58, 88 minutes is 60 or more, so the
                // hour becomes 13 and the minute 28. At 11:35 the minute becomes 5 and gets a
                // leading zero, giving 12:05.
                if(minute+30 < 60){
                    timeStr = year+"/"+month+"/"+day+"　"+hourStr+":"+(this.minute+30)+":00";
                }else{
                    if(this.minute+30-60<10){
                        timeStr = year+"/"+month+"/"+day+"　"+(this.hour+1)+":0"+(minute+30-60)+":00";
                    }else{
                        timeStr = year+"/"+month+"/"+day+"　"+(this.hour+1)+":"+(minute+30-60)+":00";
                    }
                }
            }else if(hour>=14 && hour<17){
                timeStr = year+"/"+month+"/"+day+"　18:00:00";
            }else if(hour>=17 && hour<24){
                // Example: 18:10 gives 18:40. From 17:30 to 22:59 the hour is raised by one, the
                // same way as in the lunch branch.
                if(minute+30 < 60){
                    timeStr = year+"/"+month+"/"+day+"　"+(this.hour)+":"+(minute+30)+":00";
                }else{
                    // Only 23:30 to 23:59 reach this branch, and there the date itself has to
                    // change.
                    if(this.hour==23){
                        timeStr = nextDayTime();
                    }else if(this.minute+30-60<10){
                        // At 23:40 the branch above gives 00:10 on the next date instead of hour
                        // 24 on the same date.
                        timeStr = year+"/"+month+"/"+day+"　"+(this.hour+1)+":0"+(minute+30-60)+":00";
                    }else{
                        timeStr = year+"/"+month+"/"+day+"　"+(this.hour+1)+":"+(minute+30-60)+":00";
                    }
                }
            }
        }else{
            if(hour>0 && hour<11){
                timeStr = year+"/"+month+"/"+day+"　12:00:00";
            }else if(hour>=11 && hour<14){
                if(minute+30 < 60){
                    timeStr = year+"/"+month+"/"+day+"　"+hourStr+":"+(this.minute+30)+":00";
                }else{
                    if(this.minute+30-60<10){
                        timeStr = year+"/"+month+"/"+day+"　"+(this.hour+1)+":0"+(minute+30-60)+":00";
                    }else{
                        timeStr = year+"/"+month+"/"+day+"　"+(this.hour+1)+":"+(minute+30-60)+":00";
                    }
                }
            }else if(hour>=14 && hour<17){
                timeStr = year+"/"+month+"/"+day+"　18:00:00";
            }else if(hour>=17 && hour<24){
                if(minute+30 < 60){
                    timeStr = year+"/"+month+"/"+day+"　"+(this.hour)+":"+(minute+30)+":00";
                }else{
                    if(this.hour==23){
                        timeStr = nextDayTime();
                    }else if(this.minute+30-60<10){
                        timeStr = year+"/"+month+"/"+day+"　"+(this.hour+1)+":0"+(minute+30-60)+":00";
                    }else{
                        timeStr = year+"/"+month+"/"+day+"　"+(this.hour+1)+":"+(minute+30-60)+":00";
                    }
                }
            }
        }
        // The proposed time is shown at once, so the next button's empty check passes without the
        // user opening the dialogs.
        intime.setText(timeStr);

        rpaytype= (RelativeLayout) findViewById(R.id.rl_payType);
        rpaytype.setOnClickListener(this);
        paytype= (TextView) findViewById(R.id.tv_payType);

        next= (Button) findViewById(R.id.bt_next);
        next.setOnClickListener(this);
        list= (InScrollListView) findViewById(R.id.lv_list);
        // Both requests run without waiting on each other, and their replies may arrive in either
        // order. Each reply fills only its own fields.
        model.PaymentList(1,this,shopId,1);

        model.FoodCartList(10,this,type,shopId);
    }

    private String nextDayTime(){
        Calendar n = Calendar.getInstance();
        n.set(year, month-1, day, hour, minute, 0);
        n.add(Calendar.MINUTE, 30);
        int m = n.get(Calendar.MINUTE);
        return n.get(Calendar.YEAR)+"/"+(n.get(Calendar.MONTH)+1)+"/"+n.get(Calendar.DAY_OF_MONTH)+"　00:"+(m<10?"0":"")+m+":00";
    }

    /**
     * Parses the cart reply into data and adds every row's quantity to sum2 and its price times
     * quantity to sum. Example: rows of 2 × 12.5 and 1 × 8 give sum2 = 3 and sum = 33.0, shown as
     * "33.00".
     */
    private void initCaidan(String da){
        data=new ArrayList<OrderGoodsList>();
        try {
            JSONObject j=new JSONObject(da);
            if (j.getInt("State")==1){
                JSONArray array=j.getJSONArray("Datas");
                if (array==null||array.length()==0){
                    ToastUtil.INSTANCE.toast("亲，你还没选购商品哦!");
                }else{
                    for (int i=0;i<array.length();i++){
                        JSONObject obj=array.getJSONObject(i);
                        OrderGoodsList bean=new OrderGoodsList();
                        bean.setOrderGoodsId(obj.getInt("ArticleID"));
                        bean.setGoodsTitle(obj.getString("Title"));
                        bean.setQuantity(obj.getInt("Quantity"));
                        bean.setRealPrice(obj.getDouble("SellPrice"));
                        sum2+=obj.getInt("Quantity");
                        sum=sum+obj.getDouble("SellPrice")*(obj.getInt("Quantity"));
                        data.add(bean);
                    }
                    String sumText = String.format("%.2f", sum);
                    sumprice.setText(""+sumText);
                    adapter=new MenuListAdapter(data,context);
                    // The adapter is attached only when the cart has rows; an empty cart leaves
                    // the list without an adapter.
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }else{
                ToastUtil.INSTANCE.toast(j.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Date part written by the date dialog's positive button; timeSetListener then appends the
     * time and shows the result.
     */
    String time;
    /**
     * Opens a date dialog set to today with no date-set listener, so only the "完成" button reads
     * the picker. The button then chains into a 24-hour time dialog.
     */
    private void setBirthday() {
        Calendar cal = Calendar.getInstance();
        final DatePickerDialog mDialog = new DatePickerDialog(this, null, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = mDialog.getDatePicker();
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                // Re-arms the listener so that the next time callback appends to this newly chosen
                // date.
                isFrisrtTime = true;
                time = year + "/" + (month + 1) + "/" + day;
                // The time dialog starts at dateAndTime's hour and minute: the creation time at
                // first, later the last time picked.
                new TimePickerDialog(DataFillActivity.this,timeSetListener,dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime
                        .get(Calendar.MINUTE), true).show();
            }

        });

        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("BUTTON_NEGATIVE~~");

            }
        });
        mDialog.show();
    }

    private String timeStr = "";
    /**
     * Holds the last picked hour and minute and formats them; its other fields are never set from
     * the pickers.
     */
    Calendar dateAndTime=Calendar.getInstance(Locale.CHINA);
    SimpleDateFormat fmtTime=new SimpleDateFormat("HH:mm:ss");
    boolean isFrisrtTime =true;
    TimePickerDialog.OnTimeSetListener timeSetListener=new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            dateAndTime.set(Calendar.HOUR_OF_DAY,hourOfDay);
            dateAndTime.set(Calendar.MINUTE,minute);
            // Only the first callback after a date is confirmed appends a time. Further callbacks
            // update dateAndTime but leave the text alone, so the time is not appended twice.
            if (isFrisrtTime) {
                time = time + "　" + fmtTime.format(dateAndTime.getTime())+"";
                intime.setText(time);
                isFrisrtTime = false;
            }
        }
    };


    /**
     * Builds the payment dialog from payData, which must already be non-empty. AddListener opens
     * it only when there are at least two entries.
     */
    private void slectePayType() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_paytype, null);
        payList= (ListView) view.findViewById(R.id.lv_paytype);
        payList.setOnItemClickListener(listener);
        payadapter=new PayTypeAdapter(payData,context);
        payList.setAdapter(payadapter);
        payadapter.notifyDataSetChanged();
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // On each open the list view and adapter are rebuilt and attached to a new inflated view,
        // so a new dialog is created whenever none is showing. The item listener reads payData by
        // position.
        if (typeDialog==null || !typeDialog.isShowing()){
            typeDialog = builder.create();
        }
        if (!typeDialog.isShowing()){
            typeDialog.show();
        }
    }
    AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Records the chosen type's id and title, marks just that row selected, refreshes the
            // list and closes the dialog.
            paymentId = payData.get(position).getID();
            payStr = payData.get(position).getTitle();
            paytype.setText(payData.get(position).getTitle());
            for (int i=0;i<payData.size();i++){
                if (i==position){
                    payData.get(i).setSelect(true);
                }else{
                    payData.get(i).setSelect(false);
                }
            }
            payadapter.notifyDataSetChanged();
            typeDialog.dismiss();
        }
    };

    @Override
    public void AddListener(View v) {
        // Single click handler for the back icon, the next button, and the invoice, time and
        // payment rows.
        int id=v.getId();
        if (id==R.id.iv_back){
            animFinish();
        }else if (id==R.id.bt_next){
            if (data==null||data.size()==0){
                ToastUtil.INSTANCE.toast("暂未点菜!");
            }else{
                // Checks run in order: time, number of people, contact name and phone, then
                // payment type. Only the first failure is reported.
                if (TextUtils.isEmpty(intime.getText().toString())){
                    ToastUtil.INSTANCE.toast("请选择到店时间!");
                }else if (TextUtils.isEmpty(people.getText().toString())){
                    ToastUtil.INSTANCE.toast("请输入预定人数!");
                }else if (TextUtils.isEmpty(name.getText().toString())){
                    ToastUtil.INSTANCE.toast("请输入联系人!");
                }else if (TextUtils.isEmpty(phone.getText().toString())){
                    ToastUtil.INSTANCE.toast("请输入联系电话!");
                }else if(TextUtils.isEmpty(payStr)){
                    ToastUtil.INSTANCE.toast("请选择支付方式!");
                }else{
                    // The message and invoice text are sent even when empty. The cart list is
                    // wrapped in OrderGoodsListSerializable so it can travel as one extra.
                    Intent i=new Intent(this.context,SureOrderDinnerInfoActivity.class);
                    i.putExtra("shopname",shopName);
                    i.putExtra("intime",intime.getText().toString());
                    i.putExtra("peoplenum",people.getText().toString());
                    i.putExtra("sumnum",sum2);
                    i.putExtra("sumprice",sum);
                    i.putExtra("name",name.getText().toString());
                    i.putExtra("phone",phone.getText().toString());
                    i.putExtra("liuyan",liuyan.getText().toString());
                    i.putExtra("fapiao",fapiao.getText().toString());
                    i.putExtra("shopid",shopId);
                    i.putExtra("paymentId",paymentId);
                    i.putExtra("payStr",payStr);
                    OrderGoodsListSerializable mOrderGoodsListSerializable=new OrderGoodsListSerializable();
                    mOrderGoodsListSerializable.setDatalist(data);
                    i.putExtra("data",mOrderGoodsListSerializable);
                    startActivity(i);
                }
            }
        }else if (id==R.id.rl_fapiao){
            Intent i=new Intent(this.context, InvoiceInfoActivity.class);
            startActivityForResult(i,1);
        }else if (id==R.id.rl_time){
            setBirthday();
        }else if (id==R.id.rl_payType){
            if (payData==null||payData.size()==0){
                ToastUtil.INSTANCE.toast("暂无支付方式!");
            }else{
                // A single payment type is already chosen when the list loads, so the dialog opens
                // only when there is a real choice.
                if (payData.size()>1){
                    slectePayType();
                }else{
                    ToastUtil.INSTANCE.toast("暂无更多支付方式!");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the InvoiceInfoActivity launch; only an OK result replaces the
        // invoice text, using its "fapiao" extra.
        if (requestCode==1){
            if (resultCode==Activity.RESULT_OK){
                fapiao.setText(data.getStringExtra("fapiao"));
            }
        }
    }

    @Override
    public void onKeydown() {
        animFinish();
    }
}
