/*
 * Lets the user pick an installed navigation app and hands the route to it through AmapUtil.
 */
package com.lorranor.baselibs.view.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.lorranor.baselibs.utils.AmapUtil;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.List;

public class ShowMapDialog {
    private Context mContext;

    public ShowMapDialog(Context context) {
        mContext = context;
    }

    public void showSelectMapDialog(String mEndAddress, String mEndName, double startLat, double startLng, double mEndLatitude, double mEndLongitude) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请选择地图");
        List<String> list = AmapUtil.isAvilibleList(mContext);
        // When no supported app is installed, a warning toast is shown and no dialog appears.
        if (list.size() == 0) {
            ToastUtils.showWarning("请安装导航地图软件");
            return;
        }
        String[] item = new String[list.size()];
        // Each installed package name is turned into a display label at the same index. The click
        // handler later switches on these labels, not on the package names.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals("com.baidu.BaiduMap")) {
                item[i] = "百度地图";
            } else if (list.get(i).equals("com.autonavi.minimap")) {
                item[i] = "高德地图";
            } else if (list.get(i).equals("com.tencent.map")) {
                item[i] = "腾讯地图";
            }
        }
        AlertDialog dialog = builder.create();
        builder.setItems(item, (dialog1, which) -> {
            ToastUtils.showWarning(item[which]);
            switch (item[which]) {
                case "百度地图":
                    // Only this option uses the start coordinates; the other two pass just the
                    // destination.
                    AmapUtil.goToBaiduNaviActivity(mContext, startLat, startLng, mEndLatitude, mEndLongitude, "driving");
                    dialog.dismiss();
                    break;
                case "高德地图":
                    AmapUtil.goToGaodeNaviActivity(mContext, "yxbl", "", String.valueOf(mEndLatitude), String.valueOf(mEndLongitude), "0", "0");
                    dialog.dismiss();
                    break;
                case "腾讯地图":
                    // Coordinates are joined as lat,lng, so 30.5 and 114.3 give "30.5,114.3".
                    String endLatLng = mEndLatitude + "," + mEndLongitude;
                    AmapUtil.invokeNavi(mContext, "drive", null, null, null, mEndName, endLatLng, null, "textApp");
                    dialog.dismiss();
                    break;
            }
        });
        builder.show();
    }


}
