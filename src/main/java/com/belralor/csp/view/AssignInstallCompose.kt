/*
 * Renders a labeled row with two mutually exclusive install options, CSS and CSP, driven by a
 * VMAssign view model. The composable collects the view model's state so each recomposition reads
 * the current selectedOption. From that value it draws a selected or unselected icon and a blue or
 * dark label for each option. Tapping an option sends a SelectInstallOption intent through
 * processIntent instead of changing anything locally, so the new choice appears only after the
 * view model emits updated state. The caller owns childClickable, which gates both taps: when it
 * is false the row stays visible but ignores clicks.
 */
package com.belralor.csp.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belralor.csp.R
import com.belralor.csp.vm.AssignEngineerIntent
import com.belralor.csp.vm.EnumInstallOption
import com.belralor.csp.vm.VMAssign

/**
 * 指派工程师与安装人员模块
 */
@Composable
fun AssignInstallCompose(
    viewModel: VMAssign,
    childClickable: MutableState<Boolean>
) {
    // 1. 获取 ViewModel 暴露的状态
    val state by viewModel.state.collectAsState()

    // Fills the available width, so the inner Row can lay out the label and both options on one
    // line.
    Column(modifier = Modifier.fillMaxWidth()) {

            // 1. 指派工程师 (左侧)
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Fixed grey caption to the left of the options, followed by a 16dp gap.
                Text(
                    text = "安装工程师",
                    fontSize = 16.sp,
                    color = Color(0xFF909399)
                )
                Spacer(modifier = Modifier.width(16.dp))

                // 左侧：安装主体选项
                Row(
                    modifier = Modifier.clickable(enabled = childClickable.value) { viewModel.processIntent(AssignEngineerIntent.SelectInstallOption(EnumInstallOption.CSS)) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same comparison picks the icon here and the text color below, so they
                    // always agree; if selectedOption matches neither CSS nor CSP, both options
                    // render as unselected.
                    val painter = if (state.selectedOption == EnumInstallOption.CSS) {
                        painterResource(id = R.mipmap.icon_selected)
                    } else {
                        painterResource(id = R.mipmap.icon_unselect)
                    }
                    // The content description is the fixed option name and does not change with
                    // the selection.
                    Image(
                        painter = painter,
                        contentDescription = "CSS",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The label text comes from the enum's value property, so the displayed
                    // wording is set in EnumInstallOption.
                    Text(
                        text = EnumInstallOption.CSS.value,
                        fontSize = 15.sp,
                        color = if (state.selectedOption == EnumInstallOption.CSS) Color(0xFF3FA5F3) else Color(
                            0xFF333333
                        )
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                // Mirrors the CSS option with CSP; any layout or color change made to one option
                // must be repeated here to keep the two matching.
                Row(
                    modifier = Modifier.clickable(enabled = childClickable.value) { viewModel.processIntent(AssignEngineerIntent.SelectInstallOption(EnumInstallOption.CSP)) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val painter1 = if (state.selectedOption == EnumInstallOption.CSP) {
                        painterResource(id = R.mipmap.icon_selected)
                    } else {
                        painterResource(id = R.mipmap.icon_unselect)
                    }
                    Image(
                        painter = painter1,
                        contentDescription = "CSP",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = EnumInstallOption.CSP.value,
                        fontSize = 15.sp,
                        color = if (state.selectedOption == EnumInstallOption.CSP) Color(
                            0xFF3FA5F3
                        ) else Color(0xFF333333)
                    )
                }
            }
            // Adds 28dp of vertical space below the options row, inside the Column.
            Spacer(modifier = Modifier.height(28.dp))
        }
    }
