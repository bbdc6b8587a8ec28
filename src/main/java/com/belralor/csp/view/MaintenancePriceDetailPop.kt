/*
 * Partial-shadow popup that shows a fixed list of price detail rows. onCreate wires the close
 * button, which records the click with Tracker before dismissing, and sets up a vertical
 * RecyclerView with dividers. It then hands the list given at construction to the adapter; the
 * list is not reloaded afterwards.
 */
package com.belralor.csp.view

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belralor.csp.R
import com.belralor.csp.adapter.MaintenancePriceDetailAdapter
import com.belralor.csp.adapter.PriceDetailItem
import com.bytedance.applog.tracker.Tracker
import com.lxj.xpopup.impl.PartShadowPopupView

class MaintenancePriceDetailPop(private val context: Context, private val data: List<PriceDetailItem>): PartShadowPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_repair_price_detail
    }

    /**
     * Created on first use in onCreate and then shared by the RecyclerView and the setNewData
     * call.
     */
    private val adapter by lazy {
        MaintenancePriceDetailAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }

        findViewById<RecyclerView>(R.id.rv_content).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@MaintenancePriceDetailPop.adapter
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        }

        adapter.setNewData(data)
    }

}
