/*
 * Builds a fragment's view model and data-binding layout the same way as the activity base, and
 * adds lazy data loading. onCreateView creates the view model and binding, then onViewCreated
 * calls init. onLazyInitData runs from whichever of onActivityCreated, setUserVisibleHint or
 * onHiddenChanged first finds the fragment shown. Three flags track whether the view exists,
 * whether data was loaded and whether the first showing happened; onDestroy resets them so a
 * reused instance loads again.
 */
package com.belralor.csp.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import me.yokeyword.fragmentation.SupportFragment

/**
 * @description: 继承该Fragment类表明使用了DataBinding框架做UI与业务分离
 */
abstract class BaseVMBindISupportFragment<VM : BaseViewModel, VDB : ViewDataBinding> : SupportFragment() {
    lateinit var mViewModel: VM
        protected set
    lateinit var mBinding: VDB
        protected set
    private var isLoadData = false
    private var isViewCreated = false
    private var isFirstVisible = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loads at once only if this fragment and, when nested, its parent are both not hidden and
        // marked visible to the user; otherwise loading waits for a later visibility callback.
        if (isFragmentVisible(this) && isAdded) {
            if (parentFragment == null || isFragmentVisible(parentFragment)) {
                onLazyInitData()
                isLoadData = true
                if (isFirstVisible) isFirstVisible = false
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        mViewModel = createViewModel()
        // The view model is initialised from the host activity's intent, not from fragment
        // arguments.
        mViewModel.init(requireActivity().intent)
        val baseDataBinding = getDataBinding()
        mBinding = DataBindingUtil.inflate(layoutInflater, baseDataBinding.layout, container, false)
        // Using the view lifecycle rather than the fragment's stops LiveData updates once the view
        // is destroyed.
        mBinding.lifecycleOwner = viewLifecycleOwner
        if (baseDataBinding.vmVariableId != 0) {
            mBinding.setVariable(baseDataBinding.vmVariableId, baseDataBinding.viewModel)
        }
        val bindingParams = baseDataBinding.bindingParams
        for (i in 0 until bindingParams.size()) {
            val variableId = bindingParams.keyAt(i)
            val value: Any = bindingParams[variableId]
            mBinding.setVariable(variableId, value)
        }
        return mBinding.root
    }

    protected fun createViewModel(): VM {
        return ViewModelProvider(this, getViewModelFactory()).get(getVMCls<Class<VM>>(this))
    }

    open fun getViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory(requireContext())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getVMCls(`object`: Any, index: Int = 0): T {
        val cls = `object`.javaClass
        val pt = cls.genericSuperclass as ParameterizedType
        val argument=pt.actualTypeArguments[index]
        return argument as T
    }

    /**
     * 初始化DataBinding，用于绑定至UI
     */
    abstract fun getDataBinding(): BaseDataBinding

    /**
     * 懒加载，初始化数据
     */
    abstract fun onLazyInitData()

    /**
     * 初始化一些属性
     */
    abstract fun init()

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 可见时若视图已创建且尚未加载数据，则进行懒加载
        if (isFragmentVisible(this)) {
            // isViewCreated guards against this hint arriving before the view exists, when init
            // and the binding would not yet be ready.
            if (!isLoadData && isViewCreated && isAdded) {
                onLazyInitData()
                isLoadData = true
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        // 若已显示且第一次加载数据，在添加当前Fragment时调用初始化方法
        if (isResumed) {
            // Only the first showing through hide and show loads data; later showings skip it
            // because isFirstVisible stays false.
            if (isFirstVisible && isAdded) {
                onLazyInitData()
                isFirstVisible = false
            }
        }
    }

    /**
     * 重置标志位
     */
    override fun onDestroy() {
        super.onDestroy()
        isViewCreated = false;isLoadData = false;isFirstVisible = true
    }

    /**
     * 判断Fragment是否可见
     */
    private fun isFragmentVisible(fragment: Fragment?): Boolean {
        // The double-bang throws on null; onActivityCreated passes parentFragment only after
        // checking that it is non-null.
        return !fragment!!.isHidden && fragment.userVisibleHint
    }
}
