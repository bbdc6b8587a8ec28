/*
 * Drives the unload-completion screen for one work order: it asks the view model for the page
 * data, then fills the driver, channel, remark, product and batch views from each dataLive
 * emission. Verification is set up by that same emission: by SMS code to a driver phone, or
 * through a user-scan flow whose result returns in onActivityResult. Both the finish button and
 * the method row are blocked until the first data arrives. Confirming the popup sends the code and
 * phone to the view model. When submitResultLive fires, the screen opens the result page if an
 * order number exists, then closes itself.
 */
package com.belralor.csp.ui

import android.content.Intent
import android.graphics.Color
import android.text.InputType
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belralor.csp.R
import com.belralor.csp.adapter.BatchAdapter
import com.belralor.csp.adapter.SignProductAdapter
import com.belralor.csp.databinding.ActUnloadBinding
import com.belralor.csp.http.model.Batch
import com.belralor.csp.http.model.Product
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindActivity
import com.belralor.csp.util.CommonUtil
import com.belralor.csp.util.GetSAFLauncher
import com.belralor.csp.util.Router
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.view.InputPopupView
import com.belralor.csp.view.SelectMethodPop
import com.belralor.csp.vm.VMUnload
import com.blankj.utilcode.util.ToastUtils
import com.king.zxing.util.LogUtils
import com.lxj.xpopup.XPopup

class ActUnload : BaseLoadingVMBindActivity<VMUnload, ActUnloadBinding>() {

    private lateinit var productAdapter: SignProductAdapter

    private lateinit var batchAdapter: BatchAdapter

    /**
     * Becomes true on the first dataLive emission and never goes back to false. An errorLive
     * emission leaves it false, so the finish button and method row stay blocked.
     */
    private var isInitDataSuccess = false

    val activityLauncher: GetSAFLauncher = GetSAFLauncher(this)

    override fun getDataBinding(): BaseDataBinding {
        // Binds the view model under variable id 2 and a ClickProxy under id 1, so the layout's
        // click handlers resolve to the methods below.
        return BaseDataBinding(R.layout.act_unload, 2, mViewModel)
            .addBindingParams(1, ClickProxy())
    }

    /*触发点击方法*/
    inner class ClickProxy {
        /*完成*/
        fun onFinishBtnClick() {
            // Stops submission before the page data has loaded, because the phone, authentication
            // rows and products are only filled by the dataLive observer.
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试")
                return
            }
            showConfirmUnloadPop()
        }

        /*上传图片*/
        fun onUploadImageClick() {
            mViewModel.jump2ActUpload()
        }

