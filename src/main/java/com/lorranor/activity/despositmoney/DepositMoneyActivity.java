/*
 * Lets the user pick a top-up package from a grid and a pay method, then asks the presenter for a
 * pay order and hands its data to WeChat or Alipay through CarShopPayActivity.pay. initData asks
 * for the current user's packages, and showList fills mData, which the grid adapter shares. A tap
 * on the grid records its index in selected. Submit sends that package's id and the checked
 * method, and the presenter's answer comes back in setPayInfo.
 */
package com.lorranor.activity.despositmoney;

import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.activity.depostrecord.DepostRecActivity;
import com.lorranor.activity.shoppayorder.CarShopPayActivity;
import com.lorranor.adapter.GridviewAdapter;
import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.CarPayModel;
import com.lorranor.baselibs.bean.DepostBean;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.utils.GetAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tops up the wallet: a grid of packages, the pay method, then the payment in Alipay or WeChat.
 * Its toolbar leads to the top-up records.
 */
public class DepositMoneyActivity extends BaseMvpActivity<DepositMoneyPresenter> implements DepositMoneyContract.View {
    private final List<DepostBean.RowsBean> mData = new ArrayList<>();
    private GridviewAdapter mAdapter;
    private RadioGroup payMethod;
    /**
     * Index into mData of the tapped package. It stays -1 until the first tap, and while it is -1
     * submit only shows a warning.
     */
    private int selected = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_money;
    }

    @Override
    public int getToolbarId() {
        return R.id.deposit_toolbar;
    }

    @Override
    public void initPresenter() {
        mPresenter = new DepositMoneyPresenter(this, mRealm);
    }

    @Override
    public void initView() {
        GridView grid = findViewById(R.id.deposit_grid);
        mAdapter = new GridviewAdapter(this, mData);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            mAdapter.setSeclection(position);
            mAdapter.notifyDataSetChanged();
        });
        payMethod = findViewById(R.id.pay_method);
    }

    @Override
    public void initData() {
        mPresenter.getList(GetAppInfo.getCurrentUserId());
    }

    @Override
    public void initListener() {
        findViewById(R.id.deposit_records).setOnClickListener(v -> startActivity(new Intent(this, DepostRecActivity.class)));
        findViewById(R.id.pay_submit).setOnClickListener(v -> {
            if (selected < 0) {
                ToastUtils.showWarning("请选择充值金额");
                return;
            }
            // payMethod() yields "0" or "1", so parseInt gives 0 for Alipay and 1 for WeChat; any
            // checked button other than pay_wechat counts as Alipay.
            mPresenter.createPayInfo(GetAppInfo.getCurrentUserId(), mData.get(selected).getId(), Integer.parseInt(payMethod()));
        });
    }

    private String payMethod() {
        return payMethod.getCheckedRadioButtonId() == R.id.pay_wechat ? CarShopPayActivity.PAY_WECHAT : CarShopPayActivity.PAY_ALIPAY;
    }

    @Override
    public void showList(DepostBean depostBean) {
        mData.clear();
        // If the rows are null, the list stays empty instead of failing.
        if (depostBean.getRows() != null) {
            mData.addAll(depostBean.getRows());
        }
        mAdapter.notifyDataSetChanged();
    }

    /** The top-up order's pay data, handed to the chosen pay app. */
    @Override
    public void setPayInfo(BaseBean bean) {
        CarPayModel order = new CarPayModel();
        // payMethod() is read again when the answer arrives, so the branch follows whichever
        // button is checked at that moment. WeChat's result is turned into JSON because pay()
        // parses it back into a PayReq, while Alipay's is passed as its string form.
        if (CarShopPayActivity.PAY_WECHAT.equals(payMethod())) {
            order.setWeChat(new Gson().toJson(bean.getResult()));
        } else {
            order.setAlipay(String.valueOf(bean.getResult()));
        }
        CarShopPayActivity.pay(this, order, payMethod());
    }

    @Override
    public void isSosCreated(boolean isCreated, String errInfo) {
    }
}
