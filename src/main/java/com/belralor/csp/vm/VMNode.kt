/*
 * Open base view model that gives subclasses a RepoNode, created lazily on first access. Its init
 * does nothing.
 */
package com.belralor.csp.vm

import android.content.Intent
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoNode

open class VMNode : BaseViewModel() {
    protected val repo by lazy {
        RepoNode()
    }

    override fun init(intent: Intent) {

    }
}
