/*
 * Asks for location permission and then gets device positions from the Baidu location SDK, either
 * once or repeatedly at a set interval, and hands each one to a ReceiveLocListener. Each public
 * entry goes through getPermissions, which calls back into an OnGranted. On a grant, a fresh
 * LocationClient is wrapped in an RxJava Observable. Its subscribe step configures the client,
 * registers an SDK listener and starts it, and its dispose step stops the client and detaches that
 * listener. When a lifecycle is at hand, AutoDisposeTransformer binds the stream to it so
 * positioning ends with the screen or popup. Positions travel from the SDK listener through the
 * emitter into subscribeLocation, which forwards them to the caller.
 */
package com.belralor.csp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.permission.PermissionDescription;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationsUtils {


  /**
   * 定位一次
   * @param context
   * @param receiveLocListener
   */
  @SuppressLint("CheckResult")
  public static void locationOnce(Context context, ReceiveLocListener receiveLocListener){
    // Nothing below runs if the Activity is finishing, and only a ReceivePermissionLocListener is
    // told the permission outcome, through onGranted or onNotGranted.
    getPermissions(context, new OnGranted() {
      @Override
      public void isGranted() {
        if (receiveLocListener instanceof ReceivePermissionLocListener) {
          ((ReceivePermissionLocListener) receiveLocListener).onGranted();
        }
        // A new client is made on every call, so each call owns its own client and listener, and
        // both are torn down together on dispose.
        LocationClient locationClient = getLocationClient(context);
        // A one-element array lets the create and dispose lambdas share the listener, which is
        // only assigned once the Observable is subscribed.
        final BDAbstractLocationListener[] locationListener = {null};
        // The emitter is passed into the SDK listener, so positions are emitted later from that
        // listener's callback rather than from this lambda.
        Observable<BDLocation> locationObservable = Observable.<BDLocation>create(emitter -> {
          locationClient.setLocOption(getLocationClientOption());
          locationListener[0] = locationOnceInit(emitter, locationClient);
        }).doOnDispose(() -> {
          // Disposal, for example through the lifecycle binding, stops the client so the SDK stops
          // reporting, then detaches the listener if subscription got far enough to register one.
          locationClient.stop();
          if (locationListener[0] != null) {
            locationClient.unRegisterLocationListener(locationListener[0]);
          }
        });
        // Only a BaseActivity gets a lifecycle binding here; any other Context adds none.
        if (context instanceof BaseActivity){
          locationObservable = locationObservable
            .compose(new AutoDisposeTransformer<>(((BaseActivity)context).getLifecycle()));
        }
        subscribeLocation(locationObservable, locationListener[0], locationClient,
          receiveLocListener);
      }

      @Override
      public void isNotGranted() {
        if (receiveLocListener instanceof ReceivePermissionLocListener) {
          ((ReceivePermissionLocListener) receiveLocListener).onNotGranted();
        }
      }
    });



  }

  /**
   * Options for the single request: address lookup, high-accuracy mode with GNSS on, one fix only,
   * and the public timeOut field set directly to 3000.
   */
  private static LocationClientOption getLocationClientOption() {
    LocationClientOption option = new LocationClientOption();
    option.setCoorType("bd09ll");
    option.setIsNeedAddress(true);
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    option.setOpenGnss(true);
    option.setOnceLocation(true);
    option.timeOut = 3000;
    return option;

  }
  /**
   * Same options as the single-request version, but with no single-fix flag and no timeout;
   * scanSpan is passed straight to the SDK as the interval between reports.
   */
  private static LocationClientOption getLocationClientOption(int scanSpan) {
    LocationClientOption option = new LocationClientOption();
    option.setCoorType("bd09ll");
    option.setIsNeedAddress(true);
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    option.setOpenGnss(true);
    option.setScanSpan(scanSpan);
    return option;
  }

  private static LocationClient getLocationClient(Context context) {
    try {
      // Privacy consent is set before every construction, and any checked exception from the
      // LocationClient constructor is rethrown wrapped in a RuntimeException, so callers need no
      // try block.
      LocationClient.setAgreePrivacy(true);
      return new LocationClient(context);
    }catch (Exception e){
      throw new RuntimeException(e);
    }
  }

  /**
   * 定时定位
   * @param context 上下文对象
   * @param scanSpan 定更新位置间隔
   * @param receiveLocListener 回调
   */
  public static void locationRepeatedly(Context context, int scanSpan,
    ReceiveLocListener receiveLocListener){
    // Works like locationOnce but keeps reporting; a refusal gets only the toast from
    // getPermissions, and the listener gets no grant callbacks.
    getPermissions(context, new OnGranted() {
      @Override
      public void isGranted() {
        LocationClient locationClient = getLocationClient(context);
        final BDAbstractLocationListener[] locationListener = {null};
        // Holds the last fix that had an address; locationRepeatedInit reads it to decide whether
        // to schedule a client restart.
        final BDLocation[] beforeLocation = {null};

        Observable<BDLocation> locationObservable = Observable.<BDLocation>create(emitter -> {
          LocationClientOption locationClientOption = getLocationClientOption(scanSpan);
          locationClient.setLocOption(locationClientOption);
          locationListener[0] = locationRepeatedInit(emitter, locationClient, beforeLocation);
        }).doOnDispose(() -> {
          locationClient.stop();
          if (locationListener[0] != null) {
            locationClient.unRegisterLocationListener(locationListener[0]);
          }
        });
        // Any LifecycleOwner, not only a BaseActivity, binds the stream here, so repeated
        // positioning stops with that owner.
        if (context instanceof LifecycleOwner){
          locationObservable = locationObservable.
            compose(new AutoDisposeTransformer<>(((LifecycleOwner)context).getLifecycle()));
        }
        subscribeLocation(locationObservable, locationListener[0], locationClient,
          receiveLocListener);
      }

      @Override
      public void isNotGranted() {

      }
    });

  }

  /**
   * Subscribes to the stream and forwards each emitted position to receiveLocListener. The
   * Disposable from onSubscribe is not kept, so ending the stream depends on the lifecycle binding
   * the caller added.
   */
  private static void subscribeLocation(Observable<BDLocation> locationObservable,
    BDAbstractLocationListener locationListener, LocationClient mLocationClient,
    ReceiveLocListener receiveLocListener) {
    locationObservable.subscribe(new Observer<BDLocation>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(BDLocation bdLocation) {
        receiveLocListener.onReceive(bdLocation);
      }

      @Override
      public void onError(Throwable e) {
        // Errors are only printed; receiveLocListener is not told about them.
        e.printStackTrace();
      }

      @Override
      public void onComplete() {
        LogUtils.e("关闭");
        if (locationListener != null) {
          mLocationClient.unRegisterLocationListener(locationListener);
        }
      }
    });
  }

  /**
   * 带更新的定时定位
   * 弹框关闭时，定位关闭
   * @param basePopupView 弹框
   * @param scanSpan 定更新位置间隔
   * @param receiveLocListener 回调
   */
  public static void locationRepeatedly(BasePopupView basePopupView, int scanSpan,
    ReceiveLocListener receiveLocListener){
    getPermissions(basePopupView.getContext(), new OnGranted() {
      @Override
      public void isGranted() {
        LocationClient locationClient = getLocationClient(basePopupView.getContext());
        final BDAbstractLocationListener[] locationListener = {null};
        final BDLocation[] beforeLocation = {null};

        Observable<BDLocation> locationObservable = Observable.<BDLocation>create(emitter -> {
          LocationClientOption locationClientOption = getLocationClientOption(scanSpan);
          locationClient.setLocOption(locationClientOption);
          locationListener[0] = locationRepeatedInit(emitter, locationClient, beforeLocation);
        }).doOnDispose(() -> {
          locationClient.stop();
          if (locationListener[0] != null) {
            locationClient.unRegisterLocationListener(locationListener[0]);
          }
        });
        // Unlike the Context version, this binding is added every time, because the popup always
        // supplies a lifecycle.
        locationObservable = locationObservable.
            compose(new AutoDisposeTransformer<>(basePopupView.getLifecycle()));
        subscribeLocation(locationObservable, locationListener[0], locationClient,
          receiveLocListener);
      }

      @Override
      public void isNotGranted() {

      }
    });
  }

  /**
   * Builds the repeating listener, then registers it and starts the client, so it must run inside
   * the Observable's subscribe step, where the emitter exists. Only positions with a non-empty
   * address are stored in beforeLocation and emitted. A null report, or one with no address, is
   * dropped, and until an addressed fix has arrived each such miss schedules a restart through
   * requestLocation.
   */
  private static BDAbstractLocationListener locationRepeatedInit(ObservableEmitter<BDLocation> emitter,
    LocationClient mLocationClient, BDLocation[] beforeLocation) {
    BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation location) {
        if (location == null){
          if (beforeLocation[0] == null){
            requestLocation(mLocationClient);
          }
          return;
        }
        LogUtils.e(location+"------定位位置："+location.getAddrStr());
        LogUtils.e(beforeLocation[0]+"------定位位置："+(beforeLocation[0] != null ? beforeLocation[0].getAddrStr() : ""));
        // Example: a first report with an empty address is not emitted and triggers a restart five
        // seconds later; once one report has carried an address, later empty ones are just
        // skipped, with no restart.
        if (!TextUtils.isEmpty(location.getAddrStr())){
          beforeLocation[0] = location;
          emitter.onNext(location);
        }else {
          if (beforeLocation[0] == null){
            requestLocation(mLocationClient);
          }
        }

        // The toast check runs for every non-null report, emitted or not. The types named in the
        // comment below stay silent, only three other types produce a message, and any remaining
        // type is ignored.
        int locType = location.getLocType();
        // 61、161、66、167 不提示
        if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeServerError){
          if (locType == BDLocation.TypeNetWorkException){
            ToastUtils.showShort("GPS信号弱");
          }else if (locType == BDLocation.TypeCriteriaException){
            ToastUtils.showShort("定位:手机模式错误，请检查是否飞行");
          }else if (locType == 69){
            ToastUtils.showShort("定位:手机定位被关闭，请检查");
          }
        }
      }
    };
    mLocationClient.registerLocationListener(bdAbstractLocationListener);
    mLocationClient.start();
    return bdAbstractLocationListener;
  }

  /**
   * Builds the single-request listener. A null report is replaced by an empty BDLocation so the
   * subscriber still gets a value, and latitude, longitude and altitude within 1e-10 of zero are
   * set to exactly 0.0. Unlike the repeating listener, it emits every report whether or not it has
   * an address, and it also shows a toast for server errors.
   */
  private static BDAbstractLocationListener locationOnceInit(ObservableEmitter<BDLocation> emitter,
    LocationClient mLocationClient) {
    BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation location) {
        if (location == null) {
          emitter.onNext(new BDLocation());
        }else {
          // For example, a latitude of 3e-12 becomes 0.0, while 1e-9 is kept as it is.
          if (Math.abs(location.getLatitude() - 0.0) < 1e-10){
            location.setLatitude(0.0);
          }
          if (Math.abs(location.getLongitude() - 0.0) < 1e-10){
            location.setLongitude(0.0);
          }
          if (Math.abs(location.getAltitude() - 0.0) < 1e-10){
            location.setAltitude(0.0);
          }
          emitter.onNext(location);
        }
        // Logging and toasts apply only to real reports, not to the empty BDLocation emitted for
        // null.
        if (location != null) {
          LogUtils.w("baiduLocation", location.toString());
          int locType = location.getLocType();
          // 61、161、66 不提示
          if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation && locType != BDLocation.TypeOffLineLocation){
            if (locType == BDLocation.TypeServerError){
              ToastUtils.showShort("定位:服务器错误，请检查您的定位或网络后重试~");
            }else if (locType == BDLocation.TypeNetWorkException){
              ToastUtils.showShort("GPS信号弱，请检查您的定位或网络后重试~");
            }else if (locType == BDLocation.TypeCriteriaException){
              ToastUtils.showShort("定位:手机模式错误，请检查是否飞行");
            }else if (locType == 69){
              ToastUtils.showShort("定位:手机定位被关闭，请检查");
            }
          }
        }
      }
    };
    mLocationClient.registerLocationListener(bdAbstractLocationListener);
    mLocationClient.start();
    return bdAbstractLocationListener;
  }

  private static void requestLocation(LocationClient mLocationClient){
    // delay runs on RxJava's computation scheduler. After five seconds the client is stopped and
    // started again, but only if it is still started, so a client already stopped by disposal
    // stays stopped.
    Observable.just(mLocationClient).delay(5, TimeUnit.SECONDS).subscribe(value -> {
      if (value != null && value.isStarted()){
        value.stop();
        value.start();
      }
    });
  }

  /**
   * Asks for coarse and fine location together. A finishing Activity gets no request and neither
   * callback fires. A partial grant shows a toast and calls neither isGranted nor isNotGranted,
   * and a denial shows a toast and then calls isNotGranted.
   */
  private static void getPermissions(final Context context, final OnGranted onGranted) {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isFinishing()) {
        return;
      }
    }
    XXPermissions.with(context)
      .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
      .permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
      .description(new PermissionDescription())
      .request(new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
          if (!all) {
            ToastUtils.showShort("请始终允许定位权限");
            return;
          }
          onGranted.isGranted();
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
          ToastUtils.showShort("请允许定位权限");
          onGranted.isNotGranted();
        }
      });
  }

  /**
   * Carries the permission result from getPermissions to each entry point's positioning setup.
   */
  interface OnGranted{
    void isGranted();

    void isNotGranted();
  }

  /**
   * On KitKat and later, reads the system location mode and returns false when it is off or cannot
   * be read; on older versions, returns true when any allowed provider is listed.
   */
  public static boolean isLocationEnabled(Context context){
    int locationMode;
    String locationProviders;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
      } catch (Settings.SettingNotFoundException e) {
        e.printStackTrace();
        return false;
      }
      return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }else {
      locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
      return !TextUtils.isEmpty(locationProviders);
    }
  }

  /**
   * The fix's address for display and upload; "" when it has none.
   */
  public static String getAddrWithPoi(BDLocation location) {
    String address = location.getAddrStr();
    return address == null ? "" : address;
  }

  public interface ReceiveLocListener{
    void onReceive(BDLocation bdLocation);
  }

  /**
   * Adds permission-outcome callbacks to the listener; of the entry points, only locationOnce
   * calls them.
   */
  public interface ReceivePermissionLocListener extends ReceiveLocListener{

    void onGranted();

    void onNotGranted();
  }

}
