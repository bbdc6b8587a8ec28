/*
 * Hosts the Compose text composables inside a classic View so that XML layouts and Java code can
 * use them. Attributes are read from XML in init or set later through the setters, and they are
 * kept in plain fields. Content reads those fields when it composes and picks SingleLineText or
 * MultiLineText. Because the fields are not Compose state, each setter disposes the current
 * composition so the next one is built from the new values.
 */
package com.belralor.csp.ui.compose

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.belralor.csp.R

class TextComponent4j  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * These defaults apply when the view is created without attrs, and initAttributes uses the
     * same defaults for attributes missing from XML.
     */
    private var text: String = ""
    private var textColor: Int = Color.Red.toArgb()
    /**
     * Held in sp, because Content turns it into a TextUnit with .sp.
     */
    private var textSize: Float = 14f
    private var textStyle: Int = 0 // 0: normal, 1: bold, 2: italic
    private var isMultiLine: Boolean = false
    private var maxLines: Int = Int.MAX_VALUE
    private var textGravity: Int = 0 // 0: start, 1: center, 2: end

    init {
        attrs?.let { initAttributes(it) }
    }

    private fun initAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextComponent4j)
        try {
            text = typedArray.getString(R.styleable.TextComponent4j_tc_text) ?: ""
            textColor = typedArray.getColor(R.styleable.TextComponent4j_tc_textColor, Color.Red.toArgb())
            // getDimension returns pixels, so dividing by scaledDensity turns them back into sp.
            // For example, 14sp at a scaledDensity of 2 reads as 28px and stores 14. The default
            // is scaled up first so that it also comes out as 14.
            textSize = typedArray.getDimension(
                R.styleable.TextComponent4j_tc_textSize,
                14f * resources.displayMetrics.scaledDensity
            ) / resources.displayMetrics.scaledDensity
            textStyle = typedArray.getInt(R.styleable.TextComponent4j_tc_textStyle, 0)
            isMultiLine = typedArray.getBoolean(R.styleable.TextComponent4j_tc_isMultiLine, false)
            maxLines = typedArray.getInt(R.styleable.TextComponent4j_tc_maxLines, Int.MAX_VALUE)
            textGravity = typedArray.getInt(R.styleable.TextComponent4j_tc_textGravity, 0)
        } finally {
            // Recycled in finally so the TypedArray is released even if one of the reads throws.
            typedArray.recycle()
        }
    }

    // 각 속성에 대한 setter 함수들
    fun setText(text: String) {
        this.text = text
        // Content's remember captures text only when the composition is first built, so disposing
        // it is what lets the new text replace the remembered value.
        disposeComposition()
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        disposeComposition()
        invalidate()
    }

    /**
     * size is taken as sp; setTextSizeUnit accepts pixels, dp and other units.
     */
    fun setTextSize(size: Float) {
        textSize = size
        disposeComposition()
        invalidate()
    }

    // 추가로 TypedValue.applyDimension을 사용하여 dp/sp 변환 가능
    fun setTextSizeUnit(unit: Int, size: Float) {
        // Converts size from the given unit to pixels, then back to sp. For example, 10dp with a
        // density of 2 and a scaledDensity of 2.5 gives 20px and stores 8.
        textSize = TypedValue.applyDimension(
            unit,
            size,
            resources.displayMetrics
        ) / resources.displayMetrics.scaledDensity
        disposeComposition()
        invalidate()
    }

    fun setTextStyle(style: Int) {
        textStyle = style
        disposeComposition()
        invalidate()
    }

    fun setMultiLine(multiLine: Boolean) {
        isMultiLine = multiLine
        disposeComposition()
        invalidate()
    }

    fun setMaxLines(lines: Int) {
        maxLines = lines
        disposeComposition()
        invalidate()
    }

    fun setTextGravity(gravity: Int) {
        textGravity = gravity
        disposeComposition()
        invalidate()
    }

    @Composable
    override fun Content() {
        // Seeded from text once per composition, so a changed text reaches the screen only after
        // the composition is disposed and rebuilt.
        val state = remember { mutableStateOf(text) }

        // Style 1 gives bold and 2 gives italic; any other value gives normal text, and no value
        // combines bold with italic.
        val fwt = if (textStyle == 1) FontWeight.Bold else FontWeight.Normal
        val fst = if (textStyle == 2) FontStyle.Italic else FontStyle.Normal
        // Any gravity value other than 1 or 2 falls back to start alignment.
        val align = when(textGravity) {
            1 -> TextAlign.Center
            2 -> TextAlign.End
            else -> TextAlign.Start
        }
        val color = Color(textColor)
        val size = textSize.sp

        // Both branches fill the view's width, so alignment works against the full width rather
        // than the text's own width.
        if( isMultiLine ) {
            MultiLineText(
                text = state.value,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                textSize = size,
                fontWeight = fwt,
                fontStyle = fst,
                textAlign = align,
                maxLines = if(maxLines == Int.MAX_VALUE) Int.MAX_VALUE else maxLines
            )
        } else {
            // maxLines has no effect in single-line mode.
            SingleLineText(
                text = state.value,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                textSize = size,
                fontWeight = fwt,
                fontStyle = fst,
                textAlign = align
            )
        }
    }
}
