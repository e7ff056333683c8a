/*
 * Runs the upgrade dialog. onCreate registers with EventBus to receive the sticky UpgradeInfo;
 * initData fills the views from it and registers a Bugly download listener; dismiss undoes both
 * registrations. The update button drives Beta.startDownload, and the progress bar's visibility
 * doubles as the idle-or-downloading state. Download callbacks feed updateBtn, which relabels the
 * button and launches the install at status 1, while upgradeType decides whether cancel and back
 * may close the dialog.
 */
package com.lorranor.baselibs.view.upgrade;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.lorranor.baselibs.R;
import com.lorranor.baselibs.base.BaseDialogFragment;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;

import java.text.DecimalFormat;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpgradeFragment extends BaseDialogFragment implements OnLimitClickListener {
    private Button mUpgradeCancel;
    private Button mUpgradeUpdate;
    private TextView mUpgradeVersionStr;
    private TextView mUpgradeMsg;
    private TextView mUpgradeSize;
    private ProgressBar mProgressBar;

    private UpgradeInfo mUpgradeInfo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the subscription is sticky, the last posted UpgradeInfo is delivered upon this
        // registration when it is made on the main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUpgradeInfo(UpgradeInfo upgradeInfo) {
        if (upgradeInfo != null) {
            mUpgradeInfo = upgradeInfo;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.upgrade_dialog;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        mUpgradeVersionStr = view.findViewById(R.id.upgrade_version_code);
        mUpgradeMsg = view.findViewById(R.id.upgrade_msg);
        mUpgradeCancel = view.findViewById(R.id.upgrade_cancel);
        mUpgradeUpdate = view.findViewById(R.id.upgrade_update);
        mUpgradeSize = view.findViewById(R.id.upgrade_file_size);
        mProgressBar = view.findViewById(R.id.upgrade_progress);
    }

    @Override
    protected void initData() {
        // With no info yet, no views are filled in, and neither the click listeners nor the
        // download listener is registered.
        if (mUpgradeInfo != null) {
            Log.e("UpgradeFragment: ", "onViewCreated");
            mUpgradeVersionStr.setText(String.format("版本号:%s", mUpgradeInfo.versionName));
            mUpgradeMsg.setText(String.format("更新说明:\n%s", mUpgradeInfo.newFeature));
            DecimalFormat df = new DecimalFormat("##0.0");
            // Bytes become megabytes with one decimal: 5,242,880 bytes gives 5242880/1024/1024 =
            // 5.0, shown as 5.0m.
            String size = df.format(Long.valueOf(mUpgradeInfo.fileSize).floatValue() / 1024 / 1024);
            mUpgradeSize.setText("本次更新:" + size + "m");
            // Max and progress are both counted in bytes, so the bar fills by the saved fraction
            // of the file; intValue wraps sizes above Integer.MAX_VALUE.
            mProgressBar.setMax(Long.valueOf(mUpgradeInfo.fileSize).intValue());
            mUpgradeCancel.setOnClickListener(new OnLimitClickHelper(this));
            mUpgradeUpdate.setOnClickListener(new OnLimitClickHelper(this));
            // Type 1 shows cancel and type 2 hides it; any other type keeps the layout's
            // visibility.
            if (mUpgradeInfo.upgradeType == 1) {
                mUpgradeCancel.setVisibility(View.VISIBLE);
            } else if (mUpgradeInfo.upgradeType == 2) {
                mUpgradeCancel.setVisibility(View.GONE);
            }
            Beta.registerDownloadListener(new DownloadListener() {
                @Override
                public void onReceive(DownloadTask downloadTask) {
                    updateBtn(downloadTask);
                    int process = Long.valueOf(downloadTask.getSavedLength()).intValue();
                    mProgressBar.setProgress(process);
                }

                @Override
                public void onCompleted(DownloadTask downloadTask) {
                    updateBtn(downloadTask);
                }

                @Override
                public void onFailed(DownloadTask downloadTask, int i, String s) {
                    updateBtn(downloadTask);
                    ToastUtils.showWarning("下载失败");
                    // Hiding the bar also resets onClick's state, so the next tap on update calls
                    // startDownload again.
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, which sets the dialog's content
        // view; requesting a feature after content has been added throws.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window).requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Objects.requireNonNull(getDialog()).setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mUpgradeInfo != null && mUpgradeInfo.upgradeType == 1) {
                    dismiss();
                } else if (mUpgradeInfo != null && mUpgradeInfo.upgradeType == 2) {
                    ToastUtils.showWarning("本次更新为强制更新");
                    Log.e("toast_count", "toast show");
                }
                // Back is always consumed, so it never cancels the dialog. Only type 1 dismisses
                // it, and with null info or another type the press does nothing.
                return true;
            } else {
                return false;
            }
        });
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the EventBus registration from onCreate and the download listener from
        // initData.
        EventBus.getDefault().unregister(this);
        Beta.unregisterDownloadListener();
    }

    public void updateBtn(DownloadTask task) {
        switch (task.getStatus()) {
            case 0:
            case 4:
            case 5:
                mUpgradeUpdate.setText("开始下载");
                break;
            case 1:
                //安装
                mUpgradeUpdate.setText("安装");
                // Every call that sees status 1 starts an install. That includes onReceive,
                // onCompleted and a tap whose startDownload returns an already finished task.
                Beta.installApk(task.getSaveFile());
                break;
            case 2:
                mUpgradeUpdate.setText("暂停");
                break;
            case 3:
                mUpgradeUpdate.setText("继续下载");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.upgrade_update) {
            // Only INVISIBLE counts as idle. When the bar is VISIBLE or GONE, the tap just sets it
            // to INVISIBLE without any Beta call.
            if (mProgressBar.getVisibility() == View.INVISIBLE) {
                DownloadTask downloadTask = Beta.startDownload();
                updateBtn(downloadTask);
                // The bar and the success toast appear only when the returned task reports status
                // 2; otherwise only the label changes.
                if (downloadTask.getStatus() == 2) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    ToastUtils.showSuccess("开始下载");
                }
            } else {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.upgrade_cancel) {
            Beta.cancelDownload();
            dismiss();
        }


    }


}
