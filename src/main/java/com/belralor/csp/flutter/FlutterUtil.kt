/*
 * Connects a Flutter module hosted by FlutterBoost to native Android screens and services.
 * jump2NativePage turns a route name into native navigation. handleEventFromFlutter takes a
 * command string from Dart, parses its JSON params with Gson, and then either acts directly or
 * forwards the work to the current ProxyFlutterBoostActivity. Replies go back to Dart as named
 * events through HjApplication.app.sendEvent2Flutter. Every branch reads
 * FlutterBoost.instance().currentActivity() at call time, and many cast it to
 * ProxyFlutterBoostActivity, so those commands expect that activity to be on top.
 */
package com.belralor.csp.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Pair
import androidx.lifecycle.LifecycleOwner
import com.belralor.csp.bean.FromWebAddress
import com.belralor.csp.bean.FromWebArrive
import com.belralor.csp.flutter.entity.list.SiteListEntity
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.http.model.Notice
import com.belralor.csp.ui.ActPreviewFile
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.HomeActivity
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.JsonUtils
import com.belralor.csp.util.LocationsUtils
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.showCaptDialog
import com.belralor.csp.util.ext.toBundle
import com.belralor.csp.wd.ui.NotifyInfoActivity
import com.belralor.csp.wd.ui.PoSunFanKuiActivity
import com.`as`.adt.im.util.UserPreferencesUtils
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostUtils
import java.io.Serializable

/**
 * Holds no fields, so each call depends only on its arguments and on whichever activity
 * FlutterBoost reports as current at that moment.
 */
object FlutterUtil {

    /**
     * 弹出原生页面
     */
    fun jump2NativePage(options: FlutterBoostRouteOptions){
        // Route names are matched exactly. Any unlisted name falls to the else branch.
        when(options.pageName()){
            "OldSiteHomePage" -> {
                val intent =
                    Intent(FlutterBoost.instance().currentActivity(), HomeActivity::class.java)
                // NEW_TASK together with CLEAR_TASK empties the current task, so the Flutter pages
                // below are destroyed and the back key cannot return to them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                FlutterBoost.instance().currentActivity().startActivity(intent)
            }
            "EvcHomeFromFlutter" -> {
                // 用于页面跳转时的Arguments
                val urlParams: MutableMap<String, Any> = HashMap()
                val userInfo = TwUtil.getUserInfo(HjApplication.context)
                // Precondition: a stored user must exist, because the !! throws on null before any
                // intent is built.
                urlParams["userInfo"] = userInfo!!.toMap()
                // Builds the FlutterBoost container intent by hand. It names the default cached
                // engine, keeps that engine when the activity is destroyed, opens the EvcMainPage
                // route with the user map as its arguments, and gives the page a fresh unique id.
                val intent =
                    Intent(
                        FlutterBoost.instance().currentActivity(),
                        ProxyFlutterBoostActivity::class.java
                    )
                    .putExtra("cached_engine_id", "flutter_boost_default_engine")
                    .putExtra("destroy_engine_with_activity", false)
                    .putExtra("url", "EvcMainPage")
                    .putExtra("url_param", urlParams as Serializable)
                    .putExtra("unique_id", FlutterBoostUtils.createUniqueId("EvcMainPage"))
                // Assigning flags replaces any earlier flags, and the same task reset as in the
                // first branch then applies.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                FlutterBoost.instance().currentActivity().startActivity(intent)
            }
            "logout", "reLogin" -> {
                // Both route names lead to the same delayed logout.
                gotoLoginPage(FlutterBoost.instance().currentActivity())
            }
            "DXCaptcha" -> {
                // The callback receives the captcha token and forwards it to Dart under
                // messageCodeToken. The current activity must also be a LifecycleOwner, or the
                // cast fails.
                showCaptDialog(FlutterBoost.instance().currentActivity(), {
                    // 获取到的验证码token，发送给Flutter端
                    HjApplication.app.sendEvent2Flutter(
                        "GetMessageCodeTokenN2F",
                        Pair<String, Any>("messageCodeToken", it)
                    )
                }, FlutterBoost.instance().currentActivity() as LifecycleOwner)
            }
            else -> {
                // The type check makes unknown routes do nothing, instead of throwing, when
                // another kind of activity is on top.
                if (FlutterBoost.instance().currentActivity() is ProxyFlutterBoostActivity) {
                    (FlutterBoost.instance()
                        .currentActivity() as ProxyFlutterBoostActivity).gotoPage(
                        options.pageName(),
                        options.arguments()
                    )
                }
            }
        }
    }

