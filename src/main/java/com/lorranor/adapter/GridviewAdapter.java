/*
 * Feeds a GridView of top-up options, where each cell shows a bonus amount and a charge price.
 * Only the one selected cell shows a check mark. setSeclection stores the chosen position in
 * clickTemp, and getView compares each position with it. After changing the choice, the caller
 * must refresh the grid, for example with notifyDataSetChanged, for the mark to move. Each getView
 * call inflates a fresh cell view and a new holder.
 */
package com.lorranor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorranor.R;
import com.lorranor.baselibs.bean.DepostBean;

import java.util.List;

public class GridviewAdapter extends BaseAdapter {
    private Context mContext;
    private List<DepostBean.RowsBean> mDatas;
    /**
     * -1 means nothing is selected. Positions start at 0, so no cell matches until setSeclection
     * is called.
     */
    private int clickTemp = -1;

    public GridviewAdapter(Context mContext, List<DepostBean.RowsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * No range check is made. A position outside 0 to getCount()-1 simply matches no cell, so no
     * mark is shown.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DepostBean.RowsBean bean = mDatas.get(position);
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item_layout, parent, false);
        holder = new ViewHolder();
        holder.item = (TextView) itemView.findViewById(R.id.text);
        holder.money = (TextView) itemView.findViewById(R.id.money);
        holder.dagou = (ImageView) itemView.findViewById(R.id.image);
        // The view named item shows the bean's money field and the view named money shows its
        // price, each with its own prefix and unit.
        holder.item.setText("送"+bean.getMoney()+"元");
        holder.money.setText("充"+bean.getPrice()+"元");
        //只有被选中的一项显示勾选图标
        if (clickTemp == position) {
            holder.dagou.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected cells
            // keep the same layout.
            holder.dagou.setVisibility(View.INVISIBLE);
        }
        itemView.setTag(holder);
        return itemView;
    }

    class ViewHolder {
        TextView item;
        TextView money;
        ImageView dagou;

    }
}
