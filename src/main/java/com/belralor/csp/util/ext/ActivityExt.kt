/*
 * Provides extension helpers for starting screens and showing a captcha. gotoActivity starts a
 * screen with optional flags and extras. gotoActivityForResult launches one through a
 * GetSAFLauncher and routes the result code to one of three callbacks. showCaptDialog shows a
 * captcha dialog, passes the returned token to success, and then closes the dialog. Two overloads
 * forward to the receiver version: one takes the activity as an argument, and the other uses the
 * activity itself as lifecycle owner.
 */
package com.belralor.csp.util.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.belralor.csp.util.GetSAFLauncher
import com.belralor.csp.view.CaptchaDialog
import com.dx.mobile.captcha.DXCaptchaListener

/**
 * Description 路由跳转扩展方法
 *
 * @param bundle 需要携带的数据
 */
inline fun <reified T> Context.gotoActivity(
    flag: Int = -1, bundle: Array<out Pair<String, Any?>>? = null,
) {

    // Because T is reified, its class literal is usable at run time, and that requires these
    // helpers to be inline.
    val intent = Intent(this, T::class.java)

    // 判断Flag标记是否传入，若有则插入
    if (flag != -1) {
        intent.addFlags(flag)
    }

    if (this !is Activity) {
        // 如果我们传入的上下文不是Activity则需要创建新的task栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    }
    // 处理intent携带数据
    if (bundle != null) {
        intent.putExtras(bundle.toBundle()!!)
    }

    startActivity(intent)
}

/**
 * 启动Activity并通过launcher接收返回结果的扩展方法
 *
 * @param bundle 需要携带的数据
 */
inline fun <reified T> AppCompatActivity.gotoActivityForResult(
    launcher: GetSAFLauncher,
    flag: Int = -1,
    bundle: Array<out Pair<String, Any?>>? = null,
    noinline resultOk: (Intent?) -> Unit,
    noinline resultCancel: (Intent?) -> Unit,
    noinline resultCustom: (resultCode: Int, intentData: Intent?) -> Unit
) {

    // No NEW_TASK flag is added here, unlike gotoActivity, because the receiver is always an
    // activity.
    val intent = Intent(this, T::class.java)

    // 判断Flag标记是否传入，若有则插入
    if (flag != -1) {
        intent.addFlags(flag)
    }

    // 处理intent携带数据
    bundle?.let {
        intent.putExtras(bundle.toBundle()!!)
    }
    // RESULT_OK (-1) goes to resultOk and RESULT_CANCELED (0) goes to resultCancel; any other
    // code, for example RESULT_FIRST_USER (1), goes to resultCustom along with the code.
    launcher.launch(intent) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            resultOk(result.data)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            resultCancel(result.data)
        } else {
            resultCustom(result.resultCode, result.data)
        }
    }

}

/**
 * Description 验证弹窗
 *
 */
fun Activity.showCaptDialog(success: (String) -> Unit, lifeCycle: LifecycleOwner) {

    val dialog = CaptchaDialog(this, 5, lifeCycle)
    val handler = Handler(Looper.getMainLooper())
    // Captured by the listener across events: it is set by passByServer and read only when success
    // arrives, where it chooses between a delayed and an immediate dismiss.
    var passServer = false
    dialog.setListener(object : DXCaptchaListener {
        override fun handleEvent(webView: WebView, dxCaptchaEvent: String, map: Map<String, String>) {
            // Events that arrive after the activity is finishing or destroyed are dropped, so no
            // toast or dismiss touches a dead window.
            if (this@showCaptDialog.isFinishing || this@showCaptDialog.isDestroyed) {
                return
            }
            // Any event other than these three is ignored.
            when (dxCaptchaEvent) {
                "passByServer" -> passServer = true
                "onCaptchaJsLoadFail" -> {
                    Toast.makeText(this@showCaptDialog.applicationContext, "检测到验证码加载错误，请点击重试", Toast.LENGTH_LONG)
                        .show()
                }
                "success" -> try {
                    // A success event without a token shows the retry toast and does not call
                    // success.
                    map["token"]?.let {
                        success.invoke(it)
                    } ?: run {
                        Toast.makeText(this@showCaptDialog.applicationContext, "检测到验证码加载错误，请点击重试", Toast.LENGTH_LONG)
                            .show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }.also {
                    if (passServer) {
                        //若二次验证通过，需要在通过之后关闭弹窗，可以选择延迟关闭，否则用户可能无法看到成功的提示
                        //延迟800ms关闭
                        handler.postDelayed({
                            // isShowing is checked again here because the dialog may have been
                            // dismissed during the delay.
                            try {
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                }
                            } catch (e: Exception) {
                            }
                        }, 800)
                    } else {
                        //直接关闭验证码弹窗
                        try {
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }

    })


    //初始化验证码SDK
    dialog.init(-1)
    //显示验证码弹窗
    if (!dialog.isShowing) {
        // Shown only when not already visible, so a repeated call does not show the same dialog
        // twice.
        dialog.show()
    }
}

/**
 * The same, called with the activity as argument.
 */
@JvmName("showCaptDialogOf")
fun showCaptDialog(activity: Activity, success: (String) -> Unit, lifeCycle: LifecycleOwner) =
    activity.showCaptDialog(success, lifeCycle)

/**
 * The same, bound to the activity's own lifecycle.
 */
fun Activity.showCaptDialog(success: (String) -> Unit) = showCaptDialog(success, this as LifecycleOwner)
