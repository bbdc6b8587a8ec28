/*
 * ViewModel whose init ignores the intent; it only keeps the given Context.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import com.belralor.csp.ui.base.BaseViewModel

class VMEmpty(private val context: Context) : BaseViewModel() {
    override fun init(intent: Intent) {

    }
}
