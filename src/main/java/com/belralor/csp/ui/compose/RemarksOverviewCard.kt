/*
 * Draws a tappable card that sums up the remarks: a title row, up to two lines of the first
 * remark's text and, when hasMoreRemarks is true, a link-coloured prompt. The whole card reports
 * taps through onClick.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 备注总览卡片：显示第一条备注，有更多备注时提示查看全部；整张卡片点击回调 onClick。
 */
@Composable
fun RemarksOverviewCard(
    firstRemark: RemarkItem,
    hasMoreRemarks: Boolean,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 12 dp padding lies inside the touch area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xfffff7e6), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp)
    ) {
        Row {
            // A null title falls back to the default label. The role is added in full-width
            // brackets only when createRoleStr is not null.
            Text(text = firstRemark.title ?: "备注", color = Color(0xff333333), fontSize = 14.sp)
            firstRemark.createRoleStr?.let {
                Text(
                    text = "（$it）",
                    color = Color(0xff909399),
                    fontSize = 14.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // Longer text is cut at two lines with an ellipsis, and null content shows as an empty
        // line.
        Text(
            text = firstRemark.remarkContent ?: "",
            color = Color(0xff606266),
            fontSize = 14.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // The prompt has no click handler of its own, so tapping it fires the card's onClick.
        if (hasMoreRemarks) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = "查看全部备注", color = Color(0xff2563EB), fontSize = 14.sp)
        }
    }
}
