/*
 * Loads a service engineer's profile into one CenterUiState and turns user taps into one-shot
 * navigation or dialog events. Profile loading runs through TWDataThread: loadCenterData starts a
 * process with the INIT_DATA flag, doProcessing fetches the record into params.Obj, and
 * didProcessFinish either shows the error as a toast or maps the record into UI state. The
 * certification check and account activation run as coroutines on RepoCenter instead. The navigate
 * methods read the current uiState, so what they choose depends on the last successful load.
 */
package com.belralor.csp.vm

import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.belralor.csp.R
import com.belralor.csp.ui.BaseActivity
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.ext.CarStatEnum
import com.belralor.csp.util.ext.getCarStat
import com.belralor.csp.util.ext.getCerStat
import com.belralor.csp.vm.repo.RepoCenter
import com.`as`.adt.base.ProcessParams
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.service.IDataProcess
import com.`as`.adt.service.TWDataThread
import com.`as`.adt.service.TWService
import com.`as`.adt.util.TWException
import com.blankj.utilcode.util.ToastUtils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 个人中心页面ViewModel
 * 职责：
 * 1. 管理个人中心UI状态和数据加载
 * 2. 处理认证、激活账号等业务逻辑
 * 3. 提供事件驱动的页面导航
 */
class VMCenter : BaseViewModel(), IDataProcess {

    /**
     * Flags passed to runProcess and matched again in doProcessing and didProcessFinish to tell
     * which job finished.
     */
    companion object {
        const val UPLOAD_DATA: Int = 1000
        const val INIT_DATA: Int = 1001
    }

    /**
     * Built on first use, so the repository is only created once a coroutine call needs it.
     */
    private val repo by lazy { RepoCenter() }

    // UI状态
    private val _uiState = MutableStateFlow(CenterUiState())
    val uiState: StateFlow<CenterUiState> = _uiState.asStateFlow()

    // 事件（消费后需调用 clearEvents 清除）
    private val _events = MutableStateFlow<CenterEvent?>(null)
    /**
     * A StateFlow holds only the latest event, and it does not re-emit a value equal to the
     * current one. A second identical event therefore reaches collectors only if clearEvents reset
     * the value to null in between.
     */
    val events: StateFlow<CenterEvent?> = _events.asStateFlow()

    override fun init(intent: Intent) {
        // 初始化时加载数据
        loadCenterData()
    }

    /**
     * 加载个人中心数据（公开方法）
     */
    fun loadCenterData() {
        startLoading()
        // Hands this object to the data thread as the IDataProcess, so the three callbacks below
        // run with params.Flag set to INIT_DATA.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA)
    }

    /**
     * 检查认证状态
     * 根据返回结果触发导航事件
     */
    fun checkMeiDiFuCertification() {
        viewModelScope.launch {
            startLoading()
            val uuid: String = getUUID()
            // The UUID passed here is the configured mobile value returned by getUUID.
            repo.getEgregister(uuid, "http://service-test.example").checkResult(
                success = {
                    if (it != null) {
                        // The index is -1 both when mideaUrl is null and when it lacks the marker,
                        // so both cases lead to the wallet event.
                        var index = it.mideaUrl?.indexOf("location.href") ?: -1
                        if (index != -1) {
                            // 返回了跳转脚本，截取其中的认证地址
                            val url = it.mideaUrl?.substring(index + 13 + 2, it.mideaUrl!!.length - 10)
                            if (!url.isNullOrEmpty()) {
                                // 触发导航事件：跳转到实名认证
                                _events.value = CenterEvent.NavigateToRealVerification(url)
                            }
                        } else {
                            // 无跳转脚本，触发导航事件：跳转到钱包
                            _events.value = CenterEvent.NavigateToWallet
                        }
                    }
                },
                error = { _errorLive.postValue(it) },
                expire = { code, msg -> handleCommonExpire(code, msg) }
            )
            // Runs after checkResult, whichever of the three branches it took.
            endLoading()
        }
    }

    /**
     * 激活账户
     */
    fun reActiveAccount(faceImg: String) {
        viewModelScope.launch {
            // The engineer id comes from the TWService singleton, not from the loaded UI state.
            val engineerId = TWService.getInstance().engineerId
            repo.doEngineerStart(engineerId, faceImg).checkResult(
                success = {
                    // 激活成功，刷新页面数据
                    loadCenterData()

                },
                error = { _errorLive.postValue(it) },
                expire = { code, msg -> handleCommonExpire(code, msg) }
            )
        }
    }

