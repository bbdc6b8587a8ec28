/*
 * Bottom popup that loads one list of maintenance options from the server and lets the user pick a
 * single entry, returned as a one-element list of ReasonItem. bizType picks the title, the
 * endpoint and the response type. useSpecApi chooses between the spec endpoints and the
 * order-based endpoints, and hasSpec adds a title list whose selection swaps the entries shown
 * below it. onCreate must run initView before the first request, since both request callbacks
 * finish the refresh layout that initView assigns. Pull-to-refresh repeats the same request.
 */
package com.belralor.csp.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belralor.csp.R
import com.belralor.csp.adapter.MaintenanceSymptomAdapter
import com.belralor.csp.adapter.MaintenanceTitleAdapter
import com.belralor.csp.bean.FaultClass
import com.belralor.csp.bean.FaultLevel1
import com.belralor.csp.bean.FaultLevel2
import com.belralor.csp.bean.FaultLevel3
import com.belralor.csp.bean.FaultMeasureItem
import com.belralor.csp.bean.FaultMeasureWithTitle
import com.belralor.csp.bean.FaultModule
import com.belralor.csp.bean.FaultReasonItem
import com.belralor.csp.bean.FaultReasonWithTitle
import com.belralor.csp.bean.FaultServiceType
import com.belralor.csp.bean.FaultSingleItem
import com.belralor.csp.bean.FaultSymptomItem
import com.belralor.csp.bean.FaultSymptomWithTitle
import com.belralor.csp.bean.MeasureClass
import com.belralor.csp.bean.ProductModelItem
import com.belralor.csp.bean.SubFaultAppearance
import com.belralor.csp.bean.SubFaultReason
import com.belralor.csp.bean.SubMaintainMeasure
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.http.api.MaintenanceApi
import com.belralor.csp.http.model.NewData
import com.belralor.csp.http.model.ReasonItem
import com.belralor.csp.ui.BaseActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.reflect.Type

/**
 * 公共弹窗
 **/
const val BIZ_TYPE_REASON = 1   //异常原因
/**
 * Values 1 to 11 match the literal bizType numbers checked in initView, requestSpecData and
 * requestData.
 */
const val BIZ_TYPE_MEASURE = 2  //问题措施
const val BIZ_TYPE_SYMPTOM = 3  //故障现象
const val BIZ_TYPE_PRODUCT_MODEL = 4 //产品型号
const val BIZ_TYPE_SERVICE_TYPE_DETAIL = 5 //保修类型详细
const val BIZ_TYPE_MODULE = 6   //模块
const val BIZ_TYPE_CLASS = 7    //故障类型
const val BIZ_TYPE_MEASURE_CLASS = 8    //措施类型
const val BIZ_TYPE_FAULT_LEVEL1 = 9    //问题一级分类
const val BIZ_TYPE_FAULT_LEVEL2 = 10    //问题二级分类
const val BIZ_TYPE_FAULT_LEVEL3 = 11    //问题三级分类

/**
 * bizType decides the title and the request, and useSpecApi decides which request method runs.
 * hasSpec affects the layout, the title clicks and where spec results go. Spec mode handles types
 * 1 to 3 and 5 to 11, and order mode handles 1 to 4; any other type sends no request. faultCode
 * also serves as the parent code for the level 2 and level 3 lookups.
 */
