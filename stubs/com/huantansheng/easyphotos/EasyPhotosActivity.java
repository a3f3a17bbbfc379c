/*
 * Stand-in for com.huantansheng.easyphotos.EasyPhotosActivity (EasyPhotos' album screen, not served
 * by any registry): own code, a plain list of the picture files in the public Pictures folder.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists the image files by name; tapping one returns it as the only selected Photo.
 */
public class EasyPhotosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        List<File> images = listImages();
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        FrameLayout layout = new FrameLayout(this);
        ListView listView = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        layout.addView(listView);
        layout.addView(empty);
        listView.setEmptyView(empty);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(images.get(position).getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
            finish();
        });
        setContentView(layout);
    }

    /**
     * This stub scans only the files directly inside the public Pictures folder, matched by
     * extension and sorted by path, unlike EasyPhotos, which reads the device's media store across
     * every album.
     */
    private static List<File> listImages() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles((d, name) -> name.matches("(?i).*\\.(jpe?g|png|gif|webp|bmp)"));
        List<File> images = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(images);
        return images;
    }
}
