/*
 * Lists saved search keywords, one text row per Keyword, and adds a lookup by position and an
 * exact-match check so callers can avoid adding the same keyword twice.
 */
package learning.ly.com.search.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.baselibs.bean.realmdb.Keyword;

import learning.ly.com.search.R;

public class KeyWordAdapter extends BaseQuickAdapter<Keyword, BaseViewHolder> {
    public KeyWordAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Linear scan using case-sensitive equals; a null stored keyword simply does not match, while
     * the argument itself must not be null.
     */
    public boolean isExist(@NonNull String keyword) {
        for (Keyword key:mData) {
            if (keyword.equals(key.getKeyword()))
                return true;
        }
        return false;
    }
    @Override
    protected void convert(BaseViewHolder helper, Keyword item) {
        helper.setText(R.id.item_search_keyword,item.getKeyword());
    }

    public Keyword getKeyWord(int position){
        // No bounds check, so an out-of-range position throws from the list.
        return mData.get(position);
    }

}
