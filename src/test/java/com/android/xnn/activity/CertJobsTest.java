/*
 * Drives the certification screens under Robolectric against the backend that TestHost starts.
 * Each test logs a seed account in, builds activities with open(), and follows the intents they
 * start with next(). It fills forms through pickPhoto, pickDate and type, then checks toasts, view
 * text or the records the backend stored. Every controller built by open() goes into mScreens so
 * tearDown can destroy it. setUp writes a fresh device picture and grants permissions before any
 * screen is built, because the photo pickers read that picture through the media store.
 * certificates() chains the hub, CompanyAuthActivity and CertRegistrationActivity, so tests start
 * from the list the user would reach.
 */
package com.android.xnn.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.model.ContentModel;
import com.flyco.tablayout.CommonTabLayout;
import com.example.localalbum.common.ImageUtils;
import com.google.gson.JsonObject;
import com.selberix.sloth.widget.edittext.IconEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.android.xnn.activity.Jobs.click;
import static com.android.xnn.activity.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Certification from the hub, as Mine's "认证" starts it: ID card, company certificates and the
 * operator's data, against the stand-in (seed user 1 has its ID card done and two certificates).
 */
@RunWith(RobolectricTestRunner.class)
public class CertJobsTest {

    /**
     * Controllers in creation order. tearDown destroys each one, so a screen built without open()
     * is never destroyed by it.
     */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();
    /**
     * The PNG from Jobs.devicePicture. aFailedUploadIsToldAndTheProgressCloses deletes it to make
     * an upload fail.
     */
    private File mPicture;

    /**
     * Runs once before any test of the class, so the backend is up before setUp or a login uses
     * it.
     */
    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Before
    public void setUp() throws Exception {
        // Written again before each test, so a picture deleted by an earlier test is back. Its
        // path is what the album lists.
        mPicture = Jobs.devicePicture("cert");
        // Granted before any screen is built, so the pickers' permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA);
    }

    /** Destroys the screens, so that none stays on RxBus for the next test. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : mScreens) {
            screen.destroy();
        }
    }

    private static void login(String phone) {
        // Login starts only once the app's category list for "300" is non-null. waitFor blocks
        // until the condition holds.
        TestHost.waitFor(() -> ContentModel.get().getCategoryList("300") != null);
        TestHost.login(phone, "123456");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out. The controller is recorded so tearDown destroys it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(screen);
        return screen.get();
    }

    private AuthenticationActivity hub() {
        // A null intent lets Robolectric build a default one for the class.
        return open(AuthenticationActivity.class, null);
    }

    private static String status(AuthenticationActivity hub) {
        // Reads the ID card status label. Tests poll it with waitFor because it shows the server's
        // state only once the reply arrives.
        return ((TextView) hub.findViewById(R.id.idcard_auth_status)).getText().toString();
    }

    /** Builds the screen that the given one started last. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees a
        // later start. The class check fails early when a tap opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Opens the company or individual certificate list from the hub. */
    private CertRegistrationActivity certificates(int style) {
        AuthenticationActivity hub = hub();
        // Waits for the hub's mCertStatus to be non-empty, so the list opens after the certificate
        // states have loaded.
        TestHost.waitFor(() -> !hub.mCertStatus.isEmpty());
        click(hub.findViewById(R.id.company_auth_img));
        CompanyAuthActivity choice = next(hub, CompanyAuthActivity.class);
        // style is a view id on the choice screen, such as R.id.company_auth_company or
        // R.id.company_auth_individual, and picks which list opens.
        click(choice.findViewById(style));
        return next(choice, CertRegistrationActivity.class);
    }

    /** Picks January 1st of the year in the date dialog that the view opens. */
    private static void pickDate(Activity activity, int view, int year) {
        click(activity.findViewById(view));
        // The date dialog is looked up by the tag "Phone Call Dialog" that the screen uses. Any
        // other tag would leave picker null here.
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Phone Call Dialog");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // DatePickerDialog months are zero-based, so 0 is January. For example, year 2040 gives 1
        // January 2040.
        dialog.updateDate(year, 0, 1);
        // Pressing the positive button runs the date listener as a user's OK would. Dismissing
        // alone would not set the field.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
        // Because click idles the main looper, work posted by the date listener has run before the
        // caller continues.
        click(activity.getWindow().getDecorView());
    }

