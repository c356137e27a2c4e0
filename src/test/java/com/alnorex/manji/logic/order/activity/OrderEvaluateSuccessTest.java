/*
 * Robolectric tests of the page shown after a goods evaluation is submitted, reached as a user
 * would: fill in OrderEvaluateActivity, submit, wait for it to finish, then build
 * OrderEvaluateSuccessActivity from next(). With order 5003 received and its towel rated, the
 * container ends with a button that opens the look page. With the friend's order 5004, rating the
 * bath towel lists the towel still to evaluate under the shop's header, and that header's follow
 * button is tapped.
 */
package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.alnorex.manji.logic.order.api.req.OrderConfirmReceivingGoodsReq;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** After an evaluation: what is left to evaluate under the shop, which can be followed, else the "you like" block that looks at the evaluation. */
@RunWith(AppTestRunner.class)
public class OrderEvaluateSuccessTest {

    @Test
    public void withNothingLeftTheEvaluationCanBeLookedAt() {
        signIn();
        // Receipt of 5003 is confirmed through the API and blocked on, so the order is listed to
        // evaluate before its row is clicked.
        BaseClient.INSTANCE.getApi(BuyerOrderApi.class).confirmReceivingGoods(new OrderConfirmReceivingGoodsReq(
                "5003", "1", CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "", "goods", new ArrayList<>())).blockingFirst();
        find(rows(myOrders("4"), 4, 1), "评价").performClick();
        OrderEvaluateActivity e = Robolectric.buildActivity(OrderEvaluateActivity.class, next()).setup().get();
        // The title wait ensures the goods loaded before typing; text and all three ratings are
        // given, since submit checks each.
        waitUntil(() -> "棉质毛巾 三条装".contentEquals(((TextView) e.findViewById(R.id.tvTitle)).getText()));
        ((EditText) e.findViewById(R.id.etContent)).setText("毛巾很柔软，吸水好");
        e.findViewById(R.id.ivEvaluate3).performClick();
        e.findViewById(R.id.ivSeEvaluate2).performClick();
        e.findViewById(R.id.ivLoEvaluate3).performClick();
        e.findViewById(R.id.btSubmit).performClick();
        // The page finishing marks a successful submit; only then is the success page built from
        // next().
        waitUntil(e::isFinishing);

        OrderEvaluateSuccessActivity a = Robolectric.buildActivity(OrderEvaluateSuccessActivity.class, next()).setup().get();
        // nothing of the user's is left to evaluate: the "you like" block, whose button looks at the evaluation
        waitUntil(() -> a.findViewById(R.id.llEvaluateSuccessContainer).findViewById(R.id.tvLookEvaluate) != null);
        a.findViewById(R.id.llEvaluateSuccessContainer).findViewById(R.id.tvLookEvaluate).performClick();
        // The tap closes the success page as well as opening the look page.
        assertTrue(a.isFinishing());
        assertEquals(OrderEvaluateLookActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theOrdersOtherGoodsShowUnderTheShopWhichCanBeFollowed() {
        signIn("friend");
        find(rows(myOrders("4"), 4, 1), "评价").performClick();
        OrderEvaluateGoodsActivity g = Robolectric.buildActivity(OrderEvaluateGoodsActivity.class, next()).setup().get();
        RecyclerView goods = g.findViewById(R.id.mRcvOrderEvaluate);
        waitUntil(() -> goods.getAdapter().getItemCount() == 3);
        layout(goods);
        ((View) find(goods, "竹纤维浴巾").getParent()).findViewById(R.id.tvOperationButton).performClick();
        OrderEvaluateActivity e = Robolectric.buildActivity(OrderEvaluateActivity.class, next()).setup().get();
        waitUntil(() -> "竹纤维浴巾".contentEquals(((TextView) e.findViewById(R.id.tvTitle)).getText()));
        ((EditText) e.findViewById(R.id.etContent)).setText("浴巾厚实");
        for (int id : new int[]{R.id.ivEvaluate3, R.id.ivSeEvaluate2, R.id.ivLoEvaluate3, R.id.btSubmit}) e.findViewById(id).performClick();
        waitUntil(e::isFinishing);

        OrderEvaluateSuccessActivity a = Robolectric.buildActivity(OrderEvaluateSuccessActivity.class, next()).setup().get();
        View box = a.findViewById(R.id.llEvaluateSuccessContainer);
        // the block is added once the goods left to evaluate answer: the shop's header and the towel
        waitUntil(() -> box.findViewById(R.id.mRvEvaluateSuccess) != null
                && ((RecyclerView) box.findViewById(R.id.mRvEvaluateSuccess)).getAdapter().getItemCount() == 2);
        RecyclerView left = box.findViewById(R.id.mRvEvaluateSuccess);
        layout(left);
        assertTrue(find(left, "该订单还有以下商品未评价") != null && find(left, "棉质毛巾 三条装") != null);
        // tv_follower is in the shop's header row; its text turns to "已关注" only after the follow
        // answers, hence the wait.
        TextView follow = left.findViewById(R.id.tv_follower);
        follow.performClick();
        waitUntil(() -> "已关注".contentEquals(follow.getText()));
    }
}
