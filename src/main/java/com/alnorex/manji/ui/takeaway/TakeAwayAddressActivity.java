/*
 * Lists the user's delivery addresses for one shop, lets a deliverable address be picked and
 * handed back to the calling screen, and offers a management mode for deleting several addresses
 * at once. initView wires the views and calls initData, which requests the list under code 10;
 * onBusinessResponse rebuilds the adapter from that reply, and after a delete under code 1
 * succeeds it fetches the list again. The count field holds shared state: its parity is the
 * management mode, read by both the toggle and the response handler so that freshly fetched rows
 * match the current mode. Selection set through onAdapterOnclick is read when the delete button
 * builds its id list.
 */
package com.alnorex.manji.ui.takeaway;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.TakeAwayAddressAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.entity.TakeawayAddressData;
import com.alnorex.manji.entity.TakeawayAddressJson;
import com.alnorex.manji.model.ShopFoodModel;
import com.kotlin.base.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayAddressActivity extends BaseActivity implements TakeAwayAddressAdapter.OnCheckbobStateChangeListener {

    private TextView title;
    private ImageView back;
    private ListView list;
    private Context context;
    private ShopFoodModel model;
    /**
     * Every request passes pageIndex 1 and pageSize 500, so only the first page is ever fetched.
     */
    public int pageIndex = 1;
    public int pageSize = 500;
    private Button addAdress;
    private Button deleteAdress;
    private String name = "";
    private String mobile = "";
    private String area = "";
    private String address = "";
    private String postCode = "";
    private int isDefault = 0;
    private int id = 0;
    private List<TakeawayAddressData> data;
    private TakeAwayAddressAdapter adapter;
    private boolean flag;
    private TextView rightTxt;
    private int type = -1;
    /**
     * Number of clicks on the manage label; odd means management mode is on.
     */
    private int count = 0;
    /**
     * Rebuilt from scratch on each delete click and sent as the delete argument.
     */
    private String ids = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_away_address;
    }

    @Override
    public void onBusinessResponse(String result, int requestWhat) {
        // The codes match those passed to the model: 1 for a delete from AddListener, 10 for the
        // list fetch in initData; any other code is ignored.
        switch (requestWhat) {
            case 1:
                try {
                    JSONObject object = new JSONObject(result);
                    // Code 1 means the delete succeeded, so the list is fetched again to drop the
                    // removed rows.
                    if (object.getInt("Code") == 1) {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                        initData();
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged; the list on screen stays as
                    // it was.
                    e.printStackTrace();
                }
                break;
            case 10:
                Gson gson = new Gson();
                TakeawayAddressJson json = gson.fromJson(result, TakeawayAddressJson.class);
                if (json.getState() == 1) {
                    // An empty or null list clears the previous data shown by the adapter and
                    // returns early.
                    if (json.getDatas() == null || json.getDatas().size() == 0) {
                        ToastUtil.INSTANCE.toast("还没有地址！赶紧添加一个吧!");
                        if (data != null) {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    data = json.getDatas();
                    // Every fetch resets selection and sets management flags from the current
                    // management state held in count.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                        data.get(i).setFlag(count % 2 != 0);
                    }
                    // A new adapter is built on each fetch, so the listener must be registered
                    // again; the adapter field then points to it for the toggle and selection
                    // handlers.
                    adapter = new TakeAwayAddressAdapter(data, context, 1);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setonAdapterOnclick(this);
                } else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;
        }
    }

    @Override
    public void initView() {
        context = this;
        model = new ShopFoodModel(context);
        type = getIntent().getIntExtra("type", -1);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("收货地址");
        list = (ListView) findViewById(R.id.lv_list);
        list.setOnItemClickListener(listener);
        list.setDivider(null);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("管理");
        rightTxt.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        addAdress = (Button) findViewById(R.id.addAdress);
        addAdress.setOnClickListener(this);
        deleteAdress = (Button) findViewById(R.id.bt_delect);
        deleteAdress.setOnClickListener(this);
        // First load of the list when the screen is created.
        initData();
    }

    @Override
    public void AddListener(View V) {

        int viewId = V.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.addAdress) {
            // Opens the editor in add mode; on return, onRestart fetches the list again so the new
            // address appears.
            Intent intent = new Intent(context, TakeawayEditAddressActivity.class);
            intent.putExtra("Type", "添加");
            startActivity(intent);
        } else if (viewId == R.id.right_txt) {
            // 奇数次点击进入管理状态，偶数次恢复
            count++;
            if (count % 2 != 0) {
                rightTxt.setText("完成");
                // With no data the label still toggles, but the delete and add buttons keep their
                // current visibility; leaving management mode always brings the add button back.
                if (data != null && data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setFlag(true);
                    }
                    adapter.notifyDataSetChanged();
                    deleteAdress.setVisibility(View.VISIBLE);
                    addAdress.setVisibility(View.GONE);
                }
            } else {
                rightTxt.setText("管理");
                if (data != null && data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setFlag(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                deleteAdress.setVisibility(View.GONE);
                addAdress.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.bt_delect) {
            // The selected rows' IDs are joined with trailing commas and the last comma is cut
            // off, so rows with IDs 3 and 7 give "3,7," and then "3,7".
            ids = "";
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    ids = ids + data.get(i).getID() + ",";
                }
            }
            if (!TextUtils.isEmpty(ids)) {
                ids = ids.substring(0, ids.length() - 1);
                model.UserAddressDelete(1, this, ids);
            } else {
                ToastUtil.INSTANCE.toast("请选择订单!");
            }
        }
    }

    private void initData() {
        // The shop id comes from the launching intent and defaults to -1 when absent.
        model.UserDistributionAddress(10, this, getIntent().getIntExtra("shopId", -1), pageSize, pageIndex);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void onKeydown() {
        finish();
    }

    /**
     * 可点击单条条目
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long rowId) {
            // Only an address with IsDistribution equal to 1, which is inside the shop's delivery
            // range, is returned; the caller gets name, phone, address and distributionId with
            // RESULT_OK.
            if (data.get(position).getIsDistribution() == 1) {
                Intent intent = new Intent();
                intent.putExtra("name", data.get(position).getAcceptName());
                intent.putExtra("phone", data.get(position).getMobile());
                intent.putExtra("address", data.get(position).getAddress());
                intent.putExtra("distributionId", data.get(position).getID());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.INSTANCE.toast("该地址不在商家配送范围内!请重新选择!");
            }
        }
    };

    /**
     * 1 选中 2 取消选中
     *
     * @param flag
     */
    @Override
    public void onAdapterOnclick(int flag, int position) {
        // The adapter reports by position; any flag other than 1 or 2 leaves the selection
        // unchanged.
        switch (flag) {
            case 1:
                data.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                data.get(position).setSelect(false);
                adapter.notifyDataSetChanged();
                break;

        }
    }
}
