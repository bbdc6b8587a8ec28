/*
 * Shows the engineer's live position against a service destination on a map and lets them either
 * submit an arrival or open exception feedback, depending on distance. onCreate reads the intent
 * extras and asks for location permission. Only a full grant runs initView, which starts the
 * location client and places the destination, taken from the extras or fetched from the server.
 * Location callbacks every five seconds update the current fields, the distance and the arrive
 * button's label. That label later decides what a click does. Arrival goes through the
 * TWDataThread begin/processing/finish callbacks under the ARRIVE flag. In feedback mode a
 * geofence is also registered, and its creation callback drives the fence drawing through the
 * handler.
 */
package com.belralor.csp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.belralor.csp.R;
import com.belralor.csp.bean.ArriveEvent;
import com.belralor.csp.databinding.ActMapBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.LatLngApi;
import com.belralor.csp.http.model.CustomLatLng;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.MediaPlayerUtil;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.baidu.geofence.GeoFence;
import com.baidu.geofence.GeoFenceClient;
import com.baidu.geofence.GeoFenceListener;
import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the IDataProcess callback target for the arrival request and the GeoFenceListener
 * for fence creation results.
 */
public class MapAct extends TwActivity<ActMapBinding> implements IDataProcess, GeoFenceListener  {

    public static final String EXTRA_ARRIVE_TPE = "arrive_type";
    /**
     * When arriveType equals this value, the arrival request also carries arriveType and the
     * feedback screen gets the warehouse reason type instead of the ordinary arrival reason.
     */
    public static final int ARRIVE_TPE_RETURN_TO_WAREHOUSE = 246;
    public static final String EXTRA_DIALOG_STRING = "dialog_string";

    /**
     * Passed as the process flag to runProcess and matched in doProcessing and didProcessFinish;
     * no other flag builds a request.
     */
    private static final int ARRIVE = 10000;
    private MyLocationListener myListener;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private double receiverLat, receiverLng; // 目的地经纬度
    private double thisLat, thisLng; // 当前经纬度
    /**
     * Straight-line distance in meters from centerLatLng to the last fix, shown to the user
     * divided by 1000 and rounded to two decimals.
     */
    private double distance; // 当前距目的地距离
    /**
     * Stays null until addCenterMarker runs; while null, no distance is computed and the screen
     * never switches to the arrive state.
     */
    private LatLng centerLatLng;

    private String workType, thisAddress, thisCity, worksubno, workNo,receiverAddress;
    private Marker centerMarker;
    private String orderNo, originalOrderNo, customerOrderNo, systemSource,productCategoryCode;
    /**
     * Meters, taken from the int extra "arriveDistance" with a default of 3000; used both as the
     * fence radius and as the arrive threshold.
     */
    private float fenceRadius;
    /**
     * True only when the extra "arriveExceptionFlag" is 1; it selects the geofence path in
     * initCenter and the feedback label outside the radius.
     */
    private boolean isFeedback;
    private int arriveType;
    private String dialogStr;

