/*
 * Turns navigation requests into screen changes. A JSON request from the web opens either the
 * Flutter car page or the native order detail screen, and a service-result request opens a Flutter
 * page with user and order parameters.
 */
package com.belralor.csp.util

import android.content.Context
import android.content.Intent
import android.util.Log
import com.belralor.csp.ui.BaseActivity
import com.belralor.csp.ui.OrderInfoActivity
import com.belralor.csp.util.ext.jump2FlutterPage
import com.blankj.utilcode.util.GsonUtils
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import java.util.Locale

/**
 * 路由
 */
object Router {

    /**
     * The argument's toString is parsed as a WebNavigateRequest. An unknown url does nothing, and
     * any parse or navigation error is swallowed without a log.
     */
    fun jump2ActivityFromWeb(any: Any, activity: BaseActivity) {
        try {
            val request = GsonUtils.getGson().fromJson(
                any.toString(), WebNavigateRequest::class.java
            )
            val value = request.url
            when (value) {
                "page/car" -> {
                    jump2CarPage()
                }
                "native/page/orderDetail" -> {
                    jump2OrderInfo(request.param, activity)
                }
            }
        } catch (t: Throwable) {
        }
    }

    fun gotoServiceResultPage(
        context: Context,
        orderNo: String,
        workNo: String,
        workType: String?,
        workSubNo: String?
    ) {
        // Does nothing unless inConfigSite is 1. An invalid user gets a toast and is logged out
        // instead of navigating.
        if (UserPreferences.getInstance().inConfigSite == 1) {

            val params = HashMap<String, Any?>()
            val userInfo = TwUtil.getUserInfo(context)
            if (userInfo == null || userInfo.isInValid()) {
                ToastUtil.showError("登录信息无效，请重新登录")
                AccountUtil.getInstance().logout(context)
            } else {
                params["userInfo"] = userInfo.toMap()
                params["orderNo"] = orderNo
                params["workNo"] = workNo
                // Null workType or workSubNo are sent as empty strings.
                params["workType"] = workType ?: ""
                params["workSubNo"] = workSubNo ?: ""
                jump2FlutterPage("ServiceFinish", null, params)
            }
        }
    }

    private fun jump2CarPage() {
        val params = HashMap<String, Any>()
        // Opens through FlutterBoost with empty arguments.
        val options = FlutterBoostRouteOptions.Builder()
            .pageName("CarManagerPage")
            .arguments(params)
            .requestCode(100000)
            .build()
        FlutterBoost.instance().open(options)
    }

    /**
     * A null map does nothing. A missing key turns into the text "null" through toString.
     */
    private fun jump2OrderInfo(map: Map<String, Any>?, activity: BaseActivity) {
        map?.let {
            try {
                var workNo = it["workNo"].toString()
                var orderNo = it["orderNo"].toString()
                var workSubNo = it["workSubNo"].toString()
                // Gson maps JSON numbers to Double, so 2.0 becomes "2". Any other type throws,
                // which is logged, and no screen opens.
                var workType = (it["workType"] as Double).toInt().toString()
                var orderStat = it["deliverStateTag"].toString()
                // Unlike the fields above, this stays null when absent.
                var sourceSystem = it["sourceSystem"]?.toString()
                val intent = Intent()
                // Lowercasing turns these keys into "worksubno", "worktype" and "oreder_stat",
                // which the target screen must read.
                intent.putExtra("workSubNo".lowercase(Locale.getDefault()), workSubNo)
                intent.putExtra("workNo", workNo)
                intent.putExtra("orderNo", orderNo)
                intent.putExtra("workType".lowercase(Locale.getDefault()), workType)
                intent.putExtra("oreder_stat".lowercase(Locale.getDefault()), orderStat)
                intent.putExtra("sourceSystem", sourceSystem)
                intent.setClass(activity, OrderInfoActivity::class.java)
                activity.startActivity(intent)
            } catch (e: Exception) {
                Log.e("jump2OrderInfo", e.message ?: "")
            }
        }
    }
}
