/*
 * Screen for editing an existing shop: it loads the shop's details through EditOilShopPresenter,
 * lets the user change name, phone, service labels, location flags and four photos, and sends
 * everything back through the presenter. Each photo slot is picked by photo_type: a tap sets it
 * and asks for storage permission, requestRWSuccess then calls toGetPhotos, onActivityResult
 * previews the picked image and passes it to compression, and addFile files each compressed result
 * under the current slot. Location from the map base class lands in lon, lat and addres_detail,
 * which uploadShop packs into a ShopInfo JSON together with the four file lists.
 */
package com.lorranor.activity.editoilshop;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.baselibs.bean.ShopDetailBean;
import com.lorranor.baselibs.bean.ShopInfo;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.SoftKeyboardUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.utils.GetAppInfo;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import learning.ly.com.addshop.LabFlowAdapter;

public class EditOilShopActivity extends BaseMapMvpActivity<EditOilShopPresenter> implements EditOilShopContract.View, OnLimitClickListener {


    private ImageView btnGetShopphone;//店面照片
    private ImageView yyzz;//营业照片营业执照
    private ImageView sfzzm;//身份证正面照
    private ImageView sfzfm;//身份证反面照
    private FloatingActionButton btnUploadShop;

    /**
     * Files for the four photo slots, numbered by photo_type 1 to 4 in the order of the ImageViews
     * above; each list is emptied on a new pick before compression adds to it.
     */
    private List<File> mFileList;
    private List<File> mFileList2;
    private List<File> mFileList3;
    private List<File> mFileList4;

    private EditText mEtShopname;       // 店铺名称
    private EditText shop_name;

    private EditText mEtShopphone;      // 电话
    private EditText shop_phone;      // 电话
    private EditText mShopAddress;      // 位置

    private TextInputLayout mTLShopphone;

    /**
     * Fixed service labels shown in the flow layout; positions reported by the layout index
     * straight into this list.
     */
    private List<String> labels;            // 主营项目
    /**
     * Labels currently selected, rebuilt from the layout's position set on every selection change
     * and joined for upload.
     */
    private List<String> selectLabels;      // 主营项目

    private LabFlowAdapter mLabFlowAdapter;


    String shop_id = "";
    String shop_type = "";
    /**
     * Set by initLoc; they stay 0.0 until a location arrives, so an upload before that sends
     * "0.0,0.0" as the address.
     */
    private Double lat = 0.0, lon = 0.0;

    String addres_detail = "";


    /**
     * Filled from the "add_shop_userId" extra by the ARouter injector, but initView overwrites it
     * with GetAppInfo.getCurrentUserId(); uploadShop refuses to submit while it is 0.
     */
    @Autowired(name = "add_shop_userId")
    public int userId;

    int type = 1;
    /**
     * Which photo slot (1 to 4) the next picked image and compressed file belong to; set in
     * onClick before the permission request.
     */
    int photo_type = 1;

    /**
     * Image URLs from the loaded shop detail, in the same slot order as photo_type.
     */
    String imgurl1 = "";
    String imgurl2 = "";
    String imgurl3 = "";
    String imgurl4 = "";

    /**
     * 0/1 flags flipped by the shouq and detailtv taps; uploadShop reads them to decide whether to
     * send the user phone and the coordinates. user_type decides in showShopDetail whether the
     * shouquan panel is managed.
     */
    int shouquan = 0;
    int set_adres = 0;
    int user_type = 0;

    LinearLayout shouquanview;

    private TextView shouq;
    private TextView detailtv;

    LinearLayout glphone;

    private TagFlowLayout flowLayout;

    @Override
    public int getLayoutId() {
        return R.layout.edit_shop_activity;
    }

    @Override
    public int getToolbarId() {
        return R.id.addshop_toolbar;
    }

