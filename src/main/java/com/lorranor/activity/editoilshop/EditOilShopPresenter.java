/*
 * Presenter for an oil shop edit screen: it sends edited shop data with images, loads the shop's
 * current details, opens an image picker and compresses chosen images. putShopInfo packs a JSON
 * string and four image slots into one multipart request, and both network calls report back to
 * the view through showMsg or showShopDetail. Both subscriptions go through bindLifecycle. Images
 * are chosen one at a time by toGetPhotos; compression then passes each compressed file to the
 * view through addFile.
 */
package com.lorranor.activity.editoilshop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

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
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditOilShopPresenter extends BasePresenter<EditOilShopContract.View> implements EditOilShopContract.Presenter {
    /**
     * Request code given to Matisse.forResult, so the activity must check for 23 in its result
     * callback to get the picked image.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    public EditOilShopPresenter(EditOilShopContract.View view) {
        super(view);
    }

    @Override
    public void putShopInfo(String shopInfo, List<File> uploadPic, List<File> businessLicense, List<File> identityCardFrontFiles, List<File> identityCardVersoFiles) {

        Map<String, RequestBody> shopInfoMap = new HashMap<>(16);
        MediaType shopMediaType = MediaType.parse("application/json; charset=utf-8");

        // The shop data goes in as raw JSON text under the map key "shopInfo", not as form fields.
        RequestBody shopInfoBody = RequestBody.create(shopMediaType, shopInfo);
        shopInfoMap.put("shopInfo", shopInfoBody);
        MultipartBody.Part uploadPicPart;
        if (uploadPic.size() > 0) {
            Log.e("图片111111111", "------------111111111");
            RequestBody filesBody = RequestBody.create(MediaType.parse("image/*"), uploadPic.get(0));
            uploadPicPart = MultipartBody.Part.createFormData("uploadPic", uploadPic.get(0).getName(), filesBody);
        } else {
            uploadPicPart = MultipartBody.Part.createFormData("uploadPic", "");
            Log.e("图片111111111", "------------22222222");
        }
        MultipartBody.Part businessLicensePart;
        if (businessLicense.size() > 0) {
            RequestBody filesBody = RequestBody.create(MediaType.parse("image/jpeg"), businessLicense.get(0));
            businessLicensePart = MultipartBody.Part.createFormData("businessLicense", businessLicense.get(0).getName(), filesBody);
            Log.e("图片111111111", "------------33333333");
        } else {
            businessLicensePart = MultipartBody.Part.createFormData("businessLicense", "");
            Log.e("图片111111111", "------------444444444");
        }
        MultipartBody.Part identityCardFrontPart;
        if (identityCardFrontFiles.size() > 0) {
            RequestBody filesBody = RequestBody.create(MediaType.parse("image/*"), identityCardFrontFiles.get(0));
            identityCardFrontPart = MultipartBody.Part.createFormData("identityCardFront", identityCardFrontFiles.get(0).getName(), filesBody);
            Log.e("图片111111111", "------------555555");
        } else {
            identityCardFrontPart = MultipartBody.Part.createFormData("identityCardFront", "");
            Log.e("图片111111111", "------------6666666");
        }
        MultipartBody.Part identityCardVersoPart;
        if (identityCardVersoFiles.size() > 0) {
            RequestBody filesBody = RequestBody.create(MediaType.parse("image/*"), identityCardVersoFiles.get(0));
            identityCardVersoPart = MultipartBody.Part.createFormData("identityCardVerso", identityCardVersoFiles.get(0).getName(), filesBody);
            Log.e("图片111111111", "------------7777777");
        } else {
            identityCardVersoPart = MultipartBody.Part.createFormData("identityCardVerso", "");
            Log.e("图片111111111", "------------888888");
        }

        // The map and the four parts are passed in a fixed order to editShopInfo, so the slots
        // must keep the order picture, licence, ID front, ID back.
        ShopApiRequest.getInstance().editShopInfo(shopInfoMap, uploadPicPart, businessLicensePart, identityCardFrontPart, identityCardVersoPart)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Status 1 counts as success. The server message is shown in both cases.
                    // Network errors are printed and reported to the view as a failure.
                    if (bean.getStatus() == 1) {
                        mView.showMsg(true, bean.getMsg());
                    } else {
                        mView.showMsg(false, bean.getMsg());
                    }
                }, throwable -> {
                    // An error still reaches the view as a failed message, using the exception
                    // text, which may be null.
                    throwable.printStackTrace();
                    mView.showMsg(false, throwable.getMessage());
                });
    }

    @Override
    public void getShopDetail(int userId, int type) {
        //这里是获取油站的详情，不要跟城所混
        ShopApiRequest.getInstance().getOilShopDetail(userId, type).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus() == 1) {
                if (bean.getResult() != null) {
                    mView.showShopDetail(bean.getResult());
                }
            }

        }, throwable -> {
            throwable.printStackTrace();
            mView.showMsg(false, throwable.getMessage());
        });
    }

    @Override
    public void toGetPhotos(Activity activity) {
        // Opens the picker for images only, with a camera entry and at most one selection. The
        // result returns to the activity under REQUEST_CODE_CHOOSE rather than to this presenter.
        Matisse.from(activity)
                .choose(MimeType.ofImage())//只显示照片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)//可选的最大数
                .capture(true)//选择照片时，是否显示拍照
                .thumbnailScale(0.85f)//缩放比例
                // 参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                .captureStrategy(new CaptureStrategy(true, "com.lorranor.fileprovider"))
                .imageEngine(new GlideEngine())//图片加载引擎
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void compression(Context context, File file) {
        // ignoreBy(100) makes Luban skip compressing files under about 100 KB. The filter also
        // leaves empty paths and any path ending in .gif (in any case) uncompressed.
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
                        mView.addFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }
}
