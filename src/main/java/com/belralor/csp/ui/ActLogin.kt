/*
 * Drives the login screen: it restores saved credentials, lets the user switch between
 * account-password and SMS-code login through two tabs, and gates both login and code sending
 * behind an agreement checkbox. Input flows from the bound CommEditText fields into VMLogin calls,
 * and their success callback passes the RespLogin to handleResult. handleResult copies the
 * response into the shared TWConfig, several preference stores and the request headers, then picks
 * the next screen. A lazily created VMStart checks for app updates, and every ClickProxy action
 * and tab switch first defers to its mustUpload flag. A CodeTimerService broadcast drives the code
 * field's countdown text, and an EventBus ExitEvent clears the agreement tick.
 */
package com.belralor.csp.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.belralor.csp.R
import com.belralor.csp.base.ADTBiz
import com.belralor.csp.base.Config
import com.belralor.csp.base.Global
import com.belralor.csp.bean.ExitEvent
import com.belralor.csp.bean.UserInfo
import com.belralor.csp.databinding.ActLoginBinding
import com.belralor.csp.fgs.ui.FGSHomeActivity
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindActivity
import com.belralor.csp.ui.base.ViewModelFactory
import com.belralor.csp.ui.net.Cookies
import com.belralor.csp.ui.net.RespLogin
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.CodeTimerService
import com.belralor.csp.util.CommPreferences
import com.belralor.csp.util.EncryptUtil
import com.belralor.csp.util.PushUtil
import com.belralor.csp.util.SPTool
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.UserPreferences
import com.belralor.csp.util.ext.showCaptDialog
import com.belralor.csp.util.ext.jump2FlutterPage
import com.belralor.csp.util.ext.toBundle
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.view.CommEditText
import com.belralor.csp.view.ConfirmPopupView
import com.belralor.csp.view.SelectHuanJingPopWindow
import com.belralor.csp.vm.VMLogin
import com.belralor.csp.vm.VMStart
import com.belralor.csp.wd.ui.WDMainAct
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.im.util.PreferencesUtils
import com.`as`.adt.im.util.UserPreferencesUtils
import com.`as`.adt.service.TWConfig
import com.`as`.adt.service.TWService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.applog.AppLog
import com.dx.mobile.captcha.DXCaptchaViewV5
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyConfig
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

import java.nio.charset.Charset

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Login activity whose layout is bound to VMLogin; the selected login type lives in the view
 * model, and this class keeps the visible fields, the button style and the agreement tick in step
 * with it.
 */
class ActLogin : BaseLoadingVMBindActivity<VMLogin, ActLoginBinding>() {

    /**
     * Shared TWService configuration; login results and restored credentials are written straight
     * into it, so other screens read the same values.
     */
    private lateinit var config: TWConfig
    /**
     * The "adt_data" preferences, which hold the Base64 form of the last password, the is_site
     * flag and an autolog marker written on password login.
     */
    private lateinit var sp_data: SharedPreferences
    /**
     * Backing value for startVM; it stays null until the getter first runs.
     */
    private var vmStart: VMStart? = null


    /**
     * Intent with action "code" that starts CodeTimerService after a code is sent; built in init,
     * so sendMessageCode must not run before init.
     */
    private lateinit var mCodeTimerServiceIntent: Intent

    /**
     * Unregisters from EventBus to match the register call in init, so ExitEvent is not delivered
     * to a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Clears the AppLog user ID each time the login screen is shown; handleResult sets it again to
     * the entered user name after a successful login.
     */
    override fun onResume() {
        AppLog.setUserUniqueID(null)
        super.onResume()
    }

