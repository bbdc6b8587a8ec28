/*
 * Hosts a Compose remarks card inside a classic Android view hierarchy. Callers push data through
 * setRemarksData or clearRemarks. Both store it in plain fields, dispose the composition and
 * invalidate the view. Content then draws the card from the first remark only when the list is
 * non-empty. A click opens a Flutter dialog page for the order.
 */
package com.belralor.csp.ui.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.jump2FlutterPage

class RemarksOverviewCard4j @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var orderNo: String? = null
    private var remarks: List<RemarkItem> = emptyList()

    fun setRemarksData(orderNo: String?, remarks: List<RemarkItem>) {
        this.orderNo = orderNo
        this.remarks = remarks
        // These fields are not Compose state, so changing them alone would not recompose.
        // Disposing forces Content to rebuild from the new values.
        disposeComposition()
        invalidate()
    }

    /**
     * orderNo is kept. With an empty list, Content emits nothing.
     */
    fun clearRemarks() {
        this.remarks = emptyList()
        disposeComposition()
        invalidate()
    }

    @Composable
    override fun Content() {

        // With three remarks, remarks[0] is shown and hasMoreRemarks is true. With one remark it
        // is false. A null orderNo makes the click do nothing.
        if (remarks.isNotEmpty()) {
            RemarksOverviewCard(
                firstRemark = remarks[0],
                hasMoreRemarks = remarks.size > 1,
                onClick = {
                    orderNo?.let { orderNo ->
                        val userInfo = TwUtil.getUserInfo(context)?.toMap() ?: emptyMap<String, Any>()
                        jump2FlutterPage(
                            "webPageDialog",
                            null,
                            hashMapOf(
                                "url" to "remark-overview?orderNo=$orderNo",
                                "title" to "备注总览",
                                "userInfo" to userInfo
                            )
                        )
                    }
                }
            )
        }
    }
}
