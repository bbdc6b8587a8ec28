/*
 * Binds a list of MediaBean slots to image tiles and, while the list is below selectMax, adds one
 * extra add tile at index data.size. A click on a filled slot opens a PictureSelector preview. Any
 * other click needs a located address, opens a picker whose watermark is waterMarkText plus that
 * address, uploads the first result through HttpUtil.ossUploadWatermark, and writes the returned
 * URL into the clicked slot or a new one. The shared pos field carries the clicked row from
 * onItemClick to add. delete and add both report clones to OnItemChangeListener before calling
 * OnItemUpdateListener, and getUploadList turns the slots holding an image into UploadList
 * entries.
 */
package com.belralor.csp.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belralor.csp.R
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.http.HttpUtil
import com.belralor.csp.http.model.UploadList
import com.belralor.csp.util.GlideEngine
import com.belralor.csp.util.GlideRoundTransform
import com.belralor.csp.util.LocationsUtils
import com.belralor.csp.util.TwUtil
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.lxj.xpopup.core.BasePopupView

/**
 * 媒体上传列表适配器，未达上限时列表末尾为添加项
 */
class CommImageAdapter() : BaseQuickAdapter<MediaBean?, BaseViewHolder>(R.layout.item_adaptation_image) {

    /**
     * Row view types from getItemViewType; convert and onItemClick branch on them.
     */
    private val TYPE_ADD = 1
    private val TYPE_PICTURE = 2
    /**
     * Largest data.size that still shows the add tile is one below this; getItemCount drops the
     * tile once data.size reaches it.
     */
    private var selectMax = 9
    /**
     * When true, convert shows the delete icon on slots that hold a non-sample image.
     */
    private var isEdit: Boolean = false// 默认读
    /**
     * When true, onItemClick skips the all-media picker and always goes to TwUtil.selectMethod.
     */
    private var onlyPhoto: Boolean = false// 只允许拍照
    private val optionsPhoto: RequestOptions by lazy {
        RequestOptions()
            .error(R.drawable.list_icon_photo)
            .placeholder(R.drawable.list_icon_photo)
            .transform(GlideRoundTransform(4))
    }
    /**
     * Its placeholder and error drawables are both the add icon, so loading an empty string, as
     * convert does, shows that icon.
     */
    private val optionsAdd: RequestOptions by lazy {
        RequestOptions()
            .error(R.drawable.list_icon_add)
            .placeholder(R.drawable.list_icon_add)
            .transform(GlideRoundTransform(4))
    }
    /**
     * Written by the location callback registered in either secondary constructor and read by
     * address on each click; null until the first fix arrives.
     */
    private var location: BDLocation? = null
    private var onItemUpdateListener: OnItemUpdateListener? = null

    /**
     * Prefix joined directly to address, with no separator, to form the watermark text passed to
     * the pickers.
     */
    private var waterMarkText: String = ""

    fun setOnlyPhoto(photo: Boolean) {
        this.onlyPhoto = photo
    }

    /**
     * Rebinds every row so convert checks the delete icon against the new flag.
     */
    fun setEdit(edit: Boolean) {
        isEdit = edit
        notifyDataSetChanged()
    }

    /**
     * Both constructors refresh the location every 1000 * 60 * 30 ms (30 minutes). With the no-arg
     * constructor, location stays null, address stays empty and every pick is refused.
     */
    constructor(basePopupView: BasePopupView) : this() {
        LocationsUtils.locationRepeatedly(basePopupView, 1000 * 60 * 30) { bdLocation ->
            location = bdLocation
        }
    }

    constructor(context: Context) : this() {
        LocationsUtils.locationRepeatedly(context, 1000 * 60 * 30) { bdLocation ->
            location = bdLocation
        }
    }

    /**
     * Does not notify, so the new limit takes effect in getItemCount only on the next refresh.
     */
    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * 只需传单号即可
     */
    fun setWaterMarkText(orderNo: String) {
        waterMarkText = orderNo
    }

    /**
     * Row targeted by the pending pick: onItemClick and the delete click set it, and add reads it
     * when the upload returns, so the result goes to whichever row was clicked last.
     */
    private var pos = 0

    interface OnItemUpdateListener {
        fun onItemUpdate()
    }

    fun setOnItemUpdateListener(listener: OnItemUpdateListener) {
        this.onItemUpdateListener = listener
    }

    // 图片变化监听
    interface OnItemChangeListener {
        /**
         * @param media 最终媒体数据
         */
        fun onItemUploadedOss(media: MediaBean)

