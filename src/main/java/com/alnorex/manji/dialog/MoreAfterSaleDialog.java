/*
 * Bottom sheet that lists after-sale service rules in a RecyclerView. Tapping a rule hands its
 * link to AppJumpUtil and closes, while the confirm text and the close icon only close. The
 * content view is inflated in a field initializer and set in the theme constructor, so it exists
 * before the rules are stored. onCreate then sizes the window and binds the list.
 */
package com.alnorex.manji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.product.adapter.MoreServerExplainAdapter;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.data.protocol.response.common.ServiceRule;
import com.yancy.gallerypick.utils.ScreenUtils;

import java.util.List;

/**
 * 售后说明 - 更多
 **/
public class MoreAfterSaleDialog extends Dialog {

    /**
     * Field initializers run after the Dialog super constructor returns, so getLayoutInflater
     * already has a window to use here.
     */
    private View convertView = getLayoutInflater().inflate(R.layout.dialog_more_after_sale, null);

    private Context context;

    private RecyclerView rcvServerExplain;

    private List<ServiceRule> mServiceRules;

    public MoreAfterSaleDialog(Context context, List<ServiceRule> serviceRule) {
        this(context, R.style.CustomDialog);
        this.context = context;
        mServiceRules = serviceRule;
    }

    /**
     * requestWindowFeature has to come before setContentView, which is why the no-title request is
     * made first.
     */
    public MoreAfterSaleDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(convertView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom with the mystyle animation. The height is three fifths
        // of the screen, e.g. 1920 px gives 1152 px.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.mystyle);
        getWindow().setLayout(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context) * 3 / 5);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Width is reset from the default display after setLayout, so this later value is the
        // width that holds.
        p.width = d.getWidth(); //宽度设置为屏幕
        getWindow().setAttributes(p); //设置生效

        rcvServerExplain = convertView.findViewById(R.id.rcvServerExplain);

        MoreServerExplainAdapter moreServerExplainAdapter = new MoreServerExplainAdapter();

        rcvServerExplain.setLayoutManager(new LinearLayoutManager(context));

        rcvServerExplain.setAdapter(moreServerExplainAdapter);

        // Binds the rules stored by the constructor. The click handler indexes the same list by
        // adapter position, so rows and links stay aligned only while both use this one list.
        moreServerExplainAdapter.setNewData(mServiceRules);

        moreServerExplainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppJumpUtil.getInstance().AppJump(mServiceRules.get(position).getLink());
                dismiss();
            }
        });

        convertView.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        convertView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

}
