/*
 * View model whose repository field stays null until init runs; a click handler posts a fresh
 * signal for observers to react to, and a separate call opens CancellationAct carrying two phone
 * strings.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belralor.csp.ui.CancellationAct
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoAccountCancelWarn

class VMAccountCancelWarn(private val context: Context) : BaseViewModel() {
    private var repo: RepoAccountCancelWarn? = null

    private val _appCloseAccountCheck = MutableLiveData<Any>()
    val appCloseAccountCheck: LiveData<Any> = _appCloseAccountCheck

    override fun init(intent: Intent) {
        repo = RepoAccountCancelWarn()
    }

    fun doAccountCheck(view: View) {
        // A new Any on each click means every click delivers a distinct value; setting value
        // directly requires the main thread.
        _appCloseAccountCheck.value=Any()
    }

    fun jump2CancellationAct(phone:String,wholePhone:String){
        val intent = Intent(context, CancellationAct::class.java)
        // Both strings travel as intent extras under keys that match the parameter names.
        intent.putExtra("phone",phone)
        intent.putExtra("wholePhone",wholePhone)
        context.startActivity(intent)
    }

}
