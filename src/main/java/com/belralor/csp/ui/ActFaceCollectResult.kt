/*
 * Collects three face photos, uploads each one to get a server id, and submits those ids with the
 * registration or profile data passed in. The shared `imagePathList` holds one path/id pair per
 * slot. The first path comes from the intent and later paths come from camera results. Each upload
 * writes its id back into the list, and the observer redraws all three thumbnails from it. Submit
 * requires every slot to have both a path and an id, copies the ids into `info`, and runs the
 * `SAVE_DATA` process. Its finish handler either closes the screen or stores engineer data and
 * moves to a web, Flutter or home screen.
 */
package com.belralor.csp.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.belralor.csp.R
import com.belralor.csp.base.Global
import com.belralor.csp.bean.UserInfo
import com.belralor.csp.databinding.ActFaceCollectResultBinding
import com.belralor.csp.flutter.ProxyFlutterBoostActivity
import com.belralor.csp.http.api.UpFileApi
import com.belralor.csp.http.model.UpLoadBean
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.UserPreferences
import com.`as`.adt.base.ProcessParams
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.data.TWUtil
import com.`as`.adt.im.util.UserPreferencesUtils
import com.`as`.adt.service.IDataProcess
import com.`as`.adt.service.TWDataThread
import com.`as`.adt.service.TWService
import com.`as`.adt.util.TWException
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import java.io.File

/**
 * Acts as the `IDataProcess` callback target for the save request, so the three process methods
 * below must agree on the `SAVE_DATA` flag and on the type of `params.Obj`.
 */
class ActFaceCollectResult() : TwActivity<ActFaceCollectResultBinding>(), IDataProcess {

    /**
     * Slot (0 to 2) that the next camera result is written into; the thumbnail click handlers set
     * it just before opening the camera.
     */
    var currentIndex = 0;

    /**
     * One photo slot: `path` is the local file shown in the thumbnail, `id` is the value returned
     * by the upload; an empty string means the slot has no value yet.
     */
    class ImageBean(var path: String = "", var id: String = "")

    /**
     * Request parameters received from the caller; submit adds `cardReal1` to `cardReal3` to this
     * same map before sending it.
     */
    private lateinit var info: HashMap<String, Any>

