/*
 * Binds car order records into car_order_item rows, showing the service name, the order number,
 * the price and a formatted creation time. Row taps are passed to an optional OnItemClickListener
 * with the row position. The adapter keeps the caller's list object itself, so the caller changes
 * that list and then calls a notify method to update the rows.
 */
package com.lorranor.activity.carorder.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.baselibs.bean.CarOrderBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class CarOrderAdapter  extends RecyclerView.Adapter<CarOrderAdapter.ViewHolder>{
    private List<CarOrderBean.RecordsBean> mDatas;
    private Context mContext;
    private LayoutInflater inflater;

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CarOrderAdapter(Context context, List<CarOrderBean.RecordsBean> datas) {
        mContext = context;
        mDatas = datas;

        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getItemCount() {
        // This follows the held list directly, so an empty list shows no rows.
        return mDatas.size();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.car_order_item, parent,false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof ViewHolder) {
            CarOrderBean.RecordsBean bean = mDatas.get(position);

            // A null field clears the TextView, so a recycled row does not keep the text it
            // showed for its previous order.
            if(bean.getServiceItemName() != null) {
                holder.name.setText(bean.getServiceItemName());
            } else {
                holder.name.setText("");
            }
            if(bean.getOrderNo() != null) {
                holder.order_num.setText("订单号:" + bean.getOrderNo());
            } else {
                holder.order_num.setText("");
            }
            if(bean.getOrderPrice() != null) {
                holder.price.setText("价格:" + bean.getOrderPrice());
            } else {
                holder.price.setText("");
            }
            // The creation time is turned into text and parsed back as a long. A null time becomes
            // "null" and throws in timeStamp2Date, because the parse runs outside its try block.
            holder.time.setText("下单时间:" + timeStamp2Date(bean.getCreateTime() + ""));
        }
        // A new listener is set on every bind and captures the position at bind time. The
        // fragment's callback uses that position to index the same list.
        holder.linlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if(onItemClickListener !=null)
                    onItemClickListener.onItemClick(v,position);
            }
        });
    }

    /**
     * Unix 时间戳 转成 一般时间格式
     */
    public static String timeStamp2Date(String timestampString){
        // Long.parseLong accepts only a decimal integer, for example "1600000000000", and anything
        // else throws NumberFormatException.
        Long timestamp = Long.parseLong(timestampString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // SimpleDateFormat formats a Number as epoch milliseconds in the default time zone, so
            // 0 in a UTC zone gives "1970-01-01 00:00:00". The parse and the second format
            // round-trip to the same text. If the parse throws, the method returns null.
            return sdf.format(sdf.parse(sdf.format(timestamp)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the row's views once per inflated row so rebinds reuse them. The clicks are
     * attached to linlay, the RelativeLayout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
       TextView name;
       TextView time;
       TextView order_num;
       TextView price;

        RelativeLayout linlay;
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            order_num = itemView.findViewById(R.id.order_num);
            price = itemView.findViewById(R.id.price);
            time = itemView.findViewById(R.id.time);
            linlay = itemView.findViewById(R.id.linlay);
        }
    }
}
