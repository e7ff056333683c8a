/*
 * Sends car shop payment requests through ShopApiRequest and passes the answers to the view, with
 * each subscription tied to the lifecycle by bindLifecycle(). For a submitted order, success goes
 * to the view and any other status is shown as a toast with the server message. A rule lookup goes
 * to the view only on success. Errors in both requests only print a stack trace.
 */
package com.lorranor.activity.shoppayorder;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.Realm;

public class CarShopPayPresenter extends BasePresenter<CarShopPayContract.View> implements CarShopPayContract.Presenter {

    private Realm mRealm;

    public CarShopPayPresenter(CarShopPayContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }

    @Override
    public void SubmitOrder(
            String tip_hb,
            String order_id,
            String order_type,
            String order_price) {
        ShopApiRequest.getInstance().SubmitCarOrder(tip_hb,
                order_id,
                order_type,
                order_price).as(bindLifecycle())
                .subscribe(baseBean -> {
                    // On status 1 the result goes to the view without a null check, unlike the
                    // shop income presenter. Any other status shows the server message as a toast
                    // instead.
                    if (baseBean.getStatus() == 1) {
                        mView.TostSubmitOrder(baseBean.getResult());
                    } else {
                        ToastUtils.showInfo(baseBean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getRuleDetail(int sc_type, int user_id) {
        ShopApiRequest.getInstance().getRuleDetail(sc_type, user_id)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    // Only status 1 reaches showsuccess. Other statuses produce no callback and no
                    // toast.
                    if (baseBean.getStatus() == 1) {
                        mView.showsuccess(baseBean.getResult());
                    }
                }, Throwable::printStackTrace);
    }

}
