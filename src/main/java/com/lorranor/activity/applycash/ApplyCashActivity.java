/*
 * Screen where the user views a task's copy text and sample image, copies and downloads them,
 * picks one screenshot and submits it for review. initView reads jd_id and activity_id from the
 * intent and asks the presenter for details, which come back in showWenAnDetail and fill the text,
 * images and review status. Picking a photo starts in onClick, requestRWSuccess opens the picker,
 * onActivityResult hands the chosen file to the presenter for compression, and addFile stores the
 * result in mFileList. The submit button sends mFileList through uploadShop, and showMsg closes
 * the loading dialog and finishes the screen on success.
 */
package com.lorranor.activity.applycash;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorranor.R;
import com.lorranor.activity.EnlargeImageDetailActivity;
import com.lorranor.baselibs.bean.WenAnBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.utils.DonwloadSaveImg;
import com.lorranor.utils.GetAppInfo;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import learning.ly.com.addshop.LabFlowAdapter;
import learning.ly.com.addshop.view.SexDialog;

public class ApplyCashActivity extends BaseMapMvpActivity<ApplyCashPresenter> implements ApplyCashContract.View, OnLimitClickListener {
    private SexDialog sexDialog;
    private List<String> labels;
    private FloatingActionButton btnUploadShop;
    private LabFlowAdapter mLabFlowAdapter;
    private ImageView btnGetShopphone;
    private List<File> mFileList;
    private TagFlowLayout flowLayout;

    /**
     * Filled from the add_shop_userId extra by the generated injector, then replaced in initView
     * by the stored current user id; a value of 0 blocks submission in uploadShop.
     */
    @Autowired(name = "add_shop_userId")
    public int userId;
    InputFilter typeFilter = (source, start, end, dest, dstart, dend) -> {
        Pattern pattern = Pattern.compile("[a-zA-Z0-9|\u4e00-\u9fa5]+");
        Matcher matcher = pattern.matcher(source.toString());
        if (!matcher.matches()) {
            return "";
        }
        return null;
    };
    /**
     * Jd_id and activity_id are kept as strings from the intent and parsed with Integer.valueOf
     * before each request, so they must hold decimal integers; a missing extra leaves null and the
     * parse throws.
     */
    String Jd_id = "";
    String activity_id = "2";
    /**
     * Both stay 0.0 until initLoc stores a location fix.
     */
    private Double lon = 0.0, lat = 0.0;
    String addres_detail = "";

    int type = 1;
    private TextView title, wenan_title, yangzhang, copy_tv, result;
    private ImageView wenan_img;

    LinearLayout glphone, shouquanview;
    RelativeLayout jieguo;

    @Override
    public int getLayoutId() {
        return R.layout.apply_cash_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.addshop_toolbar;
    }


    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The stored user id overrides whatever the injector put into userId.
        userId = GetAppInfo.getCurrentUserId();
        user_type = GetAppInfo.getCurrentUserType();

        btnGetShopphone = findViewById(R.id.btn_get_shopimg);
        wenan_title = findViewById(R.id.wenan_title);
        wenan_img = findViewById(R.id.wenan_img);
        yangzhang = findViewById(R.id.yangzhang);
        copy_tv = findViewById(R.id.copy_tv);
        jieguo = findViewById(R.id.jieguo);
        result = findViewById(R.id.result);
        btnUploadShop = findViewById(R.id.btn_upload_shop);
        flowLayout = findViewById(R.id.add_shop_flowlayout);

        // These must be read before the detail request below, which parses both values.
        Jd_id = getIntent().getStringExtra("jd_id");
        activity_id = getIntent().getStringExtra("activity_id");

