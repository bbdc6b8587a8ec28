/*
 * Hosts a Compose reason picker inside a classic Android View so that layout-based screens can
 * show it. The reason list and the selected reason live in Compose state, so setReasons and
 * setSelectedReason redraw Content. The host supplies the list when asked through
 * onRequestReasons, and reads the choice through getReason or validate.
 */
package com.belralor.csp.ui.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.belralor.csp.bean.StringItem
import kotlin.jvm.JvmOverloads
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belralor.csp.view.CommonSinglePop
import com.lxj.xpopup.XPopup

/**
 * 不开箱理由视图
 */
class OpenBoxReasonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /** 不开箱理由数据 */
    private var openBoxReasons by mutableStateOf<List<StringItem>?>(null)

    /** 选中的理由 */
    private var openBoxReason by mutableStateOf<StringItem?>(null)

    /** 请求不开箱理由回调 */
    var onRequestReasons: (() -> Unit)? = null

    /** 不开箱理由点击回调 */
    var onReasonChanged: ((StringItem) -> Unit)? = null

    /** 获取选中的不开箱理由 */
    fun getReason(): StringItem? = openBoxReason

     // 设置不开箱理由列表
    fun setReasons(list: List<StringItem>) {
        openBoxReasons = list
    }

    // 设置当前的理由
    fun setSelectedReason(reason: StringItem?) {
        openBoxReason = reason
    }

    /** 验证不开箱理由 */
    fun validate(): Boolean {
        // Only a visible view is checked. When it is INVISIBLE or GONE, validation passes even
        // with nothing selected.
        if (visibility == VISIBLE) {
            if (openBoxReason == null) {
                Toast.makeText(context, "请选择不开箱理由", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    @Composable
    override fun Content() {
        // A pick is stored before the listener runs, so getReason already returns it inside
        // onReasonChanged, and the pick is still kept when no listener is set.
        OpenBoxReasonRow(
            reasons = openBoxReasons,
            selectedReason = openBoxReason,
            onReasonSelected = {
                openBoxReason = it
                onReasonChanged?.invoke(it)
            },
            onNeedReasons = {
                onRequestReasons?.invoke()
            },
        )
    }
}

/*
 * Renders a required "reason" field as a bordered row showing the current choice or a grey
 * placeholder, and opens a single-choice popup when tapped. A tap only raises a pending flag; the
 * popup is shown from a LaunchedEffect once the flag is set and the reasons list is non-empty. If
 * no reasons are loaded yet, the caller is asked to fetch them, and passing in a non-empty list
 * later opens the popup without a second tap. The chosen item goes back through the caller's
 * callback.
 */
/**
 * 不开箱理由选择行，点击弹出 CommonSinglePop。
 * reasons 为 null/空时，点击会通过 [onNeedReasons] 触发拉取，调用方更新 reasons 后自动弹出。
 */
@Composable
fun OpenBoxReasonRow(
    reasons: List<StringItem>?,
    selectedReason: StringItem?,
    onReasonSelected: (StringItem) -> Unit,
    onNeedReasons: () -> Unit = {},
    label: String = "不开箱理由",
    placeholder: String = "请选择不开箱理由"
) {
    val context = LocalContext.current
    // Pending-open flag, kept across recompositions; it is set only by a tap and cleared only by
    // the effect below, so the popup never opens unprompted.
    val showPickerOnNextDataLoad = remember { mutableStateOf(false) }

    Column {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("*", color = Color(0xFFFF4D4F), fontSize = 14.sp)
        Text(" $label", color = Color(0xFF000000).copy(alpha = 0.8f), fontSize = 14.sp)
    }
    Spacer(modifier = Modifier.height(8.dp))
    val rowModifier = Modifier.fillMaxWidth()
        .border(1.dp, Color(0xFFDCDFE6), RoundedCornerShape(4.dp))
        .background(Color.White, RoundedCornerShape(4.dp))
        .padding(horizontal = 12.dp, vertical = 10.dp)
        .clickable {
            // With a null or empty list the flag is set before the fetch starts. For example, a
            // tap with reasons == null asks for data, and when the caller later passes three items
            // the condition below becomes true and the popup opens.
            if (reasons.isNullOrEmpty()) {
                showPickerOnNextDataLoad.value = true
                onNeedReasons()
            } else {
                // With data already present, setting the flag triggers recomposition, and the
                // effect below fires immediately.
                showPickerOnNextDataLoad.value = true
            }
        }
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            selectedReason?.value ?: placeholder,
            fontSize = 13.sp,
            color = if (selectedReason != null) Color(0xFF000000).copy(alpha = 0.8f) else Color(0xFFC0C4CC)
        )
        Icon(Icons.Default.KeyboardArrowDown, contentDescription = null, tint = Color(0xFF909399))
    }
    }

    // 点击后待弹出，且 reasons 非空时弹出 CommonSinglePop
    if (showPickerOnNextDataLoad.value && !reasons.isNullOrEmpty()) {
        // The flag is cleared before the popup is shown. Clearing it drops this block on the next
        // recomposition, so each tap opens at most one popup.
        LaunchedEffect(reasons) {
            showPickerOnNextDataLoad.value = false
            showOpenBoxReasonPicker(context, reasons, selectedReason, onReasonSelected)
        }
    }
}

fun showOpenBoxReasonPicker(
    context: Context,
    reasons: List<StringItem>,
    selectedReason: StringItem?,
    onReasonSelected: (StringItem) -> Unit
) {
    if (reasons.isEmpty()) {
        Toast.makeText(context, "暂无可选的不开箱理由", Toast.LENGTH_SHORT).show()
        return
    }
    val pop = CommonSinglePop(context, "不开箱理由", { selected -> onReasonSelected(selected) })
    // Each item is copied with selected true only where its key equals the current selection's
    // key, so the existing choice appears checked.
    val listWithSelection = reasons.map { r -> r.copy(selected = r.key == selectedReason?.key) }
    pop.updateData(listWithSelection)
    // Outside taps, back presses and dragging are all disabled, so the popup can only be closed by
    // its own controls.
    XPopup.Builder(context)
        .dismissOnTouchOutside(false)
        .dismissOnBackPressed(false)
        .enableDrag(false)
        .asCustom(pop)
        .show()
}
