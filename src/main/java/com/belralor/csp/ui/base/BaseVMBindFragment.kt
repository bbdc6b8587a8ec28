/*
 * Inflates a data-binding layout with a ViewModel and calls onLazyInitData when the fragment
 * becomes visible. Visibility is checked in three places, onActivityCreated, setUserVisibleHint
 * and onHiddenChanged, covering fragments that are visible at creation, paged by user-visible
 * hints, or toggled with show/hide. Three flags gate these paths, and onDestroy resets them:
 * isViewCreated blocks hint-driven loads before the view exists, isLoadData limits the hint path,
 * and isFirstVisible limits the unhide path. Pause, resume and visibility changes are also
 * forwarded to Tracker before the framework handling.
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
import com.bytedance.applog.tracker.Tracker
import java.lang.reflect.ParameterizedType

/**
 *  包含ViewModel的Fragment基类
 */
abstract class BaseVMBindFragment<VM : BaseViewModel, VDB : ViewDataBinding> : Fragment() {
    /**
     * 用于判断是否视图已创建完毕.
     */
    private var isViewCreated = false

    /**
     * 用于判断是否已加载数据.
     */
    private var isLoadData = false
    /**
     * Cleared by onActivityCreated and onHiddenChanged but never by setUserVisibleHint, which
     * tracks its own repeats through isLoadData.
     */
    private var isFirstVisible = true

    /**
     * ViewModel对象，不可空
     */
    protected lateinit var mViewModel: VM

    /**
     * Binding对象，不可空
     */
    protected lateinit var mBinding: VDB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before init so that hint changes from now on may trigger the lazy load.
        isViewCreated = true
        init()
    }

    /**
     * Activity创建完成后，若当前可见则懒加载数据
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parentFragment = parentFragment
        // Loads only if this fragment is visible and added and any parent is visible too; a child
        // of a hidden parent waits for a later callback.
        if (isFragmentVisible(this) && isAdded && (parentFragment == null || isFragmentVisible(parentFragment))) {
            onLazyInitData()
            isLoadData = true
            // Once cleared, unhiding through onHiddenChanged does not load again.
            if (isFirstVisible) {
                isFirstVisible = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The ViewModel is created before inflation and initialised from the host activity's
        // intent, not from this fragment's arguments.
        mViewModel = createViewModel()
        mViewModel.init(requireActivity().intent)
        val dataBinding = getDataBinding()
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment manager.
        mBinding = DataBindingUtil.inflate(layoutInflater, dataBinding.layout, container, false)
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        if (dataBinding.vmVariableId != 0) {
            mBinding.setVariable(dataBinding.vmVariableId, dataBinding.viewModel)
        }
        val bindingParams = dataBinding.bindingParams
        for (i in 0 until bindingParams.size()) {
            val key = bindingParams.keyAt(i)
            val value = bindingParams.get(key)
            mBinding.setVariable(key, value)
        }
        return mBinding.root
    }

    protected fun createViewModel(): VM {
        // Scoped to this fragment, with the factory taken from getViewModelFactory so subclasses
        // can change how the ViewModel is built.
        return ViewModelProvider(this, getViewModelFactory()).get(
            getVMCls<Class<VM>>(this)
        )
    }

    /**
     * 设置获取ViewModel的工厂，如需自定义请重写此方法
     */
    open fun getViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory(requireContext())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getVMCls(cls: Any, index: Int = 0): T {
        // For class Foo : BaseLoadingVMBindFragment<FooVM, FooBinding>, index 0 yields FooVM; a
        // superclass without type arguments makes the cast throw.
        return (cls.javaClass
            .genericSuperclass as ParameterizedType).actualTypeArguments[index] as T
    }

    /**
     * Fragment可见性变化监听
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Tracker.setUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        // Loads only when visible, view created, added and not loaded yet; a hint arriving before
        // the view exists is picked up later in onActivityCreated.
        if (isFragmentVisible(this)) {
            if (!isLoadData && isViewCreated && isAdded) {
                onLazyInitData()
                isLoadData = true
            }
        }
    }

    /**
     * 隐藏状态变化时，首次可见则懒加载数据
     */
    override fun onHiddenChanged(hidden: Boolean) {
        Tracker.onHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
        // Together these conditions load only when the fragment is unhidden while resumed for the
        // first time; hiding never triggers a load.
        if (hidden || isResumed) {
            if (!hidden && isFirstVisible && isAdded) {
                onLazyInitData()
                isFirstVisible = false
            }
        }
    }

    /**
     * 销毁时重置状态参数
     */
    override fun onDestroy() {
        super.onDestroy()
        // Resetting lets a reused instance lazy-load again after its next creation.
        isViewCreated = false
        isLoadData = false
        isFirstVisible = true
    }

    /**
     * Fragment可见性判断
     */
    private fun isFragmentVisible(fragment: Fragment): Boolean {
        // userVisibleHint defaults to true, so a fragment outside a pager counts as visible unless
        // it is hidden.
        return !fragment.isHidden && fragment.userVisibleHint
    }

    /**
     * 获取DataBinding相关参数
     */
    abstract fun getDataBinding(): BaseDataBinding

    /**
     * 懒加载数据
     */
    abstract fun onLazyInitData()

    /**
     * 初始化操作
     */
    abstract fun init()

    override fun onPause() {
        // Tracker is notified before the framework handling of pause.
        Tracker.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        Tracker.onResume(this)
        super.onResume()
    }
}
