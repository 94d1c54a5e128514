/*
 * Robolectric tests that drive the settings screen and the screens it starts, with a user logged
 * in before each test. Taps go through Jobs.click. Results that arrive later are awaited with
 * TestHost.waitFor on a toast, a cleared field or a finishing activity. What was sent is then
 * checked against rows in the backend's "suggestions" table or the reloaded profile. The next
 * helper follows the intent an activity started into a fully set-up instance of the expected
 * class, so extras reach the new screen.
 */
package com.android.xnn.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.account.AccountManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.android.xnn.activity.Jobs.click;
import static com.android.xnn.activity.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and the screens it leads to: version check, suggestions, feedback, the address.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Before
    public void setUp() {
        // Every test starts logged in as PROFILE_USER; the address test logs that same user in
        // again to reload the profile.
        Jobs.login(Jobs.PROFILE_USER);
    }

    /**
     * Asserts that the last activity started from `from` has class `type`, then builds that class
     * from the same intent. getNextStartedActivity removes the intent it returns, so a later call
     * sees the following start.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void settingsCheckTheVersionAndLeadToSuggestionsAndProfile() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // While logged in, the login/logout button is enabled.
        assertTrue(((Button) settings.findViewById(R.id.loginout_btn)).isEnabled());
        click(settings.findViewById(R.id.version_update));
        // The version check replies asynchronously, so the test polls for the toast instead of
        // asserting at once.
        TestHost.waitFor(() -> "发现新版本 1.0.01".equals(ShadowToast.getTextOfLatestToast()));
        click(settings.findViewById(R.id.suggest));
        // Consuming the SuggestActivity intent here lets the check below see the profile screen's
        // start rather than this one.
        next(settings, SuggestActivity.class);
        click(settings.findViewById(R.id.person_data));
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void suggestionSendsTheChosenTypeAndResetsToTheFirst() {
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        Button save = (Button) suggest.findViewById(R.id.save);
        EditText info = (EditText) suggest.findViewById(R.id.info);
        // Save stays disabled while the text field is empty.
        assertFalse(save.isEnabled());
        info.setText("积分没到账");
        click(save);
        // The screen empties the field after a successful submit, so an empty field shows the
        // request has finished before the row is read.
        TestHost.waitFor(() -> info.length() == 0);
        // With no type tapped, the first category is sent.
        assertEquals("积分/优惠券", lastSuggestion().get("type").getAsString());

        // Tapping suggest_w picks the second category, "礼品问题", for the next submit.
        click(suggest.findViewById(R.id.suggest_w));
        info.setText("礼品没收到");
        ((EditText) suggest.findViewById(R.id.phone)).setText("13800000001");
        click(save);
        TestHost.waitFor(() -> info.length() == 0);
        assertEquals("礼品问题", lastSuggestion().get("type").getAsString());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // No type is tapped before this submit, so it shows whether the choice went back to the
        // first category after the previous send.
        info.setText("别的事");
        click(save);
        TestHost.waitFor(() -> info.length() == 0);
        assertEquals("积分/优惠券", lastSuggestion().get("type").getAsString());
    }

    /**
     * The newest row of the table is the latest submit; an empty table fails with an index error.
     */
    private static JsonObject lastSuggestion() {
        JsonArray rows = TestHost.backend().table("suggestions");
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    @Test
    public void feedbackShowsItsThreeCategories() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        for (String category : new String[]{"积分/优惠券", "礼品问题", "其他问题"}) {
            assertNotNull(text(feedback.findViewById(R.id.filter), category));
        }
    }

    @Test
    public void addressIsSavedWithTheProfileAndComesBackAtLogin() {
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        click(manage.findViewById(R.id.address_add));
        AddAdressActivity add = next(manage, AddAdressActivity.class);
        ((EditText) add.findViewById(R.id.address_detail)).setText("北京市东城区农展路1号");
        click(add.findViewById(R.id.address_save));
        // The add screen finishes once the save has gone through.
        TestHost.waitFor(add::isFinishing);

        // The local address is cleared first, so the wait below can pass only if logging in again
        // fills it from the server's profile.
        AccountManager.get().getProfile().setAddress(null);
        TestHost.login(Jobs.PROFILE_USER, "123456");
        TestHost.waitFor(() -> "北京市东城区农展路1号".equals(AccountManager.get().getProfile().getAddress()));
    }
}
