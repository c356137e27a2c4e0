/*
 * Renders a shopping cart list with one row per store followed by a single "guess you like" footer
 * row. Each store row shows its select state and promotion rows (full discount, full gift, free
 * shipping threshold, return coupon), and hosts a nested NewShopGoodsCareAdapter for its goods.
 * Clicks go to an OnMoreStateChangeListener as numeric choice codes, and goods deletions and
 * coupon claims go to an onCouponSelectListener. Gifts are picked in a popup that updates the
 * store data, saves the chosen gift IDs under the "giftId" preference and refreshes the list.
 * Coupons are claimed in a dialog.
 */
package com.alnorex.manji.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.product.WareRecommendInfo;
import com.alnorex.manji.views.CustomGridLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.data.protocol.response.goods.Coupons;
import com.kotlin.base.data.protocol.response.goods.FullGiving;
import com.kotlin.base.data.protocol.response.goods.Gifts;
import com.kotlin.base.data.protocol.response.goods.GoodsCarGoodsList;
import com.kotlin.base.data.protocol.response.goods.GoodsTypeEnum;
import com.kotlin.base.data.protocol.response.goods.ShopCareData;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Position k below datas.size() binds store datas[k], and position datas.size() binds the footer.
 * Footer item clicks come back through Onclick, because this adapter registers itself as the
 * footer adapter's item listener.
 */
@Deprecated
public class NewShopCareAdapter extends RecyclerView.Adapter implements FollowShopYouLikeAdapter.OnItemonclicklistener {

    /**
     * View-type ids are these ordinals: TYPE_ONE (0) for store rows and TYPE_TWO (1) for the
     * footer.
     */
    public enum ITEM_TYPE {
        TYPE_ONE,
        TYPE_TWO
    }

    /**
     * Held by reference and changed in place by the nested-adapter bridge and the gift popup, so
     * the caller's list sees those edits.
     */
    private List<ShopCareData> datas;//门店列表
    /**
     * May be null, and is passed as-is to FollowShopYouLikeAdapter when the footer binds.
     */
    private List<WareRecommendInfo> listLike; //为你推荐的数据(门店没有填)

    private Context context;
    /**
     * Called without a null check by the goods-delete bridge, the clean-invalid button and coupon
     * claims, so it must be set before those actions happen.
     */
    private onCouponSelectListener couponSelectListener;
    /**
     * Several click handlers check this for null, but the store select and shop-name handlers and
     * the goods bridge call it directly.
     */
    private OnMoreStateChangeListener morelistener;

    /**
     * Overwritten by each voucherDialog call, so the close button dismisses the dialog opened
     * last.
     */
    private Dialog voucherDialog;//优惠券诶

    /**
     * Bridge for goods deletions from a nested adapter. The ids argument is dropped, and the
     * deletion is forwarded as type "2" with the whole store list.
     */
    private NewShopGoodsCareAdapter.onCouponSelectListener onCouponSelectListener = new NewShopGoodsCareAdapter.onCouponSelectListener() {
        @Override
        public void onGoodsDelete(String ids) {
            couponSelectListener.onGoodsDelete("2", datas);
        }
    };

    /**
     * Bridge for goods-level clicks from a nested adapter, which reports the goods index (postio)
     * and the store index (positionTag) it was built with.
     */
    private NewShopGoodsCareAdapter.OnMoreStateChangeListener onMoreStateChangeListener = new NewShopGoodsCareAdapter.OnMoreStateChangeListener() {
        @Override
        public void onAdapterOnclick(GoodsCarGoodsList info, int i, int postio, int positionTag) {
            XLog.d("TEST", " i = " + i + "  postio = " + postio + " positionTag = " + positionTag);
            // Writes the changed item back before forwarding. For example, positionTag 1 and
            // postio 3 replace datas[1]'s goods entry 3, and then datas[1] is passed on with the
            // same codes.
            datas.get(positionTag).getGoodsCarGoodsList().set(postio, info);
            morelistener.onAdapterOnclick(datas.get(positionTag), i, postio, positionTag);
        }
    };

    /**
     * Does not notify, so the caller must refresh for the footer to rebind with the new list.
     */
    public void setLikeList(List<WareRecommendInfo> listLike) {
        this.listLike = listLike;
    }

