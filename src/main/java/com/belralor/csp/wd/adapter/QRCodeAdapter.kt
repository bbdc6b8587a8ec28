/*
 * Shows a fixed list of BeanJpQRCode as RecyclerView items, each with its order number and a QR
 * code built from the item's url. The bitmap is regenerated on every bind at a 160dp square size,
 * so nothing is cached between binds. A "current / total" indicator appears only when the list has
 * more than one entry.
 */
package com.belralor.csp.wd.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belralor.csp.R
import com.belralor.csp.bean.BeanJpQRCode
import com.belralor.csp.databinding.ItemQrcodeShowBinding
import com.belralor.csp.util.QRCodeUtil
import com.luck.picture.lib.utils.DensityUtil

class QRCodeAdapter(val data: List<BeanJpQRCode>) : RecyclerView.Adapter<QRCodeAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemQrcodeShowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemQrcodeShowBinding>(LayoutInflater.from(parent.context), R.layout.item_qrcode_show, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvOrderNo.text = item.orderNo
        // Converts 160dp to pixels for the device density, for example 320 px at density 2, and
        // uses it for both width and height.
        val size = DensityUtil.dip2px(holder.itemView.context, 160f)
        val qrBitmap = QRCodeUtil.createQRCodeBitmap(item.url, size, size)
        // Only a non-null bitmap is set on the image view.
        if (qrBitmap != null) {
            holder.binding.ivQrCode.setImageBitmap(qrBitmap)
        }

        if (data.size > 1) {
            holder.binding.tvIndicator.visibility = View.VISIBLE
            // Uses a 1-based position, so position 0 of 3 items reads "1 / 3".
            holder.binding.tvIndicator.text = "${position + 1} / ${data.size}"
        } else {
            holder.binding.tvIndicator.visibility = View.GONE
        }
    }
}