    private static void pickPhoto(Activity activity, int view) {
        // The tap starts the album for a result. pickInAlbum runs it and hands its result back to
        // this activity.
        click(activity.findViewById(view));
        Jobs.pickInAlbum(activity);
    }

    /**
     * setText fires the field's text watchers as typing would, so screens that react to input see
     * the value.
     */
    private static void type(Activity activity, int view, String text) {
        ((EditText) activity.findViewById(view)).setText(text);
    }

    @Test
    public void hubShowsTheServersStatesAndOpensEachCertification() {
        login("13800000001");
        MainActivity main = open(MainActivity.class, null);
        ((CommonTabLayout) main.findViewById(R.id.main_bottom_tab)).setCurrentTab(3);
        TestHost.waitFor(() -> text(main.getWindow().getDecorView(), "认证") != null);
        // Clicks the label's parent row rather than the label itself.
        click((View) text(main.getWindow().getDecorView(), "认证").getParent());
        AuthenticationActivity hub = next(main, AuthenticationActivity.class);
        // The label changes only after the server's reply, hence the wait.
        TestHost.waitFor(() -> "已认证".equals(status(hub)));
        click(hub.findViewById(R.id.idcard_auth_img));
        // Only checks which screen the tap started, without building it.
        assertEquals(IdCardAuthActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // certificates() opens a fresh hub, so this list is reached the way a user would reach it.
        CertRegistrationActivity list = certificates(R.id.company_auth_company);
        assertNotNull(text(list.findViewById(R.id.cert5), "已认证"));
        // the individual's failed licence is not the company's
        assertEquals(null, text(list.findViewById(R.id.cert0), "认证失败"));
        // The second certificates() call opens a new hub and list. Both stay in mScreens until
        // tearDown.
        assertNotNull(text(certificates(R.id.company_auth_individual).findViewById(R.id.cert0), "认证失败"));
    }

    @Test
    public void idCardIsSentWithItsNameAndDatesAndTheHubThenShowsInReview() {
        // Account 13 is used so that find("idcards", "account_id", 13) below picks out this
        // submission.
        login("13900000013");
        AuthenticationActivity hub = hub();
        // Taps the layout rather than the image used in the first test. Both lead to
        // IdCardAuthActivity.
        click(hub.findViewById(R.id.idcard_auth_layout));
        IdCardAuthActivity card = next(hub, IdCardAuthActivity.class);
        fillIdCard(card);
        click(card.findViewById(R.id.idcard_submit_btn));
        // Waiting on isFinishing lets the submission complete before the backend's records are
        // read.
        TestHost.waitFor(card::isFinishing);

        // The record the backend stored for account 13. If none was stored, sent is null and the
        // next line fails.
        JsonObject sent = TestHost.backend().find("idcards", "account_id", 13);
        assertEquals("王小农", sent.get("name").getAsString());
        // The dates are sent as numbers, and start 2020-01-01 must be below end 2040-01-01.
        assertTrue(sent.get("valid_start_at").getAsLong() < sent.get("valid_end_at").getAsLong());
        // The front photo was uploaded, so its URL contains "/oss/".
        assertTrue(sent.get("front_img_url").getAsString().contains("/oss/"));
        // A new hub reads the state from the server again, which now reports "审核中".
        AuthenticationActivity again = hub();
        TestHost.waitFor(() -> "审核中".equals(status(again)));
    }

    /** Picks the three photos and fills in the number, the name and the dates. */
    private static void fillIdCard(IdCardAuthActivity card) {
        // All three photos are needed. idCardNeedsThreePhotosAValidNumberAndAnEndAfterTheStart
        // shows that submit stays disabled with two.
        pickPhoto(card, R.id.idcard_face_img);
        pickPhoto(card, R.id.idcard_back_img);
        pickPhoto(card, R.id.idcard_hand_img);
        ((IconEditText) card.findViewById(R.id.idcard_number_edit)).setText("11010519491231002X");
        ((IconEditText) card.findViewById(R.id.idcard_name_edit)).setText("王小农");
        pickDate(card, R.id.idcard_start_time, 2020);
        // valid for 20 years, past 2038
        pickDate(card, R.id.idcard_end_time, 2040);
    }

    @Test
    public void anIdCardRefusedAndSentAgainGoesOutOnce() {
        login("13900000013");
        // Opened directly with an explicit intent, skipping the hub.
        IdCardAuthActivity card = open(IdCardAuthActivity.class, new Intent(RuntimeEnvironment.getApplication(), IdCardAuthActivity.class));
        fillIdCard(card);
        // the account logged in on another device, so the server refuses this one's token
        TestHost.backend().find("accounts", "account_name", "13900000013").addProperty("token", "another-device");
        // The first submission gets the server's refusal, shown as the app's invalid-login toast.
        click(card.findViewById(R.id.idcard_submit_btn));
        TestHost.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Toasts counted after the first refusal. The second tap must add exactly one.
        int shown = ShadowToast.shownToastCount();
        click(card.findViewById(R.id.idcard_submit_btn));
        TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown);
        // time for the answers to any further request to come in
        long settled = System.currentTimeMillis() + 1000;
        TestHost.waitFor(() -> System.currentTimeMillis() > settled);
        // One toast per tap. For example, a count of 3 after the first refusal must become 4.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void idCardNeedsThreePhotosAValidNumberAndAnEndAfterTheStart() {
        // The number "1101051949" has ten digits, too short for an ID card. The test expects the
        // submit button to ignore it and the tap to reject it.
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdCardAuthActivity.class);
        IdCardAuthActivity card = open(IdCardAuthActivity.class, intent);
        View submit = card.findViewById(R.id.idcard_submit_btn);
        pickPhoto(card, R.id.idcard_face_img);
        pickPhoto(card, R.id.idcard_back_img);
        ((IconEditText) card.findViewById(R.id.idcard_number_edit)).setText("1101051949");
        ((IconEditText) card.findViewById(R.id.idcard_name_edit)).setText("王小农");
        pickDate(card, R.id.idcard_start_time, 2020);
        pickDate(card, R.id.idcard_end_time, 2030);
        // Two of three photos, so submit is still disabled.
        assertFalse(submit.isEnabled());
        pickPhoto(card, R.id.idcard_hand_img);
        // The third photo enables submit even with the short number.
        assertTrue(submit.isEnabled());

