/*
 * Lets the user pick a feedback type and enter up to 200 characters of text, then submits both
 * through UserInfoModel. Tapping the type row requests the type list with code 1.
 * onBusinessResponse turns the returned Datas array into a single-choice dialog, and the pick is
 * stored in typeStr and shown in chooseType. The submit text in the title bar needs both typeStr
 * and the content to be non-empty, then shows the SpotsDialog and sends request code 10. A reply
 * with State 1 ends the screen; any other reply only shows the server's Message.
 */
package com.alnorex.manji.ui.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.model.UserInfoModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity {
    private ImageView back;
    private TextView title, Right, hasnumTV;
    /**
     * Character limit for the content field, used for the remaining count and for the over-limit
     * check. The counter text appends a fixed "/200", so the two must agree.
     */
    private int num = 200;
    private EditText phone, content;
    private RelativeLayout type;
    private TextView chooseType;
    private AlertDialog dialog;
    private Context context;
    private UserInfoModel model;
    private AlertDialog typeDialog;
    private CharSequence[] items;
    /**
     * Empty until a type is chosen in the dialog, and submitting is refused while it stays empty.
     */
    private String typeStr = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // The codes match those passed to OrderComplaintTitle in SetType (1) and to Feedback in
        // AddListener (10); any other code is ignored.
        switch (type) {
            case 1://类型信息
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("State");
                    // State 1 means success; any other value shows the server's Message instead of
                    // the dialog.
                    if (state == 1) {
                        JSONArray array = object.getJSONArray("Datas");
                        // items is rebuilt on every reply, so each tap on the type row replaces
                        // the list. The click listener below reads this field when a choice is
                        // made.
                        items = new String[array.length()];

                        for (int i = 0; i < array.length(); i++) {
                            items[i] = array.getString(i);

                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("请选择反馈类型");
                        // -1 preselects no entry. chooseType shows the trimmed text, but typeStr
                        // keeps the string exactly as received, and that is what gets submitted.
                        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                            //item的点击事件

                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                typeDialog.dismiss();
                                typeStr = items[item].toString();
                                chooseType.setText(typeStr.trim());
                            }
                        });
                        // typeDialog is assigned before show so the item listener can dismiss it.
                        typeDialog = builder.create();
                        typeDialog.show();
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, so no dialog and no toast appear.
                    e.printStackTrace();
                }
                break;
            case 10://提交反馈
                // The progress dialog shown before the submit request is dismissed first, whether
                // or not the reply parses.
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {

                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        // Called the same way as on the back icon, before the screen finishes.
                        CommUtil.changeKeybroad(FeedbackActivity.this, FeedbackActivity.this);

                        FeedbackActivity.this.finish();
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        context = this;
        dialog = new SpotsDialog(FeedbackActivity.this);
        model = new UserInfoModel(FeedbackActivity.this);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        Right = (TextView) findViewById(R.id.right_txt);
        Right.setText("提交");
        Right.setVisibility(View.VISIBLE);
        Right.setOnClickListener(this);
        hasnumTV = (TextView) findViewById(R.id.tv_num);
        phone = (EditText) findViewById(R.id.et_phone);
        title.setText("意见反馈");
        type = (RelativeLayout) findViewById(R.id.rl_type);
        type.setOnClickListener(this);
        chooseType = (TextView) findViewById(R.id.tv_type);
        content = (EditText) findViewById(R.id.et_content);
        content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            /**
             * 编辑框内容改变之前监听
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            /**
             * 编辑框内容改变时监听
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            /**
             * 编辑框内容改变之后监听
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Example: 180 characters gives 200 - 180 = 20, shown as "20/200".
                int number = num - s.length(); //剩余可输入字数
                hasnumTV.setText(number + "/200");

                selectionStart = content.getSelectionStart();
                selectionEnd = content.getSelectionEnd();

                //设置最多输入200个字
                if (temp.length() > num) {
                    // With a plain cursor, start and end are equal, so this removes the one
                    // character just before the cursor, which is the one just typed.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText runs this watcher again on the shortened text, which refreshes the
                    // counter.
                    content.setText(s);
                    content.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void AddListener(View v) {
        // Handles the three views registered in initView: the back icon, the type row and the
        // submit text.
        int id = v.getId();
        if (id == R.id.iv_back) {
            CommUtil.changeKeybroad(FeedbackActivity.this, FeedbackActivity.this);
            animFinish();
        } else if (id == R.id.rl_type) {//选择反馈类型
            SetType();
        } else if (id == R.id.right_txt) {//提交反馈
            // The type is checked before the content, so when both are missing only the type
            // prompt appears.
            if (!TextUtils.isEmpty(typeStr)) {//类型不能为空
                if (!TextUtils.isEmpty(content.getText().toString())) {//反馈内容不能为空
                    dialog.show();
                    // Sends the type and content with an empty string as the next argument. The
                    // reply comes back to onBusinessResponse under code 10.
                    model.Feedback(10, FeedbackActivity.this, typeStr, content.getText().toString(), "", dialog);
                } else {
                    ToastUtil.INSTANCE.toast("反馈内容不能为空!");

                }
            } else {
                ToastUtil.INSTANCE.toast("请选择反馈类型");

            }
        }

    }

    @Override
    public void onKeydown() {
        // Finishes with the same animFinish as the back icon, but without the CommUtil call.
        animFinish();
    }

    /**
     * 获取反馈类型
     */
    private void SetType() {
        // The reply comes back under code 1, which builds the type dialog. The 3 is passed through
        // as given.
        model.OrderComplaintTitle(1, this, 3, dialog);
    }
}
