/*
 * Presents a dialog form for a rescue request. It fills the user name from the first CurrentUser
 * in Realm and the address from a sticky CurrentAddress event, and preselects a problem type
 * chosen by is_type. The user can pick another problem from a popup list or add free-text detail.
 * On the create button it joins problem and detail, builds Sos JSON in sosJson and hands it to the
 * OnCreateOrderClickListener set by the caller, so show_type and setListener must be called before
 * the dialog's data is set up and before any click.
 */
package learning.ly.com.roadrescue.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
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

import learning.ly.com.roadrescue.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * create Order
 */

public class SosOrderFragment extends BaseDialogFragment implements IShowpathToBaseStation, OnLimitClickListener {
    private EditText userName;
    private EditText userAddress;
    private Button problemDescribe;
    private Button createOrBtn;
    private SearchBaseStationPopView popPlanView;
    private ImageView goback;
    private OnCreateOrderClickListener mListener;
    //当前用户Auto
    private int userId = 0;
    private Realm mRealm;
    //服务请求参数
    private String latlng = "";
    private String curaddress = "";
    private String username = "";

    private EditText problemDetial;
    private Button mSupplement;
    /**
     * Tracks whether the supplementary detail field is currently visible, so the supplement button
     * toggles it.
     */
    private boolean isShow = false;
    private TextInputLayout mTextInputLayout;


    /**
     * Problem options from the answerList string array, shared by the preset text and the popup
     * list.
     */
    private List<String> answerList;
    //调用不同对话框
    public int is_type = 1;


    public static SosOrderFragment newInstance() {
        return new SosOrderFragment();
    }

    /**
     * Only takes effect if called before initData reads is_type.
     */
    public void show_type(int is_type) {
        this.is_type = is_type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate lets a sticky CurrentAddress fill curaddress and
        // latlng before initData writes the address field.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // The Realm instance belongs to this fragment and is closed in onDestroy.
        mRealm = Realm.getDefaultInstance();
    }

    public void setListener(OnCreateOrderClickListener paramOnCommitListener) {
        mListener = paramOnCommitListener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sos_order;
    }

    @Override
    protected void initView(View v) {
        userName = v.findViewById(R.id.order_user_name);
        userAddress = v.findViewById(R.id.order_user_address);
        goback = v.findViewById(R.id.order_user_goback);
        problemDescribe = v.findViewById(R.id.order_user_problem);
        createOrBtn = v.findViewById(R.id.order_create_btn);
        problemDetial = v.findViewById(R.id.order_user_problem_description);
        mSupplement = v.findViewById(R.id.order_user_supplement);
        mTextInputLayout = v.findViewById(R.id.order_user_til);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to full width with height wrapping its content.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the dialog do not dismiss it, so the form is only left by the back
        // button in the layout or by creating an order.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

        CurrentUser currentUser = mRealm.where(CurrentUser.class).findFirst();
        //检测是否登录注册
        userId = currentUser == null ? 0 : currentUser.getUserid();
        // The phone stored on the user record is what fills the name field.
        username = currentUser == null ? "" : currentUser.getAssphone();

        answerList = Arrays.asList(getResources().getStringArray(R.array.answerList));
        // An answerList with fewer entries than is_type needs throws IndexOutOfBoundsException
        // here; it is caught and printed, and the button keeps its layout text.
        try {
            if(is_type==1)
            {
                problemDescribe.setText(answerList.get(0));
            }
            if(is_type==2)
            {
                problemDescribe.setText(answerList.get(1));
            }
            if(is_type==3)
            {
                problemDescribe.setText(answerList.get(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each wrapper routes taps to this fragment's onClick.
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
        // curaddress is empty here if no CurrentAddress event has arrived yet.
        userAddress.setText(curaddress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetLocation(CurrentAddress currentAddress) {
        curaddress = currentAddress.getBDLocation().getAddrStr();
        // Longitude comes first, e.g. "116.40,39.91", and sosJson relies on this comma-separated
        // form.
        latlng = currentAddress.getBDLocation().getLongitude() + "," + currentAddress.getBDLocation().getLatitude();
    }

    //    服务请求
    private String sosJson(String ploblem) {
        // Only a latlng that splits into exactly two parts builds JSON. The empty default splits
        // into [""] (length 1), so "" is returned and still passed to the listener. The address
        // sent is latlng, not the readable address text.
        if (latlng.split(",").length == 2) {
            Sos sos = new Sos();
            sos.setUserid(userId);
            sos.setProblem(ploblem);
            sos.setAddress(latlng);
            // The start time is in epoch milliseconds from the device clock.
            sos.setStarttime(System.currentTimeMillis());
            Gson gson = new Gson();
            String json = gson.toJson(sos);
            return json;
        }
        return "";
    }

    /**
     * Receives either the Sos JSON or an empty string when no location has been received.
     */
    public interface OnCreateOrderClickListener {
        void onOrderCreate(String s);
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

    /**
     * Called back by the popup registered with setStation in onClick, and replaces the problem
     * text with the chosen entry.
     */
    @Override
    public void showPath(String path) {
        problemDescribe.setText(path);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_user_problem) {
            popPlanView = null;
            // A new popup is built on every tap, with its width matched to the problem button and
            // answerList as its options.
            popPlanView = new SearchBaseStationPopView(getContext(), problemDescribe.getWidth(), answerList);
            popPlanView.setStation(this);
            // The popup is not shown while this fragment is hidden.
            if (!isHidden()) {
                popPlanView.showDialog(problemDescribe);
            }
        } else if (v.getId() == R.id.order_user_goback) {
            dismiss();
        } else if (v.getId() == R.id.order_create_btn) {
            List<View> views = new ArrayList<>();
            views.add(userName);
            views.add(userAddress);
            views.add(problemDetial);
            // The keyboard is hidden before the order is sent so it does not stay over the screen.
            SoftKeyboardUtil.hideSoftKeyboard(getContext(), views);
            String description = Objects.requireNonNull(problemDetial.getText()).toString();
            String describe = problemDescribe.getText().toString();
            // Problem and detail are joined with a colon, e.g. "Flat tyre" and "rear left" give
            // "Flat tyre:rear left".
            String community = describe + ":" + description;
            // If both are empty, nothing is sent; a problem alone is sent as is; any detail sends
            // the joined text, even ":rear left" when no problem was chosen.
            if (description.equals("")) {
                if (!describe.equals("")) {
                    mListener.onOrderCreate(sosJson(describe));
                }
            } else {
                mListener.onOrderCreate(sosJson(community));
            }
        }
    }
}
