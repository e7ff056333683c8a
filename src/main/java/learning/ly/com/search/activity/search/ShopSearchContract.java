/*
 * Defines the two sides of the shop search screen. The presenter receives a note, a location,
 * paging values and a distance, and the view gets either a first page, a following page or a
 * message to show.
 */
package learning.ly.com.search.activity.search;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.Shop;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface ShopSearchContract {
    interface View extends IView {
        void setFirstPage(List<Shop> shops);

        void showMsg(String message);

        void setNextPage(List<Shop> shops);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * page == 1 is meant to produce setFirstPage, and any other page setNextPage.
         */
        void getShopByShopNote(@NonNull String note, @NonNull LatLng latLng, int page, int pageSize, long distance);

        @Deprecated
        void getShopByClearning(@NonNull LatLng latLng);
    }
}
