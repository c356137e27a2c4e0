/*
 * Collects ratings for a completed order and sends them in one request. It reads the order's goods
 * from the OrderGoodsList extra, gives each item a default comment choice of 1, and lists them
 * through an adapter that reports per-item choices to onRadioButtomOnclick. Three rating bars feed
 * integer scores, and submit checks that each is above 0. It then posts the order number, four
 * scores and a JSON list of item id and choice pairs under tag 10. A State of 1 in the reply posts
 * a reload event over EventBus and closes the screen.
 */
package com.alnorex.manji.ui.orderprocessing;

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
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.entity.GoodsPingfen;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsEvaluationActivity extends BaseActivity implements AdditionalEvaluationAdapter.OnMoreStateChangeListener {

    private Context context;
    private ImageView back;
    private TextView title;
    private Button pingjia;
    private ListView list;
    private AdditionalEvaluationAdapter adapter;
    private List<OrderGoodsList> goos;
    private RatingBar zhengti;
    private RatingBar baozhuang;
    private RatingBar wuliu;
    private MyGoodsModel model;
    /**
     * Created only when the scores are sent; onBusinessResponse dismisses it, so a reply must not
     * arrive before a submit.
     */
    private AlertDialog dialog;
    private String orderno;
    private int sellerid;
    /**
     * Scores are whole stars taken from the bars; 0 means not yet rated and blocks the submit.
     */
    private int reviewScore = 0;
    /**
     * No rating bar writes this score, so it is always sent as 0.
     */
    private int serviceReviewScore = 0;
    private int packReviewScore = 0;
    private int distributionReviewScore = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_evaluation;
    }

    @Override
    public void onBusinessResponse(String result, int i) {
        // Every tag is treated as the rating reply; the dialog is closed before parsing so a bad
        // reply cannot leave it showing.
        dialog.dismiss();
        try {
            JSONObject object = new JSONObject(result);
            int state = object.getInt("State");
            if (state == 1) {
                ToastUtil.INSTANCE.toast(object.getString("Message"));
                GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
                goodsOrderNotify.setReload(true);
                EventBus.getDefault().post(goodsOrderNotify);
                finish();
            } else {
                ToastUtil.INSTANCE.toast(object.getString("Message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that cannot be parsed shows a retry message and keeps the screen open.
            ToastUtil.INSTANCE.toast("评分失败，请重试");
        }

    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            if (parent.getId() == R.id.lv_list) {
            }

        }
    };


    @Override
    public void initView() {
        context = this;
        model = new MyGoodsModel(context);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("评分");
        // The goods must be loaded before the adapter is built, because the adapter is given the
        // goos list.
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
        zhengti = (RatingBar) findViewById(R.id.rb_reviewScore);
        zhengti.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction, e.g. 3.5 stars become 3, and a rating below 1
                // becomes 0, which counts as unrated.
                reviewScore = (int) rating;

            }
        });
        baozhuang = (RatingBar) findViewById(R.id.rb_packReviewScore);
        baozhuang.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                packReviewScore = (int) rating;

            }
        });
        wuliu = (RatingBar) findViewById(R.id.rb_distributionReviewScore);
        wuliu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                distributionReviewScore = (int) rating;
            }
        });


    }

    /**
     * Reads the goods, the order number and the seller id from the extra, so a missing extra
     * throws NullPointerException; every item starts with choice 1, so an item the user never
     * touches is sent as 1.
     */
    private void initgoods() {
        OrderGoodsListSerializable m = (OrderGoodsListSerializable) getIntent().getSerializableExtra("OrderGoodsList");
        goos = m.getDatalist();
        for (int i = 0; i < goos.size(); i++) {
            goos.get(i).setComment(1);
        }
        orderno = m.getOrderno();
        sellerid = m.getSellerid();
    }


    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.bt_pingfen) {
            // The scores are checked in the order overall, pack, distribution, and only the first
            // missing one is reported.
            if (reviewScore == 0) {
                ToastUtil.INSTANCE.toast("请对整体进行评分");
            } else if (packReviewScore == 0) {
                ToastUtil.INSTANCE.toast("请对包装进行评分");
            } else if (distributionReviewScore == 0) {
                ToastUtil.INSTANCE.toast("请对物流进行评分");
            } else {
                List<GoodsPingfen> da = new ArrayList<GoodsPingfen>();
                GoodsPingfen in;
                // Each item's current choice and its id go into the list; the id is narrowed to
                // int by the cast.
                for (int i = 0; i < goos.size(); i++) {
                    in = new GoodsPingfen();
                    in.setComment(goos.get(i).getComment());
                    in.setOrderGoodsId((int) goos.get(i).getOrderGoodsId());
                    da.add(in);
                }
                Gson gson = new Gson();
                dialog = new SpotsDialog(this);
                dialog.show();

                // orderno must parse as an int, otherwise Integer.valueOf throws
                // NumberFormatException before the request is made.
                model.OrderComment(10, this, Integer.valueOf(orderno), reviewScore, serviceReviewScore, packReviewScore, distributionReviewScore, gson.toJson(da));
            }
        }
    }

    @Override
    public void onKeydown() {
        animFinish();
    }

    /**
     * The adapter reports a choice of 1, 2 or 3 for one item, and that choice is stored on the
     * item passed in; any other value is ignored.
     */
    @Override
    public void onRadioButtomOnclick(OrderGoodsList info, int i) {
        switch (i) {
            case 1:
                info.setComment(1);
                adapter.notifyDataSetChanged();
                break;

            case 2:
                adapter.notifyDataSetChanged();
                info.setComment(2);
                break;
            case 3:
                adapter.notifyDataSetChanged();

                info.setComment(3);
                break;
        }
    }
}