        mPresenter.getWenAnDetail(userId, Integer.valueOf(Jd_id), Integer.valueOf(activity_id));
        // Puts the current copy text on the clipboard, downloads down_img, then opens the external
        // app; until showWenAnDetail runs, these hold an empty string and the field's initial
        // image URL.
        findViewById(R.id.copy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(copy_context);
                DonwloadSaveImg.donwloadImg(ApplyCashActivity.this, down_img);
                ToastUtils.showInfo("复制并下载成功,请到微信朋友圈集赞吧");
                getWechatApi();

            }
        });
        // Both image taps open the enlarged viewer: this one with the sample image and the next
        // one with the downloadable image.
        findViewById(R.id.yangzhang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ApplyCashActivity.this, EnlargeImageDetailActivity.class);
                intent.putExtra("imgurl", yangzhang_img);
                startActivity(intent);


            }
        });
        findViewById(R.id.wenan_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyCashActivity.this, EnlargeImageDetailActivity.class);
                intent.putExtra("imgurl", down_img);
                startActivity(intent);

            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadShop();
            }
        });


    }


    @Override
    public void initListener() {
        // This activity is passed as the listener, so taps on both buttons reach onClick below.
        btnGetShopphone.setOnClickListener(new OnLimitClickHelper(this));
        btnUploadShop.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        mLabFlowAdapter = new LabFlowAdapter(labels, flowLayout, ApplyCashActivity.this);
        flowLayout.setAdapter(mLabFlowAdapter);

        // Cleared before each pick in onActivityResult, so it holds the compressed file of the
        // latest pick.
        mFileList = new ArrayList<>();
    }

    @Override
    public void initPresenter() {
        mPresenter = new ApplyCashPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFileList.clear();
        mFileList = null;
    }

    /**
     * Opens the single-image picker once read/write permission is granted; its result returns in
     * onActivityResult.
     */
    @Override
    protected void requestRWSuccess() {
        super.requestRWSuccess();
        //6.0以上需要动态获取读取SD的权限
        mPresenter.toGetPhotos(this);
    }


    /**
     * Shows an info toast and stops when no photo is stored, and warns when userId is 0. Otherwise
     * it shows a loading dialog that showMsg dismisses once the presenter reports back.
     */
    private void uploadShop() {
        if (mFileList.size() == 0) {
            ToastUtils.showInfo("请选择朋友圈集赞图片");
            return;
        }
        if (lat != null) {
            lon = lon;
        }
        String coslonAndLat = lon + "," + lat;
        if (userId == 0) {

            ToastUtils.showWarning("登录状态出错");

        } else {
            LoadingDialog.show(this, "请稍后", false);
            mPresenter.putShopInfo(userId, Integer.valueOf(Jd_id), Integer.valueOf(activity_id), mFileList);


        }
    }


    /**
     * Resets the picker button to the add icon and clears the tag selection; called only after a
     * successful submit.
     */
    private void clearEdit() {
        btnGetShopphone.setImageResource(R.drawable.ic_add);
        mLabFlowAdapter.setSelectedList();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under the presenter's request code 23 is handled; a null data
        // intent is ignored.
        if (requestCode == ApplyCashPresenter.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            if (photo_type == 1) {
                // Either branch leaves an empty list, so a new pick replaces the earlier photo
                // rather than adding to it.
                if (mFileList.size() != 0) {
                    mFileList.clear();
                } else {
                    mFileList = new ArrayList<>();
                }
                try {
                    // Only the first path is used, matching the picker's limit of one; any failure
                    // here, such as an empty result, is caught and printed.
                    String photoPath = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    File file = new File(photoPath);

                    // The preview shows the uncompressed photo at once, while compression runs and
                    // later calls addFile.
                    Glide.with(this).load(photoPath).into(btnGetShopphone);


                    //压缩图片
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void showMsg(boolean success, String msg) {
        LoadingDialog.dismiss(ApplyCashActivity.this);
        // On success the form is reset and the screen closes; on failure it stays open so the user
        // can retry.
        if (success) {
            clearEdit();
            ToastUtils.showSuccess(msg);
            finish();
        } else {
            ToastUtils.showError(msg);
        }
    }

    String copy_context = "";

    String yangzhang_img = "https://images.example/slideshow/2020-08-26/f20200831180856.jpg";
    String down_img = "https://images.example/slideshow/2020-08-26/f20200831180856.jpg";


    @Override
    public void showWenAnDetail(WenAnBean body) {

        // A null body leaves every field at its initial value. The review status chooses the
        // result row: 3 hides it, 0 shows pending, 1 shows approved in black, and 2 shows rejected
        // with the remark in red. Status 0 sets no colour, so the row keeps its current colour.
        if (body != null) {

            copy_context = body.getGoodText();
            down_img = body.getGoodImg();
            wenan_title.setText(body.getGoodText());

            yangzhang_img = body.getExampleUrl();
            Glide.with(this).load(body.getGoodImg()).into(wenan_img);
            // A non-empty stored screenshot is only shown in the picker button and is not added to
            // mFileList, so submitting still needs a new pick.
            if (!body.getScreenshot().equals("")) {
                Glide.with(this).load(body.getScreenshot()).into(btnGetShopphone);

            }

            if (body.getStatus() == 3) {
                jieguo.setVisibility(View.GONE);
            }
            if (body.getStatus() == 0) {
                jieguo.setVisibility(View.VISIBLE);
                result.setText("待审核");
            }
            if (body.getStatus() == 1) {
                jieguo.setVisibility(View.VISIBLE);
                result.setText("审核通过");
                result.setTextColor(Color.parseColor("#000000"));
            }
            if (body.getStatus() == 2) {
                jieguo.setVisibility(View.VISIBLE);
                result.setText("审核未通过," + body.getRemark());
                result.setTextColor(Color.parseColor("#ff0000"));
            }


        }
    }

    @Override
    public void addFile(File file) {
        // Stores the file only for photo_type 1. The toast shows the size in whole kilobytes by
        // integer division, e.g. 153600 bytes shows 150k.
        if (photo_type == 1) {
            mFileList.add(file);
        }
        ToastUtils.showWarning(file.length() / 1024 + "k");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_shopimg:
                // Marks the pick as the screenshot so that onActivityResult and addFile accept it.
                photo_type = 1;
                //这里需要先申请读写权限，然后才能去选择图片
                requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;


        }
    }

    /**
     * The only value set anywhere in this class is 1; onActivityResult and addFile ignore any
     * other value.
     */
    int photo_type = 1;


    /**
     * 地图定位信息
     *
     * @param loc
     */
    @Override
    public void initLoc(BDLocation loc) {
        // Stores the located address, longitude and latitude after the base handling.
        super.initLoc(loc);
        addres_detail = loc.getAddrStr();
        lon = loc.getLongitude();
        lat = loc.getLatitude();
    }


    int shouquan = 0, set_adres = 0, user_type = 0;

    /**
     * Starts the launcher activity of the com.tencent.mm package in a new task; if that package is
     * not installed, ActivityNotFoundException is caught and an info toast is shown.
     */
    private void getWechatApi() {
        try {
            //跳到微信
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
//打开微信失败
            ToastUtils.showInfo("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }


}
