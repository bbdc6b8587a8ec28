package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.as.adt.base.ProcessParams;
import com.as.adt.im.util.PreferencesUtils;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.belralor.csp.AppTestBase;
import com.belralor.csp.service.AlarmReceiver;
import com.belralor.csp.service.OverTimeService;
import com.belralor.csp.service.OverTimeWork;
import com.belralor.csp.ui.AddedServiceAct;
import com.belralor.csp.ui.BYDRepairAct;
import com.belralor.csp.ui.HomeActivity;
import com.belralor.csp.ui.IncrementServiceDetailActivity;
import com.belralor.csp.ui.IncrementServiceListActivity;
import com.belralor.csp.ui.OfferDetailAct;
import com.belralor.csp.ui.ScanActivity;
import com.google.android.material.tabs.TabLayout;
import com.belralor.csp.R;
import com.belralor.csp.ui.ActDetectionRecord;
import com.belralor.csp.ui.ActMaintenanceRecord;
import com.belralor.csp.ui.OrderInfoActivity;
import com.belralor.csp.ui.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

/** The engineer's orders from repair to reminders, logged in as eng01 through ActLogin. */
@RunWith(RobolectricTestRunner.class)
public class RepairReminderTest extends AppTestBase {

    /** The extras OrderInfoActivity hands to the screen it opens for one of this group's orders ("tH01" …). */
    private static Intent order(Class<?> screen, String n, String workType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("orderNo", "tH" + n);
        intent.putExtra("workNo", "tHG" + n);
        intent.putExtra("worksubno", "tHG" + n + "-1");
        intent.putExtra("worktype", workType);
        intent.putExtra("waybillNo", "tHY" + n);
        intent.putExtra("customerOrderNo", "tHK" + n);
        intent.putExtra("sourceSystem", "T-OMS");
        intent.putExtra("oreder_stat", OrderListActivity.ORDER_TYPE_HANDLE);
        return intent;
    }

    @Test
    public void maintenanceRecord() {
        logIn();
        ActMaintenanceRecord record = open(order(ActMaintenanceRecord.class, "01", "150"));
        RecyclerView products = record.findViewById(R.id.rv_product);
        layOut(products);
        assertShows("钱先生", "空调", "保内");
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_upload).performClick();
        Intent upload = shadowOf(record).getNextStartedActivityForResult().intent;
        assertEquals("com.belralor.csp.ui.UploadAct", upload.getComponent().getClassName());
        com.belralor.csp.bean.MediaBean photo = new com.belralor.csp.bean.MediaBean();
        photo.haveImage = true;
        photo.isUpload = true;
        photo.url = "http://localhost:8089/api-csp-admin/csp/downloadFile/banner1";
        ArrayList<com.belralor.csp.bean.MediaBean> photos = new ArrayList<>();
        photos.add(photo);
        shadowOf(record).receiveResult(upload, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("photo", photos));
        idle();
        record.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("提交成功", toastText());
        assertTrue(record.isFinishing());

