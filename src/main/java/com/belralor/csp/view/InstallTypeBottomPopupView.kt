package com.belralor.csp.view

import android.content.Context
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import com.belralor.csp.vm.InstallTypeViewModel
import com.lxj.xpopup.core.BottomPopupView

/**
 * 安装类型选择弹窗
 */
class InstallTypeBottomPopupView @JvmOverloads constructor(
    private val context: Context,
    private val providedViewModel: InstallTypeViewModel,
    internal val onClose: () -> Unit = {}
) : BottomPopupView(context) {

    // Set only between addInnerContent and dismiss; null means the lifecycle was already torn
    // down.
    private var lifecycleOwner: ComposeViewLifecycleOwner? = null

    override fun addInnerContent() {
        val view = getContentView(context)

        // 1. 创建并启动生命周期
        val owner = ComposeViewLifecycleOwner()
        // 1.1 生命周期启动
        owner.onCreate()
        owner.onStart()
        owner.onResume()
        // 1.2 绑定到 decorView
        owner.attachToDecorView(this)
        // Kept so dismiss can take the owner through pause, stop and destroy.
        lifecycleOwner = owner
        // 2. 设置当前弹窗容器的id
        bottomPopupContainer.id = android.R.id.content
        bottomPopupContainer.addView(view)
    }

    override fun dismiss() {
        // If any teardown step throws, onFailure still calls super.dismiss so the popup always
        // closes.
        runCatching {
            lifecycleOwner?.let {
                it.onPause()
                it.onStop()
                it.onDestroy()
            }
            // Cleared so a second dismiss skips the lifecycle events.
            lifecycleOwner = null
            // The view model is reset before the composition is disposed.
            providedViewModel.resetValue()
            // 只在此处释放 composition
            (bottomPopupContainer.getChildAt(0) as? ComposeView)?.disposeComposition()
            bottomPopupContainer.removeAllViews()
            super.dismiss()
        }.onFailure {
            // 确保即使异常也调用父类 dismiss
            super.dismiss()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 没有内容视图时不处理触摸
        if (popupImplView != null) {
            return super.onTouchEvent(event)
        }
        return false
    }

    private fun getContentView(context: Context): ComposeView = ComposeView(context).apply {
        // Confirm and cancel both dismiss first, then call onClose after teardown.
        setContent {
            InstallTypePopupContent(providedViewModel, confirmCallback = {
                dismiss()
                onClose()
            }, cancelCallback = {
                dismiss()
                onClose()
            })
        }
    }

}
