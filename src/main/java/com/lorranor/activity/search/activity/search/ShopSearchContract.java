/*
 * Defines how the shop search screen and its presenter talk: the presenter takes a keyword, a
 * location, a page, a page size and a range, and replies through showMsg and either setFirstPage
 * or setNextPage.
 */
package com.lorranor.activity.search.activity.search;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.Shop;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface ShopSearchContract {

  interface View extends IView {
    void showMsg(String msg);
    // 查询成功的返回
    void setFirstPage(List<Shop> shopList);
    /**
     * Receives any page other than 1, which the view appends to the current results.
     */
    void setNextPage(List<Shop> shopList);
  }

  interface Presenter extends IPresenter<View> {

    void getShopByShopNote(@NonNull String shopNote, @NonNull LatLng latLng,
        int page, int pageSize, long range);
    // 附近的换津店
    @Deprecated
    void getShopByClearning(@NonNull LatLng latLng);
  }

}
