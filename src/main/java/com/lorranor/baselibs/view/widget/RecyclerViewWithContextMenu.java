package com.lorranor.baselibs.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose long-pressed row opens the context menu, telling the menu which row it was.
 */
public class RecyclerViewWithContextMenu extends RecyclerView {
    private final RecyclerViewContextInfo contextInfo = new RecyclerViewContextInfo();

    public RecyclerViewWithContextMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        contextInfo.position = getChildAdapterPosition(originalView);
        return super.showContextMenuForChild(originalView);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextInfo;
    }

    /**
     * The row the menu is for.
     */
    public static class RecyclerViewContextInfo implements ContextMenu.ContextMenuInfo {
        private int position = -1;

        public int getPosition() {
            return position;
        }
    }
}
