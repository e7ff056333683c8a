/*
 * Shows a caller-supplied view as a dialog pinned to the bottom of the screen. The dialog spans
 * the full width and is as tall as its content. The two cancel flags from the constructor are
 * applied in onCreate.
 */
package com.lorranor.activity.youhuiquan.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorranor.R;

public class ButtomDialogView extends Dialog {

	private Context context;
	private boolean isBackCancelable ;
	private boolean iscancelable ;
	private View view;

	public ButtomDialogView(Context context, View view, boolean iscancelable, boolean isBackcancelable) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.view = view;
		this.iscancelable = iscancelable ;
		this.isBackCancelable = isBackcancelable ;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(view);//这行一定要写在前面
		setCancelable(iscancelable);// true为用户可以通过点击返回键关闭对话框
		// The constructor's isBackcancelable argument ends up controlling outside-touch dismissal
		// here, while iscancelable controls back-key cancel.
		setCanceledOnTouchOutside(isBackCancelable);//设置点击屏幕其它地方是否关闭dialog
		Window dialogWindow = getWindow();
		//获得Windows窗口的管理对象
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		//把弹出层设置到下方，然后设置全屏的样式
		dialogWindow.setGravity(Gravity.BOTTOM);
		// Width MATCH_PARENT with BOTTOM gravity gives a sheet across the screen; WRAP_CONTENT
		// keeps it only as tall as the supplied view.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}
}
