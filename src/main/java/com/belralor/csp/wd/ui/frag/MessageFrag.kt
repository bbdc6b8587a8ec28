/*
 * Shows messages with one tab per message type and one read filter shared by all tabs.
 * onLazyInitData asks the view model for the server's types. tabLive then rebuilds the pager with
 * an all tab in front, each page a MessageSubFrag given its type. Taps go to the view model, which
 * answers through its state flow. The fragment then sets the filter, recolours the two filter
 * labels and refreshes every added page.
 */
package com.belralor.csp.wd.ui.frag

import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belralor.csp.R
import com.belralor.csp.bean.MessageTabBean
import com.belralor.csp.databinding.FragWdMessageBinding
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindFragment
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.vm.VMWdMessage
import com.belralor.csp.vm.intent.MessageTabState
import com.belralor.csp.vm.repo.STATUS_READ
import com.belralor.csp.vm.repo.STATUS_UNREAD
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * 消息页：按消息类型分页签，可只看未读、一键已读；每个页签是一个 MessageSubFrag。
 */
class MessageFrag : BaseLoadingVMBindFragment<VMWdMessage, FragWdMessageBinding>() {

    /**
     * The read states the lists ask for: all messages, or only unread ones.
     */
    var messageStatus: ArrayList<Int> = arrayListOf(STATUS_UNREAD, STATUS_READ)
        /**
         * Only the state handler changes the filter, and it assigns a new list each time.
         */
        private set

    private var tabs: List<MessageTabBean> = emptyList()

    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.frag_wd_message, 2, mViewModel)
            .addBindingParams(1, ClickProxy())
    }

    override fun init() {
        super.init()
        // The filter starts at all messages, so the labels start coloured to match.
        showStatus(true)
        mViewModel.tabLive.observe(viewLifecycleOwner) { list ->
            // 全部 comes first, then the server's types.
            tabs = listOf(MessageTabBean(VMWdMessage.Type.ALL.value, getString(R.string.all))) + list
            // A new adapter is built each time the tab list arrives, so every page is recreated
            // for the new types.
            mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = tabs.size

                override fun createFragment(position: Int): Fragment = MessageSubFrag().apply {
                    // The type goes into arguments rather than a constructor, so it survives when
                    // the pager recreates the page.
                    arguments = bundleOf("type" to tabs[position].dictValue)
                }
            }
            TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
                tab.text = tabs[position].dictLabel
            }.attach()
        }
        mViewModel.errorLive.observe(viewLifecycleOwner) { toastError(it.message) }
        // Tied to the view's lifecycle, collection pauses below STARTED, resumes on return and
        // ends with the view. Events are therefore handled only while the screen is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // AllClick and UnreadClick also reset the labels; UpdateMessageList only reloads,
                // and any other state is ignored.
                mViewModel.state.collect { state ->
                    when (state) {
                        is MessageTabState.AllClick -> {
                            messageStatus = arrayListOf(STATUS_UNREAD, STATUS_READ)
                            showStatus(true)
                            refreshLists()
                        }
                        is MessageTabState.UnreadClick -> {
                            messageStatus = arrayListOf(STATUS_UNREAD)
                            showStatus(false)
                            refreshLists()
                        }
                        is MessageTabState.UpdateMessageList -> refreshLists()
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onLazyInitData() {
        mViewModel.getTabList()
    }

    private fun showStatus(all: Boolean) {
        // The active label is blue and the other is grey.
        mBinding.tvAll.setTextColor(Color.parseColor(if (all) "#3FA5F3" else "#666666"))
        mBinding.tvUnread.setTextColor(Color.parseColor(if (all) "#666666" else "#3FA5F3"))
    }

    /**
     * Reloads every list page that exists, so each shows the current read filter.
     */
    private fun refreshLists() {
        // Only MessageSubFrag pages that the child fragment manager holds and that are added get
        // refreshed.
        childFragmentManager.fragments.filterIsInstance<MessageSubFrag>().forEach {
            if (it.isAdded) it.refreshPage()
        }
    }

    /**
     * Returns null while tabs is empty, for example before tabLive arrives, or when the index is
     * out of range.
     */
    private fun currentType(): String? = tabs.getOrNull(mBinding.viewPager.currentItem)?.dictValue

    inner class ClickProxy {
        fun onAllClick() {
            // The view model receives the page index, not the type string.
            mViewModel.onAllClick(mBinding.viewPager.currentItem)
        }

        fun onUnreadClick() {
            mViewModel.onUnreadClick(mBinding.viewPager.currentItem)
        }

        /**
         * Marks the messages of the shown type read.
         */
        fun onUnreadClearClick() {
            mViewModel.onUnreadClearClick(currentType())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = MessageFrag()
    }
}
