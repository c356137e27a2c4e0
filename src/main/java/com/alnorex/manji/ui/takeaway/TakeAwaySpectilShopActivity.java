/*
 * Shows one takeaway shop: a header with shop details and three swipeable tabs, plus actions to
 * search the shop's goods or toggle it as a favourite. onCreate reads the shop id and name from
 * the launching Intent and stores them in SPUtil. It then calls InitWidth, which binds the header
 * and starts the shop detail request, followed by InitTextView and InitViewPager. The detail reply
 * arrives in onBusinessResponse, which fills the header, copies several shop fields into SPUtil
 * and seeds isCollect. UserFavorites later flips isCollect and the star icon on success, and
 * onDestroy writes 0 to two takeaway keys in SPUtil.
 */
package com.alnorex.manji.ui.takeaway;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.MyFragmentPagerAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.entity.TakeAwayShopDetailData;
import com.alnorex.manji.entity.TakeAwayShopDetailJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.ui.goods.GoodsListActivity;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TakeAwaySpectilShopActivity extends FragmentActivity implements IBusinessResponseListener<String> {

    private TextView tvAll, tvObligations, tvShipment, tvComplect, tvEvaluated;

    private ViewPager mPager;//页卡内容
    private ArrayList<Fragment> fragmentsList;

    /**
     * Read by onPageSelected before it is overwritten, so the previously selected label can be
     * turned back to black.
     */
    private int currIndex = 0;//当前页卡编号
    private Resources resources;
    private MyGoodsModel model;
    private ImageView back, seach, collect;
    private TextView title;
    /**
     * 0 means not a favourite and any other value means favourite, matching the icon choice in
     * onBusinessResponse and the toggle in UserFavorites.
     */
    private int isCollect = 0;
    private RoundedImageView logo;
    private TextView qisong, daoda, yueshou, peisong, pingfen, openTime;
    private RatingBar ratbar;
    private Context context;

    private int index = 0;//viewPager索引
    /**
     * -1 is the fallback when the Intent has no "id" extra; it is still stored in SPUtil and sent
     * to the server unchanged.
     */
    private int shopId = -1;
    private String shopName = "";
    /**
     * time and cood change only when the detail reply has a non-empty value for them; otherwise
     * they keep "".
     */
    private String time = "";
    private String cood = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_take_away_spectil_shop);
        resources = getResources();
        shopId = getIntent().getIntExtra("id", -1);
        shopName = getIntent().getStringExtra("shopName");
        context = this;
        //塞入 sp文件
        SPUtil.INSTANCE.putInt("waimaishopId", shopId);
        SPUtil.INSTANCE.putString("waimaishopName", shopName);
        // InitWidth starts the detail request and binds the header views that onBusinessResponse
        // later writes to.
        this.InitWidth();
        this.InitTextView();
        this.InitViewPager();

    }

    /**
     * 初始化Viewpager页
     */
    private void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();
        Fragment allfragment = DueFoodFragment.newInstance();
        Fragment obligationsfragment = PingjiaFragment.newInstance();
        Fragment shipmentfragment = DetailFragment.newInstance();

        // The add order fixes the page numbers used by the tab listener and onPageSelected: 0 is
        // DueFoodFragment, 1 is PingjiaFragment and 2 is DetailFragment.
        fragmentsList.add(allfragment);
        fragmentsList.add(obligationsfragment);
        fragmentsList.add(shipmentfragment);


        //给ViewPager设置适配器
        MyFragmentPagerAdapter mpAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
        mPager.setAdapter(mpAdapter);

        //设置当前页面被滑动监听
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }


    /**
     * 初始化文本控件
     */
    private void InitWidth() {
        model = new MyGoodsModel(context);
        // The reply for request code 10 comes back to this activity's onBusinessResponse, which
        // does not check the id.
        model.ShopDistributionDetail(10, this, shopId);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText(shopName);
        back = (ImageView) findViewById(R.id.iv_backback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        seach = (ImageView) findViewById(R.id.iv_rightImg);
        seach.setOnClickListener(listener);
        collect = (ImageView) findViewById(R.id.iv_start);
        collect.setOnClickListener(listener);
        logo = (RoundedImageView) findViewById(R.id.rl_icon);
        qisong = (TextView) findViewById(R.id.startPrice);
        peisong = (TextView) findViewById(R.id.peisongPrice);
        daoda = (TextView) findViewById(R.id.tv_daoda);
        yueshou = (TextView) findViewById(R.id.yueshou);
        pingfen = (TextView) findViewById(R.id.tv_pingfen);
        ratbar = (RatingBar) findViewById(R.id.rb_starts);
        openTime = (TextView) findViewById(R.id.tv_openTime);
    }


    /**
     * 初始化头标
     */
    private void InitTextView() {

        tvAll = (TextView) findViewById(R.id.tv_all);
        tvAll.setOnClickListener(listener);
        tvObligations = (TextView) findViewById(R.id.tv_obligations);
        tvObligations.setOnClickListener(listener);
        tvShipment = (TextView) findViewById(R.id.tv_shipment);
        tvShipment.setOnClickListener(listener);
    }

    /**
     * 头标点击监听
     */


    View.OnClickListener listener = new View.OnClickListener() {
        // Maps each tab label to its page index, and routes the search and favourite icons to
        // their own actions.
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tv_all) {//点菜
                index = 0;
                mPager.setCurrentItem(index);
            } else if (viewId == R.id.tv_obligations) {//评价
                index = 1;
                mPager.setCurrentItem(index);
            } else if (viewId == R.id.tv_shipment) {//详情
                index = 2;
                mPager.setCurrentItem(index);
            } else if (viewId == R.id.iv_rightImg) {//搜索

                // Passes the same shop id under the "id" key that this activity itself was started
                // with.
                Intent i = new Intent(context, GoodsListActivity.class);
                i.putExtra("id", shopId);
                startActivity(i);

            } else if (viewId == R.id.iv_start) {//搜藏

                // Type 1 with the shop id is sent for both adding and removing; local state
                // changes only after the server answers.
                UserFavorites(1, shopId);
            }
        }
    };

    /**
     * 为选项卡绑定监听器
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Turns the previously selected label black and the new one huadong. For example, swiping
         * from page 0 to page 2 enters case 2 with currIndex 0, blacks tvAll, colours tvShipment,
         * and then currIndex becomes 2.
         */
        public void onPageSelected(int position) {
            switch (position) {
                case 0:

                    if (currIndex == 1) {

                        tvObligations.setTextColor(resources.getColor(R.color.black));
                    } else if (currIndex == 2) {

                        tvShipment.setTextColor(resources.getColor(R.color.black));
                    } else if (currIndex == 3) {
                        tvComplect.setTextColor(resources.getColor(R.color.black));
                    } else if (currIndex == 4) {
                        tvEvaluated.setTextColor(resources.getColor(R.color.black));
                    }
                    tvAll.setTextColor(resources.getColor(R.color.huadong));
                    break;
                case 1:

                    if (currIndex == 0) {
                        tvAll.setTextColor(resources.getColor(R.color.black));
                    } else if (currIndex == 2) {

                        tvShipment.setTextColor(resources.getColor(R.color.black));
                    }

                    tvObligations.setTextColor(resources.getColor(R.color.huadong));
                    break;
                case 2:
                    if (currIndex == 0) {
                        tvAll.setTextColor(resources.getColor(R.color.black));
                    } else if (currIndex == 1) {
                        tvObligations.setTextColor(resources.getColor(R.color.black));
                    }

                    tvShipment.setTextColor(resources.getColor(R.color.huadong));
                    break;

            }
            // Must come after the switch, because each case reads the old value to pick the label
            // to reset.
            currIndex = position;
        }
    }

    @Override
    public void onBusinessResponse(String object, int id) {
        Gson gson = new Gson();
        // The whole reply is parsed with Gson regardless of id, so any reply sent to this listener
        // is read as shop detail.
        TakeAwayShopDetailJson takeAJson = gson.fromJson(object, TakeAwayShopDetailJson.class);
        // Any State other than 1 only toasts the server Message and leaves the header and SPUtil
        // unchanged.
        if (takeAJson.getState() == 1) {

            TakeAwayShopDetailData data = takeAJson.getDatas();
            // Seeds the favourite state that UserFavorites later toggles. The star icon is set to
            // match it.
            isCollect = data.getIsFavorites();
            collect.setImageResource(isCollect == 0 ? R.drawable.collect_start_null : R.drawable.colllect_start);
            // Each successful load overwrites these keys. Prices go through Double.toString, so a
            // start price of 15 is stored as "15.0".
            SPUtil.INSTANCE.putInt("DistributionTime", data.getDistributionTime());
            SPUtil.INSTANCE.putString("StartPrice", Double.toString(data.getStartPrice()));
            SPUtil.INSTANCE.putString("AttributeFee", Double.toString(data.getAttributeFee()));
            SPUtil.INSTANCE.putString("Address", data.getAddress());
            SPUtil.INSTANCE.putString("Mobile", data.getMobile());
            // Time is written only when non-empty, so an empty value leaves any earlier "Time"
            // entry in SPUtil as it was; the same holds for "cood" below.
            if (!TextUtils.isEmpty(data.getTime())) {
                time = data.getTime();
                SPUtil.INSTANCE.putString("Time", data.getTime());
            }

            // A null or empty image URL shows ic_default directly; otherwise GlideUtils loads the
            // URL with ic_default passed for both drawable arguments.
            if (TextUtils.isEmpty(data.getImg())) {
                logo.setImageResource(R.drawable.ic_default);
            } else {
                GlideUtils.INSTANCE.display(context, data.getImg(), logo, R.drawable.ic_default, R.drawable.ic_default);

            }

            if (!TextUtils.isEmpty(data.getCoord())) {
                cood = data.getCoord();
                SPUtil.INSTANCE.putString("cood", data.getCoord());
            }
            // String concatenation prints the raw double, so a fee of 5 appears as "5.0".
            qisong.setText("" + data.getStartPrice());
            peisong.setText("" + data.getAttributeFee());
            daoda.setText(data.getDistributionTime() + "分钟到达");
            yueshou.setText("月售" + data.getMonthlySales() + "份");
            // The same score drives both the RatingBar and the text label with the 分 suffix.
            ratbar.setRating(data.getScore());
            pingfen.setText(data.getScore() + "分");
            openTime.setText("营业时间:" + data.getOpenTime());
        } else {

            ToastUtil.INSTANCE.toast(takeAJson.getMessage());
        }
    }

    /**
     * 收藏/取消收藏
     */
    public void UserFavorites(int type, int typeValue) {

        // Sends one GET to Protocol.getUserFavorites() with the date, session and type values, and
        // a roundNumber built from them. The asynchronous callback toasts the server Message and
        // toggles the star on success.
        RequestParams params = new RequestParams(Protocol.getUserFavorites());
        // currentDate is read once here and the same value also feeds the roundNumber input
        // below.
        String currentDate = CommUtil.getCurrentDate();
        params.addQueryStringParameter("currentDate", currentDate);
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        params.addBodyParameter("sessionID", sessionID);
        params.addQueryStringParameter("type", Integer.toString(type));
        params.addQueryStringParameter("typeValue", Integer.toString(typeValue));


        try {
            // Concatenation order matters: for type 1 and typeValue 12 the input ends with "112"
            // after the date and session id.
            String randomNum = currentDate + sessionID + Integer.toString(type) + Integer.toString(typeValue);

            params.addQueryStringParameter("roundNumber", CommonUtil.INSTANCE.getRandom(randomNum));

            // The request is asynchronous, so isCollect and the icon change only when the callback
            // runs.
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {


                    try {
                        JSONObject json = new JSONObject(result);
                        int status = json.getInt("State");
                        // On State 1 the flag and icon flip relative to their current value; the
                        // reply is used only for its Message.
                        if (status == 1) {
                            ToastUtil.INSTANCE.toast(json.getString("Message"));

                            if (isCollect == 0) {
                                isCollect = 1;
                                collect.setImageResource(R.drawable.colllect_start);
                            } else {
                                isCollect = 0;
                                collect.setImageResource(R.drawable.collect_start_null);
                            }

                        } else {
                            ToastUtil.INSTANCE.toast(json.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    // Only HttpException failures show a toast; any other Throwable ends silently.
                    if (ex instanceof HttpException) { // 网络错误
                        HttpException httpEx = (HttpException) ex;
                        httpEx.getCode();
                        httpEx.getMessage();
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
            // Reached when building roundNumber throws, in which case no request is sent.
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including recreation after a configuration change, and writes 0
        // to both keys.
        SPUtil.INSTANCE.putInt("takeawayType", 0);
        SPUtil.INSTANCE.putInt("takeawaytypeValue", 0);
    }
}
