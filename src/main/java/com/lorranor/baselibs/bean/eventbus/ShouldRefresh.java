package com.lorranor.baselibs.bean.eventbus;

/**
 * Tells the car lists that the user's cars changed.
 */
public class ShouldRefresh {
    private final boolean refresh;

    public ShouldRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
