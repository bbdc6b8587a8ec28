/*
 * Declares the multipart file upload to OSS, which returns the stored file's details as an
 * OssBean.
 */
package com.belralor.csp.ui.net

import com.belralor.csp.http.model.OssBean
import com.belralor.csp.http.okhttp.bean.WrapperBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * OSS文件上传
 */
interface OssApiService {
    /**
     * The MultipartBody is sent as the raw request body, so the caller must build its parts and
     * boundary.
     */
    @POST("api-oss/oss/file/v2/upload")
    suspend fun ossUpload(@HeaderMap header: Map<String, String>, @Body file: MultipartBody): WrapperBean<OssBean>
}
