/*
 * Bottom sheet that lists the cars passed to newInstance and reports the user's choice to a
 * CarInfoListener. The list travels as a parcelable arguments entry, is read back in initData and
 * handed to OptionalCarAdapter. Row clicks come back through onCarsClicked, which forwards the car
 * and closes the sheet, while the add button forwards onAddCarClick. The listener is the parent
 * fragment when there is one, otherwise the hosting context.
 */
package com.lorranor.ui.fragment.home.cldfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.realmdb.CarInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CarsListDialogFragment extends BaseBottomSheetDialogFragment implements OptionalCarAdapter.CarInfoItemListener {
    /**
     * Static, so it is shared by all instances and replaced each time initData runs.
     */
    private static List<CarInfo> mCarInfo;
    private ImageView addCar;
    private RecyclerView mRecyclerView;
    private OptionalCarAdapter carAdapter;
    private CarInfoListener mListener;
    private static String CAR_INFO_LIST = "carinfolist";

    public static CarsListDialogFragment newInstance(List<CarInfo> carInfo) {
        final CarsListDialogFragment fragment = new CarsListDialogFragment();
        final Bundle args = new Bundle();
        // The cast requires callers to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList(CAR_INFO_LIST, (ArrayList<CarInfo>) carInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(final View view) {
        addCar = view.findViewById(R.id.car_list_add_car);
        mRecyclerView = view.findViewById(R.id.list);
    }

    @Override
    protected void initData() {
        mCarInfo = Objects.requireNonNull(getArguments()).getParcelableArrayList(CAR_INFO_LIST);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        carAdapter = new OptionalCarAdapter((ArrayList<CarInfo>) mCarInfo, getContext());
        mRecyclerView.setAdapter(carAdapter);
    }

    @Override
    protected void initListener() {
        // carAdapter is created in initData, so initData must run before initListener.
        addCar.setOnClickListener(v -> mListener.onAddCarClick());
        carAdapter.setListener(this);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // The cast throws ClassCastException if the parent fragment, or the context when there
            // is no parent, does not implement CarInfoListener.
            mListener = (CarInfoListener) parentFragment;
        } else {
            mListener = (CarInfoListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Drops the reference to the host so the detached fragment no longer holds it.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onCarsClicked(final CarInfo carInfo) {
        // Forwards first and then dismisses, so the listener gets the car before the sheet closes.
        mListener.onCarsClicked(carInfo);
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cars_list_dialog;
    }

    /**
     * 数据回调
     */
    public interface CarInfoListener {

        /**
         * 添加汽车时
         */
        void onAddCarClick();

        /**
         * 选择汽车
         *
         * @param carsEntity 选择后的汽车
         */
        void onCarsClicked(CarInfo carsEntity);

    }
}
