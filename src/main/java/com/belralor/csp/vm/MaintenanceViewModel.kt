/*
 * Loads fault reasons, repair measures, fault symptoms and product models from the server and
 * keeps them, with the user's choices, in one MaintenanceUiState flow. Both request methods fill a
 * MaintenanceApi according to bizType, post it through EasyHttp, and parse the string reply with
 * Gson against a TypeToken chosen in the same branch, so each element keeps its concrete subclass
 * for later is-checks. Titled replies go into titleData and are opened one title at a time by
 * onTitleItemClick, which moves that title's sub-list into data; flat replies go straight into
 * data. The click and select methods then rewrite the selection flags or the selectedTitles and
 * selectedDetails sets, and getSelectedItem with createReasonItem turns the chosen item into a
 * code/name pair.
 */
package com.belralor.csp.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralor.csp.bean.FaultMeasureItem
import com.belralor.csp.bean.FaultMeasureWithTitle
import com.belralor.csp.bean.FaultReasonItem
import com.belralor.csp.bean.FaultReasonWithTitle
import com.belralor.csp.bean.FaultSingleItem
import com.belralor.csp.bean.FaultSymptomItem
import com.belralor.csp.bean.FaultSymptomWithTitle
import com.belralor.csp.bean.ProductModelItem
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.http.api.MaintenanceApi
import com.belralor.csp.http.model.NewData
import com.belralor.csp.http.model.ReasonItem
import com.belralor.csp.ui.BaseActivity
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import java.lang.reflect.Type
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.Call

class MaintenanceViewModel : ViewModel() {

    /**
     * Only this class writes the state, and every write replaces the whole value with a copy, so
     * collectors of uiState always receive a complete snapshot.
     */
    private val _uiState = MutableStateFlow(MaintenanceUiState())
    val uiState: StateFlow<MaintenanceUiState> = _uiState.asStateFlow()


