/*
 * Shows a bottom sheet for picking an engineer: an XPopup bottom popup that hosts a Compose view
 * backed by a view model supplied by the caller. Before adding the ComposeView the popup creates
 * its own lifecycle owner and drives it to resumed. On dismiss it runs that owner back down,
 * resets the view model and disposes the composition. The composable renders the view model's
 * state flow and sends every user action back as an intent: typing or clearing the search sends
 * SearchEngineers, and tapping a row sends SelectEngineer and then closes the sheet through the
 * callbacks.
 */
package com.belralor.csp.view

import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import com.belralor.csp.vm.EngineerSelectViewModel
import com.lxj.xpopup.core.BottomPopupView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belralor.csp.R
import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.vm.Engineer
import com.belralor.csp.vm.intent.EngineerSelectIntent

class EngineerSelectBottomPopupView @JvmOverloads constructor(
  private val activity: ComponentActivity,
  private val providedViewModel: EngineerSelectViewModel,
  private val onClose: () -> Unit = {}
) : BottomPopupView(activity) {

    // Kept so that dismiss can move this same owner through pause, stop and destroy. It is null
    // before addInnerContent runs and again after dismiss.
    private var lifecycleOwner: ComposeViewLifecycleOwner? = null

    // The owner is driven to the resumed state and attached to this popup before the ComposeView
    // joins the container, so the content is added under an already running lifecycle.
    override fun addInnerContent() {
        val contentView = getContentView(activity)
        lifecycleOwner = ComposeViewLifecycleOwner().apply {
            onCreate()
            onStart()
            onResume()
            attachToDecorView(this@EngineerSelectBottomPopupView)
        }

        bottomPopupContainer.id = android.R.id.content
        bottomPopupContainer.addView(contentView)
    }

    // Both callbacks dismiss first and then call onClose. The picked engineer is not used here
    // because the row click has already sent it to the view model.
    private fun getContentView(activity: ComponentActivity): ComposeView {
        return ComposeView(activity).apply {
            setContent {
                EngineerSelectPopUpContent(
                  viewModel = providedViewModel,
                  onEngineerSelected = { engineer ->
                      dismiss()

                      onClose()
                  },
                  onClose = {
                      dismiss()
                      onClose()
                  }
                )
            }
        }
    }

    // super.dismiss runs first, then the teardown inside runCatching, so an exception during
    // teardown is swallowed and skips the remaining steps. The order is: lifecycle to destroyed,
    // reference cleared, view model reset so the next opening starts empty, composition disposed,
    // and finally the views removed so the next addInnerContent starts from an empty container.
    override fun dismiss() {
        super.dismiss()
        runCatching {

            lifecycleOwner?.apply {
                onPause()
                onStop()
                onDestroy()
            }
            // With the reference cleared, a second dismiss skips the lifecycle calls.
            lifecycleOwner = null

            // 清空 ViewModel 和 ComposeView 的状态
            providedViewModel.resetValue()
            (bottomPopupContainer.getChildAt(0) as? ComposeView)?.disposeComposition()
            bottomPopupContainer.removeAllViews()
        }
    }

    // Touches go to the base popup only once popupImplView exists. Before that, returning false
    // reports the event as unhandled.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (popupImplView != null) {
            return super.onTouchEvent(event)
        }
        return false
    }

}

/**
 * Holds no state of its own. Everything shown comes from viewModel.state, and every change goes
 * back through processIntent, so the composable recomposes on each state emission.
 */
