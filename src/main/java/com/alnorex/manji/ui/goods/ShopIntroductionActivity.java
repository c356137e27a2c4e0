/*
 * Shows a shop's introduction page from a ShopGoodsBaseBean passed in the Intent: logo, name,
 * scores, follower count, area, opening date, description and a grid of authorized brands, with a
 * "more" link when the list has more than six. Clicks branch by view id in AddListener, which
 * follows or unfollows the shop, shares it, dials, shows the QR code, credentials or brand
 * screens, or starts chat. Server replies arrive in onBusinessResponse keyed by request code. Chat
 * takes two steps: the login check (REQUESTCODE_chat) triggers the shop-contact request
 * (REQUESTCODE_shopContact), and a successful contact reply opens the chat page. Follow state
 * lives in isCollect and is flipped locally after each successful toggle.
 */
package com.alnorex.manji.ui.goods;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.LicensingAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.RemindDialog;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.EvenbusShoPattention;
import com.alnorex.manji.entity.IsCheckLoginBean;
import com.alnorex.manji.entity.ShopContactBean;
import com.alnorex.manji.entity.ShopGoodsBaseBean;
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites;
import com.alnorex.manji.logic.shop.activity.ShopAuthorizeBrandActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.LoginModel;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.bussiness.chat.ChatInEventLogin;
import com.kotlin.base.bussiness.chat.ChatRouteUtils;
import com.kotlin.base.bussiness.share.ShareInEventOneKey;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ToastUtil;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;
import com.yancy.gallerypick.utils.AppUtils;
import com.zbar.lib.util.QRCodeUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺简介
 */
public class ShopIntroductionActivity extends BaseActivity implements LicensingAdapter.OnItemClickListener {

    // 请求标志
    private static final int REQUESTCODE_shopContact = 1;
    /**
     * Request codes tag each model call so onBusinessResponse can tell the replies apart. For
     * chat, REQUESTCODE_chat always comes first and REQUESTCODE_shopContact second.
     */
    private static final int REQUESTCODE_chat = 9;
    private static final int REQUESTCODE_UserFavorites = 10;

    private TextView tv_title;
    private ImageView iv_back, iv_rightImg;
    private TextView tv_opentime,tv_Content;
    private RatingBar ratingBar1,ratingBar2,ratingBar3;//店铺服务 商品质量（分类品牌及商品描述） 物流服务(快递小哥服务态度)
    private TextView tv_ReviewScore, tv_PackReviewScore,tv_DistributionReviewScore,tv_Area;
    private LinearLayout lay_Mobile,lay_Qrcode,lay_Area;
    private ImageView iv_Qrcode;
    private LinearLayout logo_layout;
    private ImageView  mGlobalShopFlagView;
    /**
     * Read from the "shopId" extra, with -1 when it is absent. It is sent with the follow request
     * and the shop-contact request, and passed to the chat page.
     */
    private long shopId ;
    private LinearLayout lay_contact;
    private ImageView headImg;
    private TextView shopHomeName;
    private TextView shopHomeScore;
    private TextView tvShopHomeFollower;
    private TextView btShopHomeFollower;
    private RatingBar mRatingBar;

    private Context context;
    private LinearLayout lay_more,lay_licensing;//授权品牌相关

