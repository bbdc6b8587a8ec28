package com.belralor.csp.flutter

import com.belralor.csp.flutter.entity.OrderDetail
import com.belralor.csp.http.model.CustomLatLng
import com.belralor.csp.http.model.NewData
import com.hjq.http.listener.HttpCallback
import com.hjq.http.listener.OnHttpListener

/**
 * Callback of OrderInfoContainer.getLatLng: stores the receiver coordinates on the
 * order detail, or marks them as still to be set, then requests the location.
 */
internal class LatLngCallback(
    private val container: OrderInfoContainer,
) : HttpCallback<NewData<CustomLatLng>>(container) {
    override fun onSucceed(result: NewData<CustomLatLng>) {
        super.onSucceed(result)
        // Without data the coordinates stay untouched and isSetLatLng is set; with data, detail
        // must be non-null or the !! throws.
        if (result.data != null) {
            container.detail!!.receiverLat = result.data!!.receiverLat
            container.detail!!.receiverLng = result.data!!.receiverLng
        } else {
            container.isSetLatLng = true
        }
        // Runs on both branches, so location is always requested.
        container.doLocationRequest()
    }
}
