/*
 * A Compose dialog that can't be closed by back press or by an outside tap. It shows a fixed
 * title, then the given content text, then NotAllowAppointmentDialogContent. That composable
 * receives the dismiss callback, the view model and the close callback, so any way out of the
 * dialog goes through it.
 */
package com.belralor.csp.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.belralor.csp.vm.VMAppointmentNode

/**
 * Tells the engineer that the order may not be booked now ([content] is the server's reason);
 * its only button is NotAllowAppointmentDialogContent's "知道了".
 */
@Composable
fun NotAllowAppointmentDialog(
    content: String,
    viewModel: VMAppointmentNode,
    onDismiss: () -> Unit = NotAllowAppointmentDialogNoOp,
    onClose: () -> Unit = NotAllowAppointmentDialogButtonNoOp,
) {
    // onDismiss is passed as onDismissRequest, but with both dismiss properties false it is also
    // handed on to NotAllowAppointmentDialogContent for use there.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // A 6 dp rounded, white, full-width column; the clip comes before the background so the
        // background keeps the rounded corners.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "提示",
                modifier = Modifier.padding(top = 16.dp),
                color = Color(0xFF303133),
                fontSize = 17.sp
            )
            Text(
                text = content,
                modifier = Modifier.padding(16.dp),
                color = Color(0xFF606266),
                fontSize = 15.sp
            )
            // The arguments go in the order onDismiss, viewModel, onClose, matching that
            // composable's parameters.
            NotAllowAppointmentDialogContent(onDismiss, viewModel, onClose)
        }
    }
}
