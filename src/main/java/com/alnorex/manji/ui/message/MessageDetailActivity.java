/*
 * Shows one message from the "title", "time" and "content" extras. For titles that mention a
 * comment or platform intervention, it colours the quoted part of the content. When the "isread"
 * extra is 0, it also reports the message as read through UserCenterModel. The reply to that
 * request only produces a toast when its Code is not 1. Any click routed to AddListener, and the
 * key hook, close the screen.
 */
package com.alnorex.manji.ui.message;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.model.UserCenterModel;
import com.kotlin.base.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情 页面
 */

public class MessageDetailActivity extends BaseActivity {

    private ImageView back;

    private TextView title;
    private TextView SubTitle;
    private TextView time;
    private TextView content;

    private Context context;
    private UserCenterModel model;
    private android.app.AlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void onBusinessResponse(String result, int types) {
        try {
            JSONObject obj = new JSONObject(result);
            int codes = obj.getInt("Code");
            // Code 1 produces no visible change; only a failure shows its Desc.
            if (codes == 1) {

            } else {
                ToastUtil.INSTANCE.toast(obj.getString("Desc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        context = this;
        // Created once here so it can be passed to the read request below.
        dialog=new SpotsDialog(context);
        model=new UserCenterModel(context);

        title = (TextView) this.findViewById(R.id.tv_title);
        title.setText("消息详情");
        back = (ImageView) this.findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        SubTitle = (TextView) this.findViewById(R.id.tv_subtitle);

        time = (TextView) this.findViewById(R.id.tv_time);
        content = (TextView) this.findViewById(R.id.tv_content);
        SubTitle.setText(getIntent().getStringExtra("title"));
        time.setText(getIntent().getStringExtra("time"));
        content.setText(getIntent().getStringExtra("content"));

        //设置文本的颜色
        if(SubTitle.getText().toString().contains("评论") || SubTitle.getText().toString().contains("平台介入")){
            // Fully opaque colour with RGB 37a1ff.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xff37a1ff);
            SpannableStringBuilder spannable = new SpannableStringBuilder(content.getText().toString());
            // The span runs from the first “ through the last ”, both included. For "用户“好”", pos1
            // is 2, pos2 is 4, and characters 2 to 4 are coloured.
            int pos1 = content.getText().toString().indexOf("“");
            int pos2 = content.getText().toString().lastIndexOf("”");
            // A “ at index 0 is not coloured, because pos1 must be above 0.
            if (pos1 > 0 && pos2 > 1) {
                spannable.setSpan(redSpan, pos1, pos2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setText(spannable);
            }
        }

        // Only an explicit 0 marks the message read; a missing extra gives -1 and sends nothing.
        if (getIntent().getIntExtra("isread",-1)==0){

            // The id is sent as text; a missing "id" extra would send "-1".
            model.UsersMessageRead(10,this,Integer.toString(getIntent().getIntExtra("id",-1)),0,dialog);
        }


    }

    @Override
    public void AddListener(android.view.View view) {
        // Only the back view is registered for clicks, so any click that arrives here closes the
        // screen.
        this.finish();
    }

    @Override
    public void onKeydown() {
        this.finish();
    }
}
