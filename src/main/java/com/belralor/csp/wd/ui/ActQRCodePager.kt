/*
 * Shows a list of strings as horizontally swipeable pages with a scale-in page transformer. The
 * pager adapter is built when the view model's dataReady emits a list. jump2ActQRCodePager starts
 * the screen with that list stored under PARAM_QR_CODE_DATA.
 */
package com.belralor.csp.wd.ui

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.belralor.csp.R
import com.belralor.csp.databinding.ActQrCodePagerBinding
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseVMBindActivity
import com.belralor.csp.view.ScaleInTransformer
import com.belralor.csp.vm.VMQRCodePager
import com.belralor.csp.wd.adapter.QRCodeAdapter
import java.util.ArrayList

/**
 * The extra key under which jump2ActQRCodePager stores the list.
 */
const val PARAM_QR_CODE_DATA = "qr_code_data"

/**
 * 二维码展示
 */
class ActQRCodePager : BaseVMBindActivity<VMQRCodePager, ActQrCodePagerBinding>() {

    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(R.layout.act_qr_code_pager, 2, mViewModel)
            .addBindingParams(1, ClickProxy())
    }

    override fun init() {
        // Keeps one page on each side of the current page alive off screen.
        mBinding.viewPager.offscreenPageLimit = 1
        mBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val pageTransformer = CompositePageTransformer()
        pageTransformer.addTransformer(ScaleInTransformer())
        mBinding.viewPager.setPageTransformer(pageTransformer)
        // Each emission replaces the whole adapter instead of updating the existing one.
        mViewModel.dataReady.observe(this, Observer {
            val adapter = QRCodeAdapter(it)
            mBinding.viewPager.adapter = adapter
        })
    }


    inner class ClickProxy {

        fun close() {
            finish()
        }
    }

    companion object {

        @JvmStatic
        fun jump2ActQRCodePager(context: Context, data: ArrayList<String>) {
            val intent = Intent(context, ActQRCodePager::class.java)
            // The ArrayList is stored as a Serializable extra.
            intent.putExtra(PARAM_QR_CODE_DATA, data)
            context.startActivity(intent)
        }
    }
}
