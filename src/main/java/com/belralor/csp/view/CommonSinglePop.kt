/*
 * Shows a titled bottom list of StringItem options with optional refresh and search. data always
 * holds the full list from updateData, and showData hands the adapter either a copy of it or the
 * part matching the current keyword. Picking a row marks it selected within data, reports it and
 * dismisses the popup.
 */
package com.belralor.csp.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belralor.csp.R
import com.belralor.csp.adapter.SimplePopupAdapter
import com.belralor.csp.bean.StringItem
import com.lxj.xpopup.core.BottomPopupView

/**
 * 通用单选底部弹窗：点选一项即回调 onSelected 并关闭。
 *
 * @param showRefresh shows a refresh action that calls onRefresh, e.g. to reload the options
 * @param showSearch shows a search field that filters the options by their text and reports the
 * keyword to onSearch
 */
class CommonSinglePop @JvmOverloads constructor(
    context: Context,
    private val title: String,
    private val onSelected: (StringItem) -> Unit,
    private val showRefresh: Boolean = false,
    private val onRefresh: (() -> Unit)? = null,
    private val showSearch: Boolean = false,
    private val onSearch: ((String) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * The full, unfiltered options; the adapter only receives new lists built from it.
     */
    private val data = mutableListOf<StringItem>()
    private var adapter: SimplePopupAdapter? = null
    /**
     * The trimmed search text; empty means no filter.
     */
    private var keyword = ""

    override fun getImplLayoutId(): Int = R.layout.pop_common_single

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_refresh).apply {
            visibility = if (showRefresh) View.VISIBLE else View.GONE
            setOnClickListener { onRefresh?.invoke() }
        }
        findViewById<EditText>(R.id.et_search).apply {
            visibility = if (showSearch) View.VISIBLE else View.GONE
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Trimmed, so spaces alone clear the filter; the list is refiltered before
                    // onSearch hears the keyword.
                    keyword = s?.toString()?.trim() ?: ""
                    showData()
                    onSearch?.invoke(keyword)
                }
            })
        }
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.layoutManager = LinearLayoutManager(context)
        adapter = SimplePopupAdapter(context).also { a ->
            a.setOnItemClickListener { _, _, position ->
                val picked = a.getItem(position) ?: return@setOnItemClickListener
                // Selection is reset over the full list by key, so options hidden by the filter
                // lose their mark too and every option sharing the picked key is marked.
                data.forEach { it.selected = it.key == picked.key }
                onSelected(picked)
                dismiss()
            }
        }
        rv.adapter = adapter
        // adapter is null until just above, so options given to updateData before the popup was
        // created were only stored; this call shows them.
        showData()
    }

    /**
     * Replaces the options; the one marked selected shows highlighted.
     */
    fun updateData(list: List<StringItem>) {
        data.clear()
        data.addAll(list)
        showData()
    }

    private fun showData() {
        // Filtering is a case-sensitive substring match on value, so keyword "ab" keeps "xabc" but
        // not "AB".
        adapter?.setNewData(if (keyword.isEmpty()) data.toMutableList() else data.filter { it.value.contains(keyword) }.toMutableList())
    }
}
