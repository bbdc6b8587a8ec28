/*
 * Builds the ViewModel and the data-binding layout in onCreate, then hands control to the
 * subclass's init. The ViewModel class is read by reflection from the first type argument of the
 * concrete class's direct superclass, so a subclass must extend a generic base with concrete type
 * arguments. setContentView runs before init, so mViewModel and mBinding are set by the time init
 * reads them.
 */
package com.belralor.csp.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * 包含ViewModel的Activity基类
 */
abstract class BaseVMBindActivity<VM : BaseViewModel, VDB : ViewDataBinding> : AppCompatActivity() {
    /**
     * ViewModel对象，不可空
     */
    lateinit var mViewModel: VM
        protected set

    /**
     * Binding对象，不可空
     */
    lateinit var mBinding: VDB
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        init()
    }

    open fun setContentView() {
        mViewModel = createViewModel()
        mViewModel.init(intent)
        val dataBinding = getDataBinding()
        // The layout, the optional ViewModel variable and the extra variables all come from the
        // subclass's BaseDataBinding; setting the lifecycle owner lets LiveData bound in the
        // layout refresh the views.
        mBinding = DataBindingUtil.setContentView(this, dataBinding.layout) as VDB
        mBinding.setLifecycleOwner(this)
        // An id of 0 skips binding the ViewModel variable.
        if (dataBinding.vmVariableId != 0) {
            mBinding.setVariable(dataBinding.vmVariableId, dataBinding.viewModel)
        }
        val bindingParams = dataBinding.bindingParams
        for (i in 0 until bindingParams.size()) {
            val key = bindingParams.keyAt(i)
            val value = bindingParams.get(key)
            mBinding.setVariable(key, value)
        }
    }

    /**
     * 创建[ViewModel]对象
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun createViewModel(): VM {
        return ViewModelProvider(this, ViewModelFactory(this)).get(
            getVMCls<Class<VM>>(this)
        )
    }

    /**
     * 初始化操作
     */
    abstract fun init()

    /**
     * 获取DataBinding相关参数
     */
    abstract fun getDataBinding(): BaseDataBinding

    /**
     * 利用反射获取ViewModel
     */
    fun <T> getVMCls(cls: Any, index: Int = 0): T {
        // For a class Foo : BaseLoadingVMBindActivity<FooVM, FooBinding>, index 0 yields FooVM; if
        // the superclass carries no type arguments, the cast to ParameterizedType throws.
        return (cls.javaClass
            .genericSuperclass as ParameterizedType).actualTypeArguments[index] as T
    }
}
