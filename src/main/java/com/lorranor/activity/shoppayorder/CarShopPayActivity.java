/*
 * Shows a shop service passed in through extras and places an order for it. initData asks the
 * presenter for the rules, which showsuccess displays as HTML. The coupon row opens
 * CarShopMyCouponActivity for a result. Submit sends the user, service, method and ticketId to the
 * presenter once a user is logged in. The presenter's answer reaches TostSubmitOrder, which calls
 * the static pay, and the other pay screens use that method too.
 */
package com.lorranor.activity.shoppayorder;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.activity.carshopmycoupon.CarShopMyCouponActivity;
import com.lorranor.baselibs.bean.CarPayModel;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.utils.Constant;
import com.lorranor.utils.GetAppInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Orders a shop's service: an optional coupon of the shop, the pay method, then the payment in
 * Alipay or WeChat.
 */
public class CarShopPayActivity extends BaseMvpActivity<CarShopPayPresenter> implements CarShopPayContract.View {
    /** The pay methods the server knows. */
    public static final String PAY_ALIPAY = "0";
    public static final String PAY_WECHAT = "1";
    private static final int REQUEST_COUPON = 1;

    private TextView coupon;
    private TextView rule;
    private RadioGroup payMethod;
    /** The chosen coupon; empty for none. */
    private String ticketId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_shop_pay;
    }

    @Override
    public int getToolbarId() {
        return R.id.pay_toolbar;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarShopPayPresenter(this, mRealm);
    }

    @Override
    public void initView() {
        // String.format prints a missing extra as "null", so a missing price shows as "￥null".
        Glide.with(this).load(getIntent().getStringExtra("imgurl")).into((ImageView) findViewById(R.id.pay_service_img));
        ((TextView) findViewById(R.id.pay_service_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.pay_service_price)).setText(String.format("￥%s", getIntent().getStringExtra("price")));
        ((TextView) findViewById(R.id.pay_service_mkprice)).setText(String.format("门市价：￥%s", getIntent().getStringExtra("mkprice")));
        coupon = findViewById(R.id.pay_coupon);
        rule = findViewById(R.id.pay_rule);
        payMethod = findViewById(R.id.pay_method);
    }

    @Override
    public void initData() {
        mPresenter.getRuleDetail(GetAppInfo.getCurrentUserId(), Constant.user_type);
    }

    @Override
    public void initListener() {
        coupon.setOnClickListener(v -> startActivityForResult(new Intent(this, CarShopMyCouponActivity.class)
                .putExtra("shopid", getIntent().getStringExtra("shopid")), REQUEST_COUPON));
        findViewById(R.id.pay_submit).setOnClickListener(v -> {
            // A user id of 0 counts as not logged in, and no order is sent.
            if (GetAppInfo.getCurrentUserId() == 0) {
                ToastUtils.showWarning("您还未登录，请先登录！");
                return;
            }
            // The presenter hands these on as the order's user, service item, pay method and coupon.
            mPresenter.SubmitOrder(String.valueOf(GetAppInfo.getCurrentUserId()), getIntent().getStringExtra("a_id"),
                    payMethod(), ticketId);
        });
    }

    private String payMethod() {
        // Any checked button other than pay_wechat, or none at all, counts as Alipay.
        return payMethod.getCheckedRadioButtonId() == R.id.pay_wechat ? PAY_WECHAT : PAY_ALIPAY;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coupon screen answers with result code 3 and the ticket's id and name. Any other
        // code, or a cancel, keeps the previous coupon.
        if (requestCode == REQUEST_COUPON && resultCode == 3 && data != null) {
            ticketId = data.getStringExtra("ticketId");
            coupon.setText(data.getStringExtra("ticketName"));
        }
    }

    @Override
    public void TostSubmitOrder(CarPayModel result) {
        pay(this, result, payMethod());
    }

    @Override
    public void showsuccess(RuleBean result) {
        // A null or empty rule text leaves the view as it is.
        if (!TextUtils.isEmpty(result.getWithdrawalRules())) {
            rule.setText(Html.fromHtml(result.getWithdrawalRules()));
        }
    }

    /**
     * Hands the order's pay data to the pay app of the method: WeChat through its SDK, which
     * answers in WXPayEntryActivity, or Alipay.
     */
    public static void pay(Activity activity, CarPayModel order, String method) {
        // The method string decides the app: anything other than PAY_WECHAT goes to Alipay.
        if (PAY_WECHAT.equals(method)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            // If WeChat is not installed, no request is sent and only a warning shows.
            if (!api.isWXAppInstalled()) {
                ToastUtils.showWarning("您需要安装微信客户端");
                return;
            }
            // order.getWeChat() must hold the JSON of a PayReq, as DepositMoneyActivity builds it.
            // Its appId is registered before the request is sent.
            PayReq req = new Gson().fromJson(order.getWeChat(), PayReq.class);
            api.registerApp(req.appId);
            api.sendReq(req);
        } else {
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread, and
            // the outcome is posted back to the UI thread for the toast.
            new Thread(() -> {
                Map<String, String> result = new PayTask(activity).payV2(order.getAlipay(), true);
                // Only a resultStatus of "9000" shows as success; any other status, including a
                // missing one, shows failure.
                activity.runOnUiThread(() -> ToastUtils.showInfo("9000".equals(result.get("resultStatus")) ? "支付成功！" : "支付失败！"));
            }).start();
        }
    }
}
