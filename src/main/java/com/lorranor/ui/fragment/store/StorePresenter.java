/*
 * Turns the fragment's request into one shop API call for 20 shops per page and routes a
 * successful reply back by page number: page 1 goes to setFirstShopInfo and any other page goes to
 * setNextPage.
 */
package com.lorranor.ui.fragment.store;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.Shop;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.List;

public class StorePresenter extends BasePresenter<StoreContract.View> implements StoreContract.Presenter {
    StorePresenter(StoreContract.View view) {
        super(view);
    }

    @Override
    public void getApprovedShop(int shopType, LatLng latLng, long distanceRange, int page) {
        //默认每页20条
        String locationDetails = latLng.longitude + "," + latLng.latitude;
        // The location string puts longitude first, so LatLng(39.9, 116.4) is sent as
        // "116.4,39.9".
        ShopApiRequest.getInstance().getApprovedShop(shopType, page, 20, distanceRange, locationDetails)
                .as(bindLifecycle())
                .subscribe(shopResponseBean -> {
                    // Status 1 with a null result updates nothing. Any other status shows the
                    // server message as a warning, and request errors only print a stack trace.
                    if (shopResponseBean.getStatus() == 1) {
                        if (shopResponseBean.getResult() != null) {
                            List<Shop> shopList = shopResponseBean.getResult();
                            if (page == 1) {
                                mView.setFirstShopInfo(shopList);
                            } else {
                                mView.setNextPage(shopList);
                            }
                        }
                    } else {
                        ToastUtils.showWarning(shopResponseBean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