    /**
     * 触发车辆补充页面导航事件
     * 如果未绑定车辆，会先显示绑定对话框
     */
    fun navigateToCarPage() {
        val currentState = _uiState.value
        // Only CarStatEnum.NO opens the bind dialog; every other status is passed to the car page
        // unchanged.
        if (currentState.vehicleStat == CarStatEnum.NO) {
            // 未绑定车辆，触发显示绑定对话框事件
            _events.value = CenterEvent.ShowCarBindDialog
        } else {
            // 已绑定车辆，触发导航事件
            _events.value = CenterEvent.NavigateToCarPage(currentState.vehicleStat)
        }
    }

    /**
     * 触发证书页面导航事件
     * 如果账号禁用，会先显示禁用对话框
     */
    fun navigateToCertificatePage() {
        val currentState = _uiState.value
        if (currentState.engineerState == 100) {
            // 账号禁用，触发显示禁用对话框事件
            _events.value = CenterEvent.ShowEngineerDisableDialog
        } else {
            // 账号正常，触发导航事件
            _events.value = CenterEvent.NavigateToCertificatePage
        }
    }

    /**
     * 触发授权管理页面导航事件
     * 如果账号禁用，会先显示禁用对话框
     */
    fun navigateToAuthorizePage() {
        val currentState = _uiState.value
        if (currentState.engineerState == 100) {
            // 账号禁用，触发显示禁用对话框事件
            _events.value = CenterEvent.ShowEngineerDisableDialog
        } else {
            // 根据配置开关选择跳转页面
            if (currentState.abilitySwitch) {
                // 新页面
                _events.value = CenterEvent.NavigateToNewAuthorizePage
            } else {
                // 老页面
                _events.value = CenterEvent.NavigateToAuthorizePage(currentState.vehicleStat)
            }
        }
    }

    /**
     * 清除事件（事件消费后调用）
     */
    fun clearEvents() {
        _events.value = null
    }

    /**
     * 获取UUID
     */
    private fun getUUID(): String {
        // Returns the Mobile field of the service config.
        return TWService.getInstance().config.Mobile
    }

    /**
     * 获取TWService实例
     * 网络不可用时抛出异常
     */
    @Throws(TWException::class)
    fun getService(): TWService {
        // The network check comes before the singleton is returned, so callers on the data thread
        // get a TWException with code 1000 instead of a failed request.
        if (!BaseActivity.isNetworkEnable(HjApplication.context)) {
            throw TWException(1000, "网络连接异常!请检查网络")
        }
        return TWService.getInstance()
    }

    // IDataProcess接口实现
    override fun didProcessBegin(processParams: ProcessParams) {
        startLoading()
    }

    override fun doProcessing(params: ProcessParams): TWException? {
        try {
            // Only INIT_DATA does work here; any other flag leaves params.Obj untouched and
            // reports success.
            when (params.Flag) {
                INIT_DATA -> {
                    // 查询师傅详细信息
                    val info = TWDataInfo()
                    info.put("id", TWService.getInstance().engineerId)
                    // The fetched record travels to didProcessFinish through params.Obj.
                    params.Obj = getService().getNewData("com.csp.adapp.AppCspEnginerr", "doSelect", info)
                }
            }
        } catch (e: TWException) {
            // Errors are returned, not thrown, so the data thread can hand them to
            // didProcessFinish.
            return e
        }
        return null
    }

    override fun didProcessFinish(processParams: ProcessParams, err: TWException?) {
        endLoading()
        // On error the UI state is left as it was, and the message is only shown as a toast.
        if (err != null) {
            ToastUtils.showShort(err.message)
            return
        }

        if (processParams.Flag == INIT_DATA) {
            // A null or non-TWDataInfo result leaves the state unchanged.
            val mainInfo = processParams.Obj as? TWDataInfo
            mainInfo?.let { updateUiState(it) }
        }
    }

