/*
 * Shows the time-band price entries of a charge record in a RecyclerView, one row per entry with
 * its time range, charge fee and service fee. The constructor keeps the caller's list and builds
 * the inflater once. onCreateViewHolder inflates a row, and the ViewHolder looks up its three text
 * views. onBindViewHolder then fills those views from the entry at the bound position.
 */
package com.lorranor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.baselibs.bean.router.ChargeBean;

import java.util.List;

public class ChargeDetailAdapter extends RecyclerView.Adapter<ChargeDetailAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Held by reference, not copied, so later edits to the caller's list change what the rows show
     * and how many there are.
     */
    private List<ChargeBean.TimePriceListBean> mDatas;

    public ChargeDetailAdapter(Context mContext, List<ChargeBean.TimePriceListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ChargeDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the XML layout params apply while
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.charge_item_layout, parent, false);
        return new ChargeDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof ChargeDetailAdapter.ViewHolder) {

            ChargeBean.TimePriceListBean bean = mDatas.get(position);
            // Concatenating with "" turns the getter's value into text of any type; a null value
            // becomes the text "null" instead of throwing.
            holder.tv_record_time.setText(bean.getTimeRange()+"");
            holder.cdfei.setText(bean.getChargefee()+"");
            holder.fuwufei.setText(bean.getServicefee()+"");
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_record_time;
        TextView cdfei;
        TextView fuwufei;

        public ViewHolder(View view) {
            super(view);
            tv_record_time = (TextView) view.findViewById(R.id.time);
            // The fwfree view holds the service fee and the cdfree view holds the charge fee,
            // matching the fields bound in onBindViewHolder.
            fuwufei = (TextView) view.findViewById(R.id.fwfree);
            cdfei = (TextView) view.findViewById(R.id.cdfree);
        }
    }
}
