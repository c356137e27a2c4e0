/*
 * Lets the user write a follow-up review for one ordered item, with up to five optional photos,
 * and post it to the server. Photos are added through the grid's add slot, which opens a
 * multi-select picker or camera once camera and storage permissions are held; the chosen paths
 * collect in arraylist. Sharing without photos posts the text right away (tag 10). With photos it
 * first uploads them as Base64 JSON (tag 1), and setJson turns a fully successful upload reply
 * into a comma-joined path list for the same post. A successful post broadcasts a reload event
 * over EventBus and closes the screen.
 */
package com.alnorex.manji.ui.orderprocessing;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.GridPhotoAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.FileJson;
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.entity.Updata;
import com.alnorex.manji.entity.UpdataJson;
import com.alnorex.manji.imagepicker.ImagePicker;
import com.alnorex.manji.imagepicker.loader.GlideImageLoader;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.GalleryPickUtil;
import com.kotlin.base.utils.ToastUtil;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AdditionalEvaluationActivity extends BaseActivity implements GalleryPickUtil.GalleryHandlerCallBack {
    private Context context;

    private ImageView back;
    private TextView title;
    private ImagePicker imagePicker;
    private GalleryPickUtil pickUtil;
    private GridView grid;
    private GridPhotoAdapter adapter2;
    /**
     * Local paths of the chosen photos, in the order they were picked; the list size is also the
     * grid position of the add slot, and 5 minus the size is the number of further picks allowed.
     */
    private List<String> arraylist;
    private Button share;
    private EditText pingjia;
    private MyGoodsModel model;
    /**
     * Progress dialog shared by both requests: shown before each send and dismissed when the tag 1
     * or tag 10 reply arrives.
     */
    private AlertDialog dialog;
    /**
     * Comma joined paths of uploaded pictures; it starts empty and is rebuilt from each upload reply.
     */
    private String pics = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_additional_evaluation;
    }

    @Override
    public void onBusinessResponse(String result, int i) {
        switch (i) {
            case 10:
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
                }



                break;
            case 1:
                // Upload reply: the dialog closes here, and setJson shows it again only if the
                // comment is sent.
                dialog.dismiss();
                setJson(result);
                break;
        }


    }


    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            if (parent.getId() == R.id.gv_photo) {

                // Only positions 0 to 4 react, and only the position equal to the photo count (the
                // add slot) opens the picker; with 2 photos, tapping position 2 allows 3 more.
                if (position < 5) {
                    final int num = 5 - arraylist.size();
                    if (position == arraylist.size()) {//添加.
                        // Camera and storage permission must both be held already; otherwise they
                        // are requested under code 100, and getLocationYes opens the picker once
                        // they are granted.
                        if (AndPermission.hasPermission(AdditionalEvaluationActivity.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            pickUtil.multiSelectionAndOpenCamera(AdditionalEvaluationActivity.this, num);
                        } else {
                            //申请拍照权限
                            AndPermission.with(AdditionalEvaluationActivity.this)
                                    .requestCode(100)
                                    .permission(Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .send();
                        }
                    }
                }

            }

        }


    };
    AdapterView.OnItemLongClickListener listener2 = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (position <= 5) {
                // Long-pressing a photo turns on delete mode in the adapter, and long-pressing the
                // add slot turns it off; returning false leaves the event unconsumed.
                if (position == arraylist.size()) {
                    adapter2.setIsShowDelete(false);
                } else {
                    adapter2.setIsShowDelete(true);
                }
            }
            return false;
        }
    };

    @Override
    public void initView() {
        context = this;
        dialog = new SpotsDialog(this);
        model = new MyGoodsModel(context);
        imagePicker = ImagePicker.getInstance();
        pickUtil = new GalleryPickUtil();
        // The picker reports the chosen photos back through onSuccess on this activity.
        pickUtil.setiHandlerCallBack(this);
        imagePicker.setImageLoader(new GlideImageLoader());
        dialog = new SpotsDialog(context);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("晒单");
        grid = (GridView) findViewById(R.id.gv_photo);
        arraylist = new ArrayList<>();
        adapter2 = new GridPhotoAdapter(context, arraylist, this, imagePicker);
        grid.setAdapter(adapter2);
        grid.setOnItemClickListener(listener);
        grid.setOnItemLongClickListener(listener2);
        pingjia = (EditText) findViewById(R.id.et_pingjia);
        share = (Button) findViewById(R.id.bt_share);
        share.setOnClickListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets AndPermission call the method annotated with the matching
        // request code, 100 here.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // The remaining count is worked out again when permission is granted, e.g. 1 photo already
        // chosen gives 5 - 1 = 4.
        pickUtil.multiSelectionAndOpenCamera(this, 5 - arraylist.size());
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // Only a permanently denied permission brings up the settings dialog; after a one-time
        // denial nothing happens, and the user can tap the add slot again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {

            AndPermission.defaultSettingDialog(this, 1)
                    .show();
        }
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.bt_share) {
            // The review text is required in both branches; photos are optional.
            if (!TextUtils.isEmpty(pingjia.getText().toString())) {
                if (arraylist == null || arraylist.size() == 0) {
                    dialog.show();
                    // With nothing to upload, the comment goes straight out with the current pics
                    // value, which is empty on a first send.
                    model.ArticleCommentAdds(10, this, Long.toString(getIntent().getLongExtra("orderGoodsId", -1)), pingjia.getText().toString(), pics);

                } else {
                    dialog.show();
                    List<FileJson> da = new ArrayList<FileJson>();
                    FileJson f;
                    for (int i = 0; i < arraylist.size(); i++) {
                        f = new FileJson();
                        // Each photo takes its own current time, which is passed with its path to
                        // CommUtil.baocu before GetImageStr produces the Base64 text.
                        long mils = System.currentTimeMillis();
                        f.setBase64Str(CommUtil.GetImageStr(CommUtil.baocu(context, arraylist.get(i), mils)));
                        // The file name sent is the full local path of the photo.
                        f.setFileName(arraylist.get(i));
                        da.add(f);

                    }

                    Gson gson = new Gson();
                    // The reply to this upload arrives as tag 1 and goes to setJson, which sends
                    // the comment only if every file succeeded.
                    model.UploadFiles(1, this, gson.toJson(da));

                }
            } else {
                ToastUtil.INSTANCE.toast("亲，你还没有写晒单语录哦!");

            }
        }
    }

    /**
     * Left empty; the back key is handled by the onKeyDown override below.
     */
    @Override
    public void onKeydown() {

    }

    @Override
    public void onSuccess(List<String> photoList) {

        // New picks are appended after the existing ones, and the grid is then redrawn so the add
        // slot moves to the new end.
        for (int i = 0; i < photoList.size(); i++) {
            arraylist.add(photoList.get(i));

        }


        adapter2.notifyDataSetChanged();
    }

    /**
     * Handles the upload reply: the comment is posted only when Code is 1, Datas is not empty, and
     * every entry has Status 1 (success).
     */
    private void setJson(String dat) {
        Gson gson = new Gson();


        // A reply that is not valid JSON makes Gson throw JsonSyntaxException, which this method
        // does not catch.
        UpdataJson json = gson.fromJson(dat, UpdataJson.class);


        if (json.getCode() == 1) {
            if (json.getDatas() == null || json.getDatas().size() == 0) {

                ToastUtil.INSTANCE.toast("图片上传失败，请重新上传！");
                return;

            } else {
                if (isEqual(json.getDatas())) {


                    pics = "";
                    for (int i = 0; i < json.getDatas().size(); i++) {

                        // This test holds for every index in the loop, so each path gets a comma
                        // in front: paths a and b build ,a,b.
                        if (i > 0 || i < json.getDatas().size()) {
                            pics += ",";
                        }
                        pics += json.getDatas().get(i).getPath();

                    }


                    // pics holds only the paths from this reply, so a second send does not repeat
                    // earlier ones.
                    dialog.show();
                    // substring(1) drops the leading comma, so paths a and b are sent as a,b; the
                    // dialog closed in case 1 is shown again for this second request.
                    model.ArticleCommentAdds(10, this, Long.toString(getIntent().getLongExtra("orderGoodsId", -1)), pingjia.getText().toString(), pics.substring(1, pics.length()));
                }
            }
        } else {


            // Any Code other than 1 shows the server's Desc, and nothing is posted.
            ToastUtil.INSTANCE.toast(json.getDesc());


        }


    }

    /**
     * True when every entry has Status 1, the upload's success; e.g. [1, 0] or [0] gives false with
     * a toast.
     */
    public boolean isEqual(List<Updata> list) {
        List<Integer> listid = new ArrayList<Integer>();
        int spid = 0;
        // An empty list would pass as true; setJson rules that case out before calling.
        for (Updata goods : list) {
            spid = goods.getStatus();
            listid.add(spid);
        }
        for (Integer id : listid) {
            if (id.intValue() != 1) {
                System.out.println("有一个不相等，返回false");
                ToastUtil.INSTANCE.toast("部分图片上传失败，请重新上传！");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first back press leaves delete mode if it is on, and only a later press closes
            // the screen; the back event is consumed either way.
            if (adapter2 != null && adapter2.getIsShowDelete()) {
                adapter2.setIsShowDelete(false);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
