/*
 * Lists search keywords as one text row each, with lookup by position and an exact-match check
 * over the rows currently held.
 */
package com.lorranor.activity.search.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.realmdb.Keyword;

public class KeyWordAdapter extends BaseQuickAdapter<Keyword, BaseViewHolder> {
    public KeyWordAdapter(int layoutResId) {
        super(layoutResId);
    }

    public boolean isExist(@NonNull String keyword) {
        for (Keyword k : mData) {
            // A linear scan with case-sensitive equals, so "Car" and "car" count as different. A
            // row whose keyword is null never matches.
            if (keyword.equals(k.getKeyword())) return true;
        }
        return false;
    }

    public Keyword getKeyWord(int position) {
        // Throws for a position outside the current data.
        return mData.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Keyword item) {
        helper.setText(R.id.item_search_keyword, item.getKeyword());
    }
}