    /**
     * 处理Flutter端发送事件
     */
    fun handleEventFromFlutter(command: String, params: String?) {
        // Commands are matched exactly, and unmatched ones reach the empty else. Branches that
        // need params return without any reply when params is null.
        when(command) {
            "doLocation" -> { // 请求定位
                // The location arrives asynchronously through the listener. Every outcome replies
                // with GetLocationResult, carrying a location key on success or an error key
                // otherwise.
                LocationsUtils.locationOnce(FlutterBoost.instance().currentActivity(), object: LocationsUtils.ReceivePermissionLocListener {
                    override fun onReceive(bdLocation: BDLocation) {
                        val lat: Double = bdLocation.latitude
                        val lon: Double = bdLocation.longitude
                        val address: String = bdLocation.addrStr ?: ""
                        // A value of exactly 0.0 on either axis counts as no fix. For example, lat
                        // 31.2 with lon 0.0 takes the error path.
                        if (lat != 0.0 && lon != 0.0) {
                            val fromWebAddress = FromWebAddress(address, lon, lat)
                            // The address object is sent as a JSON string, not as a map, so Dart
                            // has to decode it.
                            HjApplication.app.sendEvent2Flutter("GetLocationResult", Pair<String, Any>("location", GsonUtils.toJson(fromWebAddress)))
                        }else{
                            ToastUtils.showShort("没获取到定位信息")
                            HjApplication.app.sendEvent2Flutter("GetLocationResult", Pair<String, Any>("error", "没获取到定位信息"))
                        }

                    }

                    // Nothing is sent here; for a granted permission, a reply is produced only by
                    // onReceive.
                    override fun onGranted() {

                    }
                    override fun onNotGranted() {
                        HjApplication.app.sendEvent2Flutter("GetLocationResult", Pair<String, Any>("error", "用户授权失败"))
                    }
                })
            }
            "getUserInfo" -> {
                // 获取用户信息，发送给Flutter端
                val userInfo = TwUtil.getUserInfo(HjApplication.context)
                // A missing or invalid user triggers a logout instead of a reply, so Dart gets no
                // GetUserInfoN2F event in that case.
                if (userInfo == null || userInfo.isInValid()){
                    ToastUtil.showError("登录信息无效，请重新登录")
                    gotoLoginPage(FlutterBoost.instance().currentActivity())
                }else{
                    HjApplication.app.sendEvent2Flutter("GetUserInfoN2F", userInfo.toMap())
                }
            }
            "doArrive" -> {
                if (params == null){
                    return
                }
                // If Gson yields null, the error reply is sent. A parsed object is handed to the
                // proxy activity's arrive map.
                val fromWebArrive = GsonUtils.fromJson(params, FromWebArrive::class.java)
                if (fromWebArrive != null) {
                    (FlutterBoost.instance().currentActivity() as ProxyFlutterBoostActivity).gotoArriveMap(fromWebArrive)
                }else{
                    HjApplication.app.sendEvent2Flutter("GetArriveResult", Pair<String, Any>("error", "传输数据错误"))
                }
            }
            "updateApp" -> { // 弹出app升级弹框
                (FlutterBoost.instance()
                    .currentActivity() as ProxyFlutterBoostActivity).updateApp()
            }
            "locationTrack" -> { // 请求开启或关闭位置追踪
                if (params == null){
                    return
                }
                // Expects an object such as {"on": true}, and the on key must be present.
                val locationTrack: Map<String, Boolean> = GsonUtils.fromJson(params, object : TypeToken<Map<String, Boolean>>(){}.type)
                (FlutterBoost.instance().currentActivity() as ProxyFlutterBoostActivity).trackLocation(locationTrack["on"]!!)
            }
            "scanQRCode" -> { // 请求扫码
                (FlutterBoost.instance()
                    .currentActivity() as ProxyFlutterBoostActivity).scanQrCode()
            }
            "doArchive", "doPickException", "doHandleInList", "appoint", "changeAppointmentInList", "doArriveInList", "pickScan" -> {
                (FlutterBoost.instance()
                    .currentActivity() as ProxyFlutterBoostActivity).handleOrderList(command, params)
            }
            "pageLifeCycle" -> {
                if (params == null){
                    return
                }
                // Only the pageName values SocialHome and SiteHome trigger anything. SiteHome also
                // needs an event key, which is passed through as a string.
                val parseToMap: Map<String, String> = GsonUtils.fromJson(params, object : TypeToken<Map<String, String>>(){}.type)
                if ("SocialHome" == parseToMap["pageName"]) {
                    (FlutterBoost.instance()
                        .currentActivity() as ProxyFlutterBoostActivity).handleSocialHomeLifeCycle()
                } else if ("SiteHome" == parseToMap["pageName"]) {
                    (FlutterBoost.instance()
                        .currentActivity() as ProxyFlutterBoostActivity).handleHomeLifeCycle(parseToMap["event"]!!)
                }
            }
            "AppletCodeFeedBack" -> {
                if (params == null){
                    return
                }
                (FlutterBoost.instance()
                    .currentActivity() as ProxyFlutterBoostActivity).appletCodeFeedBack(JsonUtils.parseToMap(params))
            }
            "getCloudEnv" -> { //获取云服务环境变量
                LogUtils.d("需要设置Flutter环境变量")
                // Dart receives the current HttpConfig.environment under the key env, and it must
                // listen for the exact event name GetCloudEvnN2F.
                HjApplication.app.sendEvent2Flutter("GetCloudEvnN2F", Pair<String, Any>("env", HttpConfig.environment))
            }
            "openNavigation" -> { //导航
                if (params == null){
                    return
                }
                // A null parse is ignored, and no reply is sent.
                val fromWebAddress = GsonUtils.fromJson(params, FromWebAddress::class.java)
                if (fromWebAddress != null) {
                    TwUtil.naviMap(FlutterBoost.instance().currentActivity(), fromWebAddress.address, fromWebAddress.lng, fromWebAddress.lat)
                }
            }
            "openWebView" -> {
                if (params == null){
                    return
                }
                // Parses into an untyped map so the values keep their JSON shape. Numbers are then
                // narrowed; for example, {"type": 2, "ratio": 1.5} ends as type=2 as Int and
                // ratio=1.5 as Double.
                val  parseToMap: Map<String, Any> = GsonUtils.fromJson(params, object : TypeToken<Map<String, Any>>() {}.type)
                // Gson 将数字解析为 Double，整数值转回 Int
                val webViewParams = parseToMap.mapValues { (_, value) ->
                    if (value is Double && value == value.toInt().toDouble()) value.toInt() else value
                }

                (FlutterBoost.instance().currentActivity() as ProxyFlutterBoostActivity).openWebView(webViewParams)
            }
            "rotateScreenPortrait" -> { //竖放
                // Switches only from exactly landscape to portrait. Any other requested value,
                // such as unspecified or sensor, is left as it is.
                if (FlutterBoost.instance().currentActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    FlutterBoost.instance().currentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            "rotateScreenLandscape" -> { // 横放
                // Mirrors the portrait branch: only an exact portrait request is changed to
                // landscape.
                if (FlutterBoost.instance().currentActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    FlutterBoost.instance().currentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            "noticeInfo" -> { //公告详情
                // The parsed Notice is passed to the detail screen as a Parcelable extra under the
                // key notice.
                val notice = GsonUtils.fromJson(params, Notice::class.java)
                val intent = Intent(FlutterBoost.instance().currentActivity(), NotifyInfoActivity::class.java)
                intent.putExtra("notice", notice as Parcelable?)
                FlutterBoost.instance().currentActivity().startActivity(intent)
            }
            "filePreview" -> {
                if (params == null){
                    return
                }
                // Malformed JSON becomes null instead of an exception, so bad input does nothing.
                val parseToBean: Notice.Attachment? = try {
                    GsonUtils.fromJson(params, Notice.Attachment::class.java)
                }catch (e:java.lang.Exception){
                    null
                }
                if (parseToBean != null){
                    val data: String = parseToBean.fileUrl
                    // Excel and PowerPoint URLs are matched by case-sensitive suffix and handed to
                    // any app that handles ACTION_VIEW. Anything else, such as a .pdf, opens in
                    // ActPreviewFile with both passUrl and fileUrl.
                    if (data.endsWith(".xlsx") || data.endsWith(".xls") || data.endsWith(".pptx") || data.endsWith(".ppt")){
                        val uri: Uri = Uri.parse(data)
                        val intent = Intent(Intent.ACTION_VIEW, uri )
                        FlutterBoost.instance().currentActivity().startActivity(intent)
                    }else{
                        ActPreviewFile.startAct(
                            FlutterBoost.instance().currentActivity(),"附件",parseToBean.passUrl,parseToBean.fileUrl)
                    }
                }
            }
            "saveCookies" -> {
                if (params == null){
                    return
                }
                // Expects a JSON array of cookie objects. An empty array or a null parse leaves
                // the stored user untouched.
                val userCookie: List<Map<String, Any>>? = GsonUtils.fromJson(params, object : TypeToken<List<Map<String, Any>>>() {}.type)

                if (!userCookie.isNullOrEmpty()) {

                    val userInfo = TwUtil.getUserInfo(HjApplication.context)

                    if (userInfo == null || userInfo.isInValid()) {
                        ToastUtil.showError("登录信息无效，请重新登录")
                        gotoLoginPage(FlutterBoost.instance().currentActivity())
                    } else {
                        // The cookies are set on the user before both preference writes, so the
                        // stored user JSON and the access_token string derived from the cookies
                        // come from the same updated object.
                        userInfo.cookies = userCookie
                        UserPreferencesUtils.setParam(HjApplication.context, "userInfo", GsonUtils.toJson(userInfo))
                        UserPreferencesUtils.setParam(HjApplication.context, "access_token", userInfo.getCookiesString())
                    }
                }
            }
            "doDamagedFeedback" -> { //破损件交验
                if (params == null){
                    return
                }
                val siteListEntity = GsonUtils.fromJson(params, SiteListEntity::class.java)
                // Requires a non-empty workNo. A missing waybillNo is sent as an empty string.
                if(siteListEntity != null && !siteListEntity.workNo.isNullOrEmpty()){
                    val context: Context = FlutterBoost.instance().currentActivity()
                    val pairs = arrayOf<kotlin.Pair<String, Any?>>(
                        "workNo" to (siteListEntity.workNo ?: ""),
                        "waybillNo" to (siteListEntity.waybillNo ?: "")
                    )
                    val intent = Intent(context, PoSunFanKuiActivity::class.java)
                    // Android needs NEW_TASK when an activity is started from a context that is
                    // not an Activity, so the flag is added only in that case.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtras(pairs.toBundle()!!)
                    context.startActivity(intent)
                }
            }
            else -> {}
        }
    }

    /**
     * Posts the logout to the main looper 1500 ms later, so the caller returns at once and any
     * toast shown just before appears first. The activity passed in is the one logged out, even if
     * another activity comes to the top during the delay.
     */
    private fun gotoLoginPage(currentActivity: Activity) {
        Handler(Looper.getMainLooper()).postDelayed({
            AccountUtil.getInstance().logout(currentActivity)
        }, 1500)
    }

}
