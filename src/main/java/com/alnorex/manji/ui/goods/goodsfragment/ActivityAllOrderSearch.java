/*
 * Provides an order search screen. Pressing the keyboard's search action opens
 * ActivityAllOrderList with the typed text and an empty searchTime. Tapping a date tag opens the
 * same list with the typed text plus a start and end date. Both paths finish this screen, so going
 * back from the list skips it. The right-hand text button and the back key call
 * CommUtil.changeKeybroad and then close the screen.
 */
package com.alnorex.manji.ui.goods.goodsfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.search.ActivityAllOrderList;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct;
import com.kotlin.base.widgets.androidtagview.TagContainerLayout;
import com.kotlin.base.widgets.androidtagview.TagView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivityAllOrderSearch extends BaseTaskManagerFragmentAct implements View.OnClickListener {
    private EditText etSeach;
    private TagContainerLayout tagsview;

    /**
     * This search path sends searchTime as an empty string and puts no maxTime extra, unlike
     * start.
     */
    TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true consumes the search action; any other action returns false so the
            // editor's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommUtil.changeKeybroad(ActivityAllOrderSearch.this, ActivityAllOrderSearch.this);
                startActivity(new Intent(ActivityAllOrderSearch.this, ActivityAllOrderList.class).putExtra("search", etSeach.getText().toString()).putExtra("searchTime", ""));
                finish();
                return true;
            }
            return false;
        }
    };
    private String status;
    private TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order_search);
        initview();
    }

    public void initview() {
        etSeach = findViewById(R.id.et_seach);
        etSeach.setOnEditorActionListener(listener);
        tvRight = findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);

        tagsview = findViewById(R.id.tagsview);
        status = getIntent().getStringExtra("status");
        tagsview.addTag("7天内");
        tagsview.addTag("30天内");
        tagsview.addTag("半年内");
        tagsview.addTag("2018");
        // One formatter shared by every tag click; "yyyy-MM-dd" gives a four-digit year and
        // zero-padded month and day, the form start passes for both bounds.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        tagsview.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // A fresh Calendar on each click, so offsets count back from the moment of the
                // tap.
                java.util.Calendar c = Calendar.getInstance();
                // Cases match the exact label strings added above; a tag with any other text does
                // nothing.
                switch (text) {
                    case "7天内":
                        // Calendar.add carries into larger fields, so subtracting from DAY_OF_WEEK
                        // moves back whole days across week, month and year boundaries, like
                        // DAY_OF_MONTH.
                        c.add(Calendar.DAY_OF_WEEK, -7);
                        start(sdf.format(c.getTime()), sdf.format(new Date(System.currentTimeMillis())));
                        break;
                    case "30天内":
                        c.add(Calendar.DAY_OF_WEEK, -30);
                        start(sdf.format(c.getTime()), sdf.format(new Date(System.currentTimeMillis())));
                        break;
                    case "半年内":
                        // 182 days stands for the "半年内" tag; the upper bound is today, as in the
                        // other cases.
                        c.add(Calendar.DAY_OF_WEEK, -182);
                        start(sdf.format(c.getTime()), sdf.format(new Date(System.currentTimeMillis())));
                        break;
                    case "2018":
                        // Fixed lower bound at the first day of that year rather than an offset
                        // from today.
                        start("2018-01-01", sdf.format(new Date(System.currentTimeMillis())));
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
     * searchTime is the lower date bound and maxTime the upper; the list screen receives them
     * under these extra keys together with the current search text.
     */
    private void start(String searchTime, String maxTime) {
        startActivity(new Intent(ActivityAllOrderSearch.this, ActivityAllOrderList.class).putExtra("search", etSeach.getText().toString()).putExtra("searchTime", searchTime).putExtra("maxTime", maxTime));
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right) {
            CommUtil.changeKeybroad(this,this);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN reacts only to the press, and returning true stops the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CommUtil.changeKeybroad(this, this);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
