/*
 * Shows a grid of photo slots backed by MediaBean items, plus a trailing add tile while fewer than
 * selectMax items exist, and handles capture, upload, preview and delete for them. Taps go to the
 * internal itemClickListener. The add tile or an empty slot opens TwUtil's capture with a location
 * watermark, and the result goes through uploadFile. add then fills the slot at pos or appends a
 * new item, while a slot that holds an image opens a PictureSelector preview. The pos field links
 * a tap to its later upload callback.
 */
package com.belralor.csp.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralor.csp.R;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.http.HttpUtil;
import com.belralor.csp.http.model.OssBean;
import com.belralor.csp.util.GlideEngine;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.LocationsUtils;
import com.belralor.csp.util.TwUtil;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;

public class AdaptationImageAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
    /**
     * TYPE_CAMERA marks the add tile, which sits at index mData.size(); TYPE_PICTURE marks every
     * row backed by a data item.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Receives deletions and finished uploads, always as a clone whose compare media is set to
     * null.
     */
    private OnItemChangeListener itemChangeListener;
    /**
     * Latest fix from the repeating location request; getAddress reads it at tap time.
     */
    private BDLocation location;
    /**
     * 文件上传成功后根据position定位
     */
    int pos;

    /**
     * Once mData holds this many items, getItemCount drops the add tile: with the default 9, eight
     * items give nine rows (the eighth item plus the tile) and nine items also give nine rows.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;
    /**
     * Delete icons are shown only while this is true, and only on slots that have an image.
     */
    private boolean isEdit = false;

    /**
     * When true, the add tile and optional empty slots open capture in mode 1 instead of 0;
     * required empty slots use mode 1 either way.
     */
    public boolean onlyPhoto = false;
    /**
     * 水印文字
     */
    public String waterMarkText = "";

    /**
     * Both constructors start the same repeating location request, and each fix replaces location.
     */
    public AdaptationImageAdapter(Context context){
        super(R.layout.item_adaptation_image);
        // Until the first callback arrives, location stays null, getAddress returns empty and
        // every capture is refused.
        LocationsUtils.locationRepeatedly(context, 1800000, new LocationsUtils.ReceiveLocListener() {
            @Override
            public void onReceive(BDLocation bdLocation) {
                location = bdLocation;
            }
        });
    }
    public AdaptationImageAdapter(BasePopupView baseDialog){
        super(R.layout.item_adaptation_image);
        LocationsUtils.locationRepeatedly(baseDialog, 1800000, new LocationsUtils.ReceiveLocListener() {
            @Override
            public void onReceive(BDLocation bdLocation) {
                location = bdLocation;
            }
        });

    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
    /**
     * No redraw is needed: the text is read only when a capture starts, where it is placed before
     * the address in the watermark.
     */
    public void setWaterMarkText(String text){
        waterMarkText = text;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void deletePicture(int position);

    }
    /**
     * Returns empty when there is no fix or the fix has no address string, and onItemClick then
     * refuses to capture. Otherwise it yields two lines: the labelled address, then longitude and
     * latitude passed through TwUtil.formatDouble with E and N suffixes.
     */
    private String getAddress() {
        if (this.location == null || TextUtils.isEmpty(this.location.getAddrStr())) {
            return "";
        }
        return "定位地址：" + this.location.getAddrStr() + "\n经纬度：" + TwUtil.formatDouble(this.location.getLongitude()) + "E " + TwUtil.formatDouble(this.location.getLatitude()) + "N";
    }

    /**
     * Rejects -1, RecyclerView's value for a holder without a position, and indexes past the data,
     * such as the add tile. The listener hears of the deletion before the list changes.
     * Exceptions, including a failed clone, are printed and swallowed.
     */
    private void delete(int position) {
        try {
            if (position == -1 || mData.size() <= position) {
                return;
            }
            MediaBean item = getItem(position);
            if (itemChangeListener != null && item != null) {

                MediaBean data = (MediaBean) item.clone();
                data.setCompareLocalMedia(null);
                itemChangeListener.onItemDelete(data);

            }
            // A filled slot with a remark keeps its place and text and only loses its image, so it
            // can be filled again; other items are removed.
            if (item.haveImage && !TextUtils.isEmpty(item.imgRemark)) {
                item.haveImage = false;
                item.url = "";
                notifyItemChanged(position);
            }else {
                // Removing shifts every later position, so the whole list is redrawn rather than
                // one row.
                mData.remove(position);
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With three items and selectMax 9 there are four rows; position 3 equals the data size, so it
     * is the add tile.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }
    private boolean isShowAddItem(int position) {
        int size = mData.size() == 0 ? 0 : mData.size();
        return position == size;
    }
    @Override
    public int getItemCount() {
        //如果最后一个是‘添加’类型
            if (mData.size() < selectMax) {
                return mData.size() + 1;
            } else {
                return mData.size();
            }
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Negative positions are ignored. A position at or past the end appends a new item with the
     * url rather than placing it at that index; otherwise the item at position gets the url and is
     * marked as having an image.
     */
    public void fillViewByPos(int position, String url, String mType) {
        if (position < 0) {
            return;
        }
        if (position >= mData.size()) {
            MediaBean TWDataInfo = new MediaBean();
            TWDataInfo.haveImage = true;
            TWDataInfo.url = url;
            mData.add(TWDataInfo);
        } else {
            MediaBean TWDataInfo = mData.get(position);
            TWDataInfo.haveImage = true;
            TWDataInfo.url = url;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener i) {
        mItemClickListener = i;
    }

    public interface OnItemChangeListener {
        void onItemDelete(MediaBean item);
        void onItemUploadedOss(MediaBean item);
    }
    public void setOnItemChangeListener(OnItemChangeListener i) {
        this.itemChangeListener = i;
    }

    //添加元素的时候调用
    private void add(LocalMedia media, String path) {

        // Turns the picked LocalMedia into a MediaBean by a Gson round trip, so fields whose JSON
        // names match carry over.
        Gson gson = new Gson();
        MediaBean TWDataInfo = gson.fromJson(gson.toJson(media), MediaBean.class);
        // If pos is a data row, that row is updated in place and keeps its remark and required
        // flag; if pos is the add tile, the Gson copy is appended instead.
        if (getItemViewType(pos) == TYPE_PICTURE) {
            MediaBean item2 = getItem(pos);
            item2.haveImage = true;
            item2.url = path;
            item2.setCompressPath(TWDataInfo.getCompressPath());
            item2.setCompressed(TWDataInfo.isCompressed());
            item2.setChooseModel(TWDataInfo.getChooseModel());
            item2.setRealPath(TWDataInfo.getRealPath());
            // The watermark path is copied only when the media flags it as a watermark path;
            // otherwise it is set to empty.
            item2.setWatermarkPath(TWDataInfo.isWatermarkPath()?TWDataInfo.getWatermarkPath():"");
            notifyItemChanged(pos);
            // The listener is told after the row redraws; a failed clone skips the notice
            // silently.
            if (itemChangeListener != null) {
                try {
                    MediaBean data = (MediaBean) item2.clone();
                    data.setCompareLocalMedia(null);
                    itemChangeListener.onItemUploadedOss(data);
                }catch (Exception e){

                }
            }
        } else {
            TWDataInfo.haveImage = true;
            TWDataInfo.url = path;
            mData.add(TWDataInfo);
            notifyDataSetChanged();
            if (itemChangeListener != null) {
                try {
                    MediaBean data = (MediaBean) TWDataInfo.clone();
                    data.setCompareLocalMedia(null);
                    itemChangeListener.onItemUploadedOss(data);
                }catch (Exception e){

                }
            }
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    private RequestOptions options = new RequestOptions().error(R.drawable.list_icon_photo).placeholder(R.drawable.list_icon_photo)
            .transform(
                    new GlideRoundTransform(4)
            );

    /**
     * Used for every row: the add icon serves as placeholder and error image, and corners are
     * rounded with GlideRoundTransform(4).
     */
    private final RequestOptions options2 = new RequestOptions().error(
            R.drawable.list_icon_add)
            .placeholder(R.drawable.list_icon_add)
            .transform(
                    new GlideRoundTransform(4)
            );


    /**
     * convert wires every row's icon, and each data row's delete view, to this handler. pos is set
     * first so uploadFile can capture the tapped slot.
     */
    AdaptationImageAdapter.OnItemClickListener itemClickListener = new AdaptationImageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            /**
             * 点击添加或者点击图片
             */
            pos = position;
            // The add tile or a slot without an image starts a capture; a slot with an image opens
            // the preview.
            if (getItemViewType(position) == TYPE_CAMERA || !getItem(position).haveImage) {
                // Capture is refused without an address; the watermark passed on is waterMarkText
                // followed by getAddress().
                if (TextUtils.isEmpty(getAddress())) {
                    ToastUtils.showShort("未获取到地址信息,请检查定位权限");
                    return;
                }
                // Mode choice: the add tile and slots with isRequired 0 follow onlyPhoto, while
                // required empty slots always use mode 1.
                if (getItemViewType(position) == TYPE_CAMERA || getItem(position).isRequired == 0) {
                    if (onlyPhoto) {
                        TwUtil.selectFeedBackMethod(mContext, 1, waterMarkText + getAddress(), new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only the first returned media is uploaded; a null or empty
                                // result does nothing.
                                if (result != null && result.size() > 0) {
                                    LocalMedia media = result.get(0);
                                    uploadFile(media);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        TwUtil.selectFeedBackMethod(mContext, 0, waterMarkText + getAddress(), new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result != null && result.size() > 0) {
                                    LocalMedia media = result.get(0);
                                    uploadFile(media);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                } else {
                    TwUtil.selectFeedBackMethod(mContext, 1, waterMarkText + getAddress(), new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result != null && result.size() > 0) {
                                LocalMedia media = result.get(0);
                                uploadFile(media);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

            } else {
                // Builds the preview list from items with a url and maps the tapped position into
                // it. With items A (url), B (no url), C (url), tapping C at position 2 sets index
                // to 1 while the list holds only A; C is then appended, so index 1 is C.
                ArrayList<LocalMedia> list = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < getData().size(); i++) {
                    MediaBean img = getData().get(i);
                    if (i == position) {
                        index = list.size();
                    }

                    if (!TextUtils.isEmpty(img.url)) {
                        list.add(img);
                    }
                }
                PictureSelector.create(mContext)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startActivityPreview(index, false, list);
            }
        }

        @Override
        public void deletePicture(int position) {
            pos = position;
            delete(position);
        }
    };

    /**
     * Binds a data row or the add tile, choosing the branch by the holder's view type.
     */
    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        ImageView ivImage = helper.getView(R.id.iv_icon);
        if (helper.getItemViewType() == TYPE_PICTURE) {
            // In BaseViewHolder, setGone's flag means visible. So ll_hint and the remark text show
            // only for slots with a remark, and tv_required only for isRequired 1.
            if (TextUtils.isEmpty(item.imgRemark)){
                helper.setVisible(R.id.tv_jieshao, false);
                helper.setGone(R.id.ll_hint, false);
            }else {
                helper.setGone(R.id.ll_hint, !TextUtils.isEmpty(item.imgRemark));

                helper.setVisible(R.id.tv_jieshao, true);
                helper.setText(R.id.tv_jieshao, item.imgRemark);
            }
            if (item.isRequired == 1) {
                helper.setGone(R.id.tv_required,true);
            } else {
                helper.setGone(R.id.tv_required,false);
            }
            if (isEdit && item.haveImage) {
                helper.setVisible(R.id.iv_del,true);
            } else {
                helper.setVisible(R.id.iv_del,false);
            }
            int chooseModel = item.getChooseModel();
            long duration = item.getDuration();
            TextView tv_duration = helper.getView(R.id.tv_duration);
            // The duration label shows for video mime types and is forced on for audio, with a
            // matching icon.
            tv_duration.setVisibility(PictureMimeType.isHasVideo(item.getMimeType()) ? View.VISIBLE : View.GONE);
            if (chooseModel == SelectMimeType.ofAudio()) {
                helper.setVisible(R.id.tv_duration, true);
                tv_duration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                tv_duration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }
            // Image source, in order: a content path of media neither cut nor compressed is loaded
            // as a Uri, any other available path as a string, then the remote url. A slot without
            // an image loads an empty model and shows the add icon.
            Object path;
            String availablePath = item.getAvailablePath();
            path = availablePath;
            tv_duration.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == SelectMimeType.ofAudio()) {
                ivImage.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                if (item.haveImage) {
                    if (!TextUtils.isEmpty(availablePath)) {
                        if (PictureMimeType.isContent(availablePath) && !item.isCut() && !item.isCompressed()) {
                            path = Uri.parse(item.getAvailablePath());
                        }
                        Glide.with(ivImage)
                                .load(path)
                                .apply(options2).into(ivImage);
                    } else {
                        Glide.with(ivImage)
                                .load(item.url)
                                .apply(options2).into(ivImage);
                    }
                } else {
                    Glide.with(ivImage)
                            .load("")
                            .apply(options2).into(ivImage);
                }
            }
            // The delete handler reads the layout position at tap time, so it stays correct after
            // rows shift without a rebind.
            helper.getView(R.id.iv_del).setOnClickListener(v -> {
                Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.deletePicture(helper.getLayoutPosition());
                }
            });
        } else {
            // The add tile clears any bitmap left by a recycled row and shows the add icon, with
            // delete and remark hidden.
            Glide.with(ivImage)
                    .load("")
                    .apply(options2).into(ivImage);
            helper.setVisible(R.id.iv_del, false);
            helper.setVisible(R.id.tv_jieshao, false);
        }
        helper.getView(R.id.iv_icon).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(helper.getLayoutPosition());
            }
        });
    }

    /**
     * mContext must be an Activity. A null upload result adds nothing, and add uses pos as it
     * stood when the upload started.
     */
    private void uploadFile(LocalMedia data){
        final int uploadPos = pos;
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.ossUploadWatermark((Activity) mContext, data, true, (OssBean o) -> {
                    if (o != null) {
                        pos = uploadPos;
                        add(data, o.downUrl);
                    }
                });
            }
        });
    }


}
