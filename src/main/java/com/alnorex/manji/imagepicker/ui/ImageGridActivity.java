/*
 * Builds its screen in code: a multi-choice list of file names above a done button. The images
 * array and the list share one index, so row i is images[i] when the result is built.
 */
package com.alnorex.manji.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alnorex.manji.imagepicker.ImagePicker;
import com.alnorex.manji.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 图片选择页：列出手机相册(图片文件夹)中的图片，最多勾选 ImagePicker 的可选张数，
 * 点完成后以结果码 1004 把选中的图片(extra_result_items)交回
 */
public class ImageGridActivity extends Activity {

    private File[] images;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int limit = ImagePicker.getInstance().getSelectLimit();
        // Names are lower-cased before matching, so "IMG.JPEG" passes as "img.jpeg"; only regular
        // files are kept.
        images = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)"));
        // listFiles returns null when the folder is missing or unreadable; the empty array then
        // gives an empty list.
        if (images == null) images = new File[0];
        // Sorting happens before the names are built, so the list order and the array order stay
        // the same.
        Arrays.sort(images);
        ArrayList<String> names = new ArrayList<>();
        for (File f : images) names.add(f.getName());

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // The ListView has already toggled the clicked row when this runs, so a count above the
        // limit means this click went over: with a limit of 9, the tenth pick is undone.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // 超过可选张数时取消这次勾选
            if (list.getCheckedItemCount() > limit) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + limit + "张", Toast.LENGTH_SHORT).show();
            }
        });
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText("完成");
        ok.setOnClickListener(v -> {
            ArrayList<ImageItem> items = new ArrayList<>();
            // Only path is filled on each item; name stays null.
            for (int i = 0; i < images.length; i++) {
                if (list.isItemChecked(i)) {
                    ImageItem item = new ImageItem();
                    item.path = images[i].getPath();
                    items.add(item);
                }
            }
            // Returns code 1004, not RESULT_OK, with an empty list when nothing is checked.
            setResult(1004, new Intent().putExtra("extra_result_items", items));
            finish();
        });
        screen.addView(ok);
        setContentView(screen);
    }
}
