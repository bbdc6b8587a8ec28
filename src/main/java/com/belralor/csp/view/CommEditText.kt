/*
 * Builds its children in code: a vertical layout with a horizontal row (the field, two optional
 * icons and an optional text button) above an error line. The end elements and the error line
 * start hidden, and each shows once it is given a non-null drawable or non-empty text. Callers
 * reach the inner EditText only through this class's methods, which forward text, hints, focus and
 * clicks, while the text listener fires after every edit with the current length.
 */
package com.belralor.csp.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * An input row with up to two end icons and an end text button, and an error line below it.
 * android:hint and android:inputType in XML go to the inner field.
 */
class CommEditText @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val editText = EditText(context)
    private val ivEnd = ImageView(context)
    private val ivEnd2 = ImageView(context)
    private val tvEnd = TextView(context)
    private val tvError = TextView(context)

    /**
     * Each setter stores a single callback, so a later call replaces the earlier one; while null,
     * edits and end-text taps reach no one.
     */
    private var onTextChange: ((CharSequence?, Int) -> Unit)? = null
    private var onEndTextClick: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // No background, so the field blends into the row.
        editText.background = null
        editText.setSingleLine()
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // hint sorts before inputType, as obtainStyledAttributes needs.
        val a = context.obtainStyledAttributes(attributeSet, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        editText.hint = a.getText(0)
        // Without android:inputType in the XML the field takes plain text.
        editText.inputType = a.getInt(1, InputType.TYPE_CLASS_TEXT)
        a.recycle()
        ivEnd.visibility = GONE
        ivEnd2.visibility = GONE
        tvEnd.visibility = GONE
        tvEnd.setTextColor(Color.parseColor("#3FA5F3"))
        tvEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvError.visibility = GONE
        tvError.setTextColor(Color.parseColor("#FF4D4F"))
        tvError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        // Width 0 with weight 1 gives the field all the row width the end elements leave; they
        // follow it in the order icon, second icon, text.
        row.addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(ivEnd, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        row.addView(ivEnd2, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        row.addView(tvEnd, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tvError, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // count is the whole text length, so 0 means the field is empty.
                onTextChange?.invoke(s, s?.length ?: 0)
            }
        })
        // The field is read at tap time, so the handler gets the text as it stands at the tap.
        tvEnd.setOnClickListener { onEndTextClick?.invoke(getText()) }
    }

    fun getText(): String = editText.text.toString()

    fun setText(text: String?) {
        // Puts the cursor after the new text; a null text leaves the field empty and the cursor at
        // 0.
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setOnTextChange(listener: (CharSequence?, Int) -> Unit) {
        onTextChange = listener
    }

    /**
     * Replaces any focus listener set earlier on the inner field; the callback gets only the new
     * focus state.
     */
    fun setOnFocus(listener: (Boolean) -> Unit) {
        editText.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    /**
     * An empty text hides the error line.
     */
    fun setErrorText(text: String?) {
        tvError.text = text
        // A null text hides the line as well.
        tvError.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setEndDrawable(drawable: Drawable?) {
        ivEnd.setImageDrawable(drawable)
        // A null drawable hides the icon, and a later non-null one shows it again.
        ivEnd.visibility = if (drawable == null) GONE else VISIBLE
    }

    fun setOnEndDrawableClick(listener: () -> Unit) {
        // Replaces any click handler set earlier on this icon.
        ivEnd.setOnClickListener { listener() }
    }

    fun setEndDrawable2(drawable: Drawable?) {
        ivEnd2.setImageDrawable(drawable)
        ivEnd2.visibility = if (drawable == null) GONE else VISIBLE
    }

    fun setOnEnd2DrawableClick(listener: () -> Unit) {
        ivEnd2.setOnClickListener { listener() }
    }

    fun setEndText(text: String?) {
        tvEnd.text = text
        // Null or empty text hides the button, as with the error line.
        tvEnd.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * The end text receives the field text when tapped.
     */
    fun setOnEndTextClick(listener: (String) -> Unit) {
        onEndTextClick = listener
    }

    /**
     * While a code countdown runs, the end text cannot be tapped again.
     */
    fun setMessageCodeCounting(counting: Boolean) {
        // Greys the text while it is disabled and restores the same blue set in init once counting
        // stops.
        tvEnd.isEnabled = !counting
        tvEnd.setTextColor(Color.parseColor(if (counting) "#999999" else "#3FA5F3"))
    }

    /**
     * Runs the end text's click handler, as a tap on it would.
     */
    fun performEndTextClick() {
        tvEnd.performClick()
    }
}
