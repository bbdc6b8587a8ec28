/*
 * Adapts a VMSetting into a no-argument callback that forwards every call to onPrivacyPolicyClick.
 */
package com.belralor.csp.ui.compose

import com.belralor.csp.vm.VMSetting

private class OnPrivacyPolicyClick(private val viewModel: VMSetting) : () -> Unit {
    override fun invoke() {
        viewModel.onPrivacyPolicyClick()
    }
}
