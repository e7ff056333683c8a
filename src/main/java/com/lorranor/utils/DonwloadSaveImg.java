/*
 * Fetches an image URL on a new thread, decodes it and inserts it into the system image store
 * titled "share", posting a failure toast to the main thread if anything throws.
 */
package com.lorranor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a picture into the phone's gallery.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(Context context, String url) {
        // The worker keeps only the application context, and the main-looper Handler is needed
        // because the toast must be shown on the UI thread.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap, "share", "");
            } catch (Exception e) {
                main.post(() -> Toast.makeText(app, "图片保存失败", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