@SuppressLint("ViewConstructor")
class MaintenanceSinglePop @JvmOverloads constructor(
    private val context: Context,
    private val customerOrderNo: String,
    /**
     * 1 获取故障原因
     * 2 获取维修措施
     * 3 故障现象
     */
    private val bizType: Int,
    private val callback: (ArrayList<ReasonItem>) -> Unit,
    /** 故障代码 */
    private val faultCode: String? = null,
    private val sourceSystem: String? = null,
    /** 故障原因代码 */
    private val reasonCode: String? = null,
    /** 是否实现分两层选择，上面大标题，下面具体内容 */
    private val hasSpec: Boolean = false,
    private val workNo: String? = null,
    /** 客户产品型号编码 * */
    private val customerItemCode: String? = null,
    /** 产品型号编码 */
    private val itemCode: String? = null,
    /** 是否使用 Spec 接口获取数据 */
    private val useSpecApi: Boolean = false,
    /** 维修措施编码 */
    private val measureCode: String? = null,
    /** 条码序列 */
    private val seriesCode: String? = null,
    /** 故障板块 */
    private val faultModuleCode: String? = null,
) : BottomPopupView(context) {
    /**
     * The selectable list: all results in one-level mode, or the children of the chosen title when
     * hasSpec is set.
     */
    private val adapter: MaintenanceSymptomAdapter by lazy {
        MaintenanceSymptomAdapter()
    }
    /**
     * Attached to a RecyclerView only when hasSpec is true, and spec results are put here in that
     * case.
     */
    private val titleAdapter: MaintenanceTitleAdapter by lazy {
        MaintenanceTitleAdapter()
    }
    /**
     * Assigned in initView and used by both request callbacks, so no request may start before
     * initView has run.
     */
    private lateinit var refreshLayout: SmartRefreshLayout
    /** 当前选择的子项 */
    private var selectedItem: FaultSingleItem? = null

    override fun onCreate() {
        super.onCreate()
        initView()
        //请求数据
        if (useSpecApi) {
            requestSpecData()
        } else {
            requestData()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_maintenance_symptom
    }

    //初始化视图
    private fun initView() {
        //设置弹窗的标题
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        // Types 1 to 5 use string resources and 6 to 11 use fixed text; any other value leaves the
        // layout's title as it is.
        when (bizType) {
            1 -> tvTitle.setText(R.string.fault_reason)
            2 -> tvTitle.setText(R.string.fault_measure)
            3 -> tvTitle.setText(R.string.fault_symptom)
            4 -> tvTitle.setText(R.string.product_model)
            5 -> tvTitle.setText(R.string.maintenance_sub_type)
            6 -> tvTitle.text = "故障模块"
            7 -> tvTitle.text = "故障类别"
            8 -> tvTitle.text = "维修类别"
            9 -> tvTitle.text = "故障信息1"
            10 -> tvTitle.text = "故障信息2"
            11 -> tvTitle.text = "故障信息3"
        }
        val rvContent = findViewById<RecyclerView>(R.id.rv_content)
        rvContent.layoutManager =
            LinearLayoutManager(rvContent.context, RecyclerView.VERTICAL, false)
        rvContent.adapter = adapter
        // Adds a bottom gap equal to density truncated to whole pixels, roughly 1dp: density 2.75
        // gives 2px and 3.0 gives 3px.
        rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = rvContent.resources.displayMetrics.density.toInt()
            }
        })
        //如果有两层,则为大标题 和 子项
        if (hasSpec) {
            val rvTitle = findViewById<RecyclerView>(R.id.rv_title)
            // The title list is shown only in two-level mode.
            rvTitle.isVisible = true
            rvTitle.layoutManager =
                LinearLayoutManager(rvTitle.context, RecyclerView.VERTICAL, false)
            rvTitle.adapter = titleAdapter
            rvTitle.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.bottom = rvTitle.resources.displayMetrics.density.toInt()
                }
            })
            // Clicking the title that is already selected does nothing, so the current child
            // choice is kept. Otherwise only the clicked title is marked and the selected flags of
            // every title's children are cleared. selectedItem is reset, so a child from the
            // previous title can no longer be submitted.
            titleAdapter.setOnItemClickListener { _, _, position ->
                if (titleAdapter.getSelectedTitleIndex() == position) return@setOnItemClickListener
                //之前的全部设置未选中
                titleAdapter.data.forEachIndexed { index, item ->
                    item.selected = index == position
                    when (item) {
                        is FaultSymptomWithTitle -> {
                            item.subFaultAppearanceList?.forEach {
                                it?.selected = false
                            }
                        }
                        is FaultReasonWithTitle -> {
                            item.subFaultReasonList?.forEach {
                                it?.selected = false
                            }
                        }
                        is FaultMeasureWithTitle -> {
                            item.subMaintainMeasureList?.forEach {
                                it?.selected = false
                            }
                        }
                    }
                }
                titleAdapter.notifyDataSetChanged()
                selectedItem = null
                //子项列表切换为点击标题下的内容
                val clickItem = titleAdapter.getItem(position)
                // The lower list switches to the clicked title's children, or to an empty list
                // when they are null; a title of any other type leaves the lower list unchanged.
                when (clickItem) {
                    is FaultSymptomWithTitle -> adapter.setNewData(clickItem.subFaultAppearanceList as List<FaultSingleItem>? ?: listOf())
                    is FaultReasonWithTitle -> adapter.setNewData(clickItem.subFaultReasonList as List<FaultSingleItem>? ?: listOf())
                    is FaultMeasureWithTitle -> adapter.setNewData(clickItem.subMaintainMeasureList as List<FaultSingleItem>? ?: listOf())
                }
            }
        }
        //单选子项
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { index, item ->
                item.selected = index == position
            }
            // Single choice: each item's flag is set to whether it sits at the clicked position,
            // so exactly one is marked, and then the whole list is redrawn.
            adapter.notifyDataSetChanged()
            // Kept for the submit button, and cleared again when a different title is picked.
            selectedItem = adapter.getItem(position)
        }
        //确认
        val btnSubmit = findViewById<Button>(R.id.btn_submit)
        // With nothing chosen, a toast is shown and the popup stays open. Otherwise the chosen
        // item is mapped by its concrete type to a ReasonItem of code and name, passed to the
        // callback as a one-element list, and the popup is dismissed. FaultServiceType yields an
        // empty code, and unknown types yield an empty pair.
        btnSubmit.setOnClickListener {
            selectedItem?.let {
                //把选择的结果回传
                callback.invoke(arrayListOf(when (it) {
                    is FaultMeasureItem -> ReasonItem(it.maintainMeasureCode, it.maintainMeasureName)
                    is FaultReasonItem -> ReasonItem(it.faultReasonCode, it.faultReasonName)
                    is FaultSymptomItem -> ReasonItem(it.faultCode, it.faultName)
                    is ProductModelItem -> ReasonItem(it.customerItemCode, it.productType)
                    is SubFaultAppearance -> ReasonItem(it.faultCode, it.faultName)
                    is SubFaultReason -> ReasonItem(it.faultReasonCode, it.faultReasonName)
                    is SubMaintainMeasure -> ReasonItem(it.maintainMeasureCode, it.maintainMeasureName)
                    is FaultMeasureWithTitle -> {
                        // Only the measure title variant carries a second value: its seriesCode
                        // goes into additionalData.
                        val reasonItem = ReasonItem(it.maintainMeasureCode, it.maintainMeasureName)
                        reasonItem.additionalData = it.seriesCode
                        reasonItem
                    }
                    is FaultServiceType -> ReasonItem("", it.serviceTypeDetailName)
                    is FaultModule -> ReasonItem(it.faultModuleCode, it.faultModuleName)
                    is FaultClass -> ReasonItem(it.faultClassCode, it.faultClassName)
                    is MeasureClass -> ReasonItem(it.measureClassCode, it.measureClassName)
                    is FaultLevel1 -> ReasonItem(it.faultClassLevel1Code, it.faultClassLevel1Name)
                    is FaultLevel2 -> ReasonItem(it.faultClassLevel2Code, it.faultClassLevel2Name)
                    is FaultLevel3 -> ReasonItem(it.faultClassLevel3Code, it.faultClassLevel3Name)
                    is FaultSymptomWithTitle -> ReasonItem(it.faultCode, it.faultName)
                    is FaultReasonWithTitle -> ReasonItem(it.faultReasonCode, it.faultReasonName)
                    else -> ReasonItem("", "")
                }))
                // Dismiss runs only after the callback has received the result.
                dismiss()
            } ?: ToastUtils.showShort("请先选择一个故障现象")
        }
        //刷新
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Pull-to-refresh repeats the request that onCreate made, chosen by the same useSpecApi
        // flag.
        refreshLayout.setOnRefreshListener { //请求数据
            if (useSpecApi) {
                requestSpecData()
            } else {
                requestData()
            }
        }
        // Each list arrives in one response, so paging is turned off.
        refreshLayout.setEnableLoadMore(false)
        val flClose = findViewById<FrameLayout>(R.id.fl_close)
        // Closing this way passes nothing to the callback.
        flClose.setOnClickListener { dismiss() }
    }

    /**
     * Builds one MaintenanceApi per bizType with its url, its parameters and the Gson type of the
     * response. typeToken is a lateinit local set inside each branch so the listener can parse
     * with it. The else branch returns before typeToken is ever read.
     */
    private fun requestSpecData() {
        lateinit var typeToken: Type
        val applicationApi = when (bizType) {
            1 -> { //故障原因
                MaintenanceApi().apply {
                    url = HttpConfig.GET_SPEC_FAULT_REASON
                    this.workNo = this@MaintenanceSinglePop.workNo
                    this.faultCode = this@MaintenanceSinglePop.faultCode
                    typeToken = object : TypeToken<NewData<List<FaultReasonWithTitle>>>() {}.type
                }
            }
            2 -> { //维修措施
                MaintenanceApi().apply {
                    url = HttpConfig.GET_SPEC_MAINTAIN_MEASURE
                    this.workNo = this@MaintenanceSinglePop.workNo
                    faultReasonCode = this@MaintenanceSinglePop.reasonCode
                    faultCode = this@MaintenanceSinglePop.faultCode
                    typeToken = object : TypeToken<NewData<List<FaultMeasureWithTitle>>>() {}.type
                }
            }
            3 -> { //故障现象
                MaintenanceApi().apply {
                    url = HttpConfig.GET_SPEC_FAULT_SYMPTOM
                    this.workNo = this@MaintenanceSinglePop.workNo
                    this.customerItemCode = this@MaintenanceSinglePop.customerItemCode
                    this.itemCode = this@MaintenanceSinglePop.itemCode
                    this.faultModuleCode = this@MaintenanceSinglePop.faultModuleCode
                    typeToken = object : TypeToken<NewData<List<FaultSymptomWithTitle>>>() {}.type
                }
            }
            5 -> { //维修子项
                MaintenanceApi().apply {
                    url = HttpConfig.GET_SPEC_SERVICE_TYPE_DETAIL
                    this.workNo = this@MaintenanceSinglePop.workNo
                    this.measureCode = this@MaintenanceSinglePop.measureCode
                    this.seriesCode = this@MaintenanceSinglePop.seriesCode
                    typeToken = object : TypeToken<NewData<List<FaultServiceType>>>() {}.type
                }
            }
            // Types 6 to 8 send only workNo besides the url.
            6 -> MaintenanceApi().apply { url = HttpConfig.GET_THIRD_FAULT_MODULE; this.workNo = this@MaintenanceSinglePop.workNo; typeToken = object : TypeToken<NewData<List<FaultModule>>>() {}.type }
            7 -> MaintenanceApi().apply { url = HttpConfig.GET_THIRD_FAULT_CLASS; this.workNo = this@MaintenanceSinglePop.workNo; typeToken = object : TypeToken<NewData<List<FaultClass>>>() {}.type }
            8 -> MaintenanceApi().apply { url = HttpConfig.GET_THIRD_FAULT_MEASURE_CLASS; this.workNo = this@MaintenanceSinglePop.workNo; typeToken = object : TypeToken<NewData<List<MeasureClass>>>() {}.type }
            9 -> MaintenanceApi().apply { url = HttpConfig.GET_FAULT_LEVEL; this.workNo = this@MaintenanceSinglePop.workNo; typeToken = object : TypeToken<NewData<List<FaultLevel1>>>() {}.type }
            // Levels 1 to 3 share one url. The level 2 and level 3 lookups send the caller's
            // faultCode as the parent level's code, for example as faultClassLevel1Code for level
            // 2.
            10 -> MaintenanceApi().apply { url = HttpConfig.GET_FAULT_LEVEL; this.workNo = this@MaintenanceSinglePop.workNo; faultClassLevel1Code = this@MaintenanceSinglePop.faultCode; typeToken = object : TypeToken<NewData<List<FaultLevel2>>>() {}.type }
            11 -> MaintenanceApi().apply { url = HttpConfig.GET_FAULT_LEVEL; this.workNo = this@MaintenanceSinglePop.workNo; faultClassLevel2Code = this@MaintenanceSinglePop.faultCode; typeToken = object : TypeToken<NewData<List<FaultLevel3>>>() {}.type }
            else -> return
        }
        (context as? BaseActivity)?.let { activity ->
            val listener = object : OnHttpListener<String> {
                // The refresh indicator is finished before parsing, so it stops even when parsing
                // fails; an unparsable body returns and leaves the lists as they were. Results go
                // to the title list in two-level mode and straight to the selectable list
                // otherwise.
                override fun onSucceed(result: String?) {
                    refreshLayout.finishRefresh()
                    val newData = parseSpecArray(result.orEmpty(), typeToken) ?: return
                    if (hasSpec) {
                        titleAdapter.setNewData(newData.data)
                    } else {
                        adapter.setNewData(newData.data)
                    }
                }

                // A failed request only stops refreshing; earlier data stays on screen.
                override fun onFail(e: Exception?) {
                    refreshLayout.finishRefresh()
                }
            }
            // The request is made only when context is a BaseActivity, which is passed to
            // EasyHttp.post; with any other context nothing is sent.
            EasyHttp.post(activity)
                .api(applicationApi)
                .request(listener)
        }
    }

    /**
     * Order-based endpoints keyed by customerOrderNo, for types 1 to 4. Results always fill the
     * selectable list, even when hasSpec is set.
     */
    private fun requestData() {
        lateinit var typeToken: Type
        val applicationApi = when (bizType) {
            1 -> { //故障原因
                MaintenanceApi().apply {
                    url = HttpConfig.GET_PHILIPS_FAULT_REASON
                    this.customerOrderNo = this@MaintenanceSinglePop.customerOrderNo
                    this.faultCode = this@MaintenanceSinglePop.faultCode
                    this.sourceSystem = this@MaintenanceSinglePop.sourceSystem
                    typeToken = object : TypeToken<NewData<List<FaultReasonItem>>>() {}.type
                }
            }
            2 -> { //维修措施
                MaintenanceApi().apply {
                    url = HttpConfig.GET_PHILIPS_MAINTAIN_MEASURE
                    this.customerOrderNo = this@MaintenanceSinglePop.customerOrderNo
                    this.sourceSystem = this@MaintenanceSinglePop.sourceSystem
                    this.reasonCode = this@MaintenanceSinglePop.reasonCode
                    typeToken = object : TypeToken<NewData<List<FaultMeasureItem>>>() {}.type
                }
            }
            3 -> { //故障现象
                MaintenanceApi().apply {
                    url = HttpConfig.GET_PHILIPS_FAULT_SYMPTOM
                    this.customerOrderNo = this@MaintenanceSinglePop.customerOrderNo
                    this.sourceSystem = this@MaintenanceSinglePop.sourceSystem
                    typeToken = object : TypeToken<NewData<List<FaultSymptomItem>>>() {}.type
                }
            }
            4 -> { //产品型号
                MaintenanceApi().apply {
                    url = HttpConfig.GET_PHILIPS_PRODUCT_MODEL
                    this.customerOrderNo = this@MaintenanceSinglePop.customerOrderNo
                    typeToken = object : TypeToken<NewData<List<ProductModelItem>>>() {}.type
                }
            }
            else -> return
        }
        (context as? BaseActivity)?.let { activity ->
            val listener = object : OnHttpListener<String> {
                override fun onSucceed(result: String?) {
                    refreshLayout.finishRefresh()
                    // Same parsing rule as the spec request: a null result leaves the list
                    // unchanged.
                    val newData = parseArray(result.orEmpty(), typeToken) ?: return
                    adapter.setNewData(newData.data)
                }

                override fun onFail(e: Exception?) {
                    refreshLayout.finishRefresh()
                }
            }
            EasyHttp.post(activity)
                .api(applicationApi)
                .request(listener)
        }
    }

    /** 解析数据工具 */
    private fun parseArray(json: String, typeToken: Type): NewData<List<FaultSingleItem>>? {
        // The declared element type is FaultSingleItem, but Gson builds the concrete class named
        // by typeToken, and the submit mapping relies on that class to pick the code and name.
        // Only JsonSyntaxException is caught and turned into null; other exceptions from parsing
        // are not caught here.
        return try {
            GsonUtils.fromJson<NewData<List<FaultSingleItem>>>(json, typeToken)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 解析 Spec 接口数据
     * */
    private fun parseSpecArray(json: String, typeToken: Type): NewData<List<FaultSingleItem>>? {
        // Same rules as parseArray, used for the spec endpoints, whose types include the titled
        // lists with children.
        return try {
            GsonUtils.fromJson<NewData<List<FaultSingleItem>>>(json, typeToken)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }
}
