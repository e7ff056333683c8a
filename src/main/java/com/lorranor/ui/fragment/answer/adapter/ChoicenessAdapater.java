/*
 * Expandable two-level list adapter: each question row (type 0) can be expanded to insert its
 * answer rows (type 1) below it, and collapsed to remove them. The expansion state is read from
 * the question entity.
 */
package com.lorranor.ui.fragment.answer.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorranor.R;
import com.lorranor.ui.fragment.answer.adapter.entity.AnswerEntity;
import com.lorranor.ui.fragment.answer.adapter.entity.QuestionEntity;

import java.util.List;

public class ChoicenessAdapater extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;

    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Each view type is mapped to its layout here; data items must report one of these two types,
     * because convert casts each one to the matching entity class.
     */
    public ChoicenessAdapater(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_choiceness_question);
        addItemType(TYPE_LEVEL_1, R.layout.item_choiceness_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                QuestionEntity question = (QuestionEntity) item;
                helper.setText(R.id.item_choiceness_question,question.getQuestion());
                TextView txtQuestion = helper.getView(R.id.item_choiceness_question);
                // A collapsed question shows this arrow to the right of its text and an expanded
                // one shows none, so the icon follows the state on every rebind.
                Drawable into1 = mContext.getResources().getDrawable(R.mipmap.into1);
                txtQuestion.setCompoundDrawablePadding(4);
                if(!question.isExpanded()){
                    txtQuestion.setCompoundDrawablesWithIntrinsicBounds(null,null,into1,null);
                } else {
                    txtQuestion.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                }

                // getAdapterPosition is read at click time rather than captured at bind time,
                // since expanding or collapsing an earlier question shifts the positions of the
                // rows after it.
                helper.itemView.setOnClickListener(v -> {
                    int nodePosition = helper.getAdapterPosition();
                    if (question.isExpanded()) {
                        collapse(nodePosition);
                    } else {
                        expand(nodePosition);
                    }
                });
                break;

            case TYPE_LEVEL_1:
                AnswerEntity answerEntity = (AnswerEntity) item;
                helper.setText(R.id.item_choiceness_answer,answerEntity.getAnswer());
                break;
        }
    }

}
