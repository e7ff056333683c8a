/*
 * Acts as the launch screen: it shows the app version, then either moves on to the main screen
 * after a short delay or, on first use, waits on an agreement dialog. The stored login-line flag
 * picks the branch. initData reads it, and it is written as "1" only when the user accepts, so the
 * dialog is shown only until the first acceptance. Both forward paths start MainActivity and then
 * finish this screen, so back navigation from the main screen does not return here.
 */
package com.lorranor.ui.activity.launch;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.lorranor.R;
import com.lorranor.activity.FuWuXieYiActivity;
import com.lorranor.activity.YinSiActivity;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.ui.activity.main.MainActivity;
import com.lorranor.utils.GetAppInfo;
import com.lorranor.utils.MySharedPreferences;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseMvpActivity {
    /**
     * Set in initView; initData writes the app version name into it.
     */
    private TextView version;

    @Override
    public void initView() {
        version=findViewById(R.id.version_info);
    }

    @Override
    @MainThread
    public void initListener() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initData() {
        version.setText(GetAppInfo.getAppVersionName());

        // A flag of "1" means the agreement was accepted on an earlier launch; any other value
        // shows the consent dialog instead of the delayed jump.
        if (MySharedPreferences.getInstance(StartActivity.this).getLoginLine().equals("1")) {
            // Waits two seconds and delivers on the main thread because the callback starts an
            // activity; AutoDispose ties the subscription to this activity's lifecycle, so the
            // jump is dropped if the screen is destroyed first.
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) // 自动回收
                    .subscribe(tick -> {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        finish();
                    });
        }else {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            Dialog dialog = new Dialog(StartActivity.this, R.style.transparentFrameWindowStyle);
            dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Not cancelable, so neither back nor an outside tap closes the dialog; the user has
            // to choose decline or accept.
            dialog.setCancelable(false);
            dialog.show();
            TextView confirm = dialogView.findViewById(R.id.common_dialog_confirm_tv);
            TextView title = dialogView.findViewById(R.id.title);
            TextView phone = dialogView.findViewById(R.id.phone);
            LinearLayout xieyi = dialogView.findViewById(R.id.xieyi);
            title.setVisibility(View.VISIBLE);
            xieyi.setVisibility(View.VISIBLE);
            title.setText("服务协议和隐私政策");

            confirm.setText("同意");
            phone.setText("请你务必审慎阅读，充分理解《服务协议》和《隐私政策》各条款，包括但不限于为了向你提供内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在系统对应的应用中，变更、删除个人信息并管理你的权限。");
            dialogView.findViewById(R.id.common_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining leaves without saving the flag, so the dialog appears again on the
                    // next launch.
                    finish();
                    dialog.dismiss();
                }
            });
            // The two agreement links open their pages on top while the dialog stays shown behind
            // them.
            dialogView.findViewById(R.id.fuwu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(StartActivity.this, FuWuXieYiActivity.class));
                }
            });
            dialogView.findViewById(R.id.yinsi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(StartActivity.this, YinSiActivity.class));

                }
            });
            dialogView.findViewById(R.id.common_dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Stores "1" before leaving so the next launch takes the two-second path in
                    // initData.
                    MySharedPreferences.getInstance(StartActivity.this).setLoginLine("1");
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
    }

    @Override
    public int getToolbarId() {
        return 0;
    }
}
