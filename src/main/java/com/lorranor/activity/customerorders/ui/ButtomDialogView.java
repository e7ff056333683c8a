/*
 * Shows a caller-supplied view in a dialog styled by R.style.MyDialog, pinned to the bottom edge
 * of the screen at full width and content height; one flag decides both whether the back key
 * cancels it and whether a touch outside dismisses it.
 */
package com.lorranor.activity.customerorders.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorranor.R;

public class ButtomDialogView extends Dialog {

    private Context context;
    private boolean isBackCancelable, iscancelable;


    private View view;

    public ButtomDialogView(Context context, View view,  boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.context = context;

        this.view = view;
        this.iscancelable = iscancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(view);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(iscancelable);
        Window win = this.getWindow();
        // Window attributes are changed after setContentView, once the window has its content;
        // MATCH_PARENT width stretches it past the narrower default dialog width.
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

    }

}
