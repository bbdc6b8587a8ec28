/*
 * Lets a Flutter page open native add-on service popups and get the edited charge back. onCreate
 * registers a host API with PigeonPlugin whose callback receives the tapped entity and a charge
 * index. The callback chooses an AQUASHIELD or a maintenance popup by the entity's sourceSystem.
 * On confirm, it writes the edited values into that charge and pushes the whole entity back
 * through the Flutter API. onDestroy unregisters the API, so the two calls must be paired with the
 * host activity's lifecycle.
 */
package com.belralor.csp.flutter

import com.belralor.csp.bean.IncrementServiceApplyBean
import com.belralor.csp.bean.IncrementServiceSelectBean
import com.belralor.csp.bean.toTWDataInfo
import com.belralor.csp.flutter.pigeons.AddedServiceBridge.AddedServiceEntity
import com.belralor.csp.flutter.pigeons.AddedServiceBridge.AddedServiceHostApi
import com.belralor.csp.flutter.plugin.PigeonPlugin
import com.belralor.csp.view.IncrementServiceApplyPopAQUASHIELD
import com.belralor.csp.view.IncrementServiceApplyPopMaintenance
import com.`as`.adt.data.TWDataInfo
import com.lxj.xpopup.XPopup

/**
 * 为Flutter页面展示原生popup
 */
class PopupContainer(private val activity: ProxyFlutterBoostActivity) {

    /**
     * Holds the registered instance so it lives as long as this container.
     */
    private var addedServiceApi: AddedServiceApi? = null

    fun onCreate() {
        registerAddedServiceApi()
    }

    fun onDestroy() {
        PigeonPlugin.unregisterAddedServiceApi()
    }

    //中台增项服务弹窗
    fun registerAddedServiceApi() {
        // The index arrives as Long from the bridge; taps with a null entity, no charge list or an
        // out-of-range index are silently ignored.
        val itemClick: (AddedServiceEntity?, Long) -> Unit = itemClick@{ itemData, pos ->
            if (itemData == null) return@itemClick
            if (itemData.addedServiceChargeList != null && pos >= 0 && pos <= itemData.addedServiceChargeList!!.size - 1) {
                val addedServiceCharge = itemData.addedServiceChargeList!![pos.toInt()]
                // Only the exact string AQUASHIELD selects the first popup; any other or null
                // source uses the maintenance popup.
                if (isWaterShield(itemData.sourceSystem)) {
                    // Math.toIntExact throws if chargeFlag or settleMode is outside Int range.
                    val bean = IncrementServiceApplyBean(
                        itemData.waterMarkTxt ?: "",
                        addedServiceCharge.serviceCount,
                        Math.toIntExact(addedServiceCharge.chargeFlag), Math.toIntExact(addedServiceCharge.settleMode),
                        addedServiceCharge.unitPrice, addedServiceCharge.costRate,
                        addedServiceCharge.receivedUnitPrice,
                        addedServiceCharge.receivedRate,
                        addedServiceCharge.addedServiceUnit, addedServiceCharge.attachmentRemark,
                        addedServiceCharge.remark, -1, 0, true,
                        "BIZ_INCREMENT_MAINTAIN_" + itemData.orderNo,
                        addedServiceCharge.chargingId?.toString()
                    )
                    val pop = IncrementServiceApplyPopAQUASHIELD(
                        activity,
                        bean
                    ) {
                        // The charge object is mutated in place, so the entity sent back to
                        // Flutter already carries the edits.
                        addedServiceCharge.serviceCount = it.serviceCount
                        addedServiceCharge.totalAmount = it.totalMoney
                        addedServiceCharge.uploadList =
                            IncrementServiceSelectBean.formatUploadList(it.uploadList)
                        addedServiceCharge.engineerRemark = it.remark
                        // The reply callback is empty; the result of the Flutter-side update is
                        // not checked, and nothing is sent if the Flutter API is not set.
                        PigeonPlugin.addedServiceFlutterApi?.onItemChanged(itemData, pos.toLong()) {

                        }
                    }
                    // Destroy-on-dismiss means each tap builds a fresh popup rather than reusing
                    // one.
                    val asPopupView = XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(pop)
                    asPopupView.show()
                } else {
                    val pop = IncrementServiceApplyPopMaintenance(activity,
                        itemData.waterMarkTxt,
                        addedServiceCharge.toTWDataInfo(),
                        true,
                        "BIZ_INCREMENT_MAINTAIN_" + itemData.orderNo,
                        addedServiceCharge.chargingId?.toString()
                    )
                    // The maintenance popup returns a keyed TWDataInfo, so the values are read by
                    // lowercase key names instead of typed fields.
                    pop.setPopBack { data ->
                        addedServiceCharge.serviceCount = data.getDouble("servicecount")
                        addedServiceCharge.totalAmount = data.getDouble("totalamount")
                        addedServiceCharge.receivedUnitPrice =
                            data.getDouble("receivedunitprice")
                        // The upload list is cast without a check and converted to the charge's
                        // upload format in the same way as in the AQUASHIELD branch.
                        val uploadList = data["uploadlist"] as List<TWDataInfo>
                        addedServiceCharge.uploadList =
                            IncrementServiceSelectBean.formatUploadList(
                                uploadList
                            )
                        PigeonPlugin.addedServiceFlutterApi?.onItemChanged(itemData, pos) {

                        }
                    }
                    val asPopupView = XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(pop)
                    asPopupView.show()
                }
            }
        }
        addedServiceApi = AddedServiceApi(itemClick)
        // Registering a second time replaces the reference held here with the new instance.
        PigeonPlugin.registerAddedServiceApi(addedServiceApi!!)
    }

    private fun isWaterShield(sourceSystem: String?): Boolean {
        return "AQUASHIELD" == sourceSystem
    }

    /**
     * Adapts the Pigeon host interface to the lambda, forwarding each child click unchanged.
     */
    private class AddedServiceApi(private val itemClick: (itemData: AddedServiceEntity, pos: Long) -> Unit) :
        AddedServiceHostApi {
        override fun onItemChildClick(itemData: AddedServiceEntity, pos: Long?) {
            itemClick(itemData, pos ?: -1L)
        }
    }
}
