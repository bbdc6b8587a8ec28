/*
 * A view model with no state, whose init ignores the intent.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import com.belralor.csp.ui.base.BaseViewModel

class VMWdMessageCenter(val context: Context,): BaseViewModel() {

    override fun init(intent: Intent) { }
}
