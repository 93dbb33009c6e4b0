/*
 * Binds TestActivity's views from its layout: two text views for date and time, the two layouts
 * that select them, and the root layout. Both select layouts forward clicks to widgetClick through
 * a debouncing listener, and they are kept so unbind can detach those listeners after nulling
 * every bound field. A second unbind throws because target is already null.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view2131297234;

  private View view2131297235;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.currentDate = Utils.findRequiredViewAsType(source, R.id.currentDate, "field 'currentDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectDate, "field 'selectDate' and method 'widgetClick'");
    target.selectDate = Utils.castView(view, R.id.selectDate, "field 'selectDate'", RelativeLayout.class);
    view2131297234 = view;
    // Quick repeated taps are ignored; the tapped view is passed to widgetClick, so one handler
    // serves both date and time selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectTime, "field 'selectTime' and method 'widgetClick'");
    target.selectTime = Utils.castView(view, R.id.selectTime, "field 'selectTime'", RelativeLayout.class);
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Fails on a repeated unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentDate = null;
    target.selectDate = null;
    target.currentTime = null;
    target.selectTime = null;
    target.activityMain = null;

    // Listeners are removed from the stored select layouts so they no longer call into the
    // activity.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
  }
}
