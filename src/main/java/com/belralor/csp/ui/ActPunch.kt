/*
 * Shows one work order's products and lets the engineer attach photos, scan or type serial codes,
 * verify the customer, capture a signature, and submit the finished service through VMPunch. init
 * first wires the adapter callbacks and click listeners. It then registers an observer on every
 * LiveData of the view model, and only then calls fetchPageData, so no load result can arrive
 * before its observer exists. The first dataLive emission fills the product list and sets
 * isInitDataSuccess, which both the method button and the finish button check before acting.
 * photoPos remembers which row opened the upload page, so the later uploadImageList result is
 * written back to that same row.
 */
package com.belralor.csp.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.belralor.csp.R
import com.belralor.csp.adapter.InstallProductAdapter
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.databinding.ActPunchBinding
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindActivity
import com.belralor.csp.util.CommonUtil
import com.belralor.csp.util.GetSAFLauncher
import com.belralor.csp.util.Router
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.util.ext.playErrRing
import com.belralor.csp.util.ext.playRing
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.util.permission.PermissionDescription
import com.belralor.csp.view.ConfirmPopupView
import com.belralor.csp.view.InputPopupView
import com.belralor.csp.view.MaintenanceSinglePop
import com.belralor.csp.view.ManalPopView
import com.belralor.csp.view.SelectMethodPop
import com.belralor.csp.vm.VMPunch
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.service.TWJsonParser
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import org.json.JSONObject

/**
 * Implements ActivitySnCodeCallback so the product adapter can hand serial codes back to this
 * screen, which forwards them to the view model.
 */
class ActPunch : BaseLoadingVMBindActivity<VMPunch, ActPunchBinding>(), ActivitySnCodeCallback {

    val activityLauncher = GetSAFLauncher(this)

    // 初始化数据是否完成
    private var isInitDataSuccess = false

