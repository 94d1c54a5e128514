/*
 * Fills CategoryRecommendView's twelve view fields: three images, three titles, three content
 * texts and three card tags. bind looks up each required view id in the source and casts it to the
 * field's type, and unbind sets all twelve back to null.
 */
package com.android.xnn.view;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class CategoryRecommendView$$ViewBinder<T extends com.android.xnn.view.CategoryRecommendView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id fails here, and the quoted field name
    // appears in the message.
    view = finder.findRequiredView(source, R.id.recommend_img_1, "field 'sdv1'");
    target.sdv1 = finder.castView(view, R.id.recommend_img_1, "field 'sdv1'");
    view = finder.findRequiredView(source, R.id.recommend_img_2, "field 'sdv2'");
    target.sdv2 = finder.castView(view, R.id.recommend_img_2, "field 'sdv2'");
    view = finder.findRequiredView(source, R.id.recommend_img_3, "field 'sdv3'");
    target.sdv3 = finder.castView(view, R.id.recommend_img_3, "field 'sdv3'");
    view = finder.findRequiredView(source, R.id.recommend_title_1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.recommend_title_1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.recommend_title_2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.recommend_title_2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.recommend_title_3, "field 'tvTitle3'");
    target.tvTitle3 = finder.castView(view, R.id.recommend_title_3, "field 'tvTitle3'");
    view = finder.findRequiredView(source, R.id.recommend_content_1, "field 'tvContent1'");
    target.tvContent1 = finder.castView(view, R.id.recommend_content_1, "field 'tvContent1'");
    // Content 3 is bound before content 2; the order has no effect because each field uses its own
    // id.
    view = finder.findRequiredView(source, R.id.recommend_content_3, "field 'tvContent3'");
    target.tvContent3 = finder.castView(view, R.id.recommend_content_3, "field 'tvContent3'");
    view = finder.findRequiredView(source, R.id.recommend_content_2, "field 'tvContent2'");
    target.tvContent2 = finder.castView(view, R.id.recommend_content_2, "field 'tvContent2'");
    // These three cards are the views that CategoryRecommendView's initData gives click listeners.
    view = finder.findRequiredView(source, R.id.tag1, "field 'cvTag1'");
    target.cvTag1 = finder.castView(view, R.id.tag1, "field 'cvTag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'cvTag2'");
    target.cvTag2 = finder.castView(view, R.id.tag2, "field 'cvTag2'");
    view = finder.findRequiredView(source, R.id.tag3, "field 'cvTag3'");
    target.cvTag3 = finder.castView(view, R.id.tag3, "field 'cvTag3'");
  }

  /**
   * After this call the target's view fields are null, so the target must not use its views again
   * until bind runs.
   */
  @Override public void unbind(T target) {
    target.sdv1 = null;
    target.sdv2 = null;
    target.sdv3 = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvContent1 = null;
    target.tvContent3 = null;
    target.tvContent2 = null;
    target.cvTag1 = null;
    target.cvTag2 = null;
    target.cvTag3 = null;
  }
}
