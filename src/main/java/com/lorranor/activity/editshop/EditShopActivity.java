/*
 * Lets a user edit an existing shop. It loads the shop by the "shopid" extra through the
 * presenter, fills the form in showShopDetail, and sends the edited ShopInfo as JSON with four
 * photo lists back through the presenter. Picking a photo takes several steps: a click records the
 * slot in photo_type, the read/write permission grant opens the picker through toGetPhotos,
 * onActivityResult previews the picked image and asks for compression, and addFile files the
 * result by compress_type. Location callbacks in initLoc supply the coordinates and address text
 * used at upload, and two toggles decide whether coordinates and an owner phone are sent.
 * Presenter replies arrive in showMsg, which closes the screen only on success.
 */
package com.lorranor.activity.editshop;

import android.Manifest;
import android.app.Activity;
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
import java.util.regex.Pattern;

import learning.ly.com.addshop.LabFlowAdapter;
import learning.ly.com.addshop.view.SexDialog;

public class EditShopActivity extends BaseMapMvpActivity<EditShopPresenter> implements EditShopContract.View, OnLimitClickListener {
    private ImageView btnGetShopphone;
    private ImageView yyzz;
    private ImageView sfzzm;
    private ImageView sfzfm;
    private TextView shouq;
    private TextView detailtv;
    private TextView title;
    private TextInputLayout mTLShopphone;
    private FloatingActionButton btnUploadShop;
    private EditText mEtShopname;
    private EditText shop_name;
    private EditText shop_phone;
    private EditText mEtShopphone;
    private TagFlowLayout flowLayout;
    private List<File> mFileList;
    private List<File> mFileList2;
    private List<File> mFileList3;
    private List<File> mFileList4;
    private LabFlowAdapter mLabFlowAdapter;
    private SexDialog sexDialog;
    /**
     * Rejects the whole inserted chunk unless every character is an ASCII letter, a digit, '|' or
     * a CJK ideograph in U+4E00–U+9FA5. Returning "" drops the chunk and returning null keeps it.
     * For example, pasting "Ab12" passes, but typing "a!" as one chunk inserts nothing. A deletion
     * has an empty source, which fails the "+" match, but replacing it with "" still deletes as
     * asked.
     */
    InputFilter typeFilter = (source, start, end, dest, dstart, dend) -> {
        Pattern p = Pattern.compile("[a-zA-Z0-9|\u4E00-\u9FA5]+");
        if (!p.matcher(source.toString()).matches()) {
            return "";
        } else {
            return null;
        }
    };
    /**
     * Server id and type of the shop being edited, read from the "shopid" and "shoptype" extras in
     * initView.
     */
    String shop_id = "";
    String shop_type = "";

    @Override
    public int getLayoutId() {
        return R.layout.edit_shop_activity;
    }

    @Override
    public int getToolbarId() {
        return R.id.addshop_toolbar;
    }


    private EditText mShopAddress;


    /**
     * The router injects this from the "add_shop_userId" extra, but initView replaces it with the
     * stored current user id. uploadShop refuses to send when it is 0.
     */
    @Autowired(name = "add_shop_userId")
    public int userId;
    /**
     * Coordinates from the latest initLoc callback. They stay 0.0 until a location arrives, and
     * uploadShop sends them only when set_adres is 1.
     */
    private Double lat = 0.0, lon = 0.0;
    private List<String> labels;
    /**
     * Address text from the latest location. It is always sent as addres_detail, whatever
     * set_adres is.
     */
    String addres_detail="";
    private List<String> selectLabels;
    LinearLayout glphone;
    int type=1;
    /**
     * Slot chosen by the last photo click: 1 is btnGetShopphone/mFileList, 2 is yyzz/mFileList2, 3
     * is sfzzm/mFileList3 and 4 is sfzfm/mFileList4. compress_type copies it when a pick returns,
     * so addFile puts the compressed file in the matching list.
     */
    int photo_type=1;
    int compress_type=1;
/**
 * Image URLs from the loaded shop detail, one per slot in the same numbering.
 */
String imgurl1="";
    String imgurl2="";
    String imgurl3="";
    String imgurl4="";
    /**
     * Toggled between 0 and 1 by the shouq view. When it is 1, glphone is shown and uploadShop
     * requires the shop_phone entry and sends it. When it is 0, uploadShop sends a single space.
     */
    int shouquan=0;//是否授权
    /**
     * Toggled by detailtv. When it is 1, uploadShop sends lat/lon; when it is 0, it sends empty
     * strings.
     */
    int set_adres=0;//是否设置详细地址
    LinearLayout shouquanview;
    /**
     * Current user type from GetAppInfo. showShopDetail offers the authorization section only when
     * this is 2.
     */
    int user_type=0;
    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Replaces whatever value the field held, including one injected from the intent, with the
        // stored current user.
        userId = GetAppInfo.getCurrentUserId();
        user_type=GetAppInfo.getCurrentUserType();
        // labels must be filled here, before initData builds the flow adapter from them.
        initLabelList();
        mEtShopname = findViewById(R.id.et_shopname);
        shop_name = findViewById(R.id.shop_name);
        btnGetShopphone = findViewById(R.id.btn_get_shopimg);
        yyzz = findViewById(R.id.yyzz);
        sfzzm = findViewById(R.id.sfzzm);
        sfzfm = findViewById(R.id.sfzfm);
        shouq = findViewById(R.id.shouq);
        detailtv = findViewById(R.id.detailtv);
        glphone=findViewById(R.id.glphone);
        shouquanview=findViewById(R.id.shouquan);
        shop_phone = findViewById(R.id.shopphone);
        mTLShopphone = findViewById(R.id.addshop_et_phone_layout);
        btnUploadShop = findViewById(R.id.btn_upload_shop);
        mEtShopphone = findViewById(R.id.et_shopphone);
        flowLayout = findViewById(R.id.add_shop_flowlayout);
        mShopAddress = findViewById(R.id.et_shopaddress);
        shop_id = getIntent().getStringExtra("shopid");
        shop_type = getIntent().getStringExtra("shoptype");
        // The "shopid" extra must be a decimal integer string. Integer.valueOf throws
        // NumberFormatException on null or non-numeric text, before the listeners below are set.
        // The result arrives later in showShopDetail.
        mPresenter.getShopDetail(Integer.valueOf(shop_id));

