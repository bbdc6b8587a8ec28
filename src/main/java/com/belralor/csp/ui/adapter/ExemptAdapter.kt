/*
 * Binds one exempted value-added service per row: its name, and a tag saying its fee is waived.
 * Tapping the tip icon or the tag logs the click with Tracker and shows the same toast, saying the
 * orderer has already paid.
 */
package com.belralor.csp.ui.adapter

import android.view.View
import com.belralor.csp.R
import com.belralor.csp.http.model.ExemptInfo
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ExemptAdapter : BaseQuickAdapter<ExemptInfo, BaseViewHolder>(R.layout.adapter_exempt) {
    override fun convert(helper: BaseViewHolder, item: ExemptInfo) {
        helper.setText(R.id.name, item.addedServiceName)
        helper.setText(R.id.tag, "免除${item.addedServiceName}费用")
        helper.getView<View>(R.id.iv_tips).setOnClickListener {
            Tracker.onClick(it)
            ToastUtils.showShort("下单人已付增值费用，无需向用户收费")
        }
        helper.getView<View>(R.id.tag).setOnClickListener {
            Tracker.onClick(it)
            ToastUtils.showShort("下单人已付增值费用，无需向用户收费")
        }
    }
}
