/*
 * Lists station notices from VMWdAnnounce in a pull-to-refresh list. The first load runs lazily
 * and a pull reloads. A result or an error both end the refresh spinner. A tap opens either the
 * in-app detail or a web page, depending on the notice type.
 */
package com.belralor.csp.wd.ui.frag

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.belralor.csp.R
import com.belralor.csp.databinding.FragWdAnnounceBinding
import com.belralor.csp.http.model.Notice
import com.belralor.csp.ui.StudyAct
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindFragment
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.vm.VMWdAnnounce
import com.belralor.csp.wd.adapter.NewNoticeListAdapter
import com.belralor.csp.wd.ui.NotifyInfoActivity

/**
 * 公告页：站点公告列表，点开看详情。
 */
class AnnounceFrag : BaseLoadingVMBindFragment<VMWdAnnounce, FragWdAnnounceBinding>() {

    private lateinit var mAdapter: NewNoticeListAdapter

    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.frag_wd_announce, 2, mViewModel)
    }

    override fun init() {
        super.init()
        mAdapter = NewNoticeListAdapter(R.layout.item_notice_view_2024)
        mBinding.reNotice.layoutManager = LinearLayoutManager(requireContext())
        mBinding.reNotice.adapter = mAdapter
        // The whole list arrives in one call, so only pull-to-refresh is enabled.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener { mViewModel.getNotice() }
        // Type 0 opens the in-app detail; other types open their web page, as the notice list does.
        mAdapter.setOnItemClickListener { _, _, position ->
            val notice = mAdapter.getItem(position) as? Notice ?: return@setOnItemClickListener
            if (notice.noticeType == 0) {
                startActivity(Intent(requireContext(), NotifyInfoActivity::class.java).putExtra("notice", notice))
            } else {
                // The URL is the type's url with the business id appended directly, followed by
                // the return flag.
                StudyAct.startAct(requireContext(), notice.getNoticeType().url + notice.noticeBusinessId + "&isAppReturn=true")
            }
        }
        mViewModel.list.observe(viewLifecycleOwner) {
            // Each result replaces the whole list rather than adding to it.
            mAdapter.setNewData(it)
            mBinding.refreshLayout.finishRefresh()
        }
        mViewModel.errorLive.observe(viewLifecycleOwner) {
            toastError(it.message)
            // The spinner is also stopped on error, or it would keep spinning after a failed
            // request.
            mBinding.refreshLayout.finishRefresh()
        }
    }

    override fun onLazyInitData() {
        mViewModel.getNotice()
    }
}
