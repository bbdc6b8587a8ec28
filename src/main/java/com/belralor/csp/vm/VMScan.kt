/*
 * Runs two server checks for a scanning screen and reports their outcomes through LiveData. Each
 * check shows the loading indicator before launching a coroutine in viewModelScope, calls
 * RepoScan, and hides the indicator once the repository returns. Results split three ways: success
 * goes to this class's own LiveData, errors to the inherited _errorLive, and expiry codes to
 * handleCommonExpire.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.ui.net.RespCheckNewBtSnCode
import com.belralor.csp.vm.repo.RepoScan

import kotlinx.coroutines.launch

class VMScan(private val context: Context) : BaseViewModel() {

    private val repoScan by lazy { RepoScan() }

    /**
     * Carries no data: each success posts a fresh Any(), so observers treat every emission only as
     * a "certified" signal.
     */
    private val _certificationStatusLiveData = MutableLiveData<Any>()
    val certificationStatusLiveData: LiveData<Any> get() = _certificationStatusLiveData

    private val _checkNewBtSnCodeResult = MutableLiveData<RespCheckNewBtSnCode>()
    val checkNewBtSnCodeResult: LiveData<RespCheckNewBtSnCode> get() = _checkNewBtSnCodeResult

    override fun init(intent: Intent) {
    }

    fun checkRealNameCertification() {
        startLoading()
        viewModelScope.launch {
            val result = repoScan.checkRealNameCertification()
            // Loading ends before the result is dispatched, so it is hidden even when the request
            // failed or expired.
            endLoading()
            when (result) {
                is NetResult.Success -> _certificationStatusLiveData.postValue(Any())
                is NetResult.Error -> _errorLive.postValue(result.exception)
                is NetResult.Expire -> handleCommonExpire(result.code, result.msg)
            }
        }
    }

    fun checkNewBYSnCode(workNo: String, code: String) {
        startLoading()
        viewModelScope.launch {
            // checkResult takes three callbacks (success, error, expire); a successful call with
            // null data posts nothing to observers.
            repoScan.checkNewBtSnCode(workNo, code).checkResult({ data ->
                data?.let {
                    val respCheckNewBtSnCode = RespCheckNewBtSnCode(it)
                    // The submitted code is attached so observers know which scanned code this
                    // result belongs to.
                    respCheckNewBtSnCode.snCode = code
                    _checkNewBtSnCodeResult.postValue(respCheckNewBtSnCode)
                }
            }, {
                _errorLive.postValue(it)
            }) { code, msg ->
                handleCommonExpire(code, msg)
            }
            endLoading()
        }
    }

}
