/*
 * Search screen for the order list: a keyboard search action or a click on a time tag opens
 * ActivityAllOrderList with the typed text, and for tags a date range, then finishes itself. The
 * click listener matches the four tags by their exact label text, so a tag label and its switch
 * case must change together. The right-hand text view and the back key both call
 * CommUtil.changeKeybroad and then close the screen without searching.
 */
package com.alnorex.manji.logic.order.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct;
import com.kotlin.base.widgets.androidtagview.TagContainerLayout;
import com.kotlin.base.widgets.androidtagview.TagView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivityAllOrderSearch extends BaseTaskManagerFragmentAct implements View.OnClickListener {
    private EditText etSeach;
    private TextView tvRight;
    private TagContainerLayout tagsview;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_search_activity);
        initview();
    }

    /**
     * Called once from onCreate after setContentView, since every findViewById here needs that
     * layout.
     */
    public void initview() {
        etSeach = (EditText) findViewById(R.id.et_seach);
        etSeach.setOnEditorActionListener(listener);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        tagsview = (TagContainerLayout) findViewById(R.id.tagsview);
        status = getIntent().getStringExtra("status");
        /**
         * 点击过滤查询：点击后跳转到ActivityAllOrderList
         * 根据当前时间和不同的过滤条件设置查询的时间段
         */
        tagsview.addTag("7天内");
        tagsview.addTag("30天内");
        tagsview.addTag("半年内");
        //根据当前时间获取当前年份
        final String currentYear = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        tagsview.addTag(currentYear);
        // Dates go out as yyyy-MM-dd, the same shape as the year tag's hand-built start of
        // currentYear plus "-01-01".
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        tagsview.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                //使用Calendar获取时间，返回多久之前或多久之后的时间
                Calendar c = Calendar.getInstance();
                switch (text) {
                    case "7天内":
                        // Adding a negative amount moves the date back that many days, so this
                        // range runs from seven days before now up to today.
                        c.add(Calendar.DAY_OF_WEEK, -7);
                        start(format.format(c.getTime()), format.format(new Date(System.currentTimeMillis())));
                        break;
                    case "30天内":
                        c.add(Calendar.DAY_OF_WEEK, -30);
                        start(format.format(c.getTime()), format.format(new Date(System.currentTimeMillis())));
                        break;
                    case "半年内":
                        // Half a year is taken as 182 days rather than six calendar months.
                        c.add(Calendar.DAY_OF_WEEK, -182);
                        start(format.format(c.getTime()), format.format(new Date(System.currentTimeMillis())));
                        break;
                    default:
                        // Any other label is handled only when it matches the year tag; its range
                        // runs from the first of January of that year to today.
                        if (currentYear.equals(text)) {
                            start(currentYear + "-01-01", format.format(new Date(System.currentTimeMillis())));
                        }
                        break;
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });

    }

    /**
     * On the search action, the typed text goes out with an empty searchTime and no maxTime,
     * unlike tag clicks. Other actions return false so default handling still runs.
     */
    TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommUtil.changeKeybroad(ActivityAllOrderSearch.this, ActivityAllOrderSearch.this);
                startActivity(new Intent(ActivityAllOrderSearch.this, ActivityAllOrderList.class)
                        .putExtra("from", "")
                        .putExtra("search", etSeach.getText().toString())
                        .putExtra("searchTime", "")
                );
                finish();
                return true;
            }
            return false;
        }
    };

    /**
     * searchTime is the range start and maxTime its end, and any text already typed goes along
     * too. Finishing drops this screen from the back stack.
     */
    private void start(String searchTime, String maxTime) {
        startActivity(new Intent(ActivityAllOrderSearch.this, ActivityAllOrderList.class)
                .putExtra("from", "")
                .putExtra("search", etSeach.getText().toString())
                .putExtra("searchTime", searchTime)
                .putExtra("maxTime",maxTime)
        );
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                CommUtil.changeKeybroad(this, this);
                this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed; other keys fall through to the parent
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CommUtil.changeKeybroad(this, this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
