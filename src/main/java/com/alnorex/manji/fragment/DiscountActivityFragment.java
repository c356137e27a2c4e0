/*
 * Lists a shop's discount activities as tabbed pages. Building the view reads the shop ID and the
 * preferred tab type from the host activity's intent. The first time the fragment is visible with
 * a view, initData asks MyGoodsModel for the activity list with request type 10 and this fragment
 * as listener. onBusinessResponse parses the JSON and drops entries of type 7 and 9. It then
 * either shows the empty-state list or has initFragment build one page and tab per remaining
 * entry.
 */
package com.alnorex.manji.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.SendOrderViewPagerAdapter;
import com.alnorex.manji.adapter.ShopHomeMyAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ShopGoodsActivityListGetBean;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.views.PagerSlidingTabStrip;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.util.ArrayList;

/**
 * 优惠活动
 */
public class DiscountActivityFragment extends Fragment implements IBusinessResponseListener<String> {


    private Context mContext;

    private View view;
    /**
     * 优惠活动数据
     */
    private ShopGoodsActivityListGetBean mData;
    /**
     * Request商家id
     */
    private long shopId = -1;
    /**
     * 优惠标题栏
     */
    private String[] title = {};

    /**
     * Dialog
     */
    private AlertDialog dialog;

    /**
     * MyGoodsModel
     */
    private MyGoodsModel model;

    /**
     * fragment容器
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 优惠索引栏
     */
    private PagerSlidingTabStrip tabs;

    /**
     * 优惠活动viewpager
     */
    private ViewPager pager;

    /**
     * 空布局
     */
    private XRecyclerView rvEmpty;

    public static DiscountActivityFragment newInstance() {
        DiscountActivityFragment fragment = new DiscountActivityFragment();
        return fragment;
    }


    /**
     * fragment对用户可见且视图已创建时，首次加载数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint arriving before onCreateView finds getView() null and does nothing, leaving
        // isFrist true so a later visible hint still loads; in this class, this is the only call
        // to initData.
        if (getUserVisibleHint() && getView() != null) {
            if (isFrist) {
                isFrist = false;
                initData();
            }

        }

    }

    private boolean isFrist = true;

    /**
     * Activity type the pager should open on; 0 when the intent has no such extra.
     */
    private int viewPagerTage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_discount_activity, container, false);
        initView();
        return view;
    }


    private void initView() {
        model = new MyGoodsModel(mContext);
        dialog = new SpotsDialog(mContext);
        // Overwrites the -1 default; a missing extra yields 0, which is then sent as the shop ID.
        shopId = getActivity().getIntent().getLongExtra("shopId", 0);
        viewPagerTage = getActivity().getIntent().getIntExtra("viewPagerTage", 0);
        rvEmpty = view.findViewById(R.id.rv_empty);
        pager = view.findViewById(R.id.consump_viewpager);
        tabs = view.findViewById(R.id.tabs);
        tabs.setTextSize((int) mContext.getResources().getDimension(R.dimen.sp_15));
        tabs.setTextColor(Color.parseColor("#999999"));
        //关闭加载更多和下拉刷新
        rvEmpty.setLoadingMoreEnabled(false);
        rvEmpty.setPullRefreshEnabled(false);
        // The empty message is a header on a recycler whose adapter has no items, so the header is
        // all that list shows.
        LinearLayout emptyLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.discount_empty_layout, null);
        rvEmpty.addHeaderView(emptyLayout);
        rvEmpty.setLayoutManager(new GridLayoutManager(mContext, 1));
        ShopHomeMyAdapter shopHomeMyAdapter = new ShopHomeMyAdapter(mContext, new ArrayList<>());
        rvEmpty.setAdapter(shopHomeMyAdapter);
    }

    /**
     * 起始加载数据
     */
    public void initData() {
        XLog.d("TEST", "shopId = " + shopId);
        // The 10 comes back as the type argument of onBusinessResponse, which ignores every other
        // type.
        model.ShopGoodsActivityListGet(10, this, shopId, dialog);

    }


    /**
     * 加入优惠活动
     */
    private void initFragment() {
        // Titles are sized to the list; an entry with an empty tag leaves its slot null.
        title = new String[mData.getDatas().size()];
        // 类型5为优惠券，其余为普通活动
        for (int i = 0, len = mData.getDatas().size(); i < len; i++) {
            Fragment fragment;
            // Type 5 entries get a coupon page built from their voucher list; every other entry
            // gets a page built from the whole entry.
            if (mData.getDatas().get(i).getType() != 5) {
                fragment = new DiscountSubActivityFragment(mData.getDatas().get(i));
            } else {
                fragment = new DiscountCouponSubActivityFragment(mData.getDatas().get(i).getVoucherList());
            }

            if (EmptyUtils.INSTANCE.isNotEmpty(mData.getDatas().get(i).getTag()))
                title[i] = mData.getDatas().get(i).getTag();
            fragments.add(fragment);
        }
        // Every page is kept offscreen, so all pages stay created while the user swipes between
        // tabs.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new SendOrderViewPagerAdapter(getFragmentManager(), fragments, title));
        tabs.setViewPager(pager);
        // Selects the page whose type equals viewPagerTage. If several match, the last wins; if
        // none match, the pager stays on page 0. For example, types [1, 5, 3] with viewPagerTage 5
        // opens page 1.
        for (int i = 0, len = mData.getDatas().size(); i < len; i++) {
            if (mData.getDatas().get(i).getType() == viewPagerTage) {
                pager.setCurrentItem(i);
            }
        }
    }


    @Override
    public void onBusinessResponse(String result, int type) {
        if (type == 10) {
            Gson gson = new Gson();
            mData = gson.fromJson(result, ShopGoodsActivityListGetBean.class);
            // Code 1 marks success; any other code shows the response's Desc as a toast.
            if (mData.getCode() == 1) {

                if (EmptyUtils.INSTANCE.isNotEmpty(mData.getDatas()) && mData.getDatas().size() > 0) {
                    pager.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.VISIBLE);
                    // Removing shifts later entries left, so i is decremented to recheck the same
                    // index. Types [7, 2, 9, 9] leave just [2], with i visiting indices 0, 0, 1,
                    // 1.
                    for (int i = 0; i < mData.getDatas().size(); i++) {
                        if (mData.getDatas().get(i).getType() == 7 || mData.getDatas().get(i).getType() == 9) {
                            mData.getDatas().remove(i);
                            i--;
                        }
                    }
                    // Checked again because the filter above can empty a list that was non-empty
                    // on arrival, undoing the visibility set just before.
                    if (EmptyUtils.INSTANCE.isEmpty(mData.getDatas())) {
                        pager.setVisibility(View.GONE);
                        tabs.setVisibility(View.GONE);
                        rvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        //优惠活动使用
                        initFragment();
                    }


                } else {
                    rvEmpty.setVisibility(View.VISIBLE);
                }


            } else {
                ToastUtil.INSTANCE.toast(mData.getDesc());
            }


        }
    }

}
