/*
 * Stand-in for Banner 1.4.x's OnBannerListener (Banner 1.x is not served).
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
