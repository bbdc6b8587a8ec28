/*
 * Forwards image adapter events to the appointment view model. On either a deletion or a finished
 * OSS upload, the adapter's whole current list is sent.
 */
package com.belralor.csp.view

import com.belralor.csp.adapter.CurrencyImageAdapter
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.vm.VMAppointmentNode
import com.belralor.csp.vm.intent.AppointmentIntent

class ItemChangeListener(private val viewModel: VMAppointmentNode, private val adapter: CurrencyImageAdapter) :
    CurrencyImageAdapter.OnItemChangeListener {
    override fun onItemDelete(media: MediaBean) {
        // The media argument is ignored; the full list is sent instead.
        adapter.data.let {
            viewModel.processIntent(AppointmentIntent.UpdateImageList(it))
        }
    }

    override fun onItemUploadedOss(media: MediaBean) {
        adapter.data.let {
            viewModel.processIntent(AppointmentIntent.UpdateImageList(it))
        }
    }
}
