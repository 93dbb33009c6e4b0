/*
 * Binds SportsStopwatchActivity's layout views to its fields and sends clicks on three of them to
 * the activity's widgetClick. The constructor looks up each view by id under the given root and
 * throws if one is missing or has the wrong class. It also keeps the three clickable views in its
 * own fields. unbind may be called only once: it nulls the activity's view fields and removes the
 * click listeners from the kept views, so no view is reached through this binding after teardown.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class SportsStopwatchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is what makes a second unbind throw.
   */
  private SportsStopwatchActivity target;

  /**
   * Kept only so unbind can detach the listener from the copy-data view; the next two fields do
   * the same for the start/end and count layouts.
   */
  private View view2131296578;

  private View view2131297342;

  private View view2131297348;

  /**
   * Uses the window's decor view as the root, so this must run after setContentView or every
   * required lookup fails.
   */
  @UiThread
  public SportsStopwatchActivity_ViewBinding(SportsStopwatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportsStopwatchActivity_ViewBinding(final SportsStopwatchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // absent or the view is of another class.
    target.stopwatchTitleLayout = Utils.findRequiredViewAsType(source, R.id.stopwatch_title_layout, "field 'stopwatchTitleLayout'", CalcTopTitleView.class);
    target.stopwatchEmptyView = Utils.findRequiredViewAsType(source, R.id.stopwatch_empty_view, "field 'stopwatchEmptyView'", ImageView.class);
    target.stopwatchRecycler = Utils.findRequiredViewAsType(source, R.id.stopwatch_recycler, "field 'stopwatchRecycler'", RecyclerView.class);
    // Looked up as a plain View first so the same instance can be cast into the typed field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.copy_data_tv, "field 'copyDataTv' and method 'widgetClick'");
    target.copyDataTv = Utils.castView(view, R.id.copy_data_tv, "field 'copyDataTv'", TextView.class);
    view2131296578 = view;
    // DebouncingOnClickListener ignores further clicks on any view bound this way until its
    // re-enable, posted to the main looper, has run, so a fast double tap calls widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
    target.longMilTv = Utils.findRequiredViewAsType(source, R.id.longmil_tv, "field 'longMilTv'", TextView.class);
    target.startEndTv = Utils.findRequiredViewAsType(source, R.id.start_end_tv, "field 'startEndTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_end_layout, "field 'startEndLayout' and method 'widgetClick'");
    target.startEndLayout = Utils.castView(view, R.id.start_end_layout, "field 'startEndLayout'", RelativeLayout.class);
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.stopwatchCountTv = Utils.findRequiredViewAsType(source, R.id.stopwatch_count_tv, "field 'stopwatchCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stopwatch_count_layout, "field 'stopwatchCountLayout' and method 'widgetClick'");
    target.stopwatchCountLayout = Utils.castView(view, R.id.stopwatch_count_layout, "field 'stopwatchCountLayout'", RelativeLayout.class);
    view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.minuteTv = Utils.findRequiredViewAsType(source, R.id.minute_tv, "field 'minuteTv'", TextView.class);
    target.stopwatchLayout = Utils.findRequiredViewAsType(source, R.id.stopwatch_layout, "field 'stopwatchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsStopwatchActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail at once
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stopwatchTitleLayout = null;
    target.stopwatchEmptyView = null;
    target.stopwatchRecycler = null;
    target.copyDataTv = null;
    target.secondTv = null;
    target.longMilTv = null;
    target.startEndTv = null;
    target.startEndLayout = null;
    target.stopwatchCountTv = null;
    target.stopwatchCountLayout = null;
    target.minuteTv = null;
    target.stopwatchLayout = null;

    // Each kept view loses its listener and is then nulled, so this binding holds no view
    // reference afterwards.
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
  }
}
