/*
 * Shows a floating button on an activity that counts pending service reminders and opens an alert
 * popup for the first one. attach sets up the floating view and the single alert popup, then
 * observes the manager's total count to show or hide the button. Whenever that count grows it
 * opens the popup, and after wiring the observer it requests the list. The popup's action marks
 * the first reminder read, opens the order screen that matches the logged-in account type and
 * reloads the list. isShowPop, together with the popup's own isShow, stops toggle from stacking a
 * second popup.
 */
package com.belralor.csp.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.belralor.csp.R
import com.belralor.csp.constant.AccountTypeEnum
import com.belralor.csp.manager.push.ServiceRemindListManager
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.OrderInfoActivity
import com.belralor.csp.util.TwUtil
import com.belralor.csp.wd.ui.QianShouListActivity
import com.belralor.csp.wd.ui.WdOrderInfoActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.listener.control.IFxScopeControl

class FloatingServiceRemindBtn(private val context: Context) {

    /**
     * The view is inflated lazily with no parent, and the count label is looked up on first use.
     */
    private val view: View by lazy { LayoutInflater.from(context).inflate(R.layout.view_service_remind_floating, null) }
    private val tvCount: TextView by lazy { view.findViewById(R.id.tv_count) }
    /**
     * True from the moment toggle shows the popup until the action button or the close icon clears
     * it.
     */
    private var isShowPop = false
    private lateinit var popView: AlertPopupView

    /**
     * showOrHide checks isInitialized before touching either field. floatingAct is set by
     * initFloatingView.
     */
    private lateinit var floatingAct:IFxScopeControl<Activity>
    private lateinit var floatingFrag:IFxScopeControl<Fragment>

    /**
     * 初始化悬浮按钮
     */
    fun attach(activity: Activity) {
        // The floating view and the popup must exist before the observer is registered, because
        // its first emission may call showOrHide and toggle, and toggle uses popView.
        initFloatingView(activity)
        initPop("","")
        if (activity is LifecycleOwner) {
            // Example: a count of 3 with canShowBtn true and a non-empty list shows the button,
            // and also opens the popup if the count grew. A count of 0 hides it. The label shows
            // the count on every emission.
            ServiceRemindListManager.totalCount.observe(activity) { count ->
                if (count > 0&&canShowBtn) {
                    if (ServiceRemindListManager.liveData.value!!.isNotEmpty()) {
                        if (ServiceRemindListManager.isTotalCountChangedBigger()) {
                            toggle(ServiceRemindListManager.liveData.value!!.first().title, ServiceRemindListManager.liveData.value!!.first().content)
                        }
                        showOrHide(true)
                    } else {
                        showOrHide(false)
                    }
                } else {
                    showOrHide(false)
                }
                tvCount.text = count.toString()
            }
        }
        // Requested after the observer is in place so that the result reaches it.
        ServiceRemindListManager.requestServiceRemindList()
    }

    fun attach(fragment: Fragment,onClick: ()->Unit) {

    }
    fun detach(){

    }

    //控制是否显示这个按钮
    private var canShowBtn=true
    /**
     * Takes effect only on the next count emission; a button already on screen stays visible.
     */
    fun setCanShowBtn(canShowBtn:Boolean){
        this.canShowBtn=canShowBtn
    }
    /**
     * Showing also requires a non-empty reminder list. liveData.value is dereferenced with !!, so
     * it must hold a list before this is called.
     */
    fun showOrHide(show:Boolean){
        if (::floatingAct.isInitialized) {
            if (show&&ServiceRemindListManager.liveData.value!!.isNotEmpty()) {
                floatingAct.show()
            } else {
                floatingAct.hide()
            }
        }
        if (::floatingFrag.isInitialized) {
            if (show&&ServiceRemindListManager.liveData.value!!.isNotEmpty()) {
                floatingFrag.show()
            } else {
                floatingFrag.hide()
            }
        }
    }

    /**
     * The text is always updated first, so a popup that is already open shows the new reminder.
     * When it is not open, a new builder wraps the same popView without destroying it on dismiss.
     * Example: on a 1080×2400 screen the popup is 972 wide and at most 1680 tall.
     */
    fun toggle(title: String, content: String) {
        popView.setTitle(title)
        popView.setContent(content)
        if (isShowPop && popView.isShow) return
        XPopup.Builder(context)
            .isDestroyOnDismiss(false)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .maxHeight((XPopupUtils.getScreenHeight(context) * 0.7).toInt())
            .popupWidth((XPopupUtils.getScreenWidth(context) * 0.9).toInt())
            .autoFocusEditText(false)
            .maxWidth(XPopupUtils.getScreenWidth(context))
            .asCustom(
                popView.showCloseIcon(true)
            )
            .show()
        isShowPop = true
    }

    private fun initPop(title: String, content: String) {
        // Built only once. The empty title and content passed from attach are replaced by toggle
        // before the popup is shown. The action opens OrderInfoActivity for NORMAL accounts. For
        // SITE accounts it opens QianShouListActivity when scene is 3 and WdOrderInfoActivity
        // otherwise. Any other account type navigates nowhere. The list is requested again whether
        // or not there was a reminder.
        if (!::popView.isInitialized) popView = AlertPopupView(context, title, content, "去处理") {
            it.dismiss()
            isShowPop = false
            val data = ServiceRemindListManager.liveData.value!!.firstOrNull()
            if (data != null) {
                ServiceRemindListManager.setHasRead(data)
                val loginUserType = TwUtil.getUserInfo(HjApplication.context)?.loginUserType
                when (loginUserType) {
                    AccountTypeEnum.NORMAL.type -> {
                        OrderInfoActivity.startAct(
                            context,
                            data.parameter.workSubNo,
                            data.parameter.workNo,
                            data.parameter.workType.toString(),
                            data.parameter.deliverState.toString(),
                            data.parameter.sourceSystem
                        )
                    }

                    AccountTypeEnum.SITE.type -> {
                        if (data.parameter.scene == 3) {
                            context.startActivity(
                                Intent(
                                    context,
                                    QianShouListActivity::class.java
                                )
                            )
                        } else {
                            WdOrderInfoActivity.startAct(
                                context,
                                data.parameter.workSubNo,
                                data.parameter.workNo,
                                data.parameter.workType,
                                data.parameter.sourceSystem,
                                data.parameter.type.toString()
                            )
                        }
                    }
                }
            }
            ServiceRemindListManager.requestServiceRemindList(true)
        }.also {
            // Closing through the icon only clears the flag, so the reminder stays unread.
            it.setCloseAction {
                isShowPop = false
            }
        }
    }

    private fun initFloatingView(activity: Activity) {
        // Tapping the button opens the popup for the first reminder, with a null title or content
        // shown as an empty string. An empty or null list does nothing.
        floatingAct=TwUtil.initFloatAct(view, activity, FxGravity.RIGHT_OR_CENTER) {
            ServiceRemindListManager.liveData.value?.let {
                if (it.isNotEmpty())toggle(it[0].title?:"", it[0].content ?: "")
            }
        }
    }

}
