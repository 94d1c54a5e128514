/*
 * Builds PostGoodsActivity straight from a postType extra, as the publish dialog does, and
 * publishes each post type: 0 an article, 1 goods and 2 a dynamic. After the screen closes, each
 * test checks that the post's title appears in the category read through ContentModel. Before
 * every test, setUp logs in and creates the device picture that Jobs.pickInAlbum returns. Each
 * pick uploads that picture, and the UI is polled with TestHost.waitFor until the upload shows.
 * Two more tests cover a failed upload and a destroyed screen that must ignore RxBus upload
 * events.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.entity.Content;
import com.android.xnn.entity.UploadImageRxOb;
import com.android.xnn.model.ContentModel;
import com.example.localalbum.common.ImageUtils;
import com.hwangjr.rxbus.RxBus;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.android.xnn.activity.Jobs.click;
import static com.android.xnn.activity.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing each post type from PostGoodsActivity, as PostDialog starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostGoodsActivityTest {

    @BeforeClass
    public static void server() {
        // Called once before the class's tests. Uploads, posting and the category lists all go to
        // this backend.
        TestHost.backend();
    }

    @Before
    public void setUp() throws Exception {
        Jobs.login(Jobs.PROFILE_USER);
        // The picture returned by every album pick in these tests.
        Jobs.devicePicture("post");
    }

    private static PostGoodsActivity open(int postType) {
        // The extra decides which form is shown and which checks apply when sending.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostGoodsActivity.class).putExtra("postType", postType);
        return Robolectric.buildActivity(PostGoodsActivity.class, intent).setup().get();
    }

    /**
     * Taps the given entry, such as the cover, an inline picture or an added picture, and lets
     * Jobs.pickInAlbum answer the album request it starts.
     */
    private static void pick(PostGoodsActivity activity, int entry) {
        click(activity.findViewById(entry));
        Jobs.pickInAlbum(activity);
    }

    /** Sends with the toolbar button and waits for the screen to close. */
    private static void send(PostGoodsActivity activity) {
        // The method name is used as it stands. Sending is asynchronous, so the screen closing is
        // awaited before the success toast is checked.
        click(activity.getToolBarRightBuutton());
        TestHost.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** The titles the category's list shows now. */
    private static String titles(int catid) {
        StringBuilder titles = new StringBuilder();
        // A one-element array gives the callback a flag it can set from inside the lambda.
        // TestHost.waitFor polls it until the list has arrived.
        boolean[] done = new boolean[1];
        ContentModel.get().getContent(catid, rsp -> {
            for (Content c : rsp.getExtra().getContentList()) {
                // Every title is followed by a newline. Callers check with contains, so a title
                // matches whole or as part of a longer one.
                titles.append(c.getTitle()).append('\n');
            }
            done[0] = true;
        });
        TestHost.waitFor(() -> done[0]);
        return titles.toString();
    }

    private static void tapBadge(BGABadgeImageView view) {
        long now = SystemClock.uptimeMillis();
        // The press and release land two pixels in from the top-right corner of the picture. The
        // assertions after tapBadge show that this tap removes the picture. For a view 100 pixels
        // wide, the touch lands at x = 98, y = 2.
        float x = view.getWidth() - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 2, 0));
    }

    @Test
    public void articleWithCoverAndInlinePictureAppearsInItsCategory() {
        PostGoodsActivity activity = open(0);
        EditText body = (EditText) activity.findViewById(R.id.article_content_editText);
        assertEquals("请输入文章内容", body.getHint().toString());
        ((EditText) activity.findViewById(R.id.title_article)).setText("春耕文章");
        // The category chosen here is the one read back as 301 after sending.
        click(text(activity.findViewById(R.id.post_filter), "农产品"));
        pick(activity, R.id.post_cover);
        // The cover view only becomes visible once its upload has finished.
        TestHost.waitFor(() -> activity.findViewById(R.id.post_cover_image).getVisibility() == View.VISIBLE);
        body.setText("正文");
        pick(activity, R.id.content_input_panel_img);
        // The inline picture enters the body as exactly one ImageSpan. The body text carries the
        // uploaded URL, shown by its "/oss/" part.
        TestHost.waitFor(() -> body.getText().getSpans(0, body.length(), ImageSpan.class).length == 1);
        assertTrue(body.getText().toString().contains("/oss/"));
        send(activity);
        assertTrue(titles(301).contains("春耕文章"));
    }

    @Test
    public void goodsTakeNinePicturesAtMostAndABadgeTapRemovesOne() {
        PostGoodsActivity activity = open(1);
        TextView add = (TextView) activity.findViewById(R.id.post_add_pic);
        // Nine picks. After each one the label must read "添加图片(i/9)". count copies i because the
        // lambda needs a variable that never changes.
        for (int i = 1; i <= 9; i++) {
            pick(activity, R.id.post_add_pic);
            int count = i;
            TestHost.waitFor(() -> add.getText().toString().equals("添加图片(" + count + "/9)"));
        }
        // At nine pictures the add button is hidden.
        assertEquals(View.GONE, add.getVisibility());
        android.view.ViewGroup strip = (android.view.ViewGroup) activity.findViewById(R.id.image_container);
        BGABadgeImageView first = (BGABadgeImageView) strip.getChildAt(0);
        tapBadge(first);
        // After the badge tap the count drops to 8 and the add button returns. The strip's child
        // count is checked at 9 at the same time.
        assertEquals("添加图片(8/9)", add.getText().toString());
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(9, strip.getChildCount());

        ((EditText) activity.findViewById(R.id.title_article)).setText("新鲜苹果");
        ((EditText) activity.findViewById(R.id.article_content_editText)).setText("产地直发");
        send(activity);
        // Goods are read back from category 300.
        assertTrue(titles(300).contains("新鲜苹果"));
    }

    @Test
    public void dynamicNeedsACategoryAndATitle() {
        PostGoodsActivity activity = open(2);
        // Sending with no category fails straight away with a toast.
        click(activity.getToolBarRightBuutton());
        assertEquals("请选择分类列表", ShadowToast.getTextOfLatestToast());
        click(text(activity.findViewById(R.id.post_filter), "农资"));
        click(activity.getToolBarRightBuutton());
        // With a category but no title, the title toast arrives asynchronously, so it is polled,
        // and the screen must stay open.
        TestHost.waitFor(() -> "标题不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.title_article)).setText("今天下地");
        ((EditText) activity.findViewById(R.id.content_article)).setText("天气不错");
        send(activity);
        // Dynamics are read back from category 302.
        assertTrue(titles(302).contains("今天下地"));
    }

    /** The picture is gone and the storage refuses the compressed copy, so nothing can be sent. */
    @Test
    public void aPictureThatCannotBeReadIsReportedAsAFailedUpload() throws Exception {
        File picture = Jobs.devicePicture("gone");
        // The picked picture is deleted before it can be read.
        assertTrue(picture.delete());
        File workplace = new File(ImageUtils.genProjectPath());
        ImageUtils.delete(workplace);
        // A plain file takes the place of the working directory from ImageUtils.genProjectPath(),
        // so no compressed copy can be written there.
        assertTrue(workplace.createNewFile());
        PostGoodsActivity activity = open(1);
        pick(activity, R.id.post_add_pic);
        TestHost.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed upload leaves the count at 0. The blocking file is removed afterwards.
        assertEquals("添加图片(0/9)", ((TextView) activity.findViewById(R.id.post_add_pic)).getText().toString());
        assertTrue(workplace.delete());
    }

    @Test
    public void aClosedScreenNoLongerHearsUploads() {
        PostGoodsActivity closed = Robolectric.buildActivity(PostGoodsActivity.class,
                new Intent().putExtra("postType", 1)).setup().destroy().get();
        // An ADDIMAGE upload event with no URL is posted on the "upload_object" channel. idle()
        // delivers anything queued on the main looper before listImageUrl is checked for being
        // still empty.
        RxBus.get().post("upload_object", new UploadImageRxOb(PostGoodsActivity.ADDIMAGE, null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.listImageUrl.isEmpty());
    }
}
