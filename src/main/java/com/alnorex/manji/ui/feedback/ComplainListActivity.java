/*
 * Shows a paged list of complaints that can be narrowed by a status picked from a popup and by a
 * search keyword. Every request goes through setdate, which sends the current status, search text,
 * pageSize and pageIndex to model.ComplaintBaseList. The reply comes back in onBusinessResponse,
 * which merges it into data and refreshes the shared adapter. The refresh flag and pageIndex
 * decide whether a reply replaces the rows or is appended to them: refresh, search, closing search
 * and status picks set refresh to true and start again at page 1, while load-more moves to the
 * next page with refresh false. onCreate's calls use fields that initView assigns.
 */
package com.alnorex.manji.ui.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ComplainAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ComplainDatas;
import com.alnorex.manji.model.UserInfoModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉列表
 */
public class ComplainListActivity extends BaseActivity implements XListView.IXListViewListener {
    private Button emptylayout_btn;
    private ImageView emptylayout_img;
    private TextView emptylayout_text1;
    private TextView emptylayout_text2;
    private LinearLayout emptylayout;
    private ImageView back;

    private Context context;
    private TextView title;
    private UserInfoModel model;
    private XListView list;
    private int count;
    private AlertDialog dialog;
    private LinearLayout lay_title;
    private LinearLayout lay_searchTitle;
    private ImageView iv_titleImg;
    private ImageView right_img;
    private TextView right_txt;
    private EditText ed_search;
    private ImageView iv_search;
    PopupWindow popupWindow;
    TextView tv_text1;
    TextView tv_text2;
    TextView tv_text3;
    TextView tv_text4;
    TextView tv_text5;
    TextView tv_text6;
    /**
     * Sent with every request and compared with each reply's size to decide whether more pages
     * remain.
     */
    int pageSize = 20;
    /**
     * Page numbers start at 1; every path that reloads from scratch sets this back to 1.
     */
    int pageIndex = 1;
    /**
     * Status filter sent with each request. 0 is the "all" choice, and the popup options set 1, 2,
     * 3, 4 or 999.
     */
    int status = 0;
    /**
     * Read in setdate and in onBusinessResponse; it must be set before setdate so that the reply
     * is handled as a replacement rather than an append.
     */
    boolean refresh = false;
    /**
     * Read again from ed_search on each request, so closing search (which clears the text) sends
     * an empty key.
     */
    String search_key;

