/*
 * Tests the legacy order score screen and the photo review screen. The score test presses the
 * score button with each rating still unset in turn and expects the three prompts in order. It
 * then submits once and opens the same order again to get the already-scored reply. The photo
 * review test checks that the words are required, feeds the screen an upload response directly,
 * and then sends the review.
 */
package com.alnorex.manji.ui.orderprocessing;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Score an order (legacy), as the takeaway orders open it: the three scores asked in turn, then sent once; a photo review. */
@RunWith(AppTestRunner.class)
public class GoodsEvaluationTest {

    /**
     * Builds the serialized order the screen reads from its OrderGoodsList extra: order 7001 of
     * seller 5, holding one goods line with id 71 in an ArrayList.
     */
    private static GoodsEvaluationActivity open() {
        OrderGoodsList goods = new OrderGoodsList();
        goods.setOrderGoodsId(71);
        OrderGoodsListSerializable order = new OrderGoodsListSerializable();
        order.setDatalist(new ArrayList<>(Collections.singletonList(goods)));
        order.setOrderno("7001");
        order.setSellerid(5);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsEvaluationActivity.class).putExtra("OrderGoodsList", order);
        return Robolectric.buildActivity(GoodsEvaluationActivity.class, i).setup().get();
    }

    /**
     * Presses the score button and asserts the latest toast; the toast log is not reset here, so
     * each press is expected to raise a toast of its own.
     */
    private static void score(GoodsEvaluationActivity a, String expected) {
        a.findViewById(R.id.bt_pingfen).performClick();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoresTheOrderOnce() {
        signIn();
        GoodsEvaluationActivity a = open();
        score(a, "请对整体进行评分");
        ((RatingBar) a.findViewById(R.id.rb_reviewScore)).setRating(5);
        score(a, "请对包装进行评分");
        ((RatingBar) a.findViewById(R.id.rb_packReviewScore)).setRating(4);
        score(a, "请对物流进行评分");
        ((RatingBar) a.findViewById(R.id.rb_distributionReviewScore)).setRating(4);
        a.findViewById(R.id.bt_pingfen).performClick();
        waitUntil(a::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        GoodsEvaluationActivity again = open();
        ((RatingBar) again.findViewById(R.id.rb_reviewScore)).setRating(3);
        ((RatingBar) again.findViewById(R.id.rb_packReviewScore)).setRating(3);
        ((RatingBar) again.findViewById(R.id.rb_distributionReviewScore)).setRating(3);
        again.findViewById(R.id.bt_pingfen).performClick();
        // The repeat submit for the same order is answered by the server, so the test waits for
        // the refusal toast instead of reading it at once.
        waitUntil(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPhotoReviewNeedsItsWords() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AdditionalEvaluationActivity.class).putExtra("orderGoodsId", 71L);
        AdditionalEvaluationActivity a = Robolectric.buildActivity(AdditionalEvaluationActivity.class, i).setup().get();
        a.findViewById(R.id.bt_share).performClick();
        assertEquals("亲，你还没有写晒单语录哦!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_pingjia)).setText("面料舒服，尺码标准");
        // an upload whose every picture failed sends nothing
        a.onBusinessResponse("{\"Code\":1,\"Datas\":[{\"Status\":0,\"Message\":\"上传失败\",\"Path\":\"\"}]}", 1);
        // Calling the response handler directly with a body whose only picture has Status 0
        // reproduces a failed upload without a network call, and the screen shows its warning.
        assertEquals("部分图片上传失败，请重新上传！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.bt_share).performClick();
        waitUntil(a::isFinishing);
        assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());
    }
}
