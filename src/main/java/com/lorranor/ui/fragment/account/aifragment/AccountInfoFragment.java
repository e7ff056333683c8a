/*
 * Full-screen dialog that shows the stored account's portrait, nickname, type, phone and note, and
 * lets the user edit the name and note or replace the portrait. Data is read from the default
 * Realm when the views are filled; the edit button toggles the text fields between read-only and
 * editable, and leaving edit mode sends the changed profile through AccountInfoPresenter. A
 * portrait tap requests storage permissions, opens the image picker, compresses the chosen file
 * and uploads it. Server results come back through setCurrentUser and setPortrait, which refresh
 * the views, persist to Realm and notify the host's CurrentUserListener.
 */
package com.lorranor.ui.fragment.account.aifragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.baselibs.base.BaseDialogFragment;
import com.lorranor.baselibs.bean.Login;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.bean.realmdb.CurrentUserPortrait;
import com.lorranor.baselibs.network.glideloader.GlideEngine;
import com.lorranor.baselibs.utils.StatusBarUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.realm.Realm;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AccountInfoFragment extends BaseDialogFragment<AccountInfoPresenter> implements AccountInfoContract.View, OnLimitClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String CONSUMER = "普通用户";
    private static final String COMMERCIAL = "商家用户";
    /**
     * True while the name and note fields are editable; only the edit button changes it.
     */
    private boolean isEdit=false;
    /**
     * Read from the arguments in onCreate; keys the stored portrait lookup, the saved portrait row
     * and the upload's user id part.
     */
    private int mUserId;
    private int mUserType;

    /**
     * First CurrentUser row in Realm, loaded in initData; supplies the unchanged fields of an
     * update and the values restored when an update returns no user.
     */
    private CurrentUser mCurrentUser;
    private ImageView back,userPortrait;
    private TextView edit, userPhone,userType;
    private EditText userName, userNote;
    /**
     * Opened in onCreate and closed in onDestroy; every read and transaction in this fragment uses
     * it, so they must happen between those two calls.
     */
    private Realm mRealm;
    /**
     * Must be set before a profile update or portrait upload succeeds, because both callbacks call
     * it without a null check.
     */
    private CurrentUserListener mCurrentUserListener;
    private static final int REQUEST_CODE_CHOOSE = 20;

    public void setCurrentUserListener(CurrentUserListener currentUserListener) {
        mCurrentUserListener = currentUserListener;
    }

    /**
     * param1 becomes the user id and param2 the user type; without arguments both stay 0.
     */
    public static AccountInfoFragment newInstance(int param1, int param2) {
        AccountInfoFragment fragment = new AccountInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style has to be in place before DialogFragment creates the
        // dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        mRealm = Realm.getDefaultInstance();
        if (getArguments() != null) {
            mUserId = getArguments().getInt(ARG_PARAM1);
            mUserType = getArguments().getInt(ARG_PARAM2);
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_account_info;
    }

    @Override
    protected void initView(View view) {
        back = view.findViewById(R.id.account_info_back);
        edit = view.findViewById(R.id.account_info_edit);
        userPortrait = view.findViewById(R.id.account_info_portrait);
        userName = view.findViewById(R.id.account_info_name);
        userType = view.findViewById(R.id.account_info_type);
        userPhone = view.findViewById(R.id.account_info_phone);
        userNote = view.findViewById(R.id.account_info_note);
    }

    @Override
    protected void initData() {
        // Takes the first stored user with no filter; the getters below need this row, so a user
        // must be stored before the dialog opens.
        mCurrentUser = mRealm.where(CurrentUser.class).findFirst();
        CurrentUserPortrait portrait = mRealm.where(CurrentUserPortrait.class)
                .equalTo("userId", mUserId).findFirst();
        // With no stored portrait for this user the image view keeps its layout image.
        if (portrait != null) {
            loadImage(userPortrait, portrait.getPortraitUrl());
        }
        userName.setText(mCurrentUser.getNickname());
        // Types 0, 1 and 2 each map to a label; any other value leaves the type text from the
        // layout.
        if (mCurrentUser.getUsertype() == 0) {
            userType.setText("商家用户");
        }else if (mCurrentUser.getUsertype() == 1) {
            userType.setText("普通用户");
        }else if (mCurrentUser.getUsertype() == 2) {
            userType.setText("管理员");
        }
        userPhone.setText(mCurrentUser.getAssphone());
        userNote.setText(mCurrentUser.getNote());
        // Starts read-only because isEdit is false on creation.
        setEditViewFousable(isEdit);
        // All three clickable views route through the helper to this fragment's onClick, which
        // dispatches by view id.
        back.setOnClickListener(new OnLimitClickHelper(this));
        edit.setOnClickListener(new OnLimitClickHelper(this));
        userPortrait.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AccountInfoPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature has to run before super.onActivityCreated, because DialogFragment
        // attaches the content view there and a window feature cannot be requested once content is
        // added.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window).requestFeature(Window.FEATURE_NO_TITLE);
        // For example a 2340-pixel display with an 80-pixel status bar gives a 2260-pixel dialog
        // height; only a result of exactly 0 falls back to MATCH_PARENT.
        WindowManager.LayoutParams params = window.getAttributes();
        // 在 show 之前设置动画
        params.windowAnimations = R.style.AnimViewshow;
        // 获取屏幕管理器
        WindowManager wm = Objects.requireNonNull(getActivity()).getWindowManager();
        // 屏幕高度减去状态栏高度
        int screenHeight = wm.getDefaultDisplay().getHeight()
                - StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        // 设置dialog的高度
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : screenHeight);
        // 取消dialog的背景变暗
        WindowManager.LayoutParams params1 = window.getAttributes();
        params1.dimAmount = 0f;
        // The attributes are read again and written back so the zero dim amount reaches the
        // window.
        window.setAttributes(params1);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy; managed Realm objects such as mCurrentUser cannot be read
        // after this.
        mRealm.close();
    }

    /**
     * The note field requests focus after the name field, so it ends up holding focus. The
     * keyboard is requested for the note field.
     */
    private void setEditViewFousable(boolean isEdit) {
        if (isEdit) {
            userName.setFocusableInTouchMode(true);
            userName.setFocusable(true);
            userName.requestFocus();
            userName.setCursorVisible(true);
            userNote.setFocusableInTouchMode(true);
            userNote.setFocusable(true);
            userNote.requestFocus();
            userNote.setCursorVisible(true);
            // Text colour marks the mode: gray while editable, the dialog button text colour while
            // read-only.
            userNote.setTextColor(getResources().getColor(R.color.gray));
            userName.setTextColor(getResources().getColor(R.color.gray));
            InputMethodManager imm = (InputMethodManager) userName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(userNote, 0);
        } else {
            // Turning focus off for both fields stops editing and hides the cursor until edit mode
            // is entered again.
            userName.setFocusable(false);
            userName.setFocusableInTouchMode(false);
            userName.setCursorVisible(false);
            userNote.setFocusable(false);
            userNote.setFocusableInTouchMode(false);
            userNote.setCursorVisible(false);
            userName.setTextColor(getResources().getColor(R.color.alert_dialog_confirm_btn_right_text_color));
            userNote.setTextColor(getResources().getColor(R.color.alert_dialog_confirm_btn_right_text_color));
        }
    }

    @Override
    public void setPortrait(String portrait) {
        loadImage(userPortrait, portrait);
        CurrentUserPortrait userPortrait = new CurrentUserPortrait();
        userPortrait.setPortraitUrl(portrait);
        userPortrait.setUserId(mUserId);
        // copyToRealmOrUpdate requires the model to have a primary key and overwrites a stored
        // object with the same key instead of adding a second one.
        mRealm.executeTransaction(realm -> {
            CurrentUserPortrait copyToRealmOrUpdate = realm.copyToRealmOrUpdate(userPortrait);
        });
        mCurrentUserListener.setPortrait(portrait);
    }

    @Override
    public void setCurrentUser(CurrentUser currentUser) {
        if (currentUser!= null) {
            ToastUtils.showSuccess("修改成功");
            userName.setText(currentUser.getNickname());
            userNote.setText(currentUser.getNote());
            if (currentUser.getUsertype() == 0) {
                userType.setText("商家用户");
            }else if (currentUser.getUsertype() == 1) {
                userType.setText("普通用户");
            }else if (currentUser.getUsertype() == 2) {
                userType.setText("管理员");
            }
            userPhone.setText(currentUser.getAssphone());
            mCurrentUserListener.setCurrentUser(currentUser);
            // The Realm write comes after the listener call, so the host gets the new user before
            // it is stored.
            mRealm.executeTransaction(realm -> {
                CurrentUser copyToRealmOrUpdate = realm.copyToRealmOrUpdate(currentUser);
            });
        } else {
            userName.setText(mCurrentUser.getNickname());
            if (mCurrentUser.getUsertype() == 0) {
                userType.setText("商家用户");
            }else if (mCurrentUser.getUsertype() == 1) {
                userType.setText("普通用户");
            }else if (mCurrentUser.getUsertype() == 2) {
                userType.setText("管理员");
            }
            userPhone.setText(mCurrentUser.getAssphone());
            userNote.setText(mCurrentUser.getNote());
        }
    }

    @Override
    public void showMsg(String s) {
        ToastUtils.showInfo(s);
    }

    /**
     * Starts the image picker; its result returns to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    @Override
    protected void requestRWSuccess() {
        getPortraitImg();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this fragment's picker request is handled; a cancelled pick or
        // another request code does nothing here.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // maxSelectable(1) in getPortraitImg limits the pick to one image, so only the first
            // path is used.
            List<String> mSelected = Matisse.obtainPathResult(data);
            File file = new File(mSelected.get(0));
            // Luban leaves files of 100 KB or less uncompressed and the filter keeps empty paths
            // and GIF files out of compression; compression runs asynchronously and the upload
            // starts from onSuccess.
            Luban.with(Objects.requireNonNull(getContext())).load(file)
                    .ignoreBy(100)
                    .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() { }

                        @Override
                        public void onSuccess(File file) {
                            // Integer division shows whole kilobytes, for example 153600 bytes as
                            // 150k.
                            ToastUtils.showInfo(file.length() / 1024 + "k");
                            Map<String, RequestBody> map = new HashMap<>(1024);
                            // Gson writes the int user id as a bare JSON number, for example 42
                            // becomes the body 42.
                            RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                    new Gson().toJson(mUserId));
                            map.put("userID", params);
                            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                            // The key carries a closing quote and a filename clause after
                            // uploadPic, so when it is written as a quoted part name the part
                            // header also names the compressed file.
                            map.put("uploadPic\";filename=\"" + file.getName(), imageBody);
                            // A successful upload reaches setPortrait through the presenter.
                            mPresenter.uploadUserPortrait(map, mUserId);
                        }

                        @Override
                        public void onError(Throwable e) { showMsg("图片压缩失败"); }
                    })
                    .launch();
            // Logs the picked file rather than the compressed one, and runs before compression has
            // finished.
            Log.d("Matisse", "mSelected: " + file);
        }
    }

    /**
     * Opens Matisse for a single image with camera capture allowed; the capture authority has to
     * match a FileProvider declared for the app, and thumbnails load through GlideEngine at 0.85
     * scale.
     */
    private void getPortraitImg() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .thumbnailScale(0.85f)
                .captureStrategy(new CaptureStrategy(true, "com.lorranor.fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_info_back:
                dismiss();
                break;

            // Entering edit mode only unlocks the fields; leaving it locks them again and sends
            // the update.
            case R.id.account_info_edit:
                if (isEdit) {
                    isEdit = false;
                    edit.setText("编辑");
                    setEditViewFousable(isEdit);
                    // The trimmed name and note stay on screen until setCurrentUser either
                    // confirms them or restores the cached values.
                    String name = userName.getText().toString().trim();
                    String note = userNote.getText().toString().trim();
                    // Every other field is copied from the cached user so the request carries the
                    // whole profile and only nickname and note change.
                    Login acount = new Login();
                    acount.setUserid(mCurrentUser.getUserid());
                    acount.setUsertype(mCurrentUser.getUsertype());
                    acount.setNickname(name);
                    acount.setNote(note);
                    acount.setAssphone(mCurrentUser.getAssphone());
                    acount.setConlogindays(mCurrentUser.getConlogindays());
                    acount.setCumlogindays(mCurrentUser.getCumlogindays());
                    acount.setGrade(mCurrentUser.getGrade());
                    acount.setIdcard(mCurrentUser.getIdcard());
                    acount.setLastlogintime(mCurrentUser.getLastlogintime());
                    acount.setSessionId(mCurrentUser.getSessionId());
                    mPresenter.updateUserInfo(new Gson().toJson(acount));
                } else {
                    isEdit = true;
                    edit.setText("完成");
                    setEditViewFousable(isEdit);
                }
                break;

            case R.id.account_info_portrait:
                // The picker is opened from requestRWSuccess, not from this click.
                requestPersmissions("请开读写权限", RW, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;

            default: break;
        }
    }
    private void loadImage(ImageView view, String imageUrl) {
        // Every portrait is circle-cropped, and Glide.with(this) ties the load to this fragment's
        // lifecycle.
        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(this).load(imageUrl)
                .apply(options)
                .into(view);
    }

    /**
     * Implemented by the host to receive the saved user and the new portrait URL so it can refresh
     * its own views.
     */
    public interface CurrentUserListener {
        void setCurrentUser(CurrentUser user);
        void setPortrait(String url);
    }
}
