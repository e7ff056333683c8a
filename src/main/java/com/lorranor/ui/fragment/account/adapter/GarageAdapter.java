/*
 * Binds each CarInfo to a list row through BaseQuickAdapter: convert fills three labelled text
 * fields, shows the state view only when the car state is 1, and makes the row's detail view
 * report the car's garage id. The host registers an OnItemClickListener to receive that id and can
 * read a row's data back with getCarInfoByPosition.
 */
package com.lorranor.ui.fragment.account.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.realmdb.CarInfo;

import java.util.List;

public class GarageAdapter extends BaseQuickAdapter<CarInfo, BaseViewHolder> {

    /**
     * May stay null; detail clicks are then ignored.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GarageAdapter(@LayoutRes int layoutResId, @Nullable List<CarInfo> data) {
        super(layoutResId, data);
    }

    public GarageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CarInfo getCarInfoByPosition(int position) {
        // Reads the adapter's backing list directly, so a position outside it throws from
        // List.get.
        return mData.get(position);
    }


    @Override
    protected void convert(BaseViewHolder helper, final CarInfo item) {
        helper.setText(R.id.tv_car, String.format("车　型：%s", item.getModel()))
                .setText(R.id.tv_car_address, String.format("车牌号：%s", item.getVehicleinum()))
                .setText(R.id.tv_user_address, String.format("所在地：%s", item.getCaraddress()));
        // The click handler is replaced on every bind and captures this item, so a recycled view
        // reports the garage id of the row it currently shows.
        helper.getView(R.id.detailtv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item.getGarageid());
                }
            }
        });
        // Only state 1 shows the view; any other value hides it, which also resets a recycled view
        // that showed it for an earlier row.
        if (item.getCarstate() == 1) {
            helper.setVisible(R.id.tv_car_state, true);
        } else {
            helper.setVisible(R.id.tv_car_state, false);

        }

    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }
}
