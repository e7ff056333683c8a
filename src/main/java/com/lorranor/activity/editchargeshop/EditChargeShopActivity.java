/*
 * Screen for editing an existing charging-station shop. It reads the shop id and type from the
 * Intent, asks the presenter for the stored details, and fills the form in showShopDetail. Tapping
 * one of four images sets photo_type and requests storage permission; the picked path is previewed
 * with Glide and handed to the presenter for compression, and addFile stores each returned file in
 * the list for the current photo_type. uploadShop checks the form, builds a ShopInfo from user
 * input plus fixed values, turns it into JSON with Gson and sends it with the four file lists;
 * showMsg closes the screen on success. Location arrives through initLoc, and lon/lat are only
 * sent when the detail toggle is on.
 */
package com.lorranor.activity.editchargeshop;

import android.Manifest;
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
import com.lorranor.baselibs.bean.ChargeShopDetailBean;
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
import learning.ly.com.addshop.view.SexDialog;

/**编辑充电桩界面
 */
public class EditChargeShopActivity extends BaseMapMvpActivity<EditChargeShopPresenter> implements EditChargeShopContract.View, OnLimitClickListener {
    private EditText mEtShopname;
    private ImageView btnGetShopphone;
    private ImageView yyzz;
    private ImageView sfzzm;
    private ImageView sfzfm;
    private TextView shouq;
    private EditText shop_name;
    LinearLayout glphone;
    LinearLayout shouquanview;
    private FloatingActionButton btnUploadShop;//确认添加
    private TextInputLayout mTLShopphone;//店铺电话
    private EditText mEtShopphone;
    private EditText shop_phone;
    private TagFlowLayout flowLayout;
    private EditText mShopAddress;
    // InputFilter为一个接口,用来约束输入的文本
    InputFilter typeFilter = (source, start, end, dest, dstart, dend) -> {
        String speChat = "[a-zA-Z0-9|\u4E00-\u9FA5]+";// 只允许中英文、数字及|
        Pattern p = Pattern.compile(speChat);

        Matcher m = p.matcher(source.toString());
        if (!m.matches()) return "";
        else return null;
    };
    private LabFlowAdapter mLabFlowAdapter;
    /**
     * Filled by initLabelList. Positions reported by flowLayout index into this list, so its order
     * must match the adapter's.
     */
    private List<String> labels;
    /**
     * Rebuilt from scratch on every selection change, then joined into describeinfo by uploadShop.
     */
    private List<String> selectLabels;
    String shop_id = "";
    String shop_type = "";//店铺类型
    /**
     * Both stay 0.0 until initLoc delivers a fix; uploadShop only sends them as lon/lat when
     * set_adres is 1.
     */
    private Double lat = 0.0;
    private Double lon = 0.0;
    /**
     * Set from loc.getAddrStr() in initLoc and sent whether or not set_adres is on.
     */
    String addres_detail = "";
    int type = 1;
    /**
     * Selects the image slot the current pick targets: 1 is btnGetShopphone/mFileList, 2 is
     * yyzz/mFileList2, 3 is sfzzm/mFileList3, 4 is sfzfm/mFileList4. It is set in onClick and read
     * in onActivityResult and addFile.
     */
    int photo_type = 1;
    /**
     * URLs of the four stored images as loaded by showShopDetail, in the same 1–4 order as
     * photo_type.
     */
    String imgurl1 = "";
    String imgurl2 = "";
    String imgurl3 = "";
    String imgurl4 = "";
    /**
     * Toggled by shouq. At 1, glphone is shown and uploadShop requires shop_phone; at 0, a single
     * space is sent as the user phone.
     */
    int shouquan = 0;
    /**
     * Toggled by detailtv. At 1, uploadShop sends lon/lat; at 0, it sends empty strings instead.
     */
    int set_adres = 0;
    private SexDialog sexDialog;
    /**
     * Compressed files per image slot, passed to putShopInfo. onActivityResult clears a slot's
     * list before each new pick for that slot.
     */
    private List<File> mFileList;
    private List<File> mFileList2;
    private List<File> mFileList3;
    private List<File> mFileList4;
    /**
     * Filled by ARouter injection, then replaced in initView by GetAppInfo.getCurrentUserId();
     * uploadShop refuses to continue while it is 0.
     */
    @Autowired(name = "add_shop_userId")
    public int userId;
    private TextView title;
    private TextView detailtv;
    private LinearLayout manchong;
    private LinearLayout chongdian;
    private EditText kuaic;
    private EditText kdk;
    private EditText kcnumber;
    private EditText manc;
    private EditText mdk;
    private EditText mcnumber;
    /**
     * Current user's type from GetAppInfo. Only the value 2 makes showShopDetail manage the
     * authorization section.
     */
    int user_type = 0;
    @Override
    public int getLayoutId() {
        return R.layout.edit_charge_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.addshop_toolbar;
    }

