/*
 * Logs a phone call for an order and work number in a coroutine. Only code-and-message failures
 * are passed on to handleCommonExpire.
 */
package com.belralor.csp.vm

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoSystem
import kotlinx.coroutines.launch

class VMSystem: BaseViewModel() {
    /**
     * The repository is built on first use, so init has nothing to set up.
     */
    private val repo: RepoSystem by lazy { RepoSystem() }
    fun requestCallPhoneLog(orderNo: String, workNo: String) {
        viewModelScope.launch {
            val response = repo.callPhoneLog(orderNo, workNo)
            response.checkResult({

            }, {

            }) { errorCode, errorMsg ->
                handleCommonExpire(errorCode, errorMsg)
            }
        }
    }

    override fun init(intent: Intent) {

    }
}
