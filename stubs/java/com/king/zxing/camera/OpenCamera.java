// Stand-in for zxing-lite 1.x (not served by any registry): the camera the helper has opened.
package com.king.zxing.camera;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public final class OpenCamera {

    private final Camera mCamera;

    OpenCamera(Camera camera) {
        mCamera = camera;
    }

    public Camera getCamera() {
        return mCamera;
    }
}
