/*
 * Pages through a list of image addresses at full size, with one zoomable PhotoView per page.
 * instantiateItem builds the view and loads the image with Glide, showing a placeholder until the
 * image arrives. It then adds the view to the pager and returns the view itself as the page key.
 * isViewFromObject relies on that key by comparing identity, and destroyItem removes the same
 * view.
 */
package com.lorranor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorranor.R;

import java.util.ArrayList;

/**
 * Description:    图片大图数据适配器
 */
public class PhotoPagerAdapater extends PagerAdapter {
    private Context mContext;
    private ArrayList<String> mData;

    public PhotoPagerAdapater(Context mContext, ArrayList<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);

        // Each string in mData is passed straight to Glide, which resolves it as the image source
        // for this page.
        Glide.with(mContext)
                .load(mData.get(position))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_empty_zhihu))
                .into(photoView);
        //增加缩放功能
        photoView.enable();
        // -1 for width and height equals ViewGroup.LayoutParams.MATCH_PARENT, so the photo fills
        // the page.
        container.addView(photoView, -1, -1);

        // The view itself is the key, which is why isViewFromObject is a plain identity check and
        // destroyItem can cast the key back to a View.
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
