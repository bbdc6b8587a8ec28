/*
 * Runs the launch screen: it first makes sure the user has accepted the current privacy policy
 * version, then asks the view model for an app update check, then fetches an optional ad, and
 * finally routes to login or to a page chosen by the saved user type. Control moves through a
 * chain of callbacks. init picks either the consent dialog or getServInfo, getServInfo leads to
 * getAdData, and an ad countdown, a skip tap or a two-second delay ends in startNextPage. The
 * pending ad and push data travel through the shared Global object and are cleared once forwarded
 * or skipped. The countdown kept in countDownTimer is cancelled when the activity is destroyed.
 */
package com.belralor.csp.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.belralor.csp.R
import com.belralor.csp.base.Global
import com.belralor.csp.databinding.ActStartPageBinding
import com.belralor.csp.fgs.ui.FGSHomeActivity
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindActivity
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.UserPreferences
import com.belralor.csp.util.ext.jump2FlutterPage
import com.belralor.csp.view.AlertPopupView
import com.belralor.csp.view.CustomDialog
import com.belralor.csp.vm.VMStart
import com.belralor.csp.wd.ui.WDMainAct
import com.`as`.adt.im.util.PreferencesUtils
import com.`as`.adt.im.util.UserPreferencesUtils
import com.`as`.adt.service.TWService
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

