/*
 * Drives the app under Robolectric from its launcher intent to MainActivity and records what that
 * screen shows. Each round advances the main looper by three seconds and follows any activity the
 * current one started. If none was started, it presses the guide page's button through the
 * WebView's JavaScript interface. At most five rounds run, stopping early at MainActivity. It then
 * waits up to 5 s for more than eight visible texts, prints the activity name and the texts, and
 * writes a PNG of the window.
 */
package com.android.xnn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part of a phone (backend stand-in, launcher intent, starting each activity the app asks
 * for, the guide page's button), then prints the screen that shows and saves it as target/start.png.
 * Run with: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The stand-in runs before the host creates XnnApp, whose models load from it at once. */
    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes each launched activity through create, start and resume.
        Activity current = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Five rounds at most, so a screen that never leads on still ends the test.
        for (int i = 0; i < 5 && !current.getClass().getSimpleName().equals("MainActivity"); i++) {
            // Advances looper time by 3 s, so posts delayed by up to that long run without waiting
            // in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                // The guide button is tried only when the looper run started nothing.
                next = tapGuideButton(current, app);
            }
            if (next != null) {
                current = launch(next);
            }
        }
        // current is reassigned in the loop, so the lambda below needs this final copy.
        Activity shown = current;
        try {
            // More than eight texts is taken as a sign that the loaded data is drawn; on a timeout
            // the output below still shows the partial screen.
            TestHost.waitFor(5000, () -> texts(shown.getWindow().getDecorView()).size() > 8);
        } catch (AssertionError slowData) {
            // print what has arrived so far
        }
        System.out.println("Showing: " + current.getClass().getName());
        System.out.println("Texts: " + texts(current.getWindow().getDecorView()));
        System.out.println("Screenshot: " + screenshot(current.getWindow().getDecorView()));
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent's component names the class, and Robolectric builds it with the same intent
        // so its extras arrive.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The guide page's button calls nativeClient.doOpenNativePage('home'); the host's web engine runs no script. */
    private static Intent tapGuideButton(Activity activity, Application app) throws Exception {
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        // Null when the screen has no WebView or registered no nativeClient, and then nothing is
        // tapped.
        Object client = web == null ? null : shadowOf(web).getJavascriptInterface("nativeClient");
        if (client == null) {
            return null;
        }
        Method open = client.getClass().getMethod("doOpenNativePage", String.class);
        // Allows the call even when the interface class is not public.
        open.setAccessible(true);
        open.invoke(client, "home");
        // Null if the call started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Depth-first, returning the first match in child order.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are left out, so the count in start counts only shown text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static File screenshot(View root) throws Exception {
        // A window never laid out has zero width, which Bitmap.createBitmap rejects, so it is
        // measured and laid out at 480 by 800 first.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory; the absolute path is what gets printed.
        File file = new File("target/start.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
