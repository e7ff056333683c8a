/*
 * Fetches one shop by id and passes it to the view as an AllShop built from the result and the
 * user's position. Responses whose status is not 1, or that have no result, are dropped without
 * telling the view.
 */
package com.lorranor.activity.search.activity.shopinfo;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

public class ShopInfoPresenter extends BasePresenter<ShopInfoContract.View> implements ShopInfoContract.Presenter {
    ShopInfoPresenter(ShopInfoContract.View mView) {
        super(mView);
    }

    @Override
    public void getShopInfo(int shopid, LatLng latLng) {
        // Errors are only printed, so on failure setShopInfo is never called and the screen keeps
        // whatever it showed before.
        ShopApiRequest.getInstance().getShopInfoById(shopid).as(bindLifecycle()).subscribe(bean -> {

            if (bean.getStatus() == 1 && bean.getResult() != null) {
                AllShop allShop = ShopApiRequest.getInstance().setAllShop(bean.getResult(), latLng);
                mView.setShopInfo(allShop);
            }
        }, Throwable::printStackTrace);
    }
}
