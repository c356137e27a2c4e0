/*
 * Robolectric tests of the one-goods evaluation page for order 5003, and of where that evaluation
 * shows afterwards. receive() confirms the order through the API. evaluate() builds on it: it
 * clicks the to-evaluate row's "评价" and waits until OrderEvaluateActivity shows the towel's title.
 * The tests check the order of the submit checks, upload results read from the private workPic
 * list by reflection, the "what everyone says" picker filling the text, and the goods page's
 * evaluation tags. With comments seeded by the API, they also check the order tabs' badges and the
 * look page. Each test signs in again through receive().
 */
package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.bluePicture;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.api.comments.commentsApi.ArticleCommentsApi;
import com.alnorex.manji.entity.basics.other.UploadFiles;
import com.alnorex.manji.entity.comments.Comment;
import com.alnorex.manji.entity.comments.OrderComment;
import com.alnorex.manji.entity.comments.OrderEvaluate;
import com.alnorex.manji.entity.comments.OrderEvaluateSubmitBody;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.alnorex.manji.logic.order.api.req.OrderConfirmReceivingGoodsReq;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.ui.goods.goodsfragment.NewGoodsEvaluationFragment;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.router.RouteGoodsUtils;
import com.kotlin.base.utils.CommonUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Evaluate a received order's goods from my orders: text and the shop's three ratings are needed; what everyone says; the look page, the order no more counted nor listed to evaluate; the goods' evaluations page counts it. */
@RunWith(AppTestRunner.class)
public class OrderEvaluateTest {

    /** The received order 5003 in the tab of my orders to evaluate, its button clicked. */
    private static void clickInReceivedOrder(String button) {
        find(rows(myOrders("4"), 4, 1), button).performClick();
    }

    /**
     * Must run before the order is looked for under to-evaluate; the blocking call makes the
     * receipt complete before any screen loads.
     */
    private static void receive() {
        signIn();
        BaseClient.INSTANCE.getApi(BuyerOrderApi.class).confirmReceivingGoods(new OrderConfirmReceivingGoodsReq(
                "5003", "1", CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "", "goods", new ArrayList<>())).blockingFirst();
    }

    /**
     * Reads the tv_num counter inside a tab's custom view; tab counts from zero, as in TabLayout.
     */
    private static TextView badge(MyOrdersActivity orders, int tab) {
        return ((TabLayout) orders.findViewById(R.id.tabs)).getTabAt(tab).getCustomView().findViewById(R.id.tv_num);
    }

    /**
     * Each call signs in and confirms receipt again; the title wait ensures the goods loaded
     * before the caller types or taps.
     */
    private static OrderEvaluateActivity evaluate() {
        receive();
        clickInReceivedOrder("评价");
        OrderEvaluateActivity a = Robolectric.buildActivity(OrderEvaluateActivity.class, next()).setup().get();
        waitUntil(() -> "棉质毛巾 三条装".contentEquals(((TextView) a.findViewById(R.id.tvTitle)).getText()));
        return a;
    }

