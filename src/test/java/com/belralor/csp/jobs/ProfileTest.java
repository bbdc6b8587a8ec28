package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.base.Config;
import com.belralor.csp.ui.ActFaceCollect;
import com.belralor.csp.ui.ActFaceRecognizeWebView;
import com.belralor.csp.ui.ActFaceCollectResult;
import com.belralor.csp.ui.ActPreviewFile;
import com.belralor.csp.ui.AddCardActivity;
import com.belralor.csp.ui.AddZhanDianActivity;
import com.belralor.csp.ui.AuthorizationActivity;
import com.belralor.csp.ui.BankListActivity;
import com.belralor.csp.ui.BillActivity;
import com.belralor.csp.ui.CarActivity;
import com.belralor.csp.ui.CategoryActivity;
import com.belralor.csp.ui.CenterActivity;
import com.belralor.csp.ui.CertificationActivity;
import com.belralor.csp.ui.CreatAuthorizationActivity;
import com.belralor.csp.ui.EngineerCompassAct;
import com.belralor.csp.ui.GongYueActivity;
import com.belralor.csp.ui.HistoryOrdersAct;
import com.belralor.csp.ui.HjApplication;
import com.belralor.csp.ui.HomeActivity;
import com.belralor.csp.ui.InvitationActivity;
import com.belralor.csp.ui.RenLianShiBieActivity;
import com.belralor.csp.ui.ServiceSActivity;
import com.belralor.csp.ui.SiteActivity;
import com.belralor.csp.ui.StudyAct;
import com.belralor.csp.ui.WalletActivity;
import com.belralor.csp.ui.WorkPermitActivity;
import com.belralor.csp.flutter.ProxyFlutterBoostActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.StandardMessageCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The engineer's profile jobs, from the personal centre or the screen the code opens. */
@RunWith(RobolectricTestRunner.class)
// A tall phone, so that the forms' lists lie above the fold.
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class ProfileTest extends AppTestBase {

    @Before
    public void appStart() {
        // What ActStartHome does when the user agrees to the privacy policy: the SDKs and FlutterBoost start.
        HjApplication.app.initSDKAfterPrivacy();
        // The phone's shared storage, which the permission checks before the camera look at.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Taps an entry of a screen and opens the screen it starts, which must be of the given type. */
    private static <T extends Activity> T tapOpen(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        idle();
        return open(next(from, expected));
    }

    private static void find(View view, java.util.function.Predicate<View> test, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (test.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), test, found);
        }
    }

    /** Waits until Glide has put the server's picture into the view. */
    private static void assertPictureLoaded(ImageView view) {
        for (int i = 0; i < 20 && !(view.getDrawable() instanceof BitmapDrawable); i++) idle();
        assertTrue("no picture in the view: " + view.getDrawable(), view.getDrawable() instanceof BitmapDrawable);
    }

    /** The camera is a device: a photo it took, compressed as the app's compress engine leaves it. */
    private static Intent photo() {
        try {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 160, 120));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.getPath());
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(media);
            return PictureSelector.putIntentResult(list);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static WebView webView() {
        List<View> found = new ArrayList<>();
        for (View root : windows()) find(root, v -> v instanceof WebView, found);
        assertTrue("no web view in:\n" + screenText(), !found.isEmpty());
        return (WebView) found.get(found.size() - 1);
    }

    /** The code of conduct, from the centre, shows the picture the server names. */
    @Test
    public void codeOfConductShowsTheServersPicture() {
        logIn();
        CenterActivity centre = open(CenterActivity.class);
        GongYueActivity conduct = tapOpen(centre, R.id.layout09, GongYueActivity.class);
        assertShows(conduct.getString(R.string.my_center_t11));
        assertPictureLoaded(conduct.findViewById(R.id.im_0001));
    }

    /** The invite code shows the server's code picture, which the engineer can open and save. */
    @Test
    public void inviteCodeShowsAndSavesTheCode() {
        logIn();
        CenterActivity centre = open(CenterActivity.class);
        InvitationActivity invite = tapOpen(centre, R.id.ll_invitation, InvitationActivity.class);
        ImageView code = invite.findViewById(R.id.iv_applet);
        assertPictureLoaded(code);
        code.performClick();
        idle();
        clickId(R.id.iv_save);
        assertEquals("保存成功", toastText());
    }

    /** The centre opens the engineer's compass page, and its order count opens the finished orders by category. */
    @Test
    public void compassAndOrderHistory() {
        logIn();
        CenterActivity centre = open(CenterActivity.class);
        tapOpen(centre, R.id.ll_compass, EngineerCompassAct.class);
        assertEquals(Config.ENGINEER_COMPASS_URL, Shadows.shadowOf(webView()).getLastLoadedUrl());
        tapOpen(centre, R.id.ll_orders, HistoryOrdersAct.class);
        assertShows("历史单量", "净水器");
    }

    /** The study centre opens the study web page in the web view. */
    @Test
    public void studyCentreLoadsTheStudyPage() {
        logIn();
        CenterActivity centre = open(CenterActivity.class);
        tapOpen(centre, R.id.ll_study, StudyAct.class);
        assertEquals(Config.STUDY_URL, Shadows.shadowOf(webView()).getLastLoadedUrl());
    }

    /** A file input on the study page offers the camera and the album once those two are allowed, without all-files access. */
    @Test
    public void studyPageFileInputOffersCameraAndAlbum() {
        logIn();
        CenterActivity centre = open(CenterActivity.class);
        tapOpen(centre, R.id.ll_study, StudyAct.class);
        HjApplication app = (HjApplication) RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES);
        app.getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        WebView web = webView();
        Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, null);
        idle();
        assertShows("拍照", "相册");
    }

    /** A file preview shows its title, loads the preview page and hands the file to a viewer app on download. */
    @Test
    public void previewAFile() {
        logIn();
        String file = "http://localhost:8089/api-csp-admin/csp/downloadFile/etiquette";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPreviewFile.class)
                .putExtra("title", "收费标准").putExtra("loadUrl", file).putExtra("downloadUrl", file);
        ActPreviewFile preview = open(intent);
        assertShows("收费标准");
        assertEquals(Config.PREVIEW_URL, Shadows.shadowOf(webView()).getLastLoadedUrl());
        assertEquals(file, preview.getLoadUrl());
        clickText("下载");
        Intent view = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file, view.getDataString());
    }

    /** The bill lists the engineer's fee lines from the server, the finished orders' fees included. */
    @Test
    public void billListsTheFeeLines() {
        logIn();
        WalletActivity wallet = open(WalletActivity.class);
        tapOpen(wallet, R.id.tv_t01, BillActivity.class);
        assertShows("月度补贴", "88.50", "净水器", "GD0011");
        assertTrue(screenText(), !screenText().contains(wallet.getString(R.string.wallet_t20)));
        // The withdrawal opens the pay site's page.
        tapOpen(wallet, R.id.tv_withdraw, com.belralor.csp.ui.PayWebActivity.class);
    }

    /** With nothing in the wallet the server refuses a withdrawal. */
    @Test
    public void withdrawalRefusedWithAnEmptyWallet() {
        logIn("tF01", "Passw0rd6");
        WalletActivity wallet = open(WalletActivity.class);
        assertShows("0.00");
        wallet.findViewById(R.id.tv_withdraw).performClick();
        idle();
        assertEquals("可提现余额为0", toastText());
        assertEquals(null, Shadows.shadowOf(wallet).getNextStartedActivity());
    }

    /** Adding a bank card asks for the phone before sending a code. */
    @Test
    public void addCardChecksThePhone() {
        logIn();
        BankListActivity cards = open(BankListActivity.class);
        cards.findViewById(R.id.tv_add_card).performClick();
        // As Android 14 does: a receiver of the app's own broadcasts must say it is not exported.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        AddCardActivity add;
        try { add = open(startedForResult(cards)); } finally { System.clearProperty("robolectric.validateReceiverExportFlags"); }
        add.findViewById(R.id.tv_send_code).performClick();
        assertEquals(add.getString(R.string.bank_t06_toa), toastText());
        ((TextView) add.findViewById(R.id.et_e05)).setText("1380000");
        // The user waits a moment: taps within a second of each other count once.
        try { Thread.sleep(1000); } catch (InterruptedException e) { throw new AssertionError(e); }
        add.findViewById(R.id.tv_send_code).performClick();
        assertEquals(add.getString(R.string.lable_info12), toastText());
    }

    /** The engineer switches to another service provider; the server then holds it, and the screen shows it. */
    @Test
    public void switchServiceProvider() {
        logIn();
        CenterActivity centre = open(CenterActivity.class);
        ServiceSActivity screen = tapOpen(centre, R.id.layout08, ServiceSActivity.class);
        assertShows("京城服务商");
        try {
            screen.findViewById(R.id.tv_change).performClick();
            idle();
            clickText("燕山服务商");
            clickId(R.id.btn_ok);
            screen.findViewById(R.id.btn_sumbit).performClick();
            idle();
            assertEquals(screen.getString(R.string.service_s08), toastText());
            screen.findViewById(R.id.iv_agree).performClick();
            screen.findViewById(R.id.btn_sumbit).performClick();
            idle();
            assertEquals(screen.getString(R.string.caozuo_success), toastText());
            open(ServiceSActivity.class);
            assertShows("燕山服务商");
        } finally {
            // eng01 is shared with the other classes: back to the seed's provider.
            ServiceSActivity back = open(ServiceSActivity.class);
            back.findViewById(R.id.tv_change).performClick();
            idle();
            clickText("京城服务商");
            clickId(R.id.btn_ok);
            back.findViewById(R.id.btn_sumbit).performClick();
            idle();
        }
    }

    /** The work permit shows the engineer's card; a new photo becomes the card's picture on the server. */
    @Test
    public void workPermitShowsTheCardAndTakesANewPhoto() {
        logIn("tF01", "Passw0rd6");
        CenterActivity centre = open(CenterActivity.class);
        WorkPermitActivity permit = tapOpen(centre, R.id.layout04, WorkPermitActivity.class);
        assertShows("钱工", "G1061", "京城服务商", "安装工程师");
        activityResult(permit, 909, photo());
        assertEquals(permit.getString(R.string.caozuo_success), toastText());
        WorkPermitActivity again = open(WorkPermitActivity.class);
        assertPictureLoaded(again.findViewById(R.id.im_my));
    }

    /** A car is registered with its plate, power, type and five photos; the server checks the plate. */
    @Test
    public void registerACar() {
        logIn("tF01", "Passw0rd6");
        CarActivity car = open(CarActivity.class);
        car.findViewById(R.id.tv_btn).performClick();
        assertEquals(car.getString(R.string.car_t03), toastText());
        ((TextView) car.findViewById(R.id.et_car_no)).setText("B1234");
        clickRow("电动");
        clickRow("面包车");
        for (int slot : new int[]{R.id.iv_i01, R.id.iv_i02, R.id.iv_i03, R.id.iv_i04, R.id.iv_i05}) {
            car.findViewById(slot).performClick();
            activityResult(car, 909, photo());
        }
        car.findViewById(R.id.tv_btn).performClick();
        idle();
        assertEquals("车牌号格式不正确", toastText());
        ((TextView) car.findViewById(R.id.et_car_no)).setText("B12345");
        car.findViewById(R.id.tv_btn).performClick();
        idle();
        assertEquals(car.getString(R.string.car_t46), toastText());
        assertTrue(car.isFinishing());
        open(CarActivity.class);
        assertShows(car.getString(R.string.car_t47));
        open(CenterActivity.class).findViewById(R.id.layout06).performClick();
        idle();
        assertTrue(screenText(), !screenText().contains("您还没有绑定车辆"));
    }

    /** The shown view of the top window that holds the given text, once the screen's replies have come. */
    private static View onTop(String text) {
        for (int i = 0; i < 10; i++) {
            // The top screen's window; pop-up windows (a permission's description) are left aside.
            View top = null;
            for (View root : windows()) if (root.getClass().getName().equals("com.android.internal.policy.DecorView")) top = root;
            List<View> found = new ArrayList<>();
            find(top, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
            if (!found.isEmpty()) return found.get(found.size() - 1);
            idle();
        }
        StringBuilder out = new StringBuilder();
        for (View root : windows()) if (root.getClass().getName().equals("com.android.internal.policy.DecorView")) { out.setLength(0); collectText(root, out); }
        throw new AssertionError("no " + text + " on top in: " + out);
    }

    /** Taps the view with the given id that holds the given text (a list row's clickable part). */
    private static void clickAround(String text, int id) {
        View view = onTop(text);
        while (view.getId() != id) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Opens the screen an activity started for a result, and returns its controller's activity. */
    private static Intent startedForResult(Activity from) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen opened for a result; toast " + toastText() + ":\n" + screenText(), started);
        return started.intent;
    }

    /** Hands the result a screen finished with back to the screen that started it. */
    private static void returnResult(Activity from, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(from).receiveResult(request, Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
        close(finished);
    }

    /** Taps the list row that shows the given text. */
    private static void clickRow(String text) {
        View row = onTop(text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    /** The engineer adds a service site to an empty list and saves it; the server then lists it as the default. */
    @Test
    public void addAServiceSite() {
        logIn("tF01", "Passw0rd6");
        SiteActivity sites = open(SiteActivity.class);
        sites.findViewById(R.id.btn_sumbit).performClick();
        idle();
        assertEquals("请至少添加一个站点", toastText());
        sites.findViewById(R.id.tv_other).performClick();
        Intent request = startedForResult(sites);
        assertEquals(AddZhanDianActivity.class.getName(), request.getComponent().getClassName());
        AddZhanDianActivity add = open(request);
        add.findViewById(R.id.btn_ok).performClick();
        assertEquals(add.getString(R.string.site_err), toastText());
        clickAround("海淀网点", R.id.ly_item);
        add.findViewById(R.id.btn_ok).performClick();
        returnResult(sites, request, add);
        sites.findViewById(R.id.btn_sumbit).performClick();
        idle();
        assertEquals("保存成功", toastText());
        SiteActivity again = open(SiteActivity.class);
        assertShows("海淀网点", again.getString(R.string.site_moren));
        assertEquals(View.VISIBLE, again.<View>findViewById(R.id.tv_moren).getVisibility());
    }

    /** Deleting the first of two listed sites removes that row alone. */
    @Test
    public void deleteTheFirstOfTwoSites() {
        logIn();
        SiteActivity sites = open(SiteActivity.class);
        sites.findViewById(R.id.tv_other).performClick();
        Intent request = startedForResult(sites);
        AddZhanDianActivity add = open(request);
        clickAround("海淀网点", R.id.ly_item);
        add.findViewById(R.id.btn_ok).performClick();
        returnResult(sites, request, add);
        RecyclerView rows = sites.findViewById(R.id.recy_site);
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.lydelete).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** The engineer applies for a skill; the server refuses a category and brand already held, then takes a new one as pending. */
    @Test
    public void applyForASkillAuthorization() {
        logIn();
        CenterActivity centre = open(CenterActivity.class);
        AuthorizationActivity skills = tapOpen(centre, R.id.layout03, AuthorizationActivity.class);
        assertShows("空调", "Belralor", skills.getString(R.string.authorization_t23));
        skills.findViewById(R.id.tv_other).performClick();
        Intent request = startedForResult(skills);
        CreatAuthorizationActivity apply = open(request);
        apply.findViewById(R.id.submit_btn).performClick();
        assertEquals(apply.getString(R.string.authorization_t08_toa), toastText());
        apply.findViewById(R.id.tv_a_type).performClick();
        idle();
        clickText(apply.getString(R.string.authorization_t13));
        apply.findViewById(R.id.tv_a_brank_type).performClick();
        Intent pick = startedForResult(apply);
        assertEquals(CategoryActivity.class.getName(), pick.getComponent().getClassName());
        CategoryActivity categories = open(pick);
        clickRow("空调");
        returnResult(apply, pick, categories);
        clickRow("Belralor");
        apply.findViewById(R.id.submit_btn).performClick();
        idle();
        assertEquals("该品类品牌已申请", toastText());
        clickRow("Coolmax");
        apply.findViewById(R.id.submit_btn).performClick();
        idle();
        assertEquals(apply.getString(R.string.authorization_t16), toastText());
        returnResult(skills, request, apply);
        open(AuthorizationActivity.class);
        assertShows("Coolmax", skills.getString(R.string.authorization_t17));
    }

    /** A disabled engineer starts work again with a new face photo; the centre then shows the account active. */
    @Test
    public void reactivateWithAFacePhoto() {
        logIn("tF01", "Passw0rd6");
        CenterActivity centre = open(CenterActivity.class);
        View reactivate = centre.findViewById(R.id.tv_reactive);
        assertEquals(View.VISIBLE, reactivate.getVisibility());
        reactivate.performClick();
        Intent request = startedForResult(centre);
        assertEquals(RenLianShiBieActivity.class.getName(), request.getComponent().getClassName());
        RenLianShiBieActivity face = open(request);
        activityResult(face, 909, photo());
        returnResult(centre, request, face);
        assertEquals(View.GONE, reactivate.getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.layout03).getVisibility());
    }

    /** My info changes the phone after a face check; the engineer is logged out, and the server holds the new number. */
    @Test
    public void myInfoChangesThePhone() {
        logIn("tF01", "Passw0rd6");
        com.belralor.csp.ui.MyInfoActivity info = open(com.belralor.csp.ui.MyInfoActivity.class);
        info.findViewById(R.id.tv_phone).performClick();
        idle();
        List<View> fields = new ArrayList<>();
        for (View root : windows()) find(root, v -> v instanceof android.widget.EditText, fields);
        ((TextView) fields.get(fields.size() - 1)).setText("13800000071");
        clickText("确定");
        Intent request = startedForResult(info);
        RenLianShiBieActivity face = open(request);
        activityResult(face, 909, photo());
        returnResult(info, request, face);
        assertEquals(info.getString(R.string.caozuo_success), toastText());
        logIn("tF01", "Passw0rd6");
        open(com.belralor.csp.ui.MyInfoActivity.class);
        assertShows("138****0071");
    }

    /**
     * An engineer not yet certified is sent from login to real-name certification; the ID card's
     * two sides are read by the server's OCR, then three face photos complete the registration and open the home.
     */
    @Test
    public void certifyWithIdCardAndFacePhotos() {
        Intent next = logIn("tF02", "Passw0rd7");
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
        CertificationActivity cert = open(next);
        cert.findViewById(R.id.tv_sumbit).performClick();
        assertEquals("请上传身份证人像面", toastText());
        cert.findViewById(R.id.iv_id01).performClick();
        activityResult(cert, 909, photo());
        assertShows("孙工", "110101199505051234", "1995-05-05", "汉");
        cert.findViewById(R.id.tv_sumbit).performClick();
        assertEquals("请上传身份证国徽面", toastText());
        cert.findViewById(R.id.tv_gender).performClick();
        idle();
        clickText("女");
        assertEquals("女", ((TextView) cert.findViewById(R.id.tv_gender)).getText().toString());
        cert.findViewById(R.id.iv_id02).performClick();
        activityResult(cert, 909, photo());
        assertShows("2020-05-05", "2040-05-05");
        cert.findViewById(R.id.tv_duties).performClick();
        idle();
        clickText("安装工程师");
        cert.findViewById(R.id.tv_sumbit).performClick();
        assertEquals("请勾选底部协议", toastText());
        cert.findViewById(R.id.cb_privacy).performClick();
        cert.findViewById(R.id.tv_sumbit).performClick();
        Intent collect = Shadows.shadowOf(cert).getNextStartedActivity();
        assertEquals(ActFaceCollect.class.getName(), collect.getComponent().getClassName());

        ActFaceCollect camera = open(collect);
        activityResult(camera, 909, photo());
        Intent result = Shadows.shadowOf(camera).getNextStartedActivity();
        assertEquals(ActFaceCollectResult.class.getName(), result.getComponent().getClassName());
        ActFaceCollectResult photos = open(result);
        photos.findViewById(R.id.tv_submit).performClick();
        assertEquals(photos.getString(R.string.photo_t03), toastText());
        photos.findViewById(R.id.iv2).performClick();
        activityResult(photos, 1003, photo());
        photos.findViewById(R.id.iv3).performClick();
        activityResult(photos, 1003, photo());
        photos.findViewById(R.id.iv_delete3).performClick();
        idle();
        photos.findViewById(R.id.tv_submit).performClick();
        assertEquals(photos.getString(R.string.photo_t03), toastText());
        photos.findViewById(R.id.iv3).performClick();
        activityResult(photos, 1003, photo());
        photos.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("提交成功", toastText());
        Intent home = Shadows.shadowOf(photos).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The account holds the collected faces: the face check passes.
        RenLianShiBieActivity face = open(new Intent(RuntimeEnvironment.getApplication(), RenLianShiBieActivity.class)
                .putExtra("needPostNewApi", true));
        activityResult(face, 909, photo());
        assertEquals("人脸识别已成功", toastText());
    }

    /** From the centre, the engineer's certification opens read-only with what the server holds. */
    @Test
    public void certificationShowsTheHeldData() {
        logIn();
        CenterActivity centre = open(CenterActivity.class);
        CertificationActivity cert = tapOpen(centre, R.id.tv_info_rz, CertificationActivity.class);
        assertShows("张工", "110101199001011234");
        assertTrue(!cert.findViewById(R.id.et_name).isEnabled());
    }

    /** The face check the Flutter pages open compares the photo with the collected face on the server. */
    @Test
    public void faceCheckPassesForACollectedFace() {
        logIn();
        RenLianShiBieActivity face = open(new Intent(RuntimeEnvironment.getApplication(), RenLianShiBieActivity.class)
                .putExtra("needPostNewApi", true));
        activityResult(face, 909, photo());
        assertEquals("人脸识别已成功", toastText());
        assertTrue(face.isFinishing());
    }

    /** An engineer with no collected face is refused, and the screen stays for another photo. */
    @Test
    public void faceCheckRefusedWithoutACollectedFace() {
        logIn("tF02", "Passw0rd7");
        RenLianShiBieActivity face = open(new Intent(RuntimeEnvironment.getApplication(), RenLianShiBieActivity.class)
                .putExtra("needPostNewApi", true));
        activityResult(face, 909, photo());
        assertEquals("未采集人脸，请先采集", toastText());
        assertTrue(!face.isFinishing());
    }

    /** The H5 face check loads its page; when the page returns to the return address, Flutter gets the result. */
    @Test
    public void h5FaceCheckHandsTheResultToFlutter() {
        logIn();
        List<Object> events = new ArrayList<>();
        FlutterBoost.instance().getEngine().getDartExecutor().setDartMessageHandler(FlutterBoostPlugin.EVENT_TO_FLUTTER, (bytes, reply) -> {
            events.add(StandardMessageCodec.INSTANCE.decodeMessage(bytes));
            reply.reply(null);
        });
        String page = "http://localhost:8089/api-csp-admin/h5/face?engineerId=1001";
        String back = "http://localhost:8089/api-csp-admin/h5/face/return";
        ActFaceRecognizeWebView check = open(new Intent(RuntimeEnvironment.getApplication(), ActFaceRecognizeWebView.class)
                .putExtra("url", page).putExtra("returnUrl", back).putExtra("title", "人脸识别"));
        WebView web = check.findViewById(R.id.webview);
        assertEquals(page, Shadows.shadowOf(web).getLastLoadedUrl());
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back + "?code=0");
        idle();
        assertTrue(check.isFinishing());
        assertEquals("GetFaceResult", ((java.util.Map<?, ?>) events.get(events.size() - 1)).get("key"));
        assertEquals(back + "?code=0", ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) events.get(events.size() - 1)).get("arguments")).get("returnUrl"));
    }

    /** The Flutter pages open the profile's native screens by route name. */
    @Test
    public void flutterRoutesOpenTheProfileScreens() {
        logIn();
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(ProxyFlutterBoostActivity.class)
                .url("HomePage").build(RuntimeEnvironment.getApplication());
        ProxyFlutterBoostActivity flutter = open(intent);
        String[][] routes = {{"siteRealName", CertificationActivity.class.getName()}, {"siteFaceRecognize", RenLianShiBieActivity.class.getName()},
                {"idCard", WorkPermitActivity.class.getName()}, {"engineerSite", SiteActivity.class.getName()},
                {"historyOrders", HistoryOrdersAct.class.getName()}, {"siteInvitation", InvitationActivity.class.getName()}};
        for (String[] route : routes) {
            java.util.Map<String, Object> message = new java.util.HashMap<>();
            message.put("pageName", route[0]);
            message.put("arguments", new java.util.HashMap<String, Object>());
            FlutterBoost.instance().getEngine().getDartExecutor().sendFromDart(FlutterBoostPlugin.PUSH_NATIVE_ROUTE,
                    StandardMessageCodec.INSTANCE.encodeMessage(message), reply -> { });
            idle();
            Intent started = Shadows.shadowOf(flutter).getNextStartedActivity();
            assertNotNull(route[0], started);
            assertEquals(route[0], route[1], started.getComponent().getClassName());
        }
    }
}
