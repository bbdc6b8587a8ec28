package com.belralor.csp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.ext.ContextExtKt;
import com.belralor.csp.util.ext.TransExtKt;
import com.as.adt.data.Expire;
import com.as.adt.data.TWDataInfo;
import com.as.adt.im.util.PreferencesUtils;
import com.as.adt.service.OnCallBackCode;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnHttpListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

import me.yokeyword.fragmentation.SupportActivity;
import okhttp3.Call;

/**
 * Base of the TWService screens: title bar, one loading dialog for TWDataThread tasks and EasyHttp
 * requests, click wiring by id, and the session-expiry callback (a 401 from TWService or
 * RequestHandler logs the user out while one of these screens is in front).
 */
public class BaseActivity extends SupportActivity implements View.OnClickListener, OnHttpListener<Object>, OnCallBackCode {

    protected Context context;
    protected TitleBar mTitleBar;
    private LoadingDialog progAlertDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 弹窗选择回调
     */
    public interface PopSaoMaBack {
        void onClick(TWDataInfo info);
    }

    /**
     * 弹窗确认回调
     */
    public interface PopCallBack {
        void onClick();
    }

    /**
     * 图片来源回调: "capture" or "photo"
     */
    public interface PopImage {
        void onClick(String type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TWService.getInstance().setOnCall(this);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        dismissNewProjAlertDialog();
        if (TWService.getInstance().getOnCall() == this) {
            TWService.getInstance().setOnCall(null);
        }
        super.onDestroy();
    }

    /**
     * 登录失效: may arrive on a worker thread; shows the message and goes back to the login.
     */
    @Override
    public void expire(Expire code) {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            if (code != null && !TextUtils.isEmpty(code.msg)) {
                ToastUtils.showShort(code.msg);
            }
            AccountUtil.Companion.getInstance().logout(this);
        });
    }

    //显示标题栏
    public void showTitleBar(boolean showBackButton) {
        mTitleBar = new TitleBar();
        mTitleBar.init(this, showBackButton);
        mTitleBar.showButtonBack(showBackButton);
    }

    /**
     * 标题栏返回
     */
    public void back() {
        finish();
    }

    /**
     * This activity handles the clicks of the views with these ids.
     */
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * This activity handles the clicks of these views.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The app's version code, 1 when it cannot be read.
     */
    public int getVersion() {
        return ContextExtKt.getVersion(this);
    }

    public String getVersionName() {
        return ContextExtKt.getVersionName(this);
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Whether the status bar uses dark text; screens on a dark bar use the opposite.
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    public ArrayList<TWDataInfo> genDateList() {
        return DateListKt.genDateList();
    }

    /**
     * Returns the result to the opening screen (the info's entries as extras) and closes.
     */
    public void callBack(TWDataInfo info) {
        Intent intent = new Intent();
        TransExtKt.putExtrasByMap(intent, info);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取TWService实例, failing with code 1000 without a network.
     */
    public TWService getService() throws TWException {
        if (!isNetworkEnable(this)) {
            throw new TWException(1000, "网络连接异常!请检查网络");
        }
        return TWService.getInstance();
    }

    public static boolean isNetworkEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * This installation's id: made once, then kept.
     */
    public static String getUUID() {
        Context app = HjApplication.context;
        String uuid = PreferencesUtils.getSharePreStr(app, "uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            PreferencesUtils.putSharePre(app, "uuid", uuid);
        }
        return uuid;
    }

    /**
     * A quantity without trailing zeros ("5.000" shows "5", "2.50" shows "2.5"); text that is no
     * number is shown as it is.
     */
    public String formatNumber(String number) {
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return number;
        }
    }

    public void playRing() {
        ContextExtKt.playRing(this);
    }

    public void playErrRing() {
        ContextExtKt.playErrRing(this);
    }

    /**
     * Created once and reused; errors from show, such as a window no longer available, are
     * ignored.
     */
    public void showNewProjAlertDialog() {
        if (isFinishing()) return;
        if (progAlertDialog == null) {
            progAlertDialog = new LoadingDialog(this, R.style.myDialogTheme);
        }
        try {
            if (!progAlertDialog.isShowing()) {
                progAlertDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void dismissNewProjAlertDialog() {
        try {
            if (progAlertDialog != null && progAlertDialog.isShowing()) {
                progAlertDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart(Call call) {
        showNewProjAlertDialog();
    }

    @Override
    public void onSucceed(Object result) {
        dismissNewProjAlertDialog();
    }

    /**
     * Only HttpException messages are toasted; other failures just hide the dialog.
     */
    @Override
    public void onFail(Exception e) {
        dismissNewProjAlertDialog();
        if (e instanceof HttpException) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void onEnd(Call call) {
        dismissNewProjAlertDialog();
    }

    /**
     * Turns the screen as a web page asks (JsApi.rotateScreen): "landscape" turns it sideways,
     * any other value back upright.
     */
    public void setConfiguration(String configuration) {
        setRequestedOrientation("landscape".equalsIgnoreCase(configuration)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
