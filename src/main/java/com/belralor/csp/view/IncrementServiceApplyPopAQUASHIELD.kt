/*
 * A bottom popup that collects a numeric amount, up to six attachments and free-text notes, then
 * validates them and passes an IncrementServiceSelectBean to the callback. onCreate binds the
 * views, seeds the image adapter with a sample entry and wires the listeners. Each text change
 * runs refreshTotalMoney, which rewrites the mount and totalMoney fields that the save handler
 * later checks. When photo caching is requested and the context is an AppCompatActivity, a
 * VMPhotoCache loads stored items into the adapter and mirrors uploads and deletions, and
 * onDismiss detaches its observer.
 */
package com.belralor.csp.view

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belralor.csp.R
import com.belralor.csp.adapter.CommImageAdapter
import com.belralor.csp.bean.IncrementServiceApplyBean
import com.belralor.csp.bean.IncrementServiceSelectBean
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.ui.base.ViewModelFactory
import com.belralor.csp.util.FullyGridLayoutManager
import com.belralor.csp.vm.VMPhotoCache
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.data.TWUtil
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.applog.tracker.Tracker
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class IncrementServiceApplyPopAQUASHIELD(
    context: Context,
    val bean: IncrementServiceApplyBean,
    val callback: ((IncrementServiceSelectBean) -> Unit)?
) : BottomPopupView(context) {
    private lateinit var etMount: EditText
    private lateinit var tvUnit: TextView
    private lateinit var rvImage: RecyclerView
    private lateinit var tvTotal: TextView
    private lateinit var btnSave: TextView
    private lateinit var etNotes: EditText
    /**
     * -1.0 marks an empty or unparsable entry; refreshTotalMoney resets it on every edit and save
     * rejects any negative value.
     */
    private var mount = -1.0
    /**
     * Derived from mount in refreshTotalMoney; a negative result makes save stop with an error
     * toast.
     */
    private var totalMoney = -1.0
    private var vmPhotoCache: VMPhotoCache? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_increment_service_apply_aqua
    }

    override fun onCreate() {
        super.onCreate()

        etMount = findViewById(R.id.et_mount)
        tvUnit = findViewById(R.id.tv_unit)
        rvImage = findViewById(R.id.rv_image)
        tvTotal = findViewById(R.id.tv_total_money)
        btnSave = findViewById(R.id.btn_save)
        etNotes = findViewById(R.id.et_notes)

        // A null or empty unitShow keeps whatever unit text the layout already has.
        if(!bean.unitShow.isNullOrEmpty()) {
            tvUnit.text = bean.unitShow
        }

        val gridIncrement = FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        rvImage.setLayoutManager(gridIncrement)
        val spacing = DensityUtil.dip2px(context, 8f)
        rvImage.addItemDecoration(GridSpacingItemDecoration(4, spacing, false))
        val adapter = CommImageAdapter(this)
        adapter.setEdit(true)
        adapter.setSelectMax(6)
        adapter.setWaterMarkText(bean.waterMarkText)
        rvImage.adapter = adapter
        imageAdapter = adapter

        // The sample entry goes in first and is flagged isSample, so getImageList skips it and it
        // never counts as an attachment.
        val mediaBean = MediaBean()
        mediaBean.haveImage = true
        mediaBean.isSample = true
        mediaBean.setPath("file:///android_asset/sample_shd_increment.webp")
        mediaBean.imgRemark = "路程公里数截图"
        mediaBean.hint = "示例图"
        imageAdapter.addData(mediaBean)

        findViewById<View>(R.id.iv_close).setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }

        findViewById<View>(R.id.iv_attach_hint).setOnClickListener {
            Tracker.onClick(it)
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .atView(it)
                .hasShadowBg(false) //去掉半透明背景
                .offsetX(-XPopupUtils.dp2px(context, 15f))
                .asCustom(ApplyHintPop(context, TWUtil.nvlString(bean.attachmentRemark)))
                .show()
        }

        etMount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Example: "3.456" has length 5 with the dot at index 1, so 5-1-1=3 > 2 and
                    // the text is cut to "3.45"; setText fires this watcher again with the
                    // shortened text, and setSelection puts the cursor back at the end.
                    if (s.length - 1 - s.toString().indexOf(".") > 2) {
                        val charSequence = s.toString().subSequence(
                            0,
                            s.toString().indexOf(".") + 3
                        )
                        etMount.setText(charSequence)
                        etMount.setSelection(charSequence.length)
                    }
                }
                // Runs on every change, including the re-entry caused by the trimmed setText, so
                // mount always matches the visible text.
                refreshTotalMoney()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        btnSave.setOnClickListener {
            Tracker.onClick(it)
            // The empty check comes first so blank input gets its own message; non-numeric text
            // reaches the next check as mount -1.
            if (etMount.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入数目!")
                return@setOnClickListener
            }
            if (mount < 0) {
                ToastUtils.showShort("请输入正确数目!")
                return@setOnClickListener
            }
            // The maximum applies only when cainiaoFlag is 1 and maxCount is non-negative; with
            // maxCount 10, an amount of 10.5 is rejected.
            if (bean.cainiaoFlag == 1 && bean.maxCount >= 0 && mount > bean.maxCount) {
                ToastUtils.showShort("允许输入最大数量为： ${bean.maxCount}")
                return@setOnClickListener
            }
            if (totalMoney < 0) {
                ToastUtils.showShort("计算总金额错误!")
                return@setOnClickListener
            }
            val imageList = getImageList(imageAdapter)
            if (imageList.isEmpty()) {
                ToastUtils.showShort("请添加附件!")
                return@setOnClickListener
            }
            // The popup stays open when no callback was supplied.
            if (callback != null) {
                val notes = etNotes.text.toString()
                callback.invoke(
                    IncrementServiceSelectBean(mount, totalMoney, imageList, notes)
                )
                dismiss()
            }
        }
        // Caching needs needPhotoCache and a non-empty bizId, and the ViewModel is scoped to the
        // activity, so other context types skip it.
        if (bean.needPhotoCache && !bean.bizId.isNullOrEmpty()) {
            if (context is AppCompatActivity) {
                val activity = context as AppCompatActivity
                val viewModelFactory = ViewModelFactory(context)
                val vm = ViewModelProvider(activity, viewModelFactory).get(VMPhotoCache::class.java)
                vm.init(Intent())
                vm.queryItems(bean.bizId!!, bean.subBizId)
                // Each emission merges the cached list with the adapter's current items through
                // getMergedData and replaces the adapter contents.
                vm.dataLive.observe(activity) { list: List<MediaBean> ->
                    val mergedData = vm.getMergedData(imageAdapter.data, list)
                    imageAdapter.setNewData(mergedData)
                }
                vmPhotoCache = vm
                // Completed uploads are inserted and deleted items removed, so the cache follows
                // the adapter under the same bizId and subBizId.
                imageAdapter.setOnItemChangeListener(object : CommImageAdapter.OnItemChangeListener {
                    override fun onItemUploadedOss(uploadFile: MediaBean) {
                        vmPhotoCache!!.insertItem(bean.bizId!!, bean.subBizId , uploadFile)
                    }

                    override fun onItemDelete(uploadFile: MediaBean) {
                        vmPhotoCache!!.deleteItem(bean.bizId!!, bean.subBizId, uploadFile)
                    }
                })
            }
        }
        // The first call sets mount to -1 for an empty field, so the total starts negative and
        // tvTotal keeps its layout text.
        refreshTotalMoney()
    }

    private fun refreshTotalMoney() {
        mount = if (etMount.text.toString().isNotEmpty()) {
            runCatching { etMount.text.toString().toDouble() }.getOrNull() ?: -1.0
        } else {
            -1.0
        }
        // Receive price and rate apply only when settleMode is 0 and chargeFlag is 1; for example,
        // mount 2.5 × receiveUnitPrice 4 × receiveRate 1 gives 10.0.
        totalMoney = if (bean.settleMode == 0 && bean.chargeFlag == 1) {
            mount * bean.receiveUnitPrice * bean.receiveRate
        } else {
            mount * bean.unitPrice * bean.rate
        }
        // A negative total leaves the previously shown value in place.
        if (totalMoney >= 0) {
            tvTotal.text = totalMoney.toString()
        }
    }

    /**
     * Builds one map per real, non-sample item holding url, type and imgRemark; chooseModel 1, 2
     * and 3 map to img, video and audio, and any other value maps to an empty type.
     */
    fun getImageList(imageAdapter: CommImageAdapter): List<TWDataInfo> {
        val imageList = mutableListOf<TWDataInfo>()
        imageAdapter.data.forEach { mediaBean ->
            if (mediaBean != null && mediaBean.haveImage && !mediaBean.isSample) {
                val attachment = TWDataInfo()
                attachment["url"] = mediaBean.url
                attachment["type"] = when (mediaBean.chooseModel) {
                    1 -> {
                        "img"
                    }

                    2 -> {
                        "video"
                    }

                    3 -> {
                        "audio"
                    }

                    else -> ""
                }
                attachment["imgRemark"] = mediaBean.imgRemark
                imageList.add(attachment)
            }
        }
        return imageList
    }

    private lateinit var imageAdapter: CommImageAdapter
    /**
     * The observer is bound to the activity's lifecycle rather than the popup's, so it is removed
     * here to stop updates after dismissal.
     */
    override fun onDismiss() {
        vmPhotoCache?.run {
            dataLive.removeObservers((context as AppCompatActivity))
        }

        super.onDismiss()
    }
}
