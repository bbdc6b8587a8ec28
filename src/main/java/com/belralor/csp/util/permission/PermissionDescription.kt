/*
 * Shows and hides a text popup around a permission request. The start callback turns the
 * permissions into description text and puts it in a white rounded TextView inside a full-width
 * PopupWindow that takes no touches. It then posts the showing to the decor view. The end callback
 * dismisses the popup. The popupWindow field carries the popup from one callback to the other.
 */
package com.belralor.csp.util.permission

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.permissions.OnPermissionDescription

/**
 * While the system asks for permissions, a bar at the top of the screen says what each one is
 * used for (PermissionConverter's descriptions); it goes when the user has answered.
 */
class PermissionDescription : OnPermissionDescription {
    private var popupWindow: PopupWindow? = null

    override fun onRequestPermissionStart(activity: Activity, permissions: List<String>) {
        val text = PermissionConverter().getDescriptionsByPermissions(activity, permissions)
        // An empty description or a closing activity shows nothing and leaves popupWindow
        // unchanged.
        if (text.isEmpty() || activity.isFinishing || activity.isDestroyed) return
        val density = activity.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val content = TextView(activity).apply {
            this.text = text
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 8 * density
            }
        }
        val window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.isTouchable = false
        val decorView = activity.window.decorView
        decorView.post {
            // Showing is posted until the decor view has a window token. By the time it runs, end
            // may have cleared popupWindow or a newer start may have replaced it. The identity
            // check keeps that stale popup hidden.
            if (popupWindow === window && !activity.isFinishing && !activity.isDestroyed && decorView.windowToken != null) {
                // The offset is 48 dp below the top; at density 3 that is 144 px.
                window.showAtLocation(decorView, Gravity.TOP, 0, (48 * density).toInt())
            }
        }
        popupWindow = window
    }

    override fun onRequestPermissionEnd(activity: Activity, permissions: List<String>) {
        popupWindow?.let { if (it.isShowing) it.dismiss() }
        popupWindow = null
    }
}
