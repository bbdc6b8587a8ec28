/*
 * Shows a Compose-drawn question asking whether the user opened the box and, when the answer is
 * yes, a prompt to upload opening photos. setData stores the show flag, sets visibility and
 * rebuilds the composition, and Content reads that flag and the stored result. Picking an option
 * writes openBoxResult and calls onOpenBoxResultChanged. Photos come from an attached
 * PhotoUploadAdapter, whose add, delete and upload events each resend the filtered list through
 * onImageListChanged. validate checks openBoxResult and that list, and is skipped while the view
 * is hidden.
 */
package com.belralor.csp.ui.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belralor.csp.adapter.PhotoUploadAdapter
import com.belralor.csp.bean.MediaBean

/**
 * 用户是否开箱确认View
 * 使用Jetpack Compose实现
 */
class OpenBoxConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    
    /**
     * Plain field, not Compose state, so a change takes effect only through the rebuild in
     * setData; Content draws nothing unless it is 1.
     */
    private var _showOpenBoxFlag: Int = 0
    
    /**
     * 用户是否开箱结果：0-否，1-是
     */
    var openBoxResult: Int? = null
        /**
         * Changed only by the radio callback in Content, so it stays null until the user picks,
         * which validate reports as no choice.
         */
        private set
    
    /**
     * 图片列表变化回调
     */
    var onImageListChanged: ((List<MediaBean>) -> Unit)? = null
    
    /**
     * 开箱结果变化回调
     */
    var onOpenBoxResultChanged: ((Int) -> Unit)? = null
    
    /**
     * 关联的PhotoUploadAdapter，用于管理图片
     */
    private var photoUploadAdapter: PhotoUploadAdapter? = null
    
    /**
     * 设置数据
     * @param showOpenBoxFlag 是否显示开箱确认：1-显示，其他-不显示
     */
    fun setData(showOpenBoxFlag: Int) {
        this._showOpenBoxFlag = showOpenBoxFlag
        // 根据 showOpenBoxFlag 控制整个View的显示和隐藏
        visibility = if (showOpenBoxFlag == 1) VISIBLE else GONE
        // 重新创建Compose内容以应用新状态
        disposeComposition()
        invalidate()
    }
    
    /**
     * 获取已上传的图片列表
     */
    fun getImageList(): List<MediaBean> {
        // An item counts only when both haveImage and isUpload are true; with no adapter or null
        // data the list is empty, so a "yes" answer then fails validate.
        return photoUploadAdapter?.data?.filter { it.haveImage && it.isUpload } ?: emptyList()
    }
    
    /**
     * 设置图片Adapter
     */
    fun setPhotoAdapter(adapter: PhotoUploadAdapter) {
        this.photoUploadAdapter = adapter
        // Every call adds another listener to the adapter given, and each of the three events
        // reports the whole filtered list, not just the changed item.
        adapter.addOnItemChangeListener(object : PhotoUploadAdapter.OnItemChangeListener {
            override fun onItemAdded(media: List<MediaBean>) {
                onImageListChanged?.invoke(getImageList())
            }
            
            override fun onItemDelete(media: MediaBean) {
                onImageListChanged?.invoke(getImageList())
            }
            
            override fun onItemUploadedOss(media: MediaBean) {
                onImageListChanged?.invoke(getImageList())
            }
        })
    }
    
    /**
     * 校验数据
     * @return true表示校验通过，false表示校验失败
     */
    fun validate(): Boolean {
        // Hidden views, including any with a flag other than 1, always pass.
        if (visibility != VISIBLE) return true // 不可见时不校验
        
        if (openBoxResult == null) {
            Toast.makeText(context, "请选择用户是否开箱", Toast.LENGTH_SHORT).show()
            return false
        }
        
        // An answer of 0 needs no photos; only 1 requires at least one uploaded image.
        if (openBoxResult == 1) {
            val images = getImageList()
            if (images.isEmpty()) {
                Toast.makeText(context, "请上传至少一张开箱图片", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        
        return true
    }
    
    @Composable
    override fun Content() {
        // 如果 showOpenBoxFlag 不等于 1，不显示任何内容
        if (_showOpenBoxFlag != 1) {
            return
        }
        
        // Seeded from openBoxResult so that after a rebuild the radio shows the earlier selection.
        var openBoxValue by remember { mutableStateOf(openBoxResult) }
        
        // The radio row is given 0 while nothing is picked, yet openBoxResult stays null until a
        // real selection, so validate still asks for a choice.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 用户是否开箱
            TextRadioRow(
                text = "用户是否开箱",
                which = openBoxValue ?: 0,
                onSelectedChange = {
                    selectedValue -> openBoxValue = selectedValue
                    openBoxResult = selectedValue
                    onOpenBoxResultChanged?.invoke(selectedValue)
                },
                14.sp,
                Color.Black.copy(alpha = 0.8f),
                Arrangement.SpaceBetween,
                22.dp,
                12.sp,
                0.dp
            )
            
            // 图片选择区域（仅在开箱为"是"时显示）
            if (openBoxValue == 1) {
                // Shown under the same condition, openBoxValue 1, that makes photos mandatory in
                // validate.
                Spacer(modifier = Modifier.height(12.dp))
                
                Text(
                    text = "上传开箱照（必填，至少上传1张）:",
                    fontSize = 14.sp,
                    color = Color.Black.copy(alpha = 0.8f)
                )
            }
        }
    }
}
