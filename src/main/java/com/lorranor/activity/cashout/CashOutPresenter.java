/*
 * Turns the activity's requests into ShopApiRequest and CustomerOrderApiRequest calls, binds each
 * subscription to the view's lifecycle, and reports results through the View methods. In every
 * handler a response status of 1 means success. Other statuses become false, a toast, or nothing,
 * depending on the method. Stream errors are always printed, and putCashOut also toasts them.
 */
package com.lorranor.activity.cashout;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CashOutPresenter extends BasePresenter<CashOutContract.View> implements CashOutContract.Presenter {

    private Realm mRealm;

    public CashOutPresenter(CashOutContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }


    @Override
    public void getuserinfo(int userId) {
        ShopApiRequest.getInstance().getUserInfo(userId)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Any status other than 1 is ignored, so the balance and account fields keep
                    // whatever they already showed.
                    if (bean.getStatus() == 1) {
                        mView.showUserInfo(bean.getResult());
                    }
                }, Throwable::printStackTrace);

    }

    @Override
    public void judgePswd(int userId) {
        ShopApiRequest.getInstance().have_pswd(userId)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Any status other than 1, not only an explicit missing-password answer, makes
                    // the view offer SetPasswordActivity.
                    if (bean.getStatus() == 1) {
                        mView.is_judgePswd(true);
                    } else {
                        mView.is_judgePswd(false);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void putCashOut(String withdraw) {
        // The JSON string is sent as a one-part map under the key "withdraw" with a UTF-8 JSON
        // media type. 16 is only the HashMap's initial capacity.
        Map<String, RequestBody> map = new HashMap<>(16);
        map.put("withdraw", RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), withdraw));
        ShopApiRequest.getInstance()
                .putcashout(map)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        mView.showsuccess(true);
                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // String.valueOf turns a null message into the text "null" instead of passing
                    // null to the toast.
                    ToastUtils.showInfo(String.valueOf(throwable.getMessage()));
                });
    }

    @Override
    public void putCashOutWx(String withdraw) {
        Map<String, RequestBody> map = new HashMap<>(16);
        map.put("withdraw", RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), withdraw));
        // Uses the same endpoint and body shape as putCashOut. Here a stream error is only printed
        // and no toast is shown.
        ShopApiRequest.getInstance()
                .putcashout(map)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        mView.showsuccess(true);
                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String info) {
        CustomerOrderApiRequest.getInstance()
                .putSosOrder(info)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Both outcomes forward the server's message to the view along with the
                    // success flag.
                    if (bean.getStatus() == 1) {
                        mView.isSosCreated(true, bean.getMsg());
                    } else {
                        mView.isSosCreated(false, bean.getMsg());

                    }
                }, Throwable::printStackTrace);
    }


}
