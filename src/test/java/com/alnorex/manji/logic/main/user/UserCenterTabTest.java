package com.alnorex.manji.logic.main.user;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.collect.CollectActivity;
import com.alnorex.manji.logic.main.user.data.entity.HomeData;
import com.alnorex.manji.logic.main.user.data.entity.HomeUIData;
import com.alnorex.manji.logic.main.user.data.room.UserCenterLayoutDatabase;
import com.alnorex.manji.logic.main.user.ui.adapter.UserCenterFirstAdapter;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.consumptiontickets.MyConsumptionTicketsActivity;
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity;
import com.alnorex.manji.webview.NoTitleWebViewActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.customer.UserLoginData;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.message.view.activity.SettingActivity;
import com.quavivel.usercenter.ui.register.data.request.UserRegisterQueryDto;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The user-center tab: the server-given layout, kept in Room, the entries' jumps by their URIs (the favourites, a web page, the life tab's group tickets), the user's own values, and none left after log out; new sections replace the rows. */
@RunWith(AppTestRunner.class)
public class UserCenterTabTest {

    /** The launcher's user tab of the signed-in seed account, once it shows its first group. */
    private static MainActivity signedInTab() {
        StubServer.reset();
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(4);
        ShadowLooper.idleMainLooper();
        waitUntil(() -> main.findViewById(R.id.bassic_llyt) != null && ((ViewGroup) main.findViewById(R.id.bassic_llyt)).getChildCount() == 1);
        return main;
    }

    @Test
    public void drawsTheServerLayoutKeepsItAndAnEntryJumps() {
        MainActivity main = signedInTab();
        assertEquals("1", UserCenterLayoutDatabase.Companion.getInstance(main).userCenterLayoutDao()
                .getUserCenterLayoutEntity(100).subscribeOn(Schedulers.io()).blockingGet().getSmallVersion());

        RecyclerView group = group(main, R.id.bassic_llyt);
        // the third entry, 购物车: manji://loginpush/shoppingcart (the group's header comes first)
        group.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewShoppingCartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logOutLeavesNoCountsOrBalanceOfTheLastUser() {
        StubServer.reset();
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        EventBus.getDefault().post(4);
        ShadowLooper.idleMainLooper();
        waitUntil(() -> main.findViewById(R.id.bussiness_llyt) != null && shown(main.findViewById(R.id.bussiness_llyt)).contains("1288.50|"));

        main.findViewById(R.id.float_iv_setup).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        settings.findViewById(R.id.bt_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_ok).performClick();
        waitUntil(settings::isFinishing);
        // back on the tab: the layout is unchanged, the values are gone
        controller.pause().resume();
        waitUntil(() -> !shown(main.findViewById(R.id.bussiness_llyt)).contains("1288.50|"));
        assertEquals("我的订单|全部订单|待付款|0|待发货|0|待收货|0|待评价|0|退款/售后|0|我的钱包|我的钱包|余额|0|优惠券|0|卡券|0|积分|0|",
                shown(main.findViewById(R.id.bussiness_llyt)));
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.header_tv_username)).getText().toString());
    }

    @Test
    public void theValuesAreTheSignedInUsersOwn() {
        StubServer.reset();
        // the seed account: its orders waiting for payment and its balance
        signIn();
        View tab = userTab();
        waitUntil(() -> "1288.50".equals(value(tab, "余额")));
        assertEquals("1", value(tab, "待付款"));
        assertEquals("1", value(tab, "待收货"));

        // a new account: nothing of the seed account's
        UserLoginData user = BaseClient.INSTANCE.getApi(UserCenterApi.class)
                .userRegister(new UserRegisterQueryDto("1234", "", "13955556666", "x", "")).blockingFirst().getData();
        CommonUtil.INSTANCE.setSessionId(user.getSessionID(), "test");
        View fresh = userTab();
        waitUntil(() -> "0.00".equals(value(fresh, "余额")));
        assertEquals("0", value(fresh, "优惠券"));
        assertEquals("", value(fresh, "待付款"));
    }

    private static View userTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(4);
        ShadowLooper.idleMainLooper();
        return main.getWindow().getDecorView();
    }

    /** The value the element of this title shows (its number badge when shown, else its value text), or null while it isn't there. */
    private static String value(View root, String title) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return find(root, title);
    }

    private static String find(View v, String title) {
        if (!(v instanceof ViewGroup)) return null;
        TextView t = v.findViewById(R.id.tv_title), num = v.findViewById(R.id.tv_num), value = v.findViewById(R.id.tv_value);
        if (v.getParent() instanceof RecyclerView && t != null && title.equals(t.getText().toString()))
            return num != null ? (num.getVisibility() == View.VISIBLE ? num.getText().toString() : "") : value.getText().toString();
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            String in = find(((ViewGroup) v).getChildAt(i), title);
            if (in != null) return in;
        }
        return null;
    }

    /** The group at the top of the container, laid out so that its entries take clicks. */
    private static RecyclerView group(MainActivity main, int container) {
        RecyclerView group = (RecyclerView) ((ViewGroup) main.findViewById(container)).getChildAt(0);
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 1920);
        return group;
    }

    /** From the launcher, signed in: the 我的 tab's 生活 entry of this title, tapped where it is drawn; the screen it starts. */
    public static Intent lifeEntry(String title) {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        tap(screen, main.findViewById(R.id.main_tab_user));
        waitUntil(() -> main.findViewById(R.id.bussiness_llyt) != null && ((ViewGroup) main.findViewById(R.id.bussiness_llyt)).getChildCount() > 0);
        tap(screen, withText(screen, "生活"));
        waitUntil(() -> withText(screen, title) != null);
        tap(screen, withText(screen, title));
        return next();
    }

    /** The view `id` of the list's row at `position` (a header is row 0), once the list shows that row. */
    public static View rowView(ListView list, int position, int id) {
        waitUntil(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null
                && list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id) != null);
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
    }

    private static View withText(View screen, String title) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void entriesOpenTheFavouritesAWebPageAndTheGroupTickets() {
        MainActivity main = signedInTab();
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

    @Test
    @SuppressWarnings("deprecation")
    public void newSectionsReplaceTheRows() {
        UserCenterFirstAdapter rows = new UserCenterFirstAdapter(Arrays.asList(new HomeData()), Arrays.asList(new HomeUIData()));
        rows.setUserLayoutOrData(Arrays.asList(new HomeUIData(), new HomeUIData()), Arrays.asList(new HomeData(), new HomeData()));
        assertEquals(2, rows.getItemCount());
    }

    /** A two-column section row with its header, bound: the header's action shows; bound again, its divider lines stay one set. */
    @Test
    @SuppressWarnings("deprecation")
    public void aSectionRowIsBound() {
        HomeUIData section = new HomeUIData();
        section.setSectionShowHeader(1);
        section.setSectionType(4);
        UserCenterFirstAdapter rows = new UserCenterFirstAdapter(Arrays.asList(new HomeData()), Arrays.asList(section));
        BaseViewHolder row = rows.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.getView(R.id.tvRightTitle).getVisibility());
        // bound again, as after a scroll: still one set of divider lines
        rows.bindViewHolder(row, 0);
        assertEquals(1, ((RecyclerView) row.getView(R.id.mRvLayout)).getItemDecorationCount());
    }
}
