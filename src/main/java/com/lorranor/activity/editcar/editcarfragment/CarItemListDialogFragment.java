/*
 * Shows a bottom sheet grid of 31 single-character plate region labels and hands the tapped label
 * back to a host. On attach it takes the listener from the parent fragment if there is one, or
 * else from the host context. initData copies the fixed array into a list, lays it out nine per
 * row and binds it through ItemAdapter. Each cell's click handler reports its own text through the
 * listener and dismisses the sheet, and onDetach clears the listener so later taps do nothing.
 */
package com.lorranor.activity.editcar.editcarfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A fragment that shows a list of items as a modal bottom sheet.
 * <p>
 * You can show this modal bottom sheet from your activity like this:
 * <pre>
 *     CarItemListDialogFragment.newInstance().show(getSupportFragmentManager(), "dialog");
 * </pre>
 * <p>
 * You activity (or fragment) needs to implement {@link CarItemListDialogFragment.Listener}.
 */
public class CarItemListDialogFragment extends BaseBottomSheetDialogFragment {
    private Listener mListener;
    private RecyclerView mRecyclerView;
    private List<String> carAddress;
    /**
     * The 31 labels over nine columns give three full rows and a fourth row of four.
     */
    private String[] address = new String[]{"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝",
            "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼","青","新","藏"};

    @SuppressWarnings("unused")
    public static CarItemListDialogFragment newInstance() {
        return new CarItemListDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_list_dialog;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.list);
    }

    @Override
    protected void initData() {
        initCardAddress();
        // requireNonNull throws if the fragment has no context when initData runs.
        mRecyclerView.setLayoutManager(new GridLayoutManager(Objects.requireNonNull(getContext()), 9));
        mRecyclerView.setAdapter(new ItemAdapter(carAddress));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            // A parent fragment takes precedence over the activity; the cast throws
            // ClassCastException if the chosen object does not implement Listener.
            mListener = (Listener) parent;
        } else {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }


    public interface Listener {
        void onItemClicked(String address);
    }

    /**
     * Card的省份
     */
    private void initCardAddress() {
        // The list is rebuilt from the array on every call, so repeated initData runs do not
        // duplicate entries.
        carAddress = new ArrayList<>();
        carAddress.addAll(Arrays.asList(address));
    }


    private class ViewHolder extends RecyclerView.ViewHolder {

        final TextView address;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false));
            address = itemView.findViewById(R.id.car_plate_address);
            // The value sent is whatever text onBindViewHolder last set, so a recycled holder
            // reports its current row's label; with no listener attached the tap is ignored and
            // the sheet stays open.
            this.address.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onItemClicked(address.getText().toString());
                    dismiss();
                }
            });
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final List<String> mItem;

        ItemAdapter(List<String> item) {
            // The list is held by reference, so later changes to carAddress show up here once the
            // adapter is notified.
            mItem = item;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

            holder.address.setText(mItem.get(position));

        }

        @Override
        public int getItemCount() {
            return mItem.size();
        }
    }
}
