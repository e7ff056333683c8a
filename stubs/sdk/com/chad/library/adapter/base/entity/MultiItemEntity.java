/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: a row of one of several kinds.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
