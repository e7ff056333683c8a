/*
 * Represents a top-level, expandable FAQ row: it reports item type TYPE_LEVEL_0 and level 0 to the
 * expandable adapter, and the AnswerEntity children held by the base class are the rows shown
 * under it when it opens.
 */
package com.lorranor.ui.fragment.answer.adapter.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorranor.ui.fragment.answer.adapter.ChoicenessAdapater;

/**
 * A question of the FAQ list; its answers show when it is expanded.
 */
public class QuestionEntity extends AbstractExpandableItem<AnswerEntity> implements MultiItemEntity {
    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public int getItemType() {
        return ChoicenessAdapater.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
