/*
 * Stand-in for the old support library's ActivityOptionsCompat, which ARouter's Postcard names;
 * the app passes no transition options.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }
}
