/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshState (not served at 1.x).
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, RefreshReleased, Loading
}
