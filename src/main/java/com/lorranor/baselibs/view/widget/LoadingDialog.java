/*
 * Tracks at most one dialog per context in a static map: show dismisses any previous dialog,
 * builds a spinner-and-text layout in code, shows it and records it, and dismiss removes it and
 * closes it.
 */
package com.lorranor.baselibs.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The "please wait" dialog of a screen; a screen shows at most one.
 */
public class LoadingDialog {
    private static final Map<Context, Dialog> DIALOGS = new WeakHashMap<>();

    public static void show(Context context, String msg) {
        show(context, msg, true);
    }

    public static void show(Context context, String msg, boolean cancelable) {
        dismiss(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(48, 32, 48, 32);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(32, 0, 0, 0);
        layout.addView(text);
        Dialog dialog = new Dialog(context) {
            @Override
            public void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                // The check keeps a newer dialog's entry when an older dialog detaches late, for
                // example after show has replaced it.
                if (DIALOGS.get(context) == this) {
                    DIALOGS.remove(context);
                }
            }
        };
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel; the back key cancels only when cancelable is true, which
        // the two-argument show passes.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        DIALOGS.put(context, dialog);
    }

    public static void dismiss(Context context) {
        Dialog dialog = DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
