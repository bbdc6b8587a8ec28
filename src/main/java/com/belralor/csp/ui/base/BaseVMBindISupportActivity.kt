/*
 * Creates an activity's view model by reflecting on its own type arguments and inflates its layout
 * through data binding. onCreate builds both in setContentView before calling the subclass's init,
 * so init can rely on mViewModel and mBinding being set.
 */
package com.belralor.csp.ui.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import me.yokeyword.fragmentation.SupportActivity

/**
 * @description: 继承该Activity类表明使用了DataBinding框架做UI与业务分离
 */
abstract class BaseVMBindISupportActivity<VM : BaseViewModel, VDB : ViewDataBinding> : SupportActivity() {
    protected lateinit var mViewModel: VM
    protected lateinit var mBinding: VDB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        init()
    }

    /**
     * 创建ViewModel并用Intent初始化;
     * 设置Layout，并将ViewModel及其他变量绑定到Layout;
     */
    open fun setContentView() {
        // The view model is created before getDataBinding is called, so a subclass can use
        // mViewModel when building its BaseDataBinding.
        mViewModel = createViewModel()
        mViewModel.init(this.intent)
        val baseDataBinding = getDataBinding()
        mBinding = DataBindingUtil.setContentView(this, baseDataBinding.layout)
        mBinding.lifecycleOwner = this
        // A variable id of zero means no view-model variable is bound.
        if (baseDataBinding.vmVariableId != 0) {
            mBinding.setVariable(baseDataBinding.vmVariableId, baseDataBinding.viewModel)
        }
        val bindingParams = baseDataBinding.bindingParams
        for (i in 0 until bindingParams.size()) {
            val variableId = bindingParams.keyAt(i)
            val value: Any = bindingParams[variableId]
            mBinding.setVariable(variableId, value)
        }
    }

    protected open fun createViewModel(): VM {
        return ViewModelProvider(this, ViewModelFactory(this)).get(getVMCls<Class<VM>>(this))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getVMCls(cls: Any, index: Int = 0): T {
        // Reads the type arguments of the runtime class's direct superclass, so index 0 is VM only
        // when the concrete activity extends this class directly with concrete types; otherwise
        // the cast fails.
        val pt = cls.javaClass.genericSuperclass as ParameterizedType
        val argument=pt.actualTypeArguments[index]
        return argument as T
    }

    /**
     * 初始化DataBinding，用于绑定至UI
     */
    abstract fun getDataBinding(): BaseDataBinding

    /**
     * 初始化一些属性
     */
    abstract fun init()
}
