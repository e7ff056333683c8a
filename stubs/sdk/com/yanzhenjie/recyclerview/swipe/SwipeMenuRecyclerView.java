/*
 * Stand-in for SwipeRecyclerView 1.1.x (its served build needs the old support library): a
 * RecyclerView that asks its listener for more when scrolled to the end, while there is more.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    private LoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean hasMore = true;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (loadMoreListener != null && hasMore && !loading && dy > 0 && !canScrollVertically(1)) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void useDefaultLoadMore() {
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        this.loading = false;
        this.hasMore = hasMore;
    }
}
