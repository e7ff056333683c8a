/*
 * Defines the view callback that receives rule details and the presenter request keyed by customer
 * id and user type.
 */
package com.lorranor.activity.ruledetail;

import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface RuleDetailContract {

    interface View extends IView {

        void showsuccess(RuleBean result);
    }

    interface Presenter extends IPresenter<View> {

        void getRuleDetail(int customerid, int usertype);

    }

}