    /**
     * One list shared by the adapter and the item click handler, so positions in the list view
     * index into it.
     */
    List<ComplainDatas.DatasBean> data = new ArrayList<>();
    ComplainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnclicklistener();
        setdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complainlist;
    }

    @Override
    public void onBusinessResponse(String result, int type) {

        Gson gson = new Gson();
        // The type argument is not checked, so every reply to this screen is parsed as a complaint
        // list.
        ComplainDatas datas = gson.fromJson(result, ComplainDatas.class);
        if (datas.getState() == 1) {
            // The refresh flag is set by refresh, search and status changes, so the old rows are
            // dropped before the first page is added. Load-more leaves it false, so new rows are
            // added after the old ones. A refresh also turns load-more back on.
            if (refresh) {
                data.clear();
                list.setPullLoadEnable(true);
            }
            OnLoad();
            setEmptyLayout(false);
            if (datas.getDatas() != null && datas.getDatas().size() != 0) {
                data.addAll(datas.getDatas());
                // Load-more is turned off once a page comes back below pageSize. For example, a
                // page of 14 rows with pageSize 20 means there is nothing left to fetch. The test
                // uses the size of this page, not the total in data.
                if (datas.getDatas().size() < pageSize) {
                    list.setPullLoadEnable(false);
                }
            } else {
                // An empty page shows the empty layout only when nothing has been loaded yet. For
                // example, a load-more that returns 0 rows after 40 are shown keeps the 40 visible
                // and only turns load-more off.
                setEmptyLayout(data.isEmpty());
                list.setPullLoadEnable(false);
            }
            setAdapter();
        } else {
            // On a failed state the rows already held in data are kept, but the list is hidden
            // behind the empty layout.
            ToastUtil.INSTANCE.toast(datas.getMessage());
            setEmptyLayout(true);
        }
    }

    /**
     * The adapter is created once over the shared data list. After that, only a change notice is
     * needed, because rows are added to and cleared from that same list.
     */
    public void setAdapter() {

        if (adapter == null) {
            adapter = new ComplainAdapter(data, context);
            list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        context = this;
        // The same dialog is shown in setdate and passed to each list request.
        dialog = new SpotsDialog(this);

        model = new UserInfoModel(context);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("全部投诉");

        back = (ImageView) findViewById(R.id.iv_back);
        lay_title = (LinearLayout) findViewById(R.id.lay_title);
        lay_searchTitle = (LinearLayout) findViewById(R.id.lay_searchTitle);
        right_img = (ImageView) findViewById(R.id.iv_rightImg);
        right_txt = (TextView) findViewById(R.id.right_txt);
        iv_titleImg = (ImageView) findViewById(R.id.iv_titleImg);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        ed_search = (EditText) findViewById(R.id.ed_search);

        inieEmptyLayout();
        list = (XListView) findViewById(R.id.lv_list);
        // Load-more is turned on here and again on each refresh in onBusinessResponse, which also
        // turns it off when a page comes back short.
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        list.setXListViewListener(this);

    }

    /**
     * Sets up the empty layout's fixed content once. The button is made INVISIBLE, so it still
     * takes up its space.
     */
    private void inieEmptyLayout() {
        emptylayout = (LinearLayout) findViewById(R.id.emptylayout);
        emptylayout_img = (ImageView) findViewById(R.id.emptylayout_img);
        emptylayout_text1 = (TextView) findViewById(R.id.emptylayout_text1);
        emptylayout_text2 = (TextView) findViewById(R.id.emptylayout_text2);
        emptylayout_btn = (Button) findViewById(R.id.emptylayout_btn);
        emptylayout_img.setImageResource(R.mipmap.icon_currenty);
        emptylayout_text1.setVisibility(View.GONE);
        emptylayout_text2.setText("您当前暂无投诉");
        emptylayout_btn.setVisibility(View.INVISIBLE);
    }

    private void setEmptyLayout(boolean isEmptyLayoutShow) {
        if (isEmptyLayoutShow) {
            emptylayout.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        } else {
            emptylayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clicks on these views are routed through AddListener, which branches on the view id.
     */
    public void setOnclicklistener() {
        back.setOnClickListener(this);
        right_txt.setOnClickListener(this);
        right_img.setOnClickListener(this);
        title.setOnClickListener(this);
        lay_title.setOnClickListener(this);
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query from page 1; other editor
                // actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    refresh = true;
                    setdate();
                }
                return false;
            }
        });
    }

    //请求投诉列表
    public void setdate() {
        // The divider and item listener are set again on every request; doing so has no effect on
        // paging.
        list.setDivider(null);
        list.setOnItemClickListener(listener);
        dialog.show();
        // Any request made while refresh is true starts at page 1, even when the caller did not
        // reset pageIndex itself.
        if (refresh) {
            pageIndex = 1;
        }
        search_key = ed_search.getText().toString();
        // Request type 10. The reply arrives in onBusinessResponse, and this screen also turns off
        // the loading indicators there.
        model.ComplaintBaseList(10, this, status, search_key, pageSize, pageIndex, dialog);
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions are one ahead of data indexes, so position 1 opens data[0].
            ComplainDatas.DatasBean in = data.get(position - 1);
            Intent i = new Intent(context, ComplainDetailActivity.class);
            // The complaint ID is passed under the "id" extra for ComplainDetailActivity to use.
            i.putExtra("id", in.getID());
            animStart(i);
        }
    };

    @Override
    public void AddListener(View v) {
        if (v.getId() == R.id.iv_back) {
            CommUtil.changeKeybroad(this, this); //隐藏软键盘
            animFinish();
        } else if (v.getId() == R.id.lay_title) {
            // Both the title row and the title text open the status popup and switch the arrow
            // icon to its open form.
            iv_titleImg.setImageResource(R.mipmap.iv_dakai);
            showPopupWindow(title);
        } else if (v.getId() == R.id.iv_rightImg) {
            // Enters search mode: focuses the field, shows the keyboard, and swaps the title row
            // for the search row and the search icon for the close text.
            ed_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) ed_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(ed_search, 0);
            lay_searchTitle.setVisibility(View.VISIBLE);
            lay_title.setVisibility(View.GONE);
            right_img.setVisibility(View.GONE);
            right_txt.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.right_txt) { //关闭搜索
            // Closing search clears the keyword before reloading, so the list returns to the
            // unsearched results for the current status.
            ed_search.getText().clear();
            lay_searchTitle.setVisibility(View.GONE);
            lay_title.setVisibility(View.VISIBLE);
            right_img.setVisibility(View.VISIBLE);
            right_txt.setVisibility(View.GONE);
            pageIndex = 1;
            refresh = true;
            setdate();
        } else if (v.getId() == R.id.tv_title) {
            iv_titleImg.setImageResource(R.mipmap.iv_dakai);
            showPopupWindow(title);
        } else if (v.getId() == R.id.tv_text1) {
            //全部
            refresh = true;
            // Each status choice sets refresh before calling setdate, so the filtered page 1
            // replaces the rows instead of being appended to them.
            status = 0;
            setdate();
            title.setText("全部投诉");
            popupWindow.dismiss();
        } else if (v.getId() == R.id.tv_text2) {
            //胜诉
            refresh = true;
            status = 3;
            title.setText("胜诉");
            setdate();
            popupWindow.dismiss();
        } else if (v.getId() == R.id.tv_text3) {
            //败诉
            refresh = true;
            status = 4;
            title.setText("败诉");
            setdate();
            popupWindow.dismiss();
        } else if (v.getId() == R.id.tv_text4) {
            //待受理
            refresh = true;
            // 999 is the value used for the tv_text4 option and is matched again in
            // showPopupWindow's switch.
            status = 999;
            title.setText("待受理");
            setdate();
            popupWindow.dismiss();
        } else if (v.getId() == R.id.tv_text5) {
            //处理中
            refresh = true;
            status = 1;
            title.setText("处理中");
            setdate();
            popupWindow.dismiss();
        } else if (v.getId() == R.id.tv_text6) {
            //不受理
            refresh = true;
            status = 2;
            title.setText("不受理");
            setdate();
            popupWindow.dismiss();
        }
    }

    /**
     * Builds a new popup on each open and colors the option that matches the current status with
     * the highlight color. A status not listed in the switch leaves the inflated colors unchanged.
     * The option views are reassigned to the fields here, so AddListener's dismiss acts on the
     * popup that is open.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_compain, null);
        tv_text1 = (TextView) contentView.findViewById(R.id.tv_text1);
        tv_text2 = (TextView) contentView.findViewById(R.id.tv_text2);
        tv_text3 = (TextView) contentView.findViewById(R.id.tv_text3);
        tv_text4 = (TextView) contentView.findViewById(R.id.tv_text4);
        tv_text5 = (TextView) contentView.findViewById(R.id.tv_text5);
        tv_text6 = (TextView) contentView.findViewById(R.id.tv_text6);
        switch (status) {
            case 0:
                tv_text1.setTextColor(0xffe60012);
                tv_text2.setTextColor(0xffffffff);
                tv_text3.setTextColor(0xffffffff);
                tv_text4.setTextColor(0xffffffff);
                tv_text5.setTextColor(0xffffffff);
                tv_text6.setTextColor(0xffffffff);
                break;
            case 1:
                tv_text1.setTextColor(0xffffffff);
                tv_text2.setTextColor(0xffffffff);
                tv_text3.setTextColor(0xffffffff);
                tv_text4.setTextColor(0xffffffff);
                tv_text5.setTextColor(0xffe60012);
                tv_text6.setTextColor(0xffffffff);
                break;
            case 2:
                tv_text1.setTextColor(0xffffffff);
                tv_text2.setTextColor(0xffffffff);
                tv_text3.setTextColor(0xffffffff);
                tv_text4.setTextColor(0xffffffff);
                tv_text5.setTextColor(0xffffffff);
                tv_text6.setTextColor(0xffe60012);
                break;
            case 3:
                tv_text1.setTextColor(0xffffffff);
                tv_text2.setTextColor(0xffe60012);
                tv_text3.setTextColor(0xffffffff);
                tv_text4.setTextColor(0xffffffff);
                tv_text5.setTextColor(0xffffffff);
                tv_text6.setTextColor(0xffffffff);
                break;
            case 4:
                tv_text1.setTextColor(0xffffffff);
                tv_text2.setTextColor(0xffffffff);
                tv_text3.setTextColor(0xffe60012);
                tv_text4.setTextColor(0xffffffff);
                tv_text5.setTextColor(0xffffffff);
                tv_text6.setTextColor(0xffffffff);
                break;
            case 999:
                tv_text1.setTextColor(0xffffffff);
                tv_text2.setTextColor(0xffffffff);
                tv_text3.setTextColor(0xffffffff);
                tv_text4.setTextColor(0xffe60012);
                tv_text5.setTextColor(0xffffffff);
                tv_text6.setTextColor(0xffffffff);
                break;
            default:
                break;
        }
        // The options use this activity as their click listener, so a choice goes through
        // AddListener's tv_text branches.
        tv_text1.setOnClickListener(this);
        tv_text2.setOnClickListener(this);
        tv_text3.setOnClickListener(this);
        tv_text4.setOnClickListener(this);
        tv_text5.setOnClickListener(this);
        tv_text6.setOnClickListener(this);
        // The last argument makes the popup focusable, so it receives touches and can be dismissed
        // by them.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Any touch on the popup resets the arrow to its closed icon. Returning false lets the
        // touch continue to the popup.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_titleImg.setImageResource(R.mipmap.iv_shouqi);
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.biankuang_bgtouming));
        // Shown as a drop-down under the title, shifted 40 px to the left.
        popupWindow.showAsDropDown(title, -40, 0);
    }

    @Override
    public void onKeydown() {
        animFinish();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 and replaces the current rows.
        pageIndex = 1;
        refresh = true;
        setdate();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page and appends it. For example, after page 1 the request asks for
        // page 2 with the same pageSize of 20.
        pageIndex++;
        refresh = false;
        setdate();
    }

    /**
     * Stops both indicators whichever one started the request, so a single reply handler covers
     * refresh and load-more.
     */
    public void OnLoad() {
        list.stopRefresh();
        list.stopLoadMore();
    }
}