    /**
     * 请求带标题分组的故障数据（故障原因、维修措施、故障现象）
     */
    fun requestSpecData(
        activity: BaseActivity,
        bizType: Int,
        workNo: String?,
        customerItemCode: String?,
        itemCode: String?,
        faultCode: String?,
        reasonCode: String?,
        hasSpec: Boolean
    ) {
        // Loading is raised before bizType is checked; the callback lowers it again in onSucceed,
        // onFail or onEnd.
        _uiState.value = _uiState.value.copy(isLoading = true)
        val api = MaintenanceApi()
        val typeToken: Type
        // bizType selects the endpoint, the request fields and the element type together: 1 asks
        // for reasons by fault code, 2 for measures by reason code, 3 for symptoms by customer and
        // item code. Any other value sends no request.
        when (bizType) {
            1 -> {
                api.url = HttpConfig.GET_SPEC_FAULT_REASON
                api.workNo = workNo
                api.faultCode = faultCode
                // Gson cannot read generic arguments at runtime, so this anonymous TypeToken
                // subclass carries the full NewData<List<...>> type to parseSpecArray.
                typeToken = object : TypeToken<NewData<List<FaultReasonWithTitle>>>() {}.type
            }

            2 -> {
                api.url = HttpConfig.GET_SPEC_MAINTAIN_MEASURE
                api.workNo = workNo
                api.faultReasonCode = reasonCode
                typeToken = object : TypeToken<NewData<List<FaultMeasureWithTitle>>>() {}.type
            }

            3 -> {
                api.url = HttpConfig.GET_SPEC_FAULT_SYMPTOM
                api.workNo = workNo
                api.customerItemCode = customerItemCode
                api.itemCode = itemCode
                typeToken = object : TypeToken<NewData<List<FaultSymptomWithTitle>>>() {}.type
            }

            else -> {
                return
            }
        }
        viewModelScope.launch {
            val callback = object : HttpCallback<String>(activity) {
                override fun onSucceed(result: String?) {
                    super.onSucceed(result)
                    if (result != null) {
                        // A reply that fails to parse gives null, and nothing is changed here;
                        // onEnd still lowers isLoading.
                        parseSpecArray(result, typeToken)?.let { list ->
                            val s = _uiState.value.copy()
                            // With hasSpec the list holds titled groups. It goes to titleData, and
                            // data stays empty until a title is opened through onTitleItemClick.
                            // Without hasSpec the list is shown directly as data.
                            _uiState.value = if (hasSpec) {
                                s.copy(
                                    isLoading = false,
                                    data = emptyList(),
                                    titleData = list.data ?: emptyList()
                                )
                            } else {
                                s.copy(
                                    isLoading = false,
                                    data = list.data ?: emptyList()
                                )
                            }
                        }
                    } else {
                        // A null body is treated as a failure and shows a fixed "request failed"
                        // message.
                        _uiState.value =
                            _uiState.value.copy(isLoading = false, errorMessage = "请求失败")
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // The exception message is shown when there is one; otherwise a fixed
                    // network-failure text is used.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = e?.message ?: "网络请求失败"
                    )
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // This also lowers isLoading, so the flag drops even when onSucceed parsed
                    // nothing.
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            }
            EasyHttp.post(activity)
                .api(api)
                .request(callback)
        }
    }

    /**
     * 请求故障相关数据（故障原因、维修措施、故障现象、产品型号）
     */
    fun requestData(
        activity: BaseActivity,
        bizType: Int,
        customerOrderNo: String,
        faultCode: String? = null,
        sourceSystem: String? = null,
        reasonCode: String? = null
    ) {
        _uiState.value = _uiState.value.copy(isLoading = true)
        val api = MaintenanceApi()
        val typeToken: Type
        // This is the same dispatch as in requestSpecData but keyed by customerOrderNo: 1 loads
        // reasons by fault code, 2 measures by reason code, 3 symptoms, and 4 product models.
        // Unknown values send no request.
        when (bizType) {
            1 -> {
                //故障原因
                api.url = HttpConfig.GET_PHILIPS_FAULT_REASON
                api.customerOrderNo = customerOrderNo
                api.faultCode = faultCode
                api.sourceSystem = sourceSystem
                typeToken = object : TypeToken<NewData<List<FaultReasonItem>>>() {}.type
            }

            2 -> {
                //维修措施
                api.url = HttpConfig.GET_PHILIPS_MAINTAIN_MEASURE
                api.customerOrderNo = customerOrderNo
                api.sourceSystem = sourceSystem
                api.reasonCode = reasonCode
                typeToken = object : TypeToken<NewData<List<FaultMeasureItem>>>() {}.type
            }

            3 -> {
                //故障现象
                api.url = HttpConfig.GET_PHILIPS_FAULT_SYMPTOM
                api.customerOrderNo = customerOrderNo
                api.sourceSystem = sourceSystem
                typeToken = object : TypeToken<NewData<List<FaultSymptomItem>>>() {}.type
            }

            4 -> {
                //产品型号
                api.url = HttpConfig.GET_PHILIPS_PRODUCT_MODEL
                api.customerOrderNo = customerOrderNo
                typeToken = object : TypeToken<NewData<List<ProductModelItem>>>() {}.type
            }

            else -> {
                return
            }
        }
        viewModelScope.launch {
            val callback = object : HttpCallback<String>(activity) {
                override fun onSucceed(result: String?) {
                    super.onSucceed(result)
                    if (result != null) {
                        // Only flat lists are handled here: the parsed list replaces data, and
                        // titleData is left as it was.
                        parseArray(result, typeToken)?.let { list ->
                            val s = _uiState.value.copy()
                            _uiState.value = s.copy(
                                isLoading = false,
                                data = list.data ?: emptyList()
                            )
                        }
                    } else {
                        _uiState.value =
                            _uiState.value.copy(isLoading = false, errorMessage = "请求失败")
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = e?.message ?: "网络请求失败"
                    )
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            }
            EasyHttp.post(activity)
                .api(api)
                .request(callback)
        }
    }

    fun resetValue(resetAll: Boolean = false) {}

    /**
     * 点击title 选中
     */
    fun onTitleItemClick(position: Int) {
        val titles = _uiState.value.titleData.toMutableList()
        // Out-of-range positions change nothing, including the -1 that onTitleSelected passes when
        // no title name matches.
        if (position < 0 || position >= titles.size) return
        val size: Int = titles.size
        // This is single selection over titles: only the chosen title stays marked. The sub-items
        // under every title are also unselected, so no earlier choice survives a switch of title.
        for (i in 0 until size) {
            val element = titles[i]
            element.selected = i == position
            // Each branch clears the flags in place, skips null sub-entries, and puts the same
            // element back.
            titles[i] = when (element) {
                is FaultSymptomWithTitle -> {
                    element.subFaultAppearanceList?.forEach {
                        it ?: return@forEach
                        it.selected = false
                    }
                    element
                }

                is FaultReasonWithTitle -> {
                    element.subFaultReasonList?.forEach {
                        it ?: return@forEach
                        it.selected = false
                    }
                    element
                }

                is FaultMeasureWithTitle -> {
                    element.subMaintainMeasureList?.forEach {
                        it ?: return@forEach
                        it.selected = false
                    }
                    element
                }

                else -> {
                    element
                }
            }
        }


        // For example, with three titles and position 1, titles[1] is the only selected title, and
        // its non-null sub-items, all unselected, become data.
        val item = titles[position]
        val subList = when (item) {
            is FaultSymptomWithTitle -> item.subFaultAppearanceList
            is FaultReasonWithTitle -> item.subFaultReasonList
            is FaultMeasureWithTitle -> item.subMaintainMeasureList
            else -> emptyList()
        } ?: emptyList()

        _uiState.value = _uiState.value.copy(
            data = subList.filterNotNull(),
            titleData = titles
        )
    }

    fun onItemClick(position: Int) {
        // This is single selection: exactly the item at position is marked and every other item is
        // unmarked. The flags are set on the item objects themselves; only the list that holds
        // them is new.
        val items = _uiState.value.data.toMutableList()
        if (position < 0 || position >= items.size) return
        val size: Int = items.size
        for (i in 0 until size) {
            val element = items[i]
            element.selected = i == position
        }
        _uiState.value = _uiState.value.copy(
            data = items
        )
    }

    fun getSelectedItem(): FaultSingleItem? {
        // Returns the first selected item in list order. After selectOrUnselect, several items may
        // be selected, and the later ones are ignored. Returns null when none is selected.
        for (item in _uiState.value.data) {
            if (item.selected) {
                return item
            }
        }
        return null
    }

    fun createReasonItem(item: FaultSingleItem?): ReasonItem? {
        // Reduces any known item, plain or titled, to a code/name pair; for a product model, the
        // customer item code and the product type are used. A null input or any other type gives
        // null.
        return item?.let { single ->
            when (single) {
                is FaultMeasureItem -> {
                    ReasonItem(single.maintainMeasureCode, single.maintainMeasureName)
                }

                is FaultReasonItem -> {
                    ReasonItem(single.faultReasonCode, single.faultReasonName)
                }

                is FaultSymptomItem -> {
                    ReasonItem(single.faultCode, single.faultName)
                }

                is ProductModelItem -> {
                    ReasonItem(single.customerItemCode, single.productType)
                }

                is FaultSymptomWithTitle -> {
                    ReasonItem(single.faultCode, single.faultName)
                }

                is FaultReasonWithTitle -> {
                    ReasonItem(single.faultReasonCode, single.faultReasonName)
                }

                is FaultMeasureWithTitle -> {
                    ReasonItem(single.maintainMeasureCode, single.maintainMeasureName)
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * The declared List<FaultSingleItem> holds whatever concrete type the token named, and the
     * is-checks in onTitleItemClick and createReasonItem rely on that type. Only malformed JSON is
     * caught, and it becomes null.
     */
    private fun parseArray(json: String, typeToken: Type): NewData<List<FaultSingleItem>>? {
        return try {
            GsonUtils.fromJson<NewData<List<FaultSingleItem>>>(json, typeToken)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Parses in the same way, and is used for the titled replies of requestSpecData.
     */
    private fun parseSpecArray(json: String, typeToken: Type): NewData<List<FaultSingleItem>>? {
        return try {
            GsonUtils.fromJson<NewData<List<FaultSingleItem>>>(json, typeToken)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    /** Toggles the item at position in data, leaving the others as they are. */
    fun selectOrUnselect(position: Int) {
        val list = _uiState.value.data.toMutableList()
        if (position < 0 || position >= list.size) return
        // Unlike onItemClick, only this item's flag flips, so several items can be selected at
        // once.
        list[position].selected = !list[position].selected
        _uiState.value = _uiState.value.copy(data = list)
    }

    /** Makes title the current one, clears the selection and shows that title's sub-list. */
    fun onTitleSelected(title: String) {
        // Both selection sets are cleared before the title is opened.
        _uiState.value = _uiState.value.copy(
            currentTitle = title,
            selectedTitles = emptySet(),
            selectedDetails = emptySet()
        )
        // The title is matched against the name that createReasonItem gives each titleData entry.
        // When nothing matches, indexOfFirst yields -1, currentTitle is still set, and data keeps
        // its old sub-list.
        onTitleItemClick(_uiState.value.titleData.indexOfFirst { (createReasonItem(it)?.name ?: "") == title })
    }

    /** Toggles detail; the current title counts as selected while any detail is. */
    fun onSpecItemSelected(detail: String) {
        val s = _uiState.value
        // Example: with currentTitle "A" and selectedDetails {x}, choosing x again empties the
        // details and clears selectedTitles, while choosing y instead gives {x, y} and
        // selectedTitles {"A"}. A null currentTitle always leaves selectedTitles empty.
        val details = if (detail in s.selectedDetails) s.selectedDetails - detail else s.selectedDetails + detail
        _uiState.value = s.copy(
            selectedDetails = details,
            selectedTitles = if (details.isEmpty()) emptySet() else setOfNotNull(s.currentTitle)
        )
    }

    /** Toggles detail together with its title. */
    fun onNormalItemSelected(detail: String, title: String) {
        val s = _uiState.value
        // Removing a detail drops its title when no details remain, or when the detail is the
        // title itself; otherwise the title stays. Example: with details {t, d} and title t,
        // unselecting t removes t from selectedTitles even though d is still selected.
        _uiState.value = if (detail in s.selectedDetails) {
            val details = s.selectedDetails - detail
            s.copy(
                selectedDetails = details,
                selectedTitles = if (details.isEmpty() || detail == title) s.selectedTitles - title else s.selectedTitles
            )
        } else {
            // Adding a detail always adds its title as well.
            s.copy(selectedDetails = s.selectedDetails + detail, selectedTitles = s.selectedTitles + title)
        }
    }
}
