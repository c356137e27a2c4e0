/*
 * Shows the user's receive-payment QR code and polls for transfers made to it. initView asks the
 * model for a receipt code (reply tag 10). Its reply is drawn as a QR bitmap, with the saved
 * avatar set in its middle when there is one, and on the first load it starts an account query
 * (reply tag 1). Each successful account reply redraws the total and the payer rows, then queues
 * message 1 on the handler, which repeats the query five seconds later; this loop keeps running
 * until the handler is cleared. The flag field is shared by all these paths: leaving for another
 * screen sets it to 1 and clears the handler, and onResume restarts polling only when flag is
 * exactly 1.
 */
package com.alnorex.manji.ui.mymoneybag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.entity.AccountInfoBean;
import com.alnorex.manji.model.MyMoneyBagModel;
import com.alnorex.manji.views.GlideCircleTransform;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.router.RouteUserUtils;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;
import com.zbar.lib.util.QRCodeUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/common/qr_code_receive_activity")
public class QrCodeReceiveActivity extends BaseActivity {

    private TextView tvQrCode;//扫一扫，向我付款
    private TextView tvMoney;//显示金额
    private TextView tvSetMoney;//设置金额按钮
    private ImageView ivQr;//二维码
    private MyMoneyBagModel model;
    private ImageView ivPortrait;//头像
    private ImageView ivBack;
    private String portrait;
    /**
     * Starts empty and is replaced by each successful tag-10 reply; every account query, from the
     * first load or from the handler, sends the current value.
     */
    private String qrCode="";
    /**
     * Besides the 0/1 meaning above, every successful account reply increments it, so during
     * polling it counts upward (1, 2, 3...). A test for exactly 1, as in onResume, therefore only
     * matches right after one of the navigation handlers has set it back to 1.
     */
    private int flag = 0;//0付款码页面，1设置金额页面
    private View view;//查看账户按钮分割线
    private View blueView;//蓝天图片
    private TextView tvBalance;//查询账户余额，即查看账户
    private TextView tvReceiveMoney;//收款总计
    private LinearLayout llContainer;//存放view的容器

    @SuppressLint("HandlerLeak")
    MyHandler handler = new MyHandler(this);

    /**
     * Holds the activity only through a weak reference. For message 1 it reruns the account query
     * with the current qrCode; that reply comes back to onBusinessResponse as tag 1, which queues
     * the next message.
     */
    private class MyHandler extends Handler {

        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped and the polling chain
            // ends, because only a tag-1 reply queues the next message.
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        //查询当前账户
                        model.CodeTransferAccountInfo(1,QrCodeReceiveActivity.this, qrCode);
                        break;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_receive;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // flag is 1 after returning from the set-amount, wallet or transfer-detail screen, and
        // each of those cleared the handler, so polling restarts here after five seconds. On a
        // first visit flag is 0 and the tag-10 reply starts the query instead.
        if (flag == 1) {
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    @Override
    public void initView() {
        model = new MyMoneyBagModel(this);
        // Asks for a code with amount 0.0. Because flag is still 0 when the reply (tag 10)
        // arrives, that reply also starts the first account query.
        model.UserReceiptCode(10,this, 0.0, "");
        // Read only once here, so an empty value skips the avatar overlay for every code this
        // screen draws, including codes for new amounts.
        portrait = SPUtil.INSTANCE.getString("portrait", "");
        tvQrCode = (TextView) findViewById(R.id.tv_qr_code);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvSetMoney = (TextView) findViewById(R.id.tv_set_money);
        ivQr = (ImageView) findViewById(R.id.iv_qr);//二维码
        ivPortrait = (ImageView) findViewById(R.id.iv_portrait);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        view = findViewById(R.id.view);
        blueView = findViewById(R.id.blue_view);
        tvBalance = findViewById(R.id.tv_balance);
        tvReceiveMoney = findViewById(R.id.tv_receive_money);
        llContainer = findViewById(R.id.ll_container);
        tvSetMoney.setOnClickListener(this);
        tvBalance.setOnClickListener(this);
    }

    @Override
    public void AddListener(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Resetting flag and clearing the handler before finish means no poll stays queued for
            // the closing screen.
            flag = 0;
            handler.removeCallbacksAndMessages(null);
            finish();
        } else if (id == R.id.tv_set_money) {
            Intent intent = new Intent(this, SetMoneyActivity.class);
            startActivityForResult(intent, 1001);
            // Marks polling as paused for another screen; onResume sees the 1 on return and
            // restarts polling.
            flag = 1;
            handler.removeCallbacksAndMessages(null);
        } else if (id == R.id.tv_balance) {//查看账户
            UserRouteUtils.INSTANCE.walletActivity(0).navigation();
            flag = 1;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the set-amount request counts. Its "price" extra is parsed as a
        // decimal string, and an amount of zero leaves both the text and the code unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (Double.valueOf(data.getStringExtra("price"))!=0) {
                tvQrCode.setText("扫一扫，向我付款");
                tvMoney.setVisibility(View.VISIBLE);
                tvSetMoney.setText("修改金额");
                // Example: "12.5" is shown as ¥12.50 and a new code carrying 12.5 is requested.
                // Its tag-10 reply replaces the QR image but starts no query, since flag is no
                // longer 0 by then.
                Double money= Double.valueOf(data.getStringExtra("price"));
                tvMoney.setText("¥" + String.format("%.2f",money)+"");
                //设置二维码金额
                model.UserReceiptCode(10,this, money, "");
            }
        }
    }

