/*
 * Binds MineFragment's avatar, name, coupon badge, tab bar, pager and shortcut grid from a root
 * view, and routes clicks on the avatar and on two layouts to the fragment's single onClick. Every
 * lookup is required, so a layout missing one of these ids fails the bind. Each click goes through
 * DebouncingOnClickListener, which drops repeated clicks arriving in quick succession.
 */
package com.android.xnn.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_head_badge_Img, "field 'mMineHeadBadgeImg' and method 'onClick'");
    target.mMineHeadBadgeImg = finder.castView(view, R.id.mine_head_badge_Img, "field 'mMineHeadBadgeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName'");
    target.tvMineName = finder.castView(view, R.id.tv_mine_name, "field 'tvMineName'");
    view = finder.findRequiredView(source, R.id.coupon_badge_text, "field 'mCouponBadgeText'");
    target.mCouponBadgeText = finder.castView(view, R.id.coupon_badge_text, "field 'mCouponBadgeText'");
    view = finder.findRequiredView(source, R.id.mine_tabLayout, "field 'mMineTabLayout'");
    target.mMineTabLayout = finder.castView(view, R.id.mine_tabLayout, "field 'mMineTabLayout'");
    view = finder.findRequiredView(source, R.id.mine_vp, "field 'mMineVp'");
    target.mMineVp = finder.castView(view, R.id.mine_vp, "field 'mMineVp'");
    view = finder.findRequiredView(source, R.id.mine_recycler, "field 'mMineRecycler'");
    target.mMineRecycler = finder.castView(view, R.id.mine_recycler, "field 'mMineRecycler'");
    // jifen_layout and sign_layout are looked up only to attach a listener, so they get no field
    // and unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.jifen_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the six fields set in bind; the click listeners stay on their views.
    target.mMineHeadBadgeImg = null;
    target.tvMineName = null;
    target.mCouponBadgeText = null;
    target.mMineTabLayout = null;
    target.mMineVp = null;
    target.mMineRecycler = null;
  }
}
