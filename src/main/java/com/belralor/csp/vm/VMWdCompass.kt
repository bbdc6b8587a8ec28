/*
 * Loads a site list and a site's detail. init creates the repository and an empty siteList, and
 * must run before either fetch because both are lateinit. fetchSiteList refills siteList and posts
 * it, while getSiteData posts one site's detail. Errors go to the shared error LiveData, and code
 * and message pairs go to handleCommonExpire.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.vm.repo.RepoWdCompass
import com.belralor.csp.wd.net.SiteItem

import kotlinx.coroutines.launch

class VMWdCompass(private val context: Context,) : BaseViewModel() {

    private lateinit var repo: RepoWdCompass
    lateinit var siteList: ArrayList<SiteItem>
    private val _siteListLive = SingleEventLiveData<MutableList<SiteItem>>()
    val siteListLive : LiveData<MutableList<SiteItem>>
        get() = _siteListLive
    private val _siteDetailLive = SingleEventLiveData<SiteItem>()
    val siteDetailLive : LiveData<SiteItem>
        get() = _siteDetailLive

    override fun init(intent: Intent) {
        repo = RepoWdCompass()
        siteList = arrayListOf()
    }

    fun fetchSiteList() {
        viewModelScope.launch {
            repo.siteList().checkResult({ list ->
                list?.let {
                    siteList.clear()
                    siteList.addAll(it)
                }
                // The same siteList object is posted on every fetch, so a later clear and refill
                // changes what observers already hold. A null result reposts the old contents.
                _siteListLive.postValue(siteList)

            },{
                _errorLive.postValue(it)
            },{ code, msg ->
                handleCommonExpire(code,msg)
            })
        }
    }

    fun getSiteData(item: SiteItem) {
        viewModelScope.launch {
            // The numeric id is sent in its string form.
            repo.siteDetail(item.siteCode,item.siteName,id = "${item.id}").checkResult({
                it?.let {
                   _siteDetailLive.postValue(it)
                }
            },{
                _errorLive.postValue(it)
            },{ code, msg ->
                handleCommonExpire(code,msg)
            })
        }
    }

}
