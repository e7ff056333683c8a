/*
 * Runs a form that registers a shop. It collects a name, a phone, one photo, service labels, the
 * current location and extra fields for the chosen shop type. The user then submits it as a
 * Gson-serialized ShopInfo plus compressed image files. The photo button first asks for storage
 * permission; on success the presenter starts photo picking. onActivityResult previews the first
 * picked path and sends it to the presenter for compression, and the presenter hands the result
 * back through addFile into mFileList. initLoc keeps the latest address and coordinates,
 * uploadShop validates everything before calling putShopInfo, and showMsg closes the loading
 * dialog and clears the form on success.
 */
package learning.ly.com.addshop.activity;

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
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorranor.baselibs.base.BaseApplication;
import com.lorranor.baselibs.bean.ShopInfo;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.PreferenceUtil;
import com.lorranor.baselibs.utils.SoftKeyboardUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import learning.ly.com.addshop.LabFlowAdapter;
import learning.ly.com.addshop.R;
import learning.ly.com.addshop.view.SexDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/addshop/addshop_activity")
public class AddShopActivity extends BaseMapMvpActivity<AddShopPresenter> implements AddShopContract.View, OnLimitClickListener {

    /**
     * ARouter fills this from the extra named add_shop_userId; while it is still 0, uploadShop
     * refuses to submit.
     */
    @Autowired(name = "add_shop_userId")
    public int userId;
    private ImageView btnGetShopphone;
    private EditText mEtShopphone, mEtShopname, shop_phone;
    private TextInputLayout mTLShopphone;
    /**
     * Compressed photo files waiting to be uploaded. initData creates the list, addFile appends to
     * it, a new pick or a successful upload clears it, and onDestroy nulls it.
     */
    private List<File> mFileList;
    private FloatingActionButton btnUploadShop;
    private LabFlowAdapter mLabFlowAdapter;
    /**
     * Texts of the labels currently selected in the flow layout, rebuilt from the selected
     * positions on every selection change.
     */
    private List<String> selectLabels;
    private List<String> labels;
    private TagFlowLayout flowLayout;
    private TextView mShopAddress, shouq;
    /**
     * Boxed so that null means no location fix has arrived yet; initLoc sets both at once.
     */
    private Double lon, lat;
    private EditText mcnumber, mdk, manc, kcnumber, kdk, kuaic, zero, jiuer, jiuwu, jiuba, huodong;

