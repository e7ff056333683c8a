/*
 * Shows a list of base station names in a drop-down popup anchored below a view. The adapter reads
 * listInfo directly, so changeContents and showDialog only refresh it. Tapping a row passes that
 * row's text to the IShowpathToBaseStation set through setStation, then closes the popup. Without
 * a station set, a tap only closes it.
 */
package com.lorranor.baselibs.view.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorranor.baselibs.R;

import java.util.ArrayList;
import java.util.List;

public class SearchBaseStationPopView extends PopupWindow implements AdapterView.OnItemClickListener {
    private View layout_2;
    private ListView contentView;
    private List<String> listInfo = new ArrayList<>();
    private Context mContext;
    private List<ViewHolder> viewHolders = new ArrayList<>();
    private ContentAdapter adapter;
    private IShowpathToBaseStation mStation;

    public SearchBaseStationPopView(Context mContext, int width, List<String> listInfo) {
        this.mContext = mContext;
        this.layout_2 = LayoutInflater.from(mContext).inflate(R.layout.roadrescue_answer_popwindows, null);
        this.contentView = (ListView) this.layout_2.findViewById(R.id.listView);
        // The caller's list is kept by reference, not copied. Later calls to changeContents clear
        // and refill that same list object.
        this.listInfo = listInfo;
        init(width);
    }

    public void setStation(IShowpathToBaseStation station) {
        mStation = station;
    }

    public void changeContents(List<String> listInfo) {
        // When the argument is this same list, it already holds the rows, so it is not cleared.
        if (this.listInfo != listInfo) {
            this.listInfo.clear();
            this.listInfo.addAll(listInfo);
        }
        // Runs in both branches, so passing the already-held list still redraws any rows the
        // caller changed in it.
        adapter.notifyDataSetChanged();
    }

    private void init(int width) {
        this.adapter = new ContentAdapter();
        this.contentView.setAdapter(adapter);
        this.contentView.setOnItemClickListener(this);
        this.setContentView(this.layout_2);
        this.setWidth(width);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is only as tall as its rows.
        this.setHeight(-2);
        // Not focusable, so the window beneath keeps input focus while the list is open. Touches
        // outside the popup reach that window and can dismiss it.
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showDialog(View view) {
        // Refreshes the rows before showing so the list matches listInfo. Any exception from
        // showAsDropDown is printed, not thrown to the caller.
        adapter.notifyDataSetChanged();
        try {
            this.showAsDropDown(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private class ContentAdapter extends BaseAdapter {
        public ContentAdapter() {
        }

        public int getCount() {
            return listInfo.size();
        }

        public Object getItem(int position) {
            return listInfo.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * A newly inflated row stores its holder as the view tag. A recycled convertView reuses
         * that holder, so findViewById runs once per inflated row.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.roadrescue_answer_item, null);
                holder.btsName = ((TextView) convertView.findViewById(R.id.tv_bstname));
                convertView.setTag(holder);
                viewHolders.add(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.btsName.setText(listInfo.get(position));
            return convertView;
        }
    }

    private class ViewHolder {
        private TextView btsName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mStation != null) {
            // Reports the tapped row's text using the adapter position as the index into listInfo.
            // The popup is dismissed afterwards whether or not a station is set.
            mStation.showPath(listInfo.get(position));
        }
        dismiss();
    }

}
