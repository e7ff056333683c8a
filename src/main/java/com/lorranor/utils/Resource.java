package com.lorranor.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The picture of a screen, saved for sharing.
 */
public class Resource {
    private final Activity activity;

    private Resource(Activity activity) {
        this.activity = activity;
    }

    public static Resource getInstance(Activity activity) {
        return new Resource(activity);
    }

    /** The screen as a PNG file in the cache folder, or null when it can't be saved. */
    public File getPicFile() {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "share.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
