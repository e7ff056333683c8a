/*
 * Binds test records to rows: each row shows its creation time and the four tyre pressures in bar.
 * Each pressure is coloured red when outside 1.8 to 3.2 and black otherwise. The adapter holds the
 * caller's list by reference, so the item count always follows that list's current size.
 */
package com.lorranor.ui.activity.starttestrecord;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.baselibs.bean.TestInfos;

import java.util.List;

public class StartTestRecordAdapter extends RecyclerView.Adapter<StartTestRecordAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Not copied: this is the list the activity mutates, and it must be non-null because
     * getItemCount calls size() on it.
     */
    private List<TestInfos.RowsBean> rowsBeanList;


    public StartTestRecordAdapter(Context mContext, List<TestInfos.RowsBean> rowsBeanList) {
        this.mContext = mContext;
        this.rowsBeanList = rowsBeanList;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getItemCount() {
        return rowsBeanList.size();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.starttest_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TestInfos.RowsBean rowsBean = rowsBeanList.get(position);
        holder.tv_record_time.setText(rowsBean.getCreateTime());

        //左前轮胎
        if (rowsBean.getLeftFrontTyre() > 3.2 || rowsBean.getLeftFrontTyre() < 1.8) {
            // Both bounds are exclusive: 3.2 and 1.8 stay black, while 3.25 or 1.75 turn red.
            holder.tv_record_qleft.setTextColor(Color.parseColor("#FF0000"));

        } else {
            // The black reset matters because holders are recycled, so a row that was red would
            // otherwise keep red text for a normal value.
            holder.tv_record_qleft.setTextColor(Color.parseColor("#000000"));

        }

        //右前轮胎
        if (rowsBean.getRightFrontTyre() > 3.2 || rowsBean.getRightFrontTyre() < 1.8) {
            holder.tv_record_qright.setTextColor(Color.parseColor("#FF0000"));

        } else {
            holder.tv_record_qright.setTextColor(Color.parseColor("#000000"));

        }

        //左后轮胎
        if (rowsBean.getLeftBackTyre() > 3.2 || rowsBean.getLeftBackTyre() < 1.8) {
            holder.tv_record_hleft.setTextColor(Color.parseColor("#FF0000"));

        } else {
            holder.tv_record_hleft.setTextColor(Color.parseColor("#000000"));

        }

        //右后轮胎
        if (rowsBean.getRightBackTyre() > 3.2 || rowsBean.getRightBackTyre() < 1.8) {
            holder.tv_record_hright.setTextColor(Color.parseColor("#FF0000"));

        } else {
            holder.tv_record_hright.setTextColor(Color.parseColor("#000000"));
        }

        // %s prints the pressure's string form, for example 2.5 becomes "左前 2.5bar"; the leading
        // "|" in the right-hand labels separates them from the left-hand ones.
        holder.tv_record_qleft.setText(String.format("左前 %sbar", rowsBean.getLeftFrontTyre()));
        holder.tv_record_qright.setText(String.format("|右前 %sbar", rowsBean.getRightFrontTyre()));
        holder.tv_record_hleft.setText(String.format("左后 %sbar", rowsBean.getLeftBackTyre()));
        holder.tv_record_hright.setText(String.format("|右后 %sbar", rowsBean.getRightBackTyre()));

    }

    /**
     * Caches the five TextViews so each findViewById runs once per holder instead of on every
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_record_qleft;
        TextView tv_record_qright;
        TextView tv_record_hleft;
        TextView tv_record_hright;
        TextView tv_record_time;


        public ViewHolder(View itemview) {
            super(itemview);

            // itemView is the superclass field set by super(itemview), so it is the same view as
            // the parameter.
            tv_record_time= (itemView.findViewById(R.id.tv_record_time));
            tv_record_qleft = (itemView.findViewById(R.id.tv_qleft));
            tv_record_qright = (itemView.findViewById(R.id.tv_qright));
            tv_record_hleft = (itemView.findViewById(R.id.tv_hleft));
            tv_record_hright = (itemView.findViewById(R.id.tv_hright));

        }


    }


}
