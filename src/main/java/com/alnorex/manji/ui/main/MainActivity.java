/*
 * Hosts five tab fragments in main_container under a RadioGroup. Checking a radio button calls
 * showTab, which creates a fragment the first time its tab opens and afterwards only hides and
 * shows it, so each page keeps its state. selectTab is the only way tabs change, both from the
 * "index" extra at start and from Integer events. The EventBus handlers also toggle the bottom
 * bar, reload the cart page, open the dialer, store the located area in SPUtil and switch push on
 * or off. Handlers are registered in onCreate and unregistered in onDestroy.
 */
package com.alnorex.manji.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kotlin.base.router.RouterPath;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnorex.manji.R;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.entity.UpdateNearbyEven;
import com.alnorex.manji.event.CartNumModifyEvent;
import com.alnorex.manji.fragment.NearbyFragment;
import com.alnorex.manji.logic.main.category.ui.CategoryFragment;
import com.alnorex.manji.logic.main.home.ui.fragment.HomePageFragment;
import com.alnorex.manji.logic.main.shopcart.NewShopCartFragment;
import com.alnorex.manji.logic.main.user.ui.fragment.UserCenterVersionFragment;
import com.kotlin.base.data.protocol.customer.CallPhoneBean;
import com.kotlin.base.bussiness.push.PushInEventOpen;
import com.kotlin.base.event.HomeBottomNavigationVisibleEvent;
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct;
import com.kotlin.base.utils.SPUtil;
import com.quavivel.getui.GeTuiPushUtils;
import com.quavivel.map.entity.LocationBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates the layout into a View first and then sets it as the content, after the base class
 * onCreate has run.
 * 底部五个标签：0首页 1分类 2附近 3购物车 4我的；由 extra "index" 或 EventBus 发送的 Integer 切换
 */
@Route(path = RouterPath.MAIN)
public class MainActivity extends BaseTaskManagerFragmentAct {

    /**
     * Slot i belongs to the RadioGroup child at position i, and each slot stays null until that
     * tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[5];
    private RadioGroup mTabGroup;
    private View mTabLayout;
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view=View.inflate(this, R.layout.activity_main,null);
        setContentView(view);
        mTabLayout = view.findViewById(R.id.main_tab_layout);
        mTabGroup = view.findViewById(R.id.main_tab_group);
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab index is the child position of the checked button, so the buttons must
                // be the group's direct children in tab order.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Registered before the first tab is selected; because onLocation is sticky, the last
        // posted LocationBean is delivered during this call.
        EventBus.getDefault().register(this);
        // Without an "index" extra the home tab (0) opens.
        selectTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 选中第 index 个标签，由选中事件切换页面 */
    private void selectTab(int index) {
        // Out-of-range values fall back to 0, so 7 opens the home tab. Checking a button that is
        // already checked fires no change callback, so selecting the current tab does nothing.
        if (index < 0 || index >= fragments.length) index = 0;
        ((RadioButton) mTabGroup.getChildAt(index)).setChecked(true);
    }

    private void showTab(int index) {
        // Reselecting the current tab leaves the transaction untouched.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) transaction.hide(fragments[current]);
        // First visit: the fragment is created and added, and later visits reuse the same instance
        // through show.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // This commit can run even after the activity has saved its state, for example when an
        // event arrives while the activity is in the background; the change can then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
        current = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomePageFragment();
            case 1:
                return new CategoryFragment();
            case 2:
                return new NearbyFragment();
            case 3:
                // The cart tab gets "isShowDialog" set to false.
                NewShopCartFragment fragment = new NewShopCartFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowDialog", false);
                fragment.setArguments(bundle);
                return fragment;
            // Index 4 falls here, and so would any other index.
            default:
                return new UserCenterVersionFragment();
        }
    }

    /** 切换标签 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(Integer index) {
        // Any Integer posted on the default EventBus switches tabs here, after the same range
        // check as at start.
        selectTab(index);
    }

    /** 网页首页显示或隐藏底部导航 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomNavigationVisible(HomeBottomNavigationVisibleEvent event) {
        // A visible value of 0 hides the bar, and any other value shows it.
        mTabLayout.setVisibility(event.getVisible() == 0 ? View.GONE : View.VISIBLE);
    }

    /** 购物车页以外改了购物车：在前台的购物车页重新加载（不在前台的由其 onResume 加载，购物车页自己的改动已显示） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartNumModify(CartNumModifyEvent event) {
        // The cast holds because createFragment only ever puts a NewShopCartFragment in slot 3.
        // The reload is skipped for changes made by the cart page itself, for pages not created
        // yet, and for pages not resumed.
        if (event.isModify() && !event.isCart() && fragments[3] != null && fragments[3].isResumed()) {
            ((NewShopCartFragment) fragments[3]).getMPresenter().getMyShopCart(false);
        }
    }

    /** 拨打电话 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallPhone(CallPhoneBean bean) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getTel())));
    }

    /** 定位到的位置：附近、分类和特色农产按它的区域；区域变了附近页重新加载 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLocation(LocationBean bean) {
        // The stored code defaults to "", so the first location ever received counts as moved; a
        // later fix with the same adCode posts nothing.
        boolean moved = !TextUtils.equals(bean.getAdCode(), SPUtil.INSTANCE.getString(Constant.NEARBYS_AREA_CODE, ""));
        // All three values are written before UpdateNearbyEven is posted, so its receivers read
        // the new area.
        SPUtil.INSTANCE.putString(Constant.NEARBYS_ADDRSTR, bean.getAddress());
        SPUtil.INSTANCE.putString(Constant.NEARBYS_AREA_CODE, bean.getAdCode());
        SPUtil.INSTANCE.putString(Constant.NEARBYS_COOD, bean.getCood());
        if (moved) EventBus.getDefault().post(new UpdateNearbyEven(bean.getAddress()));
    }

    /** 推送开关 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushOpen(PushInEventOpen event) {
        // true turns Getui push on; false turns it off.
        if (event.getIsopen()) {
            GeTuiPushUtils.INSTANCE.turnOnPush(this);
        } else {
            GeTuiPushUtils.INSTANCE.turnOffPush(this);
        }
    }
}
