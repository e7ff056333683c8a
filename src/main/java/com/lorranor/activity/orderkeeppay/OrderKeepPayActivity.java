/*
 * Shows one unpaid order and lets the user pay it again or close it. initView reads the order
 * number from the "orderNO" extra, and initData asks the presenter for that order's details. The
 * details come back in showsuccess(CarOrderDetailBean), which fills in the name, price, number and
 * time. Paying goes through the presenter to TostSubmitOrder, which hands the pay data to
 * CarShopPayActivity.pay, and closing ends in cancleTost, which finishes the screen.
 */
package com.lorranor.activity.orderkeeppay;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorranor.R;
import com.lorranor.activity.shoppayorder.CarShopPayActivity;
import com.lorranor.baselibs.bean.CarOrderDetailBean;
import com.lorranor.baselibs.bean.CarPayModel;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.MyTime;

/**
 * An unpaid service order (extra "orderNO"): pay it again with a chosen method, or close it.
 */
public class OrderKeepPayActivity extends BaseMvpActivity<OrderKeepPayPresenter> implements OrderKeepPayContract.View {
    private String orderNo;
    private RadioGroup payMethod;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_keep_pay;
    }

    @Override
    public int getToolbarId() {
        return R.id.pay_toolbar;
    }

    @Override
    public void initPresenter() {
        mPresenter = new OrderKeepPayPresenter(this, mRealm);
    }

    @Override
    public void initView() {
        // initData and both buttons pass this value to the presenter; a missing extra leaves it
        // null.
        orderNo = getIntent().getStringExtra("orderNO");
        payMethod = findViewById(R.id.pay_method);
    }

    @Override
    public void initData() {
        mPresenter.getOrderDetail(orderNo);
    }

    @Override
    public void initListener() {
        // The presenter hands these on as the pay method and the order number.
        findViewById(R.id.pay_submit).setOnClickListener(v -> mPresenter.KeepPay(payMethod(), orderNo));
        findViewById(R.id.pay_close).setOnClickListener(v -> mPresenter.CloseOrder(orderNo));
    }

    private String payMethod() {
        // Any checked button other than pay_wechat, or none at all, counts as Alipay ("0").
        return payMethod.getCheckedRadioButtonId() == R.id.pay_wechat ? CarShopPayActivity.PAY_WECHAT : CarShopPayActivity.PAY_ALIPAY;
    }

    @Override
    public void showsuccess(RuleBean bean) {
    }

    @Override
    public void showsuccess(CarOrderDetailBean bean) {
        ((TextView) findViewById(R.id.pay_service_name)).setText(bean.getServiceItemName());
        ((TextView) findViewById(R.id.pay_service_price)).setText(String.format("￥%s", bean.getActualPrice()));
        ((TextView) findViewById(R.id.pay_order_no)).setText(String.format("订单号：%s", bean.getOrderNo()));
        ((TextView) findViewById(R.id.pay_order_time)).setText(String.format("下单时间：%s", MyTime.getTimeStyleThree(bean.getCreateTime())));
    }

    @Override
    public void TostSubmitOrder(CarPayModel bean) {
        // Reads the checked button again, so the pay app follows the method that is checked when
        // the answer arrives.
        CarShopPayActivity.pay(this, bean, payMethod());
    }

    /** The order is closed. */
    @Override
    public void cancleTost(int bean) {
        finish();
    }
}
