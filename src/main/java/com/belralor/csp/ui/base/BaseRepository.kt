package com.belralor.csp.ui.base

import com.`as`.adt.data.TWUtil
import com.`as`.adt.service.TWService
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

open class BaseRepository {
    /**
     * 处理异常信息
     */
    fun handleExceptionMessage(e: Exception): IOException {
        // Gson's JsonParseException and Retrofit's HttpException are both RuntimeExceptions. Their
        // branches must stay above the RuntimeException branch, or they get the generic message.
        // ConnectException is a SocketException, so its branch runs first.
        when (e) {
            is UnknownHostException ->
                return IOException("Unable to access domain name, unknown domain name.")
            is JsonParseException ->
                return IOException("Data parsing exception.")
            is HttpException ->
                return IOException("The server is on business. Please try again later.")
            is ConnectException ->
                return IOException("Network connection exception, please check the network.")
            is SocketException ->
                return IOException("Network connection exception, please check the network.")
            is SocketTimeoutException ->
                return IOException("Network connection timeout.")
            is RuntimeException ->
                return IOException("Error running, please try again.")
            else ->
                return IOException("unknown error.")
        }
    }

    @get:JvmName("headerMapProperty")
    val headerMap: HashMap<String, String> get() = getHeaderMap()

    /**
     * Builds a new map on every call, so the current token and UserId are read each time.
     */
    fun getHeaderMap(): HashMap<String, String> {
        return hashMapOf("token" to TWUtil.nvlString(TWService.getInstance().config.token),
                "loginguid" to TWUtil.nvlString(TWService.getInstance().config.UserId))
    }
}
