/*
 * Holds two capture-free composable lambdas as shared instances, each built once with
 * composableLambdaInstance. The first is a no-argument slot showing a close icon tinted grey
 * (0xFF999999), with a content description for accessibility. The second takes LazyItemScope, so
 * it can be passed straight as the content of a lazy list item. It centers a progress spinner in a
 * box that fills the row's width and adds 16dp of vertical padding.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared, capture-free composable lambdas used by the single select popup
object `ComposableSingletons$SingleSelectPopKt` {
  // Grey close icon
  internal val lambda_1: @Composable (() -> Unit) =
          composableLambdaInstance(
                  177468631,
                  false,
          ) @Composable { ->
                  Icon(
                          Icons.Filled.Close,
                          contentDescription = "关闭",
                          tint = Color(0xFF999999),
                  )
          } as @Composable (() -> Unit)

  // Centered loading indicator shown as a list item
  internal val lambda_2: @Composable (LazyItemScope.() -> Unit) = composableLambdaInstance(
          1171396763,
          false,
          ) @Composable { _: LazyItemScope ->
                  Box(
                          modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                          contentAlignment = Alignment.Center,
                  ) {
                          // No progress value is passed, so the indicator spins indefinitely. At
                          // 24dp, plus 16dp of padding above and below, the item is about 56dp
                          // tall (16 + 24 + 16).
                          CircularProgressIndicator(
                                  modifier = Modifier.size(24.dp),
                                  color = Color(0xFF1E88E5),
                                  strokeWidth = 2.dp,
                          )
                  }
          } as @Composable (LazyItemScope.() -> Unit)
}
