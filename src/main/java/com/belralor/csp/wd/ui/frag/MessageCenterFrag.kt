/*
 * Summarises messages on the home tab with two unread badges and a list of the newest messages.
 * refresh() asks the activity-scoped VMWdMessage for two unread counts and asks the
 * fragment-scoped VMWdMessageSub for the first page of read and unread messages. It runs on the
 * first lazy load, on pull to refresh and whenever the tab is shown again. Counts return through
 * one LiveData as type and count pairs and are routed to the matching badge.
 */
package com.belralor.csp.wd.ui.frag

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belralor.csp.R
import com.belralor.csp.databinding.FragWdMessageCenterBinding
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.StudyAct
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseVMBindISupportFragment
import com.belralor.csp.ui.base.ViewModelFactory
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.vm.VMWdMessage
import com.belralor.csp.vm.VMWdMessageCenterFrag
import com.belralor.csp.vm.VMWdMessageSub
import com.belralor.csp.vm.repo.STATUS_READ
import com.belralor.csp.vm.repo.STATUS_UNREAD
import com.belralor.csp.wd.adapter.MessageListAdapter
import com.belralor.csp.wd.ui.ActWdMessageCenter

/**
 * 站点首页的消息页签：消息中心与 CCI 两个入口（带未读数），下面是最新消息。
 */
class MessageCenterFrag : BaseVMBindISupportFragment<VMWdMessageCenterFrag, FragWdMessageCenterBinding>() {

    private lateinit var wmWdMessage: VMWdMessage
    private lateinit var vmWdMessageSub: VMWdMessageSub
    private lateinit var mAdapter: MessageListAdapter

    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.frag_wd_message_center, 2, mViewModel)
            .addBindingParams(1, ClickProxy())
    }

    override fun init() {
        // Shared with the other tabs of the activity, so one read-all updates every badge.
        wmWdMessage = ViewModelProvider(requireActivity(), ViewModelFactory(requireActivity()))
            .get(VMWdMessage::class.java).apply { init(requireActivity().intent) }
        // This view model is scoped to this fragment, so its first page is not shared with message
        // lists elsewhere in the activity.
        vmWdMessageSub = ViewModelProvider(this, ViewModelFactory(requireContext()))
            .get(VMWdMessageSub::class.java).apply { init(requireActivity().intent) }
        mAdapter = MessageListAdapter(requireContext())
        mBinding.reMessage.layoutManager = LinearLayoutManager(requireContext())
        mBinding.reMessage.adapter = mAdapter
        // Any row opens the full message centre, not the single message.
        mAdapter.setOnItemClickListener { _, _, _ -> openMessageCenter() }
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener { refresh() }
        // Counts for types other than CCI and ALL are dropped. A count of zero hides the badge,
        // and a positive count shows it with that number.
        wmWdMessage.countLive.observe(viewLifecycleOwner) { (type, count) ->
            val badge = when (type) {
                VMWdMessage.Type.CCI.value -> mBinding.bvCciCount
                VMWdMessage.Type.ALL.value -> mBinding.bvMessageCount
                else -> return@observe
            }
            badge.visibility = if (count > 0) View.VISIBLE else View.GONE
            badge.mCount = count
        }
        vmWdMessageSub.firstPageLive.observe(viewLifecycleOwner) {
            // A null page is shown as an empty list.
            mAdapter.setNewData(it ?: listOf())
            mBinding.refreshLayout.finishRefresh()
        }
        vmWdMessageSub.errorLive.observe(viewLifecycleOwner) {
            toastError(it.message)
            // An error also ends the refresh spinner.
            mBinding.refreshLayout.finishRefresh()
        }
    }

    override fun onLazyInitData() {
        refresh()
    }

    /**
     * The home screen shows and hides its tabs, so counts are reloaded each time this tab shows.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view models are set only in init, so the isInitialized check keeps a show that
        // happens earlier from touching them.
        if (!hidden && ::wmWdMessage.isInitialized) refresh()
    }

    private fun refresh() {
        // These are two separate count requests, one with no type and one for CCI, and their
        // answers arrive separately on countLive.
        wmWdMessage.getUnreadMsgCount(null)
        wmWdMessage.getUnreadMsgCount(VMWdMessage.Type.CCI.value)
        vmWdMessageSub.fetchFirstPage(VMWdMessage.Type.ALL.value, arrayListOf(STATUS_UNREAD, STATUS_READ))
    }

    private fun openMessageCenter() {
        startActivity(Intent(requireContext(), ActWdMessageCenter::class.java))
    }

    inner class ClickProxy {
        fun clickMessage() {
            openMessageCenter()
        }

        /**
         * CCI messages are read on the CCI page, so its unread count is cleared on the way there.
         */
        fun clickCci() {
            // The link comes from a string resource named cci_ plus the current environment, so
            // such a string must exist for every environment. Otherwise getIdentifier returns 0
            // and getString throws.
            wmWdMessage.onUnreadClearClick(VMWdMessage.Type.CCI.value)
            StudyAct.startAct(
                requireContext(),
                requireContext().getString(
                    requireContext().resources.getIdentifier(
                        "cci_${HttpConfig.environment}",
                        "string",
                        HjApplication.context.packageName
                    )
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = MessageCenterFrag()
    }
}
