/*
 * Wraps the Material Text composable in two variants that share the same styling parameters and
 * default to red, 14sp, start-aligned text. SingleLineText holds its text to one line ending in an
 * ellipsis, while MultiLineText wraps up to a caller-chosen line count and clips what does not
 * fit.
 */
package com.belralor.csp.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The textSize parameter is mapped to Text's fontSize, and the caller's modifier, color, weight,
 * style and alignment are passed through unchanged.
 */
@Composable
fun SingleLineText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Red,
    textSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    fontStyle: FontStyle = FontStyle.Normal,
    textAlign: TextAlign = TextAlign.Start
) {
    // maxLines = 1 with Ellipsis cuts any text wider than the modifier allows to one line ending
    // in an ellipsis, and text after an embedded newline is hidden.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The default Int.MAX_VALUE leaves the line count unbounded, so text wraps as far as its content
 * needs.
 */
@Composable
fun MultiLineText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Red,
    textSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    fontStyle: FontStyle = FontStyle.Normal,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = maxLines
    )
}