    /**
     * Whole shop payload from the "data" extra. The handlers check it and getDatas() before use.
     * getLocationYes relies on the check the lay_Mobile branch made before it asked for the
     * permission.
     */
    private ShopGoodsBaseBean data;
    private MyGoodsModel model;
    private LoginModel loginModel;
    private AlertDialog dialog;
    private RemindDialog remindDialog;
    /**
     * Kept as a field so toChat can read the shop's chat account and name after onBusinessResponse
     * stores the contact reply.
     */
    private ShopContactBean datas;
    private LicensingAdapter adapter_licensing;
    private RecyclerView rlv_grideview;
    private String[] urls_CardPics;//营业执照
    private String[] urls_FileUrl;//资质文件
    /**
     * Split from the comma-separated Pics string, so "a.jpg,b.jpg" gives two entries. It stays
     * null when Pics is empty.
     */
    private String[] urls;//图片
    /**
     * 1 means followed and 0 means not. It starts from getIsFavorites in initData and flips after
     * each successful follow reply.
     */
    private int isCollect = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_introduction;
    }

    /*
     * 初始化布局View
     */
    @Override
    public void initView() {
        context = this;
        model = new MyGoodsModel(context);
        loginModel = new LoginModel(context);
        dialog = new SpotsDialog(context);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_rightImg = (ImageView) findViewById(R.id.iv_rightImg);
        lay_contact = (LinearLayout) findViewById(R.id.lay_contact);
        headImg = (ImageView) findViewById(R.id.head_img);
        shopHomeName = (TextView) findViewById(R.id.shop_home_name);
        shopHomeScore = (TextView) findViewById(R.id.shop_home_score);
        mGlobalShopFlagView = (ImageView) findViewById(R.id.mGlobalShopFlagView);
        tvShopHomeFollower = (TextView) findViewById(R.id.tv_shop_home_follower);
        btShopHomeFollower = (TextView) findViewById(R.id.bt_shop_home_follower);
        tv_ReviewScore = (TextView) findViewById(R.id.tv_ReviewScore);
        tv_PackReviewScore = (TextView) findViewById(R.id.tv_PackReviewScore);
        tv_DistributionReviewScore = (TextView) findViewById(R.id.tv_DistributionReviewScore);
        lay_Mobile = (LinearLayout) findViewById(R.id.lay_Mobile);
        lay_Qrcode = (LinearLayout) findViewById(R.id.lay_Qrcode);
        iv_Qrcode = (ImageView) findViewById(R.id.iv_Qrcode);
        lay_Area = (LinearLayout) findViewById(R.id.lay_Area);
        tv_Area = (TextView) findViewById(R.id.tv_Area);
        iv_rightImg.setImageResource(R.mipmap.shop_introduction_share);
        iv_rightImg.setVisibility(View.VISIBLE);
        rlv_grideview = (RecyclerView) findViewById(R.id.rlv_grideview);
        tv_opentime = (TextView) findViewById(R.id.tv_opentime);
        tv_Content = (TextView) findViewById(R.id.tv_Content);
        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        ratingBar2 = (RatingBar) findViewById(R.id.ratingBar2);
        ratingBar3 = (RatingBar) findViewById(R.id.ratingBar3);
        lay_more = (LinearLayout) findViewById(R.id.lay_more);
        lay_licensing = (LinearLayout) findViewById(R.id.lay_licensing);
        mRatingBar = (RatingBar) findViewById(R.id.mRatingBar);

        try {
            // If reading the extras throws, the stack trace is printed and data stays null.
            // initData then fills nothing and the views keep their layout defaults.
            shopId = getIntent().getLongExtra("shopId", -1);
            data = (ShopGoodsBaseBean) getIntent().getSerializableExtra("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are set before initData. lay_more gets its listener even if initData later
        // hides it.
        setListener();
        initData();
    }

    /* 显示接收到的店铺数据 */
    private void initData() {
        // Everything below is skipped when no shop payload arrived.
        if (data != null && data.getDatas() != null && !data.getDatas().equals("null")) {
            if (data.getDatas().getIsGlogal() == 1) {
                mGlobalShopFlagView.setVisibility(View.VISIBLE);
            }
            //店铺logo
            GlideUtils.INSTANCE.display(requests, data.getDatas().getLogo(), headImg, R.drawable.ic_default, R.drawable.ic_default);
            if (!TextUtils.isEmpty(data.getDatas().getPics())){
                urls = data.getDatas().getPics().split(",");
            }
            if (!TextUtils.isEmpty(data.getDatas().getName())) {
                shopHomeName.setText(data.getDatas().getName());
            }
            // A score of exactly 0 counts as unrated and shows "暂无评分". Any other score is
            // formatted by CommUtil.changeDouble with "分" appended.
            if (data.getDatas().getScore() != 0) {
                shopHomeScore.setText(CommUtil.changeDouble(data.getDatas().getScore()) + "分");
            } else {
                shopHomeScore.setText("暂无评分");
            }
            // The rating bar gets the raw score even when it is 0, so an unrated shop shows an
            // empty bar.
            mRatingBar.setRating((float) data.getDatas().getScore());
            if (!TextUtils.isEmpty(data.getDatas().getFavoritesCount())) {
                tvShopHomeFollower.setText(data.getDatas().getFavoritesCount() + "人");
            }
            // isCollect is seeded before isFavorites draws the button, so the first toggle reply
            // flips the server's state and not the default 0.
            isCollect =  data.getDatas().getIsFavorites();
            isFavorites( data.getDatas().getIsFavorites() );
            tv_title.setText("店铺介绍");
            // The three sub-scores use the same rule: 0 shows "--" and any other value shows the
            // formatted score with "分".
            if(data.getDatas().getReviewScore() != 0 ){
                tv_ReviewScore.setText(CommUtil.changeDouble(data.getDatas().getReviewScore()) + "分");
            }else{
                tv_ReviewScore.setText("--");
            }
            if(data.getDatas().getPackReviewScore() != 0){
                tv_PackReviewScore.setText(CommUtil.changeDouble(data.getDatas().getPackReviewScore()) + "分");
            }else{
                tv_PackReviewScore.setText("--");
            }
            if(data.getDatas().getDistributionReviewScore() != 0){
                tv_DistributionReviewScore.setText(CommUtil.changeDouble(data.getDatas().getDistributionReviewScore()) + "分");
            }else{
                tv_DistributionReviewScore.setText("--");
            }

            tv_Area.setText(data.getDatas().getArea());
            if (!TextUtils.isEmpty(data.getDatas().getAddDate()))
                tv_opentime.setText(""+data.getDatas().getAddDate());
            if (!TextUtils.isEmpty(data.getDatas().getShareContent())){
                tv_Content.setText(data.getDatas().getShareContent());
            }
            // Any non-null list shows the brand section, even an empty one. Six or fewer brands
            // hide the "more" link. With 7 brands the link appears and opens MoreBrandActivity
            // with the whole list.
            if (data.getDatas().getBrandList() != null){
                lay_licensing.setVisibility(View.VISIBLE);
                if (data.getDatas().getBrandList().size() <= 6){
                    lay_more.setVisibility(View.GONE);
                }else {
                    lay_more.setVisibility(View.VISIBLE);
                }

                // Brand taps from this grid reach this activity's click, which skips self-operated
                // shops.
                adapter_licensing = new LicensingAdapter(this,data.getDatas().getIsSelfoperated(),data.getDatas().getBrandList());
                rlv_grideview.setLayoutManager(new GridLayoutManager(this ,3));
                rlv_grideview.setAdapter(adapter_licensing);
                adapter_licensing.setOnItemClickListener(this);
            }else {
                lay_licensing.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 点击事件
     */
    public void setListener() {
        iv_back.setOnClickListener(this);
        iv_rightImg.setOnClickListener(this);
        btShopHomeFollower.setOnClickListener(this);
        lay_Mobile.setOnClickListener(this);
        lay_Qrcode.setOnClickListener(this);
        // lay_Zzzj is looked up only here, so it has no field.
        findViewById(R.id.lay_Zzzj).setOnClickListener(this);
        lay_more.setOnClickListener(this);
        lay_contact.setOnClickListener(this);
    }

    /*
     * 点击事件
     */
    @Override
    public void AddListener(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.iv_rightImg) {
            // 分享
            showShare();

        } else if (vId == R.id.bt_shop_home_follower) {
            // 关注|取消关注
            if (CommonUtil.INSTANCE.isLogin()) {
                model.UserFavorites(REQUESTCODE_UserFavorites, this, 0, shopId);
            } else {
                startActivity(new Intent(this, UserLoginActivity.class));
            }

        } else if (vId == R.id.lay_contact) {
            // 聊天
            String sessionID = CommonUtil.INSTANCE.getSessionId();
            if (EmptyUtils.INSTANCE.isNotEmpty(sessionID)) {
                loginModel.IsCheckLogin(REQUESTCODE_chat, this);
            } else {
                startActivity(new Intent(context, UserLoginActivity.class));
            }
        } else if (vId == R.id.lay_Mobile) {
            //电话
            if (data != null && data.getDatas() != null && !TextUtils.isEmpty(data.getDatas().getMobile())) {
                // With CALL_PHONE held, the dialer opens with the shop's number. Without it, the
                // permission is requested under code 100, and the methods annotated
                // @PermissionYes(100) and @PermissionNo(100) handle the outcome.
                if (AndPermission.hasPermission(this,
                        Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getDatas().getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    AndPermission.with(this)
                            .requestCode(100)
                            .permission(Manifest.permission.CALL_PHONE)
                            .send();
                }
            } else {
                ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
            }
        } else if (vId == R.id.lay_Qrcode) {//二维码  扫码显示 ：logo头像 店铺 二维码
            // StoreCode gets the QR content, shop name and logo under the extras "Code", "Name"
            // and "Url_logo".
            if (data != null && data.getDatas() != null && !TextUtils.isEmpty(data.getDatas().getQrcode()))
                startActivity(new Intent(this, StoreCode.class).putExtra("Code", data.getDatas().getQrcode()).putExtra("Name", data.getDatas().getName()).putExtra("Url_logo", data.getDatas().getLogo()));
            else
                ToastUtil.INSTANCE.toast("暂无二维码!");
        } else if (vId == R.id.lay_Zzzj) {
            //展示资质证件（营业执照、企业资质文件）
            String SessionIDs = CommonUtil.INSTANCE.getSessionId();
            // The credentials screen needs a session. The credential list is passed under the
            // "Date" key, cast to Serializable so it fits in the Intent.
            if (!TextUtils.isEmpty(SessionIDs)) {
                if (data != null && data.getDatas() != null)
                    startActivity(new Intent(this, ActivityVerificationDocuments.class).putExtra("Date", (Serializable) data.getDatas().getCredentialList()));
            } else {
                startActivity(new Intent(this, UserLoginActivity.class));
            }
        }else if (vId == R.id.lay_more){
            //授权品牌 更多
            if (data != null && data.getDatas() != null)
                startActivity(new Intent(this, MoreBrandActivity.class).putExtra("data", (Serializable) data.getDatas().getBrandList()).putExtra("shopName",data.getDatas().getName()).putExtra("isSelfOperated",data.getDatas().getIsSelfoperated()));

        }
    }

    /**
     * 物理键监听
     */
    @Override
    public void onKeydown() {

    }

    /**
     * 请求成功
     *
     * @param de   成功信息
     * @param type 请求标致
     */
    @Override
    public void onBusinessResponse(String de, int type) {
        // Each reply is a JSON string, and Gson parses it into the type that matches its request
        // code.
        Gson gson = new Gson();
        switch (type) {
            case REQUESTCODE_UserFavorites:
                Gson gosn = new Gson();
                // The anonymous TypeToken keeps the generic UserFavorites type, so getData()
                // returns a typed object and not a map.
                BaseResponse<UserFavorites> favorObject = gosn.fromJson(de, new TypeToken<BaseResponse<UserFavorites>>() {}.getType());
                // Code 1 means success. Only then is isCollect flipped, the button redrawn and an
                // EvenbusShoPattention event posted for any subscriber. Other codes only toast the
                // server's message.
                if (favorObject.getCode() == 1) {
                    ToastUtil.INSTANCE.toast(favorObject.getDesc());
                    if (isCollect == 0) {
                        isCollect = 1;
                    } else {
                        isCollect = 0;
                    }
                    isFavorites(isCollect);

                    EventBus.getDefault().post(new EvenbusShoPattention().setUpdate(true));
                    // The follower text becomes the server's count, or 0 when no data comes back.
                    // It shows as a bare number such as 12, without the "人" that initData appends.
                    int AttentionCount = 0;
                    if (favorObject.getData() != null) {
                        AttentionCount =favorObject.getData().getAttentionCount();
                    }
                    tvShopHomeFollower.setText(""+AttentionCount);

                } else {
                    ToastUtil.INSTANCE.toast(favorObject.getDesc());
                }

                break;
            case REQUESTCODE_shopContact://商家联系方式
                datas = gson.fromJson(de, ShopContactBean.class);
                // Chat opens only when the code is 1 and the reply carries a non-empty alias;
                // otherwise it returns without a message. A code other than 1 shows the no-contact
                // toast.
                if (datas.getCode() == 1) {
                    if (datas.getData() == null) return;
                    String userId = datas.getData().getAlias();
                    if (TextUtils.isEmpty(userId)) return;
                    toChat();
                } else {
                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                }

                break;
            case REQUESTCODE_chat:
                try {
                    IsCheckLoginBean loginBean = gson.fromJson(de, IsCheckLoginBean.class);
                    int code = loginBean.getCode();
                    // With code 1, chat credentials are posted as ChatInEventLogin when both the
                    // account and the sign are present, and the shop-contact request is then sent
                    // either way. Code 101 clears the session and opens login. Other codes do
                    // nothing. Malformed JSON is caught and printed.
                    if (code == 1) {
                        if (loginBean.getData() != null && EmptyUtils.INSTANCE.isNotEmpty(loginBean.getData().getQC_Account()) && EmptyUtils.INSTANCE.isNotEmpty(loginBean.getData().getQC_Sign())) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("account", loginBean.getData().getQC_Account());
                            map.put("sign", loginBean.getData().getQC_Sign());
                            map.put("yx_account", loginBean.getData().getWy_account());
                            map.put("yx_token", loginBean.getData().getWy_sign());
                            EventBus.getDefault().post(new ChatInEventLogin(map));
                        }
                        model.ShopContact(REQUESTCODE_shopContact, this, shopId, dialog);
                    } else if (code == 101) {
                        // 退出
                        CommonUtil.INSTANCE.setSessionId("", TAG);
                        startActivity(new Intent(context, UserLoginActivity.class));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    private void toChat() {
        // Reads the contact reply stored under REQUESTCODE_shopContact, so it runs only after that
        // reply. Navigation happens only when the route helper returns a Postcard.
        Postcard pa = ChatRouteUtils.INSTANCE.chatPageActivity(datas.getData().getQQAcount(),datas.getData().getName(),shopId,1);
        if (pa!=null){
            pa.navigation();
        }
    }

    // 分享
    private void showShare() {
        // The share values are posted as a ShareInEventOneKey event on EventBus. Nothing is posted
        // when no shop payload arrived.
        if (data != null && data.getDatas() != null) {
            HashMap<String, String> values = new HashMap<>();
            values.put("title", data.getDatas().getName());
            values.put("imageUrl", data.getDatas().getLogo());
            values.put("url", data.getDatas().getShareUrl());
            values.put("text",data.getDatas().getShareContent());// 分享文本
            values.put("titleUrl", data.getDatas().getShareUrl());
            values.put("site", AppUtils.getAppName(this));
            values.put("siteUrl",  data.getDatas().getShareUrl());
            EventBus.getDefault().post(new ShareInEventOneKey(values));
        }
    }

    // 关注状态显示
    private void isFavorites(int i) {
        // Any value other than 1, including an unexpected one, shows the unfollowed style.
        if (i == 1) {
            btShopHomeFollower.setText("已关注");
            btShopHomeFollower.setBackgroundResource(R.drawable.shop_home_semiangle_bggray);
            btShopHomeFollower.setTextColor(0xffe60012);
        } else {
            btShopHomeFollower.setText("关注");
            btShopHomeFollower.setBackgroundResource(R.drawable.shop_home_semiangle_bghuang);
            btShopHomeFollower.setTextColor(0xffffffff);
        }
    }

    private Bitmap CreatQR(String sendnumber) {

        // Builds a 350 by 350 pixel bitmap that encodes the given text through QRCodeUtil.
        Bitmap bm = QRCodeUtil.createQRImage(sendnumber, 350, 350);

        return bm;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to AndPermission so it can call whichever method is annotated with
        // the matching request code, here 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // Runs after CALL_PHONE is granted under code 100.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getDatas().getMobile()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The settings dialog appears only when a denial is permanent; an ordinary denial does
        // nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show();
        }
    }

    @Override
    public void click(int isSelfOperated,String icon) {
        // A flag of 1 (self-operated) opens nothing. Any other value opens
        // ShopAuthorizeBrandActivity with the tapped brand's icon.
        if (isSelfOperated == 1){//自营，暂不跳转

        }else {
            startActivity(new Intent(this, ShopAuthorizeBrandActivity.class).putExtra("icon",icon));
        }

    }
}
