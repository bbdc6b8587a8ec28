// Stand-in for the DingXiang risk SDK (not served by any registry): entry points of its native library, which is not here; each call throws UnsatisfiedLinkError.
package com.dx.mobile.risk.appcheck;

final class NativeBridge {

    private NativeBridge() {
    }

    static native void e5ba099(long sessionId, String businessType, String[] extInfo, long timeoutMs);

    static native String ef13fa9(long sessionId, String key);

    static native void e63ee40(long privacyFlags);

    static native void e513ceb(int category, int code, String detail);

    static native void eda9fef(long sessionId, String key, String value);
}
