/*
 * Gives subclasses a context that falls back to the RecyclerView's own when none is bound, and an
 * onBindViewHolder that binds nothing unless overridden.
 */
package com.lorranor.baselibs.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a RecyclerView whose rows are clickable view holders; it keeps the context its
 * subclass binds.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseItemAdapter.ClickableViewHolder> {
    private final RecyclerView recyclerView;
    private Context context;

    public BaseItemAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    protected void bindContext(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        // With no bindContext call, or after bindContext(null), this returns
        // recyclerView.getContext().
        return context != null ? context : recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull ClickableViewHolder holder, int position) {
    }

    /**
     * A row.
     */
    public class ClickableViewHolder extends RecyclerView.ViewHolder {
        /**
         * Inner, not static, so each holder keeps a reference to its adapter.
         */
        public ClickableViewHolder(View itemView) {
            super(itemView);
        }
    }
}
