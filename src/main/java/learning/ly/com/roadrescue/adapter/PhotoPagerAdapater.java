/*
 * Feeds a ViewPager with one zoomable PhotoView page per image URL in the list it is given,
 * loading each image through Glide with a placeholder shown until it arrives. Pages are built on
 * demand in instantiateItem and added to the pager's container, then removed in destroyItem. The
 * page view itself is the key object returned to the pager, so isViewFromObject only has to
 * compare identity.
 */
package learning.ly.com.roadrescue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import learning.ly.com.roadrescue.R;

/**
 * 店铺图标viewpager适配器
 */

public class PhotoPagerAdapater extends PagerAdapter {
    private Context mContext;
    private ArrayList<String> mData;


    public PhotoPagerAdapater(Context context, ArrayList<String> imgUrls) {
        this.mContext = context;
        // The list is kept by reference, so whatever the caller later puts into it is what
        // getCount and instantiateItem see.
        this.mData = imgUrls;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView view = new PhotoView(mContext);
        Glide.with(mContext).load(mData.get(position)).apply(new RequestOptions()
                .placeholder(R.drawable.ic_empty_zhihu)).into(view);
        view.enable();
        // The two -1 values are MATCH_PARENT for width and height, so each photo fills its page.
        container.addView(view, -1, -1);
        return view;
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
