/*
 * Runs a form for creating an engineer ability authorization, or shows an existing one read-only.
 * engineerabilityid from the intent selects the mode: 0 means create, any other value means view.
 * Every service call goes through doProcessing on the data thread under one of the int flags.
 * didProcessFinish handles each result on return. In view mode it chains INIT_BRANK into INIT_DATA
 * so the brand list is loaded before the stored record is shown. The category picker, image
 * picker, camera and car-binding page all report back through onActivityResult. Image uploads
 * write the returned id into the image adapter. saveData then gathers the business type, category,
 * selected brand and image ids into one SAVE_DATA request.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.BrankAdapter;
import com.belralor.csp.adapter.ImageAdapter2;
import com.belralor.csp.databinding.CreatAActivityBinding;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.util.GlideEngine;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.UniversalItemDecoration;
import com.belralor.csp.util.ext.CarStatEnum;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ConfirmPopupView;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CreatAuthorizationActivity extends TwActivity<CreatAActivityBinding> implements IDataProcess {

  /**
   * Brand grid; in create mode a tap selects a brand, and saveData reads that selection.
   */
  private BrankAdapter mAdapter01;
  /**
   * Image slots; each item carries the uploaded id under "id" in create mode, or a download URL
   * under "images" in view mode.
   */
  private ImageAdapter2 mAdapter02;
  /**
   * Flags passed to runProcess; doProcessing and didProcessFinish switch on them, and GET_DATA is
   * also the request code for the category picker.
   */
  final int INIT_BRANK = 1000;
  final int GET_DATA = 1001;
  final int SAVE_DATA = 1002;
  final int INIT_DATA = 1003;
  /**
   * 0 means create mode; any other value is the record id sent with INIT_DATA and puts the screen
   * in read-only view mode.
   */
  private int engineerabilityid;
  /**
   * "10" or "20", set by the type picker in onClick; it stays empty until a type is chosen.
   */
  String  mBusinessType = "";
  private CarStatEnum vehicleStat;

  /**
   * Filled only from the category picker's result in onActivityResult and sent unchanged by
   * saveData.
   */
  private int categoryId;
  private String categoryCode;
  private String categoryName;

  /**
   * This is the image slot that the next upload result is written into. It is set when a slot is
   * tapped and read when the upload starts.
   */
  int adapterPos = 0; // 选中position

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    initView();

    initData();

  }

  void initData(){
    // Read before anything else, because the click listeners built in initView test it on every
    // tap.
    engineerabilityid = getIntent().getIntExtra("engineerabilityid",0);
    vehicleStat = TransExtKt.getCarStat(getIntent().getIntExtra("has_vehicle_stat",0));
    TWDataThread.defaultDataThread().runProcess(this, INIT_BRANK);

    if(engineerabilityid == 0){
      setTitle(R.string.authorization_t06);
      showTitleBar(true);
      List<TWDataInfo> data = new ArrayList<>();
      data.add(new TWDataInfo());
      // Create mode starts with one empty image item as its only slot.
      mAdapter02.setmLeast(1);
      mAdapter02.setEdit(true);
      mAdapter02.setNewData(data);
    }else {
      setTitle(R.string.authorization_t28);
      showTitleBar(true);
      mAdapter02.setEdit(false);
      // View mode locks both pickers and hides the button bar, so saveData cannot be reached.
      viewBinding.tvABrankType.setEnabled(false);
      viewBinding.tvAType.setEnabled(false);
      viewBinding.btnLayout.setVisibility(View.GONE);
    }
  }

  void initView(){
    viewBinding.recyBrank.setLayoutManager(new GridLayoutManager(this,4));
    viewBinding.recyBrank.addItemDecoration(new UniversalItemDecoration() {
      @Override
      public UniversalItemDecoration.Decoration getItemOffsets(int position) {
        ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        // Every cell except the last column of the 4-wide grid gets a right gap. For example,
        // positions 0, 1 and 2 get 8dp, while 3 and 7 get none.
        if(position % 4 != 3){
          decoration.decorationColor = Color.WHITE;
          decoration.right = ConvertUtils.dp2px(8);
        }
        return decoration;
      }
    });

    mAdapter01 = new BrankAdapter(R.layout.brank_item);
    viewBinding.recyBrank.setAdapter(mAdapter01);
    mAdapter01.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In view mode brand taps are ignored; the selection comes from setSelectData2 in
        // INIT_DATA instead.
        if(engineerabilityid == 0){
          mAdapter01.setSelectData(position);
        }
      }
    });


    viewBinding.recycleImage.setLayoutManager(new GridLayoutManager(this,4));
    viewBinding.recycleImage.addItemDecoration(new UniversalItemDecoration() {
      @Override
      public UniversalItemDecoration.Decoration getItemOffsets(int position) {
        ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        if(position % 4 != 3){
          decoration.decorationColor = Color.WHITE;
          decoration.right = ConvertUtils.dp2px(16);
        }
        return decoration;
      }
    });

    mAdapter02 = new ImageAdapter2(R.layout.image_items2);
    viewBinding.recycleImage.setAdapter(mAdapter02);
    mAdapter02.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TWDataInfo info = (TWDataInfo) adapter.getItem(position);
        if(view.getId() == R.id.iv_del){
          adapterPos = position;
          // adapterPos is also moved here, so a pending upload cannot rely on it; upLoadImage
          // looks its slot up by item identity for that reason.
          mAdapter02.delData(adapterPos);
        }else if(view.getId() == R.id.iv_vimage){
          // In create mode a tap opens the camera/gallery choice. In view mode it opens the image
          // at the item's "images" URL in a viewer.
          if(engineerabilityid == 0){
            adapterPos = position;
            openImagePop();
          }else {
            new XPopup.Builder(CreatAuthorizationActivity.this)
              .asImageViewer((ImageView) view, info.getString("images"), new SmartGlideImageLoader())
              .show();
          }
        }
      }
    });

    setOnClickListener(viewBinding.tvAType, viewBinding.tvABrankType, viewBinding.submitBtn);
  }

  @Override
  public void onClick(View v) {
    if(v == viewBinding.tvAType){
      new XPopup.Builder(this)
        .asBottomList(getString(R.string.authorization_t08_toa), new String[]{getString(R.string.authorization_t12), getString(R.string.authorization_t13)},
          new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
              // Type 0 ("10") needs a bound vehicle. When vehicleStat is NO, a prompt offers the
              // car page and the type stays unset. When vehicleStat is null, the type is set as
              // usual.
              if(position == 0) {
                if (vehicleStat != null && vehicleStat == CarStatEnum.NO) {
                  ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
                  confirmPopupView.setConfirmText("取消");
                  confirmPopupView.setCancelText("去绑定");
                  confirmPopupView.setHideTitle(true);
                  confirmPopupView.setHideClose(true);
                  confirmPopupView.setTitleContent(null, "您未绑定车辆，暂不能授权此业务；\n请先绑定", "");
                  confirmPopupView.setConfirmColor(Color.parseColor("#000000"));
                  confirmPopupView.setListener(null, () -> {
                    // vehicleStat is NO on this path, so jump2CarPage can read its status without
                    // a null check.
                    jump2CarPage();
                    confirmPopupView.dismiss();
                  }, confirmPopupView::dismiss);
                  new XPopup.Builder(context)
                    .setPopupCallback(new SimpleCallback() {
                      @Override
                      public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                      }
                    })
                    .asCustom(confirmPopupView)
                    .show();

                } else {
                  viewBinding.tvAType.setText(text);
                  mBusinessType = "10";
                }
              }else {
                viewBinding.tvAType.setText(text);
                mBusinessType = "20";
              }
            }
          }).show();
    }else if(v == viewBinding.tvABrankType){
        // The chosen category comes back in onActivityResult under GET_DATA.
        startActivityForResult(new Intent(this, CategoryActivity.class), GET_DATA);
    }else {
      saveData();
    }
  }

  void saveData(){
    TWDataInfo info = new TWDataInfo();

    // Validation runs in form order: type, category, brand. The first missing one shows its toast
    // and stops the save.
    if(TextUtils.isEmpty(viewBinding.tvAType.getText().toString())){
      ToastUtils.showShort(R.string.authorization_t08_toa);
      return;
    }
    info.put("businessType", mBusinessType);
    // The category is checked by the label text only, so a label set by INIT_DATA would also pass.
    if(TextUtils.isEmpty(viewBinding.tvABrankType.getText().toString())){
      ToastUtils.showShort(R.string.authorization_t09_toa);
      return;
    }
    info.put("categoryId",categoryId);
    info.put("categoryCode",categoryCode);
    info.put("categoryName",categoryName);

    TWDataInfo dataInfo = mAdapter01.getSelectData();
    if(dataInfo == null){
      ToastUtils.showShort(R.string.authorization_t10_toa);
      return;
    }
    info.put("brankId",dataInfo.getString("brankid"));
    info.put("brankCode",dataInfo.getString("brankcode"));
    info.put("brankName",dataInfo.getString("brankname"));

    // 图片
    List<TWDataInfo> list = mAdapter02.getData();
    // Image ids map to abilityImg1 to abilityImg5 by position, and every index from 5 up writes
    // abilityImg6. With 7 images, for example, index 6 overwrites index 5 and the last id wins.
    for (int i = 0; i < list.size(); i++) {
      TWDataInfo image = list.get(i);
      if(i == 0){
        info.put("abilityImg1",image.getString("id"));
      }else if(i == 1){
        info.put("abilityImg2",image.getString("id"));
      }else if(i == 2){
        info.put("abilityImg3",image.getString("id"));
      }else if(i == 3){
        info.put("abilityImg4",image.getString("id"));
      }else if(i == 4){
        info.put("abilityImg5",image.getString("id"));
      }else {
        info.put("abilityImg6",image.getString("id"));
      }
    }

    // The engineer id comes from the TWService singleton, not from the intent.
    info.put("engineerId", TWService.getInstance().getEngineerId());

    ProcessParams params = new ProcessParams(SAVE_DATA);
    params.Obj = info;

    TWDataThread.defaultDataThread().runProcess(this, params);
  }
  // 选择图片
  void openImagePop(){
    new XPopup.Builder(this).asBottomList(getString(R.string.authorization_t15), new String[]{getString(R.string.capture), getString(R.string.photo)},
      new OnSelectListener() {
        @Override
        public void onSelect(int position, String text) {
          chuLiImage(position);
        }
      }).show();
  }

  void chuLiImage(int pos) {

    // The camera or gallery opens only when both permissions are granted. A partial grant or a
    // denial only shows a toast.
    XXPermissions.with(this)
      .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
      .permission("android.permission.CAMERA")
      .description(new PermissionDescription())
      .request(new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
          if (all) {
            // pos is the chooser row: 0 opens the camera, any other row opens the gallery. Each
            // uses the request code onActivityResult checks.
            if (pos == 0) {
              PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage()) // 打开相机
                .setCameraInterceptListener(new TwUtil.MeOnCameraInterceptListener()) // 重写默认拍摄跳转
                .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                .setCameraImageFormat(".png")
                .forResultActivity(PictureConfig.REQUEST_CAMERA);
            } else {
              PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) -> {
                  ToastUtil.showError("前往设置-隐私中开启权限");
                })
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                .setCameraImageFormat(".png")
                .setSelectionMode(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
            }
          } else {
            ToastUtils.showShort(R.string.pl_allow_permission);
          }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
          ToastUtils.showShort(R.string.pl_allow_permission);
        }
      });
  }

  @Override
  public void didProcessBegin(ProcessParams processParams) {
    showNewProjAlertDialog();
  }

  @Override
  public TWException doProcessing(ProcessParams processParams){
    try{
      switch (processParams.Flag){
        case INIT_BRANK:{
          processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerAbility", "engineerAbilityBrand", new TWDataInfo());
        }
        break;
        case SAVE_DATA:{
          // The form map built by saveData is replaced by the service reply, which
          // didProcessFinish checks for null to decide success.
          processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerAbility", "insertEngineerAbility", (TWDataInfo) processParams.Obj);
        }
        break;
        case INIT_DATA:{
          TWDataInfo info = new TWDataInfo();
          info.put("engineerAbilityId", engineerabilityid);
          // The detail request sends the record id along with an "istf" value of 1.
          info.put("istf", 1);
          processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerAbilitySearch", "doAbilityDetail", info);
        }
        break;
      }

    }catch (TWException e){
      return e;
    }
    return null;
  }

  @Override
  public void didProcessFinish(ProcessParams processParams, TWException twException) {
    dismissNewProjAlertDialog();
    if (twException != null) {
      ToastUtils.showLong(twException.getMessage());
    } else {
      switch (processParams.Flag){
        case INIT_BRANK:{
          TWDataInfo info = (TWDataInfo) processParams.Obj;
          if (info != null){
           ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) info.get("cspabilitybranddtolist");
           // An empty or missing brand list leaves the grid as it was.
           if (datas != null && datas.size() > 0) {
             mAdapter01.setNewData(datas);
           }
          // In view mode the detail load starts only after the brand list has been set, so
          // setSelectData2 runs against a populated grid.
          if (engineerabilityid != 0){
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
          }
          }
        }
        break;
        case SAVE_DATA:{
          TWDataInfo info = (TWDataInfo) processParams.Obj;
          // Only a non-null reply counts as saved. The screen then returns RESULT_OK to its caller
          // and closes; a null reply leaves the form open with no message.
          if (info != null){
            ToastUtils.showShort(R.string.authorization_t16);
            setResult(Activity.RESULT_OK,new Intent());
            finish();
          }
        }
        break;
        case INIT_DATA:{
          TWDataInfo info = (TWDataInfo) processParams.Obj;
          if (info != null){
            ArrayList<TWDataInfo> appEngineerabilitysearches = (ArrayList<TWDataInfo>) info.get("appengineerabilitysearchs");
            if(appEngineerabilitysearches != null && !appEngineerabilitysearches.isEmpty()){
              // Only the first record of each returned list is used.
              TWDataInfo data = appEngineerabilitysearches.get(0);
              int businesstype = data.getInt("businesstype");
              // Business type 10 gets one label and every other value gets the other, matching the
              // "10"/"20" choice in onClick.
              if (businesstype == 10){
                viewBinding.tvAType.setText(getString(R.string.authorization_t03));
              }else {
                viewBinding.tvAType.setText(getString(R.string.authorization_t04));
              }

              // Each non-empty abilityimgN id becomes a download URL under "images", in order 1 to
              // 6, and empty ids are skipped. If only abilityimg1 and abilityimg3 are set, for
              // example, the grid shows two images.
              String url = TWService.getInstance().getConfig().getActionUrl()+ "csp/downloadFile/";
              ArrayList<TWDataInfo> list = new ArrayList<>();
              TWDataInfo image = new TWDataInfo();
              if(!data.getString("abilityimg1").equals("")){
                image = new TWDataInfo();
                image.put("images",url + data.getString("abilityimg1"));
                list.add(image);
              }
              if(!data.getString("abilityimg2").equals("")){
                image = new TWDataInfo();
                image.put("images",url + data.getString("abilityimg2"));
                list.add(image);
              }
              if(!data.getString("abilityimg3").equals("")){
                image = new TWDataInfo();
                image.put("images",url + data.getString("abilityimg3"));
                list.add(image);
              }if(!data.getString("abilityimg4").equals("")){
                image = new TWDataInfo();
                image.put("images",url + data.getString("abilityimg4"));
                list.add(image);
              }if(!data.getString("abilityimg5").equals("")){
                image = new TWDataInfo();
                image.put("images",url + data.getString("abilityimg5"));
                list.add(image);
              }if(!data.getString("abilityimg6").equals("")){
                image = new TWDataInfo();
                image.put("images",url + data.getString("abilityimg6"));
                list.add(image);
              }
              mAdapter02.setNewData(list);
            }

            ArrayList<TWDataInfo> appengineerabilitycategorys = (ArrayList<TWDataInfo>) info.get("appengineerabilitycategorys");
            if(appengineerabilitycategorys != null && !appengineerabilitycategorys.isEmpty()){
              TWDataInfo data = appengineerabilitycategorys.get(0);
              viewBinding.tvABrankType.setText(data.getString("categoryname"));
            }

            ArrayList<TWDataInfo> appengineerabilitybrands = (ArrayList<TWDataInfo>) info.get("appengineerabilitybrands");
            if(appengineerabilitybrands != null && !appengineerabilitybrands.isEmpty()){
              TWDataInfo data = appengineerabilitybrands.get(0);
              // The brand is chosen by its id, not by its position in the grid.
              mAdapter01.setSelectData2(data.getInt("brankid"));
            }
          }
        }
        break;
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Object obj;
    if(requestCode == GET_DATA){
      if(resultCode != Activity.RESULT_OK){
        return;
      }
      // The extra is read as a map by the same keys the category service returned. A missing name
      // or code fails in requireNonNull, and a missing id fails when the Integer is unboxed.
      HashMap<String, Object> map = (HashMap<String, Object>) data.getSerializableExtra("datas");
      if (map != null) {
        obj = map.get("categoryname");
        Objects.requireNonNull(obj);
        categoryName = obj.toString();
        obj = map.get("categorycode");
        Objects.requireNonNull(obj);
        categoryCode = obj.toString();
        categoryId = (Integer) map.get("categoryid");
        viewBinding.tvABrankType.setText(categoryName);
      }
    }else if(requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA){
      if(resultCode != Activity.RESULT_OK){
        return;
      }
      List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
      if (null != data && list.size() > 0) {
        LocalMedia localMedia = list.get(0);
        // Only a compressed copy is uploaded; without one the user gets an error and no upload
        // starts.
        if(!localMedia.isCompressed()){
          ToastUtils.showLong(R.string.up_load_img_error);
          return;
        }
        upLoadImage(localMedia.getCompressPath());
      }
    }else if(requestCode == 100000){
      HjApplication.app.sendEvent2Flutter("BackToNative", new Pair<String, Object>("pageName","CarManagerPage"));
    }
  }

  void upLoadImage(final String url){
    UpFileApi api = new UpFileApi();
    File file = new File(url);
    // The selector returns a path only, so the file may be gone by now; it is checked before
    // uploading.
    if (!file.exists()){
      ToastUtils.showShort("图片已被删除，请重新拍照上传");
      return;
    }
    final int slot = adapterPos;
    // Both the index and the item are captured now, because adapterPos and the list can change
    // before the response arrives.
    final TWDataInfo slotItem = mAdapter02.getItem(slot);
    api.setFile(file);
    api.setToken(TWService.getInstance().getToken());
    EasyHttp.post(this).api(api).request(new HttpCallback<UpLoadBean>(this) {
      @Override
      public void onSucceed(UpLoadBean result) {
        super.onSucceed(result);
        // The response msg is stored as the slot's image id, together with the local path, in
        // the slot that was selected when the upload started, wherever it now sits.
        String fileUrl = result.getMsg();
        // The captured index is used only when the slot had no item. Otherwise the item's current
        // index is used, and the result is dropped if the item has been deleted.
        int pos = slot;
        if (slotItem != null) {
          pos = indexOfItem(slotItem);
          if (pos < 0) {
            return;
          }
        }
        mAdapter02.setImageId(pos,fileUrl,url);
      }
    });
  }

  /**
   * Compares by reference, so an item with equal content in another slot is never matched; returns
   * -1 when the item is no longer in the list.
   */
  private int indexOfItem(TWDataInfo item) {
    List<TWDataInfo> data = mAdapter02.getData();
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i) == item) {
        return i;
      }
    }
    return -1;
  }

  private void jump2CarPage(){
    HashMap<String, Object> map = new HashMap<>();
    // The current vehicle status is passed to the Flutter page as a string argument.
    map.put("statusString",String.valueOf(vehicleStat.getStat()));
    FlutterBoostRouteOptions options =
      new FlutterBoostRouteOptions.Builder()
        .pageName("CarManagerPage")
        .arguments(map)
        .requestCode(100000)
        .build();
    FlutterBoost.instance().open(options);
  }
}
