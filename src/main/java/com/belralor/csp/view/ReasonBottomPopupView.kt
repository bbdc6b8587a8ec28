/*
 * Bottom popup whose content is a Compose reason picker bound to the supplied
 * ReasonSelectViewModel. addInnerContent builds a ComposeView, drives a ComposeViewLifecycleOwner
 * through create, start and resume, attaches it to this popup, then adds the view to the bottom
 * container. dismiss undoes this in reverse and clears the view model. Both Compose callbacks go
 * through dismiss before calling onClose.
 */
package com.belralor.csp.view

import android.content.Context
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import com.belralor.csp.vm.ReasonSelectViewModel
import com.lxj.xpopup.core.BottomPopupView

class ReasonBottomPopupView @JvmOverloads constructor(private val context: Context,
    private val providedViewModel: ReasonSelectViewModel,
    private val onClose: () -> Unit = {}
) : BottomPopupView(context) {

    // Non-null only between addInnerContent and dismiss; clearing it makes a repeated dismiss skip
    // the lifecycle teardown.
    private var lifecycleOwner: ComposeViewLifecycleOwner? = null
    
    override fun addInnerContent() {
        val contentView = getContentView(context)
        
        // Set up lifecycle owner for ComposeView
        lifecycleOwner = ComposeViewLifecycleOwner().apply {
            onCreate()
            onStart()
            onResume()
            attachToDecorView(this@ReasonBottomPopupView)
        }
    
        // 添加ComposeView
        bottomPopupContainer.id = android.R.id.content
        bottomPopupContainer.addView(contentView)
    }

    override fun dismiss() {
        // 先结束生命周期并释放 ComposeView，再关闭弹窗
        runCatching {
            // Events run in reverse of the setup order: pause, stop, destroy.
            lifecycleOwner?.let { owner ->
                owner.onPause()
                owner.onStop()
                owner.onDestroy()
            }
            lifecycleOwner = null
            providedViewModel.resetValue()
            // The ComposeView is the only view this class adds to the container, so index 0 finds
            // it; its composition is released before the views are removed.
            val composeView = bottomPopupContainer.getChildAt(0) as? ComposeView
            composeView?.disposeComposition()
            bottomPopupContainer.removeAllViews()
            super.dismiss()
        }.onFailure {
            // 若上述清理抛异常，仍执行 super.dismiss() 关闭弹窗
            super.dismiss()
        }
    }
    
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val popView = popupImplView
        // Before the implementation view exists, touches are reported as unhandled.
        return if (popView != null) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * 创建承载原因选择内容的 ComposeView
     */
    private fun getContentView(context: Context): ComposeView {
         return ComposeView(context).apply {
            setContent {
                ReassignReasonPopUpContent(
                    viewModel = providedViewModel,
                    onConfirm = { reason ->
                        dismiss()
                        onClose()
                    },
                    onDismiss = {
                        dismiss()
                        onClose()
                    }
                )
            }
        }
    }
}
