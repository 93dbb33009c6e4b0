/*
 * Binds CommNumberPhoneActivity's three view fields by id and routes clicks on the root view to
 * widgetClick; unbind undoes both. Lookups use Utils.findRequiredViewAsType, which fails at bind
 * time if a view is missing or has another type.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class CommNumberPhoneActivity_ViewBinding implements Unbinder {
  private CommNumberPhoneActivity target;

  private View viewSource;

  @UiThread
  public CommNumberPhoneActivity_ViewBinding(CommNumberPhoneActivity target) {
    // Without an explicit root, the window's decor view is used both for lookups and as the click
    // source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommNumberPhoneActivity_ViewBinding(final CommNumberPhoneActivity target, View source) {
    this.target = target;

    target.commNumTitleLayout = Utils.findRequiredViewAsType(source, R.id.comm_num_title_layout, "field 'commNumTitleLayout'", CalcTopTitleView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.commUsedPager = Utils.findRequiredViewAsType(source, R.id.comm_used_pager, "field 'commUsedPager'", ViewPager.class);
    viewSource = source;
    // The debouncing listener drops a click that follows another too closely.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.widgetClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommNumberPhoneActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.commNumTitleLayout = null;
    target.tabLayout = null;
    target.commUsedPager = null;
    // The listener is removed so the root view no longer refers to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
