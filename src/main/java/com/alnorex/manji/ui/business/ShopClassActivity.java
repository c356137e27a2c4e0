/*
 * Lets the user pick shop categories from a two-level list and returns the chosen child ids and
 * names to the caller. initView reads the preset ids ("valueId") and the current label, then
 * requests the category tree as task 1. onBusinessResponse builds parent ShopOrGoodsClassData
 * entries, each holding its Children, marks children whose id is in the comma-separated preset,
 * and fills the right list with the first parent's children. Tapping a parent swaps the right
 * list. Tapping a child toggles its flag, and then setClassStr rebuilds the label and the id
 * string across all parents. Save returns "id" and "name" with RESULT_OK.
 */
package com.alnorex.manji.ui.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NearlyLeftAdapter;
import com.alnorex.manji.adapter.NearlyRightAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.Children;
import com.alnorex.manji.entity.ShopOrGoodsClassData;
import com.alnorex.manji.model.IndexModel;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家分类列表
 */
public class ShopClassActivity extends BaseActivity {
    private ImageView back;
    private AlertDialog dialog;
    private Context context;
    private TextView title;

    private IndexModel model;
    private TextView rightTxt;      //右侧保存按钮
    private ListView father;        //父类别
    private ListView child;         //子类别
    private TextView showClass;     //显示分类名称的地方
    /**
     * Comma-separated child ids without a trailing comma, for example "3,7"; this is what Save
     * returns as "id".
     */
    private String backId = "";           //用户选择完分类后传递的字符串id
    /**
     * The preset id string from the intent, which may be null; TextUtils.isEmpty treats null as
     * empty, and nothing after initView changes it.
     */
    private String sendStr = "";

    NearlyLeftAdapter leftAdapter;
    NearlyRightAdapter rightAdapter;