    public NewShopCareAdapter(List<ShopCareData> list, Context context) {
        this.datas = list;
        this.context = context;
        // Clears any saved gift selection. "giftId" stays empty until a gift popup is confirmed.
        SPUtil.INSTANCE.putString("giftId", "");
    }


    public void setCouponSelectListener(NewShopCareAdapter.onCouponSelectListener couponSelectListener) {
        this.couponSelectListener = couponSelectListener;
    }

    public void setonAdapterOnclick(OnMoreStateChangeListener onMoreStateChangeListener) {
        this.morelistener = onMoreStateChangeListener;
    }

    /**
     * Swaps the reference without notifying, so the caller triggers the refresh.
     */
    public void setList(List<ShopCareData> list) {
        this.datas = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == ITEM_TYPE.TYPE_ONE.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_listview_shop_care_item, parent, false);
            return new ViewHolderOne(view);
        } else if (viewType == ITEM_TYPE.TYPE_TWO.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_guess_you_like, parent, false);
            return new ViewHolderTwo(view);
        }
        // Only reached for a view type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every visibility that a branch below leaves unset keeps whatever value the recycled view
        // last had.
        if (holder instanceof ViewHolderOne) {
            final ViewHolderOne viewHolder = (ViewHolderOne) holder;
            final ShopCareData info = datas.get(position);
            viewHolder.shopName.setText(info.getShopName());
            if (info.isSelect()) {
                viewHolder.select.setBackgroundResource(R.drawable.icon_check_true);
            } else {
                viewHolder.select.setBackgroundResource(R.drawable.icon_check_false);
            }
            //满折
            if (info.getFullDiscounts() != null && info.getFullDiscounts().size() > 0 && info.getFullGiving() == null) {
                // Hides the gift row when only full discounts apply. Later steps may show it
                // again.
                viewHolder.giveLayout.setVisibility(View.GONE);
            }
            //优惠券
            if (info.getGoodsCarGoodsList() != null && info.getGoodsCarGoodsList().size() > 0) {
                // The coupon label is only updated for stores that have goods. For a store without
                // goods it keeps its recycled state.
                if (null == info.getCoupons() || info.getCoupons().size() <= 0) {
                    viewHolder.collar_coupons_text.setVisibility(View.GONE);
                } else {
                    viewHolder.collar_coupons_text.setVisibility(View.VISIBLE);
                }
            }

            // Subtotal of the selected goods only, as sellPrice × quantity. For example, 12.5×2
            // selected plus 8×1 unselected gives 25.0.
            double finalPrice = 0;
            if (EmptyUtils.INSTANCE.isNotEmpty(info.getGoodsCarGoodsList())) {
                if (info.getGoodsCarGoodsList().size() > 0) {
                    for (int i = 0; i < info.getGoodsCarGoodsList().size(); i++) {
                        boolean select = info.getGoodsCarGoodsList().get(i).isSelect();
                        if (select) {
                            finalPrice += (info.getGoodsCarGoodsList().get(i).getSellPrice() * info.getGoodsCarGoodsList().get(i).getQuantity());
                        }
                    }
                }
            }
            if ((info.getFullDiscounts() != null && info.getFullDiscounts().size() > 0) || info.getFullGiving() != null) {
                // When both full discounts and full giving exist, the discount branch wins and the
                // gift row is not touched here.
                if (info.getFullDiscounts() != null && info.getFullDiscounts().size() > 0) {
                    viewHolder.disCountLayout.setVisibility(View.VISIBLE);
                    viewHolder.tv_express_text.setText("满折");
                    // With no current discount tier, the reminder and guidance texts keep their
                    // previous values.
                    if (info.getCurrentFullDiscounts() != null) {
                        viewHolder.tv_express_datil.setText(info.getCurrentFullDiscounts().getReminder());
                        viewHolder.continue_shop_text.setText(info.getCurrentFullDiscounts().getGuidance());
                    }
                } else if (info.getFullGiving() != null) {
                    viewHolder.disCountLayout.setVisibility(View.VISIBLE);
                    viewHolder.tv_express_text.setText("满赠");
                    viewHolder.tv_express_datil.setText(info.getFullGiving().getReminder());
                    viewHolder.continue_shop_text.setText(info.getFullGiving().getGuidance());

                    //满赠
                    if (info.getFullGiving().getCurrentGifts() != null && info.getFullGiving().getCurrentGifts().size() > 0) {
                        viewHolder.giveLayout.setVisibility(View.VISIBLE);
                        viewHolder.giftTxt.setText(info.getFullGiving().getGiftsString());
                    } else {
                        viewHolder.giveLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.disCountLayout.setVisibility(View.GONE);
                viewHolder.giveLayout.setVisibility(View.GONE);
            }
            //满包邮
            if (EmptyUtils.INSTANCE.isNotEmpty(info.getFreeShoppingInfo()) && finalPrice != 0) {
                if (finalPrice >= info.getFreeShoppingInfo().getFullAmount()) {
                    viewHolder.rlFree.setVisibility(View.VISIBLE);
                    viewHolder.tvFree.setText("满包邮");
                    viewHolder.tvFullFree.setText("已满" + info.getFreeShoppingInfo().getFullAmount() + "元可免运费");
                    // In this branch tvBuy becomes visible with whatever text it already has.
                    viewHolder.tvBuy.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlFree.setVisibility(View.VISIBLE);
                    viewHolder.tvFree.setText("满包邮");
                    // For a threshold of 99 and a subtotal of 60, this reads 还差39.0元. The
                    // difference is formatted to one decimal in the default locale.
                    viewHolder.tvFullFree.setText("满" + info.getFreeShoppingInfo().getFullAmount() + "元可免运费,还差" + String.format("%.1f", info.getFreeShoppingInfo().getFullAmount() - finalPrice) + "元");
                    viewHolder.tvBuy.setText("去凑单");
                }
            } else {
                viewHolder.rlFree.setVisibility(View.GONE);
            }
            //满返现券
            if (info.getReturnCoupons() != null && info.getReturnCoupons().size() > 0) {
                if (info.getCurrentReturnCoupon() != null) {
                    viewHolder.rlReturnCoupon.setVisibility(View.VISIBLE);
                    viewHolder.tvFullReturnCoupon.setText(info.getCurrentReturnCoupon().getReminder());
                    if (EmptyUtils.INSTANCE.isNotEmpty(info.getCurrentReturnCoupon().getGuidance())) {
                        viewHolder.tvGoBuy.setText(info.getCurrentReturnCoupon().getGuidance());
                        viewHolder.tvGoBuy.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvGoBuy.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.rlReturnCoupon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rlReturnCoupon.setVisibility(View.GONE);
            }
            // Both buttons send choice 12 for this store with goods index 0. The position is
            // captured at bind time.
            viewHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (morelistener == null) return;
                    morelistener.onAdapterOnclick(datas.get(position), 12, 0, position);
                }
            });
            viewHolder.tvGoBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (morelistener == null) return;
                    morelistener.onAdapterOnclick(datas.get(position), 12, 0, position);
                }
            });
            // A store-level gift string shows the gift row even after the branches above hid it.
            // Only the failure check below overrides it.
            if (!TextUtils.isEmpty(info.getGiftString())) {
                viewHolder.giveLayout.setVisibility(View.VISIBLE);
                viewHolder.giftTxt.setText(info.getGiftString());
            }

            //判断当前是否已经失效
            if (info.isFailure() == 1) {
                viewHolder.invaidBabyLayout.setVisibility(View.VISIBLE);
                viewHolder.shopDatilLayout.setVisibility(View.GONE);
                viewHolder.giveLayout.setVisibility(View.GONE);
            } else {
                viewHolder.invaidBabyLayout.setVisibility(View.GONE);
                viewHolder.shopDatilLayout.setVisibility(View.VISIBLE);
            }
            //填充商品
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.recyclerView.setFocusableInTouchMode(false);
            // Focus is requested on the nested list while touch focus is disabled.
            viewHolder.recyclerView.requestFocus();

            // A new goods adapter is built on every bind with this store and its position. Its
            // callbacks go through the two bridge fields, which use that position to index datas.
            viewHolder.adapter = new NewShopGoodsCareAdapter(info, position, context);
            viewHolder.adapter.setCouponSelectListener(onCouponSelectListener);
            viewHolder.adapter.setonAdapterOnclick(onMoreStateChangeListener);
            viewHolder.recyclerView.setAdapter(viewHolder.adapter);

            //判断当前本地生活商品是否可编辑
            for (int i = 0; i < info.getGoodsCarGoodsList().size(); i++) {
                if (info.getGoodsCarGoodsList().get(i).getType() == 1) {
                    if (info.getGoodsCarGoodsList().get(i).isIsdelect()) {
                        viewHolder.EditStr.setVisibility(View.GONE);
                    } else {
                        viewHolder.EditStr.setVisibility(View.VISIBLE);
                    }
                }
            }

            //判断当前是领赠品还是去凑单

            final String continueShopText = viewHolder.continue_shop_text.getText().toString();

            viewHolder.continue_shop_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 去凑单 sends choice 14, and 领赠品 opens the gift popup anchored on this row. Any
                    // other text does nothing.
                    if (TextUtils.isEmpty(continueShopText) || TextUtils.isEmpty(continueShopText)) return;
                    if ("去凑单".equals(continueShopText)) {
                        if (morelistener == null) return;
                        morelistener.onAdapterOnclick(datas.get(position), 14, 0, position);

                    } else if ("领赠品".equals(continueShopText)) {
                        showPopupWindow(viewHolder.contentView, info.getFullGiving(), position);
                    }
                }
            });

            //门店的全选
            viewHolder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the store: an unselected store sends choice 2 and a selected one
                    // sends choice 1.
                    if (!info.isSelect()) {
                        morelistener.onAdapterOnclick(info, 2, 0, position);
                    } else {
                        morelistener.onAdapterOnclick(info, 1, 0, position);
                    }
                }
            });

            viewHolder.loadShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Acts only in edit state. A regular store sends choice 3 with store index 0,
                    // an agricultural store opens its URL in the web route, and other cart types
                    // do nothing.
                    if (!info.isEdit()) return;
                    if (info.getCartEnum().equals(GoodsTypeEnum.GOODS.getType())) {
                        //普通门店
                        morelistener.onAdapterOnclick(info, 3, 0, 0);
                    } else if (info.getCartEnum().equals(GoodsTypeEnum.AGRICULTURAL.getType())) {
                        //农特馆门店
                        RouteUtils.INSTANCE.webActivity(info.getShopUrl(), "", "1").navigation();
                    }

                }
            });

            viewHolder.collar_coupons_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the coupon dialog on this store's own coupon list, which the dialog
                    // then changes in place.
                    voucherDialog(info.getCoupons());
                }
            });

            viewHolder.clean_invalid_baby_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer sb = new StringBuffer();
                    if (null != info && null != info.getGoodsCarGoodsList()) {

                        // Only an invalid store can be cleared. The goods ids are joined with
                        // commas, and the listener then gets type "1" and the whole store list.
                        if (info.isFailure() == 1) {
                            for (int i = 0; i < info.getGoodsCarGoodsList().size(); i++) {
                                if (i == 0) {
                                    sb.append(info.getGoodsCarGoodsList().get(i).getId());
                                } else {
                                    sb.append(",").append(info.getGoodsCarGoodsList().get(i).getId());
                                }
                            }
                            couponSelectListener.onGoodsDelete("1", datas);
                        }
                    }
                }
            });
        } else if (holder instanceof ViewHolderTwo) {
            final ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
            //猜你喜欢
            CustomGridLayoutManager manager = new CustomGridLayoutManager(context, 2);
            viewHolderTwo.recyclerView.setLayoutManager(manager);
            viewHolderTwo.recyclerView.setHasFixedSize(true);
            viewHolderTwo.recyclerView.setNestedScrollingEnabled(false);

            // The footer adapter is rebuilt on every bind, so a new listLike shows up once the row
            // rebinds.
            viewHolderTwo.adapter = new FollowShopYouLikeAdapter(listLike, context);
            viewHolderTwo.recyclerView.setAdapter(viewHolderTwo.adapter);
            viewHolderTwo.adapter.setOnItemonclicklistener(this);

            // The containers are only made visible when recommendations exist. With an empty or
            // null list they keep their inflated or recycled visibility.
            if (listLike != null && listLike.size() > 0) {
                viewHolderTwo.llExclusive.setVisibility(View.VISIBLE);
                viewHolderTwo.llContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. For 3 stores the count is 4 and position 3 is the footer,
        // while a null list gives 0 and no footer.
        return datas == null ? 0 : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only called while the count is positive, so datas is non-null here.
        if (position == datas.size()) {//最后一项是
            return ITEM_TYPE.TYPE_TWO.ordinal();
        } else {//不是最后一项就是
            return ITEM_TYPE.TYPE_ONE.ordinal();
        }
    }

    //获取点击的商品进行跳转
    @Override
    public void Onclick(int i) {
        // Forwards the footer item index, or does nothing if no listener is set.
        if (null != morelistener) {
            morelistener.onYouLikeListener(i);
        }
    }

    /**
     * Holder for the recommendation footer: a nested grid and two containers whose visibility
     * depends on listLike.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private FollowShopYouLikeAdapter adapter;
        private RecyclerView recyclerView;
        private LinearLayout llExclusive;
        private LinearLayout llContainer;

        public ViewHolderTwo(View holder) {
            super(holder);
            recyclerView = (RecyclerView) holder.findViewById(R.id.rv);
            llExclusive = holder.findViewById(R.id.footer_exclusive);
            llContainer = holder.findViewById(R.id.ll_container);
        }
    }


    /**
     * Holder for a store row. contentView and shop_care_content both point to shop_car_content,
     * and contentView anchors the gift popup.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        RelativeLayout disCountLayout;
        RelativeLayout shopDatilLayout;
        RelativeLayout invaidBabyLayout;
        TextView shopName;
        ImageView select;
        TextView tv_express_text;
        TextView tv_express_datil;
        TextView continue_shop_text;
        LinearLayout loadShop;
        RelativeLayout giveLayout;
        LinearLayout EditStr;
        TextView collar_coupons_text;
        TextView giftTxt;
        TextView clean_invalid_baby_btn;
        View contentView;
        LinearLayout shop_care_content;
        RecyclerView recyclerView;
        NewShopGoodsCareAdapter adapter;
        RelativeLayout rlReturnCoupon;//返现券
        RelativeLayout rlFree;//包邮
        TextView tvFree;//返邮和包邮
        TextView tvFullFree;//满减掉和到了运费门槛的提示
        TextView tvBuy;//去凑单
        TextView tvFullReturnCoupon;//返现券
        TextView tvGoBuy;//去购买返现券
        View interval;

        public ViewHolderOne(View rootview) {
            super(rootview);
            shopName = (TextView) rootview.findViewById(R.id.tv_shopName);
            continue_shop_text = (TextView) rootview.findViewById(R.id.continue_shop_text);
            select = (ImageView) rootview.findViewById(R.id.cb_all);
            loadShop = (LinearLayout) rootview.findViewById(R.id.ll_shop);
            EditStr = (LinearLayout) rootview.findViewById(R.id.ll_edit);
            disCountLayout = (RelativeLayout) rootview.findViewById(R.id.care_discount_layout);
            shopDatilLayout = (RelativeLayout) rootview.findViewById(R.id.shop_datil_layout);
            invaidBabyLayout = (RelativeLayout) rootview.findViewById(R.id.invalid_baby_layout);
            tv_express_text = (TextView) rootview.findViewById(R.id.tv_express_fee);
            tv_express_datil = (TextView) rootview.findViewById(R.id.tv_express_datil);
            giveLayout = (RelativeLayout) rootview.findViewById(R.id.give_layout);
            collar_coupons_text = (TextView) rootview.findViewById(R.id.collar_coupons_text);
            giftTxt = (TextView) rootview.findViewById(R.id.gift_txt);
            giveLayout = (RelativeLayout) rootview.findViewById(R.id.give_layout);
            clean_invalid_baby_btn = (TextView) rootview.findViewById(R.id.clean_invalid_baby_btn);
            contentView = rootview.findViewById(R.id.shop_car_content);
            shop_care_content = (LinearLayout) rootview.findViewById(R.id.shop_car_content);
            recyclerView = (RecyclerView) rootview.findViewById(R.id.recycler_view);
            rlReturnCoupon = (RelativeLayout) rootview.findViewById(R.id.rl_return_coupon);
            rlFree = (RelativeLayout) rootview.findViewById(R.id.rl_free);
            tvFree = (TextView) rootview.findViewById(R.id.tv_free);
            tvFullFree = (TextView) rootview.findViewById(R.id.tv_full_free);
            tvBuy = (TextView) rootview.findViewById(R.id.tv_buy);
            tvFullReturnCoupon = (TextView) rootview.findViewById(R.id.tv_full_return_coupon);
            tvGoBuy = (TextView) rootview.findViewById(R.id.tv_go_buy);
            interval = rootview.findViewById(R.id.view);
        }
    }


    /**
     * Gift picker popup for one store. It dims the activity to 0.5 alpha, and its dismiss listener
     * restores full alpha. Confirming writes the selections into datas[itemAdapterPosition] and
     * then refreshes the whole list.
     */
    private void showPopupWindow(View contentView, final FullGiving fullGivings, final int itemAdapterPosition) {
        // 一个自定义的布局，作为显示的内容
        View popupView = LayoutInflater.from(context).inflate(
                R.layout.gift_popwindow_layout, null);
        final PopupWindow mPopupWindow = new PopupWindow(context);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer math divides first. A screen height of 2000 gives 666×2 = 1332 pixels.
        mPopupWindow.setHeight(ScreenUtils.INSTANCE.getScreenHeight(context) / 3 * 2);
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setOutsideTouchable(true);
        // Not focusable but dismissed by outside touches. Touching the content area or the close
        // icon also dismisses it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        setBackGroudalpha(0.5f);
        XRecyclerView mXRecyclerView = (XRecyclerView) popupView.findViewById(R.id.gift_recyclerview);

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        TextView textSelected = popupView.findViewById(R.id.selected_text);
        // Starts from the gifts already marked selected. GiftGoodsAdapter gets textSelected so it
        // can update the count as the user toggles.
        textSelected.setText("已选择" + getSelectNum(fullGivings.getGifts()) + "件");
        final GiftGoodsAdapter mGiftGoodsAdapter = new GiftGoodsAdapter(context, fullGivings.getGifts(), fullGivings.getQuantity(), textSelected);
        mXRecyclerView.setAdapter(mGiftGoodsAdapter);
        mXRecyclerView.setLoadingMoreEnabled(false);
        LinearLayout mPopupContent = (LinearLayout) popupView.findViewById(R.id.popup_content_layout);
        ImageView imageView = (ImageView) popupView.findViewById(R.id.pop_close_img);
        TextView textMax = (TextView) popupView.findViewById(R.id.max_fifts_text);
        // The cap shown here is the same quantity handed to GiftGoodsAdapter.
        textMax.setText("(最多可选" + fullGivings.getQuantity() + "件)");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopupContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Without an anchor the popup is not shown and a toast appears instead.
        if (contentView != null) {
            mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        } else {
            ToastUtil.INSTANCE.toast("没有显示");
        }
        final StringBuffer sb = new StringBuffer();
        popupView.findViewById(R.id.btn_gift_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each gift selected in the popup is matched by ID against the store's gifts, and
                // each match is marked selected, collected and appended as "ID,". Selecting IDs 5
                // and 9 stores "5,9,".
                if (mGiftGoodsAdapter.Datas != null && mGiftGoodsAdapter.Datas.size() > 0) {
                    List<Gifts> mGifts = new ArrayList<>();
                    for (int i = 0; i < mGiftGoodsAdapter.Datas.size(); i++) {
                        if (mGiftGoodsAdapter.Datas.get(i).isSelect()) {
                            if (datas.get(itemAdapterPosition).getFullGiving() != null) {
                                for (int j = 0; j < datas.get(itemAdapterPosition).getFullGiving().getGifts().size(); j++) {
                                    if (mGiftGoodsAdapter.Datas.get(i).getID() == datas.get(itemAdapterPosition).getFullGiving().getGifts().get(j).getID()) {
                                        datas.get(itemAdapterPosition).getFullGiving().getGifts().get(j).setSelect(true);
                                        datas.get(itemAdapterPosition).getFullGiving().getGifts().get(j).setNumber(datas.get(itemAdapterPosition).getFullGiving().getGifts().get(j).getNumber());
                                        mGifts.add(datas.get(itemAdapterPosition).getFullGiving().getGifts().get(j));
                                        sb.append(datas.get(itemAdapterPosition).getFullGiving().getGifts().get(j).getID()).append(",");
                                    }
                                }
                            }
                        }
                    }
                    SPUtil.INSTANCE.putString("giftId", sb.toString());
                    XLog.i("giftId---", sb.toString());
                    // Replaces the current gifts with the confirmed ones, which drives whether the
                    // gift row shows on the next bind.
                    datas.get(itemAdapterPosition).getFullGiving().setCurrentGifts(mGifts);
                }
                // Refreshes even when the popup had no gifts, so the rows rebind with the popup
                // closing.
                notifyDataSetChanged();//选择赠品关闭的时候也要刷新
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied when the popup opened.
                setBackGroudalpha(1f);
            }
        });
    }


    //动态修改Activity布局透明度
    private void setBackGroudalpha(float v) {
        // Requires context to be an Activity, otherwise the cast throws. The alpha applies to the
        // whole activity window.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = v;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Counts gifts whose select flag is set. A null or empty list gives 0.
     */
    private int getSelectNum(List<Gifts> giftsList) {
        int num = 0;
        if (giftsList == null || giftsList.size() == 0) return num;
        for (int i = 0; i < giftsList.size(); i++) {
            if (giftsList.get(i).isSelect()) {
                num = num + 1;
            }
        }
        return num;
    }

    /**
     * In this file onSelect receives the coupon list and the index of the claimed coupon.
     * onGoodsDelete gets "1" from the clean-invalid button and "2" from nested goods deletions.
     */
    public interface onCouponSelectListener {
        void onSelect(List<Coupons> coupons, int type);

        void onGoodsDelete(String ids, List<ShopCareData> list);
    }

    /**
     * Choice codes sent from here: 1 deselects a store, 2 selects it, 3 opens it, 12 comes from
     * the free-shipping or return-coupon buttons and 14 continues shopping. The nested adapter
     * also forwards its own codes. positionTag is the store index and postio the goods index,
     * which is 0 for store-level actions.
     */
    public interface OnMoreStateChangeListener {
        void onAdapterOnclick(ShopCareData info, int choice, int postio, int positionTag);

        void onYouLikeListener(int i);
    }

    /**
     * The parameter shadows the store list field, so datas here means the coupons. The dialog is
     * shown first, and then its window gets its size, position and content.
     */
    private void voucherDialog(final List<Coupons> datas) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_goodsdetail_exercise, null);
        voucherDialog = new AlertDialog.Builder(context, R.style.goodsdetaildialog).create();
        voucherDialog.show();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = voucherDialog.getWindow().getAttributes();
        lp.width = display.getWidth();                   //设置宽度
        // Full display width and half the display height.
        lp.height = display.getHeight() / 2;                    //设置高度

        lp.x = 0;
        // Offsets the window down by half the screen height from its default gravity position.
        lp.y = ScreenUtils.INSTANCE.getScreenHeight(context) / 2;
        Window window = voucherDialog.getWindow();
        window.setAttributes(lp);
        window.setContentView(layout);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        tv_title.setText("优惠券");

        RecyclerView recl_view = (RecyclerView) layout.findViewById(R.id.recl_view);


        LinearLayoutManager manager = new LinearLayoutManager(context);//创建布局管理

        recl_view.setLayoutManager(manager);
        final DialogCouponAdapter voucherAdapter = new DialogCouponAdapter(datas);
        recl_view.setAdapter(voucherAdapter);

        voucherAdapter.setVouherOnclick(new DialogCouponAdapter.VouherOnclick() {
            @Override
            public void setVouherOnclickListener(int i) {
                // Marks coupon i as claimed in the shared list, rebinds the dialog list and
                // reports the whole list with the claimed index.
                datas.get(i).setIsGet(1);
                voucherAdapter.setList(datas);
                couponSelectListener.onSelect(datas, i);
            }
        });

        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field, which points at the dialog opened last.
                voucherDialog.dismiss();
            }
        });

    }
}
