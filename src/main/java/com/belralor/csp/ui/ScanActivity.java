/*
 * Runs a camera barcode and QR scanner through the zxing CaptureHelper and returns the result to
 * the calling screen. The first decoded text goes back under "code" with RESULT_OK and the screen
 * closes, while tapping the manual-entry area returns RESULT_OK with "isManal" set to true. Intent
 * extras choose the prompt: "simple" and "scanPhone" hide the bottom bar and hint, and otherwise
 * "scanStringType" picks a plain label or a highlighted hint. The activity forwards its own
 * lifecycle calls to the helper, and a torch button switches the open camera's flash mode.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.databinding.ScanActivityBinding;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;

/**
 * @description: 扫描
 */
public class ScanActivity extends TwActivity<ScanActivityBinding> {
    private CaptureHelper   helper;
    /**
     * Tracks whether the torch is on; onClick flips it and onPause clears it.
     */
    boolean isOpen =false;
    boolean isScanPhone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(ScanActivity.this).titleBar(viewBinding.ivBack).init();
        isScanPhone = getIntent().getBooleanExtra("scanPhone",false);
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                finish();
            }
        });
        // The helper drives decoding on the preview surface and draws the scan frame in the
        // viewfinder view.
        helper = new CaptureHelper( this, viewBinding.surfaceView, viewBinding.viewfinderView);

        helper.setOnCaptureCallback(new OnCaptureCallback() {
            @Override
            public boolean onResultCallback(String result) {
                // The decoded text goes back to the caller and the scanner closes after the first
                // result.
                Intent intent = new Intent();
                intent.putExtra("code", result);
                setResult(Activity.RESULT_OK,intent);
                finish();
                return false;
            }
        });
        helper.supportVerticalCode(true);  //支持扫描垂直条形码
        helper.playBeep(false);
        helper.vibrate(true);
        helper.supportAutoZoom(false);
        // The helper is started only after its callback and options are set.
        helper.onCreate();
        setOnClickListener( viewBinding.ivBack,viewBinding.ivLed ,viewBinding.layoutInputS);
        // "simple" is checked first, so its label wins when both it and "scanPhone" are true.
        if (getIntent().getBooleanExtra("simple",false)){
            viewBinding.llBottom.setVisibility(View.GONE);
            viewBinding.tvHint.setVisibility(View.GONE);
            viewBinding.viewfinderView.setLabelText("请将二维码放入扫描框，即可自动扫描");
        }else if (isScanPhone){
            viewBinding.llBottom.setVisibility(View.GONE);
            viewBinding.tvHint.setVisibility(View.GONE);
            viewBinding.viewfinderView.setLabelText("请将用户小程序确认二维码放入扫描框，即可自动扫描");

        }else {
            // 0 gives a plain label, 1 gives the site-slip hint, and any other value falls to the
            // last branch.
            int type = getIntent().getIntExtra("scanStringType", 0);
            viewBinding.llBottom.setVisibility(View.VISIBLE);
            //0  默认  1 站点  2 集配单
            if (type == 0) {
                viewBinding.viewfinderView.setLabelText("请将货品条形码放入扫描框，即可自动扫描");
                viewBinding.tvHint.setVisibility(View.GONE);
            } else if (type == 1) {
                SpannableStringBuilder style =new SpannableStringBuilder();
                style.append("请扫描 ");
                style.append("站点出入库单上的二维码");
                // The span starts at the current length minus the phrase length, so it covers
                // exactly the phrase just appended. Because its end is exclusive, the sentence
                // appended after it stays uncoloured.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3FA5F3")),
                        style.length() - "站点出入库单上的二维码".length()
                        , style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.append(" ，即可自动扫码，扫描失败通过手动录入！");

                // The viewfinder label is cleared because the coloured hint below replaces it.
                viewBinding.viewfinderView.setLabelText("");
                viewBinding.tvHint.setVisibility(View.VISIBLE);
                viewBinding.tvHint.setText(style);
            } else {
                SpannableStringBuilder style =new SpannableStringBuilder();
                style.append("请扫描 ");
                style.append("货品集配单二维码");
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3FA5F3")),
                        style.length() - "货品集配单二维码".length()
                        , style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.append(" ，即可自动扫码，扫描失败通过手动录入！");

                viewBinding.viewfinderView.setLabelText("");
                viewBinding.tvHint.setVisibility(View.VISIBLE);
                viewBinding.tvHint.setText(style);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.ivBack) {
            finish();
        } else if (v == viewBinding.ivLed) {
            // Does nothing if no camera is open yet.
            if(helper.getCameraManager() == null || helper.getCameraManager().getOpenCamera() == null) return;
            Camera camera = helper.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters params = camera.getParameters();
            // Flips the flag, the icon and the flash mode together so they stay in step.
            if (isOpen) {
                viewBinding.ivLed.setImageResource(R.drawable.saoma_flashlight_b);
                isOpen = false;
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else {
                viewBinding.ivLed.setImageResource(R.drawable.saoma_flashlight_a);
                isOpen = true;
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            // The new flash mode takes effect only once the parameters are written back to the
            // camera.
            camera.setParameters(params);
        } else {
            // Any other registered view, here the manual-input area, returns a result that asks
            // the caller for manual entry.
            Intent intent = new Intent();
            intent.putExtra("isManal", true);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume();
    }
    @Override
    protected void onDestroy() {
        // The helper is released before the activity itself is torn down.
        helper.onDestroy();
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        helper.onPause();
        // The flag and icon return to off after a pause, so the next tap asks for the torch again.
        isOpen = false;
        viewBinding.ivLed.setImageResource(R.drawable.saoma_flashlight_b);
        super.onPause();
    }
}
