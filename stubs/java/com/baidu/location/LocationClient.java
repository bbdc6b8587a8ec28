// Stand-in for the Baidu location SDK (not served by any registry): a device that reports the position a setting gives, as a GPS would.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device position is set with {@link #setDeviceLocation} (a test or the start sets it); with
 * none, every fix fails with TypeCriteriaException. Fixes reach the listeners on the main thread,
 * the first one just after start(), then every scanSpan ms while started when it is 1000 or more
 * (once only with setOnceLocation). All positions are in one coordinate type (bd09ll).
 */
public final class LocationClient {

    private static volatile boolean agreePrivacy;
    private static volatile BDLocation deviceLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = currentFix(option.isNeedAddress);
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(new BDLocation(fix));
            }
            if (started && !option.onceLocation && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /** Fails, like the SDK, until the user's privacy consent is passed in with setAgreePrivacy. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy policy not agreed");
        }
    }

    /** Sets where the device is; addrStr, city and street come with fixes that ask for an address. */
    public static void setDeviceLocation(double latitude, double longitude, String addrStr,
            String city, String street) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(0);
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setAddress(addrStr, city, street);
        deviceLocation = location;
    }

    /** The device loses its position: later fixes fail. */
    public static void clearDeviceLocation() {
        deviceLocation = null;
    }

    private static BDLocation currentFix(boolean withAddress) {
        BDLocation device = deviceLocation;
        BDLocation fix;
        if (device == null) {
            fix = new BDLocation();
            fix.setLocType(BDLocation.TypeCriteriaException);
        } else {
            fix = new BDLocation(device);
            if (!withAddress) {
                fix.setAddress(null, null, null);
            }
        }
        return fix;
    }

    /** Positions are all in one coordinate type here, so this is a copy. */
    public static BDLocation getBDLocationInCoorType(BDLocation location, String coorType) {
        return new BDLocation(location);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }
}
