/*
 * Shows a bottom sheet with a grid of single-character labels and reports the one the user taps to
 * its host. onAttach picks the receiver: the parent fragment when the dialog is nested, otherwise
 * the attaching context. initData copies the label array into a list and binds it to a 9-column
 * grid through the inner adapter. Each cell's click hands its text to that receiver and dismisses
 * the sheet. Once onDetach has cleared the receiver, taps do nothing.
 */
package learning.ly.com.addcar.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import learning.ly.com.addcar.R;

public class CarItemListDialogFragment extends BaseBottomSheetDialogFragment {

    private Listener mListener;
    private RecyclerView mRecyclerView;
    private  List<String> carAddress;
    /**
     * The array has 31 entries. In the 9-column grid they fill three full rows and a fourth row of
     * 4.
     */
    private String[] address = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};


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
    protected void initListener() {

    }

    @Override
    protected void initData() {
        initCardAddress();
        // A span count of 9 puts nine labels on each row. requireNonNull throws
        // NullPointerException if the fragment has no context at this point.
        mRecyclerView.setLayoutManager(new GridLayoutManager(Objects.requireNonNull(getContext()), 9));
        mRecyclerView.setAdapter(new ItemAdapter(carAddress));
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Either cast throws ClassCastException when the chosen host does not implement Listener.
        // A parent fragment takes priority over the activity context.
        final Fragment parent = getParentFragment();
        if (parent != null)
            mListener = (Listener) parent;
        else
            mListener = (Listener) context;
    }

    @Override
    public void onDetach() {
        // Clearing the reference makes later cell taps no-ops, because the click handler checks
        // it, and stops the dialog holding the host after detach.
        mListener = null;
        super.onDetach();
    }

    private void initCardAddress() {
        carAddress = new ArrayList<>();
        // The labels are copied into a separate ArrayList, so the adapter's list is not the
        // fixed-size view that Arrays.asList returns.
        carAddress.addAll(Arrays.asList(address));
    }

    public interface Listener {
        void onItemClicked(String text);
    }

    private class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final List<String> mItem;

        ItemAdapter(List<String> item) {
            mItem = item;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.address.setText(mItem.get(position));
        }

        @Override
        public int getItemCount() {
            return mItem.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        final TextView address;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself. Passing the
            // parent still lets the item layout's layout params resolve.
            super(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false));
            address = itemView.findViewById(R.id.car_plate_address);
            // The handler reads the text currently shown in the cell, so it reports whatever
            // onBindViewHolder last bound to this recycled holder.
            address.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClicked(address.getText().toString());
                    // Dismissal happens only when a receiver is present, so with no listener a tap
                    // neither reports nor closes.
                    CarItemListDialogFragment.this.dismiss();
                }
            });
        }
    }
}
