// Stand-in for the Baidu map SDK (not served by any registry): the geocoding service is not here, so every search finds nothing.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/** Answers each search on the main thread with RESULT_NOT_FOUND. */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** False when there is no listener or point to search. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null || option == null || option.location == null) {
            return false;
        }
        handler.post(() -> target.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(
                SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, 0)));
        return true;
    }

    /** Drops the listener; later searches find no one to answer. */
    public void destroy() {
        listener = null;
    }
}
