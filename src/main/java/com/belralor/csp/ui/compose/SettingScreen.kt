/*
 * Renders the settings page and turns its clicks into calls on VMSetting, which answers through a
 * uiState flow and an events flow. SettingScreen collects both; a LaunchedEffect keyed on the
 * current event starts activities or calls the onFinish and onSetResult callbacks, then calls
 * consumeEvent. The logout confirmation is not a composable: it is built and shown through XPopup
 * when uiState.showLogoutDialog is true, and its dismiss callback resets that flag. SettingItem,
 * SettingDivider, TitleBar and IpcView only draw rows and forward clicks.
 */
package com.belralor.csp.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belralor.csp.R
import com.belralor.csp.ui.ActAccountCancelWarn
import com.belralor.csp.vm.SettingEvent
import com.belralor.csp.vm.VMSetting
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 设置 Compose 页面
 */
@Composable
fun SettingScreen(
    viewModel: VMSetting = viewModel(),
    onFinish: () -> Unit = {},
    onSetResult: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    // Delegated state: every read of uiState below subscribes this composable, so any new state
    // from the ViewModel recomposes the whole screen.
    val uiState by viewModel.uiState.collectAsState()
    // A null value means no event is pending, and the handler below then does nothing.
    val currentEvent by viewModel.events.collectAsState()

    // 参数变化时初始化 ViewModel
    LaunchedEffect(viewModel.type, viewModel.phone, viewModel.wholePhone) {
        // The keys are read from the ViewModel at composition time, so initialize runs on first
        // composition and again whenever any of the three values differs on a later recomposition.
        viewModel.initialize(context, viewModel.type, viewModel.phone, viewModel.wholePhone)
    }

    // 处理导航事件
    LaunchedEffect(currentEvent) {
        // The effect restarts only when currentEvent changes, so each distinct event object is
        // handled once here.
        currentEvent?.let { event ->
            when (event) {
                is SettingEvent.NavigateToServiceAgreement -> {
                    context.startActivity(viewModel.createServiceAgreementIntent(context))
                }
                is SettingEvent.NavigateToPrivacyPolicy -> {
                    context.startActivity(viewModel.createPrivacyPolicyIntent(context))
                }
                is SettingEvent.NavigateToLogin -> {
                    // The login activity is started before onFinish, so the settings screen closes
                    // only after the next screen has been requested.
                    context.startActivity(viewModel.createLoginIntent(context))
                    onFinish()
                }
                is SettingEvent.NavigateToAccountCancelWarn -> {
                    // The extras come from uiState as it is when the effect runs, not from
                    // viewModel.phone or viewModel.wholePhone.
                    val intent = android.content.Intent(context, ActAccountCancelWarn::class.java)
                    intent.putExtra("phone", uiState.phone)
                    intent.putExtra("wholePhone", uiState.wholePhone)
                    context.startActivity(intent)
                }
                is SettingEvent.NavigateToModifyPassword -> {
                    // For these two events the ViewModel starts the navigation itself and only
                    // needs the context.
                    viewModel.navigateToModifyPassword(context)
                }
                is SettingEvent.NavigateToIpcWebsite -> {
                    viewModel.navigateToIpcWebsite(context)
                }
                is SettingEvent.FinishActivity -> {
                    onFinish()
                }
                is SettingEvent.SetResult -> {
                    // Passes the event's isExit flag to the caller unchanged.
                    onSetResult(event.isExit)
                }
                else -> {}
            }
            // Runs after every non-null event, including kinds that fall into the empty else
            // branch.
            viewModel.consumeEvent()
        }
    }

    // Full-height column; the weighted Spacer below takes all leftover height, so IpcView sits at
    // the bottom however many rows the card shows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F7FA))
    ) {
        // 标题栏
        TitleBar(
            onFinish = onFinish,
        )

        // 设置项列表
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = Color.White,
            elevation = 0.dp,
        ) {
            Column {
                SettingItem(
                    text = stringResource(R.string.service_agreement),
                    onClick = { viewModel.onServiceAgreementClick() },
                )

                SettingItem(
                    text = stringResource(R.string.privacy_policy),
                    onClick = { viewModel.onPrivacyPolicyClick() },
                )

                // Display-only row: no arrow and an empty click handler, though the row still
                // shows the click ripple.
                SettingItem(
                    text = "app版本号：v${uiState.appVersion}",
                    showArrow = false,
                    onClick = {},
                )

                // Both the extra divider and the cancellation row appear only while
                // uiState.showCancellation is true.
                if (uiState.showCancellation) {
                    SettingDivider()

                    SettingItem(
                        text = "注销账号",
                        onClick = { viewModel.onCancellationClick() },
                    )
                }

                // Last row before the button, so its divider is turned off.
                SettingItem(
                    text = "修改密码",
                    showArrow = true,
                    showDivider = false,
                    onClick = { viewModel.onModifyPasswordClick() },
                )

                // 退出登录按钮
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                ) {
                    // A 23dp corner radius on a 45dp-high button is more than half the height,
                    // which gives fully rounded ends.
                    Button(
                        onClick = { viewModel.onLogoutClick() },
                        modifier = Modifier.fillMaxWidth().height(45.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF39ABFF),
                            contentColor = Color.White,
                        ),
                    ) {
                        Text(text = stringResource(R.string.quit))
                    }
                }
            }
        }

        // 占位区域（让 IpcView 沉底）
        Spacer(modifier = Modifier.weight(1f))

        // IPC 网址入口
        IpcView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            onIpcClick = { viewModel.onIpcClick() },
        )
    }

    // 退出登录确认弹窗（通过 XPopup）
    if (uiState.showLogoutDialog) {
        // Keyed on Unit, so the popup is created once each time this branch enters composition;
        // when the flag goes false the effect leaves, and a later true shows a new popup.
        LaunchedEffect(Unit) {
        val popup = XPopup.Builder(context)
            .asConfirm(
                context.resources.getString(R.string.tips),
                context.resources.getString(R.string.set_t03),
            ) {
                // Runs only when the confirm button is pressed; the dismiss callback below still
                // runs afterwards.
                viewModel.onLogoutConfirm(context)
            }
        // Only this dismiss callback clears showLogoutDialog, by cancel, outside tap or after
        // confirm. While the flag stays true, the popup is built and shown only once.
        popup.popupInfo.xPopupCallback = object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView) {
                viewModel.dismissLogoutDialog()
            }
        }
        // Shown only after the callback is attached, so every dismissal reaches
        // dismissLogoutDialog.
        popup.show()
        }
    }
}

