/*
 * Stand-in for Android-PickerView 4.x's TimePickerView: the app's picker layout in a dialog, with
 * a platform date picker in its "timepicker" box; returnData hands the picked date on.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final OnTimeSelectListener listener;
    private final Dialog dialog;
    private final DatePicker picker;
    private final View root;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          int layoutRes, CustomListener customListener) {
        this.listener = listener;
        picker = new DatePicker(context);
        if (start != null) {
            picker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            picker.setMaxDate(end.getTimeInMillis());
        }
        Calendar shown = date != null ? date : Calendar.getInstance();
        picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        root = LayoutInflater.from(context).inflate(layoutRes, null);
        View box = root.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        ((ViewGroup) (box instanceof ViewGroup ? box : root)).addView(picker);
        if (customListener != null) {
            customListener.customLayout(root);
        }
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        Calendar picked = Calendar.getInstance();
        // Clearing drops the time of day, so the Date handed on is always midnight. The library's
        // wheels can also return hours, minutes and seconds.
        picked.clear();
        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        listener.onTimeSelect(picked.getTime(), root);
    }
}
