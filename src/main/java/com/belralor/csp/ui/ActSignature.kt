/*
 * Signature screen: after layout, a PaintView sized to the frame is added, and the confirm button
 * tracks its modified flag. Confirming rotates the drawing and hands it to the view model for
 * upload. A non-null uploadState is returned as EXTRA_BITMAP with RESULT_OK, while back press asks
 * before closing with RESULT_CANCELED.
 */
package com.belralor.csp.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belralor.csp.R
import com.belralor.csp.databinding.ActSignatureBinding
import com.belralor.csp.ui.base.BaseDataBinding
import com.belralor.csp.ui.base.BaseLoadingVMBindActivity
import com.belralor.csp.view.PaintView
import com.belralor.csp.vm.VMSignature
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch

/**
 * Result-intent key under which the non-null uploadState value is handed back to the caller.
 */
const val EXTRA_BITMAP = "bitmap_url"
class ActSignature : BaseLoadingVMBindActivity<VMSignature, ActSignatureBinding>() {

    /**
     * Stays null until the first global layout creates it, so ClickProxy reaches it only through
     * safe calls.
     */
    private var paintView: PaintView? = null

    override fun getDataBinding(): BaseDataBinding {
        return BaseDataBinding(
            R.layout.act_signature,
            2,
            mViewModel
        )
            .addBindingParams(1, ClickProxy())
    }

    /**
     * Back never closes the screen directly; only the dialog's confirm action cancels and
     * finishes, and the other choice does nothing.
     */
    override fun onBackPressed() {
        XPopup.Builder(this)
            .asConfirm("提示", "未确认手写签名，是否关闭？", {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }, {

            })
            .show()
    }

    override fun init() {
        super.init()
        setTitle("手写签名")
        showTitleBar(true)

        //添加画布
        mBinding.flSignInside.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Sizing waits for layout because measured width and height are zero before
                // measuring; the listener removes itself, so only one PaintView is created.
                override fun onGlobalLayout() { // 视图树状态改变
                    val width = mBinding.flSignInside.measuredWidth
                    val height = mBinding.flSignInside.measuredHeight
                    //定义一个画布
                    paintView = PaintView(this@ActSignature, width, height)
                    //添加
                    mBinding.flSignInside.addView(paintView)
                    //获取焦点
                    paintView!!.requestFocus()
                    //移除监听器
                    mBinding.flSignInside.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)

                    //确认按钮跟随画布是否已修改
                    mBinding.tvConfirm.isEnabled = paintView!!.isModifyLive().value ?: false

                    // Observer tied to the activity lifecycle keeps the confirm button's enabled
                    // state in step with later edits.
                    paintView!!.isModifyLive().observe(this@ActSignature) { b ->
                        mBinding.tvConfirm.isEnabled = b!!
                    }
                }
            })
        // Collects only while STARTED and skips null values; the first non-null upload result ends
        // the screen.
        lifecycleScope.launch {
            this@ActSignature.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                mViewModel.uploadState.collect {
                    if (it != null) {
                        val intent = Intent()
                        intent.putExtra(EXTRA_BITMAP, it)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    inner class ClickProxy {
        fun resetSign() {
            // 清除画布
            paintView?.clear()
        }

        @SuppressLint("CheckResult")
        fun confirmSign() {
            // 获取图片并保存
            val bitmap = paintView?.getPaintBitmap()?.let {
                //旋转270度
                val matrix = Matrix()
                // The rotated copy spans the full bitmap, so a 300x100 drawing becomes 100x300
                // before uploadBitmapOss.
                matrix.postRotate(270f)
                //保存签名
                mViewModel.uploadBitmapOss(
                    Bitmap.createBitmap(
                        it, 0, 0, it.width, it.height, matrix, false
                    )
                )
            }
        }
    }

}
