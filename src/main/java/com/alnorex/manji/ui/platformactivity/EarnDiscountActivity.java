/*
 * Router-registered host that puts an EarnDiscountFragment into its fragment container. The
 * fragment does all loading, display and click handling, so the listener, key and response
 * callbacks here are left empty.
 */
package com.alnorex.manji.ui.platformactivity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;

@Route(path = "/UserCenter/earn_discount_activity")
public class EarnDiscountActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.mian_activity;
    }

    @Override
    public void initView() {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        EarnDiscountFragment fragment = new EarnDiscountFragment();
        // Hands over this activity as the context the fragment uses to inflate its condition rows.
        fragment.setContext(this);
        transaction.replace(R.id.fragment, fragment);
        // Commit is asynchronous, so the fragment's views are created after initView returns.
        transaction.commit();

    }

    @Override
    public void AddListener(View mView) {

    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String result, int mActionId) {

    }
}
