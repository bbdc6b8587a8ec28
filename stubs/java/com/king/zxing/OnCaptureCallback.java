// Stand-in for zxing-lite 1.x (not served by any registry): receives each scanned code.
package com.king.zxing;

public interface OnCaptureCallback {

    /** Return true when the result was taken; this stand-in starts no default handling either way. */
    boolean onResultCallback(String result);
}
