/*
 * Renders the single acknowledgement button of a dialog shown when an appointment is not allowed.
 * Tapping the text always calls onDismiss. onClose is then called only when
 * viewModel.isAwOrder0428() returns false. So for orders where that check is true, only the dialog
 * is dismissed.
 */
package com.belralor.csp.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belralor.csp.vm.VMAppointmentNode

@Composable
fun NotAllowAppointmentDialogContent(
    onDismiss: () -> Unit,
    viewModel: VMAppointmentNode,
    onClose: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "知道了", //todo lang
            modifier = Modifier.clickable {
                onDismiss.invoke() //关闭弹窗
                // onDismiss has already run at this point, so the dialog closes before onClose is
                // even considered.
                if (!viewModel.isAwOrder0428()) {
                    onClose.invoke()
                }
            },
            color = PrimaryBlue,
            fontSize = 16.sp
        )
    }
}
