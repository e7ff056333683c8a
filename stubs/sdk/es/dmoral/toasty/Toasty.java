/*
 * Stand-in for Toasty (not served): the toasts, made but not shown, without Toasty's colours.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Each method returns a plain system toast, also without the icon Toasty adds.
 */
public class Toasty {

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
