/*
 * Builds the account page from the first CurrentUser row in Realm: initData reads its id and role,
 * then initLoginState picks role-specific entries, the logged-in or logged-out header and the
 * ViewPager tabs, and, when logged in, asks AccountPresenter for the portrait. The fields userId,
 * userType and mCurrentUser are shared by these steps and by onClick, so initView must bind the
 * widgets and initPresenter must set mPresenter before initData runs. Presenter replies come back
 * through setPortraitByNet, which also caches the URL in Realm, and through showUserInfo, which
 * onResume triggers to update global Constant fields. onClick dispatches each entry by view id,
 * usually sending a logged-out user to LoginActivity.
 */
package com.lorranor.ui.fragment.account.accountfragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.lorranor.R;
import com.lorranor.activity.ShopMoneyActivity;
import com.lorranor.activity.carorder.CarorderActivity;
import com.lorranor.activity.moneybag.MoneyBagActivity;
import com.lorranor.activity.taobaoactivity.TaoBaoActivity;
import com.lorranor.activity.yaoqing.YaoqingActivity;
import com.lorranor.activity.youhuiquan.YouHuiQuanActivity;
import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.bean.realmdb.CurrentUserPortrait;
import com.lorranor.baselibs.mvp.BaseMvpFragment;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.MyLoginView;
import com.lorranor.ui.activity.login.LoginActivity;
import com.lorranor.ui.activity.main.MainActivity;
import com.lorranor.ui.activity.question.UserQuestionsActivity;
import com.lorranor.ui.fragment.account.aifragment.AccountInfoFragment;
import com.lorranor.ui.fragment.account.avpfragment.AccountViewPagerFragment;
import com.lorranor.ui.fragment.account.ssfragment.ShopSelectFragment;
import com.lorranor.utils.Constant;
import com.lorranor.utils.PlatformUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * onClick below is the single click handler; every view registered in initListener reaches it
 * through its own OnLimitClickHelper built on this fragment, and AccountInfoFragment reaches
 * setCurrentUser and setPortrait through the CurrentUserListener role.
 */
