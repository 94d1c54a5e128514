/*
 * Binds PostGoodsActivity's widgets with Butter Knife. bind looks up each required view by id in
 * source, casts it and stores it in the activity's matching field. Five ids also get a debounced
 * click listener that forwards to target.onClick, which switches on the view id. unbind clears the
 * thirteen stored fields, so the activity holds no view references after it.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

/**
 * T is PostGoodsActivity or a subclass, and every field is assigned on it directly, so those
 * fields must stay non-private and in this package.
 */
public class PostGoodsActivity$$ViewBinder<T extends com.android.xnn.activity.PostGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup. Each description string goes into the exception
    // message when an id is missing from the layout or its view has an unexpected type.
    View view;
    view = finder.findRequiredView(source, R.id.title_article, "field 'titleArticle'");
    target.titleArticle = finder.castView(view, R.id.title_article, "field 'titleArticle'");
    view = finder.findRequiredView(source, R.id.content_article, "field 'contentArticle'");
    target.contentArticle = finder.castView(view, R.id.content_article, "field 'contentArticle'");
    view = finder.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.imageContainer = finder.castView(view, R.id.image_container, "field 'imageContainer'");
    view = finder.findRequiredView(source, R.id.post_type_title, "field 'postTypeTitleTextView'");
    target.postTypeTitleTextView = finder.castView(view, R.id.post_type_title, "field 'postTypeTitleTextView'");
    view = finder.findRequiredView(source, R.id.post_filter, "field 'postFilter'");
    target.postFilter = finder.castView(view, R.id.post_filter, "field 'postFilter'");
    // The description names both the field and the method because this view is stored and also
    // given a click listener. The listener captures the final target.
    view = finder.findRequiredView(source, R.id.post_cover, "field 'postVover' and method 'onClick'");
    target.postVover = finder.castView(view, R.id.post_cover, "field 'postVover'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_cover_image, "field 'postVoverImage'");
    target.postVoverImage = finder.castView(view, R.id.post_cover_image, "field 'postVoverImage'");
    view = finder.findRequiredView(source, R.id.article_content_editText, "field 'articleContentEditText'");
    target.articleContentEditText = finder.castView(view, R.id.article_content_editText, "field 'articleContentEditText'");
    view = finder.findRequiredView(source, R.id.goods_filter_linearLayout, "field 'goodsFilterLinearLayout'");
    target.goodsFilterLinearLayout = finder.castView(view, R.id.goods_filter_linearLayout, "field 'goodsFilterLinearLayout'");
    view = finder.findRequiredView(source, R.id.filter_linearLayout, "field 'filterLinearLayout'");
    target.filterLinearLayout = finder.castView(view, R.id.filter_linearLayout, "field 'filterLinearLayout'");
    view = finder.findRequiredView(source, R.id.content_input_panel_img, "field 'contentInputPanelImg' and method 'onClick'");
    target.contentInputPanelImg = finder.castView(view, R.id.content_input_panel_img, "field 'contentInputPanelImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_cover_image_add, "field 'postCoverImageAdd'");
    target.postCoverImageAdd = finder.castView(view, R.id.post_cover_image_add, "field 'postCoverImageAdd'");
    view = finder.findRequiredView(source, R.id.post_add_pic, "field 'postAddPic' and method 'onClick'");
    target.postAddPic = finder.castView(view, R.id.post_add_pic, "field 'postAddPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // goods_type_chose and goods_location_chose get a listener but no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.goods_type_chose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_location_chose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay attached to
    // their views.
    target.titleArticle = null;
    target.contentArticle = null;
    target.imageContainer = null;
    target.postTypeTitleTextView = null;
    target.postFilter = null;
    target.postVover = null;
    target.postVoverImage = null;
    target.articleContentEditText = null;
    target.goodsFilterLinearLayout = null;
    target.filterLinearLayout = null;
    target.contentInputPanelImg = null;
    target.postCoverImageAdd = null;
    target.postAddPic = null;
  }
}
