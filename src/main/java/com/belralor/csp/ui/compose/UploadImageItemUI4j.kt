/*
 * Hosts a Compose TextRadioRow inside a classic Android View. setData stores the label, the
 * starting index and the callback, then drops the composition. Each selection updates local state
 * and passes the index on.
 */
package com.belralor.csp.ui.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

class UploadImageItemUI4j @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var onSelectedChange : ((Int)-> Unit)? = null
    private var which : Int = 0
    private var text : String = ""

    fun setData(text: String, which: Int, onSelectedChange: (Int) -> Unit){
        this.text = text
        this.which = which
        this.onSelectedChange = onSelectedChange
        // Disposing drops the remembered selection, so the next composition starts again from the
        // new which.
        disposeComposition()
        invalidate()
    }


    @Composable
    override fun Content() {
        // remember reads the field only when the composition is created, so later changes to which
        // are ignored until setData rebuilds it.
        val which = remember { mutableStateOf(which) }
        TextRadioRow(text = text, which.value, onSelectedChange = { i->
            which.value = i
            onSelectedChange?.invoke(which.value)
        })
    }
}
