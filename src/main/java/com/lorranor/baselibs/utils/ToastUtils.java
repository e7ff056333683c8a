/*
 * Shows short Toasty toasts, centred on screen, in success, error, info and warning styles. It
 * uses BaseApplication's context, so callers pass only the text. Each call builds and shows a new
 * toast.
 */
package com.lorranor.baselibs.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.lorranor.baselibs.base.BaseApplication;

import es.dmoral.toasty.Toasty;

public class ToastUtils {

    public static void showSuccess(String txt) {
        Toast mToast = Toasty.success(BaseApplication.getContext(), txt, Toast.LENGTH_SHORT);
        // CENTER with zero offsets moves the toast from its default bottom position to the middle
        // of the screen.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showError(String txt) {
        Toast mToast = Toasty.error(BaseApplication.getContext(), txt, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showInfo(String txt) {
        Toast mToast = Toasty.info(BaseApplication.getContext(), txt, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showWarning(String txt) {
        Toast mToast = Toasty.warning(BaseApplication.getContext(), txt, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


}
