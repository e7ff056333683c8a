/*
 * Defines the calls between the edit-shop screen and its presenter. The view receives upload
 * results, the shop detail and each compressed photo; the presenter loads, picks, compresses and
 * uploads.
 */
package com.lorranor.activity.editshop;

import android.app.Activity;
import android.content.Context;

import com.lorranor.baselibs.bean.ShopDetailBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.io.File;
import java.util.List;

public interface EditShopContract {
    interface View extends IView{
        void showMsg(boolean isSuccess,String msg);
        void showShopDetail(ShopDetailBean shopDetailBean);
        void addFile(File file);
    }
    interface Presenter extends IPresenter<EditShopContract.View> {

        void compression(Context context, File file);
        void toGetPhotos(Activity activity);

        /**
         * The lists follow the screen's slot order: the store image, then the yyzz, sfzzm and
         * sfzfm images.
         */
        void putShopInfo(String shopInfoJson, List<File> mfileList, List<File> yyzzlist, List<File> sfzzmlist, List<File> sfzfmlist);
        void getShopDetail(int shop_id);
    }
}
