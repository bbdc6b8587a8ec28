/*
 * Shows messages and announcements as two swipeable tabs. The titles list both sizes the pager and
 * labels the tabs, so tabs and pages stay in step through TabLayoutMediator.
 */
package com.belralor.csp.wd.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belralor.csp.R
import com.belralor.csp.databinding.ActWdMessageCenterBinding
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseVMBindActivity
import com.belralor.csp.vm.VMWdMessageCenter
import com.belralor.csp.wd.ui.frag.AnnounceFrag
import com.belralor.csp.wd.ui.frag.MessageFrag
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 站点消息中心：消息与公告两个页签
 */
class ActWdMessageCenter : BaseVMBindActivity<VMWdMessageCenter, ActWdMessageCenterBinding>() {

    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.act_wd_message_center, 2, mViewModel)
            .addBindingParams(1, ClickProxy())
    }

    override fun init() {
        val titles = listOf(getString(R.string.message), getString(R.string.gonggao))
        // FragmentStateAdapter may create a page again after it is destroyed, so createFragment
        // must return a new instance on every call.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size

            // Only positions 0 and 1 exist, because the count comes from the two titles; anything
            // other than 0 is the announcement page.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) MessageFrag.newInstance() else AnnounceFrag()
        }
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    inner class ClickProxy {
        fun back() {
            finish()
        }
    }
}
