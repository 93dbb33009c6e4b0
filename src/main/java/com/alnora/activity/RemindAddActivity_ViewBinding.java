/*
 * Wires the views of a RemindAddActivity screen to its fields and routes their clicks to its
 * widgetClick method, following ButterKnife's Unbinder contract. The constructor looks up each
 * required view in the source tree and assigns ten fields on the activity. It also attaches a
 * debouncing click listener to six views and keeps each of those views in its own field. unbind
 * reverses this: it nulls the activity's fields, detaches every listener, and can run only once
 * per binding.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;

public class RemindAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private RemindAddActivity target;

  /**
   * Each view field here holds a view that received a click listener, so unbind can remove that
   * listener later; views bound only to fields need no such reference.
   */
  private View view2131297152;

  private View view2131297138;

  private View view2131296309;

  private View view2131297145;

  private View view2131297153;

  private View view2131296308;

  @UiThread
  public RemindAddActivity_ViewBinding(RemindAddActivity target) {
    // Binds against the whole window, so every id must be reachable from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindAddActivity_ViewBinding(final RemindAddActivity target, View source) {
    this.target = target;

    View view;
    // When the id is absent, findRequiredView throws with this description string, so a layout
    // missing any of these ids stops construction.
    view = Utils.findRequiredView(source, R.id.remind_return_layout, "field 'remindReturnLayout' and method 'widgetClick'");
    target.remindReturnLayout = Utils.castView(view, R.id.remind_return_layout, "field 'remindReturnLayout'", RelativeLayout.class);
    view2131297152 = view;
    // Every listener forwards to the same widgetClick method, which must tell views apart by id;
    // the debouncing base class drops repeated clicks that arrive in quick succession.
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
    view = Utils.findRequiredView(source, R.id.add_remind_select_category, "field 'addRemindSelectCategory' and method 'widgetClick'");
    target.addRemindSelectCategory = Utils.castView(view, R.id.add_remind_select_category, "field 'addRemindSelectCategory'", RelativeLayout.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // These four views are only assigned to fields; they get no listener and so need no saved
    // reference.
    target.addRemindNameEdit = Utils.findRequiredViewAsType(source, R.id.add_remind_name_edit, "field 'addRemindNameEdit'", EditText.class);
    target.remindNameLayout = Utils.findRequiredViewAsType(source, R.id.remind_name_layout, "field 'remindNameLayout'", RelativeLayout.class);
    target.addRemindTime = Utils.findRequiredViewAsType(source, R.id.add_remind_time, "field 'addRemindTime'", TextView.class);
    target.addRemindContenEdit = Utils.findRequiredViewAsType(source, R.id.add_remind_content, "field 'addRemindContenEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.remind_mode_layout, "field 'remindModeLayout' and method 'widgetClick'");
    target.remindModeLayout = Utils.castView(view, R.id.remind_mode_layout, "field 'remindModeLayout'", RelativeLayout.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.remindMode = Utils.findRequiredViewAsType(source, R.id.add_remind_mode, "field 'remindMode'", TextView.class);
    target.remindCategory = Utils.findRequiredViewAsType(source, R.id.add_remind_category_txt, "field 'remindCategory'", TextView.class);
    // The time row and the save button are bound for clicks only, with no activity field; their
    // saved references exist solely for unbind.
    view = Utils.findRequiredView(source, R.id.remind_time_layout, "method 'widgetClick'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_remind_save, "method 'widgetClick'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindAddActivity target = this.target;
    // Clearing the target before anything else makes a repeated call fail here rather than touch
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindReturnLayout = null;
    target.remindAddLayout = null;
    target.addRemindSelectCategory = null;
    target.addRemindNameEdit = null;
    target.remindNameLayout = null;
    target.addRemindTime = null;
    target.addRemindContenEdit = null;
    target.remindModeLayout = null;
    target.remindMode = null;
    target.remindCategory = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so views that
    // outlive the binding do not keep it reachable.
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
