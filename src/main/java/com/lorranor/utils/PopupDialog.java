/*
 * Builds, without showing, an AlertDialog with a title, an optional message, an OK button and an
 * optional cancel button. Each button's dialog click goes through click(), which looks up the
 * pressed Button and passes it to the View.OnClickListener given for that button.
 */
package com.lorranor.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a confirm and a cancel button; each button closes the dialog, then runs its
 * listener.
 */
public class PopupDialog {

    public static Dialog create(Context context, String title, String message, String ok, View.OnClickListener okListener,
                                String cancel, View.OnClickListener cancelListener, boolean cancelable,
                                boolean canceledOnTouchOutside, boolean hideCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setCancelable(cancelable);
        // A null or empty message leaves the dialog without a message area.
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(ok, (dialog, which) -> click(dialog, which, okListener));
        // With hideCancel the cancel text and its listener are ignored.
        if (!hideCancel) {
            builder.setNegativeButton(cancel, (dialog, which) -> click(dialog, which, cancelListener));
        }
        AlertDialog dialog = builder.create();
        // Cancelling by a touch outside is set apart from cancelable, which governs the back key.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    private static void click(DialogInterface dialog, int which, View.OnClickListener listener) {
        if (listener != null) {
            // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so getButton returns the pressed
            // button; with a null listener the press only closes the dialog.
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