@Composable
fun EngineerSelectPopUpContent(
    viewModel: EngineerSelectViewModel,
    onEngineerSelected: (Engineer) -> Unit = {},
    onClose :()->Unit = {}
) {
    val state by viewModel.state.collectAsState()
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(Color.White)
            .fillMaxWidth()
            .wrapContentHeight()

    ) {
        Column(
            modifier=Modifier.padding(horizontal = 15.dp, vertical = 9.dp)
        ){
            Box(modifier = Modifier.fillMaxWidth().height(30.dp)) {
                Text(
                    "选择工程师",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF303133),
                    fontSize = 18.sp,
                )
                IconButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(22.dp),
                    onClick = onClose
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Close",
                        tint = Color.Black
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The scheduling hint appears only for INSTALL and REPAIR work types. Any other work
            // type, including a null one, skips it.
            if(state.workType == WorkTypeEnum.INSTALL || state.workType == WorkTypeEnum.REPAIR){
                Text("*工程师推荐结果由系统根据预约时间与工程师日程综合计算生成",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Color(0xFFFF5252),
                    fontSize = 12.sp,

                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Search Bar
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(Color(0xFFF3F4F6), RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .height(32.dp),

            ) {
                Image(
                    painter = painterResource(R.drawable.list_icon_search),
                    contentDescription = "Search",
                    modifier = Modifier.padding(start = 8.dp)
                )
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {

                    // The placeholder and the text field share one Box and are drawn on top of
                    // each other. The placeholder shows only while the query is empty.
                    if (state.searchQuery.isEmpty()) {
                        Text(
                            text = "输入工程师姓名或手机号搜索",
                            style = TextStyle(color = Color.Black.copy(alpha = 0.25f),
                                fontSize = 14.sp),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                    // The field is controlled: it shows state.searchQuery, so a keystroke appears
                    // only after the view model has handled the SearchEngineers intent and emitted
                    // the new query.
                    BasicTextField(
                        value = state.searchQuery,
                        onValueChange = { query ->
                            viewModel.processIntent(EngineerSelectIntent.SearchEngineers(query))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),

                        textStyle = TextStyle(
                            color = Color.Black,
                            fontSize = 14.sp
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.None),
                        singleLine = true,
                        cursorBrush = SolidColor(Color.Black),
                        )
                }

                // The clear button appears only when there is text. It sends an empty-string
                // search, which also empties the field through the state.
                if(state.searchQuery.isNotEmpty()) {
                    IconButton(
                        modifier = Modifier.padding(end = 8.dp),
                        onClick = {
                            viewModel.processIntent(EngineerSelectIntent.SearchEngineers(""))
                        }
                    ) {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = "Close",
                            tint = Color.Gray
                        )
                    }
                }

            }

            Spacer(modifier = Modifier.height(8.dp))

            // Loading takes priority over an error, and an error over the list. If isLoading is
            // true and an error is also set, only the spinner shows.
            if (state.isLoading){
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            } else if(state.error != null) {
                Text("Error: ${state.error}", color = Color.Red)
            }else {

                LazyColumn {
                    // Rows are addressed by index into state.engineers, with no item keys, and
                    // each row is followed by a thin divider.
                    items(state.engineers.size) { index ->
                        val engineer = state.engineers[index]
                        EngineerItem(
                            engineer = engineer,
                            isSelected = engineer ==  state.selectedEngineer,
                            onEngineerClick = {
                                viewModel.processIntent(
                                    EngineerSelectIntent.SelectEngineer(it))
                                onEngineerSelected(it)
                            }
                        )
                        Divider(thickness = 0.35.dp)
                    }

                }
            }

        }
    }
}


/**
 * One row: name, then phone, then a flexible gap, then an optional recommend tag and a check icon
 * for the selected engineer.
 */
@Composable
fun EngineerItem(engineer: Engineer, isSelected : Boolean = false,onEngineerClick: (Engineer)->Unit) {
    // The text colour is rebuilt only when isSelected changes: blue for the selected row, black at
    // 80% opacity otherwise.
    val txtColor = remember(isSelected) { derivedStateOf { if (isSelected) Color(0xFF3FA5F3) else Color.Black.copy(alpha = 0.8f) } }
    // The click lambda is kept across recompositions until the callback or the engineer changes,
    // so clickable receives the same instance.
    val onClickItem = remember(onEngineerClick,engineer) { { onEngineerClick(engineer) } }
    Row(
        modifier = Modifier
            .clickable(onClick = onClickItem)
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = engineer.name, color =
            txtColor.value, fontSize = 16.sp)
        Text(text = engineer.phone, color = txtColor.value, fontSize = 16.sp, modifier = Modifier.padding(start = 5.dp))
        Spacer(modifier = Modifier.weight(1f))
        // Only recommend == 1 shows the tag; any other value shows nothing.
        if(engineer.recommend == 1) {
            Text(
                text = "*推荐",
                color = Color(0xFFFF5252),
                fontSize = 12.sp,
                modifier = Modifier.padding(end = 8.dp)
            )
        }
        if(isSelected) {
            Image(
                painter = painterResource(id = R.drawable.ico_select),
                contentDescription = "Selected",
                modifier = Modifier.size(22.dp)
            )
        }
    }

}
