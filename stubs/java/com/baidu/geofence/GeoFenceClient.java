// Stand-in for the Baidu geofence SDK (not served by any registry): tells from the stand-in device's fixes whether it is inside each round fence.
package com.baidu.geofence;

import android.content.Context;
import android.content.Intent;

import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Once a fence is added, a LocationClient fixes every 5 s. Each fix puts every fence IN (distance
 * to its center at most its radius), OUT, or LOCFAIL (the fix failed). When a fence's status
 * changes to LOCFAIL, or to one the activate action covers (GEOFENCE_IN, GEOFENCE_OUT bits), the
 * pending-intent action is broadcast to this app with extras "1" fence id, "2" custom id,
 * "3" status and "5" the fence.
 */
public class GeoFenceClient {

    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;

    private static final int SCAN_SPAN = 5000;
    private static int nextFenceId = 1;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private String action;
    private int activateAction = GEOFENCE_IN;
    private LocationClient locationClient;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    /**
     * The flag is dropped here, so fence checks use the same fixes either way, unlike the Baidu
     * SDK, where true allows a high-accuracy location mode when a fence is about to trigger.
     */
    public void isHighAccuracyLoc(boolean highAccuracy) {
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void setActivateAction(int activateAction) {
        this.activateAction = activateAction;
    }

    /**
     * coordType is ignored: the center is compared as given with the bd09ll fixes, while the Baidu
     * SDK reads the center in the coordinate type passed, such as wgs84 or gcj02.
     */
    public void addGeoFence(DPoint center, String coordType, float radius, String customId) {
        GeoFence fence;
        synchronized (GeoFenceClient.class) {
            fence = new GeoFence(String.valueOf(nextFenceId++), customId, GeoFence.TYPE_ROUND,
                    center, radius);
        }
        synchronized (fences) {
            fences.add(fence);
        }
        if (listener != null) {
            listener.onGeoFenceCreateFinished(Collections.singletonList(fence),
                    GeoFence.ADDGEOFENCE_SUCCESS, customId);
        }
        startLocating();
    }

    public void removeGeoFence() {
        synchronized (fences) {
            fences.clear();
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    private void startLocating() {
        if (locationClient != null) {
            return;
        }
        try {
            locationClient = new LocationClient(context);
        } catch (Exception e) {
            onFix(null);
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                onFix(location);
            }
        });
        locationClient.start();
    }

    private void onFix(BDLocation location) {
        boolean located = location != null && location.getLocType() == BDLocation.TypeGpsLocation;
        List<GeoFence> current;
        synchronized (fences) {
            current = new ArrayList<>(fences);
        }
        for (GeoFence fence : current) {
            int status = GeoFence.STATUS_LOCFAIL;
            if (located) {
                double distance = DistanceUtil.getDistance(
                        new LatLng(fence.getCenter().getLatitude(), fence.getCenter().getLongitude()),
                        new LatLng(location.getLatitude(), location.getLongitude()));
                status = distance <= fence.getRadius() ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
            }
            if (status == fence.status) {
                continue;
            }
            fence.status = status;
            boolean activated = status == GeoFence.STATUS_LOCFAIL
                    || (status == GeoFence.STATUS_IN && (activateAction & GEOFENCE_IN) != 0)
                    || (status == GeoFence.STATUS_OUT && (activateAction & GEOFENCE_OUT) != 0);
            if (activated && action != null) {
                Intent intent = new Intent(action).setPackage(context.getPackageName());
                intent.putExtra("1", fence.getFenceId());
                intent.putExtra("2", fence.getCustomId());
                intent.putExtra("3", status);
                intent.putExtra("5", fence);
                context.sendBroadcast(intent);
            }
        }
    }
}