public class AccountFragment extends BaseMvpFragment<AccountPresenter> implements View.OnClickListener, AccountContract.View, AccountInfoFragment.CurrentUserListener,
        OnLimitClickListener {

    /**
     * Id of the cached user, with 0 meaning nobody is logged in; most gated branches in onClick
     * and onResume test userId != 0 rather than mCurrentUser.
     */
    private int userId;

    private ImageView imHeadImagePic;

    private TextView mNote;

    private MyLoginView mMyLoginView;

    private TextView mTvAccountUsername;

    private TextView mTvAccountJifen;
    private TextView mQiandao;
    private TextView yHq;
    private TextView yaoqing;

    private ViewPager accountViewpage;

    private TabLayout mTabLayout;

    private ImageView mSettings;

    private TextView orderForShop;

    private TextView erp;

    private TextView orderForUser;

    private TextView question;

    /**
     * Parallel lists: titles at index i is the tab label for the page at index i of mFragments, so
     * both must always grow together.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ArrayList<String> titles = new ArrayList<>();

    /**
     * Role read from Realm: mNote labels 0 as a merchant user, 1 as an ordinary user and 2 as an
     * administrator; it falls back to 1 whenever no user is cached.
     */
    private int userType = 1;

    /**
     * Package name that shareText2WechatFriend checks for and targets.
     */
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    private TextView moneybag;
    private TextView hexiao;

    /**
     * Puts the caller's string into the arguments bundle under the key comeFromAccoutActivity
     * before the fragment is attached.
     */
    public static AccountFragment newInstance(String comeFromAccoutActivity) {
        AccountFragment fragment = new AccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comeFromAccoutActivity", comeFromAccoutActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set to true when the addcar route is launched from onClick and cleared again in the next
     * onResume.
     */
    private boolean isAddCar;

    /**
     * Realm-managed first CurrentUser row, or null when none is stored; its presence decides which
     * header layout initLoginState shows.
     */
    private CurrentUser mCurrentUser;
    private View addCar;

    /**
     * Runs each time the fragment returns to the foreground, so the user detail is refetched on
     * every resume; with userId 0 it only shows the not-logged-in warning.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAddCar) {
            isAddCar = false;
        }

        if (userId != 0) {
            mPresenter.getUserDetail(userId);
        } else {
            ToastUtils.showWarning("您当前未登录");
        }


    }

    /**
     * Writes the fetched role and VIP flag to the global Constant fields only; this fragment's
     * userType and the layout chosen in initLoginState stay unchanged.
     */
    public void showUserInfo(UserBean bean) {
        Constant.user_type = bean.getUsertype();
        Constant.is_vip = bean.getIsVip();
    }

    /**
     * Binds every widget field; initListener, initData and onClick dereference these, so this must
     * run first.
     */
    @Override
    public void initView(View view) {
        mMyLoginView = view.findViewById(R.id.tv_account_login);
        imHeadImagePic = view.findViewById(R.id.im_account_pic);
        accountViewpage = view.findViewById(R.id.account_viewpage);
        mTvAccountUsername = view.findViewById(R.id.tv_account_username);
        mTvAccountJifen = view.findViewById(R.id.tv_account_jifen);
        mQiandao = view.findViewById(R.id.qiandao);

        mNote = view.findViewById(R.id.tv_account_note);

        addCar = view.findViewById(R.id.addcar);
        yHq = view.findViewById(R.id.yhq);

        mTabLayout = view.findViewById(R.id.account_tabLayout);

        orderForShop = view.findViewById(R.id.im_account_order_forshop);
        mSettings = view.findViewById(R.id.getData);
        erp = view.findViewById(R.id.im_account_erp);
        orderForUser = view.findViewById(R.id.im_account_history);
        question = view.findViewById(R.id.im_account_question);
        moneybag = view.findViewById(R.id.moneybag);
        yaoqing = view.findViewById(R.id.yaoqing);
        hexiao = view.findViewById(R.id.he_order);//核销订单
    }

    /**
     * Each view gets a separate OnLimitClickHelper instance wrapping this fragment; all clicks end
     * in onClick, which switches on the view id.
     */
    @Override
    public void initListener() {
        mSettings.setOnClickListener(new OnLimitClickHelper(this));
        mMyLoginView.setOnClickListener(new OnLimitClickHelper(this));
        imHeadImagePic.setOnClickListener(new OnLimitClickHelper(this));
        addCar.setOnClickListener(new OnLimitClickHelper(this));
        erp.setOnClickListener(new OnLimitClickHelper(this));
        orderForUser.setOnClickListener(new OnLimitClickHelper(this));
        question.setOnClickListener(new OnLimitClickHelper(this));
        mQiandao.setOnClickListener(new OnLimitClickHelper(this));

        yHq.setOnClickListener(new OnLimitClickHelper(this));
        orderForShop.setOnClickListener(new OnLimitClickHelper(this));
        moneybag.setOnClickListener(new OnLimitClickHelper(this));
        yaoqing.setOnClickListener(new OnLimitClickHelper(this));
        hexiao.setOnClickListener(new OnLimitClickHelper(this));
    }

    /**
     * Example: a cached row with usertype 2 sets userType 2, sets mNote to the administrator label
     * and copies the row's id into userId before the layout is built.
     */
    @Override
    public void initData() {
        mCurrentUser = mRealm.where(CurrentUser.class).findFirst();
        if (mCurrentUser != null) {
            userType = mCurrentUser.getUsertype();
            userId = mCurrentUser.getUserid();
            if (userType==0){
                mNote.setText(String.format("用户：%s", "商家用户"));
            }
            if (userType==1){
                mNote.setText(String.format("用户：%s", "普通用户"));
            }
            if (userType==2){
                mNote.setText(String.format("用户：%s", "管理员"));
            }

            // A sticky post keeps the user as the last CurrentUser event, so EventBus subscribers
            // that register later still receive it.
            EventBus.getDefault().postSticky(mCurrentUser);
        } else {
            // No cached user: reset to logged-out defaults so initLoginState and onClick take
            // their logged-out paths.
            userId = 0;
            userType =1;
        }


        Log.e("llx---123456===", userId + "");
        // Must follow the assignments above, since initLoginState reads userType and mCurrentUser
        // and may call mPresenter.
        initLoginState();

    }

    @Override
    public void initPresenter() {
        mPresenter = new AccountPresenter(this);
    }

    /**
     * Applies role entries first, then the header. Example: role 0 labels moneybag as fund
     * management and shows orderForShop; role 2 hides moneybag, shows question and hides
     * orderForShop. The logged-in branch starts the portrait request, whose reply arrives in
     * setPortraitByNet.
     */
    private void initLoginState() {
        if (userType==0){
            moneybag.setText("资金管理");
        }
        if (userType==1){
            moneybag.setText("钱包管理");
        }
        if (userType==2){
            moneybag.setVisibility(View.GONE);
            question.setVisibility(View.VISIBLE);
        }
        // Only role 0 sees the shop-order entry; roles 1 and 2 hide it.
        if (userType==0) {
            orderForShop.setVisibility(View.VISIBLE);
        }else{
            orderForShop.setVisibility(View.GONE);
        }
        if (mCurrentUser != null) {
            mMyLoginView.setVisibility(View.GONE);
            imHeadImagePic.setVisibility(View.VISIBLE);
            mTvAccountUsername.setVisibility(View.VISIBLE);
            mTvAccountJifen.setVisibility(View.VISIBLE);
            mQiandao.setVisibility(View.VISIBLE);
            mNote.setVisibility(View.VISIBLE);
            mTvAccountUsername.setText(String.format("昵称：%s", Objects.requireNonNull(mCurrentUser).getNickname()));
            Log.i("userId", userId + "");
            // The reply to this request is delivered asynchronously to setPortraitByNet, after
            // this method has already built the tabs.
            mPresenter.getUserPortrait(userId);
        } else {
            mMyLoginView.setVisibility(View.VISIBLE);
            imHeadImagePic.setVisibility(View.GONE);
            mTvAccountUsername.setVisibility(View.GONE);
            mTvAccountJifen.setVisibility(View.GONE);
            mNote.setVisibility(View.GONE);
            mQiandao.setVisibility(View.GONE);
            // Resetting here makes initViewPagerFragment below take its single-tab branch.
            userId=0;
            userType=1;
        }
        initViewPagerFragment();
    }

    /**
     * Shows the fetched portrait and caches its URL for this userId in Realm; copyToRealmOrUpdate
     * updates a row that has the same primary key instead of failing on a duplicate.
     */
    @Override
    public void setPortraitByNet(final String address) {
        loadImage(imHeadImagePic, address);
        final CurrentUserPortrait portrait = new CurrentUserPortrait();
        portrait.setUserId(userId);
        portrait.setPortraitUrl(address);
        // Realm allows writes to managed data only inside a transaction; executeTransaction opens
        // it, runs the lambda and commits it.
        mRealm.executeTransaction(realm -> {
            CurrentUserPortrait portrait1 = realm.copyToRealmOrUpdate(portrait);
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_layout;
    }

    /**
     * Refreshes only the nickname label, using the same format as initLoginState.
     */
    @Override
    public void setCurrentUser(CurrentUser currentUser) {
        mTvAccountUsername.setText(String.format("昵称：%s", currentUser.getNickname()));
    }

    /**
     * Reloads the header image from the given address without touching the Realm portrait cache.
     */
    @Override
    public void setPortrait(String address) {
        loadImage(imHeadImagePic, address);
    }

    /**
     * Treats the received string as an image address; AccountPresenter.getUserInfo passes the
     * portrait address here.
     */
    @Override
    public void seUserInfo(String usertype) {
        setPortrait(usertype);
    }

    /**
     * Roles 0 and 2 get two tabs, my_car and my_shop; every other role gets only my_car. Because
     * the lists are filled only while both are empty, the first tab set built stays for the life
     * of this instance even if userType changes later.
     */
    private void initViewPagerFragment() {
        if (userType == 0 || userType == 2) {
            if (mFragments.size() == 0 && titles.size() == 0) {
                mFragments.add(AccountViewPagerFragment.newInstance("my_car"));
                mFragments.add(AccountViewPagerFragment.newInstance("my_shop"));
                titles.add("我的车");
                titles.add("我的店");
            }

        } else {
            if (mFragments.size() == 0 && titles.size() == 0) {
                mFragments.add(AccountViewPagerFragment.newInstance("my_car"));
                titles.add("我的车");
            }

        }


        // Each call installs a new FragmentPagerAdapter over the child fragment manager; getItem
        // and getPageTitle index the two parallel lists by the same position.
        accountViewpage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // Creates one tab per adapter page and takes each label from getPageTitle.
        mTabLayout.setupWithViewPager(accountViewpage);

    }

    /**
     * Glide.with(this) ties the load to this fragment's lifecycle, and circleCrop trims the image
     * to a circle before it is set on the view.
     */
    private void loadImage(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cast requires the host activity to be MainActivity; the click opens its drawer
            // from the start edge.
            case R.id.getData:
                MainActivity activity = (MainActivity) getActivity();
                Objects.requireNonNull(activity).mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            // Shows AccountInfoFragment as a dialog in the child fragment manager under the tag
            // vf, passing the current id and role and registering this fragment as its
            // CurrentUserListener.
            case R.id.im_account_pic:
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                AccountInfoFragment fragment = AccountInfoFragment.newInstance(userId,userType);
                fragment.setCurrentUserListener(this);
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
                fragment.show(transaction, "vf");
                break;
            // Logged in: role 0 opens ShopMoneyActivity and role 1 opens MoneyBagActivity; role 2
            // starts nothing, as initLoginState hides this entry for it.
            case R.id.moneybag://我的钱包
                if (userId != 0) {
                    if (userType==0){
                        Intent intent2 = new Intent(getActivity(), ShopMoneyActivity.class);
                        startActivity(intent2);}
                    if (userType==1){
                        Intent intent2 = new Intent(getActivity(), MoneyBagActivity.class);
                        startActivity(intent2);}
                } else {
                    // Finishing the host activity after starting LoginActivity removes it from the
                    // back stack, so pressing back on the login screen does not return here.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    Objects.requireNonNull(getActivity()).finish();
                    ToastUtils.showWarning("您当前未登录");
                }

                break;
            case R.id.he_order://核销订单
                if (userId != 0) {
                    Intent intent4 = new Intent(getActivity(), CarorderActivity.class);
                    startActivity(intent4);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    Objects.requireNonNull(getActivity()).finish();
                    ToastUtils.showWarning("您当前未登录");
                }
                break;
            // Navigation goes through the ARouter path with userId as the add_car_userid extra,
            // and isAddCar records that the route was launched.
            case R.id.addcar:
                if (userId != 0) {
                    ARouter.getInstance().build("/addcar/add_car_activity").withInt("add_car_userid", userId).navigation();
                    isAddCar = true;
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    Objects.requireNonNull(getActivity()).finish();
                    ToastUtils.showWarning("您当前未登录");
                }


                break;
            // An explicit login tap sends the user to LoginActivity and finishes the host without
            // any warning.
            case R.id.tv_account_login:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).finish();
                break;
            // Opens YouHuiQuanActivity with the string extra activity_id set to 2.
            case R.id.yhq:
                if (userId != 0) {
                    Intent intent3 = new Intent(getActivity(), YouHuiQuanActivity.class);
                    intent3.putExtra("activity_id", "2");
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent2);
                    Objects.requireNonNull(getActivity()).finish();
                    ToastUtils.showWarning("您当前未登录");
                }
                break;
            case R.id.yaoqing:
                if (userId != 0) {
                    Intent intent5 = new Intent(getActivity(), YaoqingActivity.class);
                    startActivity(intent5);
                } else {
                    Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent2);
                    Objects.requireNonNull(getActivity()).finish();
                    ToastUtils.showWarning("您当前未登录");
                }
                break;
            // This entry has no login check; it is only visible in the logged-in header.
            case R.id.qiandao:
                Intent intent1 = new Intent(getActivity(), TaoBaoActivity.class);
                intent1.putExtra("activity_id", "2");
                startActivity(intent1);
                break;
            // Reachable only for role 0, the only role for which initLoginState makes this view
            // visible.
            case R.id.im_account_order_forshop:
                ShopSelectFragment shopSelectFragment = new ShopSelectFragment();
                shopSelectFragment.show(getChildFragmentManager().beginTransaction(), "shopselect");
                break;
            // Re-reads CurrentUser from Realm instead of trusting userId, and posts it sticky
            // before starting UserQuestionsActivity, so a subscriber that registers after the post
            // still receives it.
            case R.id.im_account_question:
                CurrentUser currentUser = mRealm.where(CurrentUser.class).findFirst();
                if (currentUser != null) {
                    EventBus.getDefault().postSticky(currentUser);
                    startActivity(new Intent(getContext(), UserQuestionsActivity.class));
                } else {
                    ToastUtils.showInfo("请先登录");
                }
                break;

            // Unlike the other gated entries, a logged-out click here only shows a toast and keeps
            // the host activity open.
            case R.id.im_account_history:
                if (userId != 0) {
                    Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
                } else {
                    ToastUtils.showInfo("请先登录");
                }

                break;
            case R.id.im_account_erp:
                // Inflating with a null parent drops the layout's root layout params;
                // setContentView below supplies full width and content height instead.
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);

                final Dialog dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);
                dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                TextView confirm = dialogView.findViewById(R.id.common_dialog_confirm_tv);
                TextView phone = dialogView.findViewById(R.id.phone);
                phone.setText("欢迎您拨打我们的客服热线0000-0000000进行咨询");
                confirm.setText("去联系");
                dialogView.findViewById(R.id.common_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Both dialog buttons dismiss first, so the dialog never stays open behind the
                // dialer.
                dialogView.findViewById(R.id.common_dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent intentphone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-0000000"));
                        intentphone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentphone);
                    }
                });
                break;
        }
    }

    /**
     * 分享文字消息至微信
     *
     * @param context 上下文对象
     * @param content 分享的文字内容
     */
    public static void shareText2WechatFriend(Context context, String content) {
        // The install check comes first because starting an explicit component that cannot be
        // resolved throws ActivityNotFoundException.
        if (PlatformUtils.isInstallApp(context, PACKAGE_WECHAT)) {
            Intent intent = new Intent();
            // The explicit component targets one named activity inside that package, skipping the
            // system chooser.
            ComponentName componentName = new ComponentName(PACKAGE_WECHAT, "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // TextUtils.isEmpty also accepts null, so a null content gives Kdescription the value
            // "" while EXTRA_TEXT stays null.
            intent.putExtra("Kdescription", TextUtils.isEmpty(content) ? "" : content);
            // FLAG_ACTIVITY_NEW_TASK is required when the given context is not an Activity, such
            // as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
        }
    }


}
