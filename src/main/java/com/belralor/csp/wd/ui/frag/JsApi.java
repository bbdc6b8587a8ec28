/*
 * Exposes native functions to the web page's JavaScript through @JavascriptInterface, using the
 * CompletionHandler type to reply asynchronously. The getters return session and device values
 * from TWService, BaseActivity or the preview activity straight away on the calling thread. Calls
 * that touch views, the refresh layout, the page or the activity's configuration are posted to the
 * main thread. doLocation and getNativeInfo answer through the handler with JSON. Every
 * constructor reference is optional: each use checks it for null first, except llTitle. The static
 * timeStr is shared by all instances.
 */
package com.belralor.csp.wd.ui.frag;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.belralor.csp.bean.FromWebAddress;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.ui.ActPreviewFile;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.HjApplication;
import com.belralor.csp.util.ActivityManageUtils;
import com.belralor.csp.util.JsonUtils;
import com.belralor.csp.util.LocationsUtils;
import com.belralor.csp.util.Router;
import com.belralor.csp.util.SystemUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.wd.ui.WDMainAct;
import com.as.adt.service.TWService;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.just.agentweb.AgentWeb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * js交互
 */
public class JsApi {
    /**
     * Static, so a value set here is returned by getTime from every JsApi instance; while it is
     * null, getTime builds the current year and month instead.
     */
    public static String timeStr;
    private Handler uiHandler = new Handler(Looper.getMainLooper());//主线程Handler
    /**
     * Points at the main looper just like uiHandler; the bridge calls reach this class off the
     * main thread, so view work is posted through one of them.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());//主线程Handler
    private WDMainAct mainAct;
    private DataFrag.SmartRefreshWebLayout smartRefreshWebLayout;
    private LinearLayout llTitle;
    private BaseActivity activity;
    private AgentWeb agentWeb;
    private ActPreviewFile previewFileAct;

    /**
     * The activities, layout and AgentWeb passed in may be null when the page is hosted somewhere
     * they do not exist; the methods check them before use.
     */
    public JsApi(WDMainAct mainAct, DataFrag.SmartRefreshWebLayout smartRefreshWebLayout, LinearLayout llTitle, BaseActivity activity, AgentWeb agentWeb, ActPreviewFile previewFileAct) {
        this.mainAct = mainAct;
        this.smartRefreshWebLayout = smartRefreshWebLayout;
        this.llTitle = llTitle;
        this.activity = activity;
        this.agentWeb = agentWeb;
        this.previewFileAct = previewFileAct;
    }

    @JavascriptInterface
    public String getToken(Object arg) {
    LogUtils.e("JsApi getToken===");
    return TWService.getInstance().getToken();
}

    @JavascriptInterface
    public String getEngineerId(Object arg) {
    String engineerId = TWService.getInstance().getEngineerId();
    LogUtils.e("getEngineerId===" + engineerId);
    return engineerId;
}

    @JavascriptInterface
    public String getEngineerCode(Object arg) {
    String engineerCode = TWService.getInstance().getEngineerCode();
    LogUtils.e("getEngineerCode===" + engineerCode);
    return engineerCode;
}

    @JavascriptInterface
    public String getTime(Object arg) {
        LogUtils.e("getTime===");
        if (timeStr == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yy年MM月", Locale.CHINA);//返回字符串时间
            return (sdf.format(new Date()));
        } else {
            return timeStr;
        }
    }


    @JavascriptInterface
    public String getCookie(Object arg) {
        return TWService.getInstance().getAccessToken();
    }

    @JavascriptInterface
    public String getUid(Object arg) {
        return TWService.getInstance().getUid();
    }

    @JavascriptInterface
    public String getParams(Object arg) {
        LogUtils.e("getParams===");
        if (previewFileAct != null) {
            return previewFileAct.getLoadUrl();
        }
        return "";
    }


