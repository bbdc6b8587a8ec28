// Stand-in for zxing-lite 1.x (not served by any registry): a scan screen's helper; the camera is a device, so codes come from deliverResult(code), not from frames.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.king.zxing.camera.CameraManager;

/**
 * The helper opens the back camera while resumed (for the preview and the torch the screens
 * switch), but decodes nothing. A scanned code reaches the resumed helper through
 * {@link #deliverResult(String)}, which a test, or a debug entry point, calls on the main thread
 * in place of a camera frame. After a result the helper keeps scanning only when continuous scan
 * and automatic restart are both on; otherwise it waits for {@link #restartPreviewAndDecode()}.
 */
public class CaptureHelper implements SurfaceHolder.Callback {

    private static CaptureHelper sActive;

    private final Activity mActivity;
    private final SurfaceView mSurfaceView;
    private final ViewfinderView mViewfinderView;
    private final CameraManager mCameraManager;
    private OnCaptureCallback mCallback;
    private boolean mPlayBeep = true;
    private boolean mVibrate;
    private boolean mContinuousScan;
    private boolean mAutoRestart = true;
    private boolean mDecoding;
    private ToneGenerator mTone;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        mActivity = activity;
        mSurfaceView = surfaceView;
        mViewfinderView = viewfinderView;
        mCameraManager = new CameraManager(activity);
    }

    /**
     * Hands a scanned code to the resumed helper, as a decoded camera frame would. Returns false
     * when no helper is resumed or it is waiting for restartPreviewAndDecode().
     */
    public static boolean deliverResult(String code) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("deliverResult must run on the main thread");
        }
        CaptureHelper helper = sActive;
        return helper != null && helper.onResult(code);
    }

    private boolean onResult(String code) {
        if (!mDecoding || code == null) {
            return false;
        }
        mDecoding = mContinuousScan && mAutoRestart;
        if (mPlayBeep) {
            if (mTone == null) {
                mTone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            mTone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            try {
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
            } catch (SecurityException ignored) {
                // the manifest lacks VIBRATE: the scan still counts
            }
        }
        if (mCallback != null) {
            mCallback.onResultCallback(code);
        }
        return true;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        mCallback = callback;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        mPlayBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        mVibrate = vibrate;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        mContinuousScan = continuousScan;
        return this;
    }

    public CaptureHelper autoRestartPreviewAndDecode(boolean autoRestart) {
        mAutoRestart = autoRestart;
        return this;
    }

    /** A decoder hint: without a frame decoder it changes nothing here. */
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    /** A camera zoom setting: this stand-in does not zoom. */
    public CaptureHelper supportAutoZoom(boolean supportAutoZoom) {
        return this;
    }

    /** Accepts results again after one was delivered. */
    public void restartPreviewAndDecode() {
        mDecoding = true;
        mViewfinderView.invalidate();
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    public void onCreate() {
        mSurfaceView.getHolder().addCallback(this);
    }

    public void onResume() {
        sActive = this;
        mDecoding = true;
        mCameraManager.openDriver(mSurfaceView.getHolder());
    }

    public void onPause() {
        if (sActive == this) {
            sActive = null;
        }
        mDecoding = false;
        mCameraManager.closeDriver();
    }

    public void onDestroy() {
        mSurfaceView.getHolder().removeCallback(this);
        if (mTone != null) {
            mTone.release();
            mTone = null;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (sActive == this) {
            mCameraManager.openDriver(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }
}