import java.io.Serializable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActStartHome : BaseLoadingVMBindActivity<VMStart, ActStartPageBinding>() {

    override fun getDataBinding(): BaseDataBinding = BaseDataBinding(R.layout.act_start_page, 2, mViewModel)
        .addBindingParams(1, ClickProxy())

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        super.init()
        // 防止重复打开页面
        if (!isTaskRoot
            && (Global.isNormalHomePageOpened || Global.isSocialHomePageOpened)
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent.action
        ) {

            // Reached when the launcher icon relaunches this activity into an existing task whose
            // home page is already open; finishing here leaves that task in front instead of
            // running the start flow again.
            LogUtils.d("ActStartHome跳过")
            finish()
            return
        }
        //未同意隐私协议，先弹框确认同意协议,如协议版本有更新  也需再显示协议框
        if (PreferencesUtils.getSharePreBoolean(this, "is_first") && PreferencesUtils.getSharePreStr(
                this,
                "privacy_policy_version"
            ) == TWService.getInstance().config.privacyPolicyVersion
        ) {
            // Consent counts only when is_first is set and the stored policy version equals the
            // version in the current service config, so a new version in the config brings the
            // dialog back.
            getServInfo()
        } else {
            showAgreedDialog()
        }
    }

    /**
     * Holds the ad countdown started in getAdData so onDestroy can cancel it; otherwise onFinish
     * could call startNextPage after the activity is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun onDestroy() {
        // Set on every destroy, including the early finish in init, so code reading Global sees
        // the cold start as over whichever path ended this screen.
        Global.coldStartFinish = true
        countDownTimer?.cancel()
        super.onDestroy()
    }


    /**
     * 检查应用更新
     */
    private fun getServInfo() = mViewModel.checkAppUpdate({ success, error ->
        if (success) {
            //执行app更新
            mViewModel.uploadAPK {
                // After a successful check the launch continues to the ad only once uploadAPK
                // calls back with mustUpload false; a forced update stops the chain here.
                if (!mViewModel.mustUpload) {
                    getAdData()
                    AccountUtil.getInstance().refreshCookie()
                }
            }

        } else {
            // The update check did not report success, so the launch goes straight to the ad and
            // the cookie refresh.
            getAdData()
            AccountUtil.getInstance().refreshCookie()

        }
    }, {
        // The second callback is the failure path; it opens the retry popup instead of continuing.
        showRetryDialog()
    })

    private fun showRetryDialog() {
        // Back press, outside touch and drag are all disabled, so the only way out is the retry
        // button, which reruns getServInfo and then dismisses the popup.
        XPopup.Builder(this).isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .maxHeight((XPopupUtils.getScreenHeight(this) * 0.7).toInt())
            .popupWidth((XPopupUtils.getScreenWidth(this) * 0.9).toInt())
            .autoFocusEditText(false)//即使有输入框，也不弹出键盘
            .maxWidth(XPopupUtils.getScreenWidth(this))
            .asCustom(
                AlertPopupView(this, "温馨提示", "当前无法连接网络，可检查网络设置是否正常", "重试", {
                    getServInfo()
                    it.dismiss()
                })
            ).show()
    }

    /**
     * 获取广告信息
     */
    private fun getAdData() = mViewModel.getAdData({
        // The ad is stored first and cleared again if it has no image URL, so Global.advertisement
        // stays non-null only while a displayable ad is pending.
        Global.advertisement = it
        if (it.uploadIcon.isNullOrEmpty()) {
            Global.advertisement = null
            // With no image the splash stays for two seconds before moving on; lifecycleScope
            // cancels the delay if the activity is destroyed first.
            lifecycleScope.launch {
                delay(2000)
                startNextPage()
            }
        } else {
            mBinding.clAd.visibility = View.VISIBLE
            Glide.with(this@ActStartHome).load(it.uploadIcon).into(mBinding.ivAd)
            // A five-second countdown that ticks once per second; the skip label shows the
            // remaining whole seconds.
            object : CountDownTimer(5 * 1000, 1000) {

                override fun onTick(p0: Long) {
                    // Integer division truncates, so a tick at 4600 ms shows 4s, and a last tick
                    // under 1000 ms gives 0, which shows the plain label with no number.
                    var time: Int = (p0 / 1000).toInt()
                    if (time > 0) {
                        mBinding.tvSkip.text = "跳过" + time + "s"
                    } else {
                        mBinding.tvSkip.text = "跳过"
                    }

                }

                override fun onFinish() {
                    mBinding.tvSkip.text = "跳过"
                    // Clearing the ad before startNextPage keeps it out of the map handed to the
                    // next page.
                    Global.advertisement = null
                    startNextPage()
                }
            }.also { it ->
                it.start()
                // The reference is kept only so onDestroy can cancel the timer.
                countDownTimer = it
            }
        }
    }, { code, msg ->
        LogUtils.e("code=$code, msg=$msg")
        // A failed ad request falls back to the same two-second delay used for an ad without an
        // image.
        Global.advertisement = null
        lifecycleScope.launch {
            delay(2000)
            startNextPage()
        }
    })

    /**
     * 跳过广告或倒计时结束后进入下一个页面
     */
    internal fun startNextPage() {
        // Without a saved token and a non-zero loginUserType the user goes to login. Otherwise the
        // code branches on the configured loginUserType of 1, 2 or 3, and any other value only
        // shows an error toast and leaves this activity open.
        if (!isLogin()) {
            startActivity(Intent(this, ActLogin::class.java).apply {
                if (this@ActStartHome !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
            finish()
        } else if (TWService.getInstance().config.loginUserType == 1) {

        // With engineerType 1, the user info, any pending ad and any pending push payload go to
        // the Flutter HomePage. Both globals are then cleared so each is delivered once, and the
        // shared finish at the end of the type-1 branch closes this screen.
        if(TWService.getInstance().engineerType == 1){
            val map: HashMap<String, Any> = HashMap()
            val userInfo = TwUtil.getUserInfo(HjApplication.context)

            // A missing or invalid stored user sends the user back to login, finishing and
            // returning early.
            if(userInfo == null || userInfo.isInValid()){
                ToastUtil.showError("登录信息无效，请重新登录")
                startActivity(Intent(this, ActLogin::class.java).apply {
                    if (this@ActStartHome !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                finish()
                return
            }
            map["userInfo"] = userInfo.toMap()

            Global.advertisement?.let {
                map["ad"] = it.toJson()
                LogUtils.file("jump2FlutterPage Global.advertisement is not null")
            }

            Global.pushData?.let {
                map["push"] = it
                // pushSource is set only here; the site page branch below passes push without it.
                map["pushSource"] = "NOTICE_BAR"
                LogUtils.file("jump2FlutterPage Global.pushData is not null")
            }

            jump2FlutterPage("HomePage",null,  map)
            Global.advertisement = null
            Global.pushData = null
        }else if (TWService.getInstance().config.isRealNameAuthentication != 2){
            //实名认证功能关闭，跳登陆页
            startActivity(Intent(this, ActLogin::class.java).apply {
                // In this branch, any isRealNameAuthentication value other than 2 sends the user
                // to login instead of an engineer home.
                if (this@ActStartHome !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }else {

            //工程师
            val userInfo = TwUtil.getUserInfo(HjApplication.context)

            if(userInfo == null || userInfo.isInValid()){
                ToastUtil.showError("登录信息无效，请重新登录")
                startActivity(Intent(this, ActLogin::class.java).apply {
                    if (this@ActStartHome !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                finish()
                return
            }

            //按照evcPageFlag页面标记控制页面跳转
            if (userInfo.evcPageFlag == 2) {
                // evcPageFlag 2 always opens EvcMainPage. Flag 3 opens BusinessTypeSelect when
                // roleSelect is null and EvcMainPage when it is "evc". Any other flag, or flag 3
                // with another role, falls through to the choice below.
                val map: HashMap<String, Any> = HashMap()
                map["userInfo"] = userInfo.toMap()

                jump2FlutterPage("EvcMainPage",null,  map)

                finish()
                return
            }else if(userInfo.evcPageFlag == 3){
                val map: HashMap<String, Any> = HashMap()
                map["userInfo"] = userInfo.toMap()
                if(userInfo.roleSelect == null){
                    //弹出充电员/驻点双角色选择
                    map["source"] = "login"
                    jump2FlutterPage("BusinessTypeSelect",null,  map)
                    finish()
                    return
                }else if(userInfo.roleSelect == "evc"){
                    //直接进入充电员页面
                    jump2FlutterPage("EvcMainPage",null,  map)

                    finish()
                    return
                }
            }

            // inConfigSite 1 opens SiteMainPage with the pending ad and push data and then clears
            // both; any other value starts the native HomeActivity.
            val lastSelectedRole = UserPreferences.getInstance().inConfigSite
            if(lastSelectedRole == 1){
                //上次进入的是驻点端，直接跳驻点端
                val map: HashMap<String, Any> = HashMap()
                map["userInfo"] = userInfo.toMap()
                Global.advertisement?.let {
                    map["ad"] = it.toJson()
                }

                Global.pushData?.let {
                    map["push"] = it
                }

                jump2FlutterPage("SiteMainPage", null,  map)

                Global.advertisement = null
                Global.pushData = null
            }else{
                startActivity(Intent(this, HomeActivity::class.java).apply {
                    if (this@ActStartHome !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }

            // Shared finish for every loginUserType 1 path that did not already finish and return.
            finish()
        } else if (TWService.getInstance().config.loginUserType == 2) {//物流
            startActivity(Intent(this, WDMainAct::class.java).apply {
                if (this@ActStartHome !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
            finish()
        } else if (TWService.getInstance().config.loginUserType == 3) {//代维
            startActivity(Intent(this, FGSHomeActivity::class.java).apply {
                if (this@ActStartHome !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
            finish()
        } else {
            // An unknown user type only shows a toast, and the splash stays open.
            ToastUtil.showError("角色错误")
        }
    }

        /**
     * 判断用户是否登录
     */
    private fun isLogin(): Boolean {
        // The token is read with an empty-string default and the type with 0. Login counts only if
        // the token is a non-empty String and the type is non-zero, so a token stored as any other
        // type counts as logged out.
        val token = UserPreferencesUtils.getParam(this, "token", "")
        val loginUserType = UserPreferencesUtils.getParam(this, "loginUserType", 0)
        return token is String && token.isNotEmpty() && loginUserType != 0
    }

    /**
     * 显示用户协议和隐私政策
     */
    private fun showAgreedDialog() {
        // Both buttons are registered as clickable items, and the listener set below receives
        // their clicks.
        val dialog = CustomDialog(
            this,
            R.layout.show_agreed,
            intArrayOf(R.id.tv_not_agreed, R.id.tv_agreed),
            0,
            false,
            false,
            Gravity.CENTER
        )
        dialog.show()
        // Captured when the dialog opens, before either button writes the preferences, so the
        // decline handler compares against the state at that moment.
        val isCurrentVersionAgreed = PreferencesUtils.getSharePreStr(
            this,
            "privacy_policy_version"
        ) == TWService.getInstance().config.privacyPolicyVersion
        PreferencesUtils.getSharePreBoolean(
            this,
            "is_first"
        )
        val textContent = dialog.findViewById<TextView>(R.id.tv_content2)
        // Each link opens AgreementActivity with a Serializable map in the extra named title,
        // holding the page address under url and the localized title under title1.
        val privacyAgreement = object : ClickableSpan() {
            override fun onClick(view: View) {
                val map: MutableMap<String, Any> = HashMap()
                val intent = Intent(this@ActStartHome, AgreementActivity::class.java)
                map["url"] = "https://portal.example/mobile.html#/privacyProtocol"
                val string = getString(R.string.privacy_policy)
                map["title1"] = string
                intent.putExtra("title", map as Serializable)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Replaces the default link look with blue text and no underline.
                ds.color = Color.parseColor("#FF007AFF") //设置文件颜色
                ds.isUnderlineText = false
            }
        }

        val userAgreement = object : ClickableSpan() {
            override fun onClick(view: View) {
                val map: MutableMap<String, Any> = HashMap()
                val intent = Intent(this@ActStartHome, AgreementActivity::class.java)
                map["url"] = "https://portal.example/mobile.html#/userProtocol"
                val string = getString(R.string.service_agreement)
                map["title1"] = string
                intent.putExtra("title", map as Serializable)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF007AFF") //设置文件颜色
                ds.isUnderlineText = false
            }
        }
        // The spans below use fixed character offsets into this sentence, with the end exclusive.
        // Any change to the wording must move them, or the links will cover the wrong text, and
        // setSpan throws if an offset passes the end.
        val spannableString = SpannableString("我们非常重视您的个人信息保护。关于个人信息收集和使用的详情信息，在使用优家服务前，请您认真查阅《隐私政策》和《用户协议》，您同意并接受全部条款后再使用我们的服务")


        // 《隐私政策》
        spannableString.setSpan(
            privacyAgreement,
            47,
            53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 《用户协议》
        spannableString.setSpan(
            userAgreement,
            54,
            60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textContent.text = spannableString;
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach onClick.
        textContent.movementMethod = LinkMovementMethod.getInstance()
        dialog.setOnDialogItemClickListener { dialog1, itemView ->
            val prodServerUrl = this@ActStartHome.resources.getString(
                this@ActStartHome.resources.getIdentifier(
                    "url_server_prod",
                    "string",
                    this@ActStartHome.packageName
                )
            )
            prodServerUrl.endsWith("/")
            when (itemView.id) {
                R.id.tv_not_agreed ->{
                    dialog.dismiss()
                    // After an earlier consent to an older version, declining still runs
                    // getServInfo without recording the new version. A first-time decline finishes
                    // the activity instead.
                    if (PreferencesUtils.getSharePreBoolean(
                            this@ActStartHome,
                            "is_first"
                        ) && !isCurrentVersionAgreed
                    ) {
                        //有新的协议未签署，拉取最新配置
                        getServInfo()
                        return@setOnDialogItemClickListener
                    }
                    finish()
                }
                R.id.tv_agreed -> {

                    dialog.dismiss()
                    // Accepting stores the flag and the current policy version that init checks on
                    // later launches, then continues the launch and calls initSDKAfterPrivacy on
                    // the application.
                    PreferencesUtils.putSharePre(this@ActStartHome, "is_first", true)
                    PreferencesUtils.putSharePre(
                        this@ActStartHome,
                        "privacy_policy_version",
                        TWService.getInstance().config.privacyPolicyVersion
                    )
                    getServInfo()
                    HjApplication.app.initSDKAfterPrivacy()

                }
                else -> {
                }
            }
        }
    }


    /**
     * Click handlers the layout reaches through the binding variable registered in getDataBinding.
     */
    inner class ClickProxy {
        fun skip() {
            // Skipping clears the ad so startNextPage does not forward it.
            Global.advertisement = null
            startNextPage()
        }

        fun gotoAdPage() {
            // Reports the ad id, or 0 when it has none, to statisticAdData. Unlike skip, the ad
            // stays in Global and is passed on to the next page.
            Global.advertisement?.let { mViewModel.statisticAdData(it.aid ?: 0) }
            LogUtils.file("gotoAdPage")

            this@ActStartHome.startNextPage()
        }
    }


}
