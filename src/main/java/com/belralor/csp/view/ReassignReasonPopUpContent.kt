/*
 * A bottom sheet for picking a reason from the view model's state. It has a header with a close
 * button, a scrolling list of reasons and a confirm button. It keeps no selection of its own: a
 * tap on a row sends a SelectReason intent to the view model, and the highlight and the confirm
 * button follow the state that comes back. Confirming only calls onConfirm with the chosen reason;
 * closing the sheet is up to the caller.
 */
package com.belralor.csp.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belralor.csp.vm.CommReason
import com.belralor.csp.vm.ReasonSelectViewModel
import com.belralor.csp.vm.intent.ReasonSelectIntent

/**
 * 改派原因选择：点选一条原因，确定后交给 onConfirm；未选时确定不可用。
 */
@Composable
fun ReassignReasonPopUpContent(
    viewModel: ReasonSelectViewModel,
    onConfirm: (CommReason) -> Unit,
    onDismiss: () -> Unit
) {
    // collectAsState recomposes this content each time the view model emits a new state.
    val state by viewModel.state.collectAsState()
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 9.dp)
    ) {
        // The title is centred across the full width, and the 22 dp close button sits on the right
        // edge and calls onDismiss.
        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Text("选择原因", modifier = Modifier.align(Alignment.Center), color = Color(0xFF303133), fontSize = 18.sp)
            IconButton(modifier = Modifier.align(Alignment.CenterEnd).size(22.dp), onClick = onDismiss) {
                Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.Black)
            }
        }
        // With no reasons, the placeholder text is shown and the list below is still composed, but
        // it is empty.
        if (state.reasons.isEmpty()) {
            Text("暂无原因", modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp), color = Color(0xFF999999), fontSize = 14.sp)
        }
        // The list grows with its rows up to 360 dp, then scrolls.
        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
            items(state.reasons) { reason ->
                val selected = reason == state.selectedReason
                Text(
                    reason.reasonName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.processIntent(ReasonSelectIntent.SelectReason(reason)) }
                        .padding(vertical = 12.dp),
                    color = if (selected) PrimaryBlue else Color(0xFF303133),
                    fontSize = 15.sp
                )
                Divider(color = Color(0xFFE2E4EA))
            }
        }
        // Copying the delegated state property into a local val lets the null check below
        // smart-cast, and uses the same value for the colour, the enabled flag and the callback.
        val selected = state.selectedReason
        // While nothing is selected the button is grey and its click is turned off. Once a reason
        // is chosen it turns PrimaryBlue and passes that reason to onConfirm.
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(if (selected != null) PrimaryBlue else Color(0xFFC0C4CC))
                .clickable(enabled = selected != null) { selected?.let(onConfirm) }
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("确定", color = Color.White, fontSize = 16.sp)
        }
    }
}
