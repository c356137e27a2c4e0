package com.alnorex.manji.logic.order.aftersale.money.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.afterSaleTab;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.basics.other.UploadFiles;
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi;
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** After-sale of a shipped order not received: the complex apply with its reason, remark and an uploaded voucher; the after-sale tab lists it and keeps the return asked before. */
@RunWith(AppTestRunner.class)
public class ComplexApplyMoneyTest {

    /** The server paths of the vouchers uploaded so far. */
    private static List<?> uploaded(ComplexApplyMoneyActivity a) throws ReflectiveOperationException {
        Field f = ComplexApplyMoneyActivity.class.getDeclaredField("workPic");
        f.setAccessible(true);
        return (List<?>) f.get(a);
    }

    @Test
    public void notReceivedIsAppliedForWithAReasonAndAVoucher() throws Exception {
        signIn();
        ComplexApplyMoneyActivity a = ApplyMoneyTest.applyFrom(myOrders("3"), 3, "没收到货", ComplexApplyMoneyActivity.class);
        ApplyMoneyTest.chooseFirstReason(a, "快递一直未送达");

        // the gallery's answer: one picture, compressed and uploaded
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.onSuccess(Collections.singletonList(picture.getPath()));
        waitUntil(() -> {
            try {
                return uploaded(a).size() == 1;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // a later upload whose every picture failed adds no path
        a.onUploadFilesResult(new BaseResponse<>(1, "", Collections.singletonList(new UploadFiles("voucher.png", 0, "上传失败", "")), "", true));
        assertEquals("部分图片上传失败，请重新上传！|1", ShadowToast.getTextOfLatestToast() + "|" + uploaded(a).size());
        a.findViewById(R.id.mSubmit).performClick();
        waitUntil(a::isFinishing);
        assertEquals(a.getString(R.string.common_apply_success), ShadowToast.getTextOfLatestToast());

        OrderBackDetailResultDto back = BaseClient.INSTANCE.getApi(BuyerOrderBackApi.class).getOrderBackDetail("SH5003", "goods",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData();
        assertEquals("快递一直未送达", back.getBackReason());
        assertTrue(back.getBackPics().get(0).startsWith("http://img.shop.example/upload/"));

        // the after-sale tab lists it, with its state and its progress to see, beside the goods' return asked before
        View afterSale = afterSaleTab();
        waitUntil(() -> {
            layout(afterSale);
            return find(afterSale, "等待商家处理") != null && find(afterSale, "查看进度") != null;
        });
        assertTrue(texts(afterSale).contains("|TH5003|待买家退货|退货退款|查看进度|"));
    }
}
