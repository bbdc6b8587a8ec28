// Stand-in for zxing-lite 1.x (not served by any registry): opens the back camera for the preview (and the torch); frames are not decoded here.
package com.king.zxing.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import java.io.IOException;

@SuppressWarnings("deprecation")
public final class CameraManager {

    private final Context mContext;
    private OpenCamera mOpenCamera;

    public CameraManager(Context context) {
        mContext = context;
    }

    /** Null while no camera is open (not resumed, no permission, or no camera on the device). */
    public OpenCamera getOpenCamera() {
        return mOpenCamera;
    }

    /** Opens the camera when the CAMERA permission is granted, and shows its preview on the surface if it exists. */
    public void openDriver(SurfaceHolder holder) {
        if (mOpenCamera == null
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                Camera camera = Camera.open();
                if (camera != null) {
                    mOpenCamera = new OpenCamera(camera);
                }
            } catch (RuntimeException e) {
                Log.w("CameraManager", "camera not available", e);
            }
        }
        startPreview(holder);
    }

    void startPreview(SurfaceHolder holder) {
        if (mOpenCamera == null || holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        try {
            mOpenCamera.getCamera().setPreviewDisplay(holder);
            mOpenCamera.getCamera().startPreview();
        } catch (IOException | RuntimeException e) {
            Log.w("CameraManager", "preview not started", e);
        }
    }

    public void closeDriver() {
        if (mOpenCamera != null) {
            mOpenCamera.getCamera().stopPreview();
            mOpenCamera.getCamera().release();
            mOpenCamera = null;
        }
    }
}
