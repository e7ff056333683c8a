/*
 * Requests account data for AccountContract.View through the UserApiRequest singleton. Each call
 * binds the stream with bindLifecycle() before subscribing, and the view is called only when the
 * reply has status 1 and a non-null result; errors are printed and never reach the view.
 * getUserPortrait and getUserInfo issue the same portrait request and differ only in which view
 * callback receives the address.
 */
package com.lorranor.ui.fragment.account.accountfragment;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.Portrait;
import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.UserApiRequest;

import io.reactivex.functions.Consumer;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    /**
     * Package-private, so only classes in this package, such as AccountFragment in initPresenter,
     * can construct it.
     */
    AccountPresenter(AccountContract.View view) {
        super(view);
    }

    @Override
    public void getUserPortrait(int userId) {
        UserApiRequest.getInstance()
                .getUserPortrait(userId)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    // Status 1 is the only value treated as success; any other status drops the
                    // reply without notifying the view.
                    if (baseBean.getStatus() == 1) {
                        Portrait portrait = baseBean.getResult();
                        if (portrait != null) {
                            mView.setPortraitByNet(portrait.getPictureaddress());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getUserInfo(int userId) {
        UserApiRequest.getInstance()
                .getUserPortrait(userId)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                        Portrait portrait = baseBean.getResult();
                        if (portrait != null) {
                            // Concatenating with the empty string turns a null address into the
                            // text null instead of passing null to the view.
                            mView.seUserInfo(""+portrait.getPictureaddress());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getUserDetail(int userId) {
        UserApiRequest.getInstance().getUserDetail(userId)
                .as(bindLifecycle())
                .subscribe(new Consumer<BaseBean<UserBean>>() {
                    @Override
                    public void accept(BaseBean<UserBean> bean) throws Exception {
                        if (bean.getStatus()==1&&bean.getResult()!=null){

                            mView.showUserInfo(bean.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
