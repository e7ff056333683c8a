/*
 * Shows the user's invitation code and rule text, both read from preferences, and offers two share
 * actions. One copies the code to the clipboard and opens WeChat's share screen with a download
 * message. The other shares a picture file through NativeShareTool. The presenter is built over
 * the base activity's Realm, and the showsuccess callback leaves the screen unchanged.
 */
package com.lorranor.activity.yaoqing;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorranor.R;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.PreferenceUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.NativeShareTool;
import com.lorranor.utils.PlatformUtils;
import com.lorranor.utils.Resource;

public class YaoqingActivity extends BaseMapMvpActivity<YaoqingPresenter> implements YaoqingContract.View, AdapterView.OnItemClickListener, OnLimitClickListener {


    private boolean isFirstLoc = true;
    private LatLng mLatLng;
    TextView copy_tv;
    private int userId;
    EditText khh;
    EditText name;
    EditText bank;
    PoiSearch mPoiSearch;
    ImageView shop_image;


    @Override
    public int getLayoutId() {
        return R.layout.yaoqing_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }


    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    String shop_id = "", shop_type = "";
    Dialog mDialog;
    Dialog dialog;

    @Override
    public void initView() {
        number = findViewById(R.id.order_num);
        guize = findViewById(R.id.activity);
        // Both values fall back to an empty string when the preference key is missing, so the
        // views then show blank text.
        String code = PreferenceUtil.getString("yaoqingma", "", this);
        String rule = PreferenceUtil.getString("yqgz", "", this);
        number.setText(code);
        guize.setText(rule);
        findViewById(R.id.fuzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears before the copy and the share, so it shows even when WeChat
                // turns out to be missing.
                ToastUtils.showInfo("复制成功,分享给微信好友吧");
                ClipboardManager clip = (ClipboardManager) YaoqingActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // The captured local code is used, so the clipboard gets the value read in
                // initView, not a fresh preference read.
                clip.setText(code);
                // The message is the fixed download text followed by the code; an empty code still
                // sends the text with nothing after it.
                shareText2WechatFriend(YaoqingActivity.this, "示例汽修APP下载链接:https://share.example/app/index.html,邀请码 " + code);
            }
        });


        findViewById(R.id.share_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the picture file that Resource supplies to WeChat friends, with this
                // activity passed as the context.
                NativeShareTool.getInstance(YaoqingActivity.this).shareWechatFriend(Resource.getInstance(YaoqingActivity.this).getPicFile(), true, YaoqingActivity.this);
            }
        });
    }

    private TextView number;
    private TextView guize;
    private TextView biaoqian;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view plus the Realm held by the base class.
        mPresenter = new YaoqingPresenter(this, mRealm);
    }

    @Override
    public void initListener() {

    }

    /**
     * Closes the screen regardless of which view was clicked; the view argument is not read.
     */
    public void doClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void showsuccess(RuleBean data) {

    }

    // 直接打开微信的分享界面发送文本，未安装微信时提示
    public static void shareText2WechatFriend(Context mContext, String text) {
        // WeChat is detected by its package name; when it is absent, only a toast is shown and no
        // intent is sent.
        if (PlatformUtils.isInstallApp(mContext, "com.tencent.mm")) {
            Intent intent = new Intent();
            // Naming WeChat's share activity directly skips the system chooser and opens WeChat's
            // own send screen.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The same text goes into a second extra, replaced by an empty string when the text is
            // null or empty.
            intent.putExtra("Kdescription", TextUtils.isEmpty(text) ? "" : text);
            // A non-Activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK, so
            // the flag lets callers pass any context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initData() {

    }
}
