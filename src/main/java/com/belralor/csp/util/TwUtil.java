/*
 * Collects static helpers shared across the app's screens. They convert serialized intent extras
 * and media lists into TWDataInfo maps, dial or text customer numbers through pickers that can
 * offer an SMS fallback, and open camera, album and audio pickers after a runtime permission
 * request, compressing and watermarking the captured media. It also maps business-type codes to
 * labels, drawables and colors, converts map coordinates, builds signed document URLs, and caches
 * the logged-in user read from preferences. Most helpers stand alone; the shared state is the
 * static click timestamp behind isFastClick and the mUserInfo cache, which saveUserInfo clears and
 * getUserInfo refills. The network helpers cast the passed Activity or Context to LifecycleOwner
 * and OnHttpListener to bind their EasyHttp requests, so that object must implement both.
 */
package com.belralor.csp.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.belralor.csp.R;
import com.belralor.csp.adapter.AdaptationImageAdapter;
import com.belralor.csp.adapter.CurrencyImageAdapter;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.PhoneState;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.flutter.ProxyFlutterBoostActivity;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.FictitiousPhoneApi;
import com.belralor.csp.http.api.SmsTemplateApi;
import com.belralor.csp.http.exception.SpecialException;
import com.belralor.csp.http.model.ChargeTechnicalData;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.http.model.UploadList;
import com.belralor.csp.ui.ActPreviewFile;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.OrderInfoActivity;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.util.permission.PermissionConverter;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.AppointmentHintPop;
import com.belralor.csp.view.OrderNewOldPop;
import com.belralor.csp.view.TechnicalPop;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.JSONObject;
import com.as.adt.data.TWDataInfo;
import com.as.adt.im.util.UserPreferencesUtils;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWConfig;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.DisplayUtil;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hw.videoprocessor.VideoProcessor;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnBitmapWatermarkEventListener;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnRecordAudioInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.noober.background.view.BLTextView;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.helper.ScopeHelper;
import com.petterp.floatingx.listener.control.IFxScopeControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Checker;
import top.zibin.luban.Luban;
import top.zibin.luban.LubanUtils;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 通用接口类
 */
public class TwUtil {
    /**
     * Wall-clock time of the previous isFastClick call. One value is shared by every caller in the
     * process, so a tap on one screen can make a tap on another count as fast. It starts at 0, so
     * the very first call returns false.
     */
    private static long lastClickTime;
    /**
     * Tag set on the permission explanation view so removePermissionDescription can find it again
     * with findViewWithTag.
     */
    private final static String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";
    public static final String PN_CSS = "com.midea.out.css";

    /**
     * Cached user parsed from preferences. It is null until getUserInfo loads it, and saveUserInfo
     * resets it to null so the next read parses the stored JSON again.
     */
    public static UserInfo mUserInfo;

    /**
     * 用于获取sewrializableextra传送来的数组
     *
     * @param intent intent
     * @param sKey   key
     * @return ArrayList
     */
    public static ArrayList<TWDataInfo> getTWArrayData(Intent intent, String sKey) {
        // Reads a serialized list of maps from the extra under sKey and wraps each map in a new
        // TWDataInfo. The intent must carry extras, because getExtras() is dereferenced without a
        // check. A missing key returns null. After copying, every source map and the list itself
        // are cleared, so the deserialized extra object is empty once this returns and must not be
        // read again.
        ArrayList<HashMap<String, Object>> alResults = (ArrayList<HashMap<String, Object>>) intent.getExtras().getSerializable(sKey);
        ArrayList<TWDataInfo> alInfos = null;

        if (alResults != null) {
            alInfos = new ArrayList<>();
            for (int i = 0; i < alResults.size(); i++) {
                TWDataInfo info = new TWDataInfo();
                HashMap<String, Object> map = alResults.get(i);
                info.putAll(map);
                alInfos.add(info);
                map.clear();
            }
            alResults.clear();
        }
        return alInfos;
    }

    /**
     * Same conversion for a list already in hand. The caller's list and every map in it are
     * cleared after copying. Null input gives null rather than an empty list.
     */
    public static ArrayList<TWDataInfo> getTWArrayData(ArrayList<HashMap<String, Object>> alResults) {
        ArrayList<TWDataInfo> alInfos = null;
        if (alResults != null) {
            alInfos = new ArrayList<>();
            for (int i = 0; i < alResults.size(); i++) {
                TWDataInfo info = new TWDataInfo();
                HashMap<String, Object> map = alResults.get(i);
                info.putAll(map);
                alInfos.add(info);
                map.clear();
            }
            alResults.clear();
        }
        return alInfos;
    }

    /**
     * 用于获取sewrializableextra传送来的map
     *
     * @param intent intent
     * @param sKey   key
     * @return twdatainfo.twdatainfo
     */
    public static TWDataInfo getTWData(Intent intent, String sKey) {
        // Wraps one serialized map extra in a TWDataInfo and then clears the source map; a missing
        // key returns null. As with getTWArrayData, the intent must have extras.
        HashMap<String, Object> map = (HashMap) intent.getExtras().getSerializable(sKey);
        TWDataInfo info = null;

        if (map != null) {
            info = new TWDataInfo();
            info.putAll(map);
            map.clear();
        }
        return info;
    }

