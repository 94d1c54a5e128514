/*
 * Runs the account flows under Robolectric through their real screens. Tests type into
 * IconEditText fields, click, and idle the main looper until the backend's replies land. start
 * builds and records each activity so that @After destroys them all, and next launches whatever
 * intent an activity started. That is how flows move from LoginActivity to registration, password
 * reset and phone binding. Tests that begin signed in call TestHost.login first, and the
 * assertions read toasts, enabled states, labels and AccountManager's session.
 */
package com.android.xnn.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.account.AccountManager;
import com.selberix.sloth.widget.dialog.YesNoDialog;
import com.selberix.sloth.widget.edittext.IconEditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs through their real screens against the backend stand-in. Each test uses its
 * own seeded account or platform, since the stand-in's store lives as long as the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Every activity started in the current test, destroyed after it; a test may remove and
     * destroy one itself to check what destroying does.
     */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : mStarted) {
            c.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        mStarted.add(c);
        return c.get();
    }

    /** The activity that the given one started last, itself started. */
    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Built with the started intent itself, so the extras the caller added reach the new
            // screen.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((IconEditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((IconEditText) a.findViewById(id)).getText();
    }

    /** Clicks and lets the main looper run, so that ButterKnife's debounce lets the next click through. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Twenty milliseconds of looper time also run whatever the click posted.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Requests the SMS code and waits until the screen has filled it in. */
    private static void sendCode(Activity a) {
        // emptied first, so that the wait below ends with this request's reply
        type(a, R.id.verify_code, "");
        click(a, R.id.send_verify_code);
        // The wait fails if no code arrives within 10 s.
        TestHost.waitFor(() -> !text(a, R.id.verify_code).isEmpty());
    }

    private static String toast() {
        // Null until a toast is shown in the test; after that it is the latest one, which may come
        // from an earlier step.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneLogin() {
        LoginActivity a = start(LoginActivity.class, null);
        Button login = a.findViewById(R.id.login_btn);
        type(a, R.id.phone, "13900000011");
        // With only the phone filled in, the login button stays disabled.
        assertFalse(login.isEnabled());
        type(a, R.id.password, "000000");
        click(a, R.id.login_btn);
        // A wrong password comes back as a server error toast and leaves the button usable for
        // another try.
        TestHost.waitFor(() -> toast() != null);
        assertEquals("密码错误", toast());
        assertTrue(login.isEnabled());
        type(a, R.id.password, "123456");
        click(a, R.id.login_btn);
        // A successful login finishes the login screen.
        TestHost.waitFor(a::isFinishing);
        assertTrue(AccountManager.get().isSessionValid());
        // A new login screen comes up with the last logged-in phone filled in.
        assertEquals("13900000011", text(start(LoginActivity.class, null), R.id.phone));
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.register_btn);
        Activity a = next(login);
        Button ok = a.findViewById(R.id.ok_btn);
        Button send = a.findViewById(R.id.send_verify_code);
        type(a, R.id.nick_name, "新农友");
        type(a, R.id.phone, "13900000077");
        type(a, R.id.password, "123456");
        sendCode(a);
        // the code, filled in last, enables OK
        assertTrue(ok.isEnabled());
        // Five characters disable OK and six enable it, so six is the shortest accepted password
        // here.
        type(a, R.id.password, "12345");
        assertFalse(ok.isEnabled());
        type(a, R.id.password, "123456");
        // a code asked again after its expiry comes by voice the second time
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        // After 121 s of looper time the countdown is over and the button shows its first label
        // again.
        assertEquals(a.getString(R.string.send_verify_code), send.getText().toString());
        sendCode(a);
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        // After the second request has run out, the button offers a voice code.
        assertEquals(a.getString(R.string.send_verify_code_voice), send.getText().toString());
        click(a, R.id.ok_btn);
        TestHost.waitFor(a::isFinishing);
        // The registered phone becomes the account name.
        assertEquals("13900000077", AccountManager.get().getAccountName());
    }

    @Test
    public void forgotPasswordThenLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.forget_password);
        Activity a = next(login);
        type(a, R.id.phone, "13900000012");
        type(a, R.id.password, "654321");
        sendCode(a);
        // the code, filled in last, enables OK
        assertTrue(a.findViewById(R.id.ok_btn).isEnabled());
        click(a, R.id.ok_btn);
        // The finished reset screen leaves the earlier login screen, where the new password is
        // then used.
        TestHost.waitFor(a::isFinishing);
        type(login, R.id.phone, "13900000012");
        type(login, R.id.password, "654321");
        click(login, R.id.login_btn);
        TestHost.waitFor(login::isFinishing);
        assertTrue(AccountManager.get().isSessionValid());
    }

    @Test
    public void thirdPartyLoginBindsPhone() {
        LoginActivity login = start(LoginActivity.class, null);
        // byweixin logs in through a third party without a phone, so the login screen finishes and
        // a BindPhoneActivity follows.
        click(login, R.id.byweixin);
        TestHost.waitFor(login::isFinishing);
        Activity a = next(login);
        assertTrue(a instanceof BindPhoneActivity);
        // The nick name field comes filled in with the name from the third-party login.
        assertEquals("Wechat user", text(a, R.id.nick_name));
        type(a, R.id.phone, "13900000088");
        sendCode(a);
        click(a, R.id.ok_btn);
        TestHost.waitFor(a::isFinishing);
        assertEquals("13900000088", AccountManager.get().getAccountName());
    }

    @Test
    public void leavingBindPhoneUnboundLogsOut() {
        LoginActivity login = start(LoginActivity.class, null);
        // bytaobao is another third-party login that leads to the phone-binding screen.
        click(login, R.id.bytaobao);
        TestHost.waitFor(login::isFinishing);
        next(login);
        assertTrue(AccountManager.get().isSessionValid());
        // Destroys the binding screen, the last one started, before a phone is bound; removing it
        // from mStarted keeps @After from destroying it again.
        mStarted.remove(mStarted.size() - 1).destroy();
        assertFalse(AccountManager.get().isSessionValid());
    }

    /** Confirms the YesNoDialog that the activity shows under this tag. */
    private static void confirm(Activity a, String tag) {
        // Looked up in the platform fragment manager, not the support one.
        YesNoDialog dialog = (YesNoDialog) a.getFragmentManager().findFragmentByTag(tag);
        // The yes button's id comes from the widget library's own R class.
        dialog.getView().findViewById(com.pelroza.core.R.id.dialog_yes).performClick();
    }

    @Test
    public void logout() {
        TestHost.login("13900000011", "123456");
        SettingActivity a = start(SettingActivity.class, null);
        click(a, R.id.loginout_btn);
        // Logout asks for confirmation under the tag loginout Dialog.
        confirm(a, "loginout Dialog");
        assertFalse(AccountManager.get().isSessionValid());
        // After logging out, the settings screen starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePassword() {
        TestHost.login("13900000014", "123456");
        AccountSafeActivity safe = start(AccountSafeActivity.class, null);
        click(safe, R.id.account_change_password);
        Activity a = next(safe);
        Button submit = a.findViewById(R.id.submit_change_btn);
        type(a, R.id.old_psd_edit, "123456");
        type(a, R.id.new_psd_edit, "abcdefg");
        // Submit stays disabled until all three fields are filled.
        assertFalse(submit.isEnabled());
        type(a, R.id.sure_psd_edit, "abcdefh");
        assertTrue(submit.isEnabled());
        click(a, R.id.submit_change_btn);
        // Checked without a wait, so the screen rejects mismatched passwords itself, before any
        // request.
        assertEquals(a.getString(R.string.password_not_match_toast), toast());
        type(a, R.id.new_psd_edit, "abc12");
        type(a, R.id.sure_psd_edit, "abc12");
        click(a, R.id.submit_change_btn);
        // A five-character password gets the length toast, also without a wait.
        assertEquals("密码长度应为6-16位", toast());
        type(a, R.id.new_psd_edit, "abcdefg");
        type(a, R.id.sure_psd_edit, "abcdefg");
        click(a, R.id.submit_change_btn);
        TestHost.waitFor(a::isFinishing);
    }

    /** The seeded account also holds a linked entry without third_type, which counts for no platform. */
    @Test
    public void linkAndUnlinkQQ() {
        TestHost.login("13900000015", "123456");
        AccountSafeActivity a = start(AccountSafeActivity.class, null);
        // The row's second child is its status label.
        TextView qq = (TextView) ((ViewGroup) a.findViewById(R.id.layout_qq)).getChildAt(1);
        int unbound = a.getResources().getColor(R.color.actionbar_red);
        int bound = a.getResources().getColor(R.color.profile_title_color);
        TestHost.waitFor(() -> "未绑定".equals(qq.getText().toString()));
        assertEquals(unbound, qq.getCurrentTextColor());
        // Clicking an unlinked row links it; clicking a linked row asks for confirmation under the
        // same tag as logout before it unlinks.
        click(a, R.id.layout_qq);
        TestHost.waitFor(() -> "已绑定".equals(qq.getText().toString()));
        assertEquals(bound, qq.getCurrentTextColor());
        click(a, R.id.layout_qq);
        confirm(a, "loginout Dialog");
        TestHost.waitFor(() -> "未绑定".equals(qq.getText().toString()));
        assertEquals(unbound, qq.getCurrentTextColor());
    }

    /** Taps the pad's cells in order, then OK. */
    private static void draw(Activity a, int... cells) {
        ViewGroup pad = a.findViewById(R.id.gesture_pad);
        for (int cell : cells) {
            // Cells count from 1, so cell 5 is the pad's child at index 4.
            pad.getChildAt(cell - 1).performClick();
        }
        a.findViewById(R.id.gesture_ok).performClick();
    }

    private static String tip(Activity a) {
        return ((TextView) a.findViewById(R.id.gesture_tip)).getText().toString();
    }

    @Test
    public void gesturePassword() {
        TestHost.login("13900000011", "123456");
        AccountSafeActivity safe = start(AccountSafeActivity.class, null);
        safe.findViewById(R.id.sb_pattern_pass).performClick();
        Activity create = next(safe);
        draw(create, 1, 5, 9);
        assertEquals(create.getString(R.string.account_gesture_again), tip(create));
        draw(create, 1, 5, 8);
        // A second drawing that differs is rejected and the pattern starts over, so two more
        // matching drawings follow.
        assertEquals(create.getString(R.string.account_gesture_not_match), tip(create));
        draw(create, 1, 5, 9);
        draw(create, 1, 5, 9);
        assertTrue(create.isFinishing());
        // Robolectric does not pass results back by itself, so the finished screen's result code
        // is handed to the safety screen here.
        shadowOf(safe).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), null);
        assertTrue(AccountManager.get().isPatternSet());
        // changing the pattern and backing out leaves the switch and the setting as they were
        click(safe, R.id.tv_mod_pattern);
        Activity change = next(safe);
        // Backing out of the change screen without drawing.
        change.onBackPressed();
        shadowOf(safe).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), null);
        assertTrue(((CompoundButton) safe.findViewById(R.id.sb_pattern_pass)).isChecked());
        assertTrue(AccountManager.get().isPatternSet());
        // GestureLoginActivity checks the saved pattern: a wrong one shows the wrong-pattern tip,
        // and the right one starts MainActivity.
        GestureLoginActivity g = start(GestureLoginActivity.class, null);
        draw(g, 1, 5, 8);
        assertEquals(g.getString(R.string.account_gesture_wrong), tip(g));
        draw(g, 1, 5, 9);
        assertEquals(MainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }
}
