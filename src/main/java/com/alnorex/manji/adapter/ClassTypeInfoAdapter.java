/*
 * Builds the right-hand content list of the category screen from ClassTypeInfoAdatperData items of
 * three kinds: a sub-category section, a single banner image and a three-column grid of brand
 * images. Each item's getType selects both the registered layout and the branch taken in convert.
 * A sub-category section embeds a nested grid: icons through ClassTypeRightAdapter or titles
 * through ClassTextRightAdapter, depending on the type given to the constructor. Taps on a
 * sub-category in either grid reach the RightTextOnItemClickListener along with the searchType
 * captured at construction. Banner and brand taps go straight to AppJumpUtil with the item's
 * route.
 */
package com.alnorex.manji.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.ActivityClassifyInfo;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.utils.TemplateUtils;
import com.alnorex.manji.views.MyGridView;
import com.kotlin.base.common.GlideRequests;
import com.kotlin.base.data.protocol.response.advertising.Advertising;
import com.kotlin.base.data.protocol.response.goods.ClassifyStyle;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class ClassTypeInfoAdapter extends BaseQuickAdapter<ClassTypeInfoAdatperData, BaseViewHolder> implements ClassTextRightAdapter.OnExpandStateListener {
    /**
     * These values must match the numbers registered with the MultiTypeDelegate below (1, 2, 3)
     * and the values stored in ClassTypeInfoAdatperData.type. They are not final, so reassigning
     * one would separate convert's branches from the registered layouts.
     */
    public static int VIEW_TYPE_CLASSIFY_INFO = 0x0001;
    public static int VIEW_TYPE_ADVERTISING_IMAGE = 0x0002;
    public static int VIEW_TYPE_ADVERTISING_BRAND = 0x0003;
    /**
     * Layout mode for sub-category sections: 1 shows the icon grid and 2 shows the title grid with
     * expand and collapse.
     */
    int type;
    private int searchType;
    private GlideRequests mGlideRequests;
    /**
     * Null unless a non-empty styleImage was given. When set, its getCss colour replaces
     * color_666666 on section and brand titles.
     */
    private ClassifyStyle mClassifyStyle;

    public ClassTypeInfoAdapter(int type, GlideRequests glideRequests, String styleImage, int special_type) {
        super(null);
        this.type = type;
        searchType = special_type;
        mGlideRequests = glideRequests;
        if (!TextUtils.isEmpty(styleImage)) {
            mClassifyStyle = new Gson().fromJson(styleImage, ClassifyStyle.class);
        }

        // The item's own type picks the layout, so only types 1, 2 and 3 have a registered layout.
        setMultiTypeDelegate(new MultiTypeDelegate<ClassTypeInfoAdatperData>() {
            @Override
            protected int getItemType(ClassTypeInfoAdatperData childrenBeanX) {
                return childrenBeanX.getType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.ll_classright_item)
                .registerItemType(2, R.layout.layout_template_classify_top_image)
                .registerItemType(3, R.layout.layout_template_classify_recommended_brands);
    }

    /**
     * Called by the nested ClassTextRightAdapter when a title is tapped; it adds searchType and
     * passes the tap on. textListener must be set before a tap reaches here.
     */
    @Override
    public void onClickExpand(int position, ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean childrenBean) {
        textListener.onRightTextItemClick(position, childrenBean, searchType);
    }

    public interface RightTextOnItemClickListener {
        void onRightTextItemClick(int position, ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean childBean, int searchType);
    }

    RightTextOnItemClickListener textListener;

    public void setRightTextOnItemClickLister(RightTextOnItemClickListener listener) {
        textListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTypeInfoAdatperData item) {
        if (item.getType() == VIEW_TYPE_CLASSIFY_INFO) {
            ActivityClassifyInfo.DataBean.ChildenBeanX data = item.getClassifyInfo();
            helper.setText(R.id.tv_rightname, data.getTitle()).setText(R.id.right_textview, data.getTitle());

            if (mClassifyStyle != null) {
                helper.setTextColor(R.id.tv_rightname, Color.parseColor(mClassifyStyle.getCss()));
                helper.setTextColor(R.id.right_textview, Color.parseColor(mClassifyStyle.getCss()));
            } else {
                helper.setTextColor(R.id.tv_rightname, ContextCompat.getColor(mContext, R.color.color_666666));
                helper.setTextColor(R.id.right_textview, ContextCompat.getColor(mContext, R.color.color_666666));
            }

            // The nested grids index this same list by cell position, so a tap at position n
            // reports children.get(n).
            final List<ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean> children = data.getChilden();
            switch (type) {
                case 1:
                    helper.getView(R.id.rl_image).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_text).setVisibility(View.GONE);
                    // A new nested adapter is created on every bind, so a recycled holder always
                    // shows the current item's children.
                    ClassTypeRightAdapter rightAdapter = new ClassTypeRightAdapter(mContext, children);
                    ((MyGridView) helper.getView(R.id.gv_classfy)).setAdapter(rightAdapter);
                    ((MyGridView) helper.getView(R.id.gv_classfy)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            textListener.onRightTextItemClick(position, children.get(position), searchType);
                        }
                    });
                    break;
                case 2:
                    helper.getView(R.id.rl_image).setVisibility(View.GONE);
                    helper.getView(R.id.rl_text).setVisibility(View.VISIBLE);
                    if (children != null) {
                        // Each bind gets a fresh ClassTextRightAdapter whose isExpand starts
                        // false, so rebinding a section shows it collapsed again.
                        ClassTextRightAdapter textRightAdapter = new ClassTextRightAdapter(mContext, children);
                        MyGridView rightTextGridView = (MyGridView) helper.getView(R.id.right_text_gridview);
                        rightTextGridView.setAdapter(textRightAdapter);
                        // Routes title taps back through onClickExpand so they carry this
                        // adapter's searchType.
                        textRightAdapter.setExpandListener(this);
                    }
                    break;
            }

        } else if (item.getType() == VIEW_TYPE_ADVERTISING_IMAGE) {
            // Only the first entry of the banner list is shown, so the list must hold at least one
            // entry.
            Advertising.Info imageData = item.getBannerAdvertising().getList().get(0);
            GlideUtils.INSTANCE.display(mGlideRequests, imageData.getImg_url(), (ImageView) helper.getView(R.id.mImageView));
            helper.getView(R.id.mImageView).setOnClickListener(v -> AppJumpUtil.getInstance().AppJump(imageData.getTarget_app_route()));
        } else if (item.getType() == VIEW_TYPE_ADVERTISING_BRAND) {
            Advertising brandAdvertising = item.getBrandAdvertising();
            helper.setText(R.id.mTemplateTitleView, brandAdvertising.getTemplate_name());
            if (mClassifyStyle != null) {
                helper.setTextColor(R.id.mTemplateTitleView, Color.parseColor(mClassifyStyle.getCss()));
            } else {
                helper.setTextColor(R.id.mTemplateTitleView, ContextCompat.getColor(mContext, R.color.color_666666));
            }
            TemplateUtils.INSTANCE.headerFooter(brandAdvertising, helper.itemView);
            MyGridView recyclerView = helper.getView(R.id.mRecyclerView);
            // The brand grid is fixed at three columns. The anonymous adapter below reads the
            // brandAdvertising captured from this bind.
            recyclerView.setNumColumns(3);
            recyclerView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return brandAdvertising.getList().size();
                }

                @Override
                public Object getItem(int position) {
                    return brandAdvertising.getList().get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Each cell is inflated fresh, with parent passed and attachToRoot false so
                    // the grid's layout params apply; convertView is not reused.
                    View view = mLayoutInflater.inflate(R.layout.item_luxury_brand, parent, false);
                    GlideUtils.INSTANCE.display(mGlideRequests, brandAdvertising.getList().get(position).getImg_url(), (ImageView) view.findViewById(R.id.mImageView));
                    // position is captured per cell, so each image opens its own entry's target
                    // route.
                    view.setOnClickListener(v -> AppJumpUtil.getInstance().AppJump(brandAdvertising.getList().get(position).getTarget_app_route()));
                    return view;
                }
            });
        }
    }


}
