/*
 * Pairs a presenter that requests rule detail by id and use type with a view that receives the
 * resulting RuleBean.
 */
package com.lorranor.activity.yaoqing;

import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface YaoqingContract {
    interface Presenter extends IPresenter<View> {


        void getRuleDetail(int id, int usetype);


    }

    interface View extends IView {
        void showsuccess(RuleBean data);

    }


}
