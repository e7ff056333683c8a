/*
 * Runs the app's main screen: a side drawer, a bottom bar that swaps four content fragments in one
 * container, and a location client that keeps updating the current coordinates. initView wires the
 * views, starts location and a silent update check. initData reads the stored user from Realm to
 * fill the drawer header and add login-only items, and it sets the fragment manager that the
 * bottom-bar listener from initListener depends on. MainPresenter replies through the
 * MainContract.View callbacks (car lists, portrait addresses, update checks, account deletion).
 * userId and userType are cached from Realm, reread on every resume, and gate the drawer actions.
 */
package com.lorranor.ui.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lorranor.R;
import com.lorranor.activity.FuWuXieYiActivity;
import com.lorranor.activity.YinSiActivity;
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.bean.realmdb.CurrentUserPortrait;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.mvp.BaseMvpFragment;
import com.lorranor.baselibs.network.rx.RxService;
import com.lorranor.baselibs.utils.PreferenceUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.view.web.WebActivity;
import com.lorranor.ui.activity.login.LoginActivity;
import com.lorranor.ui.activity.starttest.StartTestActivity;
import com.lorranor.ui.fragment.account.accountfragment.AccountFragment;
import com.lorranor.ui.fragment.account.aifragment.AccountInfoFragment;
import com.lorranor.ui.fragment.answer.questionfragment.IssueFragment;
import com.lorranor.ui.fragment.home.homefragment.HomeFragment;
import com.lorranor.ui.fragment.store.StoreFragment;
import com.lorranor.utils.Constant;
import com.lorranor.utils.GetAppInfo;
import com.lorranor.utils.PopupDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;

import update.UpdateAppUtils;

