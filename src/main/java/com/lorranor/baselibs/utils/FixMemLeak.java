/*
 * Uses reflection to read three view fields of InputMethodManager and sets each to null when its
 * view belongs to the given context, so an activity passed in on destruction is no longer
 * reachable from them.
 */
package com.lorranor.baselibs.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Clears the views the input method manager still holds, so a closed screen can be freed.
 */
public class FixMemLeak {
    private static final String[] FIELDS = {"mLastSrvView", "mServedView", "mNextServedView"};

    public static void fixLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(manager);
                // Views from other contexts are left alone so a live screen keeps its keyboard
                // state; any reflection failure skips only that field.
                if (view instanceof android.view.View && ((android.view.View) view).getContext() == context) {
                    field.set(manager, null);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // not there on this Android version
            }
        }
    }
}