    /**
     * A relaunch onto an existing instance clears the AppLog user ID and repeats the update check,
     * just as a first start does.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLog.setUserUniqueID(null)
        getServInfo()
    }

    /**
     * Receives the countdown broadcasts from CodeTimerService and mirrors them onto the code
     * field's trailing text.
     */
    private val mCodeTimerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only broadcasts with the "code" action matter here; the filter registered in init
            // uses the same action.
            if ("code" == intent.action) {
                val stringExtra = intent.getStringExtra("message")
                stringExtra?.let {
                    mBinding.edCode.setEndText(it)
                }
                // State 1 marks the code as counting and state 2 clears it; any other value,
                // including the default 0 for a missing extra, leaves the counting flag alone and
                // changes only the text.
                when (intent.getIntExtra("state", 0)) {
                    1 -> {
                        mBinding.edCode.setMessageCodeCounting(true)
                    }
                    2 -> {
                        mBinding.edCode.setMessageCodeCounting(false)
                    }
                }
            }
        }
    }

    /**
     * Binds the act_login layout and hands it the view model and a ClickProxy under the given
     * variable slots, so the layout can reach them.
     */
    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.act_login, 2, mViewModel)
            .addBindingParams(1, ClickProxy())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100002 is the request code gotoRegPage gives the Flutter register page; a HashMap
        // returned under "ActivityResult" pre-fills the user name and password from its userId and
        // userPass entries. Results for the reset-password request code 100003 are ignored.
        if (requestCode == 100002) {
            val activityResult = data?.getSerializableExtra("ActivityResult")
            if (activityResult is HashMap<*, *>) {
                activityResult.get("userId")?.let {
                    mBinding.edUserName.setText(it.toString())
                }
                activityResult.get("userPass")?.let {
                    mBinding.edPassword.setText(it.toString())
                }
            }
        }
    }

    /**
     * Sets up the transparent status bar, agreement text, field listeners, saved credentials,
     * countdown receiver, error observer and tabs, then starts the update check; the tab listener
     * is attached before the tabs are added so the first selection goes through it.
     */
    override fun init() {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .init()
        super.init()
        // config must be set before any field listener or tab callback below runs, because
        // doCheckBtn, logTypeChanged and doLogin all read it.
        config = TWService.getInstance().config
        // Registered here and released in onDestroy; until then ExitEvent posts reach
        // onMessageEvent.
        sp_data = getSharedPreferences("adt_data", Context.MODE_PRIVATE)
        // Passes a fixed option value to the captcha SDK before any captcha dialog can be shown.
        EventBus.getDefault().register(this)
        DXCaptchaViewV5.setAllowPrivacyList(192L)
        // Clickable span that opens the service agreement in BrowserActivity; the title and URL
        // are passed as the "title_web" and "url_web" extras.
        val clickableSpan_xiz = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ActLogin, BrowserActivity::class.java)
                intent.putExtras(
                    arrayOf(
                        "title_web" to getString(R.string.service_agreement),
                        "url_web" to "https://portal.example/mobile.html#/userProtocol"
                    ).toBundle()!!
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF5878B4")
                ds.isUnderlineText = false
            }
        }
        val clickableSpan_yinsi = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ActLogin, BrowserActivity::class.java)
                intent.putExtras(
                    arrayOf(
                        "title_web" to getString(R.string.privacy_policy),
                        "url_web" to "https://portal.example/mobile.html#/privacyProtocol"
                    ).toBundle()!!
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF5878B4")
                ds.isUnderlineText = false
            }
        }
        // The span offsets below count UTF-16 chars in this string, so editing the text means
        // recomputing them.
        val msg = "我已阅读并同意《用户协议》及《隐私协议》"
        val spannableString = SpannableString(msg)
        // Range 7 to 13 (end exclusive) covers chars 7 through 12, the bracketed user-agreement
        // name; 14 to 20 covers the bracketed privacy-policy name, which ends the 20-char string.
        spannableString.setSpan(
            clickableSpan_xiz,
            7,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            clickableSpan_yinsi,
            14,
            20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The transparent highlight stops a tinted block from flashing on tap, and
        // LinkMovementMethod is what makes the spans receive clicks at all.
        mBinding.tvAgree.highlightColor = Color.TRANSPARENT
        mBinding.tvAgree.text = spannableString
        mBinding.tvAgree.movementMethod = LinkMovementMethod.getInstance()

        // Any edit to the user name clears the agreement tick, so the user has to agree again for
        // the new account; the clear icon is shown only while the field has text.
        mBinding.edUserName.setOnTextChange { s, count ->
            doCheckAgreement(false)
            doCheckBtn()
            // count comes from the field's callback; a value above zero shows the clear icon,
            // which empties the field when tapped.
            if (count > 0) {
                mBinding.edUserName.setEndDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.icon_close
                    )
                )
            } else {
                mBinding.edUserName.setEndDrawable(null)
            }
            mBinding.edUserName.setErrorText("")
        }
        // Emptying the field fires the text-change listener again, which clears the agreement and
        // hides the icon.
        mBinding.edUserName.setOnEndDrawableClick {
            mBinding.edUserName.setText("")
        }
        mBinding.edUserName.setOnFocus{
            if (it) {
                mBinding.edUserName.setErrorText("")
            }
        }

        // Unlike the user name field, editing the password leaves the agreement tick alone; the
        // clear icon uses the field's second end-drawable slot.
        mBinding.edPassword.setOnTextChange { s, count ->
            doCheckBtn()
            if (count > 0) {
                mBinding.edPassword.setEndDrawable2(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.icon_close
                    )
                )
            } else {
                mBinding.edPassword.setEndDrawable2(null)
            }
            mBinding.edPassword.setErrorText("")
        }
        mBinding.edPassword.setOnEnd2DrawableClick {
            mBinding.edPassword.setText("")
        }
        mBinding.edPassword.setOnFocus{
            if (it) {
                mBinding.edPassword.setErrorText("")
            }
        }

        // The code field only refreshes the button and clears its error; its end text is the "get
        // code" trigger and the countdown readout.
        mBinding.edCode.setOnTextChange { s, count ->
            doCheckBtn()
            mBinding.edCode.setErrorText("")
        }
        // Sending a code requires, in order: no fast repeat click, the ADTBiz.isEnable gate, a
        // phone-shaped user name and the agreement tick. A missing tick opens the agreement
        // dialog, which sends the code once the user agrees.
        mBinding.edCode.setOnEndTextClick { s ->
            if (TwUtil.isFastClick()) return@setOnEndTextClick
            if (!ADTBiz.isEnable) return@setOnEndTextClick

            // In code-login mode the user-name field holds the phone number.
            val phone: String = mBinding.edUserName.getText()
            if (!TwUtil.isMatchesPhone(phone)) {
                this.handleError(mBinding.edUserName, "请输入正确的手机号")
                return@setOnEndTextClick
            }
            if (!checkAgreement()) {
                showPrivacyAndAgreeDialog { sendMessageCode(phone) }
                return@setOnEndTextClick
            }

            sendMessageCode(phone)
        }

        mBinding.edCode.setOnFocus {
            if (it) {
                mBinding.edCode.setErrorText("")
            }
        }


        // The environment label starts hidden; debugChangeEnv still writes the chosen environment
        // name into it.
        mBinding.tvDebugEnv.visibility = View.GONE
        if (!TextUtils.isEmpty(config.UserName)) {
            mBinding.edUserName.setText(config.UserName)
        }
        // A password already in config wins; otherwise the Base64 value saved by doLogin is
        // decoded. Example: a stored "YWJj\n" decodes to "abc".
        if (config.UserPass.isNullOrEmpty()) {
            val pass = sp_data.getString("userpass", "")
            if (!TextUtils.isEmpty(pass)) {
                // runCatching swallows a decode failure, so a malformed stored value leaves the
                // password field and config.UserPass unchanged.
                runCatching {
                    config.UserPass =
                        String(
                            Base64.decode(
                                pass!!.toByteArray(Charset.forName("UTF-8")),
                                Base64.DEFAULT
                            )
                        )
                    mBinding.edPassword.setText(config.UserPass)
                }
            }
        } else {
            mBinding.edPassword.setText(config.UserPass)
        }
        // Restores the is_site flag that doLogin saves as 0 on each password login.
        config.Is_Site = sp_data.getInt("is_site", 0)
        //初始化时间筛选器
        ADTBiz.time_infos = genDateList()
        // Resets the trailing text to the "get verification code" label; the countdown broadcasts
        // replace it while counting.
        mBinding.edCode.setEndText(getString(R.string.get_verification_code))
        // The same "code" action names both the service intent and the broadcast filter below.
        mCodeTimerServiceIntent = Intent(this, CodeTimerService::class.java)
        mCodeTimerServiceIntent.action = "code"
        val mCodeTimerFilter = IntentFilter("code")

        // Android 14 and later require an explicit export flag for runtime receivers;
        // RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(
                mCodeTimerReceiver,
                mCodeTimerFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(mCodeTimerReceiver, mCodeTimerFilter)
        }

        mBinding.viewIpc.llIpc.setOnClickListener {
            gotoIpcWebsite()
        }
        // Any non-null exception posted by the view model is shown as an error toast with its
        // message.
        mViewModel.errorLive.observe(this, object : Observer<Exception?> {
            override fun onChanged(value: Exception?) {
                value?.apply {
                    toastError(this@ActLogin, value.message)
                }
            }
        })

        // Since the listener is attached before addTab, adding the first tab as selected already
        // fires onTabSelected, so the login type is toggled and the form laid out once during
        // init.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextStyle(
                    tab,
                    true
                ) // Apply bold style to the selected tab
                // While an upgrade is forced, switching tabs starts the upload and leaves the
                // login type unchanged, so the tab highlight and the form can disagree.
                if (startVM.mustUpload) {
                    startVM.uploadAPK()
                    return
                }
                // changeLoginType toggles rather than sets, so the two tabs stay in step with the
                // type only because each real switch flips it exactly once.
                mViewModel.changeLoginType()
                logTypeChanged()
            }

            // Only the typeface changes here; the form is rebuilt by the newly selected tab.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextStyle(
                    tab,
                    false
                ) // Apply normal style to the unselected tab
            }

            // Left empty so that tapping the current tab does not flip the login type.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Tab 0 is account login and is added selected; tab 1 is code login. debugChangeEnv picks
        // tabs by these positions.
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("账号登录"),true)
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("验证码登录"))
        // Runs the app update check once the form is ready; onNewIntent and an error code of 1002
        // rerun it.
        getServInfo()
    }

    /**
     * Walks the tab's child views and sets bold or normal type on each TextView it finds.
     */
    private fun updateTabTextStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        val tabLayout = tab.view
        for (i in 0 until tabLayout.childCount) {
            val tabChild = tabLayout.getChildAt(i)
            if (tabChild is TextView) {
                // Posting queues the change on the view, so it runs after the current selection
                // callback returns.
                tabChild.post {
                    tabChild.setTypeface(if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                }
            }
        }
    }


    /**
     * Asks VMStart whether an update is available and, if so, starts the download with a no-op
     * completion.
     */
    private fun getServInfo() {
        startVM.checkAppUpdate({ canUpdate, _ ->
            if (canUpdate) {
                startVM.uploadAPK {}
            }
        })
    }

    /**
     * Lazily creates VMStart through ViewModelFactory and initialises it with the launch intent on
     * first access only; later reads return the cached instance.
     */
    val startVM: VMStart
        get() {
            if (vmStart == null) {
                vmStart = ViewModelProvider(
                    this,
                    ViewModelFactory(this)
                ).get(VMStart::class.java)
                // init runs only when the instance is first stored, so a later onNewIntent does
                // not feed the new intent to VMStart.
                vmStart!!.init(this.intent)
            }
            return vmStart!!
        }

    /**
     * The agreement state lives in the image view's tag: "agree" or "disagree", with a matching
     * checkbox icon.
     */
    fun doCheckAgreement(agree: Boolean) {
        if (agree) {
            mBinding.ivAgree.tag = "agree"
            mBinding.ivAgree.setImageResource(R.drawable.icon_choose_act)
        } else {
            mBinding.ivAgree.tag = "disagree"
            mBinding.ivAgree.setImageResource(R.drawable.icon_choose_nor)
        }
    }

    /**
     * True only when the tag equals "agree"; a null or "disagree" tag counts as not agreed.
     */
    private fun checkAgreement(): Boolean {
        return if (mBinding.ivAgree.tag != null && mBinding.ivAgree.tag == "agree") true else false
    }

    /**
     * Switches the login button between two background drawables and does not disable it. It needs
     * the agreement plus a non-empty user name and either a password or a code, depending on the
     * login type. Example: in code mode with a name and code but no tick, login_btn01 is used.
     */
    private fun doCheckBtn() {
        if (mViewModel.loginType == VMLogin.LoginType.PASSWORD) {
            if (checkAgreement() && mBinding.edUserName.getText().length > 0 && mBinding.edPassword.getText().length > 0) {
                mBinding.btnLogon.setBackgroundResource(R.drawable.login_btn02)
            } else {
                mBinding.btnLogon.setBackgroundResource(R.drawable.login_btn01)
            }
        } else if (mViewModel.loginType == VMLogin.LoginType.MSG_CODE) {
            if (checkAgreement() && mBinding.edUserName.getText().length > 0 && mBinding.edCode.getText().length > 0) {
                mBinding.btnLogon.setBackgroundResource(R.drawable.login_btn02)
            } else {
                mBinding.btnLogon.setBackgroundResource(R.drawable.login_btn01)
            }
        }
    }

    /**
     * Requests an SMS code; on success it toasts the server message (or a default) and starts the
     * countdown service, and on failure it resets the end text and the send gate.
     */
    fun sendMessageCode(phone: String, token: String? = null, retryCount: Int = 0) {
        mViewModel.sendMessageCode(
            phone,
            token,
            { message: String? ->
                ToastUtils.showShort(if (message == null) "发送成功" else message)
                // CodeTimerService then broadcasts the countdown that mCodeTimerReceiver shows.
                startService(mCodeTimerServiceIntent)
            },
            { err ->
                ADTBiz.isEnable = true
                // Restores the "get code" label so the user can tap again after a failure.
                mBinding.edCode.setEndText(getString(R.string.get_verification_code))
                ToastUtils.showShort(if (err.message == null) "请求错误" else err.message)
                // Error 1002 reruns the update check; error 4006 opens a captcha and resends with
                // its token.
                when (err.code) {
                    1002 -> {
                        startVM.checkAppUpdate({ canUpdate, _ ->
                            if (canUpdate) {
                                startVM.uploadAPK {}
                            }
                        })
                    }

                    4006 -> {
                        // retryCount rises by one per captcha round: a 4006 at retry 0, 1 or 2
                        // opens another captcha, while a 4006 at retry 3 only shows the
                        // too-many-attempts toast. That allows at most four requests per tap.
                        if (retryCount < 3) { // 限制重试次数为3次
                            showCaptDialog({ captchaToken ->
                                sendMessageCode(phone, captchaToken, retryCount + 1)
                            }, this)
                        } else {
                            ToastUtils.showShort("验证失败次数过多，请退出APP后再试")
                        }
                    }
                }
            })
    }

    /**
     * Opens StudyAct on the Config.EXTERNAL_MIIT_GOV address.
     */
    private fun gotoIpcWebsite() {
        StudyAct.startAct(this, Config.EXTERNAL_MIIT_GOV);
    }

    /**
     * Shows the message both as a toast and as the field's inline error; the field's focus and
     * text listeners clear it again.
     */
    private fun handleError(editText: CommEditText, msg: String) {
        ToastUtils.showShort(msg)
        editText.setErrorText(msg)
    }

    /**
     * Shows the terms dialog; agreeing ticks the checkbox and then runs next, which lets
     * sendMessageCode and doLogin resume the action that was blocked.
     */
    private fun showPrivacyAndAgreeDialog(next: (() -> Unit)? = null) {
        val clickableSpan_xiz = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ActLogin, BrowserActivity::class.java)
                intent.putExtras(
                    arrayOf(
                        "title_web" to getString(R.string.service_agreement),
                        "url_web" to "https://portal.example/mobile.html#/userProtocol"
                    ).toBundle()!!
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#3B82F6")
                ds.isUnderlineText = false
            }
        }
        val clickableSpan_yinsi = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ActLogin, BrowserActivity::class.java)
                intent.putExtras(
                    arrayOf(
                        "title_web" to getString(R.string.privacy_policy),
                        "url_web" to "https://portal.example/mobile.html#/privacyProtocol"
                    ).toBundle()!!
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#3B82F6")
                ds.isUnderlineText = false
            }
        }
        // Char offsets in this 15-char string: 6 to 10 covers the four-char user-agreement name
        // and 11 to 15 the privacy-policy name, with the connective at 10 left plain.
        val spannableString =
            SpannableString("请阅读并同意用户协议及隐私协议")
        spannableString.setSpan(
            clickableSpan_xiz,
            6,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            clickableSpan_yinsi,
            11,
            15,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The labels are swapped on purpose: the cancel slot reads as agree and the confirm slot
        // reads as cancel, so the listeners below are paired to match.
        val confirmPopup =
            ConfirmPopupView(this)
        confirmPopup.setTitleContent("条款阅读", spannableString, null)
        confirmPopup.setCancelText("阅读并同意")
        confirmPopup.setCancelColor(getResources().getColor(R.color.black))
        confirmPopup.setConfirmText("取消")
        confirmPopup.setConfirmColor(getResources().getColor(R.color.black_80))
        confirmPopup.setHideClose(true)
        // First listener only dismisses; second sets the tick, runs next, then dismisses, so next
        // sees the agreement already set.
        confirmPopup.setListener({ confirmPopup.dismiss() }, {
            doCheckAgreement(true)
            next?.invoke()
            confirmPopup.dismiss()
        })
        XPopup.Builder(this)
            .setPopupCallback(object : SimpleCallback() {})
            .asCustom(confirmPopup)
            .show()
    }

    /**
     * Fired on ExitEvent on the main thread; it clears the agreement tick and refreshes the button
     * style.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(exitEvent: ExitEvent?) {
        doCheckAgreement(false)
        doCheckBtn()
    }

    /**
     * 登录类型变化，刷新输入框与按钮
     */
    private fun logTypeChanged() {
        // Password mode shows the password field and forgot-password links; the agreement comes
        // back ticked only if autolog is 1, is_first is set and the stored privacy-policy version
        // equals the current one.
        if (mViewModel.loginType == VMLogin.LoginType.PASSWORD) {
            mBinding.edUserName.setHint("请输入登录账号")
            mBinding.edPassword.visibility = View.VISIBLE
            mBinding.edCode.visibility = View.GONE
            mBinding.tvForgotPassword.visibility = View.VISIBLE
            mBinding.tvForgotPasswordTail.visibility = View.VISIBLE
            mBinding.btnLogon.setText("登录")
            // Example: after a successful code login autolog is 2, so switching to the password
            // tab leaves the agreement unticked. After a password login, and with is_first set and
            // the policy version unchanged, it comes back ticked.
            doCheckAgreement(
                if (SPTool.getInt(
                        this,
                        "autolog"
                    ) == 1 && PreferencesUtils.getSharePreBoolean(
                        this,
                        "is_first"
                    ) && PreferencesUtils.getSharePreStr(this, "privacy_policy_version") == config.privacyPolicyVersion
                ) true else false
            )
        } else if (mViewModel.loginType == VMLogin.LoginType.MSG_CODE) {
            // Code mode hides the password and forgot-password views and leaves the agreement tick
            // as it is.
            mBinding.edUserName.setHint("请输入手机号(仅限工程师)")
            mBinding.edPassword.visibility = View.GONE
            mBinding.edCode.visibility = View.VISIBLE
            mBinding.tvForgotPassword.visibility = View.GONE
            mBinding.tvForgotPasswordTail.visibility = View.GONE
            mBinding.btnLogon.setText("仅限工程师登录")
        }
        // Runs for both types so the button background matches the new set of required fields.
        doCheckBtn()
    }

    /**
     * Opens the Flutter register page with request code 100002, which onActivityResult uses to
     * pre-fill the returned account.
     */
    private fun gotoRegPage() {
        FlutterBoost.instance().open(
            FlutterBoostRouteOptions.Builder()
                .pageName("RegisterPage")
                .arguments(java.util.HashMap<String, Any>())
                .requestCode(100002)
                .build()
        )
    }
    /**
     * Opens the Flutter reset-password page with request code 100003; no result handling here uses
     * that code.
     */
    private fun gotoForgetPwdPage() {
        FlutterBoost.instance().open(
            FlutterBoostRouteOptions.Builder()
                .pageName("ResetPwdPage")
                .arguments(java.util.HashMap<String, Any>())
                .requestCode(100003)
                .build()
        )
    }

    /**
     * 登录
     */
    fun doLogin() {
        // Language 1 is chosen for a "zh" locale and 2 for every other one, before any validation,
        // so even a blocked attempt updates it.
        val locale = resources.configuration.locale
        val language = locale.language
        config.Language = 2
        if (language == "zh") config.Language = 1
        // Without the tick, the agreement dialog is shown and doLogin reruns after the user
        // agrees.
        if (!checkAgreement()) {
            showPrivacyAndAgreeDialog { doLogin() }
            return
        }

        // The user name is required in both modes; config.UserName and Is_Site are set before the
        // mode check, so they change even if the password or code is then found empty.
        val userName = mBinding.edUserName.getText()
        if (userName.length == 0) {
            this.handleError(mBinding.edUserName, getString(R.string.hint_user))
            return
        }
        config.UserName = userName
        config.Is_Site = 0
        //隐藏键盘
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.edUserName.windowToken, 0)
        // Password mode: checks for a password, saves credentials, encrypts the password and calls
        // loginByPass.
        if (mViewModel.loginType == VMLogin.LoginType.PASSWORD) {
            val userPass = mBinding.edPassword.getText()
            if (userPass.length == 0) {
                this.handleError(mBinding.edPassword, getString(R.string.hint_pwd))
                return
            }
            //隐藏键盘
            imm.hideSoftInputFromWindow(mBinding.edPassword.windowToken, 0)
            config.UserPass = userPass

            // The credentials are saved before the request, so they stay stored even if the login
            // then fails.
            PreferencesUtils.putSharePre(this, "username", config.UserName)
            PreferencesUtils.putSharePre(this, "pwd", userPass)
            // The password goes into adt_data as Base64 (init decodes it back), alongside autolog
            // 1, site name "0" and the is_site flag; runCatching ignores any failure here.
            runCatching {
                val edit = sp_data.edit()
                edit.putString("username", config.UserName)
                edit.putString("userpass", String(Base64.encode(userPass.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)))
                edit.putInt("autolog", 1)
                edit.putString("site_name", "0")
                edit.putInt("is_site", config.Is_Site)
                edit.apply()
            }
            val string = config.UserName
            // Only the encrypted password is sent to loginByPass, together with the current
            // privacy and service agreement versions.
            val encrypt = EncryptUtil.encrypt(userPass, TwUtil.getPublicKey())
            val privacyPolicyVersion = TWService.getInstance().config.privacyPolicyVersion
            val serviceAgreementVersion = TWService.getInstance().config.serviceAgreementVersion
            // The success callback requires a non-empty token before handleResult; an empty or
            // null token shows the login-error toast.
            mViewModel.loginByPass(string,
                encrypt,
                privacyPolicyVersion,
                serviceAgreementVersion,
                { data: RespLogin ->
                    config.token = data.token
                    // SPTool's autolog 1 marks a password login, which logTypeChanged reads when
                    // deciding whether to pre-tick the agreement.
                    if (config.token != null && config.token != "") {
                        SPTool.putInt(this@ActLogin, "autolog", 1)
                        handleResult(data)
                    } else {
                        ToastUtils.showShort(R.string.login_err)
                    }
                },
                { err: ApiException ->
                    if (err.code == 201) {
                        // Error 201 shows a prompt saying the phone number is not registered, with
                        // a register button; it returns before the generic error toast.
                        val confirmPopup =
                            ConfirmPopupView(this@ActLogin)
                        confirmPopup.setConfirmText("注册")
                        confirmPopup.setCancelText("放弃")
                        confirmPopup.setConfirmColor(Color.parseColor("#3FA5F3"))
                        confirmPopup.setCancelColor(Color.parseColor("#666666"))
                        confirmPopup.setTitleContent("提示", "该手机号未注册，请先注册", "")
                        confirmPopup.setListener({
                            gotoRegPage()
                            confirmPopup.dismiss()
                        }, { confirmPopup.dismiss() })
                        XPopup.Builder(this@ActLogin)
                            .setPopupCallback(object : SimpleCallback() {})
                            .asCustom(confirmPopup)
                            .show()
                        // Returns here so the generic failure toast below is skipped for the
                        // register prompt.
                        return@loginByPass
                    }
                    // For other errors the server message is toasted, or a default when it is
                    // null; 1002 also reruns the update check via getServInfo.
                    ToastUtils.showShort(if (err.message == null) "登录失败" else err.message)
                    if ((err.code == 1002)) {
                        getServInfo();
                        return@loginByPass
                    }
                })
        } else if (mViewModel.loginType == VMLogin.LoginType.MSG_CODE) {
            // Code mode reuses the user name as the phone and sends the typed code unencrypted to
            // loginByCode.
            val userPass = mBinding.edCode.getText()
            if (userPass.length == 0) {
                this.handleError(mBinding.edCode, getString(R.string.hint_yzm))
                return
            }
            //隐藏键盘
            imm.hideSoftInputFromWindow(mBinding.edCode.windowToken, 0)
            val string = config.UserName
            val privacyPolicyVersion = TWService.getInstance().config.privacyPolicyVersion
            val serviceAgreementVersion = TWService.getInstance().config.serviceAgreementVersion
            // Callbacks mirror the password branch, except success stores autolog 2.
            mViewModel.loginByCode(string,
                userPass,
                privacyPolicyVersion,
                serviceAgreementVersion,
                { data: RespLogin ->
                    config.token = data.token
                    if (config.token != null && config.token != "") {
                        // autolog 2 differs from the 1 checked in logTypeChanged, so a code login
                        // does not pre-tick the password-mode agreement.
                        SPTool.putInt(this@ActLogin, "autolog", 2)
                        handleResult(data)
                    } else {
                        ToastUtils.showShort(R.string.login_err)
                    }
                },
                { err: ApiException ->
                    if (err.code == 201) {
                        // Same register prompt as the password branch for error 201.
                        val confirmPopup =
                            ConfirmPopupView(this@ActLogin)
                        confirmPopup.setConfirmText("注册")
                        confirmPopup.setCancelText("放弃")
                        confirmPopup.setConfirmColor(Color.parseColor("#3FA5F3"))
                        confirmPopup.setCancelColor(Color.parseColor("#666666"))
                        confirmPopup.setTitleContent("提示", "该手机号未注册，请先注册", "")
                        confirmPopup.setListener({
                            gotoRegPage()
                            confirmPopup.dismiss()
                        }, { confirmPopup.dismiss() })
                        XPopup.Builder(this@ActLogin)
                            .setPopupCallback(object : SimpleCallback() {})
                            .asCustom(confirmPopup)
                            .show()
                        return@loginByCode
                    }

                    // Failure path matches the password branch; the inline update check here does
                    // the same as getServInfo.
                    ToastUtils.showShort(if (err.message == null) "登录失败" else err.message)
                    if ((err.code == 1002)) {
                        startVM.checkAppUpdate({ canUpdate, _ ->
                            if (canUpdate) {
                                startVM.uploadAPK {}
                            }
                        })
                        return@loginByCode
                    }
                })
        }
    }

    /**
     * Takes a successful RespLogin, stores its fields in config, preferences, request headers and
     * a JSON UserInfo, registers push, then opens a screen chosen by user type and flags.
     */
    private fun handleResult(info: RespLogin) {
        // Saves the current privacy-policy version, so logTypeChanged's version check matches on
        // the next visit.
        if (PreferencesUtils.getSharePreStr(this, "privacy_policy_version") != TWService.getInstance().config.privacyPolicyVersion) {
            PreferencesUtils.putSharePre(this, "privacy_policy_version", TWService.getInstance().config.privacyPolicyVersion)
        }
        // Most nullable response fields fall back to 0 or an empty string; loginUserType falls
        // back to 1.
        val isRealNameAuthentication = if (info.isRealNameAuthentication != null) info.isRealNameAuthentication!! else 0
        AppLog.setUserUniqueID(mBinding.edUserName.getText())
        config.UserId = if (info.loginGuid != null) info.loginGuid else ""
        // Sets the token and login GUID as default headers on EasyConfig, so later requests carry
        // the new session.
        val map = java.util.HashMap<String, String>()
        map["token"] = config.token
        map["loginguid"] = config.UserId
        EasyConfig.getInstance().setHeaders(map)
        config.engineerid = if (info.engineerId != null) info.engineerId else ""
        config.uId = if (info.account != null) info.account else ""
        config.fix_org_id = if (info.fix_org_id != null) info.fix_org_id else ""
        config.isApplyApplicat = if (info.isApplyApplicat != null) info.isApplyApplicat!! else 0
        config.isAuditor = if (info.isAuditor != null) info.isAuditor!! else 0
        config.isJpSiteSignConfirmFlag = if (info.jpSiteSignConfirmFlag != null) info.jpSiteSignConfirmFlag == 1 else false
        config.Access_Token = info.getCookiesString()
        // A missing loginUserType defaults to 1, which routes to the first branch of the screen
        // choice at the end.
        config.loginUserType = if (info.loginUserType != null) info.loginUserType!! else 1
        config.isRealNameAuthentication = isRealNameAuthentication
        config.networkArriveSiteRangFlag = if (info.networkArriveSiteRangFlag != null) info.networkArriveSiteRangFlag!! else 0
        // The same session values are also persisted through UserPreferencesUtils under fixed
        // keys.
        UserPreferencesUtils.setParam(this, "token", config.token)
        UserPreferencesUtils.setParam(this, "engineerId", config.engineerid)
        UserPreferencesUtils.setParam(this, "userId", config.UserId)
        UserPreferencesUtils.setParam(
            this,
            "access_token",
            config.Access_Token
        )
        UserPreferencesUtils.setParam(this, "isAuditor", config.isAuditor)
        UserPreferencesUtils.setParam(
            this,
            "isApplyApplicat",
            config.isApplyApplicat
        )
        UserPreferencesUtils.setParam(this, "uId", config.uId)
        UserPreferencesUtils.setParam(
            this,
            "loginUserType",
            config.loginUserType
        )
        UserPreferencesUtils.setParam(
            this,
            "isRealNameAuthentication",
            isRealNameAuthentication
        )
        UserPreferencesUtils.setParam(
            this,
            "networkArriveSiteRangFlag",
            config.networkArriveSiteRangFlag
        )
        // Site flags are converted with toInt and default to 0 when absent.
        UserPreferences.getInstance()
            .inConfigSite = (if (info.inConfigSite != null) info.inConfigSite!!.toInt() else 0)
        UserPreferences.getInstance()
            .inNoPaperSite = (if (info.inNoPaperSite != null) info.inNoPaperSite!!.toInt() else 0)
        UserPreferences.getInstance()
            .inNetMatchingSite = (if (info.inNetMatchingSite != null) info.inNetMatchingSite!!.toInt() else 0)
        // token is non-null here because both login callbacks check it before calling
        // handleResult.
        val userInfo = UserInfo(info.token!!)
        // engineerId and fix_org_id are parsed with toLong, so they must be numeric strings when
        // present.
        userInfo.engineerId =
            if (info.engineerId != null) info.engineerId!!.toLong() else 0
        userInfo.engineerCode = if (info.engineerCode != null) info.engineerCode else ""
        userInfo.engineerType = if (info.engineerType != null) info.engineerType!! else 0
        userInfo.account = if (info.account != null) info.account else ""
        userInfo.fixOrgId =
            if (info.fix_org_id != null) info.fix_org_id!!.toLong() else 0
        userInfo.isRealNameAuthentication = (
            if (info.isRealNameAuthentication != null) info.isRealNameAuthentication!! else 0
        )
        userInfo.loginUserType = if (info.loginUserType != null) info.loginUserType!! else 1
        // Each cookie becomes a map with "name" and "value" keys, with empty strings for null
        // parts; with no cookies the list is empty.
        userInfo.cookies =
            if (info.cookies != null) info.cookies!!.map { cookies: Cookies ->
                val map2 = HashMap<String, String>()
                map2["name"] = cookies.name ?: ""
                map2["value"] = cookies.value ?: ""
                map2
            } else emptyList()
        userInfo.inConfigSite =
            if (info.inConfigSite != null) info.inConfigSite!!.toInt() else 0
        userInfo.inNoPaperSite = (
            if (info.inNoPaperSite != null) info.inNoPaperSite!!.toInt() else 0
        )
        userInfo.inNetMatchingSite = (
            if (info.inNetMatchingSite != null) info.inNetMatchingSite!!.toInt() else 0
        )
        // siteSearchFlag comes from the global app config, not the login response, and defaults to
        // 0.
        val siteSearchFlag =
            if (Global.appConfig?.siteSearchFlag != null) Global.appConfig?.siteSearchFlag!!
                .toInt() else 0
        userInfo.siteSearchFlag = siteSearchFlag
        val evcPageFlag = if (info.evcPageFlag != null) info.evcPageFlag!!.toInt() else 0
        userInfo.evcPageFlag = evcPageFlag

        // evcPageFlag 2 selects the "evc" role and 1 the "site" role; any other value leaves
        // roleSelect unset.
        if (userInfo.evcPageFlag == 2) {
            userInfo.roleSelect = "evc"
        } else if (userInfo.evcPageFlag == 1) {
            userInfo.roleSelect = "site"
        }
        UserPreferences.getInstance().siteSearchFlag = userInfo.siteSearchFlag
        // The finished UserInfo is stored as Gson JSON under the "userInfo" key.
        val userInfoJson = Gson().toJson(userInfo)

        UserPreferencesUtils.setParam(this, "userInfo", userInfoJson)

        // The cached TwUtil.mUserInfo is cleared before TwUtil.getUserInfo is called below.
        TwUtil.mUserInfo = null
        // Push is registered with the engineer ID when present, otherwise the account; with
        // neither, no registration happens.
        if (!info.engineerId.isNullOrEmpty()) {
            PushUtil.registerPush(applicationContext, info.engineerId)
        } else if (!info.account.isNullOrEmpty()) {
            PushUtil.registerPush(applicationContext, info.account)
        }
        // Type 1: engineer type 1 goes to the Flutter home, real-name flag 1 goes to
        // certification, and the rest go by evcPageFlag and inConfigSite. Types 2 and 3 open their
        // own home activities; any other type only shows a role error.
        if (config.loginUserType == 1) {
            // Example: loginUserType null (so 1), engineerType 0, isRealNameAuthentication null
            // (so 0) and evcPageFlag 3 leads to BusinessTypeSelect.
            if (info.engineerType != null && info.engineerType == 1) {
                //跳转到flutter首页
                val map = HashMap<String, Any>()
                // This userInfo shadows the local one and is read back through TwUtil; if it is
                // missing or invalid, the login screen is started again.
                val userInfo = TwUtil.getUserInfo(HjApplication.context)
                if (userInfo == null || userInfo.isInValid()) {
                    ToastUtil.showError("登录信息无效，请重新登录")
                    startActivity(Intent(this, ActLogin::class.java))
                    return
                }
                map["userInfo"] = userInfo.toMap()
                Global.advertisement?.let {
                    map["ad"] = it.toJson()
                    LogUtils.file("jump2FlutterPage Global.advertisement is not null")
                }
                Global.pushData?.let {
                    map["push"] = it
                    map["pushSource"]="NOTICE_BAR"
                    LogUtils.file("jump2FlutterPage Global.pushData is not null")
                }
                // Pending advertisement and push data are passed once and then cleared, so a later
                // login does not resend them.
                jump2FlutterPage("HomePage", args = map)
                Global.advertisement = null
                Global.pushData = null
                finish()
            } else if (isRealNameAuthentication == 1) {
                val intent = Intent(this@ActLogin, CertificationActivity::class.java)
                intent.putExtras(arrayOf("isFromLogin" to true).toBundle()!!)
                startActivity(intent)
            } else {
                // Uses the locally built UserInfo, not the stored copy, for the EVC and
                // business-type pages.
                if (userInfo.evcPageFlag == 2) {
                    //EVC
                    val map = HashMap<String, Any>()
                    map["userInfo"] = userInfo.toMap()
                    jump2FlutterPage("EvcMainPage", args = map)
                    finish()
                } else if (userInfo.evcPageFlag == 3) {
                    val map = HashMap<String, Any>()
                    map["userInfo"] = userInfo.toMap()
                    map["source"] = "login"
                    jump2FlutterPage("BusinessTypeSelect", args = map)
                    finish()
                } else if (info.inConfigSite == 1) {
                    val map = HashMap<String, Any>()
                    // Again shadows the local UserInfo with the one TwUtil returns.
                    val userInfo = TwUtil.getUserInfo(HjApplication.context)
                    if (userInfo == null || userInfo.isInValid()) {
                        ToastUtil.showError("登录信息无效，请重新登录")
                        AccountUtil.getInstance().logout(this@ActLogin, false)
                        return
                    }
                    map["userInfo"] = userInfo.toMap()
                    Global.advertisement?.let {
                        map["ad"] = it.toJson()
                    }
                    Global.pushData?.let {
                        map["push"] = it
                    }

                    jump2FlutterPage("SiteMainPage", args = map)
                    Global.advertisement = null
                    Global.pushData = null
                } else {
                    // Fallback for type-1 users not matched above.
                    startActivity(Intent(this@ActLogin, HomeActivity::class.java))
                }
                finish()
            }
        } else if (config.loginUserType == 2) {
            // Type 2 opens WDMainAct and closes the login screen.
            startActivity(Intent(this@ActLogin, WDMainAct::class.java))
            finish()
        } else if (config.loginUserType == 3) {
            // Type 3 opens FGSHomeActivity.
            startActivity(Intent(this@ActLogin, FGSHomeActivity::class.java))
            finish()
        } else {
            // Unknown types show an error and keep the login screen open.
            ToastUtil.showError("角色错误")
        }
    }

    /**
     * 点击事件代理
     */
    inner class ClickProxy {
        /**验证码登录/密码登录切换*/
        fun changeLoginType() {
            // Each handler first checks VMStart.mustUpload; a forced upgrade starts the APK upload
            // instead of the action.
            if (startVM.mustUpload) {
                startVM.uploadAPK()
                return
            }
            mViewModel.changeLoginType()
            logTypeChanged()
        }

        /** 忘记密码*/
        fun forgotPwd() {
            // Opens the Flutter reset-password page.
            if (startVM.mustUpload) {
                startVM.uploadAPK()
                return
            }
            gotoForgetPwdPage()
        }
        fun gotoReg() {
            if (startVM.mustUpload) {
                startVM.uploadAPK()
                return
            }
            gotoRegPage()
        }

        /** 登录*/
        fun clickLogin() {
            if (startVM.mustUpload) {
                startVM.uploadAPK()
                return
            }
            doLogin()
        }

        /** 勾选/取消勾选*/
        fun doAgree() {
            // Toggles the agreement tick and refreshes the button; the upload check still comes
            // first.
            if (startVM.mustUpload) {
                startVM.uploadAPK()
                return
            }
            // Reads the current tag-based state and writes its opposite.
            val ischeck = checkAgreement()
            doCheckAgreement(!ischeck)
            doCheckBtn()
        }

        /** 仅供测试用，debug模式下切换环境*/
        fun debugChangeEnv() {
            if (startVM.mustUpload) {
                startVM.uploadAPK()
                return
            }
            // Picks a server environment; the choice updates the server URL,
            // HttpConfig.environment and CommPreferences, and tells Flutter the new env and URL.
            XPopup.Builder(this@ActLogin)
                .asCustom(
                    SelectHuanJingPopWindow(
                        this@ActLogin,
                        BaseActivity.PopSaoMaBack { info: TWDataInfo -> // 弹窗回调
                            mBinding.tvDebugEnv.text = info.getString("name");
                            // Sets the server URL on the shared TWService config, the same object
                            // init reads into config.
                            TWService.getInstance().config.setServerUrl(info.getString("url"));
                            HttpConfig.environment = info.getString("env")
                            CommPreferences.getInstance().env = HttpConfig.environment;
                            HjApplication.app
                                .sendEvent2Flutter(
                                    "GetCloudEvnN2F",
                                    android.util.Pair<String, Any>("env", HttpConfig.environment),
                                    android.util.Pair<String, Any>("ip", info.getString("url"))
                                )
                            // A type 2 entry also fills in an account and logs in at once:
                            // loginType 1 uses the password tab and 2 the code tab, with the
                            // stored secret in the matching field.
                            if (info.getInt("type") == 2) {
                                mBinding.edUserName.setText(info.getString("accountName"));
                                // Selecting a different tab fires onTabSelected, which toggles the
                                // login type before doLogin reads it; reselecting the current tab
                                // changes nothing.
                                when (info.getInt("loginType")) {
                                    1 -> {
                                        mBinding.tabLayout.getTabAt(0)?.select()
                                        mBinding.edPassword.setText(info.getString("accountPwd"));
                                        // doLogin runs inside lifecycleScope, tying the launch to
                                        // this activity's lifecycle.
                                        lifecycleScope.launch {
                                            doLogin()
                                        }
                                    }

                                    2 -> {
                                        mBinding.tabLayout.getTabAt(1)?.select()
                                        mBinding.edCode.setText(info.getString("accountPwd"));
                                        lifecycleScope.launch {
                                            doLogin()
                                        }
                                    }
                                }
                            }
                        })
                )
                .show()
        }
    }
}
