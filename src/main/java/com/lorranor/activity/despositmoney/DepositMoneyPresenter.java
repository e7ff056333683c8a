/*
 * Fetches deposit data through the shop API singleton and hands successful responses to the view.
 * Each subscription goes through bindLifecycle, and failed requests only print their stack trace.
 */
package com.lorranor.activity.despositmoney;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.Realm;

/**
 * 押金模块
 */

public class DepositMoneyPresenter extends BasePresenter<DepositMoneyContract.View> implements DepositMoneyContract.Presenter {

    private Realm mRealm;

    public DepositMoneyPresenter(DepositMoneyContract.View rootView, Realm realm) {
        super(rootView);
        this.mRealm = realm;
    }


    @Override
    public void getList(int uid) {

        ShopApiRequest.getInstance().getdepostList(uid).as(bindLifecycle()).subscribe(bean -> {
            // A status other than 1, or a null result, leaves the view untouched.
            if (bean.getStatus() == 1 && bean.getResult() != null) {
                mView.showList(bean.getResult());
            }
        }, Throwable::printStackTrace);

    }

    @Override
    public void createPayInfo(@NonNull int uid, int shopid, int type) {
        // The third argument is called type here and percent in the contract; it goes straight to
        // getDepostInfo.
        ShopApiRequest.getInstance().getDepostInfo(uid, shopid, type).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus() == 1) {
                Log.e("请求的数组==", bean.getResult() + "");
                // Status 1 with a null result does nothing; otherwise the whole response bean, not
                // just its result, goes to setPayInfo.
                if (bean.getResult() != null) {

                    mView.setPayInfo(bean);
                }
            } else {
                // Any status other than 1 shows the server message as a toast.
                ToastUtils.showInfo(bean.getMsg());
            }
        }, Throwable::printStackTrace);
    }

}