    /**
     * 更新UI状态（内部方法）
     */
    private fun updateUiState(mainInfo: TWDataInfo) {
        // copy keeps every field not listed below. isSkillDisable is true only when both
        // category lists are missing or empty.
        val currentState = _uiState.value

        // 构建安装品类文本
        val installCategories = mainInfo.get("installcategorylist") as? ArrayList<TWDataInfo>
        // The as? cast only checks that the value is an ArrayList; the element type is not
        // checked.
        val deliveryCategories = mainInfo.get("distributioncategorylist") as? ArrayList<TWDataInfo>

        val workCategoryText = buildCategoryText("安装：", installCategories)
        val sendCategoryText = buildCategoryText("配送：", deliveryCategories)

        // 计算经验值
        val workAge = mainInfo.getInt("workage") / 12.0
        // The divided value is shared by the age field and the icon. For example, 30 gives 2.5,
        // which picks the second icon.
        val experienceResource = getExperienceResource(workAge)

        // 计算评分
        val evaluateTotalScore = mainInfo.getString("evaluatetotalscore", "0").toDouble()
        val evaluateCount = mainInfo.getString("evaluatecount", "0").toDouble()
        // A zero count gives 0.0 instead of dividing by zero.
        val avgScore = if (evaluateCount == 0.0) {
            0.0
        } else {
            DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(evaluateTotalScore / evaluateCount).toDouble()
        }

        // 计算总订单数
        val totalOrders = calculateTotalOrders(mainInfo)

        // 更新状态
        _uiState.value = currentState.copy(
            nickname = mainInfo.getString("name"),
            engineerCode = mainInfo.getString("engineercode"),
            phone = mainInfo.getString("phone"),
            wholePhone = mainInfo.getString("wholephone"),
            installText = workCategoryText,
            distributionText = sendCategoryText,
            age = workAge,
            experienceResource = experienceResource,
            rating = avgScore,
            totalOrders = totalOrders,
            headImg = mainInfo.getString("head_img"),
            studyingNum = mainInfo.getInt("studyingnum"),
            engineerState = mainInfo.getInt("checkstate"),
            vehicleStat = getCarStat(mainInfo.getInt2("carstatus")),
            certificateStat = getCerStat(mainInfo.getInt2("cerstatus")),
            abilitySwitch = mainInfo.getInt2("abilityswitch") == 1,
            isSkillDisable = (installCategories == null || installCategories.isEmpty()) &&
                    (deliveryCategories == null || deliveryCategories.isEmpty())
        )
    }

    /**
     * 构建品类文本
     */
    private fun buildCategoryText(prefix: String, categories: ArrayList<TWDataInfo>?): String {
        // The prefix is always kept, so an empty or missing list yields only the prefix.
        val sb = StringBuilder(prefix)
        categories?.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEachIndexed { index, item ->
                sb.append(item.getString("categoryname"))
                // The separator goes between names only. ["A", "B"] becomes the prefix plus "A、B".
                if (index != list.size - 1) {
                    sb.append("、")
                }
            }
        }
        return sb.toString()
    }

    /**
     * 根据工龄获取经验图标
     */
    private fun getExperienceResource(age: Double): Int {
        val experienceResources = intArrayOf(
            R.mipmap.icon_experience_1,
            R.mipmap.icon_experience_2,
            R.mipmap.icon_experience_3,
            R.mipmap.icon_experience_4,
            R.mipmap.icon_experience_5,
            R.mipmap.icon_experience_6,
            R.mipmap.icon_experience_7,
            R.mipmap.icon_experience_8,
            R.mipmap.icon_experience_9,
            R.mipmap.icon_experience_10,
            R.mipmap.icon_experience_11,
            R.mipmap.icon_experience_12,
            R.mipmap.icon_experience_13,
            R.mipmap.icon_experience_14,
            R.mipmap.icon_experience_15,
            R.mipmap.icon_experience_16,
            R.mipmap.icon_experience_17,
            R.mipmap.icon_experience_18,
            R.mipmap.icon_experience_19,
            R.mipmap.icon_experience_20,
            R.mipmap.icon_experience_21
        )

        // -1 is returned for any age below 1, so callers get no icon in that case.
        var resource = -1
        if (age >= 1) {
            if (age >= 21) {
                resource = experienceResources.last()
            } else {
                for (i in experienceResources.indices) {
                    // Picks the slot whose index is floor(age - 1). For example, 3.5 gives i = 2,
                    // which is icon_experience_3.
                    if (age - 1 >= i && age - 1 < i + 1) {
                        resource = experienceResources[i]
                        break
                    }
                }
            }
        }
        return resource
    }

    /**
     * 计算总订单数
     */
    private fun calculateTotalOrders(mainInfo: TWDataInfo): Int {
        var count = 0
        val orderCategoryMap = mainInfo.get("ordercategorymap") as? TWDataInfo
        orderCategoryMap?.takeIf { it.isNotEmpty() }?.let {
            // Adds each map value parsed as an Int. For example, {a: 3, b: 5} gives 8; a missing
            // or empty map gives 0.
            it.entries.forEach { e ->
                count += e.value.toString().toInt()
            }
        }
        return count
    }
}
