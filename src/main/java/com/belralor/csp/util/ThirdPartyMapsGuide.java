/*
 * Builds each map app's own route URI and opens it through one shared helper that targets that
 * app's package. A missing app therefore shows an install toast instead of a chooser.
 */
package com.belralor.csp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 第三方地图导航: opens the map app's driving route to the destination, or tells the user to
 * install it.
 */
public class ThirdPartyMapsGuide {

    /**
     * Gaode takes GCJ-02 coordinates.
     */
    public static void goToGaoDeMap(Context context, String name, double lng, double lat) {
        // Callers pass lng before lat, yet each URI writes lat first: lng 116.4 and lat 39.9 give
        // dlat=39.9&dlon=116.4.
        String uri = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(nvl(name))
                + "&dev=0&t=0";
        open(context, uri, "com.autonavi.minimap", "高德地图");
    }

    /**
     * Baidu takes BD-09 coordinates.
     */
    public static void goToBaiduActivity(Context context, String name, double lng, double lat) {
        // The whole destination, including its colon, comma and bar, is percent-encoded as one
        // value.
        String uri = "baidumap://map/direction?destination=" + Uri.encode("latlng:" + lat + "," + lng + "|name:" + nvl(name))
                + "&coord_type=bd09ll&mode=driving";
        open(context, uri, "com.baidu.BaiduMap", "百度地图");
    }

    public static void goToTencentMap(Context context, String name, double lng, double lat) {
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(nvl(name)) + "&tocoord=" + lat + "," + lng
                + "&referer=" + context.getPackageName();
        open(context, uri, "com.tencent.map", "腾讯地图");
    }

    private static void open(Context context, String uri, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // Lets a context that is not an activity start the map app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("请先安装" + appName);
        }
    }

    private static String nvl(String s) {
        // A null name becomes an empty value in the URI.
        return s == null ? "" : s;
    }
}
