/*
 * Shows a white popup body that lets the user pick one item, or several when multiSelect is set,
 * from a scrolling list, with an optional search bar and paged loading. Selection lives in local
 * state: a single pick is kept as the item itself and turned back into a row index on each
 * recomposition, while multiple picks are kept as a set of row indices. The caller owns data,
 * isLoading and hasMore, and it receives requests for the next page through onLoadMore and search
 * terms through onSearch. The pick is handed back only when the confirm button sends it to
 * onSubmit or onSubmitMulti.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.belralor.csp.bean.SingleSelectItem

/**
 * Neither submit callback closes the popup; only the close icon and the cancel button call
 * onDismiss. In multi mode a null onSubmitMulti makes the confirm button do nothing.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SingleSelectPop(
    title: String,
    data: List<SingleSelectItem>,
    onDismiss: () -> Unit,
    onSubmit: (SingleSelectItem) -> Unit,
    onSubmitMulti: ((List<SingleSelectItem>) -> Unit)? = null,
    onSearch: ((String) -> Unit)? = null,
    isLoading: Boolean = false,
    hasMore: Boolean = true,
    onLoadMore: (() -> Unit)? = null,
    multiSelect: Boolean = false,
    confirmText: String? = null,
    cancelText: String? = null,
    showCancelButton: Boolean? = null,
    onCancel: (() -> Unit)? = null
) {
    var searchText by remember { mutableStateOf("") }
    // Holds the picked item itself, so a changed data list cannot move the pick onto another row.
    // -1 means nothing is picked or the picked item is not in data.
    var selectedItem by remember { mutableStateOf(data.firstOrNull { it.selected }) }
    // Recomputed on every recomposition with indexOf, which matches by equals and takes the first
    // match. Example: the picked item sat at row 4; after a search returns a list where it sits at
    // row 1, this becomes 1, and if the new list lacks it, this is -1 and confirm is disabled.
    // selectedItem is seeded once from the first flagged item and is not re-read if data arrives
    // later.
    val selectedIndex = selectedItem?.let { data.indexOf(it) } ?: -1
    val listState = rememberLazyListState()
    // The current controller can be null, so every place that hides the keyboard uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // 多选模式的选中项索引集合
    var selectedIndices by remember { 
        // Holds the positions of items flagged selected when the popup first composes. It is
        // not refreshed when data changes.
        mutableStateOf(data.mapIndexed { index, item -> if (item.selected) index else -1 }.filter { it >= 0 }.toSet())
    }
    
    // 计算确认按钮的启用状态
    val isSubmitEnabled = if (multiSelect) {
        selectedIndices.isNotEmpty()
    } else {
        selectedIndex >= 0
    }
    
    // 检测是否需要加载更多
    val shouldLoadMore by remember(hasMore, isLoading) {
        // remember is keyed on hasMore and isLoading because the lambda captures them; without the
        // keys the derived state would keep the first values it saw. The layout info it reads is
        // snapshot state, so scrolling re-evaluates it, but readers are only notified when the
        // Boolean result flips.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // The elvis binds before >=, so an empty layout counts as index 0. totalItemsCount
            // includes the footer rows after the data. Example: 20 data rows plus the load-more
            // row give 21 items; once row 18 is the last one visible, 18 >= 18 holds and, with
            // more pages and no load running, the result turns true.
            lastVisibleItem?.index ?: 0 >= listState.layoutInfo.totalItemsCount - 3 && hasMore && !isLoading
        }
    }
    
    // Keyed on the Boolean, so onLoadMore fires once each time the value turns true, not on every
    // scroll frame while it stays true. When isLoading goes true the value drops to false, and
    // when loading ends it can turn true and fire again if the end is still in view.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore && onLoadMore != null) {
            onLoadMore.invoke()
        }
    }
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterStart),
                color = Color(0xFF000000),
                fontSize = 17.sp,
                fontWeight = FontWeight.W500
            )
            // The close icon calls onDismiss directly and skips onCancel, unlike the cancel button
            // below.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(20.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = ""
                )
            }
        }
        Divider(color = Color(0xFFF0F0F0), thickness = 1.dp)
        // The search bar and its divider appear only when the caller supplies onSearch.
        if (onSearch != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFFF5F5F5))
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = "搜索",
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF909399)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Typing only updates searchText. onSearch runs on the keyboard search action,
                    // on the 搜索 label, on the clear icon, or when the user deletes the text down
                    // to empty, so a field emptied by backspace also reports an empty term.
                    BasicTextField(
                        value = searchText,
                        onValueChange = {
                            searchText = it
                            if (it.isEmpty()) {
                                onSearch?.invoke(it)
                            }
                        },
                        modifier = Modifier.weight(1f),
                        textStyle = androidx.compose.ui.text.TextStyle(
                            color = Color.Black.copy(alpha = 0.8f),
                            fontSize = 14.sp
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                onSearch?.invoke(searchText)
                                keyboardController?.hide()
                            }
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(Color(0xFF1E88E5)),
                        decorationBox = { innerTextField ->
                            Box {
                                // The hint is drawn first with the real field on top of it, and
                                // only while the text is empty.
                                if (searchText.isEmpty()) {
                                    Text(
                                        text = "请输入关键词查询",
                                        color = Color.Black.copy(alpha = 0.25f),
                                        fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                    // The clear icon appears only when there is text; it empties the field,
                    // reports an empty term and hides the keyboard.
                    if (searchText.isNotEmpty()) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "清除",
                            modifier = Modifier
                                .size(14.dp)
                                .clickable {
                                    searchText = ""
                                    onSearch?.invoke("")
                                    keyboardController?.hide()
                                },
                            tint = Color(0xFF909399)
                        )
                    }
                    // 分隔线
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(14.dp)
                            .background(Color(0xFFE0E0E0))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Tapping this label does the same as the keyboard search action: it sends the
                    // current text and hides the keyboard.
                    Text(
                        text = "搜索",
                        modifier = Modifier.clickable {
                            onSearch?.invoke(searchText)
                            keyboardController?.hide()
                        },
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            Divider(color = Color(0xFFF0F0F0), thickness = 1.dp)
        }
        
        // 列表
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = listState
        ) {
            // Multi selection is stored by position in data, not by item. If data is replaced or
            // reordered, the same indices point at whatever now sits there.
            itemsIndexed(data) { index, item ->
                SelectableItem(
                    item = item,
                    selected = if (multiSelect) selectedIndices.contains(index) else selectedIndex == index,
                    onClick = {
                        if (multiSelect) {
                            // Toggling builds a new set so the state assignment is observed and
                            // the rows recompose. The set keeps the order in which indices were
                            // added, and that order later decides the order of the submitted
                            // items.
                            selectedIndices = if (selectedIndices.contains(index)) {
                                selectedIndices - index
                            } else {
                                selectedIndices + index
                            }
                        } else {
                            // Single mode replaces the pick. Tapping the picked row again keeps
                            // it, so a single pick cannot be cleared from the list.
                            selectedItem = item
                        }
                    },
                    multiSelect = multiSelect
                )
            }
            
            // 列表底部的加载更多、加载中、空数据和没有更多提示
            if (hasMore && data.isNotEmpty() && !isLoading && onLoadMore != null) {
                // This row is offered only when another page may exist, at least one row is shown,
                // nothing is loading and a loader is given. It is a manual trigger alongside the
                // scroll check, and it also counts toward totalItemsCount above.
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onLoadMore() }
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "加载更多",
                            color = Color.Black.copy(alpha = 0.5f),
                            fontSize = 14.sp
                        )
                    }
                }
            }
            
            // While loading, the spinner takes the place of the load-more row, because that row
            // requires !isLoading.
            if (isLoading) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    }
                }
            }
            
            // An empty list shows this message only once loading ends; hasMore plays no part here.
            if (data.isEmpty() && !isLoading) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "暂无数据",
                            color = Color.Black.copy(alpha = 0.5f),
                            fontSize = 14.sp
                        )
                    }
                }
            }
            
            // The end marker depends only on hasMore and data, so it can show together with the
            // spinner if isLoading is set while hasMore is false.
            if (!hasMore && data.isNotEmpty()) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "没有更多了",
                            color = Color.Black.copy(alpha = 0.5f),
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
        
        // 底部按钮
        val finalShowCancelButton = showCancelButton ?: false
        // Only a null confirmText falls back to the string resource.
        val finalConfirmText = confirmText ?: stringResource(id = com.belralor.csp.R.string.nenglishouquan_queding)
        // In multi mode with ticked rows, the label becomes a fixed 确定 plus the count and replaces
        // confirmText. For example, three ticked rows give 确定(3).
        val finalConfirmTextWithCount = if (multiSelect && selectedIndices.isNotEmpty()) {
            "确定(${selectedIndices.size})"
        } else {
            finalConfirmText
        }
        val finalCancelText = cancelText ?: "取消"
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = if (finalShowCancelButton) Arrangement.SpaceBetween else Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The cancel button is shown only when showCancelButton is true, and null counts as
            // false. It calls onCancel before onDismiss.
            if (finalShowCancelButton) {
                Button(
                    onClick = { 
                        onCancel?.invoke()
                        onDismiss()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF5F5F5)),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp)
                ) {
                    Text(
                        text = finalCancelText,
                        color = Color(0xFF333333),
                        fontSize = 16.sp
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
            
            // Both buttons take weight 1, so with the cancel button they share the row and without
            // it confirm spans the whole row. A click only reaches this handler while
            // isSubmitEnabled holds.
            Button(
                onClick = {
                    if (multiSelect) {
                        if (selectedIndices.isNotEmpty()) {
                            // getOrNull drops indices past the end of the current data. Items come
                            // in the order their indices were added, not list order. Example:
                            // ticking row 5 and then row 2 submits data[5] followed by data[2].
                            val selectedItems = selectedIndices.mapNotNull { data.getOrNull(it) }
                            onSubmitMulti?.invoke(selectedItems)
                        }
                    } else {
                        // The bounds check keeps the data[] access from throwing. The item passed
                        // is the first one in data that equals selectedItem.
                        if (selectedIndex >= 0 && selectedIndex < data.size) {
                            onSubmit(data[selectedIndex])
                        }
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                enabled = isSubmitEnabled,
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF3B82F6)),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp)
            ) {
                Text(
                    text = finalConfirmTextWithCount,
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * Draws one list row with the name on the left and, at the end, a checkbox in multi mode or a
 * check icon in single mode when the row is selected. The popup always passes selected, so the
 * default taken from item.selected is not used by it.
 */
@Composable
private fun SelectableItem(
    item: SingleSelectItem,
    onClick: () -> Unit,
    multiSelect: Boolean = false,
    selected: Boolean = item.selected
) {
    // A remembered interaction source combined with a null indication makes the row clickable
    // without a ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The highlight and the check marks below come from selected, which the popup passes from
        // selectedIndex or selectedIndices.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f),
            color = if (selected) Color(0xFF2563EB) else Color.Black.copy(alpha = 0.8f),
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
        
        if (multiSelect) {
            // 多选模式：显示复选框
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .then(
                        if (selected) {
                            // A ticked box is filled blue with no border. An unticked box is white
                            // with a grey outline in the same corner shape as the clip.
                            Modifier.background(Color(0xFF3B82F6))
                        } else {
                            Modifier
                                .background(Color.White)
                                .border(1.5.dp, Color(0xFFCCCCCC), RoundedCornerShape(4.dp))
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                if (selected) {
                    Text(
                        text = "✓",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        } else {
            // 单选模式：显示对勾
            if (selected) {
                // Unpicked rows show nothing at the end in single mode, so only the picked row
                // gets an icon.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "已选中",
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF2563EB)
                )
            }
        }
    }
}
