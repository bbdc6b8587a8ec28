/*
 * Runs a camera barcode-scanning screen in which each decoded or typed code goes through chuLi.
 * chuLi stores the code in str_miandan and submits a TWDataThread process. The flag is SAOMA while
 * is_lianxu is true, otherwise SAOMA2. doProcessing sends the code to the matching service
 * endpoint and puts the reply in params.Obj. didProcessFinish then acts on that reply: for SAOMA
 * it plays a sound and adds a row to one of two lists, and for SAOMA2 it opens
 * PoSunFanKuiActivity. str_miandan and confirmBackFlag carry state between the UI callbacks and
 * doProcessing, and camera decoding resumes only through explicit restartPreviewAndDecode calls.
 */
package com.belralor.csp.ui;

import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.ScanBottomAdapter;
import com.belralor.csp.adapter.ScanTopAdapter;
import com.belralor.csp.base.Global;
import com.belralor.csp.databinding.ScanActivity2Binding;
import com.belralor.csp.http.model.ReqCompliancePic;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.MediaPlayerUtil;
import com.belralor.csp.util.TTSUtilKt;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.vm.VMQianshouList;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ScanActivity2 extends TwActivity<ScanActivity2Binding> implements IDataProcess {


    /**
     * Owns the camera preview and decoding; this activity forwards its lifecycle to it through
     * onCreate (in initListener), onResume, onPause and onDestroy.
     */
    private CaptureHelper helper;
    ScanTopAdapter topAdapter;
    ScanBottomAdapter bottomAdapter;
    ManalPopView xpopwindow;
    /**
     * Torch state for ivLed, starting off; flipped on each successful tap in onClick.
     */
    boolean isOpen = false;
    /**
     * Chooses the flag chuLi submits: true gives SAOMA, false gives SAOMA2. It is set true in
     * initView and by lyLianxu, and false by any registered view not matched earlier in onClick.
     */
    boolean is_lianxu;
    int oreder_stat;
    /**
     * SAOMA and SAOMA2 are the ProcessParams.Flag values that route both doProcessing and
     * didProcessFinish.
     */
    final int SAOMA = 2007;
    final int SAOMA2 = 2008;
    private VMQianshouList viewModel;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An expiry event shows its second value as an error toast, then logs the account out.
        viewModel = new ViewModelProvider(this).get(VMQianshouList.class);
        viewModel.getExpireLiveData().observe(this, e -> {
            CommExtKt.toastError(this, e.getSecond());
            AccountUtil.Companion.getInstance().logout(this, true);
        });

        ImmersionBar.with(this)
                .titleBar(viewBinding.lyTitle)
                .init();
        // initView must come first because initListener configures the helper that initView
        // creates.
        initView();
        initListener();
    }

    Vibrator vibrator;

    private void initView() {
        // 初始化扫码
        helper = new CaptureHelper(
                this, viewBinding.surfaceView,
                viewBinding.viewfinderView);
        // 连续扫码
        is_lianxu = true;
        helper.supportAutoZoom(false);
        helper.continuousScan(is_lianxu);
        // With automatic restart off, decoding resumes only where restartPreviewAndDecode is
        // called: in reStartScan, in the popup callbacks or on a mode switch.
        helper.autoRestartPreviewAndDecode(false);
        // 初始化列表
        topAdapter = new ScanTopAdapter();
        viewBinding.rvTop.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvTop.setAdapter(topAdapter);
        bottomAdapter = new ScanBottomAdapter();
        viewBinding.rvBottom.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvBottom.setAdapter(bottomAdapter);
        // 初始化震动
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Popup for typing a code: onClick(s) sends the text down the same chuLi path as a camera
        // result and resumes decoding; onClick2 only resumes decoding.
        xpopwindow = (ManalPopView) new XPopup.Builder(this)
                .autoOpenSoftInput(true).autoFocusEditText(true)
                .asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                    @Override
                    public void onClick(String s) {
                        chuLi(s);
                        helper.restartPreviewAndDecode();
                    }

                    @Override
                    public void onClick2() {
                        helper.restartPreviewAndDecode();
                    }
                }));
    }

    private void initListener() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                finish();
            }
        });
        // While the manual-input popup is showing, decoded results are dropped. Otherwise the
        // device vibrates for 100 ms and the text goes to chuLi.
        helper.setOnCaptureCallback(new OnCaptureCallback() {
            @Override
            public boolean onResultCallback(String result) {
                if (xpopwindow.isDismiss()) {
                    vibrator.vibrate(100);
                    chuLi(result);
                }
                return false;
            }
        });

        // These options are set before helper.onCreate() so they are in place when the helper
        // starts.
        helper.supportVerticalCode(true);
        helper.playBeep(false);
        helper.vibrate(false);
        helper.onCreate();
        // Routes taps on these views to onClick below.
        setOnClickListener(viewBinding.ivBack,
                viewBinding.ivLed,
                viewBinding.lyLianxu,
                viewBinding.lyYichang,
                viewBinding.tvInput
        );
    }

    /**
     * The final else branch catches lyYichang, and any other registered view not matched before
     * it.
     */
    @Override
    public void onClick(View v) {
        if (v == viewBinding.ivBack)
            finish();
        else if (v == viewBinding.ivLed) {
            // If no camera is open, the tap is ignored and neither the icon nor isOpen changes.
            if (helper.getCameraManager() == null
                    || helper.getCameraManager().getOpenCamera() == null)
                return;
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
            // The flash mode only takes effect once the changed parameters are written back to the
            // camera.
            camera.setParameters(parameters);
        } else if (v == viewBinding.tvInput) {
            xpopwindow.show();
        } else if (v == viewBinding.lyLianxu) {
            // view01 and view02 mark which mode is active: view01 for this one, view02 for the
            // other.
            is_lianxu = true;
            helper.continuousScan(true);
            helper.restartPreviewAndDecode();
            viewBinding.view01.setVisibility(View.VISIBLE);
            viewBinding.view02.setVisibility(View.INVISIBLE);
        } else {
            // Only the flag changes here; the helper keeps its earlier continuousScan setting.
            is_lianxu = false;
            helper.restartPreviewAndDecode();
            viewBinding.view01.setVisibility(View.INVISIBLE);
            viewBinding.view02.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    protected void onDestroy() {
        // The helper is released before the activity's own teardown.
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        helper.onPause();
        super.onPause();
    }

    /**
     * An empty code plays the error ring and shows a toast without sending a request. Otherwise
     * the code is kept in str_miandan, which doProcessing reads. For example, "X" scanned in
     * continuous mode runs SAOMA and posts scanNo X to doScanCenterContinuation.
     */
    private void chuLi(String s) {
        if (TextUtils.isEmpty(s)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        str_miandan = s;
        if (is_lianxu) {
            TWDataThread.defaultDataThread().runProcess(this, SAOMA);
        } else {
            TWDataThread.defaultDataThread().runProcess(this, SAOMA2);
        }
    }

    String str_miandan;

    /**
     * The popup is checked now and again after 2000 ms, so decoding is not restarted while the
     * user is typing a code. Only xpopwindow is checked, not other dialogs.
     */
    void reStartScan() {
        if (xpopwindow.isDismiss())
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (xpopwindow.isDismiss())
                        helper.restartPreviewAndDecode();
                }
            }, 2000);
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        // Shows the progress dialog; didProcessFinish dismisses it before doing anything else.
        showNewProjAlertDialog();
    }

    /**
     * Set to 1 when the user confirms the return dialog. doProcessing sends it with the next SAOMA
     * request and resets it to 0, so it applies to one request only.
     */
    private int confirmBackFlag = 0;

    @Override
    public void didProcessFinish(ProcessParams params, TWException result) {
        dismissNewProjAlertDialog();
        if (result != null) {
            // Every error restarts scanning except SAOMA code 4008; in that case the restart waits
            // for the dialog's cancel button, or for the result of the resubmitted request.
            if ((params.Flag == SAOMA && result.Code != 4008) || params.Flag == SAOMA2)
                reStartScan();
            // Code 4008 asks the user to confirm a return. Confirming resubmits SAOMA for the same
            // str_miandan with confirmBackFlag 1; this path skips the error ring and the exception
            // display.
            if (params.Flag == SAOMA && result.Code == 4008) {
                new XPopup.Builder(this).dismissOnTouchOutside(false)
                        .asConfirm("退回站点",
                                str_miandan + "是否确认将货物退回?",
                                "取消", "确认",
                                () -> {
                                    confirmBackFlag = 1;
                                    TWDataThread.defaultDataThread().runProcess(this, SAOMA);
                                }, () -> {
                                    reStartScan();
                                }, false, 0
                        ).show();
                return;
            }
            // Any other error plays the error ring and shows the exception.
            playErrRing();
            UiUtil.getInstance().showException(this, result);
            return;
        }
        switch (params.Flag) {
            case SAOMA:
                TWDataInfo info = (TWDataInfo) params.Obj;
                if (info != null) {

                    // The key is looked up in lower case, like voiceContent below.
                    String jpOrderNo = info.getString("needImgJpOrderNo".toLowerCase());
                    // A non-empty jpOrderNo opens a compliance-photo prompt. The return below
                    // skips the sounds and list updates for this scan.
                    if (!TextUtils.isEmpty(jpOrderNo)) {
                        AlertPopupView alertPopupView = new AlertPopupView(this,
                                "合规提醒",
                                "1. 请先铺设防跌垫\n2. 拍摄包含防跌垫的货物照片（需清晰显示防跌垫覆盖区域）",
                                "上传货物合规照片", new Function1<AlertPopupView, Unit>() {
                            @Override
                            public Unit invoke(AlertPopupView popup) {
                                popup.dismiss();
                                // Passes 1 and a text built from jpOrderNo and the site name. The
                                // result callback receives the chosen media.
                                TwUtil.selectMethod(ScanActivity2.this, 1,
                                        String.format("集配单号： %s\n操作人：%s",
                                                jpOrderNo, Global.INSTANCE.getSiteName()),
                                        new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // A null or empty selection uploads nothing.
                                                // Otherwise only the first item is uploaded, with
                                                // FACE as its type.
                                                if (result == null || result.isEmpty())
                                                    return;
                                                viewModel.uploadCompliancePic(result.get(0), jpOrderNo,
                                                        ReqCompliancePic.UploadType.FACE, new Function1<Object, Unit>() {
                                                            @Override
                                                            public Unit invoke(Object o) {
                                                                ToastUtils.showShort("上传成功, 请继续扫码签收");
                                                                return null;
                                                            }
                                                        }, new Function2<Integer, String, Unit>() {
                                                            @Override
                                                            public Unit invoke(Integer integer, String s) {
                                                                ToastUtils.showShort(s);
                                                                return null;
                                                            }
                                                        }
                                                );
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                return null;
                            }
                        });
                        alertPopupView.showCloseIcon(true);
                        new XPopup.Builder(this).dismissOnTouchOutside(false)
                                .asCustom(alertPopupView)
                                .show();
                        // Decoding resumes 2 s later even while the compliance alert is open,
                        // because reStartScan only checks xpopwindow.
                        reStartScan();
                        return;
                    }

                    // Sound precedence: the intercepted status first, then colmoflag 1, then
                    // voiceContent, which is spoken and shown as a large toast; the plain ring
                    // plays only when none of these apply.
                    if ("拦截待签收".equals(info.getString("returnasite"))) {
                        ToastUtils.showShort("此件已拦截，站点签收后做退货处理");
                        MediaPlayerUtil.getMediaPlayer().playSound("intercept.mp3");
                    } else if (info.getInt2("colmoflag") == 1) {
                        MediaPlayerUtil.getMediaPlayer().playSound("colmo24.mp3");
                    } else {
                        String voiceContent = info.getString("voiceContent".toLowerCase());
                        if (!TextUtils.isEmpty(voiceContent)) {
                            TTSUtilKt.quickSpeakSync(context, voiceContent);
                            ToastUtil.showBig(voiceContent, 0);
                        } else
                            playRing();
                    }
                    // The new row keeps waybillno as code_info, and adds "no" only when it is
                    // non-empty.
                    TWDataInfo tw = new TWDataInfo();
                    tw.put("code_info", info.getString("waybillno"));
                    if (!info.getString("no").equals("")) {
                        tw.put("no", info.getString("no"));
                    }
                    List<TWDataInfo> listInfo = bottomAdapter.getData();

                    // fontlogo 1 sends the row to the top list, which holds at most 5 rows. With 5
                    // rows present, a sixth scan removes index 0 and then appends, so the size
                    // stays 5.
                    if (info.getInt("fontlogo") == 1) {
                        List<TWDataInfo> listInfo1 = topAdapter.getData();
                        if (listInfo1 == null || listInfo1.size() == 0) {
                            ArrayList<TWDataInfo> dates = new ArrayList<>();
                            dates.add(tw);
                            topAdapter.setNewData(dates);
                        } else {
                            if (listInfo1.size() >= 5) {
                                topAdapter.remove(0);
                                topAdapter.addData(tw);
                            } else
                                topAdapter.addData(tw);
                        }
                        if (!info.getString("no").equals("") && (listInfo != null || listInfo.size() != 0)) {
                            // Rebuilds the bottom list without the rows whose "no" equals this
                            // scan's, then scrolls it to the top.
                            ArrayList<TWDataInfo> listInfo2 = new ArrayList<>();
                            for (TWDataInfo item : (ArrayList<TWDataInfo>) listInfo) {
                                if (!item.getString("no").equals(info.getString("no")))
                                    listInfo2.add(item);
                            }
                            bottomAdapter.setNewData(listInfo2);
                            viewBinding.rvBottom.post(new Runnable() {
                                @Override
                                public void run() {
                                    viewBinding.rvBottom.scrollToPosition(0);
                                }
                            });
                        }
                    } else {
                        // Other rows go to the bottom list at index 0, newest first. The scroll is
                        // posted so it runs after the insertion has been laid out.
                        viewBinding.rvBottom.setVisibility(View.VISIBLE);
                        if (listInfo == null || listInfo.size() == 0) {
                            ArrayList<TWDataInfo> dates = new ArrayList<>();
                            dates.add(tw);
                            bottomAdapter.setNewData(dates);
                        } else {
                            bottomAdapter.addData(0, tw);
                            viewBinding.rvBottom.post(new Runnable() {
                                @Override
                                public void run() {
                                    viewBinding.rvBottom.scrollToPosition(0);
                                }
                            });
                        }
                    }

                    // Resumes decoding after each successful SAOMA reply that had data and no
                    // compliance prompt.
                    reStartScan();
                }
                break;
            case SAOMA2:
                TWDataInfo info2 = (TWDataInfo) params.Obj;
                // The ring plays even when the reply has no data. A non-null reply opens
                // PoSunFanKuiActivity with workNo, waybillNo and, when productmodeldtolist is
                // non-empty, the brand of its first entry.
                playRing();
                if (info2 != null) {
                    Intent intent = new Intent(this, PoSunFanKuiActivity.class);
                    intent.putExtra("workNo", info2.getString("workno"));
                    intent.putExtra("waybillNo", info2.getString("waybillno"));
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info2.get("productmodeldtolist");
                    if (list != null && list.size() > 0)
                        intent.putExtra("brand", list.get(0).getString("brand"));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Called by TWDataThread for each runProcess. The reply is stored in params.Obj for
     * didProcessFinish; a TWException is returned rather than thrown, and null means success.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            switch (params.Flag) {
                case SAOMA:
                    TWDataInfo twinfo = new TWDataInfo();
                    twinfo.put("scanNo", str_miandan);
                    // The flag is sent only when positive. It is reset before the request is made,
                    // so it is used up even if getWDData throws.
                    if (confirmBackFlag > 0) {
                        twinfo.put("confirmBackFlag", confirmBackFlag);
                    }
                    confirmBackFlag = 0;
                    params.Obj = getService().getWDData("cps/site/doScanCenterContinuation", twinfo);
                    break;
                case SAOMA2:
                    TWDataInfo tw = new TWDataInfo();
                    tw.put("scanNo", str_miandan);
                    // SAOMA2 sends only scanNo, to doScanCodeFeedbackCenter.
                    params.Obj = getService().getWDData("cps/site/doScanCodeFeedbackCenter", tw);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

}
