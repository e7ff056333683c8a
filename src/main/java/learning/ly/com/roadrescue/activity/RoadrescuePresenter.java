/*
 * Runs the map screen's network calls through ShopApiRequest and CustomerOrderApiRequest, binds
 * each subscription to the view's lifecycle, and passes results to the view. The two shop calls
 * also store their results in the Realm the activity passes in. For those calls only status 1 with
 * a non-null result counts as success; any other response or error reaches the view not at all.
 */
package learning.ly.com.roadrescue.activity;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.bean.ShopLatLon;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.ImportFlag;
import io.realm.Realm;

public class RoadrescuePresenter extends BasePresenter<RoadrescueContract.View> implements RoadrescueContract.Presenter {
    /**
     * The same Realm instance the activity queries, so the rows written here are what its initData
     * and marker taps read.
     */
    private Realm mRealm;

    public RoadrescuePresenter(RoadrescueContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    //根据 商铺 id  获取商铺信息
    @Override
    public void getShopInfoById(int shopId, LatLng latLng, @NonNull MarkerCluster markerCluster) {
        // The view gets the shop before it is stored; copyToRealmOrUpdate replaces an existing row
        // with the same primary key.
        ShopApiRequest.getInstance().getShopInfoById(shopId).as(bindLifecycle()).subscribe(json -> {
            if (json.getStatus() == 1 && json.getResult() != null) {
                AllShop allShop = ShopApiRequest.getInstance().setAllShop(json.getResult(), latLng);
                mView.getDetialShopInfoById(shopId, markerCluster, allShop);
                mRealm.beginTransaction();
                mRealm.copyToRealmOrUpdate(allShop);
                mRealm.commitTransaction();
            }
        }, Throwable::printStackTrace);
    }

    //获取商铺信息
    @Override
    public void getShopData() {
        ShopApiRequest.getInstance().getApproveShopLnglng().as(bindLifecycle()).subscribe(json -> {
            if (json.getStatus() == 1 && json.getResult() != null) {
                // Counted before any write, so that the new response can be compared with the old
                // cache.
                int realmSize = mRealm.where(ShopLatLon.class).findAll().size();
                mView.getAllShops(json.getResult());
                // When the server returns fewer shops than are cached, the table is wiped and
                // rewritten so that removed shops disappear. For example, 10 cached and 8 returned
                // leaves 8 rows. Otherwise rows are upserted, with unchanged field values left
                // unset.
                if (json.getResult().size() < realmSize) {
                    mRealm.beginTransaction();
                    mRealm.delete(ShopLatLon.class);
                    mRealm.copyToRealmOrUpdate(json.getResult());
                    mRealm.commitTransaction();
                } else {
                    mRealm.executeTransaction(realm -> realm.copyToRealmOrUpdate(json.getResult(), ImportFlag.CHECK_SAME_VALUES_BEFORE_SET));
                }

            }
        },Throwable::printStackTrace);
    }

    //顾客下单
    @Override
    public void createSos(@NonNull String json) {
        // The order JSON built by the SOS dialog is sent as it is; this presenter does not check
        // it.
        CustomerOrderApiRequest.getInstance().putSosOrder(json).as(bindLifecycle()).subscribe(jsonBean -> {
            // Both outcomes pass the server message on. Network errors are printed and reported
            // to the view as a failure.
            if (jsonBean.getStatus() == 1) {
                mView.isSosCreated(true,jsonBean.getMsg());
            } else {
                mView.isSosCreated(false, jsonBean.getMsg());
            }
        }, throwable -> {
            throwable.printStackTrace();
            mView.isSosCreated(false, throwable.getMessage());
        });
    }
}
