// Stand-in for the AMap map SDK's initializer (Maven Central's 3dmap 8.0.0 lacks the privacy calls): keeps the key and the user's privacy answers; draws no map.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {

    private static Context appContext;
    private static String apiKey;
    private static boolean privacyContains;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void initialize(Context context) throws RemoteException {
        appContext = context.getApplicationContext();
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    /** isContains: the privacy policy names the map SDK; isShow: the policy was shown to the user. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
