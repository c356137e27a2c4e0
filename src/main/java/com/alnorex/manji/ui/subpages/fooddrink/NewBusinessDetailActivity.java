/*
 * Loads and shows one shop's detail page. initView finds the views, sizes the cover image and asks
 * SubpagesModel for the shop whose id came in the launching intent. onBusinessResponse parses the
 * reply into the static data field and a per-instance copy, then fills the header, service
 * buttons, activity list, introduction and one comment. Almost every click goes to AddListener,
 * which reads data to build intents for ordering, booking, takeaway, group buying, discounts,
 * calls, navigation, queueing and the popup menu. Phone and location permissions share request
 * code 100, and grants return through the annotated callbacks; fields such as urls, sessionid and
 * isCollect are shared across these paths.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gradient.utils.GradientUtils;
import com.gradient.view.GradientActionBar;
import com.gradient.view.GradientScrollView;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.BusinessGoodsAdapter;
import com.alnorex.manji.adapter.BusinessIntroductionAdapter;
import com.alnorex.manji.adapter.FoodCommentAdapter;
import com.alnorex.manji.adapter.FootviewAdapter;
import com.alnorex.manji.adapter.HouseListAdapter;
import com.alnorex.manji.adapter.HouseSpecTextAdapter;
import com.alnorex.manji.adapter.MoreEvaluationAdapter;
import com.alnorex.manji.adapter.ShopArticleInfoAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.db.XDB;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ArticleComment;
import com.alnorex.manji.entity.BookRoomList;
import com.alnorex.manji.entity.BrowHistory;
import com.alnorex.manji.entity.BusinessIntroductionBean;
import com.alnorex.manji.entity.FoodCommentBean;
import com.alnorex.manji.entity.GoodsList;
import com.alnorex.manji.entity.NewBusinessDetailBean;
import com.alnorex.manji.entity.ShopArticleInfo;
import com.alnorex.manji.entity.StationImage;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.ui.business.ShopArticleInfoActivity;
import com.alnorex.manji.ui.business.ShopCorrectionsActivity;
import com.alnorex.manji.ui.consumptiontickets.TicketAndGroupActivity;
import com.alnorex.manji.ui.goods.GoodsListActivity;
import com.alnorex.manji.ui.house.HouseDataFillActivity;
import com.alnorex.manji.ui.house.HouseListActivity;
import com.alnorex.manji.ui.pay.PreferentialPayActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.DrawableCenterTextView;
import com.alnorex.manji.views.InScrollListView;
import com.alnorex.manji.views.MyGridView;
import com.alnorex.manji.views.Rollviewpager;
import com.alnorex.manji.webview.LifeServiceWebViewActivity;
import com.alnorex.manji.webview.NoticeWebviewActivity;
import com.kotlin.base.bussiness.share.ShareInEventOneKey;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.widgets.AlwaysMarqueeTextView;
import com.quavivel.map.NavigationActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;
import com.yancy.gallerypick.utils.AppUtils;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the room list adapter's click callback and the comment adapter's picture callback, so
 * both adapters report taps back to this screen through onAdapterOnclick and onImageviewOnclick.
 */
