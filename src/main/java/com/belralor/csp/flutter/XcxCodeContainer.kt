/*
 * Loads the scan-exception reasons for a work order, lets the user pick one in a popup, and posts
 * the choice as feedback. appletCodeFeedBack first posts a ReasonApi request. Its success handler
 * turns each Reason into a TWDataInfo map and opens QuHuoYiChangPopWindow with those maps and a
 * watermark built from the two order numbers. The popup's callback then builds and posts a
 * FeedbackApi. When that succeeds, an event is sent to Flutter through HjApplication. Both
 * requests pass this controller to their HttpCallback, and any failure is shown as a short toast.
 */
package com.belralor.csp.flutter

import android.content.Intent
import com.belralor.csp.bean.Reason
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.http.api.FeedbackApi
import com.belralor.csp.http.api.ReasonApi
import com.belralor.csp.http.model.NewData
import com.belralor.csp.ui.FeedbackAct
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.util.TwUtil
import com.belralor.csp.view.QuHuoYiChangPopWindow
import com.`as`.adt.data.TWDataInfo
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.lxj.xpopup.XPopup
import java.util.Objects

class XcxCodeContainer(val context: ProxyFlutterBoostActivity) : ControllerForFlutter<Any>(context) {


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Two requests are chained here: the feedback post starts only after the reason list has
     * loaded and the user confirms a choice in the popup.
     */
    fun appletCodeFeedBack(customerOrderNo:String,orderNo:String, workNo:String,workSubNo:String,workType:Int){
        val api = ReasonApi()
        // Asks for reasons of the scan type, and the same type is reused for the feedback below.
        api.reasonType = FeedbackAct.ReasonType.SCAN_REASON.reasonType
        api.workSubNo = workSubNo
        api.workType = workType.toString()
        api.url = HttpConfig.GET_FEEDBACK_REASON
        EasyHttp.post(activity)
            .api(api)
            .request(object : HttpCallback<NewData<List<Reason>>>(this@XcxCodeContainer) {
                override fun onSucceed(result: NewData<List<Reason>>) {
                    super.onSucceed(result)
                    // The popup takes TWDataInfo maps rather than Reason beans, so each reason is
                    // copied into a map under the "reasoncode" and "reasonname" keys.
                    var reasonList: ArrayList<TWDataInfo> = arrayListOf()
                    for (reason in result.data) {
                        var item = TWDataInfo()
                        item.put("reasoncode", reason.reasonCode)
                        item.put("reasonname", reason.reasonName)
                        reasonList.add(item)
                    }
                    // If the server returns no reasons, no popup appears and no feedback can be
                    // sent; the user gets no message in that case.
                    if (reasonList.isNotEmpty()) {

                        XPopup.Builder(activity)
                            .autoFocusEditText(false)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asCustom(QuHuoYiChangPopWindow(activity,
                                reasonList,
                                TwUtil.getWaterMarkText(customerOrderNo,orderNo), { info ->
                                    // Submit the chosen scan exception reason
                                    var feedbackApi = FeedbackApi()
                                    // The reason code, name and remark are read back from the map
                                    // the popup returns when the user confirms.
                                    feedbackApi.reasonCode = info.getString("reasonCode")
                                    feedbackApi.reasonName = info.getString("reasonName")
                                    feedbackApi.remark = info.getString("remark")
                                    feedbackApi.workSubNo = workSubNo
                                    feedbackApi.workNo = workNo
                                    // Concatenating with an empty string turns the Int into text,
                                    // so a workType of 3 is sent as "3".
                                    feedbackApi.workType = "" + workType
                                    feedbackApi.reasonType = FeedbackAct.ReasonType.SCAN_REASON.reasonType
                                    // exceptionType gets the same scan-reason value as reasonType.
                                    feedbackApi.exceptionType = FeedbackAct.ReasonType.SCAN_REASON.reasonType
                                    // The popup result holds "uploadList" only when photos were added.
                                    feedbackApi.uploadList = info.get("uploadList") as List<com.belralor.csp.http.model.UploadList>?
                                    feedbackApi.url = HttpConfig.FEEDBACK
                                    EasyHttp.post(activity)
                                        .api(feedbackApi)
                                        .request(object : HttpCallback<NewData<Objects>>(this@XcxCodeContainer) {

                                            override fun onSucceed(result: NewData<Objects>) {
                                                super.onSucceed(result)
                                                // Flutter learns about the successful submission
                                                // only through this named event; the response body
                                                // is not read.
                                                HjApplication.app.sendEvent2Flutter("GetAppletCodeFeedBackResult")

                                            }
                                            override fun onFail(e: java.lang.Exception) {
                                                super.onFail(e)
                                                ToastUtils.showShort(e.message)
                                            }
                                        })
                                }, true))
                            .show()


                    }
                }

                override fun onFail(e: java.lang.Exception?) {
                    super.onFail(e)
                    // The `!!` throws if the callback gets a null exception, so the toast then
                    // never appears.
                    ToastUtils.showShort(e!!.message)
                }
            })
    }



}
