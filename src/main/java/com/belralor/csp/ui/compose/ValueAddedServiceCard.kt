/*
 * Draws a white card whose header switch reports on/off through onEnableChange. Only while enabled
 * does the card list one row per product, showing either the chosen amount or a prompt to choose.
 * Tapping a row passes that product's index field, not its list position, to onSelect. The card
 * keeps no state, so the caller must pass the new enabled value back for the switch and the rows
 * to change.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 增值服务卡片：开关控制是否启用，启用后逐个产品显示服务状态，点选时回调产品的 index。
 */
@Composable
fun ValueAddedServiceCard(
    enabled: Boolean,
    products: List<ProductServiceItem>,
    onEnableChange: (Boolean) -> Unit,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "增值服务", color = Color(0xff333333), fontSize = 16.sp)
            CommSwitch(checked = enabled, onCheckedChange = onEnableChange)
        }
        // When the card is disabled, no product rows are composed, so none can be tapped.
        if (enabled) {
            products.forEach { product ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(product.index) }
                        .padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the name the remaining width, which pushes the status text
                    // to the right edge.
                    Text(
                        text = product.productName,
                        modifier = Modifier.weight(1f),
                        color = Color(0xff333333),
                        fontSize = 14.sp
                    )
                    // A Selected product shows its amount after a yen sign, so an amount of 30
                    // reads ¥30. A NotSelected product shows a blue prompt to choose.
                    when (val state = product.serviceState) {
                        is ValueAddedServiceState.Selected ->
                            Text(text = "¥${state.amount}", color = Color(0xffE53935), fontSize = 14.sp)
                        ValueAddedServiceState.NotSelected ->
                            Text(text = "去选择", color = Color(0xff1989FA), fontSize = 14.sp)
                    }
                }
            }
        }
    }
}