    public static Uri getUriForFile(Context context, String filePath) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath));
        } else {
            imageUri = Uri.fromFile(new File(filePath));
        }
        return imageUri;
    }

    /**
     * 防快速点击
     */
    public static boolean isFastClick() {
        // Returns true when less than 1000 ms have passed since the previous call. The timestamp
        // is updated on every call, including one that returns true, so taps 600 ms apart keep
        // returning true. Trace: t=0 gives false, t=600 gives true, and t=1200 gives true again
        // because only 600 ms passed since the tap at 600.
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime) < 1000;
        lastClickTime = time;
        return flag;
    }

    /**
     * A fresh SimpleDateFormat is created per call, so no formatter is shared between threads. The
     * output is year, month and day with zero-padded month and day, formatted in the default time
     * zone.
     */
    public static String dateToStr(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 判断服务是否开启
     *
     * @param mContext 上下文
     * @param className 类名
     * @return 是否开启服务
     */
    public static boolean isServiceExisted(Context mContext, String className) {
        // Walks the running-services list and returns true on an exact match of the fully
        // qualified class name; an empty list returns false. From Android O, getRunningServices
        // reports only the caller's own services, so the check is meaningful only for this app's
        // services.
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the paging parameter string by replacing the placeholders. PageNo(3, 20) gives
     * "pn=3,ps=20,pc=0,cn=0,ci=0"; the remaining fields stay fixed at 0.
     */
    public static String PageNo(int pn, int ps) {
        String sPageNo = "pn={0},ps={1},pc=0,cn=0,ci=0";
        return sPageNo.replace("{0}", "" + pn).replace("{1}", "" + ps);
    }

    /**
     * Same string with the page size fixed at 10, so PageNo(2) gives "pn=2,ps=10,pc=0,cn=0,ci=0".
     */
    public static String PageNo(int pn) {
        String sPageNo = "pn={0},ps=10,pc=0,cn=0,ci=0";
        return sPageNo.replace("{0}", "" + pn);
    }

    /**
     * Downsamples an image file toward the bounds chosen by nScale and writes it to sTagPath as an
     * 80-quality JPEG. It returns false only when the write fails. The file is decoded twice:
     * first for its bounds only, then for real with the computed sample size.
     */
    public static boolean zipImage(String sSrcPath, String sTagPath, int nScale) {
        // 目标大小
        int dstWidth;
        int dstHeight;
        // The default label falls through to case 800, so any value other than 400 or 300 targets
        // 600 wide by 800 high.
        switch (nScale) {
            default:
            case 800:
                dstWidth = 600;
                dstHeight = 800;
                break;
            case 400:
                dstWidth = 400;
                dstHeight = 400;
                break;
            case 300:
                dstWidth = 300;
                dstHeight = 300;
                break;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 计算图片的比例
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sSrcPath, options);
        int orignalHeight = options.outHeight;
        int orignalWidth = options.outWidth;

        // Each ratio is rounded, and the smaller one becomes the sample size, so scaling follows
        // the dimension that needs less reduction. Example with nScale 800 and a 1500 x 2400
        // (width x height) source: hRatio = round(2400/800) = 3 and wRatio = round(1500/600) =
        // round(2.5) = 3, so the sample size is 3. A source already within 600 x 800 keeps a
        // sample size of 1.
        if (orignalHeight > dstHeight || orignalWidth > dstWidth) {
            int hRatio = Math.round((float) orignalHeight / (float) dstHeight);
            int wRatio = Math.round((float) orignalWidth / (float) dstWidth);
            int insampleSize = (hRatio < wRatio ? hRatio : wRatio);
            options.inSampleSize = insampleSize;
        } else {
            options.inSampleSize = 1;
        }

        // Bounds mode has to be turned off before the second decode; otherwise decodeFile returns
        // no bitmap and only fills the size fields again.
        options.inJustDecodeBounds = false;
        Bitmap srcbitmap = BitmapFactory.decodeFile(sSrcPath, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); // 新建byte数组输出流
        // The JPEG is built in memory and then written in one call. try-with-resources closes the
        // file stream even when the write throws, and any exception there returns false.
        srcbitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        try (FileOutputStream fos = new FileOutputStream(sTagPath)) {
            fos.write(baos.toByteArray());
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Dials from a list of contact entries. With one entry, its phone is dialed directly. With
     * several, the non-empty phones are offered in a centered list. Otherwise the phone argument
     * is used. A single entry whose phone is empty still goes to CallPhone, which ends in the
     * call_phone_err toast.
     */
    public static void CallPhone(Context thiz, String phone, ArrayList<TWDataInfo> altwdatainfo) {
        if (altwdatainfo != null && altwdatainfo.size() == 1) {
            CallPhone(thiz, altwdatainfo.get(0).getString("phone"));
        } else if (altwdatainfo != null && altwdatainfo.size() > 1) {
            // Entries with an empty phone are dropped before the picker is built. If all of them
            // are empty, the method falls back to the phone argument and then to the no_data
            // toast.
            ArrayList<TWDataInfo> temtwdatainfo = new ArrayList<>();
            for (TWDataInfo in : altwdatainfo) {
                if (!in.getString("phone").equals("")) {
                    temtwdatainfo.add(in);
                }
            }
            if (temtwdatainfo.size() != 0) {
                String phones[] = new String[temtwdatainfo.size()];
                for (int n = 0; n < temtwdatainfo.size(); n++) {
                    phones[n] = temtwdatainfo.get(n).getString("phone");
                }
                new XPopup.Builder(thiz)
                        .asCenterList("请选择拨打的电话号码", phones,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        CallPhone(thiz, text);
                                    }
                                })
                        .show();
            } else {
                if (phone != null && !phone.equals("")) {
                    CallPhone(thiz, phone);
                } else {
                    ToastUtils.showShort(R.string.no_data);
                }
            }
        } else {
            if (phone != null && !phone.equals("")) {
                CallPhone(thiz, phone);
            } else {
                ToastUtils.showShort(R.string.no_data);
            }
        }
    }

    /**
     * 拨打电话并在拨号后执行回调
     */
    public static void CallPhoneWithCallback(Context thiz, String systemSource, String workNo, String phone,
                                             ArrayList<TWDataInfo> altwdatainfo, Function0 callback) {
        // Dials without the SMS fallback. The callback runs right after the dialer is opened, not
        // when the call ends.
        callPhoneInner(thiz, systemSource, workNo, phone, altwdatainfo, false, callback);
    }

    /**
     * 拨打电话并在拨号后执行回调（支持联系不上时发送短信）
     *
     * @param thiz            context
     * @param systemSource    系统源
     * @param workNo          运单号
     * @param phone           电话号码
     * @param altwdatainfo    电话列表
     * @param enableSmsFallback 是否启用联系不上发送短信功能
     * @param callback        拨号后回调
     */
    public static void CallPhoneWithCallback(Context thiz, String systemSource, String workNo, String phone,
                                             ArrayList<TWDataInfo> altwdatainfo, boolean enableSmsFallback, Function0 callback) {
        // Lets the caller turn on the "can't reach them, send SMS" row. The callback fires only
        // when a number is dialed; choosing the SMS row never invokes it.
        callPhoneInner(thiz, systemSource, workNo, phone, altwdatainfo, enableSmsFallback, callback);
    }

    /**
     * Dials with neither the SMS fallback nor a callback.
     */
    public static void CallPhone(Context thiz, String systemSource, String workNo, String phone,
                                 ArrayList<TWDataInfo> altwdatainfo) {
        CallPhone(thiz, systemSource, workNo, phone, altwdatainfo, false);
    }

    /**
     * Dials with the optional SMS fallback and no callback.
     */
    public static void CallPhone(Context thiz, String systemSource, String workNo, String phone,
                                 ArrayList<TWDataInfo> altwdatainfo, boolean enableSmsFallback) {
        callPhoneInner(thiz, systemSource, workNo, phone, altwdatainfo, enableSmsFallback, null);
    }

    /**
     * 内部实现支持回调
     */
    private static void callPhoneInner(Context thiz, String systemSource, String workNo, String phone,
                                       ArrayList<TWDataInfo> altwdatainfo, boolean enableSmsFallback, Function0 callback) {
        // Chooses among three cases by list size: exactly one entry, several entries, or a null or
        // empty list. In every case the SMS row is added only when enableSmsFallback is set and
        // the number is exactly 11 characters long; other lengths are dialed or listed without it.
        // Choosing SMS fetches the template from the server and then opens the SMS app for that
        // number. It does nothing unless thiz is both a LifecycleOwner and an OnHttpListener,
        // because getSmsTemplate casts to both.
        if (altwdatainfo != null && altwdatainfo.size() == 1) {
            String phoneNumber = altwdatainfo.get(0).getString("phone");

            // 检查是否需要发短信
            if (enableSmsFallback && phoneNumber.length() == 11) {
                // 只有11位手机号才显示短信选项
                String[] finalArray = new String[]{phoneNumber, "联系不上？发送短信"};
                new XPopup.Builder(thiz)
                        .asCenterList("请选择拨打的电话号码", finalArray, new OnSelectListener() {
                            @Override
                            public void onSelect(int which, String text) {
                                if (which == 0) {
                                    callPhoneInner(thiz, text, callback);
                                } else {
                                    // 发短信 - 只检查thiz上下文
                                    if (thiz instanceof LifecycleOwner && thiz instanceof OnHttpListener) {
                                        // The template arrives asynchronously. sendSms runs only
                                        // if the request succeeds and the response carries a
                                        // message.
                                        getSmsTemplate(thiz, template -> {
                                            sendSms(thiz, finalArray[0], template);
                                            return null;
                                        });
                                    }
                                }
                            }
                        })
                        .show();
            } else {
                // With no SMS row, the single number is dialed at once whether or not it is empty;
                // the two-argument callPhoneInner shows the error toast for an empty one.
                callPhoneInner(thiz, phoneNumber, callback);
            }
        } else if (altwdatainfo != null && altwdatainfo.size() > 1) {
            // Several entries: empty phones are filtered out, and the first 11-character number is
            // remembered as the SMS target.
            ArrayList<TWDataInfo> temtwdatainfo = new ArrayList<>();
            for (TWDataInfo in : altwdatainfo) {
                if (!in.getString("phone").equals("")) {
                    temtwdatainfo.add(in);
                }
            }
            if (temtwdatainfo.size() != 0) {
                // 构建电话号码数组和短信选项
                List<String> phoneList = new ArrayList<>();
                String firstValidPhone = null; // 记录第一个11位手机号
                for (int n = 0; n < temtwdatainfo.size(); n++) {
                    String phoneNumber = temtwdatainfo.get(n).getString("phone");
                    phoneList.add(phoneNumber);
                    // 记录第一个11位手机号
                    if (firstValidPhone == null && phoneNumber.length() == 11) {
                        // Only the first 11-character number is kept. With entries of length 7, 11
                        // and 11, the SMS target is the second entry.
                        firstValidPhone = phoneNumber;
                    }
                }

                // 只有在有11位手机号时才显示短信选项
                if (enableSmsFallback && firstValidPhone != null) {
                    // The SMS row is always appended last, which is why onSelect compares position
                    // with phoneList.size() - 1.
                    phoneList.add("联系不上？发送短信");
                }

                String[] phones = new String[phoneList.size()];
                phoneList.toArray(phones);
                // Effectively final copy so the anonymous listener can capture it.
                String finalFirstValidPhone = firstValidPhone;
                // If enableSmsFallback is set but no 11-character number exists, no SMS row is
                // added. Tapping the last row then still equals size() - 1, but
                // finalFirstValidPhone is null, so control falls through and that number is dialed
                // normally.
                new XPopup.Builder(thiz)
                        .asCenterList("请选择拨打的电话号码", phones,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // 检查是否点击了"联系不上？发送短信"
                                        if (enableSmsFallback && position == phoneList.size() - 1) {
                                            // 点击了短信选项，向第一个11位手机号发送短信
                                            if (finalFirstValidPhone != null) {
                                                // 只检查thiz上下文
                                                if (thiz instanceof LifecycleOwner && thiz instanceof OnHttpListener) {
                                                    String targetPhone = finalFirstValidPhone;
                                                    getSmsTemplate(thiz, template -> {
                                                        sendSms(thiz, targetPhone, template);
                                                        return null;
                                                    });
                                                }
                                                // Returning here keeps the SMS choice away from the
                                                // dialing code below, even when the context can't
                                                // send the template request.
                                                return;
                                            }
                                        }

                                        // XiaoMi来源弹窗提示号码
                                        if (systemSource.equals("XiaoMi")) {
                                            // For the one systemSource value compared here, the
                                            // length of the tapped text picks the prompt. Fewer
                                            // than 11 characters does nothing at all. More than 11
                                            // is read as a main line and extension joined by "-".
                                            // Exactly 11 is treated as a possibly masked number,
                                            // and the last 8 characters of workNo are shown
                                            // instead. So workNo needs at least 8 characters on
                                            // this path, and systemSource must be non-null because
                                            // equals is called on it.
                                            if (text.length() < 11) return;
                                            SpannableString spanStr;
                                            // Extension form, such as "A-123": the part after the
                                            // first "-" is shown so the user can key it in after
                                            // connecting, and on confirm only the part before it
                                            // is dialed.
                                            if (text.length() > 11) {//带分机号
                                                spanStr = new SpannableString("收件人号码为主线+分机格式，请在接通后，手动输入分机号：\n" +
                                                        text.split("-")[1]);
                                                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#39ABFF")); // 通过ForegroundColorSpan对象设置颜色
                                                // The color span starts at offset 28, where the
                                                // fixed prompt text ends, so only the appended
                                                // extension is highlighted. The offset has to change
                                                // whenever the prompt wording changes.
                                                spanStr.setSpan(fcs, 28, spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                            } else {
                                                spanStr = new SpannableString("收件人号码可能为隐私号，若无法接通，请在接通后手动输入运单号后8位数字：\n" +
                                                        workNo.substring(workNo.length() - 8));
                                                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#39ABFF")); // 通过ForegroundColorSpan对象设置颜色
                                                // Offset 37 is likewise the length of this longer
                                                // prompt, so the highlight covers exactly the 8
                                                // characters taken from workNo.
                                                spanStr.setSpan(fcs, 37, spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                            }
                                            // Sets XPopup's shared primary color before the
                                            // confirm dialog is built.
                                            XPopup.setPrimaryColor(Color.parseColor("#39ABFF"));
                                            new XPopup.Builder(thiz)
                                                    .isDestroyOnDismiss(true)
                                                    .autoDismiss(false)
                                                    .asConfirm("提示", spanStr, "取消", "确认拨打", new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            // Strips the extension before dialing; a plain
                                                            // 11-character number is dialed unchanged.
                                                            String confirmText = text.length() > 11 ? text.split("-")[0] : text;
                                                            callPhoneInner(thiz, confirmText, callback);
                                                        }
                                                    }, null, false)
                                                    .show();
                                        } else {
                                            callPhoneInner(thiz, text, callback);
                                        }
                                    }
                                })
                        .show();
            } else {
                // Every listed entry had an empty phone, so the phone argument is used instead,
                // with the same optional SMS picker as for a single number.
                if (phone != null && !phone.equals("")) {
                    if (enableSmsFallback && phone.length() == 11) {
                        // 只有11位手机号才显示短信选项
                        String[] finalArray = new String[]{phone, "联系不上？发送短信"};
                        new XPopup.Builder(thiz)
                                .asCenterList("请选择拨打的电话号码", finalArray, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int which, String text) {
                                        if (which == 0) {
                                            callPhoneInner(thiz, text, callback);
                                        } else {
                                            // 发短信
                                            if (thiz instanceof LifecycleOwner && thiz instanceof OnHttpListener) {
                                                getSmsTemplate(thiz, template -> {
                                                    sendSms(thiz, finalArray[0], template);
                                                    return null;
                                                });
                                            }
                                        }
                                    }
                                })
                                .show();
                    } else {
                        callPhoneInner(thiz, phone, callback);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_data);
                }
            }
        } else {
            // A null or empty list gets the same handling of the phone argument.
            if (phone != null && !phone.equals("")) {
                if (enableSmsFallback && phone.length() == 11) {
                    // 只有11位手机号才显示短信选项
                    String[] finalArray = new String[]{phone, "联系不上？发送短信"};
                    new XPopup.Builder(thiz)
                            .asCenterList("请选择拨打的电话号码", finalArray, new OnSelectListener() {
                                @Override
                                public void onSelect(int which, String text) {
                                    if (which == 0) {
                                        callPhoneInner(thiz, text, callback);
                                    } else {
                                        // 发短信
                                        if (thiz instanceof LifecycleOwner && thiz instanceof OnHttpListener) {
                                            getSmsTemplate(thiz, template -> {
                                                sendSms(thiz, finalArray[0], template);
                                                return null;
                                            });
                                        }
                                    }
                                }
                            })
                            .show();
                } else {
                    callPhoneInner(thiz, phone, callback);
                }
            } else {
                ToastUtils.showShort(R.string.no_data);
            }
        }
    }

    /**
     * Plain dial with no callback.
     */
    public static void CallPhone(Context thiz, String phone) {
        callPhoneInner(thiz, phone, null);
    }

    /**
     * 内部拨号实现，支持回调
     *
     * @param thiz     context
     * @param phone    电话号码
     * @param callback 拨号后回调
     */
    private static void callPhoneInner(Context thiz, String phone, Function0 callback) {
        // Opens the dialer pre-filled with the number instead of placing the call, so no call
        // permission is needed. Each "-" becomes ",", which dialers treat as a pause, so "A-123"
        // becomes tel:A,123 and 123 is sent as tones after the call connects. No NEW_TASK flag is
        // added here, unlike sendSms, so thiz is expected to be an Activity.
        if (phone != null && !phone.equals("")) {
            String sPhone = phone.replaceAll("-", ",");
            Intent phoneIntent = new Intent("android.intent.action.DIAL");
            Uri uri = Uri.parse("tel:" + sPhone);
            phoneIntent.setData(uri);
            thiz.startActivity(phoneIntent);
            // The PhoneState event is posted as sticky, so a subscriber that registers later still
            // receives it. The callback follows immediately, before any conversation takes place.
            EventBus.getDefault().postSticky(new PhoneState());
            // 执行回调
            if (callback != null) {
                callback.invoke();
            }
        } else {
            ToastUtils.showShort(R.string.call_phone_err);
        }
    }

    // 发送短信
    public static void sendSms(Context context, String phone, String message) {
        // Opens the SMS app with the number and a prefilled body through the sms_body extra,
        // adding NEW_TASK when the context is not an Activity. When no app handles smsto:, nothing
        // happens and no message is shown. A null or empty number gives the call_phone_err toast.
        if (phone != null && !phone.equals("")) {
            String sPhone = phone.replaceAll("-", ",");
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
            smsIntent.setData(android.net.Uri.parse("smsto:" + sPhone));
            smsIntent.putExtra("sms_body", message);

            if (smsIntent.resolveActivity(context.getPackageManager()) != null) {
                if (!(context instanceof Activity)) {
                    smsIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(smsIntent);
            }
        } else {
            ToastUtils.showShort(R.string.call_phone_err);
        }
    }

    /**
     * Reads device ids for slots 0 and 1 through TelephonyManager.getImei(int), called by
     * reflection. If slot 1 is empty, slot 0 is returned, even if it is empty too. If both are
     * present, the lexicographically smaller string is returned, so the result doesn't depend on
     * which slot is reported first. If only slot 1 is present, it is returned. Any reflection
     * failure falls back to getDeviceId, and a SecurityException there yields an empty string.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei1, imei2;
        try {
            Method method = tm.getClass().getMethod("getImei", int.class);
            imei1 = (String) method.invoke(tm, 0);
            imei2 = (String) method.invoke(tm, 1);
            if (TextUtils.isEmpty(imei2)) {
                return imei1;
            } else if (!TextUtils.isEmpty(imei1)) {
                return imei1.compareTo(imei2) > 0 ? imei2 : imei1;
            } else {
                return imei2;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 设置PictureSelector 图片水印保存目录
     *
     * @return
     */
    public static String getSandboxMarkDir() {
        // Watermarked photos go into a CSP_Mark folder at the root of shared external storage,
        // created on first use. The returned path ends with a separator so a file name can be
        // appended directly.
        File externalFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "CSP_Mark");
        if (!externalFileDir.exists()) {
            externalFileDir.mkdirs();
        }
        return externalFileDir.getAbsolutePath() + File.separator;
    }

    /**
     * 设置PictureSelector 拍照保存目录
     *
     * @param context
     * @return
     */
    public static String getSandboxCameraOutputPath(Context context) {
        // Uses the app-specific external Pictures directory, which needs no storage permission.
        // The empty child name makes file point at that same directory, and the returned path ends
        // with a separator.
        File externalFileDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(externalFileDir.getAbsolutePath(), "");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * 启动系统录音机
     *
     * @param fragment Fragment
     */
    public static void startRecordSoundAction(Fragment fragment, int requestCode) {
        // Starts the system sound recorder for a result through the fragment, so the result
        // arrives in that fragment with requestCode. When no recorder app resolves, a toast is
        // shown instead.
        Intent recordIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        if (recordIntent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            fragment.startActivityForResult(recordIntent, requestCode);
        } else {
            com.luck.picture.lib.utils.ToastUtils.showToast(fragment.getContext(), "The system is missing a recording component");
        }
    }

    /**
     * 添加权限描述View
     * 用于Simple或SimpleXCamera权限描述，不过SimpleXCamera权限描述为默认所以这里没用它
     *
     * @param isHasSimpleXCamera
     * @param rootViewGroup
     * @param currentPermissions
     */
    private static void addPermissionDescription(boolean isHasSimpleXCamera, ViewGroup rootViewGroup, String[] currentPermissions) {
        // Adds an explanation banner for the permission being requested, choosing the text from
        // the first permission in the array. The choices are camera, record audio (with microphone
        // wording when recording video), or storage for anything else. Only index 0 is read, so
        // currentPermissions must hold at least one entry.
        int padding = DensityUtil.dip2px(rootViewGroup.getContext(), 10);
        int pt = DensityUtil.dip2px(rootViewGroup.getContext(), 15);
        MediumBoldTextView explain = new MediumBoldTextView(rootViewGroup.getContext());
        // The tag lets removePermissionDescription locate this banner later.
        explain.setTag(TAG_EXPLAIN_VIEW);
        explain.setTextSize(14);
        explain.setTextColor(Color.parseColor("#333333"));
        explain.setPadding(padding, pt, padding, pt);
        String title = "";
        String content = "";
        if (TextUtils.equals(currentPermissions[0], PermissionConfig.CAMERA[0])) {
            title = "相机权限使用说明";
            content = "相机权限使用说明\n用户app用于拍照/录视频";
        } else if (TextUtils.equals(currentPermissions[0], Manifest.permission.RECORD_AUDIO)) {
            if (isHasSimpleXCamera) {
                title = "麦克风权限使用说明";
                content = "麦克风权限使用说明\n用户app用于录视频时采集声音";
            } else {
                title = "录音权限使用说明";
                content = "录音权限使用说明\n用户app用于采集声音";
            }
        } else {
            title = "存储权限使用说明";
            content = "存储权限使用说明\n用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息";
        }
        // content begins with title, so spanning 0 to title.length() enlarges and colors just the
        // heading line. In the camera case that is characters 0 to 8.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(rootViewGroup.getContext(), 16)), 0, title.length()
                + 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF333333), 0, title.length()
                + 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        explain.setText(builder);
        explain.setBackground(ContextCompat.getDrawable(rootViewGroup.getContext(), R.drawable.ps_demo_permission_desc_bg));
        // The params are built for two parent types: RelativeLayout params placed under the status
        // bar for the camera screen, or ConstraintLayout params anchored below R.id.title_bar
        // otherwise.
        if (isHasSimpleXCamera) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.getStatusBarHeight(rootViewGroup.getContext());
            params.leftMargin = padding;
            params.rightMargin = padding;
            rootViewGroup.addView(explain, params);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topToBottom = R.id.title_bar;
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftMargin = padding;
            params.rightMargin = padding;
            rootViewGroup.addView(explain, params);
        }
    }

    /**
     * 移除权限描述View
     * 用于Simple或SimpleXCamera权限描述，不过SimpleXCamera权限描述为默认所以这里没用它
     *
     * @param rootViewGroup
     */
    private static void removePermissionDescription(ViewGroup rootViewGroup) {
        // Finds the banner by TAG_EXPLAIN_VIEW. findViewWithTag returns the first match, so only
        // one banner is removed per call.
        View needRemoveView = rootViewGroup.findViewWithTag(TAG_EXPLAIN_VIEW);
        rootViewGroup.removeView(needRemoveView);
    }

    /*
     * MD5加密字符串
     */
    public static String md5(String str) {
        // Returns the lowercase, 32-character hex MD5 of the string's bytes in the platform
        // default charset (UTF-8 on Android). An empty string is returned if no MD5 implementation
        // is available.
        try {
            //获取md5的加密类
            MessageDigest instance = MessageDigest.getInstance("md5");
            byte[] digest = instance.digest(str.getBytes());
            //加密是在转换过程中有可能出现负数 所以在进行md5转密文时 还需要把所有负数转正
            StringBuffer buffer = new StringBuffer();
            for (byte b : digest
            ) {
                // b & 0xff turns the signed byte into 0..255, so negatives don't print with
                // leading f's. A byte of -1 becomes 255, giving "ff". A byte of 10 gives "a",
                // which the next check pads to "0a", so every byte contributes two characters.
                int i = b & 0xff;
                String HexString = Integer.toHexString(i);
                if (HexString.length() == 1) {
                    HexString = "0" + HexString;
                }
                buffer.append(HexString);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    /**
     * 处理照相，相册
     */
    public static void selectMethod(Context context, int authorityM, String mark, OnResultCallbackListener<LocalMedia> onResultCallbackListener) {
        // Requests camera plus all-files storage access. Then it either opens the camera directly
        // (authorityM == 1) or offers photo, album, audio and video in a bottom menu. The same
        // result listener is handed to every picker. Each picker compresses through
        // ImageFileCompressEngine, and camera shots are also stamped with mark by the watermark
        // listener. A partial grant or a denial only shows a toast naming the missing permissions.
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (authorityM == 1) {
                                //相机权限已授权
                                PictureSelectionCameraModel m = PictureSelector.create(context)
                                        .openCamera(SelectMimeType.ofImage())//照相
                                        .setCompressEngine(new ImageFileCompressEngine())
                                        .setCameraInterceptListener(new MeOnCameraInterceptListener())
                                        .setAddBitmapWatermarkListener(new MeBitmapWatermarkEventListener(getSandboxMarkDir(), mark))
                                        .setOutputCameraDir(getSandboxCameraOutputPath(context));//保存路径
                                // Inside ProxyFlutterBoostActivity the selector is started through
                                // forResultActivity; other contexts use forResult. Both deliver to
                                // the same listener.
                                if (context instanceof ProxyFlutterBoostActivity) {
                                    m.forResultActivity(onResultCallbackListener);
                                } else {
                                    m.forResult(onResultCallbackListener);
                                }
                            } else {
                                //相机权限已授权
                                BasePopupView popupView = new XPopup.Builder(context)
                                        .asBottomList(StringUtils.getString(R.string.authorization_t15),
                                                new String[]{"拍照", "相册", "音频", "视频"},
                                                (position, text) -> {
                                                    // Menu positions follow the array order: 0 camera, 1
                                                    // single-image album, 2 audio with the custom
                                                    // recorder, anything else video.
                                                    if (position == 0) {//拍照
                                                        PictureSelectionCameraModel m = PictureSelector.create(context)
                                                                .openCamera(SelectMimeType.ofImage())//照相
                                                                .setCompressEngine(new ImageFileCompressEngine())
                                                                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                                                                .setAddBitmapWatermarkListener(new MeBitmapWatermarkEventListener(getSandboxMarkDir(), mark))
                                                                .setOutputCameraDir(getSandboxCameraOutputPath(context));//保存路径
                                                        if (context instanceof ProxyFlutterBoostActivity) {
                                                            m.forResultActivity(onResultCallbackListener);
                                                        } else {
                                                            m.forResult(onResultCallbackListener);
                                                        }
                                                    } else if (position == 1) {
                                                        //相册
                                                        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                                                                .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) -> {
                                                                    ToastUtil.showError("前往设置-隐私中开启权限");
                                                                })
                                                                .setSelectionMode(SelectModeConfig.SINGLE)
                                                                .setImageEngine(GlideEngine.createGlideEngine())
                                                                .isDisplayCamera(false)
                                                                .setCompressEngine(new ImageFileCompressEngine())
                                                                .forResult(onResultCallbackListener);
                                                    } else if (position == 2) {//音频
                                                        PictureSelector.create(context)
                                                                .openGallery(SelectMimeType.ofAudio())
                                                                .setImageEngine(GlideEngine.createGlideEngine())
                                                                .setCompressEngine(new ImageFileCompressEngine())
                                                                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener())
                                                                .isDisplayCamera(false)
                                                                .setSelectionMode(SelectModeConfig.SINGLE)
                                                                .forResult(onResultCallbackListener);
                                                    } else {//视频
                                                        PictureSelector.create(context)
                                                                .openGallery(SelectMimeType.ofVideo())
                                                                .setImageEngine(GlideEngine.createGlideEngine())
                                                                .setCompressEngine(new ImageFileCompressEngine())
                                                                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener())
                                                                .isDisplayCamera(false)
                                                                .setSelectionMode(SelectModeConfig.SINGLE)
                                                                .forResult(onResultCallbackListener);
                                                    }
                                                });
                                popupView.show();
                            }
                        } else {
                            // onGranted also runs for a partial grant, with all false; that case
                            // shows the same toast as a denial.
                            ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                    }
                });
    }

    /**
     * 处理照相，相册 ----------------反馈出现两个选项 拍照 音频
     */
    public static void selectFeedBackMethod(Context context, int authorityM, String mark, OnResultCallbackListener<LocalMedia> onResultCallbackListener) {
        // Same permission flow and camera path as selectMethod, but the menu offers only photo and
        // audio. The audio picker here also shows a hint about opening the permission in settings
        // when its own permission check is denied.
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (authorityM == 1) {
                                //相机权限已授权
                                PictureSelectionCameraModel m = PictureSelector.create(context)
                                        .openCamera(SelectMimeType.ofImage())//照相
                                        .setCompressEngine(new ImageFileCompressEngine())
                                        .setCameraInterceptListener(new MeOnCameraInterceptListener())
                                        .setAddBitmapWatermarkListener(new MeBitmapWatermarkEventListener(getSandboxMarkDir(), mark))
                                        .setOutputCameraDir(getSandboxCameraOutputPath(context));//保存路径
                                if (context instanceof ProxyFlutterBoostActivity) {
                                    m.forResultActivity(onResultCallbackListener);
                                } else {
                                    m.forResult(onResultCallbackListener);
                                }
                            } else {
                                //相机权限已授权
                                BasePopupView popupView = new XPopup.Builder(context)
                                        .asBottomList(StringUtils.getString(R.string.authorization_t15),
                                                new String[]{"拍照", "音频"},
                                                (position, text) -> {
                                                    if (position == 0) {
                                                        PictureSelectionCameraModel m = PictureSelector.create(context)
                                                                .openCamera(SelectMimeType.ofImage())//照相
                                                                .setCompressEngine(new ImageFileCompressEngine())
                                                                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                                                                .setAddBitmapWatermarkListener(new MeBitmapWatermarkEventListener(getSandboxMarkDir(), mark))
                                                                .setOutputCameraDir(getSandboxCameraOutputPath(context));//保存路径
                                                        if (context instanceof ProxyFlutterBoostActivity) {
                                                            m.forResultActivity(onResultCallbackListener);
                                                        } else {
                                                            m.forResult(onResultCallbackListener);
                                                        }
                                                    } else if (position == 1) {//音频
                                                        PictureSelector.create(context)
                                                                .openGallery(SelectMimeType.ofAudio())
                                                                .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) -> {
                                                                    ToastUtil.showError("前往设置-隐私中开启权限");
                                                                })
                                                                .setImageEngine(GlideEngine.createGlideEngine())
                                                                .setCompressEngine(new ImageFileCompressEngine())
                                                                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener())
                                                                .isDisplayCamera(false)
                                                                .setSelectionMode(SelectModeConfig.SINGLE)
                                                                .forResult(onResultCallbackListener);
                                                    }
                                                });
                                popupView.show();
                            }
                        } else {
                            ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                    }
                });
    }

    /**
     * 只处理照相，相册
     */
    public static void selectPhotoMethod(Context context, int count, String mark, OnResultCallbackListener<LocalMedia> onResultCallbackListener) {
        // Always shows the photo and album menu, with no direct-camera shortcut. The album allows
        // multiple selection of up to count images.
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //相机权限已授权
                            BasePopupView popupView = new XPopup.Builder(context)
                                    .asBottomList(StringUtils.getString(R.string.authorization_t15),
                                            new String[]{"拍照", "相册"},
                                            (position, text) -> {
                                                if (position == 0) {
                                                    PictureSelectionCameraModel m = PictureSelector.create(context)
                                                            .openCamera(SelectMimeType.ofImage())//照相
                                                            .setCompressEngine(new ImageFileCompressEngine())
                                                            .setCameraInterceptListener(new MeOnCameraInterceptListener())
                                                            .setAddBitmapWatermarkListener(new MeBitmapWatermarkEventListener(getSandboxMarkDir(), mark))
                                                            .setOutputCameraDir(getSandboxCameraOutputPath(context));//保存路径
                                                    if (context instanceof ProxyFlutterBoostActivity) {
                                                        m.forResultActivity(onResultCallbackListener);
                                                    } else {
                                                        m.forResult(onResultCallbackListener);
                                                    }
                                                } else {
                                                    //相册
                                                    PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                                                            .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) -> {
                                                                ToastUtil.showError("前往设置-隐私中开启权限");
                                                            })
                                                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                                                            .setMaxSelectNum(count)
                                                            .setImageEngine(GlideEngine.createGlideEngine())
                                                            .isDisplayCamera(false)
                                                            .setCompressEngine(new ImageFileCompressEngine())
                                                            .forResult(onResultCallbackListener);
                                                }
                                            });
                            popupView.show();
                        } else {
                            ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                    }
                });
    }

    /**
     * Selects what the typed selectPhotoMethod overload opens: the camera directly, the album
     * directly, or a menu offering both.
     */
    public enum SelectPhotoType {
        CAMERA,//照相
        ALBUM,//相册
        ALL//照相和相册
    }

    /**
     * 只处理照相，相册 有选中样式
     *
     * @param context                     上下文
     * @param type                        照相和相册类型
     * @param albumMultiple               是否多选(相册有效)
     * @param count                       图片最大选择数量
     * @param mark                        水印内容
     * @param onResultCallbackListener    选择结果回调
     */
    public static void selectPhotoMethod(Context context, SelectPhotoType type, boolean albumMultiple, int count, String mark, OnResultCallbackListener<LocalMedia> onResultCallbackListener) {
        // count only limits album selection, and albumMultiple switches the album between single
        // and multiple choice; the camera path ignores both. Every camera path stamps mark onto
        // the photo.
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //相机权限已授权
                            if (type == SelectPhotoType.ALL) {
                                BasePopupView popupView = new XPopup.Builder(context)
                                        .asBottomList(StringUtils.getString(R.string.authorization_t15),
                                                new String[]{"拍照", "相册"},
                                                (position, text) -> {
                                                    if (position == 0) {
                                                        PictureSelectionCameraModel m = PictureSelector.create(context)
                                                                .openCamera(SelectMimeType.ofImage())//照相
                                                                .setCompressEngine(new ImageFileCompressEngine())
                                                                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                                                                .setAddBitmapWatermarkListener(new MeBitmapWatermarkEventListener(getSandboxMarkDir(), mark))
                                                                .setOutputCameraDir(getSandboxCameraOutputPath(context));//保存路径
                                                        if (context instanceof ProxyFlutterBoostActivity) {
                                                            m.forResultActivity(onResultCallbackListener);
                                                        } else {
                                                            m.forResult(onResultCallbackListener);
                                                        }
                                                    } else {
                                                        //相册
                                                        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                                                                .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) -> {
                                                                    ToastUtil.showError("前往设置-隐私中开启权限");
                                                                })
                                                                .setSelectionMode(albumMultiple ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                                                                .setMaxSelectNum(count)
                                                                .setImageEngine(GlideEngine.createGlideEngine())
                                                                .isDisplayCamera(false)
                                                                .setCompressEngine(new ImageFileCompressEngine())
                                                                .forResult(onResultCallbackListener);
                                                    }
                                                });
                                popupView.show();
                            } else if (type == SelectPhotoType.CAMERA) {
                                // 照相
                                PictureSelectionCameraModel m = PictureSelector.create(context)
                                        .openCamera(SelectMimeType.ofImage())//照相
                                        .setCompressEngine(new ImageFileCompressEngine())
                                        .setCameraInterceptListener(new MeOnCameraInterceptListener())
                                        .setAddBitmapWatermarkListener(new MeBitmapWatermarkEventListener(getSandboxMarkDir(), mark))
                                        .setOutputCameraDir(getSandboxCameraOutputPath(context));//保存路径
                                if (context instanceof ProxyFlutterBoostActivity) {
                                    m.forResultActivity(onResultCallbackListener);
                                } else {
                                    m.forResult(onResultCallbackListener);
                                }
                            } else if (type == SelectPhotoType.ALBUM) {
                                //相册
                                PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                                        .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) -> {
                                            ToastUtil.showError("前往设置-隐私中开启权限");
                                        })
                                        .setSelectionMode(albumMultiple ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                                        .setMaxSelectNum(count)
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .isDisplayCamera(false)
                                        .setCompressEngine(new ImageFileCompressEngine())
                                        .forResult(onResultCallbackListener);
                            }

                        } else {
                            ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showError("请授予" + new PermissionConverter().getNamesByPermissions(context, permissions) + "权限");
                    }
                });
    }


    /**
     * Builds the upload payload from the adapter's items, skipping placeholders without media
     * (haveImage false). chooseModel values 1, 2 and 3 map to img, video and audio, and anything
     * else maps to an empty type. imgRemark is added only when non-empty here, whereas the other
     * two overloads always set it, possibly to null.
     */
    public static List<TWDataInfo> getImageList(CurrencyImageAdapter imageAdapter) {
        List<TWDataInfo> list = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            MediaBean mediaBean = imageAdapter.getData().get(i);
            if (mediaBean.haveImage) {
                TWDataInfo twDataInfo = new TWDataInfo();
                twDataInfo.put("url", mediaBean.url);
                String type;
                switch (mediaBean.getChooseModel()) {
                    case 1:
                        type = "img";
                        break;
                    case 2:
                        type = "video";
                        break;
                    case 3:
                        type = "audio";
                        break;
                    default:
                        type = "";
                }
                twDataInfo.put("type", type);
                if (!TextUtils.isEmpty(mediaBean.imgRemark)) {
                    twDataInfo.put("imgRemark", mediaBean.imgRemark);
                }
                list.add(twDataInfo);
            }
        }
        return list;
    }

    /**
     * 上传图片时统计
     *
     * @param clearMedias
     * @return
     */
    public static List<TWDataInfo> getImageList(List<MediaBean> clearMedias) {
        // List-based version used when counting uploads. The type mapping is the same, and
        // imgRemark is always written, even when it is null.
        List<TWDataInfo> list = new ArrayList<>();
        for (int i = 0; i < clearMedias.size(); i++) {
            MediaBean mediaBean = clearMedias.get(i);
            if (mediaBean.haveImage) {
                TWDataInfo twDataInfo = new TWDataInfo();
                twDataInfo.put("url", mediaBean.url);
                String type;
                switch (mediaBean.getChooseModel()) {
                    case 1:
                        type = "img";
                        break;
                    case 2:
                        type = "video";
                        break;
                    case 3:
                        type = "audio";
                        break;
                    default:
                        type = "";
                }
                twDataInfo.put("type", type);
                twDataInfo.put("imgRemark", mediaBean.imgRemark);
                list.add(twDataInfo);
            }
        }
        return list;
    }

    /**
     * 图片集合
     *
     * @param imageAdapter
     * @return
     */
    public static List<TWDataInfo> getImageList(AdaptationImageAdapter imageAdapter) {
        // Same mapping over an AdaptationImageAdapter. Keep the type codes in step with the other
        // overloads and with getUploadList.
        List<TWDataInfo> list = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            MediaBean mediaBean = imageAdapter.getData().get(i);
            if (mediaBean.haveImage) {
                TWDataInfo twDataInfo = new TWDataInfo();
                twDataInfo.put("url", mediaBean.url);
                String type;
                switch (mediaBean.getChooseModel()) {
                    case 1:
                        type = "img";
                        break;
                    case 2:
                        type = "video";
                        break;
                    case 3:
                        type = "audio";
                        break;
                    default:
                        type = "";
                }
                twDataInfo.put("type", type);
                twDataInfo.put("imgRemark", mediaBean.imgRemark);
                list.add(twDataInfo);
            }
        }
        return list;
    }


    /**
     * Replaces null values with empty strings in place and recurses into nested TWDataInfo values.
     * Values held inside lists are not visited. setValue on an entry replaces a value without
     * adding or removing keys.
     */
    public static void checkAllValueNonNull(TWDataInfo twDataInfo) {

        for (Map.Entry<String, Object> entry : twDataInfo.entrySet()) {
            Object value = entry.getValue();

            if (value == null) {
                entry.setValue("");
            } else if (value instanceof TWDataInfo) {
                checkAllValueNonNull((TWDataInfo) value);
            }
        }
    }

    /**
     * Typed counterpart of getImageList for AdaptationImageAdapter. It fills UploadList objects
     * with the same url, type and imgRemark mapping.
     */
    public static List<UploadList> getUploadList(AdaptationImageAdapter imageAdapter) {
        List<UploadList> list = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            MediaBean mediaBean = imageAdapter.getData().get(i);
            if (mediaBean.haveImage) {
                UploadList twDataInfo = new UploadList();
                twDataInfo.url = mediaBean.url;
                String type;
                switch (mediaBean.getChooseModel()) {
                    case 1:
                        type = "img";
                        break;
                    case 2:
                        type = "video";
                        break;
                    case 3:
                        type = "audio";
                        break;
                    default:
                        type = "";
                }
                twDataInfo.type = type;
                twDataInfo.imgRemark = mediaBean.imgRemark;
                list.add(twDataInfo);
            }
        }
        return list;
    }

    /**
     * 导航地图
     */
    public static void naviMap(Context mContext, String toPoi, double dou_lng, double dou_lat) {
        // Offers two map apps. The input coordinates are BD-09: the first option receives them
        // unchanged, and the second receives them converted to GCJ-02 by bd2gd. bd2gd returns
        // [lat, lon], so index 1 is passed as longitude and index 0 as latitude, matching the
        // (lng, lat) order used for the first option.
        BasePopupView popupView = new XPopup.Builder(mContext)
                .asBottomList(StringUtils.getString(R.string.authorization_t15),
                        new String[]{"百度地图", "高德地图"},
                        (position, text) -> {
                            if (position == 0) {
                                ThirdPartyMapsGuide.goToBaiduActivity(mContext, toPoi, dou_lng, dou_lat);
                            } else {
                                bd2gd(dou_lat, dou_lng);
                                ThirdPartyMapsGuide.goToGaoDeMap(mContext, toPoi,
                                        bd2gd(dou_lat, dou_lng)[1], bd2gd(dou_lat, dou_lng)[0]);
                            }
                        });
        popupView.show();
    }

    /**
     * 百度坐标系 (BD-09)到 火星坐标系 (GCJ-02)的转换
     *
     * @param lat 百度纬度
     * @param lon 百度经度
     * @return 0:getGdLat   1:getGdLon
     */
    private static double[] bd2gd(double lat, double lon) {
        // Reverses the BD-09 offset. It first subtracts the fixed shift (0.0065 in longitude,
        // 0.006 in latitude), then corrects the polar radius by at most 0.00002 and the angle by
        // at most 0.000003 radians. Example: lat 39.915, lon 116.404 gives x = 116.3975 and y =
        // 39.909, and the result lands within about 0.0004 degree of (39.909, 116.3975).
        double getGdLat;
        double getGdLon;
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (Math.PI * 3000.0 / 180.0));
        getGdLon = z * Math.cos(theta);
        getGdLat = z * Math.sin(theta);
        // Latitude comes first, then longitude.
        return new double[]{getGdLat, getGdLon};
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换算法 将 GCJ-02 坐标转换成 BD-09 坐标
     *
     * @param gg_lat gg纬度
     * @param gg_lon gg经度
     */
    private static double[] gd2bd(double gg_lat, double gg_lon) {
        // Inverse of bd2gd. It applies the radius and angle corrections with the opposite sign,
        // adds the fixed shift afterwards, and returns [lat, lon].
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * (Math.PI * 3000.0 / 180.0));
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }


    /**
     * 为空时返回默认文本，否则返回其字符串
     *
     * @param value
     * @return
     */
    public static String checkText(@Nullable Object value, String emptyText) {
        // Only null is replaced. An empty string or any other object is returned through
        // toString(), so "" stays "".
        return value == null ? emptyText : value.toString();
    }

    /**
     * 处理新老工单
     *
     * @param context
     */
    public static void commonHandleOldNew(Context context, String tvMessage, String tvOrderOld, TWDataInfo isNewOldPre) {
        // Shows a popup telling the user about a linked order, with the linked order number as a
        // tappable link. Any dismissal finishes the hosting activity if it is a BaseActivity, so
        // the current screen closes whether the user opens the linked order or cancels.
        OrderNewOldPop orderNewOldPop = (OrderNewOldPop) new XPopup.Builder(context)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (context instanceof BaseActivity) {
                            ((BaseActivity)context).finish();
                        }
                    }
                })
                .asCustom(new OrderNewOldPop(context));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(tvMessage)
                .append("!\n")

                .append(tvOrderOld)
                .append("您有一张关联订单是否处理？");
        spannableStringBuilder.append("\n");
        // start records where the order number begins, so the click span and the color span cover
        // only the number.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(isNewOldPre.getString("orderno"));
        // Tapping the number does the same as the positive button: dismiss first, then navigate.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                orderNewOldPop.dismiss();
                jump2OrderInfoActivity(context, isNewOldPre);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline while keeping the paint's link color.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#39ABFF"));
        spannableStringBuilder.setSpan(foregroundColorSpan, start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderNewOldPop.setContent(spannableStringBuilder);
        orderNewOldPop.setPositiveListener(v -> {
            orderNewOldPop.dismiss();
            jump2OrderInfoActivity(context, isNewOldPre);
        });
        orderNewOldPop.show();
    }


    /**
     * Opens the linked order in one of two ways. When the user's site is a config site (flag 1),
     * it opens a Flutter page; otherwise it opens the native OrderInfoActivity. Both receive the
     * same ids under each side's own key names, and afterwards the current BaseActivity is
     * finished.
     */
    private static void jump2OrderInfoActivity(Context context, TWDataInfo isNewOldPre) {
        if (UserPreferences.Companion.getInstance().getInConfigSite() == 1) {
            //跳转flutter的详情页面
            HashMap<String, Object> initialParams = new HashMap<>();
            initialParams.put("workSubNo", isNewOldPre.getString("worksubno"));
            initialParams.put("workType", isNewOldPre.getString("worktype"));
            initialParams.put("workNo", isNewOldPre.getString("workno"));
            // State tag 20 is passed on both branches, as deliverStateTag here and as oreder_stat
            // in the native intent.
            initialParams.put("deliverStateTag", "20");
            initialParams.put("orderNo", isNewOldPre.getString("orderno"));
            RouteExtKt.jump2FlutterPage("SiteDetailPage", null, initialParams);
        } else {
            Intent mIntent = new Intent(context, OrderInfoActivity.class);
            mIntent.putExtra("worksubno", isNewOldPre.getString("worksubno"));
            mIntent.putExtra("worktype", isNewOldPre.getString("worktype"));
            mIntent.putExtra("workNo", isNewOldPre.getString("workno"));
            mIntent.putExtra("orderNo", isNewOldPre.getString("orderno"));
            mIntent.putExtra("oreder_stat", "20");
            // "sourceSystem".toLowerCase() reads the key "sourcesystem". Like worksubno, workno
            // and orderno, the map is read with lowercase keys.
            mIntent.putExtra("sourceSystem", isNewOldPre.getString("sourceSystem".toLowerCase()));
            context.startActivity(mIntent);
        }

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    /**
     * Picks between two embedded public keys by the configured action URL. A URL containing either
     * of the two checked host prefixes gets the first key; any other environment gets the second.
     */
    public static String getPublicKey() {
        String publickey;
        if (TWService.getInstance().getConfig().getActionUrl().contains("https://lcapi.example/") ||
                TWService.getInstance().getConfig().getActionUrl().contains("https://prodapi.example/")) {
            publickey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC6kQe8EDH7Fs7KJT02htN30jAHGzp9qwQFfa9KOsUjzT68Cx6Gac5xxdQ5ILy4b8aS+VrqYcsKRerPZpzxAU9twCR3mRLyWX/2jcJk5kLjxrbLIkNwLveO05sirRNGFTIZIf2tIfGOAZwnlo/cPogmkprmQYTiHzXOA67lXFZaVQIDAQAB";
        } else {
            publickey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDdUn+Y0OTj+i4KVMzcnk2z3fpfrdtHPcsHQgbdKOjvi2B/jFYQAikwUjgDPIzf9BDVCckgxc5LcD5doe7fYYlgxYeoU/KzdEQbKO9DcPPfp2gilwowD48kQf1N2b9t57QKSjTPMMiW2tROsr83JqkS2FwaJHEZ7UZJTx57VfcOlQIDAQAB";
        }
        return publickey;
    }

    /**
     * Today's date as yyyy-MM-dd in the device time zone, the same output as dateToStr(new
     * Date()).
     */
    public static String getTodayTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Plays a voice prompt from a small decision table. For the one brand value checked here,
     * workType "30" plays its delivery clip and any other type plays its general clip. For other
     * brands, workType "30" picks the power or plain delivery clip depending on whether
     * errorSource is 1. Any other type plays a clip only when errorSource is 1. workType must be
     * non-null because equals is called on it.
     */
    public static void playPhoneSound(String corporationBrand, int errorSource, String workType) {
        LogUtils.e(corporationBrand + errorSource + workType);
        if ("COLMO".equals(corporationBrand)) {
            if (workType.equals("30")) {
                MediaPlayerUtil.getMediaPlayer().playSound("phone_colmo_delivery.mp3");
            } else {
                MediaPlayerUtil.getMediaPlayer().playSound("phone_colmo.mp3");
            }
        } else {
            if (workType.equals("30")) {
                if (errorSource == 1) {
                    MediaPlayerUtil.getMediaPlayer().playSound("phone_power_delivery.mp3");
                } else {
                    MediaPlayerUtil.getMediaPlayer().playSound("phone_delivery.mp3");
                }
            } else {
                if (errorSource == 1) {
                    MediaPlayerUtil.getMediaPlayer().playSound("phone_power.mp3");
                }
            }
        }
    }

    /**
     * 处理虚拟号风控
     *
     * @param e
     * @return
     */
    public static boolean handlePhoneException(Context context, Exception e) {

        // Returns true only for an HttpException whose cause is a SpecialException with code 4001.
        // In that case it shows a "number expired" popup, and the caller should skip its own
        // failure handling. Any other exception returns false and shows nothing.
        if (e instanceof HttpException &&
                ((HttpException) e).getCause() instanceof SpecialException &&
                ((SpecialException) ((HttpException) e).getCause()).code == 4001) {
            AppointmentHintPop hintPop = (AppointmentHintPop) new XPopup.Builder(context).borderRadius(XPopupUtils.dp2px
                    (context, 6))
                    .asCustom(new AppointmentHintPop(context, v -> {

                    }));
            hintPop.setTitle("号码失效");
            hintPop.setContent("号码已失效，请联系站点或者客服处理！");
            hintPop.setConfirmText("确定");
            hintPop.show();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Requests a virtual number for orderNo and the person being called, then passes a list of
     * phone entries to data. activity must also be a LifecycleOwner and an OnHttpListener, because
     * the request is bound to it through casts. An empty response delivers an empty list. On
     * failure, data is not called at all.
     */
    public static void getVirtualPhone(Activity activity, String orderNo, Person person, PhoneData data) {
        //获取虚拟号
        FictitiousPhoneApi fictitiousPhoneApi = new FictitiousPhoneApi();
        fictitiousPhoneApi.url = HttpConfig.FICTITIOUS_PHONE;
        fictitiousPhoneApi.orderNo = orderNo;
        fictitiousPhoneApi.callPerson = person.value;
        ((PostRequest) EasyHttp.post((LifecycleOwner) activity).api(fictitiousPhoneApi))
                .request(new HttpCallback<NewData<String>>((OnHttpListener<?>) activity) {
                    @Override
                    public void onSucceed(NewData<String> result) {
                        super.onSucceed(result);
                        if (!TextUtils.isEmpty(result.getData())) {
                            ArrayList<TWDataInfo> arraylist = new ArrayList<>();
                            // Each "-" becomes "," and "&" separates multiple numbers, so a
                            // response "A-12&B" yields two entries, "A,12" and "B". callPhoneInner
                            // keeps the comma as a dial pause.
                            String unionDeliveryMobile = result.getData().replace("-", ",");
                            if (unionDeliveryMobile.contains("&")) {
                                String[] strings = unionDeliveryMobile.split("&");
                                for (String s : strings) {
                                    TWDataInfo twDataInfo = new TWDataInfo();
                                    twDataInfo.put("phone", s);
                                    arraylist.add(twDataInfo);
                                }
                            } else {
                                TWDataInfo twDataInfo = new TWDataInfo();
                                twDataInfo.put("phone", unionDeliveryMobile);
                                arraylist.add(twDataInfo);
                            }
                            data.setData(arraylist);
                        } else {
                            // An empty result still calls setData, with an empty list, so the
                            // receiver can tell that no number came back.
                            data.setData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                        // Error 4001 is shown as the expired-number popup, and HttpCallback's
                        // default failure handling is skipped.
                        if (handlePhoneException(activity, e)) {
                            return;
                        }
                        super.onFail(e);
                    }
                });
    }

    /**
     * 获取短信模版
     *
     * @param context
     * @param callback
     */
    private static void getSmsTemplate(Context context, Function1<String, Void> callback) {
        // Fetches the SMS body text using the current token. The template is read from the
        // response's msg field, not its data. The callback runs only on success with a non-null
        // msg; otherwise a toast is shown and the callback is never invoked. context must
        // implement LifecycleOwner and OnHttpListener, which the callers check before calling.
        SmsTemplateApi smsTemplateApi = new SmsTemplateApi(TWService.getInstance().getToken());
        smsTemplateApi.url = HttpConfig.SMS_TEMPLATE;
        ((PostRequest) EasyHttp.post((LifecycleOwner) context).api(smsTemplateApi))
                .request(new HttpCallback<NewData<Map<String, String>>>((OnHttpListener<?>) context) {
                    @Override
                    public void onSucceed(NewData<Map<String, String>> result) {
                        super.onSucceed(result);
                        if (result.getMsg() != null) {
                            callback.invoke(result.getMsg());
                        } else {
                            ToastUtil.showError("获取短信模版失败");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The failure toast shows the exception message, and the default
                        // HttpCallback handling then also runs.
                        ToastUtil.showError(e.getMessage());
                        super.onFail(e);
                    }
                });

    }


    /**
     * Maps business-type codes to display names. hasEnd appends the dan suffix only for the codes
     * built with it; 30, 40, 45 and 100 never get it. Codes 50, 150 and 130 share the repair
     * label, and 20 and 120 share the install label. The WorkTypeEnum types are tested after the
     * fixed codes, so an enum whose type equals one of those codes would get the fixed label.
     * Unknown codes give "未知".
     */
    public static String getBusinessType(Context context, int businessTypeInt, boolean hasEnd) {
        String businessType;
        if (businessTypeInt == 10) {
            businessType = context.getResources().getString(R.string.worktype_peisong) + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == 20) {
            businessType = context.getResources().getString(R.string.worktype_anzhuang) + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == 30) {
            businessType = context.getResources().getString(R.string.worktype_songzhuang);
        } else if (businessTypeInt == 40) {
            businessType = context.getResources().getString(R.string.worktype_shangmen);
        } else if (businessTypeInt == 45) {
            businessType = "取件回收";
        } else if (businessTypeInt == 50 || businessTypeInt == 150) {
            businessType = "维修" + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == 60) {
            businessType = "清洗" + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == 100) {
            businessType = "用户自提";
        } else if (businessTypeInt == 110) {
            businessType = "勘测" + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == 120) {
            businessType = context.getResources().getString(R.string.worktype_anzhuang) + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == 130) {
            businessType = "维修" + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == 140) {
            businessType = "巡检" + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == WorkTypeEnum.UNLOAD.getType()) {
            businessType = WorkTypeEnum.UNLOAD.getShowName() + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == WorkTypeEnum.UNLOAD_UPSTAIRS.getType()) {
            businessType = WorkTypeEnum.UNLOAD_UPSTAIRS.getShowName() + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == WorkTypeEnum.BORE.getType()) {
            businessType = WorkTypeEnum.BORE.getShowName() + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else if (businessTypeInt == WorkTypeEnum.DISMANTLE.getType()) {
            businessType = WorkTypeEnum.DISMANTLE.getShowName() + (hasEnd ? context.getResources().getString(R.string.dan) : "");
        } else {
            businessType = "未知";
        }
        return businessType;
    }

    /**
     * Groups codes by drawable. Codes 10, 20, 30, 40, 45, 60, 100 and the four WorkTypeEnum types
     * get order_stat6. Codes 110 to 140 get order_stat8. Codes 50 and 150 get order_stat9.
     * Anything else keeps order_stat1. Code 20 and code 120 share a label in getBusinessType but
     * fall into different groups here.
     */
    public static int getResForBusinessType(int businessTypeInt) {

        int businessTypeRes = R.drawable.order_stat1;
        if (businessTypeInt == 10
                || businessTypeInt == 20
                || businessTypeInt == 30
                || businessTypeInt == 40
                || businessTypeInt == 45
                || businessTypeInt == 60
                || businessTypeInt == 100
                || businessTypeInt == WorkTypeEnum.UNLOAD.getType()
                || businessTypeInt == WorkTypeEnum.UNLOAD_UPSTAIRS.getType()
                || businessTypeInt == WorkTypeEnum.BORE.getType()
                || businessTypeInt == WorkTypeEnum.DISMANTLE.getType()) {
            businessTypeRes = R.drawable.order_stat6;
        } else if (businessTypeInt == 110
                || businessTypeInt == 120
                || businessTypeInt == 130
                || businessTypeInt == 140) {
            businessTypeRes = R.drawable.order_stat8;
        } else if (businessTypeInt == 50
                || businessTypeInt == 150) {
            businessTypeRes = R.drawable.order_stat9;
        }

        return businessTypeRes;
    }

    /**
     * Same grouping as getResForBusinessType, using the list-item drawables. The three grouping
     * methods have to change together.
     */
    public static int getListResForBusinessType(int businessTypeInt) {
        int businessTypeRes = R.drawable.order_list_stat1;
        if (businessTypeInt == 10
                || businessTypeInt == 20
                || businessTypeInt == 30
                || businessTypeInt == 40
                || businessTypeInt == 45
                || businessTypeInt == 60
                || businessTypeInt == 100
                || businessTypeInt == WorkTypeEnum.UNLOAD.getType()
                || businessTypeInt == WorkTypeEnum.UNLOAD_UPSTAIRS.getType()
                || businessTypeInt == WorkTypeEnum.BORE.getType()
                || businessTypeInt == WorkTypeEnum.DISMANTLE.getType()) {
            businessTypeRes = R.drawable.order_list_stat6;
        } else if (businessTypeInt == 110
                || businessTypeInt == 120
                || businessTypeInt == 130
                || businessTypeInt == 140) {
            businessTypeRes = R.drawable.order_list_stat8;
        } else if (businessTypeInt == 50
                || businessTypeInt == 150) {
            businessTypeRes = R.drawable.order_list_stat9;
        }

        return businessTypeRes;
    }

    /**
     * Same grouping mapped to colors: the first group #1B8FE8, 110 to 140 #00B9AC, 50 and 150
     * #FF4F00, and everything else #FFB153.
     */
    public static int getColorForBusinessType(int businessTypeInt) {
        // #FFB153 #00B9AC #FF4F00
        int color = Color.parseColor("#FFB153");
        if (businessTypeInt == 10
                || businessTypeInt == 20
                || businessTypeInt == 30
                || businessTypeInt == 40
                || businessTypeInt == 45
                || businessTypeInt == 60
                || businessTypeInt == 100
                || businessTypeInt == WorkTypeEnum.UNLOAD.getType()
                || businessTypeInt == WorkTypeEnum.UNLOAD_UPSTAIRS.getType()
                || businessTypeInt == WorkTypeEnum.BORE.getType()
                || businessTypeInt == WorkTypeEnum.DISMANTLE.getType()) {
            color = Color.parseColor("#1B8FE8");
        } else if (businessTypeInt == 110
                || businessTypeInt == 120
                || businessTypeInt == 130
                || businessTypeInt == 140) {
            color = Color.parseColor("#00B9AC");
        } else if (businessTypeInt == 50
                || businessTypeInt == 150) {
            color = Color.parseColor("#FF4F00");
        }

        return color;
    }

    /**
     * Appends the inspection suffix to first, so "A" gives "A巡检". A null first gives "null巡检",
     * because StringBuilder appends null as text.
     */
    public static String getInspectionMethod(String first) {
        StringBuilder secondParameter = new StringBuilder();
        secondParameter.append(first).append("巡检");
        return secondParameter.toString();
    }

    /**
     * 获取pdf 下载地址
     *
     * @param orderNo
     * @return
     */
    public static String getPDFurl(String orderNo) {
        // Derives the environment from the action URL: a URL containing "lcapi" is prod, "lsitapi"
        // is sit, and anything else is uat. The entry code and the value mixed into the digest use
        // their production variant only for prod, so sit shares uat's values while its host name
        // differs.
        String outString = "uat";
        if (TWService.getInstance().getConfig().getActionUrl().contains("lcapi")) {
            outString = "prod";
        } else if (TWService.getInstance().getConfig().getActionUrl().contains("lsitapi")) {
            outString = "sit";
        } else {
            outString = "uat";
        }
        String entry_code = "toms_sub_orderno_" + (outString.equals("prod") ? "prd" : "uat");

        // Unix time in seconds. The same value goes into the digest and into the URL path.
        String format_js = String.valueOf(System.currentTimeMillis() / 1000);
        String pswDcrypts = "YOUR_UAT_SIGN_KEY";

        if (outString.equals("prod")) {
            pswDcrypts = "prd";
        }

        String userName = TWService.getInstance().getConfig().UserName;
        // Digest of entry_code, the seconds, the key value, userName and orderNo concatenated with
        // no separators, in exactly this order. Each piece also appears as a URL path segment in
        // the same order, with orderNo repeated in the query.
        String md5 = md5(entry_code + format_js + pswDcrypts + userName + orderNo);

        StringBuilder urlBuilder = new StringBuilder("https://api" + outString + ".example/T-LPAAS/logistics-paas-printer" +
                "/pdf/" + entry_code + "/" + format_js + "/" + pswDcrypts + "/" + userName + "/" + md5 + "?order_no=" + orderNo);
        LogUtils.e(urlBuilder.toString());
        return urlBuilder.toString();
    }

    /*验证手机号是否正确*/
    public static boolean isMatchesPhone(String phone) {
        // Accepts exactly 11 digits starting with 1. Null or empty gives false, and separators
        // such as spaces or "-" make the match fail.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return phone.matches("^1\\d{10}$");
    }

    /**
     * Renders a view to a bitmap, even if it was never attached. It measures with unspecified
     * constraints so the view takes its natural size, lays it out at the origin, and returns the
     * drawing cache. Destroying the old cache first keeps a previous render from being returned.
     * The bitmap belongs to the view's cache, so keep a copy if the view may be redrawn or its
     * cache destroyed later.
     */
    public static Bitmap getBitmapFromView(View view) {
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache();
    }

    public static IFxScopeControl<Activity> initFloatView(View view, Activity activity, FxGravity
            gravity, View.OnClickListener listener) {
        // Activity-scoped floating view, 80 x 80 dp, at the given gravity. The returned control is
        // what callers use to show or hide it.
        return ScopeHelper.builder()
                .setLayoutView(view)
                .setManagerParams(new FrameLayout.LayoutParams(DisplayUtil.dip2px(activity,
                        80), DisplayUtil.dip2px(activity, 80)))
                .setOnClickListener(listener)
                .setGravity(gravity).build().toControl(activity);
    }

    public static IFxScopeControl<Fragment> initFloatView(View view, Fragment self, FxGravity
            gravity, View.OnClickListener listener) {

        // Fragment-scoped variant that keeps the view's own size and sets an edge offset of 50.
        return ScopeHelper.builder()
                .setLayoutView(view)
                .setEdgeOffset(50F)
                .setOnClickListener(listener)
                .setGravity(gravity).build().toControl(self);
    }

    public static IFxScopeControl<Activity> initFloatAct(View view, Activity activity, FxGravity
            gravity, View.OnClickListener listener) {
        // Activity-scoped variant of 60 x 60 dp with the same edge offset of 50.
        return ScopeHelper.builder()
                .setLayoutView(view)
                .setManagerParams(new FrameLayout.LayoutParams(DisplayUtil.dip2px(activity,
                        60), DisplayUtil.dip2px(activity, 60)))
                .setEdgeOffset(50F)
                .setOnClickListener(listener)
                .setGravity(gravity).build().toControl(activity);
    }

    /**
     * 获取收费标准和技术培训文档
     *
     * @param activity
     */
    public static void getChargeTechnology(Activity activity, String workNo, LinearLayout llChargeTechnology) {
        // Loads the fee-standard and training documents for workNo on a TWDataThread worker, then
        // shows or hides the two links inside llChargeTechnology. doProcessing performs the
        // request and returns any TWException rather than throwing it. didProcessFinish then
        // either shows that error or updates the views. The container is hidden when both lists
        // are missing or empty, and each link is shown only when its list has entries.
        BLTextView tvCharge = llChargeTechnology.findViewById(R.id.tv_charge);
        BLTextView tvTechnology = llChargeTechnology.findViewById(R.id.tv_technology);
        new TWDataThread().runProcess(new IDataProcess() {
            @Override
            public TWException doProcessing(ProcessParams processParams) {
                try {
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo.put("workNo", workNo);
                    // The response object reaches didProcessFinish through processParams.Obj.
                    processParams.Obj = TWService.getInstance().getWDData(HttpConfig.GET_CHARGE_TECHNICAL, twDataInfo);
                } catch (TWException err) {
                    return err;
                }
                return null;
            }

            @Override
            public void didProcessFinish(ProcessParams params, TWException err) {
                // A worker failure is shown through UiUtil and leaves the views as they were.
                if (err != null) {
                    UiUtil.getInstance().showException(activity, err);
                } else {
                    TWDataInfo wdinfoList = (TWDataInfo) params.Obj;
                    if (wdinfoList != null && wdinfoList.get("chargetechnicals") != null) {
                        TWDataInfo dataToCheckExistence = (TWDataInfo) wdinfoList.get("chargetechnicals");
                        ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) dataToCheckExistence.get("chargelist");
                        ArrayList<TWDataInfo> listc = (ArrayList<TWDataInfo>) dataToCheckExistence.get("technicallist");
                        if ((list == null || list.size() == 0) && (listc == null || listc.size() == 0)) {
                            llChargeTechnology.setVisibility(View.GONE);
                        } else {
                            llChargeTechnology.setVisibility(View.VISIBLE);
                            if (list != null && list.size() > 0) {
                                tvCharge.setVisibility(View.VISIBLE);
                                tvCharge.setOnClickListener(v -> {
                                    // Only the first fee document's url is opened, even if the
                                    // list holds more.
                                    ActPreviewFile.startAct(activity, "收费标准", list.get(0).getString("url"));
                                });
                            } else {
                                tvCharge.setVisibility(View.GONE);
                            }
                            if (listc != null && listc.size() > 0) {
                                tvTechnology.setVisibility(View.VISIBLE);
                                tvTechnology.setOnClickListener(v -> {
                                    // The training list is converted into items on every tap. The
                                    // popup lists every entry by name and url, capped at half the
                                    // screen height.
                                    List<ChargeTechnicalData.ChargeTechnicals.Item> arr = new ArrayList<>();
                                    for (int i = 0; i < listc.size(); i++) {
                                        ChargeTechnicalData.ChargeTechnicals.Item item = new ChargeTechnicalData.ChargeTechnicals.Item();
                                        item.name = listc.get(i).getString("name");
                                        item.url = listc.get(i).getString("url");
                                        arr.add(item);
                                    }
                                    BasePopupView popupView = new XPopup.Builder(activity)
                                            .maxHeight((int) (XPopupUtils.getScreenHeight(activity) * 0.5)).
                                            asCustom(new TechnicalPop(activity, arr));
                                    popupView.show();
                                });
                            } else {
                                tvTechnology.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        llChargeTechnology.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void didProcessBegin(ProcessParams params) {

            }
        }, 100000);
    }

    /**
     * double类型保留两位小数点
     *
     * @return
     */
    public static String formatDouble(double value) {
        // Always prints two decimals, with DecimalFormat's default half-even rounding and the
        // default locale's symbols: 3 gives "3.00" and 1.5 gives "1.50".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }


    /**
     * 获取水印
     *
     * @param customerOrderNo
     * @return
     */
    public static String getWaterMarkText(String customerOrderNo, String orderNo) {
        // The order-number line comes first, then the customer order number, each ending with a
        // newline. If both are empty the result is "". With orderNo "X1" only, the result is
        // "订单号：X1\n".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(orderNo)) {
            stringBuilder.append("订单号：").append(orderNo).append("\n");
        }
        if (!TextUtils.isEmpty(customerOrderNo)) {
            stringBuilder.append("客户单号：").append(customerOrderNo).append("\n");
        }
        return stringBuilder.toString();
    }


    /**
     * 通过通用app跳通，进行下一步操作
     */
    public static void turnCss(Context context, String serviceOrderNo) {
        // Opens another app's order page through a deep link whose scheme depends on whether the
        // configured environment is PROD. It passes a JSON extraData that includes serviceOrderNo.
        // If no app handles the link, a toast says the app isn't installed, and a web page for the
        // same environment opens instead.
        TWConfig.ServerEnvironment environment = TWService.getInstance().getConfig().environment;
        Map<String, Object> idInfo = new HashMap<>();
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("identifier", "com.midea.engineer.application.ms");
        jsonObj.put("sourceApp", "xiaoandaojia");
        jsonObj.put("intfOrderCode", serviceOrderNo);
        try {
            String extraData = jsonObj.toString();
            Intent intent = new Intent();
            // Uri.encode's second argument lists characters to leave unescaped, so the letters U,
            // T, F and 8 stay literal while the JSON's braces, quotes and colons are
            // percent-encoded.
            Uri uri = Uri.parse((environment == TWConfig.ServerEnvironment.PROD ? "commideaoutcss" : "commideaoutcsstest") +
                    "://order?extraData=" + Uri.encode(extraData, "UTF8"));
            intent.setData(uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShort("您尚未安装客服应用");
            Uri uri = Uri.parse(environment == TWConfig.ServerEnvironment.PROD ? "https://cs.example/c-css/front/mmp/mmp-ad/mobile.html" : "https://csuat.example/c-css/front/mmp/mmp-ad-test/mobile.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }

    }


    /**
     * 递归转换为小写
     *
     * @param newObject
     * @return
     */
    public static TWDataInfo transformLowerCase(TWDataInfo newObject) {
        // Returns a new map with every key lowercased, recursing into nested TWDataInfo values.
        // Other values, lists included, are copied by reference. A null or empty input returns a
        // new empty map. Keys that differ only in case collapse into one: {"orderNo":1,
        // "ORDERNO":2} ends with a single "orderno", and which value survives depends on the
        // source's iteration order.
        TWDataInfo twDataInfo = new TWDataInfo();
        if (null == newObject || newObject.isEmpty()) {
            return twDataInfo;
        } else {
            Set<String> keySet = newObject.keySet();
            for (String key : keySet) {
                String lowerCaseKey = key.toLowerCase();
                Object value = newObject.get(key);
                if (value instanceof TWDataInfo) {
                    twDataInfo.put(lowerCaseKey, transformLowerCase((TWDataInfo) value));
                } else {
                    twDataInfo.put(lowerCaseKey, value);
                }
            }
        }
        return twDataInfo;
    }


    /**
     * 保存登录用户信息
     *
     * @param context
     * @param data
     */
    @Deprecated
    public static void saveUserInfo(Context context, TWDataInfo data) {
        // Builds a UserInfo from the lowercase login fields and stores it as JSON under "userInfo"
        // in preferences. Clearing mUserInfo makes the next getUserInfo read the stored JSON again
        // instead of returning the old object.
        UserInfo userInfo = new UserInfo(data.getString("token"));
        userInfo.setEngineerId(data.getLong("engineerid"));
        userInfo.setEngineerCode(data.getString("engineercode"));
        userInfo.setAccount(data.getString("account"));
        userInfo.setFixOrgId(data.getLong("fix_org_id"));
        userInfo.setRealNameAuthentication(data.getInt2("isrealnameauthentication"));
        userInfo.setLoginUserType(data.getInt2("loginusertype"));
        userInfo.setCookies((ArrayList<TWDataInfo>) data.get("cookies"));

        UserPreferencesUtils.setParam(context, "userInfo", new Gson().toJson(userInfo));
        mUserInfo = null;
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public static UserInfo getUserInfo(Context context) {
        // Parses the stored JSON on first use and caches the result. The three site flags are
        // copied from UserPreferences only when the cache is filled, whereas the site-search flag
        // is refreshed on every call. Returns null when nothing has been saved.
        if (mUserInfo == null) {
            String userValue = (String) UserPreferencesUtils.getParam(context, "userInfo", "");
            if (!TextUtils.isEmpty(userValue)) {
                mUserInfo = new Gson().fromJson(userValue, UserInfo.class);
                mUserInfo.setInConfigSite(UserPreferences.Companion.getInstance().getInConfigSite());

                mUserInfo.setInNoPaperSite(UserPreferences.Companion.getInstance().getInNoPaperSite());

                mUserInfo.setInNetMatchingSite(UserPreferences.Companion.getInstance().getInNetMatchingSite());
            }
        }
        if(mUserInfo != null){
            mUserInfo.setSiteSearchFlag(UserPreferences.Companion.getInstance().getSiteSearchFlag());
        }
        return mUserInfo;
    }

    public static String getRelationOrderNo(TWDataInfo info) {
        // Prefers the original order number of a related order and falls back to the order number
        // when it is empty or missing. Both keys are read in lowercase.
        String relateOriginalOrderNo = info.getString("originalOrderNo".toLowerCase());
        if (!TextUtils.isEmpty(relateOriginalOrderNo)) {
            return relateOriginalOrderNo;
        } else {
            return info.getString("orderNo".toLowerCase());
        }
    }





    /**
     * 自定义相机
     */
    public static class MeOnCameraInterceptListener implements OnCameraInterceptListener {

        /**
         * When true, which is what the no-argument constructor leaves, camera output goes to the
         * directory from getSandboxCameraOutputPath.
         */
        private boolean isSetUpOutputPath = true;

        public MeOnCameraInterceptListener() {

        }

        public MeOnCameraInterceptListener(boolean isSetUpOutputPath) {
            this.isSetUpOutputPath = isSetUpOutputPath;
        }

        @Override
        public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
            // Configures the CameraX screen: auto-rotation, the mode requested by the picker, 25
            // fps video at 3 * 1024 * 1024 = 3,145,728 bits per second, tap-to-focus and pinch
            // zoom. It then starts the screen for the fragment, so the capture returns through
            // requestCode.
            SimpleCameraX camera = SimpleCameraX.of();
            camera.isAutoRotation(true);
            camera.setCameraMode(cameraMode);
            camera.setVideoFrameRate(25);
            camera.setCameraAroundState(false);
            camera.setVideoBitRate(3 * 1024 * 1024);
            camera.isDisplayRecordChangeTime(true);
            camera.isManualFocusCameraPreview(true);
            camera.isZoomCameraPreview(true);
            if (isSetUpOutputPath) {
                camera.setOutputPathDir(getSandboxCameraOutputPath(fragment.getContext()));
            }
            // Glide loads the images shown inside the camera screen.
            camera.setImageEngine(new CameraImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    Glide.with(context).load(url).into(imageView);
                }
            });
            camera.start(fragment.requireActivity(), fragment, requestCode);
        }
    }


    /**
     * 自定义压缩
     */
    public static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Stops without calling back when ActivityCompatHelper rejects the context.
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }

            // Only the first source decides between the video and image paths. For videos, only
            // that first file is processed; the image path hands the whole list to Luban.
            Uri uri = source.get(0);
            String srcPath = Checker.isContent(uri.toString()) ? uri.toString() : uri.getPath();

            String toPath;
            if (Checker.isContent(srcPath)) {
                toPath = LubanUtils.getPath(context, Uri.parse(srcPath));
            } else {
                toPath = srcPath;
            }
            // A video is re-encoded on a new thread into the app's Movies directory under a
            // CMP_VID_ name. It keeps the original extension, or uses .mp4 when there is none.
            if (PictureMimeType.isUrlHasVideo(toPath)) {
                int i = toPath.lastIndexOf(".");
                String extName = "";
                if (i != -1) {
                    extName = toPath.substring(i);
                } else {
                    extName = ".mp4";
                }
                String tagPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                        + File.separator + DateUtils.getCreateFileName("CMP_VID_") + extName;
                new Thread(() -> {
                    boolean isConvert = false;
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    try {
                        // Reads duration, width and height from the metadata. If any of them is
                        // missing, parsing throws and the catch reports the unconverted path
                        // instead.
                        retr.setDataSource(toPath);
                        //时长 毫秒
                        int duration = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        //宽
                        int width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));//宽
                        //高
                        int height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        // Output is half the source width and height over the full duration, with
                        // a bitrate of (w/4) * (h/4) * 10. A 1920 x 1080 source becomes 960 x 540
                        // at 480 * 270 * 10 = 1,296,000 bits per second.
                        VideoProcessor.processor(context)
                                .input(toPath)
                                .output(tagPath)

                                .outWidth(width /2)
                                .outHeight(height /2)
                                .startTimeMs(0)
                                .endTimeMs(duration)
                                .bitrate(width / 2 / 2 * (height / 2 / 2) * 10).process();


                        isConvert = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure the callback maps the source to the readable original path,
                        // so the selection still has a usable file. isConvert stays false, the
                        // success callback below is skipped, and exactly one callback results.
                        if (call != null) {
                            call.onCallback(srcPath, toPath);
                        }
                    } finally {
                        try {
                            retr.release();
                        } catch (Exception ignored) {
                        }
                    }

                    if (isConvert) {
                        if (call != null) {
                            call.onCallback(srcPath, tagPath);
                        }
                    }
                }).start();
            } else {
                // Images go through Luban, where ignoreBy(100) leaves files under 100 KB
                // uncompressed. Each output is renamed with a CMP_ prefix and the original
                // extension, or .jpg when there is none.
                Luban.with(context).load(source).ignoreBy(100)
                        .setRenameListener(new OnRenameListener() {
                            @Override
                            public String rename(String filePath) {
                                int indexOf = filePath.lastIndexOf(".");
                                String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                                return DateUtils.getCreateFileName("CMP_") + postfix;
                            }
                        }).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                // Each compressed file is reported against the source it came
                                // from.
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // A compression error reports the source with a null path.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
            }
        }
    }
    /**
     * Opens the system recorder for the audio picker. If the microphone permission is already
     * granted, it starts at once. Otherwise it shows the explanation banner and requests the
     * permission, removing the banner on either outcome and starting the recorder only when the
     * permission is granted.
     */
    public static class MeOnRecordAudioInterceptListener implements OnRecordAudioInterceptListener {
        @Override
        public void onRecordAudio(Fragment fragment, int requestCode) {
            String[] recordAudio = new String[]{
                    Manifest.permission.RECORD_AUDIO};
            if (PermissionChecker.isCheckSelfPermission(fragment.getContext(), recordAudio)) {
                startRecordSoundAction(fragment, requestCode);
            } else {
                addPermissionDescription(false, (ViewGroup) fragment.requireView(), recordAudio);
                PermissionChecker.getInstance().requestPermissions(fragment, new String[]{
                        Manifest.permission.RECORD_AUDIO}, new PermissionResultCallback() {
                    @Override
                    public void onGranted() {
                        removePermissionDescription((ViewGroup) fragment.requireView());
                        startRecordSoundAction(fragment, requestCode);
                    }

                    @Override
                    public void onDenied() {
                        removePermissionDescription((ViewGroup) fragment.requireView());
                    }
                });
            }
        }
    }
    /**
     * Stamps a text watermark, the mark line plus the capture time, onto local photos. The result
     * is saved as a new JPEG under targetPath, and srcPath is reported against the new file.
     */
    public static class MeBitmapWatermarkEventListener implements OnBitmapWatermarkEventListener {
        /**
         * Directory for watermarked files; getSandboxMarkDir supplies it with a trailing
         * separator.
         */
        private final String targetPath;
        /**
         * Line drawn above the timestamp. The callers in this class pass their mark string here.
         * If it is empty or null, only the time is drawn.
         */
        private final String orderNo;

        public MeBitmapWatermarkEventListener(String targetPath, String orderNo) {
            this.targetPath = targetPath;
            this.orderNo = orderNo;
        }

        @Override
        public void onAddBitmapWatermark(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
            // Remote URLs and videos are not watermarked and are reported with an empty path.
            if (PictureMimeType.isHasHttp(srcPath) || PictureMimeType.isHasVideo(mimeType)) {
                call.onCallback(srcPath, "");
                return;
            }
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }
            // Glide decodes at 60% of the source size, so the saved watermarked file has smaller
            // dimensions than the original. Glide delivers onResourceReady on the main thread, and
            // the drawing and file write happen there.
            Glide.with(context)
                    .asBitmap()
                    .sizeMultiplier(0.6f).load(srcPath)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            OutputStream output = null;
                            ByteArrayOutputStream byos = new ByteArrayOutputStream();
                            int width_bitmap = resource.getWidth();
                            int height_bitmap = resource.getHeight();
                            // 需要绘制出的位图
                            Bitmap alteredBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                            Canvas canvas = new Canvas(alteredBitmap);
                            String time = "时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                            String inputText = time ;
                            // With a non-empty mark the text has two lines: mark, then time.
                            if (!TextUtils.isEmpty(orderNo)) {
                                inputText = orderNo + "\n" + time;
                            }
                            // Landscape bitmaps use a 5 dp base size and portrait ones 10 dp. The
                            // size is scaled by bitmap width over screen width, so the text covers
                            // the same share of the image at any resolution. Example: a 1200 px
                            // wide portrait bitmap on a 1080 px screen at density 3 gives realSize
                            // 30 and a textSize of 1200 * 30 / 1080, about 33.3 px.
                            boolean ishorizontal = width_bitmap > height_bitmap;
                            int w = XPopupUtils.getScreenWidth(context);
                            int realSize = ishorizontal ? ConvertUtils.dp2px(5) : ConvertUtils.dp2px(10);
                            float textSize = (float) alteredBitmap.getWidth()*realSize / w;

                            // 阴影半径
                            float shadowRadius = 0.5f;
                            // 水平和垂直方向的阴影偏移
                            float shadowOffset = 1.0f;

                            // 设置文本画笔的阴影效果
                            TextPaint paint = new TextPaint();
                            Rect textBounds = new Rect();
                            paint.setTextSize(textSize);
                            // 启用阴影，调整阴影半径和颜色（半透明黑色）
                            paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.argb(64,  0, 0, 0));
                            paint.setAntiAlias(true); // 启用抗锯齿效果
                            paint.getTextBounds(inputText, 0, inputText.length(), textBounds);
                            // setAlpha must come after setColor, because setColor also replaces
                            // the alpha. The text ends up white at alpha 64 of 255.
                            paint.setColor(Color.WHITE);// 文字颜色
                            paint.setAlpha(64);

                            final int textLength = inputText.length();
                            final float lineSpacingMultiplier = 0.8f;
                            // Text wraps at 45% of the width for landscape and 70% for portrait,
                            // so a portrait bitmap 1200 px wide wraps at 840 px.
                            int layoutWidth = (int) (alteredBitmap.getWidth() * (ishorizontal ? 0.45 : 0.7));
                            // A line spacing multiplier of 0.8 packs the lines tighter than normal
                            // spacing.
                            StaticLayout myStaticLayout = new StaticLayout(inputText, 0, textLength, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0.0f, false);
                            float textHeight = ConvertUtils.dp2px(4);
                            // Moves the origin so the layout's bottom sits on the bitmap's bottom
                            // edge. The subtracted and added 4 dp terms are equal, so the offset
                            // is bitmap height minus layout height; for example, 1600 - 80 = 1520.
                            canvas.translate(0, alteredBitmap.getHeight() - myStaticLayout.getHeight() - textHeight*alteredBitmap.getHeight()/(float) w + ConvertUtils.dp2px(4)*alteredBitmap.getHeight()/(float) w); // 将位置移动到画布底部
                            myStaticLayout.draw(canvas);
                            canvas.save();
                            canvas.restore();

                            // Encoded in memory first, as a quality-90 JPEG.
                            alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byos);

                            String tagPath = null;

                            try {
                                // Every save gets a fresh Mark_ file name, so earlier watermarked
                                // files are not overwritten.
                                File targetFile = new File(targetPath , DateUtils.getCreateFileName("Mark_") + ".jpg");

                                output = new FileOutputStream(targetFile);
                                output.write(byos.toByteArray());
                                output.flush();

                                tagPath = targetFile.getAbsolutePath();
                                // The media scan is started on the UI thread so that galleries
                                // list the new file.
                                PictureThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new PictureMediaScannerConnection(context, targetFile.getAbsolutePath());
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                PictureFileUtils.close(output);
                                PictureFileUtils.close(byos);
                            }

                            // tagPath stays null when the write failed, so the callback still
                            // fires exactly once for the source.
                            if (call != null) {
                                call.onCallback(srcPath, tagPath);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A load failure or a cleared load reports the source with an empty
                            // path.
                            if (call != null) {
                                call.onCallback(srcPath, "");
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCallback(srcPath, "");
                            }
                        }
                    });
        }
    }


    /**
     * Receives the phone entries from getVirtualPhone. An empty list means the server returned no
     * number.
     */
    public interface PhoneData {
        void setData(ArrayList<TWDataInfo> twDataInfoArrayList);
    }
}
