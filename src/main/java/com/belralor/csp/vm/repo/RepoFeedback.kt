/*
 * Fetches an order's image remark data for a given scene from the engineer API, with requestHttp
 * wrapping the suspend call's outcome as a NetResult list.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.bean.ImgRemarkDto
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqImageData
import com.belralor.csp.util.ext.requestHttp

/**
 * 反馈相关
 */
class RepoFeedback : BaseRepository() {

    /**
     * 获取图片数据
     */
    suspend fun getImageData(orderNo: String, scene: String): NetResult<List<ImgRemarkDto>> = requestHttp {
        // Headers from getHeaderMap go with orderNo and scene, which are packed into one
        // ReqImageData.
        EngineerRetrofit.apiService.getImageData(getHeaderMap(), ReqImageData(orderNo, scene))
    }
}
