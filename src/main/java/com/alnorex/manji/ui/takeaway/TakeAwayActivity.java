/*
 * Opens the takeaway screen for one shop. The shop id and name from the launching intent are saved
 * with SPUtil, a detail request for the shop is sent, and a three-page ViewPager with tab labels
 * is built. Tab clicks move the pager, and the page listener recolours the labels, keeping the
 * page being left in currIndex. The detail reply only writes shop values to SPUtil or shows a
 * toast. On exit two type keys are reset to 0.
 */
package com.alnorex.manji.ui.takeaway;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.MyFragmentPagerAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.entity.TakeAwayShopDetailData;
import com.alnorex.manji.entity.TakeAwayShopDetailJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;

/**
 *      类    名：外卖入口
 */
public class TakeAwayActivity extends FragmentActivity implements IBusinessResponseListener<String>
{
    /**
     * 当前选中的页面索引
     */
    private int currIndex =0;
    /**
     * Tab last clicked. It is only passed to setCurrentItem, while currIndex follows the page
     * actually shown.
     */
    private int index =0;

    private TextView tvAll,tvObligations,tvShipment,tvComplect, tvEvaluated,title ;

    private ArrayList<Fragment> fragmentsList;
    private ViewPager mPager;
    private  Resources resources;
    private Context context;
    private ImageView back;
    private MyGoodsModel model;
    private int shopId;
    private String shopName;
    /**
     * Last non-empty opening time and coordinate from a detail reply. When a later reply leaves
     * one empty, the kept value is stored again; before any non-empty value arrives, the empty
     * string is stored.
     */
    private String time = "",cood="";


    /**
     * 所有点击事件
     */
    View.OnClickListener listener=new View.OnClickListener(){
        @Override public void onClick(View v)
        {
            int id = v.getId();
            // Each tab's index matches its fragment's position in fragmentsList. setCurrentItem
            // fires onPageSelected, which handles the label colours.
            if (id == R.id.tv_all) {
                index =0;
                mPager.setCurrentItem(index);
            } else if (id == R.id.tv_obligations) {
                index =1;
                mPager.setCurrentItem(index);
            } else if (id == R.id.tv_shipment) {
                index =2;
                mPager.setCurrentItem(index);
            } else if (id == R.id.iv_back) {//返回按钮
                finish();
            }
        }
    };

    /**
     * 初始化 fragment 的方法
     * @param savedInstanceState  数据
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_take_away);
        resources = getResources();
        context = this;
        // A missing id becomes -1, which is still stored and sent in the detail request.
        shopId = getIntent().getIntExtra("id", -1);
        shopName = getIntent().getStringExtra("shopName");

        SPUtil.INSTANCE.putInt("waimaishopId", shopId);
        SPUtil.INSTANCE.putString("waimaishopName", shopName);

        InitWidth();
        InitTextView();
        InitViewPager();
    }
    // 对viewpage进行初始化操作
    private void InitViewPager()
    {
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList= new ArrayList<>();
        Fragment allfragment =DueFoodFragment.newInstance();
        Fragment obligationsfragment = PingjiaFragment.newInstance();
        Fragment shipmentfragment = DetailFragment.newInstance();
        fragmentsList.add(allfragment);
        fragmentsList.add(obligationsfragment);
        fragmentsList.add(shipmentfragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentsList);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the first selection fires no
        // callback and currIndex's starting value of 0 stands for it.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With three pages and a limit of one, the middle page keeps all three fragments alive.
        // From page 0 or 2 the far page may be destroyed.
        mPager.setOffscreenPageLimit(1);
    }
    /**
     * 控件的初始化了方法
     */
    private  void InitWidth()
    {
        model = new MyGoodsModel(context);
        // The request goes out before the tab labels and pager exist. This works because
        // onBusinessResponse touches no views.
        model.ShopDistributionDetail(10, this, shopId);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText(shopName);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(listener);
    }
    //  textview  的初始化
    private  void InitTextView()
    {
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvAll.setOnClickListener(listener);
        tvObligations = (TextView) findViewById(R.id.tv_obligations);
        tvObligations.setOnClickListener(listener);
        tvShipment = (TextView) findViewById(R.id.tv_shipment);
        tvShipment.setOnClickListener(listener);
    }

