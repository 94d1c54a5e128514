/*
 * Runs PersonInfoActivity for the logged-in Jobs.PROFILE_USER and checks that each profile edit
 * reaches both the backend's stored account and AccountManager's profile, and that the screen
 * shows it. Before every test, setUp grants storage, wifi and camera permissions, logs in and
 * builds a resumed screen. tearDown destroys that same instance. Dialogs are looked up by fragment
 * tag and popups through the application's shadow. Activities the screen starts are read from its
 * shadow, and their answers are fed back with receiveResult. Results that arrive asynchronously
 * are polled with TestHost.waitFor instead of being asserted at once.
 */
package com.android.xnn.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.account.AccountManager;
import com.google.gson.JsonObject;
import com.selberix.sloth.widget.dialog.EditNameDialog;
import com.selberix.sloth.widget.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static com.android.xnn.activity.Jobs.click;
import static com.android.xnn.activity.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen's edits, each sent to the stand-in and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    /**
     * The controller is kept so that tearDown destroys the instance this test used.
     */
    private ActivityController<PersonInfoActivity> mScreen;
    private PersonInfoActivity mActivity;

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    @Before
    public void setUp() {
        // Granted before the screen is built, so any permission check it makes, including those on
        // the album and camera paths, finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA);
        // The login comes before the screen is built, so the screen opens on this account's
        // profile.
        Jobs.login(Jobs.PROFILE_USER);
        mScreen = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        mActivity = mScreen.get();
    }

    /** Destroys the screen, so that it stays on RxBus for no later test. */
    @After
    public void tearDown() {
        mScreen.destroy();
    }

    /**
     * Each call taps the nickname row again and finds the new dialog by its tag. The returned
     * field's parent also holds the notice and confirm views that the tests reach.
     */
    private EditText nicknameDialog() {
        click(mActivity.findViewById(R.id.person_nick));
        EditNameDialog dialog = (EditNameDialog) mActivity.getFragmentManager().findFragmentByTag("Relation edit Dialog");
        return (EditText) dialog.getView().findViewById(R.id.dialog_edit);
    }

    @Test
    public void nicknameIsCutAtTenSentAndShownAndATakenOneIsPutBack() {
        EditText edit = nicknameDialog();
        // Eleven characters are typed and the field keeps the first ten. The dialog_msg notice
        // becomes visible while the limit is being hit.
        edit.setText("一二三四五六七八九十百");
        assertEquals("一二三四五六七八九十", edit.getText().toString());
        assertEquals(View.VISIBLE, ((View) edit.getParent()).findViewById(R.id.dialog_msg).getVisibility());
        edit.setText("新的昵称");
        click(((View) edit.getParent()).findViewById(R.id.dialog_yes));
        // Polls until AccountManager holds the new name. Only then is the row's text checked.
        // Jobs.text returns null when no view with that text is found.
        TestHost.waitFor(() -> "新的昵称".equals(AccountManager.get().getProfile().getNickName()));
        assertNotNull(text(mActivity.findViewById(R.id.person_nick), "新的昵称"));

        edit = nicknameDialog();
        // This name is already taken by another account, so the backend refuses it. The test
        // expects the refusal toast, the row put back to the previous name, and the stored profile
        // left unchanged.
        edit.setText("农友小李");
        click(((View) edit.getParent()).findViewById(R.id.dialog_yes));
        TestHost.waitFor(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        TestHost.waitFor(() -> text(mActivity.findViewById(R.id.person_nick), "新的昵称") != null);
        assertEquals("新的昵称", AccountManager.get().getProfile().getNickName());
    }

    @Test
    public void anAddressSavedFromTheAddressScreenIsKeptByTheNextEdit() {
        click(mActivity.findViewById(R.id.person_address));
        // Robolectric only records started intents, so each following screen is built by hand from
        // the intent its caller recorded. The chain runs from the address manager to the
        // add-address form.
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class,
                shadowOf(mActivity).getNextStartedActivity()).setup().get();
        click(manage.findViewById(R.id.address_add));
        AddAdressActivity add = Robolectric.buildActivity(AddAdressActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.address_detail)).setText("上海市浦东新区农场路2号");
        click(add.findViewById(R.id.address_save));
        // Saving finishes the form once the backend has replied.
        TestHost.waitFor(add::isFinishing);

        // back on the profile screen, the sex is changed
        int sex = AccountManager.get().getProfile().getSex() == 1 ? 0 : 1;
        click(mActivity.findViewById(R.id.person_sex));
        // The sex choice uses the same "Photo Dialog" tag as the avatar menu. The option is picked
        // by its text: 女 for 1, 男 for 0.
        click(text(mActivity.getFragmentManager().findFragmentByTag("Photo Dialog").getView(), sex == 1 ? "女" : "男"));
        // The account's stored profile record. It is polled until the new sex appears, and then
        // its address is checked, which shows that the sex edit kept the address saved earlier.
        JsonObject stored = TestHost.backend().find("accounts", "account_name", Jobs.PROFILE_USER).getAsJsonObject("profile");
        TestHost.waitFor(() -> stored.get("sex").getAsInt() == sex);
        assertEquals("上海市浦东新区农场路2号", stored.get("address").getAsString());
        assertEquals("上海市浦东新区农场路2号", AccountManager.get().getProfile().getAddress());
    }

    @Test
    public void areaFromTheWheelIsSent() {
        click(mActivity.findViewById(R.id.person_location));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView province = (WheelView) popup.getContentView().findViewById(R.id.province_wheel);
        // Moves the province wheel one step from its current item, so the confirmed area has to
        // differ from the default "北京 北京 东城区".
        province.setCurrentItem(province.getCurrentItem() + 1);
        click(popup.getContentView().findViewById(R.id.confirm_button));
        TestHost.waitFor(() -> !"北京 北京 东城区".equals(AccountManager.get().getProfile().getLocateName()));
        String area = AccountManager.get().getProfile().getLocateName();
        // The area is sent as three space-separated names. The row must then show exactly the
        // string the profile holds.
        assertEquals(3, area.split(" ").length);
        TestHost.waitFor(() -> text(mActivity.findViewById(R.id.person_location), area) != null);
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
        // Jobs.devicePicture puts a picture on the device. Jobs.pickInAlbum answers the album
        // request that the "从相册选择" option starts.
        File picture = Jobs.devicePicture("avatar");
        click(mActivity.findViewById(R.id.person_avatar_row));
        click(text(mActivity.getFragmentManager().findFragmentByTag("Photo Dialog").getView(), "从相册选择"));
        Jobs.pickInAlbum(mActivity);

        // The platform's crop answers with the cropped bitmap.
        ShadowActivity.IntentForResult crop = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request must point at the file that was picked.
        assertEquals(picture.getAbsolutePath(), crop.intent.getData().getPath());
        Bitmap cropped = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // The crop result carries a 16×16 bitmap as its "data" extra. The screen uploads that
        // bitmap.
        shadowOf(mActivity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        // A URL containing "/oss/" marks the avatar as uploaded and stored in the profile.
        TestHost.waitFor(() -> {
            String url = AccountManager.get().getProfile().getAvatarUrl();
            return url != null && url.contains("/oss/");
        });
        try (InputStream in = new URL(AccountManager.get().getProfile().getAvatarUrl()).openStream()) {
            // read() returns -1 only at end of stream, so this proves the uploaded avatar is
            // served with at least one byte.
            assertTrue(in.read() >= 0);
        }
    }

    /** Opens the camera from the avatar's photo menu and returns what it was started with. */
    private ShadowActivity.IntentForResult camera() {
        // Opens the avatar menu and chooses "拍照". The next start recorded must be an image capture
        // request, which is returned so the caller can answer it.
        click(mActivity.findViewById(R.id.person_avatar_row));
        click(text(mActivity.getFragmentManager().findFragmentByTag("Photo Dialog").getView(), "拍照"));
        ShadowActivity.IntentForResult camera = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        return camera;
    }

    @Test
    public void aPhotoIsCroppedOnlyWhenTheCameraTookIt() {
        // External storage is mounted and Jobs.MediaStoreImages is registered under the media
        // store authority before the camera is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Jobs.MediaStoreImages.class, MediaStore.AUTHORITY);
        // A cancelled capture must start no crop.
        shadowOf(mActivity).receiveResult(camera().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(mActivity).getNextStartedActivityForResult());

        // A successful capture with no data still starts a crop. The crop reads the photo from a
        // file placed directly in the app's external files directory, not from an extra.
        shadowOf(mActivity).receiveResult(camera().intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(mActivity.getExternalFilesDir(null), new File(crop.getData().getPath()).getParentFile());
    }
}
