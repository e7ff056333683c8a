/*
 * Builds and sends the multipart shop-edit request, loads a shop's details, opens a single-image
 * picker and compresses a chosen image, reporting each outcome to the view. putShopInfo sends the
 * shop info as a JSON part plus four image parts. A list with no file still produces its form
 * field, with an empty value. toGetPhotos returns its pick under REQUEST_CODE_CHOOSE, and
 * compression hands each resulting file to view.addFile. Both network calls are tied to the
 * presenter's lifecycle through bindLifecycle.
 */
package com.lorranor.activity.editshop;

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

public class EditShopPresenter extends BasePresenter<EditShopContract.View> implements EditShopContract.Presenter {
    /**
     * The picker delivers its result to the activity under this request code, so the activity's
     * result handling must compare against this same value.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    public EditShopPresenter(EditShopContract.View view) {
        super(view);
    }

    @Override
    public void putShopInfo(String shopInfo, List<File> uploadPic, List<File> businessLicense, List<File> identityFront, List<File> identityVerso) {
        // Only the JSON "shopInfo" entry goes into this map; the images travel as separate
        // multipart parts.
        Map<String, RequestBody> params = new HashMap<>(16);
        // The shop info string is sent unchanged as the body, labelled JSON with UTF-8 charset.
        RequestBody shopinfo = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), shopInfo);
        params.put("shopInfo", shopinfo);
        MultipartBody.Part uploadPic_body, businessLicense_body, identityFront_body, identityVerso_body;
        // Only the first file of each list is sent and any further files are ignored, so the
        // request always carries exactly four image fields.
        if (uploadPic.size() > 0) {
            Log.e("图片111111111", "------------111111111");
            RequestBody uploadPic_file = RequestBody.create(MediaType.parse("image/*"), uploadPic.get(0));
            uploadPic_body = MultipartBody.Part.createFormData("uploadPic", uploadPic.get(0).getName(), uploadPic_file);
        } else {
            // The two-argument createFormData makes a plain text field with an empty value and no
            // filename, which keeps the field present when no picture was chosen.
            uploadPic_body = MultipartBody.Part.createFormData("uploadPic", "");
            Log.e("图片111111111", "------------22222222");
        }
        if (businessLicense.size() > 0) {
            RequestBody businessLicense_file = RequestBody.create(MediaType.parse("image/jpeg"), businessLicense.get(0));
            businessLicense_body = MultipartBody.Part.createFormData("businessLicense", businessLicense.get(0).getName(), businessLicense_file);
            Log.e("图片111111111", "------------33333333");
        } else {
            businessLicense_body = MultipartBody.Part.createFormData("businessLicense", "");
            Log.e("图片111111111", "------------444444444");
        }
        if (identityFront.size() > 0) {
            RequestBody identityFront_file = RequestBody.create(MediaType.parse("image/*"), identityFront.get(0));
            // The form field name differs from the parameter name: identityFront is sent as
            // "identityCardFront", and identityVerso as "identityCardVerso".
            identityFront_body = MultipartBody.Part.createFormData("identityCardFront", identityFront.get(0).getName(), identityFront_file);
            Log.e("图片111111111", "------------555555");
        } else {
            identityFront_body = MultipartBody.Part.createFormData("identityCardFront", "");
            Log.e("图片111111111", "------------6666666");
        }
        if (identityVerso.size() > 0) {
            RequestBody identityVerso_file = RequestBody.create(MediaType.parse("image/*"), identityVerso.get(0));
            identityVerso_body = MultipartBody.Part.createFormData("identityCardVerso", identityVerso.get(0).getName(), identityVerso_file);
            Log.e("图片111111111", "------------7777777");
        } else {
            identityVerso_body = MultipartBody.Part.createFormData("identityCardVerso", "");
            Log.e("图片111111111", "------------888888");
        }

        // Status 1 is reported as success and any other status as failure, both with the server
        // message. Network errors are printed and reported to the view as failure.
        ShopApiRequest.getInstance().editShopInfo(params, uploadPic_body, businessLicense_body,
                identityFront_body, identityVerso_body)
                .as(bindLifecycle())
                .subscribe(bean -> {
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
    public void getShopDetail(int id) {
        // Only status 1 with a non-null result reaches the view; any other status or a null result
        // is dropped, and network errors are only printed, so the view gets no callback in those
        // cases.
        ShopApiRequest.getInstance().getShopDetail(id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        if (bean.getResult() != null) {
                            mView.showShopDetail(bean.getResult());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void toGetPhotos(Activity activity) {
        // One image at most, with camera capture enabled; captured photos are written through the
        // FileProvider authority given here, which has to match a provider declared for the app.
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
    public void compression(Context context, File f) {
        // Files of 100 KB or less are not compressed, and the filter keeps empty paths and GIFs
        // out of compression, so a GIF is never re-encoded.
        Luban.with(context)
                .load(f)
                .ignoreBy(100)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each successful output is appended to the view. onError appends the
                        // original, uncompressed file instead.
                        mView.addFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.addFile(f);
                    }
                }).launch();
    }
}
