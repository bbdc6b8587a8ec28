/*
 * A bottom popup lists up to 20 recognized SN codes in Compose, letting the user pick or edit one,
 * or type or scan a manual value, and returns one trimmed code. addInnerContent moves a lifecycle
 * owner to resumed and attaches the ComposeView, and dismiss undoes this in reverse order.
 * Selection and manual text are Compose state, so callbacks and setManualSn recompose the content.
 */
package com.belralor.csp.view

import android.content.Context
import android.view.MotionEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView

/**
 * 识别SN码后的确认弹窗：使用 Compose 绘制，可选择识别到的SN码（最多20个）或手动输入。
 */
class SnConfirmBottomPopupView @JvmOverloads constructor(
    context: Context,
    private val recognizedSns: List<String>,
    private val onScanClick: (() -> Unit)? = null,
    private val onConfirm: ((String) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Set in addInnerContent and cleared in dismiss.
     */
    private var lifecycleOwner: ComposeViewLifecycleOwner? = null

    /**
     * Only the first 20 are copied, and edits change this copy, never recognizedSns.
     */
    private val snItems = mutableStateListOf<String>().apply { addAll(recognizedSns.take(20)) }
    /**
     * -1 means nothing is selected, so confirm falls back to manualSnValue.
     */
    private var selectedIndex by mutableStateOf(-1)
    private var manualSnValue by mutableStateOf("")

    override fun addInnerContent() {
        val composeView = createComposeView(context)
        val owner = ComposeViewLifecycleOwner()
        // The owner goes through create, start and resume before the view is added.
        owner.onCreate()
        owner.onStart()
        owner.onResume()
        owner.attachToDecorView(this)
        lifecycleOwner = owner
        bottomPopupContainer.id = android.R.id.content
        bottomPopupContainer.addView(composeView)
    }

    override fun dismiss() {
        // If teardown throws, onFailure still calls super.dismiss so the popup closes.
        runCatching {
            lifecycleOwner?.let {
                it.onPause()
                it.onStop()
                it.onDestroy()
            }
            lifecycleOwner = null
            (bottomPopupContainer.getChildAt(0) as? ComposeView)?.disposeComposition()
            bottomPopupContainer.removeAllViews()
            super.dismiss()
        }.onFailure {
            super.dismiss()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When popupImplView is null the touch is not consumed.
        return if (popupImplView != null) super.onTouchEvent(event) else false
    }

    /** 外部（如扫码）填入SN码，并取消已选中的识别结果 */
    fun setManualSn(code: String) {
        // Clearing the selection makes confirm use this code.
        manualSnValue = code
        selectedIndex = -1
    }

    private fun createComposeView(context: Context): ComposeView {
        return ComposeView(context).apply {
            setContent {
                SnConfirmContent(
                    snItems = snItems,
                    selectedIndex = selectedIndex,
                    manualSnValue = manualSnValue,
                    onToggle = { index -> selectedIndex = if (this@SnConfirmBottomPopupView.selectedIndex == index) -1 else index },
                    onSnValueChange = { index, value -> snItems[index] = value },
                    onManualValueChange = { value ->
                        manualSnValue = value
                        selectedIndex = -1
                    },
                    onScan = { onScanClick?.invoke() },
                    onCancel = { dismiss() },
                    onConfirm = { confirm() }
                )
            }
        }
    }

    private fun confirm() {
        // With 3 items and index 1, snItems[1] is used; -1 or an out-of-range index uses the
        // manual value.
        val result = if (selectedIndex >= 0 && selectedIndex < snItems.size) {
            snItems[selectedIndex]
        } else {
            manualSnValue
        }.trim()
        // Whitespace-only input trims to empty, so a toast shows and the popup stays open.
        if (result.isEmpty()) {
            ToastUtils.showShort("请选择或输入签收SN码")
            return
        }
        // The callback runs before the popup is dismissed.
        onConfirm?.invoke(result)
        dismiss()
    }
}
