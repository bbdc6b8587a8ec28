package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import com.belralor.csp.ui.base.BaseViewModel

/**
 * View model that keeps a Context and overrides the base init hook, which receives the launching
 * Intent.
 */
class VMWdMessageCenterFrag(val context: Context) : BaseViewModel() {
    override fun init(intent: Intent) {
    }
}
