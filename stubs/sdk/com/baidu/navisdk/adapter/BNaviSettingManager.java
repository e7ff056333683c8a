/*
 * Stand-in for the Baidu navigation SDK's BNaviSettingManager: the guidance settings, which the
 * navigation stand-in keeps and does not use.
 */
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {

    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setVoiceMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }

    public static void setIsAutoQuitWhenArrived(boolean quit) {
    }

    public static void setNaviSdkParam(Bundle params) {
    }
}
