/*
 * Binds one card per item asking whether it was opened: a "yes" answer (openBoxValue 1) shows a
 * photo-upload grid, and a "no" answer (2) shows a reason picker. Each item gets its own
 * PhotoUploadAdapter, created lazily on bind and kept in an identity map, with placeholder slots
 * taken from the current tip list. validate and buildOpenBoxResultList later read those same
 * grids, so photos exist only once a card has been bound with "yes". Reason choices are shared by
 * all cards and come in through setReasons, and the host is asked for them through the
 * onRequestReasons callback. buildOpenBoxResultList does no checks of its own, so validate is the
 * only gate on incomplete answers.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.bean.ItemOpenBoxBean;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.bean.StringItem;
import com.belralor.csp.ui.compose.OpenBoxReasonView;
import com.belralor.csp.util.PageLocationCache;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Card list for item open box confirmation.
 */
public class ItemOpenBoxAdapter extends BaseQuickAdapter<ItemOpenBoxBean, BaseViewHolder> {

    /**
     * Caps both the number of tips kept and the number of photos each item's grid accepts.
     */
    public static final int MAX_OPEN_BOX_IMAGE_COUNT = 6;

    /**
     * Fallback labels used before setOpenBoxTips is called and whenever it ends up with no usable
     * tip.
     */
    private static final String[] DEFAULT_OPEN_BOX_TIPS = new String[]{
        "45°对角照片1",
        "45°对角照片2"
    };

    /**
     * Keyed by object identity rather than equals, so each bean instance owns exactly one grid
     * even if two beans compare equal; entries are dropped all at once when the data or the tips
     * are replaced.
     */
    private final Map<ItemOpenBoxBean, PhotoUploadAdapter> photoAdapterMap = new IdentityHashMap<>();

    private PageLocationCache pageLocationCache;
    /**
     * Each entry becomes one required placeholder slot numbered from 1, and the list also drives
     * the upload title text.
     */
    private List<String> openBoxTips = new ArrayList<>(Arrays.asList(DEFAULT_OPEN_BOX_TIPS));
    private List<StringItem> reasonList = new ArrayList<>();
    private Runnable onRequestReasons;

    public ItemOpenBoxAdapter() {
        super(R.layout.item_item_open_box);
    }

    public void setLocationCache(PageLocationCache cache) {
        this.pageLocationCache = cache;
    }

    public void setOnRequestReasons(Runnable onRequestReasons) {
        this.onRequestReasons = onRequestReasons;
    }

    /**
     * Null becomes an empty list; the list is stored as given and every card is rebound so its
     * reason view picks it up.
     */
    public void setReasons(List<StringItem> reasons) {
        this.reasonList = reasons == null ? new ArrayList<>() : reasons;
        notifyDataSetChanged();
    }