    @JavascriptInterface
    public void closeCompass(Object arg) {
        LogUtils.e("closeCompass===");
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void appReturn(Object arg) {
        LogUtils.e("appReturn===");
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void showHideTitle(Object arg) {
        LogUtils.e("showHideTitle===" + arg);
        if (mainAct != null) {
            mainAct.isShow = arg.toString();
        }
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (mainAct != null) {
                    llTitle.setVisibility(arg.equals("show") ? View.VISIBLE : View.GONE);
                    mainAct.showHideTitle(arg.equals("show"));
                }
            }
        });
    }

    @JavascriptInterface
    public void rotateScreen(Object configuration) {
        LogUtils.e("rotateScreen===" + configuration);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.setConfiguration(configuration.toString());
                }
            }
        });
    }

    @JavascriptInterface
    public void isShowPullDown(Object arg) {
        LogUtils.e("isShowPullDown===" + arg);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (smartRefreshWebLayout != null) {
                    smartRefreshWebLayout.getLayout().setEnableRefresh(arg.equals("show"));
                }
            }
        });
    }


    @JavascriptInterface
    public void reload(Object arg) {
        LogUtils.e("reload===" + arg);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (agentWeb != null) {
                    agentWeb.getUrlLoader().reload();
                }
            }
        });
    }

    @JavascriptInterface
    public String getDeviceId(Object arg) {
        LogUtils.e("JsApi getDeviceId===");
        return BaseActivity.getUUID();
    }

    @JavascriptInterface
    public void gotoNativePage(Object arg) {
        if (arg != null) {
            LogUtils.e("JsApi gotoNativePage===" + arg);
            Router.INSTANCE.jump2ActivityFromWeb(arg, activity);
        }
    }

    @JavascriptInterface
    public void doLocation(Object PageName, final CompletionHandler<String> handler) {
        Log.d("JsApi", "doLocation");
        final Map<String, Object> map = new HashMap<>();
        final Map<String, Object> data = new HashMap<>();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                LocationsUtils.locationOnce(ActivityManageUtils.getInstance().currentActivity(), new LocationsUtils.ReceivePermissionLocListener() {
                    @Override
                    public void onReceive(BDLocation location) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            String address = location.getAddrStr();//地址
                            // The address is checked first, so a fix with good coordinates but no
                            // address text still fails. For example, a fix with an address but
                            // latitude 0 falls through to the second failure message.
                            if (TextUtils.isEmpty(address)) {
                                map.put("code", 500);
                                map.put("msg", "当前工程师定位失败，请选择当前定位的地址！");
                            } else if (latitude != 0 && longitude != 0) {
                                FromWebAddress fromXnsAddress = new FromWebAddress(address, longitude, latitude);
                                map.put("code", 200);
                                map.put("data", GsonUtils.toJson(fromXnsAddress));
                                LogUtils.d("JsApi 返回定位结果：" + GsonUtils.toJson(map));
                            } else {
                                map.put("code", 500);
                                map.put("msg", "当前工程师定位失败！");
                            }
                        } else {
                            map.put("code", 500);
                            map.put("msg", "当前工程师定位失败，请选择当前定位的地址！");
                        }
                        handler.complete(GsonUtils.toJson(map));
                    }

                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onNotGranted() {
                        map.put("code", 500);
                        map.put("msg", "手机位置权限未授权");
                        LogUtils.d("JsApi 返回定位结果：" + GsonUtils.toJson(map));
                        handler.complete(GsonUtils.toJson(map));
                    }
                });
            }
        });
    }

    /**
     * 高德导航
     */
    @JavascriptInterface
    public void gotoAMap(Object param) {
        try {
            String event = "gotoAMap";
            LogUtils.d(event + " - " + param.toString());
            JSONObject app = new JSONObject(param.toString());
            double lat = app.getDouble("lat");
            double lng = app.getDouble("lng");
            String address = app.getString("address");
            // naviMap takes longitude before latitude, the reverse of the order the values are
            // read in.
            TwUtil.naviMap(ActivityManageUtils.getInstance().currentActivity(), address, lng, lat);
        } catch (Exception e) {
            LogUtils.e("gotoAMap error -- " + e.getMessage());
        }
    }

    /**
     * 获取app、用户信息
     */
    @JavascriptInterface
    public void getNativeInfo(Object param, final CompletionHandler<JSONObject> handler) {
        String event = "getNativeInfo";
        LogUtils.d(event + " receive " + param.toString());
        JSONObject r = new JSONObject();
        try {
            JSONObject app = new JSONObject(SystemUtil.INSTANCE.getSysInfo(HjApplication.context));
            r.put("app", app);
            UserInfo ui = TwUtil.getUserInfo(HjApplication.context);
            if (ui != null) {
                r.put("user", new JSONObject(JsonUtils.INSTANCE.toJson(ui.toUserEntity())));
            }
        } catch (JSONException ignored) {
        }
        LogUtils.d(event + " return " + r);
        handler.complete(r);  // 回调js方法
    }
}
