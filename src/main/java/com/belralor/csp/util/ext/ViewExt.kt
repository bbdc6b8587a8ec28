package com.belralor.csp.util.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.util.WeakHashMap

private const val CLICK_INTERVAL = 500L

/**
 * The watcher each recycled EditText carries, so the next bind can drop it.
 */
private val rowWatchers = WeakHashMap<EditText, TextWatcher>()

/**
 * A click listener that ignores taps within the interval (ms) after the last one it passed on.
 */
fun View.setDebouncedClickListener(interval: Long, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            action(it)
        }
    }
}

/**
 * 防重复点击 (500 ms).
 */
fun click(view: View, action: () -> Unit) {
    view.setDebouncedClickListener(CLICK_INTERVAL) { action() }
}

/**
 * For an EditText in a recycled row: shows the row's text and reports edits to onChanged, first
 * dropping the watcher of the row the view showed before, so edits never reach another row.
 */
fun EditText.initInRecycleView(text: String?, onChanged: (String) -> Unit) {
    rowWatchers.remove(this)?.let { removeTextChangedListener(it) }
    setText(text ?: "")
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString() ?: "")
        }
    }
    addTextChangedListener(watcher)
    rowWatchers[this] = watcher
}
