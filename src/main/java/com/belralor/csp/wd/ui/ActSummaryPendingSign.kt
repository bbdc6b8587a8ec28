/*
 * Shows the pending-sign summary: totals for orders, pieces and volume above a paged list of work
 * heads. The view model loads pages, and three LiveData streams feed the screen: the first page
 * replaces the list, later pages append to it, and errors show a toast. Every outcome, whether
 * success or error, stops both the refresh and load-more indicators. The title bar button opens a
 * Flutter exception page with the current user's info. Returning from the sign list reloads the
 * first page.
 */
package com.belralor.csp.wd.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.belralor.csp.BR
import com.belralor.csp.R
import com.belralor.csp.databinding.ActSummaryPendingSignBinding
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindActivity
import com.belralor.csp.util.GetSAFLauncher
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.jump2FlutterPage
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.view.LinearLayoutItemDecoration
import com.belralor.csp.vm.VMSummaryPendingSign
import com.belralor.csp.wd.adapter.SummaryPendingSignAdapter

/**
 * 待签收总览
 */
class ActSummaryPendingSign : BaseLoadingVMBindActivity<VMSummaryPendingSign, ActSummaryPendingSignBinding>() {
    private lateinit var adapter: SummaryPendingSignAdapter
    private val activityLauncher = GetSAFLauncher(this)

    override fun getDataBinding(): BaseDataBinding { return BaseDataBinding(R.layout.act_summary_pending_sign, BR.viewModel, mViewModel)
            .addBindingParams(BR.click, ClickProxy()) }

    override fun init() {
        super.init()

        setTitle(R.string.order_center_t04)
        // The right-hand title action builds a map holding the user info under "userInfo" and
        // opens the Flutter page "SiteSignExceptionPage" with it.
        showTitleBar(true, "异常反馈", "#CD000000") {
            val params = HashMap<String, Any?>().apply {
                put("userInfo", TwUtil.getUserInfo(this@ActSummaryPendingSign)!!.toMap())
            }
            jump2FlutterPage("SiteSignExceptionPage", args = params)
        }

        adapter = SummaryPendingSignAdapter(this).apply {
            // The empty layout is shown in rvList whenever the adapter holds no rows.
            setEmptyView(R.layout.empty_view_summary_pending_sign, mBinding.rvList)
        }
        mBinding.rvList.adapter = adapter
        mBinding.rvList.addItemDecoration(LinearLayoutItemDecoration(this.applicationContext, 1, 10f))
        mBinding.refreshLayout.also{
            it.setOnRefreshListener {
                // Pull-to-refresh always restarts from the first page.
                mViewModel.fetchFirstPage()
            }
            it.setOnLoadMoreListener {
                // On the last page, the load-more indicator is closed without making a request.
                if (mViewModel.lastPage)
                    it.finishLoadMore()
                else
                    mViewModel.fetchNextPage()
            }
        }
        mViewModel.statisticLive.observe(this, Observer {
            if (it != null) {
                // A value with no fraction uses the integer string, e.g. 12.0 % 1 == 0.0, while
                // 12.5 % 1 == 0.5 selects the decimal string; the same test is applied to pieces
                // and volume.
                mBinding.tvOrderCount.text = if (it.orderCount%1 == 0.0) getString(R.string.unit_int_order).format(it.orderCount) else getString(R.string.unit_order).format(it.orderCount)
                mBinding.tvPieceCount.text = if(it.customerTotalCount%1 == 0.0) getString(R.string.unit_int_piece).format(it.customerTotalCount) else getString(R.string.unit_piece).format(it.customerTotalCount)
                mBinding.tvVolume.text = if (it.volumeCount%1 == 0.0) getString(R.string.unit_int_volume).format(it.volumeCount) else getString(R.string.unit_double_volume).format(it.volumeCount)
            }
        })
        mViewModel.firstPageLive.observe(this, Observer {
            // A null response or null list clears the adapter to an empty list, which brings up
            // the empty view.
            if (it != null && it.cspWorkHeadDtoList != null) {
                adapter.setNewData(it.cspWorkHeadDtoList)
            } else {
                adapter.setNewData(emptyList())
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        })
        mViewModel.otherPageLive.observe(this, Observer {
            // A null response or list appends nothing and keeps the rows already loaded.
            if (it != null && it.cspWorkHeadDtoList != null) {
                adapter.addData(it.cspWorkHeadDtoList)
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        })
        mViewModel.errorLive.observe(this, Observer {
            it?.let {
                toastError(it.message)
            }

            // Indicators are also stopped on error, so a failed refresh or load-more does not
            // leave its spinner running.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        })

        // Initial load when the screen opens, after all observers are registered.
        mViewModel.fetchFirstPage()
    }


    inner class ClickProxy {
        /**
         * 跳转签收列表
         */
        fun jump2QShouListActivity() {
            activityLauncher.launch(Intent(this@ActSummaryPendingSign, QianShouListActivity::class.java), object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    // Both OK and CANCELED reload the first page, so the list is refreshed however
                    // the sign list was left.
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data = result.data
                        mViewModel.fetchFirstPage()
                    } else if (result.resultCode == Activity.RESULT_CANCELED) {
                        val data = result.data
                        mViewModel.fetchFirstPage()
                    } else {
                        val resultCode = result.resultCode
                        val data = result.data
                    }
                }
            })
        }

    }

}
