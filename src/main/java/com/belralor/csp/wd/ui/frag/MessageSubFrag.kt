/*
 * Shows one tab of paged messages, selected by the "type" argument and the parent MessageFrag's
 * messageStatus, and opens an order list or study page when a message is tapped. init reads the
 * argument, gets the activity-scoped VMWdMessage, builds the list and then observes the view
 * model. The first page replaces the rows, later pages append, a status update marks one row, and
 * errors show a toast. Every observer except the status update stops both the refresh and
 * load-more animations. onResume and pull-to-refresh reload page one, and load-more asks for the
 * next page until lastPage is set.
 */
package com.belralor.csp.wd.ui.frag

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belralor.csp.R
import com.belralor.csp.databinding.FragWdMessageSubBinding
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.StudyAct
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindFragment
import com.belralor.csp.ui.base.ViewModelFactory
import com.belralor.csp.util.ext.toBundle
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.vm.VMWdMessage
import com.belralor.csp.vm.VMWdMessageSub
import com.belralor.csp.wd.adapter.MessageListAdapter
import com.belralor.csp.wd.ui.NorderListActivity

class MessageSubFrag : BaseLoadingVMBindFragment<VMWdMessageSub, FragWdMessageSubBinding>() {

    private lateinit var mAdapter: MessageListAdapter
    private lateinit var wmWdMessage: VMWdMessage
    /**
     * When null, refresh and load-more send no request, so the list stays empty.
     */
    private var type: String? = null

    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.frag_wd_message_sub, 2, mViewModel)
    }

    override fun init() {
        super.init()
        type = arguments?.getString("type")
        // Scoped to the activity, so every fragment in the same activity shares this instance and
        // its unread state; the apply block calls init with the activity intent each time this
        // fragment initializes.
        wmWdMessage = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(requireActivity())
        ).get(VMWdMessage::class.java).apply {
            init(requireActivity().intent)
        }
        // Must run before the observers below, because they use the lateinit mAdapter.
        initView()
        mViewModel.firstPageLive.observe(viewLifecycleOwner) {
            if (it != null) {
                mAdapter.setNewData(it)
            } else {
                // A null first page clears the old rows instead of leaving them on screen.
                mAdapter.setNewData(listOf())
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
        mViewModel.otherPageLive.observe(viewLifecycleOwner) {
            if (it != null) {
                // A null later page keeps the current rows but still ends the load-more animation.
                mAdapter.addData(it)
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
        mViewModel.updateMessageLive.observe(viewLifecycleOwner) {
            // The emitted value is an adapter position; only the local row is set to status 1 and
            // redrawn, and a position with no item is ignored.
            mAdapter.getItem(it)?.let { bean ->
                bean.msgStatus = 1
                mAdapter.notifyItemChanged(it)
            }
        }
        mViewModel.errorLive.observe(viewLifecycleOwner) {
            if (it != null) {
                toastError(it.message)
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun initView() {
        mAdapter = MessageListAdapter(requireContext())
        mBinding.reMessage.layoutManager = LinearLayoutManager(requireContext())
        mBinding.reMessage.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            when {
                // CCI messages clear the CCI unread count on the shared view model and update no
                // message status.
                item.msgType == VMWdMessage.Type.CCI.value -> {
                    wmWdMessage.onUnreadClearClick(VMWdMessage.Type.CCI.value)
                    gotoCCiPage()
                }
                item.msgType == VMWdMessage.Type.URGE.value || item.msgType == VMWdMessage.Type.WARING.value
                        || item.msgType == VMWdMessage.Type.HAS_DELIVERY.value || item.msgType == VMWdMessage.Type.MODIFY_PHONE.value -> {
                    mViewModel.updateMessageStatus(item.orderNo, item.msgType, position)
                    // Example: appointmentFlag 2 with appointmentDate "X" opens order_type 80 with
                    // start and end both set to "X", a one-day range. Any other flag, or an empty
                    // date, opens the order_type 20 list instead.
                    if (item.appointmentFlag == 2 && !item.appointmentDate.isNullOrEmpty()) {
                        startOrderList(
                            "title" to getString(R.string.reserve_no_finish),
                            "order_type" to 80,
                            "RESERVE_NO_FINISH_TAB_INDEX" to item.reserveNoFinishTabIndex,
                            "RESERVE_NO_FINISH_TIME_START" to item.appointmentDate,
                            "RESERVE_NO_FINISH_TIME_END" to item.appointmentDate,
                            "order_keywords" to item.orderNo
                        )
                    } else {
                        startOrderList(
                            "title" to getString(R.string.order_center_t05),
                            "order_type" to 20,
                            "order_to_reserve_type" to item.appointmentTag,
                            "order_keywords" to item.orderNo
                        )
                    }
                }
                // Unlike the branch above, this goes to the type 80 list without checking
                // appointmentDate.
                item.msgType == VMWdMessage.Type.REAPPOINT.value -> {
                    mViewModel.updateMessageStatus(item.orderNo, item.msgType, position)
                    startOrderList(
                        "title" to getString(R.string.reserve_no_finish),
                        "order_type" to 80,
                        "RESERVE_NO_FINISH_TAB_INDEX" to item.reserveNoFinishTabIndex,
                        "RESERVE_NO_FINISH_TIME_START" to item.appointmentDate,
                        "RESERVE_NO_FINISH_TIME_END" to item.appointmentDate,
                        "order_keywords" to item.orderNo
                    )
                }
                else -> {
                    mViewModel.updateMessageStatus(item.orderNo, item.msgType, position)
                    startOrderList(
                        "title" to getString(R.string.order_center_t05),
                        "order_type" to 20,
                        "order_to_reserve_type" to item.appointmentTag,
                        "order_keywords" to item.orderNo
                    )
                }
            }
        }
        mBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            if (mViewModel.lastPage) {
                refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            type?.let {
                // The parent fragment must be a MessageFrag, or this cast throws; the same holds
                // in refreshPage.
                mViewModel.fetchNextPage(it, (parentFragment as MessageFrag).messageStatus)
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            refreshPage()
        }
    }

    // Opens the order list screen with the given extras
    private fun startOrderList(vararg pairs: Pair<String, Any?>) {
        val context: Context = requireActivity()
        val intent = Intent(context, NorderListActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtras(pairs.toBundle()!!)
        context.startActivity(intent)
    }

    /**
     * Left empty; loading is driven by onResume and refreshPage instead.
     */
    override fun onLazyInitData() {
    }

    override fun onResume() {
        // Reloads page one on every resume, so rows marked read on the order screen show their new
        // state on return.
        refreshPage()
        super.onResume()
    }

    fun refreshPage() {
        type?.let {
            mViewModel.fetchFirstPage(it, (parentFragment as MessageFrag).messageStatus)
        }
    }

    private fun gotoCCiPage() {
        // The string resource name is "cci_" plus the current environment. If no such resource
        // exists, getIdentifier returns 0 and getString throws.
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
