/*
 * Contract between the add-activity screen and its presenter: the view receives upload results and
 * compressed files, and the presenter uploads, opens the gallery and compresses images.
 */
package com.lorranor.activity.addshopactivity;

import android.app.Activity;
import android.content.Context;

import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.io.File;
import java.util.List;

public interface AddShopHdContract {
    interface View extends IView {
        void showMsg(boolean isSuccess, String msg);

        void addFile(File file);
    }

    interface Presenter extends IPresenter<AddShopHdContract.View> {
        /**
         * AddShopHdActivity passes the serialized activity JSON as the first argument despite the
         * parameter name, and the presenter sends only the first file.
         */
        void putShopInfo(String shopName, List<File> file);

        /**
         * 打开相册
         */
        void toGetPhotos(Activity context);

        /**
         * 图片压缩
         */
        void compression(Context context, File file);
    }
}
