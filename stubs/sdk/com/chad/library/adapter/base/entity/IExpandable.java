/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable: a row whose sub-rows show when it
 * is expanded.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
