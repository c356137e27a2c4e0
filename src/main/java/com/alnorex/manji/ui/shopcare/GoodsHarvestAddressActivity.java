/*
 * Shows the user's delivery addresses in a list and lets them pick one, edit one, delete one, add
 * one or set one as default. initView and onResume ask UserInfoModel for the list with request
 * code 10, and onBusinessResponse parses the reply into data and a fresh adapter. Delete replies
 * (code 2) and set-default replies (code 1) trigger another load. The adapter calls back through
 * the OnEdtextListener methods with a row position that indexes data, so those callbacks rely on
 * data matching the list on screen. When the activity is started with type 1, tapping a row
 * returns that address to the caller as the activity result instead of opening the editor.
 */
package com.alnorex.manji.ui.shopcare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.GoodsHarvestAddressAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.UserAddrBookDto;
import com.alnorex.manji.model.UserInfoModel;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.protocol.response.user.EditAddressDto;
import com.kotlin.base.dialog.TipDialog;
import com.kotlin.base.utils.ToastUtil;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsHarvestAddressActivity extends BaseActivity implements
        GoodsHarvestAddressAdapter.OnEdtextListener {

    private TextView right_txt;
    private ImageView back;
    /**
     * 标题
     */
    private TextView title;
    private ListView mListView;
    /**
     * Empty-state panel, shown when the loaded list has no rows and hidden otherwise.
     */
    private LinearLayout No_address;
    private Button addAdress;

    /**
     * 加载dialog
     */
    private AlertDialog dialog;

    /**
     * 存储数据
     */
    private List<UserAddrBookDto> data;
    /**
     * 页数
     */
    public int page = 1;
    /**
     * 默认数量
     */
    public static final int DEFAULT_SIZE = 500;
    private GoodsHarvestAddressAdapter adapter;
    private Context context;

    /**
     * 当前选中的地址信息
     */
    private String name = "";
    private String mobile = "";
    private String area = "";
    private String address = "";
    private String postCode = "";
    private int isDefault = 0;
    /**
     * Id of the row last tapped outside selection mode. With the fields above it, it is
     * overwritten on each such tap and copied into the edit request.
     */
    private int id_2 = 0;


    private UserInfoModel model;

    /**
     * 判断是添加或者是选择
     */
    private long addrId = -1;
    /**
     * Set from the "type" intent extra. Only 1 switches row taps into return-selection mode; any
     * other value, including the default -1, opens the editor.
     */
    private int type = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_harvest_address;
    }


    @Override
    public void onBusinessResponse(String result, int RequestCode) {
        // Dismissed for every request code before branching, including replies whose JSON fails to
        // parse.
        dialog.dismiss();
        switch (RequestCode) {
            case 1:
                JSONObject lDefaultJsonData;
                try {
                    lDefaultJsonData = new JSONObject(result);
                    // A Code of 1 means the set-default update succeeded, and the list is reloaded
                    // so the adapter shows the new default. Other codes are ignored without a
                    // message.
                    if (lDefaultJsonData.getInt("Code") == 1) {
                        getAddress(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // 删除收货地址
                JSONObject lDeleteJsonData;
                try {
                    lDeleteJsonData = new JSONObject(result);
                    int code = lDeleteJsonData.getInt("Code");
                    if (code == 1) {
                        ToastUtil.INSTANCE.toast(lDeleteJsonData.getString("Desc"));
                        try {
                            // On success the list is fetched again with request code 10, but
                            // without showing the loading dialog, unlike getAddress.
                            model.UserAddress(10, this, DEFAULT_SIZE, page);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(lDeleteJsonData.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // A new list is built for each reply. data and the adapter are replaced only after
                // every row parses: any missing key throws JSONException and jumps to the catch,
                // leaving the previous list on screen.
                List<UserAddrBookDto> list = new ArrayList<UserAddrBookDto>();
                JSONObject ldata;
                try {
                    ldata = new JSONObject(result);
                    if (ldata.getInt("Code") == 1) {
                        // 如果请求成功，则解析需要的字段 Data
                        JSONArray array = ldata.getJSONArray("Data");
                        // An empty array shows the empty-state panel but still falls through to
                        // install an empty adapter, which clears the old rows.
                        if (array == null || array.length() == 0) {
                            No_address.setVisibility(View.VISIBLE);
                        } else {
                            No_address.setVisibility(View.GONE);
                            for (int i = 0; i < array.length(); i++) {
                                UserAddrBookDto baen = new UserAddrBookDto();
                                JSONObject object = array.optJSONObject(i);

                                baen.setAcceptName(object.getString("AcceptName"));
                                baen.setAddress(object.getString("Address"));
                                baen.setArea(object.getString("Area"));
                                baen.setId(object.getInt("Id"));
                                baen.setIsDefault(object.getInt("IsDefault"));
                                baen.setMobile(object.getString("Mobile"));
                                baen.setPostCode(object.getString("PostCode"));
                                baen.setIdentityCard(object.getString("IdentityCard"));
                                baen.setIdentityCardCode(object.getString("IdentityCardCode"));
                                baen.setAreaCode(object.getString("AreaCode"));
                                list.add(baen);
                            }
                        }

                        data = list;
                        // addrId comes from the "addrId" extra and is 0 when that extra is absent,
                        // not the field's initial -1.
                        adapter = new GoodsHarvestAddressAdapter(data, context, addrId);
                        mListView.setAdapter(adapter);

                        adapter.setOnEdtextListener(this);
                        /**
                         * 点击事件：选择地址返回或进入编辑
                         */
                        mListView.setOnItemClickListener((parent, view, position, id) -> {
                            // The listener is reinstalled on each successful load. position
                            // indexes data, which is the same list the adapter was built from.
                            if (type == 1) {
                                // 将选择的地址信息返回
                                Intent intent = new Intent();
                                intent.putExtra("distributionId", data.get(position).getId());
                                intent.putExtra("name", data.get(position).getAcceptName());
                                intent.putExtra("phone", data.get(position).getMobile());
                                // Area and street are joined with no separator, so area "A" and
                                // address "B" give "AB".
                                intent.putExtra("address", data.get(position).getArea() + data.get(position).getAddress());
                                intent.putExtra("area", data.get(position).getArea());
                                intent.putExtra("code", data.get(position).getPostCode());
                                intent.putExtra("mobile", data.get(position).getMobile());
                                intent.putExtra("IdentityCard", data.get(position).getIdentityCard());
                                intent.putExtra("IdentityCardCode", data.get(position).getIdentityCardCode());
                                intent.putExtra("areaCode", data.get(position).getAreaCode());
                                // The extras carry the chosen address back to the activity that
                                // started this screen.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // This stores the tapped row in the fields below.
                                UserAddrBookDto adress = data.get(position);
                                name = adress.getAcceptName();
                                address = adress.getAddress();
                                area = adress.getArea();
                                postCode = adress.getPostCode();
                                mobile = adress.getMobile();
                                isDefault = adress.getIsDefault();
                                id_2 = adress.getId();
                                // Builds the edit request the same way onEdtextListener does,
                                // tagged with the same type string, as opposed to the add type
                                // used by the add button.
                                EditAddressDto dto = new EditAddressDto();
                                dto.setId(id_2);
                                dto.setName(name);
                                dto.setAddress(address);
                                dto.setArea(area);
                                dto.setDefault(isDefault);
                                dto.setPostCode(postCode);
                                dto.setMobile(mobile);
                                dto.setType("修改");
                                dto.setIdentityCard(data.get(position).getIdentityCard());
                                dto.setIdentityCardCode(data.get(position).getIdentityCardCode());
                                UserRouteUtils.INSTANCE.editAddressActivity(dto).navigation();
                            }
                        });


                    } else {
                        ToastUtil.INSTANCE.toast(ldata.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * dp转像素
     */
    public int dp2px(int dpVal) {
        // Converts dp to pixels using the screen density, truncating toward zero. At density 2.0,
        // 16 dp gives 32 px; at 1.5, 15 dp gives 22 px (22.5 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                getResources().getDisplayMetrics());
    }

    @Override
    public void initView() {
        // The loading dialog must exist before getAddress runs at the end of initView, because
        // getAddress shows it.
        dialog = new SpotsDialog(this);
        context = this;
        model = new UserInfoModel(context);
        // 地址返回类型
        type = getIntent().getIntExtra("type", -1);
        // 所选地址的id
        addrId = getIntent().getLongExtra("addrId", 0);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("收货地址");
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        right_txt = (TextView) findViewById(R.id.right_txt);
        right_txt.setText("编辑");
        right_txt.setOnClickListener(this);
        right_txt.setVisibility(View.VISIBLE);
        mListView = (ListView) findViewById(R.id.xl_list);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);// 支持listview多选
        No_address = (LinearLayout) findViewById(R.id.No_address);
        addAdress = (Button) findViewById(R.id.addAdress);
        addAdress.setOnClickListener(this);
        // Loads the list using the page field, which starts at 1.
        getAddress(page);


    }


    @Override
    public void AddListener(View v) {
        // Back finishes the screen. The edit button opens the address screen for a result with
        // request code 1001, which onActivityResult handles. The add button opens the editor with
        // the add type and no result request, so the new address appears because onResume reloads
        // the list.
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.right_txt) {
            // 跳转编辑页面
            UserRouteUtils.INSTANCE.receivingAddressActivity(1).navigation(this, 1001);
        } else if (viewId == R.id.addAdress) {
            EditAddressDto dto = new EditAddressDto();
            dto.setType("添加");
            UserRouteUtils.INSTANCE.editAddressActivity(dto).navigation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so edits and additions made in other screens
        // appear.
        getAddress(page);
    }


    /**
     * 获取用户收货地址
     *
     * @param refreshTyle 请求的页数
     */
    private void getAddress(int refreshTyle) {
        try {
            dialog.show();
            // Request code 10 routes the reply to the list-parsing branch of onBusinessResponse.
            // DEFAULT_SIZE asks for up to 500 rows in a single page.
            model.UserAddress(10, this, DEFAULT_SIZE, refreshTyle);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onKeydown() {
        // flag is set once the 1001 screen returns result code 0, and it is never cleared. After
        // that, this screen reports RESULT_CANCELED; otherwise it reports RESULT_OK.
        if (flag) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK);
        }
        animFinish();
    }

    @Override
    public void onEdtextListener(int position) {
        EditAddressDto dto = new EditAddressDto();
        // position indexes data, so this assumes the adapter shows the same list that data holds.
        dto.setId(data.get(position).getId());
        dto.setName(data.get(position).getAcceptName());
        dto.setAddress(data.get(position).getAddress());
        dto.setArea(data.get(position).getArea());
        dto.setDefault(data.get(position).getIsDefault());
        dto.setPostCode(data.get(position).getPostCode());
        dto.setMobile(data.get(position).getMobile());
        dto.setType("修改");
        dto.setIdentityCard(data.get(position).getIdentityCard());
        dto.setIdentityCardCode(data.get(position).getIdentityCardCode());
        UserRouteUtils.INSTANCE.editAddressActivity(dto).navigation();
    }

    @Override
    public void onDeletelistener(int position) {
        // The row is read when the delete button is tapped and captured by the confirm lambda, so
        // the id sent is fixed even if the list reloads while the prompt is open.
        UserAddrBookDto address = (UserAddrBookDto) adapter
                .getItem(position);
        // 删除地址
        new TipDialog(this).setTitle("", 0)
                .setMessage("确认删除此收货地址？")
                .setButton1("取消", 0, (dialogInterface, which) -> dialogInterface.dismiss())
                .setButton3("确认", 0, (dialogInterface, which) -> {
                    dialog.show();
                    // Request code 2 sends the reply to the delete branch, which reloads the list
                    // on success. The cancel button only closes the prompt.
                    model.deleteArea(2, this, address.getId());
                    dialogInterface.dismiss();
                }).show();
    }

    @Override
    public void onIsDefaultlistener(int position) {
        // 设为默认地址
        try {
            dialog.show();
            // Resends the row's own fields with isDefault 1 and request code 1. The loading dialog
            // is passed along as well, and onBusinessResponse also dismisses it.
            model.UserAddressEdit(1, this, data.get(position).getAcceptName(),
                    data.get(position).getMobile(), data.get(position).getArea(),
                    data.get(position).getAddress(), data.get(position).getPostCode(), 1,
                    data.get(position).getId(), dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Records whether the edit screen opened with code 1001 came back with result code 0.
     */
    boolean flag = false;

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        if (arg0 == 1001) {
            // page is reset to 1 before reloading, so the fetch starts from the first page.
            page = 1;
            getAddress(page);
            // 0 is the value of RESULT_CANCELED.
            if (arg1 == 0) {
                flag = true;
            }
        }
    }
}
