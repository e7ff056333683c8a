/*
 * Lets the banner widget load each slide through Glide as a centre-cropped still image.
 */
package com.lorranor.baselibs.network.glideloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 功能: 描述:轮播图 ImageLoader 实现类,以Glide实现图片加载
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object path, final ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop();//图片显示样式：居中切割

        // path goes to Glide unchanged, so any model Glide accepts, such as a URL string, works.
        Glide.with(context)
                .asBitmap()//asBitmap():只当做图片加载,not gif
                .load(path)
                .apply(options)//应用配置
                .into(imageView);
    }
}
