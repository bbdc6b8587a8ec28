/*
 * Shows one order's quality-inspection form, fills it from a detail request, and lets the
 * inspector either submit the inspection or, once it is submitted, poll its status and move on.
 * getDetail runs first, and its success sets isInitDataSuccess, which both buttons require. Its
 * status value also decides whether the form stays editable and whether the submit button submits
 * or polls. A separate rejection path collects a reason through a popup: the reason list is
 * fetched once through TWDataThread with the GET_YUAN_YIN flag and cached, and the chosen reason
 * is sent with the CANCEL flag. Both flags pass through the IDataProcess callbacks, which open and
 * close a progress dialog around the server call.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.PhotoUploadAdapter;
import com.belralor.csp.adapter.QualityDescribeAdapter;
import com.belralor.csp.adapter.QualitySpecAdapter;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.databinding.ActQualityBinding;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.QualityApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.QualityDetail;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.QuJianPopWindow;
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
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QualityAct extends TwActivity<ActQualityBinding> implements IDataProcess {
    QualitySpecAdapter specAdapter;
    QualityDescribeAdapter describeAdapter;
    private PhotoUploadAdapter uploadAdapter;
    /**
     * Read from the launching Intent in onCreate; worksubno, worktype and systemSource are later
     * forwarded to the next screen and to the reason calls.
     */
    private String orderNo, waybillNo, receiverName, serviceFee, waterMarkText, worksubno, systemSource, worktype;
    private String customerOrderNo;
    /**
     * Set only when the detail request returns non-null data; both button handlers refuse to act
     * while it is false, since the form and the reason calls depend on the loaded order.
     */
    private boolean isInitDataSuccess = false;
    /**
     * Process flag for sending a chosen rejection reason; doProcessing and didProcessFinish branch
     * on it.
     */
    final int CANCEL = 2002;
    /**
     * Reason data from the popup, rebuilt for each rejection in showRefusedPop; doProcessing adds
     * the work identifiers to this same object before it is sent.
     */
    private TWDataInfo cancelInfo;
    /**
     * Photo slot index reported by the popup when it asks for the camera.
     */
    private int img_position;
    /**
     * Process flag for fetching the rejection reason list.
     */
    final int GET_YUAN_YIN = 2004;
    private int qualityTestStatus;
    /**
     * Cached reason list from the GET_YUAN_YIN call; while it is non-empty, tapping cancel opens
     * the popup without another request.
     */
    private ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    private QuJianPopWindow quJianPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("工单详情-质检");
        showTitleBar(true);
        orderNo = getIntent().getStringExtra("orderNo");
        waybillNo = getIntent().getStringExtra("waybillNo");
        receiverName = getIntent().getStringExtra("receiverName");
        serviceFee = getIntent().getStringExtra("serviceFee");
        waterMarkText = getIntent().getStringExtra("waterMarkText");
        // Unlike the five extras above, these four go through TWUtil.nvlString; systemSource in
        // particular is later used as the receiver of equals in doProcessing.
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        systemSource = TWUtil.nvlString(getIntent().getStringExtra("sourceSystem"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        customerOrderNo = TWUtil.nvlString(getIntent().getStringExtra("customerOrderNo"));
        viewBinding.rvQualitySpec.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvQualitySpec.setAdapter(specAdapter = new QualitySpecAdapter());
        viewBinding.rvQualityDescribe.setLayoutManager(new GridLayoutManager(context, 3));
        viewBinding.rvQualityDescribe.setAdapter(describeAdapter = new QualityDescribeAdapter());

        // Photos use a four-column grid with 8dp spacing, while descriptions above use three
        // columns.
        viewBinding.rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        viewBinding.rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        uploadAdapter = new PhotoUploadAdapter(context);
        // The upload grid holds at most six photos, each stamped with waterMarkText.
        uploadAdapter.setSelectMax(6);
        uploadAdapter.setWaterMarkText(waterMarkText);
        viewBinding.rvPhoto.setAdapter(uploadAdapter);

        viewBinding.etExplain.setMovementMethod(new ScrollingMovementMethod());
        getDetail();
        setOnClickListener(viewBinding.btnSubmit, viewBinding.btnCancel);

        //质检价格只保留两位小数
        viewBinding.etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked example: typing "12.345" gives indexOf(".") = 2 and 6 - 1 - 2 = 3 digits
                // after the point, which is more than 2, so the text is cut to subSequence(0, 5) =
                // "12.34" and the cursor moves to its end. Text without a point is never changed.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText fires this watcher again, but the cut text has at most two
                        // decimals, so the second pass leaves it alone.
                        viewBinding.etPrice.setText(s);
                        viewBinding.etPrice.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // While a finger is down or moving on the explanation field, the parent is told not to
        // take the gesture, so the field's ScrollingMovementMethod can scroll it; on release the
        // parent may intercept again.
        viewBinding.etExplain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 通知父控件禁止拦截touch事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // 允许父控件拦截
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the EditText's normal handling, so focus,
                // cursor and scrolling still work.
                return false;
            }
        });
    }
    /**
     * Opens the rejection-reason popup, capped at 70% of the screen height and destroyed on
     * dismiss, and fills it with cspWorkSysReasonDtoList, which must be set before this runs. The
     * callback either asks for a photo or, for a final choice, closes the popup and sends the
     * reason.
     */
    private void showRefusedPop() {
        quJianPopWindow = (QuJianPopWindow) new XPopup.Builder(this)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                .autoFocusEditText(false)
                .asCustom(new QuJianPopWindow(this,waterMarkText, new BaseActivity.PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo info) {
                        // is_camera == 1 means the popup wants a photo for slot img_position; the
                        // popup stays open in that case.
                        if (info.getInt("is_camera") == 1) {
                            img_position = info.getInt("img_position");
                            //调用摄像头
                            camera();
                        } else {
                            quJianPopWindow.dismiss();
                            // A new TWDataInfo per submission copies the popup's values, so the
                            // CANCEL process works on its own object and not on the popup's.
                            cancelInfo = new TWDataInfo();
                            cancelInfo.putAll(info);
                            //执行操作接口
                            cancelData();
                        }

                    }
                }));
        quJianPopWindow.SetData(cspWorkSysReasonDtoList);
        quJianPopWindow.show();
    }
    /**
     * Posts orderNo to the detail endpoint and, on non-null data, fills the header from Intent
     * extras and the rest from the response. It runs on create and again after each successful
     * submission, so the editable state follows the latest qualityTestStatus.
     */
    private void getDetail() {
        QualityApi api = new QualityApi();
        api.orderNo = orderNo;
        api.url = HttpConfig.GET_QUALITY_INFO;
        EasyHttp.post(this).api(api)
                .request(new HttpCallback<NewData<QualityDetail>>(this) {
                    @Override
                    public void onSucceed(NewData<QualityDetail> result) {
                        super.onSucceed(result);
                        if (result.getData() != null) {
                            isInitDataSuccess = true;
                            QualityDetail data = result.getData();
                            viewBinding.tvCustomerName.setText(TwUtil.checkText(receiverName, ""));
                            viewBinding.tvOrderNo.setText(TwUtil.checkText(customerOrderNo, ""));
                            viewBinding.tvProductName.setText(data.itemName);
                            viewBinding.tvPrice.setText(TwUtil.checkText(serviceFee, ""));
                            viewBinding.tvQualityExplain.setText(data.qualityTestRemark);

                            specAdapter.setNewData(data.qualityTestAttrs);
                            // An empty remark or a realFee of 0 leaves the field as it is, rather
                            // than writing a blank or "0".
                            if (!TextUtils.isEmpty(data.specialRemark))
                                viewBinding.etExplain.setText(data.specialRemark);
                            if (data.realFee != 0)
                                viewBinding.etPrice.setText(data.realFee + "");
                            // Previously chosen descriptions are keyed by name in selectMap before
                            // the adapter gets its list; when none are returned, the existing
                            // selectMap is kept unchanged.
                            if (data.selectedQualityTestDescs != null && data.selectedQualityTestDescs.size() > 0) {
                                describeAdapter.selectMap = new HashMap<>();
                                for (QualityDetail.QualityChild child : data.selectedQualityTestDescs) {
                                    describeAdapter.selectMap.put(child.name, child);
                                }
                            }
                            describeAdapter.setNewData(data.qualityTestDescConfigs);
                            qualityTestStatus = data.qualityTestStatus;
                            // Status 1 or 2 means the inspection is already submitted: price and
                            // descriptions are locked, and the button changes to "下一步", which
                            // onClick routes to getQualityStatus instead of quality. Any other
                            // status unlocks the form.
                            if (data.qualityTestStatus == 1 || data.qualityTestStatus == 2) {
                                viewBinding.btnCancel.setVisibility(View.GONE);
                                viewBinding.btnSubmit.setVisibility(View.VISIBLE);
                                viewBinding.btnSubmit.setText("下一步");
                                viewBinding.llQualityDescribe.setChildClickable(false);
                                viewBinding.llPrice.setChildClickable(false);
                                viewBinding.llExplain.setChildClickable(true);
                                viewBinding.etPrice.setFocusable(false);
                                viewBinding.etPrice.setFocusableInTouchMode(false);
                                viewBinding.etExplain.setFocusable(false);
                                viewBinding.etExplain.setFocusableInTouchMode(false);
                            } else {
                                viewBinding.llQualityDescribe.setChildClickable(true);
                                viewBinding.llPrice.setChildClickable(true);
                                viewBinding.llExplain.setChildClickable(true);
                                viewBinding.etPrice.setFocusable(true);
                                viewBinding.etPrice.setFocusableInTouchMode(true);
                                viewBinding.etExplain.setFocusable(true);
                                viewBinding.etExplain.setFocusableInTouchMode(true);
                            }
                            // Each returned image URL becomes an item flagged as already uploaded
                            // and holding an image, so it is shown as a finished photo.
                            if (data.imgUrls != null && data.imgUrls.size() > 0) {
                                List<MediaBean> listboss = new ArrayList<>();
                                for (String url : data.imgUrls) {
                                    MediaBean mediaBean = new MediaBean();
                                    mediaBean.haveImage = true;
                                    mediaBean.url = url;
                                    mediaBean.isUpload = true;
                                    listboss.add(mediaBean);
                                }
                                uploadAdapter.setNewData(listboss);

                            }
                            // The photo grid is put in edit mode only when the status is 0; every
                            // other status turns it off, not only 1 and 2.
                            uploadAdapter.setEdit(data.qualityTestStatus == 0);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                return;
            }
                    //拍照上传
                    if (this.cspWorkSysReasonDtoList != null && this.cspWorkSysReasonDtoList.size() != 0) {
                        showRefusedPop();
                    } else {
                        // No cached reasons exist, so they are fetched first; didProcessFinish
                        // stores them and opens the popup itself.
                        TWDataThread.defaultDataThread().runProcess(this, GET_YUAN_YIN);
                    }
        } else if (id == R.id.btn_submit) {
            if (!isInitDataSuccess) {
                ToastUtils.showShort("初始化数据未完成，请退出页面再试");
                return;
            }
            // The button label picks the action: "提交质检" submits, and any other label, such as the
            // "下一步" set by getDetail, polls the status.
            if (viewBinding.btnSubmit.getText().equals("提交质检")) {
                quality();
            } else {
                getQualityStatus();
            }
        }
    }

    /**
     * Asks the server for the current status of orderNo and acts on the integer value; a null
     * value does nothing.
     */
    private void getQualityStatus() {
        //质检提交后 获取质检状态，4终止质检 跳到作业页
        QualityApi api = new QualityApi();
        api.orderNo = orderNo;
        api.url = HttpConfig.GET_QUALITY_STATUS;
        EasyHttp.post(this).api(api)
                .request(new HttpCallback<NewData<Integer>>(this) {
                    @Override
                    public void onSucceed(NewData<Integer> result) {
                        super.onSucceed(result);
                        if (result.getData() != null) {
                            // Status 4 opens the on-site work screen with the work and order
                            // identifiers, then calls back() to leave this page.
                            if (result.getData() == 4) {//质检中止了
                                Intent intent = new Intent();
                                intent.putExtra("worksubno", worksubno);
                                intent.putExtra("worktype", worktype);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("waybillNo", waybillNo);
                                intent.putExtra("sourceSystem", systemSource);
                                intent.setClass(QualityAct.this, OrderShangMenActivity.class);
                                startActivity(intent);
                                back();
                            } else if (result.getData() == 3) {
                                // Status 3 shows the confirm popup and 2 means waiting for
                                // payment; any other value, such as 1, is treated as waiting for
                                // user confirmation.
                                showConfirmPop();
                            } else if (result.getData() == 2) {
                                ToastUtils.showShort("等待用户收款,请稍候操作");
                            } else {
                                ToastUtils.showShort("等待用户确认,请稍候操作");
                            }
                        }
                    }
                });
    }

    /**
     * Tells the inspector that the user no longer wants the item recycled. The cancel button is
     * hidden, and both listeners dismiss the popup and finish the activity, so the page closes
     * from here either way.
     */
    private void showConfirmPop() {
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
        confirmPopupView.setConfirmText("确认");
        confirmPopupView.setCancelText("取消");
        confirmPopupView.setHideCancel(true);
        confirmPopupView.setContent("用户要求不回收了\n");
        confirmPopupView.setListener(() -> {
            confirmPopupView.dismiss();
            finish();
        }, () -> {
            confirmPopupView.dismiss();
            finish();
        });
        new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
            }
        })
                .asCustom(confirmPopupView)
                .show();
    }

    /**
     * Checks, in this order, that at least one description is chosen, a price is entered and every
     * photo has finished uploading, and shows a toast and stops at the first failure. It then
     * posts the remark, the price as text, the selected descriptions and each photo's url; success
     * reloads through getDetail, which switches the form to its submitted state.
     */
    private void quality() {
        if (describeAdapter.selectMap == null || describeAdapter.selectMap.size() == 0) {
            ToastUtils.showShort("请选择质检描述");
            return;
        }
        if (TextUtils.isEmpty(viewBinding.etPrice.getText().toString().trim())) {
            ToastUtils.showShort("请输入质检价格");
            return;
        }
        if (!uploadAdapter.isAllDone()) {
            ToastUtils.showShort("请等图片上传完毕");
            return;
        }
        QualityApi api = new QualityApi();
        api.orderNo = orderNo;
        api.customerOrderNo = customerOrderNo;
        api.url = HttpConfig.QUALITY;
        api.specialRemark = viewBinding.etExplain.getText().toString().trim();
        api.realFee = viewBinding.etPrice.getText().toString().trim();
        // The map's values are copied into a new list, so the request does not hold the adapter's
        // live collection view.
        api.selectedQualityTestDescs = new ArrayList<>(describeAdapter.selectMap.values());
        // imgUrls stays unset when the photo grid is empty.
        if (null != uploadAdapter.getData() && uploadAdapter.getData().size() > 0) {
            List<String> li = new ArrayList<>();
            for (MediaBean bean : uploadAdapter.getData()) {
                li.add(bean.url);
            }
            api.imgUrls = li;
        }
        EasyHttp.post(this).api(api)
                .request(new HttpCallback<NewData<Object>>(this) {
                    @Override
                    public void onSucceed(NewData<Object> result) {
                        super.onSucceed(result);
                        getDetail();
                    }
                });
    }


    //单张调用摄像头
    void camera() {
        // Requests storage-management and camera permissions together; the picker opens only when
        // all of them are granted, and otherwise the permission toast is shown.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            TwUtil.selectMethod(context, 1, waterMarkText, new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result != null && result.size() > 0) {
                                        LocalMedia media = result.get(0);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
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

    //拒收
    void cancelData() {
        // Wraps cancelInfo in a CANCEL process; cancelInfo must already be filled by
        // showRefusedPop.
        ProcessParams params = new ProcessParams(CANCEL);
        params.Obj = cancelInfo;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    //图片上传服务器
    void checkImage(String path) {
        if (!path.contains("http")) {
            UpFileApi api = new UpFileApi();
            File file = new File(path);
            if (!file.exists()) {
                ToastUtils.showShort("图片已被删除，请重新拍照上传");
                return;
            }
            api.setFile(file);
            api.setToken(TWService.getInstance().getToken());
            EasyHttp.post(this).api(api).request(new HttpCallback<UpLoadBean>(this) {
                @Override
                public void onSucceed(UpLoadBean result) {
                    super.onSucceed(result);
                    String url = result.getMsg();
                    LogUtils.d(TWService.getInstance().getConfig().getActionUrl() + "downloadfile.do?docid=" + url);
                    cancelInfo.put("exceptionImg" + (img_position + 1), url);

                    cancelData();
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    ToastUtils.showShort(e.getMessage() + "(0)");
                    dismissNewProjAlertDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns here with no further handling.
        if (resultCode == RESULT_CANCELED) return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (data != null) {
                if (selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    //是否压缩图片，有的拍照没压缩就不行
                    if (localMedia.isCompressed()) {
                        String path = localMedia.getCompressPath();
                    } else {
                        ToastUtils.showShort(R.string.up_load_img_error);
                    }
                }
            }
        }
    }


    /**
     * Opens the progress dialog, which didProcessFinish closes before it checks the outcome.
     */
    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    /**
     * Makes the server call for the given flag and puts the response into params.Obj for
     * didProcessFinish. A TWException is returned, not thrown, so that didProcessFinish can show
     * it.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            int iFlag = params.Flag;
            switch (iFlag) {
                case CANCEL:
                    TWDataInfo info = (TWDataInfo) params.Obj;
                    // These puts change cancelInfo itself, since params.Obj refers to it;
                    // isTakeFail is always 2 on this path.
                    info.put("workType",worktype);
                    info.put("workSubNo",worksubno);
                    info.put("isTakeFail",2);
                    TWDataInfo amap = (TWDataInfo) getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkSysReasonComit", info);
                    params.Obj = amap;
                    break;
                case GET_YUAN_YIN:
                    TWDataInfo info1 = new TWDataInfo();
                    info1.put("workSubNo", worksubno);
                    info1.put("workType", worktype);
                    // reasonType is 35 only when the source is XIANYU and the work type parses to
                    // 45, and 30 otherwise; because of &&, parseInt is reached only for the XIANYU
                    // source.
                    info1.put("reasonType",systemSource.equals("XIANYU") && Integer.parseInt(worktype)==45 ?35 : 30);
                    TWDataInfo amap_1 = (TWDataInfo) getService()
                            .getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", info1);
                    params.Obj = amap_1;
                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException lastError) {
        int iFlag = params.Flag;
        // The dialog is dismissed first, so it closes on success and on error alike.
        dismissNewProjAlertDialog();
        if (lastError != null) {
            UiUtil.getInstance().showException(this, lastError);
            return;
        }
        switch (iFlag) {
            case CANCEL:
                TWDataInfo k = (TWDataInfo) params.Obj;
                // A null response leaves the page open with no message.
                if (k != null) {
                    ToastUtils.showShort(R.string.caozuo_success);
                    back();
                }
                break;
            case GET_YUAN_YIN:
                TWDataInfo j = (TWDataInfo) params.Obj;
                if (j != null) {
                    // The list is cached even when empty, and the popup opens with whatever was
                    // returned.
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) j.get("cspworksysreasondtolist");
                    this.cspWorkSysReasonDtoList = list;
                    showRefusedPop();
                }
                break;
        }
    }
}
