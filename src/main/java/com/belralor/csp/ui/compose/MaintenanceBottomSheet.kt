/*
 * Shows a bottom sheet where the user picks fault-related entries loaded through
 * MaintenanceViewModel, then returns the picks to the caller as ReasonItem objects. On first
 * composition one of two view model requests is started, and the sheet redraws from the view
 * model's uiState flow. The sheet uses a two-pane title/detail layout when hasSpec is true and
 * titleData is non-empty, and a single list otherwise. Clicks go to the view model's selection
 * handlers, and confirm reads selectedTitles and selectedDetails back from its current state.
 * getTitleFromItem and getContentFromItem turn each FaultSingleItem subtype into the strings shown
 * and compared.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belralor.csp.R
import com.belralor.csp.bean.FaultMeasureItem
import com.belralor.csp.bean.FaultMeasureWithTitle
import com.belralor.csp.bean.FaultReasonItem
import com.belralor.csp.bean.FaultReasonWithTitle
import com.belralor.csp.bean.FaultSingleItem
import com.belralor.csp.bean.FaultSymptomItem
import com.belralor.csp.bean.FaultSymptomWithTitle
import com.belralor.csp.bean.ProductModelItem
import com.belralor.csp.bean.SubFaultAppearance
import com.belralor.csp.bean.SubFaultReason
import com.belralor.csp.bean.SubMaintainMeasure
import com.belralor.csp.http.model.ReasonItem
import com.belralor.csp.ui.BaseActivity
import com.belralor.csp.vm.MaintenanceUiState
import com.belralor.csp.vm.MaintenanceViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * useSpecApi picks which view model request is used for both the first load and pull-to-refresh,
 * while hasSpec picks the layout and is also passed to the spec request. onSubmit gets the built
 * list; closing the sheet is left to onDismiss.
 */
