/*
 * Shows a centered popup with a map that follows the device's position and, on confirmation, hands
 * the latest successful fix to a callback. onCreate asks for coarse, fine and background location,
 * and only when all three are granted does initView set up the map, start a LocationClient with a
 * 3000 ms scan span and start the orientation listener. Each fix goes through MyLocationListener,
 * which updates the location layer and recenters the map; the heading stored by the orientation
 * listener becomes the direction of the next fix. A geofence path registers a circular fence
 * around receiverLat/receiverLng from mapInfo; its result is passed to the main thread through
 * handler and then drawn. Confirming or dismissing stops location, orientation and the map view.
 */
package com.belralor.csp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;

import com.belralor.csp.R;
import com.belralor.csp.overlayutil.MyOrientationListener;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.permission.PermissionDescription;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.baidu.geofence.GeoFence;
import com.baidu.geofence.GeoFenceClient;
import com.baidu.geofence.GeoFenceListener;
import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Lint's view-constructor check is suppressed because the only constructor needs the data and
 * callback as well as a Context.
 */
@SuppressLint("ViewConstructor")
public class MapPopWindow extends CenterPopupView implements GeoFenceListener {

    private TextureMapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    /**
     * Raw coordinates, city and street of the most recent fix, written for every fix whatever its
     * type; city and street pass through TWUtil.nvlString.
     */
    double thisLat;
    double thisLng;
    TextView tv_juli;
    String thisAddress;
    String thisCity;

    /**
     * Only GPS, network or offline fixes write these, and both start at 0, so 0,0 is read as no
     * fix yet by the confirm button.
     */
    private double mLatitude;
    private double mLongtitude;
    //当前地图的中心点
    private LatLng mLastLocationData;
    private BitmapDescriptor mIconLocation;
    private MyOrientationListener mMyOrientationListener;
    /**
     * Heading from the orientation listener, applied as the direction of the location marker at
     * the next fix rather than immediately.
     */
    private float mCurrentX;
    /**
     * Receives the chosen coordinates when the confirm button is pressed.
     */
    BaseActivity.PopSaoMaBack popCallBack;
    Context context;
    TWDataInfo mapInfo;
    private boolean isFirstin = true;
    private GeoFenceClient fenceClient = null;
    // 定位
    private LocationClient mLocationClient;
    // 中心点
    private Marker centerMarker;
    // 半径
    private float fenceRadius = 0;
    /**
     * Created without a looper argument, so it handles messages on the thread that built the
     * popup: what 0 starts drawing the fences, 1 shows the error code from arg1, and 2 shows the
     * string in obj.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    drawFence2Map();
                    break;
                case 1:
                    ToastUtils.showLong("添加围栏失败,ErrorCode = " + msg.arg1);
                    break;
                case 2:
                    String customId = (String) msg.obj;
                    ToastUtils.showLong(customId);
                    break;
            }
        }

        ;
    };

    /**
     * Fence ids already drawn, so a repeated drawFence2Map adds no second circle for the same
     * fence.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();
    /**
     * drawFence2Map holds this lock while it walks fenceList and fills fenceMap.
     */
    Object lock = new Object();
    List<GeoFence> fenceList = new ArrayList<GeoFence>();
    /**
     * Collects the center of every circle drawn, so each drawFence fits the camera to all fences
     * drawn so far.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Set by addCenterMarker; it is the circle center when isPoi is false, and it is where the
     * camera goes after each fence is drawn.
     */
    private LatLng centerLatLng;
    /**
     * Replaced on every initMyLocation call, together with the LocationClient it is registered on.
     */
    public BDAbstractLocationListener myListener;

