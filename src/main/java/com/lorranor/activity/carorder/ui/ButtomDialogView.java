/*
 * Shows a caller-supplied view as a dialog pinned to the bottom of the screen at full width and
 * content height. One flag controls the cancel and outside-touch behavior, and a second flag
 * controls whether the back key may dismiss the dialog.
 */
package com.lorranor.activity.carorder.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorranor.R;

public class ButtomDialogView  extends Dialog {
    private Context context;
    private View view;
    private boolean iscancelable;
    private boolean isBackCancelable;

    public ButtomDialogView(Context context, View view, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    public void onBackPressed() {
        // Presses are ignored unless isBackCancelable is true. Dialog's own back handling also
        // checks the cancelable flag set from iscancelable, so back dismisses only when both flags
        // are true.
        if (isBackCancelable) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // The same flag drives both plain cancel and tap-outside dismissal, so they cannot be set
        // apart here.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(iscancelable);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);// 显示在底部
        // The window attributes are changed after setGravity so the bottom gravity and the width
        // and height land in one setAttributes call.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

}
