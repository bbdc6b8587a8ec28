/*
 * Hosts a Compose screen inside a plain FrameLayout with a hand-driven lifecycle. addViewToContent
 * builds a ComposeView that renders AssignInstallCompose from the given VMAssign and
 * childClickable. It then drives a lifecycle owner up to resumed, attaches it to this view and
 * adds the ComposeView. On detach the owner is walked back down to destroyed, the composition is
 * disposed and the children are removed.
 */
package com.belralor.csp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView

import com.belralor.csp.vm.VMAssign

/**
 * 分派下安装类型选择界面
 */
class AssignInstallSelectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {


    private var lifecycleOwner: ComposeViewLifecycleOwner? = null
    /**
     * Compose state handed to the content, so a write through setChildClickable makes the screen
     * recompose with the new value.
     */
    var childClickable = mutableStateOf<Boolean>(true)

    fun setChildClickable(clickable: Boolean){
        childClickable.value = clickable
    }
    fun addViewToContent(activity: ComponentActivity,providedViewModel: VMAssign) {
        val contentView = getContentView(activity,providedViewModel)
        lifecycleOwner = ComposeViewLifecycleOwner().apply {
            onCreate()
            onStart()
            onResume()
            attachToDecorView(this@AssignInstallSelectView)
        }
        id = android.R.id.content
        addView(contentView)
    }


    private fun getContentView(activity: ComponentActivity,providedViewModel: VMAssign): ComposeView {
        return ComposeView(activity).apply {
            setContent {
                AssignInstallCompose(providedViewModel,childClickable)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Any failure during teardown is swallowed, so super.onDetachedFromWindow still runs.
        runCatching {
            lifecycleOwner?.apply {
                onPause()
                onStop()
                onDestroy()
            }
            lifecycleOwner = null
            (getChildAt(0) as? ComposeView)?.disposeComposition()
            removeAllViews()
        }
        super.onDetachedFromWindow()
    }

}
