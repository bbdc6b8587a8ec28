/*
 * Fills each message row with title, body and time, and shows the dot only for unread items. Read
 * rows get an off-white background and a title at alpha CC; unread rows get pure white and an
 * opaque black title.
 */
package com.belralor.csp.wd.adapter

import android.content.Context
import android.graphics.Color
import com.belralor.csp.R
import com.belralor.csp.bean.MessageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MessageListAdapter(val context: Context) : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_list_message) {

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        helper.setText(R.id.tv_title, item.titleShow)
        helper.setText(R.id.tv_content, item.msg)
        helper.setText(R.id.tv_time, item.showDate)
        helper.setVisible(R.id.iv_dot, !item.isRead)
        // Both branches set the background and the title color, because a recycled row view would
        // otherwise keep the colors of the item it last showed.
        if (item.isRead) {
            helper.setBackgroundColor(R.id.root, Color.parseColor("#FCFCFC"))
            helper.setTextColor(R.id.tv_title, Color.parseColor("#CC000000"))
        } else {
            helper.setBackgroundColor(R.id.root, Color.parseColor("#FFFFFF"))
            helper.setTextColor(R.id.tv_title, Color.parseColor("#FF000000"))
        }
    }
}
