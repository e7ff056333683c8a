/*
 * Defines both sides of the charging-shop edit screen. The Presenter loads shop details, opens the
 * photo picker, compresses images and submits JSON with four file lists; the View receives save
 * results, compressed files and loaded details.
 */
package com.lorranor.activity.editchargeshop;

import android.app.Activity;
import android.content.Context;

import com.lorranor.baselibs.bean.ChargeShopDetailBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.io.File;
import java.util.List;

public interface EditChargeShopContract {
    interface Presenter extends IPresenter<View> {
        void putShopInfo(String shopJson, List<File> fileList,List<File> fileList2,List<File> fileList3,List<File> fileList4);

        void toGetPhotos(Activity activity);

        void compression(Context context, File file);
        void getShopDetail(int shopid,int stype);
    }

    interface View extends IView {
        void showMsg(boolean isSuccess, String msg);

        void addFile(File file);

        void showShopDetail(ChargeShopDetailBean shopInfo);
    }
}
