/*
 * Connects QRShowActivity to its layout. bind finds the image view and the two text views by id,
 * casts them into the activity's fields and routes clicks on the image to img. unbind clears those
 * fields so the activity no longer holds the views.
 */
package com.android.xnn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class QRShowActivity$$ViewBinder<T extends QRShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.barcode_image_view, "field 'image' and method 'img'");
    target.image = finder.castView(view, R.id.barcode_image_view, "field 'image'");
    // The debouncing listener drops rapid repeat clicks, so quick taps do not each call img.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.img(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.format_text_view, "field 'text'");
    target.text = finder.castView(view, R.id.format_text_view, "field 'text'");
    view = finder.findRequiredView(source, R.id.read_text_view, "field 'read_text_view'");
    target.read_text_view = finder.castView(view, R.id.read_text_view, "field 'read_text_view'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.text = null;
    target.read_text_view = null;
  }
}
