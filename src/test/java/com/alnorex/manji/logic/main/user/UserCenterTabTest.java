package com.alnorex.manji.logic.main.user;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.collect.CollectActivity;
import com.alnorex.manji.logic.main.user.data.room.UserCenterLayoutDatabase;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.consumptiontickets.MyConsumptionTicketsActivity;
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity;
import com.alnorex.manji.webview.NoTitleWebViewActivity;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The user-center tab: the server-given layout, kept in Room, and the entries' jumps by their URIs (the favourites, a web page, the life tab's group tickets). */
@RunWith(AppTestRunner.class)
public class UserCenterTabTest {

    @Test
    public void drawsTheServerLayoutKeepsItAndAnEntryJumps() {
        StubServer.reset();
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(4);
        ShadowLooper.idleMainLooper();
        waitUntil(() -> main.findViewById(R.id.bassic_llyt) != null && ((ViewGroup) main.findViewById(R.id.bassic_llyt)).getChildCount() == 1);
        assertEquals("1", UserCenterLayoutDatabase.Companion.getInstance(main).userCenterLayoutDao()
                .getUserCenterLayoutEntity(100).subscribeOn(Schedulers.io()).blockingGet().getSmallVersion());

        RecyclerView group = (RecyclerView) ((ViewGroup) main.findViewById(R.id.bassic_llyt)).getChildAt(0);
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 1920);
        // the third entry, 购物车: manji://loginpush/shoppingcart (the group's header comes first)
        group.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewShoppingCartActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The group at the top of the container, laid out so that its entries take clicks. */
    private static RecyclerView group(MainActivity main, int container) {
        RecyclerView group = (RecyclerView) ((ViewGroup) main.findViewById(container)).getChildAt(0);
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 1920);
        return group;
    }

    @Test
    public void entriesOpenTheFavouritesAWebPageAndTheGroupTickets() {
        StubServer.reset();
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(4);
        ShadowLooper.idleMainLooper();
        waitUntil(() -> main.findViewById(R.id.bassic_llyt) != null && ((ViewGroup) main.findViewById(R.id.bassic_llyt)).getChildCount() == 1);
        // 我的收藏: the favourite goods
        group(main, R.id.bassic_llyt).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent collect = next();
        assertEquals(CollectActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals(0, collect.getIntExtra("type", -1));
        // 新年活动: its page on the web screen
        group(main, R.id.bassic_llyt).findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent web = next();
        assertEquals(NoTitleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wap.shop.example/activity/newyear.html", web.getStringExtra("url"));

        // the 生活 tab's 团购券: my group tickets
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        group(main, R.id.bussiness_llyt).findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(MyConsumptionTicketsActivity.class.getName(), next().getComponent().getClassName());
    }
}
