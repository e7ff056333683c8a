/*
 * Lets the user edit a saved car. The car id comes from the "graid" intent extra, initData asks
 * the presenter for the car's details, and showCarInfo fills the form. In the model dialog, each
 * selection calls the presenter, and each answer comes back through TransformData into the dialog.
 * A chosen CarModel reaches getCarModel as a sticky EventBus ItemEntity. onViewClicked validates
 * the form and sends the car as JSON, finishAddCarActivity closes the screen after a successful
 * save, and the delete button removes the car and closes on success.
 */
package com.lorranor.activity.editcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.baselibs.bean.CarDetailBean;
import com.lorranor.baselibs.bean.CarModel;
import com.lorranor.baselibs.bean.UserCar;
import com.lorranor.baselibs.bean.eventbus.ShouldRefresh;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.network.apirequest.CarApiRequest;
import com.lorranor.baselibs.utils.SoftKeyboardUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.UpperCaseTransform;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.utils.GetAppInfo;

import java.util.ArrayList;
import java.util.List;

import learning.ly.com.addcar.fragment.CarItemListDialogFragment;
import learning.ly.com.addcar.fragment.CarModelSelectDialogFragment;
import learning.ly.com.addcar.fragment.ItemEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑车辆页面
 */
public class EditCarActivity extends BaseMapMvpActivity<EditCarPresenter> implements EditCarContract.View
        , CarItemListDialogFragment.Listener {

    /**
     * Injected from the "add_car_userid" extra, but initView replaces it with the current user's
     * id.
     */
    @Autowired(name = "add_car_userid")
    int userId;
    private FragmentManager fm;
    private EditText mCarNum;
    private TextView carAddress,addcar;
    private EditText userAddress;
    private Button save,dele,carInfo;
    /**
     * Model picked in the dialog during this visit. While it is null, saving falls back to
     * changemodel and Vechiclesid.
     */
    private CarModel mCarModel;
    /**
     * Rebuilt on each onCarInfo call; while it is still null, TransformData has nowhere to put
     * lists.
     */
    private CarModelSelectDialogFragment carModelSelectDialogFragment;
    EditText qianlun,houlun;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because getCarModel is a sticky subscriber, the most recent sticky ItemEntity is
        // delivered to it as soon as this registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no further events reach this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addcar;
    }

    @Override
    public int getToolbarId() {
        return R.id.addcar_toolbar;
    }

    @Override
    public void initView() {
        mCarNum = findViewById(R.id.car_num);
        carAddress = findViewById(R.id.card_address);
        carInfo = findViewById(R.id.car_info);
        userAddress = findViewById(R.id.user_address);
        qianlun=findViewById(R.id.qianlun);
        houlun=findViewById(R.id.houlun);
        save=findViewById(R.id.save);
        dele=findViewById(R.id.dele);
        addcar=findViewById(R.id.addcar);
        // The add-car layout is reused, so its title and save button are relabelled for editing.
        addcar.setText("修改车辆");
        save.setText("修改");
        // Overrides the value injected from the intent extra.
        userId = GetAppInfo.getCurrentUserId();
        // Only changes how the plate is displayed; getText still returns the raw text, so
        // onViewClicked uppercases it itself.
        mCarNum.setTransformationMethod(new UpperCaseTransform());
        // Car id used by delete, getCarDetail and save. Save and delete parse it with
        // Integer.valueOf, so it must hold an integer string.
        graid=getIntent().getStringExtra("graid");



        dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes by car id and current user id. The activity closes only on status 1;
                // other responses and errors leave it open.
                CarApiRequest.getInstance()
                        .deleteCarById(Integer.valueOf(graid), GetAppInfo.getCurrentUserId())
                        .as(bindLifecycle())
                        .subscribe(bean -> {
                            if (bean.getStatus() == 1) {
                                finish();
                            }
                        }, Throwable::printStackTrace);

            }
        });

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // fm is assigned here, so onAddressCar and onCarInfo need initData to have run first.
        fm = getSupportFragmentManager();
        // graid is passed as the argument, and the answer arrives in showCarInfo.
        mPresenter.getCarDetail(graid);
    }

    @Override
    public void initPresenter() {
        mPresenter = new EditCarPresenter(this);
    }

    /**
     * Empty until initView reads the extra.
     */
    String graid="";
    /**
     * 数据校验，添加车辆
     */
    public void onViewClicked(View view) {
        // Province prefix chosen in the address dialog; it is not validated and may be empty.
        String vehicleAddress = carAddress.getText().toString().trim();
        // Trimmed and uppercased, e.g. " b12345 " becomes "B12345".
        String vehicleNumber = mCarNum.getText().toString().trim().toUpperCase();
        String vchicleAddress = userAddress.getText().toString().trim();
        // Checks run in the order plate, city, user id. The first one that fails shows its toast,
        // and nothing is sent.
        if (vehicleNumber.isEmpty()) {
            ToastUtils.showInfo("请输入车牌号");
            return;
        }
        if (vchicleAddress.isEmpty()) {
            ToastUtils.showInfo("请输入所在城市");
            return;
        }
        if (userId == 0) {
            ToastUtils.showInfo("用户信息有误");
        } else {
            UserCar userCar = new UserCar();
            userCar.setCaraddress(vchicleAddress);
            // carnum, carrentcount, carstate and insurancetype are set to fixed values on each
            // save.
            userCar.setCarnum("1");
           // Integer.valueOf throws NumberFormatException if graid is not an integer string.
           userCar.setGarageid(Integer.valueOf(graid));
            userCar.setCarrentcount(1);
            userCar.setCarstate(0);
            userCar.setInsurancetype(1);

            // A model picked during this visit takes priority; its name is series followed by
            // model, with no separator.
            if (mCarModel!=null) {
                userCar.setModel(mCarModel.getSeries() + mCarModel.getModel());
                userCar.setVechiclesid(mCarModel.getVechiclesid());
                userCar.setEnginenum(mCarModel.getEngine());
            }else{
                // Without a new pick, the values loaded by showCarInfo are reused. An empty
                // Vechiclesid means no model id is known, so the user must choose one.
                if (TextUtils.isEmpty(Vechiclesid)) {
                    ToastUtils.showInfo("请选择车型");
                    return;
                }
                userCar.setModel(changemodel);
                // Long.valueOf needs Vechiclesid to be a decimal integer string.
                userCar.setVechiclesid(Long.valueOf(Vechiclesid));
            }
            userCar.setUserid(userId);
            // A blank pressure field skips its setter; non-numeric text makes Double.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(qianlun.getText().toString().trim())){
            userCar.setFrontTyrePressure(Double.valueOf(qianlun.getText().toString().trim()));}

            if (!TextUtils.isEmpty(houlun.getText().toString().trim())){
                userCar.setBackTyrePressure(Double.valueOf(houlun.getText().toString().trim()));}

            // Plate sent as province plus number, e.g. "粤" and "B12345" give "粤B12345".
            userCar.setVehicleinum(vehicleAddress + vehicleNumber);
            String carInfo = new Gson().toJson(userCar);
            Log.e("车辆信息", "----" + carInfo.toString());
            // The presenter shows the server message and calls finishAddCarActivity on status 1.
            mPresenter.insertCarInfoByUserId(userId, carInfo);
        }
    }


    @Override
    public void finishAddCarActivity() {
        // Hides the keyboard and closes, then posts a sticky ShouldRefresh so that a subscriber
        // registering later still receives it.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        finish();
        EventBus.getDefault().postSticky(new ShouldRefresh(true));
    }

    @Override
    public void setCarBrand(List<String> s) {
        TransformData(s, CAR_BRAND_TYPE);
    }

    /**
     * Model name and vehicle id from the loaded car details; onViewClicked uses them when no model
     * was picked.
     */
    public String changemodel="";
    public String Vechiclesid="";
    @Override
    public void showCarInfo(CarDetailBean carDetailBean) {
        Log.e("车辆信息",carDetailBean.getCarnum());
        carInfo.setText(carDetailBean.getModel());
        mCarNum.setText(carDetailBean.getVehicleNumber());
        carAddress.setText(carDetailBean.getVehicleAddress());
        userAddress.setText(carDetailBean.getCaraddress());
        // String concatenation turns the pressure values into text for the fields.
        qianlun.setText(""+carDetailBean.getFrontTyrePressure());
        houlun.setText(""+carDetailBean.getBackTyrePressure());
        changemodel=carDetailBean.getModel();
        Vechiclesid=carDetailBean.getVechiclesid();
    }

    /**
     * List type codes passed with each data list to the model dialog; the letter list uses 0
     * instead.
     */
    private static final int CAR_BRAND_TYPE = 0x1;
    private static final int CAR_SERIES_TYPE = 0x2;
    private static final int CAR_MODEL_TYPE = 0x3;

    /**
     * Converts a presenter list into dialog items. The first element decides the mapping, so the
     * list must be non-empty. Strings become items named by the text. CarModel entries become
     * items named model plus series, and each item carries its CarModel. Any other element type
     * yields an empty list. Ids are list indexes starting at 0, and each item starts unchecked.
     */
    @SuppressWarnings("unchecked")
    private <T> void TransformData(@NonNull List<T> list, int type) {
        List<ItemEntity> itemEntityList = new ArrayList<>();
        if (list.get(0) instanceof String) {
            for (int i = 0; i < list.size(); i++) {
                ItemEntity itemEntity = new ItemEntity();
                itemEntity.setName(String.valueOf(list.get(i)));
                itemEntity.setChecked(false);
                itemEntity.setAdditional(null);
                itemEntity.setId(i);
                itemEntityList.add(itemEntity);
            }
        } else if (list.get(0) instanceof CarModel) {
            for (int i = 0; i < list.size(); i++) {
                ItemEntity itemEntity = new ItemEntity();
                itemEntity.setName(((CarModel) list.get(i)).getModel() + ((CarModel) list.get(i)).getSeries());
                itemEntity.setAdditional(((CarModel) list.get(i)));
                itemEntity.setChecked(false);
                itemEntity.setId(i);
                itemEntityList.add(itemEntity);
            }
        }
        // Lists that arrive before a dialog has been created are dropped.
        if (carModelSelectDialogFragment != null) {
            carModelSelectDialogFragment.setCurrentDataList(itemEntityList, type);
        }
    }

    @Override
    public void setCarSeries(List<String> s) {
        TransformData(s, CAR_SERIES_TYPE);
    }

    @Override
    public void showCarModel(List<String> list) {
        TransformData(list, CAR_MODEL_TYPE);
    }


    @Override
    public void setCarInfo(List<CarModel> s) {
        TransformData(s, CAR_INFO_TYPE);
    }

    /**
     * Type code for the CarModel list, the only list whose items carry an additional object.
     */
    private static final int CAR_INFO_TYPE = 0x4;

    @Override
    public void showMsg(String msg) {
        ToastUtils.showInfo(msg);
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this, "请稍后", false);
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.dismiss(this);
    }

    /**
     * 省份按钮点击事件
     */
    public void onAddressCar(View view) {
        CarItemListDialogFragment.newInstance().show(fm,
                "carAddress");
    }

    /**
     * 车辆型号按钮点击事件
     */
    public void onCarInfo(View view) {
        // A new dialog is built on each click, replacing the reference that TransformData writes
        // to.
        carModelSelectDialogFragment = new CarModelSelectDialogFragment();
        carModelSelectDialogFragment.setDialogTitle("请选择车型");
        carModelSelectDialogFragment.setTabSelectChangeListener(new CarModelSelectDialogFragment.TabSelectChangeListener() {
            @Override
            public void onSelectChange(int tabPosition) {
                // Any tab change reloads the A to Z letter list with type 0, whichever tab was
                // chosen.
                carModelSelectDialogFragment.setCurrentDataList(requestLetterData(), 0);
            }

            @SuppressWarnings("all")
            @Override
            public void onSelectData(ItemEntity data, int tabPosition) {
                // Tab position picks the request: 0 brands by letter, 1 series by brand, 2 model
                // names, 3 car info by series. Each answer returns through a view method into
                // TransformData.
                switch (tabPosition) {
                    case 0:
                        mPresenter.getCarBrandByLetter(data.getName());
                        break;
                    case 1:
                        mPresenter.getCarSeriesByBrand(data.getName());
                        break;
                    case 2:
                        mPresenter.getCarModelName(data.getName());
                        break;
                    case 3:
                        mPresenter.getCarInfoBySeries(data.getName());
                        break;
                    default:
                        break;

                }
            }
        });
        carModelSelectDialogFragment.show(fm, "car_model");
    }

    /**
     * 请求字母数据
     */
    private List<ItemEntity> requestLetterData() {
        String letters[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        List<ItemEntity> itemEntityList = new ArrayList<>();
        for (int i = 0; i < letters.length; i++) {
            ItemEntity itemEntity = new ItemEntity();
            // Ids run from 1 to 26, whereas TransformData's ids start at 0.
            itemEntity.setId(i + 1);
            itemEntity.setChecked(false);
            itemEntity.setName(letters[i]);
            itemEntityList.add(itemEntity);
        }
        return itemEntityList;
    }

    @Override
    public void onItemClicked(String province) {
        // The picked province becomes the plate prefix used on save.
        carAddress.setText(province);
    }

    /**
     * Runs on the main thread and, being sticky, can receive an event posted before registration.
     * Items without an additional object, such as those built from String lists, are ignored.
     * Otherwise the CarModel becomes the model used on save and is shown as model, then series.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCarModel(ItemEntity itemEntity) {
        if (itemEntity != null) {
            if (itemEntity.getAdditional() == null) {
                return;
            }
            mCarModel= itemEntity.getAdditional();
            carInfo.setText(String.format( "%s %s",mCarModel.getModel(), mCarModel.getSeries() ));
        }
    }

    @Override
    public void initLoc(BDLocation location) {
        super.initLoc(location);
        // The located city replaces whatever the city field holds.
        userAddress.setText(location.getCity());
    }
}
