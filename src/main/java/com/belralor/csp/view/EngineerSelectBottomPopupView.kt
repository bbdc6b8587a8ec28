package com.belralor.csp.view

import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import com.belralor.csp.vm.EngineerSelectViewModel
import com.lxj.xpopup.core.BottomPopupView

class EngineerSelectBottomPopupView @JvmOverloads constructor(
  private val activity: ComponentActivity,
  private val providedViewModel: EngineerSelectViewModel,
  private val onClose: () -> Unit = {}
) : BottomPopupView(activity) {

    private var lifecycleOwner: ComposeViewLifecycleOwner? = null

    // The popup's own lifecycle owner is created, driven to resumed and attached here, before the
    // ComposeView is added to the container.
    override fun addInnerContent() {
        val contentView = getContentView(activity)
        lifecycleOwner = ComposeViewLifecycleOwner().apply {
            onCreate()
            onStart()
            onResume()
            attachToDecorView(this@EngineerSelectBottomPopupView)
        }

        bottomPopupContainer.id = android.R.id.content
        bottomPopupContainer.addView(contentView)
    }

    private fun getContentView(activity: ComponentActivity): ComposeView {
        return ComposeView(activity).apply {
            setContent {
                EngineerSelectPopUpContent(
                  viewModel = providedViewModel,
                  onSelect = { engineer ->
                      dismiss()

                      onClose()
                  },
                  onClose = {
                      dismiss()
                      onClose()
                  }
                )
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Teardown failures are swallowed so that a dismiss that has already started still
        // completes. Lifecycle events run in reverse order: pause, stop, destroy.
        runCatching {

            lifecycleOwner?.apply {
                onPause()
                onStop()
                onDestroy()
            }
            // Clearing the owner makes a repeated dismiss skip the lifecycle teardown.
            lifecycleOwner = null

            // 清空 ViewModel 和 ComposeView 的状态
            providedViewModel.resetValue()
            (bottomPopupContainer.getChildAt(0) as? ComposeView)?.disposeComposition()
            bottomPopupContainer.removeAllViews()
        }
    }

    // Until popupImplView exists, touches return false and pass through.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (popupImplView != null) {
            return super.onTouchEvent(event)
        }
        return false
    }

}