        // End 2019-01-01 lies before start 2020-01-01, so the screen refuses it, clears the field
        // and disables submit again.
        pickDate(card, R.id.idcard_end_time, 2019);
        assertEquals("结束时间要大于开始时间和今天", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) card.findViewById(R.id.idcard_end_time)).getText().toString());
        assertFalse(submit.isEnabled());

        // A valid end date again, so the tap reaches the number check.
        pickDate(card, R.id.idcard_end_time, 2030);
        click(submit);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // The bad number keeps the screen open.
        assertFalse(card.isFinishing());
    }

    @Test
    public void companyCertificateIsSentAndTheListShowsItInReview() {
        login("13800000001");
        CertRegistrationActivity list = certificates(R.id.company_auth_company);
        click(list.findViewById(R.id.cert4));
        InformationRegistrationActivity form = next(list, InformationRegistrationActivity.class);
        // The company list's cert4 opens the form with info_style 1. A result of -1 would mean the
        // extra was missing.
        assertEquals(1, form.getIntent().getIntExtra("info_style", -1));
        assertEquals("上传许可证", ((TextView) form.findViewById(R.id.upload_registration_txt)).getText().toString());
        // submitCertificate returns only after the form closes.
        submitCertificate(form, "张家食品厂", "SC-2020-7");
        // The list, still open, updates cert4 without being rebuilt.
        TestHost.waitFor(() -> text(list.findViewById(R.id.cert4), "审核中") != null);
    }

    @Test
    public void individualCertificateIsSentUnderItsOwnTypeNotAsTheOperatorsLicence() {
        login("13800000001");
        CertRegistrationActivity list = certificates(R.id.company_auth_individual);
        click(list.findViewById(R.id.cert4));
        InformationRegistrationActivity form = next(list, InformationRegistrationActivity.class);
        // Submits the individual list's cert4 while cert0 keeps its own state.
        submitCertificate(form, "李家作坊", "SC-2021-3");
        TestHost.waitFor(() -> text(list.findViewById(R.id.cert4), "审核中") != null);
        // cert0 still shows "认证失败", so the new submission did not overwrite it.
        assertNotNull(text(list.findViewById(R.id.cert0), "认证失败"));
    }

    /** Fills a certificate form (dates, name, number, photo), submits it and waits until it closes. */
    private static void submitCertificate(InformationRegistrationActivity form, String entry, String number) {
        // Every field and the photo are filled before the tap. The caller's list stays open to
        // receive the new state.
        pickDate(form, R.id.start_time, 2020);
        pickDate(form, R.id.end_time, 2040);
        type(form, R.id.entry_edit, entry);
        type(form, R.id.register_number_edit, number);
        pickPhoto(form, R.id.upload_notice_img);
        click(form.findViewById(R.id.registration_submit_btn));
        TestHost.waitFor(form::isFinishing);
    }

    @Test
    public void aListOpenedWithoutStatesTakesThemFromTheRefreshAfterASubmission() {
        login("13800000001");
        // Opened with only info_style 1 and none of the states the hub would pass, so rows start
        // without a state.
        CertRegistrationActivity list = open(CertRegistrationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertRegistrationActivity.class).putExtra("info_style", 1));
        click(list.findViewById(R.id.cert6));
        submitCertificate(next(list, InformationRegistrationActivity.class), "有机农场", "OG-2022-1");
        TestHost.waitFor(() -> text(list.findViewById(R.id.cert6), "审核中") != null);
        // cert5's "已认证" comes from the refresh after the submission, since the intent carried no
        // states.
        assertNotNull(text(list.findViewById(R.id.cert5), "已认证"));
    }

    @Test
    public void aFailedUploadIsToldAndTheProgressCloses() throws Exception {
        login("13800000001");
        CertRegistrationActivity list = certificates(R.id.company_auth_company);
        click(list.findViewById(R.id.cert9));
        InformationRegistrationActivity form = next(list, InformationRegistrationActivity.class);
        type(form, R.id.entry_edit, "有机茶证书");
        type(form, R.id.register_number_edit, "OT-1");
        pickPhoto(form, R.id.upload_notice_img);
        // the picture is gone and no compressed copy can be written
        File work = new File(ImageUtils.genProjectPath());
        ImageUtils.delete(work);
        // Putting a regular file at the directory's path is what blocks the compressed copy. The
        // && requires both steps to succeed, or the test stops here.
        assertTrue(mPicture.delete() && work.createNewFile());
        click(form.findViewById(R.id.registration_submit_btn));
        TestHost.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be closed after the failure, and the form stays open for
        // another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
        // Removes the blocking file so that the directory can be created again later.
        assertTrue(work.delete());
    }

    @Test
    public void operatorDataTakesTheSmsCodeWithoutAPhoto() {
        login("13800000001");
        CertRegistrationActivity list = certificates(R.id.company_auth_individual);
        click(list.findViewById(R.id.cert10));
        InformationRegistrationActivity form = next(list, InformationRegistrationActivity.class);
        // Operator data has no certificate photo section, so the form hides cert_container.
        assertEquals(View.GONE, form.findViewById(R.id.cert_container).getVisibility());
        type(form, R.id.personal_edit, "张农友");
        type(form, R.id.personal_idcard_edit, "11010119900501123X");
        form.findViewById(R.id.personal_phone_edit).requestFocus();
        type(form, R.id.personal_phone_edit, "13800000001");
        click(form.findViewById(R.id.get_verification_code_btn));
        EditText code = (EditText) form.findViewById(R.id.verification_code_edit);
        // Waits until the verification field holds 6 characters, filled after the code request,
        // before submitting.
        TestHost.waitFor(() -> code.length() == 6);
        click(form.findViewById(R.id.registration_submit_btn));
        TestHost.waitFor(form::isFinishing);
        TestHost.waitFor(() -> text(list.findViewById(R.id.cert10), "审核中") != null);
    }

    @Test
    public void shopRowsOpenTheFormWithTheShopsStyle() {
        login("13800000001");
        AuthenticationActivity hub = hub();
        click(hub.findViewById(R.id.company_auth_img));
        CompanyAuthActivity choice = next(hub, CompanyAuthActivity.class);
        click(choice.findViewById(R.id.company_auth_shop));
        NotAllCertRegistrationActivity rows = next(choice, NotAllCertRegistrationActivity.class);
        // Clicks the parent row of the "税务登记证" label.
        click((View) text(rows.findViewById(android.R.id.content), "税务登记证").getParent());
        Intent form = shadowOf(rows).getNextStartedActivity();
        // The shop row passes cert_registration 1 and info_style 3. A default of -1 would show a
        // missing extra.
        assertEquals(1, form.getIntExtra("cert_registration", -1));
        assertEquals(3, form.getIntExtra("info_style", -1));
    }
}
