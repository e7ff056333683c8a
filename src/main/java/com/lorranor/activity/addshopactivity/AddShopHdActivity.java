/*
 * Screen for publishing a shop activity, in which the user picks one image, two dates and some
 * text, and the screen posts them through AddShopHdPresenter. Picking an image runs in this order:
 * permission request, then requestRWSuccess, then the presenter's gallery, then onActivityResult,
 * which asks for compression; the presenter later calls addFile with the result. initLoc fills the
 * address field from the location fix. Publishing validates the fields, shows a loading dialog,
 * and sends a JSON ShopActivityBean plus mFileList; showMsg closes the dialog and, on success,
 * finishes with a result.
 */
package com.lorranor.activity.addshopactivity;

import android.Manifest;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.activity.shopactivity.ShopHuoDongActivity;
import com.lorranor.baselibs.bean.ShopActivityBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.SoftKeyboardUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.utils.GetAppInfo;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import learning.ly.com.addshop.LabFlowAdapter;
import learning.ly.com.addshop.view.SexDialog;

public class AddShopHdActivity extends BaseMapMvpActivity<AddShopHdPresenter> implements AddShopHdContract.View, OnLimitClickListener {
    // 只允许字母、数字和汉字
    InputFilter typeFilter = (source, start, end, dest, dstart, dend) -> {
        // Returns an empty replacement, rejecting the whole inserted chunk, unless every character
        // is an ASCII letter, a digit, a CJK ideograph or '|', since the pipe inside the brackets
        // is literal; null keeps the input. A deletion has an empty source, which fails the '+'
        // match, but an empty replacement is what a deletion inserts anyway.
        String speChat = "[a-zA-Z0-9|\u4e00-\u9fa5]+";
        Pattern pattern = Pattern.compile(speChat);
        Matcher matcher = pattern.matcher(source.toString());
        if (!matcher.matches()) {
            return "";
        } else {
            return null;
        }
    };
    String addres_detail = "";
    private TextInputLayout mTLShopphone;
    private ImageView btnGetShopphone;
    private EditText  et_address;
    private EditText mEtShopname;
    private FloatingActionButton btnUploadShop;
    /**
     * Holds the compressed image to upload. onActivityResult empties it before each new pick and
     * addFile appends later, so a publish made before compression finishes finds it empty and is
     * refused.
     */
    private List<File> mFileList;
    private EditText mShopAddress;
    private Double lon;
    private Double lat;
    String shopaddress = "";

    /**
     * The generated injector reads this from the add_shop_userId extra, and initView then assigns
     * GetAppInfo.getCurrentUserId() to it.
     */
    @Autowired(name = "add_shop_userId")
    public int userId;

    /**
     * Both stay empty until a date is confirmed in the picker, and uploadShop refuses to publish
     * while either is empty; values come from getTime as yyyy-MM-dd.
     */
    String star_time = "";
    String end_time = "";


    TextView startime;
    TextView end_time_tex;
    TextView fabu;

    private TimePickerView pvCustomTime;


    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The shopid and shoptype extras become storeid and shopTypeId in the uploaded bean;
        // getStringExtra gives null when an extra is missing.
        shop_id = getIntent().getStringExtra("shopid");
        shop_type = getIntent().getStringExtra("shoptype");
        userId = GetAppInfo.getCurrentUserId();
        mEtShopname = findViewById(R.id.et_shopname);
        btnGetShopphone = findViewById(R.id.btn_get_shopimg);
        mTLShopphone = findViewById(R.id.addshop_et_phone_layout);

