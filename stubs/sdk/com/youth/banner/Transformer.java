/*
 * Stand-in for Banner 1.4.x's Transformer: the page animations, of which the app names one.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(position <= -1 || position >= 1 ? 0f : 1 - Math.abs(position));
        }
    }
}
