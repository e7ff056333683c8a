/*
 * Part of the Baidu search SDK stand-in (Baidu's search needs its servers): the small local place
 * table that the stand-in's searches answer from.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class Places {
    private static final String[][] TABLE = {
            {"厦门火车站", "厦门市", "思明区", "24.4740", "118.1230", "福建省厦门市思明区厦禾路900号"},
            {"厦门北站", "厦门市", "集美区", "24.6376", "118.0796", "福建省厦门市集美区后溪镇"},
            {"厦门高崎国际机场", "厦门市", "湖里区", "24.5440", "118.1388", "福建省厦门市湖里区翔云一路"},
            {"中山路步行街", "厦门市", "思明区", "24.4595", "118.0866", "福建省厦门市思明区中山路"},
            {"厦门大学", "厦门市", "思明区", "24.4412", "118.1043", "福建省厦门市思明区思明南路422号"},
            {"观音山", "厦门市", "思明区", "24.4960", "118.1960", "福建省厦门市思明区环岛东路"},
            {"五缘湾", "厦门市", "湖里区", "24.5210", "118.1780", "福建省厦门市湖里区五缘湾道"},
            {"厦门软件园二期", "厦门市", "思明区", "24.4900", "118.1850", "福建省厦门市思明区观日路"},
            {"福州火车站", "福州市", "晋安区", "26.1124", "119.3217", "福建省福州市晋安区华林路502号"},
    };

    /** The places whose name holds the keyword, in the city when one is given. */
    public static List<PoiInfo> find(String keyword, String city) {
        List<PoiInfo> found = new ArrayList<>();
        for (String[] row : TABLE) {
            if (keyword != null && !keyword.isEmpty() && row[0].contains(keyword)
                    && (city == null || city.isEmpty() || row[1].contains(city) || city.contains(row[1]))) {
                found.add(info(row));
            }
        }
        return found;
    }

    /** The place nearest the point, if one lies within 20 km. */
    public static PoiInfo nearest(LatLng point) {
        PoiInfo nearest = null;
        double best = 20000;
        for (String[] row : TABLE) {
            PoiInfo info = info(row);
            double distance = DistanceUtil.getDistance(point, info.location);
            if (distance < best) {
                best = distance;
                nearest = info;
            }
        }
        return nearest;
    }

    private static PoiInfo info(String[] row) {
        PoiInfo info = new PoiInfo();
        info.name = row[0];
        info.city = row[1];
        info.district = row[2];
        info.location = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
        info.address = row[5];
        return info;
    }
}
