/*
 * Builds one QR-code bean per order number in the intent's "qr_code_data" string list, pairing
 * each number with a URL whose prefix comes from an environment-specific string resource. A
 * missing extra shows an error toast and finishes the context, which this code casts to Activity.
 */
package com.belralor.csp.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralor.csp.bean.BeanJpQRCode
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.ToastUtil

class VMQRCodePager(
    val context: Context
) : BaseViewModel() {

    private val _dataReady = MutableLiveData<List<BeanJpQRCode>>()

    override fun init(intent: Intent) {
        val jpOrderNos = intent.getStringArrayListExtra("qr_code_data")
        if (jpOrderNos == null) {
            ToastUtil.showError("输入数据错误")
            (context as Activity).finish()
            return
        }
        _dataReady.value = jpOrderNos.map {
            // The resource is looked up by a name built from HttpConfig.environment, once per
            // order number. getIdentifier returns 0 when the name is absent, and getString then
            // throws Resources.NotFoundException.
            val mmpId =
                context.getString(
                    context.resources.getIdentifier(
                        "wehcat_ztb_${HttpConfig.environment}",
                        "string",
                        HjApplication.context!!.packageName
                    )
                )
            // For example, order A1 yields prefix + "signForInfo?jpOrderNo=A1", with the number
            // inserted unencoded.
            val url = "${mmpId}signForInfo?jpOrderNo=${it}"
            BeanJpQRCode(it, url)
        }
    }

    /**
     * This is initialised at construction, before init runs, so it exposes whatever list init
     * sets.
     */
    val dataReady: LiveData<List<BeanJpQRCode>> = _dataReady
}
