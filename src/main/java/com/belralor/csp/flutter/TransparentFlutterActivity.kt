/*
 * Subclass of the proxy activity that, each time it resumes, also calls onForeground on
 * FlutterBoost's plugin.
 */
package com.belralor.csp.flutter

import com.idlefish.flutterboost.FlutterBoost

/**
 * 透明Flutter界面
 */
class TransparentFlutterActivity : ProxyFlutterBoostActivity() {
    private val TAG = "TransparentFlutterActivity"

    override fun onResume() {
        super.onResume()
        FlutterBoost.instance().plugin.onForeground()
    }
}
