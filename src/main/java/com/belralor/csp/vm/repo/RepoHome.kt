/*
 * Repository for the home screen's network calls: loading notice popups, reading a gray-release
 * status by code, and uploading a location either as a regular or a one-time report. Each suspend
 * method wraps one apiService call in requestHttp, passing the headerMap inherited from
 * BaseRepository plus a request object, and returns a NetResult typed to the response.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqGrayRelease
import com.belralor.csp.ui.net.ReqUploadLoc
import com.belralor.csp.ui.net.ReqUploadLocOnce
import com.belralor.csp.ui.net.RespGrayRelease
import com.belralor.csp.ui.net.RespHomePopup
import com.belralor.csp.util.ext.requestHttp
import com.`as`.adt.service.TWService

class RepoHome : BaseRepository() {

    //获取弹窗
    suspend fun fetchPopup(): NetResult<List<RespHomePopup>> =
        requestHttp {
            // The token is read from the TWService singleton when this block builds the request
            // body.
            EngineerRetrofit.apiService.getAppNoticeList(
                headerMap,
                BaseRequest().also { it.token = TWService.getInstance().token },
            )
        }

    //获取灰度状态
    suspend fun getGrayRelease(code: String): NetResult<RespGrayRelease> =
        requestHttp {
            EngineerRetrofit.apiService.getGrayRelease(
                headerMap,
                ReqGrayRelease(code),
            )
        }

    //上传位置信息
    suspend fun uploadLocation(
        lng: String,
        lat: String,
        address: String?
    ): NetResult<Any> =
        requestHttp {
            // Coordinates travel as strings, and a null address is passed through unchanged.
            EngineerRetrofit.apiService.uploadLocation(
                headerMap,
                ReqUploadLoc(lng, lat, address),
            )
        }

    //单次上传位置信息
    suspend fun uploadLocationOnce(
        lng: String,
        lat: String,
        address: String?
    ): NetResult<Any> =
        requestHttp {
            // Matches uploadLocation except for the endpoint and the ReqUploadLocOnce body type.
            EngineerRetrofit.apiService.uploadLocationOnce(
                headerMap,
                ReqUploadLocOnce(lng, lat, address),
            )
        }

}