        btnUploadShop = findViewById(R.id.btn_upload_shop);
        fedback = findViewById(R.id.fedback);
        et_address = findViewById(R.id.et_address);
        startime = findViewById(R.id.startime);
        end_time_tex = findViewById(R.id.endtime);
        fabu = findViewById(R.id.fabu);
        mShopAddress = findViewById(R.id.et_shopaddress);
        startime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selecttime tells the shared picker callback which field to fill: 1 for start, 2
                // for end.
                selecttime = 1;
                initCustomTimePicker();
            }
        });
        end_time_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecttime = 2;
                initCustomTimePicker();
            }
        });

    }

    /**
     * Builds a fresh date-only picker on every tap and opens it at today's date within the fixed
     * range set below. tv_finish calls returnData, which fires onTimeSelect, and that writes the
     * formatted date into star_time or end_time according to selecttime. Cancel only dismisses, so
     * the previous values stay.
     */
    private void initCustomTimePicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, Calendar.DECEMBER, 30);
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                if (selecttime == 1) {
                    star_time = getTime(date);
                    startime.setText(getTime(date));
                } else {
                    end_time = getTime(date);
                    end_time_tex.setText(getTime(date));
                }


            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView cancel = (TextView) v.findViewById(R.id.cancel);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        pvCustomTime.show();
    }


    @Override
    public void initListener() {
        btnGetShopphone.setOnClickListener(new OnLimitClickHelper(this));
        btnUploadShop.setOnClickListener(new OnLimitClickHelper(this));
        fabu.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        mFileList = new ArrayList<>();
    }


    @Override
    public void initPresenter() {
        mPresenter = new AddShopHdPresenter(this);
    }


    /**
     * Uses the default locale and keeps only year, month and day with zero padding, so month 3 and
     * day 5 end in -03-05. The time of day is dropped, matching the picker's hidden hour, minute
     * and second columns.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    int type = 1;


    int selecttime = 1;//1开始时间 2结束时间


    String shop_id = "";

    String shop_type = "";
    private EditText fedback;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFileList.clear();
        mFileList = null;
    }

    @Override
    protected void requestRWSuccess() {
        // Runs after the storage permissions requested in onClick are granted; only then does the
        // gallery open.
        super.requestRWSuccess();
        mPresenter.toGetPhotos(this);
    }

    private void uploadShop() {
        String shopname = Objects.requireNonNull(mEtShopname.getText()).toString().trim();
        String detial = fedback.getText().toString().trim();
        String address = et_address.getText().toString().trim();

        shopaddress = lon + "," + lat;


        // Checks run in a fixed order and stop at the first failure with a warning toast, before
        // any loading dialog appears. A userId of 0 counts as not logged in.
        if (userId == 0) {
            ToastUtils.showWarning("登录状态出错");
            return;
        }


        // addFile fills the list asynchronously, so right after a pick it can still be empty while
        // compression runs.
        if (mFileList.size() == 0) {
            ToastUtils.showWarning("请先选择图片");
            return;
        }


        if (TextUtils.isEmpty(shopname)) {
            ToastUtils.showWarning("活动标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showWarning("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(star_time)) {
            ToastUtils.showWarning("开始时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(end_time)) {
            ToastUtils.showWarning("结束时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(detial)) {
            ToastUtils.showWarning("活动详情不能为空");
            return;
        }

        // showMsg dismisses this dialog on every reply, success or failure.
        LoadingDialog.show(this, "请稍后", false);
        StringBuilder sb = new StringBuilder();

        ShopActivityBean moke = new ShopActivityBean();
        // Concatenating with an empty string turns the int into text, so 42 becomes "42".
        moke.setUserid(userId + "");
        moke.setActivityAddress(et_address.getText().toString().trim());
        moke.setEventTitle(shopname);
        moke.setEventDetails(detial);
        moke.setShopTypeId(shop_type);
        moke.setStartingTime(star_time);
        moke.setStopTime(end_time);
        moke.setStoreid(shop_id);
        Gson gson = new Gson();
        String data = gson.toJson(moke);

        Log.e("上传的数据==", data + "");
        mPresenter.putShopInfo(data, mFileList);
    }

    /**
     * Resets only the title and the image button icon, since the activity finishes right after.
     */
    private void clearEdit() {
        mEtShopname.setText("");
        btnGetShopphone.setImageResource(R.drawable.ic_add);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the presenter's gallery request is handled; a cancelled pick
        // leaves the earlier image in the list.
        if (requestCode == AddShopHdPresenter.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (data == null) return;
            // Emptying the list first drops the previous pick, so the new compressed file takes
            // its place once addFile arrives.
            if (mFileList.size() != 0) {
                mFileList.clear();
            } else {
                mFileList = new ArrayList<>();
            }
            try {
                // The presenter sets maxSelectable(1), so the first path is the only one. An empty
                // result would throw here, and the catch swallows it.
                String imagePath = Matisse.obtainPathResult(data).get(0);
                Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                File shopFile = new File(imagePath);
                // The preview shows the original image while Luban produces the compressed copy in
                // the background.
                Glide.with(this).load(imagePath).into(btnGetShopphone);
                mPresenter.compression(this, shopFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMsg(boolean isSuccess, String msg) {
        LoadingDialog.dismiss(AddShopHdActivity.this);
        if (isSuccess) {
            clearEdit();
            ToastUtils.showSuccess(msg);
            Intent in = new Intent(AddShopHdActivity.this,
                    ShopHuoDongActivity.class);
            // -1 equals RESULT_OK, so the caller sees success; the intent naming
            // ShopHuoDongActivity travels only as result data.
            setResult(-1, in);
            finish();
        } else ToastUtils.showError(msg);
    }

    @Override
    public void addFile(File file) {
        mFileList.add(file);
        // Integer division gives whole kilobytes, so a 2047-byte file shows as 1k.
        ToastUtils.showWarning(file.length() / 1024 + "k");
    }

    @Override
    public void initLoc(BDLocation bdLocation) {
        super.initLoc(bdLocation);
        addres_detail = bdLocation.getAddrStr();
        et_address.setText(bdLocation.getAddrStr());
        shopaddress = "bdLocation.getAddrStr()";
        // Longitude and latitude are kept for uploadShop, which formats them into shopaddress as
        // "lon,lat".
        lon = bdLocation.getLongitude();
        lat = bdLocation.getLatitude();

    }

    private LabFlowAdapter mLabFlowAdapter;
    private List<String> labels;

    private SexDialog sexDialog;

    private TimePickerView pvTime;

    private TimePickerView pvCustomLunar;

    /**
     * 初始化标签列表
     */
    private void initLabelList() {
        labels = new ArrayList<>();
        labels.add("美容");
        labels.add("镀膜");
        labels.add("洗车");
        labels.add("喷漆");
        labels.add("钣金");
        labels.add("保养");
        labels.add("补胎");
        labels.add("装潢");
        labels.add("电路");
        labels.add("钥匙");
        labels.add("改装");
        labels.add("维修");
        labels.add("真皮座椅");
        labels.add("音响");
        labels.add("导航改装");
        labels.add("加油");
        labels.add("充电");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_shopimg:
                // Image selection waits on storage permission; the grant arrives in
                // requestRWSuccess, which opens the gallery.
                requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.fabu://发布
                SoftKeyboardUtil.hideSoftKeyboard(this);
                uploadShop();

                break;
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.addshop_activity_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.addshop_toolbar;
    }
}
