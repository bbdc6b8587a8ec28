/*
 * Asks the engineer API whether a compliance picture exists for an order, sending one image URL
 * and the header map through requestHttp.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.model.ReqCompliancePic
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.util.ext.requestHttp

class RepoQianshouList : BaseRepository() {

    suspend fun hasCompliancePic(
        jpOrderNo: String,
        url: String,
        uploadType: ReqCompliancePic.UploadType
    ) =
        requestHttp {
            ReqCompliancePic(
                jpOrderNo = jpOrderNo,
                uploadType = uploadType.value
            ).apply {
                // The constructor call does not set jpImages, so the caller's url is added after
                // construction.
                jpImages.add(url)
            }.let { EngineerRetrofit.apiService.hasCompliancePic(headerMap, it) }
        }
}
