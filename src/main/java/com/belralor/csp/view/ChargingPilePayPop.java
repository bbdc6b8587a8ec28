/*
 * Shows a bottom-sheet payment popup for an order amount and reports the chosen pay type to a
 * callback. A non-empty acceptItemList switches it into collection mode. In that mode it lists the
 * items, shows a radio group of payment methods and asks a backend service, through TWDataThread,
 * for a payment QR code for orderNo and the selected type. It fetches a new code whenever the
 * method changes or refresh is tapped. The response either draws the QR code, closes the popup as
 * paid, or shows the returned message. Every dismissal ends in the cancel listener.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.PaymentOfferAdapter;
import com.belralor.csp.ui.LoadingDialog;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.util.CodeUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;

import java.util.ArrayList;
import java.util.Hashtable;

public class ChargingPilePayPop extends BottomPopupView {
    RecyclerView rvInfo;
    TextView tvMoney;
    String realFee;
    TextView tvName;
    TextView tvPayName;
    OnCancelListener cancelListener;
    /**
     * Stays -1 unless collection mode sets it, so outside that mode the submit button passes -1 to
     * the callback.
     */
    int payType = -1;
    String contractCustomerName;
    PopPayCallBack call;
    RadioButton rbScan;
    RadioGroup rg;
    private PaymentOfferAdapter adapter;
    ArrayList<TWDataInfo> acceptItemList;
    LinearLayout llPayment;
    /**
     * Flag that tags the QR request so that doProcessing and didProcessFinish act only on it.
     */
    private final int GET_PAY_CODE = 20003;
    TextView tvRefreshCode;
    ImageView ivCode;
    String orderNo;
    int payStatus = 0;
    private LoadingDialog loadingDialog;
    public ChargingPilePayPop(Context context, String realFee, PopPayCallBack call, OnCancelListener cancelListener) {
        super(context);
        this.realFee = realFee;
        this.call = call;
        this.cancelListener = cancelListener;
    }

    /**
     * Must be called before the popup is created, because onCreate reads it once to decide on
     * collection mode. The same holds for setOrderNo, whose value every QR request sends.
     */
    public void setAcceptItemList(ArrayList<TWDataInfo> acceptItemList) {
        this.acceptItemList = acceptItemList;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        tvMoney = findViewById(R.id.tv_money);
        tvName = findViewById(R.id.tv_name);
        tvPayName = findViewById(R.id.tv_pay_name);
        rbScan = findViewById(R.id.rb_scan_pay);
        // The amount is shown exactly as given, with no currency sign added.
        tvMoney.setText(realFee);
        if(acceptItemList!= null&&acceptItemList.size()>0){
            llPayment = findViewById(R.id.ll_payment);
            tvRefreshCode = findViewById(R.id.tv_refresh_code);
            ivCode = findViewById(R.id.iv_code);
            tvName.setText("代收货款收款");
            tvPayName.setText("代收货款金额");
            llPayment.setVisibility(View.VISIBLE);
            rvInfo = findViewById(R.id.rv_info);
            rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new PaymentOfferAdapter();
            rvInfo.setAdapter(adapter);
            adapter.setNewData(acceptItemList);
            rg = findViewById(R.id.rg_group);
            rg.setVisibility(View.VISIBLE);
            // Collection mode hides the scan option and starts payType at 2, which matches rb_wei.
            // The first QR request below therefore uses that method before the user picks
            // anything.
            rbScan.setVisibility(View.GONE);
            payType = 2;
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    Tracker.onCheckedChanged(radioGroup, i);
                    // Any checked id other than rb_wei maps to 3, and a new code is then fetched
                    // for the new type.
                    if(i == R.id.rb_wei){
                        payType = 2;
                    }else{
                        payType = 3;
                    }
                    getPayCode();
                }
            });
            getPayCode();
            tvRefreshCode.setOnClickListener(view -> {
                Tracker.onClick(view);
                getPayCode();
            });
        }
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            Tracker.onClick(view);
            // Dismisses only when a callback exists; without one the tap does nothing.
            if(call!= null){
                call.onClick(payType);
                dismiss();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs on every dismissal, including after submit and after a successful payment, not only
        // on a user cancel.
        if(cancelListener!= null)
        cancelListener.onCancel();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay_view;
    }
    /**
     * didProcessBegin shows the loader. doProcessing builds the request from orderNo, payType and
     * receiveType 1 and stores the service result in processParams.Obj. didProcessFinish closes
     * the loader and reads that result. A caught TWException is returned rather than thrown, so it
     * reaches didProcessFinish as err.
     */
    private void getPayCode(){
        TWDataThread.defaultDataThread().runProcess(new IDataProcess() {
            @Override
            public void didProcessBegin(ProcessParams processParams) {
                showDialog();
            }

            @Override
            public TWException doProcessing(ProcessParams processParams) {
                try {
                    if (processParams.Flag == GET_PAY_CODE) {
                        TWDataInfo inParam = new TWDataInfo();
                        inParam.put("orderNo",orderNo);
                        inParam.put("mideaPayType",String.valueOf(payType));//支付类型 2微信，3支付宝
                        inParam.put("receiveType",1);
                        processParams.Obj = TWService.getInstance().getNewData("com.csp.adapp.AppInterfaceServer", "doPaymentRequest", inParam);
                    }
                } catch (TWException err) {
                    return err;
                }
                return null;
            }

            @Override
            public void didProcessFinish(ProcessParams processParams, TWException err) {
                clossDialog();
                // On error only the message is shown and Obj is not read.
                if (err != null) {
                    switch (processParams.Flag) {
                        default:
                            ToastUtils.showShort(err.getMessage());
                            break;
                    }
                    return;
                }
                if (processParams.Flag == GET_PAY_CODE) {
                    TWDataInfo info = (TWDataInfo) processParams.Obj;
                    if (info != null) {
                        // Status 0 means data holds the payload, which is encoded into a 140 dp QR
                        // image. Status 1 means the order is paid, so the popup closes. Any other
                        // status has its data shown as a message.
                        if (info.getInt("status") == 0) {
                            Bitmap bitmap = CodeUtils.createQRCode(info.getString("data"), ConvertUtils.dp2px(140));
                            ivCode.setImageBitmap(bitmap);
                        }else if(info.getInt("status") == 1){
                            ToastUtils.showShort("支付成功");
                            payStatus = 1;
                            dismiss();
                        }
                        else{
                            ToastUtils.showShort(info.getString("data"));
                        }
                    }
                }
            }
        }, GET_PAY_CODE);
    }
    /**
     * Creates one LoadingDialog lazily and reuses it. It is shown only if not already showing, so
     * back-to-back requests do not stack dialogs.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), R.style.myDialogTheme);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * Any exception from dismissing the dialog is swallowed, so finishing a request never throws
     * from here.
     */
    private void clossDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ignored) {

            }
        }
    }
    /**
     * Encodes url into a black-and-white QR bitmap of exactly width by height pixels. Returns null
     * for null or empty input or when encoding fails.
     */
    public static Bitmap createQRImage(String url, final int width, final int height) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败 参数顺序分别为： 编码内容、编码类型、生成图片宽度、生成图片高度、设置参数
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix martix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hst);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (martix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Receives payType when the submit button is tapped, just before the popup dismisses.
     */
    public interface PopPayCallBack {
        void onClick(int payType);
    }
}
