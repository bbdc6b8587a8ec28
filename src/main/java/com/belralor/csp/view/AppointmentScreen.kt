/*
 * Draws the appointment form from the view model's state flow and turns every tap into an
 * AppointmentIntent passed to processIntent; the composable changes no form data itself and only
 * redraws when the collected state changes. Which rows appear is decided by the view model's need
 * checks, isAwOrder and isModify, and by visibility flags in the state. For AW orders whose status
 * is FAIL, the failure-reason and next-time rows replace the whole regular block of install type,
 * times and reasons. Attachments are a RecyclerView grid hosted through AndroidView and fed by the
 * adapter the caller passes in.
 */
package com.belralor.csp.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belralor.csp.R
import com.belralor.csp.adapter.CurrencyImageAdapter
import com.belralor.csp.ui.AppointmentExt.DeliveryInstallCopEnum
import com.belralor.csp.vm.VMAppointmentNode
import com.belralor.csp.vm.intent.AppointmentIntent
import com.belralor.csp.vm.intent.AwAppointmentStatus

/**
 * Shared text colors: main text, placeholder grey, and the orange used for the top hint and for
 * each row's recommendation.
 */
private val TextMain = Color(0xFF303133)
private val TextHint = Color(0xFF909399)
private val HintOrange = Color(0xFFFF8A00)

/**
 * The appointment form of AppointmentPopViewAlpha: time rows that open the Flutter time pickers,
 * install-type and reason rows that open the bottom pop-ups, attachments, remark and submit. For
 * AW orders the engineer first says whether the booking succeeded; a failure asks for its reason
 * and the next try instead. A server "not allowed" note (appointmentCheck) shows first.
 */
