/*
 * Keyword search screen that gathers a query from typing, history chips, hot-search chips,
 * suggestion rows or a held voice button, then hands it to a goods or business result screen
 * through Jump(). Typed text is debounced and sent through SearchPresenter, whose callbacks in
 * searchView chain a prefix request into a tag request and fill the suggestion adapter. Search
 * history is kept in SPUtil under "seachHistroy" as a comma-joined string, oldest first.
 * checkHistroyLenght() writes it and setHistroyData() redraws the chips newest first, so paths
 * that record history call them in that order. Voice input shares isUp, isSearch and resultBuffer
 * between the touch handler, a delayed Timer task and the recognizer callbacks to decide which of
 * them starts the search. A result screen that returns RESULT_OK sets returnType, so back
 * navigation reopens it with the current text instead of closing.
 */
package com.alnorex.manji.ui.seach;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.search.CustomerRecommend;
import com.alnorex.manji.entity.search.Empty;
import com.alnorex.manji.entity.search.IsShowShopOrGlobal;
import com.alnorex.manji.entity.search.Parameter;
import com.alnorex.manji.entity.search.PreFix;
import com.alnorex.manji.entity.search.RightTagBody;
import com.alnorex.manji.entity.search.SearchData;
import com.alnorex.manji.entity.search.SearchRightTag;
import com.alnorex.manji.entity.search.ShowShopOrGlobalBody;
import com.alnorex.manji.logic.main.SearchPresenter;
import com.alnorex.manji.logic.search.SearchView;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.ui.business.BusinessListActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.JsonParser;
import com.alnorex.manji.views.widget.tagview.FlowLayout;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.enumeration.SearchType;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.MonitorLogUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.XLog;
import com.kotlin.base.widgets.DividerItemDecoration;
import com.quavivel.map.entity.NearlyDataEntity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path. Callers may pass the type, tag, menuId, hotSearchStr,
 * searchType, pageType and placeholder extras, and all of them are read once in initView().
 */
@Route(path = "/common/search_activity")
public class KeywordSeachActivity extends BaseActivity {
    /**
     * Attached to searchView in initView(); every network response comes back through that
     * object's callbacks.
     */
    private SearchPresenter presenter;
    private IndexModel model;
    private ImageView back;
    private Button bSeach;
    private EditText seach;
    private FlowLayout flowLayout;//历史搜索
    private FlowLayout flHotSearch;//热门搜索
    private RelativeLayout clear;
    private LinearLayout llContainer;
    private LinearLayout llMsgContainer;
    private int REQUEST_CODE = 101;
    /**
     * Last query handed to Jump(). It also seeds the edit box once in initView(), where it is
     * still empty.
     */
    private String Iseach = "";
    private String Iid = "";
    /**
     * Set by onActivityResult() when a result screen returns RESULT_OK and cleared by Jump() each
     * time a screen is launched; back handling reopens that screen while it holds a matching name.
     */
    private String returnType;
    private RelativeLayout llSearch;
    private List<NearlyDataEntity> hotData, histroyData;
    private Context context;
    private Dialog alertDialog;
    private RelativeLayout lay_back;
    private LinearLayout ll_select;
    private TextView tv_select;
    private TextView tv_ishave;
    private View line1;
    private RelativeLayout rlSay;
    private FrameLayout flVoice;
    private RelativeLayout rlLoading;
    private RelativeLayout rlVoice;
    private ImageView ivLoading;
    private AnimationDrawable animDrawable;
    private ImageView ivVoiceDistinguish;
    private LinearLayout llHotTag;
    private String placeholder;

    private LinearLayout llGuide;

    private int type = 1;//1是商品 2是商家
    private AlertDialog delete_history;
    private AlertDialog dialog;
    /**
     * Latest successful prefix response. rightTagResult() pairs its suggestions with tag strings
     * by index, so it must be set before that callback runs.
     */
    private PreFix fix;
    /**
     * Backing list for the suggestion adapter, cleared and refilled on each successful tag
     * response.
     */
    private List<Empty> emptyList;
    /**
     * Header of the suggestion list holding the shop and global search entries; it is inflated and
     * added once in initView().
     */
    private View view;
    private TextView mTvShopDesc;
    private TextView mTvGlobalDesc;

    /**
     * Created in initView() and destroyed in onDestroy(); setParam() reconfigures it before each
     * listening session.
     */
    private SpeechRecognizer recognizer;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private int tag;
    /**
     * True from finger release on the voice button until a voice search is launched; printResult()
     * and onError() use it to tell whether the user has let go.
     */
    private boolean isUp = false;
    private Parameter parameter;
    /**
     * Set true on press and once a voice search starts. printResult() sets it false when text
     * arrives before release, which hands the search to the delayed release task.
     */
    private boolean isSearch = false;
    /**
     * Concatenation of every recognised piece so far, rebuilt by printResult(); it stays null
     * until the first result arrives.
     */
    private StringBuffer resultBuffer;
    /**
     * Hint passed by the caller, used as the query when search is submitted with an empty box.
     */
    private String hotSearch;
    /**
     * One Timer runs all delayed voice tasks on its own thread, so each task posts its UI work
     * with runOnUiThread(). It is cancelled in onDestroy().
     */
    private Timer timer;
    private int mMenuId;
    private String mSearchType;
    /**
     * Stays 0 unless the caller passes pageType; it is sent with the recommend request and
     * forwarded to the goods result screen.
     */
    private int pageType = 0;

