/*
 * Manages a grid of photo slots for one service item: each MediaBean is a picture slot, and while
 * editing below selectMax one trailing add tile follows them. Picked LocalMedia is copied into
 * slots through a Gson round-trip, either refilling existing slots or appending new ones, and
 * binding a slot that holds an unuploaded image starts its upload through UploadImage. A
 * successful upload stores the returned url and hands the data list to the parent service, and
 * isAllDone reports whether any picked image is still pending. Reject mode dims and locks slots
 * whose rejectFlag is 0.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belralor.csp.R;
import com.belralor.csp.bean.AddedServicesChild;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.view.ChildClickableFrameLayout;
import com.belralor.csp.view.UploadImage;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ServicePhotoUploadAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {

    /**
     * View type of the trailing add tile, which sits at position mData.size().
     */
    public final static int TYPE_CAMERA = 1;
    /**
     * View type for every position that maps to a MediaBean.
     */
    public final static int TYPE_PICTURE = 2;
    /**
     * Cap on picture slots; once the data reaches it the add tile is no longer counted.
     */
    private int selectMax = 9;
    /**
     * Only in edit mode do the add tile and the per-image delete controls appear.
     */
    private boolean isEdit = false;
    private boolean isReject = false;
    private OnItemClickListener mItemClickListener;
    int pos;
    private RequestOptions options = new RequestOptions()
            .error(R.drawable.list_icon_photo)
            .placeholder(R.drawable.list_icon_photo)
            .transform(new GlideRoundTransform(4));

    private final RequestOptions options2 = new RequestOptions()
            .error(R.drawable.list_icon_add)
            .placeholder(R.drawable.list_icon_add)
            .transform(new GlideRoundTransform(4));
    /**
     * When set, its uploadList is replaced with the data list after each successful upload.
     */
    private AddedServicesChild parent;

    /**
     * Refreshes everything because the item count and the delete controls depend on this flag.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setParent(AddedServicesChild parent) {
        this.parent = parent;
    }

    public String orderNo;
    public void setNum(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Full refresh because each slot's overlay and clickability depend on this flag.
     */
    public void setReject(boolean reject) {
        isReject = reject;
        notifyDataSetChanged();
    }

    public boolean isReject() {
        return isReject;
    }

    /**
     * Slots with no remark and imgId 0 are removed outright; slots with a remark or a nonzero
     * imgId stay in place with their image cleared so they can be filled again. Out-of-range
     * positions do nothing, and any exception is only printed.
     */
    public void delete(int position) {
        try {
            if (position != -1 && mData.size() > position) {
                MediaBean media = getItem(position);
                if (TextUtils.isEmpty(media.imgRemark) && media.imgId == 0) {
                    remove(position);
                    notifyDataSetChanged();
                } else {
                    media.haveImage = false;
                    media.isUpload = false;
                    media.url = "";
                    notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When pos is a required or rejected picture slot, only the first picked image replaces it;
     * otherwise each pick fills the picture slot at pos + i while one exists and the rest are
     * appended. E.g. 3 slots, pos 1, 4 picks: slots 1 and 2 are refilled and 2 new slots appended.
     */
    public void add(List<LocalMedia> list, int pos) {
        Gson gson = new Gson();
        if (getItemViewType(pos) == TYPE_PICTURE) {
            if (getItem(pos).isRequired == 1 || getItem(pos).rejectFlag == 1) {
                // Serializing to JSON and back copies the LocalMedia fields with matching names
                // into a new MediaBean.
                MediaBean localMedia = gson.fromJson(gson.toJson(list.get(0)), MediaBean.class);
                MediaBean media = getItem(pos);
                media.haveImage = true;
                media.isUpload = false;
                media.setCompressPath(localMedia.getCompressPath());
                media.setCompressed(localMedia.isCompressed());
                media.setChooseModel(localMedia.getChooseModel());
                media.setRealPath(localMedia.getRealPath());
                // The watermark path is kept only when the media flags one; otherwise it is set to
                // empty.
                media.setWatermarkPath(localMedia.isWatermarkPath() ? localMedia.getWatermarkPath() : "");
                notifyItemChanged(pos);
                return;
            }
        }
        List<MediaBean> list1 = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MediaBean localMedia = gson.fromJson(gson.toJson(list.get(i)), MediaBean.class);
                // pos + i is checked against the item count before its view type is read, and the
                // add tile fails the type check, so filling stops at the last picture slot.
                if (getItemViewType(pos) == TYPE_PICTURE && pos + i <= getItemCount() - 1 && getItemViewType(pos + i) == TYPE_PICTURE) {
                    int p = pos + i;
                    MediaBean media = getItem(p);
                    media.haveImage = true;
                    media.isUpload = false;
                    if (isReject) {
                        media.rejectFlag = 1;
                    }
                    media.setCompressPath(localMedia.getCompressPath());
                    media.setCompressed(localMedia.isCompressed());
                    media.setChooseModel(localMedia.getChooseModel());
                    media.setRealPath(localMedia.getRealPath());
                    media.setWatermarkPath(localMedia.isWatermarkPath() ? localMedia.getWatermarkPath() : "");
                    notifyItemChanged(p);
                } else {
                    localMedia.haveImage = true;
                    if (isReject) {
                        localMedia.rejectFlag = 1;
                    }
                    list1.add(localMedia);
                }
            }
        }
        if (list1.size() > 0) {
            addData(list1);
            // The whole list is refreshed when the count equals selectMax, the point where the add
            // tile drops out of the count.
            if (getItemCount() == selectMax) {
                notifyDataSetChanged();
            }
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ServicePhotoUploadAdapter() {
        super(R.layout.item_service_upload_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {

        UploadImage u = helper.getView(R.id.upload);
        LinearLayout delete = u.getDelete();
        ImageView img = u.getImg();
        // For a picture slot the hint row shows only with a remark, and the delete control only in
        // edit mode with an image.
        if (helper.getItemViewType() == TYPE_PICTURE) {
            helper.setGone(R.id.rl_phone, false);


            if (TextUtils.isEmpty(item.imgRemark)) {
                helper.setGone(R.id.ll_hint, false);

            } else {

                helper.setGone(R.id.ll_hint, true);
                helper.setText(R.id.tv_jieshao, item.imgRemark);

            }

            if (isEdit && item.haveImage) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }

            if (item.haveImage) {
                // Prefers the local path and falls back to the uploaded url; a slot without an
                // image loads an empty path so the photo drawable from options shows.
                String imgPath = item.getAvailablePath();
                if (TextUtils.isEmpty(imgPath)) {
                    imgPath = item.url;
                }
                Glide.with(img)
                        .load(imgPath)
                        .apply(options)
                        .into(img);
            } else {
                Glide.with(img)
                        .load("")
                        .apply(options)
                        .into(img);
            }
            u.setOnClickListener(new UploadImage.OnClickListener() {
                @Override
                public void delete(boolean isUploadCompleted) {
                    if (mItemClickListener != null) {
                        mItemClickListener.deletePicture(helper.getLayoutPosition());
                    }
                    if (!isUploadCompleted) {
                        String url = item.isCompressed() ? item.getCompressPath() : item.getRealPath();
                        EasyHttp.cancel(url);
                    }
                }

                @Override
                public void onSuccess(String url) {
                    LogUtils.e(url);
                    // Marking the slot uploaded keeps later binds from starting it again and lets
                    // isAllDone count it finished.
                    item.isUpload = true;
                    item.url = url;
                    if (parent != null) {
                        LogUtils.e(parent);
                        parent.uploadList = getData();
                    }
                    LogUtils.e(item);
                }
            });

            // In reject mode only slots with rejectFlag 1 accept child clicks, and the others get
            // a translucent dark foreground; foregrounds are set only on API 23 and above.
            if (isReject) {
                ChildClickableFrameLayout fl = helper.getView(R.id.fl);
                if (item.rejectFlag == 0) {
                    fl.setChildClickable(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        fl.setForeground(new ColorDrawable(Color.parseColor("#80000000")));
                    }
                } else {
                    fl.setChildClickable(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        fl.setForeground(new ColorDrawable(Color.parseColor("#00000000")));
                    }
                }
            } else {
                ChildClickableFrameLayout fl = helper.getView(R.id.fl);
                fl.setChildClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fl.setForeground(new ColorDrawable(Color.parseColor("#00000000")));
                }
            }

            // Any bound slot with a picked but unuploaded image starts its upload here, so filling
            // a slot and rebinding its row is what triggers the upload.
            if (!item.isUpload && item.haveImage) {
                u.setUploadPath(item, false);
            }
        } else {
            // The add tile shows no image or delete control and displays the filled count against
            // the cap, e.g. "3/9".
            Glide.with(img)
                    .load("")
                    .apply(options)
                    .into(img);
            delete.setVisibility(View.GONE);

            helper.setGone(R.id.iv_del, false);
            helper.setGone(R.id.ll_hint, false);
            helper.setGone(R.id.rl_phone, true);
            helper.setText(R.id.tv_count, getData().size() + "/" + getSelectMax());

        }

        // Image taps on both slot types are forwarded with the current layout position.
        u.getImg().setOnClickListener(v -> {
                    Tracker.onClick(v);
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(u.getImg(), helper.getLayoutPosition());
                    }
                }
        );

    }

    @Override
    public int getItemCount() {
        // One extra row for the add tile while editing and below the cap, e.g. 3 images with
        // selectMax 9 gives 4.
        if (mData.size() < selectMax && isEdit) {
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

    private boolean isShowAddItem(int position) {
        // The position equal to the data size is the add tile; with an empty list that is position
        // 0.
        int size = mData.size() == 0 ? 0 : mData.size();
        return position == size;
    }


    /**
     * True when no slot has an image still awaiting upload; an empty list or slots without images
     * count as done.
     */
    public boolean isAllDone() {
        boolean isAllDone = true;
        for (MediaBean bean : getData()) {
            if (!bean.isUpload && bean.haveImage) {
                isAllDone = false;
                break;
            }
        }
        return isAllDone;
    }

    /**
     * onItemClick fires for image taps on any slot, deletePicture for the delete control on a
     * picture slot.
     */
    public interface OnItemClickListener {
        void onItemClick(ImageView view, int pos);

        void deletePicture(int pos);

    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

}
