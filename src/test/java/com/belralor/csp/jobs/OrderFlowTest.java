package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.databinding.ActPunchBinding;
import com.belralor.csp.databinding.ActSignatureBinding;
import com.belralor.csp.databinding.ActUnloadBinding;
import com.belralor.csp.ui.ActDeliveryDetail;
import com.belralor.csp.ui.ActPunch;
import com.belralor.csp.ui.ActSignature;
import com.belralor.csp.ui.ActUnload;
import com.belralor.csp.ui.ActXCXCode;
import com.belralor.csp.ui.AnZhuangDangAnActivity;
import com.belralor.csp.ui.HjApplication;
import com.belralor.csp.ui.JPSortingGoodsAct;
import com.belralor.csp.ui.OrderShangMenActivity;
import com.belralor.csp.ui.QualityAct;
import com.belralor.csp.ui.ScanActivity;
import com.belralor.csp.ui.ScanContinuityActivity;
import com.king.zxing.CaptureHelper;
import com.belralor.csp.ui.UploadAct;
import com.belralor.csp.ui.OrderInfoActivity;
import com.belralor.csp.ui.OrderListActivity;
import com.belralor.csp.ui.OrderQianshouInfoActivity;
import com.belralor.csp.ui.OrderQianshouInfoTobActivity;
import com.belralor.csp.ui.RuCangInfoActivity;
import com.belralor.csp.util.LocationsUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/** The engineer's order jobs from the detail to the sign-for, logged in as eng01 against the tG seed orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest extends AppTestBase {

    @Before
    public void appStart() {
        // What ActStartHome does when the user agrees: the SDKs, FlutterBoost and its channels start.
        HjApplication.app.initSDKAfterPrivacy();
        // The speaker: the app's scan beeps play as sounds of 0.1 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        logIn();
    }

    private static int subState(String orderNo) {
        return serverOrder(orderNo).get("workSubState").getAsInt();
    }

    /** The detail of a tG seed order, opened as the order list opens it. */
    private static Intent orderInfo(String n, String workType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class);
        intent.putExtra("worksubno", "tG" + n + "-1");
        intent.putExtra("worktype", workType);
        intent.putExtra("workNo", "tG" + n + "W");
        intent.putExtra("oreder_stat", OrderListActivity.ORDER_TYPE_HANDLE);
        return intent;
    }

    /** Opens the detail and taps on-site handling, which routes by work type; returns the screen it opens. */
    private static <T extends Activity> T onSite(String n, String workType, Class<T> expected) {
        OrderInfoActivity detail = open(orderInfo(n, workType));
        detail.findViewById(R.id.btn_xianchang).performClick();
        idle();
        return open(next(detail, expected));
    }

    /** The consumer sign-for needs a photo; with one, the submit signs the delivery order off on the server. */
    @Test
    public void signForDelivery() {
        OrderQianshouInfoActivity sign = onSite("36", "10", OrderQianshouInfoActivity.class);
        assertShows("tG客户36");
        sign.findViewById(R.id.btn_qianshou).performClick();
        idle();
        clickText("确定");
        assertEquals("至少上传一张图片", toastText());
        assertEquals(50, subState("tG36"));

        MediaBean shot = new MediaBean();
        shot.url = "img-tG36";
        shot.haveImage = true;
        shot.imgRemark = "签收照片";
        ArrayList<MediaBean> photos = new ArrayList<>();
        photos.add(shot);
        activityResult(sign, 120119, new Intent().putParcelableArrayListExtra("photo", photos));
        sign.findViewById(R.id.btn_qianshou).performClick();
        idle();
        clickText("确定");
        assertEquals(100, subState("tG36"));
        assertTrue(serverOrder("tG36").get("uploadList").toString().contains("img-tG36"));
    }

    /** Warehousing a picked-up order needs a photo; the camera's photo is uploaded and the order is finished. */
    @Test
    public void warehousing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RuCangInfoActivity.class);
        intent.putExtra("workno", "tG44W");
        intent.putExtra("worktype", "40");
        intent.putExtra("orderno", "tG44");
        RuCangInfoActivity rucang = open(intent);
        rucang.findViewById(R.id.btn_sumber).performClick();
        idle();
        clickText("确定");
        assertEquals("请上传入仓照片", toastText());

        activityResult(rucang, 909, cameraResult("tG44"));
        rucang.findViewById(R.id.btn_sumber).performClick();
        idle();
        clickText("确定");
        assertEquals(rucang.getString(R.string.authorization_t16), toastText());
        assertEquals(100, subState("tG44"));
        assertEquals(true, serverOrder("tG44").getAsJsonObject("warehousing").has("img1"));
    }

    /** A view that a generated binding keeps only for its own listeners (mboundViewN). */
    private static View boundView(Object binding, int n) {
        try {
            java.lang.reflect.Field f = binding.getClass().getDeclaredField("mboundView" + n);
            f.setAccessible(true);
            return (View) f.get(binding);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view the way a user does, past the app's double-tap guard. */
    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        idle();
    }

    /** The photos that UploadAct hands back (result code 120119) to the screen that opened it. */
    private static void photosTaken(Activity from, String url) {
        MediaBean shot = new MediaBean();
        shot.url = url;
        shot.haveImage = true;
        shot.setChooseModel(1);
        shot.imgRemark = "现场照片";
        ArrayList<MediaBean> photos = new ArrayList<>();
        photos.add(shot);
        Intent upload = next(from, UploadAct.class);
        Shadows.shadowOf(from).receiveResult(upload, 120119, new Intent().putParcelableArrayListExtra("photo", photos));
        idle();
    }

    /** The driver's unload is finished once a photo is taken; without one the app refuses. */
    @Test
    public void unloadFinish() {
        ActUnload unload = onSite("40", "160", ActUnload.class);
        ActUnloadBinding view = unload.getMBinding();
        assertShows("tG客户40", "tG司机", "京A12345");
        tap(view.btnQianshou);
        clickText("确定");
        assertEquals("至少上传一张图片", toastText());

        tap(view.llUpload);
        photosTaken(unload, "img-tG40");
        assertShows("已上传 1 张图片");
        tap(view.btnQianshou);
        clickText("确定");
        idle();
        assertEquals(100, subState("tG40"));
        assertTrue(unload.isFinishing());
    }

    /** The unload screen (no BaseActivity) locates every second; closing it stops the location client. */
    @Test
    public void unloadLocationStopsOnClose() {
        onSite();
        ActUnload unload = onSite("40", "160", ActUnload.class);
        List<Object> fixes = new ArrayList<>();
        LocationsUtils.locationRepeatedly(unload, 1000, fixes::add);
        idle();
        close(unload);
        int seen = fixes.size();
        assertTrue("no fix", seen > 0);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(seen, fixes.size());
    }

    /** A drilling finish needs the customer's signature; the signed pad is uploaded and the order finished. */
    @Test
    public void punchFinishWithSignature() {
        ActPunch punch = onSite("41", "180", ActPunch.class);
        ActPunchBinding view = punch.getMBinding();
        assertShows("tG客户41");
        tap(view.btnServiceFinish);
        assertEquals("没有手写签名，请修改后重试", toastText());

        tap(boundView(view, 2));
        clickText("确定");
        Intent signIntent = next(punch, ActSignature.class);
        ActSignature pad = open(signIntent);
        ActSignatureBinding padView = pad.getMBinding();
        View canvas = padView.flSignInside.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 90, 0));
        idle();
        tap(padView.tvConfirm);
        assertTrue("the pad stays open; toast " + toastText(), pad.isFinishing());
        Intent signed = Shadows.shadowOf(pad).getResultIntent();
        assertTrue(signed.getStringExtra("bitmap_url").startsWith("http://localhost:8089/"));
        Shadows.shadowOf(punch).receiveResult(signIntent, Activity.RESULT_OK, signed);
        idle();

        tap(view.btnServiceFinish);
        assertEquals("商品1 请至少上传一张照片", toastText());
        view.rvProduct.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.rvProduct.layout(0, 0, 1080, 4000);
        tap(view.rvProduct.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_upload));
        photosTaken(punch, "img-tG41");
        tap(view.btnServiceFinish);
        clickText("确定");
        assertEquals(100, subState("tG41"));
        assertTrue(serverOrder("tG41").toString().contains("img-tG41"));
    }

    /** Turned while open, the finish screen still opens the signature pad. */
    @Test
    public void punchSignsAfterTurning() {
        OrderInfoActivity detail = open(orderInfo("41", "180"));
        detail.findViewById(R.id.btn_xianchang).performClick();
        idle();
        ActPunch punch = Robolectric.buildActivity(ActPunch.class, next(detail, ActPunch.class)).setup().recreate().get();
        idle();
        tap(boundView(punch.getMBinding(), 2));
        clickText("确定");
        next(punch, ActSignature.class);
    }

    /** Lays a list out tall enough for all its rows and returns the row at a position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps the last shown view with this id, in any window (pop-ups included). */
    private static void tapId(int id) {
        View found = null;
        for (View root : windows()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) found = v;
        }
        assertNotNull("no view " + id + " in:\n" + screenText(), found);
        tap(found);
    }

    /** The scanner hands the code it read back to the screen that opened it. */
    private static void scanned(Activity from, String code) {
        Intent scan = next(from, ScanActivity.class);
        Shadows.shadowOf(from).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", code));
        idle();
    }

    /** The customer signs off on their own phone from the QR code; the code screen then closes as signed. */
    @Test
    public void customerSignOffCode() {
        OrderQianshouInfoActivity sign = onSite("38", "10", OrderQianshouInfoActivity.class);
        tap(sign.findViewById(R.id.ll_method));
        Intent codeIntent = next(sign, ActXCXCode.class);
        assertEquals("tG38W", codeIntent.getStringExtra("workNo"));
        ActXCXCode code = open(codeIntent);
        tap(code.findViewById(R.id.tv_refresh));
        assertTrue("closed before the customer signed", !code.isFinishing());

        server("customerSigned", "tG38");
        tap(code.findViewById(R.id.tv_refresh));
        assertTrue(code.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(code).getResultCode());
        Shadows.shadowOf(sign).receiveResult(codeIntent, Activity.RESULT_OK, null);
        idle();
        assertShows("用户完成签收");
    }

    /** A door pickup needs a photo and the machine's SN; a wrong SN is refused, the right one is picked up. */
    @Test
    public void doorPickupWithSn() {
        OrderShangMenActivity pickup = onSite("42", "40", OrderShangMenActivity.class);
        assertShows("tG客户42");
        tap(pickup.findViewById(R.id.btn_qujian_ok));
        clickText("确定");
        assertEquals("商品1 请上传照片", toastText());

        RecyclerView products = pickup.findViewById(R.id.rv_order);
        tap(row(products, 0).findViewById(R.id.ll_upload));
        photosTaken(pickup, "img-tG42");
        tap(row(products, 0).findViewById(R.id.et_input));
        tapId(R.id.tv_t01);
        scanned(pickup, "XX0000042");
        assertEquals("机身条码与商品不符，请重新扫描", toastText());
        tap(pickup.findViewById(R.id.btn_qujian_ok));
        clickText("确定");
        assertEquals("请校验机身条码成功后再操作取件成功", toastText());

        tap(row(products, 0).findViewById(R.id.et_input));
        tapId(R.id.tv_t01);
        scanned(pickup, "SNTG0000042");
        assertEquals("校验成功", toastText());
        tap(pickup.findViewById(R.id.btn_qujian_ok));
        clickText("确定");
        assertEquals(90, subState("tG42"));
        assertTrue(serverOrder("tG42").toString().contains("SNTG0000042"));
    }

    /** The quality inspection needs a description; once submitted it waits for the customer. */
    @Test
    public void qualityInspection() {
        QualityAct quality = onSite("43", "45", QualityAct.class);
        assertShows("外观是否完好", "通电是否正常");
        ((EditText) quality.findViewById(R.id.et_price)).setText("150");
        tap(quality.findViewById(R.id.btn_submit));
        assertEquals("请选择质检描述", toastText());

        tap(row(quality.findViewById(R.id.rv_quality_describe), 0));
        tap(quality.findViewById(R.id.btn_submit));
        assertEquals(1, serverOrder("tG43").get("qualityTestStatus").getAsInt());
        assertShows("下一步");
        tap(quality.findViewById(R.id.btn_submit));
        assertEquals("等待用户确认,请稍候操作", toastText());
    }

    /** The install record needs a photo of each product; with one the install is finished on the server. */
    @Test
    public void installFinish() {
        AnZhuangDangAnActivity install = onSite("39", "20", AnZhuangDangAnActivity.class);
        assertShows("tG客户39", "净水器");
        tap(install.findViewById(R.id.btn_sumber));
        assertEquals("商品1 请上传安装照片", toastText());

        tap(row(install.findViewById(R.id.rv_anzhuan), 0).findViewById(R.id.ll_upload));
        photosTaken(install, "img-tG39");
        tap(install.findViewById(R.id.btn_sumber));
        clickText("确定");
        assertEquals(100, subState("tG39"));
        assertTrue(serverOrder("tG39").toString().contains("img-tG39"));
    }

    /** An install order calls the customer through a virtual number; a delivery order can text the customer from the template. */
    @Test
    public void contactCustomer() {
        OrderInfoActivity install = open(orderInfo("33", "20"));
        tap(install.findViewById(R.id.tv_callphone));
        tapId(R.id.ll_phone);
        Intent dial = Shadows.shadowOf(install).getNextStartedActivity();
        assertNotNull("no call; toast " + toastText(), dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString(), dial.getDataString().matches("tel:170\\d{8}"));

        // The phone's messaging app.
        ResolveInfo messages = new ResolveInfo();
        messages.activityInfo = new ActivityInfo();
        messages.activityInfo.packageName = "com.android.mms";
        messages.activityInfo.name = "ComposeMessage";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:13700000130")), messages);
        OrderInfoActivity delivery = open(orderInfo("30", "10"));
        tap(delivery.findViewById(R.id.tv_callphone));
        tapId(R.id.ll_phone);
        clickText("联系不上？发送短信");
        Intent sms = Shadows.shadowOf(delivery).getNextStartedActivity();
        assertNotNull("no message; toast " + toastText(), sms);
        assertEquals("smsto:13700000130", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("张工"));
        tap(delivery.findViewById(R.id.tv_callphone));
        tapId(R.id.ll_phone);
        clickText("13700000130");
        assertEquals("tel:13700000130", Shadows.shadowOf(delivery).getNextStartedActivity().getDataString());
    }

    /** A web-source install order opens the web detail page, whose address carries the order number the list hands over. */
    @Test
    public void webOrderOpensWebDetail() {
        OrderInfoActivity detail = open(orderInfo("33", "20").putExtra("orderNo", "tG33").putExtra("sourceSystem", "C-WEB"));
        String page = next(detail).getSerializableExtra("url_param").toString();
        assertTrue(page, page.contains("order-detail?orderNo=tG33&"));
    }

    /** Scanning waybills to pick up goods; a waybill that is not waiting for pickup is refused, the engineer's own is counted on the server. */
    @Test
    public void pickUpByScan() {
        ScanContinuityActivity scan = open(new Intent(RuntimeEnvironment.getApplication(), ScanContinuityActivity.class));
        assertTrue(CaptureHelper.deliverResult("YD0004"));
        idle();
        String refused = toastText() + screenText();
        assertTrue(refused, refused.contains("运单号YD0004不在待取货列表"));
        assertEquals(0, serverOrder("DD0004").has("scanSumQty") ? serverOrder("DD0004").get("scanSumQty").getAsInt() : 0);

        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(CaptureHelper.deliverResult("tGYD34"));
        idle();
        assertEquals(1, serverOrder("tG34").get("scanSumQty").getAsInt());
        assertShows("tGYD34");
        assertTrue(!scan.isFinishing());

        // Another engineer's waybill waiting for pickup: the scan hands back the server's question, whose 确定 takes it over.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(CaptureHelper.deliverResult("tGYD34B"));
        idle();
        assertTrue(scan.isFinishing());
        OrderListActivity list = pickupList("tG34B", R.id.rl_home);
        activityResult(list, 2007, Shadows.shadowOf(scan).getResultIntent());
        clickText("确定");
        assertEquals("提货成功", toastText());
        assertEquals("1001", serverOrder("tG34B").get("engineerId").getAsString());
    }

    /** A driver's unload set is booked from its detail: the booking opens the set's screen, which lists the set's orders. */
    @Test
    public void unloadSetToBook() {
        Intent intent = orderInfo("31", "160");
        intent.putExtra("oreder_stat", OrderListActivity.ORDER_TYPE_RESERVATION);
        OrderInfoActivity detail = open(intent);
        tap(detail.findViewById(R.id.btn_yuyue));
        Intent setIntent = next(detail, ActDeliveryDetail.class);
        open(setIntent);
        assertShows("套卸详情", "tGJP31", "tG司机", "京A31000", "13900000131");
    }

    /** Sorting a collect order by scanned barcode; an unknown barcode is refused, the chosen shops are sorted on the server. */
    @Test
    public void sortCollectOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JPSortingGoodsAct.class);
        intent.putExtra("jpOrderNo", "tGJP35");
        intent.putExtra("workSubNo", "tG35-1");
        intent.putExtra("workNo", "tG35W");
        intent.putExtra("workType", "10");
        JPSortingGoodsAct sorting = open(intent);
        activityResult(sorting, 2000, new Intent().putExtra("code", "6900000000001"));
        assertEquals("该交付单中没有条码6900000000001的商品", toastText());

        activityResult(sorting, 2000, new Intent().putExtra("code", "6900000000935"));
        assertShows("tG客户35", "tGYD35");
        // The list selects every shop half a second after it loads; the engineer unticks the one shop.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tap(row(sorting.findViewById(R.id.rv_goods), 0));
        tap(sorting.findViewById(R.id.btn_sumber));
        assertEquals("请选择分拣好的货物", toastText());
        tap(sorting.findViewById(R.id.ll_select_all));
        tap(sorting.findViewById(R.id.btn_sumber));
        idle();
        assertTrue(toastText() + screenText(), serverOrder("tG35").toString().contains("\"sortingQty\":1"));
    }

    /** A business (B2B) delivery routes to the business sign-for, which refuses a sign-for without a photo. */
    @Test
    public void businessSignForNeedsPhoto() {
        OrderQianshouInfoTobActivity sign = onSite("37", "10", OrderQianshouInfoTobActivity.class);
        assertShows("tG门店37");
        tap(sign.findViewById(R.id.btn_qianshou));
        clickText("确定");
        assertEquals("至少上传一张图片", toastText());
        assertEquals(50, subState("tG37"));
    }

    // ---- the business sign-for's submit, pickup details and sub-waybills, the collect-order list and sorted goods ----

    /** Opens the detail of a tM seed order as the order list does and taps on-site handling; returns the screen it routes to. */
    private static <T extends Activity> T onSiteTm(String n, String workType, Class<T> expected) {
        Intent intent = orderInfo(n, workType);
        intent.putExtra("worksubno", "tM" + n + "-1");
        intent.putExtra("workNo", "tM" + n + "W");
        OrderInfoActivity detail = open(intent);
        tap(detail.findViewById(R.id.btn_xianchang));
        return open(next(detail, expected));
    }

    /** The business sign-for's scan count of its first item, as "finished/planned". */
    private static String scanCount(Activity sign) {
        return ((TextView) row(sign.findViewById(R.id.rv_sp), 0).findViewById(R.id.tv_sq_yq)).getText().toString();
    }

    /** The business sign-for counts the goods by scanning the order's own codes and refuses a foreign one; with the count and a photo the order is signed on the server. */
    @Test
    public void businessSignForWithPhotoSigns() {
        OrderQianshouInfoTobActivity sign = onSiteTm("37", "10", OrderQianshouInfoTobActivity.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        String count = scanCount(sign);
        tap(sign.findViewById(R.id.im_saoma));
        scanned(sign, "6900000009737");
        assertEquals(count, scanCount(sign));
        assertToasted("条码6900000009737不属于本工单");
        tap(sign.findViewById(R.id.im_saoma));
        scanned(sign, "SKU137");
        assertEquals("1/1", scanCount(sign));
        MediaBean shot = new MediaBean();
        shot.url = "img-tM37";
        shot.haveImage = true;
        ArrayList<MediaBean> photos = new ArrayList<>();
        photos.add(shot);
        activityResult(sign, 120119, new Intent().putParcelableArrayListExtra("photo", photos));
        tap(sign.findViewById(R.id.btn_qianshou));
        clickText("确定");
        assertEquals(toastText(), 100, subState("tM37"));
        assertEquals(1, serverOrder("tM37").get("realSignQty").getAsInt());
        assertTrue(serverOrder("tM37").get("uploadList").toString().contains("img-tM37"));
    }

    /** The pickup list (OrderListActivity, pickup tab) narrowed by the search box to one tM order, on the given tab. */
    private static OrderListActivity pickupList(String search, int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra(OrderListActivity.ORDER_TYPE, OrderListActivity.ORDER_TYPE_PICKUP);
        OrderListActivity list = open(intent);
        ((EditText) list.findViewById(R.id.et_search)).setText(search);
        tap(list.findViewById(tab));
        return list;
    }

    /** A tap on a pickup order opens its pickup detail, which shows the server's order. */
    @Test
    public void pickupOrderDetail() {
        OrderListActivity list = pickupList("tM34Q", R.id.rl_home);
        tap(row(list.findViewById(R.id.rv_order), 0));
        Intent detailIntent = next(list, com.belralor.csp.ui.OrderQuHuoInfoActivity.class);
        assertEquals("tM34Q-1", detailIntent.getStringExtra("worksubno"));
        open(detailIntent);
        assertShows("tM客户34Q", "tMYD34Q", "tM34Q");
    }

    /** Picking up part of a waybill: the engineer ticks one of its two sub-waybills, and the server counts one package taken. */
    @Test
    public void pickUpTickedSubWaybills() {
        OrderListActivity list = pickupList("tM34S", R.id.rl_home);
        RecyclerView rows = list.findViewById(R.id.rv_order);
        int foot = 0;
        while (rows.getAdapter().getItemViewType(foot) != 2) foot++;
        tap(row(rows, foot).findViewById(R.id.rl_edit));
        Intent selectIntent = next(list, com.belralor.csp.ui.ActSubWaybillSelect.class);
        com.belralor.csp.ui.ActSubWaybillSelect select = open(selectIntent);
        assertShows("tMYD34S-1", "tMYD34S-2");
        tap(row(select.findViewById(R.id.rv_sub_waybills), 0));
        tap(select.findViewById(R.id.tv_confirm));
        assertTrue(select.isFinishing());
        Shadows.shadowOf(list).receiveResult(selectIntent, Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());
        idle();
        assertEquals(toastText(), 1, serverOrder("tM34S").get("scanSumQty").getAsInt());
        assertEquals(50, subState("tM34S"));
    }

    /** The collect orders to sort, from the personal centre; a scanned waybill finds its collect order with its sorted and unsorted goods, whose tap opens its sorting. */
    @Test
    public void collectOrderList() {
        com.belralor.csp.ui.CenterActivity centre = open(new Intent(RuntimeEnvironment.getApplication(), com.belralor.csp.ui.CenterActivity.class));
        tap(centre.findViewById(R.id.ll_sort_goods));
        com.belralor.csp.ui.EngineerJPOrderListAct jpList = open(next(centre, com.belralor.csp.ui.EngineerJPOrderListAct.class));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(jpList.findViewById(R.id.im_saoma));
        scanned(jpList, "tMYD35");
        RecyclerView rows = jpList.findViewById(R.id.rv_order);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("0", ((TextView) row(rows, 0).findViewById(R.id.tv_weiqian)).getText().toString());
        assertEquals("1", ((TextView) row(rows, 0).findViewById(R.id.tv_yiqian)).getText().toString());
        tap(row(rows, 0));
        Intent sorting = next(jpList, JPSortingGoodsAct.class);
        assertEquals("tMJP35", sorting.getStringExtra("jpOrderNo"));
    }

    /** The sorting results, from the sorting screen's title bar: goods sorted on an earlier day show under "other days", found by their waybill. */
    @Test
    public void sortedGoodsDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JPSortingGoodsAct.class);
        intent.putExtra("jpOrderNo", "tMJP35");
        JPSortingGoodsAct sorting = open(intent);
        tap(sorting.findViewById(R.id.tv_other));
        com.belralor.csp.ui.ActSortGoodsDetail detail = open(next(sorting, com.belralor.csp.ui.ActSortGoodsDetail.class));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(detail.findViewById(R.id.im_saoma));
        scanned(detail, "tMYD35");
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_order)).getAdapter().getItemCount());
        tap(detail.findViewById(R.id.tv_other_day));
        View result = row(detail.findViewById(R.id.rv_order), 0);
        assertEquals("tMJP35", ((TextView) result.findViewById(R.id.tv_jp_no)).getText().toString());
        assertShows("tM客户35");
    }
}
