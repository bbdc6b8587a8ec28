/*
 * Backs a grid of photo slots for an upload form. Each MediaBean is one slot, and while edit mode
 * is on and there are fewer than selectMax slots, one extra camera slot is shown at the end.
 * Tapping a slot stores its index in pos, then either previews the images or opens a picker whose
 * watermark carries the current location. Picker results come back through add(), which fills the
 * tapped slot or slots, or appends new ones. convert() binds each slot, starts its upload through
 * UploadImage and may then run an AI check through VMUploadFile. Interceptor listeners can veto
 * add, delete and upload; change listeners get clones of the beans involved.
 */
package com.belralor.csp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belralor.csp.R;
import com.belralor.csp.bean.ImgExample;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.LocationsUtils;
import com.belralor.csp.util.PageLocationCache;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.view.ChildClickableFrameLayout;
import com.belralor.csp.view.CustomImageViewerPopup;
import com.belralor.csp.view.UploadImage;
import com.belralor.csp.vm.VMUploadFile;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * mData holds only real slots. The camera slot is not stored in it: it is the position equal to
 * mData.size(), reported by getItemCount when that slot is shown.
 */
public class PhotoUploadAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
  /**
   * View type returned for the trailing add slot; tapping it always opens the picker.
   */
  public static final int TYPE_CAMERA = 1;
  public static final int TYPE_PICTURE = 2;
  /**
   * When non-null, takePhoto uses the picker overload that takes this type.
   */
  public TwUtil.SelectPhotoType selectPhotoType;
  /**
   * When true, takePhoto opens a one-photo picker and skips the selection-count calculation.
   */
  public boolean isHomeInstall;

  /**
   * Upper bound on slot count; once mData reaches it, the add slot is no longer counted.
   */
  private int selectMax = 9;

  /**
   * Edit mode adds the trailing camera slot and shows delete buttons on filled slots.
   */
  private boolean isEdit = false;
  /**
   * Reject mode marks newly filled slots with rejectFlag 1, and convert leaves only rejectFlag
   * slots clickable.
   */
  private boolean isReject = false;
  private VMUploadFile vmUploadFile;
  /**
   * Put in front of the location address in the watermark text passed to the picker.
   */
  private String waterMarkText = "";

  /**
   * These three values are only passed on to doAiCheck after an upload succeeds.
   */
  public void setData(String orderNo, String itemCode, String itemName) {
    this.orderNo = orderNo;
    this.itemCode = itemCode;
    this.itemName = itemName;
  }

  public void setWaterMarkText(String waterMarkText) {
    this.waterMarkText = waterMarkText;
  }

  private String orderNo, itemCode, itemName;
  /**
   * When both are non-zero, getAddress starts the watermark with the distance from this point to
   * the device fix.
   */
  public double receiverLat, receiverLng;
  /**
   * When true, getAddress leaves out the longitude and latitude line.
   */
  private boolean nonPositionFlag;
  /**
   * Passed to UploadImage.setUploadPath each time an upload is started.
   */
  public boolean needForcePngJpgFormat;

  public void setVmUploadFile(VMUploadFile vmUploadFile) {
    this.vmUploadFile = vmUploadFile;
  }

  public void setNonPositionFlag(boolean nonPositionFlag) {
    this.nonPositionFlag = nonPositionFlag;
  }

  /**
   * Rebinds everything, because edit mode changes the item count (add slot) and delete-button
   * visibility.
   */
  public void setEdit(boolean edit) {
    isEdit = edit;
    notifyDataSetChanged();
  }

  public void setReject(boolean reject) {
    isReject = reject;
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {
    void onItemClick(ImageView img, int postion);

    /**
     * 删除图片的点击事件
     */
    void deletePicture(int postion);
  }

  public interface OnItemChangeListener {
    void onItemAdded(List<MediaBean> mediaList);

    void onItemDelete(MediaBean item);

    void onItemUploadedOss(MediaBean item);
  }

  /**
   * For each action, listeners are asked in order and the first one returning true cancels it;
   * later listeners are not asked.
   */
  public interface OnImageInterceptorListener {
    boolean onItemUploadedOssInterceptor(MediaBean item);

    boolean onItemDeleteInterceptor(MediaBean item);

    boolean onItemAddInterceptor(List<LocalMedia> list);
  }

  /**
   * Records the tapped index in pos first, so that add(), which runs later from the picker
   * callback, knows which slot to fill.
   */
  private PhotoUploadAdapter.OnItemClickListener itemClickListener = new PhotoUploadAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(ImageView img, int position) {
      PhotoUploadAdapter.this.pos = position;
      // The camera slot and empty picture slots open the picker; only a slot that already has an
      // image opens the preview.
      if (getItemViewType(position) == TYPE_CAMERA) {
        takePhoto(position);
      } else if (getItem(position).haveImage) {
        // 预览图片
        openGallery(img, position);
      } else {
        takePhoto(position);
      }
    }

    @Override
    public void deletePicture(int postion) {
      PhotoUploadAdapter.this.pos = postion;
      delete(postion);
    }
  };


  public List<OnItemChangeListener> itemChangeListeners = new ArrayList<>();
  private List<OnImageInterceptorListener> itemInterceptorListeners = new ArrayList<>();

  /**
   * Index of the last tapped or deleted slot; read by add, getCurrentItem and retakePhoto.
   */
  int pos;
  private RequestOptions options =
    new RequestOptions().error(R.drawable.list_icon_photo).placeholder(R.drawable.list_icon_photo).transform(new GlideRoundTransform(4));
  /**
   * The add icon is both placeholder and error image, so an empty slot or a failed load shows the
   * add icon.
   */
  private final RequestOptions options2 =
    new RequestOptions().error(R.drawable.list_icon_add).placeholder(R.drawable.list_icon_add).transform(new GlideRoundTransform(4));

  public PhotoUploadAdapter(Context context) {
    super(R.layout.item_upload_photo);
    // A new fix replaces the stored one only while the stored one is null, has a zero coordinate
    // or has no address string; once a complete fix is stored, it is kept.
    LocationsUtils.locationRepeatedly(context, 1000 * 60 * 30, bdLocation -> {
      if (location == null || location.getLatitude() == 0
        || location.getLongitude() == 0 || TextUtils.isEmpty(location.getAddrStr())) {
        location = bdLocation;
      }
    });
  }

  /**
   * Also takes the Baidu fix from the page's shared cache, so the watermark has an address before
   * this adapter's own first fix arrives.
   */
  public PhotoUploadAdapter(Context context, PageLocationCache locationCache) {
    // Calls the first constructor first, so the repeated location request starts before the cache
    // is consulted.
    this(context);
    if (locationCache != null) {
      // Copies the cached fix only if this adapter has none yet; returns Unit.INSTANCE because the
      // callback is a Kotlin function type.
      locationCache.requestOnce(() -> {
        if (location == null && locationCache.getBdLocation() != null) {
          location = locationCache.getBdLocation();
        }
        return Unit.INSTANCE;
      });
    }
  }

  /**
   * 删除
   *
   * @param position
   */
  public void delete(int position) {
    try {
      // A position of -1 or one past the data (such as the camera slot) is ignored.
      if (position != -1 && mData.size() > position) {
        MediaBean item = getItem(position);
        boolean isInterceptor = false;
        for (OnImageInterceptorListener imageInterceptorListener : itemInterceptorListeners) {
          if (imageInterceptorListener.onItemDeleteInterceptor(item)) {
            isInterceptor = true;
            break;
          }
        }
        if (isInterceptor) return;

        MediaBean bean;
        if (item != null) {
          // Change listeners get a clone with its compare media cleared, not the slot's own bean.
          bean = (MediaBean) item.clone();
          bean.setCompareLocalMedia(null);
          for (OnItemChangeListener itemChangeListener : itemChangeListeners) {
            itemChangeListener.onItemDelete(bean);
          }
        }
        // A slot with no remark and imgId 0 is removed outright; a slot with a remark or an id is
        // kept but cleared, so its label and place in the grid stay.
        if (TextUtils.isEmpty(item.imgRemark) && item.imgId == 0) {
          remove(position);
          // A full refresh follows removal because the add slot may reappear and later positions
          // shift.
          notifyDataSetChanged();
        } else {
          item.haveImage = false;
          item.isUpload = false;
          item.notDoOcrIdentifyThisTime = 0;
          item.url = "";
          notifyItemChanged(position);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 添加
   *
   * @param data
   * @param hasUploadBefore 是否已上传过
   */
  public void add(List<LocalMedia> data, boolean hasUploadBefore) {
    if (data == null) return;
    boolean isInterceptor = false;
    for (OnImageInterceptorListener imageInterceptorListener : itemInterceptorListeners) {
      if (imageInterceptorListener.onItemAddInterceptor(data)) {
        isInterceptor = true;
        break;
      }
    }
    if (isInterceptor) return;
    List<MediaBean> mediaBeans = new ArrayList<>();
    List<MediaBean> newBeans = new ArrayList<>();
    Gson gson = new Gson();
    // Replace path: when the tapped slot is a picture slot that is required or rejected, only the
    // first picked item is used and it fills that slot in place.
    if (getItemViewType(pos) == TYPE_PICTURE &&
      (getItem(pos).isRequired == 1 || getItem(pos).rejectFlag == 1)) {
      int oldIndex = pos;
      LocalMedia localMedia = data.get(0);
      // Turns the LocalMedia into a MediaBean by a Gson round trip, so only fields with matching
      // JSON names carry over.
      MediaBean newBean = gson.fromJson(gson.toJson(localMedia), MediaBean.class);
      MediaBean oldItem = getItem(oldIndex);
      oldItem.haveImage = true;
      oldItem.setCompressPath(newBean.getCompressPath());
      oldItem.setCompressed(newBean.isCompressed());
      oldItem.setChooseModel(newBean.getChooseModel());
      oldItem.setRealPath(newBean.getRealPath());
      // The watermark path is copied only when the picked item flags one; otherwise it is cleared.
      oldItem.setWatermarkPath(newBean.isWatermarkPath() ? newBean.getWatermarkPath() : "");
      // When true, the slot counts as already uploaded, so convert will not start an upload for
      // it.
      oldItem.isUpload = hasUploadBefore;
      notifyItemChanged(oldIndex);
      try {
        MediaBean mediaBean = (MediaBean) oldItem.clone();
        mediaBean.setCompareLocalMedia(null);
        newBeans.add(mediaBean);
        for (OnItemChangeListener itemChangeListener : itemChangeListeners) {
          itemChangeListener.onItemAdded(newBeans);
        }
      } catch (Exception ignored) {

      }
    } else {
      // Result i goes into slot pos + i while that slot exists and is a picture slot; otherwise it
      // is appended. Example: with 4 slots, edit on, pos 2 and 3 results, results 0 and 1 fill
      // slots 2 and 3, and result 2 (index 4, the camera slot) is appended. If pos is the camera
      // slot, every result is appended.
      for (int index = 0; index < data.size(); index++) {
        LocalMedia localMedia = data.get(index);
        MediaBean newBean = gson.fromJson(gson.toJson(localMedia), MediaBean.class);
        int newIndex = pos + index;
        if (getItemViewType(pos) == TYPE_PICTURE && newIndex <= getItemCount() - 1
          && getItemViewType(newIndex) == TYPE_PICTURE) {
          MediaBean oldItem = getItem(newIndex);
          oldItem.haveImage = true;
          if (isReject) {
            oldItem.rejectFlag = 1;
          }
          oldItem.setCompressPath(newBean.getCompressPath());
          oldItem.setCompressed(newBean.isCompressed());
          oldItem.setChooseModel(newBean.getChooseModel());
          oldItem.setRealPath(newBean.getRealPath());
          oldItem.setWatermarkPath(newBean.isWatermarkPath() ? newBean.getWatermarkPath() : "");
          // Clearing isUpload and url makes the next bind upload the new image.
          oldItem.isUpload = false;
          oldItem.url = "";
          notifyItemChanged(newIndex);
          try {
            MediaBean mediaBean = (MediaBean) oldItem.clone();
            mediaBean.setCompareLocalMedia(null);
            newBeans.add(mediaBean);
          } catch (Exception e) {

          }
        } else {
          newBean.haveImage = true;
          if (isReject) {
            newBean.rejectFlag = 1;
          }

          mediaBeans.add(newBean);
          try {
            MediaBean mediaBean = (MediaBean) newBean.clone();
            mediaBean.setCompareLocalMedia(null);
            newBeans.add(mediaBean);
          } catch (Exception e) {
          }
        }
      }
      if (mediaBeans.size() > 0) {
        addData(mediaBeans);
        // Once the count reaches selectMax the add slot is no longer counted, so a full refresh
        // drops it.
        if (getItemCount() == selectMax) {// 已选满，刷新以去掉显示加号的条目
          notifyDataSetChanged();
        }
      }
      // Change listeners get one call with every filled and appended bean together.
      if (newBeans.size() > 0) {
        for (OnItemChangeListener itemChangeListener : itemChangeListeners) {
          itemChangeListener.onItemAdded(newBeans);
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

  private BDLocation location = null;

  public BDLocation getBDLocation() {
    return location;
  }

  /**
   * Returns an empty string when there is no fix or no address, and takePhoto then refuses to open
   * the picker.
   */
  private String getAddress() {
    if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
      return "";
    }
    String addr = "";
    if (receiverLat != 0 && receiverLng != 0) {
      LatLng customerPoint = new LatLng(receiverLat, receiverLng);
      // The distance is in metres, divided by 1000 and rounded to two decimals, half up; e.g.
      // 1234.5 m becomes 1.23 km.
      double dis = DistanceUtil.getDistance(customerPoint, new LatLng(location.getLatitude(), location.getLongitude())) / 1000;
      BigDecimal disDecimal = BigDecimal.valueOf(dis).setScale(2, RoundingMode.HALF_UP);
      addr = "客户位置距离您" + disDecimal + "公里" + "\n";
    }
    if (nonPositionFlag) {
      addr = addr + "定位地址：" + location.getAddrStr();
    } else {
      addr = addr + "定位地址：" + location.getAddrStr() + "\n" +
        "经纬度：" + TwUtil.formatDouble(location.getLongitude()) + "E" + " "
        + TwUtil.formatDouble(location.getLatitude()) + "N";
    }
    return addr;
  }


  @Override
  protected void convert(BaseViewHolder helper, MediaBean item) {
    UploadImage uploadImage = helper.getView(R.id.upload);
    LinearLayout llDel = uploadImage.getDelete();
    ImageView img = uploadImage.getImg();
    if (helper.getItemViewType() == TYPE_PICTURE) {
      // The hint row appears only when the slot has a remark; tv_jieshao_pre is shown only for
      // required slots.
      if (TextUtils.isEmpty(item.imgRemark)) {
        helper.setGone(R.id.ll_hint, false);
      } else {
        helper.setGone(R.id.ll_hint, true);
        helper.setText(R.id.tv_jieshao, item.imgRemark);
      }
      if (item.isRequired == 1) {//设置必选
        helper.setGone(R.id.tv_jieshao_pre, true);
      } else {
        helper.setGone(R.id.tv_jieshao_pre, false);
      }
      if (isEdit) {
        if (item.haveImage) {
          llDel.setVisibility(View.VISIBLE);
        } else {
          llDel.setVisibility(View.GONE);
        }
      } else {
        llDel.setVisibility(View.GONE);
      }
      if (item.haveImage) {
        // A local path wins over the uploaded url, so a fresh image shows before its upload ends.
        String url = item.getAvailablePath();//优先取本地可用路径，没有则用已上传的url
        if (TextUtils.isEmpty(url)) {
          url = item.url;
        }
        Glide.with(img).load(url).apply(options2).into(img);
      } else {
        Glide.with(img).load("").apply(options2).into(img);
      }
      // Set again on every bind; callbacks read helper.getLayoutPosition() when they run, so they
      // use the slot's current position.
      uploadImage.setOnClickListener(new UploadImage.OnClickListener() {
        @Override
        public void delete(boolean success) {
          if (itemClickListener != null) {
            itemClickListener.deletePicture(helper.getLayoutPosition());
          }
          // When delete reports failure, any EasyHttp request tagged with the compressed path (or
          // the real path if not compressed) is cancelled.
          if (!success) EasyHttp.cancel(item.isCompressed() ? item.getCompressPath() : item.getRealPath());
        }

        @Override
        public void onSuccess(String url) {
          // Setting isUpload before the rebind stops the check further down from starting the
          // upload again.
          item.isUpload = true;
          item.url = url;
          notifyItemChanged(helper.getLayoutPosition());
          // The AI check runs only when aiFlag is 1 and newAiFlag is not 1; otherwise listeners
          // are told right away.
          if (item.aiFlag != 1 || item.newAiFlag == 1) {
            try {
              MediaBean imageBean = (MediaBean) item.clone();
              imageBean.setCompareLocalMedia(null);
              for (OnItemChangeListener itemChangeListener : itemChangeListeners) {
                itemChangeListener.onItemUploadedOss(imageBean);
              }
            } catch (Exception ignored) {

            }
          } else {
            // A result of 1 counts as a pass. The result is stored on the item and listeners are
            // told either way.
            vmUploadFile.doAiCheck(item.aiFlag, item.aiOperationType, item.url, orderNo, item.imgRemark, itemCode, itemName, (ai_result) -> {
              if (ai_result == 1) {
                ToastUtil.showSuccess("检测成功");
              }
              item.aiResult = ai_result;
              try {
                MediaBean imageBean = (MediaBean) item.clone();
                imageBean.setCompareLocalMedia(null);
                for (OnItemChangeListener itemChangeListener : itemChangeListeners) {
                  itemChangeListener.onItemUploadedOss(imageBean);
                }
              } catch (Exception ignored) {

              }

              // On any other result a confirm dialog is shown; its confirm listener does nothing
              // and its cancel listener deletes the slot.
              if (ai_result != 1) {
                new XPopup.Builder(mContext)
                  .asConfirm("温馨提示", "检测失败，建议重新上传", "重新上传", "依旧使用", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                  }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                      // The slot is found again by its uploaded url, not the captured position,
                      // since the list may have changed; if none matches, pos stays -1 and delete
                      // ignores it.
                      int pos = -1;
                      for (int index = 0; index < getData().size(); index++) {
                        MediaBean oldItem = getData().get(index);
                        boolean minus1 = url.equals(oldItem.url);
                        if (minus1) {
                          pos = index;
                          break;
                        }
                      }
                      PhotoUploadAdapter.this.delete(pos);
                    }
                  }, false)
                  .show();
              }
              return null;
            });
          }
        }
      });

      // In reject mode only slots with rejectFlag set accept child clicks; the others get a
      // half-transparent dark foreground on API 23 and up, where FrameLayout supports
      // setForeground.
      if (isReject) {
        ChildClickableFrameLayout frameLayout = helper.getView(R.id.fl);
        if (item.rejectFlag == 0) {
          frameLayout.setChildClickable(false);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            frameLayout.setForeground(new ColorDrawable(Color.parseColor("#80000000")));
          }
        } else {
          frameLayout.setChildClickable(true);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            frameLayout.setForeground(new ColorDrawable(Color.parseColor("#00000000")));
          }
        }
      }
      // Every bind of a filled slot that is not uploaded starts its upload unless an interceptor
      // vetoes it.
      if (!item.isUpload && item.haveImage) {
        boolean isInterceptor = false;
        for (OnImageInterceptorListener imageInterceptorListener : itemInterceptorListeners) {
          if (imageInterceptorListener.onItemUploadedOssInterceptor(item)) {
            isInterceptor = true;
            break;
          }
        }
        if (!isInterceptor) {
          uploadImage.setUploadPath(item, needForcePngJpgFormat);
        }
      }
      if (item.imgExampleList != null && item.imgExampleList.size() > 0) {
        helper.setGone(R.id.ll_look, true);
      } else {
        helper.setGone(R.id.ll_look, false);
      }
      // Opens the example images, starting with the first example's illustrate text as the hint
      // and switching it as the page changes.
      helper.getView(R.id.ll_look).setOnClickListener(view -> {
        List<Object> list = new ArrayList<>();
        for (ImgExample example : item.imgExampleList) {
          list.add(example.url);
        }
        CustomImageViewerPopup viewerPopup = new CustomImageViewerPopup(mContext, item.imgExampleList.get(0).illustrate);
        viewerPopup.setSrcView(null, 0)
          .setImageUrls(list)
          .isShowSaveButton(false)
          .setSrcViewUpdateListener((imageViewerPopupView, p) -> {
            viewerPopup.setHint(item.imgExampleList.get(p).illustrate);
          })
          .setXPopupImageLoader(new SmartGlideImageLoader());
        XPopup.Builder builder = new XPopup.Builder(mContext);
        builder.asCustom(viewerPopup).show();
      });
    } else {
      // Camera slot: empty image with the add icon, and no delete button or hint.
      Glide.with(img).load("").apply(options2).into(img);
      llDel.setVisibility(View.GONE);
      helper.setGone(R.id.iv_del, false);
      helper.setGone(R.id.ll_hint, false);
    }
    // Bound for both view types; the listener sends the tap to the camera, picker or preview.
    uploadImage.getImg().setOnClickListener(view -> {
      if (itemClickListener != null) {
        //这里回调点击事件
        itemClickListener.onItemClick(uploadImage.getImg(), helper.getLayoutPosition());
      }
    });
  }

  /**
   * @description 选择拍照
   */
  private void takePhoto(int position) {
    String address = getAddress();
    if (TextUtils.isEmpty(address)) {
      ToastUtils.showShort("未获取到地址信息,请检查定位权限");
      return;
    }
    // Blocks while the pending count is a non-zero multiple of six and any upload is pending: 6
    // pending blocks, 7 do not.
    if (isSixUpload() & !isAllDone()) {
      ToastUtils.showShort("请等图片上传完毕");
      return;
    }
    if (isHomeInstall) {
      TwUtil.selectMethod(mContext, 1, waterMarkText + address, new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
          add(result, false);
        }

        @Override
        public void onCancel() {

        }
      });
      return;
    }
    int selectionMax = 1;
    // A slot with a remark, or one with an id while in reject mode, takes exactly one photo.
    if (getItem(position) != null && (!TextUtils.isEmpty(getItem(position).imgRemark) || getItem(position).imgId != 0 && isReject)) {
      selectionMax = 1;
    } else {
      // Allows the remaining free slots, at most 6: selectMax 9 with 7 slots plus add (count 8)
      // gives 1 + 1 = 2; with an empty list (count 1) 9 - 1 + 1 = 9 is capped to 6.
      if (selectMax - getItemCount() + 1 > 6) {//一次最多选择6张
        selectionMax = 6;
      } else {
        selectionMax += (selectMax - getItemCount());
      }
    }
    if (selectPhotoType != null) {
      TwUtil.selectPhotoMethod(mContext, selectPhotoType, false, selectionMax, waterMarkText + address, new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
          add(result, false);
        }

        @Override
        public void onCancel() {

        }
      });
    } else {
      TwUtil.selectPhotoMethod(mContext, selectionMax, waterMarkText + address, new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
          add(result, false);
        }

        @Override
        public void onCancel() {

        }
      });
    }
  }

  /**
   * 预览图片
   *
   * @param img
   * @param position
   */
  private void openGallery(ImageView img, int position) {
    List<Object> list = new ArrayList<>();
    // The list is built in data order so position points at the tapped image; an uploaded url wins
    // over the local path.
    for (int i = 0; i < getData().size(); i++) {
      MediaBean imageBean = getItem(i);
      if (!TextUtils.isEmpty(imageBean.url)) {
        list.add(imageBean.url);
      } else {
        list.add(imageBean.getAvailablePath());
      }
    }
    new XPopup.Builder(mContext).asImageViewer(img, position,
      list,
      false, true,
      -1, -1, -1,
      false, Color.rgb(32, 36, 46), null,
      new SmartGlideImageLoader(), null).show();
  }

  @Override
  public int getItemCount() {
    // Example: selectMax 9 with 3 slots in edit mode gives 4 (3 plus the add slot); with 9 slots,
    // or with edit off, it is just mData.size().
    return mData.size() < selectMax && isEdit ? mData.size() + 1 : mData.size();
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
   * Only the index equal to the data size is the add slot; it is counted only when getItemCount
   * includes it.
   */
  private boolean isShowAddItem(int position) {
    int size = mData.size() == 0 ? 0 : mData.size();
    return position == size;
  }

  /**
   * 检查图片是否全部上传
   */
  public boolean isAllDone() {
    boolean reval = true;
    for (MediaBean item : getData()) {
      if (!item.isUpload && item.haveImage) {
        reval = false;
        break;
      }
    }
    return reval;
  }

  /**
   * 检查待上传的图片数是否为6的倍数
   */
  public boolean isSixUpload() {
    boolean reval = false;
    int successTime = 0;
    for (MediaBean item : getData()) {
      if (!item.isUpload && item.haveImage) {
        successTime++;
      }
    }
    if (successTime != 0 && successTime % 6 == 0) {
      reval = true;
    }

    return reval;
  }

  public MediaBean getCurrentItem() {
    return getItem(pos);
  }

  /**
   * Opens the picker again for the last tapped slot, with the same checks as a tap.
   */
  public void retakePhoto() {
    takePhoto(pos);
  }


  /**
   * Change listeners get clones after add, delete and upload success.
   */
  public void addOnItemChangeListener(OnItemChangeListener listener) {
    itemChangeListeners.add(listener);
  }

  /**
   * Interceptors are asked before add, delete and each upload start.
   */
  public void addOnImageInterceptorListener(OnImageInterceptorListener listener) {
    itemInterceptorListeners.add(listener);
  }
}
