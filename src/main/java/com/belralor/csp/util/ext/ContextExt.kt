/*
 * Context helpers that read this app's package info with fallbacks, play short beep sounds,
 * resolve colors and drawables from resources or theme attributes, and build confirmation popups.
 * Package lookups run inside runCatching, so a failed lookup yields a default value instead of
 * throwing. The three popup builders share one pattern: they set a title and message, set the
 * button texts, hide the close button, and wire the listeners; the caller shows the returned view.
 */
package com.belralor.csp.util.ext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.belralor.csp.R
import com.belralor.csp.view.ConfirmPopupView

/**
 * A null versionName and any lookup failure both give an empty string.
 */
fun Context.getVersionName(): String = runCatching {
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""
}.getOrDefault("")

/**
 * Falls back to 1 when the package lookup throws.
 */
fun Context.getVersion(): Int = runCatching {
    packageManager.getPackageInfo(packageName, 0).versionCode
}.getOrDefault(1)

@get:JvmName("versionOf")
val Context.version: Int get() = getVersion()

fun Context.getAppName(): String = runCatching {
    // The !! throws inside runCatching, so a null applicationInfo also ends in an empty string.
    val labelRes = packageManager.getPackageInfo(packageName, 0).applicationInfo!!.labelRes
    resources.getString(labelRes)
}.getOrDefault("")

fun Context.playErrRing() {
    // Unlike playRing, a failed create is turned by !! into a NullPointerException that reaches
    // the caller.
    val mMediaPlayer = MediaPlayer.create(this, R.raw.beep_err)!!
    // Each call creates its own player, which is released once the sound finishes, so overlapping
    // calls do not share state.
    mMediaPlayer.setOnCompletionListener { it.release() }
    mMediaPlayer.start()
    mMediaPlayer.setVolume(1f, 1f)
}

fun Context.playRing() {
    val mMediaPlayer = MediaPlayer.create(this, R.raw.beep_ok)
    mMediaPlayer.setOnCompletionListener { it.release() }
    mMediaPlayer.start()
    mMediaPlayer.setVolume(1f, 1f)
}

// The same two, called with the context as argument.
@JvmName("playErrRingOf")
fun playErrRing(context: Context) = context.playErrRing()

@JvmName("playRingOf")
fun playRing(context: Context) = context.playRing()

fun Context.getResourceColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun Context.getResourceDrawable(@DrawableRes resourceId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resourceId)
}

/**
 * A null id returns null without any resource lookup.
 */
fun Context.getResourceDrawableIfNotNull(@DrawableRes resourceId: Int?): Drawable? {
    return if (resourceId == null) null else ContextCompat.getDrawable(this, resourceId)
}

fun Context.getThemeColor(@AttrRes themeAttrId: Int): Int {
    // The attribute array has a single element, so the value is read at index 0.
    return obtainStyledAttributes(
        intArrayOf(themeAttrId)
    ).run {
        // MAGENTA is returned when the theme gives no color for the attribute; the typed array is
        // recycled after the read.
        getColor(0, Color.MAGENTA)
            .also { recycle() }
    }
}

fun Context.getColorCompact(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getCancelConfirmPopupView(next: (() -> Unit)?): ConfirmPopupView {
    val view  = ConfirmPopupView(this)
    view.setTitleContent("提示","这是本订单最后一次申请取消机会，如被驳回则无法取消，请与分公司末端网络经理充分沟通后再提交",null)
    view.setConfirmText("继续取消")
    view.setCancelText("算了吧")
    view.setHideClose(true)
    // The first listener runs next, if one is given, and then dismisses the view; the second only
    // dismisses it.
    view.setListener({
        next?.invoke()
        view.dismiss()
    }, {
        view.dismiss()
    })
    return view
}

fun Context.getRefuseConfirmPopupView(next: (() -> Unit)?): ConfirmPopupView {
    val view  = ConfirmPopupView(this)
    view.setTitleContent("提示","这是本订单最后一次申请拒收机会，如被驳回则无法拒收，请与分公司末端网络经理充分沟通后再提交",null)
    view.setConfirmText("继续拒收")
    view.setCancelText("算了吧")
    view.setHideClose(true)
    view.setListener({
        next?.invoke()
        view.dismiss()
    }, {
        view.dismiss()
    })
    return view
    }

    /**
     * Same pattern as the two builders above, but with the pickup-failure message and confirm
     * text.
     */
    fun Context.getFailConfirmPopupView(next: (() -> Unit)?): ConfirmPopupView {
        val view = ConfirmPopupView(this)
        view.setTitleContent(
            "提示",
            "这是本订单最后一次申请取件失败机会，如被驳回则无法取件失败，请与分公司末端网络经理充分沟通后再提交",
            null
        )
        view.setConfirmText("继续取件失败")
        view.setCancelText("算了吧")
        view.setHideClose(true)
        view.setListener({
            next?.invoke()
            view.dismiss()
        }, {
            view.dismiss()

        })
        return view

}
