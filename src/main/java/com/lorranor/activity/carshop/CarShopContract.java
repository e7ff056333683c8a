/*
 * Declares the link between CarShopActivity and CarShopPresenter: the presenter fetches rule
 * details or a page of shop services, and the view receives each result.
 */
package com.lorranor.activity.carshop;

import com.lorranor.baselibs.bean.CarShopModel;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface CarShopContract {
    interface View extends IView {
        void showsuccess(RuleBean rule);
        void showShopFuWu(CarShopModel model);
    }

    interface Presenter extends IPresenter<View> {

        void getRuleDetail(int ruleType, int id);
        void getShopFuWuKist(int shopid,int pageNo,int size);

    }
}
