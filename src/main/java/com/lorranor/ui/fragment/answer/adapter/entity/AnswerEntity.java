/*
 * Wraps one immutable answer text as a level-1 row of the multi-type FAQ list, so
 * ChoicenessAdapater picks the answer layout by its item type.
 */
package com.lorranor.ui.fragment.answer.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorranor.ui.fragment.answer.adapter.ChoicenessAdapater;

/**
 * An answer under a FAQ question.
 */
public class AnswerEntity implements MultiItemEntity {
    private final String answer;

    public AnswerEntity(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int getItemType() {
        return ChoicenessAdapater.TYPE_LEVEL_1;
    }
}