        fun onItemDelete(media: MediaBean)
    }

    private var itemChangeListener: OnItemChangeListener? = null

    fun setOnItemChangeListener(itemChangeListener: OnItemChangeListener?) {
        this.itemChangeListener = itemChangeListener
    }

    /***
     * 通知上层数据已更新
     */
    private fun notifyImageListUpdate() {
        if (null != this.onItemUpdateListener) {
            this.onItemUpdateListener?.onItemUpdate()
        }
    }

    /**
     * Click listeners are set again on every bind and read layoutPosition when clicked, so they
     * follow the row after inserts or removals.
     */
    override fun convert(helper: BaseViewHolder, item: MediaBean?) {
        val imageView = helper.getView<ImageView>(R.id.iv_icon)
        // Only a non-null item outside the add position gets the full slot layout; a null item is
        // drawn like the add tile.
        if (helper.itemViewType == TYPE_PICTURE && item != null) {
            //有照片提示
            if (TextUtils.isEmpty(item.imgRemark)) {
                helper.setVisible(R.id.tv_jieshao, false)
                helper.setGone(R.id.ll_hint, false)
            } else {
                helper.setGone(R.id.ll_hint, true)
                helper.setVisible(R.id.tv_jieshao, true)
                helper.setText(R.id.tv_jieshao, item.imgRemark)
            }

            if (TextUtils.isEmpty(item.hint)) {
                helper.setGone(R.id.tv_hint, false)
            } else {
                helper.setGone(R.id.tv_hint, true)
                helper.setText(R.id.tv_hint, item.hint)
            }

            // 必传标识
            if (item.isRequired == 1) {
                helper.setGone(R.id.tv_required, true)
            } else {
                helper.setGone(R.id.tv_required, false)
            }

            // 删除关联于是否可编辑以及是否已有图片
            if (isEdit && item.haveImage && !item.isSample) {
                // 是否可编辑
                helper.setVisible(R.id.iv_del, true)
            } else {
                helper.setVisible(R.id.iv_del, false)
            }
            val ivEdit = helper.getView<TextView>(R.id.tv_duration)
            // Here the duration label is visible only for video MIME types; the audio branch below
            // turns it back on.
            ivEdit.visibility = if (PictureMimeType.isHasVideo(item.mimeType)) View.VISIBLE else View.GONE
            val chooseModel: Int = item.getChooseModel()
            if (chooseModel == SelectMimeType.ofAudio()) {
                helper.setVisible(R.id.tv_duration, true)
                ivEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ps_ic_audio,
                    0,
                    0,
                    0
                )
            } else {
                ivEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ps_ic_video,
                    0,
                    0,
                    0
                )
            }
            val path = item.availablePath
            ivEdit.text = DateUtils.formatDurationTime(item.duration)
            if (chooseModel == SelectMimeType.ofAudio()) {
                imageView.setImageResource(R.drawable.ps_audio_placeholder)
            } else {
                if (item.haveImage) {
                    Glide.with(imageView)
                        .load(if (PictureMimeType.isContent(path)
                                && !item.isCut() && !item.isCompressed()) Uri.parse(path) else path
                        )
                        .apply(optionsPhoto)
                        .into(imageView)
                } else {
                    Glide.with(imageView)
                        .load("")
                        .apply(optionsAdd)
                        .into(imageView)
                }
            }

