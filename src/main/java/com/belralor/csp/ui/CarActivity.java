/*
 * Collects and saves one engineer's vehicle record: a plate number made of a picked prefix and a
 * typed remainder, a power type, a plate type and five photos. On start it chains three background
 * requests: power-type enums, then plate types, then any existing record. Each request is started
 * from didProcessFinish of the one before, so a failure stops the chain. Each photo slot pairs a
 * display url with a server file id. Picking or capturing an image shows it, uploads it and stores
 * the returned id, and saveData sends nothing until all five ids are non-zero. The existing-record
 * step sets isEdit, which makes saveData send an update instead of an insert.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.CarTypeAdapter;
import com.belralor.csp.adapter.LxAdapter;
import com.belralor.csp.databinding.CarActivityBinding;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.util.GlideEngine;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.UniversalItemDecoration;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.CarHeadPopView;
import com.belralor.csp.view.ImagePopWindow;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each server call is a flag passed to TWDataThread.runProcess with this activity as the
 * IDataProcess. didProcessBegin shows a dialog, doProcessing makes the call and stores the reply
 * in ProcessParams.Obj, and didProcessFinish reads Obj back under the same flag.
 */
public class CarActivity extends TwActivity<CarActivityBinding> implements IDataProcess{

    /**
     * Request flags read back from ProcessParams.Flag; they must stay distinct because both
     * switches in doProcessing and didProcessFinish branch on them.
     */
    final int INIT_PARAMS = 1000;
    final int SAVE_DATA = 1001;
    final int GET_INFO = 1002;
    final int EDIT_DATA = 1003;
    final int GET_CAR_DATA = 1004;

    /**
     * mAdapter01 holds power types, filled by INIT_PARAMS, and mAdapter02 holds plate types,
     * filled by GET_CAR_DATA. saveData reads each one's selected type and stops on an empty one.
     */
    private LxAdapter mAdapter01;
    private CarTypeAdapter mAdapter02;

    /**
     * Built once in initView with resource disk caching and a GlideRoundTransform(8), then reused
     * for every photo load, both local paths and download URLs.
     */
    private RequestOptions options;

    /**
     * Set by onClick just before openImage and read again in onActivityResult and upLoadImage, so
     * it must still name the tapped slot when the picker returns; any value other than 0 to 3
     * falls to the fifth slot.
     */
    int image_index = 0; //拍照的图片索引 0 1 2 3 4
    /**
     * Server file ids of the photos in slot order: indexes 0 to 2 are cardImg1 to cardImg3, 3 is
     * drivingImg and 4 is driveImg. Zero means no uploaded photo; the delete buttons reset an id
     * to zero and saveData stops on the first zero.
     */
    int cardImg1 = 0;
    int cardImg2 = 0;
    int cardImg3 = 0;
    int drivingImg = 0;
    int driveImg = 0;

    /**
     * Each holds either the local compressed path after picking or the download URL built in
     * GET_INFO. An empty string marks the slot empty, so a tap opens the picker; any other value
     * makes a tap open the viewer, so replacing a photo needs the delete button first.
     */
    String url1 = "";//缓存图片
    String url2 = "";
    String url3 = "";
    String url4 = "";
    String url5 = "";

