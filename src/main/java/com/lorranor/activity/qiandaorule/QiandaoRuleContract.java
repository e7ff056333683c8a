/*
 * Pairs a rule request keyed by activity id with a view callback that receives the whole reply
 * bean, not only its result.
 */
package com.lorranor.activity.qiandaorule;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface QiandaoRuleContract {
    interface View extends IView {
        void showsuccess(BaseBean bean);
    }


    interface Presenter extends IPresenter<View> {
        void getRuleDetail(int activity_id);
    }

}
