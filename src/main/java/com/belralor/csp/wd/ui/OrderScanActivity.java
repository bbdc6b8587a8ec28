/*
 * Scans bar and QR codes with the camera and returns them to the calling activity. In order mode,
 * the default from the "isOrder" extra, scanning continues and every new code is added to an
 * ordered map. Repeats are rejected, and the map goes back with result code 999 when the finish
 * button is tapped. In single mode, the first non-empty code goes back under "code" with result
 * code 1000 and the screen closes. After each result, decoding restarts itself 2000 ms later,
 * because automatic restart is turned off. The capture helper is created in initView, set up in
 * initListener, and then follows the activity's resume, pause and destroy.
 */
package com.belralor.csp.wd.ui;

import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ActOrderScanBinding;
import com.belralor.csp.ui.TwActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class OrderScanActivity extends TwActivity<ActOrderScanBinding> {
    /**
     * Created in initView, before initListener and the lifecycle methods use it.
     */
    private CaptureHelper helper;
    /**
     * True for order mode, which collects many codes. False for single mode, which returns one
     * code and closes.
     */
    boolean isOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBar(viewBinding.ivBack)
                .init();
        initView();
        initListener();
    }

    private void initView() {
        helper = new CaptureHelper(this, viewBinding.surfaceView, viewBinding.viewfinderView);
        // A missing extra means order mode.
        isOrder = getIntent().getBooleanExtra("isOrder", true);
        if (isOrder) {
            viewBinding.llScan.setVisibility(View.VISIBLE);
            viewBinding.llFinish.setVisibility(View.VISIBLE);
            // Codes from an earlier session, passed in as "oldList", are preloaded so a rescan of
            // any of them counts as a repeat. The counter starts at their number.
            ArrayList<String> oldList = getIntent().getStringArrayListExtra("oldList");
            if (oldList != null && oldList.size() > 0) {
                for (String str : oldList) {
                    orderMap.put(str, str);
                }
            }
        } else {
            viewBinding.llScan.setVisibility(View.GONE);
            viewBinding.llFinish.setVisibility(View.GONE);
        }
        helper.supportAutoZoom(false);
        // Continuous scanning is on only in order mode.
        helper.continuousScan(isOrder);
        // With automatic restart off, decoding resumes only through reStartScan, which each chuLi
        // branch that keeps the screen open calls.
        helper.autoRestartPreviewAndDecode(false);
        viewBinding.tvNum.setText("" + orderMap.size());
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
    }

    private void initListener() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });

        helper.setOnCaptureCallback(new OnCaptureCallback() {
            @Override
            public boolean onResultCallback(String result) {//返回结果 result
                // Vibrates for 100 ms on every decoded result, including empty ones and repeats.
                // The helper's own beep and vibration are turned off below.
                vibrator.vibrate(100);
                chuLi(result);
                return false;
            }
        });
        //支持扫纵向条码
        helper.supportVerticalCode(true);
        helper.playBeep(false);
        helper.vibrate(false);
        // The helper's onCreate is called only after the callback and options above are set.
        helper.onCreate();

        setOnClickListener(viewBinding.ivBack, viewBinding.ivLed, viewBinding.llFinish);
    }

    Vibrator vibrator;

    @Override
    public void onClick(View v) {
        if (v == viewBinding.ivBack) {
            finish();
        } else if (v == viewBinding.ivLed) {
            Camera camera = helper.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters parameter = camera.getParameters();
            // isOpen records the torch state. Each tap flips it, swaps the icon and sets the flash
            // mode to either off or torch.
            if (isOpen) {
                viewBinding.ivLed.setImageResource(R.drawable.saoma_flashlight_b);
                isOpen = false;
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else {
                viewBinding.ivLed.setImageResource(R.drawable.saoma_flashlight_a);
                isOpen = true;
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            camera.setParameters(parameter);
        } else if (v == viewBinding.llFinish) {
            Intent intent = new Intent();
            // The whole map of scanned codes, including the preloaded ones, goes back under
            // "orderNums" with result code 999.
            intent.putExtra("orderNums", orderMap);
            setResult(999, intent);
            finish();
        }
    }

    boolean isOpen = false;

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    protected void onDestroy() {
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        helper.onPause();
        super.onPause();
    }

    /**
     * A LinkedHashMap keeps codes in scan order, so the map returned follows the order of
     * scanning. Being a field initializer, it already exists when initView fills it during
     * onCreate.
     */
    HashMap<String, String> orderMap = new LinkedHashMap<>();

    private void chuLi(String code) {
        //处理 二维码/条码 结果
        if (TextUtils.isEmpty(code)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            reStartScan();
        } else {
            if (isOrder) {
                // A code already in the map, whether scanned or preloaded, is refused with a toast
                // and leaves the count unchanged.
                if (orderMap.containsKey(code)) {
                    ToastUtils.showShort("重复扫码面单");
                    playErrRing();
                    reStartScan();
                    return;
                }
                orderMap.put(code, code);
                playRing();
                viewBinding.tvNum.setText("" + orderMap.size());
                reStartScan();
            } else {
                Intent intent = new Intent();
                intent.putExtra("code", code);
                playRing();
                setResult(1000, intent);
                finish();
            }
        }
    }

    void reStartScan() {
        // Decoding restarts 2000 ms later, so the toast and sound can finish and the same code is
        // not read again right away.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                helper.restartPreviewAndDecode();
            }
        }, 2000);
    }
}
