/*
 * Gathers supplementary text and up to five photos for a complaint, then submits them in two
 * requests. On commit, each photo is turned into a Base64 string and sent with model.UploadFiles
 * as request type 4. setJson handles that reply, and when every file reports success it joins the
 * returned paths and sends model.ComplaintAdd as type 0; a State of 1 in that reply closes the
 * screen. Photos arrive from GalleryPickUtil in onSuccess, go into list and are drawn by
 * GridPhotoAdapter. Permission request 100 is resolved through AndPermission's annotated
 * callbacks, and isOpenCamera records whether the camera or the gallery should open once access is
 * granted.
 */
package com.alnorex.manji.ui.feedback;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.alnorex.manji.dialog.PhotoDialog;
import com.alnorex.manji.entity.FileJson;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补充信息
 */
public class ComplainReplenishActivity extends BaseActivity implements GalleryPickUtil.GalleryHandlerCallBack {
    private TextView title;
    private ImageView back;
    private EditText et_edittext;
    private TextView tv_num;
    private GridView gv_grideview;
    private Button bt_commit;
    /**
     * Local paths of the chosen photos. Pickers are offered only while it holds fewer than 5.
     */
    List<String> list = new ArrayList<>();
    GridPhotoAdapter adapter;
    MyGoodsModel model;
    /**
     * Complaint id read from the "Id" int extra in initView and sent with ComplaintAdd.
     */
    long Id;
    /**
     * Maximum number of characters allowed in the text field; tv_num shows how many remain.
     */
    int num = 200;
    private PhotoDialog photoDialog;
    private ImagePicker imagePicker;
    private GalleryPickUtil pickUtil;
    private boolean isOpenCamera;
    private String pics = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_complain_replenish;
    }

    @Override
    public void initView() {
        model = new MyGoodsModel(this);
        title = (TextView) findViewById(R.id.tv_title);
        back = (ImageView) findViewById(R.id.iv_back);
        et_edittext = (EditText) findViewById(R.id.et_edittext);
        tv_num = (TextView) findViewById(R.id.tv_num);
        gv_grideview = (GridView) findViewById(R.id.gv_grideview);
        bt_commit = (Button) findViewById(R.id.bt_commit);
        setClicklistener();
        title.setText("补充信息");
        // The int extra is widened to long, and a missing extra gives 0.
        Id = Long.parseLong("" + getIntent().getIntExtra("Id", 0));

        pickUtil = new GalleryPickUtil();
        pickUtil.setiHandlerCallBack(this);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // The adapter shares list, so onSuccess only has to add to it and notify.
        adapter = new GridPhotoAdapter(this, list, this, imagePicker);
        gv_grideview.setAdapter(adapter);
        // This is set after setClicklistener, so it replaces the item click listener set there and
        // is the one in effect.
        gv_grideview.setOnItemClickListener(listener);
        gv_grideview.setOnItemLongClickListener(listener2);
    }

    private void setClicklistener() {
        back.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        et_edittext.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//输入后的文本
            private int selectionStart;//光标开始位置
            private int selectionEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters; for example, 195 typed out of 200 shows 5.
                int number = num - s.length();
                tv_num.setText("" + number);
                selectionStart = et_edittext.getSelectionStart();
                selectionEnd = et_edittext.getSelectionEnd();
                // When the text goes over the limit, the character before the cursor is removed
                // and the cursor is put back where it was, so typing a 201st character undoes it.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    et_edittext.setText(s);
                    et_edittext.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
        gv_grideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPickerDialog();
            }
        });
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The add cell sits just after the photos. With 3 photos, position 3 opens the picker,
            // and no picker opens once there are 5.
            if (position == list.size() && list.size() < 5) {
                showPickerDialog();
            }
        }
    };
    AdapterView.OnItemLongClickListener listener2 = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // A long press on a photo turns delete mode on, and a long press on the add cell turns
            // it off. Returning false leaves the long press unconsumed.
            if (position == list.size()) {
                adapter.setIsShowDelete(false);
            } else {
                adapter.setIsShowDelete(true);
            }
            return false;
        }
    };

    /**
     * 拍照 图库选择
     */
    public void showPickerDialog() {
        photoDialog = new PhotoDialog(this);
        photoDialog.show();
        photoDialog.setPhotoListener(new PhotoDialog.PhotoListener() {
            @Override
            public void photo() {
                // Recorded so getLocationYes knows which action to resume after access is granted.
                isOpenCamera = false;
                //图库
                if (AndPermission.hasPermission(ComplainReplenishActivity.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Only the free slots can be picked; with 2 photos, up to 3 more.
                    pickUtil.multiSelection(ComplainReplenishActivity.this, 5 - list.size());
                    photoDialog.dismiss();
                } else {
                    AndPermission.with(ComplainReplenishActivity.this)
                            .requestCode(100)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send();
                }

            }

            @Override
            public void photograph() {
                isOpenCamera = true;
                //拍照
                if (AndPermission.hasPermission(ComplainReplenishActivity.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    pickUtil.openCamera(ComplainReplenishActivity.this);
                    isOpenCamera = false;
                    photoDialog.dismiss();
                } else {
                    AndPermission.with(ComplainReplenishActivity.this)
                            .requestCode(100)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to AndPermission, which calls the @PermissionYes or @PermissionNo
        // method for code 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {

        // Resumes the action that was asked for before the permission prompt, then closes the
        // dialog the user chose from.
        if (isOpenCamera) {
            pickUtil.openCamera(this);
        } else {
            pickUtil.multiSelection(this, 5 - list.size());
        }
        photoDialog.dismiss();
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {

        // Only permissions denied for good open the settings dialog; a plain denial does nothing
        // more.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show();
        }
    }

    @Override
    public void AddListener(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.bt_commit) {
            // Checks run in order: the text is required first, then at least one photo.
            if (TextUtils.isEmpty(et_edittext.getText())) {
                ToastUtil.INSTANCE.toast("请完善补充信息（必填）");
                return;
            }

            if (list == null || list.size() == 0) {
                ToastUtil.INSTANCE.toast("请上传凭证");
                return;
            }
            List<FileJson> da = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                FileJson f = new FileJson();
                long time = System.currentTimeMillis();
                // Each path goes through CommUtil.baocu with the current time, and the result is
                // encoded by GetImageStr into the Base64 payload.
                f.setBase64Str(CommUtil.GetImageStr(CommUtil.baocu(this, list.get(i), time)));
                // The local path is sent as the file name.
                f.setFileName(list.get(i));
                da.add(f);
            }

            Gson gson = new Gson();
            // Request type 4, so the reply is handled by setJson.
            model.UploadFiles(4, this, gson.toJson(da));
        }
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Type 0 is the ComplaintAdd reply, read through the "State" and "Massage" keys; type 4 is
        // the upload reply. Other types are ignored.
        switch (type) {
            case 0:
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    if (object.getInt("State") == 1) {
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast("" + object.getString("Massage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                setJson(result);
                break;

        }
    }


    private void setJson(String dat) {
        Gson gson = new Gson();
        UpdataJson json = gson.fromJson(dat, UpdataJson.class);
        // A code other than 1, or an empty file list, shows the server's description and submits
        // nothing.
        if (json.getCode() == 1) {
            if (json.getDatas() != null && json.getDatas().size() != 0) {
                // The complaint is submitted only when every uploaded file reports status 1
                // (success). Otherwise isEqual shows a toast and nothing is sent.
                if (isEqual(json.getDatas())) {
                    pics = "";
                    for (int i = 0; i < json.getDatas().size(); i++) {
                        if (i > 0)
                            pics += ",";
                        // pics starts empty for each upload, so only the paths from this upload
                        // are sent.
                        pics += json.getDatas().get(i).getPath();
                    }
                    // Sent as request type 0, so onBusinessResponse closes the screen when the
                    // reply's State is 1.
                    model.ComplaintAdd(0, this, 3, Id, "", et_edittext.getText().toString(), pics);
                }
            } else {
                ToastUtil.INSTANCE.toast(json.getDesc());
            }
        } else
            ToastUtil.INSTANCE.toast(json.getDesc());

    }

    /**
     * True when every status is 1, the upload's success; e.g. [1, 0] or [0] gives false with a
     * toast.
     */
    public boolean isEqual(List<Updata> list) {
        // Collects every file's status first, then stops at the first one that is not 1.
        List<Integer> listid = new ArrayList<Integer>();
        for (Updata goods : list) {
            int spid = goods.getStatus();
            listid.add(spid);
        }
        for (int spid : listid) {
            if (spid != 1) {
                System.out.println("有一个不相等，返回false");
                ToastUtil.INSTANCE.toast("糟糕，部分图片上传失败，请重新上传");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSuccess(List<String> photoList) {
        ArrayList<String> objects = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            objects.add(photoList.get(i));
        }
        list.addAll(objects);
        adapter.notifyDataSetChanged();
    }
}
