/*
 * Renders a serial-number label as a single Text at 14sp, built as an annotated string that joins
 * a fixed prefix with the given code.
 */
package com.belralor.csp.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

/**
 * sn码显示
 */
@Composable
fun SnCodeView(
    snCode: String,
    modifier: Modifier = Modifier
) {
    // Both spans use the same red, so the label reads as one colored run. Keeping them as separate
    // spans lets either part be restyled alone. An empty snCode leaves only the prefix.
    Text(
        text = buildAnnotatedString {
            // "sn码: " 用红色
            withStyle(style = SpanStyle(color = Color(0xFFE53935))) {
                append("sn码: ")
            }
            // snCode 用红色
            withStyle(style = SpanStyle(color = Color(0xFFE53935))) {
                append(snCode)
            }
        },
        modifier = modifier,
        fontSize = 14.sp
    )
}
