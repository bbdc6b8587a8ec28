/*
 * Shows a bottom popup whose body is a Compose view listing install types from
 * InstallTypeViewModel. addInnerContent builds the ComposeView, creates a
 * ComposeViewLifecycleOwner, moves it through create, start and resume, and attaches it to the
 * popup before adding the view. dismiss undoes those steps in reverse, resets the view model and
 * disposes the composition. The composable reads the view model's state and renders a loader, an
 * error text or the list. Tapping a row sends a SelectInstallType intent and then closes the popup
 * the same way the close button does.
 */
package com.belralor.csp.view

import android.content.Context
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import com.belralor.csp.vm.InstallTypeViewModel
import com.lxj.xpopup.core.BottomPopupView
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belralor.csp.R
import com.belralor.csp.ui.AppointmentExt.AbDeliveryInstall
import com.belralor.csp.ui.AppointmentExt.DeliveryInstallCopEnum
import com.belralor.csp.ui.AppointmentExt.DeliveryInstallEnum
import com.belralor.csp.vm.intent.InstallTypeIntent

/**
 * 安装类型选择弹窗
 */
class InstallTypeBottomPopupView @JvmOverloads constructor(
    private val context: Context,
    private val providedViewModel: InstallTypeViewModel,
    internal val onClose: () -> Unit = {}
) : BottomPopupView(context) {

    // Set in addInnerContent and cleared in dismiss; while it is null, dismiss skips the lifecycle
    // events.
    private var lifecycleOwner: ComposeViewLifecycleOwner? = null

    override fun addInnerContent() {
        // The ComposeView is created first but joins the container only after the owner is resumed
        // and attached, so the owner is already running when the view is added.
        val view = getContentView(context)

        // 1. 创建并启动生命周期
        val owner = ComposeViewLifecycleOwner()
        // 1.1 生命周期启动
        owner.onCreate()
        owner.onStart()
        owner.onResume()
        // 1.2 绑定到 decorView
        owner.attachToDecorView(this)
        lifecycleOwner = owner
        // 2. 设置当前弹窗容器的id
        bottomPopupContainer.id = android.R.id.content
        bottomPopupContainer.addView(view)
    }

    // Tears down in the reverse order of addInnerContent: pause, stop and destroy the owner, drop
    // it, and reset the view model so a later opening starts from its reset state. It then
    // disposes the first child's composition and empties the container before the base dismiss. If
    // any of these steps throws, the exception is caught and the base dismiss still runs.
    override fun dismiss() {
        runCatching {
            lifecycleOwner?.let {
                it.onPause()
                it.onStop()
                it.onDestroy()
            }
            lifecycleOwner = null
            providedViewModel.resetValue()
            // 只在此处释放 composition
            (bottomPopupContainer.getChildAt(0) as? ComposeView)?.disposeComposition()
            bottomPopupContainer.removeAllViews()
            super.dismiss()
        }.onFailure {
            // 确保即使异常也调用父类 dismiss
            super.dismiss()
        }
    }

    // Touches go to the base popup only while popupImplView exists; otherwise they are reported as
    // unhandled.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 没有内容视图时不处理触摸
        if (popupImplView != null) {
            return super.onTouchEvent(event)
        }
        return false
    }

    // Both callbacks dismiss first and then call onClose, so choosing a type and pressing close
    // end the same way. The chosen value is not forwarded here; it reaches the view model through
    // the intent sent in the row click.
    private fun getContentView(context: Context): ComposeView = ComposeView(context).apply {
        setContent {
            InstallTypePopupContent(providedViewModel, onInstallTypeSelected = {
                dismiss()
                onClose()
            }, onClose = {
                dismiss()
                onClose()
            })
        }
    }

}

/**
 * Holds no state of its own apart from collecting viewModel.state, so each new state recomposes
 * the body. Loading takes priority over error, and the list shows only when neither applies.
 */
