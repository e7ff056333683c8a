/*
 * Stand-in for FlowLayout's TagFlowLayout: the adapter's tags in rows; a tap chooses or unchooses
 * a tag and tells the listener the chosen positions.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Toggles any number of tags, since it ignores the max_select limit that com.zhy's TagFlowLayout
 * reads from its attributes.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; adapter.datas != null && i < adapter.datas.size(); i++) {
            View tag = adapter.getView(this, i, adapter.datas.get(i));
            int position = i;
            tag.setOnClickListener(v -> {
                if (!adapter.selected.remove(position)) {
                    adapter.selected.add(position);
                }
                showSelection();
                if (listener != null) {
                    listener.onSelected(new HashSet<>(adapter.selected));
                }
            });
            addView(tag);
        }
        showSelection();
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(adapter.selected.contains(i));
        }
    }
}