    /**
     * 数据来源(从页面传递过来的,可能商铺或商铺商品)
     */
    List<ShopOrGoodsClassData> leftdata;
    List<Children> rightdata;
    private String strClass = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_class;
    }

    @Override
    public void onBusinessResponse(String result, int TaskType) {
        // Only task 1 is handled, and it is the only request this screen sends.
        if (TaskType == 1) {
            try {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("Code");
                if (code == 1) {

                    JSONArray Data = object.getJSONArray("Data");

                    // An empty Data array leaves leftdata as it was, which is null on the first
                    // reply, and the null check below then skips the right list.
                    if (Data != null && Data.length() != 0) {
                        leftdata = new ArrayList<>();
                        for (int i = 0; i < Data.length(); i++) {
                            JSONObject json = Data.getJSONObject(i);
                            ShopOrGoodsClassData shop = new ShopOrGoodsClassData();
                            shop.setID(json.getInt("Id"));
                            shop.setTitle(json.getString("title"));
                            shop.setCount(json.getInt("count"));

                            List<Children> shuju = new ArrayList<>();
                            JSONArray childentArray = json.getJSONArray("childen");
                            if (childentArray != null && childentArray.length() != 0) {//有子元素
                                for (int j = 0; j < childentArray.length(); j++) {
                                    JSONObject childen = childentArray.getJSONObject(j);
                                    Children ch = new Children();
                                    ch.setID(childen.getInt("Id"));
                                    ch.setTitle(childen.getString("title"));
                                    ch.setCount(childen.getInt("count"));
                                    ch.setSelect(false);
                                    // Each piece of sendStr must be an integer; Integer.valueOf
                                    // throws NumberFormatException on a piece like "" from "3,,7",
                                    // and the JSONException handler does not catch it. The Integer
                                    // is unboxed, so == compares values.
                                    if (!TextUtils.isEmpty(sendStr)) {
                                        for (String s : sendStr.split(",")) {
                                            if (ch.getID() == Integer.valueOf(s)) {
                                                ch.setSelect(true);
                                            }
                                        }
                                    }
                                    shuju.add(ch);
                                }

                            } else { //子元素为空
                                // A toast is shown for each parent without children, and that
                                // parent is still added with an empty list.
                                ToastUtil.INSTANCE.toast("暂无分类信息!");
                            }
                            shop.setChildren(shuju);
                            leftdata.add(shop);
                        }
                    }
                    leftAdapter = new NearlyLeftAdapter(leftdata, context);
                    father.setAdapter(leftAdapter);

                    // index stays 0, so after each load the right list shows the first parent's
                    // children.
                    if (leftdata != null && index < leftdata.size()) {
                        initRight(leftdata.get(index).getChildren());
                    }

                } else {
                    ToastUtil.INSTANCE.toast(object.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置右边的数据
     *
     * @param shuju
     */
    private void initRight(List<Children> shuju) {
        // rightdata is the parent's own list, not a copy, so toggling a child changes the objects
        // in leftdata that setClassStr later scans.
        rightdata = shuju;
        // Sets the flag on every child whose id is in the preset and never clears a flag, so other
        // children keep their state.
        for (int i = 0; i < rightdata.size(); i++) {    //按传入的id标记已选中的分类
            if (!TextUtils.isEmpty(sendStr)) {
                for (int k = 0; k < sendStr.split(",").length; k++) {
                    if (rightdata.get(i).getID() == Integer.valueOf(sendStr.split(",")[k])) {
                        rightdata.get(i).setSelect(true);
                    }
                }
            }
        }
        rightAdapter = new NearlyRightAdapter(rightdata, context);
        child.setAdapter(rightAdapter);
        rightAdapter.notifyDataSetChanged();
    }

    private int index = 0;    //记录当前分类的索引

    @Override
    public void initView() {
        context = this;
        model = new IndexModel(context);
        dialog = new SpotsDialog(context);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("商家类型");

        father = (ListView) findViewById(R.id.lv_father);
        father.setDivider(null);
        child = (ListView) findViewById(R.id.lv_child);
        child.setDivider(null);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightTxt.setText("保存");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(this);
        showClass = (TextView) findViewById(R.id.tv_showclass);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        father.setOnItemClickListener(listener);
        child.setOnItemClickListener(listener);

        // getStringExtra returns null when the caller passed no "valueId".
        sendStr = getIntent().getStringExtra("valueId");
        // Starting from the preset means that saving without touching a child returns the ids that
        // were passed in.
        backId = sendStr == null ? "" : sendStr;
        strClass = getIntent().getStringExtra("sendclass");
        showClass.setText(strClass);
        // Task type 1 routes the reply to the parsing branch in onBusinessResponse.
        model.ShopCategoryList(1, this, dialog, 0);        //商铺父类别


    }

    @Override
    public void AddListener(View v) {
        int viewId = v.getId();
        // Back and Save both arrive here and are told apart by view id.
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.right_txt) {    //保存
            Intent intent = new Intent();
            // backId starts as the "valueId" preset and is rebuilt when the user toggles a child.
            intent.putExtra("id", backId);
            // The name is the label currently on screen: the passed "sendclass" text until the
            // first toggle, and the rebuilt list after that.
            intent.putExtra("name", showClass.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onKeydown() {
        // The key-down path closes the screen without setting a result.
        finish();
    }

    /**
     * 每个item的点击监听事件
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         * <p>
         * Implementers can call getItemAtPosition(position) if they need to access
         * the data associated with the selected item.
         *
         * @param parent   The AdapterView where the click happened.
         * @param view     The view within the AdapterView that was clicked (this
         *                 will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // One listener serves both lists, and the list's view id tells them apart.
            int viewId = parent.getId();
            if (viewId == R.id.lv_father) {
                initRight(leftdata.get(position).getChildren());
            } else if (viewId == R.id.lv_child) {     //描述分类
                // Only the row at position is flipped, so a second tap on it clears its selection.
                for (int i = 0; i < rightdata.size(); i++) {
                    if (i == position) {
                        if (!rightdata.get(i).isSelect())
                            rightdata.get(i).setSelect(true);
                        else
                            rightdata.get(i).setSelect(false);
                    }
                }
                rightAdapter.notifyDataSetChanged();
                // Label and ids are rebuilt after every toggle, so they always match the current
                // flags.
                setClassStr();
            }
        }
    };

    /**
     * 当用户选择分类的时候   左侧选择的   右侧选择的  都要在y一起显示
     */
    private void setClassStr() {
        String strClas = "";    //分类名称字符串
        // Cleared first so that only the current selections go into the new string.
        backId = "";
        /**
         * 左侧分类
         */
        for (int i = 0; i < leftdata.size(); i++) {
            for (int j = 0; j < leftdata.get(i).getChildren().size(); j++) {
                if (leftdata.get(i).getChildren().get(j).isSelect()) {
                    strClas += leftdata.get(i).getChildren().get(j).getTitle() + "、";
                    backId += leftdata.get(i).getChildren().get(j).getID() + ",";
                }
            }
        }

        // Drops the trailing separator, e.g. "A、B、" becomes "A、B"; when nothing is selected the
        // label is cleared.
        if (!TextUtils.isEmpty(strClas)) {
            strClas = strClas.substring(0, strClas.length() - 1);
        }
        showClass.setText(strClas);
        if (!TextUtils.isEmpty(backId)) {
            // For example, "3,7," becomes "3,7"; with nothing selected backId stays "", and Save
            // returns an empty id.
            backId = backId.substring(0, backId.length() - 1);
        }
    }
}
