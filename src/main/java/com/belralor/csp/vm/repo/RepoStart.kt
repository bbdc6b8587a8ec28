/*
 * Wraps ShortRetrofit API calls for update checks, ads, ad statistics and config. Each method runs
 * its call inside requestHttp, passing getHeaderMap() headers and a newly built request body, and
 * returns requestHttp's result; nothing is kept between calls.
 */
package com.belralor.csp.vm.repo

import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.AdvertisementType
import com.belralor.csp.ui.net.ReqAd
import com.belralor.csp.ui.net.ReqAppUpdate
import com.belralor.csp.ui.net.ReqStatisticAd
import com.belralor.csp.ui.net.RespAdItem
import com.belralor.csp.ui.net.RespAppUpdate
import com.belralor.csp.ui.net.ShortRetrofit
import com.belralor.csp.util.ext.requestHttp

class RepoStart : BaseRepository() {

    suspend fun appUpdate(
    ): NetResult<RespAppUpdate> =
        requestHttp {
            ShortRetrofit.apiService.appUpdate(getHeaderMap(), ReqAppUpdate())
        }


    suspend fun getAdData(
        advertisementType: AdvertisementType
    ): NetResult<List<RespAdItem>> {
        return requestHttp {
            // Only advertisementType.type is sent, so ReqAd carries that value rather than the
            // AdvertisementType itself.
            ShortRetrofit.apiService.getAdData(getHeaderMap(), ReqAd(advertisementType.type))
        }
    }

    suspend fun statisticAdData(
        id: Int,
        second: Int
    )= requestHttp {
        ShortRetrofit.apiService.statisticAdData(getHeaderMap(), ReqStatisticAd(id, second))
    }

    suspend fun getConfig(tokenInput: String) =
        requestHttp {
            // The token comes from the caller rather than being read elsewhere, and is set on a
            // new BaseRequest before the call.
            ShortRetrofit.apiService.getConfig(getHeaderMap(), BaseRequest().apply { token = tokenInput })
        }
}
