/*
 * Fetches a list of notices and publishes it through list. init creates the repository and must
 * run before getNotice, because repo is lateinit. Failures are posted to the shared error
 * LiveData, and code and message pairs go to handleCommonExpire.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belralor.csp.http.model.Notice
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.vm.repo.RepoWdAnnounce

import kotlinx.coroutines.launch

class VMWdAnnounce(private val context: Context,) : BaseViewModel() {

    private lateinit var repo: RepoWdAnnounce
    private val _list = MutableLiveData<List<Notice>>()
    val list :LiveData<List<Notice>>
        get() = _list

    override fun init(intent: Intent) {
        repo = RepoWdAnnounce()
    }

    fun getNotice() {
        viewModelScope.launch {
            startLoading()
            repo.getAnnounceData().checkResult({
                // A null result posts nothing, so observers keep the last list.
                it?.let {
                    _list.postValue(it)
                }
            },{
                _errorLive.postValue(it)
            },{ code, msg ->
                handleCommonExpire(code,msg)
            })
            endLoading()
        }
    }

}
