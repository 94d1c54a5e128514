/*
 * Builds a posting screen for three post types (article, goods and behaviour), chosen by the
 * "postType" intent extra, and sends the title, text, pictures, cover and category through
 * ContentApi. onCreate decides which inputs show for the type, fills the category filter from
 * ContentModel and wires the toolbar button to click. Picker clicks go through onClick to
 * choseImageFromGallery with a request code. Upload results return on the "upload_object" bus tag
 * to uploadCallback, which uses that code to fill imageVover, listImageUrl or inline img markup.
 * click reads that shared state when the post is submitted.
 */
package com.android.xnn.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.entity.CategoryData;
import com.android.xnn.entity.CategoryList;
import com.android.xnn.entity.ImageData;
import com.android.xnn.entity.UploadImageRxOb;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.ContentApi;
import com.android.xnn.network.ossupload.UploadObjects;
import com.android.xnn.network.req.PostContentRequest;
import com.android.xnn.network.rsp.PostContentResponse;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.widget.filterview.FilterData;
import com.selberix.sloth.widget.filterview.FilterView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PostGoodsActivity extends PictureSelectActivity {
    @Bind(R.id.title_article)
    EditText titleArticle;
    @Bind(R.id.content_article)
    EditText contentArticle;
    @Bind(R.id.image_container)
    LinearLayout imageContainer;

    @Bind(R.id.post_type_title)
    TextView postTypeTitleTextView;
    @Bind(R.id.post_filter)
    FilterView postFilter;
    @Bind(R.id.post_cover)
    FrameLayout postVover;
    @Bind(R.id.post_cover_image)
    BGABadgeImageView postVoverImage;
    @Bind(R.id.article_content_editText)
    EditText articleContentEditText;
    @Bind(R.id.goods_filter_linearLayout)
    LinearLayout goodsFilterLinearLayout;
    @Bind(R.id.filter_linearLayout)
    LinearLayout filterLinearLayout;

    @Bind(R.id.content_input_panel_img)
    ImageView contentInputPanelImg;
    @Bind(R.id.post_cover_image_add)
    TextView postCoverImageAdd;
    @Bind(R.id.post_add_pic)
    TextView postAddPic;

    /**
     * Holds uploaded pictures in arrival order. click sends this same list as carouselImgs for
     * goods posts or as imgs for article and behaviour posts. Its size drives the count label,
     * which hides the add entry at exactly 9.
     */
    List<ImageData> listImageUrl = new ArrayList<>();

    /**
     * Holds the cover set by ADDCOVER uploads. A later cover upload reuses the object and
     * overwrites its url, and click sends the url only when this is non-null.
     */
    ImageData imageVover;

    /**
     * Stays -1 until onCreate reads the extra. A value that matches none of the three types leaves
     * the hints and labels empty and the view visibility as the layout sets it.
     */
    private int mPostType = -1;

    // Request codes passed to the gallery picker and echoed back in upload events
    static final int ADDIMAGE = 101;
    static final int ADDCOVER = 102;
    static final int ADDIMAGEMuter = 103;

    public void removeNetPicUrl(String s) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_goods);
        ButterKnife.bind(this);
        mPostType = getIntent().getIntExtra("postType", -1);

        String activityTitle = "";
        String titleHit = "";
        String contentHit = "";
        String postTypeTitle = "";
        String articleContentHit = "";
        // Starts the label at 0 of a limit of 9, the same limit that uploadCallback checks.
        postAddPic.setText(getString(R.string.add_img_count, 0, 9));
        // Each branch shows only the inputs its type uses. Article and goods posts take body text
        // in articleContentEditText and offer the inline picture button, while behaviour posts use
        // contentArticle. Goods posts hide the category filter and leave postTypeTitle empty.
        switch (mPostType) {
            case ConstantsX.PostType.ARTICLE: {
                activityTitle = getString(R.string.post_article);
                postVover.setVisibility(View.VISIBLE);
                goodsFilterLinearLayout.setVisibility(View.GONE);
                articleContentEditText.setVisibility(View.VISIBLE);
                filterLinearLayout.setVisibility(View.VISIBLE);
                contentArticle.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                contentInputPanelImg.setVisibility(View.VISIBLE);
                titleHit = getString(R.string.post_article_title_hint);
                contentHit = getString(R.string.post_article_content_hint);
                postTypeTitle = getString(R.string.post_article_post_type_title);
                articleContentHit = getString(R.string.post_article_content_hint);
                break;
            }
            case ConstantsX.PostType.GOODS: {
                postVover.setVisibility(View.VISIBLE);
                goodsFilterLinearLayout.setVisibility(View.VISIBLE);
                articleContentEditText.setVisibility(View.VISIBLE);
                filterLinearLayout.setVisibility(View.GONE);
                contentArticle.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);
                contentInputPanelImg.setVisibility(View.VISIBLE);
                activityTitle = getString(R.string.post_goods);
                titleHit = getString(R.string.post_goods_title_hint);
                contentHit = getString(R.string.post_goods_content_hint);
                articleContentHit = getString(R.string.post_goods_content_hint);
                break;
            }
            case ConstantsX.PostType.BEHAVIOUR: {
                postVover.setVisibility(View.GONE);
                goodsFilterLinearLayout.setVisibility(View.GONE);
                articleContentEditText.setVisibility(View.GONE);
                filterLinearLayout.setVisibility(View.VISIBLE);
                contentArticle.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.VISIBLE);
                contentInputPanelImg.setVisibility(View.GONE);
                activityTitle = getString(R.string.post_behavior);
                titleHit = getString(R.string.post_behavior_title_hint);
                contentHit = getString(R.string.post_behavior_content_hint);
                postTypeTitle = getString(R.string.post_behavior_post_type_title);
                break;
            }
        }
        setTitle(activityTitle);
        titleArticle.setHint(titleHit);
        contentArticle.setHint(contentHit);
        postTypeTitleTextView.setText(postTypeTitle);
        articleContentEditText.setHint(articleContentHit);

        // Registers uploadCallback for "upload_object" events until onDestroy. This must happen
        // before any picker upload can finish, or the result is not received.
        registerRxBus(this);

        // A null category list, or a null or empty list inside it, leaves filterDatas empty, so
        // the filter shows no choices. Each category becomes one entry built from its name and
        // code.
        CategoryList categoryList = ContentModel.get().getCategoryList(AccountManager.get().getGroupRight());
        List<CategoryData> categoryDatas = null;
        if (categoryList != null) {
            categoryDatas = categoryList.getCategoryDataList();
        }
        List<FilterData> filterDatas = new ArrayList<>();
        if (categoryDatas != null && categoryDatas.size() > 0) {
            for (CategoryData category : categoryDatas) {
                filterDatas.add(new FilterData(category.getCategoryName(), category.getCategoryCode()));
            }
        }
        // With single selection, click takes element 0 of getSelected() as the category for
        // article and behaviour posts, and it refuses to send when nothing is selected.
        postFilter.setMultiSelect(false);
        postFilter.setNotNull(false);
        postFilter.initData(filterDatas, null);
        // The toolbar button may be absent. When it exists, it is the only caller of click in this
        // class.
        if (getToolBarRightBuutton() != null) {
            getToolBarRightBuutton().setVisibility(View.VISIBLE);
            getToolBarRightBuutton().setText("发布");
            getToolBarRightBuutton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(v);
                }
            });
        }

        postVoverImage.showDrawableBadge(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_delete));
        postVoverImage.setDragDismissDelegage(bgaBadgeable -> {

        });
        // Tapping the cover's delete badge passes the cover url to removeNetPicUrl and swaps the
        // image back to the add prompt.
        postVoverImage.setBadgeClickListen((b) -> {
            if (imageVover != null) {
                removeNetPicUrl(imageVover.getImgUrl());
            }
            postVoverImage.setVisibility(View.INVISIBLE);
            postCoverImageAdd.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Each picker button passes its own request code, and that code later selects the branch in
     * uploadCallback.
     */
    @OnClick({R.id.post_cover, R.id.post_add_pic, R.id.goods_type_chose, R.id.content_input_panel_img, R.id.goods_location_chose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_cover: {
                choseImageFromGallery(ADDCOVER);
                break;
            }
            case R.id.post_add_pic: {
                choseImageFromGallery(ADDIMAGE);
                break;
            }
            case R.id.goods_type_chose: {
                ContentModel.get().getCategoryList("300");
                break;
            }
            case R.id.content_input_panel_img: {
                choseImageFromGallery(ADDIMAGEMuter);
                break;
            }
            case R.id.goods_location_chose: {
                break;
            }
        }
    }

    /**
     * Runs on the main thread because every branch touches views. requestId is either
     * UploadObjects.UPLOAD_FAILED or a picker request code, and Java requires these case labels to
     * differ. Unknown codes fall to default and are ignored.
     */
    @Subscribe(tags = {
            @Tag("upload_object")
    }, thread = EventThread.MAIN_THREAD)
    public void uploadCallback(UploadImageRxOb response) {
        switch (response.requestId) {
            // Only this failure branch dismisses the progress indicator.
            case UploadObjects.UPLOAD_FAILED: {
                dismissProgress();
                showToast(getString(R.string.upload_error));
                break;
            }
            case ADDCOVER: {
                if (imageVover == null)
                    imageVover = new ImageData();
                imageVover.setImgUrl(response.url);
                Glide.with(this).load(response.url).into(postVoverImage);
                postVoverImage.setVisibility(View.VISIBLE);
                postCoverImageAdd.setVisibility(View.INVISIBLE);
                break;
            }
            case ADDIMAGE: {
                // Each picture gets its own ImageData and its own view. The badge listener below
                // captures both, so a removal finds the exact entry.
                ImageData imageData = new ImageData(null, response.url);
                listImageUrl.add(imageData);
                BGABadgeImageView imageView = new BGABadgeImageView(this);
                imageView.showDrawableBadge(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_delete));
                imageView.setDragDismissDelegage(bgaBadgeable -> {

                });
                // Thumbnails are a fixed 300 by 300 pixels.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(300, 300);
                imageView.setLayoutParams(params);
                Glide.with(this).load(response.url).into(imageView);
                // Keep the "add picture" entry as the last child
                imageContainer.addView(imageView, imageContainer.getChildCount() - 1);
                imageView.setBadgeClickListen(view -> {
                    // The contains check makes a second tap on the same badge do nothing, because
                    // the entry is already gone.
                    if (listImageUrl.contains(imageData)) {
                        listImageUrl.remove(imageData);
                        imageContainer.removeView(imageView);
                        // Recounts after the removal. Going from 9 to 8, for example, shows the
                        // add entry again.
                        int count = 0;
                        if (listImageUrl != null)
                            count = listImageUrl.size();
                        postAddPic.setText(getString(R.string.add_img_count, count, 9));
                        if (count == 9) {
                            postAddPic.setVisibility(View.GONE);
                        } else {
                            postAddPic.setVisibility(View.VISIBLE);
                        }
                        imageContainer.invalidate();
                    }
                });
                // The same count rule applies after adding: the 9th picture sets the label to 9 of
                // 9 and hides the add entry.
                int count = 0;
                if (listImageUrl != null)
                    count = listImageUrl.size();
                postAddPic.setText(getString(R.string.add_img_count, count, 9));
                if (count == 9) {
                    postAddPic.setVisibility(View.GONE);
                } else {
                    postAddPic.setVisibility(View.VISIBLE);
                }
                break;
            }
            case ADDIMAGEMuter: {
                // The runnable is called directly, so decoding the file and inserting the picture
                // happen synchronously on the main thread.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap for display is decoded from the local file at localPath,
                        // while the uploaded url goes into the markup.
                        Bitmap bitmap = BitmapFactory.decodeFile(response.localPath);
                        insertPic(bitmap, response.url);
                    }
                };
                runnable.run();
                break;
            }
            default: {
                break;
            }
        }
    }

    // Inserts the bitmap as an image span covering an img tag at the cursor
    private void insertPic(Bitmap bm, String url) {
        ImageSpan span = new ImageSpan(this, bm);
        // The text is img markup with escaped angle brackets. For url "u" it is 13 + 1 + 7 = 21
        // characters, and the span covers all of them. The picture therefore shows in place of the
        // markup, while getText().toString() still returns the markup.
        String defaultString = "&lt;img src=\"" + url + "\" /&gt;";
        SpannableString ss = new SpannableString(defaultString);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the markup outside the span.
        ss.setSpan(span, 0, defaultString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart returns -1 when there is no cursor. That case and a cursor at the end
        // both append; any other position inserts at the cursor.
        int index = articleContentEditText.getSelectionStart();
        Editable mEditable = articleContentEditText.getEditableText();
        if (index < 0 || index >= mEditable.length()) {
            mEditable.append(ss);
        } else {
            mEditable.insert(index, ss);
        }
    }

    /**
     * Fills the request from the widgets and shared state, then posts it. Article and behaviour
     * posts stop with a toast before any network call when no category is selected.
     */
    public void click(View view) {
        PostContentRequest request = PostContentRequest.get();
        // The title is copied only when the field and its text are non-null.
        if (titleArticle != null && titleArticle.getText() != null) {
            request.postContent.title = titleArticle.getText().toString();
        }
        request.postContent.type = mPostType;
        // Goods posts send the picture list as carouselImgs and the body from
        // articleContentEditText, with fixed productType and locate numbers and no category.
        if (mPostType == ConstantsX.PostType.GOODS) {
            request.postContent.carouselImgs = listImageUrl;
            if (articleContentEditText != null && articleContentEditText.getText() != null) {
                request.postContent.content = articleContentEditText.getText().toString();
            }
            request.postContent.productType = 123123;
            request.postContent.locate = 12312;
        } else if (mPostType == ConstantsX.PostType.BEHAVIOUR) {
            // Behaviour is the only type whose body text is in contentArticle.
            request.postContent.imgs = listImageUrl;
            if (contentArticle != null && contentArticle.getText() != null) {
                request.postContent.content = contentArticle.getText().toString();
            }
            if (postFilter.getSelected() == null || postFilter.getSelected().size() <= 0) {
                showToast("请选择分类列表");
                return;
            }
            request.postContent.categoryId = postFilter.getSelected().get(0).getValue();
        } else if (mPostType == ConstantsX.PostType.ARTICLE) {
            // The article body comes from articleContentEditText and includes any img markup that
            // insertPic added.
            request.postContent.imgs = listImageUrl;
            if (articleContentEditText != null && articleContentEditText.getText() != null) {
                request.postContent.content = articleContentEditText.getText().toString();
            }
            if (postFilter.getSelected() == null || postFilter.getSelected().size() <= 0) {
                showToast("请选择分类列表");
                return;
            }
            request.postContent.categoryId = postFilter.getSelected().get(0).getValue();
        }
        // Any post type, including one that matches no branch, carries the cover url once a cover
        // has been uploaded.
        if (imageVover != null) {
            request.postContent.coverImgUrl = imageVover.getImgUrl();
        }
        // The request runs on a new thread and its result is observed on the main thread, so the
        // callback can show toasts and finish the activity.
        Api.getApi(ContentApi.class).postContent(request).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(PostContentResponse.class, new Action1<PostContentResponse>() {
                    @Override
                    public void call(PostContentResponse rsp) {
                        // Success shows a toast and closes the screen. Any other error_code is
                        // passed with error_msg to handleToast, and the screen stays open for
                        // another try.
                        if (ErrorCode.isSuccess(rsp.error_code)) {
                            showToast("发布成功");
                            finish();
                        } else {
                            handleToast(rsp.error_code, rsp.error_msg);
                        }
                    }
                }));
    }

}
