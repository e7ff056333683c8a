/*
 * Supplies income rows, inflated from shopincome_item_layout, to a RecyclerView. The ViewHolder
 * keeps the row's shouru text view in order_staus.
 */
package com.lorranor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.baselibs.bean.ShopActivityModel;

import java.util.List;

public class ShopIncomeAdapter extends RecyclerView.Adapter<ShopIncomeAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    OnItemClickListener onItemClickListener;
    private List<ShopActivityModel.RowsBean> mDatas;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public ShopIncomeAdapter(Context mContext, List<ShopActivityModel.RowsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // so the XML layout params still apply.
        View view = inflater.inflate(R.layout.shopincome_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

        }
    }


    class ViewHolder extends RecyclerView.ViewHolder  {
        TextView order_staus;//订单状态
        TextView star_time;
        TextView end_time;
        TextView staus;
        LinearLayout linlay;
        ImageView users_shop_pic;
        public ViewHolder(View view) {
            super(view);
            // Only order_staus is looked up, by the shouru id.
            order_staus =(TextView) view.findViewById(R.id.shouru);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
