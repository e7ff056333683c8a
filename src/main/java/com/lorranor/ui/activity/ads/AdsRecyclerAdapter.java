/*
 * Binds each RowsBean in a caller-owned list to an item_ads_detail row. Each row shows the title,
 * the details, the first picture through Glide, and start and end times prefixed with string
 * resources. The item count is read from the list on every call, so the activity's edits appear
 * after it calls notifyDataSetChanged. A tap on a row's linly view is forwarded with its position
 * to the OnItemClickListener, when one is set.
 */
package com.lorranor.ui.activity.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorranor.R;
import com.lorranor.baselibs.bean.AllActivityBean;

import java.util.List;

public class AdsRecyclerAdapter extends RecyclerView.Adapter<AdsRecyclerAdapter.AdsViewHolder> {


    /**
     * Keeps the caller's list reference, so rows reflect whatever the owning activity puts into
     * it.
     */
    private List<AllActivityBean.RowsBean> mAdBeans;
    private Context mContext;

    private OnAdItemClickListener mOnAdItemClickListener;//广告各项点击监听器

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnAdItemClickListener(OnAdItemClickListener onAdItemClickListener) {
        mOnAdItemClickListener = onAdItemClickListener;
    }


    public AdsRecyclerAdapter(List<AllActivityBean.RowsBean> adBeans, Context context) {
        mAdBeans = adBeans;
        mContext = context;
    }


    @NonNull
    @Override
    public AdsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but attachToRoot false, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ads_detail, viewGroup, false);
        return new AdsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdsViewHolder adsViewHolder, int i) {
        adsViewHolder.adsContent.setText(mAdBeans.get(i).getEventTitle());
        adsViewHolder.content.setText(mAdBeans.get(i).getEventDetails());
        // Only the first picture is loaded. When the picture list is null or empty, image loading
        // is skipped.
        if (mAdBeans.get(i).getPictureList() != null && !mAdBeans.get(i).getPictureList().isEmpty()) {
            // The first element is cast to String before it is handed to Glide; an element of any
            // other type would throw ClassCastException.
            Glide.with(mContext).load((String) mAdBeans.get(i).getPictureList().get(0)).into(adsViewHolder.adsPic);
        }
        // %s%s joins the label resource and the raw time value with no separator; for example,
        // label "Start:" and value "10:00" give "Start:10:00".
        adsViewHolder.adsStartTime.setText(String.format("%s%s", mContext.getString(R.string.start_time), mAdBeans.get(i).getStartingTime()));
        adsViewHolder.adsEndTime.setText(String.format("%s%s", mContext.getString(R.string.end_time), mAdBeans.get(i).getStopTime()));
        adsViewHolder.linly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v,i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAdBeans.size();
    }


    /**
     * Looks up the row's views once, when the row is inflated, so each bind reuses the references
     * instead of searching the layout again.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {

        ImageView adsPic;//广告图
        TextView adsContent;//广告标题
        TextView adsStartTime;//广告开始时间
        TextView adsEndTime;//广告结束时间
        TextView content;//广告内容

        LinearLayout linly;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            adsPic = itemView.findViewById(R.id.ads_pic);
            adsContent = itemView.findViewById(R.id.ads_content);
            adsStartTime = itemView.findViewById(R.id.ads_start_time);
            adsEndTime = itemView.findViewById(R.id.ads_end_time);
            content = itemView.findViewById(R.id.content);

            linly = itemView.findViewById(R.id.linly);
        }


    }

    public interface OnAdItemClickListener {//定义广告各项点击接口

        /**
         * 广告点击监听回调
         *
         * @param position position
         */
        void onAdsClick(int position);

    }
}