    @Override
    public void onBusinessResponse(String state, int flag) {
        JSONObject object;
        switch (flag) {
            case 10:
                try {
                    object = new JSONObject(state);
                    int Code = object.getInt("Code");
                    if (Code == 1) {
                        qrCode=object.getString("Data");
                        // The plain code is shown at once; setTopBgImg later swaps in a copy with
                        // the avatar once that image has loaded.
                        Bitmap myBitmap=CreateQR(qrCode);
                        ivQr.setImageBitmap(myBitmap);
                        // Only the first code on this screen starts polling. Later codes for new
                        // amounts rely on the polling that is already running or that onResume
                        // restarts.
                        if(this.flag==0) {
                            //查询当前账户
                            model.CodeTransferAccountInfo(1,this, qrCode);
                        }
                        if (EmptyUtils.INSTANCE.isNotEmpty(portrait)) {
                            setTopBgImg(portrait,myBitmap);
                        }
                    }else {
                        // For any Code other than 1, the server's Desc text is shown and the
                        // previous image and qrCode are kept.
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // An unreadable reply (an error page, an empty body) ends up in the catch
                    // below, and polling stops as after a reply whose Code isn't 1.
                    Gson gson=new Gson();
                    final AccountInfoBean bean=gson.fromJson(state,AccountInfoBean.class);

                    if (bean.getCode() == 1) {
                        // Incremented first, so flag is at least 1 from here on and the check
                        // further down queues the next poll.
                        ++this.flag;
                        // With a total of exactly 0, the total line and its related views are left
                        // as they are; nothing in this method hides them again once they are
                        // shown.
                        if (bean.getData().getTotleAmount() != 0) {
                        tvReceiveMoney.setText("收款总计: ¥" + String.format("%.2f", bean.getData().getTotleAmount()));
                        //显示本金价钱和按钮
                        view.setVisibility(View.VISIBLE);
                        tvBalance.setVisibility(View.VISIBLE);
                        blueView.setVisibility(View.VISIBLE);
                        tvReceiveMoney.setVisibility(View.VISIBLE);
                    }
                    //展示消息item
                        if (bean.getData().getTransferInPersonList() != null && bean.getData().getTransferInPersonList().size() > 0) {
                            // Rows are rebuilt from scratch on each poll that returns entries. An
                            // empty or missing list leaves the previous poll's rows in place.
                            llContainer.removeAllViews();
                            // Walks from the last entry to the first, so entries A, B, C are shown
                            // top to bottom as C, B, A.
                            for (int i = bean.getData().getTransferInPersonList().size() - 1; i >= 0; i--) {
                                View view = View.inflate(this, R.layout.item_account_info, null);
                                ImageView ivIcon =  view.findViewById(R.id.iv_icon);//头像
                                TextView tvName =  view.findViewById(R.id.tv_name);//姓名
                                TextView tvMoney =  view.findViewById(R.id.tv_money);//转账金额
                                if (EmptyUtils.INSTANCE.isNotEmpty(bean.getData().getTransferInPersonList().get(i).getAvatar())) {
                                    String url = bean.getData().getTransferInPersonList().get(i).getAvatar();
                                    requests.load(url)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .transform(new GlideCircleTransform(this))
                                            .error(R.mipmap.icon_logo)
                                            .placeholder(R.drawable.image_loading)
                                            .into(ivIcon);
                                }
                                if (EmptyUtils.INSTANCE.isNotEmpty(bean.getData().getTransferInPersonList().get(i).getNickName())) {
                                    String text = bean.getData().getTransferInPersonList().get(i).getNickName();
                                    tvName.setText(text);
                                }
                                if (EmptyUtils.INSTANCE.isNotEmpty(bean.getData().getTransferInPersonList().get(i).getTransferInMoney())) {
                                    double text = bean.getData().getTransferInPersonList().get(i).getTransferInMoney();
                                    tvMoney.setText("¥"+ String.format("%.2f", text));
                                }
                                llContainer.addView(view);
                                // The tag stores the entry index, so the click listener can find
                                // its entry in the bean from this same poll, which the listener
                                // captured.
                                view.setTag(i);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int i = (int) v.getTag();
                                        // Rows whose logId is 0 or less do nothing when tapped.
                                        // Otherwise the detail screen opens, and polling pauses
                                        // with flag 1 so that onResume restarts it.
                                        if(bean.getData().getTransferInPersonList().get(i).getLogId()>0)
                                        {
                                            RouteUserUtils.INSTANCE.accountFlowDetailActivity(bean.getData().getTransferInPersonList().get(i).getLogId()+"").navigation();
                                            QrCodeReceiveActivity.this.flag = 1;
                                            handler.removeCallbacksAndMessages(null);
                                        }
                                    }
                                });
                            }

                        }
                        // Queues the next poll five seconds later; the handler then repeats the
                        // query, which closes the polling loop.
                        if(this.flag >0) {
                        handler.sendEmptyMessageDelayed(1, 5000);
                    }
                        else
                        {
                            handler.removeCallbacksAndMessages(null);
                        }
                    } else {
                        // With flag back at 0, onResume won't restart polling until a navigation
                        // handler sets flag to 1 again.
                        this.flag = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Renders str as a 500 × 500 pixel QR bitmap through QRCodeUtil.
     */
    private Bitmap CreateQR(String str) {
        int IMAGE_HEIGHT=500;
        int IMAGE_WIDTH=500;
        Bitmap bm=null;
        bm=QRCodeUtil.createQRImage(str,IMAGE_HEIGHT,IMAGE_WIDTH);
        return bm;
    }


    /**
     * 加载头像并作为logo加入二维码中间
     */
    public void setTopBgImg(String url,final Bitmap qrImage) {
        // Loads the avatar asynchronously. Only when it arrives is the image in ivQr replaced by
        // qrImage with the avatar added in the middle by QRCodeUtil.addLogo.
        requests.load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource != null) {
                    Bitmap logoImage=((BitmapDrawable)resource).getBitmap();
                    ivQr.setImageBitmap(QRCodeUtil.addLogo(qrImage, logoImage));
                }
            }
        });
    }

    @Override
    public void onKeydown() {
        // Same teardown as the back icon: reset flag, clear any queued poll, then finish.
        flag = 0;
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message, so the handler sends no account query after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
