/*
 * Hides the keyboard from either the activity's focused view or each view in a list, asking
 * InputMethodManager to close input tied to that view's window.
 */
package com.lorranor.baselibs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Hides the soft keyboard.
 */
public class SoftKeyboardUtil {

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            hide(activity, view);
        }
    }

    public static void hideSoftKeyboard(Context context, List<View> views) {
        // A null context or list returns quietly; an empty list does nothing, and with no focused
        // view the single-activity form does nothing either.
        if (context == null || views == null) {
            return;
        }
        for (View view : views) {
            hide(context, view);
        }
    }

    private static void hide(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
