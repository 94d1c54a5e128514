/*
 * Drives MainActivity under Robolectric and checks the bottom tabs, the toolbar each tab shows,
 * back handling and the publish dialog, against the backend TestHost brings up once for the class.
 * Each test builds a fresh resumed activity with setup(), clicks real views, and then reads the
 * activities it started from the application's shadow, which records started intents in order
 * instead of launching them. Clicks whose effects are posted to the main looper need idle() before
 * anything is asserted. publishNeedsLogin checks the path without a TestHost.login call, and the
 * last test logs in first.
 */
package com.android.xnn.activity;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.TestHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main shell: tabs, the toolbar of each tab, back, and the publish button.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The shadow of this application records every started intent. assertStarted takes them from
     * it one at a time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        // Called once before any test in the class. The screens' network requests in every test
        // depend on this backend.
        TestHost.backend();
    }

    /** Runs what the clicks posted (ButterKnife's click debounce is released by a posted task). */
    private static void idle() {
        // Runs the tasks already queued on the main looper. Without this call, a second click's
        // effects and a posted dialog dismissal would not be visible yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStarted(Class<?> cls) {
        // Each call takes the next recorded start, so two calls check two separate starts in
        // order. If nothing was started, the chained call fails with a NullPointerException
        // instead of an assertion message.
        assertEquals(cls.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchTheToolbarAndBackGoesHomeThenExitsOnTheSecondPress() {
        // setup() runs create, start, resume and visible, so the views found below are attached
        // and can take clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_bottom_tab);
        TextView title = main.findViewById(R.id.custom_toolbar_title);
        View search = main.findViewById(R.id.custom_toolbar_search);
        View settings = main.findViewById(R.id.custom_toolbar_right);
        // Four tabs. Index 3 is the one whose title and hidden main toolbar are checked below.
        assertEquals(4, tabs.getChildCount());
        search.performClick();
        assertStarted(SearchActivity.class);

        // With no login, choosing tab 3 both switches the toolbar and starts LoginActivity. The
        // assertStarted below takes that start, so the settings click is checked against a start
        // of its own.
        tabs.getChildAt(3).performClick();
        assertEquals("我的", title.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.custom_toolbar_main).getVisibility());
        assertStarted(LoginActivity.class);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        assertStarted(LoginActivity.class);

        // The first back from a non-home tab only returns to tab 0 and restores the main toolbar.
        // The next two presses follow at once: one only shows the toast and one finishes.
        main.onBackPressed();
        assertEquals(0, main.mMainBottomTab.getCurrentTab());
        assertEquals(View.VISIBLE, main.findViewById(R.id.custom_toolbar_main).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void publishNeedsLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.publish_img).performClick();
        // The publish click's work is released through the looper, so it is idled before the login
        // start and the absent dialog are checked.
        idle();
        assertStarted(LoginActivity.class);
        // The publish dialog is added under the empty tag. Here it must not exist, because logging
        // in comes first.
        assertNull(main.getFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void publishShowsTheButtonsTheUserMayUseAndOpensThePostScreen() {
        // Logs in before the screen is built, so the settings button opens SettingActivity and
        // publish shows the dialog instead of the login screen.
        TestHost.login("13800000002", "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_bottom_tab)).getChildAt(3).performClick();
        main.findViewById(R.id.custom_toolbar_right).performClick();
        assertStarted(SettingActivity.class);
        main.findViewById(R.id.publish_img).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("");
        View view = dialog.getView();
        // For this account the two other post buttons are hidden, leaving only the goods button to
        // tap.
        assertEquals(View.GONE, view.findViewById(R.id.fabu_dongtai).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.fabu_wenzhang).getVisibility());
        view.findViewById(R.id.fabu_shangpin).performClick();
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(PostGoodsActivity.class.getName(), post.getComponent().getClassName());
        // Goods are post type 1, the same value PostGoodsActivityTest passes to open the goods
        // form.
        assertEquals(1, post.getIntExtra("postType", -1));
        // The dismissal runs from the looper, so the dialog is only gone after idle().
        idle();
        assertFalse(dialog.isAdded());
    }
}