    /**
     * 退出时重置选择的类型
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        SPUtil.INSTANCE.putInt("takeawayType",0);
        SPUtil.INSTANCE.putInt("takeawaytypeValue", 0);
    }

    // 切换页面加载颜色字体的变化
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){  }
        @Override
        public void onPageSelected(int position) {
            // Only the label of the page being left is set back to black before the new one is
            // highlighted. For example, moving from page 0 to 2 blackens tvAll, highlights
            // tvShipment and sets currIndex to 2.
            switch (position)
            {
                case 0:
                    if (currIndex == 1)
                    {tvObligations.setTextColor(resources.getColor(R.color.black));}
                    else if (currIndex == 2)
                    {tvShipment.setTextColor(resources.getColor(R.color.black));}
                    else if (currIndex == 3)
                    {tvComplect.setTextColor(resources.getColor(R.color.black));}
                    else if (currIndex == 4)
                    {tvEvaluated.setTextColor(resources.getColor(R.color.black));}
                    tvAll.setTextColor(resources.getColor(R.color.huadong));
                    break;
                case 1:
                    if (currIndex == 0)
                    {
                        tvAll.setTextColor(resources.getColor(R.color.black));
                    }
                    else if (currIndex == 2)
                    {tvShipment.setTextColor(resources.getColor(R.color.black));}
                    tvObligations.setTextColor(resources.getColor(R.color.huadong));
                    break;
                case 2:
                    if (currIndex == 0)
                    {
                        tvAll.setTextColor(resources.getColor(R.color.black));
                    }
                    else if (currIndex == 1)
                    {tvObligations.setTextColor(resources.getColor(R.color.black));}
                    tvShipment.setTextColor(resources.getColor(R.color.huadong));
                    break;

                default:
                    break;
            }
            // Recorded last, so during the switch the code above still sees the page being left.
            currIndex = position;
        }
        @Override
        public void onPageScrollStateChanged(int state){  }
    }

    @Override public void onBusinessResponse(String result, int type)
    {
        // The type argument is ignored, since this screen sends only the flag-10 detail request.
        Gson gson = new Gson();
        TakeAwayShopDetailJson json = gson.fromJson(result, TakeAwayShopDetailJson.class);
        if(json.getState()==1){
        TakeAwayShopDetailData detail = json.getDatas();
            SPUtil.INSTANCE.putInt("DistributionTime", detail.getDistributionTime());
            // Prices are stored as text from Double.toString, so a start price of 20 is stored as
            // "20.0".
            SPUtil.INSTANCE.putString("StartPrice", Double.toString(detail.getStartPrice()));
            SPUtil.INSTANCE.putString("AttributeFee", Double.toString(detail.getAttributeFee()));
            SPUtil.INSTANCE.putString("Address",detail.getAddress());
            SPUtil.INSTANCE.putString("Mobile",detail.getMobile());
            // For example, if the first reply has an empty time, "Time" is stored as "". A later
            // reply with a time both keeps it in the field and stores it.
            if(TextUtils.isEmpty(detail.getTime())){
                SPUtil.INSTANCE.putString("Time",time);
            }else{
                time = detail.getTime();
                SPUtil.INSTANCE.putString("Time",detail.getTime());
            }
            if(TextUtils.isEmpty(detail.getCoord())){
                SPUtil.INSTANCE.putString("cood",cood);
            }else{
                cood = detail.getCoord();
                SPUtil.INSTANCE.putString("cood",detail.getCoord());
            }
        }else{
            ToastUtil.INSTANCE.toast(json.getMessage());
        }
    }
}
