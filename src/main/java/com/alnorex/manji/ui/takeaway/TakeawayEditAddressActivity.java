/*
 * Add-or-edit form for a takeaway delivery address. The launching Intent gives a "Type" string,
 * where "修改" means edit and other values mean add, plus the existing name, mobile, address, door
 * number, sex and id. Address text and coord come back from MapSelectAddressActivity, which is
 * opened directly if fine location is already granted or after the AndPermission request succeeds.
 * Saving validates the fields and calls ShopFoodModel.UserDistributionAddressEdit, whose reply
 * reaches onBusinessResponse.
 */
package com.alnorex.manji.ui.takeaway;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.MapSelectAddressActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeawayEditAddressActivity extends BaseActivity {
    private EditText acceptName, mobile, doorcode;//收货人,手机号,门牌号
    private TextView title, rightTxt, address;//地址
    private RadioGroup group;
    private RadioButton man, woman;
    private ImageView back;
    private RelativeLayout rAddress;
    private String strName, strMobile, strAddress, strDoorcode;
    private ShopFoodModel model;
    private Context context;
    private String coord = "";
    /**
     * Stays 0 when the Intent has no "id" extra, and is sent with every save.
     */
    private int addressId = 0;

    /**
     * initView replaces this default with the "sex" extra, so it is null when that extra is
     * missing until a radio button is checked.
     */
    private String sex = "男";
    private String type = "添加";

    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Keeps sex in step with whichever button the user checks.
            if (checkedId == R.id.rb_man) { //男

                man.setChecked(true);
                sex = "男";

            } else if (checkedId == R.id.rb_woman) {//女

                woman.setChecked(true);
                sex = "女";

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_takeaway_edit_address;
    }

    @Override
    public void onBusinessResponse(String object, int id) {
        JSONObject json;
        try {
            json = new JSONObject(object);
            int status = json.getInt("State");
            // State 1 closes the form; any other State shows the server Message and keeps the form
            // open. Malformed JSON shows a save-failed toast instead.
            if (status == 1) {
                finish();
            } else {
                ToastUtil.INSTANCE.toast(json.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.INSTANCE.toast("保存失败!");
        }

    }

    @Override
    public void initView() {
        context = this;
        model = new ShopFoodModel(context);
        title = (TextView) findViewById(R.id.tv_title);


        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightTxt.setText("保存");
        rightTxt.setVisibility(View.VISIBLE);
        // The save text, back icon and address row are all registered with this activity as click
        // listener; AddListener branches on their view ids.
        rightTxt.setOnClickListener(this);

        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);

        strName = getIntent().getStringExtra("name");
        strAddress = getIntent().getStringExtra("address");
        strMobile = getIntent().getStringExtra("mobile");
        type = getIntent().getStringExtra("Type");
        strDoorcode = getIntent().getStringExtra("doorcode");
        sex = getIntent().getStringExtra("sex");
        addressId = getIntent().getIntExtra("id", 0);

        group = (RadioGroup) findViewById(R.id.rl_group);//选择性别
        group.setOnCheckedChangeListener(listener);
        man = (RadioButton) findViewById(R.id.rb_man);//男
        woman = (RadioButton) findViewById(R.id.rb_woman);//女

        // Only "男" checks the man button; any other non-empty value checks woman and normalises
        // sex to "女". A null or empty value leaves both buttons unchecked.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("男")) {

                man.setChecked(true);
                sex = "男";
            } else {
                woman.setChecked(true);
                sex = "女";
            }
        }

        acceptName = (EditText) findViewById(R.id.et_acceptname);//收货人
        mobile = (EditText) findViewById(R.id.et_mobile);//手机号码
        address = (TextView) findViewById(R.id.et_address);//地址
        doorcode = (EditText) findViewById(R.id.et_doorcode);//门牌号
        rAddress = (RelativeLayout) findViewById(R.id.rl_address);
        rAddress.setOnClickListener(this);
        if (type.equals("修改")) {
            title.setText("修改地址");
            acceptName.setText(strName);
            address.setText(strAddress);
            mobile.setText(strMobile);
            doorcode.setText(strDoorcode);
            // coord is prefilled only in edit mode; in add mode it stays "" until an address is
            // picked on the map.
            coord = getIntent().getStringExtra("coord");
        } else {
            title.setText("添加地址");
        }

    }

    @Override
    public void AddListener(View v) {
        int viewId = v.getId();
        if (viewId == R.id.right_txt) { //保存

            // Checks run in a fixed order and stop at the first failure: receiver name, non-empty
            // mobile, CommUtil.isMobileNO, then address. The door number may be empty.
            if (!TextUtils.isEmpty(acceptName.getText().toString())) {
                if (!TextUtils.isEmpty(mobile.getText().toString())) {
                    if (CommUtil.isMobileNO(mobile.getText().toString())) {

                        if (!TextUtils.isEmpty(address.getText().toString())) {

                            // The same call serves add and edit; the reply for request code 10
                            // comes back to onBusinessResponse.
                            model.UserDistributionAddressEdit(10, this, acceptName.getText().toString(), sex, mobile.getText().toString(), address.getText().toString(), doorcode.getText().toString(), coord, addressId);
                        } else {
                            ToastUtil.INSTANCE.toast("地址不能为空!");
                        }

                    } else {
                        ToastUtil.INSTANCE.toast("手机号格式不正确!");
                    }
                } else {
                    ToastUtil.INSTANCE.toast("手机 号不不能为空!");
                }
            } else {
                ToastUtil.INSTANCE.toast("收货人不能为空!");
            }
        } else if (viewId == R.id.iv_back) {//返回
            finish();
        } else if (viewId == R.id.rl_address) {//收货地址

            if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Intent i = new Intent(context, MapSelectAddressActivity.class);
                startActivityForResult(i, 1001);
            } else {
                // Request code 100 ties the outcome to the @PermissionYes(100) and
                // @PermissionNo(100) methods below.
                AndPermission.with(this).requestCode(100).permission(Manifest.permission.ACCESS_FINE_LOCATION).send();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets AndPermission dispatch it to those annotated methods.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {

        Intent i = new Intent(context, MapSelectAddressActivity.class);
        startActivityForResult(i, 1001);

    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The settings dialog appears only for a permanent denial; a one-time denial does nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches both launches of MapSelectAddressActivity; a cancelled pick leaves address
        // and coord unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            address.setText(data.getStringExtra("address"));
            coord = data.getStringExtra("coord");
        }

    }

    @Override
    public void onKeydown() {
        finish();
    }
}
