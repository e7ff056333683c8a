/*
 * Defines the exchange for the shop detail screen: the view asks the presenter for a shop by id
 * and position and gets the result back through setShopInfo.
 */
package learning.ly.com.search.activity.shopinfo;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ShopInfoContract{
    interface View extends IView{
        void setShopInfo(AllShop shopInfo);
    }

    interface Presenter extends IPresenter<View> {
        void getShopInfo(int shopid, LatLng latLng);
    }
}
