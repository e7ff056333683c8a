/*
 * Defines the contract for adding a shop: the presenter picks one photo, compresses it, and
 * uploads it with the shop data, reporting back through the view's two callbacks.
 */
package learning.ly.com.addshop.activity;

import android.app.Activity;
import android.content.Context;

import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.io.File;
import java.util.List;

public interface AddShopContract{
    interface View extends IView{
        void showMsg(boolean isTrue, String msg);

        void addFile(File file);
    }

    interface Presenter extends IPresenter<View>{

        void putShopInfo(String shopInfo, List<File> fileList);

        void toGetPhotos(Activity activity);

        void compression(Context context, File file);
    }
}
