/*
 * Wraps the Compose ValueAddedServiceCard in a classic Android View so non-Compose screens can
 * host it. Callers push data in through setProductInfo and setServiceState, which replace the
 * observable products list. Content reads products, the enabled flag and the modifier, and sends
 * toggle and selection events back. The enable switch is owned by this view, while selection is
 * passed out through the listener.
 */
package com.belralor.csp.ui.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView

class ValueAddedServiceCard4j @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {


    /**
     * Changed from inside Content by onEnableChange, so the toggle state lives in this view.
     */
    var serviceEnabled by mutableStateOf(false)

    fun setProductInfo(productList: List<ProductServiceItem>) {
        products = productList
        disposeComposition()
    }

    /**
     * Only the first item whose itemId matches is updated, and an unknown id is ignored. For
     * example, 3.5 becomes Selected("3.50"), while null, 0 or a negative amount becomes
     * NotSelected.
     */
    fun setServiceState(itemId: String, amount: Double?) {
        val position = products.indexOfFirst { it.itemId == itemId }
        if (position == -1) return

        val serviceState = amount?.let {
            if (it > 0) {
                ValueAddedServiceState.Selected(
                    amount = "%.2f".format(amount)
                )
            } else {
                ValueAddedServiceState.NotSelected
            }
        } ?: ValueAddedServiceState.NotSelected

        // Builds a new list instead of editing in place, so the mutableStateOf assignment
        // registers a change.
        products = products.mapIndexed { index, productItem ->
            if (index == position) {
                productItem.copy(serviceState = serviceState)
            } else {
                productItem
            }
        }
        disposeComposition()
    }

    private var _onSelectService: ((index: Int) -> Unit)? = null
    /**
     * Passing null makes later selections do nothing.
     */
    fun setOnSelectService(listener: ((index: Int) -> Unit)?) {
        _onSelectService = listener
        disposeComposition()
    }


    var products by
    mutableStateOf(
        listOf<ProductServiceItem>()
    )

    /**
     * This is a plain field rather than Compose state, so assigning it alone does not trigger
     * recomposition.
     */
    var modifier: Modifier = Modifier



    @Composable
    override fun Content() {
        ValueAddedServiceCard(
            enabled = serviceEnabled,
            products = products,
            onEnableChange = {
                serviceEnabled = it
            },
            onSelect = { _onSelectService?.invoke(it) },
            modifier = modifier,
        )
    }



}
