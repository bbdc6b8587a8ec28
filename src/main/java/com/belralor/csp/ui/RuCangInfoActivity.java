/*
 * Shows and submits a warehousing-entry form for one work order. The work number, order number and
 * work type arrive as intent extras, a background process loads the type, amount, note and photo
 * slots, and the user adds camera photos before confirming. Loading and saving both go through
 * runProcess, and the flag passed there comes back as process_params.Flag to pick the branch in
 * doProcessing and didProcessFinish. Saving uploads local images one at a time through CheckImage,
 * whose success callback re-enters SaveData, and sends the submit request only when every shown
 * image has its imgN key. is_save and img_position are shared across these asynchronous steps, so
 * the order of calls matters.
 */
package com.belralor.csp.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.OrderQianShouInfoAdapter;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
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
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 : 入仓
 * 功能 : 入仓
 */
public class RuCangInfoActivity extends BaseActivity implements IDataProcess {
    private TextView   tv_rucang_type;   //入仓类型
    private TextView   tv_rucang_zonge; //入仓总额
    private EditText   et_meno;      //备注
    private RecyclerView rv_image;
    private Button     btn_sumber;
    OrderQianShouInfoAdapter Oadpter;
    /**
     * Flags handed to runProcess and read back as process_params.Flag to choose between loading
     * and submitting.
     */
    final        int INIT_DATA = 2000;
    final        int SAVE_DATA = 2003;
    String workNo;
    String worktype;
    String orderNo;
    /**
     * Guards against a second submit: set to 1 when the confirm dialog is accepted, and set back
     * to 0 on cancel, on a load or save error, on a missing file, on a failed upload and when no
     * photo is present.
     */
    int is_save;
    /**
     * Index of the photo slot being worked on. The slot click sets it before the camera opens and
     * SaveData sets it before an upload, while onActivityResult and the upload callback read it
     * later, so it must not change between the start and end of one capture or upload.
     */
    int img_position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rucang_info_view);
        // initView must run first because it creates the adapter that initListener attaches to;
        // initData starts the load last.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setTitle(R.string.rucang_title);
        showTitleBar(true);
        tv_rucang_type = findViewById(R.id.tv_rucang_type);
        tv_rucang_zonge = findViewById(R.id.tv_rucang_zonge);
        et_meno = findViewById(R.id.et_meno);
        rv_image = findViewById(R.id.rv_image);
        btn_sumber = findViewById(R.id.btn_sumber);
        Oadpter = new OrderQianShouInfoAdapter(); //图片适配器
        // Photo slots are laid out four per row.
        GridLayoutManager work_manager = new GridLayoutManager(RuCangInfoActivity.this, 4);
        rv_image.setLayoutManager(work_manager);
        rv_image.setAdapter(Oadpter);
        Oadpter.setEdit(true);
        rv_image.setNestedScrollingEnabled(false);
    }

    private void initListener() {
        btn_sumber.setOnClickListener(onclick);
        Oadpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                TWDataInfo info = (TWDataInfo) adapter.getItem(position);
                // The remove icon deletes the slot. Any other tap opens a full-size viewer if the
                // slot already has an image, and otherwise starts a camera capture for that slot.
                if (view.getId()==R.id.im_remove){
                    Oadpter.delData(position);
                }else{
                    if (!info.getString("img").equals("")) { //跳转到大图显示
                        new XPopup.Builder(RuCangInfoActivity.this)
                                .asImageViewer((ImageView) view, info.getString("img"), new SmartGlideImageLoader())
                                .show();
                    }else{
                        // The slot is remembered before the asynchronous permission and camera
                        // steps, because onActivityResult writes the photo back to this index.
                        img_position=position;
                        XXPermissions.with(RuCangInfoActivity.this)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .permission(Manifest.permission.CAMERA)
                                .description(new PermissionDescription())    // 权限统一说明
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            // The captured, compressed PNG comes back through
                                            // onActivityResult with request code
                                            // PictureConfig.REQUEST_CAMERA.
                                            PictureSelector.create(context)
                                                    .openCamera(SelectMimeType.ofImage())
                                                    .setCameraInterceptListener(new TwUtil.MeOnCameraInterceptListener())
                                                    .setCompressEngine(new TwUtil.ImageFileCompressEngine())
                                                    .setCameraImageFormat(".png")
                                                    .forResultActivity(PictureConfig.REQUEST_CAMERA);
                                        } else {
                                            ToastUtils.showShort(R.string.pl_allow_permission);
                                        }
                                    }
                                    @Override
                                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                        ToastUtils.showShort(R.string.pl_allow_permission);
                                    }
                                });
                    }
                }

            }
        });
    }

    private void initData(){
        // These three values are sent unchanged in both requests, except that orderNo is replaced
        // by the value the load returns.
        workNo=TWUtil.nvlString(getIntent().getStringExtra("workno"));
        orderNo=TWUtil.nvlString(getIntent().getStringExtra("orderno"));
        worktype=TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        is_save=0;
    }
    /**
     * 点击响应
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            if (v.getId() == R.id.btn_sumber) {
                // Taps are ignored while a save chain is running.
                if (is_save==1){
                    return;
                }
                new XPopup.Builder(RuCangInfoActivity.this)
                        .asConfirm(getResources().getString(R.string.tips),  getResources().getString(R.string.sumber_tips),new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Set before SaveData so that further taps are dropped for the
                                // whole upload-and-submit sequence.
                                is_save=1;
                                SaveData();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                is_save=0;
                            }
                        })
                        .show();

            }
        }
    };
    /**
     * Re-entered after each successful upload, it restarts the loop from the first slot each time.
     * Example with slots [local A, local B, blank]: the first pass uploads A; the callback stores
     * img1 and calls back in; the second pass skips A and uploads B; the third pass finds every
     * image keyed and submits.
     */
    void SaveData(){
        ArrayList<TWDataInfo> list= (ArrayList<TWDataInfo>) Oadpter.getData();
        // A single entry with no img1 is the lone blank placeholder, which means no photo was
        // added, so the save is refused and the guard is reset.
        if (list.size()==1 && TextUtils.isEmpty(list.get(0).getString("img1"))){
            is_save=0;
            ToastUtils.showShort(R.string.uploadimge_err);
            return;
        }
        for(int i=0;i<list.size();i++){
            if(!list.get(i).getString("img").equals("")) {
                // The key number is the slot position plus one, so slot 0 maps to img1. A missing
                // key means this image has not yet been uploaded or handled.
                if(!list.get(i).containsKey("img"+(i+1))){
                    img_position=i;
                    CheckImage(list.get(i).getString("img"));
                    return;
                }
            }
        }
        // This is reached only when each entry with an image has its imgN key.
        TWDataThread.defaultDataThread().runProcess(this, SAVE_DATA);
    }
    @Override
    public void didProcessBegin(ProcessParams process_params) {
        // The progress dialog shown here is dismissed at the start of didProcessFinish, whatever
        // the outcome.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams process_params, TWException e) {
        dismissNewProjAlertDialog();

        // On an error the guard is reset so the user can submit again.
        if (e != null) {
            // 处理异常
            is_save=0;
            ToastUtils.showShort(e.getMessage() );
            return;
        }
         int    iFlag = process_params.Flag;
        switch (iFlag) {
            case INIT_DATA:
                TWDataInfo obj=(TWDataInfo) process_params.Obj;
                ArrayList<TWDataInfo> list2;
                if(obj!=null){
                    tv_rucang_type.setText(obj.getString("warehousingtype")); //入仓类型
                    // A missing amount is formatted as "0".
                    tv_rucang_zonge.setText(formatNumber(obj.getString("warehousingnum","0"))); //入仓重量
                    et_meno.setText(obj.getString("note"));   //备注
                    // The order number returned by the load overrides the one from the intent and
                    // is sent with the submit.
                    orderNo=obj.getString("orderno");
                    list2=(ArrayList<TWDataInfo>)obj.get("imgremarkdtolist");
                    if(list2!=null){
                        //设置必传照片的数量
                        int requiredCount=0;
                        // Counts the slots flagged as required and passes that count to the
                        // adapter as its minimum.
                        for(TWDataInfo imgInfo : list2){
                            if(imgInfo.getInt("isrequired")==1){
                                requiredCount++;
                            }
                        }
                        // A blank slot for adding a photo is appended unless six entries are
                        // already present. For example, 4 images with 2 required give 5 slots and
                        // a minimum of 2.
                        if(list2.size()!=6){
                            list2.add(new TWDataInfo());
                        }
                        Oadpter.setmLeast(requiredCount);
                        Oadpter.setNewData(list2);
                    }else{
                        // With no image list at all, a single blank slot is shown and the minimum
                        // is set to 6.
                        list2=new ArrayList<>();
                        list2.add(new TWDataInfo());
                        Oadpter.setmLeast(6);
                        Oadpter.setNewData(list2);
                    }
                }
                break;
            case SAVE_DATA:
                TWDataInfo obj1=(TWDataInfo) process_params.Obj;
                // On success a toast is shown and the screen closes.
                ToastUtils.showShort(R.string.authorization_t16);
                back();
                break;
        }
    }

    @Override
    public TWException doProcessing(ProcessParams process_params) {
        try {
            int iFlag = process_params.Flag;
            switch (iFlag) {
                case INIT_DATA:
                    //初始化数据
                    TWDataInfo dataObject = new TWDataInfo();
                    dataObject.put("workNo", workNo);
                    dataObject.put("orderNo", orderNo);
                    dataObject.put("workType", worktype);
                    // The response is stored in Obj so that didProcessFinish can fill the form
                    // from it.
                    process_params.Obj = getService().getWDData("csp/app/doAppWarehousing", dataObject);
                 break;
                case SAVE_DATA:
                    TWDataInfo dataObject2 = new TWDataInfo();
                    ArrayList<TWDataInfo> list= (ArrayList<TWDataInfo>)Oadpter.getData();
                    //图片
                    for(int i=0;i<list.size();i++){
                        // Empty imgN values are left out of the request; CheckImage stores these
                        // for images whose path contains "http".
                        if (!list.get(i).getString("img"+(i+1)).equals("")) {
                            dataObject2.put("img"+(i+1),list.get(i).getString("img"+(i+1)));
                        }
                    }
                    // The submitted type and amount are the displayed text, so the amount is sent
                    // in the form formatNumber produced.
                    dataObject2.put("warehousingType", tv_rucang_type.getText().toString().trim());     //入仓类型
                    dataObject2.put("warehousingNum", tv_rucang_zonge.getText().toString().trim());  //入仓重量
                    dataObject2.put("note", et_meno.getText().toString().trim());  //备注
                    dataObject2.put("workType", worktype);  //工单类型
                    dataObject2.put("workNo", workNo);  //工单
                    dataObject2.put("orderNo", orderNo);  //运单号
                    process_params.Obj = getService().getWDData("csp/app/doAppWarehousingSubmit", dataObject2);
                 break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the slot unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if ( requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            // Only the first returned item is used.
            if (data != null && result.size() > 0) {
                LocalMedia media = result.get(0);
                // Only the compressed path is used; an uncompressed result counts as a failure.
                if (media.isCompressed()) {
                    String imgUrl=media.getCompressPath();
                    if(imgUrl!=null){
                        //上传图片
                        Oadpter.setImageId(img_position,imgUrl);
                    }
                } else {
                    ToastUtils.showShort(R.string.up_load_img_error);
                }
            }
        }
    }
    /**
     * 上传图片
     * @param imge
     */
    void CheckImage(String imge) {
        // A path without "http" is treated as a local file and uploaded; anything else goes to the
        // else branch.
        if(!imge.contains("http")){
            UpFileApi upapi = new UpFileApi();
            File file = new File(imge);
            // The capture may have been removed since it was taken, so the save stops, the guard
            // is reset and the user is asked to retake the photo.
            if (!file.exists()) {
                is_save=0;
                ToastUtils.showShort("图片已被删除，请重新拍照上传");
                return;
            }
            upapi.setFile(file);
            upapi.setToken(TWService.getInstance().getToken());
            EasyHttp.post(this).api(upapi)
                    .request(new HttpCallback<UpLoadBean>(this) {
                        @Override
                        public void onSucceed(UpLoadBean result) {
                            super.onSucceed(result);
                            String msg=result.getMsg();
                            LogUtils.d(TWService.getInstance().getConfig().getActionUrl()+"downloadfile.do?docid="+msg);
                            // The returned message is stored as the slot's imgN value; the next
                            // SaveData pass treats that slot as done.
                            Oadpter.getItem(img_position).put("img"+(img_position+1),msg);
                            SaveData();//上传文件成功，在调取保存接口
                        }
                        @Override
                        public void onFail(Exception e) {
                            // A failed upload stops the chain, resets the guard and dismisses any
                            // progress dialog; the toast adds "(0)" to the error message.
                            super.onFail(e);
                            is_save=0;
                            ToastUtils.showShort(e.getMessage()+"(0)");
                            dismissNewProjAlertDialog();
                        }
                    });
        } else {
            // A remote image has no upload id of its own; mark the slot as handled and carry on.
            Oadpter.getItem(img_position).put("img"+(img_position+1),"");
            // Continues with the next unhandled slot.
            SaveData();
        }
    }
}
