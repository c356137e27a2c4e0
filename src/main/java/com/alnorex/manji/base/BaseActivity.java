/*
 * Base screen that hides the title bar, registers itself with ActivityTaskManager under its
 * canonical class name, inflates the subclass layout and then calls initView. Clicks routed
 * through onClick reach the subclass's AddListener only while the network is connected. The back
 * key triggers onKeydown before the default handling. The animStart helpers launch other screens
 * with a fixed roll transition, and onDestroy unregisters the screen, dismisses its hint dialog
 * and pauses its Glide requests.
 */
package com.alnorex.manji.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnorex.manji.R;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.utils.NetworkUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.common.GlideRequests;
import com.kotlin.base.dialog.HintDialog;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * activity基类
 */

@Deprecated
public abstract class BaseActivity extends RxAppCompatActivity implements IBusinessResponseListener<String>, View.OnClickListener {

    protected Context context;
    /**
     * Canonical class name, used both for logging and as the task-manager key, so every instance
     * of the same subclass shares one key.
     */
    protected final String TAG = getClass().getCanonicalName();
    protected HintDialog mHintDialog;
    protected GlideRequests requests;


    public abstract void initView();

    public abstract void AddListener(View v);

    public abstract int getLayoutId();

    public abstract   void onKeydown();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏

        XLog.e(TAG, "现在在这里："+TAG);

        ActivityTaskManager.INSTANCE.putActivity(TAG, this);
        context = this;

        setContentView(getLayoutId());
        requests = GlideApp.with(this);

        // 用于适配vivo手机soft navi,去掉黑边
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.BRAND.equals("vivo")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }

        // Runs after setContentView so subclass lookups find their views, but before mHintDialog
        // is built, so initView sees that field as null.
        initView();
        mHintDialog = new HintDialog(this);

    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isConnected(this.getApplicationContext())) {
            AddListener(v);
        } else {
            ToastUtil.INSTANCE.toast("当前无网络连接!");
        }

    }


    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void animFinish() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters with the same TAG key used in onCreate before the activity is torn down.
        ActivityTaskManager.INSTANCE.removeActivity(TAG);
        if (mHintDialog != null) {
            mHintDialog.dismiss();
        }

        if (requests != null) {
            requests.pauseAllRequests();
        }
        super.onDestroy();
    }

    /**
     * 带切换动画的Activity启动
     *
     * @param intent
     */
    public void animStart(Intent intent) {
        startActivity(intent);
        this.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    public void animStart(Class toClass) {
        // Builds an explicit intent from the base context and reuses the Intent overload so the
        // same roll transition applies.
        Intent intent = new Intent(getBaseContext(), toClass);
        animStart(intent);
    }

    /**
     * 带切换动画的Activity启动,带返回值
     *
     * @param intent
     * @param requestCode
     */
    public void animStartForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        this.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is still called afterwards, so onKeydown runs in addition to the normal back
        // handling, not instead of it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeydown();
        }
        return super.onKeyDown(keyCode, event);
    }
}
