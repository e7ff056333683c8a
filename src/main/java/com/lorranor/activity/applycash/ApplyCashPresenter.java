/*
 * Loads the task details, opens the image picker, compresses the chosen photo and uploads it,
 * reporting each outcome to the view. Network calls go through ShopApiRequest and are tied to the
 * view with bindLifecycle. The picker result returns to the activity under REQUEST_CODE_CHOOSE,
 * and the activity then calls compression. compression hands its output to the view via addFile,
 * and putShopInfo later sends that file.
 */
package com.lorranor.activity.applycash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.network.glideloader.GlideEngine;
import com.lorranor.baselibs.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplyCashPresenter extends BasePresenter<ApplyCashContract.View> implements ApplyCashContract.Presenter {
    /**
     * Request code the activity checks in onActivityResult to recognise the picker's result.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    public ApplyCashPresenter(ApplyCashContract.View view) {
        super(view);
    }

    @Override
    public void putShopInfo(int userId, int jd_id, int activity_id,List<File> files) {

        MultipartBody.Part part;
        if (files.size() > 0) {
            Log.e("图片111111111", "------------111111111");
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), files.get(0));
            part = MultipartBody.Part.createFormData("screenshot", files.get(0).getName(), requestFile);
        } else {
            part = MultipartBody.Part.createFormData("screenshot", "");
            Log.e("图片111111111", "------------22222222");

        }



        // Network errors are printed and passed to the view as a failure.
        ShopApiRequest.getInstance()
                .up_qiandao_img(userId, jd_id, activity_id, part)
                .as(bindLifecycle())
                .subscribe(bean -> {

                    // Status 1 is the only success, and the server message is shown either way.
                    if (bean.getStatus() == 1) {
                        mView.showMsg(true, bean.getMsg());
                    } else {
                        mView.showMsg(false, bean.getMsg());
                    }

                }, e -> {
                    e.printStackTrace();
                    mView.showMsg(false, e.getMessage());
                });


    }

    @Override
    public void getWenAnDetail(int userId, int jd_id, int activity_id) {

        ShopApiRequest.getInstance()
                .getWenAnDetail(userId,jd_id,activity_id)
                .as(bindLifecycle())
                .subscribe(bean -> {

                    // Details reach the view only when status is 1 and a result exists. Other
                    // statuses show the server message, and request errors are only printed, so
                    // the screen keeps its initial values.
                    if (bean.getStatus() == 1) {
                        if (bean.getResult() != null){
                            mView.showWenAnDetail(bean.getResult());
                        }

                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }

                }, Throwable::printStackTrace);

    }

    @Override
    public void toGetPhotos(Activity activity) {
        // Opens the picker for one image with a camera option; taken photos are stored through the
        // com.lorranor.fileprovider authority, and the result returns to the activity's
        // onActivityResult with REQUEST_CODE_CHOOSE.
        Matisse.from(activity)
                .choose(MimeType.ofImage())//只显示照片
                .countable(true)//有序选择图片
                .maxSelectable(1)//最大选择数量为1
                .capture(true)//选择照片时，是否显示拍照
                .thumbnailScale(0.85f)//缩放比例
                .captureStrategy(new CaptureStrategy(true,"com.lorranor.fileprovider"))//存储到哪里
                .imageEngine(new GlideEngine())//加载方式
                .forResult(REQUEST_CODE_CHOOSE);//请求码
    }

    @Override
    public void compression(Context context, File file) {
        // Files under 100 KB and paths that are empty or end in .gif are not compressed. onSuccess
        // hands the resulting file to the view. onError hands the original, uncompressed file to
        // the view instead.
        Luban.with(context)
                .load(file)
                .ignoreBy(100)//设置忽略压缩的大小，单位为kb
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        mView.addFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.addFile(file);
                    }
                }).launch();
    }
}
