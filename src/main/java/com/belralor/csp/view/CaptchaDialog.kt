package com.belralor.csp.view

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.belralor.csp.R
import com.belralor.csp.databinding.DialogCaptchaV5Binding
import com.belralor.csp.util.JniManager
import com.dx.mobile.captcha.DXCaptchaListener

/**
 * DX slide-captcha dialog; its events go to the listener, which closes it on success.
 *
 * @param version captcha UI generation; only the V5 layout exists, so callers pass 5
 */
class CaptchaDialog(context: Context, val version: Int, lifecycle: LifecycleOwner) :
    LifecycleDialog(context, R.style.CustomDialog, lifecycle) {

    private val binding = DialogCaptchaV5Binding.inflate(LayoutInflater.from(context))
    private var listener: DXCaptchaListener? = null

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
    }

    fun setListener(listener: DXCaptchaListener) {
        this.listener = listener
    }

    /**
     * Sets the captcha app id, read from the native key store for the given release mode; without
     * the native library the id is empty and the captcha page reports its own load error.
     */
    fun init(releaseMode: Int) {
        val appId = runCatching { JniManager().get_dxKey(context, releaseMode) }.getOrDefault("")
        binding.cvCaptcha.init(appId)
    }

    override fun show() {
        super.show()
        listener?.let { binding.cvCaptcha.startToLoad(it) }
    }
}
