package com.belralor.csp.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared, capture-free composable lambdas used by the maintenance bottom sheet
object `ComposableSingletons$MaintenanceBottomSheetKt` {
  // Close icon with the default tint
  internal val lambda_1: @Composable (() -> Unit) =
          composableLambdaInstance(-1723878889, false) @Composable { ->
                  Icon(
                          Icons.Filled.Close,
                          contentDescription = "关闭",
                  )
          } as @Composable (() -> Unit)

  // Label of the confirm button
  internal val lambda_2: @Composable (RowScope.() -> Unit) =
          composableLambdaInstance(-742091291, false) @Composable { _: RowScope ->
                  Text("确定", modifier = Modifier.padding(8.dp), color = Color.White)
          } as @Composable (RowScope.() -> Unit)
}
