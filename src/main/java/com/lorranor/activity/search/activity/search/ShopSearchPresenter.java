/*
 * Turns a keyword search around a location into a paged shop request and routes the reply to the
 * view. The location is sent as a "longitude,latitude" string. Page 1 is delivered through
 * setFirstPage and later pages through setNextPage. Every reply also shows its message, and
 * failures show the error text.
 */
package com.lorranor.activity.search.activity.search;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.Shop;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import java.util.List;

public class ShopSearchPresenter extends BasePresenter<ShopSearchContract.View>
    implements ShopSearchContract.Presenter {

    ShopSearchPresenter(ShopSearchContract.View view) {
        super(view);
    }

    @Override
    public void getShopByShopNote(@NonNull String shopNote, @NonNull LatLng latLng,
        int page, int pageSize, long range) {
        // 格式化地理位置(lng/lat)
        String latLngCondition = latLng.longitude + "," + latLng.latitude;
        // 网络请求
        ShopApiRequest.getInstance().getShopByShopNote(shopNote, latLngCondition, page,
            pageSize, range)
            .as(bindLifecycle())
            .subscribe(shopListBean -> {
                // Runs before the status check, so the server message is shown even when no list
                // is delivered.
                mView.showMsg(shopListBean.getMsg());
                // Status 1 with a non-null result is the only case that updates the list; request
                // errors are printed and their message is shown.
                if (shopListBean.getStatus() == 1 && shopListBean.getResult() != null) {
                    // 获取List<Shop> 数据
                    List<Shop> shopList = shopListBean.getResult();
                    // The page argument captured by the lambda, not the reply, decides whether the
                    // list is replaced or extended.
                    if (page == 1) {
                        mView.setFirstPage(shopList);
                    } else {
                        mView.setNextPage(shopList);
                    }
                }
            }, throwable -> {
                throwable.printStackTrace();
                // Falls back to toString when there is no localized message, so this path never
                // passes null to showMsg.
                mView.showMsg(throwable.getLocalizedMessage() != null
                    ? throwable.getLocalizedMessage() : throwable.toString());
            });
    }

    @Deprecated
    @Override
    public void getShopByClearning(@NonNull LatLng latLng) {
    }
}
