/*
 * Shows a bottom payment sheet with the amount passed to the constructor and, when an item list is
 * set before onCreate runs, switches to a collection mode that lists the items and asks the server
 * for a payment code. The code request runs through TWDataThread with the GET_PAY_CODE flag, and a
 * loading dialog is shown while it runs. A status 0 reply is drawn as a QR code. A status 1 reply
 * marks the sheet as paid and dismisses it. Each dismissal reports payStatus to the
 * PopPayCallBack, so callers learn the outcome only when the sheet closes.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.util.ArrayList;
import java.util.Hashtable;

public class PayPop extends BottomPopupView {
    LinearLayout llPayment;
    TextView tvName;
    TextView tvPayName;
    TextView tvMoney;
    /**
     * Decides the mode in onCreate: null or empty keeps the plain amount view with no code
     * request.
     */
    ArrayList<TWDataInfo> acceptItemList;
    RadioGroup rg;
    String contractCustomerName;
    RadioButton rbScan;
    RecyclerView rvInfo;
    TextView tvRefreshCode;
    ImageView ivCode;
    private PaymentOfferAdapter adapter;
    String realFee;
    /**
     * Stays -1 outside collection mode; onCreate sets it to 2 or 3, and each request sends it as
     * the mideaPayType string.
     */
    int payType =-1;
    String orderNo;
    /**
     * Passed to runProcess and checked against pp.Flag in each callback to pick the branch.
     */
    private final int GET_PAY_CODE = 20003;
    /**
     * Stays 0 unless a reply has status 1; onDismiss reports whatever value it holds at close.
     */
    int payStatus = 0;
    /**
     * 正在加载对话框
     */
    private LoadingDialog loadingDialog;



    PopPayCallBack call;

    /**
     * Must be called before the popup is created, because onCreate reads the list only once.
     */
    public void setAcceptItemList(ArrayList<TWDataInfo> acceptItemList) {
        this.acceptItemList = acceptItemList;
    }

    /**
     * Read inside doProcessing at request time, so a later change affects the next refresh.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public interface PopPayCallBack {
        void onClick(int payStatus);
    }

    /**
     * realFee is shown as given in tv_money, with no formatting or parsing.
     */
    public PayPop(Context context, String realFee, PopPayCallBack call) {
        super(context);
        this.realFee = realFee;
        this.call = call;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvMoney = findViewById(R.id.tv_money);
        tvName = findViewById(R.id.tv_name);
        tvPayName = findViewById(R.id.tv_pay_name);
        rbScan = findViewById(R.id.rb_scan_pay);
        tvMoney.setText(realFee);
        // Only this branch looks up the payment views, so ivCode and tvRefreshCode stay null in
        // plain mode.
        if (acceptItemList != null && acceptItemList.size() > 0) {
            llPayment = findViewById(R.id.ll_payment);
            tvRefreshCode = findViewById(R.id.tv_refresh_code);
            ivCode = findViewById(R.id.iv_code);
            tvName.setText("代收货款收款");
            tvPayName.setText("代收货款金额");
            llPayment.setVisibility(VISIBLE);

            rvInfo = findViewById(R.id.rv_info);
            rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new PaymentOfferAdapter();
            rvInfo.setAdapter(adapter);
            adapter.setNewData(acceptItemList);

            rg = findViewById(R.id.rg_group);
            rg.setVisibility(VISIBLE);
            rbScan.setVisibility(GONE);
            // Starts at 2, the value the listener gives rb_wei, so the first request has a type
            // before any radio change.
            payType = 2;
            // Any checked id other than rb_wei maps to 3, and every change requests a fresh code
            // for the new type.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Tracker.onCheckedChanged(radioGroup, id);
                    if (id == R.id.rb_wei) {
                        payType = 2;
                    } else {
                        payType = 3;
                    }
                    getPayCode();
                }
            });
            // Requests the first code as soon as the sheet opens; the refresh link below repeats
            // the same request on demand.
            getPayCode();
            tvRefreshCode.setOnClickListener(view->{
                Tracker.onClick(view);
                getPayCode();
            });
        }
        // Both the submit button and the close icon only dismiss, which goes through onDismiss and
        // reports the current payStatus.
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });

    }

    @Override
    protected void onDismiss() {
        // Runs on every dismissal, so the callback gets 0 when the sheet closes unpaid.
        super.onDismiss();
        if (call != null) {
            call.onClick(payStatus);
        }

    }

    /**
     * Hands begin, processing and finish callbacks to TWDataThread under GET_PAY_CODE; the server
     * reply moves from doProcessing to didProcessFinish through pp.Obj.
     */
    private void getPayCode() {
        TWDataThread.defaultDataThread().runProcess(new IDataProcess() {
            @Override
            public void didProcessBegin(ProcessParams pp) {
                showDialog();
            }

            @Override
            public TWException doProcessing(ProcessParams pp) {
                // Stays null on success; a caught TWException is returned so didProcessFinish can
                // show its message.
                TWException err = null;
                try {
                    if (pp.Flag == GET_PAY_CODE) {
                        TWDataInfo reqDataInfo = new TWDataInfo();
                        reqDataInfo.put("orderNo",orderNo);
                        reqDataInfo.put("mideaPayType",String.valueOf(payType));
                        // receiveType is put as the integer 1, while the other two values are put
                        // as strings.
                        reqDataInfo.put("receiveType",1);
                        pp.Obj = TWService.getInstance().getNewData("com.csp.adapp.AppInterfaceServer", "doPaymentRequest", reqDataInfo);
                    }
                } catch (TWException e) {
                    err = e;
                }
                return err;
            }

            @Override
            public void didProcessFinish(ProcessParams pp, TWException err) {
                // Closes the loading dialog first, whatever the outcome.
                clossDialog();
                if (err != null) {
                    switch (pp.Flag) {
                        case GET_PAY_CODE:
                            break;

                    }
                    // Any request error ends in a toast of the exception message.
                    ToastUtils.showShort(err.getMessage());
                } else {
                    switch (pp.Flag) {
                        case GET_PAY_CODE:
                            TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                            // A null reply leaves the current code and status unchanged.
                            if (dataInfo != null) {
                                if (dataInfo.getInt("status") == 0) {
                                    //生成二维码并显示
                                    Bitmap qrCode =  CodeUtils.createQRCode(dataInfo.getString("data"), ConvertUtils.dp2px(140));
                                    ivCode.setImageBitmap(qrCode);
                                } else if (dataInfo.getInt("status") == 1) {
                                    ToastUtils.showShort("支付成功");
                                    payStatus = 1;
                                    dismiss();
                                } else {
                                    // For any other status, the data field is shown as a message
                                    // and the sheet stays open.
                                    ToastUtils.showShort(dataInfo.getString("data"));
                                }
                            }
                            break;
                    }
                }
            }
        }, GET_PAY_CODE);
    }


    /**
     * Creates one LoadingDialog on first use and reuses it; the isShowing check skips show when it
     * is already visible, for example after a quick refresh.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), R.style.myDialogTheme);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void clossDialog() {
        // Does nothing if no dialog was ever created; exceptions thrown while dismissing are
        // ignored.
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {

            }
        }
    }
    /**
     * 根据内容生成二维码
     */
    public static Bitmap createQRImage(String content, final int width, final int height) {
        // Returns null for null or empty content or when encoding throws WriterException;
        // otherwise returns a width by height ARGB_8888 bitmap.
        try {
            // 判断内容合法性
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            //设置二维码字符编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row at y * width + x, so with width 200 the module at (3,
            // 2) goes to index 403; set modules become opaque black and the rest opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                    else  {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals width, which matches the row-by-row layout of the pixel array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay_view;
    }
}