            helper.getView<View>(R.id.iv_del).setOnClickListener { view ->
                Tracker.onClick(view)
                pos = helper.layoutPosition
                delete(helper.layoutPosition)
            }
        } else {
            Glide.with(imageView)
                .load("")
                .apply(optionsAdd)
                .into(imageView)

            // Only the delete icon and remark are hidden here; the add tile shows neither.
            helper.setVisible(R.id.iv_del, false)
            helper.setVisible(R.id.tv_jieshao, false)
        }
        helper.getView<View>(R.id.iv_icon).setOnClickListener { view ->
            Tracker.onClick(view)
            onItemClick(helper.layoutPosition)
        }

    }

    /**
     * The row at index data.size is the add tile; for example, with 3 items rows 0 to 2 are
     * pictures and row 3 is the add tile.
     */
    override fun getItemViewType(position: Int): Int {
        val dataSize = if (this.data.size == 0) 0 else this.data.size
        return if (position == dataSize) TYPE_ADD else TYPE_PICTURE
    }

    /**
     * For example, with selectMax 9, 8 items give 9 rows with the add tile last, while 9 items
     * give 9 rows and no add tile.
     */
    override fun getItemCount(): Int {
        //未达到上限时加1，用于添加图标
        return if (data.size < selectMax) {
            data.size + 1
        } else {
            data.size
        }
    }

    /**
     * Slots that are not the add tile and have an image open the preview; every other click is
     * refused while address is empty. The add tile and non-required slots pick from
     * all media unless onlyPhoto is set. Everything else goes to TwUtil.selectMethod.
     */
    private fun onItemClick(position: Int) {
        // Recorded so that add puts the uploaded result back into this row.
        pos = position
        // 浏览图片，前提是有数据
        if (getItemViewType(position) != TYPE_ADD && getItem(position)?.haveImage != false) {
            // This branch is also taken for a null item at a picture position, since null != false
            // holds.
            val selectList: ArrayList<LocalMedia> = ArrayList()
            var previewIndex = 0
            // Keeps items that have a url and an image, or are samples, and maps the clicked row
            // to its index among them; with [A with url, B without image, C with url], clicking
            // row 2 gives previewIndex 1. If the clicked row is filtered out, previewIndex keeps
            // its earlier value.
            for (i in 0 until data.size) {
                val media = data[i]
                if (media == null || ((TextUtils.isEmpty(media.url) || !media.haveImage) && !media.isSample)) {
                    continue
                }
                if (i == position) {
                    previewIndex = selectList.size
                }
                selectList.add(media)
            }
            // MediaBean is a subtype of LocalMedia, so the slots go into the preview without
            // conversion.
            PictureSelector.create(this.mContext)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(previewIndex, false, selectList)
            return
        }
        // 没有获取到位置信息，不允许操作
        if (TextUtils.isEmpty(address)) {
            // address stays empty until a location with a non-empty addrStr has arrived, so every
            // pick is refused before that.
            ToastUtils.showShort("未获取到地址信息,请检查定位权限")
            return
        }
        // 添加项或非必传项，可选择图片和视频
        if ((getItemViewType(position) == TYPE_ADD
                || (getItem(position) != null && getItem(position)?.isRequired == 0))//非必传
            && !onlyPhoto
        ) {
            // The watermark passed here is waterMarkText followed directly by address.
            TwUtil.selectPhotoMethod(
                mContext, TwUtil.SelectPhotoType.ALL, false, -1, waterMarkText + address,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // Only the first selected media is uploaded; a null or empty result does
                        // nothing.
                        if (result != null && result.size > 0) {
                            val localMedia = result[0]
                            uploadFile(localMedia)
                        }
                    }

                    override fun onCancel() {}
                }
            )
            return
        }
        // 只允许拍照
        TwUtil.selectMethod(
            mContext, 1, waterMarkText + address,
            object : OnResultCallbackListener<LocalMedia> {
                // Same handling as the picker above: the first result is uploaded into the row
                // held in pos.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.size > 0) {
                        val localMedia = result[0]
                        uploadFile(localMedia)
                    }
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * Requires mContext to be an Activity, since it is cast both for runOnUiThread and for the
     * upload call.
     */
    private fun uploadFile(data: LocalMedia) {
        (this.mContext as Activity).runOnUiThread {

            HttpUtil.ossUploadWatermark(mContext as Activity, data, true) {
                // A null upload result leaves the adapter unchanged; otherwise downUrl becomes the
                // slot's url.
                if (it != null) {
                    val path = it.downUrl
                    add(data, path)
                }
            }
        }
    }

    /**
     * Recomputed on every read from the latest location, so it follows the repeating location
     * callback.
     */
    private val address: String
        get() {
            if (location != null) {
                if (!TextUtils.isEmpty(location!!.addrStr)) {
                    val addrStr = location!!.addrStr
                    val longitude = TwUtil.formatDouble(location!!.longitude)
                    val latitude = TwUtil.formatDouble(location!!.latitude)
                    // trimIndent drops the blank first and last lines and the shared indent,
                    // giving an address line and then a line of the form <longitude>E <latitude>N,
                    // with E and N appended whatever the sign.
                    return """
                             定位地址：$addrStr
                             经纬度：${longitude}E ${latitude}N
                             """.trimIndent()
                }
            }
            return ""
        }

    /**
     * Called with the row's layoutPosition, which can be -1 when the row has no position; the
     * guard below drops that and any index past the data.
     */
    private fun delete(position: Int) {
        // Any exception, including one thrown by the listener, is swallowed and skips the rest of
        // this block.
        runCatching {
            if (position != -1 && data.size > position) {
                val mediaBean = getItem(position)
                // The listener gets a copy taken before the slot is changed, so it still carries
                // the image fields.
                if (itemChangeListener != null && mediaBean != null) {
                    // 回调克隆对象，不携带对比用的本地媒体
                    val newCloneMediaBean = (mediaBean.clone() as MediaBean)
                    newCloneMediaBean.setCompareLocalMedia(null)
                    itemChangeListener?.onItemDelete(newCloneMediaBean)
                }
                // 有提示语的图片，删除时只清除图片，提示语不丢失，否则直接移除
                if (mediaBean != null && mediaBean.haveImage && !TextUtils.isEmpty(mediaBean.imgRemark)) {
                    // Only haveImage is cleared; url and other fields stay on the item, and
                    // getUploadList skips it because of the flag.
                    mediaBean.haveImage = false
                    notifyItemChanged(position)
                } else {
                    // Removing shifts later rows up and may bring back the add tile, hence the
                    // full refresh.
                    remove(position)
                    notifyDataSetChanged()
                }
                // Runs after both branches, so the update listener hears of every accepted delete.
                notifyImageListUpdate()
            }
        }

    }

    /**
     * Called from the upload callback; pos decides whether the result fills the clicked slot or is
     * appended as a new item.
     */
    private fun add(media: LocalMedia, uploadPath: String) {
        val gson = Gson()
        // The Gson round trip copies the LocalMedia fields that share names with MediaBean into a
        // new MediaBean.
        val mediaBean = gson.fromJson(gson.toJson(media), MediaBean::class.java)
        // If pos points at the add tile, the else branch appends instead.
        if (getItemViewType(pos) == TYPE_PICTURE) {
            // If the item at pos is null, nothing changes and neither listener is called.
            getItem(pos)?.let { data ->
                data.haveImage = true
                data.url = uploadPath
                data.setCompressPath(mediaBean.getCompressPath())
                data.isCompressed = mediaBean.isCompressed
                data.setChooseModel(mediaBean.getChooseModel())
                data.setRealPath(mediaBean.getRealPath())
                // 只有开启水印情况才添加水印地址
                data.setWatermarkPath(if (mediaBean.isWatermarkPath()) mediaBean.watermarkPath else "")
                // Only this row is redrawn, since the slot count is unchanged.
                notifyItemChanged(pos)
                if (itemChangeListener != null) {
                    // A listener failure is swallowed here without skipping notifyImageListUpdate
                    // below.
                    runCatching {
                        val newCloneMediaBean = data.clone() as MediaBean
                        newCloneMediaBean.setCompareLocalMedia(null)
                        itemChangeListener?.onItemUploadedOss(newCloneMediaBean)
                    }

                }
                notifyImageListUpdate()
            }
        } else {
            mediaBean.haveImage = true
            mediaBean.url = uploadPath
            // Appending can bring data.size up to selectMax, in which case getItemCount drops the
            // add tile after the refresh.
            addData(mediaBean)
            notifyDataSetChanged()
            if (itemChangeListener != null) {
                runCatching {
                    val newCloneMediaBean = mediaBean.clone() as MediaBean
                    newCloneMediaBean.setCompareLocalMedia(null)
                    itemChangeListener?.onItemUploadedOss(newCloneMediaBean)
                }
            }
            notifyImageListUpdate()
        }
    }

    /**
     * Collects only slots with haveImage set, in list order, mapping chooseModel to img, video or
     * audio and any other value to an empty string.
     */
    fun getUploadList(): List<UploadList> {
        val uploadList: MutableList<UploadList> = ArrayList()
        for (i in 0 until data.size) {
            val media = data[i]
            if (media == null || !media.haveImage) {
                continue
            }
            val vo = UploadList()
            vo.url = media.url
            val chooseModel: Int = media.getChooseModel()
            vo.type = when (chooseModel) {
                SelectMimeType.TYPE_IMAGE -> {
                    "img"
                }
                SelectMimeType.TYPE_VIDEO -> {
                    "video"
                }
                SelectMimeType.TYPE_AUDIO -> {
                    "audio"
                }
                else -> {
                    ""
                }
            }
            vo.imgRemark = media.imgRemark
            uploadList.add(vo)
        }
        return uploadList
    }

}
