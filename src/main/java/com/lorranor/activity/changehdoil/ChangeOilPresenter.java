/*
 * Turns the view's requests into network calls and sends the results back to the view. Each method
 * gets an observable from a request singleton, passes it through bindLifecycle, and subscribes. A
 * response with status 1 leads to the success path on mView. Errors only print a stack trace, so
 * the view gets no callback in that case.
 */
package com.lorranor.activity.changehdoil;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ChangeOilPresenter extends BasePresenter<ChangeOilContract.View> implements ChangeOilContract.Presenter {

    private Realm mRealm;

    public ChangeOilPresenter(ChangeOilContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }


    @Override
    public void getchange_oil(String price92, String price95, String price98, String price0, String shop_id, String star_time, String end_time, String s) {
        ShopApiRequest.getInstance().getchange_oil(price92, price95, price98, price0, shop_id, star_time, end_time, s)
                .as(this.bindLifecycle())
                .subscribe(baseBean -> {
                    // Any status other than 1 counts as failure, so the view shows its failure
                    // toast.
                    if (baseBean.getStatus() == 1) {
                        mView.changeDetail(true);
                    }else{
                        mView.changeDetail(false);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void createSos(@NonNull String sosOrder) {
        CustomerOrderApiRequest.getInstance().putSosOrder(sosOrder)
                .as(this.bindLifecycle())
                .subscribe(baseBean -> {
                    // The server's msg goes to the view on both paths, so it serves as the success
                    // text and the warning text.
                    if (baseBean.getStatus() == 1) {
                        mView.isSosCreated(true, baseBean.getMsg());
                    } else {
                        mView.isSosCreated(false, baseBean.getMsg());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });

    }

    @Override
    public void getoilprice(String shop_id, String s) {
        ShopApiRequest.getInstance().getoil_price_detail(shop_id, s)
                .as(this.bindLifecycle())
                .subscribe(baseBean -> {
                    // Only status 1 reaches the view; any other status gives no callback, so the
                    // form keeps its current contents.
                    if (baseBean.getStatus() == 1) {
                        mView.show_oil_price(baseBean.getResult());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }
}
