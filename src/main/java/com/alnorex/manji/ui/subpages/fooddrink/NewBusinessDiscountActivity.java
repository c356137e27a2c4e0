/*
 * Lists one shop's promotional activities. initView reads shopId, shopName and type from the
 * Intent and calls SubpagesModel.ShopActivityList. onBusinessResponse parses the reply with Gson
 * and flattens every group's activity list into act_datas for the adapter. On the way, it marks
 * the first entry of each group to show a title and assigns colors in rotation.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewBusinessDiscountAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.NewBusinessDiscountBean;
import com.alnorex.manji.model.SubpagesModel;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewBusinessDiscountActivity extends BaseActivity implements IBusinessResponseListener<String>, View.OnClickListener {
    /**
     * Sent unchanged to ShopActivityList. NewGrouponActivity opens this screen with 0.
     */
    public int type;

    private ImageView back;

    private TextView title;
    private ListView listview;
    private SubpagesModel model;

    /**
     * Holds a SpotsDialog, which the model receives with each request.
     */
    private AlertDialog dialog;
    private List<NewBusinessDiscountBean.DatasBean> datas;
    private List<NewBusinessDiscountBean.DatasBean.ActivitListBean> act_datas;
    private NewBusinessDiscountAdapter adapter;
    private String shopName;

    /**
     * Because it is static, every instance shares one value, and the most recent initView
     * overwrites it.
     */
    public static int shopId;
    /**
     * Handles only the back button. The activity's own onClick and AddListener are not attached to
     * any view here.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_back) {
                NewBusinessDiscountActivity.this.finish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_business_discount;
    }

    @Override
    public void initView() {
        model=new SubpagesModel(this);
        dialog=new SpotsDialog(this);

        shopId=getIntent().getIntExtra("shopId",-1);
        shopName = getIntent().getStringExtra("shopName");
        type = getIntent().getIntExtra("type", 0);

        listview=(ListView) findViewById(R.id.new_business_discount_listview);
        title = (TextView)findViewById(R.id.tv_title);
        title.setText(shopName);
        back = (ImageView)findViewById(R.id.iv_back);
        back.setOnClickListener(listener);
        datas=new ArrayList<>();
        act_datas = new ArrayList<>();
        // Sent last, after both lists exist, because the response appends into act_datas.
        model.ShopActivityList(10, this, shopId, type, dialog);
    }

    @Override
    public void AddListener(View v) {

    }

    @Override
    public void onKeydown() {

    }

    /**
     * callbackCode is not checked, so every response is parsed as a NewBusinessDiscountBean.
     */
    @Override
    public void onBusinessResponse(String json, int callbackCode) {

        Gson gson=new Gson();
        NewBusinessDiscountBean bean=gson.fromJson(json,NewBusinessDiscountBean.class);
        if(bean.getState() == 1){
            // A State of 1 with a null or empty Datas list shows the empty toast and sets no
            // adapter.
            datas = bean.getDatas();
            if(bean.getDatas() != null && bean.getDatas().size() != 0){
                int len = datas.size();
                for(int i = 0; i < len; i++){
                    int lenth = datas.get(i).getActivitList().size();
                    for (int j = 0; j < lenth; j++){
                        // Only the first activity of each group shows its title. For groups of 2
                        // and 3 activities, the flattened rows 0 and 2 carry titles.
                        if(j == 0){
                            datas.get(i).getActivitList().get(j).setShowTitle(true);
                        }else {
                            datas.get(i).getActivitList().get(j).setShowTitle(false);
                        }
                        //通过取模的方式获取颜色和背景颜色
                        datas.get(i).getActivitList().get(j).setColor(Constant.act_color[j % Constant.act_color.length]);
                        // j restarts at 0 in every group, so each group begins with the same color
                        // pair. With a 3-entry array, the fifth activity (j = 4) takes index 1.
                        datas.get(i).getActivitList().get(j).setBg(Constant.act_bg[j % Constant.act_bg.length]);
                        act_datas.add(datas.get(i).getActivitList().get(j));
                    }
                }
                // The adapter is built after the loop, over the whole flattened list.
                adapter=new NewBusinessDiscountAdapter(act_datas,this);
                listview.setAdapter(adapter);
            }else{
                ToastUtil.INSTANCE.toast("暂无订位信息");
            }
        }else{
            ToastUtil.INSTANCE.toast(bean.getMessage());
        }

    }
}
