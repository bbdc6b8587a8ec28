/*
 * Announcement dialog that renders HTML content in a WebView, with an optional countdown that
 * blocks closing. Links using the attachment: scheme carry Base64-encoded JSON parsed into an
 * AttachmentBean. Spreadsheet and presentation files open in an external app when their URL is
 * http or https; all other files go to ActPreviewFile. The bottom bar dismisses the dialog only
 * while clickable is true. The countdown clears that flag and shows a mask until it ends, and
 * onDismiss cancels the timer.
 */
package com.belralor.csp.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.util.Base64
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belralor.csp.R
import com.belralor.csp.ui.ActPreviewFile
import com.belralor.csp.ui.net.AttachmentBean
import com.belralor.csp.util.moshi.MoshiUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * Description: 公告弹框
 */
class AnnouncePop(
    private val context: Context,
    private val title: String?,
    private val content: String,
    private val countTime: Int,
) :
    CenterPopupView(context) {

    /**
     * False only while a countdown runs; taps on the bottom bar are ignored then.
     */
    private var clickable = true
    private lateinit var tvTimeCount: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var viewMask: View
    private lateinit var clBottom: ConstraintLayout

    override fun getImplLayoutId(): Int = R.layout.pop_announce

    override fun onCreate() {
        super.onCreate()
        initView()
    }


    private var countDownTimer: CountDownTimer? = null

    private fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        title?.let {
            tvTitle.text = it
        }
        val webView = findViewById<WebView>(R.id.wv_content)
        tvTimeCount = findViewById<TextView>(R.id.tv_bottom_time)
        tvConfirm = findViewById<TextView>(R.id.tv_bottom_confirm)
        viewMask = findViewById<View>(R.id.v_mask)
        clBottom = findViewById<ConstraintLayout>(R.id.cl_bottom)

        setWebView(webView)
        // The content is an HTML string rather than a URL, so the links it contains pass through
        // the client set below.
        webView.loadDataWithBaseURL(
            null,
            content,
            "text/html",
            "utf-8",
            null
        )
        //监听在内部跳转的webview
        webView.webViewClient = object : WebViewClient() {

            // The String overload serves older platform versions and the WebResourceRequest
            // overload newer ones; both handle attachment links the same way.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.let {
                    if (it.startsWith("attachment:")) {
                        // Takes the text between the first and second colon, for example
                        // "attachment:abc=" gives "abc=". The standard Base64 alphabet contains no
                        // colon.
                        val base64Txt = it.split(":")[1]
                        val decodedBytes = Base64.decode(base64Txt, Base64.DEFAULT)
                        val decodedText = String(decodedBytes)

                        // The !! throws if the JSON decodes to null.
                        val bean = MoshiUtil.instance.fromJson<AttachmentBean>(
                            decodedText,
                            AttachmentBean::class.java
                        )!!
                        // The suffix test is case-sensitive, so a name ending in ".XLSX" goes to
                        // ActPreviewFile instead.
                        if (bean.fileUrl.endsWith(".xlsx")
                            || bean.fileUrl.endsWith(".xls")
                            || bean.fileUrl.endsWith(".pptx")
                            || bean.fileUrl.endsWith(".ppt")
                        ) {
                            // A matching file whose URL is not http or https opens nothing, but
                            // the link is still consumed.
                            if (isWebUrl(bean.fileUrl)) {
                                val uri = Uri.parse(bean.fileUrl)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                context.startActivity(intent)
                            }
                        } else ActPreviewFile.startAct(
                            context,
                            "附件",
                            bean.passUrl,
                            bean.fileUrl
                        )
                        // Returning true stops the WebView from trying to navigate to the
                        // attachment URL itself.
                        return true
                    }
                }
                // Any other link is left for the WebView to load inside the dialog.
                return false
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // A null request yields the text "null", which fails the prefix test and falls
                // through to false.
                val url = request?.url.toString()

                if (url.startsWith("attachment:")) {
                    val base64Txt = url.split(":")[1]
                    val decodedBytes = Base64.decode(base64Txt, Base64.DEFAULT)
                    val decodedText = String(decodedBytes)

                    val bean = MoshiUtil.instance.fromJson<AttachmentBean>(
                        decodedText,
                        AttachmentBean::class.java
                    )!!
                    if (bean.fileUrl.endsWith(".xlsx")
                        || bean.fileUrl.endsWith(".xls")
                        || bean.fileUrl.endsWith(".pptx")
                        || bean.fileUrl.endsWith(".ppt")
                    ) {
                        if (isWebUrl(bean.fileUrl)) {
                            val uri = Uri.parse(bean.fileUrl)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            context.startActivity(intent)
                        }
                    } else ActPreviewFile.startAct(
                        context,
                        "附件",
                        bean.passUrl,
                        bean.fileUrl
                    )
                    return true
                }

                return false
            }
        }
        webView.settings.javaScriptEnabled = true

        clBottom.setOnClickListener {
            if (clickable) dismiss()
        }

        if (countTime > 0) {
            tvTimeCount.visibility = View.VISIBLE
            viewMask.visibility = View.VISIBLE
            clickable = false
            // One extra second is added to the duration. For countTime 3 the timer runs 4000 ms
            // with one-second ticks, and the truncated seconds count down through 3, 2, 1 to 0.
            countDownTimer = object : CountDownTimer((countTime + 1) * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val time = millisUntilFinished / 1000
                    // Integer division reaches 0 with under a second left, so the button can
                    // unlock on that tick before onFinish runs.
                    if (time > 0) updateTimeTxt(time)
                    else {
                        enableConfirmBtn()
                    }
                }

                override fun onFinish() {
                    enableConfirmBtn()
                }

            }.also {
                it.start()
            }
        } else {
            enableConfirmBtn()
        }
    }

    private fun isWebUrl(url: String): Boolean {
        // Uri.parse gives a null scheme for text without one; the null-safe equals then returns
        // false, so such URLs are rejected.
        val scheme = Uri.parse(url).scheme
        return scheme.equals("http", true) || scheme.equals("https", true)
    }

    private fun updateTimeTxt(time: Long) {
        tvTimeCount.text = "(${time}s)"
    }

    /**
     * May run from both onTick and onFinish; it only sets visibility and the flag, so a second
     * call changes nothing.
     */
    private fun enableConfirmBtn() {
        tvTimeCount.visibility = View.GONE
        viewMask.visibility = View.GONE
        clickable = true
    }

    override fun onDismiss() {
        // Cancelling stops later ticks from touching the views of a dismissed popup.
        countDownTimer?.cancel()
        super.onDismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(wv: WebView) {
        wv.webChromeClient = WebChromeClient()// 必须设置 chromeClient 才能将 progress 传出来

        val settings = wv.settings
        settings.javaScriptEnabled = true //允许使用js
        settings.setSupportZoom(true) //支持缩放
        settings.allowFileAccessFromFileURLs = false //文件获取  避免跨域问题
        settings.allowUniversalAccessFromFileURLs = false //是否允许通过file域内的Javascript进行跨域

        // File and content-provider access are off, so page content cannot read local files or
        // content URIs.
        settings.allowFileAccess = false
        settings.allowContentAccess = false
    }
}
