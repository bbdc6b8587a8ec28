/*
 * Holds a layout id, an optional view model with its binding variable id, and extra binding
 * variables keyed by id.
 */
package com.belralor.csp.ui.base

import android.util.SparseArray

@Suppress("MemberVisibilityCanBePrivate")
class BaseDataBinding{
    constructor(layout: Int) : this(layout, 0, null)

    constructor(layout: Int, vmVariableId: Int, viewModel: BaseViewModel?) {
        this.layout = layout
        this.vmVariableId = vmVariableId
        this.viewModel = viewModel
    }

    // xml里定义的布局
    val layout: Int

    // viewModel属性名,默认为0
    val vmVariableId: Int

    val viewModel: BaseViewModel?

    // 其他变量存储
    var bindingParams = SparseArray<Any>()
        private set

    /**
     * The first value for each id wins, and later calls with the same id are ignored; returns this
     * for chaining.
     */
    fun addBindingParams(variableId: Int, objezt: Any): BaseDataBinding {
        if (bindingParams[variableId] == null) {
            bindingParams.put(variableId, objezt)
        }
        return this
    }
}
