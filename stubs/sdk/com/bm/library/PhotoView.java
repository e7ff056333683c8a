/*
 * Stand-in for PhotoView (com.bm.photoview, not served): an image view that zooms by double tap
 * once enabled.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private GestureDetector zoom;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        // Only a double tap zooms here, switching the view between 1x and 2x scale. The library's
        // PhotoView also zooms by pinch.
        zoom = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX() > 1f ? 1f : 2f;
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return zoom != null && zoom.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
