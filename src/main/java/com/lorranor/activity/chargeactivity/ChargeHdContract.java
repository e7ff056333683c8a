/*
 * Declares the charge screen's MVP pair: each Presenter request reports its outcome back through a
 * matching View callback, as the comments below note.
 */
package com.lorranor.activity.chargeactivity;

import com.lorranor.baselibs.bean.ChargeHdBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ChargeHdContract {
    interface View extends IView{
        void show_charge_price(ChargeHdBean t);
        void changeDetail(boolean isSuccess);
        /**
         * Receives a success flag plus the reply message, or the error message when the request
         * fails.
         */
        void isSosCreated(boolean isSos,String id);
    }
    interface Presenter extends IPresenter<View>{
        //声明/取消声明充电业务
        void fabu_charge_price(String shopId, String ischargeAll, String price, String start, String end);
        //门店获得单个门店收费详情
        void getcharge_price(String shopId,String chargeType);

        //创建 SOS 求救订单
        void createSos(String remark);
    }
}