    /**
     * Blank entries are skipped, kept ones are trimmed, and collection stops at
     * MAX_OPEN_BOX_IMAGE_COUNT; for example, eight non-blank tips keep only the first six.
     */
    public void setOpenBoxTips(List<String> tips) {
        List<String> newTips = new ArrayList<>();
        if (tips != null) {
            for (String tip : tips) {
                if (!TextUtils.isEmpty(tip)) {
                    newTips.add(tip.trim());
                    if (newTips.size() >= MAX_OPEN_BOX_IMAGE_COUNT) {
                        break;
                    }
                }
            }
        }
        if (newTips.isEmpty()) {
            newTips.addAll(Arrays.asList(DEFAULT_OPEN_BOX_TIPS));
        }
        openBoxTips = newTips;

        // Keep existing photo adapters once any image has been picked
        if (hasUploadedImages()) {
            // Here the new tips affect only titles on the next bind and the grids created later;
            // existing grids keep their old slots and nothing is redrawn.
            return;
        }

        // Dropping the grids makes the next bind rebuild placeholders from the new tips.
        photoAdapterMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Grids belong to bean instances, so they are discarded before new beans arrive, and any
     * photos picked for the old data go with them.
     */
    public void setData(List<ItemOpenBoxBean> data) {
        photoAdapterMap.clear();
        setNewData(data == null ? new ArrayList<>() : data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemOpenBoxBean item) {
        // Falls back from layout position to adapter position to a list search, so the item label
        // and the last-row check still get a number while the holder is detached; if all three
        // fail, position stays -1 and the label shows 0.
        int position = helper.getLayoutPosition();
        if (position == -1) {
            position = helper.getAdapterPosition();
        }
        if (position == -1) {
            position = getData().indexOf(item);
        }
        helper.setText(R.id.tv_item_name, "商品" + (position + 1) + "：" + item.itemName);

        RadioGroup radioGroup = helper.getView(R.id.rg_item_open_box);
        // Removed before the checked state is set in code, because the listener left over from a
        // recycled holder belongs to its previous item and would overwrite that item's answer.
        radioGroup.setOnCheckedChangeListener(null);

        if (item.openBoxValue == 1) {
            radioGroup.check(R.id.rb_item_yes);
        } else if (item.openBoxValue == 2) {
            radioGroup.check(R.id.rb_item_no);
        } else {
            radioGroup.clearCheck();
        }
        int pos = position;
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            Tracker.onCheckedChanged(group, checkedId);
            if (checkedId == R.id.rb_item_yes) {
                item.openBoxValue = 1;
            } else if (checkedId == R.id.rb_item_no) {
                item.openBoxValue = 2;
            }
            // Rebinding the row is what shows or hides the upload grid and the reason view after
            // the answer changes.
            if (pos != -1) {
                notifyItemChanged(pos);
            }
        });

        LinearLayout layoutUpload = helper.getView(R.id.ll_item_upload);
        OpenBoxReasonView reasonView = helper.getView(R.id.item_open_box_reason_view);
        layoutUpload.setVisibility(item.openBoxValue == 1 ? View.VISIBLE : View.GONE);
        reasonView.setVisibility(item.openBoxValue == 2 ? View.VISIBLE : View.GONE);

        TextView tvTitle = helper.getView(R.id.tv_item_upload_title);
        updateUploadTitle(tvTitle);

        RecyclerView rvImages = helper.getView(R.id.rv_item_images);
        // The layout manager and spacing decoration are set once per view, since adding the
        // decoration on every bind would stack the spacing.
        if (rvImages.getLayoutManager() == null) {
            rvImages.setLayoutManager(new GridLayoutManager(mContext, 4));
            rvImages.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 8), false));
        }
        if (item.openBoxValue == 1) {
            rvImages.setAdapter(ensurePhotoAdapter(item));
        } else {
            // Only the view is detached; the grid stays in the map, so photos survive switching to
            // "no" and back to "yes".
            rvImages.setAdapter(null);
        }

        reasonView.setReasons(reasonList);
        reasonView.setSelectedReason(item.reason);
        reasonView.setOnRequestReasons(() -> {
            if (onRequestReasons != null) {
                onRequestReasons.run();
            }
            return Unit.INSTANCE;
        });
        reasonView.setOnReasonChanged(reason -> {
            item.reason = reason;
            return Unit.INSTANCE;
        });

        View footer = helper.getView(R.id.view_item_divider);
        footer.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks items in list order and returns the first problem as a message with the 1-based item
     * number, or null when every card is complete.
     */
    public String validate() {
        List<ItemOpenBoxBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            ItemOpenBoxBean item = data.get(i);
            int index = i + 1;
            if (item.openBoxValue == 0) {
                return "商品" + index + " 需要选择是否开箱";
            }
            if (item.openBoxValue == 1) {
                String missingImages = validateRequiredImages(item, index);
                if (missingImages != null) {
                    return missingImages;
                }
            }
            if (item.openBoxValue == 2 && item.reason == null) {
                return "请选择商品" + index + " 的不开箱理由";
            }
        }
        return null;
    }

    /**
     * Without a grid the item was never bound as "yes", so the first tip is reported missing.
     * Otherwise only slots with imgId above zero are required. Each must have an image that
     * finished uploading with a non-empty url, and the first failing slot is reported by its
     * number and label.
     */
    private String validateRequiredImages(ItemOpenBoxBean item, int index) {
        PhotoUploadAdapter adapter = photoAdapterMap.get(item);
        if (adapter == null) {
            String tip = openBoxTips.isEmpty() ? "" : openBoxTips.get(0);
            return "商品" + index + " 请上传第1张" + tip;
        }

        for (MediaBean imgInfo : adapter.getData()) {
            if (imgInfo.imgId <= 0) {
                continue;
            }
            boolean missing = !imgInfo.haveImage || !imgInfo.isUpload || TextUtils.isEmpty(imgInfo.url);
            if (missing) {
                String remark = imgInfo.imgRemark != null ? imgInfo.imgRemark : "";
                return "商品" + index + " 请上传第" + imgInfo.imgId + "张" + remark;
            }
        }
        return null;
    }

    /**
     * Builds one map per item in list order, holding the item's identity fields plus its answer.
     */
    public List<TWDataInfo> buildOpenBoxResultList() {
        List<TWDataInfo> resultList = new ArrayList<>();
        List<ItemOpenBoxBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            ItemOpenBoxBean item = data.get(i);
            TWDataInfo info = new TWDataInfo();

            info.put("itemId", item.itemId);
            info.put("itemCode", item.itemCode);
            info.put("itemSn", item.itemSn);
            info.put("itemName", item.itemName);
            info.put("brand", item.brand);
            info.put("itemCategoryCode", item.itemCategoryCode);
            info.put("itemCategoryName", item.itemCategoryName);

            // Only "yes" is sent as 1; both "no" (2) and unanswered (0) are sent as 0, so only the
            // reason fields set a "no" apart.
            info.put("openBoxValue", item.openBoxValue == 1 ? 1 : 0);
            if (item.openBoxValue == 1) {
                List<String> imgUrls = getUploadedUrls(item);
                info.put("openBoxImgs", imgUrls);
            } else if (item.openBoxValue == 2) {
                info.put("noOpenBoxReasonCode", item.reason != null ? item.reason.getKey() : "");
                info.put("noOpenBoxReason", item.reason != null ? item.reason.getValue() : "");
            }

            resultList.add(info);
        }
        return resultList;
    }

    /**
     * Collects urls in grid order from every entry, required or not, that has an uploaded image
     * and a url; the list is empty when the item has no grid.
     */
    private List<String> getUploadedUrls(ItemOpenBoxBean item) {
        List<String> urls = new ArrayList<>();
        PhotoUploadAdapter adapter = photoAdapterMap.get(item);
        if (adapter == null) {
            return urls;
        }
        for (MediaBean imgInfo : adapter.getData()) {
            if (imgInfo.haveImage && imgInfo.isUpload && !TextUtils.isEmpty(imgInfo.url)) {
                urls.add(imgInfo.url);
            }
        }
        return urls;
    }

    /**
     * Creates the grid on first need with one placeholder per current tip, editing enabled and at
     * most MAX_OPEN_BOX_IMAGE_COUNT images.
     */
    private PhotoUploadAdapter ensurePhotoAdapter(ItemOpenBoxBean item) {
        PhotoUploadAdapter adapter = photoAdapterMap.get(item);
        if (adapter == null) {
            adapter = new PhotoUploadAdapter(mContext, pageLocationCache);
            adapter.setSelectMax(MAX_OPEN_BOX_IMAGE_COUNT);
            adapter.setNewData(buildPlaceholders());
            adapter.setEdit(true);
            photoAdapterMap.put(item, adapter);
        }
        return adapter;
    }

    /**
     * Any picked image counts, whether or not its upload has finished.
     */
    private boolean hasUploadedImages() {
        for (PhotoUploadAdapter adapter : photoAdapterMap.values()) {
            for (MediaBean mediaBean : adapter.getData()) {
                if (mediaBean.haveImage) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For example, tips ["A","A"] collapse to one distinct label, so the title asks for 2 photos
     * of A, while ["A","B"] are listed joined by "、". The asterisk is coloured red.
     */
    private void updateUploadTitle(TextView tvTitle) {
        if (tvTitle == null) {
            return;
        }
        String text;
        if (openBoxTips.isEmpty()) {
            text = "上传开箱照（*必填，可补充其他照片）:";
        } else {
            LinkedHashSet<String> uniqueTips = new LinkedHashSet<>(openBoxTips);
            if (uniqueTips.size() == 1) {
                text = "上传开箱照（*必填, 需拍摄" + openBoxTips.size() + "张" + uniqueTips.iterator().next() + "，可补充其他照片）:";
            } else {
                text = "上传开箱照（*必填, 需拍摄" + TextUtils.join("、", openBoxTips) + "，可补充其他照片）:";
            }
        }

        SpannableString spannableString = new SpannableString(text);
        int index = text.indexOf('*');
        if (index >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(spannableString);
    }

    private List<MediaBean> buildPlaceholders() {
        List<MediaBean> data = new ArrayList<>();
        for (int i = 0; i < openBoxTips.size(); i++) {
            MediaBean mediaBean = new MediaBean();
            // The 1-based imgId is the slot number quoted in validate's messages.
            mediaBean.imgId = i + 1L;
            mediaBean.imgRemark = openBoxTips.get(i);
            mediaBean.haveImage = false;
            mediaBean.isUpload = false;
            data.add(mediaBean);
        }
        return data;
    }

}
