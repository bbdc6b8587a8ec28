/*
 * Shows a set of photo slots in which each TWDataInfo row holds an image URL under "img", a
 * caption under "imgremark" and a required flag. setImageId and delData fill or clear one slot in
 * place and rebind only that row. setEdit rebinds every row to show or hide the remove buttons.
 * setMax limits how many rows are displayed.
 */
package com.belralor.csp.adapter;

import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideRoundTransform;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommonImageAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * These are the two values getItemViewType can return.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private boolean isEdit = false;
    private int max = 0;
    private RequestOptions options = new RequestOptions()
            .error(R.drawable.list_icon_photo)
            .placeholder(R.drawable.list_icon_photo)
            .transform(new GlideRoundTransform((int) 4));
    private final RequestOptions options2 = new RequestOptions()
            .error(R.drawable.list_icon_add)
            .placeholder(R.drawable.list_icon_add)
            .transform(new GlideRoundTransform((int) 4));

    public CommonImageAdapter() {
        super(R.layout.item_common_image);
    }

    /**
     * Read by getItemCount; 0 leaves the count unlimited.
     */
    public void setMax(int mLeast) {
        this.max = mLeast;
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * The row stays in the list with an empty image, so the positions of other slots do not shift.
     */
    public void delData(int position) {
        TWDataInfo info = getItem(position);
        info.put("img", "");
        notifyItemChanged(position);
    }

    public void setImageId(String url, int position) {
        TWDataInfo info = getItem(position);
        info.put("img", url);
        notifyItemChanged(position);
    }


    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo info) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // The caption is hidden when imgremark is empty. It is prefixed with "*" when isrequired
        // is 1; for example, remark "Front" marked required shows "*Front".
        if (info.getString("imgremark").equals("")) {
            helper.setVisible(R.id.tv_jieshao, false);
        } else {
            helper.setVisible(R.id.tv_jieshao, true);
        }
        if (info.getInt("isrequired") == 1) {
            helper.setText(R.id.tv_jieshao, "*" + info.getString("imgremark"));
        } else {
            helper.setText(R.id.tv_jieshao, info.getString("imgremark"));
        }
        String url = info.getString("img");
        // options2 uses the add icon as placeholder and error image, so an empty url shows the add
        // prompt.
        Glide.with(iv_icon).load(url).apply(options2).into(iv_icon);
        // The remove button appears only when editing is on and the slot holds an image.
        if (!(!isEdit || url.isEmpty())) {
            helper.setVisible(R.id.iv_remove, true);
        } else {
            helper.setVisible(R.id.iv_remove, false);
        }
        // Taps on both views go to the base adapter's child click listener with the row position.
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.iv_remove);
    }


    @Override
    public int getItemCount() {
        // A max of 0 means one row per item. Any nonzero max caps the row count at the size of
        // mData.
        if (max == 0) {
            return mData.size();
        } else {
            return Math.min(max, mData.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    /**
     * True only when position equals the data size, which is one past the last data row.
     */
    private boolean isShowAddItem(int position) {
        int size = mData.size() == 0 ? 0 : mData.size();
        return position == size;
    }
}
