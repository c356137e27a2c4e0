/*
 * Lets the user rate an order: it reads the goods list and order ID from the launching Intent,
 * lists each item with a comment value the adapter's radio callbacks set, and collects star
 * ratings. On submit, it checks that both watched ratings are non-zero, serializes one
 * GoodsPingfen per item to JSON with Gson, shows a progress dialog and sends OrderComment.
 * onBusinessResponse dismisses that dialog, toasts the server's Message and closes the screen when
 * State is 1.
 */
package com.alnorex.manji.ui.service;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.AdditionalEvaluationAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodsPingfen;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 评价
public class ServicePingfenActivity extends BaseActivity implements AdditionalEvaluationAdapter.OnMoreStateChangeListener {
	private MyGoodsModel model;
	private ImageView back;
	private TextView title;
	private ListView list;
	private Button pingjia;
	private AdditionalEvaluationAdapter adapter;
	/**
	 * A score of 0 means not rated, and the submit checks reject it for the overall and service
	 * scores.
	 */
	private int reviewScore = 0;
	private int serviceReviewScore = 0;
	private int packReviewScore = 0;
	private int distributionReviewScore = 0;
	private List<OrderGoodsList> goos;
	private Context context;
	private RatingBar zhengti, baozhuang, wuliu;
	/**
	 * Stays 0 if the Intent has no "id" extra.
	 */
	private long orderID;
	private AlertDialog dialog;

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int parentId = parent.getId();
			if (parentId == R.id.lv_list) {
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_service_pingfen;
	}

	@Override
	public void onBusinessResponse(String result, int type) {
		// The progress dialog is only created just before the request in AddListener, and this
		// callback depends on that having happened.
		dialog.dismiss();
		try {
			JSONObject object = new JSONObject(result);
			int state = object.getInt("State");
			if (state == 1) {
				ToastUtil.INSTANCE.toast(object.getString("Message"));
				finish();
			} else {
				ToastUtil.INSTANCE.toast(object.getString("Message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		context = this;
		model = new MyGoodsModel(context);
		back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("商品评分");
		// Must run before the adapter is built, because the adapter is given goos.
		initgoods();
		list = (ListView) findViewById(R.id.lv_list);
		list.setDivider(null);
		list.setOnItemClickListener(listener);
		adapter = new AdditionalEvaluationAdapter(goos, context);
		list.setAdapter(adapter);
		adapter.setonAdapterOnclick(this);
		CommUtil.setListViewHeightBasedOnChildren(list);
		pingjia = (Button) findViewById(R.id.bt_pingfen);
		pingjia.setOnClickListener(this);
		zhengti = (RatingBar) findViewById(R.id.rb_reviewScore); //整体
		zhengti.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The cast truncates, so 3.5 stars count as 3, and a rating below 1 gives 0, which
				// submit treats as unrated.
				reviewScore = (int) rating;

			}
		});

		baozhuang = (RatingBar) findViewById(R.id.rb_packReviewScore); // 包装
		baozhuang.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// This bar fills serviceReviewScore, the value the second submit check tests.
				serviceReviewScore = (int) rating;

			}
		});
	}

	private void initgoods() {
		// Expects an OrderGoodsListSerializable under "OrderGoodsList". Every item starts with
		// comment 1, so an item the user never touches is submitted as 1.
		OrderGoodsListSerializable appList = (OrderGoodsListSerializable) getIntent().getSerializableExtra("OrderGoodsList");
		goos = appList.getDatalist();
		for (int i = 0; i < goos.size(); i++) {
			goos.get(i).setComment(1);
		}
		orderID = getIntent().getLongExtra("id", 0);
	}

	@Override
	public void AddListener(View v) {
		int viewId = v.getId();
		if (viewId == R.id.iv_back) {
			animFinish();
		} else if (viewId == R.id.bt_pingfen) {
			// Checks run in order, so only the first missing rating is reported.
			if (reviewScore == 0) {
				ToastUtil.INSTANCE.toast("请对整体进行评分");
			} else if (serviceReviewScore == 0) {
				ToastUtil.INSTANCE.toast("请对服务进行评分");
			} else {
				List<GoodsPingfen> pingfenList = new ArrayList<GoodsPingfen>();
				for (int i = 0; i < goos.size(); i++) {
					GoodsPingfen pingfen = new GoodsPingfen();
					pingfen.setComment(goos.get(i).getComment());
					// The goods ID is narrowed to int for the GoodsPingfen payload.
					pingfen.setOrderGoodsId((int) goos.get(i).getOrderGoodsId());
					pingfenList.add(pingfen);
				}
				Gson gson = new Gson();
				dialog = new SpotsDialog(this);
				dialog.show();
				// Code 10 tags the request; the four scores go with the order ID, followed by the
				// per-item comments as a JSON array.
				model.OrderComment(10, this, orderID, reviewScore, serviceReviewScore, packReviewScore, distributionReviewScore, gson.toJson(pingfenList));
			}
		}
	}

	@Override
	public void onKeydown() {
		animFinish();
	}

	@Override
	public void onRadioButtomOnclick(OrderGoodsList info, int type) {
		switch (type) {
			case 1: {
				info.setComment(1);
				adapter.notifyDataSetChanged();
				break;
			}
			case 2: {
				adapter.notifyDataSetChanged();
				info.setComment(2);
				break;
			}
			case 3: {
				adapter.notifyDataSetChanged();
				info.setComment(3);
				break;
			}
			default:
				break;
		}
	}
}
