package com.zaldebex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到相册
 */
public class DownLoadImage {

    /**
     * Writes the bitmap as a PNG file into the public Pictures folder, has the media scanner index
     * it and tells the user whether it worked.
     */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The timestamp name keeps repeated saves from overwriting each other.
        File file = new File(dir, "zaldebex_" + System.currentTimeMillis() + ".png");
        boolean saved;
        // The result is not checked. If the folder cannot be made, opening the stream fails and
        // saved becomes false.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        // The media scanner runs only on success, so the gallery lists the new file.
        if (saved) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        }
        // The toast is shown here, so callers must be on a thread with a Looper, normally the main
        // thread.
        Toast.makeText(context, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
        return saved;
    }
}
