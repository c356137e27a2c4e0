/*
 * Robolectric tests of the several-goods evaluation page, signed in as "friend". open() clicks the
 * order row's "评价" button, builds OrderEvaluateGoodsActivity from next(), and waits for its list
 * to reach three items before laying it out. Two tests drive that list: one rates the shop and
 * publishes, and one checks which rating each publish tap reports missing. The third test seeds
 * one goods comment through the API, then checks the order row, the goods page and the look page.
 */
package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.api.comments.commentsApi.ArticleCommentsApi;
import com.alnorex.manji.entity.comments.OrderEvaluate;
import com.alnorex.manji.entity.comments.OrderEvaluateSubmitBody;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Evaluate an order of several goods (the friend account's received order 5004): each goods to its own page, the shop's three ratings here; half rated, it stays to evaluate. */
@RunWith(AppTestRunner.class)
public class OrderEvaluateGoodsTest {

    /**
     * The layout runs only after the count reaches three, so the footer row is among the laid-out
     * children that findViewById searches.
     */
    private static RecyclerView open() {
        signIn("friend");
        find(rows(myOrders("4"), 4, 1), "评价").performClick();
        OrderEvaluateGoodsActivity a = Robolectric.buildActivity(OrderEvaluateGoodsActivity.class, next()).setup().get();
        RecyclerView list = a.findViewById(R.id.mRcvOrderEvaluate);
        waitUntil(() -> list.getAdapter().getItemCount() == 3); // the two goods and the shop's footer
        layout(list);
        return list;
    }

    /**
     * Each id is clicked in the order given, so a repeated id taps the same view again, which the
     * rating toggle checks need.
     */
    private static void click(RecyclerView list, int... ids) {
        for (int id : ids) list.findViewById(id).performClick();
    }

    /**
     * The list is laid out again before each read, so text changed since the last layout is picked
     * up; the cast throws if the id is not a TextView.
     */
    private static String text(RecyclerView list, int id) {
        layout(list);
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopIsRatedAndThenShowsItsRatings() {
        RecyclerView list = open();
        String shown = shown(list);
        // Each goods row reads button, colour and name joined by "|"; the shop's footer starts
        // with its name.
        assertTrue(shown.contains("评价|蓝色|棉质毛巾 三条装|") && shown.contains("评价|米白|竹纤维浴巾|") && shown.contains("满记优选店|"));
        click(list, R.id.ivEvaluate3, R.id.ivSeEvaluate2, R.id.ivLoEvaluate1);
        list.findViewById(R.id.mTvPublishEvaluate).performClick();
        // Only the toast shows that the publish answered; the ratings block is waited for after
        // it.
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> list.findViewById(R.id.llComprehensiveEvaluate).getVisibility() == View.VISIBLE);
        // isShown, not mere presence, so a view inside a hidden parent would fail here.
        assertTrue(list.findViewById(R.id.tv_logistics).isShown());
        assertEquals("超赞|满意|一般", text(list, R.id.tv_logistics) + "|" + text(list, R.id.tv_server) + "|" + text(list, R.id.tv_pack));
    }

    @Test
    public void aHalfRatedOrderKeepsItsButtonAndItsEvaluationsOpen() {
        signIn("friend");
        // Seeds a comment for goods 9004 alone with the signed-in session, and blocks on the first
        // answer so the rows below load after it.
        BaseClient.INSTANCE.getApi(ArticleCommentsApi.class).addGoodsComment(new OrderEvaluateSubmitBody("5004", 0, 0, new ArrayList<>(Collections.singletonList(
                new OrderEvaluate(9004, 5, "毛巾很柔软", new ArrayList<>(), new ArrayList<>(), 1, 0))), CommonUtil.INSTANCE.getSessionId())).blockingFirst();
        // the towel rated, the bath towel not: the order is still to evaluate, by its goods
        RecyclerView order = rows(myOrders("4"), 4, 1);
        // A half-rated order has no "查看评价" button; find returning null is what proves it absent.
        assertNull(find(order, "查看评价"));
        find(order, "评价").performClick();
        OrderEvaluateGoodsActivity a = Robolectric.buildActivity(OrderEvaluateGoodsActivity.class, next()).setup().get();
        RecyclerView goods = a.findViewById(R.id.mRcvOrderEvaluate);
        waitUntil(() -> goods.getAdapter().getItemCount() == 3);
        String shown = shown(goods);
        // The rated towel's button now reads "追评", while the unrated bath towel keeps "评价".
        assertTrue(shown.contains("追评|蓝色|棉质毛巾 三条装|") && shown.contains("评价|米白|竹纤维浴巾|"));

        // the order's evaluations, as its detail opens them: the towel's, none yet of the bath towel
        RouteOrderUtils.INSTANCE.orderEvaluateLookActivity(new RouteOrderUtils.OrderEvaluateArguments("5004")).navigation();
        OrderEvaluateLookActivity look = Robolectric.buildActivity(OrderEvaluateLookActivity.class, next()).setup().get();
        RecyclerView list = look.findViewById(R.id.mRcvLookEvaluate);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(shown(list).contains("毛巾很柔软|"));
    }

    @Test
    public void allThreeRatingsAreNeededAndAGoodsOpensItsOwnPage() {
        RecyclerView list = open();
        // With nothing tapped, packing is named first, so the checks run packing, service,
        // logistics.
        list.findViewById(R.id.mTvPublishEvaluate).performClick();
        assertEquals("请选择店铺包装评分", ShadowToast.getTextOfLatestToast());
        click(list, R.id.ivEvaluate, R.id.ivEvaluate, R.id.mTvPublishEvaluate); // a second tap takes the rating back
        assertEquals("请选择店铺包装评分", ShadowToast.getTextOfLatestToast());
        click(list, R.id.ivEvaluate, R.id.mTvPublishEvaluate); // and a third gives it again
        assertEquals("请选择店铺服务评分", ShadowToast.getTextOfLatestToast());
        // ivEvaluate1 is another packing icon, so service is still reported missing.
        click(list, R.id.ivEvaluate1, R.id.mTvPublishEvaluate);
        assertEquals("请选择店铺服务评分", ShadowToast.getTextOfLatestToast());
        // Giving service leaves logistics as the last rating missing.
        click(list, R.id.ivSeEvaluate1, R.id.mTvPublishEvaluate);
        assertEquals("请选择店铺物流评分", ShadowToast.getTextOfLatestToast());

        ((View) find(list, "竹纤维浴巾").getParent()).findViewById(R.id.tvOperationButton).performClick();
        // The goods button opens the one-goods page, not this one again.
        assertEquals(OrderEvaluateActivity.class.getName(), next().getComponent().getClassName());
    }
}
