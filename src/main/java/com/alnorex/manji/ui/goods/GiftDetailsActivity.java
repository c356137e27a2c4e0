/*
 * Shows one gift's title, description, market price and picture carousel. giftId comes from the
 * intent, and initView itself sends the detail request under code 10, so the request goes out
 * before setListener wires the back icon. A reply with code 1 and non-empty Datas fills the texts.
 * When there are pictures, the reply also feeds the carousel and builds the urls array used by the
 * big-image viewer.
 */
package com.alnorex.manji.ui.goods;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ShopGoodsActivityGiftDetailGetBean;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.utils.ALiYunUtils;
import com.alnorex.manji.views.Rollviewpager;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 赠品详情
 */
public class GiftDetailsActivity extends BaseTaskManagerActivity implements View.OnClickListener, IBusinessResponseListener<String> {

    private Context mContext;
    private MyGoodsModel model;
    private AlertDialog dialog;
    private ImageView ivBack;
    private TextView tvTitle, tvGoodsTitle, tvGoodsSubTitle, tvGoodsPrice;
    private Rollviewpager mAdView;
    private ArrayList<String> mImageUrl;
    /**
     * Defaults to -1 when the extra is missing and is sent to the request unchanged.
     */
    private long giftId = -1L;
    /**
     * Resized picture addresses, filled in the same order as the pictures in the carousel, so a
     * carousel position indexes both. Null until a reply with pictures arrives.
     */
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_details);
        initView();
        setListener();
    }

    public void initView() {
        mContext = this;
        model = new MyGoodsModel(mContext);
        dialog = new SpotsDialog(mContext);
        mImageUrl = new ArrayList<>();
        giftId = getIntent().getLongExtra("giftId", -1L);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("赠品详情");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvGoodsTitle = (TextView) findViewById(R.id.tv_goods_title);
        tvGoodsSubTitle = (TextView) findViewById(R.id.tv_goods_subtitle);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        mAdView = (Rollviewpager) findViewById(R.id.add_view);
        // The carousel is set not to scroll or cycle, and its height equals the screen width.
        mAdView.setDoNotScroll();
        mAdView.setNotCycle();
        mAdView.setHeight(ScreenUtils.INSTANCE.getScreenWidth(this));
        // initData runs inside initView, so the request is sent as soon as the views are found.
        initData();
    }

    public void setListener() {
        ivBack.setOnClickListener(this);
    }

    public void initData() {
        model.ShopGoodsActivityGiftDetailGet(10, this, giftId, dialog);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        Gson gson = new Gson();
        switch (type) {
            case 10:
                ShopGoodsActivityGiftDetailGetBean data = gson.fromJson(result, ShopGoodsActivityGiftDetailGetBean.class);
                if (data.getCode() == 1) {
                    // A successful reply with empty Datas leaves the fields blank and shows no
                    // toast.
                    if (EmptyUtils.INSTANCE.isNotEmpty(data.getDatas())) {
                        tvGoodsTitle.setText(data.getDatas().getTitle());
                        tvGoodsSubTitle.setText(data.getDatas().getDescribe());
                        // Example: 12.5 is shown as ¥12.50. String.format uses the default locale,
                        // so the decimal separator follows the device.
                        tvGoodsPrice.setText("¥" + String.format("%.2f", data.getDatas().getMarketPrice()));
                        if (data.getDatas().getPics() != null && data.getDatas().getPics().size() > 0) {
                            // Gson builds List fields as ArrayList, and this cast relies on that.
                            mImageUrl = (ArrayList<String>) data.getDatas().getPics();
                            urls = new String[data.getDatas().getPics().size()];
                            for (int i = 0; i < data.getDatas().getPics().size(); i++) {
                                // Each picture becomes a 500 by 500 fill version for the big-image
                                // viewer. The carousel gets the raw list with the same fill and
                                // size arguments.
                                String url = ALiYunUtils.getGeometricZoom(data.getDatas().getPics().get(i), "fill", 500, 500);
                                urls[i] = url;
                            }
                            // mAdCycleViewListener is a field initializer, so it exists before any
                            // reply arrives.
                            mAdView.setImageResources(mImageUrl, mAdCycleViewListener, "fill", 500, 500);
                            mAdView.setHintView(R.color.shouhuo, R.color.text_11);
                            mAdView.pushImageCycle();
                        }
                    }
                } else {
                    ToastUtil.INSTANCE.toast(data.getDesc());
                }
                break;
        }
    }

    private Rollviewpager.OnRollviewClickListener mAdCycleViewListener = new Rollviewpager.OnRollviewClickListener() {
        @Override
        public void onRollviewClickListener(int position) {
            // position indexes urls, which has one entry per carousel picture. A tap can only
            // occur once pictures are loaded, and by then urls has been filled.
            RouteUtils.INSTANCE.lookBigImages(position, new ArrayList<String>(Arrays.asList(urls)));
        }
    };

}