    @Override
    public void initView() {
        // Keeps the soft keyboard hidden when the screen opens, even though the form starts with
        // edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        userId = GetAppInfo.getCurrentUserId();
        user_type = GetAppInfo.getCurrentUserType();
        // Fills labels here so initData can build the flow-layout adapter from it.
        initLabelList();
        mEtShopname = (EditText) findViewById(R.id.et_shopname);
        shop_name = (EditText) findViewById(R.id.shop_name);
        btnGetShopphone = (ImageView) findViewById(R.id.btn_get_shopimg);
        yyzz = (ImageView) findViewById(R.id.yyzz);
        sfzzm = (ImageView) findViewById(R.id.sfzzm);
        sfzfm = (ImageView) findViewById(R.id.sfzfm);
        shouq = (TextView) findViewById(R.id.shouq);
        detailtv = (TextView) findViewById(R.id.detailtv);
        glphone = (LinearLayout) findViewById(R.id.glphone);
        shouquanview = (LinearLayout) findViewById(R.id.shouquan);
        manchong = (LinearLayout) findViewById(R.id.manchong);
        chongdian = (LinearLayout) findViewById(R.id.chongdian);
        kuaic = (EditText) findViewById(R.id.kuaic);
        kdk = (EditText) findViewById(R.id.kdk);
        kcnumber = (EditText) findViewById(R.id.kcnumber);
        manc = (EditText) findViewById(R.id.manc);
        mdk = (EditText) findViewById(R.id.mdk);
        mcnumber = (EditText) findViewById(R.id.mcnumber);
        manchong.setVisibility(View.VISIBLE);
        chongdian.setVisibility(View.VISIBLE);
        mTLShopphone = (TextInputLayout) findViewById(R.id.addshop_et_phone_layout);
        btnUploadShop = (FloatingActionButton) findViewById(R.id.btn_upload_shop);
        mEtShopphone = (EditText) findViewById(R.id.et_shopphone);
        shop_phone = (EditText) findViewById(R.id.shopphone);
        flowLayout = (TagFlowLayout) findViewById(R.id.add_shop_flowlayout);
        mShopAddress = (EditText) findViewById(R.id.et_shopaddress);
        // shopid and shoptype must be numeric strings. Integer.valueOf below throws
        // NumberFormatException for null or non-numeric extras, and shop_id is parsed again in
        // uploadShop.
        shop_id = getIntent().getStringExtra("shopid");
        shop_type = getIntent().getStringExtra("shoptype");
        // The character filter is attached to mEtShopname only.
        mEtShopname.setFilters(new InputFilter[]{typeFilter});
        Log.e("传过来的店铺类型==",""+shop_type);
        // Starts the detail load; the form is filled later, when the presenter calls
        // showShopDetail.
        mPresenter.getShopDetail(Integer.valueOf(shop_id),Integer.valueOf(shop_type));
        // Two-state toggle: the button text names the action that the next tap performs, and
        // shouquan records the current state for uploadShop.
        shouq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(shouquan==0){
                    glphone.setVisibility(View.VISIBLE);
                    shouq.setText("不授权");
                    shouquan = 1;
                }else{
                    glphone.setVisibility(View.GONE);
                    shouq.setText("授权");
                    shouquan = 0;
                }
            }
        });
        // Two-state toggle for sending the located coordinates; the text reports the state just
        // set.
        detailtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(set_adres==0){
                    detailtv.setText("已设置");
                    set_adres = 1;
                }else{
                    detailtv.setText("已取消");
                    set_adres = 0;
                }
            }
        });
    }

    @Override
    public void initListener() {
        mEtShopphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String item = s.toString();
                // The error is shown when both Utils checks return true for the current text, and
                // cleared otherwise. uploadShop rejects the same condition.
                if (Utils.isPhoneNumber(item) && Utils.isSpecialPlane(item)) {
                    mTLShopphone.setErrorEnabled(true);
                    mTLShopphone.setError("请输入正确的号码！");
                } else {
                    mTLShopphone.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // All five views route their clicks through OnLimitClickHelper to this activity's onClick.
        btnGetShopphone.setOnClickListener(new OnLimitClickHelper(this));
        yyzz.setOnClickListener(new OnLimitClickHelper(this));
        sfzfm.setOnClickListener(new OnLimitClickHelper(this));
        sfzzm.setOnClickListener(new OnLimitClickHelper(this));
        btnUploadShop.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        mLabFlowAdapter = new LabFlowAdapter(labels, flowLayout, this);
        flowLayout.setAdapter(mLabFlowAdapter);
        // Example: selected positions {2, 5} give selectLabels = ["洗车", "保养"]. selectLabels is
        // created at the end of this method, before any user selection can fire the listener.
        flowLayout.setOnSelectListener(selectPosSet -> {
            selectLabels.clear();
            for (Integer pos : selectPosSet) {
                selectLabels.add(labels.get(pos));
            }
        });
        // The four lists are created here; onActivityResult, addFile and uploadShop all expect
        // them to be non-null.
        mFileList = new ArrayList<>();
        mFileList2 = new ArrayList<>();
        mFileList3 = new ArrayList<>();
        mFileList4 = new ArrayList<>();
        selectLabels = new ArrayList<>();
    }

    @Override
    public void initPresenter() {
        mPresenter = new EditChargeShopPresenter(this);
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
        mPresenter.toGetPhotos(this);
    }

    /* 上传店铺 */
    private void uploadShop() {
        // The uploaded name comes from shop_name, not from the filtered mEtShopname.
        String shopName = Objects.requireNonNull(shop_name.getText()).toString().trim();
        String shopPhone = Objects.requireNonNull(mEtShopphone.getText()).toString().trim();
        // Address is sent as "lon,lat". For example, lon 113.26 and lat 23.13 give "113.26,23.13";
        // before any location fix it is "0.0,0.0".
        String shopAddress = "";
        if (lat != null && lon != null) {
            shopAddress = lon + "," + lat;
        } else {
            shopAddress = lon + "," + lat;
        }
        // Checks run in order, and only the first failing one shows a toast.
        if (userId == 0) {
            ToastUtils.showWarning("登录状态出错");
        } else if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showWarning("店铺名称不能为空");
        } else if (TextUtils.isEmpty(shopPhone)) {
            ToastUtils.showWarning("店铺电话不能为空");
        } else if (selectLabels.size() == 0) {
            ToastUtils.showWarning("主营项目不能为空");
        } else if (Utils.isPhoneNumber(shopPhone) && Utils.isSpecialPlane(shopPhone)) {
            mEtShopphone.setText("");
            ToastUtils.showWarning("电话号码输入不合法");
        } else {
            // Joins the labels with "、" and no trailing separator: ["洗车", "保养", "补胎"] becomes
            // "洗车、保养、补胎".
            StringBuilder labelsString = new StringBuilder();
            for (int i = 0; i < selectLabels.size(); i++) {
                if (i != selectLabels.size() - 1) {
                    labelsString.append(selectLabels.get(i));
                    labelsString.append("、");
                } else {
                    labelsString.append(selectLabels.get(i));
                }
            }
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setPhone(shopPhone);
            shopInfo.setAddress(shopAddress);
            shopInfo.setNote(shopName);
            // The type id is fixed here and does not depend on the shop_type extra.
            shopInfo.setShopTypeId(3);
            // Carries the shop id received through the Intent.
            shopInfo.setId(Integer.valueOf(shop_id));
            if(set_adres==0){
                shopInfo.setLon("");
                shopInfo.setLat("");
            }else{
                shopInfo.setLon(String.valueOf(lon));
                shopInfo.setLat(String.valueOf(lat));
            }
            // When authorization is on, an empty shop_phone aborts the upload before the loading
            // dialog appears.
            if(shouquan==0){
                shopInfo.setUserPhone(" ");
            }else{
                String shoppho = shop_phone.getText().toString().trim();
                if(TextUtils.isEmpty(shoppho)){
                    ToastUtils.showWarning("电话不能为空");
                    return;
                }else{
                    shopInfo.setUserPhone(shoppho);
                }
            }
            shopInfo.setAddres_detail(addres_detail);
            // The six charging fields are each required. The first empty one aborts with a toast,
            // before any data is sent.
            if(TextUtils.isEmpty(kuaic.getText().toString().trim())){
                ToastUtils.showWarning("请输入快充功率");
                return;
            }
            if(TextUtils.isEmpty(kdk.getText().toString().trim())){
                ToastUtils.showWarning("请输入快充端口数");
                return;
            }
            if(TextUtils.isEmpty(kcnumber.getText().toString().trim())){
                ToastUtils.showWarning("请输入快充数量");
                return;
            }
            if(TextUtils.isEmpty(manc.getText().toString().trim())){
                ToastUtils.showWarning("请输入慢充功率");
                return;
            }
            if(TextUtils.isEmpty(mdk.getText().toString().trim())){
                ToastUtils.showWarning("请输入慢充端口数");
                return;
            }
            if(TextUtils.isEmpty(mcnumber.getText().toString().trim())){
                ToastUtils.showWarning("请输入慢充数量");
                return;
            }
            // These values are fixed on every upload and cannot be edited on this screen.
            shopInfo.setCharging_pile_provider("特来电,国家电网");
            shopInfo.setParking_fee_text("实际为准");
            shopInfo.setBusiness_hours("0:00-24:00");
            shopInfo.setQuick_count(kcnumber.getText().toString().trim());
            shopInfo.setQuick_port(kdk.getText().toString().trim());
            shopInfo.setQuick_power(kuaic.getText().toString().trim());
            shopInfo.setPayment_method("支付宝,微信支付");
            shopInfo.setQuick_type("快");
            shopInfo.setQuick_voltage("220V");
            shopInfo.setSlow_type("慢");
            shopInfo.setSlow_voltage("220V");
            shopInfo.setCharging_pile_type("私有");
            shopInfo.setSlow_power(manc.getText().toString().trim());
            shopInfo.setSlow_count(mcnumber.getText().toString().trim());
            shopInfo.setSlow_port(mdk.getText().toString().trim());
            shopInfo.setDescribeinfo(labelsString.toString());
            // Serialized only after every check passes. The loading dialog opened next is
            // dismissed in showMsg.
            String shopJson = new Gson().toJson(shopInfo);
            LoadingDialog.show(this, "请稍后", false);
            Log.e("上传的数据==",""+shopJson);
            // Sends all four lists; a slot with no new pick goes as an empty list.
            mPresenter.putShopInfo(shopJson, mFileList, mFileList2, mFileList3, mFileList4);
        }
    }

    /**
     * Resets the form after a successful save. Only the shop photo view is reset to the add
     * placeholder.
     */
    private void clearEdit() {
        mEtShopphone.setText("");
        shop_name.setText("");
        btnGetShopphone.setImageResource(R.drawable.ic_add);
        mLabFlowAdapter.setSelectedList();
        selectLabels.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23: Matisse 选图请求码
        if (requestCode == 23 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Each of the four blocks does the same thing for its slot: empty the list, preview
            // the first picked path, and start compression.
            if(photo_type==1){
                // Clearing the list ensures the slot keeps only files from the new pick. The new
                // list created in the else branch is also empty, so both branches give the same
                // state.
                if (mFileList.size() != 0) {
                    mFileList.clear();
                } else {
                    mFileList = new ArrayList<>();
                }
                try {
                    // Only the first picked path is used. An empty result throws, is caught and
                    // logged, and leaves the slot's list empty.
                    String path = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    File file = new File(path);
                    Glide.with(this).load(path).into(btnGetShopphone);
                    // This method never adds to the list; compressed files are stored only through
                    // addFile.
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(photo_type==2){
                if (mFileList2.size() != 0) {
                    mFileList2.clear();
                } else {
                    mFileList2 = new ArrayList<>();
                }
                try {
                    String path = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    File file = new File(path);
                    Glide.with(this).load(path).into(yyzz);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(photo_type==3){
                if (mFileList3.size() != 0) {
                    mFileList3.clear();
                } else {
                    mFileList3 = new ArrayList<>();
                }
                try {
                    String path = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    File file = new File(path);
                    Glide.with(this).load(path).into(sfzzm);
                    mPresenter.compression(this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(photo_type==4){
                if (mFileList4.size() != 0) {
                    mFileList4.clear();
                } else {
                    mFileList4 = new ArrayList<>();
                }
                try {
                    String path = Matisse.obtainPathResult(data).get(0);
                    Log.e("onActivityResult: ", Matisse.obtainPathResult(data).get(0) + "/\n" + Matisse.obtainResult(data));
                    File file = new File(path);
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
        LoadingDialog.dismiss(this);
        if (isSuccess) {
            clearEdit();
            ToastUtils.showSuccess(msg);
            mTLShopphone.setErrorEnabled(false);
            finish();
        } else {
            ToastUtils.showError(msg);
        }

    }

    @Override
    public void showShopDetail(ChargeShopDetailBean shopInfo) {
        // A null bean leaves the form unfilled.
        if (shopInfo != null) {
            mShopAddress.setText(shopInfo.getAddr());
            mEtShopphone.setText(shopInfo.getPhone());
            Log.e("显示店铺名称==",""+shopInfo.getNote());
            String storename = shopInfo.getNote().toString();
            shop_name.setText(storename);
            kcnumber.setText(shopInfo.getQuickCount());
            mcnumber.setText(shopInfo.getSlowCount());
            kuaic.setText(shopInfo.getQuickPower());
            manc.setText(shopInfo.getSlowPower());
            kdk.setText(shopInfo.getQuickPort());
            mdk.setText(shopInfo.getSlowPort());
            // For user_type 2 only: the authorization section is shown when the shop's userid is
            // 0, and hidden with a toast otherwise.
            if(user_type==2){
                if(shopInfo.getUserid()==0){
                    shouquanview.setVisibility(View.VISIBLE);
                }else{
                    ToastUtils.showInfo("该店铺已授权过");
                    shouquanview.setVisibility(View.GONE);
                }
            }

            // The stored images are previewed from their URLs. A new pick later replaces the
            // preview in the matching view.
            imgurl2 = shopInfo.getBusinessLicense();
            Glide.with(this).load(imgurl2).into(yyzz);
            imgurl3 = shopInfo.getIdentityCardFront();
            Glide.with(this).load(imgurl3).into(sfzzm);
            imgurl4 = shopInfo.getIdentityCardVerso();
            Glide.with(this).load(imgurl4).into(sfzfm);
            imgurl1 = shopInfo.getStorePic().getPictureaddress();
            Glide.with(this).load(imgurl1).into(btnGetShopphone);
        }
    }

    @Override
    public void addFile(File file) {
        if(photo_type==1){
            mFileList.add(file);
        }
        if(photo_type==2){
            mFileList2.add(file);
        }
        if(photo_type==3){
            mFileList3.add(file);
        }
        if(photo_type==4){
            mFileList4.add(file);
        }

        // Integer division gives whole kilobytes: 153600 bytes shows "150k", and anything under
        // 1024 bytes shows "0k".
        ToastUtils.showWarning(file.length() / 1024 + "k");
    }

    @Override
    public void initLoc(BDLocation loc) {
        super.initLoc(loc);
        addres_detail = loc.getAddrStr();
        lon = loc.getLongitude();
        lat = loc.getLatitude();
    }

    /**
     * Seventeen labels in a fixed order. Selected positions from flowLayout are turned back into
     * text by index in this list.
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
        int id = view.getId();
        if (id == R.id.btn_get_shopimg) {
            photo_type = 1;
            requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (id == R.id.yyzz) {
            photo_type = 2;
            requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (id == R.id.sfzzm) {
            photo_type = 3;
            requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (id == R.id.sfzfm) {
            photo_type = 4;
            requestPersmissions("允许读写权限", RW, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        else if (id == R.id.btn_upload_shop) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
            uploadShop();
        }
    }


}
