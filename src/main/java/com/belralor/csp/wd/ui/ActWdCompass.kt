/*
 * Hosts a web dashboard in DataFrag under a native header that shows the site and the month. The
 * month string lives in the shared JsApi.timeStr; it is set by the date picker and cleared on
 * destroy. Tapping the site fetches the site list and offers it as a bottom list. Choosing a site
 * loads that site's details, whose token replaces the account token before the page reloads.
 */
package com.belralor.csp.wd.ui

import android.app.DatePickerDialog
import com.belralor.csp.R
import com.belralor.csp.base.Config
import com.belralor.csp.base.Global
import com.belralor.csp.databinding.ActWdCompassBinding
import com.belralor.csp.http.api.DashboardApi
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseVMBindISupportActivity
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.vm.VMWdCompass
import com.belralor.csp.wd.ui.frag.DataFrag
import com.belralor.csp.wd.ui.frag.JsApi
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 送装罗盘：站点数据看板（web），可切换站点与月份
 */
class ActWdCompass : BaseVMBindISupportActivity<VMWdCompass, ActWdCompassBinding>() {

    private lateinit var dataFrag: DataFrag
    /**
     * The same format fills both the header label and JsApi.timeStr, so the label always shows
     * exactly the string the page receives.
     */
    private val monthFormat = SimpleDateFormat("yy年MM月", Locale.CHINA)

    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.act_wd_compass, 2, mViewModel)
            .addBindingParams(1, ClickProxy())
    }

    override fun init() {
        mBinding.tvTitle.text = getString(R.string.compass)
        mBinding.tvSite.text = intent.getStringExtra("event_site") ?: Global.siteName
        // The page asks JsApi for the month, which defaults to the current one.
        mBinding.tvTime.text = JsApi.timeStr ?: monthFormat.format(Calendar.getInstance().time)
        dataFrag = DataFrag.newInstance(Config.COMPASS_URL)
        // A missing extra, or one that is not an EventType, falls back to MODULE_DASHBOARD.
        dataFrag.eventType = intent.getSerializableExtra("event_type") as? DashboardApi.EventType
            ?: DashboardApi.EventType.MODULE_DASHBOARD
        loadRootFragment(R.id.fl, dataFrag)
        // The picked index maps back into the same list, so the chosen entry is passed to
        // getSiteData.
        mViewModel.siteListLive.observe(this) { list ->
            if (list.isEmpty()) return@observe
            XPopup.Builder(this).asBottomList(
                getString(R.string.change_station),
                list.map { it.siteName }.toTypedArray()
            ) { position, _ -> mViewModel.getSiteData(list[position]) }.show()
        }
        // Switching site hands back that site's token, which the web page then reads.
        mViewModel.siteDetailLive.observe(this) {
            // The token is stored before the reload so the reloaded page uses the new site's
            // token. Global.siteName is kept so that a later visit without the event_site extra
            // shows this site.
            AccountUtil.getInstance().updateToken(this, it.token)
            Global.siteName = it.siteName
            mBinding.tvSite.text = it.siteName
            reloadPage()
        }
        mViewModel.errorLive.observe(this) { toastError(it.message) }
    }

    private fun reloadPage() {
        // If the web view is not set up yet, the null checks skip the reload.
        dataFrag.mAgentWeb?.urlLoader?.reload()
    }

    override fun onDestroy() {
        // The chosen month applies to this visit only.
        JsApi.timeStr = null
        super.onDestroy()
    }

    inner class ClickProxy {
        fun back() {
            finish()
        }

        fun siteClick() {
            mViewModel.fetchSiteList()
        }

        /**
         * Picks the month the dashboard shows; the day is ignored.
         */
        fun timeClick() {
            val now = Calendar.getInstance()
            // The picker opens on the current year and month with day 1 preselected.
            DatePickerDialog(this@ActWdCompass, { _, year, month, _ ->
                val picked = Calendar.getInstance().apply { set(year, month, 1) }
                JsApi.timeStr = monthFormat.format(picked.time)
                mBinding.tvTime.text = JsApi.timeStr
                reloadPage()
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).show()
        }
    }
}
