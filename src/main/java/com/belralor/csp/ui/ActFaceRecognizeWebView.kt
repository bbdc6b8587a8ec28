/*
 * Hosts a WebView for face verification and bridges its camera, file-chooser and JavaScript
 * confirm requests to WBH5FaceVerifySDK. init reads the launch extras, installs the two inner
 * clients and loads the page. When the page asks for the camera, either through
 * onPermissionRequest or through onShowFileChooser, the callback is stored in fields and
 * requestCameraPermission runs the runtime-permission flow. That flow can pass through the
 * permission dialog, a settings prompt and the settings screen, and ends in enterTrtcFaceVerify or
 * enterOldModeFaceVerify once the camera is granted. Navigation to a URL that starts with
 * returnUrl ends the activity and posts the URL as a GetFaceResult event.
 */
package com.belralor.csp.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.provider.Settings
import android.util.Pair
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.belralor.csp.R
import com.belralor.csp.databinding.ActWebviewBinding
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindActivity
import com.belralor.csp.util.WBH5FaceVerifySDK
import com.belralor.csp.vm.VMEmpty
import com.blankj.utilcode.util.LogUtils

class ActFaceRecognizeWebView : BaseLoadingVMBindActivity<VMEmpty, ActWebviewBinding>() {
    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.act_webview, 2, mViewModel)
    }

    /**
     * Chooser callback kept from onShowFileChooser so enterOldModeFaceVerify can hand it to the
     * SDK after the camera is granted, which may be several callbacks later.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Passed with uploadMsg to recordVideoForApiBelow21 when enterOldModeFaceVerify is called with
     * belowApi21 true.
     */
    private var acceptType: String? = null
    private var uploadMsg: ValueCallback<Uri>? = null
    /**
     * The settings prompt currently shown by openAppDetail, held so the button handlers and
     * onDestroy can dismiss it.
     */
    private var dialog: AlertDialog? = null

    //权限申请的tag
    private val PERMISSION_QUEST_TRTC_CAMERA_VERIFY = 12 //腾讯的用这个码去申请权限
    /**
     * The two request codes tell which flow a permission or settings result belongs to: 12 leads
     * to enterTrtcFaceVerify, 11 to enterOldModeFaceVerify.
     */
    private val PERMISSION_QUEST_OLD_CAMERA_VERIFY = 11 //腾讯的用这个码去申请权限

    /**
     * Prefix that marks the end of verification; init sets it to an empty string when the extra is
     * absent, and an empty value turns the check in shouldOverrideUrlLoading off.
     */
    private var returnUrl:String?=null
    /**
     * Created in setWebSettings; the permission flow reaches it through safe calls, so before init
     * it is null and a grant does nothing.
     */
    var webChromeClient: FaceRecognizeWebChromeClient? = null

    /**
     * WebView permission request kept by onPermissionRequest until enterTrtcFaceVerify can grant
     * it.
     */
    private var request: PermissionRequest? = null

    private var webView: WebView? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null

    override fun onBackPressed() {
        back()
    }

    /**
     * A missing extras bundle or an empty url finishes the activity before any WebView setup
     * happens.
     */
    override fun init() {
        super.init()
        val bundle = intent.extras ?: kotlin.run {
            finish()
            return
        }
        val url = bundle.getString("url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val returnUrl = bundle.getString("returnUrl")
        this.returnUrl = returnUrl ?:""

        // An empty title here lets onPageFinished fill it from the loaded page.
        title = bundle.getString("title") ?: ""
        showTitleBar(true)
        mBinding.lyTitlebar.ivBack.setOnClickListener { back() }
        // Clients and SDK settings are installed before loadUrl so the first page already gets
        // these callbacks.
        setWebSettings()
        mBinding.webview.loadUrl( url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing an open settings prompt before the activity goes away keeps the window from
        // leaking.
        dialog?.run { if (isShowing) dismiss() }
        dialog = null
        mBinding.webview.destroy()
    }

    /**
     * 腾讯专用，失败重新申请后的回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.d("fjb", "onActivityResult --------" + requestCode)
        super.onActivityResult(requestCode, resultCode, data)
        // VIDEO_REQUEST results come from the SDK's recording screen and go back to the SDK
        // unchanged.
        if (requestCode == WBH5FaceVerifySDK.VIDEO_REQUEST) {
            LogUtils.d("fjb", "onActivityResult recordVideo")
            WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)
        } else if (requestCode == PERMISSION_QUEST_TRTC_CAMERA_VERIFY) {
            LogUtils.d("fjb", "onActivityResult camera")
            requestCameraPermission(true, false)
        } else if (requestCode == PERMISSION_QUEST_OLD_CAMERA_VERIFY) {
            LogUtils.d("fjb", "onActivityResult cameraAndSome")
            requestCameraPermission(false, false)
        }
    }


    /**
     * 检查当前SDK版本，检查app权限
     *
     * @param permission
     * @return
     */
    private fun checkSdkPermission(permission: String): Int {
        // On API 23 and above the runtime grant state is read; below that the package manager
        // answers from the install-time grant, so both branches return PERMISSION_GRANTED or
        // PERMISSION_DENIED.
        val currentSdk = Build.VERSION.SDK_INT
        return if (currentSdk >= 23) {
            val checkSelfPermission = ContextCompat.checkSelfPermission(this, permission)
            LogUtils.d("fjb", "checkSdkPermission >=23 " + checkSelfPermission + " permission=" + permission)
            checkSelfPermission
        } else {
            val checkPermission = this.packageManager.checkPermission(permission, packageName)
            LogUtils.d("fjb", "checkSdkPermission <23 =" + checkPermission + " permission=" + permission)
            checkPermission
        }
    }

    /**
     * trtc picks the request code and the final step: with trtc true and the camera granted,
     * enterTrtcFaceVerify runs at once; when it is not granted on API 23+, the system dialog is
     * shown and onRequestPermissionsResult continues the flow.
     */
    private fun requestCameraPermission(trtc: Boolean, belowApi21: Boolean) {
        //第一步 检查相机权限是否动态打开
        if (checkSdkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.d("fjb", "checkSelfPermission false")
            if (Build.VERSION.SDK_INT >= 23) {
                //权限被拒绝了
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    LogUtils.d("fjb", "shouldShowRequestPermissionRationale true")
                    if(trtc){
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_TRTC_CAMERA_VERIFY
                        )
                    }else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_OLD_CAMERA_VERIFY
                        )
                    }
                } else {
                    LogUtils.d("fjb", "shouldShowRequestPermissionRationale false")
                    if(trtc){
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_TRTC_CAMERA_VERIFY
                        )
                    }else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_OLD_CAMERA_VERIFY
                        )
                    }
                }
            } else {
                // Below API 23 there is no runtime dialog, so the user is sent to the settings
                // screen instead.
                if(trtc) {
                    //进入到的应用权限界面
                    openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY)
                }else {
                    //进入到的应用权限界面
                    openAppDetail(PERMISSION_QUEST_OLD_CAMERA_VERIFY)
                }
            }
        } else {
            LogUtils.d("fjb", "checkSelfPermission true")
            if(trtc) {
                webChromeClient?.enterTrtcFaceVerify()
            }else {
                webChromeClient?.enterOldModeFaceVerify(belowApi21)
            }
        }
    }

    /**
     * 打开应用的权限设置界面
     */
    private fun openAppDetail(requestCode: Int) {
        // The prompt cannot be cancelled by back or by an outside tap, so the user must choose one
        // of the two buttons; confirming opens settings with the same request code so
        // onActivityResult can resume the flow, and cancelling resets the SDK's receive state.
        dialog = this.let {
            AlertDialog.Builder(it).apply {
                setTitle("权限申请提示")
                setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
                setPositiveButton(
                    "确定"
                ) { di, which ->
                    with(dialog) { if (this?.isShowing == true) this.dismiss() }
                    dialog = null
                    enterSettingActivity(requestCode)
                }
                setNegativeButton(
                    "取消"
                ) { di, which ->
                    with(dialog) { if (this?.isShowing == true) this.dismiss() }
                    dialog = null
                    WBH5FaceVerifySDK.getInstance().resetReceive()
                }
                setCancelable(false)
            }.show()
        }
    }

    //进入设置-》应用权限=》应用详情界面
    private fun enterSettingActivity(requestCode: Int) {
        // Builds the package: URI that the application-details settings screen expects; if no
        // activity resolves, nothing starts and no result reaches onActivityResult.
        val uri = Uri.fromParts("package", applicationContext.packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        if (packageManager.resolveActivity(intent, 0) != null) { // 说明系统中存在这个activity
            //进入到的应用权限界面
            startActivityForResult(intent, requestCode)
        }
    }

    //提示用户拒绝了权限，并重置刷脸sdk的接收状态
    private fun askPermissionError() {
        // Resetting the SDK's receive state lets the page start another attempt.
        Toast.makeText(this, "用户拒绝了权限,5秒后按钮可再点击", Toast.LENGTH_SHORT).show()
        WBH5FaceVerifySDK.getInstance().resetReceive()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        //腾讯的刷脸
        if (requestCode == PERMISSION_QUEST_TRTC_CAMERA_VERIFY) {
            // An empty grantResults, as happens when the request is interrupted, leaves the flow
            // without a follow-up.
            if (grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    webChromeClient?.enterTrtcFaceVerify()
                } else { //失败后弹框
                    // Denied with no rationale to show means the system will not show the dialog
                    // again, so the only route left is the settings screen; otherwise the user is
                    // only told of the refusal.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        //进入到的应用权限界面
                        openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY)
                    } else {
                        askPermissionError()
                    }
                }
            }
        } else if (requestCode == PERMISSION_QUEST_OLD_CAMERA_VERIFY) {
            if (grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    webChromeClient?.enterOldModeFaceVerify(false)
                } else { //失败后弹框
                    // Same decision as the code-12 branch, with an extra long toast before the
                    // settings prompt.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        //如果没有获取相机权限,将无法进行拍照,请在设置中的应用管理中打开相机权限
                        Toast.makeText(
                            this,
                            "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行",
                            Toast.LENGTH_LONG
                        ).show()
                        //进入到的应用权限界面
                        openAppDetail(PERMISSION_QUEST_OLD_CAMERA_VERIFY)
                    } else {
                        askPermissionError()
                    }
                }
            }
        }
    }

    private fun setWebSettings() {
        // The same client instance is stored in the field so the permission callbacks can reach
        // enterTrtcFaceVerify and enterOldModeFaceVerify.
        webChromeClient = FaceRecognizeWebChromeClient()
        mBinding.webview.webViewClient = FaceRecognizeWebViewClient()
        mBinding.webview.webChromeClient = webChromeClient
        //腾讯刷脸sdk的初始化
        WBH5FaceVerifySDK.getInstance()
            .setWebViewSettings(mBinding.webview, applicationContext)
    }

    private fun back() {
        // Leaving by back, either the key or the title-bar arrow, always reports RESULT_CANCELED
        // with the launching intent.
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    inner class FaceRecognizeWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            // A title given in the extras wins; otherwise the page's own title is shown once
            // loading finishes.
            if (title.isNullOrEmpty()) {
                title = view.title ?: ""
                showTitleBar(true)
            }
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Prefix match: with returnUrl R, a navigation to R?x=1 is caught, posted through
            // HjApplication.app.sendEvent2Flutter and not loaded, and the activity finishes.
            if (!url.isNullOrEmpty() && !returnUrl.isNullOrEmpty() && url.startsWith(returnUrl!!)) {
                HjApplication.app.sendEvent2Flutter("GetFaceResult", Pair<String, Any>("returnUrl", url))
                finish()
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            // The default WebViewClient implementation of this overload forwards the request URL
            // to the String overload above, so the returnUrl check also covers newer API levels.
            return super.shouldOverrideUrlLoading(view, request)
        }


        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            //证书无效时提示用户，不再访问
            LogUtils.e("fjb", "webview访问网址ssl证书无效！提示客户")
            // Both buttons cancel the handler, so a page with an untrusted certificate is never
            // loaded; the choice only closes the dialog.
            val builder = AlertDialog.Builder(this@ActFaceRecognizeWebView)
            builder.setMessage("当前页面证书不可信，无法继续访问")
            builder.setPositiveButton("确定") { di, which ->
                //点击确定，停止访问网址
                handler?.cancel()
            }
            //点击取消，继续停留在当前界面，加载不出来网络
            builder.setNegativeButton("取消") { di, which ->
                handler?.cancel()
            }
            builder.create().show()
        }
    }


    inner class FaceRecognizeWebChromeClient : WebChromeClient() {
        /**
         * webview与腾讯sdk交互的js的确定和取消回调方法，
         * 直接确认并返回true，免得每次点击都要确定取消
         */
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Every JavaScript confirm is accepted, and returning true stops the WebView from
            // showing its own dialog.
            if (result != null) {
                result.confirm()
            }
            return true
        }

        //android 5.0＋ 系统会有这个会有这个权限请求回调：
        override fun onPermissionRequest(request: PermissionRequest?) {
            //腾讯刷脸的
            if (request != null && request.origin != null && WBH5FaceVerifySDK.getInstance()
                    .isTencentH5FaceVerify(request.origin.toString())
            ) {
                LogUtils.d("fjb", "onPermissionRequest 收到腾讯h5刷脸页面的相机授权")
                this@ActFaceRecognizeWebView.request = request
                requestCameraPermission(true, false)
            } else { //不是腾讯页面的，经用户同意后赋予权限
                // Any other origin gets a dialog that cannot be cancelled, and the user's answer
                // grants all requested resources or denies the request.
                if (request != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val builder = AlertDialog.Builder(this@ActFaceRecognizeWebView)
                    builder.setMessage("页面 ${request.origin} 请求使用摄像头或麦克风，是否允许?")
                    builder.setPositiveButton("允许") { di, which ->
                        request.grant(request.resources)
                    }
                    builder.setNegativeButton("拒绝") { di, which ->
                        request.deny()
                    }
                    builder.setCancelable(false)
                    builder.create().show()
                }
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            //文件上传接收参数
            if (fileChooserParams == null || fileChooserParams.acceptTypes == null || fileChooserParams.acceptTypes.size == 0) {
                LogUtils.d("fjb", "onShowFileChooser-------acceptType=" + null)
            } else {
                LogUtils.d("fjb", "onShowFileChooser-------acceptType=" + fileChooserParams.acceptTypes[0])
            }
            //腾讯刷脸
            if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(
                    webView,
                    fileChooserParams,
                    null
                )
            ) {
                // The view, callback and params are stored because enterOldModeFaceVerify may run
                // later, after a permission dialog or a return from settings.
                this@ActFaceRecognizeWebView.webView = webView
                this@ActFaceRecognizeWebView.filePathCallback = filePathCallback
                this@ActFaceRecognizeWebView.fileChooserParams = fileChooserParams
                WBH5FaceVerifySDK.getInstance()
                    .setmUploadCallbackAboveL(filePathCallback)
                requestCameraPermission(false, false)
                // Returning true means this code now owns filePathCallback; returning false below
                // lets the WebView treat the chooser as cancelled.
                return true
            }
            return false
        }

        //腾讯的录制
        fun enterTrtcFaceVerify() {
            LogUtils.d("fjb", "enterTrtcFaceVerify")
            //webview要大于android5.0才可以去请求
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上才有权限请求
                // The origin is checked again before granting, so a stored request from any other
                // origin is never granted here.
                if (request != null && request!!.origin != null) {
                    LogUtils.d("fjb", "enterTrtcFaceVerify getOrigin()!=null")
                    //再次确认是否有腾讯的h5刷脸页面，有的话就进行授权
                    if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(request!!.origin.toString())) {
                        LogUtils.d("fjb", "enterTrtcFaceVerify 授权成功")
                        request!!.grant(request!!.resources)
                    } else {
                        LogUtils.d("fjb", "enterTrtcFaceVerify 授权成识别")
                    }
                } else { //如果request对象为空，没有request的回调
                    // With no stored request, going back one page keeps the WebView from staying
                    // on the page that asked for the camera.
                    if (request == null) { //自行处理，还原到原来的页面，不然就会停留在申请权限的详情界面
                        LogUtils.d("fjb", "enterTrtcFaceVerify request==null")
                        if (mBinding.webview.canGoBack()) {
                            mBinding.webview.goBack()
                        }
                    }
                }
            }
        }

        //旧模式的录制
        fun enterOldModeFaceVerify(belowApi21: Boolean): Boolean {
            LogUtils.d("fjb", "enterOldFaceVerify")
            // The flag chooses the SDK call: below API 21 it uses uploadMsg and acceptType,
            // otherwise the view, callback and params stored by onShowFileChooser.
            if (belowApi21) {//低于android5.0
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(
                        this@ActFaceRecognizeWebView.uploadMsg,
                        this@ActFaceRecognizeWebView.acceptType,
                        this@ActFaceRecognizeWebView
                    )
                ) {
                    return true
                }
            } else {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(
                        this@ActFaceRecognizeWebView.webView,
                        this@ActFaceRecognizeWebView.filePathCallback,
                        this@ActFaceRecognizeWebView,
                        this@ActFaceRecognizeWebView.fileChooserParams
                    )
                ) {
                    return true
                }
            }
            // false means the SDK did not start recording; the callers in this class do not use
            // the return value.
            return false
        }
    }
}
