/*
 * Shows a caller-supplied view as a dialog pinned to the bottom of the screen and stretched to
 * full width.
 */
package learning.ly.com.customerorders.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import learning.ly.com.customerorders.R;

public class ButtomDialogView extends Dialog {

    private View view;
    private boolean iscancelable;
    private Context context;
    private boolean isBackCancelable;

    public ButtomDialogView(Context context, View view, boolean isouttouchCancelable, boolean isBackCancelable){
        // 主题theme也可以自定义,修改动画效果
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = view;
        // This one flag governs both back-key dismissal and outside-touch dismissal in onCreate.
        this.iscancelable = isouttouchCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Dialog视图
        setContentView(view);
        // 点击余界是否可以取消
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(iscancelable);
        Window window = getWindow();
        // Bottom gravity with MATCH_PARENT width turns the dialog into a full-width sheet;
        // WRAP_CONTENT height lets it grow only as tall as its view.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
