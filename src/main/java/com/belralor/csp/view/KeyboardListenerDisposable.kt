/*
 * Cleanup result for a keyboard-watching DisposableEffect: on dispose it clears the view's
 * WindowInsets listener and unregisters the given global layout listener.
 */
package com.belralor.csp.view

import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.ViewCompat

/**
 * 键盘监听的清理:
 * 移除 WindowInsets 监听和 ViewTreeObserver 的 OnGlobalLayoutListener
 */
class KeyboardListenerDisposable(
    private val view: View,
    private val keyboardHeightListener: ViewTreeObserver.OnGlobalLayoutListener,
) : DisposableEffectResult {

    /**
     * removeOnGlobalLayoutListener matches by instance, so the listener passed in must be the one
     * that was registered.
     */
    override fun dispose() {
        //清理 WindowInsets 监听
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        //通用清理代码：移除 OnGlobalLayoutListener
        view.viewTreeObserver.removeOnGlobalLayoutListener(keyboardHeightListener)
    }

}
