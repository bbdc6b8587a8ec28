/*
 * Binds each MessageBean into a marquee item, writing its message text and its ready-made showDate
 * into two TextViews. The private helper turns a "yyyy-MM-dd hh:mm:ss" string into a relative
 * label by comparing it with the current clock.
 */
package com.belralor.csp.wd.adapter

import android.view.View
import android.widget.TextView
import com.belralor.csp.R
import com.belralor.csp.bean.MessageBean
import com.belralor.csp.view.marqueelayout.MarqueeLayoutAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageAdapter : MarqueeLayoutAdapter<MessageBean>() {
    override fun getItemLayoutId(): Int = R.layout.item_notify_message
    override fun initView(view: View, position: Int, item: MessageBean) {
        view.findViewById<TextView>(R.id.tv_message).text = item.msg
        view.findViewById<TextView>(R.id.tv_message_time).text = item.showDate
    }

    /**
     * 根据时间字符串，返回几分钟前 几小时前 或 其他
     */
    private fun getShowDate(createTimeStr: String): String {
        try {
            val curTime: Long = System.currentTimeMillis()
            val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
            val date = format.parse(createTimeStr)
            // A null parse result falls back to now, which makes the interval 0 and yields "刚刚"; a
            // future time gives a negative interval and also lands there.
            val createTime: Long = date?.time ?: curTime
            val timeInterval = curTime - createTime
            // Division truncates, so 90 minutes (5,400,000 ms) passes the hour check and gives
            // 5,400,000 / 3,600,000 = "1小时前".
            return if (timeInterval <= 60 * 1000) { // 1分钟以内显示刚刚 不显示时间
                "刚刚"
            } else if (timeInterval <= 60 * 60 * 1000) { // 1小时内显示多少分钟前
                "${(timeInterval / (60 * 1000))}分钟前"
            } else if (timeInterval <= 24 * 60 * 60 * 1000) { // 1天内显示多少小时前
                "${(timeInterval / (60 * 60 * 1000))}小时前"
            } else if (timeInterval <= 48 * 60 * 60 * 1000) { // 2天内显示昨天
                "昨天"
            } else {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(createTime))
            }
        } catch (e: Throwable) {
            // Any parse or format failure gives an empty label rather than an error.
            return ""
        }
    }
}