@Composable
fun InstallTypePopupContent(
    viewModel: InstallTypeViewModel,
    onInstallTypeSelected: (AbDeliveryInstall) -> Unit = {},
    onClose : () -> Unit = {}
) {
    val state by viewModel.state.collectAsState()
    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp
                )
            )
            .background(Color.White)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 15.dp,
                vertical = 9.dp
            )
        ) {
            // Header of fixed 30dp height, with the title centred and a 22dp close button at the
            // end that calls onClose.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = viewModel.title,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF303133),
                    fontSize = 18.sp
                )
                IconButton(
                    onClick = onClose,
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close_line),
                            modifier = Modifier
                                .fillMaxSize(),
                            contentDescription = "Close",
                            contentScale = ContentScale.Crop
                        )
                    },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(22.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            } else if (state.error != null) {
                Text(
                    text = "Error: ${state.error}",
                    color = Color.Red,
                )
            } else {
                LazyColumn() {
                    // Rows are addressed by index so the divider check can compare each index with
                    // the list size.
                    items(state.installTypes.size) { index ->
                        val installType = state.installTypes[index]
                        // Only DeliveryInstallEnum and DeliveryInstallCopEnum entries draw a row;
                        // an entry of any other type draws nothing but can still get a divider
                        // below it.
                        if (installType is DeliveryInstallEnum) {
                            // isSelected compares the entry with state.selectedInstallType by
                            // equality. A click sends SelectInstallType before calling
                            // onInstallTypeSelected, so the view model holds the choice before the
                            // popup dismisses.
                            InstallTypeItem(
                                installType = installType,
                                isSelected = installType == state.selectedInstallType,
                                onInstallTypeClick = {
                                    viewModel.processIntent(InstallTypeIntent.SelectInstallType(it))
                                    onInstallTypeSelected.invoke(it)
                                }
                            )
                        } else if (installType is DeliveryInstallCopEnum) {
                            InstallTypeCopItem(
                                installType = installType,
                                isSelected = installType == state.selectedInstallType,
                                onInstallTypeClick = {
                                    viewModel.processIntent(InstallTypeIntent.SelectInstallType(it))
                                    onInstallTypeSelected.invoke(it)
                                }
                            )
                        }
                        // Dividers go only between rows: with 3 entries, indexes 0 and 1 get one
                        // and index 2 does not.
                        if (index < state.installTypes.size - 1) {
                            Divider(
                                thickness = 0.35.dp,
                            )
                        }
                    }
                }

            }
        }
    }
}

/**
 * One full-width row showing showName; clickable comes before padding, so the padding is part of
 * the tap area.
 */
@Composable
fun InstallTypeItem(
    installType: DeliveryInstallEnum,
    isSelected: Boolean = false,
    onInstallTypeClick: (DeliveryInstallEnum) -> Unit,
) {
    // Keyed on isSelected, so the colour is rebuilt whenever the selection changes: blue for the
    // selected row, 80% black otherwise.
    val textColor = remember(isSelected) {
        derivedStateOf {
            if (isSelected) {
                Color(0xFF3FA5F3)
            } else {
                Color.Black.copy(alpha = 0.8f)
            }
        }
    }
    Row(
        modifier = Modifier
            .clickable {
                onInstallTypeClick(installType)
            }
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = installType.showName,
            color = textColor.value,
            fontSize = 16.sp
        )
    }
}

/**
 * Same row layout, tap area and colours as InstallTypeItem, used for DeliveryInstallCopEnum
 * entries.
 */
@Composable
fun InstallTypeCopItem(
    installType: DeliveryInstallCopEnum,
    isSelected: Boolean = false,
    onInstallTypeClick: (DeliveryInstallCopEnum) -> Unit
) {
    val textColor = remember(isSelected) {
        derivedStateOf {
            if (isSelected) {
                Color(0xFF3FA5F3)
            } else {
                Color.Black.copy(alpha = 0.8f)
            }
        }
    }
    Row(
        modifier = Modifier
            .clickable {
                onInstallTypeClick(installType)
            }
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = installType.showName,
            color = textColor.value,
            fontSize = 16.sp
        )
    }
}