    /**
     * Only stores its arguments; no view or map work happens until onCreate.
     */
    public MapPopWindow(@NonNull Context context, TWDataInfo info, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.popCallBack = popCallBack;
        this.context = context;

        this.mapInfo = info;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // If only some of the permissions are granted, a toast appears and initView does not run,
        // so the map, location client and orientation listener stay null. onDismiss checks for
        // this.
        XXPermissions.with(context)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_BACKGROUND_LOCATION)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            initView();
                        } else {
                            ToastUtils.showShort("请始终允许定位权限");
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        ToastUtils.showShort("请允许定位权限");
                    }
                });

    }

    /**
     * The order matters: mBaiduMap must exist before initMyLocation, and initMyLocation creates
     * the orientation listener that initData starts.
     */
    private void initView() {
        tv_juli = findViewById(R.id.tv_juli);
        mMapView = findViewById(R.id.map_view);
        //去掉百度地图的logo 防止被遮挡
        View child = mMapView.getChildAt(1);
        // Only the child at index 1 is hidden, and only when it is an ImageView or ZoomControls.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //去掉百度地图的缩放按钮和比例尺
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        initMyLocation();
        initData();
        initListen();
    }

    /**
     * Double.parseDouble throws if receiverLat or receiverLng is missing or not numeric. The fence
     * activates on entry, and its creation result arrives in onGeoFenceCreateFinished.
     */
    private void initGeoFenceClient() {
        new IntentFilter();
        // 地理围栏客户端
        fenceClient = new GeoFenceClient(context);
        fenceClient.isHighAccuracyLoc(true);
        fenceClient.setGeoFenceListener(this);

        fenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN);
        DPoint centerPoint = new DPoint(Double.parseDouble(mapInfo.getString("receiverLat")), Double.parseDouble(mapInfo.getString("receiverLng")));
        // The center marker goes on the same point as the fence center, which also sets
        // centerLatLng for drawCircle.
        addCenterMarker(new LatLng(Double.parseDouble(mapInfo.getString("receiverLat")), Double.parseDouble(mapInfo.getString("receiverLng"))));
        String radius = "30000";
        // The string "30000" parses to 30000f. The same value is stored in fenceRadius and passed
        // as the fence radius.
        fenceRadius = Float.parseFloat(radius);
        fenceClient.addGeoFence(centerPoint, "bd09ll", fenceRadius, "地理围栏");
    }

    private void initData() {
        mMyOrientationListener.start();
    }

    private void initListen() {
        ImageView im_delect = findViewById(R.id.im_delect);
        Button btn_sumber = findViewById(R.id.btn_sumber);
        //关闭弹窗
        im_delect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        // The confirm handler, wired here, is the only place the chosen coordinates leave the
        // popup.
        btn_sumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Both fields start at 0, so 0,0 means no fix yet. A real fix at exactly 0,0 is
                // also refused. Each retry stops the previous LocationClient and orientation
                // listener and builds new ones.
                if (mLatitude == 0 && mLongtitude == 0) {
                    ToastUtils.showShort("没获取到定位信息");
                    mLocationClient.stop();
                    mMyOrientationListener.stop();
                    initMyLocation();//没有定位过去定位
                    mMyOrientationListener.start();
                    return;
                }
                // The location layer is switched off and the map view destroyed before the
                // callback. A null mMapView then makes any late onReceiveLocation return early and
                // lets onDismiss skip a second onDestroy.
                if (mBaiduMap != null)
                    mBaiduMap.setMyLocationEnabled(false);
                if (mMapView != null) {
                    mMapView.onDestroy();
                    mMapView = null;
                }
                // The values are the stored doubles under the keys "lat" and "long", in the bd09ll
                // coordinates requested in initMyLocation.
                TWDataInfo info = new TWDataInfo();
                info.put("lat", mLatitude);
                info.put("long", mLongtitude);
                //回调
                popCallBack.onClick(info);
                dismiss();
            }
        });
    }

    /**
     * Each release is null-checked because initView never ran if permissions were only partly
     * granted, and the confirm button may already have destroyed the map view.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (mLocationClient != null)
            mLocationClient.stop();
        if (mMyOrientationListener != null)
            mMyOrientationListener.stop();
        if (mBaiduMap != null)
            mBaiduMap.setMyLocationEnabled(false);
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    /**
     * Runs on a new thread each time it is called. Anything thrown ends the walk and is discarded,
     * so fences after the failing one stay undrawn until a later call.
     */
    void drawFence2Map() {
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        // No fences means no drawing and no camera move.
                        if (null == fenceList || fenceList.isEmpty()) {
                            return;
                        }
                        Iterator<GeoFence> iterator = fenceList.iterator();
                        while (iterator.hasNext()) {
                            GeoFence fence = iterator.next();
                            // For example, if fenceList holds A and B and A was drawn by an
                            // earlier call, only B is drawn and added to fenceMap.
                            if (fenceMap.containsKey(fence.getFenceId())) {
                                continue;
                            } else {
                                // 保存到本地内存
                                drawFence(fence);
                                fenceMap.put(fence.getFenceId(), fence);
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }.start();
    }

    /**
     * 在地图上添加中心点图标
     *
     * @param key 中心点坐标
     */
    private void addCenterMarker(LatLng key) {
        // The marker is created once; later calls only move it and make it visible, but
        // centerLatLng is updated every time.
        centerLatLng = key;
        if (null == centerMarker) {
            centerMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(key).icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.marker)));
        }
        centerMarker.setPosition(key);
        centerMarker.setVisible(true);
    }

    /**
     * 在地图上绘制围栏
     *
     * @param fence 要绘制的围栏
     */
    private void drawFence(GeoFence fence) {
        LogUtils.e("drawFence=====" + fence.getType());
        // Type 22 takes its circle center from the fence itself and type 20 from the center
        // marker. Any other type draws no circle, yet the camera is still fitted to the earlier
        // bounds and moved to centerLatLng.
        switch (fence.getType()) {
            case 22:
                drawCircle(fence, true);
                break;
            case 20:
                drawCircle(fence, false);
                break;
            default:
                break;
        }
        // 重新创建一个LatLngBounds，包含所有有围栏的地点
        LatLngBounds bounds = boundsBuilder.build();
        // 移动地图，所有marker自适应显示
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds, 50, 50, 50, 50);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        // 移动地图中心到围栏中心点
        MapStatusUpdate mapStatusUpdateFactory = MapStatusUpdateFactory.newLatLng(centerLatLng);

        // Started right after the bounds animation, so the camera ends centered on centerLatLng.
        mBaiduMap.animateMapStatus(mapStatusUpdateFactory);
    }

    /**
     * 在地图上绘制圆形围栏
     *
     * @param isPoi true：圆心取围栏自身的中心点，并转换为bd09ll坐标。
     *              false：以中心点Marker所在位置为圆心。
     */
    private void drawCircle(GeoFence geoFence, boolean isPoi) {
        // When isPoi is true, the fence's own center is converted to bd09ll with
        // LocationClient.getBDLocationInCoorType. When it is false, centerLatLng is used as is.
        LatLng center = null;
        if (isPoi) {
            BDLocation baiduLatLng = new BDLocation();
            baiduLatLng.setLatitude(geoFence.getCenter().getLatitude());
            baiduLatLng.setLongitude(geoFence.getCenter().getLongitude());
            BDLocation location = LocationClient.getBDLocationInCoorType(baiduLatLng,
                    "bd09ll");
            center = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            center = centerLatLng;
        }
        // The radius is cut to an int, so 30000.0 stays 30000 and 12.9 becomes 12.
        int radius = (int) geoFence.getRadius();
        // With no center known, the method returns before any circle is drawn or any point is
        // added to the bounds.
        if (null == center) {
            return;
        }
        mBaiduMap.addOverlay(new CircleOptions().center(center).radius(radius).fillColor(0x666495ED).stroke(new Stroke(3, 0xE66495ED)));
        // Adds this center so the next drawFence's bounds include it.
        boundsBuilder.include(center);
    }

    @Override
    public void onGeoFenceCreateFinished(final List<GeoFence> geoFenceList,
                                         int errorCode, String customId) {
        LogUtils.e("drawFence");
        LogUtils.e(errorCode);
        android.os.Message msg = Message.obtain();
        // On success every returned fence is appended to fenceList and what 0 triggers drawing.
        // Otherwise the error code travels in arg1 with what 1.
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
            fenceList.addAll(geoFenceList);
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    /**
     * 初始化地图
     */
    private void initMyLocation() {

        // Each call sets zoom 15, turns the location layer on and builds a new LocationClient,
        // listener and orientation listener, replacing the previous ones in the fields.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setMyLocationEnabled(true);
        try {
            // The privacy consent flag is set before the client is constructed. Any exception from
            // construction is rethrown unchecked.
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        // Asks for a new fix every 3000 ms, so MyLocationListener runs repeatedly while the client
        // is started.
        option.setScanSpan(3000);
        mLocationClient.setLocOption(option);
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        mIconLocation = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps);
        // Creates mMyOrientationListener here, so initData and the retry path in the confirm
        // button have an instance to start.
        initOrientation();
        mLocationClient.start();
    }

    /**
     * 地图图层设置
     */
    private void centerToMyLocation(double lat, double longt) {
        // 地图清除之前的覆盖物
        mBaiduMap.clear();

        // The clear() above removes every overlay previously added to the map before the camera
        // moves.
        mLastLocationData = new LatLng(lat, longt);

        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mLastLocationData);

        mBaiduMap.animateMapStatus(msu);

    }


    /**
     * Runs once per fix for each registered client. It does nothing after the map view has been
     * destroyed.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            if (bdLocation == null || mMapView == null) {
                return;
            }

            // 设置方向时传入direction即可
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius()).direction(mCurrentX)
                    .latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();

            thisLat = bdLocation.getLatitude();
            thisLng = bdLocation.getLongitude();
            thisCity = TWUtil.nvlString(bdLocation.getCity());
            thisAddress = TWUtil.nvlString(bdLocation.getStreet());

            // Passes mCurrentX from the orientation listener as the direction of the marker.
            mBaiduMap.setMyLocationData(locationData);

            MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                    mIconLocation);
            mBaiduMap.setMyLocationConfiguration(configuration);

            // Only these three types count as a successful fix and overwrite the stored
            // coordinates.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                mLatitude = bdLocation.getLatitude();
                mLongtitude = bdLocation.getLongitude();
            }
            LogUtils.e(bdLocation.getAddrStr());
            // For a failed fix, the values are the last successful ones, or 0,0 if none has
            // arrived. So a first fix that fails moves the camera to 0,0.
            mLastLocationData = new LatLng(mLatitude, mLongtitude);//将定位信息传过去用于更新没有定位信息是的中心点
            centerToMyLocation(mLatitude, mLongtitude);
            // The fix is shown before its type is checked; only successful fixes update the stored
            // coordinates. Types not listed here produce no toast.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                // 定位成功，无需提示
            } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                Toast.makeText(context, "定位:服务器错误", Toast.LENGTH_SHORT).show();
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                Toast.makeText(context, "定位:网络错误", Toast.LENGTH_SHORT).show();
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                Toast.makeText(context, "定位:手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 初始化方向传感器
     */
    private void initOrientation() {
        // The callback only stores the heading; it is read at the next location fix.
        mMyOrientationListener = new MyOrientationListener(context);
        mMyOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mCurrentX = x;
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain tv_juli, map_view, im_delect and btn_sumber, which initView and
        // initListen look up by id.
        return R.layout.pop_map_view;
    }
}
