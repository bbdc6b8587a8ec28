// Stand-in for ByteDance AppLog (not served by any registry): an analytics service that records nothing.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public class AppLog {

    public static void init(Context context, InitConfig config) {
    }

    public static void init(Context context, InitConfig config, Activity activity) {
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void setUserUniqueID(String id) {
    }

    public static void setHeaderInfo(HashMap<String, Object> headers) {
    }

    public static void onEventV3(String event, JSONObject params) {
    }
}
