/*
 * Zero-argument factory that returns a new RepoScan on every call.
 */
package com.belralor.csp.flutter

import com.belralor.csp.vm.repo.RepoScan

internal object RepoScanFactory:Function0<RepoScan>{
    override fun invoke(): RepoScan {
        return RepoScan()
    }
}
