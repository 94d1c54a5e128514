/*
 * Robolectric tests of weather, daily sign-in, barcode scanning and push messages, each driving
 * the real activities and checking what they show, store in KJDB or start. Weather is reached
 * through menu, which opens the toolbar dialog. Sign-in seeds a "signs" row for yesterday before
 * the screen loads. Scanning takes the camera through surface and feeds it frames built by frame.
 * The picture test writes PNGs with picture and opens them through show. Pushes are sent as
 * JPush-shaped broadcasts by push, which then runs the main looper.
 */
package com.android.xnn.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.entity.WeatherCity;
import com.android.xnn.model.JpushMsg;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.selberix.sloth.widget.edittext.IconEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.android.xnn.activity.Jobs.click;
import static com.android.xnn.activity.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Weather, daily sign-in, scan and push messages, through the real screens against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test, so the backend is up before any screen loads.
        TestHost.backend();
    }

    /** Opens the toolbar menu of the weather screen and taps an entry. */
    private static void menu(WeatherActivity weather, String entry) {
        click(weather.findViewById(R.id.custom_toolbar_right));
        // The dialog is found by the tag it is shown under. Waiting for the entry's text covers
        // the dialog's view being filled after the fragment is added.
        DialogFragment dialog = (DialogFragment) weather.getFragmentManager().findFragmentByTag("选择城市");
        TestHost.waitFor(() -> text(dialog.getView(), entry) != null);
        click(text(dialog.getView(), entry));
    }

    @Test
    public void weatherCityIsChosenShownAndDeleted() {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        View cities = weather.findViewById(R.id.city_layout);
        RecyclerView list = (RecyclerView) weather.findViewById(R.id.fawc_rv);
        // With no city saved, the empty placeholder shows while the city list loads its five
        // entries.
        assertEquals(View.VISIBLE, weather.findViewById(R.id.emptyContent).getVisibility());
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 5);

        menu(weather, "选择城市");
        assertEquals(View.VISIBLE, cities.getVisibility());
        // The toolbar's back closes the city chooser, not the activity.
        click(weather.findViewById(R.id.custom_toolbar_back));
        assertEquals(View.GONE, cities.getVisibility());
        assertFalse(weather.isFinishing());

        menu(weather, "选择城市");
        ((IconEditText) weather.findViewById(R.id.search_input)).setText("南");
        // Typing "南" narrows the list to two cities. The wait also needs "南通" to be bound, so the
        // next tap finds a row.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 2 && text(list, "南通") != null);
        click(text(list, "南京"));
        // The weather text appears only after the chosen city's reply is bound into the pager, so
        // its presence marks the reply as handled.
        TestHost.waitFor(() -> text(weather.findViewById(R.id.home_ads_pager), "阴") != null);
        View page = weather.findViewById(R.id.home_ads_pager);
        assertNotNull(text(page, "南京"));
        assertNotNull(text(page, "东风2级"));
        assertNotNull(text(page, "8°C / 1°C"));
        // Choosing a city stores exactly one WeatherCity row.
        assertEquals(1, KJDB.getDefaultInstance().findAll(WeatherCity.class).size());

        // a second city while a page is shown: both get a page
        menu(weather, "选择城市");
        click(text(list, "南通"));
        // the frame drawn before the replies come
        page.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        page.layout(0, 0, 480, 800);
        TestHost.waitFor(() -> text(page, "南通") != null && text(page, "南京") != null);
        assertEquals(2, ((ViewPager) page).getAdapter().getCount());

        // Each delete removes the current city. Two deletes leave no stored rows and bring back
        // the empty placeholder.
        menu(weather, "删除当前城市");
        menu(weather, "删除当前城市");
        assertEquals(0, KJDB.getDefaultInstance().findAll(WeatherCity.class).size());
        assertEquals(View.VISIBLE, weather.findViewById(R.id.emptyContent).getVisibility());
    }

    @Test
    public void signInCountsTheRunOnceADay() {
        TestHost.login("13800000001", "123456");
        // Seeds yesterday's sign for account 1 with a run of 12 days, so today's sign-in continues
        // the run.
        JsonObject row = new JsonObject();
        row.addProperty("account_id", 1);
        row.addProperty("day", LocalDate.now().minusDays(1).toString());
        row.addProperty("sign_duration", 12);
        TestHost.backend().table("signs").add(row);

        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        TextView added = (TextView) sign.findViewById(R.id.coins_add);
        // The first sign-in of the day adds 5 coins.
        TestHost.waitFor(() -> "+5".equals(added.getText().toString()));
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        // A run of 12 plus today gives 13, shown digit by digit: "1" in day 3, "3" in day 4 and
        // "0" in day 2.
        assertEquals("13", ((TextView) sign.findViewById(R.id.sign_day3)).getText().toString()
                + ((TextView) sign.findViewById(R.id.sign_day4)).getText());
        assertEquals("0", ((TextView) sign.findViewById(R.id.sign_day2)).getText().toString());

        // A second tap on the same day adds 0 and keeps the run at 13, so day 4 still shows "3".
        click(sign.findViewById(R.id.sign_layout));
        TestHost.waitFor(() -> "+0".equals(added.getText().toString()));
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) sign.findViewById(R.id.sign_day4)).getText().toString());
    }

    /** A preview frame of the camera (NV21, its preview size): white, with the code drawn in the middle. */
    private static byte[] frame(Camera camera, BarcodeFormat format, String contents) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds width*height luma bytes followed by half as many chroma bytes. A 640x480
        // preview, for example, needs 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xFF);
        // With null contents the frame stays blank, with no code drawn.
        if (contents != null) {
            // The code spans three quarters of the shorter side, and one-dimensional formats get
            // half that height. At 640x480 the QR side is 360, placed at left 140 and top 60.
            int side = Math.min(size.width, size.height) * 3 / 4;
            BitMatrix code = new MultiFormatWriter().encode(contents, format, side, format == BarcodeFormat.QR_CODE ? side : side / 2);
            int left = (size.width - code.getWidth()) / 2;
            int top = (size.height - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    // Only the luma plane is written, row by row with a stride of size.width: set
                    // modules become 0 (black) and others 0xFF.
                    data[(top + y) * size.width + left + x] = code.get(x, y) ? 0 : (byte) 0xFF;
                }
            }
        }
        return data;
    }

    /** The screen's surface comes up, as the window system makes it; returns the camera then previewing. */
    private static Camera surface(QRCaptureActivity capture) {
        SurfaceView view = (SurfaceView) capture.findViewById(R.id.preview_view);
        // The fake surface holder does not run its callbacks, so the test calls surfaceCreated on
        // each one, as the window system would when the surface comes up.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        // The camera is read from the activity's mCamera field by reflection.
        return ReflectionHelpers.getField(capture, "mCamera");
    }

    @Test
    public void scanDecodesPreviewFramesAndResumesOnResume() throws Exception {
        ActivityController<QRCaptureActivity> controller = Robolectric.buildActivity(QRCaptureActivity.class).setup();
        QRCaptureActivity capture = controller.get();
        Camera camera = surface(capture);
        // A blank frame goes first: it must not produce a result, so the start awaited below can
        // only come from the QR frame.
        shadowOf(camera).invokePreviewCallback(frame(camera, null, null));
        shadowOf(camera).invokePreviewCallback(frame(camera, BarcodeFormat.QR_CODE, "xnn://hello"));
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity call
        // on the next line.
        TestHost.waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        Intent show = shadowOf(capture).getNextStartedActivity();
        assertEquals(QRShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("xnn://hello", show.getStringExtra("result"));
        // The single decode played exactly one tone.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        // If the screen saved a picture of the code, it is deleted so it does not stay in the
        // cache.
        if (show.getStringExtra("path") != null) {
            new File(show.getStringExtra("path")).delete();
        }

        // After pause and resume, mCamera is read again and the next frame is sent to the camera
        // it now holds.
        controller.pause().resume();
        Camera again = ReflectionHelpers.getField(capture, "mCamera");
        shadowOf(again).invokePreviewCallback(frame(again, BarcodeFormat.EAN_13, "6901234567892"));
        // The EAN-13 result shows as a dialog fragment tagged "1234". Waiting for it covers the
        // goods lookup reply.
        TestHost.waitFor(() -> capture.getFragmentManager().findFragmentByTag("1234") != null);
        View info = ((DialogFragment) capture.getFragmentManager().findFragmentByTag("1234")).getView();
        assertNotNull(text(info, "商标：田园牌"));
        assertNotNull(text(info, "名称：东北大米 5kg"));
    }

    /** A picture of the code (or a blank one) saved as PNG. */
    private static String picture(String name, String contents) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Starts all white, then sets every pixel from the 240x240 matrix: black for set modules.
        bitmap.eraseColor(0xFFFFFFFF);
        if (contents != null) {
            BitMatrix code = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, 240, 240);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    bitmap.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        }
        // Written as name.png in the application's cache directory; reusing a name overwrites the
        // earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static QRShowActivity show(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRShowActivity.class)
                .putExtra("result", "xnn://hello").putExtra("path", path);
        QRShowActivity show = Robolectric.buildActivity(QRShowActivity.class, intent).setup().get();
        // Tapping the image view makes the screen decode the picture at the "path" extra.
        click(show.findViewById(R.id.barcode_image_view));
        return show;
    }

    /** Real pixels need the native graphics (in a sandbox of its own, which reaches the stand-in only by HTTP). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanResultIsDecodedAgainFromThePicture() throws Exception {
        QRShowActivity show = show(picture("code", "xnn://hello"));
        // The format line starts with the decoded text followed by " : ".
        assertTrue(((TextView) show.findViewById(R.id.format_text_view)).getText().toString().startsWith("xnn://hello : "));
        assertEquals("xnn://hello", ((TextView) show.findViewById(R.id.read_text_view)).getText().toString());
        show = show(picture("blank", null));
        // The blank picture yields no code, so the screen shows "无法识别".
        assertEquals("无法识别", ((TextView) show.findViewById(R.id.read_text_view)).getText().toString());
    }

    private static void push(String action, String message, String extra) {
        // Built like a JPush broadcast: the action, the package name as category, and the MESSAGE
        // and EXTRA keys, each put only when given.
        Intent intent = new Intent(action).addCategory("com.android.xnn");
        if (message != null) {
            intent.putExtra("cn.jpush.android.MESSAGE", message);
        }
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast delivers on the main looper, so idling runs the receiver before push
        // returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pushMessagesAreListedNewestFirstAndAnOpenedNotificationShowsThem() throws Exception {
        // a message without extras is listed by its own text
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "今晚有霜冻", null);
        // A short sleep between pushes keeps their stored times apart, so newest-first order is
        // fixed.
        Thread.sleep(5);
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "旧消息", "{\"title\":\"春耕提醒\",\"body\":\"备好种子\",\"data\":{\"jump_url\":\"xnn://one\"}}");
        Thread.sleep(5);
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "新消息", "{\"title\":\"新品上市\",\"body\":\"东北大米到货\",\"data\":{\"jump_url\":\"xnn://two\"}}");
        // Opening the notification starts ShowMsgActivity from the application, which is where the
        // start is read.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", null, "{\"title\":\"新品上市\"}");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowMsgActivity.class.getName(), opened.getComponent().getClassName());

        ShowMsgActivity list = Robolectric.buildActivity(ShowMsgActivity.class, opened).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.data_list);
        // All three messages are listed newest first: "新品上市" in row 0, the message whose body is
        // "备好种子" in row 1, and the extra-less one, shown by its own text, last.
        TestHost.waitFor(() -> rows.getChildCount() == 3);
        assertEquals("新品上市", ((TextView) rows.getChildAt(0).findViewById(R.id.msg_title)).getText().toString());
        assertEquals("备好种子", ((TextView) rows.getChildAt(1).findViewById(R.id.msg_value)).getText().toString());
        assertEquals("今晚有霜冻", ((TextView) rows.getChildAt(2).findViewById(R.id.msg_value)).getText().toString());
        click(rows.getChildAt(2));
        // The extra-less message has no jump_url, so tapping it starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
        click(rows.getChildAt(0));
        // Tapping the newest row starts a screen with its jump_url as the "url" extra.
        assertEquals("xnn://two", shadowOf(list).getNextStartedActivity().getStringExtra("url"));
    }
}
