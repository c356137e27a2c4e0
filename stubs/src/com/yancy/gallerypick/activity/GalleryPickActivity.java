/* Stand-in for GalleryPick 1.2.x (com.yancy.gallerypick), not served on Maven Central: the gallery
 * screen, in plain form: the images in the device's picture folder, by name. A tap picks one; when
 * the config picks several, taps check up to its maxSize and 完成 hands them on. Back, or 完成 with
 * none checked, ends the pick as cancelled. */
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GalleryPickActivity extends Activity {
    private GalleryConfig config;
    private File[] images;
    private ListView list;

    /** The images in the device's picture folder, by name. */
    public static File[] images() {
        File[] images = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)"));
        if (images == null) return new File[0];
        Arrays.sort(images);
        return images;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        images = images();
        List<String> names = new ArrayList<>();
        for (File f : images) names.add(f.getName());
        boolean several = config.isMultiSelect();
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(several ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<>(this, several ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!several) {
                pick(Collections.singletonList(images[position].getPath()));
            } else if (list.getCheckedItemCount() > config.getMaxSize()) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + config.getMaxSize() + "张", Toast.LENGTH_SHORT).show();
            }
        });
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (several) {
            Button ok = new Button(this);
            ok.setText("完成");
            ok.setOnClickListener(v -> {
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < images.length; i++)
                    if (list.isItemChecked(i)) paths.add(images[i].getPath());
                pick(paths);
            });
            screen.addView(ok);
        }
        setContentView(screen);
    }

    @Override
    public void onBackPressed() {
        pick(Collections.<String>emptyList());
    }

    private void pick(List<String> paths) {
        IHandlerCallBack callBack = config.getIHandlerCallBack();
        if (paths.isEmpty()) callBack.onCancel();
        else callBack.onSuccess(paths);
        callBack.onFinish();
        finish();
    }
}
