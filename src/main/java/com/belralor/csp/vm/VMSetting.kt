/*
 * Backs the settings screen with a StateFlow of UI state and a second, nullable StateFlow that
 * carries one pending event at a time. The UI must call consumeEvent after handling an event;
 * until then the slot holds it. Logout and account cancellation each post SetResult(true), suspend
 * until the slot is cleared, and then post their follow-up event, so both events reach the UI in
 * order. The class also listens on EventBus between init and onCleared, and builds the intents or
 * performs the navigation for each setting entry.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.belralor.csp.R
import com.belralor.csp.base.Config
import com.belralor.csp.bean.CancellationEvent
import com.belralor.csp.bean.ExitEvent
import com.belralor.csp.ui.ActLogin
import com.belralor.csp.ui.BrowserActivity
import com.belralor.csp.ui.StudyAct
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.jump2FlutterPage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VMSetting : BaseViewModel() {

    private val _uiState = MutableStateFlow(SettingUiState())
    val uiState: StateFlow<SettingUiState> = _uiState.asStateFlow()

    /**
     * Null means nothing pending; a new event set before consumeEvent replaces the unconsumed one.
     */
    private val _events = MutableStateFlow<SettingEvent?>(null)
    val events: StateFlow<SettingEvent?> = _events.asStateFlow()

    /**
     * When the intent's type is 1, the phone extras are read; initialize also shows the
     * cancellation entry only for type 1.
     */
    var type: Int = 0
    var phone: String? = null
    var wholePhone: String? = null

    /**
     * The EventBus registration made here is undone only in onCleared.
     */
    override fun init(intent: Intent) {
        // 注册事件总线
        EventBus.getDefault().register(this)
        
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            phone = intent.getStringExtra("phone")
            wholePhone = intent.getStringExtra("wholePhone")
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    @Subscribe
    fun onCancellation(event: CancellationEvent) {
        viewModelScope.launch {
            _events.value = SettingEvent.SetResult(true)
            // Suspends until the UI clears SetResult via consumeEvent; without this wait,
            // FinishActivity would overwrite SetResult before it was seen.
            _events.first { it == null }
            _events.value = SettingEvent.FinishActivity
        }
    }

    /**
     * Works only from its arguments, not from the fields set in init; a null phone or wholePhone
     * is stored as an empty string.
     */
    fun initialize(context: Context, type: Int, phone: String?, wholePhone: String?) {
        _uiState.value = _uiState.value.copy(
            showCancellation = type == 1,
            appVersion = getVersionName(context),
            phone = phone ?: "",
            wholePhone = wholePhone ?: ""
        )
    }

    fun onServiceAgreementClick() {
        _events.value = SettingEvent.NavigateToServiceAgreement
    }

    fun onPrivacyPolicyClick() {
        _events.value = SettingEvent.NavigateToPrivacyPolicy
    }

    fun onLogoutClick() {
        _uiState.value = _uiState.value.copy(showLogoutDialog = true)
    }

    fun onLogoutConfirm(context: Context) {
        viewModelScope.launch {
            AccountUtil.getInstance().logout(context, false)
            EventBus.getDefault().post(ExitEvent())
            _events.value = SettingEvent.SetResult(true)
            // Same handshake as cancellation: NavigateToLogin is posted only after SetResult(true)
            // has been consumed.
            _events.first { it == null }
            _events.value = SettingEvent.NavigateToLogin
        }
        // Runs immediately, without waiting for the logout coroutine to finish.
        dismissLogoutDialog()
    }

    fun dismissLogoutDialog() {
        _uiState.value = _uiState.value.copy(showLogoutDialog = false)
    }

    fun onCancellationClick() {
        _events.value = SettingEvent.NavigateToAccountCancelWarn
    }

    fun onModifyPasswordClick() {
        _events.value = SettingEvent.NavigateToModifyPassword
    }

    fun onIpcClick() {
        _events.value = SettingEvent.NavigateToIpcWebsite
    }

    fun consumeEvent() {
        _events.value = null
    }

    /**
     * Returns an empty string when the version name is null or the package lookup throws.
     */
    private fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun createServiceAgreementIntent(context: Context): Intent {
        return Intent(context, BrowserActivity::class.java).apply {
            putExtra("title_web", context.getString(R.string.service_agreement))
            putExtra("url_web", "https://portal.example/mobile.html#/userProtocol")
        }
    }

    fun createPrivacyPolicyIntent(context: Context): Intent {
        return Intent(context, BrowserActivity::class.java).apply {
            putExtra("title_web", context.getString(R.string.privacy_policy))
            putExtra("url_web", "https://portal.example/mobile.html#/privacyProtocol")
        }
    }

    fun createLoginIntent(context: Context): Intent {
        return Intent(context, ActLogin::class.java).apply {
            // NEW_TASK with CLEAR_TASK removes the existing back stack, so the login screen starts
            // alone.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    fun navigateToModifyPassword(context: Context) {
        val userInfo = TwUtil.getUserInfo(context)
        // If no user info is stored, the page receives an empty map under "userInfo".
        jump2FlutterPage(
            "WebViewPage",
            null,
            hashMapOf(
                "url" to "update-password",
                "userInfo" to (userInfo?.toMap() ?: emptyMap<String, Any>())
            )
        )
    }

    fun navigateToIpcWebsite(context: Context) {
        StudyAct.startAct(context, Config.EXTERNAL_MIIT_GOV)
    }
}
