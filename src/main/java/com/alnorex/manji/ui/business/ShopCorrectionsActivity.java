/*
 * A shop-correction screen that fills its views from the launching Intent's extras (name, address,
 * category, phone, images, id). It lets the user edit the name and phone, pick a category and a
 * map location through result-returning activities, attach up to five photos and tick a delete
 * flag. On submit it either calls MyGoodsModel.ShopCorrecting at once, or first posts every photo
 * in one upload. setJson then parses the upload reply, isEqual checks each item's status, and the
 * correction is sent with the joined server paths. The shared fields arraylist, valueId, coord,
 * pics and isDel carry the user's choices from the listeners and onActivityResult to the submit
 * calls.
 */
package com.alnorex.manji.ui.business;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.GridPhotoAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.FileJson;
import com.alnorex.manji.entity.Updata;
import com.alnorex.manji.entity.UpdataJson;
import com.alnorex.manji.imagepicker.ImagePicker;
import com.alnorex.manji.imagepicker.bean.ImageItem;
import com.alnorex.manji.imagepicker.loader.GlideImageLoader;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.protocol.BasicsProtocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.ImagePickerUtils;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.MapSelectAddressActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShopCorrectionsActivity extends BaseActivity{

    /**
     * Obtained in initView and handed to both GridPhotoAdapter and
     * ImagePickerUtils.ChooseMultiMode, so the grid and the picker use the same picker object.
     */
    private ImagePicker imagePicker;

    private CheckBox cbSelect;
    private ImageView shopImg;
    private GridView grid;
    private Button submit;
    private ImageView back;
    private TextView title, shopName,shopAddress,shopClass,shopMobile;
    private RelativeLayout choosetype, chooseaddress,rlDelect;
    private GridPhotoAdapter adapter2;
    /**
     * Local file paths of chosen photos. Only onActivityResult appends to it, the grid adapter
     * displays it, and submit uploads one FileJson per entry.
     */
    private List<String> arraylist;
    private TextView editAddress; // 地址
    private TextView editType; // 分类
    private EditText editname,editPhone;
    private AlertDialog dialog;
    private MyGoodsModel model;
    /**
     * valueId starts from the ScopeValue extra and is replaced when a category is picked. coord
     * stays "" until the map picker returns one. pics is rebuilt before each ShopCorrecting call.
     */
    private String pics="",valueId="",snedPhone="",sendclass="",mapAddress="",coord="";//地址
    /**
     * Read once in initView and sent unchanged with every correction.
     */
    private long shopId=0;//商家id

    /**
     * Kept in step with cbSelect by both the row click handler and checkedChangeListener, so either path gives
     * the same value.
     */
    private int isDel=0; // 0为非删除，1为删除

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_corrections;
    }

    /**
     * Parses result as JSON. State 1 toasts Message and closes the screen, and any other State is
     * passed with Message to CommUtil.OtherError. A JSONException is only printed, so the screen
     * stays open; the method argument is not used.
     */
    @Override
    public void onBusinessResponse(String result, int method) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int State= jsonObject.getInt("State");

            if (State==1){
                ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                finish();
            }else {
                CommUtil.OtherError(this,jsonObject.getInt("State"),jsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires every view, then copies the Intent extras into both the read-only "current" labels and
     * the editable fields, so edits start from the existing values.
     */
    @Override
    public void initView() {
        model=new MyGoodsModel(this);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        dialog=new SpotsDialog(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("商家纠错");
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        shopImg = (ImageView) findViewById(R.id.iv_AO_img);
        submit = (Button) findViewById(R.id.bt_submit);
        submit.setOnClickListener(this);
        shopName = (TextView) findViewById(R.id.tv_name);
        shopAddress = (TextView) findViewById(R.id.tv_address);
        shopClass = (TextView) findViewById(R.id.tv_class);
        shopMobile = (TextView) findViewById(R.id.tv_mobile);
        Log.e("shopfix","ima"+getIntent().getStringExtra("img")  );
        // When the img extra holds several comma-separated URLs, only the first is loaded, e.g.
        // "a.jpg,b.jpg" shows a.jpg. An empty or missing extra shows the default drawable.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("img") )){
          if (!getIntent().getStringExtra("img").contains(",")){
              GlideUtils.INSTANCE.display(requests,getIntent().getStringExtra("img"),shopImg,R.drawable.ic_default,R.drawable.ic_default);
          }else {
              GlideUtils.INSTANCE.display(requests,getIntent().getStringExtra("img").split(",")[0],shopImg,R.drawable.ic_default,R.drawable.ic_default);
          }

        }else {
            shopImg.setImageResource(R.drawable.ic_default);
        }

        grid = (GridView) findViewById(R.id.gv_photo);
        arraylist = new ArrayList<String>();
        adapter2 = new GridPhotoAdapter(this, arraylist, this, imagePicker);
        grid.setAdapter(adapter2);
        grid.setOnItemClickListener(listener);
        grid.setOnItemLongClickListener(itemLongClickListener);
        choosetype = (RelativeLayout) findViewById(R.id.rl_choose);
        choosetype.setOnClickListener(this);
        editType = (TextView) findViewById(R.id.tv_editclass);
        editname = (EditText) findViewById(R.id.tv_editname);
        // Concatenating with "" makes a missing extra appear as the text "null" instead of
        // throwing.
        editname.setText(""+getIntent().getStringExtra("name"));
        chooseaddress = (RelativeLayout) findViewById(R.id.rl_address);
        chooseaddress.setOnClickListener(this);
        editAddress = (TextView) findViewById(R.id.tv_editaddress);
        editPhone= (EditText) findViewById(R.id.tv_editphone);
        rlDelect= (RelativeLayout) findViewById(R.id.rl_check);
        rlDelect.setOnClickListener(this);
        cbSelect= (CheckBox) findViewById(R.id.cb_select);
        // Cleared before the listener is attached, so no callback fires here and isDel keeps its
        // initial 0.
        cbSelect.setChecked(false);
        cbSelect.setOnCheckedChangeListener(checkedChangeListener);
        valueId=getIntent().getStringExtra("ScopeValue");
        // Tries the id as a long and falls back to an int extra of the same key, so callers may
        // store either type. With neither present, shopId is 0.
        shopId=getIntent().getLongExtra("id",getIntent().getIntExtra("id",0)) ;
        snedPhone=getIntent().getStringExtra("phone");
        sendclass=getIntent().getStringExtra("scope");
        shopClass.setText(sendclass);
        editType.setText(""+sendclass);
        shopMobile.setText(""+snedPhone);
        editPhone.setText(""+snedPhone);
        editAddress.setText(""+ getIntent().getStringExtra("address"));
        shopName.setText(""+ getIntent().getStringExtra("name"));
        shopAddress.setText(""+ getIntent().getStringExtra("address"));
    }

    /**
     * Click dispatcher for the back icon, submit button, category row, address row and delete row,
     * chosen by view id.
     */
    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_submit) {
            // With no photos, the correction is sent at once with pics reset to "". Otherwise the
            // photos are uploaded first, and the correction is sent from setJson once every upload
            // reports status 1 (success).
            if (arraylist == null || (arraylist != null && arraylist.size() == 0)) {
                //提交
                pics="";

                Log.e("shopfix", "isDel"+isDel);
                // All values are read from the fields at tap time, so edits made after choosing a
                // category or address are included.
                model.ShopCorrecting(10,this,shopId,editname.getText().toString(),valueId,editAddress.getText().toString(),
                        editPhone.getText().toString(),pics,coord,isDel,dialog);

            }else {
                // Shown before the photos are encoded. Each upload callback except onFinished
                // dismisses it.
                dialog.show();
                List<FileJson> da=new ArrayList<>();
                for (int i = 0; i <arraylist.size(); i++) {
                    Log.e("shopfix","图片地址"+arraylist.get(i) );
                    FileJson f=new FileJson();
                    // A fresh timestamp is taken per photo and passed with the path to
                    // CommUtil.baocu. That result goes through GetImageStr into the Base64 field,
                    // while FileName keeps the local path.
                    long time= System.currentTimeMillis();
                    f.setBase64Str( CommUtil.GetImageStr(CommUtil.baocu(this, arraylist.get(i), time)));
                    f.setFileName(arraylist.get(i) );
                    da.add(f);
                }
                Gson gson=new Gson();
                // All photos travel in one request as a single JSON array.
                UploadFiles(gson.toJson(da));
            }
        } else if (id == R.id.rl_choose) {
            //选择分类
            Intent i=new Intent(this,ShopClassActivity.class);
            // Passes the current selection to ShopClassActivity. Its answer returns with request
            // code 1 and replaces valueId and the category text.
            i.putExtra("valueId",valueId);
            i.putExtra("sendclass",sendclass);
            animStartForResult(i,1);
        } else if (id == R.id.rl_address) {
            // With the location permission already granted, the map picker opens directly.
            // Otherwise the request uses code 100, which routes the outcome to getLocationYes or
            // getLocationNo. That code belongs to the permission channel, so it does not clash
            // with the picker's activity request code 100.
            if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Intent intent = new Intent(ShopCorrectionsActivity.this, MapSelectAddressActivity.class);
                animStartForResult(intent, 2);
            } else {
                AndPermission.with(ShopCorrectionsActivity.this)
                        .requestCode(100)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .send();
            }
        } else if (id == R.id.rl_check) {
            // Tapping the whole row flips the checkbox, and checkedChangeListener then sets isDel as well.
            if (cbSelect.isChecked()){
                cbSelect.setChecked(false);
                isDel=0;
            }else {
                cbSelect.setChecked(true);
                isDel=1;
            }
        }
    }
    /**
     * 权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to AndPermission, which dispatches to the methods annotated with the matching
        // request code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        Intent intent = new Intent(ShopCorrectionsActivity.this, MapSelectAddressActivity.class);
        animStartForResult(intent, 2);
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The settings dialog appears only for a permanent denial. An ordinary denial leaves the
        // screen as it is.
        if (AndPermission.hasAlwaysDeniedPermission(ShopCorrectionsActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(ShopCorrectionsActivity.this, 1).show();
        }
    }
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only cells below index 5 respond, and the picker opens only for the cell at index
            // arraylist.size(), with room for the remaining slots. Example: with 2 photos, tapping
            // position 2 allows 3 more. With 5 photos no position below 5 equals 5, so the picker
            // no longer opens.
            if (position < 5) {

                int num = 5 - arraylist.size();
                if (position == arraylist.size()) {

                    ImagePickerUtils.ChooseMultiMode(ShopCorrectionsActivity.this, imagePicker, num, 100);

                }
            }


        }
    };
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // A long-press on the cell at index arraylist.size() turns delete mode off, and one on
            // any other cell below 5 turns it on. Returning false leaves the event unconsumed.
            if (position < 5) {
                if (position == arraylist.size()) {
                    adapter2.setIsShowDelete(false);
                } else {// 长按删除图片
                    adapter2.setIsShowDelete(true);
                }
            }
            return false;
        }
    };

    CheckBox.OnCheckedChangeListener checkedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked){
                isDel=1;
            }else {
                isDel=0;
            }

        }
    };
    // 上传图片
    public void UploadFiles(String fileJson) {

        RequestParams params = new RequestParams(BasicsProtocol.getUploadFiles());
        params.addBodyParameter("CurrentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("FileJson",fileJson);
        params.addBodyParameter("IsResponseJson", Integer.toString(1));
        params.addBodyParameter("LoginType", "App_Android");

        try {
            params.addBodyParameter("RoundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate()+ fileJson));

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The dialog is dismissed before setJson, which may start the correction
                    // request.
                    Log.e("shopfix", "结果"+s);
                    dialog.dismiss();
                    setJson(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // HTTP errors show their message. Other failures show a general message.
                    dialog.dismiss();
                    if (throwable instanceof org.xutils.ex.HttpException) { // 网络错误
                        org.xutils.ex.HttpException httpEx = (org.xutils.ex.HttpException) throwable;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        ToastUtil.INSTANCE.toast(httpEx.getMessage());
                    } else {
                        ToastUtil.INSTANCE.toast("图片上传失败，请重新上传！");
                    }

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    dialog.dismiss();
                }

                @Override
                public void onFinished() {

                }
            });

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


    }
    //   处理返回的json
    private void setJson(String dat) {

        // An upload reply whose Code is not 1 shows Desc. With Code 1, a missing or empty Datas
        // list, or any item failing isEqual, stops without submitting.
        Gson gson=new Gson();
        UpdataJson json=gson.fromJson(dat,UpdataJson.class);
        if (json.getCode()==1){

            if (json.getDatas()==null||json.getDatas().size()==0){
                ToastUtil.INSTANCE.toast("部分图片上传失败，请重新上传！");
            }else {
                if (isEqual(json.getDatas())){
                    // pics is reset here, so it holds only the paths from this upload.
                    pics="";
                    // Server paths are joined with ", " in reply order, e.g. paths p1 and p2 give
                    // "p1, p2".
                    for (int i = 0; i < json.getDatas().size(); i++) {
                        if (i>0){
                            pics+=", ";
                        }
                        pics+=json.getDatas().get(i).getPath();
                    }
                    model.ShopCorrecting(10,this,shopId,editname.getText().toString(),valueId,
                            editAddress.getText().toString(),
                            editPhone.getText().toString(),pics,coord,isDel,dialog);
                }

            }

        }else {
            ToastUtil.INSTANCE.toast(json.getDesc());
        }


    }
    // 处理返回的json，在循环中判断每组数据status是否都为1（上传成功）
    public boolean isEqual(List<Updata> list) {

        // Collects every status, then returns false at the first value other than 1 after printing
        // and showing a toast. An empty list yields true, but setJson rejects empty lists before
        // calling this.
        List<Integer>  listid=new ArrayList<>();
        for (Updata goods:list){
            int spid = goods.getStatus();
            listid.add(spid);
        }

        for (Integer spid:listid){
            if(spid!=1)
            {
                System.out.println("有一个不相等，返回false");
                ToastUtil.INSTANCE.toast("部分图片上传失败，请重新上传！");
                return false;
            }

        }
        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode 1004 is tested before requestCode, so any result carrying it takes this
        // branch. Only requestCode 100 with data appends the returned ImageItem paths and
        // refreshes the grid, and anything else shows the no-data toast.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                for (int i = 0; i < images.size(); i++) {
                    ImageItem item = images.get(i);

                    arraylist.add(item.path);

                }
                adapter2.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1) {//选择分类
            if (data != null && resultCode == Activity.RESULT_OK) {
                // The returned id replaces the previous category id, and the returned name
                // replaces the displayed text.
                valueId="";
                valueId= data.getStringExtra("id");
                editType.setText(data.getStringExtra("name"));
            }
        } else if (requestCode == 2) {//选定位置
            if (data != null && resultCode == Activity.RESULT_OK) {
                // Only a returned location updates coord. Cancelling keeps the earlier coordinate
                // and address text.
                coord=data.getStringExtra("coord");
                editAddress.setText(data.getStringExtra("address"));
            }
        }



    }
    //处理返回键
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // In delete mode, the first back press only leaves that mode, and a second press closes
        // the screen. Returning true stops the default back handling from also running.
        if (keycode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (adapter2 != null && adapter2.getIsShowDelete()) {
                adapter2.setIsShowDelete(false);
            }else {

                finish();
            }
            return true;
        }
        // Other keys and key-up events fall through to the default handling.
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void onKeydown() {
        // Closes the screen without any further checks.
        finish();
    }

}
