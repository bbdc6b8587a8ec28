package com.belralor.csp.flutter

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Result listener of OrderInfoContainer.openCamera; the first picked media is read
 * but not used further.
 */
class OpenCameraCallback : OnResultCallbackListener<LocalMedia?> {
    override fun onResult(result: ArrayList<LocalMedia?>) {
        // An empty list is skipped; only the first entry is read.
        if (result.size > 0) {
            val media = result[0]
        }
    }

    /**
     * Cancelling the picker does nothing.
     */
    override fun onCancel() {}
}
