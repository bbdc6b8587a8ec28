/*
 * Manages a grid of MediaBean photo slots plus a trailing add cell, shown while there are fewer
 * items than selectMax. Tapping a filled slot previews every filled image. Tapping an empty slot
 * or the add cell needs a known location; it opens TwUtil.selectMethod with waterMarkText and the
 * address, uploads the pick through HttpUtil.ossUploadWatermark, and add then fills the tapped
 * slot or appends a new item. The field pos carries the tapped position across that asynchronous
 * upload. LocationsUtils keeps location current from the constructor, and OnItemChangeListener
 * receives clones of changed items.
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

public class CurrencyImageAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
    /**
     * View type of the add cell, which is only the position just after the last data item.
     */
    public static final int TYPE_CAMERA = 1;
    /**
     * View type of every position that holds a data item.
     */
    public static final int TYPE_PICTURE = 2;
    private OnItemClickListener mItemClickListener;
    private OnItemChangeListener itemChangeListener;
    /**
     * Latest result of the repeating location request; while null, getAddress returns "" and
     * picking is refused.
     */
    private BDLocation location;
    /**
     * Upper limit on data items; e.g. with 9 items and the default of 9, getItemCount returns 9
     * and no add cell is shown.
     */
    private int selectMax = 9;
    /**
     * Set by every tap and delete handled in itemClickListener and read later by add, so a newer
     * tap before an upload returns sends that result to the newer position.
     */
    int pos;
    /**
     * When true, filled slots show their delete button; setEdit rebinds every row so the change
     * shows at once.
     */
    private boolean isEdit = false;
    /**
     * Text placed before the address in the watermark string passed to the picker.
     */
    public String waterMarkText = "";

    public CurrencyImageAdapter(Context context) {
        super(R.layout.item_currency_image);
        // The interval argument is 1000 * 60 * 30 = 1,800,000 milliseconds; each result replaces
        // location.
        LocationsUtils.locationRepeatedly(context, 1000 * 60 * 30, new LocationsUtils.ReceiveLocListener() {
            @Override
            public void onReceive(BDLocation bdLocation) {
                location = bdLocation;
            }
        });
    }

    /**
     * Same location setup as the Context constructor, for use inside a popup view.
     */
    public CurrencyImageAdapter(BasePopupView context) {
        super(R.layout.item_currency_image);
        LocationsUtils.locationRepeatedly(context, 1000 * 60 * 30, new LocationsUtils.ReceiveLocListener() {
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

    public void setWaterMarkText(String s) {
        waterMarkText = s;
    }

    public String getWaterMarkText() {
        return waterMarkText;
    }

    private String getAddress() {
        // Returns "" when there is no location or it has no address string; otherwise an address
        // line, then longitude with "E" and latitude with "N", both formatted by
        // TwUtil.formatDouble.
        if (location == null || TextUtils.isEmpty(location.getAddrStr())) return "";
        return "定位地址：" + location.getAddrStr() + "\n经纬度：" + TwUtil.formatDouble(location.getLongitude()) + "E " + TwUtil.formatDouble(location.getLatitude()) + "N";
    }

    /**
     * Positions of -1 or at least the item count are ignored, and any exception is printed and
     * swallowed. Items with a non-empty imgRemark keep their slot and only lose haveImage; all
     * others are removed from the list.
     */
    public void delete(int position) {
        try {
            if (position != -1 && position < mData.size()) {
                MediaBean localMedia = getItem(position);
                // The listener is told before the item changes, and gets a clone with its compare
                // media set to null instead of the stored item.
                if (itemChangeListener != null && localMedia != null) {
                    MediaBean m = (MediaBean) localMedia.clone();
                    m.setCompareLocalMedia(null);
                    itemChangeListener.onItemDelete(m);
                }
                if (localMedia.haveImage && !TextUtils.isEmpty(localMedia.imgRemark)) {
                    localMedia.haveImage = false;
                    notifyItemChanged(position);
                } else {
                    remove(position);
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the picked LocalMedia into a MediaBean by a Gson round trip. If pos is a picture slot,
     * that slot's fields are overwritten; if pos is the add cell, the new bean is appended. In
     * both cases haveImage becomes true, url becomes the uploaded path, and the listener gets a
     * clone.
     */
    public void add(LocalMedia data, String path) {
        Gson gson = new Gson();
        MediaBean temp = gson.fromJson(gson.toJson(data), MediaBean.class);
        // The branch depends on the saved pos, not on an argument, so pos must already point at
        // the tapped cell.
        if (getItemViewType(pos) == TYPE_PICTURE) {
            MediaBean media_bean = getItem(pos);
            media_bean.haveImage = true;
            media_bean.url = path;
            media_bean.setCompressPath(temp.getCompressPath());
            media_bean.setCompressed(temp.isCompressed());
            media_bean.setChooseModel(temp.getChooseModel());
            media_bean.setRealPath(temp.getRealPath());
            // Stores the watermark path only when temp reports one, otherwise "".
            media_bean.setWatermarkPath(temp.isWatermarkPath() ? temp.getWatermarkPath() : "");
            notifyItemChanged(pos);
            if (itemChangeListener != null) {
                try {
                    MediaBean m = (MediaBean) media_bean.clone();
                    m.setCompareLocalMedia(null);
                    itemChangeListener.onItemUploadedOss(m);
                } catch (Exception e) {
                }
            }
        } else {
            temp.haveImage = true;
            temp.url = path;
            // Once the count reaches selectMax, getItemCount stops adding a row and the add cell
            // disappears.
            addData(temp);
            notifyDataSetChanged();
            if (itemChangeListener != null) {
                try {
                    MediaBean m = (MediaBean) temp.clone();
                    m.setCompareLocalMedia(null);
                    itemChangeListener.onItemUploadedOss(m);
                } catch (Exception e) {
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

    private RequestOptions options = new RequestOptions().error(R.drawable.list_icon_photo)
            .placeholder(R.drawable.list_icon_photo).transform(new GlideRoundTransform(4));
    /**
     * Placeholder and error are both the add icon, which is what the empty-string loads in convert
     * fall back to.
     */
    private final RequestOptions options2 = new RequestOptions()
            .error(R.drawable.list_icon_add)
            .placeholder(R.drawable.list_icon_add)
            .transform(new GlideRoundTransform(4));

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // Picture slot: a non-empty imgRemark is shown with "*" in front when isRequired is 1,
        // e.g. required "Front" shows "*Front". An empty remark makes the label invisible and
        // removes the hint.
        if (helper.getItemViewType() == TYPE_PICTURE) {
            if (TextUtils.isEmpty(item.imgRemark)) {
                helper.setVisible(R.id.tv_jieshao, false);
                helper.setGone(R.id.ll_hint, false);
            } else {
                //设置标题
                helper.setText(R.id.tv_jieshao, item.isRequired == 1 ? "*" + item.imgRemark : item.imgRemark);
                helper.setGone(R.id.ll_hint, true);
                helper.setVisible(R.id.tv_jieshao, true);
            }
            if (isEdit && item.haveImage) {
                helper.setVisible(R.id.iv_del, true);
            } else {
                helper.setVisible(R.id.iv_del, false);
            }
            int chooseModel = item.getChooseModel();
            long duration = item.getDuration();
            TextView tvDuration = helper.getView(R.id.tv_duration);
            // The duration label starts visible only for video mime types; audio items then force
            // it visible with the audio icon.
            tvDuration.setVisibility(PictureMimeType.isHasVideo(item.getMimeType()) ? View.VISIBLE : View.GONE);
            if (chooseModel == SelectMimeType.ofAudio()) {
                helper.setVisible(R.id.tv_duration, true);
                tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }
            tvDuration.setText(DateUtils.formatDurationTime(duration));
            String path = item.getAvailablePath();
            if (chooseModel == SelectMimeType.ofAudio()) {
                imageView.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                if (item.haveImage) {
                    Object model = PictureMimeType.isContent(path) && !item.isCut() && !item.isCompressed() ? Uri.parse(path) : path;
                    Glide.with(imageView)
                            .load(model)
                            .apply(options2)
                            .into(imageView);
                } else {
                    Glide.with(imageView)
                            .load("")
                            .apply(options2)
                            .into(imageView);
                }
            }
            // The delete button goes through itemClickListener, which records pos and then calls
            // delete.
            helper.getView(R.id.iv_del).setOnClickListener(v -> {
                Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.deletePicture(helper.getLayoutPosition());
                }
            });
        } else {
            // Add cell: no label, no hint and no delete button, and the empty load shows the add
            // icon.
            Glide.with(imageView)
                    .load("")
                    .apply(options2)
                    .into(imageView);
            helper.setVisible(R.id.iv_del, false);
            helper.setVisible(R.id.tv_jieshao, false);
            helper.setGone(R.id.ll_hint, false);
        }
        // Every cell, the add cell included, sends icon taps to onItemClick with its current
        // layout position.
        helper.getView(R.id.iv_icon).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Handler wired into every cell in convert; it stores the position in pos before acting, which
     * add and delete rely on.
     */
    CurrencyImageAdapter.OnItemClickListener itemClickListener = new CurrencyImageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            pos = position;
            if (getItemViewType(position) == TYPE_PICTURE) {
                // A slot that already has an image opens a preview of all items with an image
                // instead of picking again.
                if (getItem(position).haveImage) {
                    ArrayList<LocalMedia> localMedias = new ArrayList<>();
                    int current = 0;
                    for (int i = 0; i < getData().size(); i++) {
                        MediaBean media_bean = getData().get(i);
                        if (media_bean.haveImage && !TextUtils.isEmpty(media_bean.url)) {
                            // current is the index within the filtered list; e.g. with items 0 and
                            // 2 filled and item 1 empty, tapping item 2 gives current 1.
                            if (i == position) current = localMedias.size();
                            localMedias.add(media_bean);
                        }
                    }
                    PictureSelector.create(mContext)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(current, false, localMedias);
                    return;
                }
            }
            // Refusing here means a picked image always has an address in its watermark text.
            if (TextUtils.isEmpty(getAddress())) {
                ToastUtils.showShort("未获取到地址信息,请检查定位权限");
                return;
            }
            // Required picture slots call selectMethod with mode 1, and all other cells, the add
            // cell included, with mode 0. Both callbacks upload only the first result and ignore
            // an empty or null list.
            if (getItemViewType(position) == TYPE_PICTURE && getItem(position).isRequired != 0) {
                TwUtil.selectMethod(mContext, 1, waterMarkText + getAddress(), new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            uploadFile(localMedia);
                        }
                    }

                    @Override
                    public void onCancel() {}
                });
            } else {
                TwUtil.selectMethod(mContext, 0, waterMarkText + getAddress(), new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            uploadFile(localMedia);
                        }
                    }

                    @Override
                    public void onCancel() {}
                });
            }
        }

        @Override
        public void deletePicture(int position) {
            pos = position;
            delete(position);
        }
    };

    /**
     * mContext must be an Activity or the cast throws. On success add stores bean.downUrl at pos,
     * and a null bean leaves the grid unchanged.
     */
    private void uploadFile(LocalMedia data) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.ossUploadWatermark((Activity) mContext, data, true, bean -> {
                    if (bean != null) {
                        add(data, bean.downUrl);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 3 items with a maximum of 9 gives 4 rows, the last being the add cell.
        if (mData.size() < selectMax) {
            return mData.size() + 1;
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * True only for the position equal to the data size, the one extra row added by getItemCount.
     */
    private boolean isShowAddItem(int position) {
        int size = mData.size() == 0 ? 0 : mData.size();
        return position == size;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void deletePicture(int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setOnItemChangeListener(OnItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    /**
     * Both callbacks receive a clone with compare media cleared; onItemDelete fires before the
     * slot is cleared or removed, and onItemUploadedOss after url is stored.
     */
    public interface OnItemChangeListener {
        void onItemDelete(MediaBean localMedia);

        void onItemUploadedOss(MediaBean localMedia);
    }

}
