/*
 * Fetches one shop by id, converts the reply into an AllShop with the caller's position, and hands
 * it to the view. The activity supplies the id and position and receives the shop through
 * setShopInfo.
 */
package learning.ly.com.search.activity.shopinfo;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

public class ShopInfoPresenter extends BasePresenter<ShopInfoContract.View> implements ShopInfoContract.Presenter {
    ShopInfoPresenter(ShopInfoContract.View view) {
        super(view);
    }

    @Override
    public void getShopInfo(int shopid,LatLng latLng) {
        ShopApiRequest.getInstance().getShopInfoById(shopid)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // A reply whose status is not 1, or whose result is null, is dropped without
                    // notice, so the screen keeps its old contents. Request errors are only
                    // printed.
                    if (bean.getStatus() == 1 && bean.getResult() != null){
                        AllShop shop = ShopApiRequest.getInstance().setAllShop(bean.getResult(),latLng);
                        mView.setShopInfo(shop);
                    }
                },Throwable::printStackTrace);
    }
}
