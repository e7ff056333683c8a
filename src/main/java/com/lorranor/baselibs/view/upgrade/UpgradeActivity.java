/*
 * Shows an upgrade screen whose views are bound once in initView, after which initListener wires
 * the two buttons. The start button only reveals the progress bar and cancel closes the screen.
 * updateBtn maps a DownloadTask status onto the start button's label, and onBackPressed uses
 * upgradeInfo to decide whether back may close the screen. timeStampToDate is a standalone static
 * formatter that touches no activity state.
 */
package com.lorranor.baselibs.view.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadTask;
import com.lorranor.baselibs.R;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UpgradeActivity extends BaseMvpActivity {


    private TextView tv;
    private TextView title;
    private TextView version;
    private TextView size;
    private TextView time;
    private TextView content;
    private Button cancel;
    private Button start;
    private ProgressBar progressBar;
    private int fileSize;
    private UpgradeInfo upgradeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    public void initView() {
        tv = (TextView) findViewById(R.id.tv);
        title = (TextView) findViewById(R.id.title);
        version = (TextView) findViewById(R.id.version);
        size = (TextView) findViewById(R.id.size);
        time = (TextView) findViewById(R.id.time);
        content = (TextView) findViewById(R.id.content);
        cancel = (Button) findViewById(R.id.cancel);
        start = (Button) findViewById(R.id.start);
        progressBar = (ProgressBar) findViewById(R.id.progress);
    }

    @MainThread
    @Override
    public void initListener() {
        // Only the progress bar's visibility changes here; this listener starts no download.
        start.setOnClickListener(view -> {
            progressBar.setVisibility(View.VISIBLE);
        });
        cancel.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Only format[0] is used and any further patterns are ignored; with none, the fixed
     * year-month-day and 24-hour time pattern applies in the default locale.
     */
    public static String timeStampToDate(long timestamp, String... format) {
        SimpleDateFormat simpleDateFormat;
        if (format.length < 1) {
            simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        } else {
            simpleDateFormat = new SimpleDateFormat(format[0], Locale.getDefault());
        }
        // The long is boxed and read as epoch milliseconds. A new formatter is made on each call,
        // so no instance is shared between threads.
        return simpleDateFormat.format(timestamp);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void updateBtn(DownloadTask task) {
        // Statuses 0, 4 and 5 share the start label; any value outside 0 to 5 leaves the label
        // unchanged.
        switch (task.getStatus()) {
            case 0:
            case 4:
            case 5:
                start.setText("开始下载");
                break;
            case 1:
                //安装
                start.setText("安装");
                break;
            case 2:
                start.setText("暂停");
                break;
            case 3:
                start.setText("继续下载");
                break;
            default:
                break;
        }
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onBackPressed() {

        // While upgradeInfo is null, back is ignored entirely because super.onBackPressed is never
        // called. upgradeType 2 keeps the screen open with a warning toast, and any other type
        // finishes it.
        if (upgradeInfo != null) {
            if (upgradeInfo.upgradeType == 2) {
                ToastUtils.showWarning("本次更新为强制更新");
            } else {
                finish();
            }
        }
    }
}
