/*
 * Displays one coupon's number and price together with a barcode and a QR code that both encode
 * that number. onCreate reads the number and price from the launching Intent's TicketNo and price
 * extras. It must do so before calling initView, because initView renders all text and images from
 * sendnumber and sendPrice. The back arrow finishes the screen and the right title opens the usage
 * instructions screen. onDestroy detaches both bitmaps from their views and then recycles them.
 */
package com.alnorex.manji.ui.consumptiontickets;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;
import com.zbar.lib.util.QRCodeUtil;

/*
* 消费券使用详情
* */
public class CouponDetailActivity extends BaseTaskManagerActivity {

    private ImageView back;
    private TextView rightTitle;
    private TextView OrderNum;
    private TextView price;
    private ImageView yiwei;
    private ImageView erwei;
    private TextView Num;
    private Bitmap bm1, bm;
    private String sendnumber="";
    /**
     * Defaults to -1 when the Intent has no price extra.
     */
    private double sendPrice = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_coupon_detail);
        sendnumber = getIntent().getStringExtra("TicketNo");
        sendPrice = getIntent().getDoubleExtra("price",-1);
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(listener);
        rightTitle = (TextView) findViewById(R.id.right_txt);
        rightTitle.setOnClickListener(listener);
        OrderNum = (TextView) findViewById(R.id.tv_num);
        price = (TextView) findViewById(R.id.tv_price);
        OrderNum.setText(sendnumber);
        // A double is concatenated with its decimal point, so a price of 12 shows as "12.0元" and a
        // missing price as "-1.0元".
        price.setText(sendPrice+"元");
        yiwei = (ImageView) findViewById(R.id.iv_yiwei);
        erwei = (ImageView) findViewById(R.id.iv_erweima);
        CreatBar(yiwei);

        CreatQR(erwei);

        Num = (TextView) findViewById(R.id.TV_NUM);
        Num.setText(""+sendnumber);
    }

    Animation animation = null;
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.right_txt) {
                Intent i = new Intent(CouponDetailActivity.this, AboutTiketActivity.class);
                startActivity(i);
            }
        }
    };


    private void CreatQR(ImageView erwei) {

        // The 350 by 350 QR image is kept in bm so onDestroy can recycle it.
        bm = QRCodeUtil.createQRImage(sendnumber, 350, 350);
        erwei.setImageBitmap(bm);
    }

    private void CreatBar(ImageView yiwei) {

        // The barcode is 350 wide and 150 high and encodes the same number; it is kept in bm1 for
        // recycling in onDestroy.
        bm1 = QRCodeUtil.creatBarcode(this, sendnumber, 350, 150, false);
        yiwei.setImageBitmap(bm1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both views are cleared before recycling, so no ImageView is left drawing a recycled
        // bitmap.
        yiwei.setImageBitmap(null);
        erwei.setImageBitmap(null);
        MyRecycle(bm);
        MyRecycle(bm1);
    }

    /**
     * Skips null bitmaps and ones already recycled, so calling it twice on the same bitmap is
     * harmless.
     */
    public static void MyRecycle(Bitmap bmp){
        if(bmp!=null&&!bmp.isRecycled()){
            bmp.recycle();
        }
    }

}
