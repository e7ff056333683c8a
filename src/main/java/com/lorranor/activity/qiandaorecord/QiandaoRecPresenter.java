/*
 * Forwards the record and SOS requests to CustomerOrderApiRequest and passes the replies back to
 * the view. A record page reaches showDepostRecList only when the status is 1 and the result is
 * present; otherwise, and on any stream error, the view gets no callback. Every SOS reply reaches
 * the view with a success flag and the server message, while SOS stream errors are only printed.
 */
package com.lorranor.activity.qiandaorecord;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;

import io.realm.Realm;

public class QiandaoRecPresenter extends BasePresenter<QiandaoRecContract.View>
        implements QiandaoRecContract.Presenter {
    private Realm mRealm;

    public QiandaoRecPresenter(QiandaoRecContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }


    @Override
    public void getQiandaoRec(int userId, int pageNo, int activity_id) {
        CustomerOrderApiRequest.getInstance().getQianDaoRecList( userId,pageNo,activity_id)
                .as(bindLifecycle())
                .subscribe(customerOrderBean -> {
                    if (customerOrderBean.getStatus() == 1) {
                        // The null check keeps a missing result away from showDepostRecList, which
                        // calls getRows() on it at once.
                        if (customerOrderBean.getResult() != null) {
                            mView.showDepostRecList(customerOrderBean.getResult());
                        }

                    }
                }, Throwable::printStackTrace);
    }





    @Override
    public void createSos(@NonNull String partner_id) {

        CustomerOrderApiRequest.getInstance().putSosOrder(partner_id )
                .as(bindLifecycle())
                .subscribe(customerOrderBean -> {
                    if (customerOrderBean.getStatus() == 1) {
                        mView.isSosCreated(true,customerOrderBean.getMsg());
                    } else {
                        // A status other than 1 still reaches the view, as false, so the view can
                        // show the server's message.
                        mView.isSosCreated(false,customerOrderBean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

}
