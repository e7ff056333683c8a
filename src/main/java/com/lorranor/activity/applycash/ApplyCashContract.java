/*
 * Contract between the screen and its presenter. The presenter loads task details, opens the
 * picker, compresses a photo and uploads files. The view receives the details, each stored file
 * and the submit result through the callbacks below.
 */
package com.lorranor.activity.applycash;

import android.app.Activity;
import android.content.Context;

import com.lorranor.baselibs.bean.WenAnBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.io.File;
import java.util.List;

public interface ApplyCashContract {
    interface View extends IView {

        void showMsg(boolean b, String msg);

        void showWenAnDetail(WenAnBean body);

        void addFile(File file);
    }

    interface Presenter extends IPresenter<View> {

        void putShopInfo(int userId, int jd_id, int activity_id, List<File> files);

        void toGetPhotos(Activity activity);

        void compression(Context context, File file);

        void getWenAnDetail(int userId, int jd_id, int activity_id);
    }
}