    @Override
    public void initView() {


        // 进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Replaces any injected userId with the current user's id.
        userId = GetAppInfo.getCurrentUserId();
        user_type = GetAppInfo.getCurrentUserType();
        initLabelList();
        mEtShopname = findViewById(R.id.et_shopname);
        shop_name = findViewById(R.id.shop_name);
        btnGetShopphone = findViewById(R.id.btn_get_shopimg);

        yyzz = findViewById(R.id.yyzz);
        sfzzm = findViewById(R.id.sfzzm);
        sfzfm = findViewById(R.id.sfzfm);

        shouq = findViewById(R.id.shouq);
        detailtv = findViewById(R.id.detailtv);
        glphone = findViewById(R.id.glphone);
        shouquanview = findViewById(R.id.shouquan);


        mTLShopphone = findViewById(R.id.addshop_et_phone_layout);

        btnUploadShop = findViewById(R.id.btn_upload_shop);

        mEtShopphone = findViewById(R.id.et_shopphone);
        shop_phone = findViewById(R.id.shopphone);
        flowLayout = findViewById(R.id.add_shop_flowlayout);
        mShopAddress = findViewById(R.id.et_shopaddress);
        // Both extras are parsed with Integer.valueOf below, so they must be present and numeric;
        // a missing or non-numeric value throws NumberFormatException.
        shop_id = getIntent().getStringExtra("shopid");
        shop_type = getIntent().getStringExtra("shoptype");

        // Characters outside typeFilter's set are dropped as they are typed into mEtShopname.
        mEtShopname.setFilters(new InputFilter[]{typeFilter});
        Log.e("传过来的店铺类型==", "" + shop_type);

        // Loads the stored shop so its fields can be shown through showShopDetail.
        mPresenter.getShopDetail(Integer.valueOf(shop_id), Integer.valueOf(shop_type));


        shouq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap shows glphone and sets shouquan to 1; the next tap hides it and sets
                // 0, and so on alternately.
                if (shouquan == 0) {
                    glphone.setVisibility(View.VISIBLE);
                    shouq.setText("不授权");
                    shouquan = 1;
                } else {
                    glphone.setVisibility(View.GONE);
                    shouq.setText("授权");
                    shouquan = 0;
                }
            }
        });


        detailtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only flips set_adres and its label text; uploadShop sends lon and lat only while
                // it is 1.
                if (set_adres == 0) {
                    detailtv.setText("已设置");
                    set_adres = 1;
                } else {
                    detailtv.setText("已取消");
                    set_adres = 0;
                }
            }
        });
    }

    /**
     * Order matters: flow layout positions map directly to these indices.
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
        labels.add("装漆");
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
    public void initListener() {

        mEtShopphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the error only when both Utils checks return true for the current text;
                // any other text clears it. uploadShop applies the same test before submitting.
                if (Utils.isPhoneNumber(s.toString())&&Utils.isSpecialPlane(s.toString())){
                    mTLShopphone.setErrorEnabled(true);
                    mTLShopphone.setError("请输入正确的号码！");
                }else {
                    mTLShopphone.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All five clickable views route through OnLimitClickHelper into this activity's onClick,
        // which tells them apart by view id.
        btnGetShopphone.setOnClickListener(new OnLimitClickHelper(this));
        yyzz.setOnClickListener(new OnLimitClickHelper(this));
        sfzfm.setOnClickListener(new OnLimitClickHelper(this));
        sfzzm.setOnClickListener(new OnLimitClickHelper(this));

        btnUploadShop.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        // 主营项目
        mLabFlowAdapter = new LabFlowAdapter(labels, flowLayout, this);
        // The adapter is built from labels, so initLabelList must already have filled it.
        flowLayout.setAdapter(mLabFlowAdapter);
        // Replaces selectLabels wholesale on each change: positions 0 and 2 give 美容 and 洗车.
        flowLayout.setOnSelectListener(selectPosSet -> {
            selectLabels.clear();
            for (Integer integer : selectPosSet) {
                selectLabels.add(labels.get(integer));
            }
        });

        // File lists and selectLabels are created here; onActivityResult, addFile and uploadShop
        // all expect them to exist.
        mFileList = new ArrayList<>();
        mFileList2 = new ArrayList<>();
        mFileList3 = new ArrayList<>();
        mFileList4 = new ArrayList<>();
        selectLabels = new ArrayList<>();


    }

    @Override
    public void initPresenter() {
        this.mPresenter = new EditOilShopPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFileList.clear();
        mFileList2.clear();
        mFileList3.clear();
        mFileList4.clear();
        mFileList = null;
    }

    @Override
    protected void requestRWSuccess() {
        super.requestRWSuccess();
        // Storage permission was granted after a photo tap in onClick, so toGetPhotos runs with
        // photo_type already set to the tapped slot.
        mPresenter.toGetPhotos(this);
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a warning toast;
     * only when every check passes does it build a ShopInfo, show the loading dialog and send the
     * JSON plus the four file lists to the presenter, whose reply ends in showMsg.
     */
    private void uploadShop() {
        String shopName = Objects.requireNonNull(shop_name.getText()).toString().trim();    // 店铺名称
        String shopphone = Objects.requireNonNull(mEtShopphone.getText()).toString().trim(); // 店铺电话
        String position = "";                                                               // 店铺位置
        if (lat != null && lon != null) {
            lon = lon;
        }
        // With the defaults this is "0.0,0.0"; after initLoc reports lon 116.4 and lat 39.9 it
        // becomes "116.4,39.9". It is sent as the address whatever set_adres is.
        position = lon + "," + lat;


        if (userId == 0) {
            ToastUtils.showWarning("登录状态出错");
        } else if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showWarning("店铺名称不能为空");
        } else if (TextUtils.isEmpty(shopphone)) {
            ToastUtils.showWarning("店铺电话不能为空");
        } else if (selectLabels.size() == 0) {
            ToastUtils.showWarning("主营项目不能为空");
        } else if (Utils.isPhoneNumber(shopphone)&&Utils.isSpecialPlane(shopphone)) {
            // 清空EditText内容
            mEtShopphone.setText("");
            // Same test as the text watcher in initListener; nothing is submitted on this branch.
            ToastUtils.showWarning("电话号码输入不合法");
        } else {
            StringBuilder labelSB = new StringBuilder();
            // Joins the labels with 、 and no trailing separator: 洗车 and 保养 give "洗车、保养"; a single
            // label is sent as is.
            for (int i = 0; i < selectLabels.size(); i++) {
                if (i != selectLabels.size() - 1) {
                    labelSB.append(selectLabels.get(i));
                    labelSB.append("、");
                } else {
                    labelSB.append(selectLabels.get(i));
                }
            }


            ShopInfo shopInfo = new ShopInfo();

            shopInfo.setPhone(shopphone);
            shopInfo.setAddress(position);
            shopInfo.setNote(shopName);
            // Shop type id is fixed at 2 whatever shoptype extra was passed; the id comes from the
            // shopid extra.
            shopInfo.setShopTypeId(2);
            shopInfo.setId(Integer.valueOf(shop_id));

            // Coordinates are sent as empty strings unless detailtv was toggled to set_adres 1.
            if (set_adres == 0) {
                shopInfo.setLon("");
                shopInfo.setLat("");

            } else {
                shopInfo.setLon(String.valueOf(lon));
                shopInfo.setLat(String.valueOf(lat));

            }

            // Without shouquan a single space is sent as the user phone; with it, an empty
            // shop_phone field aborts here, after the other checks passed and before the dialog is
            // shown.
            if (shouquan == 0) {
                shopInfo.setUserPhone(" ");
            } else {
                String phone = shop_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showWarning("电话不能为空");
                    return;
                } else {
                    shopInfo.setUserPhone(phone);
                }
            }
            shopInfo.setAddres_detail(addres_detail);
            shopInfo.setDescribeinfo(labelSB.toString());

            Gson gson = new Gson();
            String shopJson = gson.toJson(shopInfo);
            // Shown before the request; showMsg dismisses it on both success and failure.
            LoadingDialog.show(this, "请稍后", false);

            Log.e("上传的数据==", "" + shopJson);


            mPresenter.putShopInfo(shopJson, mFileList, mFileList2, mFileList3, mFileList4);
        }


    }


    /**
     * Resets inputs and label selection after a successful save, just before the screen finishes.
     */
    private void clearEdit() {
        mEtShopphone.setText("");
        shop_name.setText("");
        btnGetShopphone.setImageResource(R.drawable.ic_add);
        mLabFlowAdapter.setSelectedList();
        selectLabels.clear();
    }

    /**
     * Handles the picker result for the slot in photo_type: it empties that slot's file list,
     * previews the first picked path in the slot's ImageView and starts compression, whose file
     * reaches addFile. Only the first selected item is used; any exception, such as an empty
     * result list, is printed and leaves the slot's list empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23: 图片选择请求码
        if (requestCode == 23 && resultCode == RESULT_OK) {

            if (data == null) {
                return;
            }
            if (photo_type == 1) {
                // Either way the slot list ends up empty, so a new pick replaces the previous file
                // instead of adding to it.
                if( mFileList.size() != 0 ){
                    mFileList.clear();
                }else {
                    mFileList = new ArrayList<>();
                }


                try {
                    String s = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    File file = new File(s);

                    Glide.with(this)
                            .load(s)
                            .into(btnGetShopphone);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (photo_type == 2) {
                if( mFileList2.size() != 0 ){
                    mFileList2.clear();
                }else {
                    mFileList2 = new ArrayList<>();
                }
                try {
                    String s = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    File file = new File(s);

                    Glide.with(this)
                            .load(s)
                            .into(yyzz);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (photo_type == 3) {
                if( mFileList3.size() != 0 ){
                    mFileList3.clear();
                }else {
                    mFileList3 = new ArrayList<>();
                }
                try {
                    String s = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    File file = new File(s);

                    Glide.with(this)
                            .load(s)
                            .into(sfzzm);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (photo_type == 4) {

                if( mFileList4.size() != 0 ){
                    mFileList4.clear();
                }else {
                    mFileList4 = new ArrayList<>();
                }

                try {
                    String s = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    File file = new File(s);

                    Glide.with(this)
                            .load(s)
                            .into(sfzfm);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    @Override
    public void showMsg(boolean success, String msg) {
        LoadingDialog.dismiss(this);
        // On success the form is cleared and the screen closes; on failure the form stays filled
        // so the user can retry.
        if (success) {
            clearEdit();
            ToastUtils.showSuccess(msg);
            mTLShopphone.setErrorEnabled(false);


            finish();

        } else {
            ToastUtils.showError(msg);
        }
    }

    @Override
    public void showShopDetail(ShopDetailBean bean) {
        if (bean != null) {

            mShopAddress.setText(bean.getAddr());
            mEtShopphone.setText(bean.getPhone());

            Log.e("显示店铺名称==",""+bean.getNote());
            String s = bean.getNote().toString();
            shop_name.setText(s);

            // Only for user type 2 is the panel managed: it appears when the shop's user id is 0
            // and is hidden with a notice otherwise; for other types its visibility is left
            // unchanged.
            if (user_type == 2) {

                if (bean.getUserid() == 0) {
                    shouquanview.setVisibility(View.VISIBLE);

                } else {
                    ToastUtils.showInfo("该店铺已授权过");
                    shouquanview.setVisibility(View.GONE);
                }
            }


            // Stored images fill slots 2, 3, 4 and then 1, and their URLs are kept in imgurl2,
            // imgurl3, imgurl4 and imgurl1.
            String b = bean.getBusinessLicense();
            imgurl2 = b;
            Glide.with(this)
                    .load(b)
                    .into(yyzz);


            String b2 = bean.getIdentityCardFront();
            imgurl3 = b2;
            Glide.with(this)
                    .load(b2)
                    .into(sfzzm);


            String b3 = bean.getIdentityCardVerso();
            imgurl4 = b3;
            Glide.with(this)
                    .load(b3)
                    .into(sfzfm);

            String s1 = bean.getStorePic().getPictureaddress();
            imgurl1 = s1;
            Glide.with(this)
                    .load(s1)
                    .into(btnGetShopphone);


        }
    }

    /**
     * Puts a file into the list for the current photo_type, so photo_type must not change between
     * the pick and this call; a value outside 1 to 4 stores nothing. The toast shows whole
     * kilobytes: 153600 bytes gives "150k", anything under 1024 bytes gives "0k".
     */
    @Override
    public void addFile(File file) {


        if (photo_type == 1) {
            mFileList.add(file);
        }
        if (photo_type == 2) {
            mFileList2.add(file);
        }

        if (photo_type == 3) {
            mFileList3.add(file);
        }

        if (photo_type == 4) {
            mFileList4.add(file);
        }
        ToastUtils.showWarning((file.length() / 1024) + "k");
    }

    /**
     * Keeps the latest location; each new fix overwrites the address text and coordinates that
     * uploadShop sends.
     */
    @Override
    public void initLoc(BDLocation location) {
        super.initLoc(location);

        addres_detail = location.getAddrStr();
        lon = location.getLongitude();
        lat = location.getLatitude();
    }

    // 只允许输入字母、数字和汉字
    InputFilter typeFilter = (source, start, end, dest, dstart, dend) -> {
        // Accepts an inserted chunk only if all of it is letters, digits, '|' or characters in the
        // 4E00–9FA5 range; otherwise returns "" and drops the whole chunk, so a paste with one bad
        // character inserts nothing. Deletions pass an empty source, which fails the match, but
        // replacing nothing with "" still deletes.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9|\u4E00-\u9FA5]+");
        Matcher matcher = pattern.matcher(source.toString());
        if (!matcher.matches()) {
            return "";
        }
        return null;
    };


    /**
     * Each photo tap records its slot in photo_type before asking for storage permission, so
     * requestRWSuccess and onActivityResult handle the right slot; the upload button hides the
     * keyboard first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_shopimg) {
            photo_type = 1;
            requestPersmissions("允许读写权限", RW, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (id == R.id.yyzz) {
            photo_type = 2;
            requestPersmissions("允许读写权限", RW, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (id == R.id.sfzzm) {
            photo_type = 3;
            requestPersmissions("允许读写权限", RW, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (id == R.id.sfzfm) {
            photo_type = 4;
            requestPersmissions("允许读写权限", RW, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (id == R.id.btn_upload_shop) {
            // 软件盘隐藏
            SoftKeyboardUtil.hideSoftKeyboard(this);
            uploadShop();
        }
    }
}
