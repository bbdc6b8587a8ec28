/*
 * Holds two capture-free composable lambdas, each built once with composableLambdaInstance, so
 * callers can pass the same instance on every recomposition instead of allocating a new one. The
 * first is a RowScope slot that shows the R.string.my_info_t09 text at 16sp, for use as a button's
 * content. The second is a no-argument slot that draws the white back-navigation image.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belralor.csp.R

// Shared, capture-free composable lambdas used by the setting screen
object `ComposableSingletons$SettingScreenKt` {
  // Button label
  internal val lambda_1: @Composable (RowScope.() -> Unit) =
          composableLambdaInstance(995337314, false) @Composable { _: RowScope ->
                  Text(text = stringResource(id = R.string.my_info_t09), fontSize = 16.sp)
          } as @Composable (RowScope.() -> Unit)

  // Back navigation icon
  internal val lambda_2: @Composable (() -> Unit) =
          composableLambdaInstance(-1422911332, false) @Composable {
                  // Fixed at 22dp. painterResource reads the drawable from the current
                  // composition, so this can only run inside a composable call.
                  Image(
                          painter = painterResource(id = R.drawable.ico_nav_back_white),
                          contentDescription = "返回",
                          modifier = Modifier.size(22.dp),
                  )
          } as @Composable (() -> Unit)
}
