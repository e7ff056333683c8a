/*
 * Lists service types by name with BaseQuickAdapter and typelist_item_layout, and highlights the
 * chosen one. choice(int) records the highlighted position, and convert colours each row's text by
 * comparing its position with that value. The caller must refresh the list after calling choice
 * for the colours to change. Taps on the name text report the position and the item to the
 * callback set through setOnItemClickListener.
 */
package com.lorranor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.ShopTypeBean;

public class TypeListAdapter extends BaseQuickAdapter<ShopTypeBean, BaseViewHolder> {
    Context mContext;
    private RequestOptions requestOptions=new RequestOptions().transform(new RoundedCorners(10));
    public TypeListAdapter(){
        super(R.layout.typelist_item_layout);
    }
    /**
     * -1 means no selection; adapter positions start at 0, so no row matches until choice is
     * called.
     */
    int choice=-1;
    public void choice(int position) {
        choice=position;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopTypeBean item) {
        helper.setText(R.id.typeitem,item.getServiceItemName());
       TextView typeitem=helper.getView(R.id.typeitem);
        // Both branches set a colour, so a recycled row that was highlighted before goes back to
        // black when it shows a different item.
        if(choice==helper.getAdapterPosition()) {
            typeitem.setTextColor(Color.parseColor("#e54871"));
        }else {
            typeitem.setTextColor(Color.parseColor("#000000"));
        }
        // The listener is replaced on each bind and reads the position at tap time, so it reports
        // the row's current place even after other rows move.
        typeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(helper.getAdapterPosition(),item);
                }
            }
        });
    }
    TypeListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(TypeListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        public void onItemClick(int position, ShopTypeBean shopTypeBean);
    }
}
