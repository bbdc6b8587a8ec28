/*
 * Collects an exception report for a work order and submits it: reason records are loaded from the
 * server, the user picks a main reason and, when that reason has a sub-list, a specific reason,
 * chooses whether the order goes back to the site, fills the required photo slots, and may add a
 * remark and an SN code. Server calls go through TWDataThread.runProcess, and the ProcessParams
 * flag (INIT_DATA or SAVE_DATA) selects the branch in doProcessing and in didProcessFinish, with
 * the server result handed back in Params.Obj. The is_save field guards the submit button: it is
 * set to 1 on click and reset to 0 by every validation failure and by any process error.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.CurrencyImageAdapter;
import com.belralor.csp.adapter.JuTiWenTiAdapter;
import com.belralor.csp.adapter.YuanYinAdapter2;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.http.HttpUtil;
import com.belralor.csp.http.model.OssBean;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.YiChangFanKuiYuanYinPopWindow;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常反馈
 */
public class YiChangFanKuiActivity extends BaseActivity implements IDataProcess {
    LabelsView labels,labels_yuanyin;
    LinearLayout ly_juti;
    private TextView tvYcyuanyin;
    private RadioGroup rgTuihui;
    private RadioButton rbTuihuiYes;
    private RadioButton rbTuihuiNo;
    private EditText etMeno;
    private RecyclerView rvImg;
    private Button btnSumber;
      /**
       * Taken from the "exceptionType" intent extra with default 0; doProcessing sends it only
       * when it is greater than 0.
       */
      private int exceptionType;

    RecyclerView rv_yuanyin;
    RecyclerView rv_wenti;

    YuanYinAdapter2 Yadapter;
    JuTiWenTiAdapter Wadapter;
    CurrencyImageAdapter imageAdapter;

    private String waterMarkText;
    String worksubno;
    String worktype;
    /**
     * 1 while a submission is validating or in flight, 0 otherwise; every early return in SaveData
     * and every process error sets it back to 0 so the button works again.
     */
    int is_save;
    /**
     * Reason records from the INIT_DATA response; they feed both the reason grid and the reason
     * popup.
     */
    ArrayList<TWDataInfo> cspworksysreasondtolist;

    /**
     * Updated by each reason-selection callback; SaveData does not read these and takes its values
     * from Yadapter.GetSelect instead.
     */
    String reasonName;
    String reasonCode;
    private boolean needCheckSn;         //是否显示sn
    private String snStr;                //sn号

    public static final String EXTRA_SN_FLAG = "snFlag";
    public static final String EXTRA_SN_CODE = "snCode";
    public static final String EXTRA_DELIVERY_TYPE = "deliveryType";
    /**
     * ProcessParams flags that route doProcessing and didProcessFinish.
     */
    final int INIT_DATA =2000;
    final int SAVE_DATA =2001;
    final int UPLOADIMAGE =2004;
    /**
     * Request code shared by both ScanActivity launches, so onActivityResult handles their results
     * in one branch.
     */
    private final int NEW_SCAN_CODE = 998;
    /**
     * 2 when "yes" is checked, 1 when "no" is checked; sent as isSitBack.
     */
    int tuihui_stat;
    int img_position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // The window feature has to be requested before any content is set. initListener must
            // run before initData, because initData checks a radio button and only a listener
            // already registered sets tuihui_stat from that.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
           super.onCreate(savedInstanceState);
        
        setContentView(R.layout.yichangfankui_view);
        
