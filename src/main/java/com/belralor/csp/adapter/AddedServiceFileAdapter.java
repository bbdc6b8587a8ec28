/*
 * Lists added services, each row holding a nested four-column photo grid whose
 * ServicePhotoUploadAdapter is rebuilt on every bind from the row's uploadList. A tap is refused
 * while any bound grid reports isAllDone false. Otherwise it opens an XPopup viewer over that
 * grid's images, or opens TwUtil's photo picker and adds the result back at the tapped slot. The
 * pos and contentPos fields keep the last tapped row and slot so uploadFile can route a later
 * result.
 */
package com.belralor.csp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.bean.AddedServicesChild;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.util.TwUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddedServiceFileAdapter extends BaseQuickAdapter<AddedServicesChild, CustomViewHolder> {

    /**
     * Passed to each grid on bind; setEdit does not redraw, so the flag applies from the next
     * bind.
     */
    private boolean isEdit = false;
    /**
     * Read only when choosing selectNum.
     */
    private boolean isReject = false;

    public AddedServiceFileAdapter() {
        super(R.layout.item_added_service_file);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setReject(boolean reject) {
        isReject = reject;
    }

    @Override
    protected void convert(CustomViewHolder helper, AddedServicesChild item) {
        helper.setText(R.id.tv_service_name, item.addedServiceName);

        RecyclerView rv_photo = helper.getView(R.id.rv_photo);
        // The layout manager is replaced on each bind, but the spacing decoration is added once,
        // since a recycled RecyclerView keeps its decorations and repeated adds would pile up.
        rv_photo.setLayoutManager(new GridLayoutManager(mContext, 4));
        if (rv_photo.getItemDecorationCount() == 0) {
            rv_photo.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 8), false));
        }
        ServicePhotoUploadAdapter adapter = new ServicePhotoUploadAdapter();
        rv_photo.setAdapter(adapter);

        adapter.setNewData(item.uploadList);
        adapter.setEdit(isEdit);
        adapter.setParent(item);
        adapter.setSelectMax(6);
        adapter.setOnItemClickListener(new ServicePhotoUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageView ivImage, int position) {
                pos = helper.getLayoutPosition();
                contentPos = position;

                LogUtils.e("pos===" + pos);
                LogUtils.e("contentPos===" + contentPos);


                // Rows without a bound view give a null adapter and are skipped, so only visible
                // grids can block the tap.
                for (int i = 0; i < getItemCount(); i++) {
                    if (getAdapter(i) != null) {
                        if (!getAdapter(i).isAllDone()) {
                            ToastUtils.showShort("请等图片上传完毕");
                            return;
                        }
                    }
                }

                // The viewer list holds one entry per data item, the url when present and the real
                // path otherwise, so position indexes it directly.
                if (adapter.getItemViewType(position) != 1
                        && adapter.getItem(position).haveImage) {
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        MediaBean img = adapter.getItem(i);

                        if (!TextUtils.isEmpty(img.url)) {
                            list.add(img.url);
                        } else {
                            list.add(img.getRealPath());
                        }
                    }
                    new XPopup.Builder(mContext)
                            .asImageViewer(ivImage, position, list, false, true, -1, -1, -1, false, Color.rgb(32, 36, 46), null, new SmartGlideImageLoader(), null)
                            .show();

                } else {
                    if (!adapter.isAllDone()) {
                        ToastUtils.showShort("请等图片上传完毕");
                        return;
                    }
                    // 计算本次可选数量，最多6张
                    int selectNum;
                    // A slot with no item, or with no remark and either no imgId or no reject
                    // mode, may pick the remaining room plus one, capped at 6: selectMax 6 and
                    // item count 3 give (6 - 3) + 1 = 4. Any other slot picks exactly 1.
                    if (adapter.getItem(position) == null ||
                            (TextUtils.isEmpty(adapter.getItem(position).imgRemark) &&
                            (adapter.getItem(position).imgId == 0 || !isReject))) {
                        if ((adapter.getSelectMax() - adapter.getItemCount()) + 1 > 6) {
                            selectNum = 6;
                        } else {
                            selectNum = (adapter.getSelectMax() - adapter.getItemCount()) + 1;

                        }
                    } else {
                        selectNum = 1;
                    }
                    TwUtil.selectPhotoMethod(mContext, selectNum, "", new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {

                            // contentPos is read when the picker returns, so it holds the slot of
                            // the latest tap in any grid.
                            adapter.add(result, contentPos);

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }

            @Override
            public void deletePicture(int position) {
                contentPos = position;
                adapter.delete(position);

                // Writes the grid's list back to the row, since the next bind rebuilds the grid
                // from uploadList.
                item.uploadList = adapter.getData();
            }
        });
    }

    /**
     * 文件上传成功后根据position定位
     */
    private int pos;
    /**
     * Slot index inside the tapped row's grid, set by both taps and deletes.
     */
    private int contentPos;

    public void uploadFile(List<LocalMedia> result) {
        // Needs the row at pos to be bound, since the grid is found through its view.
        RecyclerView rv_photo = (RecyclerView) (getViewByPosition(pos, R.id.rv_photo));
        ServicePhotoUploadAdapter adapter = (ServicePhotoUploadAdapter) rv_photo.getAdapter();
        LogUtils.e(adapter);
        adapter.add(result, contentPos);
    }


    /**
     * 获取指定位置的图片Adapter
     */
    public ServicePhotoUploadAdapter getAdapter(int pos) {
        // The pos parameter shadows the field; a row whose view is not bound gives null.
        RecyclerView rv_photo = (RecyclerView) (getViewByPosition(pos, R.id.rv_photo));
        if (rv_photo == null) {
            return null;
        }
        return (ServicePhotoUploadAdapter) rv_photo.getAdapter();

    }
}
