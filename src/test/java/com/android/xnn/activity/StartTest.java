/*
 * Robolectric tests of the path from the launcher intent. launch resolves the package's launch
 * intent, checks that it targets SplashActivity and builds the splash from it. next then polls the
 * application for the activity the splash starts. The first test leaves the first-run state
 * untouched and expects the guide page. The others call Utility.isFirstRun before launching and
 * expect main, the gesture login when a pattern is set, or nothing after back.
 */
package com.android.xnn.activity;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.account.AccountManager;
import com.android.xnn.util.Utility;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from the launcher intent: splash, the guide page on the first run, the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts are read from the application's shadow because the splash starts its successor after
     * a delay, not during setup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private Intent next() {
        Intent[] next = new Intent[1];
        // Polls for up to 5000 ms. The one-element array carries the intent out of the lambda,
        // since each getNextStartedActivity call removes what it returns.
        TestHost.waitFor(5000, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunShowsTheGuidePageWhoseButtonOpensMain() throws Exception {
        SplashActivity splash = launch();
        Intent guide = next();
        assertEquals(GuideWebActivity.class.getName(), guide.getComponent().getClassName());
        // The splash finishes itself once it hands off to the guide.
        assertTrue(splash.isFinishing());

        GuideWebActivity page = Robolectric.buildActivity(GuideWebActivity.class, guide).setup().get();
        WebView web = page.findViewById(R.id.web_guide_view);
        assertEquals("file:///android_asset/preload/index.html", shadowOf(web).getLastLoadedUrl());
        // Checks that the bundled page calls the same bridge method the test invokes below, so the
        // reflective call matches what a tap on the page does.
        assertTrue(Utility.readAssert(app, "preload/index.html").contains("nativeClient.doOpenNativePage("));
        // the host's web engine runs no script: the button's call is made as the page makes it
        Object client = shadowOf(web).getJavascriptInterface("nativeClient");
        Method open = client.getClass().getMethod("doOpenNativePage", String.class);
        // The bridge object's class need not be public, so the method is made accessible before
        // invoking it.
        open.setAccessible(true);
        open.invoke(client, "home");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void laterRunsOpenMainAfterTwoSeconds() {
        // The test calls isFirstRun before launching so that the splash takes the later-run path
        // this test expects.
        Utility.isFirstRun(app);
        SplashActivity splash = launch();
        long start = System.currentTimeMillis();
        Intent main = next();
        // A 1500 ms lower bound leaves slack below the two-second delay for timer granularity.
        assertTrue(System.currentTimeMillis() - start >= 1500);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        TestHost.waitFor(2000, splash::isFinishing);
    }

    @Test
    public void withAGestureSetLaterRunsOpenTheGestureLogin() {
        Utility.isFirstRun(app);
        TestHost.login("13800000001", "123456");
        // With a pattern set on the logged-in account, the splash opens the gesture login instead
        // of main.
        AccountManager.get().setPattern(true);
        launch();
        assertEquals(GestureLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashCancels() throws InterruptedException {
        Utility.isFirstRun(app);
        SplashActivity splash = launch();
        splash.onBackPressed();
        // The sleep passes the two-second delay, so a pending start would have fired by now; a
        // null next start then shows that back cancelled it.
        Thread.sleep(2500);
        TestHost.waitFor(1000, splash::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
