/*
 * Uploads an image to object storage as a multipart form, either from a file on disk or from an
 * in-memory Bitmap. Both overloads build the same form fields, write the current access token into
 * the inherited headerMap as the Cookie header, and then call the OSS service inside
 * requestOssHttp.
 */
package com.belralor.csp.vm.repo

import android.graphics.Bitmap
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.OssRetrofit
import com.belralor.csp.util.ext.requestOssHttp
import com.`as`.adt.service.TWService
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RepoOss : BaseRepository(){

    suspend fun uploadOss(file: File) = requestOssHttp {
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("bucket", "csp")
            addFormDataPart("businessKey", "")
            addFormDataPart("publicRead", "1")
            // The part's file name is always "image.png", whatever the source file is called.
            addFormDataPart( "file", "image.png", requestFile)
        }
        val accessToken = TWService.getInstance().accessToken
        // This writes into the shared headerMap, so it replaces any earlier Cookie value for every
        // later request that uses this map.
        headerMap["Cookie"] = accessToken
        OssRetrofit.apiService.ossUpload(headerMap, multipart.build())
    }

    suspend fun uploadOss(bitmap: Bitmap) = requestOssHttp {
        // 将Bitmap转换为ByteArray
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect, and the whole encoded image
        // is held in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bytes: ByteArray = stream.toByteArray()
        val requestFile = bytes.toRequestBody("image/*".toMediaTypeOrNull())
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("bucket", "csp")
            addFormDataPart("businessKey", "")
            addFormDataPart("publicRead", "1")
            addFormDataPart( "file", "image.png", requestFile)
        }
        val accessToken = TWService.getInstance().accessToken
        headerMap["Cookie"] = accessToken
        OssRetrofit.apiService.ossUpload(headerMap, multipart.build())
    }
}