@Composable
fun AppointmentScreen(
    imageAdapter: CurrencyImageAdapter,
    viewModel: VMAppointmentNode,
    onClose: () -> Unit = AppointmentScreenNoOp,
) {
    // collectAsState recomposes the form whenever the view model emits a new state, and every
    // value read below comes from this one snapshot.
    val state by viewModel.state.collectAsState()
    // Remembered in the composition, so once closed the not-allowed dialog stays closed even while
    // appointmentCheck stays non-empty; it resets only if this composable leaves and re-enters
    // composition.
    var showNotAllow by remember { mutableStateOf(true) }
    val notAllow = state.reserveInfo?.appointmentCheck
    // The dialog shows only while the server note is non-null and non-empty and the user hasn't
    // dismissed it; onDismiss flips the flag, and onClose is passed through so the dialog can
    // close the whole form.
    if (showNotAllow && !notAllow.isNullOrEmpty()) {
        NotAllowAppointmentDialog(notAllow, viewModel, onDismiss = { showNotAllow = false }, onClose = onClose)
    }
    // True only for AW orders whose status is exactly FAIL; any other status, including none
    // chosen yet, counts as success below.
    val awFail = viewModel.isAwOrder && state.awAppointmentStatus == AwAppointmentStatus.FAIL

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 15.dp, vertical = 9.dp)
    ) {
        // Fixed-height header: the title is centred across the full width and the close icon sits
        // at the end of the same box.
        Box(modifier = Modifier.fillMaxWidth().height(36.dp)) {
            Text(
                text = state.titleDesc,
                modifier = Modifier.align(Alignment.Center),
                color = TextMain,
                fontSize = 18.sp
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close_line),
                contentDescription = "Close",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(22.dp)
                    .clickable(onClick = onClose)
            )
        }
        // When topHintTxt is empty nothing of the hint block is drawn, the expand/collapse toggle
        // included.
        if (state.topHintTxt.isNotEmpty()) {
            // Collapsed means at most two lines ending in an ellipsis; expanded lifts the limit.
            Text(
                text = state.topHintTxt,
                maxLines = if (state.hideOverflowHint) 2 else Int.MAX_VALUE,
                overflow = TextOverflow.Ellipsis,
                color = HintOrange,
                fontSize = 13.sp
            )
            // The toggle appears only when visibleTopHintMore is set; its label reads 展开 while
            // collapsed and 收起 while expanded.
            if (state.visibleTopHintMore) {
                Text(
                    text = if (state.hideOverflowHint) "展开" else "收起",
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable {
                            // Sends the negated flag, so each tap flips between collapsed and
                            // expanded; the text changes only once the view model emits the new
                            // state.
                            viewModel.processIntent(AppointmentIntent.ToggleHintExpand(!state.hideOverflowHint))
                        },
                    color = PrimaryBlue,
                    fontSize = 13.sp
                )
            }
        }
        // The success/failure choice exists only for AW orders; other orders go straight to the
        // regular rows and get a separate 预约失败 button at the bottom instead.
        if (viewModel.isAwOrder) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Success shows selected for every status but FAIL, so exactly one of the two
                // buttons is always selected.
                RadioButton(
                    selected = !awFail,
                    onClick = AwStatusSuccessAction(viewModel)
                )
                Text(text = "约单成功", color = TextMain, fontSize = 15.sp)
                Spacer(modifier = Modifier.width(24.dp))
                RadioButton(
                    selected = awFail,
                    onClick = AwStatusFailAction(viewModel)
                )
                Text(text = "约单失败", color = TextMain, fontSize = 15.sp)
            }
        }
        // Failure mode asks only for the reason and the next-try time; none of the rows in the
        // else branch are drawn.
        if (awFail) {
            // The current choice, possibly null, is sent with the intent that opens the reason
            // picker.
            SelectRow("失败原因", state.selectFailReason?.reasonName, true) {
                viewModel.processIntent(AppointmentIntent.ShowFailReasonDialog(state.selectFailReason))
            }
            // Date and time are joined by timeText; with no date chosen the row shows its 请选择
            // placeholder.
            SelectRow("下次预约时间", timeText(state.selectFailNextDate, state.selectFailNextTime), true) {
                viewModel.processIntent(AppointmentIntent.ShowFailNextTimeDialog)
            }
        } else {
            // Each of the next four rows is drawn only when its view-model check passes, and all
            // four are marked required.
            if (viewModel.needInstallType()) {
                SelectRow("安装方式", state.selectedInstallType?.showName, true) {
                    viewModel.processIntent(AppointmentIntent.ShowInstallTypeDialog(state.selectedInstallType))
                }
            }
            if (viewModel.needDeliveryInstallType()) {
                // The stored enum is turned into display text by deliveryInstallText; null leaves
                // the placeholder.
                SelectRow("是否需要安装", state.selectedDeliveryInstallType?.let { deliveryInstallText(it) }, true) {
                    viewModel.processIntent(AppointmentIntent.ShowDeliveryInstallDialog(1))
                }
            }
            if (viewModel.needNormalTime()) {
                // The label joins the state's work-type text with 时间, and hintDeliveryTxt, when
                // present, shows as the orange recommendation at the row's end.
                SelectRow(
                    "${state.workTypeDesc}时间",
                    timeText(state.selectNormalDate, state.selectNormalTime),
                    true,
                    state.reserveInfo?.hintDeliveryTxt
                ) {
                    viewModel.processIntent(AppointmentIntent.ShowNormalTimeDialog)
                }
            }
            if (viewModel.needInstallTime()) {
                // Same pattern as the row above, using the install-type text and hintInstallTxt.
                SelectRow(
                    "${state.installTypeDesc}时间",
                    timeText(state.selectInstallDate, state.selectInstallTime),
                    true,
                    state.reserveInfo?.hintInstallTxt
                ) {
                    viewModel.processIntent(AppointmentIntent.ShowInstallTimeDialog)
                }
            }
            if (state.visibleReason) {
                // Order matters: appointmentFlag 2 is tested first, so a rescheduling gets 改约原因
                // even when useOverTimeReasonList is also set.
                val label = when {
                    state.appointmentFlag == 2 -> "改约原因"
                    state.useOverTimeReasonList -> "预约超时原因"
                    else -> "预约异常原因"
                }
                // Unlike the other rows, whether this one is required comes from
                // state.isReasonRequired.
                SelectRow(label, state.selectReason?.reasonName, state.isReasonRequired) {
                    viewModel.processIntent(AppointmentIntent.ShowReasonDialog(state.selectReason))
                }
            }
            // Checked separately from visibleReason, so both reason rows can appear together.
            if (state.visibleAwReason) {
                SelectRow("超时原因", state.selectOverTimeReason?.reasonName, true) {
                    viewModel.processIntent(AppointmentIntent.ShowOverTimeReasonDialog(state.selectOverTimeReason))
                }
            }
        }
        // Shown in both AW modes; the label's asterisk follows isEnclosureRequired.
        if (state.visibleAttachment) {
            Label("附件", state.isEnclosureRequired)
            // factory runs once, when the view is first created, so the layout manager, adapter
            // and change listener are bound once and later state changes don't rebuild the grid.
            AndroidView(
                factory = { context ->
                    RecyclerView(context).apply {
                        // The grid sits inside the column's verticalScroll, so its own nested
                        // scrolling is turned off and scrolling is left to the column.
                        isNestedScrollingEnabled = false
                        // Four images per row.
                        layoutManager = GridLayoutManager(context, 4)
                        imageAdapter.setOnItemChangeListener(ItemChangeListener(viewModel, imageAdapter))
                        adapter = imageAdapter
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The remark is always shown and never required.
        Label("备注", false)
        // The field is controlled: each keystroke goes to the view model as UpdateRemark, the text
        // shown is whatever the next state holds, and a null remark shows as empty.
        OutlinedTextField(
            value = state.remark ?: "",
            onValueChange = { viewModel.processIntent(AppointmentIntent.UpdateRemark(it)) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = "请输入备注", color = TextHint) },
            minLines = 3
        )
        // Red text under the remark, drawn only when bottomHintTxt is non-empty.
        if (state.bottomHintTxt.isNotEmpty()) {
            Text(
                text = state.bottomHintTxt,
                modifier = Modifier.padding(top = 8.dp),
                color = Color.Red,
                fontSize = 13.sp
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The 预约失败 button exists only for orders that are neither AW nor a modification;
            // without it the submit button's weight makes it fill the row, and with it the two
            // split the row equally.
            if (!viewModel.isAwOrder && !viewModel.isModify) {
                OutlinedButton(
                    onClick = { viewModel.processIntent(AppointmentIntent.AppointmentFailed) },
                    modifier = Modifier.weight(1f)
                ) {
                    Text(text = "预约失败", color = PrimaryBlue)
                }
            }
            // Enabled only while state.submitBtnEnable holds; a tap just sends SubmitAppointment.
            Button(
                onClick = { viewModel.processIntent(AppointmentIntent.SubmitAppointment) },
                enabled = state.submitBtnEnable,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryBlue, contentColor = Color.White)
            ) {
                Text(text = "提交")
            }
        }
    }
}

/**
 * Null when no date is chosen, so SelectRow shows its placeholder, and a time without a date is
 * dropped; an empty or null time leaves the date alone, while date "A" with time "09:00-12:00"
 * gives "A 09:00-12:00".
 */
private fun timeText(date: String?, time: String?): String? =
    date?.let { if (time.isNullOrEmpty()) it else "$it $time" }

/**
 * The when covers the enum exhaustively, so a new constant won't compile until it gets a text
 * here; PROMPT uses the enum's own showName.
 */
private fun deliveryInstallText(type: DeliveryInstallCopEnum): String = when (type) {
    DeliveryInstallCopEnum.DELIVERY_INSTALL_INTEGRATED -> "需要安装，配送后立即安装"
    DeliveryInstallCopEnum.DELIVERY_INSTALL_SEPARATE -> "需要安装，配送后不立即安装"
    DeliveryInstallCopEnum.DELIVERY_NOT_ONLY -> "需要安装"
    DeliveryInstallCopEnum.DELIVERY_ONLY -> "不需要安装"
    DeliveryInstallCopEnum.PROMPT -> type.showName
}

@Composable
private fun Label(text: String, required: Boolean) {
    Row(modifier = Modifier.padding(top = 12.dp, bottom = 6.dp)) {
        if (required) Text(text = "*", color = Color.Red, fontSize = 15.sp)
        Text(text = text, color = TextMain, fontSize = 15.sp)
    }
}

/** One tappable form row: label, the chosen value or "请选择", and an optional recommendation. */
@Composable
private fun SelectRow(
    label: String,
    value: String?,
    required: Boolean,
    hint: String? = null,
    onClick: () -> Unit,
) {
    // The label sits above a full-width row, and a tap anywhere on that row, not only on the
    // arrow, runs onClick.
    Label(label, required)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null value shows 请选择 plus the label in grey, so label 安装方式 gives 请选择安装方式; any non-null
        // value, even an empty one, shows in the main color.
        Text(
            text = value ?: "请选择$label",
            modifier = Modifier.weight(1f),
            color = if (value == null) TextHint else TextMain,
            fontSize = 15.sp
        )
        // The optional hint sits between the value and the arrow; the value's weight leaves the
        // hint only the width it needs.
        hint?.let { Text(text = it, color = HintOrange, fontSize = 13.sp) }
        Text(text = " >", color = TextHint, fontSize = 15.sp)
    }
    Divider(thickness = 0.35.dp)
}
