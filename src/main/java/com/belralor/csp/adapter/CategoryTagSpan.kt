/*
 * Draws a short text label as an inline, red, rounded-outline pill in place of the characters it
 * covers. All sizes are computed once at construction from the tag text and the screen density.
 * getSize reserves the horizontal space and, when given font metrics, enlarges the line so the
 * pill fits. draw then centres the pill and its text vertically in the line box it receives.
 */
package com.belralor.csp.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.belralor.csp.R
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 绘制带边框标签的TextSpan
 */
class CategoryTagSpan(context: Context, val tagText: String) : ReplacementSpan() {
    private val density = context.resources.displayMetrics.density
    private val scaledDensity = context.resources.displayMetrics.scaledDensity
    private val marginBefore = 5 * density
    private val strokeWidth = 1 * density
    private val cornerRadius: Float = 3 * density
    private val paddingH = 5 * density
    private val paddingV = density
    private val borderColor = ContextCompat.getColor(context, R.color.color_red)

    private val tagTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = borderColor
        textSize = 12 * scaledDensity
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CategoryTagSpan.strokeWidth
        color = borderColor
    }
    private val tagTextWidth = tagTextPaint.measureText(tagText)
    /**
     * Width is the text plus padding and stroke on both sides; for example, 40px of text at
     * density 2 gives 40 + 2·10 + 2·2 = 64px.
     */
    private val pillWidth = tagTextWidth + paddingH * 2 + strokeWidth * 2
    private val advanceWidth = marginBefore + pillWidth
    /**
     * Height is the text paint's ascent-to-descent span plus vertical padding and stroke on both
     * sides, so it tracks the 12sp text size.
     */
    private val pillHeight = (tagTextPaint.fontMetrics.descent - tagTextPaint.fontMetrics.ascent +
            paddingV * 2 + strokeWidth * 2)

    override fun getSize(
        paint: Paint, text: CharSequence?,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        fm?.let {
            // The pill is centred on the line's own top/bottom midpoint, with an extra stroke
            // width of slack on each side.
            val textHalfHeight: Int = (pillHeight / 2f).toInt()
            val centerY: Float = (it.top + it.bottom) / 2f
            val top: Int = floor(centerY - textHalfHeight - strokeWidth).toInt()
            val bottom: Int = ceil(centerY + textHalfHeight + strokeWidth).toInt()
            // Metrics only ever grow: top and ascent move up, or bottom and descent move down,
            // when the pill would overflow, so a taller surrounding line is left unchanged.
            if (it.top > top) {
                it.ascent = top
                it.top = it.ascent
            }
            if (it.bottom < bottom) {
                it.bottom = bottom
                it.descent = it.bottom
            }
        }
        // Rounded up so the reserved width never falls short of the pill; for example, 69.3
        // becomes 70.
        return ceil(advanceWidth).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val fontMetrics = tagTextPaint.fontMetrics
        val centerY = (top + bottom) / 2f
        val left = x + marginBefore

        // The stroke straddles the path, so insetting by half a stroke keeps the outer edge of the
        // border within pillWidth and pillHeight.
        val contentLeft = strokeWidth / 2 + left
        val contentTop = centerY - pillHeight / 2 + strokeWidth / 2
        val contentRight = contentLeft + pillWidth - strokeWidth
        val contentBottom = contentTop + pillHeight - strokeWidth

        canvas.drawRoundRect(contentLeft, contentTop, contentRight, contentBottom, cornerRadius, cornerRadius, borderPaint)

        // Ascent is negative, so this centres the glyphs vertically; for example, ascent -28 and
        // descent 8 give a baseline of centerY + 10.
        val baseline = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText(tagText, left + paddingH + strokeWidth, baseline, tagTextPaint)
    }
}
