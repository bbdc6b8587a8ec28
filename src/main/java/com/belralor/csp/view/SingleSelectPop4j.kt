/*
 * Shows a bottom popup whose body is the Compose SingleSelectPop list, with single or multi
 * selection, search, paging and optional confirm and cancel buttons. When a CopOtpViewModel is
 * given, addInnerContent subscribes to one of its three LiveData states, picked by stateType, and
 * copies the list and paging flags into Compose state fields that the composable reads, so each
 * emission recomposes it. dismiss undoes this in reverse order: it removes the observer, winds
 * down the hand-driven lifecycle owner, disposes the composition, clears the container, and then
 * runs the base dismiss and the dismiss callback. Java callers use a second constructor that wraps
 * callback interfaces into the Kotlin lambdas.
 */
package com.belralor.csp.view

import android.content.Context
import android.content.res.Resources
import android.view.MotionEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import com.belralor.csp.bean.SingleSelectItem
import com.belralor.csp.ui.compose.SingleSelectPop
import com.belralor.csp.vm.CopOtpViewModel
import com.belralor.csp.vm.MeasureUiState
import com.belralor.csp.vm.ReasonUiState
import com.belralor.csp.vm.SpecUiState
import com.lxj.xpopup.core.BottomPopupView

class SingleSelectPop4j @JvmOverloads constructor(
    private val context: Context,
    private val title: String,
    private val data: List<SingleSelectItem>,
    private val callback: (SingleSelectItem) -> Unit,
    private val onSearch: ((String) -> Unit)? = null,
    private val isLoading: Boolean = false,
    private val hasMore: Boolean = true,
    private val onLoadMore: Runnable? = null,
    private val onDismissCallback: Runnable? = null,
    private val copOtpViewModel: CopOtpViewModel? = null,
    private val stateType: PopStateType = PopStateType.SPEC,
    private val multiSelect: Boolean = false,
    private val onSelectMulti: ((List<SingleSelectItem>) -> Unit)? = null,
    private val confirmText: String? = null,
    private val cancelText: String? = null,
    private val showCancelButton: Boolean? = null,
    private val onCancel: Runnable? = null,
) : BottomPopupView(context) {
    /**
     * Created in addInnerContent and set back to null in dismiss, so it is non-null only while the
     * popup content is live.
     */
    private var lifecycleOwner: ComposeViewLifecycleOwner? = null

    // ✅ 观察的数据源 filteredData
    var filteredData by mutableStateOf<List<SingleSelectItem>?>(null)

    // ✅ 分页状态
    var vmIsLoading by mutableStateOf(isLoading)
    var vmHasMore by mutableStateOf(hasMore)

    // ✅ 三套观察者分别管理
    private var specObserver: Observer<SpecUiState>? = null
    /**
     * At most one of the three observers is assigned, the one matching stateType. dismiss clears
     * only that one.
     */
    private var reasonObserver: Observer<ReasonUiState>? = null
    private var measureObserver: Observer<MeasureUiState>? = null

    /**
     * No layout resource is supplied. The content is the ComposeView added in addInnerContent.
     */
    override fun getImplLayoutId(): Int {
        return 0
    }

    /**
     * Caps the popup at 88% of the full display height. For example, a 2400 px screen gives 2112
     * px.
     */
    override fun getMaxHeight(): Int {
        return (Resources.getSystem().displayMetrics.heightPixels * 0.88).toInt()
    }

    /**
     * ✅ 观察 copOtpViewModel 提供的 filteredData
     */
    override fun addInnerContent() {
        // setContent inside getContentView only records the composable. The snapshot state it
        // reads is live from then on.
        val composeView = getContentView(context)

        // The owner is driven through create, start and resume before the ComposeView is added to
        // the container.
        lifecycleOwner = ComposeViewLifecycleOwner().apply {
            onCreate()
            onStart()
            onResume()
            attachToDecorView(this@SingleSelectPop4j)
        }

        bottomPopupContainer.id = android.R.id.content
        bottomPopupContainer.addView(composeView)

        // ✅ 订阅 filteredData（而非 data）
        copOtpViewModel?.let { vm ->
            when (stateType) {
                PopStateType.SPEC -> {
                    specObserver = Observer { state ->
                        filteredData = state.filteredData
                    }
                    // observeForever is not bound to any lifecycle. The observer keeps this popup
                    // reachable from the view model until dismiss removes it.
                    vm.getSpecState().observeForever(specObserver!!)

                    // 初始值同步
                    vm.getSpecState().value?.let { state ->
                        filteredData = state.filteredData
                    }
                }

                PopStateType.REASON -> {
                    reasonObserver = Observer { state ->
                        filteredData = state.filteredData
                        // Unlike SPEC, the REASON and MEASURE states also carry paging flags, so
                        // the load-more footer follows the view model.
                        vmIsLoading = state.isLoadingMore
                        vmHasMore = state.hasMore
                    }
                    vm.getReasonState().observeForever(reasonObserver!!)

                    vm.getReasonState().value?.let { state ->
                        filteredData = state.filteredData
                        vmIsLoading = state.isLoadingMore
                        vmHasMore = state.hasMore
                    }
                }

                PopStateType.MEASURE -> {
                    measureObserver = Observer { state ->
                        filteredData = state.filteredData
                        vmIsLoading = state.isLoadingMore
                        vmHasMore = state.hasMore
                    }
                    vm.getMeasureState().observeForever(measureObserver!!)

                    vm.getMeasureState().value?.let { state ->
                        filteredData = state.filteredData
                        vmIsLoading = state.isLoadingMore
                        vmHasMore = state.hasMore
                    }
                }
            }
        }
    }

    override fun dismiss() {
        // Returns early when isDismiss is already set, which skips the teardown and
        // onDismissCallback.
        if (isDismiss) return
        // 🔥 1. 先移除观察者
        when (stateType) {
            PopStateType.SPEC -> {
                specObserver?.let { observer ->
                    copOtpViewModel?.getSpecState()?.removeObserver(observer)
                }
                specObserver = null
            }
            PopStateType.REASON -> {
                reasonObserver?.let { observer ->
                    copOtpViewModel?.getReasonState()?.removeObserver(observer)
                }
                reasonObserver = null
            }
            PopStateType.MEASURE -> {
                measureObserver?.let { observer ->
                    copOtpViewModel?.getMeasureState()?.removeObserver(observer)
                }
                measureObserver = null
            }
        }

        // Any exception thrown by the teardown steps is caught, and onFailure still calls
        // super.dismiss. If super.dismiss itself threw, it is called a second time there.
        runCatching {
            // 2. 关闭生命周期 Owner
            lifecycleOwner?.apply {
                // These calls run in the reverse order of the onCreate, onStart and onResume calls
                // in addInnerContent.
                onPause()
                onStop()
                onDestroy()
            }
            lifecycleOwner = null

            // 3. ✅ 释放 ComposeView 组合
            (bottomPopupContainer.getChildAt(0) as? ComposeView)?.disposeComposition()

            // 4. 清理容器
            bottomPopupContainer.removeAllViews()

            // 5. 调用父类 dismiss
            super.dismiss()
        }.onFailure {
            super.dismiss()
        }

        // Runs outside runCatching after either branch, so an exception from the callback reaches
        // the caller.
        onDismissCallback?.run()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returns false without calling the base handler whenever popupImplView is null.
        return if (popupImplView == null) false else super.onTouchEvent(event)
    }

    /**
     * The content lambda reads filteredData, vmIsLoading and vmHasMore, which are snapshot state,
     * so observer updates recompose the list without rebuilding the view.
     */
    private fun getContentView(context: Context): ComposeView {
        return ComposeView(context).apply {
            setContent {
                SingleSelectPop(
                    title = title,
                    // ✅ filteredData 优先，为 null 时用原始 data 兜底
                    data = filteredData ?: data,
                    onDismiss = { dismiss() },
                    onSubmit = { callback.invoke(it) },
                    onSubmitMulti = onSelectMulti?.let {
                        // remember, keyed on the callback, keeps the same wrapper lambda across
                        // recompositions until a different callback instance arrives.
                        remember(it) { { items: List<SingleSelectItem> -> it.invoke(items) } }
                    },
                    onSearch = onSearch,
                    isLoading = vmIsLoading,
                    hasMore = vmHasMore,
                    onLoadMore = onLoadMore?.let { { onLoadMore.run() } },
                    multiSelect = multiSelect,
                    confirmText = confirmText,
                    cancelText = cancelText,
                    showCancelButton = showCancelButton,
                    onCancel = onCancel?.let { { it.run() } }
                )
            }
        }
    }

    // ================= Java-friendly secondary constructor =================
    interface OnSingleSelectCallback {
        /**
         * Receives the single item the user submits.
         */
        fun onSelect(item: SingleSelectItem)
    }

    interface OnSearchCallback {
        /**
         * Receives each search keyword typed in the popup.
         */
        fun onSearch(keyword: String)
    }

    interface OnMultiSelectCallback {
        /**
         * Receives the full list of items chosen in multi-select mode.
         */
        fun onSelect(items: List<SingleSelectItem>)
    }

    constructor(
        context: Context,
        title: String,
        data: List<SingleSelectItem>,
        callback: OnSingleSelectCallback,
        onSearch: OnSearchCallback?,
        isLoading: Boolean,
        hasMore: Boolean,
        onLoadMore: Runnable?,
        onDismissCallback: Runnable?,
        copOtpViewModel: CopOtpViewModel?,
        stateType: PopStateType,
        multiSelect: Boolean,
        onSelectMulti: OnMultiSelectCallback?,
        confirmText: String? = null,
        cancelText: String? = null,
        showCancelButton: Boolean? = null,
        onCancel: Runnable? = null
    ) : this(
        context = context,
        title = title,
        data = data,
        callback = { item -> callback.onSelect(item) },
        onSearch = onSearch?.let { s -> { keyword: String -> s.onSearch(keyword) } },
        isLoading = isLoading,
        hasMore = hasMore,
        onLoadMore = onLoadMore,
        onDismissCallback = onDismissCallback,
        copOtpViewModel = copOtpViewModel,
        stateType = stateType,
        multiSelect = multiSelect,
        onSelectMulti = onSelectMulti?.let { m -> { items: List<SingleSelectItem> -> m.onSelect(items) } },
        confirmText = confirmText,
        cancelText = cancelText,
        showCancelButton = showCancelButton,
        onCancel = onCancel?.let { r -> Runnable { r.run() } }
    )

    companion object
}