    /**
     * Wires every view and listener in one pass. Instance fields such as adapter and searchView
     * are built with the object, so they already exist when this method attaches them.
     * setHistroyData() runs last because it needs clear and tv_ishave to be found first.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    public void initView() {
        context = KeywordSeachActivity.this;
        dialog = new SpotsDialog(context);
        model = new IndexModel(context);
        timer = new Timer();
        // mInitListener only logs the init code; nothing here waits for it before using the
        // recognizer.
        recognizer = SpeechRecognizer.createRecognizer(KeywordSeachActivity.this, mInitListener);

        // Missing extras fall back to type 1, tag 0, menuId 0 and pageType 0, and to null for the
        // string extras.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
            tag = getIntent().getIntExtra("tag", 0);
            mMenuId = getIntent().getIntExtra("menuId", 0);
            hotSearch = getIntent().getStringExtra("hotSearchStr");
            mSearchType = getIntent().getStringExtra("searchType");
            if (getIntent().hasExtra("pageType")) {
                pageType = getIntent().getIntExtra("pageType", 0);
            }
            placeholder = getIntent().getStringExtra("placeholder");
        }

        // The view is attached before the first request, so every response reaches searchView.
        presenter = new SearchPresenter();
        presenter.attachView(searchView);
        // A single Parameter object is reused. Its content is overwritten on each accepted text
        // change and sent again with preFix().
        parameter = new Parameter();
        parameter.setDevice("APP");
        parameter.setIndexType("commodity");
        parameter.setPageType(pageType);
        presenter.recommend(parameter);

        llSearch = (RelativeLayout) findViewById(R.id.ll_search);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);

        seach = (EditText) findViewById(R.id.et_seach);
        seach.setText(Iseach);
        seach.setOnEditorActionListener(listener);
        // debounce emits on a background scheduler, so observeOn is what allows the view updates
        // below. Each value that gets through either resets the panel or requests suggestions.
        RxTextView.textChanges(seach)                 //绑定的对象
                .debounce(500, TimeUnit.MILLISECONDS)           //防抖500毫秒
                .skip(1)                                        //跳过第一次变化
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (EmptyUtils.INSTANCE.isNotEmpty(s)) {
                        if ((s.toString()).length() == 0) {
                            adapter.setNewData(new ArrayList<Empty>());
                            llContainer.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // content holds the last text requested, so an identical value (for
                            // example "ab" arriving twice) sends no second pair of requests.
                            if (!content.equals(s.toString())) {
                                parameter.setContent(s.toString());
                                // 调用判断用户输入的关键词是否展示店铺标签
                                ShowShopOrGlobalBody body = new ShowShopOrGlobalBody();
                                body.setQueryStr(s.toString());
                                // Each new text sends two requests. isShowJumpPageSearch() feeds
                                // isShowResult() for the header entries, and preFix() starts the
                                // suggestion chain in preFixResult().
                                presenter.isShowJumpPageSearch(body);
                                presenter.preFix(parameter);
                                content = s.toString();
                            }
                        }
                    } else {
                        // Empty text clears the rows and shows the history and hot panel again. It
                        // also resets content, so the same word typed later is requested again.
                        adapter.setNewData(new ArrayList<Empty>());
                        llContainer.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        content = "";
                    }
                });
        // A caller-supplied hint replaces the layout's hint, and the type 2 block further down
        // overrides it once more.
        if (EmptyUtils.INSTANCE.isNotEmpty(hotSearch)) {
            seach.setHint(hotSearch);
        }
        bSeach = (Button) findViewById(R.id.bt_seach);
        bSeach.setOnClickListener(this);
        clear = (RelativeLayout) findViewById(R.id.rl_clear);
        // The clear control starts hidden; setHistroyData() shows it whenever stored history
        // exists.
        clear.setVisibility(View.GONE);
        clear.setOnClickListener(this);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        flowLayout.setVisibility(View.VISIBLE);
        flHotSearch = (FlowLayout) findViewById(R.id.flow_hot_search);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        llMsgContainer = (LinearLayout) findViewById(R.id.ll_msg_container);
        hotData = new ArrayList<NearlyDataEntity>();
        lay_back = (RelativeLayout) findViewById(R.id.lay_back);
        lay_back.setOnClickListener(this);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        ll_select.setVisibility(View.GONE);
        ll_select.setOnClickListener(this);
        tv_select = (TextView) findViewById(R.id.tv_select);
        tv_ishave = (TextView) findViewById(R.id.tv_ishave);
        llHotTag = (LinearLayout) findViewById(R.id.ll_hot_tag);
        rlSay = (RelativeLayout) findViewById(R.id.rl_say);
        flVoice = (FrameLayout) findViewById(R.id.fl_voice);
        llGuide = (LinearLayout) findViewById(R.id.ll_guide);
        rlVoice = (RelativeLayout) findViewById(R.id.rl_voice);
        rlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        ivLoading = (ImageView) findViewById(R.id.dialog_search_img);
        ivVoiceDistinguish = (ImageView) findViewById(R.id.iv_voice_distinguish);
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        recyclerView.addItemDecoration(new DividerItemDecoration(1, 1, ContextCompat.getColor(this, R.color.color_dbdbdb)));
        recyclerView.setAdapter(adapter);
        // The header is inflated once and its three views are kept in fields so isShowResult() can
        // update them later.
        view = View.inflate(this, R.layout.item_search_show_shop, null);
        mTvShopDesc = (TextView) view.findViewById(R.id.mTvShopDesc);
        mTvGlobalDesc = (TextView) view.findViewById(R.id.mTvGlobalDesc);
        line1 = view.findViewById(R.id.line1);
        adapter.addHeaderView(view);
        emptyList = new ArrayList<>();
        ScrollView scrollView = (ScrollView) findViewById(R.id.scv);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Tapping the edit box brings back the voice button, which a press on the scroll view
        // hides.
        seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSay.setVisibility(View.VISIBLE);
            }
        });
        // Returns false so the scroll view still scrolls. Every touch closes the keyboard, but
        // only ACTION_DOWN hides rlSay.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rlSay.setVisibility(View.GONE);
                }
                CommUtil.closeKeybord(seach, KeywordSeachActivity.this);
                return false;
            }
        });

        // The loading image's drawable must be an AnimationDrawable, or this cast fails during
        // setup.
        animDrawable = (AnimationDrawable) ivLoading.getDrawable();

        // Press and release on the voice button drive the whole voice session. Returning true
        // keeps this listener receiving ACTION_UP after ACTION_DOWN.
        rlSay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int oldY = 0;
                int newY;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rlSay.setBackgroundResource(R.drawable.bg_f2e4e5);
                        // isSearch starts true, so the release task does nothing unless
                        // printResult() later clears it.
                        isUp = false;
                        isSearch = true;
                        if (animDrawable.isRunning()) {
                            animDrawable.stop();
                        }
                        rlLoading.setVisibility(View.GONE);
                        // Without RECORD_AUDIO a request goes out with code 100, and
                        // getAudioSuccess() starts listening once permission is granted.
                        if (AndPermission.hasPermission(KeywordSeachActivity.this, Manifest.permission.RECORD_AUDIO)) {
                            voiceSearch();
                        } else {
                            AndPermission.with(KeywordSeachActivity.this)
                                    .requestCode(100)
                                    .permission(Manifest.permission.RECORD_AUDIO)
                                    .send();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        rlSay.setBackgroundResource(R.drawable.bg_gray);
                        isUp = true;
                        newY = (int) event.getY();
                        // oldY is 0 on every call, so this test is true when the release point
                        // lies more than 100 pixels from the button's top edge (for example y =
                        // 130 or y = -150). That case cancels recognition and closes the voice
                        // panel.
                        if (Math.abs(newY) - oldY > 100) {
                            recognizer.cancel();
                            isSearch = true;
                            flVoice.setVisibility(View.GONE);
                        } else {
                            // Otherwise the panel switches to the loading animation while the
                            // final result is awaited.
                            rlVoice.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.VISIBLE);
                            animDrawable.start();
                        }
                        // stopListening() asks for the final result, and printResult() may run
                        // either before or after the task scheduled next.
                        recognizer.stopListening();
                        // Two seconds after release, this task starts the search only if text
                        // arrived before release and left isSearch false. If that text is empty it
                        // shows the guide for two more seconds instead. If printResult() already
                        // searched after release it set isSearch true, so the search is not run
                        // twice.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isSearch) {
                                            if (animDrawable.isRunning()) {
                                                animDrawable.stop();
                                            }
                                            if (resultBuffer != null && resultBuffer.length() > 0) {
                                                seach.setText(resultBuffer.toString());
                                                flVoice.setVisibility(View.GONE);
                                                checkHistroyLenght();
                                                setHistroyData();
                                                Iseach = resultBuffer.toString();
                                                Jump(type, Iseach);
                                                isSearch = true;
                                                isUp = false;
                                                XLog.i(TAG, "后执行");
                                            } else {
                                                rlLoading.setVisibility(View.GONE);
                                                rlVoice.setVisibility(View.GONE);
                                                llGuide.setVisibility(View.VISIBLE);
                                                recognizer.stopListening();
                                                timer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                flVoice.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    }
                                                }, 2000);
                                            }
                                        }
                                    }
                                });
                            }
                        }, 2000);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // A business-mode caller gets the matching label and hint; the popup can switch the mode
        // either way later.
        if (type == 2) {
            tv_select.setText("商家");
            seach.setHint("搜索本地品质商家");
        }
        // Draws the stored history before the keyboard is forced open.
        setHistroyData();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keyword_seach;
    }


    /**
     * Opens the voice panel and starts a fresh session. mIatResults is cleared so pieces from an
     * earlier attempt are not joined into the new text, and setParam() runs before
     * startListening().
     */
    private void voiceSearch() {
        flVoice.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.VISIBLE);
        llGuide.setVisibility(View.GONE);
        GlideApp.with(this)
                .load(R.drawable.voice_distinguish)
                .into(ivVoiceDistinguish);
        ivVoiceDistinguish.setVisibility(View.VISIBLE);
        FlowerCollector.onEvent(this, "rl_voice");
        // Clearing the box also pushes an empty value through the debounced text stream, which
        // hides any suggestion rows.
        seach.setText(null);
        mIatResults.clear();
        setParam();
        recognizer.startListening(mRecognizerListener);
    }

    /**
     * Asks for confirmation before wiping all history; cancel only dismisses the dialog.
     */
    public void ShowdeleteHistory() {
        LinearLayout layout1 = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_deletehistory, null);
        delete_history = new AlertDialog.Builder(this).create();
        delete_history.show();
        // The content view is set after show(), because AlertDialog installs its own layout when
        // it is first shown.
        delete_history.getWindow().setContentView(layout1);
        layout1.findViewById(R.id.btn_cencel).setOnClickListener(
                v -> delete_history.dismiss());
        layout1.findViewById(R.id.btn_sure).setOnClickListener(
                v -> {
                    // Storing "" makes both checkHistroyLenght() and setHistroyData() take their
                    // empty-history branch next time.
                    SPUtil.INSTANCE.putString("seachHistroy", "");
                    flowLayout.removeAllViews();
                    flowLayout.setVisibility(View.GONE);
                    delete_history.dismiss();
                    clear.setVisibility(View.GONE);
                    tv_ishave.setVisibility(View.VISIBLE);
                });
    }

    @Override
    public void AddListener(View v) {
        int i = v.getId();
        // Both back controls follow the same rule as onKeydown(): after a result screen returned
        // RESULT_OK, the current text is sent back to that screen instead of closing this one.
        if (i == R.id.iv_back) {
            CommUtil.changeKeybroad(this, this); //关闭键盘
            if (returnType != null && returnType.equals("ShopOrGoodsSeachActivity")) {
                Iseach = seach.getText().toString();
                Jump(type, Iseach);
            } else if (returnType != null && returnType.equals("BusinessListActivity")) {
                Iseach = seach.getText().toString();
                Jump(type, Iseach);
            } else {
                finish();
            }
        } else if (i == R.id.lay_back) {
            CommUtil.changeKeybroad(this, this); //关闭键盘
            if (returnType != null && returnType.equals("ShopOrGoodsSeachActivity")) {
                Iseach = seach.getText().toString();
                Jump(type, Iseach);
            } else if (returnType != null && returnType.equals("BusinessListActivity")) {
                Iseach = seach.getText().toString();
                Jump(type, Iseach);
            } else {
                finish();
            }
        } else if (i == R.id.bt_seach) {
            // A typed query is recorded in history first, so even a "##" command below is stored.
            if (!TextUtils.isEmpty(seach.getText().toString())) {
                checkHistroyLenght();
                setHistroyData();
                Iseach = seach.getText().toString();
                // Text of the form ##name# opens the monitor log for name instead of searching.
                // For example "##net#" gives substring(2, 5) = "net", and "###" passes the length
                // check with an empty name.
                if (Iseach.startsWith("##") && Iseach.endsWith("#") && Iseach.length() > 2) {
                    String tag = Iseach.substring(2, Iseach.length() - 1);
                    MonitorLogUtils.showLog(this, tag);
                    return;
                }
            } else {
                // An empty box searches the caller's hint text, which is not added to history.
                Iseach = hotSearch;
            }
            Jump(type, Iseach);
        } else if (i == R.id.rl_clear) {
            ShowdeleteHistory();
        } else if (i == R.id.ll_select) {
            showPopupWindow(ll_select);
        }
    }

    /**
     * Called by AndPermission for request code 100 once RECORD_AUDIO is granted.
     */
    @PermissionYes(100)
    private void getAudioSuccess(List<String> grantedPermissions) {
        voiceSearch();
    }

    /**
     * Only a permanent denial leads to the settings dialog; an ordinary denial does nothing.
     */
    @PermissionNo(100)
    private void getAudioError(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {

    }

    /**
     * Called from voiceSearch() right before each startListening(), so every session starts with
     * these settings.
     */
    public void setParam() {
        // 清空参数
        recognizer.setParameter("params", null);
        // 设置听写引擎
        recognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        recognizer.setParameter("result_type", "json");
        // 设置语言
        recognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        recognizer.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos", "10000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos", "5000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter("asr_ptt", "0");
        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        recognizer.setParameter("audio_format", "wav");
        // The recording is written to a fixed file name under external storage.
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/manji/manji.wav");
    }

    /**
     * Stores each result's text under its sn and then rebuilds resultBuffer from all stored
     * pieces. For example sn "1" with "buy" and sn "2" with " shoes" give "buy shoes". A result
     * without sn is stored under "", and one whose JSON fails to parse is stored under null, so a
     * later result of the same kind replaces the earlier one.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // After release the text is used at once. A non-empty result starts the search and clears
        // resultBuffer so the release task finds nothing to repeat; an empty one shows the guide.
        if (isUp) {
            if (animDrawable != null && animDrawable.isRunning()) {
                animDrawable.stop();
            }
            rlLoading.setVisibility(View.GONE);
            recognizer.stopListening();
            // The text goes into the box before checkHistroyLenght(), which reads the query from
            // there.
            seach.setText(resultBuffer.toString());
            seach.setSelection(seach.length());
            if (EmptyUtils.INSTANCE.isNotEmpty(resultBuffer.toString()) && resultBuffer.length() > 0) {
                flVoice.setVisibility(View.GONE);
                checkHistroyLenght();
                setHistroyData();
                Iseach = resultBuffer.toString();
                Jump(type, Iseach);
                isUp = false;
                isSearch = true;
                resultBuffer.delete(0, resultBuffer.length());
                XLog.i(TAG, "先执行");
            } else {
                hint();
            }
        } else {
            // Before release the text is only kept; clearing isSearch hands the search to the
            // release task.
            isSearch = false;
        }
    }

    /**
     * Shows only the guide inside the voice panel, then hides the whole panel two seconds later on
     * the UI thread.
     */
    private void hint() {
        rlLoading.setVisibility(View.GONE);
        rlVoice.setVisibility(View.GONE);
        flVoice.setVisibility(View.VISIBLE);
        llGuide.setVisibility(View.VISIBLE);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> flVoice.setVisibility(View.GONE));
            }
        }, 2000);
    }


    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = code -> Log.d(TAG, "SpeechRecognizer init() code = " + code);

    /**
     * Recognizer callbacks. Results and errors change the UI only once isUp shows the finger has
     * been lifted.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
            XLog.i(TAG, error.getErrorCode() + "---onError");
            // Error 10118 after release shows the guide as hint() does, but also stops listening.
            // Any other error after release calls hint(), and errors while the button is still
            // held change nothing.
            if (error.getErrorCode() == 10118) {
                if (isUp) {
                    flVoice.setVisibility(View.VISIBLE);
                    if (animDrawable != null && animDrawable.isRunning()) {
                        animDrawable.stop();
                    }
                    rlLoading.setVisibility(View.GONE);
                    rlVoice.setVisibility(View.GONE);
                    llGuide.setVisibility(View.VISIBLE);
                    recognizer.stopListening();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    flVoice.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 2000);
                }
            } else {
                if (isUp) {
                    hint();
                }
            }
        }

        @Override
        public void onEndOfSpeech() {
            XLog.i(TAG, "---onEndOfSpeech");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Results before the last one are recorded. A last result seen after release is
            // recorded and searched, or shows the guide when no text was heard.
            if (!isLast) {
                printResult(results);
            }
            // A last result that arrives while the button is still held is not recorded.
            if (isLast && isUp) {
                printResult(results);
            }
            XLog.i(TAG, isLast + "---" + isUp);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            XLog.i(TAG, "---" + eventType);
        }
    };


    /**
     * Drop-down under the given view that switches between goods (type 1) and business (type 2).
     * The choice changes the hint and every later Jump() call.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_searh_select, null);
        // Passing true as focusable lets the popup take touches and key events while it is open.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView goods = (TextView) contentView.findViewById(R.id.iv_goods);
        TextView business = (TextView) contentView.findViewById(R.id.iv_business);
        goods.setOnClickListener(v -> {
            tv_select.setText(goods.getText().toString());
            type = 1;
            seach.setHint("搜索全国品质商品");
            popupWindow.dismiss();
        });
        business.setOnClickListener(v -> {
            tv_select.setText(business.getText().toString());
            type = 2;
            seach.setHint("搜索本地品质商家");
            popupWindow.dismiss();
        });

        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own handling.
        popupWindow.setTouchInterceptor((view1, motionEvent) -> false);
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.biankuang_bgtouming));
        // 设置好参数之后再show
        popupWindow.showAsDropDown(view);

    }

    /**
     * Same rule as the two back views: when returnType names a result screen, that screen is
     * reopened with the current text; otherwise the activity finishes.
     */
    @Override
    public void onKeydown() {
        if (returnType != null && returnType.equals("ShopOrGoodsSeachActivity")) {
            Iseach = seach.getText().toString();
            Jump(type, Iseach);
        } else if (returnType != null && returnType.equals("BusinessListActivity")) {
            Iseach = seach.getText().toString();
            Jump(type, Iseach);
        } else {
            finish();
        }
    }


    /**
     * Appends the text currently in the edit box to the stored history, oldest first. When exactly
     * 15 names are stored, the oldest is dropped before the new one is added. The stored string is
     * read again on every use, so nothing cached is involved.
     */
    private void checkHistroyLenght() {
        String history = "";
        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("seachHistroy", ""))) {
            // Example: with "a,b,...,o" (15 entries), searching "p" stores "b,...,o,p". If "p"
            // is already an entry, nothing changes and the oldest entry is not dropped.
            if (SPUtil.INSTANCE.getString("seachHistroy", "").split(",").length == 15) {
                // Copies entries 1 to 14, each followed by a comma, leaving index 0 behind.
                for (int i = 0; i < SPUtil.INSTANCE.getString("seachHistroy", "").split(",").length; i++) {
                    if (i != 0)
                        history += SPUtil.INSTANCE.getString("seachHistroy", "").split(",")[i] + ",";
                }
                // Wrapping both sides in commas turns this into an exact entry match rather than a
                // substring match.
                if (!("," + history).contains("," + seach.getText().toString() + ",")) {
                    history += seach.getText().toString();
                    SPUtil.INSTANCE.putString("seachHistroy", history);
                }
            } else {
                // contains() is a substring test, so it is only a quick filter. With "apple,pear"
                // stored, "app" matches here, but the exact loop below finds no equal entry and
                // "apple,pear,app" is stored.
                if (!SPUtil.INSTANCE.getString("seachHistroy", "").contains(seach.getText().toString())) {
                    history = history + SPUtil.INSTANCE.getString("seachHistroy", "") + "," + seach.getText().toString();
                    SPUtil.INSTANCE.putString("seachHistroy", history);
                } else {
                    String[] entries = SPUtil.INSTANCE.getString("seachHistroy", "").split(",");
                    boolean isAddHistroy = true;
                    for (int i = 0, len = entries.length; i < len; i++) {
                        if (entries[i].equals(seach.getText().toString())) {
                            isAddHistroy = false;
                        }
                    }
                    if (isAddHistroy) {
                        history = history + SPUtil.INSTANCE.getString("seachHistroy", "") + "," + seach.getText().toString();
                        SPUtil.INSTANCE.putString("seachHistroy", history);
                    }
                }
            }
        } else {
            // With no stored history the text is stored alone, with no separator.
            SPUtil.INSTANCE.putString("seachHistroy", seach.getText().toString());
        }
    }

    /**
     * Rebuilds the history chips from storage, newest first, so "a,b,c" becomes the chips c, b, a.
     * Each call makes a new list, and the listeners read the histroyData field only when clicked,
     * so they always index the latest list, which is in the same order as the chips.
     */
    private void setHistroyData() {
        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("seachHistroy", ""))) {
            histroyData = new ArrayList<NearlyDataEntity>();
            NearlyDataEntity in = new NearlyDataEntity();
            // A single stored name has no comma and is shown as one chip.
            if (SPUtil.INSTANCE.getString("seachHistroy", "").contains(",")) {
                for (int i = 0; i < SPUtil.INSTANCE.getString("seachHistroy", "").split(",").length; i++) {
                    in = new NearlyDataEntity();
                    in.setName(SPUtil.INSTANCE.getString("seachHistroy", "").split(",")[SPUtil.INSTANCE.getString("seachHistroy", "").split(",").length - 1 - i]);
                    histroyData.add(in);
                }
            } else {
                in.setName(SPUtil.INSTANCE.getString("seachHistroy", ""));
                histroyData.add(in);
            }
            if (histroyData.size() > 0) {
                flowLayout.setVisibility(View.VISIBLE);
                flowLayout.removeAllViews();
                for (int i = 0; i < histroyData.size(); i++) {
                    View view = View.inflate(context, R.layout.history_item, null);
                    TextView tvHistory = (TextView) view.findViewById(R.id.tv_history);
                    tvHistory.setText(histroyData.get(i).getName());
                    flowLayout.addView(view);
                    view.setTag(i);
                    view.setOnClickListener(v -> {
                        // 删除后标签下标会失效，按当前位置取
                        int position = flowLayout.indexOfChild(v);
                        seach.setText(histroyData.get(position).getName());
                        Jump(type, histroyData.get(position).getName());
                    });
                    // A long press offers deletion in a full-width dialog; the chip's position is
                    // read when the press happens.
                    view.setOnLongClickListener(v -> {
                        int position = flowLayout.indexOfChild(v);
                        alertDialog = new Dialog(this, R.style.GoodsSpecDialog);
                        Window window = alertDialog.getWindow();
                        View view1 = LayoutInflater.from(this).inflate(R.layout.item_long_click_delete, null);
                        TextView tvDelete = (TextView) view1.findViewById(R.id.tv_delete);
                        window.setContentView(view1);
                        window.setGravity(Gravity.CENTER_VERTICAL);
                        window.setLayout(ScreenUtils.INSTANCE.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
                        tvDelete.setOnClickListener(v1 -> {
                            // Removes by the position taken when the long press started, then
                            // writes the remaining names back oldest first.
                            histroyData.remove(position);
                            flowLayout.removeView(v);
                            List<String> list = new ArrayList<>();
                            for (int j = 0; j < histroyData.size(); j++) {
                                list.add(0, histroyData.get(j).getName());
                            }
                            // The rewritten list is stored oldest first, the order
                            // checkHistroyLenght() expects.
                            String setDate = TextUtils.join(",", list);
                            SPUtil.INSTANCE.putString("seachHistroy", setDate);
                            // After the last chip is removed the stored value is "", and the
                            // empty-history text is shown.
                            if (list.size() <= 0) {
                                clear.setVisibility(View.GONE);
                                tv_ishave.setVisibility(View.VISIBLE);
                            }
                            alertDialog.dismiss();
                        });
                        alertDialog.show();
                        return true;
                    });
                }
                clear.setVisibility(View.VISIBLE);
                tv_ishave.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.GONE);
                tv_ishave.setVisibility(View.VISIBLE);
            }
        } else {
            clear.setVisibility(View.GONE);
            tv_ishave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only RESULT_OK from the two result screens sets returnType; other codes or results leave the
     * "" that Jump() set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    returnType = "ShopOrGoodsSeachActivity";
                    break;
                case 103:
                    returnType = "BusinessListActivity";
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the result screen for the given mode and clears returnType, which onActivityResult()
     * sets again only if that screen returns RESULT_OK. Type 1 passes tag and menuId as strings
     * and type 2 passes tag as an int; any other type starts nothing.
     */
    private void Jump(int type, String seach) {
        Intent i;
        switch (type) {
            case 1:
                i = new Intent(context, ShopOrGoodsSearchActivity.class);
                i.putExtra("seach", seach).putExtra("type", type).putExtra("from", "seach")
                        .putExtra("tag", String.valueOf(tag)).putExtra("menuId", String.valueOf(mMenuId))
                        .putExtra("searchType", mSearchType)
                        .putExtra("pageType", pageType);
                startActivityForResult(i, 102);
                returnType = "";
                break;
            case 2:
                i = new Intent(context, BusinessListActivity.class);
                i.putExtra("senddata", "").putExtra("seach", seach).putExtra("from", "search")
                        .putExtra("tag", tag).putExtra("classTitle", "所有分类").putExtra("searchType", mSearchType);
                startActivityForResult(i, 103);
                returnType = "";
                break;
        }
    }

    private RecyclerView recyclerView;
    /**
     * Last text sent for suggestions, compared in the text stream so repeated values are skipped.
     */
    private String content = "";

    //联想词列表
    BaseQuickAdapter adapter = new BaseQuickAdapter<Empty, BaseViewHolder>(R.layout.item_fix_search) {
        // Binds one suggestion row. The left tag is the suggested phrase, and the right tag string
        // is split on commas into chips. Clicking a chip searches both joined with no separator,
        // so left "shoe" and tag "red" give "shoered", while clicking the phrase searches it
        // alone. Both clicks are throttled to one per second.
        @Override
        protected void convert(BaseViewHolder helper, final Empty item) {
            LinearLayout mLlTagContainer = helper.getView(R.id.mLlTagContainer);
            helper.setText(R.id.tv_fix, item.getLeftTag());
            String rightTag = item.getRightTag();
            if (EmptyUtils.INSTANCE.isNotEmpty(rightTag)) {
                mLlTagContainer.setVisibility(View.VISIBLE);
                String[] tag = rightTag.split(",");
                // The container is emptied first because a recycled row still holds the chips of
                // its previous item.
                mLlTagContainer.removeAllViews();
                for (int i = 0; i < tag.length; i++) {
                    View view = View.inflate(context, R.layout.item_search_right_tag, null);
                    TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                    tvTag.setText(tag[i]);
                    mLlTagContainer.addView(view);
                    int finalI = i;
                    RxView.clicks(view)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> {
                                // The query goes into the box before checkHistroyLenght(), which
                                // stores whatever the box holds.
                                seach.setText(item.getLeftTag() + tag[finalI]);
                                checkHistroyLenght();
                                setHistroyData();
                                Iseach = seach.getText().toString();
                                Jump(type, item.getLeftTag() + tag[finalI]);
                            });
                }
            } else {
                mLlTagContainer.setVisibility(View.GONE);
            }
            RxView.clicks(helper.getView(R.id.tv_fix))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        seach.setText(item.getLeftTag());
                        checkHistroyLenght();
                        setHistroyData();
                        Iseach = seach.getText().toString();
                        Jump(type, item.getLeftTag());
                    });
        }
    };

    /**
     * Callbacks for SearchPresenter responses; the handlers treat code "10000" as success.
     */
    private SearchView searchView = new SearchView() {
        @Override
        public void showMessage(@Nullable String message) {

        }

        @Override
        public void preFixResult(PreFix result) {
            // On success the suggestions are kept in fix and a tag request follows; on failure the
            // history panel is shown again.
            if (result.getCode().equals("10000")) {
                fix = result;
                //请求联想词对应的标签
                RightTagBody body = new RightTagBody();
                body.setSuggestList(result.getResult());
                presenter.querySuggestTag(body);
            } else {
                llContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void rightTagResult(@Nullable SearchRightTag result) {
            // Pairs tag i with suggestion i. The nested loop matches only equal indexes, so the
            // row count is the smaller of the two sizes; for example 5 suggestions and 3 tag
            // strings give 3 rows.
            if (result.getCode().equals("10000")) {
                emptyList.clear();
                for (int i = 0; i < result.getResult().size(); i++) {
                    for (int i1 = 0; i1 < fix.getResult().size(); i1++) {
                        if (i == i1) {
                            Empty empty = new Empty();
                            empty.setRightTag(result.getResult().get(i));
                            empty.setLeftTag(fix.getResult().get(i1));
                            emptyList.add(empty);
                        }
                    }
                }
                llContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setNewData(emptyList);
            }
        }

        // Fills the hot-search chips from the hits and writes the first five as guide lines in
        // llMsgContainer in four shades: indexes 0, 1 and 2 each get their own colour, and 3 and 4
        // share the last one. With no hits, three fixed words are shown instead.
        @Override
        public void searchResult(SearchData result) {
            if (result.getCode().equals("10000")) {
                //数据渲染开始
                if (EmptyUtils.INSTANCE.isNotEmpty(result.getResult()) &&
                        EmptyUtils.INSTANCE.isNotEmpty(result.getResult().getHits()) &&
                        result.getResult().getHits().size() > 0) {
                    llHotTag.setVisibility(View.VISIBLE);
                    flHotSearch.setVisibility(View.VISIBLE);
                    flHotSearch.removeAllViews();
                    for (int i = 0; i < result.getResult().getHits().size(); i++) {
                        View view = View.inflate(context, R.layout.history_item, null);
                        TextView tvHistory = (TextView) view.findViewById(R.id.tv_history);
                        tvHistory.setText(result.getResult().getHits().get(i).get_source().getContent());
                        flHotSearch.addView(view);
                        view.setTag(i);
                        view.setOnClickListener(v -> {
                            // The chip's tag is its index in hits. These chips are never removed
                            // one at a time, so the tag stays valid.
                            int position = (int) v.getTag();
                            seach.setText(result.getResult().getHits().get(position).get_source().getContent());
                            checkHistroyLenght();
                            setHistroyData();
                            Iseach = seach.getText().toString();
                            Jump(type, result.getResult().getHits().get(position).get_source().getContent());
                        });
                        if (i < 5) {
                            View view1 = View.inflate(context, R.layout.item_guide, null);
                            TextView tvGuide = (TextView) view1.findViewById(R.id.tv_guide);
                            tvGuide.setText(result.getResult().getHits().get(i).get_source().getContent());
                            if (i == 0) {
                                tvGuide.setTextColor(getResources().getColor(R.color.color_666666));
                            } else if (i == 1) {
                                tvGuide.setTextColor(getResources().getColor(R.color.color_808080));
                            } else if (i == 2) {
                                tvGuide.setTextColor(getResources().getColor(R.color.text_11));
                            } else {
                                tvGuide.setTextColor(getResources().getColor(R.color.color_B3B3B3));
                            }
                            llMsgContainer.addView(view1);
                        }
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        View view1 = View.inflate(context, R.layout.item_guide, null);
                        TextView tvGuide = (TextView) view1.findViewById(R.id.tv_guide);
                        if (i == 0) {
                            tvGuide.setText("衣服");
                            tvGuide.setTextColor(getResources().getColor(R.color.color_666666));
                        } else if (i == 1) {
                            tvGuide.setText("手机");
                            tvGuide.setTextColor(getResources().getColor(R.color.color_808080));
                        } else {
                            tvGuide.setText("笔记本");
                            tvGuide.setTextColor(getResources().getColor(R.color.text_11));
                        }
                        llMsgContainer.addView(view1);
                    }
                }
            }
        }

        @Override
        public void recommendResult(@Nullable CustomerRecommend result) {

        }

        // Shows or hides the shop entry and the global entry in the list header according to the
        // flags returned for keyWord; line1 follows the shop entry.
        @Override
        public void isShowResult(String keyWord, @Nullable IsShowShopOrGlobal result) {
            if (result.getCode().equals("10000")) {
                if (result.getResult().getShowShopSearch()) {
                    mTvShopDesc.setText("搜索“" + keyWord + "”店铺");
                    mTvShopDesc.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                } else {
                    mTvShopDesc.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }
                if (result.getResult().getShowGlobalSearch()) {
                    mTvGlobalDesc.setText("在全球购下搜索“" + keyWord + "”");
                    mTvGlobalDesc.setVisibility(View.VISIBLE);
                } else {
                    mTvGlobalDesc.setVisibility(View.GONE);
                }
                // Both entries open the goods result screen with request code 102, so a RESULT_OK
                // return sets returnType as it does after Jump(). The shop entry sends type 1 with
                // the default search type, and the global entry sends type 0 with the global
                // search type.
                RxView.clicks(mTvShopDesc).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    Intent i = new Intent(context, ShopOrGoodsSearchActivity.class);
                    i.putExtra("seach", keyWord).putExtra("type", 1).putExtra("from", "seach")
                            .putExtra("tag", String.valueOf(tag)).putExtra("menuId", String.valueOf(mMenuId))
                            .putExtra("searchType", SearchType.DEFAULT.getType());
                    startActivityForResult(i, 102);
                });
                RxView.clicks(mTvGlobalDesc).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    Intent i = new Intent(context, ShopOrGoodsSearchActivity.class);
                    i.putExtra("seach", keyWord).putExtra("type", 0).putExtra("from", "seach")
                            .putExtra("tag", String.valueOf(tag)).putExtra("menuId", String.valueOf(mMenuId))
                            .putExtra("searchType", SearchType.GLOBAL.getType());
                    startActivityForResult(i, 102);
                });
            }
        }
    };

    /**
     * Releases the recognizer and cancels the timer, which discards any pending two-second task
     * before it can post to this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 页面统计
     */
    @Override
    protected void onResume() {
        // Page tracking started here is ended by onPageEnd and onPause in onPause().
        FlowerCollector.onResume(KeywordSeachActivity.this);
        FlowerCollector.onPageStart(TAG);
        // Puts the cursor after any existing text, for example when returning from a result
        // screen.
        if (!seach.getText().toString().isEmpty()) {
            seach.setSelection(seach.getText().toString().length());
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        FlowerCollector.onPageEnd(TAG);
        FlowerCollector.onPause(KeywordSeachActivity.this);
        super.onPause();
    }

    /**
     * Keyboard search action. It hides the keyboard, then follows the search button's path, except
     * that no "##" command check is made.
     */
    TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //先隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                if (!TextUtils.isEmpty(seach.getText().toString())) {
                    checkHistroyLenght();
                    setHistroyData();
                    Iseach = seach.getText().toString();
                } else {
                    Iseach = hotSearch;
                }
                Jump(type, Iseach);
                return true;
            }
            return false;
        }
    };
}