public class MainActivity extends BaseMapMvpActivity<MainPresenter>
        implements NavigationView.OnNavigationItemSelectedListener, AccountInfoFragment.CurrentUserListener, MainContract.View
{

    /**
     * Name of the folder that initDirs creates under the external storage root.
     */
    private static final String APP_FOLDER_NAME = "BNSDK";
    public DrawerLayout mDrawerLayout;
    private TextView mUserName;
    private ImageView mUserPortrait;
    private TextView mUserSignature;
    private NavigationView mNavigationView;
    private BottomNavigationView mBottomNavigationView;
    /**
     * Last fragment re-shown through show(); set at initial home setup and when an existing tab is
     * shown again, not when a tab is first added.
     */
    private BaseMvpFragment selectFragment;
    private AccountFragment mAccountFragment;
    private IssueFragment mIssueFragment;
    private HomeFragment mHomeFragment;
    private StoreFragment mStoreFragment;
    private FragmentManager mFragmentManager;
    /**
     * Shared transaction: the bottom-bar listener begins it, the on*Click helpers queue hide, add
     * and show steps on it, and the listener commits it, so those helpers only work inside that
     * listener.
     */
    private FragmentTransaction mTransaction;
    private static final String ACCOUNT_FRAGMENT = "account";
    private static final String ANSWER_FRAGMENT = "answer";
    private static final String HOME_FRAGMENT = "home";
    private static final String STORE_FRAGMENT = "store";

    /**
     * 0 means no stored user, which the drawer actions and the test tab treat as logged out.
     */
    private int userId;
    /**
     * Defaults to 1 when there is no user; values 0, 1 and 2 pick the header label, and 2 also
     * unlocks the add-shop item.
     */
    private int userType;
    private String mSDCardPath = null;
    Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void initView() {
        // Each fix goes to MyLocationListener; the client is stopped in onDestroy.
        mClient = new LocationClient(getApplicationContext());

        //相关参数设置
        LocationClientOption option = new LocationClientOption();
        //注册监听函数
        MyLocationListener myListener = new MyLocationListener();
        mClient.registerLocationListener(myListener);

        option.setScanSpan(50000);// 设置发起定位请求的间隔时间为50000ms
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开gps
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mClient.setLocOption(option);

        mClient.start();

        mDrawerLayout = findViewById(R.id.main_drawer_layout);
        mNavigationView = findViewById(R.id.main_nav);
        TextView versionTextView = findViewById(R.id.app_version);
        versionTextView.setText(String.format("合达养车 for Android %s",
                GetAppInfo.getAppVersionName()));
        //获得侧滑菜单栏中头部布局控件对象，并实例化其中份控件
        View headView = mNavigationView.getHeaderView(0);
        mUserPortrait = headView.findViewById(R.id.nav_user_portrait);
        mUserName = headView.findViewById(R.id.nav_user_name);
        mUserSignature = headView.findViewById(R.id.nav_user_signature);
        mBottomNavigationView = findViewById(R.id.main_bottom_navigation);
        // Silent check whose answer arrives in showUpdateVersion, which acts only when a newer
        // version exists.
        mPresenter.getUpdateVersion(1);

        findViewById(R.id.yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,YinSiActivity.class));
            }
        });
        findViewById(R.id.fuwu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,FuWuXieYiActivity.class));
            }
        });

    }

    /**
     * 监测权限设置
     * @param permissions
     */
    private void checkPermissions(String... permissions) {
        // A request is made only when something is missing; with an empty list no dialog appears
        // and onRequestPermissionsResult is not called.
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            // PERMISSON_REQUESTCODE lets onRequestPermissionsResult recognise the answer to this
            // request.
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(
                    new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * Check and apply for permission 检测权限申请
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is re-requested if it is not granted, or if the system says a rationale
            // should be shown, so only granted permissions with no rationale pending are skipped.
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    private boolean initDirs() {
        Log.e("创建文件夹","123");
        // null when external storage is not mounted, in which case no folder is made.
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            //如果目录不存在就创建目录
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private String getSdcardDir() {
        //判断SDCard是否存在  [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Cleared once any requested permission is denied, after which onResume stops asking for as
     * long as this activity lives.
     */
    private boolean isNeedCheck = true;


    /**
     * Smaller set than needPermissions, checked directly through PackageManager by
     * hasBasePhoneAuth.
     */
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 检测基础权限是否都已授予
     *
     * @return
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        // Returns false at the first of the three that is not granted, true only when all are
        // granted.
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MainPresenter(this, mRealm);
    }

    @Override
    public void initListener() {
        mNavigationView.setNavigationItemSelectedListener(this);
        // Returns true for every item, so the tapped item becomes selected, including the test
        // item, which only opens another screen.
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // A fresh transaction per tap; committing it after the switch applies all queued steps
            // together. For the test item nothing is queued and an empty transaction is committed.
            mTransaction = mFragmentManager.beginTransaction();
            switch (item.getItemId()) {
                case R.id.main_account:
                    onAccountClick();
                    break;
                case R.id.main_anwer:
                    onAnswerClick();
                    break;
                case R.id.main_home:
                    onHomeClick();
                    break;
                case R.id.main_store:
                    onStoreClick();
                    break;
                case R.id.main_test:
                    onTestClick();
                    break;
                default:
                    break;
            }
            mTransaction.commit();
            /*
             * 返回true则该事件被消费掉，false则可以继续传递
             */
            return true;
        });

    }

    private void onTestClick() {
        // 0 means no logged-in user, which routes to the login screen instead.
        int currentUserId = GetAppInfo.getCurrentUserId();
        if (currentUserId != 0) {
            // Looks for the user's locally stored car with carstate 1; only that car's garage id
            // is passed to the test screen.
            CarInfo carInfo = mRealm.where(CarInfo.class)
                    .equalTo("userid", currentUserId)
                    .and()
                    .equalTo("carstate", 1).findFirst();
            if (carInfo == null) {
                // With no local match the cars are fetched from the server; the reply arrives in
                // setCarInfo, which applies the same carstate check.
                mPresenter.getUserCar(currentUserId);
            } else {
                Intent intentInto = new Intent(MainActivity.this, StartTestActivity.class);
                intentInto.putExtra("garageID", Objects.requireNonNull(carInfo).getGarageid());
                startActivity(intentInto);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void onAccountClick() {
        // Hides the other three tabs first; hideFragment skips null ones, so tabs never opened are
        // ignored.
        hideFragment(mHomeFragment, mTransaction);
        hideFragment(mIssueFragment, mTransaction);
        hideFragment(mStoreFragment, mTransaction);
        // The first visit adds the fragment to the container; later visits show the kept instance,
        // so its state survives tab switches. The other three tab helpers follow the same pattern.
        if (mAccountFragment == null) {
            mAccountFragment = AccountFragment.newInstance(ACCOUNT_FRAGMENT);
            mTransaction.add(R.id.contentLayout, mAccountFragment);
        } else {
            selectFragment = mAccountFragment;
            mTransaction.show(mAccountFragment);
        }
    }

    private void onStoreClick() {
        hideFragment(mAccountFragment, mTransaction);
        hideFragment(mIssueFragment, mTransaction);
        hideFragment(mHomeFragment, mTransaction);
        if (mStoreFragment == null) {
            mStoreFragment = StoreFragment.newInstance(STORE_FRAGMENT);
            mTransaction.add(R.id.contentLayout, mStoreFragment);
        } else {
            selectFragment = mStoreFragment;
            mTransaction.show(mStoreFragment);
        }
    }

    private void onAnswerClick() {
        hideFragment(mAccountFragment, mTransaction);
        hideFragment(mHomeFragment, mTransaction);
        hideFragment(mStoreFragment, mTransaction);
        if (mIssueFragment == null) {
            // Unlike the other tabs, this one is built by its constructor with no tag argument.
            mIssueFragment = new IssueFragment();
            mTransaction.add(R.id.contentLayout, mIssueFragment);
        } else {
            selectFragment = mIssueFragment;
            mTransaction.show(mIssueFragment);
        }
    }

    private void onHomeClick() {
        hideFragment(mAccountFragment, mTransaction);
        hideFragment(mIssueFragment, mTransaction);
        hideFragment(mStoreFragment, mTransaction);
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance(HOME_FRAGMENT);
            mTransaction.add(R.id.contentLayout, mHomeFragment);
        } else {
            selectFragment = mHomeFragment;
            mTransaction.show(mHomeFragment);
        }
    }

    @Override
    public void initData() {
        // The first stored CurrentUser is taken as the logged-in user; with none, the screen runs
        // as a guest with id 0 and type 1.
        CurrentUser currentUser = mRealm.where(CurrentUser.class).findFirst();
        userId = currentUser == null ? 0 : currentUser.getUserid();
        userType = currentUser == null ? 1 : currentUser.getUsertype();
        // The portrait cache is keyed by userId, so a guest looks up id 0.
        CurrentUserPortrait currentUserPortrait = mRealm.where(CurrentUserPortrait.class)
                .equalTo("userId", userId).findFirst();
        mFragmentManager = getSupportFragmentManager();

        mTransaction = mFragmentManager.beginTransaction();
        // 加入首页fragment
        mHomeFragment = HomeFragment.newInstance(HOME_FRAGMENT);
        // replace clears anything already in the container, and home becomes the starting tab, so
        // the home tab later only needs show.
        mTransaction.replace(R.id.contentLayout, mHomeFragment);
        // 记录当前的信息
        selectFragment = mHomeFragment;
        mTransaction.commit();

        // With no cached portrait the presenter is asked only for a real user, and the answer
        // comes back through setUserPortrait; a cached portrait is loaded straight away with a
        // circular crop.
        if (currentUserPortrait == null) {
            if (userId != 0) {
                mPresenter.getUserPortrait(userId);
            }
        } else {
            Glide.with(this).load(currentUserPortrait.getPortraitUrl()).apply(new RequestOptions().circleCrop()).into(mUserPortrait);
        }

        if (currentUser != null) {
            mUserName.setText(String.format("昵称：%s", currentUser.getNickname()));

            // A user type outside 0 to 2 leaves the signature text unchanged.
            if(userType==0){
                mUserSignature.setText(String.format("用户：%s", "商家用户"));
            }
            if(userType==1){
                mUserSignature.setText(String.format("用户：%s", "普通用户"));
            }
            if(userType==2){
                mUserSignature.setText(String.format("用户：%s", "管理员"));
            }
        }

        // Login-only items get the runtime ids navMenuAddShop and navMenuLogout, which
        // onNavigationItemSelected matches; add-shop is added only for type 2.
        if (userId != 0) {
            if (userType == 2){
                mNavigationView.getMenu().add(R.id.menu_group_other, navMenuAddShop, 0, "添加商铺")
                        .setIcon(R.mipmap.ic_add_shop);
            }
            mNavigationView.getMenu().add(R.id.menu_group_other, navMenuLogout, 0, "退出登录")
                    .setIcon(R.mipmap.ic_login_out);
        }
        mNavigationView.getMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume until a denial clears isNeedCheck.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
        // Reread so that a login or logout done on another screen is reflected in the drawer
        // actions.
        CurrentUser currentUser = mRealm.where(CurrentUser.class).findFirst();
        userId = currentUser == null ? 0 : currentUser.getUserid();
        userType = currentUser == null ? 1 : currentUser.getUsertype();
    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.showInfo(msg);
    }

    @Override
    public void showUpdateVersion(Boolean hasNew, String versionUrl) {

            // Silent path: nothing is shown when no update exists.
            if (hasNew) {
                UpdateConfig updateConfig = new UpdateConfig();
                updateConfig.setForce(true);//是否强制更新 false 静默下载
                UpdateAppUtils
                        .getInstance()
                        .apkUrl(versionUrl)
                        .updateConfig(updateConfig)
                        .updateTitle("版本更新")
                        .updateContent("发现新版本,是否更新")
                        .update();
            }

    }

    @Override
    public void checkUpdateVersion(Boolean hasNew, String versionUrl) {
        // User-triggered path from the drawer's upgrade item; unlike showUpdateVersion, it also
        // tells the user when no update exists.
        if (hasNew) {
            UpdateConfig updateConfig = new UpdateConfig();
            updateConfig.setForce(true);//是否强制更新 false 静默下载
            UpdateAppUtils
                    .getInstance()
                    .apkUrl(versionUrl)
                    .updateConfig(updateConfig)
                    .updateTitle("版本更新")
                    .updateContent("发现新版本,是否更新")
                    .update();
        }
        else {
            ToastUtils.showInfo("当前已是最新版本");
        }
    }

    @Override
    public void setCarInfo(List<CarInfo> carInfoList) {
        // A null or empty list sends the user to the add-car screen with their id.
        if (carInfoList == null || carInfoList.size() == 0) {
            // 没有车辆信息时提示用户先添加车辆
            ToastUtils.showInfo("无车辆信息，请先添加车辆");
            ARouter.getInstance()
                    .build("/addcar/add_car_activity")
                    .withInt("add_car_userid", userId)
                    .navigation();
        } else {
            // Opens the test screen for the first car with carstate 1 and stops there; if no car
            // has that state, nothing happens.
            for (CarInfo carInfo : carInfoList) {
                if (carInfo.getCarstate() == 1) {
                    Intent intentInto = new Intent(MainActivity.this, StartTestActivity.class);
                    intentInto.putExtra("garageID", carInfo.getGarageid());
                    startActivity(intentInto);
                    break;
                }
            }
        }
    }

    @Override
    public void setCurrentUser(CurrentUser currentUser) {

    }

    @Override
    public void setUserPortrait(String userPortrait) {
        Glide.with(this).load(userPortrait).apply(new RequestOptions().circleCrop()).into(mUserPortrait);
    }

    @Override
    public void assent_destory(boolean isOk) {
        // Once the server confirms deletion, local data is wiped the same way logout wipes it,
        // then login opens and this screen closes.
        if (isOk) {
            mRealm.executeTransaction(realm ->
            {
                // deleteAll removes every Realm object, not only the user, so cached cars and
                // portraits go as well.
                realm.deleteAll();
            });

            // The token and user type in preferences are blanked along with the database.
            PreferenceUtil.putString("token", "", this);
            PreferenceUtil.putString("user_type", "", this);

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void setPortrait(String userPortrait) {
        Glide.with(this).load(userPortrait).apply(new RequestOptions().circleCrop()).into(mUserPortrait);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; default back handling runs only when the drawer is
        // closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            // A single denied result is enough to stop further automatic requests.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isNeedCheck = false;
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mClient is null if initView never ran, hence the check before stopping location updates.
        if (mClient != null) {
            mClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void initLoc(BDLocation location) {
        super.initLoc(location);
        // A sticky post keeps the latest address, so subscribers that register later still receive
        // it.
        EventBus.getDefault().postSticky(new CurrentAddress(location));
    }

    /**
     * Time of the last accepted drawer tap, used to debounce taps.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    /**
     * Ids for the items added at runtime in initData; the handlers tell them apart from the menu
     * resource items by these values.
     */
    private int navMenuAddShop = 17, navMenuLogout = 18;


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        long nowTime = System.currentTimeMillis();
        // Taps within 1000 ms of the last accepted tap are ignored. With the last accepted tap at
        // 10000 ms, a tap at 10600 gives 600, which is not over 1000, so it is ignored; a tap at
        // 11200 gives 1200 and is handled.
        if (nowTime - mLastClickTime > TIME_INTERVAL) {
            if (item.getItemId() == navMenuAddShop) {
                if (userId == 0) {
                    ToastUtils.showWarning("用户未登录，请先登录！");
                } else {
                    Utils.intentIntoWithInt("add_shop_userId", userId, "/addshop/addshop_activity");
                }
            } else if (item.getItemId() == navMenuLogout) {
                // Logout does nothing when no user is logged in.
                if (userId == 0) {

                } else {
                    // 用户登出，清空数据库
                    mPresenter.logout();

                    mRealm.executeTransaction(realm ->
                    {
                        realm.deleteAll();
                    });

                    PreferenceUtil.putString("token", "", this);
                    PreferenceUtil.putString("user_type", "", this);

                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else if (item.getItemId() == R.id.nav_menu_feedback) {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", SUGGESTION_URL);
                startActivity(intent);
            } else if (item.getItemId() == R.id.nav_menu_zhuxiao) {
                // 注销账户的操作
                if (userId == 0) {
                    ToastUtils.showWarning("用户未登录，请先登录！");
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Deletion happens only after the dialog is confirmed; the presenter's result
                    // arrives in assent_destory.
                    View.OnClickListener okListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.deleaccount();
                        }
                    };
                    View.OnClickListener cancelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    };
                    PopupDialog.create(this,
                            "是否确认要注销账户?注销后将清空数据,并且无法找回,请慎重考虑", "", "确定", okListener, "取消", cancelListener, true, true, false)
                            .show();
                }
            }

            // 检测升级
            else if(item.getItemId() == R.id.nav_menu_upgrade) {
                // The answer arrives in checkUpdateVersion.
                mPresenter.UpdateVersion(1);
            }

            // 正式服切换
            else if (item.getItemId()==R.id.test) {
            } else if (item.getItemId() == R.id.zhengshi) {
                // Assigns a static field in RxService, so the change applies across the whole
                // process until the field is assigned again.
                RxService.BASE_HHD_URL = "http://203.0.113.10/HHD/";
                ToastUtils.showInfo("正式服务器");
            }
            // Only accepted taps move the debounce time; ignored taps leave it alone.
            mLastClickTime = nowTime;
        }
        // Returns true for every tap, ignored ones included.
        return true;
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Receives fixes at the 50000 ms interval set in initView and stores latitude and longitude in
     * static fields of Constant; a null fix leaves the previous values.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        //实现定位回调监听

        @Override
        public void onReceiveLocation(BDLocation location) {
            //根据BDLocation 对象获得定位信息
            if (location != null) {
                Constant.mCurrentLat = location.getLatitude();
                Constant.mCurrentLon = location.getLongitude();
            }
        }
    }

    LocationClient mClient;
    private final static String SUGGESTION_URL = "https://support.qq.com/products/55160";
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back with the drawer closed goes to the double-press exit instead of normal back; with
        // the drawer open the key goes to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !mDrawerLayout.isDrawerOpen(Gravity.START)) {

            exit();

            return false;

        }

        return super.onKeyDown(keyCode, event);

    }

    boolean isExit;

    /**
     * When the delayed message fires, isExit is reset, closing the two-second window.
     */
    Handler mHandler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            isExit = false;

        }

    };
    public void exit() {

        // The first press sets isExit and schedules its reset 2000 ms later; a second press before
        // then ends the process. Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show
        // the hint twice.
        if (!isExit) {

            isExit = true;

            Toast.makeText(getApplicationContext(), "再按一次，退出应用", Toast.LENGTH_SHORT).show();

            // 利用handler延迟发送更改状态信息

            mHandler.sendEmptyMessageDelayed(0, 2000);

        } else {

            System.exit(0);

        }

    }

    /**
     * When run, it prepares the storage folder and, only if that succeeds, on Android 6.0 or later
     * checks the base permissions.
     */
    Runnable HandlerThread = new Runnable() {
        @Override
        public void run() {
            System.out.println("HandlerThread is Running......");
            if (initDirs()) {
                // Android6.0需要动态获取权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hasBasePhoneAuth();
                }
            }
        }
    };

}
