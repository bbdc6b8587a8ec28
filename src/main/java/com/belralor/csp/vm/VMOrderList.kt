/*
 * Fetches order-list count totals with EasyHttp, bound to the given lifecycle owner, and publishes
 * them as one-shot LiveData events. The supplied OnHttpListener is passed into the HttpCallback. A
 * successful reply publishes TotalData, and a failure publishes its exception on a separate
 * LiveData. init does nothing, so requestTotalData can be called right after construction.
 */
package com.belralor.csp.vm

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.http.api.OrderListTotalApi
import com.belralor.csp.http.model.NewData
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.SingleEventLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.listener.OnHttpListener

class VMOrderList(
    private val lifecycleOwner: LifecycleOwner,
    private val okhttpListener: OnHttpListener<NewData<VMOrderList.TotalData>>
) : BaseViewModel() {
    private val _totalDataLive = SingleEventLiveData<TotalData>()
    val totalDataLive: LiveData<TotalData> = _totalDataLive
    private val _errorDataLive = SingleEventLiveData<Exception>()
    val errorDataLive: LiveData<Exception> = _errorDataLive

    fun requestTotalData() {
        EasyHttp.post(lifecycleOwner)
            .api(OrderListTotalApi().also { it.url = HttpConfig.ORDER_LIST_TOTAL })
            .request(object : HttpCallback<NewData<TotalData>>(okhttpListener) {
                override fun onSucceed(result: NewData<TotalData>) {
                    // A reply with any other code, or with null data, posts to neither LiveData,
                    // so observers hear nothing.
                    if (result.code == 200 && result.data != null) {
                        _totalDataLive.postValue(result.data)
                    }
                }

                override fun onFail(e: Exception) {
                    _errorDataLive.postValue(e)
                }
            })
    }

    override fun init(intent: Intent) {
    }

    data class TotalData(
        val stayAppointmentCount: Int,
        val receiveCount: Int,
        val handleCount: Int
    )
}