    /**
     * Invoked through the adapter, which receives this activity as its snCodeCallback in init.
     */
    override fun checkSnCode(code: String) {
        mViewModel.checkSnCode(code)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only for the AQUASHIELD source system, any touch while an EditText holds focus hides the
        // soft keyboard. The event is still passed to super afterwards, so normal touch handling
        // is unchanged.
        if ("AQUASHIELD" == mViewModel.sourceSystem) {
            //获取当前焦点view
            val currentFocus = currentFocus
            if (currentFocus is EditText) {
                val inputManager: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getDataBinding(): BaseDataBinding {
        // Binds the view model to binding variable id 2 and a ClickProxy to id 1; this is the only
        // place a ClickProxy is created.
        return BaseDataBinding(R.layout.act_punch, 2, mViewModel)
            .addBindingParams(1, ClickProxy())
    }

    lateinit var productAdapter: InstallProductAdapter

    /**
     * Index of the product row tapped last. The uploadImageList observer writes returned photos to
     * this row, so it must still point at the same row when the upload result comes back.
     */
    private var photoPos = 0

    override fun init() {
        super.init()
        mViewModel.context = this
        setTitle("服务档案")
        showTitleBar(true)

        mBinding.rvProduct.layoutManager = LinearLayoutManager(this)
        productAdapter = InstallProductAdapter()
        productAdapter.snCodeCallback = this
        productAdapter.sourceSystem = mViewModel.sourceSystem
        productAdapter.hideSnCodeArea = true
        mBinding.rvProduct.adapter = productAdapter
        productAdapter.bindToRecyclerView(mBinding.rvProduct)
        // Disabled so the product list scrolls together with its parent instead of scrolling on
        // its own.
        mBinding.rvProduct.isNestedScrollingEnabled = false
        productAdapter.setOnCodeListener {
            // Scanning needs both storage and camera permission. Only a full grant opens the
            // scanner; a partial grant shows the camera hint, and a denial shows the generic
            // permission text.
            XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)//读写存储卡
                .permission(Permission.CAMERA)//相机权限
                .description(PermissionDescription())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            mViewModel.jump2ScanActivity()
                        } else {
                            ToastUtils.showShort("请允许相机权限")
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        ToastUtils.showShort(R.string.pl_allow_permission)
                    }
                })
        }
        productAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item: TWDataInfo = productAdapter.getItem(position)!!
            photoPos = position
            when (view.id) {
                R.id.ll_upload -> {
                    // Passes the row's current photos and image remarks by unchecked cast, so the
                    // upload page can show what was already attached. A missing key sends null
                    // instead.
                    mViewModel.jump2ActUpload(
                        if (item["photo"] != null) item["photo"] as ArrayList<MediaBean> else null,
                        if (item["imgremarkdtolist"] != null) item["imgremarkdtolist"] as ArrayList<TWDataInfo> else null
                    )
                }

                // 点击品名
                R.id.ll_product_name -> {
                    // Opens a single-choice picker for this order's customer order number with
                    // mode 4. The first entry of the returned selection becomes the product model
                    // of the tapped row.
                    XPopup.Builder(this)
                        .autoFocusEditText(false)
                        .autoOpenSoftInput(false)
                        .enableDrag(false)
                        .asCustom(MaintenanceSinglePop(
                            this,
                            mViewModel.customerOrderNo,
                            4,
                            { items ->
                                productAdapter.setProductModel(items[0], item)
                            }
                        )).show()
                }
            }
        }
        // The status tag's text, color and background all derive from workType, so the three
        // always describe the same business type.
        mBinding.tvStat.text = TwUtil.getBusinessType(this, mViewModel.workType, true)
        mBinding.tvStat.setTextColor(TwUtil.getColorForBusinessType(mViewModel.workType))
        mBinding.tvStat.setBackgroundResource(TwUtil.getResForBusinessType(mViewModel.workType))
        // The signature section appears only for the BORE work type; for other types it keeps its
        // layout visibility.
        if (WorkTypeEnum.BORE.type == mViewModel.workType) {
            mBinding.clSign.visibility = View.VISIBLE
        }
        // The chosen authentication method is stored in mViewModel.method. It decides what the
        // method button does and whether onFinishBtnClick sets isDoingSubmit.
        CommonUtil.initMethod(
            this,
            mBinding.layoutAuthenticationMethods.llAuthentication,
            false,
            false
        ) {
            mViewModel.method = it
        }
        mBinding.layoutAuthenticationMethods.llMethod.setOnClickListener {
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试")
                return@setOnClickListener
            }
            // USER_SCAN opens the code page; onActivityResult reacts to its ActXCXCode.SIGN_STATUS
            // request code. Methods other than the two checked here do nothing on this button.
            if (mViewModel.method == SelectMethodPop.Method.USER_SCAN) {
                mViewModel.jump2ActXCXCode()
            } else if (mViewModel.method == SelectMethodPop.Method.ENGINEER_SCAN) {
                // ENGINEER_SCAN submits directly once permissions are granted. Unlike
                // onFinishBtnClick, this path neither checks nor sets isDoingSubmit.
                XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)//读写存储卡
                    .permission(Permission.CAMERA)//相机权限
                    .description(PermissionDescription())
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            if (all) {
                                val checkCode =
                                    mBinding.layoutAuthenticationMethods.etYzm.text.toString()
                                        .trim { it <= ' ' }
                                val checkPhone =
                                    mBinding.layoutAuthenticationMethods.etPhone.text.toString()
                                        .trim { it <= ' ' }
                                mViewModel.submitPunchFinish(checkCode, checkPhone, productAdapter)
                            } else {
                                ToastUtils.showShort(R.string.pl_allow_permission)
                            }
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            ToastUtils.showShort(R.string.pl_allow_permission)
                        }
                    })
            }

        }
        mBinding.layoutAuthenticationMethods.etPhone.setText(mViewModel.mobileStr)

        // When the stored mobile is not a valid number and virtual numbers are not in use, code
        // sending is dimmed and disabled. Entering a valid number in the tvEdit popup reverses
        // each of these steps.
        if (!TwUtil.isMatchesPhone(mViewModel.mobileStr) && !mViewModel.isShowVirtualPhone) {
            mBinding.layoutAuthenticationMethods.tvHint.visibility = View.VISIBLE
            mBinding.layoutAuthenticationMethods.btnSendmsg.alpha = (0.2f)
            mBinding.layoutAuthenticationMethods.btnSendmsg.isEnabled = (false)
            mBinding.layoutAuthenticationMethods.etYzm.isEnabled = (false)
            mBinding.layoutAuthenticationMethods.etYzm.hint = ("")
        }
        mBinding.layoutAuthenticationMethods.btnSendmsg.setOnClickListener {

            // Drops rapid repeat taps, and also drops taps while the view model reports sending as
            // disabled.
            if (TwUtil.isFastClick()) {
                return@setOnClickListener
            }
            if (!mViewModel.isSendMsgEnable) {
                return@setOnClickListener
            }
            val phone = mBinding.layoutAuthenticationMethods.etPhone.text.toString().trim { it <= ' ' }
            // With virtual numbers shown, the number is sent even if it fails the phone format
            // check.
            if (TwUtil.isMatchesPhone(phone) || mViewModel.isShowVirtualPhone) {
                mViewModel.sendMessage(phone)
            } else {
                ToastUtils.showShort("请输入正确的手机号")
            }


        }
        mBinding.layoutAuthenticationMethods.tvEdit.setOnClickListener {
            val inputPopupView = InputPopupView(this)
            inputPopupView.setCancelText("取消")
            inputPopupView.setConfirmText("确定")
            inputPopupView.setTitleContent("请输入手机号", "请输入手机号")
            inputPopupView.setInputType(EditorInfo.TYPE_CLASS_PHONE)
            inputPopupView.setConfirmColor(Color.parseColor("#3FA5F3"))
            inputPopupView.setCancelColor(Color.parseColor("#666666"))
            // An invalid entry only shows a toast and leaves the popup open, because autoDismiss
            // is off. A valid number fills the field, re-enables the controls disabled above,
            // shows the call button, and closes the popup.
            inputPopupView.setListener {
                if (TwUtil.isMatchesPhone(it).not()) {
                    ToastUtils.showShort("请输入正确的手机号")
                } else {
                    mBinding.layoutAuthenticationMethods.etPhone.setText(it)
                    mBinding.layoutAuthenticationMethods.tvHint.visibility = View.GONE
                    mBinding.layoutAuthenticationMethods.btnSendmsg.alpha = (1f)
                    mBinding.layoutAuthenticationMethods.btnSendmsg.isEnabled = (true)
                    mBinding.layoutAuthenticationMethods.etYzm.isEnabled = (true)
                    mBinding.layoutAuthenticationMethods.tvCall.visibility = (View.VISIBLE)
                    inputPopupView.dismiss()
                }
            }
            val popupView = XPopup.Builder(this@ActPunch).autoDismiss(false).asCustom(inputPopupView)
            popupView.show()
        }
        mBinding.layoutAuthenticationMethods.tvCall.setOnClickListener {
            val phone = mBinding.layoutAuthenticationMethods.etPhone.text.toString().trim { it <= ' ' }
            // Dials whatever number is currently in the phone field, trimmed.
            TwUtil.CallPhone(this@ActPunch, phone)
        }

        // Created once and reused for every dataLive emission.
        val twJsonParser = TWJsonParser()
        val gson = Gson()

        mViewModel.dataLive.observe(this) {
            // Any emission counts as completed loading, which unlocks the method and finish
            // buttons.
            isInitDataSuccess = true
            mBinding.tvUsername.text = it.receiverName
            // Each work item goes through Gson to JSON and is then parsed into a key-based
            // TWDataInfo for the adapter. A null parse result becomes an empty TWDataInfo, so the
            // row count still matches the item list. A null list clears the adapter.
            productAdapter.setNewData(
                it.cspWorkItemDtoList?.map { item ->
                    twJsonParser.parseObj(JSONObject(gson.toJson(item))) ?: TWDataInfo()
                } ?: emptyList()
            )

            // Only sendCodeFlag 2 shows the verification block; every other value hides it. The
            // phone field stays disabled either way, so edits go through the tvEdit popup.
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

            // A signature saved earlier replaces the placeholder text with its image.
            if (!it.signImageUrl.isNullOrEmpty()) {
                mBinding.ivSign.visibility = View.VISIBLE
                mBinding.tvSign.visibility = View.GONE
                Glide.with(this).load(it.signImageUrl).into(mBinding.ivSign)
            }
        }

        mViewModel.uploadImageList.observe(this) {
            // Writes to the row stored in photoPos; if that row no longer exists, the result is
            // ignored.
            val item: TWDataInfo? = productAdapter.getItem(photoPos)
            if (item != null) {
                item.set(
                    "photo", it
                )
                // size counts only beans with a non-empty url. For example, three beans of which
                // one has a blank url give size 2.
                var count = 0
                it.forEach { bean ->
                    if (!TextUtils.isEmpty(bean.url)) {
                        count++
                    }
                }
                item.set("size", count)
                productAdapter.notifyItemChanged(photoPos)
            }
        }

        mViewModel.scanResult.observe(this) {
            // A true first value opens manual entry, where the user types a code or asks to scan
            // again. A false first value applies the scanned string in second directly.
            if (it.first) {
                XPopup.Builder(this@ActPunch)
                    .autoOpenSoftInput(true)
                    .autoFocusEditText(true)
                    .asCustom(
                        ManalPopView(this@ActPunch, object : ManalPopView.ManalInterFace {

                            override fun onClick(key: String) {
                                setCode(key)
                            }

                            override fun onClick2() {
                                mViewModel.jump2ScanActivity()
                            }

                        })
                    ).show()
            } else {
                setCode(it.second)
            }
        }

        mViewModel.snCodeCheckResult.observe(this) {
            // Stores the check flag on the serial row at currentPos inside product row pos. Any
            // exception is swallowed, so the warning below still runs.
            runCatching {
                productAdapter.getInstallProductSnCodeAdapter(productAdapter.pos)?.getItem(
                    productAdapter.currentPos
                )?.set(
                    "snCodeCheckFlag", it.snCodeCheckFlag
                )
            }
            // A flag of 0 means the serial code did not match. The popup hides its cancel button
            // and warns that completing anyway counts as abnormal.
            if (it.snCodeCheckFlag == 0) {
                val view = ConfirmPopupView(this)
                view.setConfirmText("确认")
                view.setCancelText("取消")
                view.setHideCancel(true)
                view.setContent("商品SN码校验不一致，请检查是否输入正确。否则服务完工时视为异常完工\n")
                XPopup.Builder(this)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView) {
                            super.onDismiss(popupView)
                        }
                    })
                    .asCustom(view)
                    .show()
            }
        }

        // After a successful submit, opens the result page with the order, work and sub-work
        // numbers and closes this screen.
        mViewModel.submitResultLive.observe(this) {
            ToastUtils.showShort("服务完成")
            Router.gotoServiceResultPage(
                this,
                mViewModel.orderNo,
                mViewModel.workNo,
                mViewModel.workType.toString(),
                mViewModel.workSubNo,
            )
            finish()
        }

        mViewModel.countLive.observe(this) {
            // Shows the resend countdown; for example, 42 displays "42" followed by the re_next_s
            // text. Zero or less restores the get-code label.
            if (it > 0) {
                mBinding.layoutAuthenticationMethods.btnSendmsg.text = ("${it}${getString(R.string.re_next_s)}")
            } else {
                mBinding.layoutAuthenticationMethods.btnSendmsg.setText(R.string.get_verification_code)
            }
        }

        // Null errors are ignored; any other error shows its message.
        mViewModel.errorLive.observe(this) { it?.let { toastError(it.message) } }

        // Called last, so every observer above is registered before data arrives.
        mViewModel.fetchPageData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than cancel for SIGN_STATUS marks the customer as signed; the returned
        // Intent is not read.
        if (requestCode == ActXCXCode.SIGN_STATUS && resultCode != RESULT_CANCELED) {
            mBinding.layoutAuthenticationMethods.tvMethodHint.text = "用户完成签收"
            mBinding.layoutAuthenticationMethods.ivSuccess.visibility = View.VISIBLE
        }
    }

    /**
     * An empty or null code plays the error ring and shows a decoding error. Otherwise the success
     * ring plays and the adapter stores the code at its current position.
     */
    fun setCode(result: String?) {
        if (TextUtils.isEmpty(result)) {
            playErrRing(this)
            ToastUtils.showShort(getString(R.string.decoding_error))
            return
        }
        playRing(this)
        productAdapter.setCodeForPos(result)
    }

    /**
     * Receives click calls for the finish and signature actions through data binding variable 1.
     */
    inner class ClickProxy {
        fun onFinishBtnClick() {
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试")
                return
            }
            // Blocks repeat submits while one is in progress. The flag is set here only for
            // methods other than ENGINEER_SCAN, so those submits are not locked by this method.
            if (mViewModel.isDoingSubmit) {
                return
            }
            if (mViewModel.method != SelectMethodPop.Method.ENGINEER_SCAN) {
                mViewModel.isDoingSubmit = true
            }
            val checkCode = mBinding.layoutAuthenticationMethods.etYzm.text.toString().trim { it <= ' ' }
            val checkPhone = mBinding.layoutAuthenticationMethods.etPhone.text.toString().trim { it <= ' ' }
            mViewModel.submitPunchFinish(checkCode, checkPhone, productAdapter)
        }

        fun onSignImageClick() {
            // Asks the user to confirm the on-site service first. On confirm, the sign page's
            // returned image URL replaces the placeholder text; cancel does nothing.
            XPopup.Builder(this@ActPunch)
                .asConfirm("手写签名", "请确认现场服务，确认后请签字", {
                    mViewModel.jump2SignPage { url ->
                        mBinding.ivSign.visibility = View.VISIBLE
                        mBinding.tvSign.visibility = View.GONE
                        Glide.with(this@ActPunch).load(url).into(mBinding.ivSign)
                    }
                }, {}).show()
        }

    }
}