@Composable
fun MaintenanceBottomSheet(
    viewModel: MaintenanceViewModel,
    activity: BaseActivity,
    bizType: Int,
    customerOrderNo: String,
    faultCode: String? = null,
    sourceSystem: String? = null,
    reasonCode: String? = null,
    hasSpec: Boolean = false,
    workNo: String? = null,
    customerItemCode: String? = null,
    itemCode: String? = null,
    useSpecApi: Boolean = false,
    onDismiss: () -> Unit,
    onSubmit: (ArrayList<ReasonItem>) -> Unit
) {
    // Delegated state, so each new uiState emission recomposes the sheet; the fields read here are
    // titleData, currentTitle, data, selectedTitles, selectedDetails, isLoading and errorMessage.
    val uiState by viewModel.uiState.collectAsState()

    // 初始化加载
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the load runs once per entry into composition; later changes to
        // bizType or the codes do not reload unless the sheet leaves and re-enters composition or
        // the user pulls to refresh.
        if (useSpecApi) {
            // The spec path uses workNo, customerItemCode, itemCode and hasSpec, and ignores
            // customerOrderNo and sourceSystem.
            viewModel.requestSpecData(
                activity,
                bizType,
                workNo,
                customerItemCode,
                itemCode,
                faultCode,
                reasonCode,
                hasSpec
            )
        } else {
            // The plain path uses customerOrderNo and sourceSystem, and ignores workNo,
            // customerItemCode, itemCode and hasSpec.
            viewModel.requestData(
                activity,
                bizType,
                customerOrderNo,
                faultCode,
                sourceSystem,
                reasonCode
            )
        }
    }

    // Only the top two corners are rounded, so the sheet's bottom edge stays square against the
    // screen edge.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // bizType 1 to 4 map to reason, measure, symptom and product model titles; any
                // other value leaves the header blank but is still passed to the view model
                // unchanged.
                val titleText = when (bizType) {
                    1 -> stringResource(R.string.fault_reason)
                    2 -> stringResource(R.string.fault_measure)
                    3 -> stringResource(R.string.fault_symptom)
                    4 -> stringResource(R.string.product_model)
                    else -> ""
                }
                Text(
                    text = titleText,
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.h6
                )
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                }
            }

            Divider()

            // 内容区域
            if (hasSpec && uiState.titleData.isNotEmpty()) {
                // 规格布局
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // 标题列表
                    LazyColumn(
                        modifier = Modifier
                            .weight(0.4f)
                            .padding(8.dp)
                    ) {
                        // titleData is read by position through toList and elementAtOrNull, so it
                        // only needs to be a collection of FaultSingleItem. Titles come from
                        // getTitleFromItem, so entries that are not one of the WithTitle types
                        // show as empty strings.
                        items(uiState.titleData.toList().size) { index ->
                            val title = uiState.titleData.elementAtOrNull(index)?.let { getTitleFromItem(it) } ?: ""
                            // Selection compares name strings, not items, so two titles with the
                            // same name highlight together and both send the same string to
                            // onTitleSelected.
                            TitleItem(
                                title = title,
                                isSelected = title == uiState.currentTitle,
                                onClick = { viewModel.onTitleSelected(title) }
                            )
                        }
                    }

                    // 规格内容列表
                    SwipeRefresh(
                        state = rememberSwipeRefreshState(uiState.isLoading),
                        onRefresh = {
                            if (useSpecApi) {
                                // Pull-to-refresh repeats exactly the request made by the first
                                // load, so any change to the arguments there has to be mirrored
                                // here and in the plain layout's refresh.
                                viewModel.requestSpecData(
                                    activity,
                                    bizType,
                                    workNo,
                                    customerItemCode,
                                    itemCode,
                                    faultCode,
                                    reasonCode,
                                    hasSpec
                                )
                            } else {
                                viewModel.requestData(
                                    activity,
                                    bizType,
                                    customerOrderNo,
                                    faultCode,
                                    sourceSystem,
                                    reasonCode
                                )
                            }
                        },
                        modifier = Modifier.weight(0.6f)
                    ) {
                        LazyColumn(
                            modifier = Modifier.padding(8.dp)
                        ) {
                            // The right pane labels rows only through getContentFromItem, so types
                            // handled only by getTitleFromItem would show empty text here.
                            val itemList: List<FaultSingleItem> = uiState.data
                            items(itemList.size) { index ->
                                val item: FaultSingleItem = itemList[index]
                                val content = getContentFromItem(item)
                                // Only the content string is sent, so rows with equal content
                                // share one selected state.
                                MaintenanceItem(
                                    title = content,
                                    isSelected = content in uiState.selectedDetails,
                                    onClick = { viewModel.onSpecItemSelected(content) }
                                )
                            }
                        }
                    }
                }
            } else {
                // 普通布局
                SwipeRefresh(
                    state = rememberSwipeRefreshState(uiState.isLoading),
                    onRefresh = {
                        if (useSpecApi) {
                            // Same request as the first load and the two-pane refresh; keep all
                            // three argument lists in step.
                            viewModel.requestSpecData(
                                activity,
                                bizType,
                                workNo,
                                customerItemCode,
                                itemCode,
                                faultCode,
                                reasonCode,
                                hasSpec
                            )
                        } else {
                            viewModel.requestData(
                                activity,
                                bizType,
                                customerOrderNo,
                                faultCode,
                                sourceSystem,
                                reasonCode
                            )
                        }
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    LazyColumn(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        // A row's label falls back to its title when its content mapping is empty.
                        // For example, an item that only getTitleFromItem recognises, with
                        // faultName "Noise", shows "Noise".
                        items(uiState.data.size) { index ->
                            val item: FaultSingleItem = uiState.data[index]
                            val title = getTitleFromItem(item)
                            val content = getContentFromItem(item)
                            MaintenanceItem(
                                title = content.ifEmpty { title },
                                isSelected = content in uiState.selectedDetails || title in uiState.selectedTitles,
                                onClick = {
                                    if (content.isNotEmpty()) {
                                        // Rows with content send content as the detail and their
                                        // own title, which is empty for subtypes that
                                        // getTitleFromItem does not recognise.
                                        viewModel.onNormalItemSelected(content, title)
                                    } else {
                                        // With no content, the title is sent as both detail and
                                        // title, so the row can still be matched by either set.
                                        viewModel.onNormalItemSelected(title, title)
                                    }
                                }
                            )
                        }
                    }
                }
            }

            // 错误提示
            uiState.errorMessage?.let {
                // Shown in red beneath the list for as long as errorMessage is non-null.
                Text(
                    text = it,
                    modifier = Modifier.padding(16.dp),
                    color = Color.Red
                )
            }

            // 确认按钮
            Button(
                onClick = {
                    val selectedTitles = viewModel.uiState.value.selectedTitles
                    val selectedDetails = viewModel.uiState.value.selectedDetails

                    val result = ArrayList<ReasonItem>()

                    selectedTitles.forEach { title ->
                        val content = selectedDetails.joinToString(", ") { it }
                        // Reads uiState.value at click time instead of the collected snapshot. One
                        // ReasonItem is made per selected title, each carrying all selected
                        // details joined by ", ", not just the details under that title. For
                        // example, titles {A, B} and details {x, y} give (A, "x, y") and (B, "x,
                        // y"). With no titles selected the list is empty, even if details are
                        // selected.
                        result.add(ReasonItem(title, content))
                    }

                    onSubmit(result)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF1E88E5)
                )
            ) {
                Text(
                    text = stringResource(R.string.confirm),
                    color = Color.White
                )
            }
        }
    }
}