        initView();
        initListener();
        initData();

    }

    private void initView() {
        setTitle(R.string.yichangfankui);
        showTitleBar(true);
        labels =findViewById(R.id.labels);
        labels_yuanyin =findViewById(R.id.labels_yuanyin);
        ly_juti =findViewById(R.id.ly_juti);
        tvYcyuanyin =findViewById(R.id.tv_ycyuanyin);
        rgTuihui =findViewById(R.id.rg_tuihui);
        rbTuihuiYes =findViewById(R.id.rb_tuihui_yes);
        rbTuihuiNo =findViewById(R.id.rb_tuihui_no);
        etMeno =findViewById(R.id.et_meno);
        rvImg =findViewById(R.id.rv_img);
        btnSumber =findViewById(R.id.btn_sumber);

        rv_yuanyin =findViewById(R.id.rv_yuanyin);
        // Main reasons show in a 3-column grid with 10dp spacing.
        rv_yuanyin.setLayoutManager(new FullyGridLayoutManager(context, 3));
        rv_yuanyin.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 10), false));
        Yadapter =new YuanYinAdapter2();
        rv_yuanyin.setAdapter(Yadapter);

        rv_wenti =findViewById(R.id.rv_wenti);
        // Specific reasons for the chosen main reason show in a 2-column grid.
        rv_wenti.setLayoutManager(new FullyGridLayoutManager(context, 2));
        rv_wenti.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(this, 10), false));
        Wadapter =new JuTiWenTiAdapter();
        rv_wenti.setAdapter(Wadapter);

        // 设置参数
        rvImg.setLayoutManager(new FullyGridLayoutManager(this, 4));  //设置管理模式
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));  //设置item上下左右间距
        imageAdapter = new CurrencyImageAdapter(context);
        // Photos can be edited, with at most 6 images in the grid.
        imageAdapter.setEdit(true);
        imageAdapter.setSelectMax(6);
        rvImg.setAdapter(imageAdapter);
        rvImg.setNestedScrollingEnabled(false);
        is_save=0;

    }

    private void initListener() {
        // Marks the tapped main reason as selected, records its name and code, and fills the
        // specific-reason panel from its cspworksysreasonitemdtolist; when the record has no such
        // list the panel is hidden, and SaveData then asks for no specific reason.
        Yadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Yadapter.SetSelect(position);
                Yadapter.notifyDataSetChanged();
                TWDataInfo itemData =  Yadapter.getItem(position);
                reasonName =itemData.getString("reasonname");
                reasonCode =itemData.getString("reasoncode");
                ArrayList array = (ArrayList)itemData.get("cspworksysreasonitemdtolist");
                if(array!=null){
                    ly_juti.setVisibility(View.VISIBLE);
                    Wadapter.setNewData(array);

                }else {
                    ly_juti.setVisibility(View.GONE);
                }
            }
        });

        Wadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only marks the selection; SaveData reads it back through Wadapter.GetSelect.
                Wadapter.SetSelect(position);
                Wadapter.notifyDataSetChanged();
            }
        });
        btnSumber.setOnClickListener(onclick);
        rgTuihui.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Tracker.onCheckedChanged(group, checkedId);
                if (checkedId == R.id.rb_tuihui_yes) {
                    //是//退回网点
                    LogUtils.d("tuihui_stat=2");
                    tuihui_stat=2 ;
                } else if (checkedId == R.id.rb_tuihui_no) {
                    LogUtils.d("tuihui_stat=1");
                    tuihui_stat=1 ;
                }
            }
        });
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                TWDataInfo itemData = (TWDataInfo) data;
            }
        });
        // Does the same as the grid tap above, minus the adapter selection: it stores the name and
        // code and shows or hides the specific-reason panel.
        labels_yuanyin.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                TWDataInfo itemData = (TWDataInfo) data;

                reasonName =itemData.getString("reasonname");
                reasonCode =itemData.getString("reasoncode");
                ArrayList array = (ArrayList)itemData.get("cspworksysreasonitemdtolist");
                if(array!=null){
                    ly_juti.setVisibility(View.VISIBLE);
                    Wadapter.setNewData(array);
                }else {
                    ly_juti.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initData() {
       // Work order number, type and watermark text come from the launching intent, each passed
       // through TWUtil.nvlString.
       worksubno =TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
       worktype =TWUtil.nvlString(getIntent().getStringExtra("worktype"));
       waterMarkText = TWUtil.nvlString(getIntent().getStringExtra("waterMarkText"));
       exceptionType = getIntent().getIntExtra("exceptionType",0);
        // Starts loading the reason list; the result lands in didProcessFinish under INIT_DATA.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);

        // Builds four placeholder photo slots, each with isRequired=1 and its own remark text;
        // SaveData shows the remark of the first slot still lacking an image.
        ArrayList<MediaBean> array =new ArrayList<>();
        MediaBean exceptionPhoto1 =new MediaBean();
        exceptionPhoto1.imgRemark=getResources().getString(R.string.yichangzhao1);
        exceptionPhoto1.isRequired=1;
        array.add(exceptionPhoto1);
        MediaBean exceptionPhoto2 =new MediaBean();
        exceptionPhoto2.imgRemark=getResources().getString(R.string.yichangzhao2);
        exceptionPhoto2.isRequired=1;
        array.add(exceptionPhoto2);
        MediaBean exceptionPhoto3 =new MediaBean();
        exceptionPhoto3.imgRemark=getResources().getString(R.string.yichangzhao3);
        exceptionPhoto3.isRequired=1;
        array.add(exceptionPhoto3);
        MediaBean exceptionPhoto4 =new MediaBean();
        exceptionPhoto4.imgRemark=getResources().getString(R.string.yichangzhao4);
        exceptionPhoto4.isRequired=1;
        array.add(exceptionPhoto4);
        imageAdapter.setNewData(array);

        imageAdapter.setWaterMarkText(waterMarkText);

        // The SN row is shown and checked only when the launching intent sets the snFlag extra.
        boolean snf = getIntent().getBooleanExtra(EXTRA_SN_FLAG, false);
        String snCode = TWUtil.nvlString(getIntent().getStringExtra(EXTRA_SN_CODE));
        handleSnData(snf, snCode);

        //是否余网点
        String deliveryType=TWUtil.nvlString(getIntent().getStringExtra(EXTRA_DELIVERY_TYPE));
        // For NET_MATCHING the answer is fixed to "no" and the send-back row is hidden; otherwise
        // "yes" is preselected and the row shown. Because the radio listener fires on setChecked,
        // tuihui_stat becomes 1 or 2 here.
        if("NET_MATCHING".equals(deliveryType)){//网点二程
            rbTuihuiNo.setChecked(true);
            findViewById(R.id.cl_reback_site).setVisibility(View.GONE);
        }else { //非网点二程
            rbTuihuiYes.setChecked(true);
            findViewById(R.id.cl_reback_site).setVisibility(View.VISIBLE);
        }
    }
    
    //保存数据
    void  SaveData(){
        // Validates in a fixed order (required photos, main reason, specific reason, SN) and stops
        // at the first failure with a toast and is_save reset to 0; only a fully valid form
        // reaches runProcess.
        TWDataInfo params =new TWDataInfo();

        List<MediaBean> images =imageAdapter.getData();
        for (int i = 0; i <images.size() ; i++) {
            MediaBean bean =images.get(i);
            // Example: if slot 2 has no image, its remark is shown and nothing is sent, even when
            // slots 3 and 4 are filled.
            if(bean.isRequired==1&&!bean.haveImage){
                com.blankj.utilcode.util.ToastUtils.showShort(bean.imgRemark);
                is_save=0;
                return;
            }
        }
        List<TWDataInfo> uploadList = TwUtil.getImageList(imageAdapter);
        // The upload list is attached only when it holds at least one entry.
        if (uploadList.size() > 0) {
            params.put("uploadList", uploadList);
        }
        // The main reason counts as chosen only when the adapter's selected record has a non-empty
        // reasonname.
        TWDataInfo item =Yadapter.GetSelect();
        if(item!=null&&!TextUtils.isEmpty(item.getString("reasonname"))){
            params.put("reasonName",item.getString("reasonname"));
            params.put("reasonCode",item.getString("reasoncode"));
        }else {
            is_save=0;
            ToastUtils.showShort(R.string.yichangyuanyin2);
            return;
        }
        TWDataInfo item2 =Wadapter.GetSelect();
        boolean jutiShown = ly_juti.getVisibility()==View.VISIBLE;
        // A null or empty selection record counts as no specific reason chosen, and so does a
        // record whose itemreasoncode is "". When the panel is hidden no specific reason is needed.
        if(!jutiShown||(item2!=null&&item2.size()!=0)){
            // The specific code is read only while the panel is visible; when it is hidden,
            // neither specific-reason key is sent.
            String itemreasoncode = jutiShown ? item2.getString("itemreasoncode") : null;
            if(jutiShown&&itemreasoncode.equals("")){
                is_save=0;
                ToastUtils.showShort(R.string.jutiyuanyintips);
                return;
            }

            // 校验sn号
            if (needCheckSn) {
                if (TextUtils.isEmpty(snStr)) {
                    is_save=0;
                    ToastUtils.showShort(getString(R.string.sn_check_error_promot));
                    return;
                }
            }

            if(jutiShown){
                params.put("itemReasonCode",itemreasoncode);
                params.put("itemReasonName",item2.getString("itemreasonname"));
            }
        }else {
            is_save=0;
            ToastUtils.showShort(R.string.jutiyuanyintips);
            return;
        }

        // initData always checks one of the two buttons, so this is 1 or 2 by the time a user can
        // submit.
        params.put("isSitBack",tuihui_stat);
        String value =etMeno.getText().toString().trim();
        // The remark is sent only when it is non-blank after trimming.
        if(!value.equals("")){
            params.put("remark",value);
        }


        // 上传sn号
        params.put("snCode", snStr);

        // SAVE_DATA carries the form in Obj; doProcessing then adds the order and engineer
        // identifiers before calling the server.
        ProcessParams pp =new ProcessParams(SAVE_DATA);
        pp.Obj =params;
        TWDataThread.defaultDataThread().runProcess(this, pp);

    }
    
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            int id =v.getId();
            // Ignores taps while a submission is pending. The flag stays 1 after a successful
            // save, because that path leaves the screen with back().
            if(id ==R.id.btn_sumber){
                if(is_save==1){
                    return;
                }
                is_save =1;
                SaveData();

            }else if(id==R.id.tv_ycyuanyin){
                // Opens a popup listing the loaded reasons; picking one shows its name in
                // tvYcyuanyin and shows or hides the specific-reason panel as the grid tap does.
                new XPopup.Builder(YiChangFanKuiActivity.this).asCustom(new YiChangFanKuiYuanYinPopWindow(YiChangFanKuiActivity.this, cspworksysreasondtolist, new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo info) {
                        reasonName =info.getString("reasonname");
                        reasonCode =info.getString("reasoncode");
                        tvYcyuanyin.setText(reasonName);
                        ArrayList array = (ArrayList)info.get("cspworksysreasonitemdtolist");
                        if(array!=null){
                            ly_juti.setVisibility(View.VISIBLE);
                            Wadapter.setNewData(array);
                        }else {
                            ly_juti.setVisibility(View.GONE);
                        }
                    }
                })).show();

            }
            
        }
    };
    @Override
    public void didProcessBegin(ProcessParams Params) {
        // A progress dialog stays up from the start of a process until didProcessFinish dismisses
        // it.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams Params, TWException err) {
        dismissNewProjAlertDialog();
        // On error the button guard is released and the exception shown; the switch below still
        // runs, so each branch checks its own data.
        if (err != null) {
            is_save=0;
            UiUtil.getInstance().showException(this, err);
        }
        int flag = Params.Flag;
        TWDataInfo data = new TWDataInfo();
        switch (flag) {
            case INIT_DATA:
                data = (TWDataInfo) Params.Obj;
                if (data != null) {
                     // Stores the reason list for the popup and the grid, and keeps the specific
                     // panel hidden until a main reason is picked.
                     cspworksysreasondtolist = (ArrayList) data.get("cspworksysreasondtolist");
                    ly_juti.setVisibility(View.GONE);
                    Yadapter.setNewData(cspworksysreasondtolist);
                }
                break;
            case SAVE_DATA:
                data = (TWDataInfo) Params.Obj;
                // Success requires both no error and a non-null server reply; the toast then
                // confirms it and the screen closes.
                if (err == null && data != null) {
                    ToastUtils.showShort(R.string.caozuo_success);
                    back();

                }
                break;
        }
    }

    @Override
    public TWException doProcessing(ProcessParams Params) {
        // Each branch replaces Params.Obj with the server reply; a thrown TWException is returned
        // rather than rethrown, and null means success.
        try {
            switch (Params.Flag) {
                case INIT_DATA:
                    TWDataInfo param =new TWDataInfo();
                    Params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkDqSysReason", param);
                    break;
                case SAVE_DATA:
                    TWDataInfo bill = (TWDataInfo) Params.Obj;
                    bill.put("workSubNo", worksubno);
                    bill.put("workType", worktype);
                    bill.put("engineerId", TWService.getInstance().getEngineerId());
                    // An exceptionType of 0 or below is left out of the request.
                    if (exceptionType > 0) {
                        bill.put("exceptionType", exceptionType);
                    }
                    Params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkDqSysReasonComit", bill);

                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case  PictureConfig.CHOOSE_REQUEST:
            case  PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Only the first picked or captured media item is uploaded.
                if (data != null && selectList.size() > 0) {
                    uploadFile(selectList.get(0));
                }
                break;
            case  NEW_SCAN_CODE:
                // Manual entry opens an input popup: a typed value goes to setCode, and its second
                // action starts the scanner again with the same request code, so that result comes
                // back to this branch.
                boolean isManal = data.getBooleanExtra("isManal", false);
                if (isManal) {
                    new XPopup.Builder(context).autoOpenSoftInput(true).autoFocusEditText(true)
                            .asCustom(new ManalPopView(context, new ManalPopView.ManalInterFace() {
                                @Override
                                public void onClick(String result) {
                                    setCode(result);
                                }

                                @Override
                                public void onClick2() {
                                    Intent intent = new Intent(context, ScanActivity.class);
                                    startActivityForResult(intent, NEW_SCAN_CODE);
                                }
                            })).show();
                } else {
                    setCode(data.getStringExtra("code"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadFile(LocalMedia selectLocalMedia ) {
        // Uploads the image to OSS and, on a non-null reply, adds the local media together with
        // its download URL to the photo grid; a null reply adds nothing, so the slot stays empty
        // for SaveData's check.
        HttpUtil.ossUpload(this, selectLocalMedia, new HttpUtil.UploadData() {
            @Override
            public void setData(OssBean data) {
                if (data != null) {
                    imageAdapter.add(selectLocalMedia,data.downUrl);
                }
            }
        });
    }

    /**
     * Shows or hides the SN row and sets needCheckSn to match. A previous TextWatcher kept in the
     * field's tag is removed before a new one is added and tagged, so calling this again never
     * stacks watchers.
     */
    private void handleSnData(boolean needQuerySn, String snCode) {
        if (needQuerySn) {
            findViewById(R.id.ll_sn_code).setVisibility(View.VISIBLE);
            findViewById(R.id.line_sn_code).setVisibility(View.VISIBLE);
            needCheckSn = true;
            EditText etSnInput = findViewById(R.id.et_sn_input);
            if (!TextUtils.isEmpty(snCode)) {
                etSnInput.setText(snCode);
            }
            if (null !=  etSnInput.getTag()) {
                if (null != etSnInput.getTag() && (etSnInput.getTag() instanceof TextWatcher)) {
                    etSnInput.removeTextChangedListener(((TextWatcher)etSnInput.getTag()));
                }
            }

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null) return;
                    // Keeps snStr equal to the trimmed field text after each edit.
                    snStr = s.toString().trim();
                }
            };
            etSnInput.addTextChangedListener(textWatcher);
            etSnInput.setTag(textWatcher);
            findViewById(R.id.tv_scan).setOnClickListener(v -> {
                Tracker.onClick(v);
                // Asks for storage-management and camera permissions; the scanner opens only when
                // all of them are granted, and a partial grant or a denial shows a toast.
                XXPermissions.with(this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .permission("android.permission.CAMERA")
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(YiChangFanKuiActivity.this, ScanActivity.class);
                                    startActivityForResult(intent, NEW_SCAN_CODE);
                                } else {
                                    ToastUtils.showShort("请允许相机权限");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        });
            });
        } else {
            // With the row hidden, SaveData skips the SN check.
            findViewById(R.id.ll_sn_code).setVisibility(View.GONE);
            findViewById(R.id.line_sn_code).setVisibility(View.GONE);
            needCheckSn = false;
        }
    }

    private void setCode(String code) {
        // An empty scan result plays the error sound and leaves snStr unchanged.
        if (TextUtils.isEmpty(code)) {
            playErrRing();
            ToastUtils.showShort(getString(R.string.decoding_error));
            return;
        }
        playRing();
        EditText etSnInput = findViewById(R.id.et_sn_input);
        // Setting the text also fires the SN watcher; snStr is then set directly to the untrimmed
        // code.
        etSnInput.setText(code);
        snStr = code;
    }
}
