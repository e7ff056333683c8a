/*
 * Shows a dialog for composing an SOS order from the current user, the last known location and a
 * chosen or typed problem. It registers with EventBus before super.onCreate and opens a Realm, so
 * a sticky CurrentAddress already posted is delivered during register and can fill curaddress and
 * latlng before initData reads them. initData takes the user id and phone from the first stored
 * CurrentUser and wires the buttons to onClick. The create button serializes an Sos to JSON and
 * hands it to the listener from setListener. onDestroy closes the Realm and unregisters.
 */
package com.lorranor.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.baselibs.base.BaseDialogFragment;
import com.lorranor.baselibs.bean.Sos;
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.utils.SoftKeyboardUtil;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.common.IShowpathToBaseStation;
import com.lorranor.baselibs.view.common.SearchBaseStationPopView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SosOrderFragment extends BaseDialogFragment implements IShowpathToBaseStation, OnLimitClickListener {
    private SearchBaseStationPopView popPlanView;
    /**
     * Stays 0 when no CurrentUser row exists, and is sent as the order's user id.
     */
    private int userId = 0;
    /**
     * Holds "longitude,latitude" once a location arrives; sosJson sends nothing while it is empty.
     */
    private String latlng = "";
    private String curaddress = "";
    private String username = "";
    private Realm mRealm;
    private TextInputEditText userName, userAddress, problemDetial;
    private ImageView goback;
    private Button problemDescribe, createOrBtn, mSupplement;
    private List<String> answerList;
    /**
     * Tracks whether the supplement input is shown so that each press of mSupplement flips it.
     */
    private boolean isShow = false;
    private TextInputLayout mTextInputLayout;
    private OnCreateOrderClickListener mListener;

    public static SosOrderFragment newInstance() {
        return new SosOrderFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        mRealm = Realm.getDefaultInstance();
    }

    public void setListener(OnCreateOrderClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sos_order;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView) {
        userName = rootView.findViewById(R.id.order_user_name);
        userAddress = rootView.findViewById(R.id.order_user_address);
        goback = rootView.findViewById(R.id.order_user_goback);
        problemDescribe = rootView.findViewById(R.id.order_user_problem);
        createOrBtn = rootView.findViewById(R.id.order_create_btn);
        problemDetial = rootView.findViewById(R.id.order_user_problem_description);
        mSupplement = rootView.findViewById(R.id.order_user_supplement);
        mTextInputLayout = rootView.findViewById(R.id.order_user_til);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window full width and only as tall as its content.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //禁止点击外部取消
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        CurrentUser user = mRealm.where(CurrentUser.class).findFirst();
        // With no stored user, the id falls back to 0 and the name field to an empty string.
        userId = user == null ? 0 : user.getUserid();
        username = user == null ? "" : user.getAssphone();
        answerList = Arrays.asList(getResources().getStringArray(R.array.answerList));
        // An empty answer array makes get(0) throw; the exception is caught and the button keeps
        // its layout text.
        try {
            problemDescribe.setText(answerList.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clicks on these three views go through the helper to this fragment's onClick.
        problemDescribe.setOnClickListener(new OnLimitClickHelper(this));
        goback.setOnClickListener(new OnLimitClickHelper(this));
        createOrBtn.setOnClickListener(new OnLimitClickHelper(this));
        mSupplement.setOnClickListener(v -> {
            if (!isShow) {
                isShow = true;
                mTextInputLayout.setVisibility(View.VISIBLE);
            } else {
                isShow = false;
                mTextInputLayout.setVisibility(View.GONE);
            }
        });
        userName.setText(username);
        userAddress.setText(curaddress);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetLocation(CurrentAddress address) {
        curaddress = address.getBDLocation().getAddrStr();
        // Longitude comes first, so a fix at longitude 116.4 and latitude 39.9 gives "116.4,39.9".
        latlng = address.getBDLocation().getLongitude() + "," + address.getBDLocation().getLatitude();
    }

    private String sosJson(String problemStr) {
        String mSos = "";
        // Before any location, "".split(",") has length 1, so the method returns "" and builds no
        // Sos.
        if (latlng.split(",").length < 2) return mSos;
        Sos sos = new Sos();
        sos.setUserid(userId);
        sos.setProblem(problemStr);
        // The address field carries the coordinate string, not the street address.
        sos.setAddress(latlng);
        sos.setStarttime(System.currentTimeMillis());
        mSos = new Gson().toJson(sos);
        return mSos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRealm != null) {
            mRealm.close();
        }
        if (mListener != null) {
            mListener = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showPath(String path) {
        problemDescribe.setText(path);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_user_problem) {
            popPlanView = null;
            // A new popup is built on each click, as wide as the problem button; the chosen answer
            // comes back through showPath.
            popPlanView = new SearchBaseStationPopView(getContext(), problemDescribe.getWidth(), answerList);
            popPlanView.setStation(this);
            // The popup is shown only while this fragment is not hidden.
            if (!this.isHidden()) {
                popPlanView.showDialog(problemDescribe);
            }
        } else if (v.getId() == R.id.order_user_goback) {
            dismiss();
        } else if (v.getId() == R.id.order_create_btn) {
            List<View> mViews = new ArrayList<>();
            mViews.add(userName);
            mViews.add(userAddress);
            mViews.add(problemDetial);
            // The keyboard is hidden for all three input fields before the order is built.
            SoftKeyboardUtil.hideSoftKeyboard(getContext(), mViews);
            String mDE = Objects.requireNonNull(problemDetial.getText()).toString();
            String mDes = problemDescribe.getText().toString();
            // Joins the chosen problem and the typed detail, e.g. "Flat tire" and "rear left" give
            // "Flat tire:rear left".
            String mProblemDetail = mDes + ":" + mDE;
            // With no detail, only the chosen problem is sent; with neither a detail nor a
            // problem, no order is created.
            if (mDE.equals("")) {
                if (!mDes.equals("")) {
                    mListener.onOrderCreate(sosJson(mDes));
                }
            } else {
                mListener.onOrderCreate(sosJson(mProblemDetail));
            }
        }
    }

    /**
     * Receives the order JSON built by sosJson when the create button is pressed.
     */
    public interface OnCreateOrderClickListener {
        void onOrderCreate(String mSosOrder);
    }
}
