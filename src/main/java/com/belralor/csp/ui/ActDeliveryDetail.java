/*
 * Shows the detail screen for a set delivery or set unload, letting the user pick orders in the
 * set and start the follow-up step for them. onCreate reads a SetDeliveryBean from the intent,
 * builds the order list and its listeners, then runs the INIT_DATA process to fetch the orders.
 * Each server call goes through TWDataThread: didProcessBegin shows a dialog, doProcessing makes
 * the request chosen by ProcessParams.Flag, and didProcessFinish applies the result to the views.
 * The adapter's selectMap, keyed by workno, is the shared selection state read by the select-all
 * toggle, the reservation popup and the success messages. For reservations the reason list is
 * fetched once and cached, then the popup is shown, and its callback submits the RESERVATION
 * process.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.OrderDeliveryReservationAdapter;
import com.belralor.csp.bean.SetActionEnum;
import com.belralor.csp.bean.SetDeliveryBean;
import com.belralor.csp.bean.ToastMsgEvent;
import com.belralor.csp.databinding.ActDeliveryDetailBinding;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.SimpleTextWithIconHelper;
import com.belralor.csp.util.SystemUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.UserPreferences;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.view.AppointmentPopViewAlpha;
import com.belralor.csp.view.AppointmentRequiredInput;
import com.belralor.csp.wd.ui.WdOrderInfoActivity;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.DisplayUtil;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 套送/套卸详情
 *
 */
public class ActDeliveryDetail extends TwActivity<ActDeliveryDetailBinding> implements IDataProcess {
    /**
     * Intent extra key under which the caller must put a SetDeliveryBean; onCreate casts it
     * without a null check, and almost every method reads the bean.
     */
    public static final String EXTRA_DATA = "set_delivery_data";
    /**
     * Flag values passed to runProcess and read back from ProcessParams.Flag, so doProcessing and
     * didProcessFinish can tell the three requests apart; they must stay distinct.
     */
    final int INIT_DATA = 1000;
    final int RESERVATION = 2005;
    final int GET_RESERVATION_REASON = 2006;

    /**
     * The bean from the intent, set first in onCreate; isUnload, the titles, the request
     * parameters and the popup settings all read it.
     */
    private SetDeliveryBean data;
    /**
     * Holds the fetched orders and their selection in selectMap, which maps workno to the row's
     * TWDataInfo.
     */
    private OrderDeliveryReservationAdapter orderReservationAdapter;
    /**
     * Kept only so onActivityResult can pass results to the popup while it is showing.
     */
    private AppointmentPopViewAlpha reservationPopView;

    /**
     * Taken from the first order of the INIT_DATA result and passed to the reservation popup; it
     * stays null until that load succeeds with data.
     */
    private String orderSource;

    /**
     * 1 means every row is selected and 0 means not; it picks the select-all icon and is passed to
     * adapter.setSelectAll.
     */
    int isSelectAll = 1;

    /**
     * Set from the popup's callback data before RESERVATION runs, so that when the result arrives,
     * didProcessFinish can choose how to show the success message.
     */
    private int operationType; // 操作类型
    /**
     * Cached reason list; while it is null or empty, a reservation click fetches it again before
     * opening the popup.
     */
    private ArrayList<TWDataInfo> reservationReasonList;
    /**
     * Label paddings in pixels, with -1 meaning not yet computed; they are converted from dp once,
     * on the first load that has labels.
     */
    private int leftRightPadding = -1;
    private int topBottomPadding = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean has to be read before initView, because isUnload depends on it; initView also
        // has to run before initListener, because the listeners are attached to the adapter it
        // creates.
        data = (SetDeliveryBean) getIntent().getSerializableExtra(EXTRA_DATA);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // Starts the order-list request; the rows and header are filled later in didProcessFinish,
        // not here.
        TWDataThread.defaultDataThread().runProcess(ActDeliveryDetail.this, INIT_DATA);
        if(isUnload()) {
            setTitle("套卸详情");
        } else {
            setTitle("套送详情");
        }
        showTitleBar(true);

