/*
 * Stand-in for the old support library's Fragment, which ARouter checks fragment routes against;
 * the app routes to activities only.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    public void setArguments(Bundle args) {
    }
}