    /**
     * Rejects any inserted chunk that is not made entirely of ASCII letters, digits, '|' or CJK
     * ideographs in U+4E00–U+9FA5; returning "" drops the chunk, returning null keeps it. For
     * example, "A店" is accepted but "A-" is dropped as a whole. A deletion has an empty source,
     * which fails the + match, but returning "" is exactly what a deletion inserts, so deleting
     * still works.
     */
    InputFilter typeFilter = (source, start, end, dest, dstart, dend) -> {
        String speChat = "[a-zA-Z0-9|\u4E00-\u9FA5]+";
        Pattern pattern = Pattern.compile(speChat);
        Matcher matcher = pattern.matcher(source.toString());
        if (!matcher.matches())
            return "";
        else
            return null;
    };
    private SexDialog sexDialog;
    private TextView Type;
    private EditText time1, time2, time3, time4, time5, time6, cd1, cd2, cd3, cd4, cd5, cd6, fuwu1, fuwu2, fuwu3, fuwu4, fuwu5, fuwu6;
    /**
     * Address text from the latest location fix; it stays "" until initLoc runs and is sent as
     * addres_detail.
     */
    String addres_detail = "";
    /**
     * Shop type sent as shopTypeId: 1 by default, or 2 or 3 when chosen in the dialog. It also
     * picks which extra fields uploadShop demands.
     */
    int type = 1;
    private TextInputLayout huodong_line;
    /**
     * Read from preferences in initView; only "2" makes the authorization row visible.
     */
    String user_type = "";
    private LinearLayout shouquanview, glphone, oil_line, chongd;
    /**
     * 0 or 1 toggle; at 1 the glphone row is shown and uploadShop requires shop_phone to be
     * filled.
     */
    int shouquan = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_shop;
    }

    /**
     * Binds views and wires the authorization toggle and the type dialog. It also fills labels,
     * which initData passes to the adapter, so this must have run before initData.
     */
    @Override
    public void initView() {
        // Keeps the soft keyboard hidden when the screen opens, even though the layout starts with
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sexDialog = new SexDialog(AddShopActivity.this);
        user_type = PreferenceUtil.getString("user_type", "", BaseApplication.getContext());
        initLabelList();
        mEtShopname = findViewById(R.id.et_shopname);
        btnGetShopphone = findViewById(R.id.btn_get_shopimg);
        mTLShopphone = findViewById(R.id.addshop_et_phone_layout);
        huodong_line = findViewById(R.id.duodong_line);

        btnUploadShop = findViewById(R.id.btn_upload_shop);
        mEtShopphone = findViewById(R.id.et_shopphone);
        zero = findViewById(R.id.zero);
        jiuer = findViewById(R.id.jiuer);
        jiuwu = findViewById(R.id.jiuwu);
        jiuba = findViewById(R.id.jiuba);
        huodong = findViewById(R.id.huodong);
        glphone = findViewById(R.id.glphone);
        shouquanview = findViewById(R.id.shouquan);
        shouq = findViewById(R.id.shouq);
        shop_phone = findViewById(R.id.shopphone);
        flowLayout = findViewById(R.id.add_shop_flowlayout);
        mShopAddress = findViewById(R.id.et_shopaddress);
        oil_line = findViewById(R.id.oil_line);
        chongd = findViewById(R.id.chdongd);
        // Only the shop name gets the character filter; the other fields accept any input.
        mEtShopname.setFilters(new InputFilter[]{typeFilter});

        kuaic = findViewById(R.id.kuaic);
        kdk = findViewById(R.id.kdk);
        kcnumber = findViewById(R.id.kcnumber);
        manc = findViewById(R.id.manc);
        mdk = findViewById(R.id.mdk);
        mcnumber = findViewById(R.id.mcnumber);

        time1 = findViewById(R.id.time1);
        cd1 = findViewById(R.id.cd1);
        fuwu1 = findViewById(R.id.fuwu1);
        time2 = findViewById(R.id.time2);
        cd2 = findViewById(R.id.cd2);
        fuwu2 = findViewById(R.id.fuwu2);
        time3 = findViewById(R.id.time3);
        cd3 = findViewById(R.id.cd3);
        fuwu3 = findViewById(R.id.fuwu3);
        time4 = findViewById(R.id.time4);
        cd4 = findViewById(R.id.cd4);
        fuwu4 = findViewById(R.id.fuwu4);
        time5 = findViewById(R.id.time5);
        cd5 = findViewById(R.id.cd5);
        fuwu5 = findViewById(R.id.fuwu5);
        time6 = findViewById(R.id.time6);
        cd6 = findViewById(R.id.cd6);
        fuwu6 = findViewById(R.id.fuwu6);


        Type = findViewById(R.id.type);

        // For any other user_type, the authorization row keeps the visibility given in the layout.
        if (user_type.equals("2")) {
            shouquanview.setVisibility(View.VISIBLE);
        }

        // Each tap flips shouquan and shows or hides the glphone row, swapping the button text to
        // match the new state.
        shouq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        Type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexDialog.show();
            }
        });

        // Maps the dialog position to the shop type. Position 0 sets type 1 and hides the
        // activity, oil and charging sections. Position 1 sets type 2 and shows activity and oil.
        // Position 2 sets type 3 and shows charging, and the activity line ends hidden because its
        // last call sets GONE. Any other position changes nothing.
        sexDialog.setDataInterface(new SexDialog.DataInterface() {
            @Override
            public void getData(int pos) {
                if (pos == 0) {
                    Log.e("llx", "维修店");
                    Type.setText("养护店");
                    type = 1;
                    huodong_line.setVisibility(View.GONE);
                    oil_line.setVisibility(View.GONE);
                    chongd.setVisibility(View.GONE);
                } else if (pos == 1) {
                    Log.e("llx", "加油站");
                    Type.setText("加油站");
                    type = 2;
                    huodong_line.setVisibility(View.VISIBLE);
                    oil_line.setVisibility(View.VISIBLE);
                    chongd.setVisibility(View.GONE);
                } else if (pos == 2) {
                    Log.e("llx", "充电站");
                    Type.setText("充电站");
                    type = 3;
                    huodong_line.setVisibility(View.VISIBLE);
                    oil_line.setVisibility(View.GONE);
                    chongd.setVisibility(View.VISIBLE);
                    huodong_line.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Re-checks the phone on every keystroke, using the same Utils condition that makes
        // uploadShop reject the number. The error stays off whenever that condition is false.
        mEtShopphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // Both buttons route through OnLimitClickHelper to this class's onClick(View), which tells
        // them apart by view id.
        btnGetShopphone.setOnClickListener(new OnLimitClickHelper(this));
        btnUploadShop.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        // The adapter shows labels in list order, so a selected position indexes straight into
        // labels.
        mLabFlowAdapter = new LabFlowAdapter(labels, flowLayout, this);
        flowLayout.setAdapter(mLabFlowAdapter);
        // Each selection change clears selectLabels and re-adds the label at every selected
        // position. For example, {0, 2} gives the first and third labels. selectLabels is only
        // assigned below, but the listener runs only later on user taps.
        flowLayout.setOnSelectListener(selectPosSet -> {
            selectLabels.clear();
            for (int pos : selectPosSet) {
                selectLabels.add(labels.get(pos));
            }
        });
        mFileList = new ArrayList<>();
        selectLabels = new ArrayList<>();
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddShopPresenter(this);
    }

    /**
     * Clears and drops the photo list after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFileList.clear();
        mFileList = null;
    }

    /**
     * Runs when the base class reports that the read/write permission request succeeded; only then
     * does the presenter start photo selection.
     */
    @Override
    protected void requestRWSuccess() {
        super.requestRWSuccess();
        mPresenter.toGetPhotos(this);
    }

    /**
     * Checks the fields in a fixed order, and the first failure shows a warning and returns with
     * the form untouched. Only when every check passes does it show the loading dialog and call
     * the presenter.
     */
    private void uploadShop() {

        String shopName = Objects.requireNonNull(mEtShopname.getText()).toString().trim();
        String shopPhone = Objects.requireNonNull(mEtShopphone.getText()).toString().trim();
        // empty when no location fix has been received yet
        String location = lon != null && lat != null ? lon + "," + lat : "";


        // Order of checks: user id, photo, name, phone, labels, phone format, then location.
        if (userId == 0) {
            ToastUtils.showWarning("登录状态出错");
            return;
        }
        if (mFileList.size() == 0) {
            ToastUtils.showWarning("请先选择店铺图片");
            return;
        }
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showWarning("店铺名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(shopPhone)) {
            ToastUtils.showWarning("店铺电话不能为空");
            return;
        }
        if (selectLabels.size() == 0) {
            ToastUtils.showWarning("店铺主营项目不能为空");
            return;
        }
        // A rejected phone number is cleared from the field before the warning is shown.
        if (Utils.isPhoneNumber(shopPhone) && Utils.isSpecialPlane(shopPhone)) {
            mEtShopphone.setText("");
            ToastUtils.showWarning("电话号码输入不合法");
            return;
        }
        // location is "" only while lon or lat is null, so this stops any upload before the first
        // fix.
        if (TextUtils.isEmpty(location) && location.equals("")) {
            ToastUtils.showWarning("定位失败，网络不可用");
            return;
        }

        // Joins the labels with "、" and no trailing separator; for example, two selected labels A
        // and B give "A、B".
        StringBuilder describeInfo = new StringBuilder();
        for (int i = 0; i < selectLabels.size(); i++) {
            if (i != selectLabels.size() - 1) {
                describeInfo.append(selectLabels.get(i)).append("、");
            } else {
                describeInfo.append(selectLabels.get(i));
            }
        }
        // Address carries the combined "lon,lat" string, for example "116.4,39.9". lon and lat are
        // also stored as separate strings.
        ShopInfo shop = new ShopInfo();
        shop.setUserid(userId);
        shop.setPhone(shopPhone);
        shop.setAddress(location);
        shop.setNote(shopName);
        shop.setLon(lon + "");
        shop.setLat(lat + "");
        shop.setAddres_detail(addres_detail);
        shop.setShopTypeId(type);

        // Without authorization, the user phone is sent as a single space; with it, shop_phone
        // must be non-empty.
        if (shouquan == 0) {
            shop.setUserPhone(" ");
        } else {
            String phone = shop_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showWarning("电话不能为空");
                return;
            }
            shop.setUserPhone(phone);
        }

        // A fuel station needs all four prices; the activity description is optional and may be
        // sent empty.
        if (type == 2) {
            if (TextUtils.isEmpty(zero.getText().toString().trim())) {
                ToastUtils.showWarning("请输入0号油价");
                return;
            }

            if (TextUtils.isEmpty(jiuer.getText().toString().trim())) {
                ToastUtils.showWarning("请输入92号油价");
                return;
            }
            if (TextUtils.isEmpty(jiuwu.getText().toString().trim())) {
                ToastUtils.showWarning("请输入95号油价");
                return;
            }
            if (TextUtils.isEmpty(jiuba.getText().toString().trim())) {
                ToastUtils.showWarning("请输入98号油价");
                return;
            }

            shop.setPrice0(zero.getText().toString().trim());
            shop.setPrice92(jiuer.getText().toString().trim());
            shop.setPrice95(jiuwu.getText().toString().trim());
            shop.setPrice98(jiuba.getText().toString().trim());
            shop.setActivityDesc(huodong.getText().toString().trim());

        }

        // A charging station needs every fast and slow charging field plus the first time slot;
        // slots 2 to 6 are optional.
        if (type == 3) {


            if (TextUtils.isEmpty(kuaic.getText().toString().trim())) {
                ToastUtils.showWarning("请输入快充功率");
                return;
            }
            if (TextUtils.isEmpty(kdk.getText().toString().trim())) {
                ToastUtils.showWarning("请输入快充端口数");
                return;
            }
            if (TextUtils.isEmpty(kcnumber.getText().toString().trim())) {
                ToastUtils.showWarning("请输入快充数量");
                return;
            }
            if (TextUtils.isEmpty(manc.getText().toString().trim())) {
                ToastUtils.showWarning("请输入慢充功率");
                return;
            }
            if (TextUtils.isEmpty(mdk.getText().toString().trim())) {
                ToastUtils.showWarning("请输入慢充端口数");
                return;
            }
            if (TextUtils.isEmpty(mcnumber.getText().toString().trim())) {
                ToastUtils.showWarning("请输入慢充数量");
                return;
            }
            if (TextUtils.isEmpty(time1.getText().toString().trim())) {
                ToastUtils.showWarning("请输入时间段");
                return;
            }
            if (TextUtils.isEmpty(cd1.getText().toString().trim())) {
                ToastUtils.showWarning("请输入充电费用");
                return;
            }
            if (TextUtils.isEmpty(fuwu1.getText().toString().trim())) {
                ToastUtils.showWarning("请输入服务费");
                return;
            }

            // These provider, fee, hours, payment, type and voltage values are fixed constants,
            // not read from the form.
            shop.setCharging_pile_provider("特来电,国家电网");
            shop.setParking_fee_text("实际为准");
            shop.setBusiness_hours("0:00-24:00");
            shop.setQuick_count(kcnumber.getText().toString().trim());
            shop.setQuick_port(kdk.getText().toString().trim());
            shop.setQuick_power(kuaic.getText().toString().trim());
            shop.setPayment_method("支付宝,微信支付");
            shop.setQuick_type("快");
            shop.setQuick_voltage("220V");
            // All six slot objects are built, but a slot joins the array only if its time range is
            // non-empty, in slot order. If slots 1 and 3 are filled, the array has two entries,
            // and their fees may be empty strings. On a JSONException, time_price stays unset and
            // the upload continues.
            try {
                JSONArray jsonArray = new JSONArray();

                JSONObject tiem1 = new JSONObject();
                tiem1.put("timeRange", time1.getText().toString().trim());
                tiem1.put("chargefee", cd1.getText().toString().trim());
                tiem1.put("servicefee", fuwu1.getText().toString().trim());

                JSONObject tiem2 = new JSONObject();
                tiem2.put("timeRange", time2.getText().toString().trim());
                tiem2.put("chargefee", cd2.getText().toString().trim());
                tiem2.put("servicefee", fuwu2.getText().toString().trim());

                JSONObject tiem3 = new JSONObject();
                tiem3.put("timeRange", time3.getText().toString().trim());
                tiem3.put("chargefee", cd3.getText().toString().trim());
                tiem3.put("servicefee", fuwu3.getText().toString().trim());

                JSONObject tiem4 = new JSONObject();
                tiem4.put("timeRange", time4.getText().toString().trim());
                tiem4.put("chargefee", cd4.getText().toString().trim());
                tiem4.put("servicefee", fuwu4.getText().toString().trim());

                JSONObject tiem5 = new JSONObject();
                tiem5.put("timeRange", time5.getText().toString().trim());
                tiem5.put("chargefee", cd5.getText().toString().trim());
                tiem5.put("servicefee", fuwu5.getText().toString().trim());

                JSONObject tiem6 = new JSONObject();
                tiem6.put("timeRange", time6.getText().toString().trim());
                tiem6.put("chargefee", cd6.getText().toString().trim());
                tiem6.put("servicefee", fuwu6.getText().toString().trim());

                if (!TextUtils.isEmpty(time1.getText().toString().trim())) {
                    jsonArray.put(tiem1);
                }
                if (!TextUtils.isEmpty(time2.getText().toString().trim())) {
                    jsonArray.put(tiem2);
                }
                if (!TextUtils.isEmpty(time3.getText().toString().trim())) {
                    jsonArray.put(tiem3);
                }
                if (!TextUtils.isEmpty(time4.getText().toString().trim())) {
                    jsonArray.put(tiem4);
                }
                if (!TextUtils.isEmpty(time5.getText().toString().trim())) {
                    jsonArray.put(tiem5);
                }
                if (!TextUtils.isEmpty(time6.getText().toString().trim())) {
                    jsonArray.put(tiem6);
                }

                Log.e("封装的时间价格", jsonArray.toString() + "");

                shop.setTime_price(jsonArray.toString());

            } catch (JSONException e) {

            }

            shop.setSlow_type("慢");
            shop.setSlow_voltage("220V");
            shop.setCharging_pile_type("私有");
            shop.setSlow_power(manc.getText().toString().trim());
            shop.setSlow_count(mcnumber.getText().toString().trim());
            shop.setSlow_port(mdk.getText().toString().trim());
        }

        // Set for every shop type; Gson then serializes the whole ShopInfo, including any fields
        // the chosen type left unset.
        shop.setDescribeinfo(describeInfo.toString());
        String s = new Gson().toJson(shop);
        LoadingDialog.show(this, "请稍后", false);
        Log.e("上传的数据==", s + "");
        mPresenter.putShopInfo(s, mFileList);
    }

    /**
     * Resets phone, name, photo preview, pending files and label selection. The type, prices,
     * charging fields, authorization state and location are kept.
     */
    private void clearEdit() {
        mEtShopphone.setText("");
        mEtShopname.setText("");
        btnGetShopphone.setImageResource(R.drawable.ic_add);
        mFileList.clear();
        mLabFlowAdapter.setSelectedList();
        selectLabels.clear();
    }

    /**
     * Handles only request code 23 with RESULT_OK. The list is emptied first, so a shop keeps at
     * most the latest photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23 && resultCode == RESULT_OK) {
            if (data == null) return;
            if (mFileList.size() != 0) mFileList.clear();
            else mFileList = new ArrayList<>();
            try {
                List<String> path = Matisse.obtainPathResult(data);
                // Only the first picked path is used, for both the Glide preview and the
                // compression request.
                String urlPath = path.get(0);
                Log.e("onActivityResult: ", (Matisse.obtainPathResult(data).get(0)) + "/\n" + (Matisse.obtainResult(data)));
                File photo = new File(urlPath);
                Glide.with(this).load(urlPath).into(btnGetShopphone);
                // The presenter reports the compressed result through addFile; any exception here
                // is printed and otherwise ignored.
                mPresenter.compression(this, photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Presenter callback after putShopInfo. The loading dialog is always dismissed, and only a
     * success clears the form and the phone error.
     */
    @Override
    public void showMsg(boolean isSuccess, String msg) {
        LoadingDialog.dismiss(this);
        if (isSuccess) {
            clearEdit();
            ToastUtils.showSuccess(msg);
            mTLShopphone.setErrorEnabled(false);
        } else
            ToastUtils.showError(msg);
    }

    /**
     * Shows the file size in whole kilobytes with integer division; for example, 150000 bytes
     * shows "146k".
     */
    @Override
    public void addFile(File file) {
        mFileList.add(file);
        ToastUtils.showWarning(file.length() / 1024 + "k");
    }

    @Override
    public int getToolbarId() {
        return R.id.addshop_toolbar;
    }

    /**
     * Every fix overwrites the address and coordinates, so uploadShop always sends the latest one.
     */
    @Override
    public void initLoc(BDLocation location) {
        super.initLoc(location);
        addres_detail = location.getAddrStr();
        mShopAddress.setText(location.getAddrStr());
        lon = location.getLongitude();
        lat = location.getLatitude();
    }

    /**
     * Seventeen fixed labels, whose list order defines the positions used by the flow layout and
     * its selection listener.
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

    /**
     * The image button requests read and write storage together under the RW code. The upload
     * button hides the keyboard before validating.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_shopimg) {
            requestPersmissions("允许读写权限", RW,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (id == R.id.btn_upload_shop) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
            uploadShop();
        }
    }
}
