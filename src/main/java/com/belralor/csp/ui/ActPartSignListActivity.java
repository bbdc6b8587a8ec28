/*
 * Screen where the user sets, item by item, how much of a work order's planned quantity is signed,
 * rejected or short, in one of three entry modes: partial reject, all reject or all sign. The
 * intent delivers the items either as Product parcelables shown through productAdapter
 * (signInGrayRang == 1) or as map rows shown through sadapter. A row is edited in a popup or, when
 * sourceSystem is "HXYSP", on a Flutter page whose answer comes back through onActivityResult. A
 * reset action on an sadapter row runs the CHONGZHI flag through doProcessing on TWDataThread, and
 * didProcessFinish writes the reply into the list. The confirm button calls checkConfirm, which
 * requires every row's counts to add up to its plan quantity, and finish() then returns the edited
 * list as the result.
 */
package com.belralor.csp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.ShangPinTobAdapter;
import com.belralor.csp.adapter.SignProductAdapter;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.http.model.Reason;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.view.QianShouEditQtyPopWindow;
import com.belralor.csp.view.SignedQuantityToBPop;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActPartSignListActivity extends BaseActivity implements IDataProcess {

    /**
     * Intent key for the entry mode; when the extra is missing, onCreate falls back to
     * ENTRY_PARTIAL_REJECT.
     */
    public static final String EXTRA_ENTRY_TYPE = "entryType";
    public static final int ENTRY_PARTIAL_REJECT = 1;
    public static final int ENTRY_ALL_REJECT = 2;
    public static final int ENTRY_ALL_SIGN = 3;
    /**
     * Double 比较容差，避免浮点精度误差
     */
    private static final double DELTA = 1e-7;

    private String worksubno;
    private String worktype;
    private String sourceSystem;
    /**
     * A value of 1 selects the Product/productAdapter path in initData, onActivityResult,
     * checkConfirm and finish; any other value selects the map/sadapter path.
     */
    private int signInGrayRang;
    /**
     * Handed to sadapter and copied into each sadapter row before it is edited.
     */
    private int torderTypeFlag;
    private int entryType;

    private RecyclerView rvList;
    private SignProductAdapter productAdapter;
    /**
     * Set on every productAdapter click so that onActivityResult can write the Flutter page's
     * answer back to the same row.
     */
    private Product currentItem;
    private ShangPinTobAdapter sadapter;
    private Reason currentRejectReason;
    private Reason currentShortageReason;
    private int currentItemPosition = -1;
    /**
     * Position of the last clicked sadapter row; onActivityResult uses it to find the row and as
     * the key into haixinProductMap.
     */
    private int currentItemPositionSadapter = -1;
    /**
     * Set on the UI thread just before the CHONGZHI process starts, and read later by
     * doProcessing.
     */
    private String itemId;
    /**
     * Request code for the Flutter page; onActivityResult handles only results that carry this
     * code.
     */
    final int codeHaiXinSelectReason = 5;
    /**
     * Process flag passed to runProcess; doProcessing and didProcessFinish use it to pick the
     * reset branch.
     */
    final int CHONGZHI = 2006;
    /**
     * Reason objects for HXYSP sadapter rows, keyed by row position; an empty Product is created
     * for a row the first time it is edited.
     */
    private final HashMap<Integer, Product> haixinProductMap = new HashMap<>();
    /**
     * Becomes true only after checkConfirm passes; finish() sets RESULT_OK and the list only in
     * that case, so leaving any other way returns no result.
     */
    private boolean confirmClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, because Android rejects
        // the request once content has been added.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_part_sign_list_view);
        // entryType is read before setTitle and initData because both depend on it.
        entryType = getIntent().getIntExtra(EXTRA_ENTRY_TYPE, ENTRY_PARTIAL_REJECT);
        setTitle(getTitleByEntry(entryType));
        showTitleBar(true);
        initView();
        initData();
    }

    /**
     * An unknown entry type gets the partial-reject title.
     */
    private int getTitleByEntry(int type) {
        switch (type) {
            case ENTRY_ALL_REJECT:
                return R.string.quanbu_jushou;
            case ENTRY_ALL_SIGN:
                return R.string.quanbu_qianshou;
            case ENTRY_PARTIAL_REJECT:
            default:
                return R.string.bufen_jushou;
        }
    }

    /**
     * Both adapters and their listeners are created here, but initData attaches only one of them
     * to rvList, chosen by signInGrayRang.
     */
    private void initView() {
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        productAdapter = new SignProductAdapter();
        productAdapter.setLayoutResId(R.layout.item_sign_product_card);
        // The handler only acts on tv_edit while isTob is true, and initData sets isTob only on
        // the Product path.
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Product item = productAdapter.getItem(position);
            currentItem = item;
            currentItemPosition = position;
            if (view.getId() == R.id.tv_edit) {
                if (productAdapter.isTob) {
                    // HXYSP items are edited on the Flutter page; the page's answer comes back in
                    // onActivityResult under codeHaiXinSelectReason.
                    if ("HXYSP".equals(sourceSystem)) {
                        if (item != null) {
                            HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
                            HashMap<String, Object> userInfo = new HashMap<>(TwUtil.getUserInfo(this).toMap());
                            stringObjectHashMap.put("userInfo",userInfo);
                            stringObjectHashMap.put("productName",item.itemName);
                            stringObjectHashMap.put("workSubNo",worksubno);
                            stringObjectHashMap.put("workType",worktype);
                            stringObjectHashMap.put("needSignCount",item.planQty);
                            stringObjectHashMap.put("realSignCount",item.goodSignQty);
                            stringObjectHashMap.put("rejectSignCount",item.goodRejectQty);
                            // In all-reject mode, an item with no reasons yet is shown as fully
                            // rejected; for planQty 5 that means realSignCount 0, rejectSignCount
                            // 5 and shortageCount 0. An item that already has reasons keeps its
                            // stored counts.
                            applyAllRejectToMap(stringObjectHashMap, item.planQty, !(item.rejectionRes == null && item.shortageRes == null));
                            if (item.rejectionRes != null) {
                                // The Reason is turned into a plain Map by a Gson JSON round trip
                                // so that it can travel in the Flutter arguments.
                                Map<String, Object> rejectionRes = GsonUtils.fromJson(GsonUtils.toJson(item.rejectionRes), new TypeToken<Map<String, Object>>() {
                                }.getType());
                                stringObjectHashMap.put("rejectionRes", rejectionRes);
                            }
                            if (item.shortageRes != null) {
                                Map<String, Object> shortageRes = GsonUtils.fromJson(GsonUtils.toJson(item.shortageRes), new TypeToken<Map<String, Object>>() {
                                }.getType());
                                stringObjectHashMap.put("shortageRes", shortageRes);
                            }
                            RouteExtKt.jump2FlutterPage("changeGoodsCount", codeHaiXinSelectReason ,stringObjectHashMap);

                        }
                    } else {
                        try {
                            // The popup edits a clone, so cancelling leaves the list item
                            // unchanged; only the callback puts the edited copy into the row.
                            Product cItem = (Product) item.clone();
                            new XPopup.Builder(ActPartSignListActivity.this)
                                    .autoOpenSoftInput(false)
                                    .autoFocusEditText(false)
                                    .asCustom(new SignedQuantityToBPop(ActPartSignListActivity.this,
                                            cItem,
                                            productAdapter.sourceSystem,
                                            productAdapter.workType,
                                            (sign) -> {
                                        // isModified lets partial-reject mode keep these values
                                        // the next time the screen opens (see initData).
                                        sign.isModified = true;
                                        productAdapter.setData(position, sign);
                                    }))
                                    .show();
                        } catch (CloneNotSupportedException e) {
                            // A failed clone is rethrown unchecked, which crashes the click
                            // handler.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });

        sadapter = new ShangPinTobAdapter();
        sadapter.setLayoutResId(R.layout.item_shangpintob_card);
        sadapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position is recorded before any branch because onActivityResult reads it later.
            currentItemPositionSadapter = position;
            TWDataInfo item = sadapter.getItem(position);
            if (view.getId() == R.id.tv_cz) {
                // The reset asks for confirmation first; the server call starts only from
                // onConfirm.
                new XPopup.Builder(ActPartSignListActivity.this)
                        .asConfirm(
                                "",
                                getResources().getString(R.string.chongzhi_tips),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // itemId is captured here so that doProcessing, which runs
                                        // later, sends the id of this row.
                                        itemId = item.getString("itemid");
                                        TWDataThread.defaultDataThread().runProcess(ActPartSignListActivity.this, CHONGZHI);
                                    }
                                }
                        )
                        .show();
            } else if (view.getId() == R.id.tv_edit) {
                // The flag and the source system are written into the row itself, and the row is
                // then passed to the popup or read for the Flutter arguments.
                item.put("torderTypeFlag", torderTypeFlag);
                item.put("sourceSystem", sourceSystem);
                if ("HXYSP".equals(sourceSystem)) {
                    // After this step product is non-null, and its reasons stay null until a
                    // Flutter result fills them.
                    if (!haixinProductMap.containsKey(position)) {
                        haixinProductMap.put(position, new Product());
                    }
                    Product product = haixinProductMap.get(position);
                    if (product != null) {
                        // The row's saved reasons go into fields so that they can be sent back to
                        // the Flutter page.
                        this.currentRejectReason = product.rejectionRes;
                        this.currentShortageReason = product.shortageRes;
                    }
                    HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                    HashMap<String, Object> userInfo = new HashMap<>(TwUtil.getUserInfo(this).toMap());
                    stringObjectHashMap.put("userInfo",userInfo);
                    stringObjectHashMap.put("productName",item.getString("itemname"));
                    stringObjectHashMap.put("workSubNo",worksubno);
                    stringObjectHashMap.put("workType",worktype);
                    stringObjectHashMap.put("needSignCount",toDouble(item.getString("planqty")));
                    stringObjectHashMap.put("realSignCount",toDouble(item.getString("finishqty")));
                    stringObjectHashMap.put("rejectSignCount",toDouble(item.getString("finalrejectqty")));
                    stringObjectHashMap.put("shortageCount",toDouble(item.getString("finalstockoutcount")));
                    // Same all-reject default as the Product path, here based on whether this
                    // row's Product already has reasons.
                    applyAllRejectToMap(stringObjectHashMap, toDouble(item.getString("planqty")), !(product == null || (product.rejectionRes == null && product.shortageRes == null)));
                    if (this.currentRejectReason != null) {
                        Map<String, Object> rejectionRes = GsonUtils.fromJson(GsonUtils.toJson(this.currentRejectReason), new TypeToken<Map<String, Object>>() {}.getType());
                        stringObjectHashMap.put("rejectionRes", rejectionRes);
                    }
                    if (currentShortageReason != null) {
                        Map<String, Object> shortageRes = GsonUtils.fromJson(GsonUtils.toJson(currentShortageReason), new TypeToken<Map<String, Object>>() {
                        }.getType());
                        stringObjectHashMap.put("shortageRes", shortageRes);
                    }
                    RouteExtKt.jump2FlutterPage("changeGoodsCount", codeHaiXinSelectReason,stringObjectHashMap);
                } else {
                    // Outside HXYSP, the popup returns the edited fields through the callback.
                    new XPopup.Builder(ActPartSignListActivity.this)
                            .asCustom(new QianShouEditQtyPopWindow(this, item,
                                    new PopSaoMaBack() {
                                        @Override
                                        public void onClick(TWDataInfo tWDataInfo) {
                                            // The returned fields are merged into the existing
                                            // row, and the row is flagged so that partial-reject
                                            // mode shows it again on the next entry.
                                            item.putAll(tWDataInfo);
                                            item.put("isModified", true);
                                            sadapter.notifyItemChanged(position);
                                        }
                                    }))
                            .show();
                }
            }
        });

        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // A failed check leaves the screen open; checkConfirm has already shown the toast.
                if (!ActPartSignListActivity.this.checkConfirm()) {
                    return;
                }
                // The flag must be set before finish(), because the overridden finish() reads it
                // to decide whether to return data.
                confirmClicked = true;
                finish();
            }
        });
    }

    /**
     * worksubno and worktype are passed through nvlString; sourceSystem may stay null, which isMss
     * allows for.
     */
    private void initData() {
        worksubno = TWUtil.nvlString(this.getIntent().getStringExtra("worksubno"));
        worktype = TWUtil.nvlString(this.getIntent().getStringExtra("worktype"));
        sourceSystem = this.getIntent().getStringExtra("sourceSystem");
        signInGrayRang = this.getIntent().getIntExtra("signInGrayRang", 0);
        torderTypeFlag = this.getIntent().getIntExtra("torderTypeFlag", 0);
        //货源商品
        if (signInGrayRang == 1) {
            ArrayList<Product> productList = this.getIntent().getParcelableArrayListExtra("productList");
            // With a missing or empty list, no adapter is attached, the screen stays empty, and
            // checkConfirm accepts it.
            if (productList != null && !productList.isEmpty()) {
                for (Product item : productList) {
                    // Partial reject resets only items that were never edited; all-reject and
                    // all-sign always overwrite the quantities.
                    if (entryType == ENTRY_PARTIAL_REJECT) {
                        //下次进入恢复已填数据，首次扫码所有商品
                        if (!item.isModified) {
                            applyEntryDefault(item, entryType);
                        }
                    } else if (entryType == ENTRY_ALL_REJECT) {
                        applyEntryDefault(item, entryType);
                    } else if (entryType == ENTRY_ALL_SIGN) {
                        applyEntryDefault(item, entryType);
                    }
                }
                productAdapter.isTob = true;
                productAdapter.sourceSystem = sourceSystem;
                try {
                    // A worktype that is not a number leaves the adapter's workType as it was.
                    productAdapter.workType = Integer.parseInt(worktype);
                } catch (Exception ignore) {
                }
                rvList.setAdapter(productAdapter);
                productAdapter.setNewData(productList);
            }
        } else {
            //服务商下单，商品接口商品类型标识
            sadapter.setTorderTypeFlag(torderTypeFlag);
            // Map path: every serialized map is copied into a TWDataInfo row for sadapter.
            ArrayList<HashMap<String, Object>> productList = (ArrayList<HashMap<String, Object>>) this.getIntent().getSerializableExtra("sadapterList");
            ArrayList<TWDataInfo> sproductList = new ArrayList<>();
            if (productList != null && !productList.isEmpty()) {
                for (HashMap<String, Object> map : productList) {
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo.putAll(map);
                    sproductList.add(twDataInfo);
                }
                // Partial reject sets unedited rows to zero and keeps the values of rows already
                // edited.
                if (entryType == ENTRY_PARTIAL_REJECT) {
                    for (TWDataInfo item : sproductList) {
                        //首次扫码的数量全部为0，下次进入回显
                        if (!item.getBoolean("isModified", false)) {
                            item.put("finishqty","0");
                            item.put("finalrejectqty","0");
                            item.put("finalstockoutcount","0");
                        }
                    }
                } else if (entryType == ENTRY_ALL_REJECT) {
                    for (TWDataInfo item : sproductList) {
                        item.put("finishqty","0");
                        item.put("finalrejectqty",item.getString("planqty"));
                        item.put("finalstockoutcount","0");
                    }
                } else if (entryType == ENTRY_ALL_SIGN) {
                    for (TWDataInfo item : sproductList) {
                        item.put("finishqty",item.getString("planqty"));
                        item.put("finalrejectqty","0");
                        item.put("finalstockoutcount","0");
                    }
                }
                rvList.setAdapter(sadapter);
                sadapter.setNewData(sproductList);
            }
        }
    }

    /**
     * 将各数量清零，再按入口类型设置默认的签收或拒收数量。
     */
    private void applyEntryDefault(Product product, int entryType) {
        product.goodSignQty = 0.0;
        product.packingDmgSignQty = 0.0;
        product.machineDmgSignQty = 0.0;
        product.fittingShortSignQty = 0.0;
        product.goodRejectQty = 0.0;
        product.shortQty = 0.0;
        product.packingDmgRejectQty = 0.0;
        product.machineDmgRejectQty = 0.0;
        product.fittingShortRejectQty = 0.0;
        product.performRejectQty = 0.0;
        // In all-reject mode, MSS items stay at all zeros, and other items get goodRejectQty =
        // planQty; with planQty 4, that is 4 good rejects.
        if (entryType == ENTRY_ALL_REJECT) {
            if (!isMss()) {
                product.goodRejectQty = product.planQty;
            }
        } else if (entryType == ENTRY_ALL_SIGN) {
            product.goodSignQty = product.planQty;
        }
    }

    private static boolean hasSignData(Product item) {
        return item.goodSignQty > 0 || item.packingDmgSignQty > 0
                || item.machineDmgSignQty > 0 || item.fittingShortSignQty > 0;
    }

    private static boolean hasRejectData(Product item) {
        return item.goodRejectQty > 0 || item.shortQty > 0
                || item.packingDmgRejectQty > 0 || item.machineDmgRejectQty > 0
                || item.fittingShortRejectQty > 0 || item.performRejectQty > 0;
    }

    /**
     * Overrides the counts only in all-reject mode and only for items never given reasons;
     * otherwise the map is left as it is.
     */
    private void applyAllRejectToMap(HashMap<String, Object> map,double planQty,boolean isModified){
        if (entryType == ENTRY_ALL_REJECT && !isModified) {
            map.put("realSignCount", 0.0);
            map.put("rejectSignCount", planQty);
            map.put("shortageCount", 0.0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode != RESULT_OK ) {
            return;
        }
        if (requestCode == codeHaiXinSelectReason) {
            // A missing or empty result map leaves the row untouched.
            Map<String, Object> extras = (Map<String, Object>) data.getSerializableExtra("ActivityResult");
            if(extras == null || extras.keySet().isEmpty()) {
                return;
            }
            double realSignCount = toDoubleResult(extras,"realSignCount");
            double rejectSignCount = toDoubleResult(extras,"rejectSignCount");
            double shortageCount = toDoubleResult(extras,"shortageCount");
            Map<String, Object> rejectionRes = (Map<String, Object>) extras.get("rejectionRes");
            Map<String, Object> shortageRes = (Map<String, Object>) extras.get("shortageRes");
            //货源
            if (signInGrayRang == 1) {
                if (productAdapter != null && !productAdapter.getData().isEmpty() ) {
                    currentItem.isModified = true;
                    currentItem.goodSignQty = realSignCount;
                    // On the Product path, shortage is added into goodRejectQty; a reject of 2
                    // plus a shortage of 1 gives goodRejectQty 3, and shortQty is not touched.
                    currentItem.goodRejectQty = rejectSignCount + shortageCount;
                    // If a reason map is missing, Gson turns it into "null", so the field becomes
                    // null.
                    currentItem.rejectionRes = GsonUtils.fromJson(GsonUtils.toJson(rejectionRes), Reason.class);
                    currentItem.shortageRes = GsonUtils.fromJson(GsonUtils.toJson(shortageRes), Reason.class);
                    productAdapter.setData(currentItemPosition,currentItem);
                }
            } else {
                if (sadapter != null && !sadapter.getData().isEmpty()) {
                    // The Product was created when the edit started, so the reasons are stored
                    // against the same row position.
                    Product product = haixinProductMap.get(currentItemPositionSadapter);
                    if (product != null) {
                        product.rejectionRes = GsonUtils.fromJson(GsonUtils.toJson(rejectionRes), Reason.class);
                        product.shortageRes = GsonUtils.fromJson(GsonUtils.toJson(shortageRes), Reason.class);
                        // The reason names are joined, each followed by ";", for example "A;B;"
                        // when both reasons exist.
                        String myReason = "";
                        if (product.rejectionRes != null){
                            myReason = myReason + product.rejectionRes.itemReasonName + ";";
                        }
                        if (product.shortageRes != null) {
                            myReason = myReason + product.shortageRes.itemReasonName + ";";
                        }
                        sadapter.getData().get(currentItemPositionSadapter).put("myReasonStr",myReason);
                    }
                    // The counts are stored back as strings, so 2.0 becomes "2.0"; checkConfirm
                    // reads them again with getDouble.
                    sadapter.getData().get(currentItemPositionSadapter).put("finishqty",""+ realSignCount);
                    sadapter.getData().get(currentItemPositionSadapter).put("finalrejectqty",""+ rejectSignCount);
                    sadapter.getData().get(currentItemPositionSadapter).put("finalstockoutcount",""+ shortageCount);
                    sadapter.getData().get(currentItemPositionSadapter).put("isModified", true);
                    sadapter.notifyItemChanged(currentItemPositionSadapter);
                }
            }

        }
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // A progress dialog covers the whole background call; didProcessFinish always dismisses
        // it.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException exception) {
        dismissNewProjAlertDialog();
        // If the call fails, only the dialog is closed, and the rows keep their values.
        if (exception != null) {
            return;
        }
        int bdyType = processParams.Flag;
        // Every row whose itemid matches the reply gets the server's finishqty; its reject and
        // shortage counts are not changed.
        if (bdyType == CHONGZHI) {
            TWDataInfo temp = (TWDataInfo) processParams.Obj;
            if (temp != null) {
                List<TWDataInfo> data = sadapter.getData();
                for (TWDataInfo entry : data) {
                    if (entry.getString("itemid").equals(temp.getString("itemid"))) {
                        entry.put("finishqty", temp.getString("finishqty"));
                    }
                }
                sadapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            if (processParams.Flag == CHONGZHI) {
                TWDataInfo dataInfo = new TWDataInfo();
                dataInfo.put("itemId", itemId);
                String className = "com.csp.adapp.AppInterfaceServer";
                String methodName = "cleanCustScanQty";
                TWDataInfo resultMsg = getService().getNewData(className, methodName, dataInfo);
                processParams.Obj = resultMsg;
            }
        } catch (TWException exception) {
            return exception;
        }
        return null;
    }

    @Override
    public void finish() {
        // The Product path returns a copy of the parcelable list. The map path turns rows back
        // into plain HashMaps so the list can be serialized. With empty lists the result is still
        // RESULT_OK, but it carries no list.
        if (confirmClicked) {
            Intent intent = new Intent();
            if (signInGrayRang == 1 && productAdapter != null && !productAdapter.getData().isEmpty()) {
                intent.putParcelableArrayListExtra("productList", new ArrayList<>(productAdapter.getData()));
            } else if (sadapter != null && !sadapter.getData().isEmpty()) {
                ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
                for (TWDataInfo item : sadapter.getData()) {
                    listmap.add(new HashMap<>(item));
                }
                intent.putExtra("sadapterList", listmap);
            }
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Checks each row in order; the first row whose counts do not add up to its plan quantity
     * within DELTA triggers a toast naming the item and stops the confirm.
     */
    private boolean checkConfirm() {
        if (signInGrayRang == 1) {
            if (productAdapter != null && !productAdapter.getData().isEmpty()) {
                for (Product product : productAdapter.getData()) {
                    double signed = 0;
                    double rejected = 0;
                    // MSS items add up a narrower set of fields. Other items count every sign and
                    // reject field as signed and shortQty as rejected; for example, plan 5 with
                    // goodSign 3 and goodReject 2 gives 0 and passes.
                    if (isMss()) {
                        signed = product.goodSignQty + product.packingDmgSignQty + product.machineDmgRejectQty;
                        rejected = product.packingDmgRejectQty;
                    } else {
                        signed =
                                product.goodSignQty + product.packingDmgSignQty + product.machineDmgSignQty + product.fittingShortSignQty
                                        + product.goodRejectQty + product.packingDmgRejectQty + product.machineDmgRejectQty + product.fittingShortRejectQty + product.performRejectQty;
                        rejected = product.shortQty;
                    }
                    double sum = signed + rejected - product.planQty;
                    if (Math.abs(sum) > DELTA) {
                        String itemName = product.itemName;
                        if (itemName == null) {
                            itemName = "";
                        }
                        ToastUtils.showShort(itemName + "（实签数量+拒签数量）需等于应签数量，请修改");
                        return false;
                    }
                }
            }
        } else {
            if (sadapter != null && !sadapter.getData().isEmpty()) {
                for (TWDataInfo product : sadapter.getData()) {
                    // For example, planqty 4 with finishqty 2, finalrejectqty 1 and
                    // finalstockoutcount 1 passes, while 2/1/0 leaves -1 and fails.
                    double sumNum = product.getDouble("finishqty") + product.getDouble("finalrejectqty") + product.getDouble("finalstockoutcount");
                    double sum = sumNum - product.getDouble("planqty");
                    if (Math.abs(sum) > DELTA) {
                        String itemName = product.getString("itemname", "");
                        ToastUtils.showShort(itemName + "（实签数量+拒签数量）需等于应签数量，请修改");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private boolean isMss() {
        // A null sourceSystem counts as non-MSS.
        return sourceSystem != null && this.sourceSystem.equals("MSS");
    }
    /**
     * Rounds a count string to at most one decimal, so "3.14" gives 3.1 and "5" gives 5.0; null or
     * non-numeric input gives 0.
     */
    double toDouble(String numStr) {
        try {
            // 先转double再格式化
            double doubleNum = Double.parseDouble(numStr);
            DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)); // 核心：#表示不强制补0
            String formatedStr = decimalFormat.format(doubleNum);
            return Double.parseDouble(formatedStr);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 从 Map 中取数字字段，避免 (Double) 强转抛 ClassCastException。
     * 统一用 Number 再 doubleValue()，非数字时返回 0。
     */
    private double toDoubleResult(Map<String, Object> map, String key) {
        Object v = map.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        return 0;
    }

}