        /*异常*/
        fun onExceptionBtnClick() {

        }
    }

    private fun showConfirmUnloadPop() {
        // Both delegates are lazy, so the code and phone are read when the confirm callback first
        // touches them, not when the popup is built. Edits made while the popup is open are
        // therefore included.
        val smsCode by lazy { mBinding.layoutAuthenticationMethods.etYzm.text.toString().trim() }
        val mobile by lazy { mBinding.layoutAuthenticationMethods.etPhone.text.toString().trim() }
        XPopup.Builder(this)
            .asConfirm("确认卸货完成", "是否确认服务完成？", {
                //卸货完成提交
                mViewModel.submitUnloadFinish(smsCode, mobile)
            }, {
                //取消的应该填一个Log
                LogUtils.d("用户取消--确认卸货完成")
            })
            .show()
    }

    override fun init() {
        super.init()
        mViewModel.context = this
        setTitle(getString(R.string.unload_finish))
        showTitleBar(true)

        mBinding.rvProduct.layoutManager = LinearLayoutManager(this)
        productAdapter = SignProductAdapter()
        mBinding.rvProduct.adapter = productAdapter
        mBinding.rvOrder.layoutManager = LinearLayoutManager(this)
        batchAdapter = BatchAdapter()
        // With selectedAble off, the batch list is display-only; the observer below marks every
        // batch selected itself.
        batchAdapter.selectedAble = false
        mBinding.rvOrder.adapter = batchAdapter

        /*认证*/
        CommonUtil.initMethod(
            this,
            mBinding.layoutAuthenticationMethods.llAuthentication,
            false,
            false
        ) {
            // Stores the method picked in the authentication row; the click handler below only
            // acts on it when it is USER_SCAN.
            mViewModel.method = it
        }
        mBinding.layoutAuthenticationMethods.llMethod.setOnClickListener {
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试")
                return@setOnClickListener
            }
            // Only the user-scan method opens another screen from this row; any other method does
            // nothing on click.
            if (mViewModel.method == SelectMethodPop.Method.USER_SCAN) {
                mViewModel.jump2ActXCXCode()
            }
        }

        /*发送短信*/
        mBinding.layoutAuthenticationMethods.btnSendmsg.setOnClickListener {
            // Rapid repeat taps are dropped first, then taps while the view model reports sending
            // disabled, and finally invalid numbers, so sendMessage only receives a phone that
            // passed isMatchesPhone.
            if (TwUtil.isFastClick()) {
                return@setOnClickListener
            }
            if (!mViewModel.isSendMsgEnable) {
                return@setOnClickListener
            }
            val phone = mBinding.layoutAuthenticationMethods.etPhone.text.toString().trim()
            if (!TwUtil.isMatchesPhone(phone)) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            mViewModel.sendMessage(phone)
        }
        mBinding.layoutAuthenticationMethods.tvEdit.setOnClickListener {
            val inputConfirm = InputPopupView(this).apply {
                //设置取消按钮文字
                setCancelText("取消")

                //设置确定按钮文字
                setConfirmText("确定")

                //设置弹窗标题
                setTitleContent("请输入手机号", "请输入手机号")
                // Shows a phone keypad; the entered text is still checked with isMatchesPhone
                // before it is used.
                setInputType(InputType.TYPE_CLASS_PHONE)
                setConfirmColor(Color.parseColor("#3FA5F3"))
                setCancelColor(Color.parseColor("#666666"))

                //监听确定事件, 可以得到输入的文字
                setListener { it ->
                    if (!TwUtil.isMatchesPhone(it)) {
                        ToastUtils.showShort("请输入正确的手机号")
                        return@setListener
                    }
                    // Undoes the disabled state applied by the dataLive observer when the stored
                    // mobile was invalid: it hides the hint, restores full alpha and enables
                    // sending, the code field and the call link.
                    mBinding.layoutAuthenticationMethods.etPhone.setText(it)
                    mBinding.layoutAuthenticationMethods.tvHint.visibility = View.GONE
                    mBinding.layoutAuthenticationMethods.btnSendmsg.alpha = 1f
                    mBinding.layoutAuthenticationMethods.btnSendmsg.isEnabled = true
                    mBinding.layoutAuthenticationMethods.etYzm.isEnabled = true
                    mBinding.layoutAuthenticationMethods.tvCall.visibility = View.VISIBLE
                    dismiss()
                }
            }
            // autoDismiss(false) keeps the popup open on invalid input, since only the listener's
            // dismiss() after a valid number closes it.
            XPopup.Builder(this).autoDismiss(false).asCustom(inputConfirm).show()
        }
        mBinding.layoutAuthenticationMethods.tvCall.setOnClickListener {
            TwUtil.CallPhone(
                this,
                mBinding.layoutAuthenticationMethods.etPhone.text.toString().trim()
            )
        }
        mViewModel.countLive.observe(this) {
            // Shows the remaining countdown, e.g. 30 gives "30" followed by the re_next_s text. At
            // 0 or below, the button returns to the get-code label.
            if (it > 0) {
                mBinding.layoutAuthenticationMethods.btnSendmsg.text =
                    "${it}${getString(R.string.re_next_s)}"
            } else {
                mBinding.layoutAuthenticationMethods.btnSendmsg.text =
                    getString(R.string.get_verification_code)
            }
        }
        TwUtil.getChargeTechnology(
            this,
            mViewModel.workNo,
            mBinding.layoutChargeTechnology.llChargeTechnology
        )
        mBinding.tvStat.text = TwUtil.getBusinessType(this, mViewModel.workType, true)
        mBinding.tvStat.setTextColor(TwUtil.getColorForBusinessType(mViewModel.workType))
        mBinding.tvStat.setBackgroundResource(TwUtil.getResForBusinessType(mViewModel.workType))
        // Sets the first channel visibility from workType; the dataLive observer later overrides
        // it based on whether projectClassify is empty.
        when (mViewModel.workType) {
            10 -> {
                mBinding.groupChannel.visibility = View.VISIBLE
            }
            20, 30, 40, -> {
                mBinding.groupChannel.visibility = View.GONE
            }
        }
        mViewModel.dataLive.observe(this) {
            // Marks the data as loaded before filling the views, which unlocks the finish button
            // and the method row.
            isInitDataSuccess = true
            mBinding.tvUsername.text = it.receiverName
            // The driver group shows if either the driver name or the plate is non-empty; the
            // other field may then be blank.
            if (!it.driverName.isNullOrEmpty() || !it.vehicleCard.isNullOrEmpty()) {
                mBinding.groupDriver.visibility = View.VISIBLE
            } else {
                mBinding.groupDriver.visibility = View.GONE
            }
            mBinding.tvDriverName.text = it.driverName
            mBinding.tvCarPlate.text = it.vehicleCard
            if (it.projectClassify != null && it.projectClassify!!.isNotEmpty()) {
                mBinding.groupChannel.visibility = View.VISIBLE
            } else {
                mBinding.groupChannel.visibility = View.GONE
            }
            mBinding.tvChannel.text = it.projectClassify

            if (it.networkAppointmentRemark != null && it.networkAppointmentRemark!!.isNotEmpty()) {
                mBinding.groupAppointRemark.visibility = View.VISIBLE
            } else {
                mBinding.groupAppointRemark.visibility = View.GONE
            }
            mBinding.tvAppointRemark.text = it.networkAppointmentRemark

            // Each work item becomes a Product whose sign and reject quantities both start at the
            // planned quantity, e.g. planQty 5 sets goodSignQty 5 and goodRejectQty 5. A null list
            // becomes empty and hides the product list.
            val productList = it.cspWorkItemDtoList?.map { dto ->
                Product().apply {
                    this.itemName = dto.itemName
                    this.planQty = dto.planQty
                    this.itemCode = dto.itemCode
                    this.goodSignQty = dto.planQty
                    this.itemId = dto.itemId
                    this.goodRejectQty = dto.planQty
                }
            } ?: emptyList()
            if (productList.isEmpty()) {
                mBinding.rvProduct.visibility = View.GONE
            } else {
                productAdapter.setNewData(productList)
                mBinding.rvProduct.visibility = View.VISIBLE
            }

            val batchList = it.cspWorkServiceInfoDtoList?.map { dto ->
                Batch().apply {
                    this.orderNo = dto.orderNo
                }
            } ?: emptyList()
            // Every batch is marked selected before the list is handed to the adapter, because the
            // user cannot change the selection on this screen.
            batchAdapter.selectAll(batchList)
            batchAdapter.setNewData(batchList)

            if (it.buyerRemark != null && it.buyerRemark!!.isNotEmpty()) {
                mBinding.groupUserMsg.visibility = View.VISIBLE
            } else {
                mBinding.groupUserMsg.visibility = View.GONE
            }
            mBinding.tvUserMsg.text = it.buyerRemark

            productAdapter.sourceSystem = it.sourceSystem
            productAdapter.workType = it.workType

            // Only sendCodeFlag 2 shows the authentication row, send button and code field; any
            // other value hides them. In both cases the phone field is disabled.
            if (it.sendCodeFlag == 2) {
                mBinding.layoutAuthenticationMethods.llAuthentication.visibility = View.VISIBLE
                mBinding.layoutAuthenticationMethods.btnSendmsg.visibility = View.VISIBLE
                mBinding.layoutAuthenticationMethods.lyYzm.visibility = View.VISIBLE
                mBinding.layoutAuthenticationMethods.etPhone.isEnabled = false
            } else {
                mBinding.layoutAuthenticationMethods.llAuthentication.visibility = View.GONE
                mBinding.layoutAuthenticationMethods.btnSendmsg.visibility = View.GONE
                mBinding.layoutAuthenticationMethods.lyYzm.visibility = View.GONE
                mBinding.layoutAuthenticationMethods.etPhone.isEnabled = false

            }
            mBinding.layoutAuthenticationMethods.etPhonePre.text = "司机号码"
            // Fills the driver phone from the view model. If it fails the phone check, sending and
            // code entry are disabled and the hint shown until a valid number is entered through
            // tvEdit.
            mBinding.layoutAuthenticationMethods.etPhone.setText(mViewModel.mobileStr)
            if (!TwUtil.isMatchesPhone(mViewModel.mobileStr)) {
                mBinding.layoutAuthenticationMethods.tvHint.visibility = View.VISIBLE
                mBinding.layoutAuthenticationMethods.btnSendmsg.alpha = 0.2f
                mBinding.layoutAuthenticationMethods.btnSendmsg.isEnabled = false
                mBinding.layoutAuthenticationMethods.etYzm.isEnabled = false
                mBinding.layoutAuthenticationMethods.etYzm.hint = ""
            }
            // Asks the view model to locate, once on every data emission.
            mViewModel.doLocation()
        }
        mViewModel.submitResultLive.observe(this) {
            // The result page opens only when orderNo is set; the activity finishes either way.
            if (mViewModel.orderNo != null) {
                Router.gotoServiceResultPage(
                    this,
                    mViewModel.orderNo!!,
                    mViewModel.workNo,
                    mViewModel.workType.toString(),
                    mViewModel.workSubNo
                )
            }
            finish()
        }
        mViewModel.uploadCountLive.observe(this) {
            mBinding.tvUpload.text = "已上传 ${it} 张图片"
        }
        mViewModel.errorLive.observe(this) {
            if (it != null) {
                toastError(this, it.message)
            }
        }
        mViewModel.fetchPageData()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled result is ignored. A result for ActXCXCode.SIGN_STATUS marks the user-scan
        // verification as done and shows the success icon.
        if (resultCode == RESULT_CANCELED) {
            return
        }
        if (requestCode == ActXCXCode.SIGN_STATUS) {
            mBinding.layoutAuthenticationMethods.tvMethodHint.text = "用户完成卸货"
            mBinding.layoutAuthenticationMethods.ivSuccess.visibility = View.VISIBLE
        }
    }
}
