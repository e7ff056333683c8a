/*
 * Turns a search request into a ShopApiRequest call, passing the location as a
 * "longitude,latitude" string. It then routes the response to the view: every response's message
 * is shown, and a successful result either replaces or extends the list depending on the page
 * number.
 */
package learning.ly.com.search.activity.search;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.Shop;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import java.util.List;

public class ShopSearchPresenter extends BasePresenter<ShopSearchContract.View> implements ShopSearchContract.Presenter {


    ShopSearchPresenter(ShopSearchContract.View mView) {
        super(mView);
    }

    @Override
    public void getShopByShopNote(@NonNull String note, @NonNull LatLng currentLatLng, int page, int pageSize, long distance) {
        // Longitude comes first. For example, latitude 31.2 and longitude 121.4 give "121.4,31.2".
        String currentLocation = currentLatLng.longitude + "," + currentLatLng.latitude;
        ShopApiRequest.getInstance().getShopByShopNote(note, currentLocation, page, pageSize, distance)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // The message is shown before the status check, so failures and successes both
                    // display it.
                    mView.showMsg(bean.getMsg());
                    // Shops are passed on only when status is 1 and the result is non-null.
                    // Otherwise the view gets the message alone.
                    if (bean.getStatus() == 1 && bean.getResult() != null) {
                        List<Shop> shops = bean.getResult();
                        if (page == 1) {
                            mView.setFirstPage(shops);
                        } else {
                            mView.setNextPage(shops);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    @Deprecated
    public void getShopByClearning(@NonNull LatLng latLng) {

    }
}
