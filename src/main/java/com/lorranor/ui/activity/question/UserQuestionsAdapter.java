/*
 * Quick adapter for Answer items inflated from the given layout id; convert binds nothing, so each
 * row shows the layout as inflated.
 */
package com.lorranor.ui.activity.question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.baselibs.bean.Answer;

public class UserQuestionsAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    public UserQuestionsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Answer item) {
    }
}
