/*
 * Presenter for the charge-shop edit screen. It loads a shop's details, opens a single-image
 * picker, compresses a chosen image, and uploads the shop info JSON together with four image slots
 * as one multipart request. Each network call is tied to the lifecycle provided by BasePresenter
 * through as(bindLifecycle()). Results reach the screen only through mView: showShopDetail for
 * loaded data, addFile for the compressed image, and showMsg for the upload outcome.
 */
package com.lorranor.activity.editchargeshop;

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

public class EditChargeShopPresenter extends BasePresenter<EditChargeShopContract.View>
        implements EditChargeShopContract.Presenter {

    /**
     * Request code passed to forResult in toGetPhotos, so the picked images come back in the
     * activity result under this code.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    public EditChargeShopPresenter(EditChargeShopContract.View view) {
        super(view);
    }

    @Override
    public void putShopInfo(String shopInfo, List<File> shopFiles, List<File> businessLicenseFiles, List<File> identityCardFrontFiles, List<File> identityCardVersoFiles) {
        // The map holds only the shopInfo JSON part, so the initial capacity of 16 is more than
        // its single entry needs.
        Map<String, RequestBody> map = new HashMap<>(16);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                shopInfo);
        map.put("shopInfo", body);
        // Each of the four image slots sends only the first file in its list. An empty list still
        // adds a form field with that name and an empty string value, so the request always
        // carries all four parts. A null list throws at size().
        MultipartBody.Part shopPhoto;
        if (shopFiles.size() > 0) {
            Log.e("图片111111111", "------------111111111");
            RequestBody photo = RequestBody.create(MediaType.parse("image/*"),
                    shopFiles.get(0));
            shopPhoto = MultipartBody.Part.createFormData("uploadPic", shopFiles.get(0).getName(), photo);
        } else {
            shopPhoto = MultipartBody.Part.createFormData("uploadPic", "");
            Log.e("图片111111111", "------------22222222");
        }
        MultipartBody.Part businessLicense;
        if (businessLicenseFiles.size() > 0) {
            RequestBody photo2 = RequestBody.create(MediaType.parse("image/jpeg"),
                    businessLicenseFiles.get(0));
            businessLicense = MultipartBody.Part.createFormData("businessLicense",
                    businessLicenseFiles.get(0).getName(), photo2);
            Log.e("图片111111111", "------------33333333");
        } else {
            businessLicense = MultipartBody.Part.createFormData("businessLicense", "");
            Log.e("图片111111111", "------------444444444");
        }
        MultipartBody.Part identityCardFront;
        if (identityCardFrontFiles.size() > 0) {
            RequestBody photo2 = RequestBody.create(MediaType.parse("image/*"),
                    identityCardFrontFiles.get(0));
            identityCardFront = MultipartBody.Part.createFormData("identityCardFront",
                    identityCardFrontFiles.get(0).getName(), photo2);
            Log.e("图片111111111", "------------555555");
        } else {
            identityCardFront = MultipartBody.Part.createFormData("identityCardFront", "");
            Log.e("图片111111111", "------------6666666");
        }
        MultipartBody.Part identityCardVerso;
        if (identityCardVersoFiles.size() > 0) {
            RequestBody photo2 = RequestBody.create(MediaType.parse("image/*"),
                    identityCardVersoFiles.get(0));
            identityCardVerso = MultipartBody.Part.createFormData("identityCardVerso",
                    identityCardVersoFiles.get(0).getName(), photo2);
            Log.e("图片111111111", "------------7777777");
        } else {
            identityCardVerso = MultipartBody.Part.createFormData("identityCardVerso", "");
            Log.e("图片111111111", "------------888888");
        }

        // The map and the four parts are passed in this order: shop info, shop photo, business
        // licence, identity card front, identity card back.
        ShopApiRequest.getInstance().editShopInfo(map, shopPhoto, businessLicense
                , identityCardFront, identityCardVerso)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    // Status 1 means success; the server message is shown in both cases, and
                    // request errors are printed and shown as a failure.
                    if (baseBean.getStatus() == 1) {
                        mView.showMsg(true,baseBean.getMsg());
                    } else {
                        mView.showMsg(false,baseBean.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.showMsg(false, throwable.getMessage());
                });
    }

    @Override
    public void getShopDetail(int shopId, int isAddShop) {
        ShopApiRequest.getInstance().getChargeShopDetail(shopId, isAddShop)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    // Statuses other than 1 and null results are dropped without telling the view,
                    // and errors are only printed, so the screen keeps whatever it showed before.
                    if (baseBean.getStatus() == 1 && baseBean.getResult() != null) {
                        mView.showShopDetail(baseBean.getResult());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void toGetPhotos(Activity activity) {
        // Configures the picker for images only, at most one selection, and camera capture. Photos
        // are saved through the given FileProvider authority, and thumbnails are loaded with Glide
        // at 85% scale.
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
    public void compression(Context context, File file) {
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                // skip empty paths and GIFs
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Here file is the compressed output supplied by Luban.
                        mView.addFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here file is the method parameter, so when compression fails the
                        // original uncompressed image is added and the user's selection is kept.
                        mView.addFile(file);
                    }
                }).launch();
    }
}
