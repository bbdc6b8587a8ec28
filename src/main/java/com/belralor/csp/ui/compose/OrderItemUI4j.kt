/*
 * Wraps a Compose label and value row in a View with setters that Java code can call, and draws it
 * through OrderItemComposeContent. Every setter writes plain fields and then disposes the
 * composition and invalidates, so that Content composes again and reads the new values. Content
 * draws nothing while value is empty.
 */
package com.belralor.csp.ui.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Java调用友好的OrderItemUI包装类
 * 提供Java可调用的API，内部使用Compose实现
 */
class OrderItemUI4j @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    
    private var label: String = ""
    private var value: String = ""
    private var labelFontSize: TextUnit = 16.sp
    private var valueFontSize: TextUnit = 16.sp
    private var labelColor: Color = Color(0xFF909399)
    private var valueColor: Color = Color(0xFF333333)
    /**
     * No setter changes this or maxLines, so every row passes these defaults.
     */
    private var labelWidth: Dp = 82.dp
    private var maxLines: Int = 1
    private var showMoreButton: Boolean = false
    private var onMoreClick: (() -> Unit)? = null
    
    /**
     * 设置基础数据
     */
    fun setData(label: String, value: String) {
        this.label = label
        this.value = value
        disposeComposition()
        invalidate()
    }
    
    /**
     * 设置数据及字体大小（sp）、颜色
     */
    fun setData(
        label: String,
        value: String,
        labelFontSizeSp: Float,
        valueFontSizeSp: Float,
        labelColorInt: Int,
        valueColorInt: Int
    ) {
        this.label = label
        this.value = value
        // Float sizes become sp units, and the Int colors are read as packed ARGB values by
        // Color(Int).
        this.labelFontSize = labelFontSizeSp.sp
        this.valueFontSize = valueFontSizeSp.sp
        this.labelColor = Color(labelColorInt)
        this.valueColor = Color(valueColorInt)
        disposeComposition()
        invalidate()
    }
    
    /**
     * 清空数据
     */
    fun clearData() {
        // Emptying value hides the row, while the sizes, colors and more-button setting are kept.
        label = ""
        value = ""
        disposeComposition()
        invalidate()
    }
    
    /**
     * 设置更多按钮点击监听
     * @param listener 点击回调
     */
    fun setOnMoreClickListener(listener: Runnable) {
        // Once set, the more button stays enabled, because no setter turns showMoreButton back
        // off.
        showMoreButton = true
        onMoreClick = { listener.run() }
        disposeComposition()
        invalidate()
    }
    
    @Composable
    override fun Content() {
        // 确保只有在有数据时才显示
        if (value.length > 0) {
            // Only value is checked, so a row with an empty label but a non-empty value still
            // shows.
            OrderItemComposeContent(
                label = label,
                value = value,
                labelFontSize = labelFontSize,
                valueFontSize = valueFontSize,
                labelColor = labelColor,
                valueColor = valueColor,
                labelWidth = labelWidth,
                maxLines = maxLines,
                showMoreButton = showMoreButton,
                onMoreClick = onMoreClick
            )
        }
    }
}