    /**
     * Set only by the GET_INFO result: true when the server already holds a record for this
     * engineer.
     */
    boolean isEdit = false;//true 编辑 false 新增

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.car_t07);
        showTitleBar(true);

        // initView must run before initData because the load chain fills the adapters created
        // there.
        initView();

        initData();
    }

    void initView(){

        options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(8));

        //电量布局
        viewBinding.dlRecy.setLayoutManager(new GridLayoutManager(this,2));

        // Even positions are the left column of the two-column grid and get a white 12dp right
        // offset, converted to pixels, as the gap to their neighbour; odd positions get a
        // ColorDecoration with nothing set. For example items 0 and 2 get the gap, while 1 and 3
        // do not.
        viewBinding.dlRecy.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                if(position % 2 == 0){
                    decoration.decorationColor = Color.WHITE;
                    decoration.right = ConvertUtils.dp2px(12);
                }

                return decoration;
            }
        });

        // Created empty; the INIT_PARAMS result supplies its items.
        mAdapter01 = new LxAdapter(R.layout.lx_items);
        viewBinding.dlRecy.setAdapter(mAdapter01);

        mAdapter01.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item that already holds isSelect passes that stored value to setSelectData;
                // one that has never held it passes 1.
                TWDataInfo dataInfo = (TWDataInfo) adapter.getItem(position);
                if(dataInfo.containsKey("isSelect")){
                    mAdapter01.setSelectData(position,dataInfo.getInt("isSelect"));
                }else{
                    mAdapter01.setSelectData(position,1);
                }
            }
        });

        //车牌类型
        viewBinding.typeRecy.setLayoutManager(new GridLayoutManager(this,2));

        // Same gap rule as the power-type grid: only even positions get the white 12dp right
        // offset.
        viewBinding.typeRecy.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                if(position % 2 == 0){
                    decoration.decorationColor = Color.WHITE;
                    decoration.right = ConvertUtils.dp2px(12);
                }

                return decoration;
            }
        });

        // Created empty; the GET_CAR_DATA result supplies its items.
        mAdapter02 = new CarTypeAdapter(R.layout.car_type_items);
        viewBinding.typeRecy.setAdapter(mAdapter02);

        mAdapter02.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same selection rule as the power-type list: the stored isSelect value if
                // present, otherwise 1.
                TWDataInfo dataInfo = (TWDataInfo) adapter.getItem(position);
                if(dataInfo.containsKey("isSelect")){
                    mAdapter02.setSelectData(position,dataInfo.getInt("isSelect"));
                }else{
                    mAdapter02.setSelectData(position,1);
                }
            }
        });

        // All twelve views route to onClick, which tells them apart by identity.
        setOnClickListener(viewBinding.tvCarHead,viewBinding.tvBtn,viewBinding.ivDel01,
                viewBinding.ivDel02,viewBinding.ivDel03,viewBinding.ivDel04,viewBinding.ivDel05,
                viewBinding.ivI01,viewBinding.ivI02,viewBinding.ivI03,viewBinding.ivI04,viewBinding.ivI05);
    }

    void initData(){
        // Starts the load chain; GET_CAR_DATA and GET_INFO are started later from
        // didProcessFinish.
        TWDataThread.defaultDataThread().runProcess(CarActivity.this,INIT_PARAMS);
    }

    @Override
    public void onClick(View v) {
        if(v == viewBinding.tvCarHead){
            // The chosen prefix becomes the head text, which saveData puts in front of the typed
            // number.
            new XPopup.Builder(this)
                    .asCustom(new CarHeadPopView(this,new CarHeadPopView.HeadTextInterFace() {
                        @Override
                        public void onClick(String text) {
                            viewBinding.tvCarHead.setText(text);
                        }
                    }))
                    .show();
        }else if(v == viewBinding.ivI01){
            // An empty url means no photo, so slot 0 is remembered for the picker result. A filled
            // slot opens a full-screen viewer anchored on the same view.
            if(url1.equals("")){
                image_index = 0;
                openImage();
            }else{
                new XPopup.Builder(this)
                        .asImageViewer(viewBinding.ivI01,url1,new SmartGlideImageLoader())
                        .show();
            }
        } else if (v == viewBinding.ivI02) {
            if(url2.equals("")){
                image_index = 1;
                openImage();
            }else{
                new XPopup.Builder(this)
                        .asImageViewer(viewBinding.ivI02,url2,new SmartGlideImageLoader())
                        .show();
            }
        }else if(v == viewBinding.ivI03){
            if(url3.equals("")){
                image_index = 2;
                openImage();
            }else{
                new XPopup.Builder(this)
                        .asImageViewer(viewBinding.ivI03,url3,new SmartGlideImageLoader())
                        .show();
            }
        } else if (v == viewBinding.ivI04) {
            if(url4.equals("")){
                image_index = 3;
                openImage();
            }else{
                new XPopup.Builder(this)
                        .asImageViewer(viewBinding.ivI04,url4,new SmartGlideImageLoader())
                        .show();
            }
        } else if (v == viewBinding.ivI05) {
            if(url5.equals("")){
                image_index = 4;
                openImage();
            }else{
                new XPopup.Builder(this)
                        .asImageViewer(viewBinding.ivI05,url5,new SmartGlideImageLoader())
                        .show();
            }
        } else if (v == viewBinding.ivDel01) {//删除照片
            // Restores the add placeholder and hint and clears both the id and the url, so a tap
            // picks again and saveData blocks until a new upload sets the id.
            viewBinding.ivI01.setImageResource(R.mipmap.list_bg_add);
            viewBinding.tvT01.setVisibility(View.VISIBLE);
            cardImg1 = 0;
            url1 = "";
        } else if (v == viewBinding.ivDel02) {
            viewBinding.ivI02.setImageResource(R.mipmap.list_bg_add);
            viewBinding.tvT02.setVisibility(View.VISIBLE);
            cardImg2 = 0;
            url2 = "";
        } else if (v == viewBinding.ivDel03) {
            viewBinding.ivI03.setImageResource(R.mipmap.list_bg_add);
            viewBinding.tvT03.setVisibility(View.VISIBLE);
            cardImg3 = 0;
            url3 = "";
        } else if (v == viewBinding.ivDel04) {
            viewBinding.ivI04.setImageResource(R.mipmap.list_bg_add);
            viewBinding.tvT04.setVisibility(View.VISIBLE);
            drivingImg = 0;
            url4 = "";
        } else if (v == viewBinding.ivDel05) {
            viewBinding.ivI05.setImageResource(R.mipmap.list_bg_add);
            viewBinding.tvT05.setVisibility(View.VISIBLE);
            driveImg = 0;
            url5 = "";
        }else{//保存
          saveData();
        }
    }

    /**
     * Validates the fields in screen order and sends either an insert or an update; the first
     * failing check shows its toast and returns.
     */
    void saveData(){

        TWDataInfo dataInfo = new TWDataInfo();

        // Only the typed part is checked for emptiness; the head text is taken as it stands.
        String trim = viewBinding.etCarNo.getText().toString();
        if(TextUtils.isEmpty(trim)){
            ToastUtils.showShort(R.string.car_t03);
            return;
        }
        // Head plus typed remainder, e.g. head "A" and text "12345" give "A12345"; GET_INFO later
        // splits it back after the first character.
        dataInfo.put("cardNo",viewBinding.tvCarHead.getText().toString() + trim);

        // An empty selection in either list blocks the save before any photo is checked.
        String powerType = mAdapter01.getSelectType();
        if(TextUtils.isEmpty(powerType)){
            ToastUtils.showShort(R.string.car_t04_toa);
            return;
        }
        dataInfo.put("powerType", powerType);

        String cardTypeId = mAdapter02.getSelectType();
        if(TextUtils.isEmpty(cardTypeId)){
            ToastUtils.showShort(R.string.car_t05_toa);
            return;
        }
        dataInfo.put("cardTypeId", cardTypeId);

        // Ids are checked in slot order, so with several photos missing only the first missing
        // one's toast shows, and nothing is sent.
        if(cardImg1 == 0){
            ToastUtils.showShort(R.string.car_t40);
            return;
        }
        dataInfo.put("cardImg1",cardImg1);

        if(cardImg2 == 0){
            ToastUtils.showShort(R.string.car_t41);
            return;
        }
        dataInfo.put("cardImg2",cardImg2);

        if(cardImg3 == 0){
            ToastUtils.showShort(R.string.car_t42);
            return;
        }
        dataInfo.put("cardImg3",cardImg3);

        if(drivingImg == 0){
            ToastUtils.showShort(R.string.car_t44);
            return;
        }
        dataInfo.put("drivingImg",drivingImg);

        if(driveImg == 0){
            ToastUtils.showShort(R.string.car_t45);
            return;
        }
        dataInfo.put("driveImg",driveImg);

        // The same engineer id that GET_INFO searches by, taken from TWService.
        dataInfo.put("engineerId", TWService.getInstance().getEngineerId());
        ProcessParams params ;
        // isEdit chooses updateEngineerCar over insertEngineerCar; the same dataInfo goes to
        // either.
        if(isEdit){
            params = new ProcessParams(EDIT_DATA);
        }else{
            params = new ProcessParams(SAVE_DATA);
        }
        params.Obj = dataInfo;
        // The outcome is handled under SAVE_DATA or EDIT_DATA in didProcessFinish.
        TWDataThread.defaultDataThread().runProcess(this,params);
    }

    /**
     * Shows the source chooser. After a choice, storage and camera permissions are requested
     * together, and the picker opens only when all are granted; a partial grant or a denial only
     * shows a toast.
     */
    void openImage(){
        new XPopup.Builder(this)
                .asCustom(new ImagePopWindow(this,new BaseActivity.PopImage() {
                    @Override
                    public void onClick(String type) {
                        XXPermissions.with(CarActivity.this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .permission(Permission.CAMERA)
                                .description(new PermissionDescription())
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if(all){
                                            // "capture" opens the camera with REQUEST_CAMERA; any
                                            // other type opens the gallery in single selection
                                            // with CHOOSE_REQUEST. Both set the compress engine,
                                            // which onActivityResult depends on because it refuses
                                            // an uncompressed image.
                                            if(type.equals("capture")){
                                                PictureSelector.create(context)
                                                        .openCamera(SelectMimeType.ofImage())
                                                        .setCameraInterceptListener(new TwUtil.MeOnCameraInterceptListener())
                                                        .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                                                        .setCameraImageFormat(".png")
                                                        .forResultActivity(PictureConfig.REQUEST_CAMERA);
                                            }else{
                                                PictureSelector.create(context)
                                                        .openGallery(SelectMimeType.ofImage())
                                                        .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) -> {
                                                            // Shown when the gallery reports its own permission
                                                            // denial.
                                                            ToastUtil.showError("前往设置-隐私中开启权限");
                                                        })
                                                        .setImageEngine(GlideEngine.createGlideEngine())
                                                        .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                                                        .setCameraImageFormat(".png")
                                                        .setSelectionMode(1)
                                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                            }
                                        }else {
                                            ToastUtils.showShort(R.string.pl_allow_permission);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        ToastUtils.showShort(R.string.pl_allow_permission);
                                    }
                                });
                    }
                }))
                .show();
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // Shown for every request; didProcessFinish dismisses it first, whether or not there was
        // an error.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        // Each flag maps to one getNewData call by service and method name, and the reply replaces
        // Obj. For SAVE_DATA and EDIT_DATA, the request built by saveData is therefore overwritten
        // by the response.
        try{
            TWDataInfo data;
            switch (processParams.Flag){
                case INIT_PARAMS:
                    data = new TWDataInfo();
                    data = getService().getNewData("com.csp.Base_Data","doGetCarEnums",data);
                    processParams.Obj = data;
                    break;
                case SAVE_DATA:
                    processParams.Obj  = getService().getNewData("com.csp.adapp.AppEngineerCarInterface"
                            , "insertEngineerCar",(TWDataInfo)processParams.Obj );
                    break;
                case EDIT_DATA:
                    processParams.Obj  = getService().getNewData("com.csp.adapp.AppEngineerCarInterface"
                            , "updateEngineerCar",(TWDataInfo)processParams.Obj );
                    break;
                case GET_INFO:
                    data = new TWDataInfo();
                    data.put("engineerId", TWService.getInstance().getEngineerId());
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerCarInterface"
                            , "searchEngineerCar",data);
                    break;
                case GET_CAR_DATA:
                    data = new TWDataInfo();
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppEngineerCarInterface","searchCar",data);
                    break;
            }
        }catch (TWException twException){
            return twException;
        }
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException e) {
        dismissNewProjAlertDialog();
        // Returns before the switch, so no chained request starts and the load chain stops at the
        // failed step.
        if(e != null){
            ToastUtils.showShort(e.getMessage());
            return;
        }
        TWDataInfo dataInfo;
        switch (processParams.Flag){
            case INIT_PARAMS:
                dataInfo = (TWDataInfo) processParams.Obj;
                if(dataInfo != null){
                    // Only a non-empty powertypeenum list inside enumsmap replaces the adapter
                    // data; otherwise the list keeps what it held.
                    TWDataInfo enumsmap = (TWDataInfo) dataInfo.get("enumsmap");
                    if(enumsmap.containsKey("powertypeenum")){
                        ArrayList<TWDataInfo> powertypeenum = (ArrayList<TWDataInfo>) enumsmap.get("powertypeenum");
                        if(powertypeenum != null && !powertypeenum.isEmpty()){
                            mAdapter01.setNewData(powertypeenum);
                        }
                    }
                }
                // Runs even when the reply was null, so plate types are still requested.
                TWDataThread.defaultDataThread().runProcess(CarActivity.this,GET_CAR_DATA);
                break;

            case SAVE_DATA:
            case EDIT_DATA:
                dataInfo = (TWDataInfo) processParams.Obj;
                // A non-null reply counts as success, showing a toast and closing the screen; a
                // null reply leaves the screen open with no message.
                if(dataInfo != null){
                    ToastUtils.showShort(R.string.car_t46);
                    finish();
                }
                break;

            case GET_INFO:
                dataInfo = (TWDataInfo) processParams.Obj;
                if(dataInfo != null){
                    ArrayList<TWDataInfo> cspengineercardtolist = (ArrayList<TWDataInfo>) dataInfo.get("cspengineercardtolist");
                    // Only the first record is shown. A non-empty list switches to edit mode and
                    // relabels the button, while an empty or missing list keeps insert mode.
                    if(cspengineercardtolist != null && cspengineercardtolist.size() > 0){
                        isEdit = true;//编辑状态
                        viewBinding.tvBtn.setText(R.string.car_t47);
                        TWDataInfo twDataInfo = cspengineercardtolist.get(0);
                        String cardno = twDataInfo.getString("cardno");
                        // Reverses saveData's join: the first character goes back to the head and
                        // the rest to the text field, e.g. "A12345" gives "A" and "12345".
                        viewBinding.tvCarHead.setText(cardno.substring(0,1));
                        viewBinding.etCarNo.setText(cardno.substring(1));

                        // The ids are restored so that saveData passes its photo checks without
                        // new uploads.
                        cardImg1 = twDataInfo.getInt("cardimg1");
                        cardImg2 = twDataInfo.getInt("cardimg2");
                        cardImg3 = twDataInfo.getInt("cardimg3");
                        driveImg = twDataInfo.getInt("driveimg");
                        drivingImg = twDataInfo.getInt("drivingimg");

                        // Download address is the service action URL plus csp/downloadFile/ plus
                        // the id, e.g. id 37 gives actionUrl + "csp/downloadFile/37". Setting each
                        // url also makes later taps open the viewer.
                        String temp_url = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/";

                        url1 = temp_url + cardImg1;
                        Glide.with(viewBinding.ivI01).load(url1).apply(options).into(viewBinding.ivI01);

                        url2 = temp_url + cardImg2;
                        Glide.with(viewBinding.ivI02).load(url2).apply(options).into(viewBinding.ivI02);

                        url3 = temp_url + cardImg3;
                        Glide.with(viewBinding.ivI03).load(url3).apply(options).into(viewBinding.ivI03);

                        url4 = temp_url + drivingImg;
                        Glide.with(viewBinding.ivI04).load(url4).apply(options).into(viewBinding.ivI04);

                        url5 = temp_url + driveImg;
                        Glide.with(viewBinding.ivI05).load(url5).apply(options).into(viewBinding.ivI05);

                        // Marks the stored power type and plate type through the String overload
                        // of setSelectData.
                        mAdapter01.setSelectData(twDataInfo.getString("powertype"));
                        mAdapter02.setSelectData(twDataInfo.getString("cardtype"));

                        // Hides all five add hints, since every slot now shows a server photo.
                        viewBinding.tvT01.setVisibility(View.GONE);
                        viewBinding.tvT02.setVisibility(View.GONE);
                        viewBinding.tvT03.setVisibility(View.GONE);
                        viewBinding.tvT04.setVisibility(View.GONE);
                        viewBinding.tvT05.setVisibility(View.GONE);
                    }else{
                        isEdit = false;
                    }
                }
                break;

            case GET_CAR_DATA:
                dataInfo = (TWDataInfo) processParams.Obj;
                if(dataInfo != null){
                    ArrayList<TWDataInfo> cartypeenum = (ArrayList<TWDataInfo>) dataInfo.get("cspsyscardtolist");
                    // The list is passed as read, null included. The existing record is requested
                    // last, after both lists have loaded.
                    mAdapter02.setNewData(cartypeenum);
                }
                TWDataThread.defaultDataThread().runProcess(CarActivity.this,GET_INFO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera leaves the slot unchanged.
        if(resultCode == RESULT_CANCELED){
            return;
        }
        if(requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA){
            // Only the first returned item is used, and an uncompressed one is refused before
            // anything is shown.
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if(data != null){
                if(selectList.size() > 0){
                    LocalMedia media = selectList.get(0);
                    if(!media.isCompressed()){
                        ToastUtils.showShort(R.string.up_load_img_error);
                        return;
                    }

                    // Shows the compressed file in the slot chosen by image_index, stores its path
                    // as the url and hides the hint before the upload; the id changes only if the
                    // upload succeeds.
                    String img_url = media.getCompressPath();
                    if(image_index == 0){
                        Glide.with(viewBinding.ivI01).load(img_url).apply(options).into(viewBinding.ivI01);
                        url1 = img_url;
                        viewBinding.tvT01.setVisibility(View.GONE);
                    }else if(image_index == 1){
                        Glide.with(viewBinding.ivI02).load(img_url).apply(options).into(viewBinding.ivI02);
                        url2 = img_url;
                        viewBinding.tvT02.setVisibility(View.GONE);
                    }else if(image_index == 2){
                        Glide.with(viewBinding.ivI03).load(img_url).apply(options).into(viewBinding.ivI03);
                        url3 = img_url;
                        viewBinding.tvT03.setVisibility(View.GONE);
                    }else if(image_index == 3){
                        Glide.with(viewBinding.ivI04).load(img_url).apply(options).into(viewBinding.ivI04);
                        url4 = img_url;
                        viewBinding.tvT04.setVisibility(View.GONE);
                    }else {
                        Glide.with(viewBinding.ivI05).load(img_url).apply(options).into(viewBinding.ivI05);
                        url5 = img_url;
                        viewBinding.tvT05.setVisibility(View.GONE);
                    }
                    // The upload uses the same compressed path that is now displayed.
                    upLoadImage(img_url);
                }
            }
        }
    }
    /**
     * Uploads one file with the service token and writes the id from the reply into the slot that
     * was current when the upload started.
     */
    void upLoadImage(String url){
        UpFileApi api = new UpFileApi();
        File file = new File(url);
        // A path whose file is gone shows a toast and is not uploaded; the slot keeps its picture,
        // but its id is not set.
        if(!file.exists()){
            ToastUtils.showShort("图片已被删除，请重新拍照上传");
            return;
        }
        api.setFile(file);
        api.setToken(TWService.getInstance().getToken());
        final int index = image_index;

        EasyHttp.post(CarActivity.this).api(api).request(new HttpCallback<UpLoadBean>(this) {
            @Override
            public void onSucceed(UpLoadBean bean) {
                super.onSucceed(bean);
                // The reply message carries the new file id as a decimal string read with
                // Integer.parseInt, e.g. "52" stores 52 in the slot's id.
                String msg1 = bean.getMsg();
                // The slot is chosen by image_index as it was when the upload started.
                if(index == 0){
                    cardImg1 = Integer.parseInt(msg1);
                }else if(index == 1){
                    cardImg2 = Integer.parseInt(msg1);
                }else if(index == 2){
                    cardImg3 = Integer.parseInt(msg1);
                } else if (index == 3) {
                    drivingImg = Integer.parseInt(msg1);
                }else{
                    driveImg = Integer.parseInt(msg1);
                }
            }
        });
    }
}
