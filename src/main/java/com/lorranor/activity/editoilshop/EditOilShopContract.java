/*
 * Pairs the edit-shop screen with its presenter: the presenter loads a shop, fetches and
 * compresses photos and submits the JSON with four file lists, while the view shows the details,
 * takes compressed files and shows the submit result.
 */
package com.lorranor.activity.editoilshop;

import android.app.Activity;
import android.content.Context;

import com.lorranor.baselibs.bean.ShopDetailBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.io.File;
import java.util.List;

public interface EditOilShopContract {

    interface View extends IView{


        void showMsg(boolean success,String msg);

        void showShopDetail(ShopDetailBean bean);

        void addFile(File file);

    }

    interface Presenter extends IPresenter<EditOilShopContract.View>{

        void putShopInfo(String shopJson, List<File> fileList,List<File> fileList2,List<File> fileList3,List<File> fileList4);

        void toGetPhotos(Activity context);
        void compression(Context context, File file);

        void getShopDetail(int shop_id, int type0);




    }
}