    /**
     * Chooses both the endpoint in `doProcessing` and whether `didProcessFinish` simply finishes
     * or runs the post-registration flow.
     */
    private var isUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initObserver()
    }

    /**
     * Must run before `initView` and `initObserver`, because it seeds slot 0 and starts its upload
     * straight away.
     */
    private fun initData() {
        isUpdate = intent.getBooleanExtra("isUpdate", false)
        // The cast fails if the caller did not put a `HashMap` under `info`; the later `!!` on
        // `first` likewise requires that extra to be present.
        info = intent.getSerializableExtra("info") as HashMap<String, Any>
        val s = imagePathList.value!![0]
        s.path = intent.getStringExtra("first")!!
        // The same list object is posted again after the in-place change so that observers run and
        // redraw the thumbnails.
        imagePathList.postValue(imagePathList.value)

        // `currentIndex` is still 0 here, so the id returned for this upload lands in slot 0.
        uploadImage(imagePathList.value!![0].path)
    }

    private fun initView() {
        setTitle("确认照片")
        showTitleBar(true)

        viewBinding.iv1.setOnClickListener {
            currentIndex = 0
            openCamera()
        }
        viewBinding.iv2.setOnClickListener {
            currentIndex = 1
            openCamera()
        }
        viewBinding.iv3.setOnClickListener {
            currentIndex = 2
            openCamera()
        }
        viewBinding.ivDelete1.setOnClickListener {
            deleteImage(0)
        }
        viewBinding.ivDelete2.setOnClickListener {
            deleteImage(1)
        }
        viewBinding.ivDelete3.setOnClickListener {
            deleteImage(2)
        }
        // Submit is blocked with a toast while any slot lacks a path or an id. A deleted photo
        // keeps its old id but loses its path, so it must be retaken.
        viewBinding.tvSubmit.setOnClickListener {
            val reqs = imagePathList.value!!
            val req = reqs.find {
                it.path.isNullOrEmpty() || it.id.isNullOrEmpty()
            }
            if (req != null) {
                ToastUtils.showShort(R.string.photo_t03)
                return@setOnClickListener
            }

            // Maps list positions to keys, for example slot 1's id is stored under `cardReal2`;
            // the list always has exactly three entries.
            reqs.forEachIndexed { i, imageB ->
                when (i) {
                    0 -> {
                        info["cardReal1"] = imageB.id
                    }
                    1 -> {
                        info["cardReal2"] = imageB.id
                    }
                    2 -> {
                        info["cardReal3"] = imageB.id
                    }
                }
            }

            // `info` is nested under `params` together with the current service token and the
            // device id from `getUUID()`.
            val dataInfo = TWDataInfo()
            dataInfo.put("token", TWService.getInstance().token)
            dataInfo.put("imei", getUUID())
            dataInfo.put("returnUrl", "http://csptest.example")
            dataInfo.put("params", info)
            val threadParams = ProcessParams(SAVE_DATA)
            threadParams.Obj = dataInfo
            // The flag `SAVE_DATA` is what `doProcessing` and `didProcessFinish` switch on, and
            // `dataInfo` is handed to them through `Obj`.
            TWDataThread.defaultDataThread().runProcess(this, threadParams)
        }
    }

    private fun initObserver() {
        // Redraws every slot on each change, not just the one that changed; an empty path shows
        // the default face drawable.
        imagePathList.observe(this) {
            it?.forEachIndexed { i, imageBean ->
                when (i) {
                    0 -> {
                        if (imageBean.path.isNotEmpty()) {
                            Glide.with(this).load(imageBean.path).into(viewBinding.iv1)
                        } else {
                            Glide.with(this).load(R.drawable.face_default).into(viewBinding.iv1)
                        }
                    }
                    1 -> {
                        if (imageBean.path.isNotEmpty()) {
                            Glide.with(this).load(imageBean.path).into(viewBinding.iv2)
                        } else {
                            Glide.with(this).load(R.drawable.face_default).into(viewBinding.iv2)
                        }
                    }
                    2 -> {
                        if (imageBean.path.isNotEmpty()) {
                            Glide.with(this).load(imageBean.path).into(viewBinding.iv3)
                        } else {
                            Glide.with(this).load(R.drawable.face_default).into(viewBinding.iv3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears only the path. The id is left in place, but the empty path alone makes submit reject
     * the list.
     */
    private fun deleteImage(index: Int) {
        imagePathList.value!![index].path = ""
        imagePathList.postValue(imagePathList.value)
    }

    /**
     * Starts with three empty slots. The element objects are mutated in place and reposted, never
     * replaced.
     */
    val imagePathList = MutableLiveData<List<ImageBean>>(
        mutableListOf(
            ImageBean(), ImageBean(), ImageBean()
        )
    )

    private val CAMER = 1003
    private val SAVE_DATA = 1000
    /**
     * Asks for storage management and camera permissions together; the camera opens only when all
     * of them are granted, and any other outcome just shows a toast.
     */
    private fun openCamera() {
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        // The result arrives in `onActivityResult` under request code `CAMER`, and
                        // is handled there using whatever `currentIndex` holds at that time.
                        PictureSelector.create(context)
                            .openCamera(SelectMimeType.ofImage())
                            .setCameraInterceptListener(TwUtil.MeOnCameraInterceptListener())
                            .setCompressEngine(TwUtil.ImageFileCompressEngine())
                            .setCameraImageFormat(".png")
                            .forResultActivity(CAMER)
                    } else {
                        ToastUtils.showShort(R.string.pl_allow_permission)
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    ToastUtils.showShort(R.string.pl_allow_permission)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            CAMER -> {
                // A null selector list is treated as empty, so a cancelled capture changes
                // nothing.
                val result = PictureSelector.obtainSelectorList(data) ?: arrayListOf()
                if (result.isNotEmpty()) {
                    val media = result.first()
                    // Only a compressed image is accepted, and its `compressPath` is what gets
                    // shown and uploaded. An uncompressed result leaves the slot unchanged and
                    // shows an error toast.
                    if (media.isCompressed) {
                        val path = media.compressPath
                        imagePathList.value!![currentIndex].path = path
                        imagePathList.postValue(imagePathList.value)
                        uploadImage(path)
                    } else {
                        ToastUtils.showShort(R.string.up_load_img_error)
                    }
                }
            }
        }
    }

    /**
     * Uploads with the service token, or an empty string if it is null. The returned `getMsg()`
     * value becomes the slot's id.
     */
    private fun uploadImage(realPath: String) {
        val upFileApi = UpFileApi()
        val file = File(realPath)
        // Copies the slot number now, because `currentIndex` may change if another thumbnail is
        // tapped before the response comes back.
        val index = currentIndex
        // A missing file, for example one removed after capture, skips the upload, so that slot
        // never gets an id and submit stays blocked.
        if (file.exists()) {
            upFileApi.file = file
            upFileApi.token = TWUtil.nvlString(TWService.getInstance().token)
            EasyHttp.post(this)
                .api(upFileApi)
                .request(object : HttpCallback<UpLoadBean>(this) {
                    override fun onSucceed(result: UpLoadBean?) {
                        super.onSucceed(result)
                        if (result != null) {
                            val msg = result.getMsg()
                            // The id goes to the slot currentIndex pointed at when the upload
                            // began, not when the response arrives.
                            imagePathList.value!![index].id = msg
                        }
                    }
                })
        } else {
            ToastUtils.showShort("图片已被删除，请重新拍照上传")
        }
    }

    override fun didProcessBegin(params: ProcessParams) {
        showNewProjAlertDialog()
    }

    /**
     * The request outcome is passed back through the return value instead of being thrown. A
     * `TWException` is returned and reaches `didProcessFinish` as `err`, and null means success.
     * On success, `params.Obj` is replaced by the service response.
     */
    override fun doProcessing(params: ProcessParams): TWException? {
        try {
            when (params.Flag) {
                SAVE_DATA -> {
                    if (isUpdate) {
                        params.Obj = service.getLoginData(
                            "csp/app/engineer/info/modify",
                            params.Obj as TWDataInfo
                        )
                    } else {
                        params.Obj = service.getLoginData(
                            "csp/app/egregister",
                            params.Obj as TWDataInfo
                        )
                    }
                }
            }
        } catch (e: TWException) {
            return e
        }
        return null
    }

    /**
     * On any error the message is shown as a toast and nothing else happens, so the user can press
     * submit again.
     */
    override fun didProcessFinish(processParams: ProcessParams, err: TWException?) {
        dismissNewProjAlertDialog()

        if (err != null) {
            if (processParams.Flag == SAVE_DATA) {
                if (err.Code == 3001) {
                    ToastUtils.showShort(err.message)
                } else {
                    ToastUtils.showShort(err.message)
                }
            } else {
                ToastUtils.showShort(err.message)
            }
            return
        }

        when (processParams.Flag) {
            SAVE_DATA -> {
                val obj = processParams.Obj
                // Only a `TWDataInfo` response is handled; anything else leaves the screen open
                // without feedback.
                if (obj !is TWDataInfo) {
                    return
                }
                val entityMap = obj["data"] as? TWDataInfo
                // For an update the response body is not read at all and the screen just closes.
                if (isUpdate) {
                    finish()
                } else {
                    if (entityMap == null) {
                        ToastUtils.showShort(R.string.data_err)
                        finish()
                    } else {
                        // The engineer id and the real-name flag are each written to the runtime
                        // config and to preferences, so they are available in both places.
                        TWService.getInstance().config.engineerid = entityMap.getString("engineerid")
                        UserPreferencesUtils.setParam(
                            context, "engineerId", entityMap.getString("engineerid")
                        )

                        TWService.getInstance().config.isRealNameAuthentication =
                            entityMap.getInt("isrealnameauthentication")
                        UserPreferencesUtils.setParam(
                            context, "isRealNameAuthentication", TWService.getInstance().config.isRealNameAuthentication
                        )

                        //跳转H5
                        if (!TextUtils.isEmpty(entityMap.getString("mideaurl"))) {
                            // The URL is cut out of the returned string using fixed offsets: it
                            // starts 15 characters after where `location.href` begins and stops 10
                            // characters before the end. A string too short for these bounds makes
                            // `substring` throw.
                            val start = entityMap.getString("mideaurl").indexOf("location.href")
                            val url = entityMap.getString("mideaurl")
                                .substring(start + 13 + 2, entityMap.getString("mideaurl").length - 10)
                            if (!TextUtils.isEmpty(url)) {
                                startActivity(
                                    Intent(context, BrowserActivity::class.java).apply {
                                        putExtra("hasTitle", true)
                                        putExtra("title_web", "实名认证")
                                        putExtra("isRealVerification", true)
                                        putExtra("url_web", url)
                                    }
                                )
                            }
                            // Once the web page opens, this screen stays open and the site/home
                            // navigation below is skipped.
                            return
                        } else {
                            ToastUtils.showShort("提交成功")
                        }

                        // `inConfigSite == 1` sends the user to the Flutter `SiteMainPage`; any
                        // other value sends them to `HomeActivity`.
                        if (UserPreferences.getInstance().inConfigSite == 1) {
                            val extras: MutableMap<String, Any?> = HashMap()
                            val userInfo: UserInfo? =
                                TwUtil.getUserInfo(HjApplication.context)

                            // Without valid stored user info the Flutter page cannot be built, so
                            // the user is logged out and this screen is left open.
                            if (userInfo == null || userInfo.isInValid()) {
                                ToastUtil.showError("登录信息无效，请重新登录")
                                AccountUtil.getInstance().logout(context)
                                return
                            }
                            extras["userInfo"] = userInfo.toMap()

                            // Pending advertisement and push data are passed along only if they
                            // exist, and are cleared after the launch so they are delivered once.
                            if (Global.advertisement != null) {
                                extras["ad"] = Global.advertisement!!.toJson()
                            }
                            if (Global.pushData != null) {
                                extras["push"] = Global.pushData!!
                            }
                            val builder =
                                FlutterBoostRouteOptions.Builder()
                                    .pageName("SiteMainPage")
                                    .arguments(extras)
                            val options = builder.build()
                            // The intent is built on the cached engine, which is not destroyed
                            // with the activity, and takes its unique id, page name and arguments
                            // from the route options above.
                            val intent =
                                FlutterBoostActivity.CachedEngineIntentBuilder(ProxyFlutterBoostActivity::class.java)
                                    .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                                    .destroyEngineWithActivity(false)
                                    .uniqueId(options.uniqueId())
                                    .url(options.pageName())
                                    .urlParams(options.arguments())
                                    .build(FlutterBoost.instance().currentActivity())
                            // Both branches clear the task, so the registration screens cannot be
                            // reached with Back afterwards.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            Global.advertisement = null
                            Global.pushData = null
                        } else {
                            val intent = Intent(this, HomeActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }

                        // Reached after either navigation branch; the web-page, missing-data and
                        // invalid-user paths have already returned or finished before this point.
                        finish()
                    }
                }
            }
        }
    }
}
