/*
 * Screen for registering a user's car. The user types a plate, picks a region prefix from a list
 * dialog, and drills through letter, brand, series, name and model levels in a tabbed dialog whose
 * lists AddCarPresenter fetches. The address is pre-filled with the located city. The picked
 * CarModel returns as a sticky EventBus ItemEntity. onViewClicked validates the form and sends a
 * Gson-serialized UserCar through the presenter, which calls finishAddCarActivity on success.
 */
package learning.ly.com.addcar.activity.addcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.lorranor.baselibs.bean.CarModel;
import com.lorranor.baselibs.bean.UserCar;
import com.lorranor.baselibs.bean.eventbus.ShouldRefresh;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.SoftKeyboardUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.UpperCaseTransform;
import com.lorranor.baselibs.view.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import learning.ly.com.addcar.R;
import learning.ly.com.addcar.fragment.CarItemListDialogFragment;
import learning.ly.com.addcar.fragment.CarModelSelectDialogFragment;
import learning.ly.com.addcar.fragment.ItemEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/addcar/add_car_activity")
public class AddCarActivity extends BaseMapMvpActivity<AddCarPresenter> implements
        AddCarContract.View, CarItemListDialogFragment.Listener {
    /**
     * Filled from the "add_car_userid" extra by the generated ARouter injector; 0 means no user
     * and blocks submission.
     */
    @Autowired(name = "add_car_userid")
    int userId;
    private EditText mCarNum;
    private Button carInfo;
    private TextView carAddress;
    private EditText userAddress;
    /**
     * Null until a level-4 pick delivers a CarModel; submission is refused while it is null.
     */
    private CarModel mCarModel;
    private CarModelSelectDialogFragment carModelSelectDialogFragment;
    private FragmentManager fm;
    EditText qianlun;
    EditText houlun;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Because getCarModel is a sticky subscriber, registering also delivers the last
        // ItemEntity posted with postSticky.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCarModel(ItemEntity itemEntity) {
        // Only entities carrying a CarModel update the choice, since string-level items from
        // TransformData have a null additional; e.g. model "X" and series "Y" show as "X Y".
        if (itemEntity != null && itemEntity.getAdditional() != null) {
            mCarModel = itemEntity.getAdditional();
            carInfo.setText(String.format("%s %s", mCarModel.getModel(), mCarModel.getSeries()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addcar;
    }

    @Override
    public void initView() {
        mCarNum = findViewById(R.id.car_num);
        carAddress = findViewById(R.id.card_address);
        carInfo = findViewById(R.id.car_info);
        userAddress = findViewById(R.id.user_address);
        qianlun = findViewById(R.id.qianlun);
        houlun = findViewById(R.id.houlun);
        //输入字符大小写转换
        UpperCaseTransform upperCaseTransform = new UpperCaseTransform();
        // The transformation only changes how the text is displayed, which is why onViewClicked
        // uppercases the value again.
        mCarNum.setTransformationMethod(upperCaseTransform);

    }

    @Override
    public void initData() {
        fm = getSupportFragmentManager();
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddCarPresenter(this);
    }

    @Override
    public void initListener() {

    }

    public void onViewClicked(View view) {
        String cardAddressStr = carAddress.getText().toString().trim();
        String carNum = Objects.requireNonNull(mCarNum.getText()).toString().trim().toUpperCase();
        String mUserAddress = userAddress.getText().toString().trim();
        // Plate, chosen model and address are required; the region prefix and tyre pressures are
        // not.
        if (TextUtils.isEmpty(carNum) || mCarModel == null || TextUtils.isEmpty(mUserAddress)) {
            ToastUtils.showWarning("车辆信息不能为空");
            return;
        }
        if (userId == 0) {
            ToastUtils.showInfo("用户信息有误");
        } else {
            UserCar userCar = new UserCar();
            userCar.setCaraddress(mUserAddress);
            userCar.setCarnum("1");
            userCar.setCarrentcount(1);
            userCar.setCarstate(0);
            userCar.setEnginenum(mCarModel.getEngine());
            userCar.setInsurancetype(1);
            // Stored as series followed by model with no separator, the reverse of the order shown
            // on the button.
            userCar.setModel(mCarModel.getSeries() + mCarModel.getModel());
            userCar.setUserid(userId);
            userCar.setVechiclesid(mCarModel.getVechiclesid());
            // Tyre pressures are optional; text that is not a number makes Double.valueOf throw
            // NumberFormatException here.
            if (!TextUtils.isEmpty(qianlun.getText().toString().trim()))
                userCar.setFrontTyrePressure(Double.valueOf(qianlun.getText().toString().trim()));
            if (!TextUtils.isEmpty(houlun.getText().toString().trim()))
                userCar.setBackTyrePressure(Double.valueOf(houlun.getText().toString().trim()));

            // Vehicle number joins region prefix and plate, e.g. prefix "X" and plate "AB123" give
            // "XAB123".
            userCar.setVehicleinum(cardAddressStr + carNum);
            String carString = new Gson().toJson(userCar);
            mPresenter.insertCarInfoByUserId(userId, carString);
        }


    }

    @Override
    public void finishAddCarActivity() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // ShouldRefresh is posted sticky after finish() so a screen that subscribes later still
        // receives it.
        finish();
        ShouldRefresh shouldRefresh = new ShouldRefresh(true);
        EventBus.getDefault().postSticky(shouldRefresh);
    }

    @Override
    public void setCarBrand(List<String> data) {
        TransformData(data, 1);
    }

    /**
     * Turns a presenter result into dialog items for one level (1 brands, 2 series, 3 model names,
     * 4 car models), judging the element type from the first element only. Strings become plain
     * items with a null additional; CarModels become items named model plus series with the
     * CarModel attached. Ids are list indexes from 0, and an empty list still pushes an empty item
     * list to the dialog.
     */
    private <T> void TransformData(@NonNull List<T> pData, int level) {
        List<ItemEntity> itemEntityList = new ArrayList<>();
        if (!pData.isEmpty() && pData.get(0) instanceof String) {
            for (int i = 0; i < pData.size(); i++) {
                ItemEntity itemEntity = new ItemEntity();
                itemEntity.setName(String.valueOf(pData.get(i)));
                itemEntity.setChecked(false);
                itemEntity.setAdditional(null);
                itemEntity.setId(i);
                itemEntityList.add(itemEntity);
            }
        } else if (!pData.isEmpty() && pData.get(0) instanceof CarModel) {
            for (int i = 0; i < pData.size(); i++) {
                ItemEntity itemEntity = new ItemEntity();
                itemEntity.setName(((CarModel) pData.get(i)).getModel() + ((CarModel) pData.get(i)).getSeries());
                itemEntity.setAdditional(((CarModel) pData.get(i)));
                itemEntity.setChecked(false);
                itemEntity.setId(i);
                itemEntityList.add(itemEntity);
            }
        }
        // Results arriving before onCarInfo has created the dialog are dropped.
        if (carModelSelectDialogFragment != null) {
            carModelSelectDialogFragment.setCurrentDataList(itemEntityList, level);
        }
    }

    @Override
    public void setCarSeries(List<String> data) {
        TransformData(data, 2);
    }

    @Override
    public void showCarModel(List<String> data) {
        TransformData(data, 3);
    }

    @Override
    public void setCarInfo(List<CarModel> data) {
        TransformData(data, 4);
    }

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

    public void onAddressCar(View view) {
        // The chosen region prefix comes back through onItemClicked.
        CarItemListDialogFragment.newInstance().show(fm, "carAddress");
    }

    public void onCarInfo(View view) {
        // A new dialog replaces the field each time, so later TransformData results go to the
        // dialog currently shown.
        carModelSelectDialogFragment = new CarModelSelectDialogFragment();

        carModelSelectDialogFragment.setDialogTitle("请选择车型");

        carModelSelectDialogFragment.setTabSelectChangeListener(new CarModelSelectDialogFragment.TabSelectChangeListener() {
            @Override
            public void onSelectChange(int position) {
                // Any tab change reloads the letter list at level 0, whatever position is passed.
                carModelSelectDialogFragment.setCurrentDataList(requestLetterData(), 0);
            }

            @Override
            public void onSelectData(ItemEntity itemEntity, int position) {
                // The tab of the picked item chooses the next query: a letter loads brands, a
                // brand loads series, a series loads model names, and a model name loads
                // CarModels.
                switch (position) {
                    case 0:
                        mPresenter.getCarBrandByLetter(itemEntity.getName());
                        break;
                    case 1:
                        mPresenter.getCarSeriesByBrand(itemEntity.getName());
                        break;
                    case 2:
                        mPresenter.getCarModelName(itemEntity.getName());
                        break;
                    case 3:
                        mPresenter.getCarInfoBySeries(itemEntity.getName());
                    default:
                        break;
                }
            }
        });
        carModelSelectDialogFragment.show(fm, "car_model");

    }


    private List<ItemEntity> requestLetterData() {
        // 22 letters with I, T, U and V left out; ids start at 1, unlike the 0-based ids
        // TransformData assigns.
        String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K"
                , "L", "M", "N", "O", "P", "Q", "R", "S", "W", "X", "Y", "Z"};
        List<ItemEntity> itemEntityList = new ArrayList<>();
        for (int i = 0; i < letters.length; i++) {
            ItemEntity itemEntity = new ItemEntity();
            itemEntity.setId(i + 1);
            itemEntity.setChecked(false);
            itemEntity.setName(letters[i]);
            itemEntityList.add(itemEntity);
        }
        return itemEntityList;
    }

    @Override
    public void onItemClicked(String item) {
        carAddress.setText(item);
    }

    @Override
    public int getToolbarId() {
        return R.id.addcar_toolbar;
    }

    @Override
    public void initLoc(BDLocation location) {
        // The base class handles the location first; only its city goes into the address field,
        // replacing any typed text.
        super.initLoc(location);
        userAddress.setText(location.getCity());
    }
}
