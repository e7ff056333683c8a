/*
 * Presenter that opens a single-image picker, compresses the chosen file and posts the activity
 * record. The view's onActivityResult calls compression, whose callback returns a file through
 * addFile. uploadShop then passes the JSON and that list to putShopInfo, and the server status
 * comes back through showMsg.
 */
package com.lorranor.activity.addshopactivity;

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

public class AddShopHdPresenter extends BasePresenter<AddShopHdContract.View> implements AddShopHdContract.Presenter {
    /**
     * AddShopHdActivity.onActivityResult matches this value to recognise the gallery result.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;
    public AddShopHdPresenter(AddShopHdContract.View view) {
        super(view);
    }

    @Override
    public void putShopInfo(String shopName, List<File> file) {
        // The parts go out as a map of request bodies: the JSON under storeActivities and, when a
        // file is present, the first file as a JPEG. That file's key adds a quoted filename clause
        // to uploadPic. Any later files in the list are not sent.
        Map<String, RequestBody> params = new HashMap<>(16);
        RequestBody params2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), shopName);
        params.put("storeActivities", params2);
        if (file != null && !file.isEmpty()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file.get(0));
            params.put("uploadPic\";filename=\"" + file.get(0).getName(), requestBody);
        }
        ShopApiRequest.getInstance()
                .putShopActivityInfo(params)
                .as(bindLifecycle())
                .subscribe(
                        response -> {
                            // Status 1 means success. Any other status, and any error, are
                            // reported as failure with the server message or the throwable's
                            // message.
                            if (response.getStatus() == 1) {
                                mView.showMsg(true, response.getMsg());
                            } else mView.showMsg(false, response.getMsg());
                        }, throwable -> {
                            throwable.printStackTrace();
                            mView.showMsg(false, throwable.getMessage());
                        }
                );
    }



    /**
     * 获取图片
     */
    @Override
    public void toGetPhotos(Activity context) {
        // Allows one image, with optional camera capture stored under the
        // com.lorranor.fileprovider authority; the pick returns to the activity's onActivityResult
        // under REQUEST_CODE_CHOOSE.
        Matisse.from(context)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .thumbnailScale(0.85f)
                .captureStrategy(new CaptureStrategy(true, "com.lorranor.fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 图片压缩
     */
    @Override
    public void compression(Context context, File file) {
        // Luban leaves files under 100 KB uncompressed, and the filter also passes GIFs and empty
        // paths through unchanged.
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        mView.addFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the original uncompressed file is handed back, so the view
                        // still gets an image to upload.
                        mView.addFile(file);
                    }
                }).launch();

    }
}