        // Only mEtShopname gets the character filter; the name sent at upload is read from
        // shop_name.
        mEtShopname.setFilters(new InputFilter[]{typeFilter});
        shouq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips shouquan, glphone's visibility and the label together, so the
                // section is shown exactly when shouquan is 1.
                if(shouquan==0){
                    glphone.setVisibility(View.VISIBLE);
                    shouq.setText("不授权");
                    shouquan=1;
                }else {
                    glphone.setVisibility(View.GONE);
                    shouq.setText("授权");
                    shouquan=0;
                }
            }
        });
        detailtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip changes only the label and the flag; the coordinates themselves come
                // from initLoc.
                if(set_adres==0){
                    detailtv.setText("已设置");
                    set_adres=1;
                }else {
                    detailtv.setText("已取消");
                    set_adres=0;
                }
            }
        });
    }

    @Override
    public void initListener() {

        //store input change to obtain an valid phone
        mEtShopphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error appears only when both Utils checks accept the current text.
                // uploadShop uses the same pair of checks to reject a number.
                if (Utils.isPhoneNumber(s.toString()) && Utils.isSpecialPlane(s.toString())) {
                    mTLShopphone.setErrorEnabled(true);
                    mTLShopphone.setError("请输入正确的号码！");
                } else {
                    mTLShopphone.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //add shop pic
        btnGetShopphone.setOnClickListener(new OnLimitClickHelper(this));
        //营业执照
        yyzz.setOnClickListener(new OnLimitClickHelper(this));
        //身份证反面
        sfzfm.setOnClickListener(new OnLimitClickHelper(this));
        //身份证正面
        sfzzm.setOnClickListener(new OnLimitClickHelper(this));

        //upload Edit
        btnUploadShop.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        mLabFlowAdapter = new LabFlowAdapter(labels, flowLayout, this);
        flowLayout.setAdapter(mLabFlowAdapter);
        // Rebuilds selectLabels from the selected positions on every change, so it mirrors the
        // current selection. The positions index into labels, so labels must be in adapter order.
        flowLayout.setOnSelectListener(selectPosSet -> {
            selectLabels.clear();
            for (Integer index : selectPosSet) {
                selectLabels.add(labels.get(index));
            }
        });
        mFileList = new ArrayList<>();
        mFileList2 = new ArrayList<>();
        mFileList3 = new ArrayList<>();
        mFileList4 = new ArrayList<>();
        // Created after the listener is set; this works because the listener runs only on a later
        // selection.
        selectLabels = new ArrayList<>();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing needs initData to have created all four lists.
        mFileList.clear();
        mFileList2.clear();
        mFileList3.clear();
        mFileList4.clear();
        mFileList = null;
    }

    @Override
    public void initPresenter() {
        mPresenter = new EditShopPresenter(this);
    }

    @Override
    protected void requestRWSuccess() {
        super.requestRWSuccess();
        // Runs once read/write permission is granted. The presenter opens the picker, whose result
        // comes back to onActivityResult.
        mPresenter.toGetPhotos(this);
    }


    private void uploadShop() {
        String name = Objects.requireNonNull(shop_name.getText()).toString().trim();
        final String shopphone = Objects.requireNonNull(mEtShopphone.getText()).toString().trim();

        double la = lat != null ? lat : 0.0;
        double lo = lon != null ? lon : 0.0;
        // Built from the boxed fields with longitude first. For example, longitude 116.4 and
        // latitude 39.9 give "116.4,39.9", and before any location fix the result is "0.0,0.0".
        String location = lon + "," + lat;


        // The checks run in this order, and each returns before the loading dialog is shown, so
        // none of them has to dismiss it.
        if (userId == 0) {
            ToastUtils.showWarning("登录状态出错");
            return;
        }


        if (TextUtils.isEmpty(name)) {
            ToastUtils.showWarning("店铺名称不能为空");
            return;
        }

        if (TextUtils.isEmpty(shopphone)) {
            ToastUtils.showWarning("店铺电话不能为空");
            return;
        }

        if (selectLabels.size() == 0) {
            ToastUtils.showWarning("主营项目不能为空");
            return;
        }

        // A number that both Utils checks accept is rejected and also cleared from the field.
        if (Utils.isPhoneNumber(shopphone)) {
            if (Utils.isSpecialPlane(shopphone)) {
                mEtShopphone.setText("");
                ToastUtils.showWarning("电话号码输入不合法");
                return;
            }
        }

        // After this point every exit must dismiss the dialog. The owner-phone check does so
        // itself; otherwise showMsg does when the presenter replies.
        LoadingDialog.show(EditShopActivity.this, "请稍后", false);
        StringBuilder stringBuilder = new StringBuilder();

        // Joins labels with "、" and no trailing separator; for example, 洗车 and 保养 give "洗车、保养".
        for (int i = 0; i < selectLabels.size(); i++) {
            if (i != selectLabels.size() - 1) {
                stringBuilder.append(selectLabels.get(i)).append("、");
            } else {
                stringBuilder.append(selectLabels.get(i));
            }
        }
        ShopInfo shopInfo=new ShopInfo();
        shopInfo.setPhone(shopphone);
        shopInfo.setAddress(location);
        shopInfo.setNote(name);
        // shop_id was already parsed in initView, so this conversion repeats one that succeeded.
        shopInfo.setId(Integer.valueOf(shop_id));
        shopInfo.setShopTypeId(1);
        // With set_adres at 0, coordinates go out as empty strings; otherwise they go out as
        // Double text such as "39.9".
        if(set_adres==0){
            shopInfo.setLon("");
            shopInfo.setLat("");
        }else {
            shopInfo.setLon(lon + "");
            shopInfo.setLat(lat + "");
        }

        // Without authorization a single space is sent as the user phone. With it, shop_phone must
        // be non-empty, and the dialog shown above is dismissed before returning.
        if(shouquan==0){
            shopInfo.setUserPhone(" ");
        }else {
            String shop_phone_et = shop_phone.getText().toString().trim();
            if (TextUtils.isEmpty(shop_phone_et)) {
                LoadingDialog.dismiss(this);
                ToastUtils.showWarning("电话不能为空");
                return;
            }
            shopInfo.setUserPhone(shop_phone_et);
        }
        shopInfo.setAddres_detail(addres_detail);
        shopInfo.setDescribeinfo(stringBuilder.toString());
        Gson shopData = new Gson();
        String shopstr = shopData.toJson(shopInfo);
        Log.e("上传的数据==", "" + shopstr);
        // A slot with no new pick is passed as the empty list created in initData.
        mPresenter.putShopInfo(shopstr, mFileList, mFileList2, mFileList3, mFileList4);
    }

    private void clearEdit() {
        // Resets the form after a successful save. Only the store image view goes back to the add
        // icon; the other three previews are left as they are.
        mEtShopphone.setText("");
        shop_name.setText("");
        btnGetShopphone.setImageResource(R.drawable.ic_add);
        mLabFlowAdapter.setSelectedList();
        selectLabels.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_shopimg:
                photo_type=1;
                requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.yyzz:
                photo_type=2;
                requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.sfzzm:
                photo_type=3;
                requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.sfzfm:
                photo_type=4;
                requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.btn_upload_shop:
                // Hides the keyboard first so that validation toasts are not hidden behind it.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                uploadShop();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 23 with RESULT_OK. A cancelled pick leaves the slot's list and
        // preview unchanged.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }


            // Each slot's list is emptied before compressing, so it holds at most the newest pick.
            // The compressed file arrives later in addFile, which routes it by compress_type,
            // recorded here from photo_type.
            compress_type=photo_type;
            if(photo_type==1) {
                if (mFileList.size() != 0) {
                    mFileList.clear();
                } else {
                    mFileList = new ArrayList<>();
                }
                // Uses only the first picked path. An empty result, or any failure while
                // previewing or requesting compression, is caught and printed, and the slot's list
                // stays empty.
                try {
                    String path = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    final File file = new File(path);
                    Glide.with(this).load(path).into(btnGetShopphone);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Same steps as slot 1, for the yyzz view and mFileList2.
            if(photo_type==2) {
                if (mFileList2.size() != 0) {
                    mFileList2.clear();
                } else {
                    mFileList2 = new ArrayList<>();
                }
                try {
                    String path = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    final File file = new File(path);
                    Glide.with(this).load(path).into(yyzz);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Same steps, for the sfzzm view and mFileList3.
            if(photo_type==3) {
                if (mFileList3.size() != 0) {
                    mFileList3.clear();
                } else {
                    mFileList3 = new ArrayList<>();
                }
                try {
                    String path = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    final File file = new File(path);
                    Glide.with(this).load(path).into(sfzzm);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Same steps, for the sfzfm view and mFileList4.
            if(photo_type==4) {
                if (mFileList4.size() != 0) {
                    mFileList4.clear();
                } else {
                    mFileList4 = new ArrayList<>();
                }
                try {
                    String path = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    final File file = new File(path);
                    Glide.with(this).load(path).into(sfzfm);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    @Override
    public void showMsg(boolean isSuccess, String msg) {
        // Dismisses the loading dialog for both outcomes. On failure the form stays filled for
        // another try; on success it is cleared and the screen finishes.
        LoadingDialog.dismiss(this);
        if (isSuccess) {
            clearEdit();
            ToastUtils.showSuccess(msg);
            mTLShopphone.setErrorEnabled(false);
        } else {
            ToastUtils.showError(msg);
            return;
        }
        finish();
    }

    @Override
    public void showShopDetail(ShopDetailBean shopDetailBean) {
        // A null detail leaves the form empty, and the authorization section keeps its layout
        // visibility.
        if(shopDetailBean!=null){
            mShopAddress.setText(shopDetailBean.getAddr());
            mEtShopphone.setText(shopDetailBean.getPhone());
            shop_name.setText(shopDetailBean.getNote());
            // For user type 2, the authorization section appears only when the shop's user id is
            // 0. Otherwise a toast says the shop is already authorized and the section is hidden.
            if(user_type==2){
                if(shopDetailBean.getUserid()==0){
                    shouquanview.setVisibility(View.VISIBLE);
                }else{
                    ToastUtils.showInfo("该店铺已授权过");
                    shouquanview.setVisibility(View.GONE);
                }
            }

            // Stores each server image URL and shows it in its slot. A later pick replaces only
            // the preview and the slot's file list, never these URL fields.
            imgurl2=shopDetailBean.getBusinessLicense();
            Glide.with(this).load(shopDetailBean.getBusinessLicense()).into(yyzz);
            imgurl3=shopDetailBean.getIdentityCardFront();
            Glide.with(this).load(shopDetailBean.getIdentityCardFront()).into(sfzzm);
            imgurl4=shopDetailBean.getIdentityCardVerso();
            Glide.with(this).load(shopDetailBean.getIdentityCardVerso()).into(sfzfm);
            imgurl1=shopDetailBean.getStorePic().getPictureaddress();
            Glide.with(this).load(shopDetailBean.getStorePic().getPictureaddress()).into(btnGetShopphone);
        }
    }

    /**
     * Routes the compressed file to the list chosen by compress_type when the pick returned. The
     * toast shows the size in whole KB, for example 153600 bytes gives "150k".
     */
    @Override
    public void addFile(File file) {
        if(compress_type==1) {
            mFileList.add(file);
        }
        if(compress_type==2) {
            mFileList2.add(file);
        }
        if(compress_type==3) {
            mFileList3.add(file);
        }
        if(compress_type==4) {
            mFileList4.add(file);
        }
        ToastUtils.showWarning(file.length() / 1024 + "k");
    }

    @Override
    public void initLoc(BDLocation location) {
        // Keeps the latest fix. uploadShop reads these fields when the user saves, so it sends
        // whatever the last callback delivered.
        super.initLoc(location);
        addres_detail=location.getAddrStr();
        lon = location.getLongitude();
        lat = location.getLatitude();
    }


    //生成数据
    private void initLabelList() {
        // Seventeen labels. Their positions are the indexes the flow layout reports in initData,
        // so reordering them changes which label a selected position maps to.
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
}