public class NewBusinessDetailActivity extends BaseActivity implements
		HouseListAdapter.OnHouseStateChangeListener,FoodCommentAdapter.OnImageviewOncliclkListener {

	private TextView Bname;
	private TextView Bclass;
	private TextView Bpingfen;
	private TextView Brenjun;
	private TextView Baddress;
	private RatingBar bar;
	private ImageView phone;
	private InScrollListView fangxing;
	private ImageView img;
	private TextView Pics;
	/**
	 * Static, so every instance of this screen shares one value. Each successful response
	 * overwrites it, and onResume restores this instance's shop from shopData.
	 */
	public static NewBusinessDetailBean.DatasBean data;
	/**
	 * This instance's own copy of the shop. It is set together with data on a successful response
	 * and stays null until then.
	 */
	private NewBusinessDetailBean.DatasBean shopData;
	/**
	 * Shop picture URLs split on commas from getPics. It stays null when the shop has no pictures,
	 * and imageBrower then returns without opening anything.
	 */
	private String[] imgs;
	/**
	 * Pictures of the room most recently opened in the room dialog. The carousel click listener
	 * reads this array, so it always refers to the last dialog shown.
	 */
	private String[] urls;
	private LinearLayout ShowHose;
	LinearLayout ShowShopArticleinfo;
	LinearLayout ShowPinglun;
	LinearLayout Showgoods;
	InScrollListView ShopArticleList;
	RelativeLayout ShopArticlemore;
	SubpagesModel model;
	private List<BookRoomList> hosuedata;
	private HouseListAdapter houseadapter;
	private ListView pinglun;
	private MoreEvaluationAdapter pinglundapter;
	private List<ArticleComment> pinglundata;
	List<ShopArticleInfo> ShopArticledatas;
	ShopArticleInfoAdapter ShopArticleadapter;
	List<GoodsList> goodsdata;
	/**
	 * Filled from the intent's "id" extra in initView; -1 when that extra is missing, and that
	 * value is still passed to the model and to every launched screen.
	 */
	int shopId = -1;
	/**
	 * Re-read from CommonUtil before each login-gated action; an empty value sends the user to the
	 * login screen instead.
	 */
	private String sessionid;
	private String[] imgimgs;
	private String[] housimags;
	private LinearLayout in,in1;
	private ImageView more;
	private ImageView back;
	AlertDialog dialog;
	private Dialog alertDialog;
	RelativeLayout rlShoucang;
	RelativeLayout rlFenxiang;
	RelativeLayout rlJiucuo;
	private RelativeLayout dingwei;
	private DrawableCenterTextView tv_paihao;
	private RelativeLayout otherHouseType;
	private RelativeLayout otherTiket;
	private DisplayMetrics metric;   // 获取分辨率  
	private TextView morepingjia;
	private RelativeLayout otherGoods;
	private TextView preferentialPay;
	private TextView BookFoodDescribe;
	private TextView BookTableDescribe;
	private TextView DistributionDescribe;
	private TextView VirtualDescribe;
	private TextView BookRoomDescribe;
	private TextView GoodsDescribe;
	private AlwaysMarqueeTextView tv_dian;
	private RelativeLayout rl_phone;
	private TextView rb_starts_textview;
	private TextView tv_xiaofeirenshu;
	private TextView tv_pingjiarenshu;
	private TextView dPicsNum;
	private TextView dSubtitle;
	private TextView dTitle;
	private TextView dPrice;
	private TextView dBeizhu;
	private Rollviewpager logoImg;
	private MyGridView houseDes;
	private ImageView close;
	private RelativeLayout yuding;
	private RelativeLayout xiangqing;
	private ArrayList<String> mImageUrl;
	private int serviceType = 0;
	private TextView diancai;
	private TextView waimai;
	private TextView dingzuo;
	private TextView tuangou;
	private RelativeLayout other_business_detail_lay;
	private LinearLayout shangjia_activit_layout;
	GridView goods;
	BusinessGoodsAdapter adapter;
	private PopupWindow popwindow;
	private BusinessIntroductionAdapter sjjs_adapter;
	private List<BusinessIntroductionBean> sjjs_data;
	private InScrollListView sjjs_listview;
	private InScrollListView sjpl_listview;

	/**
	 * One listener serves the goods grid, the article list and the activity list, which all
	 * register it in initView.
	 */
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The parent's id picks the action, and position indexes the list behind that view,
			// for example goodsdata for the grid.
			int viewId = parent.getId();
			if (viewId == R.id.gv_goods) {
				Intent goodsIntent = new Intent(context, NewGoodsDetailActivity.class);
				goodsIntent.putExtra("id", (long) goodsdata.get(position).getID());
				startActivity(goodsIntent);
			} else if (viewId == R.id.lv_ShopArticle) {
				String html = ShopArticledatas.get(position).getContent();
				Intent articleIntent = new Intent(context, NoticeWebviewActivity.class);
				// The web page gets an empty title and shows the article's HTML content.
				articleIntent.putExtra("title", "");
				articleIntent.putExtra("content", html);
				animStart(articleIntent);
			} else if (viewId == R.id.act_listview) {
				Intent discountIntent = new Intent(NewBusinessDetailActivity.this, NewBusinessDiscountActivity.class);
				discountIntent.putExtra("shopId", shopId);
				// Reads data, so this branch relies on a successful response having set it.
				discountIntent.putExtra("shopName", data.getName());
				discountIntent.putExtra("type", 0);
				startActivity(discountIntent);
			}
		}
	};

	/**
	 * Carousel taps in the room dialog open the picture viewer at the tapped position over urls,
	 * which showDilog filled from that room's pictures.
	 */
	private Rollviewpager.OnRollviewClickListener mAdCycleViewListener = new Rollviewpager.OnRollviewClickListener() {
		@Override
		public void onRollviewClickListener(int position) {
			imageBrower(position, urls);
		}
	};
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_new_business_detail;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Another instance may have replaced the shared data, so this screen's shop is restored.
		if (shopData != null) {
			data = shopData;
		}
	}

	@Override
	public void onBusinessResponse(String result, int type) {
		// The spinner is dismissed before parsing, so it closes whatever the reply holds. A state
		// other than 1 changes nothing else on the screen.
		dialog.dismiss();
		Gson gson = new Gson();
		NewBusinessDetailBean bean = gson.fromJson(result, NewBusinessDetailBean.class);
			if(bean.getState()==1){
			scrollview.setVisibility(View.VISIBLE);
			// Both fields are set together so that onResume can bring this shop back after another
			// detail screen has replaced the static field.
			data =  bean.getDatas();
			shopData = data;

			in.setVisibility(View.VISIBLE);
			Log.e("test","我的数据"+data);
			// A successful state with no datas shows a toast and closes the screen instead of
			// filling the views.
			if(data==null){
				ToastUtil.INSTANCE.toast("此商家暂无数据，无法查看详情!");
				finish();
			}else{
				// Browsing history entry with type 1, price 0 and the shop id as its key.
				BrowHistory his = new BrowHistory();
				his.setImg(data.getLogo());
				his.setName(data.getName());
				his.setPrice(0.0);
				his.setScore(data.getScore());
				his.setHistroyId(shopId);
				his.setType(1);
				Log.e("test","是否加入数据"+ XDB.findById(BrowHistory.class, shopId,1));
			// Saved only when findById finds no record for this shop id with type 1, so revisiting
			// a shop adds no duplicate.
			if(!XDB.findById(BrowHistory.class, shopId, 1)){
				XDB.saveOrUpdate(his);
			}


				Bname.setText(data.getName());
			// A score of 4.5, for example, shows as "4.5分", and the same score drives the rating
			// bar and the text beside it.
			Bpingfen.setText(data.getScore()+"分");
			Brenjun.setText("¥"+data.getAverage()+"/人");
			bar.setRating(data.getScore());
			rb_starts_textview.setText(data.getScore() + "");
			Baddress.setText(data.getAddress());
			Bclass.setText(data.getScope());
			tv_xiaofeirenshu.setText("消费人数:" + data.getOrderCount() + "人");
			tv_pingjiarenshu.setText(data.getReviewTimes() + "人评价");
			// The favourite state from the server; the popup menu reads it for its icon, and
			// UserFavorites flips it after a successful call.
			isCollect = data.getIsFavorites();
			// Each of these reads data, so they must run after it is set. setShowShopActivity
			// appends to mStationImages, which is not cleared, so a second response would add the
			// activities again.
			setShowShopActivity();
			setShowService();
			setSjjsData();
			setPingLun();
				// Any non-zero flag shows the discount payment button; only 0 hides it.
				if(data.getIsDiscountPay()==0){
					preferentialPay.setVisibility(View.GONE);
				}else{
					preferentialPay.setVisibility(View.VISIBLE);
				}
				// A value such as "a.jpg,b.jpg,c.jpg" gives three entries: the cover loads the
				// first, and the label reads "3张".
				if(!TextUtils.isEmpty(data.getPics())){
					imgs = data.getPics().split(",");
					GlideUtils.INSTANCE.display(
							requests,
							imgs[0],
							img,
							R.drawable.ic_default,
							R.drawable.ic_default
					);
					Pics.setText(imgs.length + "张");
				}else{
				img.setImageResource(R.drawable.ic_default);
				Pics.setText( "0张");
			}
				// The sign-up badge takes precedence; the hot badge appears only when the shop is
				// not signed up and its hot value is non-zero.
				if(data.getIsSignUp()==1){
					Bname.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.mipmap.iv_teyue),null);
				}else if(data.getHot()!=0){
					Bname.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.mipmap.iv_hot),null);
				}
		}
	}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initView() {
		// Context is set first because SubpagesModel, the adapters and the intents below all use
		// it.
		context=this;
		model = new SubpagesModel(context);
		// Created here so initData usually finds an existing dialog and only shows it.
		dialog=new SpotsDialog(this);
		back=(ImageView)findViewById(R.id.iv_back);
		back.setOnClickListener(this);
		title=(TextView)findViewById(R.id.tv_title);
        xuanfu2_layout=(LinearLayout)findViewById(R.id.xuanfu2_layout);
        xuanfu2_layout.setOnClickListener(this);
		preferentialMoney = (TextView) findViewById(R.id.preferential_money);
		rb_starts_textview = (TextView) findViewById(R.id.rb_starts_textview);
		tv_paihao = (DrawableCenterTextView) findViewById(R.id.tv_paihao);
		tv_paihao.setOnClickListener(this);
		mStationImages = new ArrayList<StationImage>();
		// The toolbar title uses the "name" extra when present, otherwise a default text.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("name"))){
			title.setText(getIntent().getStringExtra("name"));
		}else{
			title.setText("商家详情");
		}
		title.setFocusable(true);
		title.setFocusableInTouchMode(true);
		title.requestFocus();
		// Stored in Constant.SHOPID as well, where other screens can read the current shop id.
		shopId = getIntent().getIntExtra("id", -1);
		Constant.SHOPID=shopId;
		more = (ImageView) findViewById(R.id.ll_more);
		more.setOnClickListener(this);
		img = (ImageView) findViewById(R.id.iv_topicon);
		img.setOnClickListener(this);
		Pics = (TextView) findViewById(R.id.bt_sumpic);
		Pics.setOnClickListener(this);
		dingwei = (RelativeLayout) findViewById(R.id.rl_dingwei);
		dingwei.setOnClickListener(this);
		diancai = (TextView) findViewById(R.id.tv_diancan);
		diancai.setOnClickListener(this);
		waimai = (TextView)findViewById(R.id.tv_waimai);
		waimai.setOnClickListener(this);
		dingzuo = (TextView) findViewById(R.id.tv_dingzuo);
		dingzuo.setOnClickListener(this);
		tuangou = (TextView) findViewById(R.id.tv_tuangou);
		tuangou.setOnClickListener(this);

		preferentialPay = (TextView) findViewById(R.id.preferential_pay);
		preferentialPay.setOnClickListener(this);
		rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
		rl_phone.setOnClickListener(this);
		otherHouseType = (RelativeLayout) findViewById(R.id.rl_otherfangxing);
		otherHouseType.setOnClickListener(this);
		morepingjia = (TextView) findViewById(R.id.bt_selectMore);
		morepingjia.setOnClickListener(this);
		otherGoods = (RelativeLayout) findViewById(R.id.rl_othergoods);
		otherGoods.setOnClickListener(this);
		other_business_detail_lay = (RelativeLayout) findViewById(R.id.other_business_detail_lay);
		other_business_detail_lay.setOnClickListener(this);
		shangjia_activit_layout = (LinearLayout) findViewById(R.id.shangjia_activit_layout);
		shangjia_activit_layout.setOnClickListener(this);
		in = (LinearLayout) findViewById(R.id.in);
		in1= (LinearLayout) findViewById(R.id.in1);
		// The floating layout is looked up inside in1, not the whole window.
		xuanfu_layput_navigation=(LinearLayout)in1.findViewById(R.id.xuanfu_layout);
		tv_dian = (AlwaysMarqueeTextView) findViewById(R.id.tv_more_branches);
		tv_xiaofeirenshu = (TextView) findViewById(R.id.tv_xiaofeirenshu);
		tv_pingjiarenshu = (TextView) findViewById(R.id.tv_pingjiarenshu);
		Bname = (TextView) findViewById(R.id.tv_Name);
		Bpingfen = (TextView) findViewById(R.id.tv_pingfen);
		Brenjun = (TextView) findViewById(R.id.tv_renjun);
		Baddress = (TextView) findViewById(R.id.tv_address);
		bar = (RatingBar) findViewById(R.id.rb_starts);
		phone = (ImageView) findViewById(R.id.iv_phone);
		phone.setOnClickListener(this);
		Bclass = (TextView) findViewById(R.id.tv_class);
		fangxing = (InScrollListView) findViewById(R.id.lv_fangxing);
		fangxing.setDivider(null);
		ShowHose = (LinearLayout) findViewById(R.id.ll_house);
		ShopArticleList=(InScrollListView)findViewById(R.id.lv_ShopArticle);
		ShopArticleList.setOnItemClickListener(listener);
		ShowShopArticleinfo = (LinearLayout)findViewById(R.id.ll_ShopArticle);
		ShopArticlemore = (RelativeLayout) findViewById(R.id.rl_otherShopArticle);
		ShopArticlemore.setOnClickListener(this);
		pinglun = (ListView)findViewById(R.id.ll_pingjia);
		ShowPinglun = (LinearLayout)findViewById(R.id.ll_showpinglun);
		goods = (GridView)findViewById(R.id.gv_goods);
		Showgoods = (LinearLayout)findViewById(R.id.ll_goods);
		goods.setOnItemClickListener(listener);
		openTime = (TextView)findViewById(R.id.tv_openTime);
		BookFoodDescribe = (TextView)findViewById(R.id.tv_BookFoodDescribe);
		BookTableDescribe = (TextView)findViewById(R.id.tv_BookTableDescribe);
		DistributionDescribe = (TextView)findViewById(R.id.tv_DistributionDescribe);
		VirtualDescribe = (TextView)findViewById(R.id.tv_VirtualDescribe);
		BookRoomDescribe = (TextView)findViewById(R.id.tv_BookRoomDescribe);
		GoodsDescribe = (TextView)findViewById(R.id.tv_GoodsDescribe);
		actListview = (InScrollListView)findViewById(R.id.act_listview);
		scrollview =(GradientScrollView) findViewById(R.id.sv);
		actionbar = (GradientActionBar) findViewById(R.id.rl_topBar);

		// The cover is sized to the screen width at a 3:2 ratio: a 1080-pixel-wide screen gives
		// 1080 by 720.
		metric = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics( metric );
		LayoutParams lp = img.getLayoutParams();
		lp.width = metric.widthPixels;
		lp.height = (metric.widthPixels*2/3);

		img.setLayoutParams(lp);
		// Requesting focus on the name after the title moves focus to the name, because only one
		// view holds focus at a time.
		Bname.setFocusable(true);
		Bname.setFocusableInTouchMode(true);
		Bname.requestFocus();
		Bname.requestFocusFromTouch();
		// The adapter starts empty; setShowShopActivity hands it the activity rows once data
		// arrives.
		mFootviewAdapter = new FootviewAdapter(this,actListview);
		actListview.setAdapter(mFootviewAdapter);
		actListview.setOnItemClickListener(listener);
		// Each touch first switches the toolbar icons by scroll position, then handles a
		// pull-to-zoom on the cover image.
		scrollview.setOnTouchListener(new View.OnTouchListener() {
	    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
		@Override
	    public boolean onTouch(View v, MotionEvent event) {
	    	LayoutParams lp = img.getLayoutParams();
	    	// Once the page has scrolled 105 pixels or more, the darker icons and the title
	    	// appear; above that point they are hidden.
	    	if (scrollview.getScrollY() >= 105) {
	    		more.setImageResource(R.mipmap.new_more_a);
		    	back.setImageResource(R.mipmap.new_back_a);
		    	title.setVisibility(View.VISIBLE);
			} else {
				more.setImageResource(R.mipmap.new_more);
		    	back.setImageResource(R.mipmap.new_back);
		    	title.setVisibility(View.GONE);
			}
	    	switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:           
				// The first move at scroll position 0 records the finger's y and starts scaling.
				// Any move while scrolled down breaks out without scaling.
				if (!mScaling) {                              
					if (scrollview.getScrollY() == 0) {
						mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回                 
					}    else {
						break;
					}
				}              
				// The pull is damped to 60 percent: a 200-pixel drag gives 120, so a 1080-wide
				// cover grows to 1200 by 800.
				int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
				// Dragging back above the recorded point gives a negative distance, and the move
				// is left to the scroll view.
				if (distance < 0) { // 当前位置比记录时候小，说明位置反滚动了                 
					break;             
				}               
				mScaling = true;    // 当前处于放大状态        
			    lp.width = metric.widthPixels + distance;
			    lp.height = (metric.widthPixels + distance)   * 2/ 3;
			    img.setLayoutParams(lp);
				// Returning true consumes the move, so the scroll view does not scroll while the
				// image is stretched.
				return true;    
			case MotionEvent.ACTION_UP: 
				// Lifting the finger ends scaling and animates the cover back to its base size.
				mScaling = false;
			    replyImage();
				break; 
			}
			// Returning false passes every other event on to the scroll view's normal handling.
			return false;
		}

	    });
		// Ties the top bar's appearance to the scroll view through the library helper; both views
		// must already be found.
		new GradientUtils().setColorMode(1, 0xff, 0x66, 0x00).
			bind(actionbar, scrollview);
		// The request is sent last, after every view it fills has been looked up.
		initData(shopId);
	}

	 //界面回弹
	  @SuppressLint("NewApi")
	public void replyImage(){
            // w and h hold the stretched size captured at release; newW and newH hold the base
            // size from initView.
            final LayoutParams lp = img.getLayoutParams();
            final float w = img.getLayoutParams().width;// 图片当前宽度        
            final float h = img.getLayoutParams().height;// 图片当前高度               
            final float newW = metric.widthPixels;//图片原宽度               
            final float newH = metric.widthPixels * 2/ 3;//图片原高度
            // Animates a fraction from 0 to 1 over 200 ms, and each frame interpolates the size
            // toward the base.
            ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);            
            anim.addUpdateListener(new AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (Float) animation.getAnimatedValue();                   
                    // With w at 1200 and newW at 1080, a fraction of 0.5 gives 1140 and 1 gives
                    // 1080. The height goes from 800 through 760 to 720.
                    lp.width = (int) (w - (w - newW) * cVal);                   
                    lp.height = (int) (h - (h - newH) * cVal);                    
                    img.setLayoutParams(lp);  
				}          
            });           
            anim.start();       
	}
	  
	private void initData(int shopId) {
		// Recreates the spinner if it is missing and shows it only if hidden; onBusinessResponse
		// dismisses the same dialog.
		if (dialog == null) {
			dialog = new SpotsDialog(this);
		} 
		if (!dialog.isShowing()) {
			dialog.show();
		}
		// Passes this screen, the shop id and the dialog to the model, with 10 as the request
		// code.
		model.ShopDetailCommon(10, this,shopId, dialog);
	}
	private void setFangxing(List<BookRoomList> data) {
		if(data == null||data.size()<=0){
			ShowHose.setVisibility(View.GONE);
		}else{
			ShowHose.setVisibility(View.VISIBLE);
			if(data.size()>=3){
				hosuedata = new ArrayList<BookRoomList>();
				for (int i = 0; i < 3; i++) {
					BookRoomList in = data.get(i);
					in.setChage(false);
					hosuedata.add(in);
				}
			}else{
				hosuedata = data;
				for (int i = 0; i < hosuedata.size(); i++) {
					hosuedata.get(i).setChage(false);
				}
			}
			houseadapter = new HouseListAdapter(hosuedata, context);
			fangxing.setAdapter(houseadapter);
			houseadapter.setonAdapterOnclick(this);
		}
	}
	private void setShopArticle(List<ShopArticleInfo> ShopArticledatas) {
		if(ShopArticledatas == null||ShopArticledatas.size()<=0){
			ShowShopArticleinfo.setVisibility(View.GONE);
		}else{
			ShowShopArticleinfo.setVisibility(View.VISIBLE);
			ShopArticleadapter=new ShopArticleInfoAdapter(ShopArticledatas,context);
			ShopArticleList.setAdapter(ShopArticleadapter);
		}
	}
	private void setGoods(List<GoodsList> good) {
		if(good == null||good.size()<=0){
			Showgoods.setVisibility(View.GONE);
		}else{
			Showgoods.setVisibility(View.VISIBLE);
			goodsdata = good;
			adapter = new BusinessGoodsAdapter(goodsdata,context);
			goods.setAdapter(adapter);
			CommUtil.setGridViewHeightBasedOnChildren(goods);
		}
	}
	private void setPingjia() {
	}
	/**
	 * Click dispatcher for every view registered with this activity as its listener. Most branches
	 * read data, so they assume a response has already filled it.
	 */
	@Override
	public void AddListener(View v){
		int id = v.getId();
		if (id == R.id.iv_back) {
			this.animFinish();
		} else if (id == R.id.iv_start) {
			UserFavorites(1, shopId);
		} else if (id == R.id.tv_diancan) {
			// The global comment type records which service the user entered; ordering sets 1,
			// seating 2, takeaway 4, group buying 5 and all comments 0.
			Constant.FOOD_DRINK_COMMENT_TYPE=1;  // 点餐
			Intent intent = new Intent(context,NewOrderBookingActivity.class);
			intent.putExtra("page", 0);
			intent.putExtra("shopId", shopId);
			intent.putExtra("shopName", data.getName());
			intent.putExtra("Logo", data.getLogo());
			intent.putExtra("Score", data.getScore());
			intent.putExtra("OrderCount", data.getOrderCount());
			intent.putExtra("ReviewTimes", data.getReviewTimes());
			intent.putExtra("IsBookFood", data.getIsBookFood());    //  点菜
			intent.putExtra("IsBookTable", data.getIsBookTable());     //订座
			// Food and seating together send businessType 2, and food alone sends 1. When food
			// ordering is off, no businessType is sent.
			if (data.getIsBookFood()==1 && data.getIsBookTable()==1) {
				intent.putExtra("businessType", 2);
			} else if(data.getIsBookFood()==1){
				intent.putExtra("businessType", 1);
			}
			animStart(intent);
		} else if (id == R.id.tv_waimai) {
			Constant.FOOD_DRINK_COMMENT_TYPE=4;  // 外卖
			Intent intent = new Intent(context,NewTakeawayActivity.class);
			intent.putExtra("shopId", shopId);
			intent.putExtra("shopName", data.getName());
			intent.putExtra("Logo", data.getLogo());
			intent.putExtra("Score", data.getScore());
			intent.putExtra("OrderCount", data.getOrderCount());
			intent.putExtra("ReviewTimes", data.getReviewTimes());
			// Stores the takeaway category 3 and this shop id in preferences, where the takeaway
			// flow can read them.
			SPUtil.INSTANCE.putInt("takeawayType", 3);  //  美食类
			SPUtil.INSTANCE.putInt("takeawaytypeValue", shopId);
			animStart(intent);

		} else if (id == R.id.rl_otherfangxing) {
			Intent i = new Intent(context,HouseListActivity.class);
			i.putExtra("id", shopId);
			// Falls back to an empty business name when the intent had no "name" extra.
			if(!TextUtils.isEmpty(getIntent().getStringExtra("name"))){
				i.putExtra("businessname", getIntent().getStringExtra("name"));
			}else{
				i.putExtra("businessname","");
			}
			animStart(i);
		} else if (id == R.id.otherTiket) {
			Intent intent = new Intent(context,TicketAndGroupActivity.class);
			intent.putExtra("id", shopId);
			animStart(intent);
		} else if (id == R.id.bt_selectMore) {  //点击查看更多评价跳转页面
			Constant.FOOD_DRINK_COMMENT_TYPE=0;  // 全部
			Intent intent = new Intent(context,NewMoreEvaluationActivity.class);
			intent.putExtra("shopId", shopId);
			intent.putExtra("type", 0);
			intent.putExtra("Score", data.getScore());
			animStart(intent);
		} else if (id == R.id.rl_othergoods) {
			Intent intent = new Intent(context,GoodsListActivity.class);
			intent.putExtra("id", shopId);
			animStart(intent);
		} else if (id == R.id.preferential_pay) {   //优惠买单
			// An empty session id means the user is not logged in, so the login screen opens
			// instead of the payment screen.
			sessionid = CommonUtil.INSTANCE.getSessionId();
			if(!TextUtils.isEmpty(sessionid)) {
				Intent intent = new Intent(this,PreferentialPayActivity.class);
				intent.putExtra("shopId", shopId);
				intent.putExtra("name", data.getName());
				startActivity(intent);
			} else {
				Intent intent =new Intent(this, UserLoginActivity.class);
				startActivity(intent);
			}
		} else if (id == R.id.iv_phone) {
			if (!TextUtils.isEmpty(data.getMobile())) {
				// The dialer opens directly once CALL_PHONE is granted. Otherwise a request with
				// code 100 is sent, and a grant lands in getLocationYes, which dials.
				if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+data.getMobile()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					AndPermission.with(this)
							.requestCode(100)
							.permission(Manifest.permission.CALL_PHONE)
							.send();
				}
			} else {
				ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
			}
		} else if (id == R.id.rl_phone) {
			if (!TextUtils.isEmpty(data.getMobile())) {
				// Same logic as the phone icon, for the phone row.
				if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+data.getMobile()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					AndPermission.with(this)
							.requestCode(100)
							.permission(Manifest.permission.CALL_PHONE)
							.send();
				}
			} else {
				ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
			}
		} else if (id == R.id.iv_topicon) {
			// imgs holds the shop pictures.
			imageBrower(0, imgs);
		} else if (id == R.id.xuanfu2_layout) {  //点击排号
			sessionid = CommonUtil.INSTANCE.getSessionId();
			if(!TextUtils.isEmpty(sessionid)) {
				Intent intent = new Intent(context, LifeServiceWebViewActivity.class);
				// The queue page URL carries the session id and the shop id as path segments; the
				// floating button and the inline button open the same page.
				intent.putExtra("url", "https://queue.example/lineOL/customer/customerQuery/"+sessionid+"/"+shopId);
				intent.putExtra("title", "排号");
				animStart(intent);
			}else{
				startActivity(new Intent(context, UserLoginActivity.class));
			}
		} else if (id == R.id.tv_paihao) {
			sessionid = CommonUtil.INSTANCE.getSessionId();
			if(!TextUtils.isEmpty(sessionid)) {
				Intent intent = new Intent(context, LifeServiceWebViewActivity.class);
				intent.putExtra("url", "https://queue.example/lineOL/customer/customerQuery/"+sessionid+"/"+shopId);
				intent.putExtra("title", "排号");
				animStart(intent);
			}else{
				startActivity(new Intent(context, UserLoginActivity.class));
			}
		} else if (id == R.id.bt_sumpic) {
			imageBrower(0, imgs);
		} else if (id == R.id.rl_dingwei) {
			// Navigation needs the location permission and a non-empty coordinate. With the
			// permission but no coordinate, the tap does nothing.
			if (AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
				if (!TextUtils.isEmpty(data.getCoord())) {
					Intent i =new Intent(context,NavigationActivity.class);
					i.putExtra("cood", data.getCoord());
					i.putExtra("shopName", data.getName());
					animStart(i);
				}
			} else {
				AndPermission.with(this)
						.requestCode(100)
						.permission(Manifest.permission.ACCESS_FINE_LOCATION)
						.send();
			}
		} else if (id == R.id.rl_otherShopArticle) {
			Intent intent =new Intent(context,ShopArticleInfoActivity.class);
			intent.putExtra("shopid", shopId);
			intent.putExtra("shopname", data.getName());
			animStart(intent);
		} else if (id == R.id.ll_more) {
			// The menu opens only after data is set, because its actions read the shop's fields.
			if(data != null){
			showRightTool(more);
			}
		} else if (id == R.id.rl_jiucuo) {
			// The correction page gets the shop's name, id, address, picture list, phone and scope
			// values.
			Intent i =new Intent(context,ShopCorrectionsActivity.class);
			i.putExtra("name", data.getName());
			i.putExtra("id", shopId);
			i.putExtra("address", data.getAddress());
			i.putExtra("img",data.getPics());
			i.putExtra("phone", data.getMobile());
			i.putExtra("ScopeValue", data.getScopeValue());
			i.putExtra("scope", data.getScope());
			animStart(i);
			// Each menu action dismisses the popup and drops the reference, and showRightTool
			// builds a fresh popup next time.
			popwindow.dismiss();
			popwindow=null;
		} else if (id == R.id.rl_shoucang) {
			UserFavorites(1, shopId);
			popwindow.dismiss();
			popwindow=null;
		} else if (id == R.id.rl_share) {
			showShare();
			popwindow.dismiss();
			popwindow=null;
		} else if (id == R.id.iv_close) {
			// The close icon belongs to the room dialog built in showDilog.
			alertDialog.dismiss();
		} else if (id == R.id.tv_dingzuo) {
			Constant.FOOD_DRINK_COMMENT_TYPE=2;  // 订座
            Intent intent = new Intent(context, NewOrderBookingActivity.class);
		    intent.putExtra("page", 1);
			intent.putExtra("shopId", shopId);
			intent.putExtra("shopName", data.getName());
			intent.putExtra("Logo", data.getLogo());
			intent.putExtra("Score", data.getScore());
			intent.putExtra("OrderCount", data.getOrderCount());
			intent.putExtra("ReviewTimes", data.getReviewTimes());
			intent.putExtra("IsBookFood", data.getIsBookFood());    //  点菜
			intent.putExtra("IsBookTable", data.getIsBookTable());     //订座
			// Food and seating together send businessType 4, and seating alone sends 3. When
			// seating is off, no businessType is sent.
			if(data.getIsBookFood()==1 && data.getIsBookTable()==1){
				 intent.putExtra("businessType", 4);
			}else if(data.getIsBookTable() == 1){
				intent.putExtra("businessType", 3);
			}
			animStart(intent);
		} else if (id == R.id.tv_tuangou) {
			Log.e("TEST","团购");
			Constant.FOOD_DRINK_COMMENT_TYPE = 5; // 团购
			Intent intent = new Intent(context, NewGrouponActivity.class);
			intent.putExtra("shopId", shopId);
			intent.putExtra("shopName", data.getName());
			intent.putExtra("Logo", data.getLogo());
			intent.putExtra("Score", data.getScore());
			intent.putExtra("OrderCount", data.getOrderCount());
			intent.putExtra("ReviewTimes", data.getReviewTimes());
			// Only the first activity's subtitle, title and summary are passed on, and only when
			// the list has at least one entry.
			List<NewBusinessDetailBean.DatasBean.ActivityListBean> activityList = data.getActivityList();
			if(activityList != null){
				if(activityList.size() >= 1){
					activitSubTitle = activityList.get(0).getActivitSubTitle();
					activitTitle = activityList.get(0).getActivitTitle();
					activitSummary = activityList.get(0).getActivitSummary();
				}
			}
			// Null or empty values are sent as empty strings, so the group buying screen always
			// receives all three extras.
			if(activitSubTitle != null && !activitSubTitle.equals("")){
				intent.putExtra("activitSubTitle",this.activitSubTitle);
			}else {
				intent.putExtra("activitSubTitle","");
			}
			if(activitTitle != null && !activitTitle.equals("")){
				intent.putExtra("activitTitle",this.activitTitle);
			}else {
				intent.putExtra("activitTitle","");
			}
			if(activitSummary != null && !activitSummary.equals("")){
				intent.putExtra("activitSummary",this.activitSummary);
			}else {
				intent.putExtra("activitSummary","");
			}
			intent.putExtra("shopName", data.getName());
			startActivity(intent);
		} else if (id == R.id.other_business_detail_lay) {
				Log.e("TEST","查看其他分店");
				// The other-branches list is looked up by the shop's name.
				Intent intent = new Intent(context,NewOtherBusinessListActivity.class);
				intent.putExtra("name",data.getName());
				startActivity(intent);
		} else if (id == R.id.shangjia_activit_layout) {
				Log.e("TEST","商家活动");
				Intent intent = new Intent(context,NewBusinessDiscountActivity.class);
				intent.putExtra("shopId", shopId);
				intent.putExtra("shopName", data.getName());
				intent.putExtra("type", 0);
				startActivity(intent);
		}
	}

	@Override
	public void onKeydown() {
		
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// Hands the result to AndPermission, which calls the method annotated with the matching
		// request code for grants or denials.
		AndPermission.onRequestPermissionsResult(this, requestCode, permissions,
				grantResults);
	}

	/**
	 * Called for any request code 100 grant, including the phone permission. A phone grant opens
	 * the dialer; otherwise it opens navigation with the shop coordinate.
	 */
	@PermissionYes(100)
	private void getLocationYes(List<String> grantedPermissions) {
		// 申请权限成功。
		if (grantedPermissions.contains(Manifest.permission.CALL_PHONE)) {
			// Both phone branches request CALL_PHONE only when the mobile number is non-empty, so
			// a number is present here.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+data.getMobile()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (!TextUtils.isEmpty(data.getCoord())) {
			Intent i =new Intent(context,NavigationActivity.class);
			i.putExtra("cood", data.getCoord());
			i.putExtra("shopName", data.getName());
			animStart(i);
		}

	}

	@PermissionNo(100)
	private void getLocationNo(List<String> deniedPermissions) {
		// 申请权限失败。
		if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
			// The settings dialog appears only when a permission was denied for good; a plain
			// denial does nothing.
			AndPermission.defaultSettingDialog(this, 1).show();
		}
	}
	//右上角弹出popupwindow
	private void showRightTool(View view) {
		// Builds a new popup on every tap, with the favourite, share and correction rows wired to
		// AddListener.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_share_goodsorshop, null);
		rlShoucang = (RelativeLayout) contentView.findViewById(R.id.rl_shoucang);
		rlShoucang.setVisibility(View.VISIBLE);
		rlShoucang.setOnClickListener(this);
		rlFenxiang = (RelativeLayout) contentView.findViewById(R.id.rl_share);
		rlFenxiang.setOnClickListener(this);
		rlJiucuo = (RelativeLayout) contentView.findViewById(R.id.rl_jiucuo);
		rlJiucuo.setVisibility(View.VISIBLE);
		rlJiucuo.setOnClickListener(this);
		shouchang = (ImageView) contentView.findViewById(R.id.iv_startcoll);
	   // isCollect 0 shows the empty star as a background. Any other value shows the filled star
	   // as the image.
	   if(isCollect == 0){
		   shouchang.setBackgroundResource(R.drawable.collect_start_null);
	   }else {
		   shouchang.setImageResource(R.drawable.colllect_start);
	   }
		// The last argument makes the popup focusable, so it takes key and touch input while
		// shown.
		popwindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
		popwindow.setTouchable(true);
		popwindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		});
		// Tapping the popup's own background outside a row closes it.
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popwindow.dismiss();
			}
		});

		// A transparent background drawable is set so the popup can be dismissed by touching
		// outside it.
		popwindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
		popwindow.showAsDropDown(view);
	}
	//分享
	private void showShare() {
		// Packs the shop's name, logo, share link, share text and app name into a map for the
		// share event.
		HashMap<String,String> values = new HashMap<>();
		values.put("title",data.getName());
		values.put("imageUrl",data.getLogo());
		values.put("url", data.getShareUrl());
		values.put("text", data.getShareContent());
		values.put("titleUrl", data.getShareUrl());
		values.put("site", AppUtils.getAppName(this));
		values.put("siteUrl", "http://www.shop.example");
		// Posts the map on the default EventBus; whichever subscriber receives ShareInEventOneKey
		// performs the share.
		EventBus.getDefault().post(new ShareInEventOneKey(values));
	}
	//图片数组
	private void imageBrower(int position, String[] urls2) {
		// A null array returns at once, so taps on a shop with no pictures do nothing.
		if (urls2 == null) {
			return;
		}
		// Copies the array into a list and opens the image viewer at the given position.
		RouteUtils.INSTANCE.lookBigImages(position,new ArrayList<String>(Arrays.asList(urls2)));
	}

	@Override
	public void onAdapterOnclick(BookRoomList info, int i, int type) {
		// Type 0 opens the room dialog, and type 1 opens the room's pictures at index i. Any other
		// type is ignored.
		switch (type) {
		case 0:
			showDilog(info);
			break;
		case 1:
			if(!TextUtils.isEmpty(info.getPics())){
				// Kept apart from the shop picture array that the cover tap uses.
				housimags = info.getPics().split(",");
				imageBrower(i, housimags);
			}
		break;
		}
	}

	public void showDilog(final BookRoomList info) {
		// Builds a bottom-anchored dialog for one room each time it is called, replacing the
		// previous alertDialog reference.
		alertDialog =new Dialog(context,R.style.GoodsSpecDialog);       //自定义Dialog样式
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_house_info);
		window.setGravity(Gravity.BOTTOM);
		//设置弹出动画
        window.setWindowAnimations(R.style.mystyle);        //添加动画
		// The dialog spans the screen width and half its height, for example 960 pixels on a
		// 1920-pixel-tall screen.
		window.setLayout(ScreenUtils.INSTANCE.getScreenWidth(this),ScreenUtils.INSTANCE.getScreenHeight(context)*1/2);
		dTitle = (TextView)window.findViewById(R.id.tv_dtitle);
		dSubtitle = (TextView)window.findViewById(R.id.tv_subtitle);
		dPicsNum =(TextView)window.findViewById(R.id.bt_sumpic);
		dPrice = (TextView)window.findViewById(R.id.tv_dprice);
		dBeizhu = (TextView)window.findViewById(R.id.tv_beizhu);
		close =(ImageView)window.findViewById(R.id.iv_close);
		close.setOnClickListener(this);
		logoImg= (Rollviewpager) window.findViewById(R.id.add_view);
		// The carousel is set not to scroll and gets its hint view set up before images are added.
		logoImg.setDoNotScroll();
		logoImg.setHintview();
		houseDes =(MyGridView)window.findViewById(R.id.gv_house);
		yuding = (RelativeLayout)window.findViewById(R.id.rl_dyuding);
		xiangqing = (RelativeLayout)window.findViewById(R.id.rl_select);
		mImageUrl = new ArrayList<String>();
		dTitle.setText(""+info.getTitle());
		if(!TextUtils.isEmpty(info.getSubTitle())){
			dSubtitle.setVisibility(View.VISIBLE);
			dSubtitle.setText(""+info.getSubTitle());
		}else{
			dSubtitle.setVisibility(View.GONE);
		}
		dPrice.setText(""+info.getPrice());
		dBeizhu.setText(""+info.getZhaiyao());
		if(!TextUtils.isEmpty(info.getPics())){
			 // Overwrites the shared urls array, so the carousel listener and this count refer to
			 // this room. With no pictures, urls keeps the previous room's values.
			 urls = info.getPics().split(",");
			dPicsNum.setText(urls.length+"张");
			for(int j=0;j<urls.length;j++){
				mImageUrl.add(urls[j]);
			}
			logoImg.setImageResources(mImageUrl, mAdCycleViewListener,"",0,0);  // 轮播图片
		}
		if(!TextUtils.isEmpty(info.getDescription())){
			// The description is split on semicolons, and each piece becomes one cell in the spec
			// grid.
			String [] housedata=info.getDescription().split(";");
			HouseSpecTextAdapter adapter = new HouseSpecTextAdapter(housedata, context);
			houseDes.setAdapter(adapter);
		}
		yuding.setOnClickListener(new OnClickListener() {    // 预订按钮
			@Override
			public void onClick(View arg0) {
				// Booking needs a session. Without one the login screen opens and the dialog stays
				// open.
				sessionid = CommonUtil.INSTANCE.getSessionId();
				if(!TextUtils.isEmpty(sessionid)) {
					alertDialog.dismiss();
					Intent house = new Intent(context,HouseDataFillActivity.class);
					house.putExtra("articleId", info.getID());
					house.putExtra("shopId", shopId);
					house.putExtra("price", info.getPrice());
					house.putExtra("shopname", info.getTitle());
					startActivity(house);
				}else{
					Intent login = new Intent(context,UserLoginActivity.class);
					startActivity(login);
				}
			}
		});
		xiangqing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The details page opens only when the room has content; otherwise a toast says no
				// details exist.
				if(!TextUtils.isEmpty(info.getContent())){
					Intent i = new Intent(context, NoticeWebviewActivity.class);
					i.putExtra("content", info.getContent());
					i.putExtra("title", "房间详情");
					startActivity(i);
				}else{
					ToastUtil.INSTANCE.toast("暂无详情!");
				}

			}
		});
	}

	/**
	 * 收藏店铺
	 *
	 * @param type
	 * （收藏类型，1为商家）
	 * @param typevalue
	 * （对应的ID）
	 */

	public void UserFavorites(final int type, int typevalue) {
		RequestParams params = new RequestParams(Protocol.getUserFavorites());
		// The same current date goes into the query and into the signed value below, so both carry
		// identical text.
		String currentDate = CommUtil.getCurrentDate();
		params.addQueryStringParameter("currentDate", currentDate);// 获取当前的时间
		params.addBodyParameter("isResponseJson", Integer.toString(1));
		params.addBodyParameter("loginType", "App_Android");
		sessionid=CommonUtil.INSTANCE.getSessionId();
		params.addBodyParameter("sessionID",sessionid);// 登录的sessionID
		params.addQueryStringParameter("type", Integer.toString(type));
		params.addQueryStringParameter("typeValue", Integer.toString(typevalue));
		try {
			// roundNumber comes from getRandom over the date, session id, type and id joined as
			// text. If that call throws NoSuchAlgorithmException, no request is sent.
			params.addQueryStringParameter("roundNumber", CommonUtil.INSTANCE.getRandom(
						currentDate
								+ sessionid + Integer.toString(type)
								+ Integer.toString(typevalue)));
			x.http().get(params, new CommonCallback<String>() {
				@Override
				public void onCancelled(CancelledException arg0) {

				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					// Only HTTP errors show their message to the user. Other failures and
					// cancellation are silent.
					if(arg0 instanceof HttpException) {
						HttpException e = (HttpException) arg0;
						int code = e.getCode();
						String result = e.getMessage();
						ToastUtil.INSTANCE.toast(e.getMessage());
					}
				}

				@Override
				public void onFinished() {

				}

				@Override
				public void onSuccess(String arg0) {
					try {
						JSONObject object = new JSONObject(arg0);
						int state = object.getInt("State");
						// State 1 shows the server message and flips isCollect between 0 and 1, so
						// the next popup shows the other star.
						if (state == 1) {
							ToastUtil.INSTANCE.toast(object.getString("Message"));
							if(isCollect == 0){
								isCollect = 1;
							}else{
								isCollect = 0;
							}
						} else {
							// Any other state goes to CommUtil.OtherError with the server message.
							CommUtil.OtherError(context, state, object.getString("Message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onImageviewOnclick(FoodCommentBean.DatasBean in, int tag) {
		// A comment's picture list is split on commas and opened at the tapped index. Comments
		// without pictures ignore the tap.
		if(!TextUtils.isEmpty(in.getPics())) {
			imgimgs = in.getPics().split(",");
			imageBrower(tag,imgimgs);
		}
	}

	// 商家介绍
	private void setSjjsData() {
		sjjs_listview = (InScrollListView) findViewById(R.id.shangjia_jieshao_listview);
		sjjs_data = new ArrayList<BusinessIntroductionBean>();
		// Each content entry becomes one introduction row from its string and object fields. A
		// null content list leaves the adapter empty.
		if (data.getContent() != null) {
			int len = data.getContent().size();
			for (int i = 0; i < len; i++) {
				BusinessIntroductionBean bean = new BusinessIntroductionBean();
				bean.setStr(data.getContent().get(i).getString());
				bean.setContent(data.getContent().get(i).getObject());
				sjjs_data.add(bean);
			}
		}
		sjjs_adapter = new BusinessIntroductionAdapter(sjjs_data, this);
		sjjs_listview.setAdapter(sjjs_adapter);
		if (data.getOrderCount() == 0) {
			other_business_detail_lay.setVisibility(View.GONE);
		} else {
			tv_dian.setText("查看其他分店 (" + data.getOrderCount() + ")");
		}
		other_business_detail_lay.setVisibility(View.GONE);
	}

	private List<FoodCommentBean.DatasBean> food_comment_data;
	private FoodCommentAdapter food_comment_adapter;
	private void setPingLun() {
		// The response holds one comment object, not a list. Without one, the comment section is
		// hidden and the more-comments button says there are none.
		if (data.getArticleComment() != null) {
			sjpl_listview = (InScrollListView) findViewById(R.id.sjpl_listview);
			food_comment_data = new ArrayList<>();
			// The loop runs exactly once and wraps the single comment in a one-item list for the
			// adapter.
			int len = 1;
			for (int i = 0; i < len; i++) {
				FoodCommentBean.DatasBean bean = new FoodCommentBean.DatasBean();
				bean.setID(data.getArticleComment().getID());
				bean.setAvatar((String) data.getArticleComment().getAvatar());
				bean.setContent(data.getArticleComment().getContent());
				bean.setPics((String) data.getArticleComment().getPics());
				bean.setUserName((String) data.getArticleComment().getUserName());
				bean.setTime(data.getArticleComment().getTime());
				bean.setSpec(data.getArticleComment().getSpec());
				bean.setReplyContent((String) data.getArticleComment().getReplyContent());
				bean.setScore(data.getArticleComment().getScore());
				food_comment_data.add(bean);
			}
			food_comment_adapter = new FoodCommentAdapter(food_comment_data, this);
			sjpl_listview.setAdapter(food_comment_adapter);
			// Registers this screen so that taps on a comment's pictures reach onImageviewOnclick.
			food_comment_adapter.setonAdapterOnclick(this);
		} else {
			ShowPinglun.setVisibility(View.GONE);
			morepingjia.setText("暂无更多评价");
		}
	}

	private TextView openTime;

	private LinearLayout  xuanfu_layput_navigation,xuanfu2_layout;
	private FrameLayout fl;
	private TextView title;



	GradientScrollView  scrollview;
	private InScrollListView actListview;
	GradientActionBar actionbar;
	private FootviewAdapter mFootviewAdapter;
	/**
	 * Finger y recorded when a pull starts at the top of the page; distances are measured from it.
	 */
	private float mFirstPosition = 0;
	/**
	 * True while the cover is stretched. ACTION_UP resets it, so the next pull records a new start
	 * point.
	 */
	private Boolean mScaling = false;
	private TextView preferentialMoney;
	private ArrayList<StationImage> mStationImages;
	/**
	 * Activity texts kept for the group buying intent; they are written only when the activity
	 * list has an entry.
	 */
	String activitSubTitle;
	String activitTitle;
	String activitSummary;
	private void getLayoutLocation(){
		int[] location = new int[2];
		in.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
		Log.e("getLocationInWindow","x"+location[0]+"y:"+location[1]);
		int[] location2 = new int[2];
		in.getLocationOnScreen(location2);//获取在整个屏幕内的绝对坐标
		Log.e("getLocationOnScreen","x"+location2[0]+"y:"+location2[1]);
		Log.e("actionbar","x"+actionbar.getWidth()+"y:"+actionbar.getHeight());
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int contentTop = actionbar.getHeight();
	}

	public void setShowShopActivity(){
		// With no activities, the activity section is hidden and the method returns before
		// touching the adapter.
		if(data.getActivityList() != null&&data.getActivityList().size()>0){
			for(int i  = 0; i < data.getActivityList().size();i++){
				actListview.setVisibility(View.VISIBLE);
				StationImage station = new StationImage();
				station.setSubTitle(data.getActivityList().get(i).getActivitSubTitle());
				station.setTitle(data.getActivityList().get(i).getActivitTitle());
				station.setSummary(data.getActivityList().get(i).getActivitSummary());
				// Colours and backgrounds cycle by index: with three colours, the fourth activity
				// (index 3) reuses the first.
				station.setColor(Constant.act_color[i%Constant.act_color.length]);
				station.setBg(Constant.act_bg[i%Constant.act_bg.length]);
				mStationImages.add(station);
			}
		}else{
			shangjia_activit_layout.setVisibility(View.GONE);
			return;
		}
		// The adapter receives the whole accumulated list and is told to redraw.
		mFootviewAdapter.setAdapterData(mStationImages);
		mFootviewAdapter.notifyDataSetChanged();
	}

	private int isCollect = 0; // 1 代表被收藏 0代表没被收藏
	private Context context;  // 上下文
	private ImageView shouchang;

	public void setShowService(){
		// When all five service flags are 0, the whole service row is hidden; otherwise each
		// disabled service's button is hidden on its own.
		if (data.getIsBookFood()==0 && data.getIsBookTable()==0 && data.getIsDistribution()==0
				&&data.getIsVirtual()==0&&data.getIsPaihao()==0){
			in.setVisibility(View.GONE);
			return;
		} else{
			if(data.getIsBookFood()==0){
				diancai.setVisibility(View.GONE);
			}
			if(data.getIsBookTable()==0){
				dingzuo.setVisibility(View.GONE);
			}
			if(data.getIsDistribution()==0){
				waimai.setVisibility(View.GONE);
			}
			if(data.getIsVirtual()==0){
				tuangou.setVisibility(View.GONE);
			}
			if(data.getIsPaihao()==0){
				tv_paihao.setVisibility(View.GONE);
			}

			// When ordering, seating, takeaway and group buying are all on, the inline queue
			// button is hidden. The floating queue button then appears only if queueing is
			// enabled.
			if(data.getIsBookFood()==1 && data.getIsBookTable()==1&&data.getIsDistribution()==1&&data.getIsVirtual()==1){
				tv_paihao.setVisibility(View.GONE);
					if(data.getIsPaihao()==1){
								xuanfu2_layout.setVisibility(View.VISIBLE);  // 悬浮排号
					}
				}


		}

	}


}