/**
 * 设置项
 */
@Composable
private fun SettingItem(
    text: String,
    showArrow: Boolean = true,
    showDivider: Boolean = true,
    onClick: () -> Unit,
) {
    // One row plus an optional divider under it, stacked so the divider spans below the whole row.
    Column {
        // clickable comes before padding, so the whole 50dp-high, full-width row is the touch
        // target, including the 16dp side padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all width left after the arrow, which pushes the arrow to
            // the end edge.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                color = Color(0xFF909399),
            )
            if (showArrow) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = Color(0xFF909399),
                )
            }
        }
        if (showDivider) {
            SettingDivider()
        }
    }
}

/**
 * 分隔线
 */
@Composable
private fun SettingDivider() {
    // The 16dp start inset lines the divider up with the row text, which uses the same horizontal
    // padding.
    Divider(
        modifier = Modifier.padding(start = 16.dp),
        color = Color(0xFFFCFCFC),
        thickness = 1.dp,
    )
}

/**
 * 标题栏 Compose 实现
 */
@Composable
private fun TitleBar(
    onFinish: () -> Unit = {},
) {
    // In the Box the title is centred on the full width and the back button is placed at the
    // start, so the title stays centred whatever the button's width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.White),
    ) {
        Text(
            text = stringResource(R.string.set_t02),
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.sp,
            color = Color(0xFF333333),
            fontWeight = FontWeight.Medium,
        )

        IconButton(
            onClick = { onFinish() },
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            // The back control is the text character "<" rather than an icon.
            Text(text = "<", fontSize = 20.sp, color = Color(0xFF333333))
        }
    }
}

/**
 * IPC 网址视图
 */
@Composable
private fun IpcView(
    modifier: Modifier = Modifier,
    onIpcClick: () -> Unit = {},
) {
    // The caller's modifier comes first, so its bottom padding and full width apply outside this
    // 16dp horizontal padding.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only this wrap-content row is clickable, not the full-width column around it.
        Row(
            modifier = Modifier.clickable(onClick = onIpcClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.login_ipc),
                fontSize = 12.sp,
                color = Color(0xFF999999),
            )
            Spacer(Modifier.width(4.dp))
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF999999),
            )
        }
    }
}
