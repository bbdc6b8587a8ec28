/*
 * Binds a title row index so a no-argument click passes it to the view model's onTitleItemClick.
 */
package com.belralor.csp.ui.compose

import com.belralor.csp.vm.MaintenanceViewModel

/**
 * 标题项点击的回调
 */
internal class TitleItemClickCallback(
    private val viewModel: MaintenanceViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.onTitleItemClick(index)
    }
}
