/*
 * Zero-argument factory that returns a new RepoHome on every call.
 */
package com.belralor.csp.flutter

import com.belralor.csp.vm.repo.RepoHome

internal object RepoHomeFactory:Function0<RepoHome>{
    override fun invoke(): RepoHome {
        return RepoHome()
    }
}
