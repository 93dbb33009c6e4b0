/*
 * Connects RemindPagerActivity's four view fields to the views in its layout and routes clicks on
 * the return and add layouts to widgetClick. unbind undoes all of it and may run only once.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.TabPageIndicator;

public class RemindPagerActivity_ViewBinding implements Unbinder {
  private RemindPagerActivity target;

  /**
   * Kept so unbind can remove the click listener from the return layout.
   */
  private View view2131297152;

  /**
   * Kept so unbind can remove the click listener from the add layout.
   */
  private View view2131297138;

  @UiThread
  public RemindPagerActivity_ViewBinding(RemindPagerActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindPagerActivity_ViewBinding(final RemindPagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is absent, so the layout
    // must contain every bound id.
    view = Utils.findRequiredView(source, R.id.remind_return_layout, "field 'remindReturnLayout' and method 'widgetClick'");
    target.remindReturnLayout = Utils.castView(view, R.id.remind_return_layout, "field 'remindReturnLayout'", RelativeLayout.class);
    view2131297152 = view;
    // DebouncingOnClickListener suppresses a click that comes right after another, so a fast
    // double tap reaches widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_add_layout, "field 'remindAddLayout' and method 'widgetClick'");
    target.remindAddLayout = Utils.castView(view, R.id.remind_add_layout, "field 'remindAddLayout'", RelativeLayout.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.remindViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.remind_view_pager_indicator, "field 'remindViewPagerIndicator'", TabPageIndicator.class);
    target.remindViewpager = Utils.findRequiredViewAsType(source, R.id.remind_viewpager, "field 'remindViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindPagerActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindReturnLayout = null;
    target.remindAddLayout = null;
    target.remindViewPagerIndicator = null;
    target.remindViewpager = null;

    // Removing the listeners drops the views' references to the activity captured by each
    // listener.
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
  }
}
