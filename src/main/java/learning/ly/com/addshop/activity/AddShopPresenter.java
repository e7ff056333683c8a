/*
 * Drives the add-shop screen: it opens a one-image picker, compresses the chosen picture, and
 * posts the shop JSON with at most one picture as multipart parts. The compressed file is handed
 * to the view through addFile, and the upload result reaches the view through showMsg.
 */
package learning.ly.com.addshop.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.network.glideloader.GlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddShopPresenter extends BasePresenter<AddShopContract.View> implements AddShopContract.Presenter{
    /**
     * Matisse delivers the picked image to the activity's result callback under this request code.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    public AddShopPresenter(AddShopContract.View view){
        super(view);
    }

    @Override
    public void putShopInfo(String shopInfo, List<File> fileList){
        Map<String, RequestBody> bodyMap = new HashMap<>(16);
        // 门店基本信息
        bodyMap.put("shopInfo", RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), shopInfo));
        // Only the first file is sent; a null or empty list uploads the shop data alone.
        if (fileList != null && !fileList.isEmpty()){
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), fileList.get(0));
            // The map key closes the field name's quote and adds a filename attribute, so the part
            // header names the picture.
            bodyMap.put("uploadPic\";filename=\"" + fileList.get(0).getName(), requestFile);
        }

        ShopApiRequest.getInstance().putShopInfo(bodyMap)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Status 1 means success; either way the server message is shown, and only the
                    // flag differs.
                    if (bean.getStatus() == 1){
                        mView.showMsg(true, bean.getMsg());
                    }else{
                        mView.showMsg(false, bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void toGetPhotos(Activity activity){
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .thumbnailScale(0.85f)
                .captureStrategy(new CaptureStrategy(true, "com.lorranor.fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void compression(Context context, File file){
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener(){
                    @Override
                    public void onStart(){

                    }

                    @Override
                    public void onSuccess(File file){
                        mView.addFile(file);
                    }

                    @Override
                    public void onError(Throwable e){
                        // Here file is the outer parameter, so on failure the uncompressed
                        // original still reaches the view.
                        mView.addFile(file);
                    }
                }).launch();
    }
}
