/*
 * Runs a barcode scanning screen that takes codes from the camera or from a manual-entry popup and
 * submits each one to a backend on the background data thread. Camera results and typed codes both
 * go through chuLi, which stores the code in waybillNo and starts a process with flag SAOMA or
 * SAOMA_ABNORMAL. doProcessing then reads waybillNo on the data thread, and didProcessFinish
 * handles the reply. In continuous mode, a successful reply appends an entry to a list of at most
 * five recent scans, and scanning restarts after a delay; in abnormal mode, a reply opens the
 * feedback screen. Automatic restart is off, so decoding resumes only where the code calls
 * restartPreviewAndDecode, directly or through reStartScan.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.ScanContinuityAdapter;
import com.belralor.csp.databinding.ScanContinuityActivityBinding;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.TTSUtilKt;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.vm.VMScan;
import com.belralor.csp.wd.ui.PoSunFanKuiActivity;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;

public class ScanContinuityActivity extends TwActivity<ScanContinuityActivityBinding> implements IDataProcess {

    public final static String EXTRA_FROM_FLUTTER = "from_flutter";
    /**
     * A value of 1 shows the separate manual-entry button and turns the llDynamic area into
     * abnormal scanning; any other value makes that area open manual entry instead.
     */
    public final static String EXTRA_NET_MATCH_FLAG = "net_matching_flag";
    /**
     * Read from the launching intent in initView; error code 10002 shows the real-name popup only
     * when this is true.
     */
    boolean isFromFlutter; // 是否从flutter带过来的
    /**
     * Tracks the torch state together with the icon; it starts false, so the first tap on ivLed
     * turns the torch on.
     */
    boolean isOpen = false;
    private CaptureHelper helper;
    /**
     * Built once in initView and reused; its dismissed state decides whether camera results are
     * processed and whether delayed restarts go ahead.
     */
    ManalPopView xpopwindow;//手动
    /**
     * True in continuous mode and false in abnormal mode; chuLi reads it to choose between SAOMA
     * and SAOMA_ABNORMAL.
     */
    boolean is_lianxu;
    int oreder_stat;
    ScanContinuityAdapter topAdapter;
    Vibrator vibrator;
    /**
     * Values above 0 are sent with each scan request and allow voice content to be spoken; only 1
     * enables abnormal mode.
     */
    private int netMatchingFlag;
    private VMScan vmScan;


    /**
     * Process flags are handed to TWDataThread and read back from ProcessParams.Flag in
     * doProcessing and didProcessFinish.
     */
    final int SAOMA = 2007;
    final int REASSIGNMENT = 2009;
    final int SAOMA_ABNORMAL = 2008;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBar(viewBinding.lyTitle).init();
        vmScan = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMScan.class);
        // When the session expires, the server message is shown and the account is logged out.
        vmScan.getExpireLiveData().observe(this, pair -> {
            ToastUtil.showError(pair.getSecond());
            AccountUtil.Companion.getInstance().logout(this, true);
        });
        vmScan.getErrorLive().observe(this, throwable -> {
            if (throwable != null) {
                ToastUtil.showError(throwable.getMessage() == null ? "未知错误" : throwable.getMessage());
            }
        });
        // On successful certification, Flutter is notified and the screen closes.
        vmScan.getCertificationStatusLiveData().observe(this, o -> {
            ToastUtil.showSuccess("实名认证成功");
            HjApplication.app.sendEvent2Flutter("GetPushToMideaSign");
            finish();
        });
        // initView must run first, because initListener uses the helper and the popup that
        // initView creates.
        initView();
        initListener();
    }

    private void initListener() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
        //扫描回调
        helper.setOnCaptureCallback(new OnCaptureCallback() {
            @Override
            public boolean onResultCallback(String result) {
                //true 停止扫描继续下次识别，false 为继续扫描
                if (xpopwindow.isDismiss()) {
                    vibrator.vibrate(100);
                    chuLi(result);
                }
                return false;
            }
        });
        helper.supportVerticalCode(true);

        helper.playBeep(false);
        helper.vibrate(false);

        // Called only after the callback and the options are set on the helper.
        helper.onCreate();

        setOnClickListener(viewBinding.ivBack
                , viewBinding.ivLed
                , viewBinding.tvManua
                , viewBinding.llDynamic
                , viewBinding.llContinuity
        );
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.ivBack) {
            finish();
        } else if (v == viewBinding.ivLed) {
            // The torch is toggled only when a camera is open; otherwise the tap changes neither
            // the icon nor isOpen.
            if (helper.getCameraManager() != null && helper.getCameraManager().getOpenCamera() != null) {
                Camera camera = helper.getCameraManager().getOpenCamera().getCamera();
                Camera.Parameters parameters = camera.getParameters();
                if (isOpen) {
                    viewBinding.ivLed.setImageResource(R.drawable.saoma_flashlight_b);
                    isOpen = false;

                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                } else {
                    viewBinding.ivLed.setImageResource(R.drawable.saoma_flashlight_a);
                    isOpen = true;
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }
                // The changed flash mode takes effect only when the parameters are written back to
                // the camera.
                camera.setParameters(parameters);
            }
        } else if (v == viewBinding.tvManua) {
            xpopwindow.show();
        } else if (v == viewBinding.llContinuity) {
            // Switching to continuous mode re-enables continuous decoding and resumes it; view01
            // and view02 mark the active tab.
            is_lianxu = true;
            helper.continuousScan(is_lianxu);
            helper.restartPreviewAndDecode();
            viewBinding.view01.setVisibility(View.VISIBLE);
            viewBinding.view02.setVisibility(View.INVISIBLE);
        } else if (v == viewBinding.llDynamic) {
            // With flag 1 this area switches to abnormal mode, so the next result is sent as
            // SAOMA_ABNORMAL; otherwise the area opens manual entry.
            if (netMatchingFlag == 1) {
                is_lianxu = false;
                helper.restartPreviewAndDecode();
                viewBinding.view01.setVisibility(View.INVISIBLE);
                viewBinding.view02.setVisibility(View.VISIBLE);
            } else {
                xpopwindow.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The helper's lifecycle follows the activity's own lifecycle.
        helper.onResume();
    }

    @Override
    protected void onDestroy() {
        // The helper is released before the base class tears down.
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        helper.onPause();
        super.onPause();
    }

    private void initView() {
        // The helper binds the preview surface and the viewfinder overlay.
        helper = new CaptureHelper(this, viewBinding.surfaceView, viewBinding.viewfinderView);
        is_lianxu = true;
        helper.supportAutoZoom(false);
        helper.continuousScan(is_lianxu);
        // With auto-restart off, decoding stays paused after each result until
        // restartPreviewAndDecode is called.
        helper.autoRestartPreviewAndDecode(false);
        topAdapter = new ScanContinuityAdapter();
        viewBinding.rvTop.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvTop.setAdapter(topAdapter);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        xpopwindow = (ManalPopView) new XPopup.Builder(ScanContinuityActivity.this).autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                    @Override
                    public void onClick(String content) {
                        // A typed code is processed like a camera read, and decoding resumes right
                        // away.
                        chuLi(content);
                        helper.restartPreviewAndDecode();
                    }

                    @Override
                    public void onClick2() {
                        // Resumes decoding without submitting anything.
                        helper.restartPreviewAndDecode();
                    }
                }));
        isFromFlutter = getIntent().getBooleanExtra(EXTRA_FROM_FLUTTER, false);

        netMatchingFlag = getIntent().getIntExtra(EXTRA_NET_MATCH_FLAG, 0);
        // The llDynamic label follows netMatchingFlag: with 1 it reads as abnormal scanning, and
        // any other value makes it the manual-entry entry point.
        if (netMatchingFlag == 1) {
            viewBinding.tvManua.setVisibility(View.VISIBLE);
            viewBinding.tvDynamic.setText("异常扫描");
        } else {
            viewBinding.tvManua.setVisibility(View.GONE);
            viewBinding.tvDynamic.setText("手动录入");
        }
    }


    private void chuLi(String content) {
        // An empty or null result plays the error tone, shows a toast and schedules a restart
        // without sending any request.
        if (TextUtils.isEmpty(content)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            reStartScan();
            return;
        }
        // doProcessing reads this field on the data thread, so it must be set before runProcess.
        waybillNo = content;
        // For example, with netMatchingFlag 1 and the abnormal tab chosen, the flag is 2008; every
        // other combination sends 2007.
        if (!is_lianxu && netMatchingFlag == 1) { // netMatchingFlag=1才会有“异常扫描”这个区域
            TWDataThread.defaultDataThread().runProcess(ScanContinuityActivity.this, SAOMA_ABNORMAL);
        } else {
            TWDataThread.defaultDataThread().runProcess(ScanContinuityActivity.this, SAOMA);
        }
    }

    void reStartScan() {
        // The popup state is checked again after the 2000 ms delay, because it may open in the
        // meantime; while it is open, its own callbacks restart decoding.
        if (xpopwindow.isDismiss()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (xpopwindow.isDismiss()) {
                        helper.restartPreviewAndDecode();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void didProcessBegin(ProcessParams arg0) {
        // The progress dialog shown here is dismissed first thing in didProcessFinish.
        showNewProjAlertDialog();
    }

    /**
     * Holds the last submitted code; it is also returned to the caller for error code 10001.
     */
    String waybillNo;

    @Override
    public TWException doProcessing(ProcessParams pp) {
        try {
            switch (pp.Flag) {
                case SAOMA:// 扫描
                    TWDataInfo scanInfo = new TWDataInfo();
                    scanInfo.put("waybillNo", waybillNo);
                    // The default 0 leaves the key out of the request.
                    if (netMatchingFlag > 0) {
                        scanInfo.put("netMatchingFlag", netMatchingFlag);
                    }
                    pp.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer",
                            "doCspCodeScanningDelivery", scanInfo);
                    break;
                case SAOMA_ABNORMAL://异常反馈
                    TWDataInfo feedbackInfo = new TWDataInfo();
                    feedbackInfo.put("scanNo", waybillNo);
                    // Abnormal feedback uses a different endpoint and sends the code under the key
                    // scanNo.
                    pp.Obj = getService().getWDData("cps/appPost/doScanCodeFeedbackCenter", feedbackInfo);
                    break;
            }

            return null;
        } catch (TWException tw) {
            return tw;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams pp, TWException e) {
        dismissNewProjAlertDialog();
        if (e != null) {
            // On failure, both scan flags schedule a restart and play the error tone before the
            // error-code handling below.
            if (pp.Flag == SAOMA || pp.Flag == SAOMA_ABNORMAL) {
                reStartScan();
            }
            playErrRing();
            if (pp.Flag == SAOMA) {
                // Error code 10001 returns the message and the waybill number to the caller with
                // RESULT_OK and closes the screen.
                if (e.Code == 10001) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("msg", e.getMessage());
                    mIntent.putExtra("waybillNo", waybillNo);
                    setResult(Activity.RESULT_OK, mIntent);
                    finish();
                } else if (e.Code == 10002 && isFromFlutter) {
                    AlertPopupView alertPopupView = new AlertPopupView(this, "温馨提示", "实名校验失败，请重新实名后处理~",
                            "实名认证", view -> {
                                view.dismiss();
                                checkRealNameCertification();
                                return null;
                            });
                    alertPopupView.showCloseIcon(true);
                    // The popup is 90% of the screen width and at most 70% of its height.
                    new XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .enableDrag(false)
                            .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                            .popupWidth((int) (XPopupUtils.getScreenWidth(context) * 0.9))
                            .autoFocusEditText(false)
                            .maxWidth(XPopupUtils.getScreenWidth(context)).asCustom(alertPopupView).show();
                } else {
                    UiUtil.getInstance().showException(this, e);
                }
                // Returning here means the generic exception display below is reached only by
                // other flags.
                return;
            }
            UiUtil.getInstance().showException(this, e);

        } else {
            switch (pp.Flag) {
                case SAOMA:
                    TWDataInfo saoma_use = new TWDataInfo();
                    saoma_use = (TWDataInfo) pp.Obj;
                    if (saoma_use != null) {
                        // Keys are read in lowercase, so "toastMsg" is looked up as "toastmsg",
                        // like the other reply keys here.
                        String toastMsg = saoma_use.getString("toastMsg".toLowerCase());
                        // Feedback order: the toast message if there is one; otherwise the voice
                        // content, spoken and shown when netMatchingFlag is above 0; otherwise the
                        // success ring.
                        if (!TextUtils.isEmpty(toastMsg)) {
                            ToastUtils.showShort(toastMsg);
                        } else {
                            String voiceContent = saoma_use.getString("voiceContent".toLowerCase());
                            if (!TextUtils.isEmpty(voiceContent) && netMatchingFlag > 0) {
                                TTSUtilKt.quickSpeakSync(context, voiceContent);
                                ToastUtil.showBig(voiceContent, 0);
                            } else {
                                playRing();
                            }
                        }
                        // Only the first work entry's waybill number is shown; when the list is
                        // empty, the entry has no code_info.
                        ArrayList<TWDataInfo> list_send = (ArrayList<TWDataInfo>) saoma_use.get("cspworkheaddtolist");
                        TWDataInfo item_use = new TWDataInfo();
                        if (list_send != null && list_send.size() > 0) {
                            //运单号
                            item_use.put("code_info", list_send.get(0).getString("waybillno"));
                        }
                        // The number is copied only when it is not an empty string.
                        if (!saoma_use.getString("no").equals("")) {
                            item_use.put("no", saoma_use.getString("no"));
                        }
                        ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) topAdapter.getData();
                        if (datas == null || datas.size() == 0) {
                            ArrayList<TWDataInfo> temps = new ArrayList<>();
                            temps.add(item_use);
                            topAdapter.setNewData(temps);
                        } else {
                            // The list holds at most five entries; for example, the sixth scan
                            // removes the oldest entry before it is appended.
                            if (datas.size() >= 5) {
                                topAdapter.remove(0);
                                topAdapter.addData(item_use);
                            } else {
                                topAdapter.addData(item_use);
                            }
                        }
                        // The restart happens only when the reply is not null.
                        reStartScan();
                    }

                    break;
                case SAOMA_ABNORMAL:
                    TWDataInfo fankui_use = new TWDataInfo();
                    fankui_use = (TWDataInfo) pp.Obj;
                    // The ring plays even for a null reply; a non-null reply opens the feedback
                    // screen with the work number, the waybill number and the first product's
                    // brand if there is one, and no restart is scheduled.
                    playRing();
                    if (fankui_use != null) {
                        Intent mintent = new Intent(ScanContinuityActivity.this, PoSunFanKuiActivity.class);
                        mintent.putExtra("workNo", fankui_use.getString("workno"));
                        mintent.putExtra("waybillNo", fankui_use.getString("waybillno"));
                        ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) fankui_use.get("productmodeldtolist");
                        if (list != null && list.size() > 0) {
                            TWDataInfo tmp_use = list.get(0);
                            if (tmp_use != null) {
                                String brand = tmp_use.getString("brand");
                                if (brand != null) {
                                    mintent.putExtra("brand", brand);
                                }
                            }
                        }
                        startActivity(mintent);
                    }
                    break;
                case REASSIGNMENT://调用成功
                    back();
                    break;


            }
        }
    }

    private void checkRealNameCertification() {
        // The result comes back through the certification LiveData observed in onCreate.
        vmScan.checkRealNameCertification();
    }
}