    private GetSAFLauncher activityLauncher = new GetSAFLauncher(this);
    /**
     * Both stay null until tryShowArriveReasonModule inflates the stub; a null or hidden field
     * means no reason is required or sent.
     */
    private View arriveReasonRoot;
    private EditText rtArriveReasonValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("位置");
        showTitleBar(true);
        // Runs before the permission request so every extra is already in fields when initView,
        // which depends on them, is called from the grant callback.
        initData();
        //权限检测
        XXPermissions.with(context).permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant only shows a toast: the map, location client and button
                        // listener are not set up, and the screen stays open.
                        if (all) {
                            initView();
                        } else {
                            ToastUtils.showShort("请始终允许定位权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showError("前往设置-隐私中开启定位");
                        // The delay lets the error toast appear before the activity closes.
                        viewBinding.mapView.postDelayed(()-> finish(),1500);
                    }
                });
    }

    private void initData() {
        receiverLat = getIntent().getDoubleExtra("receiverLat", 0);
        receiverLng = getIntent().getDoubleExtra("receiverLng", 0);
         receiverAddress= getIntent().getStringExtra("receiverAddress");

        worksubno = getIntent().getStringExtra("worksubno");
        workType = getIntent().getStringExtra("workType");
        workNo = getIntent().getStringExtra("workNo");
        orderNo = getIntent().getStringExtra("orderNo");
        originalOrderNo = getIntent().getStringExtra("originalOrderNo");
        customerOrderNo = getIntent().getStringExtra("customerOrderNo");
        systemSource = getIntent().getStringExtra("systemSource");
        productCategoryCode = getIntent().getStringExtra("productCategoryCode");
        isFeedback = getIntent().getIntExtra("arriveExceptionFlag", 0) == 1 ? true : false;
        fenceRadius = getIntent().getIntExtra("arriveDistance", 3000);
        arriveType = getIntent().getIntExtra(EXTRA_ARRIVE_TPE, 0);
        //倒计时弹窗文案
        dialogStr = getIntent().getStringExtra(EXTRA_DIALOG_STRING);
    }

    private void initView() {
        //隐藏百度地图logo
        View child = viewBinding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //删除缩放比例控件
        viewBinding.mapView.showScaleControl(false);
        //删除缩放按钮控件
        viewBinding.mapView.showZoomControls(false);

        //获取百度地图实例
        mBaiduMap = viewBinding.mapView.getMap();

        initMyLocation();
        // A zero latitude or longitude counts as missing, so the destination is fetched from the
        // server by orderNo instead.
        if (receiverLat != 0 && receiverLng != 0) {
            initCenter();
        } else {
            getLatLng();
        }
        viewBinding.btnArrive.setOnClickListener(v -> {
            //做校验
            //校验正确,调用到达接口
            if (viewBinding.btnArrive.getText().equals("到达")) {
                //到达
                new XPopup.Builder(this).asConfirm(getResources().getString(R.string.tips), getResources().getString(R.string.daoda_tips), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // A zero current coordinate means no location fix has arrived yet.
                        if (thisLat == 0 || thisLng == 0) {
                            ToastUtils.showShort("没获取到定位信息");
                        } else {
                            // The reason field is mandatory only while it is shown; a blank or
                            // whitespace-only entry stops the request before it is sent.
                            if (rtArriveReasonValue != null && rtArriveReasonValue.getVisibility() == View.VISIBLE) {
                                // 到达原因输入框可见时必须填写
                                boolean checkReason = rtArriveReasonValue.getText()== null || rtArriveReasonValue.getText().toString().trim().isEmpty();
                                if (checkReason) {
                                    ToastUtil.showError("请填写到达原因");
                                    return;
                                }
                            }
                            TWDataThread.defaultDataThread().runProcess(MapAct.this, ARRIVE);
                        }
                    }
                }).show();
            } else {
                if (thisLat == 0 || thisLng == 0) {
                    ToastUtils.showShort("没获取到定位信息");
                } else {
                    // Copies all of this screen's extras first, then overwrites the listed keys
                    // with the current values, including the live position and address.
                    Intent intent = new Intent(context, FeedbackAct.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("workType", workType);
                    intent.putExtra("workSubNo", worksubno);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("originalOrderNo", originalOrderNo);
                    intent.putExtra("systemSource", systemSource);
                    intent.putExtra("address", thisAddress);
                    intent.putExtra("workNo", workNo);
                    intent.putExtra("receiverLat", receiverLat);
                    intent.putExtra("receiverLng", receiverLng);
                    intent.putExtra("currentLat", thisLat);
                    intent.putExtra("currentLng", thisLng);
                    intent.putExtra("customerOrderNo", customerOrderNo);
                    // Meters to kilometers with two decimals, half up: for example 1234.5 m gives
                    // 1.2345, stored as 1.23.
                    BigDecimal bigDecimal = BigDecimal.valueOf(distance / 1000);
                    BigDecimal newBigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    intent.putExtra("distance", newBigDecimal.doubleValue());
                    intent.putExtra("exception_type", arriveType == ARRIVE_TPE_RETURN_TO_WAREHOUSE ? FeedbackAct.ReasonType.ARRIVE_WAREHOUSE_REASON : FeedbackAct.ReasonType.ARRIVE_REASON);
                    // The map screen closes whatever the feedback result is; only RESULT_OK passes
                    // orderNo back to the caller.
                    activityLauncher.launch(intent, result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("orderNo", orderNo);
                            setResult(RESULT_OK, intent1);
                        }
                        finish();
                    });
                }

            }
        });
        //硬件定位提示
        if (!isLocationEnabled()) {
            //定位未打开
            ToastUtils.showLong("请开启定位");
            // Opens the system location settings on top without pausing setup, so the listeners
            // and dialog below are still installed.
            Intent settingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(settingIntent);
        }
        //根据参数显示是否展示倒计时弹窗
        if (dialogStr != null && !dialogStr.trim().isEmpty()) {
            // The countdown dialog appears only when the dialog text extra holds something other
            // than whitespace.
            showCountDownDialog();
        }
    }

    /**
     * 判断是否显示填写到达原因模块
     *
     */
    private void tryShowArriveReasonModule() {
        // Called on every location update; it inflates the reason field only while the label reads
        // "到达" and systemSource is "SNBC". Once inflated, the field stays even if the label later
        // changes.
        if (!Objects.equals(String.valueOf(viewBinding.btnArrive.getText()), "到达")
                || !"SNBC".equals(systemSource)
        ) {
            return;
        }
        ViewStub viewStub = findViewById(R.id.vs_arrive_reason);
        // The null and visibility checks keep repeated calls from inflating the stub a second
        // time.
        if (viewStub == null || viewStub.getVisibility() == View.VISIBLE) {
            return;
        }
        arriveReasonRoot = viewStub.inflate();
        rtArriveReasonValue = arriveReasonRoot.findViewById(R.id.et_arrive_reason);
    }

    /**
     * Set when the server returned no destination; the next location fix then uses the current
     * position as the destination and clears the flag.
     */
    private boolean isSetLatLng = false;

    //从接口获取目的地经纬度
    private void getLatLng() {
        LatLngApi api = new LatLngApi();
        api.orderNo = orderNo;
        api.url = HttpConfig.GET_LAT_LNG;
        // On success with data, the fetched coordinates replace the extras and the map is centred
        // on them. Null data defers centring to the first location fix through isSetLatLng.
        EasyHttp.post(this).api(api).request(new HttpCallback<NewData<CustomLatLng>>(this) {

            @Override
            public void onSucceed(NewData<CustomLatLng> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    receiverLat = result.getData().receiverLat;
                    receiverLng = result.getData().receiverLng;
                    initCenter();
                } else {
                    isSetLatLng = true;
                }
            }
        });
    }


    private void initCenter() {
        // Feedback mode adds the marker inside initGeoFenceClient and relies on drawFence for the
        // camera; the other mode adds the marker and animates straight to it.
        if (isFeedback) {
            //注册围栏
            initGeoFenceClient();
        } else {
            addCenterMarker(new LatLng(receiverLat, receiverLng));
            //更新地图中心
            MapStatusUpdate barMapStatusUpdate = MapStatusUpdateFactory.newLatLng(centerLatLng);
            mBaiduMap.animateMapStatus(barMapStatusUpdate);
        }
    }

    private void initMyLocation() {

        //修改地图缩放系数
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));

        //开启地图定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //声明定位客户端类
        try {
            // Privacy consent is set before constructing the client; the constructor declares a
            // checked exception, which is rethrown unchecked, so a failure here ends the activity
            // with a crash.
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        //注册监听
        LocationClientOption locationClientOption = new LocationClientOption();
        //地图坐标类型为bd09ll
        locationClientOption.setCoorType("bd09ll");
        //设置是否需要返回地址信息
        locationClientOption.setIsNeedAddress(true);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置是否打开gps进行定位
        locationClientOption.setOpenGnss(true);
        //设置扫描间隔，单位为毫秒，当低于1000（1s）时，定位间隔为单次定位
        locationClientOption.setScanSpan(5000);

        // With a scan span of 5000 ms the client keeps reporting about every five seconds, not
        // once, until stopped in onDestroy.
        mLocationClient.setLocOption(locationClientOption);
        //创建地理位置监听对象
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }

    /**
     * Registers the receiver for connectivity changes and the fence broadcast action, so fence
     * events reach mGeoFenceReceiver. It then adds a circular fence of fenceRadius meters around
     * the destination; the outcome comes back in onGeoFenceCreateFinished.
     */
    private void initGeoFenceClient() {
        //初始化geofenceclient
        fenceClient = new GeoFenceClient(context);
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // 注册广播，否则定位后回调不了
        if (Build.VERSION.SDK_INT >= 34) {
            // API 34 and above use the overload that takes receiver flags; older versions use the
            // two-argument form.
            registerReceiver(mGeoFenceReceiver, filter, 4);
        } else {
            registerReceiver(mGeoFenceReceiver, filter);
        }
        // 创建围栏广播的pendingIntent
        fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        fenceClient.isHighAccuracyLoc(true);
        fenceClient.setGeoFenceListener(this);
        fenceClient.setActivateAction(1);

        DPoint centerPoint = new DPoint(receiverLat, receiverLng);
        addCenterMarker(new LatLng(receiverLat, receiverLng));
        fenceClient.addGeoFence(centerPoint, "bd09ll", fenceRadius, "地理围栏");
    }

    /**
     * Sets centerLatLng, which enables the distance check in the location listener. Each call adds
     * a new marker overlay, not a moved one.
     */
    private void addCenterMarker(LatLng latlng) {
        centerLatLng = latlng;
        MarkerOptions markerOptions = new MarkerOptions().position(centerLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_arrive_tag));
        centerMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        centerMarker.setPosition(centerLatLng);
        centerMarker.setVisible(true);
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        // Shows the progress dialog that didProcessFinish dismisses whatever the outcome.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams param) {
        try {
            TWDataInfo sendDataInfo = new TWDataInfo();
            if (param.Flag == ARRIVE) {
                TWDataInfo arriveParams = new TWDataInfo();
                arriveParams.put("workSubNo", worksubno);
                arriveParams.put("workType", workType);
                arriveParams.put("currentLat", thisLat);
                arriveParams.put("currentLng", thisLng);
                arriveParams.put("receiverLat", receiverLat);
                arriveParams.put("receiverLng", receiverLng);
                arriveParams.put("orderNo", orderNo);
                arriveParams.put("engineerActualDetailAddr", thisAddress);
                // arriveType is added only for the return-to-warehouse case; otherwise the key is
                // absent.
                if (arriveType == ARRIVE_TPE_RETURN_TO_WAREHOUSE) {
                    arriveParams.put("arriveType", arriveType);
                }
                // The trimmed reason is sent whenever the inflated field is visible; the click
                // handler has already rejected a blank value.
                if (rtArriveReasonValue != null && rtArriveReasonValue.getVisibility() == View.VISIBLE) {
                    arriveParams.put("arriveReason", rtArriveReasonValue.getText().toString().trim());
                }
                sendDataInfo.put("params", arriveParams);
                param.Obj = getService().getWDData("cps/appPost/doCspWorkHeadArrive", sendDataInfo);
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            // Code 307 with systemSource "JDUE" still shows the error, but also posts a sticky
            // ArriveEvent with isArrive left at its default and closes the screen. Every other
            // error leaves the user on the map.
            if (err.Code == 307 && "JDUE".equals(systemSource)) {
                UiUtil.getInstance().showException(this, err);
                EventBus.getDefault().postSticky(new ArriveEvent());
                finish();
            } else {
                UiUtil.getInstance().showException(this, err);
            }
        } else {
            TWDataInfo timeDataInfo;
            switch (params.Flag) {
                case ARRIVE:
                    timeDataInfo = new TWDataInfo();
                    // timeDataInfo is created but nothing reads it in this branch.
                    ToastUtils.showShort(R.string.daoda_success);
                    //发送到达事件
                    ArriveEvent event = new ArriveEvent();
                    event.isArrive = true;
                    // Sticky, so a subscriber that registers after this screen has finished still
                    // receives the arrival.
                    EventBus.getDefault().postSticky(event);
                    //语音播报
                    if (!TextUtils.isEmpty(productCategoryCode) && !"SQ000003".equals(productCategoryCode)) {
                        //指定产品品类不语音播报
                        MediaPlayerUtil.getMediaPlayer().playSound("arrive.mp3");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("orderNo", orderNo);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * Runs on every location report. It stores the position and address, updates the map's
     * location layer and address text, then recomputes the distance and the button state from
     * centerLatLng and fenceRadius.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            thisLat = bdLocation.getLatitude();
            thisLng = bdLocation.getLongitude();
            thisCity = TWUtil.nvlString(bdLocation.getCity());
            thisAddress = TWUtil.nvlString(bdLocation.getAddrStr());
            //通过定位监听到当前位置
            MyLocationData myLocationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            //将定位信息装到地图图层
            mBaiduMap.setMyLocationData(myLocationData);

            //设置定位图标
            MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                    true, BitmapDescriptorFactory.fromResource(R.mipmap.icon_arrive_cur));
            mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);

            //显示当前地址
            viewBinding.tvAddress.setText("当前位置：" + (TextUtils.isEmpty(thisAddress) ? "" : thisAddress));

            // The distance is recomputed only while the device location setting is on; otherwise
            // the previous value, initially 0, is kept.
            if (isLocationEnabled()) {
                //未获取到目的地经纬度时，以当前位置作为中心点
                if (isSetLatLng) {
                    // Falls back to the current position as the destination when the server gave
                    // none, so the distance becomes 0 and the arrive state applies.
                    receiverLat = thisLat;
                    receiverLng = thisLng;
                    initCenter();
                    isSetLatLng = false;
                }
                //计算两点间距离
                if (centerLatLng != null) {
                    distance = DistanceUtil.getDistance(centerLatLng, new LatLng(thisLat, thisLng));
                }
            }
            //判断状态
            if (centerLatLng != null && distance <= fenceRadius) {
                viewBinding.tvHint.setVisibility(View.GONE);
                viewBinding.btnArrive.setText("到达");
                viewBinding.tvDistance.setTextColor(Color.parseColor("#FF39ABFF"));
            } else {
                viewBinding.tvHint.setVisibility(View.VISIBLE);
                viewBinding.tvDistance.setTextColor(Color.parseColor("#FFF92D29"));
                if (isFeedback) {
                    viewBinding.tvHint.setText("温馨提示：您不在服务地址电子围栏范围内，请尽快前往服务地址进行到达操作；如定位不准确，请提交异常反馈。");
                    viewBinding.btnArrive.setText("到达异常反馈");
                } else {
                    // The radius is shown in kilometers with two decimals: 3000 gives "3.00".
                    viewBinding.tvHint.setText(new StringBuilder().append("温馨提示：您所在位置不在服务地址范围")
                            .append(BigDecimal.valueOf(fenceRadius / 1000).setScale(2, BigDecimal.ROUND_HALF_UP))
                            .append("公里内，请前往服务地址进行到达操作。")
                            .toString());
                }
            }
            // Runs after the label update so the reason field decision sees this fix's state.
            tryShowArriveReasonModule();
            //显示两点间距离
            BigDecimal bigDecimal = BigDecimal.valueOf(distance / 1000);
            BigDecimal newBigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            viewBinding.tvDistance.setText(newBigDecimal.toString());
            // Only the error location types raise a toast; GPS, network and offline results need
            // nothing extra here.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                // GPS定位结果
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 网络定位结果
            } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                // 离线定位结果
            } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                Toast.makeText(context, "定位:服务器错误", Toast.LENGTH_SHORT).show();
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                Toast.makeText(context, "GPS信号弱", Toast.LENGTH_SHORT).show();
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                Toast.makeText(context, "定位:手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
            } else if (bdLocation.getLocType() == 69) {
                Toast.makeText(context, "定位:手机定位被关闭，请检查", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static final String GEOFENCE_BROADCAST_ACTION = "com.belralor.csp.geofence";
    /**
     * Forwards the fence status read from the broadcast extras to the handler as message 2, where
     * the status value 18 shows a location-failure toast.
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收广播
            if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                //获取围栏行为：
                String customId = bundle.getString("2");
                String fenceId = bundle.getString("1");
                GeoFence fence = bundle.getParcelable("5");
                //status标识的是当前的围栏状态，不是围栏行为
                int status = bundle.getInt("3");
                Message msg = Message.obtain();
                msg.obj = status;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Runs the three message kinds. Message 0 comes after fence creation succeeds and starts
     * drawing, message 1 carries the creation error code in arg1, and message 2 carries the
     * broadcast fence status in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    drawFence2Map();
                    break;
                case 1:
                    ToastUtils.showLong("添加围栏失败,ErrorCode = " + msg.arg1);
                    break;
                case 2:
                    if ((int) msg.obj == 18) {
                        ToastUtils.showShort("定位失败,无法判定目标当前位置和围栏之间的状态");
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 检测定位是否开启
     *
     * @return 返回boolean类型 true：已开启定位  false：未开启定位
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = android.provider.Settings.Secure.getInt(getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    private GeoFenceClient fenceClient;
    /**
     * Holds the fence IDs already drawn, so later drawFence2Map calls skip those fences.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();
    /**
     * Guards fenceList and fenceMap while the drawing thread walks them.
     */
    Object lock = new Object();
    List<GeoFence> fenceList = new ArrayList<GeoFence>();

    /**
     * Draws on a new thread, drawing each fence in fenceList at most once by its ID. Any error
     * thrown while drawing is swallowed.
     */
    void drawFence2Map() {
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        if (fenceList == null || fenceList.isEmpty()) {
                            return;
                        }
                        for (GeoFence fence : fenceList) {
                            if (fenceMap.containsKey(fence.getFenceId())) {
                                continue;
                            }
                            drawFence(fence);
                            fenceMap.put(fence.getFenceId(), fence);
                        }
                    }
                } catch (Throwable e) {

                }
            }
        }.start();

    }

    /**
     * Collects the centre of every drawn circle; drawFence builds bounds from it to frame the
     * fences.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    /**
     * Types 22 and 20 draw a circle; any other type draws nothing but still refits the view. After
     * fitting to the bounds with 50 px padding on each side, the camera animates back to
     * centerLatLng.
     */
    private void drawFence(GeoFence fence) {
        LogUtils.e("drawFence=====" + fence.getType());
        switch (fence.getType()) {
            case 22:
                drawCircle(fence, true);
                break;
            case 20:
                drawCircle(fence, false);
                break;
        }
        //调整地图中心视图大小
        MapStatusUpdate mapBoundsUpdate = MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50, 50, 50, 50);
        mBaiduMap.animateMapStatus(mapBoundsUpdate);
        //更新中心
        MapStatusUpdate barMapStatusUpdate = MapStatusUpdateFactory.newLatLng(centerLatLng);
        mBaiduMap.animateMapStatus(barMapStatusUpdate);
    }


    /**
     * For the POI case the fence centre is converted to bd09ll before drawing. Otherwise the
     * destination is used as the centre. The radius is cut to whole meters, and a null centre
     * skips both drawing and the bounds.
     */
    private void drawCircle(GeoFence fence, boolean isPoi) {
        LatLng latLng = null;
        if (isPoi) {
            BDLocation bdLocation = new BDLocation();
            bdLocation.setLatitude(fence.getCenter().getLatitude());
            bdLocation.setLongitude(fence.getCenter().getLongitude());
            BDLocation gps = LocationClient.getBDLocationInCoorType(bdLocation, "bd09ll");
            latLng = new LatLng(gps.getLatitude(), gps.getLongitude());
        } else {
            latLng = centerLatLng;
        }

        int radius = (int) fence.getRadius();
        if (latLng == null) {
            return;
        }
        // 画围栏
        mBaiduMap.addOverlay(new CircleOptions().center(latLng)
                .radius(radius).fillColor(0x666495ED)
                .stroke(new Stroke(3, 0xE66495ED)));

        boundsBuilder.include(latLng);
    }

    /**
     * Error code 7 is treated as success: the fences are queued for drawing and message 0 is sent.
     * Any other code sends message 1 with the code.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList,
                                         int errorCode, String customId) {
        LogUtils.e("drawFence");
        LogUtils.e(errorCode);
        Message msg = Message.obtain();
        if (errorCode == 7) {// 判断围栏是否创建成功
            fenceList.addAll(geoFenceList);
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //关键页面生命周期
        viewBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();
    }

    /**
     * The receiver is registered only in feedback mode, and unregistering one that was never
     * registered throws, hence the catch. Fences are removed and location stopped before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        //关键页面生命周期
        viewBinding.mapView.onDestroy();
        try {
            unregisterReceiver(mGeoFenceReceiver);
        } catch (Throwable e) {

        }
        if (null != fenceClient) {
            fenceClient.removeGeoFence();
        }
        if (null != mLocationClient) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * The dialog cannot be closed with back or an outside touch; its button closes it only after
     * the three-second countdown enables it.
     */
    private void showCountDownDialog() {
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .hasBlurBg(false)
                .hasShadowBg(true)
                .asCustom(new CountDownConfirmPopupView(this, "温馨提示",
                        dialogStr, "我知道了", 3))
                .show();
    }

    /**
     * Shows a centered confirm dialog whose button stays disabled and shows the remaining seconds
     * until its countdown ends.
     */
    private static class CountDownConfirmPopupView extends CenterPopupView {
        private final String title;
        private final String content;
        private final String confirmText;
        private final int countDownSeconds;
        private TextView btnConfirm;
        private CountDownTimer countDownTimer;
        private TextView tvContent;
        private TextView tvTitle;

        public CountDownConfirmPopupView(Context context, String title,
                                         String content, String confirmText, int countDownSeconds) {
            super(context);
            this.title = title;
            this.content = content;
            this.confirmText = confirmText;
            this.countDownSeconds = countDownSeconds;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_countdown_confirm;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            // 初始化视图
            tvTitle = findViewById(R.id.tv_title);
            tvContent = findViewById(R.id.tv_content);
            btnConfirm = findViewById(R.id.btn_confirm);

            // 设置内容
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
            tvContent.setText(content);
            // Disabled until onFinish so the text must stay on screen for the whole countdown.
            btnConfirm.setEnabled(false);
            btnConfirm.setText(confirmText + "(" + countDownSeconds + "s)");

            // 启动倒计时
            startCountDown();

            btnConfirm.setOnClickListener(v -> dismiss());
        }

        private void startCountDown() {
            // Runs countDownSeconds × 1000 ms with one-second ticks.
            countDownTimer = new CountDownTimer(countDownSeconds * 1000L, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Adds one because the remaining time is just under a whole second: 2999 ms
                    // gives 2 + 1 = 3, shown as "(3s)".
                    int seconds = (int) (millisUntilFinished / 1000) + 1;
                    btnConfirm.setText(confirmText + "(" + seconds + "s)");
                }

                public void onFinish() {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setText(confirmText);
                }
            }.start();
        }

        @Override
        protected void onDismiss() {
            // Cancels the timer so no tick or finish updates the button after the dialog is gone.
            super.onDismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }
}