        // The bottom button is labelled after the bean's action, and onClick uses the same action
        // to decide whether the button closes the screen or opens the reservation popup.
        if (data.getAction() == SetActionEnum.MODIFY_APPOINTMENT) { // 改期
            viewBinding.tvReservation.setText("用户改期");
        } else if (data.getAction() == SetActionEnum.DISPATCH_WORK) { // 派工
            viewBinding.tvReservation.setText("派工");
        } else if (data.getAction() == SetActionEnum.EXCEPTION) { // 异常反馈
            viewBinding.tvReservation.setText("异常反馈");
        } else { // 预约
            viewBinding.tvReservation.setText("预约");
        }
    }

    private void initView() {
        // The adapter is told whether the rows are deliveries; unload work types (UNLOAD or
        // UNLOAD_UPSTAIRS) give false.
        orderReservationAdapter = new OrderDeliveryReservationAdapter();
        if(isUnload()) {
            orderReservationAdapter.isDelivery = false;
        } else {
            orderReservationAdapter.isDelivery = true;
        }
        viewBinding.rvOrder.setLayoutManager(new LinearLayoutManager(this.context));
        viewBinding.rvOrder.setAdapter(orderReservationAdapter);
    }

    private void initListener() {
        // Tapping a row opens that order's detail, and which screen opens depends on whether the
        // set is a site visit and on the in-config-site preference.
        orderReservationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo info = (TWDataInfo) adapter.getItem(position);
                //上门维修 打开新的上门维修的详情
                if (data.isSite()) {
                    // Site orders open WdOrderInfoActivity, with worktype passed as an int and the
                    // order state taken from the bean.
                    Intent intent = new Intent(ActDeliveryDetail.this, WdOrderInfoActivity.class);
                    intent.putExtra("worksubno", info.getString("worksubno"));
                    intent.putExtra("worktype", info.getInt("worktype"));
                    intent.putExtra("workno", info.getString("workno"));
                    intent.putExtra("sourceSystem",info.getString("sourcesystem"));
                    intent.putExtra("oreder_stat", data.getOrderState());
                    startActivity(intent);
                    //非上门维修
                } else {
                    //判断是否显示新的上门维修的详情
                    if(UserPreferences.Companion.getInstance().getInConfigSite() == 1) {
                        // When the in-config-site preference is 1, the detail opens as the Flutter
                        // page SiteDetailPage, with string parameters and a fixed flow state tag
                        // "5".
                        HashMap<String,String> params = new HashMap<>();
                        params.put("workSubNo",info.getString("worksubno"));//工单号
                        params.put("workType",info.getString("worktype")); //单据类型
                        params.put("workNo",info.getString("workno")); // 编号
                        params.put("deliverStateTag","5"); //流程状态
                        params.put("orderNo",info.getString("orderno"));
                        RouteExtKt.jump2FlutterPage("SiteDetailPage",null,params);
                    } else {
                        // Otherwise the older OrderInfoActivity opens; here worktype is passed as
                        // a string and the state as "5".
                        Intent intent = new Intent(ActDeliveryDetail.this, OrderInfoActivity.class);
                        intent.putExtra("worksubno", info.getString("worksubno"));
                        intent.putExtra("worktype", info.getString("worktype"));
                        intent.putExtra("workNo", info.getString("workno"));
                        intent.putExtra("orderNo", info.getString("orderno"));
                        intent.putExtra("oreder_stat", "5");
                        // The lowercasing yields the key "sourcesystem", which matches the
                        // all-lowercase keys that the other reads use on these rows.
                        intent.putExtra("sourceSystem",info.getString("sourceSystem".toLowerCase()));
                        startActivity(intent);
                    }
                }
            }
        });

        orderReservationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo info = (TWDataInfo) adapter.getItem(position);
                // The select box toggles the row's workno in selectMap; rows that share a workno
                // share one map entry.
                if (view.getId() == R.id.iv_select) {
                    //选择运单
                    if(isUnload()) return; // 套卸不可单独勾选
                    // Unload rows return before this point, so in an unload set the selection only
                    // changes through setSelectAll.
                    if (orderReservationAdapter.selectMap.containsKey(info.getString("workno"))) {
                        orderReservationAdapter.selectMap.remove(info.getString("workno"));

                    } else {
                        orderReservationAdapter.selectMap.put(info.getString("workno"), info);
                    }
                    orderReservationAdapter.notifyItemChanged(position);

                    // Keeps the select-all icon in step with the rows: for example, 3 rows with 3
                    // selected gives 1 and the ticked icon, while 2 of 3 gives 0.
                    if (orderReservationAdapter.selectMap.size() == orderReservationAdapter.getData().size()) {
                        isSelectAll = 1;
                        viewBinding.ivSelectAll.setImageResource(R.drawable.btn_yes);

                    } else {
                        isSelectAll = 0;
                        viewBinding.ivSelectAll.setImageResource(R.drawable.icon_choose_nor);
                    }

                } else if (view.getId() == R.id.tv_call_phone) {
                    //电话
                    if(info.containsKey("showvirtualphone")&&(boolean)info.get("showvirtualphone")){
                        // When the row has showvirtualphone set to true, a virtual number is
                        // requested first, as SITE or ENGINEER depending on the bean, and the call
                        // is placed only in the callback; unload calls the driver, delivery calls
                        // the receiver with the returned phone list.
                        TwUtil.getVirtualPhone(ActDeliveryDetail.this,info.getString("orderno"),data.isSite()?Person.SITE:Person.ENGINEER,new TwUtil.PhoneData(){
                            @Override
                            public void setData(ArrayList<TWDataInfo> phoneList) {
                                //判断是套卸 取司机电话
                                if(isUnload()) {
                                    TwUtil.CallPhone(ActDeliveryDetail.this, info.getString("drivertel"),null);
                                } else {
                                    TwUtil.CallPhone(ActDeliveryDetail.this, info.getString("receivermobile"),phoneList);
                                }
                            }
                        });
                    }else {
                        //判断是套卸 取司机电话
                        if(isUnload()) {
                            // Without the virtual-phone flag, the stored number is dialled
                            // directly: the driver's for unload, the receiver's for delivery.
                            TwUtil.CallPhone(ActDeliveryDetail.this, info.getString("drivertel"));
                        } else {
                            TwUtil.CallPhone(ActDeliveryDetail.this, info.getString("receivermobile"));
                        }
                    }

                }
            }
        });

        // Sends clicks from the select-all row and the bottom button to onClick below.
        setOnClickListener(viewBinding.llSelectAll, viewBinding.tvReservation);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The select-all row flips the state and pushes it to the adapter; after an unload load,
        // didProcessFinish disables this row.
        if (v.getId() == R.id.ll_select_all) {
            //全选
            if (isSelectAll == 0) {
                isSelectAll = 1;
                viewBinding.ivSelectAll.setImageResource(R.drawable.btn_yes);
            } else {
                isSelectAll = 0;
                viewBinding.ivSelectAll.setImageResource(R.drawable.icon_choose_nor);
            }
            orderReservationAdapter.setSelectAll(isSelectAll);

        } else if (v.getId() == R.id.tv_reservation) {
            //预约
            if (orderReservationAdapter.selectMap.isEmpty()) {
                ToastUtils.showShort("请选择订单");
                return;
            }
            // An empty selection stops here with a toast. For a reschedule, dispatch or exception
            // action, the screen only returns RESULT_OK and finishes, so the caller handles the
            // next step.
            if (data.getAction() == SetActionEnum.MODIFY_APPOINTMENT
                    || data.getAction() == SetActionEnum.DISPATCH_WORK
                    || data.getAction() == SetActionEnum.EXCEPTION) { // 改期 派工 异常反馈

                setResult(Activity.RESULT_OK);
                finish();

            } else { // 预约
                // The first reservation click fetches the reasons, and the popup opens once they
                // arrive; later clicks use the cache.
                if (reservationReasonList == null || reservationReasonList.isEmpty()) {
                    //获取原因列表
                    TWDataThread.defaultDataThread().runProcess(ActDeliveryDetail.this, GET_RESERVATION_REASON);
                } else {
                    showReservationPop();
                }
            }
        }
    }

    private void showReservationPop() {

        // The emptiness check is repeated because this method is also reached from the reason-list
        // result, not only from the button.
        if (orderReservationAdapter.selectMap.isEmpty()) {
            ToastUtils.showShort("请选择订单");
            return;
        }

        // The popup keeps the keyboard from moving it, does not focus its text fields, is
        // destroyed when dismissed, and takes 95% of the screen height.
        XPopup.Builder builder = new XPopup.Builder(this)
                .autoFocusEditText(false)//是否让弹窗内的EditText自动获取焦点
                .isDestroyOnDismiss(true) //关闭后销毁
                .moveUpToKeyboard(false)//是否移动到软键盘上面
                .popupHeight((int)(XPopupUtils.getScreenHeight(this) * 0.95));//弹窗高度为屏幕高度的95%
        //绘制自定义弹窗
        String orderNo = data.getOrderNo();
        String workNoPre = isUnload()?"套卸编码：":"套送编码：";
        // null2Length0 turns a null delivery number into an empty string, so a delivery set with
        // no number gives "套送编码：\n".
        String messageDesc = workNoPre + StringUtils.null2Length0(data.getDeliveryNum()) + "\n";
        int workType = data.getWorkType();
        String aliReservationMsg = StringUtils.null2Length0(data.getAliReservationMsg());
        // Runs when the user confirms in the popup; it receives the popup's form data as a
        // TWDataInfo and turns it into the RESERVATION request.
        BaseActivity.PopSaoMaBack popCallback = new BaseActivity.PopSaoMaBack() {
            @Override
            public void onClick(TWDataInfo info) {
                //调用预约
                ProcessParams params = new ProcessParams(RESERVATION);
                operationType = info.getInt("operationType");
                // The selected worknos are copied into a new list at confirm time, so the request
                // covers the selection as it was at that moment.
                info.put("workNos", new ArrayList<>(orderReservationAdapter.selectMap.keySet()));
                info.put("workType", data.getWorkType());
                params.Obj = info;
                TWDataThread.defaultDataThread().runProcess(ActDeliveryDetail.this, params);
            }
        };
        // Bundles the order number, header text, work type and reservation message, together with
        // the confirm callback, for the popup.
        AppointmentRequiredInput appointmentRequiredInput = new AppointmentRequiredInput(orderNo, messageDesc, workType, aliReservationMsg, popCallback);
        //设置预约参数
        reservationPopView =  (AppointmentPopViewAlpha) builder.asCustom(new AppointmentPopViewAlpha.Builder(this, this, this, appointmentRequiredInput)
                .expectArriveDate(data.getExpectArriveDate())
                .appointmentTag(data.getAppointmentTag())//预约标签
                .appointmentAgeing(data.getAppointmentAgeing())//预约时效
                .reservationReasonList(reservationReasonList)
                .orderSource(orderSource)
                .appointmentFlag(data.getAppointmentFlag())
                .firstNoticeAppointmentFlag(data.getFirstNoticeAppointmentFlag())
                .workNo(data.getWorkNo())
                .sourceSystem(data.getSourceSystem())
                .isSite(data.isSite())
                .userName(data.getReceiverName())
                .userPhone(data.getReceiverMobile())
                .userAddress(data.getReceiverDetailAddr())
                .build());
        //设置作业类型
        ArrayList<Integer> workTypeList = new ArrayList<>();
        // The popup receives the worktype of each selected row, in selectMap's iteration order.
        for (TWDataInfo temp : orderReservationAdapter.selectMap.values()) {
            workTypeList.add(temp.getInt("worktype"));
        }
        reservationPopView.setDeliveryWorkTypeList(workTypeList);

        // The popup is shown only after its work-type list has been set.
        reservationPopView.show();

    }

    @Override
    public void didProcessBegin(ProcessParams params) {
        // Every process shows the same progress dialog, and didProcessFinish dismisses it whatever
        // the outcome.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        try {

            // Performs the request chosen by the flag and stores the response in params.Obj for
            // didProcessFinish.
            switch (params.Flag) {
                case INIT_DATA:
                    //查询套送/套卸订单列表
                    TWDataInfo infoResult = new TWDataInfo();
                    // The order-list query sends the set number under jpOrderNo for unload or
                    // tsOrderNo for delivery.
                    infoResult.put("workType", data.getWorkType());
                    if (isUnload()) { // 套卸
                        infoResult.put("jpOrderNo", data.getDeliveryNum());
                    } else { // 套送
                        infoResult.put("tsOrderNo", data.getDeliveryNum());
                    }
                    String appointmentPath = "cps/appPost/appointmentSearch";
                    // Site sets query the site endpoint and send the order state as type; other
                    // sets send it as deliverState, together with the engineer id from TWService.
                    if (data.isSite()) { // 上门维修
                        infoResult.put("type", data.getOrderState());
                        appointmentPath = "cps/site/appointmentSearch";
                    } else { // 非上门
                        infoResult.put("deliverState", data.getOrderState());
                        infoResult.put("engineerId", TWService.getInstance().getEngineerId());
                    }

                    params.Obj = getService().getWDData(appointmentPath, infoResult);
                    break;
                case RESERVATION:
                    TWDataInfo info = (TWDataInfo) params.Obj;
                    //上门维修 另一个地址
                    String path = data.isSite()?"cps/site/doAppointment":"cps/appPost/doCspAppointment";
                    // params.Obj arrives holding the popup's form data, and is replaced by the
                    // server's answer from the site or non-site appointment endpoint.
                    params.Obj = getService().getWDData(path, info);
                    break;
                case GET_RESERVATION_REASON:
                    TWDataInfo info2 = new TWDataInfo();
                    // Reasons are requested with reasonType 45 through getNewData instead of
                    // getWDData.
                    info2.put("reasonType", 45);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", info2);
                    break;
            }

        } catch (TWException e) {
            // Failures are returned rather than thrown; a null return tells didProcessFinish the
            // request succeeded.
            return e;
        }

        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // Any error goes to UiUtil and no branch below runs, so a failed load leaves the list and
        // header as they were.
        dismissNewProjAlertDialog();
        if (err != null) {
            UiUtil.getInstance().showException(ActDeliveryDetail.this, err);
        } else {

            switch (params.Flag) {
                case INIT_DATA:
                    //订单列表
                    TWDataInfo result = (TWDataInfo) params.Obj;
                    // Only a response with code 200 fills the screen; any other answer, or a null
                    // response, hides the header.
                    if (result != null && result.getInt("code") == 200) {
                        ArrayList<TWDataInfo> deliveryInfoArray = (ArrayList<TWDataInfo>) result.get("data");
                        if (deliveryInfoArray != null && deliveryInfoArray.size() > 0) {
                            viewBinding.flContent.setVisibility(View.VISIBLE);
                            // The header is filled from the first order only, on the basis that
                            // all orders in the set share the mode, addresses and contact.
                            TWDataInfo dataInfo = deliveryInfoArray.get(0);
                            viewBinding.tvMode.setText(dataInfo.getString("businessmode",""));
                            viewBinding.tvStat.setText(TwUtil.getBusinessType(context, dataInfo.getInt("worktype"), false));
                            if(isUnload()) {// 套卸
                                viewBinding.tvTitleDelivery.setText("集配单号：");
                                viewBinding.tvDeliveryNumber.setText(dataInfo.getString("jporderno"));
                                // Unload shows the driver block and hides the user block, and the
                                // select-all row is disabled after this block.
                                viewBinding.viewUserBasicInfo.getRoot().setVisibility(View.GONE);
                                viewBinding.viewDriverBasicInfo.getRoot().setVisibility(View.VISIBLE);
                                //司机名称
                                viewBinding.viewDriverBasicInfo.tvDriverName.setText(dataInfo.getString("drivername"));
                                //车牌号
                                viewBinding.viewDriverBasicInfo.tvPlateNum.setText(dataInfo.getString("vehiclecard"));
                                //司机电话
                                viewBinding.viewDriverBasicInfo.tvDriverPhone.setText(dataInfo.getString("drivertel"));
                                //一键拨号
                                viewBinding.viewDriverBasicInfo.tvDriverCallPhone.setOnClickListener(v->{
                                    Tracker.onClick(v);
                                    // This works like the row-level call, but also passes the
                                    // source system and waybill number to CallPhone.
                                    if(dataInfo.containsKey("showvirtualphone")&&(boolean)dataInfo.get("showvirtualphone")){
                                        TwUtil.getVirtualPhone(ActDeliveryDetail.this,dataInfo.getString("orderno"),data.isSite()?Person.SITE:Person.ENGINEER,new TwUtil.PhoneData(){
                                            @Override
                                            public void setData(ArrayList<TWDataInfo> phoneList) {
                                                TwUtil.CallPhone(ActDeliveryDetail.this, dataInfo.getString("sourcesystem"),dataInfo.getString("waybillno"), dataInfo.getString("drivertel"),null);
                                            }
                                        });
                                    }else {
                                        TwUtil.CallPhone(ActDeliveryDetail.this, dataInfo.getString("sourcesystem"),dataInfo.getString("waybillno"), dataInfo.getString("drivertel"),null);
                                    }
                                });
                                // 全选单选框

                                viewBinding.llSelectAll.setEnabled(false);
                            } else { // 套送
                                // Delivery shows the user block and hides the driver block, and
                                // select-all stays enabled.
                                viewBinding.tvTitleDelivery.setText("套系订单编码: ");
                                viewBinding.tvDeliveryNumber.setText(dataInfo.getString("tsorderno"));
                                viewBinding.viewUserBasicInfo.getRoot().setVisibility(View.VISIBLE);
                                viewBinding.viewDriverBasicInfo.getRoot().setVisibility(View.GONE);
                                //用户名称
                                viewBinding.viewUserBasicInfo.tvName.setText(dataInfo.getString("receivername"));
                                //用户电话
                                viewBinding.viewUserBasicInfo.tvPhone.setText(dataInfo.getString("receivermobile"));
                                // 拨打电话
                                viewBinding.viewUserBasicInfo.tvCallPhone.setOnClickListener(v -> {
                                    Tracker.onClick(v);
                                    if(dataInfo.containsKey("showvirtualphone")&&(boolean)dataInfo.get("showvirtualphone")){
                                        TwUtil.getVirtualPhone(ActDeliveryDetail.this,dataInfo.getString("orderno"),data.isSite()?Person.SITE:Person.ENGINEER,new TwUtil.PhoneData(){
                                            @Override
                                            public void setData(ArrayList<TWDataInfo> phoneList) {
                                                TwUtil.CallPhone(ActDeliveryDetail.this, dataInfo.getString("sourcesystem"),dataInfo.getString("waybillno"), dataInfo.getString("receivermobile"),phoneList);
                                            }
                                        });
                                    } else {
                                        // Without a virtual number, the phone list comes from the
                                        // order's own phoneslist field instead of from the lookup.
                                        TwUtil.CallPhone(ActDeliveryDetail.this, dataInfo.getString("sourcesystem"),
                                                dataInfo.getString("waybillno"), dataInfo.getString("receivermobile"), (ArrayList<TWDataInfo>) dataInfo.get("phoneslist"));
                                    }
                                });
                                // 全选单选框

                                viewBinding.llSelectAll.setEnabled(true);

                            }

                            //地址
                            String s = dataInfo.getString("receiverdetailaddr");
                            // The address is shown with a copy icon, and tapping the icon copies
                            // the same string.
                            SimpleTextWithIconHelper.setTextWithClickableIcon(viewBinding.tvAddress, s,R.mipmap.icon_site_copy, () -> {
                                SystemUtil.INSTANCE.copyToClipboard(this, s);
                            });
                            // 时间
                            viewBinding.tvTime.setText(dataInfo.getString("expectarrivedate"));

                            //点击复制单号
                            viewBinding.tvCopy.setOnClickListener(v -> {
                                Tracker.onClick(v);
                                // Copies the set number that matches the mode: jporderno for
                                // unload, tsorderno for delivery.
                                ClipboardManager copyToClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText(null, dataInfo.getString(isUnload() ? "jporderno" : "tsorderno"));
                                copyToClipboard.setPrimaryClip(clipData);
                                ToastUtils.showShort("复制成功");
                            });
                            //点击导航
                            viewBinding.tvMap.setOnClickListener(v -> {
                                Tracker.onClick(v);
                                // Navigation uses the receiver's address and its receiverlng and
                                // receiverlat coordinates from the first order.
                                TwUtil.naviMap(context, dataInfo.getString("receiverdetailaddr"), dataInfo.getDouble("receiverlng"), dataInfo.getDouble("receiverlat"));
                            });

                            // 标签创建
                            viewBinding.flLabel.removeAllViews();
                            // The label row is cleared, and the status view is added back first,
                            // so a reload rebuilds the labels without duplicates.
                            viewBinding.flLabel.addView(viewBinding.tvStat);
                            // dp转像素
                            if(data.getBusinessLabelList() != null) {
                                // Converts the paddings from dp only once, because the -1 sentinel
                                // is replaced on first use.
                                if(this.leftRightPadding < 0) {
                                    leftRightPadding = DisplayUtil.dip2px(this, 7);
                                }
                                if(this.topBottomPadding < 0) {
                                    topBottomPadding = DisplayUtil.dip2px(this, 2);
                                }
                                // Labels come from the intent bean, not from the server result,
                                // and one view is added per entry using its name and color.
                                for (int i = 0; i < data.getBusinessLabelList().size(); i++) {
                                    TWDataInfo tagItem = data.getBusinessLabelList().get(i);
                                    // 生成标签
                                    TextView tagView = CommonUtil.getLabelTextView2024(this,  tagItem.getString("name"), tagItem.getString("color"), 10, 2,
                                            leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
                                    // 添加到标签布局
                                    viewBinding.flLabel.addView(tagView);
                                }

                            }
                            // Saved for the popup, which receives it when it is built.
                            this.orderSource = dataInfo.getString("ordersource");
                        } else { // 无数据 隐藏标头部
                            // An empty or missing list hides the header, but the code below still
                            // runs and resets the adapter and selection.
                            viewBinding.flContent.setVisibility(View.GONE);
                        }
                        // New data always starts fully selected, so a reload clears any earlier
                        // manual deselection.
                        orderReservationAdapter.setNewData(deliveryInfoArray);
                        isSelectAll = 1;
                        viewBinding.ivSelectAll.setImageResource(R.drawable.btn_yes);
                        orderReservationAdapter.setSelectAll(isSelectAll);
                    } else {
                        // A null response or a code other than 200 hides the header and leaves the
                        // list unchanged.
                        viewBinding.flContent.setVisibility(View.GONE);
                    }

                    break;
                case GET_RESERVATION_REASON:
                    TWDataInfo reasonTWDataInfo = (TWDataInfo) params.Obj;
                    if (reasonTWDataInfo != null) {
                        // The reasons are read from the cspworksysreasondtolist field; if that
                        // field is missing, the list becomes null and the next click fetches
                        // again.
                        reservationReasonList = (ArrayList<TWDataInfo>) reasonTWDataInfo.get("cspworksysreasondtolist");

                        // The popup opens straight after the reasons arrive, finishing the click
                        // that started the fetch.
                        showReservationPop();

                    }
                    break;
                case RESERVATION:
                    //调用预约接口
                    TWDataInfo resultInfo = (TWDataInfo) params.Obj;
                    if (resultInfo != null) {
                        // An appointmenttag of 3 in the answer gets the pre-appointment notice
                        // instead of the count message.
                        if (resultInfo.getInt("appointmenttag") == 3) {//前置预约成功提示

                            ToastUtils.showShort("该订单已经生成新的前置预约任务，请注意新任务考核时间，及时进行预约操作!");
                        } else {
                            // When operationType is 50, the success text is posted on EventBus as
                            // a ToastMsgEvent; otherwise it is shown directly. Both report the
                            // selection count, for example "您已成功预约2单!" for two selected orders.
                            if (operationType == 50) {//修改预约成功提示
                                EventBus.getDefault().post(new ToastMsgEvent("您已成功预约" + orderReservationAdapter.selectMap.size() + "单!"));
                            } else {//预约成功提示
                                ToastUtils.showShort("您已成功预约" + orderReservationAdapter.selectMap.size() + "单!");
                            }
                        }

                        // The screen leaves only after a non-null answer; a null answer keeps it
                        // open without any message.
                        back();
                    }
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes results on only while the popup is showing. The intent parameter here hides the
        // bean field of the same name, so the bean must be read as this.data in this method.
        if (reservationPopView != null && reservationPopView.isShow()) {
            reservationPopView.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Any work type other than UNLOAD or UNLOAD_UPSTAIRS counts as a delivery, and this decides
     * the titles, the request keys, the phone numbers used and the selection rules.
     */
    private boolean isUnload() {
        // 是否为套卸
        return TransExtKt.getWorkType(this.data.getWorkType()) == WorkTypeEnum.UNLOAD
                || TransExtKt.getWorkType(this.data.getWorkType()) == WorkTypeEnum.UNLOAD_UPSTAIRS;
    }
}
