/*
 * Declares an EditText setup method with a string result callback and an optional default.
 */
package com.belralor.csp.util

import android.widget.EditText

class SnCodeUtil {
    fun initSnEditView(editTextView: EditText, result: (e: String) -> Unit, defaultValue: String? = null) {
    }
}
