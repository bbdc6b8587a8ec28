/*
 * Centered XPopup dialog like AlertPopupView, but it takes SpannableString title and content so
 * styled spans render as given. It also has a callback with no arguments and no close icon. The
 * button runs the callback if present, otherwise it dismisses the popup.
 */
package com.belralor.csp.view

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.belralor.csp.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述: 通用带确定按钮的弹窗
 */
class AlertRichTxtPopupView(
    context: Context,
    private val title: SpannableString? = null,
    private val content: SpannableString,
    private val btnTxt: String,
    private val clickCallback: (() -> Unit)? = null
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.pop_rich_alert
    }

    override fun onCreate() {
        super.onCreate()
        // A null or empty SpannableString hides the title view.
        if (title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).text = title
        }
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_btn).run {
            text = btnTxt
            setOnClickListener {
                // With a callback set, the popup stays open unless the callback itself closes it.
                clickCallback?.invoke() ?: run { dismiss() }
            }
        }
    }
}