/**
 * A cell in the left pane of the two-pane layout. Modifier order matters: the 6dp vertical padding
 * comes before clip and clickable, so it is spacing outside the tap area, while the 12dp padding
 * after clickable is inside it.
 */
@Composable
fun TitleItem(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(if (isSelected) Color(0xFFE3F2FD) else Color.White)
            .border(
                1.dp,
                if (isSelected) Color(0xFF1E88E5) else Color(0xFFE0E0E0),
                RoundedCornerShape(4.dp)
            )
            .clickable(onClick = onClick)
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            color = if (isSelected) Color(0xFF1E88E5) else Color.Black,
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/**
 * A row in either list, styled like TitleItem but with no outer spacing, 16dp inner padding and
 * the default font size. Selected rows get a light blue fill, a blue border and bold blue text.
 */
@Composable
fun MaintenanceItem(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(if (isSelected) Color(0xFFE3F2FD) else Color.White)
            .border(
                1.dp,
                if (isSelected) Color(0xFF1E88E5) else Color(0xFFE0E0E0),
                RoundedCornerShape(4.dp)
            )
            .clickable(onClick = onClick)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            color = if (isSelected) Color(0xFF1E88E5) else Color.Black,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/**
 * Only the three WithTitle types give a name; any other type, or a null name, gives an empty
 * string, which callers treat as having no title.
 */
private fun getTitleFromItem(item: FaultSingleItem): String {
    return when (item) {
        is FaultSymptomWithTitle -> item.faultName ?: ""
        is FaultReasonWithTitle -> item.faultReasonName ?: ""
        is FaultMeasureWithTitle -> item.maintainMeasureName ?: ""
        else -> ""
    }
}

/**
 * Maps seven item types to their display name, and any other type or a null name to an empty
 * string. The when branches are checked in order, so if an item matched more than one type the
 * first branch would decide. Marked internal, so it can be called from elsewhere in the module.
 */
internal fun getContentFromItem(item: FaultSingleItem): String {
    return when (item) {
        is FaultMeasureItem -> item.maintainMeasureName ?: ""
        is FaultReasonItem -> item.faultReasonName ?: ""
        is FaultSymptomItem -> item.faultName ?: ""
        is ProductModelItem -> item.productType ?: ""
        is SubFaultAppearance -> item.faultName ?: ""
        is SubFaultReason -> item.faultReasonName ?: ""
        is SubMaintainMeasure -> item.maintainMeasureName ?: ""
        else -> ""
    }
}
