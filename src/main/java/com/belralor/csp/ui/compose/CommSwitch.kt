/*
 * Draws a pill-shaped toggle switch whose track color and thumb position both animate over 200 ms
 * whenever checked or enabled changes. It keeps no checked state of its own. A tap only reports
 * the inverted value through onCheckedChange, so the caller must pass the new value back in as
 * checked for the switch to move.
 */
package com.belralor.csp.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

/**
 * Taps are ignored when enabled is false, and passing a null indication turns off the press
 * ripple.
 */
@Composable
fun CommSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    trackWidth: Dp = 44.dp,
    trackHeight: Dp = 24.dp,
    thumbSize: Dp = 18.dp,
    checkedTrackColor: Color = Color(0xFF1989FA),
    uncheckedTrackColor: Color = Color(0xFFDCDEE0),
    thumbColor: Color = Color.White,
    disabledCheckedTrackColor: Color = Color(0xFF94C4FD),
    disabledUncheckedTrackColor: Color = Color(0xFFEBEDF0)
) {
    // 动画控制
    val thumbPosition by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = tween(200)
    )

    val trackColor by animateColorAsState( // 颜色动画
        targetValue = when {
            // The disabled cases are tested first, so a disabled switch always shows a disabled
            // color whatever its checked state.
            !enabled && checked -> disabledCheckedTrackColor
            !enabled && !checked -> disabledUncheckedTrackColor
            checked -> checkedTrackColor
            else -> uncheckedTrackColor
        },
        animationSpec = tween(200)
    )

    // This is the gap between the thumb and the track edge, the same on top, bottom and the
    // resting side. With the defaults it is (24 - 18) / 2 = 3 dp.
    val thumbPadding = (trackHeight - thumbSize) / 2 // 滑块边距
    // thumbPosition animates from 0 to 1, so this slides the thumb across the free width. With the
    // defaults, (44 - 18 - 6) * 1 = 20 dp when checked, which gives a start padding of 23 dp and
    // leaves a 3 dp gap on the right.
    val thumbOffset = (trackWidth - thumbSize - 2 * thumbPadding) * thumbPosition // 实际移动距离

    // 轨道样式
    Box(
        modifier = modifier
            .size(trackWidth, trackHeight) // 复用定义尺寸
            .clip(RoundedCornerShape(trackHeight / 2)) // 圆角
            .background(trackColor) // 背景色
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = { onCheckedChange(!checked) }
            ),
        contentAlignment = Alignment.CenterStart // 左对齐
    ) {
        // 滑块样式
        Box(
            modifier = Modifier
                .padding(
                    start = thumbPadding + thumbOffset,  // ✅ 边距随滑块位置变化
                )
                .size(thumbSize)
                .clip(CircleShape)
                .background(thumbColor)// 背景色
                .shadow( // 阴影
                    elevation = 0.dp,
                    shape = CircleShape,
                    clip = false
                )
        )
    }
}