    @Test
    public void evaluateChecksTextAndRatingsThenSucceeds() throws Exception {
        OrderEvaluateActivity a = evaluate();
        // an upload whose every picture failed keeps none of them
        a.onUploadFilesResult(new BaseResponse<>(1, "", Collections.singletonList(new UploadFiles("towel.png", 0, "上传失败", "")), "", true));
        // workPic is private and read by reflection, so renaming the field breaks these tests at
        // run time, not at compile time.
        Field uploaded = OrderEvaluateActivity.class.getDeclaredField("workPic");
        uploaded.setAccessible(true);
        assertEquals("部分图片上传失败，请重新上传！|0", ShadowToast.getTextOfLatestToast() + "|" + ((List<?>) uploaded.get(a)).size());
        a.findViewById(R.id.btSubmit).performClick();
        // Text is checked first: with no text, submit reports "请填写商品评价" before any rating.
        assertEquals("请填写商品评价", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etContent)).setText("毛巾很柔软，吸水好");
        a.findViewById(R.id.btSubmit).performClick();
        assertEquals("请选择店铺包装评分", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ivEvaluate3).performClick();
        a.findViewById(R.id.ivSeEvaluate2).performClick();
        // Packing and service are given, so logistics is the one reported missing.
        a.findViewById(R.id.btSubmit).performClick();
        assertEquals("请选择店铺物流评分", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ivLoEvaluate3).performClick();
        a.findViewById(R.id.btSubmit).performClick();
        waitUntil(a::isFinishing);
        // Once every check passes, the page finishes and starts the success page.
        assertEquals(OrderEvaluateSuccessActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theEvaluationWithAPhotoCountsOnTheGoodsEvaluationsPage() throws Exception {
        OrderEvaluateActivity a = evaluate();
        ((EditText) a.findViewById(R.id.etContent)).setText("毛巾很柔软，吸水好");
        // the gallery's answer: one picture, compressed and uploaded
        bluePicture("towel.png");
        // onSuccess gets the path of "towel.png" in the public Pictures directory, the name just
        // given to bluePicture.
        a.onSuccess(Collections.singletonList(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "towel.png").getPath()));
        Field uploaded = OrderEvaluateActivity.class.getDeclaredField("workPic");
        uploaded.setAccessible(true);
        // Compression and upload end later, so the test waits for workPic to hold the one picture
        // before submitting. The lambda cannot throw the checked IllegalAccessException, hence the
        // wrap.
        waitUntil(() -> {
            try {
                return ((List<?>) uploaded.get(a)).size() == 1;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        for (int id : new int[]{R.id.ivEvaluate3, R.id.ivSeEvaluate2, R.id.ivLoEvaluate3, R.id.btSubmit}) a.findViewById(id).performClick();
        waitUntil(a::isFinishing);

        // the goods page's evaluations tab: 超赞 is a good one, with a photo
        RouteGoodsUtils.INSTANCE.goodsDetailActivity(1903L).navigation();
        NewGoodsDetailActivity goods = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        goods.findViewById(R.id.pingjia).performClick();
        View page = null;
        // The evaluations fragment is picked by type; with none found, page stays null and the
        // next line throws.
        for (android.support.v4.app.Fragment f : goods.getSupportFragmentManager().getFragments())
            if (f instanceof NewGoodsEvaluationFragment) page = f.getView();
        View tags = page.findViewById(R.id.tags), list = page.findViewById(R.id.ll_pingjia);
        waitUntil(() -> shown(list).contains("毛巾很柔软，吸水好"));
        // One good evaluation with a photo: 全部, 好评 and 晒图 count 1 each, 中评 and 差评 count 0.
        assertEquals("全部(1)|好评(1)|中评(0)|差评(0)|晒图(1)|", shown(tags));
    }

    @Test
    public void whatEveryoneSaysFillsTheText() {
        OrderEvaluateActivity a = evaluate();
        a.findViewById(R.id.tvSay).performClick();
        EvaluateEveryOneSayActivity say = Robolectric.buildActivity(EvaluateEveryOneSayActivity.class, next()).setup().get();
        RecyclerView list = say.findViewById(R.id.rv_say);
        // The adapter may not be set yet, so it is null-checked before its count is read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        // The second row is tapped; picking it closes the picker and writes that text into the
        // evaluation page's etContent.
        list.getChildAt(1).performClick();
        assertTrue(say.isFinishing());
        assertEquals("吸水性好，擦干很快", ((EditText) a.findViewById(R.id.etContent)).getText().toString());
    }

    @Test
    public void theLookPageShowsTheEvaluationAndTheShopsRatings() {
        receive();
        ArticleCommentsApi api = BaseClient.INSTANCE.getApi(ArticleCommentsApi.class);
        // Seeds the goods comment for 9003 and the shop's scores 5, 5, 4 through the API, so the
        // look page has both without using the form.
        api.addGoodsComment(new OrderEvaluateSubmitBody("5003", 0, 0, new ArrayList<>(Collections.singletonList(new OrderEvaluate(
                9003, 5, "毛巾很柔软，吸水好", new ArrayList<>(), new ArrayList<>(), 1, 0))), CommonUtil.INSTANCE.getSessionId())).blockingFirst();
        api.addOrderComment(new OrderComment("5003", new Comment(5, 5, 4), CommonUtil.INSTANCE.getSessionId(), 0)).blockingFirst();

        // evaluated, the order is no more counted nor listed to evaluate: once the badges show the counts, the tab's has none;
        // all orders show it with its evaluation to see
        MyOrdersActivity orders = myOrders("4");
        // Tab 1 showing "1" marks that the counts have loaded; only after that is tab 4's GONE
        // badge meaningful.
        waitUntil(() -> "1".contentEquals(badge(orders, 1).getText()));
        assertEquals(View.GONE, badge(orders, 4).getVisibility());
        RecyclerView none = rows(orders, 4, 0);
        // An empty view on tab 4's adapter shows the list loaded with no rows.
        waitUntil(() -> ((MyOrderAdapter) none.getAdapter()).getEmptyView() != null);
        // The pager is moved to page 0 before that page's rows are read.
        orders.<ViewPager>findViewById(R.id.my_goods_viewpager).setCurrentItem(0);
        find(rows(orders, 0, 5), "查看评价").performClick();
        OrderEvaluateLookActivity a = Robolectric.buildActivity(OrderEvaluateLookActivity.class, next()).setup().get();
        RecyclerView list = a.findViewById(R.id.mRcvLookEvaluate);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertTrue(find(list, "毛巾很柔软，吸水好") != null);
        // The seeded scores read back as 超赞 for logistics and 满意 for service.
        assertEquals("超赞", ((TextView) list.findViewById(R.id.tv_logistics)).getText().toString());
        assertEquals("满意", ((TextView) list.findViewById(R.id.tv_server)).getText().toString());
        assertFalse(list.findViewById(R.id.mTvPublishEvaluate).isShown()); // nothing to publish here
    }
}
