/*
 * Hosts a Compose reason picker inside a classic Android View so that layout-based screens can
 * show it. The reason list and the selected reason live in Compose state, so setReasons and
 * setSelectedReason redraw Content. The host supplies the list when asked through
 * onRequestReasons, and reads the choice through getReason or validate.
 */
package com.belralor.csp.ui.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.belralor.csp.bean.StringItem
import kotlin.jvm.JvmOverloads

/**
 * 不开箱理由视图
 */
class OpenBoxReasonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /** 不开箱理由数据 */
    private var openBoxReasons by mutableStateOf<List<StringItem>?>(null)

    /** 选中的理由 */
    private var openBoxReason by mutableStateOf<StringItem?>(null)

    /** 请求不开箱理由回调 */
    var onRequestReasons: (() -> Unit)? = null

    /** 不开箱理由点击回调 */
    var onReasonChanged: ((StringItem) -> Unit)? = null

    /** 获取选中的不开箱理由 */
    fun getReason(): StringItem? = openBoxReason

     // 设置不开箱理由列表
    fun setReasons(list: List<StringItem>) {
        openBoxReasons = list
    }

    // 设置当前的理由
    fun setSelectedReason(reason: StringItem?) {
        openBoxReason = reason
    }

    /** 验证不开箱理由 */
    fun validate(): Boolean {
        // Only a visible view is checked. When it is INVISIBLE or GONE, validation passes even
        // with nothing selected.
        if (visibility == VISIBLE) {
            if (openBoxReason == null) {
                Toast.makeText(context, "请选择不开箱理由", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    @Composable
    override fun Content() {
        // A pick is stored before the listener runs, so getReason already returns it inside
        // onReasonChanged, and the pick is still kept when no listener is set.
        OpenBoxReasonRow(
            openBoxReasons = openBoxReasons,
            openBoxReason = openBoxReason,
            onReasonChanged = {
                openBoxReason = it
                onReasonChanged?.invoke(it)
            },
            onRequestReasons = {
                onRequestReasons?.invoke()
            },
        )
    }
}
