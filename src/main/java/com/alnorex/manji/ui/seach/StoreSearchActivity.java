/*
 * Lets the user search inside one shop: it loads the shop's category tree, and a keyboard search,
 * a top-level category tap or a child-category tap each open StoreSearchListActivity for a result.
 * That launch carries the shop id, the chosen category, its title and the typed keyword. initView
 * reads the launch extras, wires up the list and the input box, and requests the categories with
 * code 10, which onBusinessResponse turns into adapter rows. When the list screen returns with
 * result code 102, its keyword and category are copied back, and both the back button and the back
 * key reopen the list instead of closing this screen.
 */
package com.alnorex.manji.ui.seach;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.StoreSearchAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.Store_SearchBean;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchActivity extends BaseActivity {
    private RelativeLayout rl_home;
    private RelativeLayout rl_search;
    private RelativeLayout rl_service;
    //商铺id
    private long shopId = -1;
    //分类Id
    private int categoryId = 0;
    //分类名称
    private String classify = "";

    //搜索列表
    private RecyclerView mRecyclerView;
    private EditText et_seach;
    private ImageView iv_back;
    private ImageView iv_more;
    private ImageView clear;
    private RelativeLayout rlJiucuo;
    private RelativeLayout rlFenxiang;
    private StoreSearchAdapter adapter;
    private PopupWindow popwindow;
    /**
     * The adapter is built with this same list object; the response list later replaces it and is
     * handed to the adapter through setList, so positions from adapter callbacks index it
     * directly.
     */
    private List<Store_SearchBean.DatasBean> mDatas;
    private ShopFoodModel model;
    private AlertDialog dialog;
    private String mobile, name;
    private String shareUrl, shareContent, logo;
    private String key = "";
    /**
     * The list screen is started with this code, and onActivityResult ignores any other code.
     */
    private int REQUEST_CODE = 101;
    /**
     * Holds "StoreSearchListActivity" after the list screen returned code 102 and is empty
     * otherwise; both back paths check it.
     */
    private String result = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_search;
    }

    @Override
    public void initView() {

        dialog = new SpotsDialog(context);
        model = new ShopFoodModel(context);

        // The extra reads are wrapped so that an exception leaves the defaults in place, such as
        // shopId -1.
        try {
            shopId = getIntent().getLongExtra("shopId", -1);
            mobile = getIntent().getStringExtra("mobile");
            name = getIntent().getStringExtra("name");
            shareUrl = getIntent().getStringExtra("shareUrl");
            shareContent = getIntent().getStringExtra("shareContent");
            logo = getIntent().getStringExtra("logo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDatas = new ArrayList<>();

        mRecyclerView = findViewById(R.id.recycler_view);

        iv_back = findViewById(R.id.iv_back);
        iv_more = findViewById(R.id.iv_more);
        iv_more.setVisibility(View.INVISIBLE);

        et_seach = (EditText) findViewById(R.id.et_seach);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new StoreSearchAdapter(context, mDatas);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRecycleViewClickListener(listener);
        adapter.setTwoLevelCallListener(twoLevelCallListener);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(1, 1, getResources().getColor(R.color.fengexian)));
        et_seach.setOnEditorActionListener(et_listener);

        clear = findViewById(R.id.iv_clear);
        clear.setVisibility(View.GONE);
        clear.setOnClickListener(this);

        steListener();
        initData();

        et_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the box holds text.
                if (!TextUtils.isEmpty(editable.toString())) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the soft keyboard.
                hintKbTwo();
            }
        });
    }

    private void initData() {
        model.ShopGoodsCategoryUser(10, this, shopId, dialog);
    }

    private void steListener() {
        iv_back.setOnClickListener(this);
    }


    /**
     * 隐藏键盘的方法
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view with a window token exists, because the
        // hide call needs that token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 点击搜索按钮代转
     */
    TextView.OnEditorActionListener et_listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME search action is consumed; other actions return false so the default
            // handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                skipSearchListActivty(categoryId);
                return true;
            }
            return false;
        }
    };

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            Store_SearchBean.DatasBean bean = mDatas.get(postion);
            if (bean != null) {
                // Stores the tapped category so that later keyboard searches and the back path
                // reuse it.
                categoryId = bean.getID();
                classify = bean.getTitle();
                skipSearchListActivty(categoryId);//跳转
            }
        }
    };


    /**
     * 搜索结果跳转
     */
    private void skipSearchListActivty(int categoryId) {
        // The keyword is read from the box at launch time, so an empty box still opens the list
        // filtered only by category.
        key = et_seach.getText().toString();
        Intent intent = new Intent(this, StoreSearchListActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("classify", classify);
        intent.putExtra("seach", key);
        startActivityForResult(intent, REQUEST_CODE);
    }

    //二级分类点击跳转
    StoreSearchAdapter.TwoLevelCall twoLevelCallListener = new StoreSearchAdapter.TwoLevelCall() {
        @Override
        public void setTwoLevelCall(int position, int positionTag) {
            towSkipSearchListActivty(position, positionTag);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 二级跳转
     */
    public void towSkipSearchListActivty(int position, int positionTag) {
        categoryId = mDatas.get(positionTag).getChildren().get(position).getID();
        classify = mDatas.get(positionTag).getChildren().get(position).getTitle();
        key = et_seach.getText().toString();
        Intent intent = new Intent(this, StoreSearchListActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("classify", classify);
        intent.putExtra("seach", key);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Matches onKeyDown: once the list screen has returned 102, back reopens it with the
            // last category instead of closing this screen.
            if (result.equals("StoreSearchListActivity")) {
                skipSearchListActivty(categoryId);
            } else {
                finish();
            }
        } else if (id == R.id.iv_clear) {
            et_seach.getText().clear();
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        Gson gson = new Gson();
        switch (type) {
            case 10://分类数据
                dialog.dismiss();
                Store_SearchBean store_SearchBean = gson.fromJson(result, Store_SearchBean.class);
                // State 1 means success; otherwise the server message is shown as a toast and the
                // rows stay as they were.
                if (store_SearchBean.getState() == 1) {

                    // A null data list keeps the previous rows, but the adapter is still
                    // refreshed.
                    if (store_SearchBean.getDatas() != null && !store_SearchBean.getDatas().equals("null")) {
                        mDatas = store_SearchBean.getDatas();

                        adapter.setList(mDatas);

                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.INSTANCE.toast(store_SearchBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void onKeydown() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // Code 102 brings back the list screen's keyword and category; any other result clears
            // the marker, so back then closes this screen.
            if (resultCode == 102) {
                result = "StoreSearchListActivity";
                key = data.getStringExtra("seach");
                categoryId = data.getIntExtra("categoryId", 0);
                classify = findClassify(categoryId);
                setResultView();
            } else {
                result = "";
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the title of the top-level or child category with this id, or "" if none matches.
     */
    private String findClassify(int id) {
        for (Store_SearchBean.DatasBean bean : mDatas) {
            if (bean.getID() == id) {
                return bean.getTitle();
            }
            if (bean.getChildren() == null) {
                continue;
            }
            for (int k = 0; k < bean.getChildren().size(); k++) {
                if (bean.getChildren().get(k).getID() == id) {
                    return bean.getChildren().get(k).getTitle();
                }
            }
        }
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (result.equals("StoreSearchListActivity")) {
                skipSearchListActivty(categoryId);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the returned keyword back into the box and places the cursor at its end.
     */
    private void setResultView() {
        et_seach.setText(key);
        if (key.length() > 0) {
            et_seach.setSelection(key.length());
        }
        // A returned category of 0 clears the goods flag on every child of every category before
        // redrawing; any other category leaves the rows untouched.
        if (categoryId == 0) {
            int len = mDatas.size();
            for (int i = 0; i < len; i++) {
                int childCount = mDatas.get(i).getChildren().size();
                for (int k = 0; k < childCount; k++) {
                    mDatas.get(i).getChildren().get(k).setGoods(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
