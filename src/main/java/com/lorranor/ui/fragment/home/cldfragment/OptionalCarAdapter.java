/*
 * RecyclerView adapter that shows one row per CarInfo: the car's model, its vehicleinum and
 * caraddress, and a tick icon tinted green when carstate equals 1 and dark otherwise. Clicking a
 * row passes that CarInfo to the CarInfoItemListener set through setListener; with no listener
 * set, the click does nothing.
 */
package com.lorranor.ui.fragment.home.cldfragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.baselibs.bean.realmdb.CarInfo;

import java.util.ArrayList;
import java.util.Objects;

public class OptionalCarAdapter extends RecyclerView.Adapter<OptionalCarAdapter.ViewHolder> {
    /**
     * Stored as the reference passed to the constructor, so changes the caller makes to that list
     * are what getItemCount and binding see.
     */
    private ArrayList<CarInfo> mCarInfos;
    private Context mContext;
    private CarInfoItemListener mListener;

    public void setListener(final CarInfoItemListener listener) {
        mListener = listener;
    }

    public OptionalCarAdapter(final ArrayList<CarInfo> carInfos, final Context context) {
        mCarInfos = carInfos;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.carModel.setText(mCarInfos.get(position).getModel());
        holder.carAddress.setText(mCarInfos.get(position).getVehicleinum());
        holder.userAddress.setText(mCarInfos.get(position).getCaraddress());
        // Only carstate 1 counts as selected; 0 or any other value gets the tv_main_black tint.
        if (mCarInfos.get(position).getCarstate() == 1) {
            holder.isSelect.setImageDrawable(setColor(R.color.green));
        } else {
            holder.isSelect.setImageDrawable(setColor(R.color.tv_main_black));
        }
        // The listener is checked at click time, so setListener may be called after rows are
        // bound.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCarsClicked(mCarInfos.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCarInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView carModel, carAddress, userAddress;
        ImageView isSelect;

        ViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            super(inflater.inflate(R.layout.fragment_cars_list_dialog_item, parent, false));
            carModel = itemView.findViewById(R.id.tv_main_car);
            carAddress = itemView.findViewById(R.id.tv_main_car_address);
            userAddress = itemView.findViewById(R.id.tv_main_user_address);
            isSelect = itemView.findViewById(R.id.tv_main_select);
        }
    }

    private Drawable setColor(final int color) {
        // requireNonNull throws if the ic_select drawable cannot be loaded; wrapping through
        // DrawableCompat lets the tint be applied through the compat tint support.
        final Drawable yd = DrawableCompat.wrap(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.mipmap.ic_select)));
        DrawableCompat.setTint(yd, ContextCompat.getColor(mContext, color));
        return yd;
    }

    /**
     * Implemented by CarsListDialogFragment, which forwards the chosen car and then closes the
     * sheet.
     */
    public interface CarInfoItemListener {
        void onCarsClicked(CarInfo carInfo);
    }
}
