/*
 * Binds each BaiduMapShopInfo to a list row: the first picture address is loaded into the row
 * image with Glide, the note and address fill two text fields, and the check state picks a status
 * label. A tap on the row's container view reports the shop id and shop type id to the registered
 * OnItemClickListener, and getShopByPosition returns a row's data.
 */
package com.lorranor.ui.fragment.account.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.BaiduMapShopInfo;

public class UsersStoreAdapter extends BaseQuickAdapter<BaiduMapShopInfo, BaseViewHolder> {

    /**
     * May stay null; taps are then ignored.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UsersStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaiduMapShopInfo getShopByPosition(int position) {
        return mData.get(position);
    }


    @Override
    protected void convert(BaseViewHolder helper, final BaiduMapShopInfo item) {

        // The picture list is assumed non-null. When it is empty the image view is cleared.
        if (item.getPictureAddress().size() != 0) {
            String pictureAddress = item.getPictureAddress().get(0);
            // Only the first address is shown; any further pictures in the list are not used here.
            Glide.with(mContext).load(pictureAddress).into((ImageView) helper.getView(R.id.users_shop_pic));
        } else {
            // The String cast selects Glide's string overload for the null source.
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.users_shop_pic));
        }
        helper.getView(R.id.linay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item.getShopid(), item.getShopTypeId());
                }
            }
        });
        helper.setText(R.id.users_shop_name, item.getNote())
                .setText(R.id.users_shop_address, item.getAddr());
        int shopcheckstate = item.getShopcheckstate();
        // States 0 and 1 each set a label; any other value leaves the text as it was, which on a
        // recycled view can be the previous row's label.
        if (shopcheckstate == 0) {
            helper.setText(R.id.users_shop_checkstatus,"未审核");
        } else  if (shopcheckstate == 1) {
            helper.setText(R.id.users_shop_checkstatus,"已审核通过");
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int id, int typeId);
    }
}
