/*
 * Shows a centered payment-code popup that fills an image view and a WebView from the same url
 * string. onCreate takes the second comma-separated segment of url as Base64 and decodes it into a
 * bitmap for im_code, then loads url itself into wb_qrcode through MyWebViewClient. When a
 * finished page address contains "success.html#", the callback gets success=1 and the popup closes
 * at once. A page with "success.html" but no "#" starts a 30-second timer that closes it later.
 * The countDownTimer field is shared by the client and onDetachedFromWindow, which cancels any
 * pending timer.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.QRCodeUtil;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;

public class DaiShouKuanCodePopWindow extends CenterPopupView {
    Context context;
    BaseActivity.PopSaoMaBack popCallBack;
    String url;
    /**
     * Holds this popup so the anonymous WebViewClient and CountDownTimer code can call dismiss on
     * it.
     */
    DaiShouKuanCodePopWindow popWindow;

    public DaiShouKuanCodePopWindow(Context context, String url, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.context = context;
        this.popCallBack = popCallBack;
        this.url = url;
        popWindow = this;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    private ImageView im_delect, im_code;
    WebView wb_qrcode;
    Button btn_pay_ok;

    @Override
    protected void onCreate() {
        super.onCreate();
        im_delect = findViewById(R.id.im_delect);
        im_code = findViewById(R.id.im_code);
        wb_qrcode = findViewById(R.id.wb_qrcode);
        btn_pay_ok = findViewById(R.id.btn_pay_ok);
        try {
            // For "head,body" this yields "body"; a url without a comma throws
            // ArrayIndexOutOfBoundsException, and invalid Base64 makes Base64.decode throw, both
            // handled by the catch below.
            String head = url.split(",")[1];
            byte[] bytes = Base64.decode(head, Base64.DEFAULT);
            // BitmapFactory.decodeByteArray returns null instead of throwing when the bytes are
            // not an image, so in that case the view is cleared rather than given the fallback
            // logo.
            Bitmap map = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            im_code.setImageBitmap(map);
        } catch (Exception e) {
            // Shows the exception message and puts the app logo in place of the code image, so the
            // popup still opens.
            ToastUtils.showShort(e.getMessage());
            im_code.setImageResource(R.drawable.logo_512);
        }
        //对加载H5支持
        WebSettings webSettings = wb_qrcode.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        wb_qrcode.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_qrcode.getSettings().setUseWideViewPort(true);//设定支持viewport
        wb_qrcode.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕大小
        //支持缩放
        wb_qrcode.getSettings().setSupportZoom(true);
        wb_qrcode.getSettings().setBuiltInZoomControls(true);// 设置可以缩放
        wb_qrcode.getSettings().setDisplayZoomControls(false);// 不显示缩放按钮
        wb_qrcode.setWebViewClient(new MyWebViewClient());
        // The same url string that was split for the image is used here unchanged as the page
        // address.
        Tracker.loadUrl(wb_qrcode,url);

        im_delect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                TWDataInfo info = new TWDataInfo();
                info.put("is_dissmiss", 1);
                // The caller is told with is_dissmiss=1 before the popup closes; the confirm
                // button below sends the same value.
                popCallBack.onClick(info);
                dismiss();
            }
        });
        btn_pay_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                TWDataInfo info = new TWDataInfo();
                info.put("is_dissmiss", 1);
                popCallBack.onClick(info);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_qrcode_view;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // "success.html#" must be tested first, because any address containing it also
            // contains "success.html"; swapping the branches would send the "#" case to the
            // delayed close.
            if (url.contains("success.html#")) {
                TWDataInfo info = new TWDataInfo();
                info.put("success", 1);
                popCallBack.onClick(info);
                popWindow.dismiss();
                // Stops a timer left by an earlier plain success page, so it cannot fire dismiss
                // after this immediate close.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            } else if (url.contains("success.html")) {
                // Cancelling before replacing means a repeated success.html load restarts the
                // 30-second wait instead of leaving two timers running.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Runs for AFTER_PAY_MONEY_TIME (30000 ms) with 1000 ms ticks; onTick is empty, so
                // only onFinish has an effect.
                countDownTimer = new CountDownTimer(AFTER_PAY_MONEY_TIME, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        popWindow.dismiss();
                    }
                };
                countDownTimer.start();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Tracker.loadUrl(view,url);
            // Returning true tells the WebView the app handled the navigation; the new address is
            // loaded into the same view via Tracker.loadUrl, so links stay inside wb_qrcode.
            return true;
        }
    }

    public final int AFTER_PAY_MONEY_TIME = 30000;
    CountDownTimer countDownTimer;

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops onFinish from calling dismiss after the popup has left the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    //生成二维码
    void CreatQrCode() {
        // The file name carries the current time in milliseconds, so each call writes a new file
        // instead of overwriting the last one.
        String savePath = getFileRoot(context) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_512);
                // Runs on a new thread, building an 800 by 800 QR image of url with the logo in it
                // and writing it to savePath.
                boolean result = QRCodeUtil.createQRImage(url, 800, 800, logo, savePath);
                if (result) {
                    // Views may only be touched on the main thread, so the saved file is shown via
                    // runOnUiThread; if createQRImage returns false, im_code is left as it was.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            im_code.setImageBitmap(BitmapFactory.decodeFile(savePath));
                        }
                    });
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    //获取图片目录
    private String getFileRoot(Context context) {
        // Uses the app's external files directory when storage is mounted and that directory
        // exists, and otherwise falls back to internal app storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

}
