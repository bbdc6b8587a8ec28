/*
 * Works as ItemClickCallback does: each invoke passes the fixed index to the view model's
 * onItemClick.
 */
package com.belralor.csp.ui.compose

import com.belralor.csp.vm.MaintenanceViewModel

/**
 * 项点击的回调
 */
internal class ItemClickCallbackAlt(
    private val viewModel: MaintenanceViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.onItemClick(index)
    }
}
