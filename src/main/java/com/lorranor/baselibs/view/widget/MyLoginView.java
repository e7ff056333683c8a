/*
 * Draws a text view on top of a white, filled, anti-aliased circle that spans the larger of the
 * view's two sides.
 */
package com.lorranor.baselibs.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MyLoginView extends AppCompatTextView {

    private Paint mPaint;
    private Rect mRect;

    public MyLoginView(Context context) {
        this(context, null);
    }

    /**
     * This is the constructor used when the view is inflated from XML; it takes the text view
     * style, as AppCompatTextView's does.
     */
    public MyLoginView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Creates the paint and rect.
     */
    public MyLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true); // 去掉锯齿
        mPaint.setDither(true); // 防抖动
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int valW = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int valH = MeasureSpec.getSize(heightMeasureSpec);
        int size = 48;
        // If either side is EXACTLY, the width becomes the larger spec size and the height keeps
        // its own spec size. For example, width exactly 100 with height at most 60 measures 100 by
        // 60. Otherwise both sides are 48 px, whatever the parent offers.
        if (modeW == MeasureSpec.EXACTLY || modeH == MeasureSpec.EXACTLY) {
            size = Math.max(valW, valH);
        } else {
            valH = size;
        }
        setMeasuredDimension(size, valH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The circle is centred with radius max(width, height)/2, so on a 100 by 60 view it
        // reaches 50 px from (50, 30) and is clipped top and bottom. Drawing it before
        // super.onDraw keeps the text on top.
        canvas.drawCircle(width >> 1, height >> 1, Math.max(width, height) >> 1, mPaint);
        super.onDraw(canvas);
    }
}
