/*
 * Captures one face photo and hands it to ActFaceCollectResult. The intent's isUpdate flag and
 * info map are read on creation and passed on unchanged. Tapping submit requests
 * storage-management and camera permissions and opens the camera only when all of them are
 * granted. The result callback then forwards the compressed image path and closes this screen.
 */
package com.belralor.csp.ui

import android.content.Intent
import android.os.Bundle
import com.belralor.csp.R
import com.belralor.csp.databinding.ActFaceCollectBinding
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.permission.PermissionDescription
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import java.util.HashMap

class ActFaceCollect : TwActivity<ActFaceCollectBinding>() {

    /**
     * Copied from the launching intent and forwarded as-is to the result screen.
     */
    private var isUpdate: Boolean = false
    private lateinit var info: HashMap<String, Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }

    private fun initData() {
        isUpdate = intent.getBooleanExtra("isUpdate", false)
        info = intent.getSerializableExtra("info") as HashMap<String, Any>
    }

    private fun initView() {
        setTitle("人脸识别")
        showTitleBar(true)
        viewBinding.tvSubmit.setOnClickListener {
            openCamera()
        }
    }

    private fun openCamera() {
        // Both permissions go in one request, so the camera opens only when the callback reports
        // every one granted. A partial grant and an outright denial both end in the same toast.
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA).description(PermissionDescription())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        // The capture runs through the compress engine and is saved as PNG.
                        // REQUEST_CAMERA is the code onActivityResult matches on.
                        PictureSelector.create(context).openCamera(SelectMimeType.ofImage())
                            .setCameraInterceptListener(TwUtil.MeOnCameraInterceptListener())
                            .setCompressEngine(TwUtil.ImageFileCompressEngine())
                            .setCameraImageFormat(".png").forResultActivity(PictureConfig.REQUEST_CAMERA)
                    } else {
                        ToastUtils.showShort(R.string.pl_allow_permission)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    ToastUtils.showShort(R.string.pl_allow_permission)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first item of a non-empty selection is used. An empty or null list leaves the
        // screen open with no message.
        if (requestCode == PictureConfig.REQUEST_CAMERA) {
            PictureSelector.obtainSelectorList(data)?.let { it ->
                if (it.isNotEmpty()) {
                    val media = it.first()
                    // The next screen needs the compressed path, so an uncompressed result gets an
                    // upload error toast rather than a fallback to the original file.
                    if (media.isCompressed.not()) {
                        ToastUtils.showShort(R.string.up_load_img_error)
                    } else {
                        val path = media.compressPath
                        // The path travels under the key "first". finish removes this screen so
                        // that back navigation skips it.
                        Intent(this, ActFaceCollectResult::class.java).putExtra("info", info)
                            .putExtra("first", path).putExtra("isUpdate", isUpdate)
                            .run { startActivity(this);finish() }
                    }
                }
            }
        }
    }
}
