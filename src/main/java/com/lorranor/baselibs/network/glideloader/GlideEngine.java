/*
 * Supplies the image picker's ImageEngine with Glide-backed loading. Thumbnails are cropped to a
 * square of the requested size, full images are cropped to the requested width and height, and the
 * GIF methods decode as animations.
 */
package com.lorranor.baselibs.network.glideloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 功能: 描述:ImageEngine 实现类,以Glide实现图片加载
 */

public class GlideEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // override(resize, resize) decodes to a square, so 200 gives 200×200, and centerCrop fills
        // it by trimming the longer side.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);
        // asBitmap makes an animated GIF show only a still frame here; loadGifThumbnail is the
        // path that animates.
        Glide.with(context).asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);
        Glide.with(context).asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);
        // Without asBitmap or asGif, Glide picks the decoder from the content. HIGH priority puts
        // this ahead of the thumbnail loads, which set no priority.
        Glide.with(context).load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX, resizeY);
        Glide.with(context).asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returning true tells the picker that loadGifThumbnail and loadGifImage can show animated
        // GIFs.
        return true;
    }
}
