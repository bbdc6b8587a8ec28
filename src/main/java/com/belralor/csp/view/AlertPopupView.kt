/*
 * Shows a centered XPopup dialog with an optional title, a content text and one button.
 * Builder-style setters store flags that onCreate applies when the view is first built. The close
 * icon's visibility is read only there, so showCloseIcon must be called before showing. setTitle,
 * setContent and setContentScrollable also update the views directly if they already exist.
 * Clicking the button runs the given callback with the popup, or dismisses the popup when there is
 * no callback.
 */
package com.belralor.csp.view

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.belralor.csp.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述: 通用带确定按钮的弹窗
 */
class AlertPopupView(
    context: Context,
    private var title: CharSequence?=null,
    private var content: CharSequence,
    private var btnTxt: CharSequence,
    private val clickCallback: ((AlertPopupView) -> Unit)?=null) : CenterPopupView(context) {

    /**
     * These stay null until onCreate, so setters called earlier only store values, which onCreate
     * then applies.
     */
    private var tvTitle: TextView?=null
    private var tvContent: TextView?=null
    private var showIconClose: Boolean = false
    private var contentScrollable: Boolean = false
    private var closeAction:(()->Unit)?=null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_alert
    }

    override fun onCreate() {
        super.onCreate()
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        // A null or empty title hides the title view entirely rather than leaving a blank row.
        if (title.isNullOrEmpty()) {
            tvTitle?.visibility = View.GONE
        } else {
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.text = title
        }
        tvContent?.text = content
        if (contentScrollable) tvContent?.movementMethod = ScrollingMovementMethod()
        findViewById<TextView>(R.id.tv_btn).run {
            text = btnTxt
            setOnClickListener {
                // When a callback is given, the popup is not dismissed automatically; the callback
                // receives this popup so it can decide whether to dismiss it.
                clickCallback?.invoke(this@AlertPopupView) ?: run {
                    dismiss()
                }
            }
        }
        // showIconClose is read only here, so changing it after creation does not update the icon.
        findViewById<View>(R.id.iv_close).visibility = if(showIconClose) View.VISIBLE else View.GONE
        findViewById<View>(R.id.iv_close).setOnClickListener {
            // The popup is dismissed first, then closeAction runs.
            dismiss()
            closeAction?.invoke()
        }
    }

    /**
     * 右侧叉号位置 可添加点击事件
     * action 点击叉号需要执行的操作
     */
    fun setCloseAction(action: (() -> Unit)): AlertPopupView {
        this.closeAction = action
        return this
    }

    fun setTitle(title: String) {
        this.title = title
        tvTitle?.text = title
    }

    fun setContent(content: String) {
        this.content = content
        tvContent?.text = content
    }

    fun showCloseIcon(showIconClose: Boolean): AlertPopupView {
        this.showIconClose = showIconClose
        return this
    }

    fun setContentScrollable(contentScrollable: Boolean): AlertPopupView {
        this.contentScrollable = contentScrollable
        // Passing false clears the movement method, so scrolling can also be switched off after
        // creation.
        tvContent?.movementMethod = if (contentScrollable) ScrollingMovementMethod() else null
        return this
    }

}
