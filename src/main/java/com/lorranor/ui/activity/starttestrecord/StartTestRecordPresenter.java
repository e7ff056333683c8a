/*
 * Fetches one page of test records for a garage id through CarApiRequest, bound to the view
 * lifecycle. Each response becomes a single showData call. A specific server message meaning the
 * car has not been tested yet, or any status other than 1, becomes showData(null, false). Status 1
 * passes the result with true. startTest does nothing.
 */
package com.lorranor.ui.activity.starttestrecord;

import android.util.Log;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CarApiRequest;

public class StartTestRecordPresenter extends BasePresenter<StartTestRecordContract.View> implements StartTestRecordContract.Presenter {

    StartTestRecordPresenter(StartTestRecordContract.View mView) {
        super(mView);
    }


    @Override
    public void getData(int id, int pageNo) {
        // Each response calls showData exactly once; a thrown error prints and shows no data.
        CarApiRequest.getInstance().getListInfoByGarageID(id,pageNo)
                .as(bindLifecycle())
                .subscribe(testInfosBaseBean -> {
                    Log.e("llx", testInfosBaseBean.getMsg() +"===" +testInfosBaseBean.getStatus()+ "==数组大小");
                    // The message is checked before the status, so this message means failure even
                    // when the status is 1. getMsg must be non-null here, or equals throws.
                    if (testInfosBaseBean.getMsg().equals("查询失败,该车辆还未进行测一测!")) {
                        Log.e("llx", "shizai==" + "数组大小");

                        mView.showData(null, false);

                    } else if (testInfosBaseBean.getStatus() == 1) {
                        mView.showData(testInfosBaseBean.getResult(), true);
                    } else {
                        mView.showData(null, false);

                    }


                }, throwable -> {
                    throwable.printStackTrace();
                    mView.showData(null, false);
                });

    }



    @Override
    public void startTest(int times) {
    }

}
