/*
 * Adds a fixed bottom offset of space pixels to every RecyclerView item, the last included, so
 * rows are separated by an equal gap.
 */
package com.lorranor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of space pixels below each row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only bottom is set; the other sides stay 0 because RecyclerView clears the Rect before
        // this call.
        outRect.bottom = space;
    }
}
