/*
 * Connects RemindModeActivity's title bar, three option rows and two text views to its fields, and
 * sends clicks on the three rows to widgetClick through debouncing listeners. Each row is also
 * stored in a field of this binding, because unbind needs it to remove the listener after the
 * activity's fields are nulled. Lookups run against the given source view, or against the window's
 * decor view when the one-argument constructor is used.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class RemindModeActivity_ViewBinding implements Unbinder {
  private RemindModeActivity target;

  /**
   * These three fields keep the rows that carry listeners; the title bar and the text views have
   * no listener and are not kept.
   */
  private View view2131297139;

  private View view2131297156;

  private View view2131297148;

  @UiThread
  public RemindModeActivity_ViewBinding(RemindModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindModeActivity_ViewBinding(final RemindModeActivity target, View source) {
    this.target = target;

    View view;
    target.updateUserTitle = Utils.findRequiredViewAsType(source, R.id.update_user_title, "field 'updateUserTitle'", DetailTopNavTitleView.class);
    // findRequiredView throws when the id is missing, and castView throws when the view is not a
    // RelativeLayout, so the layout must match these ids and types.
    view = Utils.findRequiredView(source, R.id.remind_date_day, "field 'remindDateDay' and method 'widgetClick'");
    target.remindDateDay = Utils.castView(view, R.id.remind_date_day, "field 'remindDateDay'", RelativeLayout.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_week_layout, "field 'remindWeekLayout' and method 'widgetClick'");
    target.remindWeekLayout = Utils.castView(view, R.id.remind_week_layout, "field 'remindWeekLayout'", RelativeLayout.class);
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_monthly_layout, "field 'remindMonthlyLayout' and method 'widgetClick'");
    target.remindMonthlyLayout = Utils.castView(view, R.id.remind_monthly_layout, "field 'remindMonthlyLayout'", RelativeLayout.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The activity writes to these two text views to show the chosen monthly day and the chosen
    // weekdays.
    target.remindMonth = Utils.findRequiredViewAsType(source, R.id.remind_month_txt, "field 'remindMonth'", TextView.class);
    target.remindWeek = Utils.findRequiredViewAsType(source, R.id.select_week_txt, "field 'remindWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws above instead of repeating the cleanup.
    this.target = null;

    target.updateUserTitle = null;
    target.remindDateDay = null;
    target.remindWeekLayout = null;
    target.remindMonthlyLayout = null;
    target.remindMonth = null;
    target.remindWeek = null;

    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
