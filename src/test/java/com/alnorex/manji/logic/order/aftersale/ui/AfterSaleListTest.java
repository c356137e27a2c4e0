package com.alnorex.manji.logic.order.aftersale.ui;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.confirm;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.ordered;
import static com.alnorex.manji.logic.order.OrderViews.paid;
import static com.alnorex.manji.logic.order.aftersale.money.ui.ApplyMoneyTest.chooseFirstReason;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.aftersale.money.entity.ApplyMoney;
import com.alnorex.manji.logic.order.aftersale.money.ui.ApplyMoneyActivity;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** After-sale list: the refund tab with the orders a refund is asked for or done, its search, each goods' part of a refund, and the counts of those in progress. */
@RunWith(AppTestRunner.class)
public class AfterSaleListTest {

    @Test
    public void refundTabShowsTheRefundInProgressAndItsCount() {
        signIn();
        BaseClient.INSTANCE.getApi(BuyerOrderApi.class).applyMoney(new ApplyMoney("GD202612020002", "goods", "我不想买了", "1", null)).blockingFirst();
        RouteOrderUtils.INSTANCE.afterSaleListActivity().navigation();
        AfterSaleListActivity a = Robolectric.buildActivity(AfterSaleListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        waitUntil(() -> "1".contentEquals(((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_num)).getText()));
        // the after-sale in progress: the return of the shipped order; my orders count both
        assertEquals("1", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_num)).getText().toString());
        assertEquals(2, BaseClient.INSTANCE.getApi(BuyerOrderApi.class).getOrderCount(CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getRefunding());

        waitUntil(() -> a.getFragments().get(0) != null && a.getFragments().get(0).getView() != null);
        RecyclerView list = a.getFragments().get(0).getView().findViewById(R.id.mRcvAfterSale);
        waitUntil(() -> list.getAdapter().getItemCount() == 2); // after the seed's paid order cancelled, refunded
        layout(list);
        assertNotNull(find(list.getChildAt(0), "退款成功"));
        assertNotNull(find(list.getChildAt(1), "退款中"));
        assertNotNull(find(list.getChildAt(1), "查看进度"));
        assertEquals("山野茶铺", ((TextView) list.getChildAt(1).findViewById(R.id.mTvAfterSaleShopName)).getText().toString());

        // a search that matches none: the empty view instead of the rows
        EditText key = a.getFragments().get(0).getView().findViewById(R.id.et_seach);
        key.setText("毛巾");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        layout(list);
        assertNotNull(find(list, "暂无数据"));
    }

    /** A paid order of 2 不锈钢保温杯 and 3 帆布收纳袋 refunded whole from the refund tab: each goods shows what was paid for it. */
    @Test
    public void eachGoodsOfAWholeRefundShowsItsShare() {
        signIn();
        paid(ordered(confirm(6, new long[]{2003, 60031, 2}, new long[]{2004, 60041, 3})));
        RouteOrderUtils.INSTANCE.afterSaleListActivity().navigation();
        AfterSaleListActivity a = Robolectric.buildActivity(AfterSaleListActivity.class, next()).setup().get();
        waitUntil(() -> a.getFragments().get(0) != null && a.getFragments().get(0).getView() != null);
        RecyclerView list = a.getFragments().get(0).getView().findViewById(R.id.mRcvAfterSale);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        find(list.getChildAt(2), "申请退款").performClick(); // the new order's, after the seed's
        ApplyMoneyActivity m = Robolectric.buildActivity(ApplyMoneyActivity.class, next()).setup().get();
        waitUntil(() -> "张三".contentEquals(((TextView) m.findViewById(R.id.name)).getText()));
        chooseFirstReason(m, "我不想买了");
        m.findViewById(R.id.mSubmit).performClick();
        waitUntil(m::isFinishing);
        // ¥123.80 (2 x 39, 3 for 45.80, shipped free) shared by what was paid for each goods, not by 3 x 15.27
        waitUntil(() -> {
            layout(list);
            return find(list, "¥78.00") != null && find(list, "¥45.80") != null;
        });
    }
}