        Intent again = order(ActMaintenanceRecord.class, "01", "150");
        again.putExtra("state", ActDetectionRecord.RecordState.NOT_EDITABLE);
        ActMaintenanceRecord saved = open(again);
        layOut(saved.findViewById(R.id.rv_product));
        assertShows("维修档案", "已上传 1 张照片");
    }

    /** An SN typed in before the refresh, which reloads the record for its collect payment status, is still there after it. */
    @Test
    public void maintenanceRefreshKeepsEnteredSn() {
        logIn();
        ActMaintenanceRecord record = open(order(ActMaintenanceRecord.class, "02", "150"));
        RecyclerView products = record.findViewById(R.id.rv_product);
        layOut(products);
        RecyclerView codes = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_code);
        ((TextView) codes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_input)).setText("SNTH0000099");
        tap(record.findViewById(R.id.btn_refresh));
        layOut(products);
        assertShows("SNTH0000099");
    }

    /** A data task whose work throws reports the failure to its screen, not a success. */
    @Test
    public void dataTaskThatThrowsReportsFailure() {
        TWException[] reported = {null};
        boolean[] finished = {false};
        TWDataThread.defaultDataThread().runProcess(new IDataProcess() {
            public void didProcessBegin(ProcessParams params) {
            }

            public TWException doProcessing(ProcessParams params) {
                return new ArrayList<TWException>().get(0);
            }

            public void didProcessFinish(ProcessParams params, TWException e) {
                finished[0] = true;
                reported[0] = e;
            }
        }, 1);
        for (int i = 0; i < 10 && !finished[0]; i++) idle();
        assertTrue(finished[0]);
        assertNotNull(reported[0]);
    }

    // ---- cancel an order, customer refuses ----

    /** The engineer stops an install order with a reason from the server; the order is cancelled there. */
    @Test
    public void cancelOrder() {
        logIn();
        OrderInfoActivity detail = open(order(OrderInfoActivity.class, "07", "20"));
        detail.findViewById(R.id.btn_cancel).performClick();
        idle();
        clickText("提交"); // the first reason stays selected
        assertEquals(detail.getString(R.string.service_cancle1), toastText());
        assertTrue(detail.isFinishing());
        assertEquals("外包装破损", ((com.google.gson.JsonObject) serverRecord("orders", "orderNo", "tH07")).get("cancelReason").getAsString());
        // The server holds the order cancelled: a second cancel is refused.
        OrderInfoActivity again = open(order(OrderInfoActivity.class, "07", "20"));
        again.findViewById(R.id.btn_cancel).performClick();
        idle();
        clickText("机器损坏");
        clickText("提交");
        assertEquals("工单不在待处理状态", toastText());
    }

    /** A refusal needs a reason and a photo of the goods; without a photo the pop-up stays, with the camera's photo the server holds the order refused. */
    @Test
    public void refusalNeedsReasonAndPhoto() {
        onSite();
        logIn();
        OrderInfoActivity detail = open(order(OrderInfoActivity.class, "08", "10"));
        detail.findViewById(R.id.btn_refused).performClick();
        idle();
        clickText("提交");
        assertEquals(detail.getString(R.string.yuanyin_err), toastText());
        clickText("客户要求改期");
        clickText("提交");
        assertEquals(detail.getString(R.string.uploadimge_err), toastText());
        assertShows("客户要求改期");
        assertTrue(!detail.isFinishing());

        RecyclerView photos = photoGrid();
        tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon));
        cameraTakes("tH08");
        clickText("提交");
        assertToasted(detail.getString(R.string.caozuo_success));
        assertTrue(detail.isFinishing());
        com.google.gson.JsonObject order = (com.google.gson.JsonObject) serverRecord("orders", "orderNo", "tH08");
        assertEquals(60, order.get("workSubState").getAsInt());
        assertEquals("客户要求改期", order.get("rejectReason").getAsString());
    }

    // ---- goods status ----

    /** From the order detail the engineer opens the goods status, which lists the order's goods. */
    @Test
    public void goodsStatus() {
        logIn();
        OrderInfoActivity detail = open(order(OrderInfoActivity.class, "06", "10"));
        detail.findViewById(R.id.tv_look_count).performClick();
        Intent status = next(detail);
        assertEquals("com.belralor.csp.ui.GoodsStatusAct", status.getComponent().getClassName());
        Activity goods = open(status);
        layOut(goods.findViewById(R.id.rv_product));
        assertShows("货物状态", "油烟机");
    }

    // ---- notices ----

    /** The notices list shows the server's notices; opening one shows it and the server marks it read. */
    @Test
    public void noticesAndRead() {
        logIn();
        com.belralor.csp.wd.ui.NoticeListActivity list = open(new Intent(RuntimeEnvironment.getApplication(), com.belralor.csp.wd.ui.NoticeListActivity.class));
        RecyclerView rows = list.findViewById(R.id.re_notice);
        layOut(rows);
        assertShows("春节服务安排", "冬季安全作业须知");
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView title = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
            if ("冬季安全作业须知".contentEquals(title.getText())) row = i;
        }
        assertEquals(0xFF303133, ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_title)).getCurrentTextColor());
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        Intent info = next(list);
        assertEquals("com.belralor.csp.wd.ui.NotifyInfoActivity", info.getComponent().getClassName());
        open(info);
        assertShows("冬季安全作业须知");
        // The read reached the server: the list, fetched again, greys the notice.
        layOut(rows);
        assertEquals(0xFF666666, ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    // ---- service reminders ----

    /** Opening the order list fetches the engineer's service reminders from the server into the reminder button's list. */
    @Test
    public void serviceReminder() {
        // What the app does when an account signs out, so that the reminders of an account used before go.
        com.belralor.csp.manager.push.ServiceRemindListManager.INSTANCE.logout();
        logIn();
        open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra(OrderListActivity.ORDER_TYPE, OrderListActivity.ORDER_TYPE_HANDLE));
        idle();
        com.belralor.csp.ui.net.RespServiceRemindMsg urge = null;
        for (com.belralor.csp.ui.net.RespServiceRemindMsg msg : com.belralor.csp.manager.push.ServiceRemindListManager.INSTANCE.getLiveData().getValue()) {
            if ("tH-R1".equals(msg.getBusinessNo())) urge = msg;
        }
        assertNotNull(urge);
        assertEquals("客户催单", urge.getTitle());
        assertEquals("tHG05-1", urge.getParameter().getWorkSubNo());
        assertEquals(20, urge.getParameter().getWorkType());
    }

    /** Two reminder pushes that come in one after the other both reach the reminder button's list and count. */
    @Test
    public void serviceReminderPushesAddUp() {
        com.belralor.csp.manager.push.ServiceRemindListManager.INSTANCE.logout();
        logIn();
        for (String no : new String[]{"tH-P1", "tH-P2"}) {
            assertTrue(com.tencent.qcloud.tim.push.TIMPushManager.getInstance().receivePush(new com.tencent.qcloud.tim.push.TIMPushMessage(
                    no, "客户催单", "客户催单,请及时处理", "{\"msgType\":\"WARNING\",\"businessNo\":\"" + no + "\",\"workSubNo\":\"tHG05-1\"}")));
        }
        idle();
        List<String> pushed = new ArrayList<>();
        for (com.belralor.csp.ui.net.RespServiceRemindMsg msg : com.belralor.csp.manager.push.ServiceRemindListManager.INSTANCE.getLiveData().getValue()) {
            pushed.add(msg.getBusinessNo());
        }
        assertTrue(pushed.toString(), pushed.contains("tH-P1") && pushed.contains("tH-P2"));
        assertEquals(pushed.size(), (int) com.belralor.csp.manager.push.ServiceRemindListManager.INSTANCE.getTotalCount().getValue());
    }

    // ---- overdue-delivery reminder ----

    /** Makes the local clock, which the reminder reads through Calendar, show the given time of day (today). */
    private static void atLocalTime(int hour, int minute) {
        long day = 24 * 3600_000L;
        long offset = ((hour * 60L + minute) * 60_000L - System.currentTimeMillis() % day + day) % day;
        if (offset > day / 2) offset -= day;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "tH"));
    }

    /** At 10:05 the overdue check finds the engineer's late order (tH09), plays the alert and books the next run. */
    @Test
    public void overdueReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn();
        open(new Intent(app, HomeActivity.class));
        TimeZone zone = TimeZone.getDefault();
        try {
            atLocalTime(10, 5);
            PreferencesUtils.putSharePre(app, "broadTime", 0L);
            // What WorkManager hands the worker that the home queues.
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putBoolean("first", true).build(),
                    Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
            assertEquals(ListenableWorker.Result.success(), new OverTimeWork(app, params).doWork());
            idle();
            assertTrue(PreferencesUtils.getSharePreLong(app, "broadTime") > 0);
            List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("MyWork").get();
            assertEquals(WorkInfo.State.ENQUEUED, next.get(next.size() - 1).getState());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The alarm starts the reminder service; after 20:10 it stops and books nothing, at 10:05 it books 12:0x. */
    @Test
    public void overdueAlarmOnlyInServiceHours() {
        Application app = RuntimeEnvironment.getApplication();
        logIn();
        open(new Intent(app, HomeActivity.class));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        TimeZone zone = TimeZone.getDefault();
        try {
            atLocalTime(21, 0);
            new AlarmReceiver().onReceive(app, new Intent());
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(OverTimeService.class.getName(), start.getComponent().getClassName());
            OverTimeService late = Robolectric.buildService(OverTimeService.class, start).create().startCommand(0, 1).get();
            assertTrue(shadowOf(late).isStoppedBySelf());
            assertEquals(null, alarms.peekNextScheduledAlarm());

            atLocalTime(10, 5);
            OverTimeService inHours = Robolectric.buildService(OverTimeService.class, start).create().startCommand(0, 2).get();
            idle();
            assertTrue(!shadowOf(inHours).isStoppedBySelf());
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(alarms.getNextScheduledAlarm().getTriggerAtMs());
            assertEquals(12, next.get(Calendar.HOUR_OF_DAY));
            assertTrue(next.get(Calendar.MINUTE) <= 3);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // ---- detection record ----

    /** The engineer picks the fault's reason from the server's list; the record needs the fault's photo, and with it and a measure the server keeps the record. */
    @Test
    public void detectionRecordFault() {
        freshTaps();
        logIn();
        ActDetectionRecord record = open(order(ActDetectionRecord.class, "02", "150"));
        RecyclerView products = record.findViewById(R.id.rv_product);
        layOut(products);
        assertShows("检测档案录入", "冰箱", "SNTH0000002", "保外");
        RecyclerView faults = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_fault);
        layOut(faults);
        faults.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_fault_reason).performClick();
        idle();
        clickText("缺氟");
        clickText("提交");
        layOut(products);
        assertShows("缺氟");
        record.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请上传故障图片", toastText());

        faults = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_fault);
        layOut(faults);
        faults.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_fault_photo).performClick();
        Intent upload = next(record);
        assertEquals(com.belralor.csp.ui.UploadAct.class.getName(), upload.getComponent().getClassName());
        shadowOf(record).receiveResult(upload, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("photo", uploaded("img-tH02")));
        idle();
        layOut(products);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_select_measure).performClick();
        idle();
        clickText("加氟");
        clickText("提交");
        tap(record.findViewById(R.id.btn_submit));
        assertEquals(ActMaintenanceRecord.class.getName(), next(record).getComponent().getClassName());
        assertTrue(record.isFinishing());
        com.google.gson.JsonObject fault = ((com.google.gson.JsonObject) serverRecord("orders", "orderNo", "tH02")).getAsJsonObject("records")
                .getAsJsonObject("detection").getAsJsonArray("maintainItemList").get(0).getAsJsonObject()
                .getAsJsonArray("faultReasonList").get(0).getAsJsonObject();
        assertEquals("缺氟", fault.get("faultReasonName").getAsString());
        assertEquals("img-tH02", fault.getAsJsonArray("cspUploadFileList").get(0).getAsJsonObject().get("url").getAsString());
    }

    // ---- BYD repair quote ----

    /** The engineer scans the product's SN, adds a charged service, checks the charge and sends the quote; passed, it becomes the settlement. */
    @Test
    public void bydQuote() {
        logIn();
        BYDRepairAct repair = open(order(BYDRepairAct.class, "03", "50"));
        RecyclerView products = repair.findViewById(R.id.rv_repair_product);
        layOut(products);
        assertShows("报价单", "洗碗机", "不排水", "发送报价单");

        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(repair).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(repair).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "SNTH0000003"));
        idle();

        layOut(products);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add_service).performClick();
        Intent pick = shadowOf(repair).getNextStartedActivityForResult().intent;
        AddedServiceAct services = open(pick);
        layOut(services.findViewById(R.id.rv_service));
        clickText("增值服务");
        clickText("空调清洗");
        services.findViewById(R.id.btn_confirm).performClick();
        shadowOf(repair).receiveResult(pick, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        close(services);
        layOut(products);
        RecyclerView charged = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_service);
        layOut(charged);
        charged.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        idle();

        repair.findViewById(R.id.tv_check).performClick();
        Intent offer = next(repair);
        assertEquals(OfferDetailAct.class.getName(), offer.getComponent().getClassName());
        OfferDetailAct charge = open(offer);
        assertShows("报价单详情页", "80.00台x2.0", "￥160.0");
        close(charge);

        repair.findViewById(R.id.btn_submit).performClick();
        idle();
        clickText("确定");
        assertShows("维修档案录入", "发送结算单", "SNTH0000003");
    }

    // ---- value-added services ----

    /** The engineer's applications show by status; a rejected one is applied for again, which needs a photo; with the camera's photo the server audits it again. */
    @Test
    public void addedServiceApplications() {
        logIn();
        IncrementServiceListActivity list = open(new Intent(RuntimeEnvironment.getApplication(), IncrementServiceListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        layOut(rows);
        assertShows("空调清洗", "延保一年");
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        tabs.getTabAt(3).select();
        idle();
        layOut(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        IncrementServiceDetailActivity detail = open(next(list));
        assertShows("已驳回", "延保一年", "tH05");
        onSite();
        detail.findViewById(R.id.btn_reapply).performClick();
        idle();
        clickText("提交");
        assertEquals("请添加附件!", toastText());

        RecyclerView photos = photoGrid();
        tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon));
        cameraTakes("tH-88002");
        clickText("提交");
        assertToasted("保存成功");
        assertTrue(detail.isFinishing());
        com.google.gson.JsonObject apply = (com.google.gson.JsonObject) serverRecord("addedServiceApplies", "id", "88002");
        assertEquals(1, apply.get("applyStatus").getAsInt());
        assertEquals(1, apply.getAsJsonArray("uploadList").size());
    }

    // ---- charging pile payment ----

    /** The install fee waits for the customer's payment: the code opens, the state stays unpaid until the payment service says paid. */
    @Test
    public void chargingPilePayment() {
        logIn();
        com.belralor.csp.ui.ChargingPileAct pile = open(order(com.belralor.csp.ui.ChargingPileAct.class, "10", "120"));
        assertShows("待支付", "确认支付", "￥450.00");
        pile.findViewById(R.id.btn_sumber).performClick();
        idle();
        clickId(R.id.btn_submit);
        Intent pay = next(pile);
        assertEquals("com.belralor.csp.ui.BrowserActivity", pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url_web"), pay.getStringExtra("url_web").contains("ref=tH10"));
        pile.findViewById(R.id.iv_refresh).performClick();
        idle();
        assertShows("待支付");
        server("setPaid", "tH10", true);
        pile.findViewById(R.id.iv_refresh).performClick();
        idle();
        assertShows("已支付", "安装完成");

        // The paid install is done: the server keeps it as the install record.
        RecyclerView products = pile.findViewById(R.id.rv_anzhuan);
        layOut(products);
        tap(products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_shiji));
        enterActualQuantity(pile);
        ((TextView) pile.findViewById(R.id.et_code)).setText("EVCTH10");
        tap(pile.findViewById(R.id.ll_upload));
        Intent upload = shadowOf(pile).getNextStartedActivityForResult().intent;
        shadowOf(pile).receiveResult(upload, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("photo", uploaded("img-tH10")));
        idle();
        tap(pile.findViewById(R.id.btn_sumber));
        clickText("确定");
        com.google.gson.JsonObject records = ((com.google.gson.JsonObject) serverRecord("orders", "orderNo", "tH10")).getAsJsonObject("records");
        assertTrue(toastText() + records, records.has("install") && !records.has("survey"));
    }

    // ---- exception feedback ----

    /** The exception feedback lists the server's reasons; it is not sent before the four exception photos are taken, then the server holds it. */
    @Test
    public void exceptionFeedbackNeedsPhotos() {
        Activity feedback = openExceptionFeedback();
        assertShows("外包装破损", "客户不在家");
        clickText("外包装破损");
        feedback.findViewById(R.id.btn_sumber).performClick();
        idle();
        assertEquals(feedback.getString(R.string.yichangzhao1), toastText());
        assertTrue(!feedback.isFinishing());

        takeExceptionPhotos(feedback);
        clickText("到货异常");
        clickText("外箱受潮");
        tap(feedback.findViewById(R.id.btn_sumber));
        assertToasted(feedback.getString(R.string.caozuo_success));
        assertTrue(feedback.isFinishing());
        com.google.gson.JsonArray kept = ((com.google.gson.JsonObject) serverRecord("orders", "orderNo", "tH06")).getAsJsonArray("exceptionList");
        com.google.gson.JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("到货异常", last.get("reason").getAsString());
        assertEquals("外箱受潮", last.get("itemReason").getAsString());
        assertEquals(4, last.getAsJsonArray("uploadList").size());
    }

    /** A reason that has no specific reasons is sent on its own. */
    @Test
    public void exceptionFeedbackWithoutSpecificReason() {
        Activity feedback = openExceptionFeedback();
        takeExceptionPhotos(feedback);
        clickText("客户不在家");
        tap(feedback.findViewById(R.id.btn_sumber));
        assertToasted(feedback.getString(R.string.caozuo_success));
        com.google.gson.JsonArray kept = ((com.google.gson.JsonObject) serverRecord("orders", "orderNo", "tH06")).getAsJsonArray("exceptionList");
        assertEquals("客户不在家", kept.get(kept.size() - 1).getAsJsonObject().get("reason").getAsString());
    }

    /** Opens the exception feedback of order tH06's install line, on site and logged in. */
    private Activity openExceptionFeedback() {
        onSite();
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.belralor.csp.ui.YiChangFanKuiActivity.class);
        intent.putExtra("worksubno", "tHG06-1");
        intent.putExtra("worktype", "10");
        intent.putExtra("waterMarkText", "tHK06");
        return open(intent);
    }

    /** Takes the four exception photos with the camera. */
    private void takeExceptionPhotos(Activity feedback) {
        RecyclerView photos = feedback.findViewById(R.id.rv_img);
        for (int i = 0; i < 4; i++) {
            layOut(photos);
            tap(photos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_icon));
            cameraTakes("tH06-" + i);
        }
    }

    /** The engineer records the survey; the site fits, so the install is ordered with its materials, once the survey fee is paid. */
    @Test
    public void chargingPileSurveyThenInstall() {
        logIn();
        com.belralor.csp.ui.ChargingPileAct pile = open(order(com.belralor.csp.ui.ChargingPileAct.class, "04", "110"));
        RecyclerView products = pile.findViewById(R.id.rv_anzhuan);
        layOut(products);
        assertShows("充电桩", "勘测完成");
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_shiji).performClick();
        idle();
        enterActualQuantity(pile);
        assertShows("1.0\n1.0");

        pile.findViewById(R.id.ll_upload).performClick();
        Intent upload = shadowOf(pile).getNextStartedActivityForResult().intent;
        assertEquals("com.belralor.csp.ui.UploadAct", upload.getComponent().getClassName());
        com.belralor.csp.bean.MediaBean photo = new com.belralor.csp.bean.MediaBean();
        photo.haveImage = true;
        photo.isUpload = true;
        photo.url = "http://localhost:8089/api-csp-admin/csp/downloadFile/banner1";
        ArrayList<com.belralor.csp.bean.MediaBean> photos = new ArrayList<>();
        photos.add(photo);
        shadowOf(pile).receiveResult(upload, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("photo", photos));
        idle();
        assertShows("已上传 1 张图片");

        pile.findViewById(R.id.btn_sumber).performClick();
        idle();
        clickText("确定");
        clickText("安装");
        Intent materials = next(pile);
        assertEquals(com.belralor.csp.ui.InstallMaterialAct.class.getName(), materials.getComponent().getClassName());
        Activity install = open(materials);
        install.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("勘测费用未支付", toastText());
        server("setPaid", "tH04", true);
        install.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("生成安装单", toastText());
    }

    /** A notice marked as a pop-up shows over the home the site account opens, held for the notice's seconds. */
    @Test
    public void homePopupNotice() {
        Activity home = open(logIn("site01", "Passw0rd3"));
        android.webkit.WebView content = (android.webkit.WebView) shown(R.id.wv_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("春节期间请提前预约。"));
        assertTrue(((TextView) shown(R.id.tv_bottom_time)).getText().toString().matches("\\([1-5]s\\)"));
        close(home);
    }

    // ---- error paths ----

    /** The records refuse what is incomplete: a repair without its photo, a quote without the product's SN. */
    @Test
    public void recordsRefuseIncompleteInput() {
        logIn();
        ActMaintenanceRecord maintenance = open(order(ActMaintenanceRecord.class, "02", "150"));
        maintenance.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请上传维修照片", toastText());
        assertTrue(!maintenance.isFinishing());
        // Two products, the first with its photo: each comes with its own SN, so the record is not refused as a repeated SN.
        ActMaintenanceRecord two = open(order(ActMaintenanceRecord.class, "12", "150"));
        RecyclerView products = two.findViewById(R.id.rv_product);
        layOut(products);
        tap(products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_upload));
        shadowOf(two).receiveResult(shadowOf(two).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("photo", uploaded("img-tH12")));
        idle();
        tap(two.findViewById(R.id.btn_submit));
        assertEquals("请上传维修照片", toastText());

        BYDRepairAct repair = open(order(BYDRepairAct.class, "11", "50"));
        repair.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入SN码", toastText());
    }

    // ---- photos handed in as the camera and UploadAct do, and the detection record's single-choice pop ----

    /** A Philips detection record picks its fault's symptom, then its reason, each from the server's list in MaintenanceSinglePop. */
    @Test
    public void philipsFaultPickedInSinglePop() {
        logIn();
        Intent intent = order(ActDetectionRecord.class, "01", "150");
        intent.putExtra("orderNo", "tN01");
        intent.putExtra("workNo", "tNG01");
        intent.putExtra("worksubno", "tNG01-1");
        intent.putExtra("customerOrderNo", "tNK01");
        intent.putExtra("sourceSystem", "PHILIPS");
        ActDetectionRecord record = open(intent);
        RecyclerView products = record.findViewById(R.id.rv_product);
        layOut(products);
        RecyclerView faults = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_fault);
        layOut(faults);
        faults.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_fault_reason).performClick();
        idle();
        assertToasted("请先选择故障现象");

        faults.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_fault_symptom).performClick();
        idle();
        assertShows(record.getString(R.string.fault_symptom));
        clickText("无法充电");
        clickText("提交");
        settle();
        layOut(products);
        faults = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_fault);
        layOut(faults);
        faults.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_fault_reason).performClick();
        idle();
        clickText("电池老化");
        clickText("提交");
        settle();
        layOut(products);
        faults = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_fault);
        layOut(faults);
        View fault = faults.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("无法充电", ((TextView) fault.findViewById(R.id.tv_symptom)).getText().toString());
        assertEquals("电池老化", ((TextView) fault.findViewById(R.id.ll_fault_reason_title)).getText().toString());
    }

    /** Lets a pop-up's closing animation run to its end, so that only the screen and pop-ups still open show. */
    private static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        idle();
    }

    /** The photo grid of the pop-up shown (AdaptationImageAdapter's), laid out. */
    private static RecyclerView photoGrid() {
        List<View> views = new ArrayList<>(windows());
        RecyclerView grid = null;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() instanceof com.belralor.csp.adapter.AdaptationImageAdapter) grid = (RecyclerView) view;
            if (view instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) views.add(((ViewGroup) view).getChildAt(c));
        }
        assertNotNull("no photo grid in:\n" + screenText(), grid);
        layOut(grid);
        return grid;
    }

    /** What UploadAct hands back: one photo already uploaded to the given url. */
    private static ArrayList<com.belralor.csp.bean.MediaBean> uploaded(String url) {
        com.belralor.csp.bean.MediaBean photo = new com.belralor.csp.bean.MediaBean();
        photo.haveImage = true;
        photo.isUpload = true;
        photo.url = url;
        photo.setChooseModel(1);
        ArrayList<com.belralor.csp.bean.MediaBean> photos = new ArrayList<>();
        photos.add(photo);
        return photos;
    }

    /** Taps a view the way a user does, past the app's double-tap guards. */
    /** Enters 1 in the shown actual-quantity pop-up and confirms it. */
    private static void enterActualQuantity(android.app.Activity pile) {
        List<View> all = new ArrayList<>(windows());
        for (int i = 0; i < all.size(); i++) {
            View view = all.get(i);
            if (view instanceof android.widget.EditText && pile.getString(R.string.input_shiji).equals(String.valueOf(((TextView) view).getHint()))) ((TextView) view).setText("1");
            if (view instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) all.add(((ViewGroup) view).getChildAt(c));
        }
        clickText("确定");
    }

    private static void tap(View view) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        view.performClick();
        idle();
    }
}
