/*
 * Constructing an instance loads native library "encrypt"; three native functions then return
 * strings for a context and an integer release mode.
 */
package com.belralor.csp.util

import android.content.Context

class JniManager {

    init {
        System.loadLibrary("encrypt")
    }

    external fun get_buglyKey(context: Context, releaseMode: Int): String

    external fun get_baiduKey(context: Context, releaseMode: Int): String

    external fun get_dxKey(context: Context, releaseMode: Int): String

}
