/*
 * Lays out two row layouts for form-style screens: a label/value line with an optional trailing
 * link, and a yes/no radio pair. Neither keeps state of its own. Callers pass the current text or
 * selection in, receive taps through callbacks, and recompose with new values. Each builds a
 * full-width Row whose children run left to right.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 订单项UI组件
 *
 * 功能：
 * - 显示标签和值的行式布局
 * - 支持自定义字体大小、颜色、宽度
 * - 支持值显示限制行数
 * - 支持"更多"按钮
 */
@Composable
fun OrderItemComposeContent(
    label: String,
    value: String,
    labelFontSize: TextUnit = 16.sp,
    valueFontSize: TextUnit = 16.sp,
    labelColor: Color = Color(0xff909399),
    valueColor: Color = Color(0xff333333),
    labelWidth: Dp = 82.dp,
    maxLines: Int = 2,
    showMoreButton: Boolean = false,
    onMoreClick: (() -> Unit)? = null
) {
    // The label has a fixed labelWidth and the value takes the remaining width through weight(1f),
    // so with the default 82.dp every value starts at the same x. A long value wraps and is cut
    // with an ellipsis after maxLines lines (2 by default). Alignment.Top keeps the label level
    // with the value's first line.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        //标签 - 左侧文本
        Text(
            text = label,
            modifier = Modifier.width(labelWidth),
            color = labelColor,
            fontSize = labelFontSize,
        )

        //值 - 右侧文本（支持限制行数）
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = valueColor,
            fontSize = valueFontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines
        )

        //更多按钮（可选）
        if (showMoreButton && onMoreClick != null) {
            // Appears only when showMoreButton is true and onMoreClick is non-null, so passing
            // true without a callback draws nothing. The weighted value shrinks to leave room for
            // this link at the row's end.
            Text(
                text = "更多",
                modifier = Modifier.padding(start = 8.dp).clickable(onClick = onMoreClick),
                color = Color(0xff2563EB),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * 文字单选组
 *
 * 功能：
 * - 显示文本和是/否单选按钮
 * - 支持is/no回调
 * - 支持自定义文本样式
 * - 支持禁用状态
 */
@Composable
fun TextRadioRow(
    text: String,
    which: Int = 0, //0=用户未操作 1=左侧选中, 2=右侧选中
    onSelectedChange: ((Int) -> Unit)?,
    textFontSize: TextUnit = 14.sp,
    textColor: Color = Color(0xff909399),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    radioSpaceWidth: Dp = 12.dp,
    radioTextSize: TextUnit = 14.sp,
    padding: Dp = 0.dp,
    enabled: Boolean = true
) {
    // What is drawn follows which, and a tap only reports 1 or 2 through onSelectedChange. The
    // caller must store that value and pass it back as which, or the button will not appear
    // checked. Any other value, such as the default 0, leaves both buttons unchecked. The one
    // padding value is applied on all four sides.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding, vertical = padding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 标签 - 左侧文本
        Text(
            text = text,
            color = if (enabled) textColor else Color(0xff999999),
            fontSize = textFontSize
        )

        // 文本和单选按钮之间的间距
        Spacer(modifier = Modifier.width(10.dp))

        // 单选按钮组
        Row(
            horizontalArrangement = Arrangement.spacedBy(radioSpaceWidth),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 是选项
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When disabled, onClick is null and enabled is false, so taps are ignored. A null
                // onSelectedChange also makes a tap do nothing through the safe call.
                RadioButton(
                    selected = which == 1,
                    onClick = if (enabled) {
                        { onSelectedChange?.invoke(1) }
                    } else null,
                    modifier = Modifier.width(20.dp).height(20.dp),
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(0xff409EFF),
                        unselectedColor = if (enabled) Color(0xffC0C4CC) else Color(0xff999999)
                    )
                )
                // Its color switches with enabled in step with the radio's unselected color, so a
                // disabled row looks inactive as a whole.
                Text(
                    text = "是",
                    modifier = Modifier.padding(start = 2.dp),
                    color = if (enabled) Color(0xff333333) else Color(0xff999999),
                    fontSize = radioTextSize
                )
            }

            // 否选项
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Mirrors the 是 button but checks on which == 2 and reports 2; for example,
                // tapping here while which is 1 calls onSelectedChange(2).
                RadioButton(
                    selected = which == 2,
                    onClick = if (enabled) {
                        { onSelectedChange?.invoke(2) }
                    } else null,
                    modifier = Modifier.width(20.dp).height(20.dp),
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(0xff409EFF),
                        unselectedColor = if (enabled) Color(0xffC0C4CC) else Color(0xff999999)
                    )
                )
                // The label has no click handler, so only the 20.dp radio circle responds to taps.
                Text(
                    text = "否",
                    modifier = Modifier.padding(start = 2.dp),
                    color = if (enabled) Color(0xff333333) else Color(0xff999999),
                    fontSize = radioTextSize
                )
            }
        }
    }
}
