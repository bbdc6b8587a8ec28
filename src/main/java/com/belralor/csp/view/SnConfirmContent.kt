/*
 * A stateless bottom sheet for confirming an SN code. It holds no state: the list of codes, the
 * selected index and the manual text all come from the caller. Every edit, toggle, scan request,
 * cancel and confirm is only reported through a callback. So the caller must store the changes and
 * recompose with new values, or the fields won't show what was typed. Confirm and cancel pass no
 * data; the caller reads its own state.
 */
package com.belralor.csp.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * SN确认内容：识别出的SN码逐行可选可改，下方可手动输入或扫码，底部取消/确定。
 */
@Composable
fun SnConfirmContent(
    snItems: List<String>,
    selectedIndex: Int,
    manualSnValue: String,
    onToggle: (Int) -> Unit,
    onSnValueChange: (Int, String) -> Unit,
    onManualValueChange: (String) -> Unit,
    onScan: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(Color.White)
            .fillMaxWidth()
            .padding(15.dp)
    ) {
        Text("确认SN码", modifier = Modifier.align(Alignment.CenterHorizontally), color = Color(0xFF303133), fontSize = 18.sp)
        // The list of codes is capped at 320 dp and scrolls past that.
        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp)) {
            itemsIndexed(snItems) { index, sn ->
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                    // Only the row whose index equals selectedIndex is checked. A selectedIndex
                    // outside the list, such as -1, leaves every row unchecked. What a tap does,
                    // select or toggle off, is decided by the caller through onToggle.
                    RadioButton(selected = index == selectedIndex, onClick = { onToggle(index) })
                    // The field shows snItems[index]. An edit is sent as (index, new text) and
                    // appears only once the caller updates the list.
                    BasicTextField(
                        value = sn,
                        onValueChange = { onSnValueChange(index, it) },
                        singleLine = true,
                        textStyle = TextStyle(fontSize = 15.sp, color = Color(0xFF303133)),
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .border(1.dp, Color(0xFFE2E4EA), RoundedCornerShape(4.dp))
                    .padding(8.dp)
            ) {
                // The placeholder is drawn in the same Box under the text field, and only while
                // the manual text is empty.
                if (manualSnValue.isEmpty()) {
                    Text("手动输入SN码", color = Color(0xFFC0C4CC), fontSize = 15.sp)
                }
                BasicTextField(
                    value = manualSnValue,
                    onValueChange = onManualValueChange,
                    singleLine = true,
                    textStyle = TextStyle(fontSize = 15.sp, color = Color(0xFF303133)),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The scan text only calls onScan; any scanned code has to come back through the
            // caller's own state.
            Text("扫码", modifier = Modifier.clickable { onScan() }.padding(start = 12.dp), color = PrimaryBlue, fontSize = 15.sp)
        }
        // The cancel and confirm buttons share the width equally, with a 12 dp gap between them.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Box(
                modifier = Modifier.weight(1f).clip(RoundedCornerShape(20.dp)).background(Color(0xFFF3F4F6))
                    .clickable { onCancel() }.padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) { Text("取消", color = Color(0xFF606266), fontSize = 16.sp) }
            Box(
                modifier = Modifier.weight(1f).clip(RoundedCornerShape(20.dp)).background(PrimaryBlue)
                    .clickable { onConfirm() }.padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) { Text("确定", color = Color.White, fontSize = 16.sp) }
        }
    }
}
