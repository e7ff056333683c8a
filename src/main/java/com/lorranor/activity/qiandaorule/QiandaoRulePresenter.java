/*
 * Fetches the rule details for an activity id and passes the whole reply bean to the view only
 * when its status is 1; the view reads the result from the bean itself. Other statuses are
 * dropped, and stream errors are only printed, so in neither case does the view get a callback.
 */
package com.lorranor.activity.qiandaorule;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class QiandaoRulePresenter extends BasePresenter<QiandaoRuleContract.View>
        implements QiandaoRuleContract.Presenter {
    private Realm mRealm;

    public QiandaoRulePresenter(QiandaoRuleContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    @Override
    public void getRuleDetail(int activity_id) {
        ShopApiRequest.getInstance().getqiandao_RuleDetail(activity_id)
                .as(bindLifecycle())
                .subscribe(shopListBaseBean -> {
                    if (shopListBaseBean.getStatus() ==1){
                        mView.showsuccess(shopListBaseBean);
                    }

                }, Throwable::printStackTrace);
    }
}
