/*
 * Binds one Answer per row: the question text, time and user name always, then either the answer
 * block or a reply icon, depending on whether an answer text exists.
 */
package com.lorranor.ui.fragment.answer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.Answer;
import com.lorranor.baselibs.utils.ToastUtils;

public class QuestionAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    public QuestionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Answer item) {
        helper.setText(R.id.item_question_question, item.getAskQuestion())
                .setText(R.id.item_question_time, item.getUserTime())
                .setText(R.id.item_question_username, item.getUserName());
        TextView txtReply = helper.getView(R.id.item_question_answer);
        ImageView imgReply = helper.getView(R.id.item_question_reply);
        // Tapping the reply icon only shows a warning toast; nothing is sent or opened.
        imgReply.setOnClickListener(v ->
            ToastUtils.showWarning("功能正在筹备中...")
        );
        LinearLayout llQuestion = helper.getView(R.id.item_question_answer_ll);
        // Both branches set the visibility of both views because rows are recycled: a row that
        // showed an answer must hide it again when rebound to an unanswered item. Null and empty
        // answers both count as unanswered.
        if (!TextUtils.isEmpty(item.getAnswerQuestion())) {
            llQuestion.setVisibility(View.VISIBLE);
            imgReply.setVisibility(View.GONE);
            txtReply.setText(item.getAnswerQuestion());
        } else {
            imgReply.setVisibility(View.VISIBLE);
            llQuestion.setVisibility(View.GONE);
        }
    }

}
