/*
 * Binds the settings screen's two SwitchButton fields and sends taps on the return view to
 * widgetClick. Views are looked up under the given root, so the layout must already be set, and
 * unbind may be called only once.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.suke.widget.SwitchButton;

public class RandomSettingSwitch_ViewBinding implements Unbinder {
  private RandomSettingSwitch target;

  /**
   * The return view has no field on the target; it is kept here only so unbind can remove its
   * listener.
   */
  private View view2131297107;

  @UiThread
  public RandomSettingSwitch_ViewBinding(RandomSettingSwitch target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomSettingSwitch_ViewBinding(final RandomSettingSwitch target, View source) {
    this.target = target;

    View view;
    target.randomSettingTangledSwitch = Utils.findRequiredViewAsType(source, R.id.random_setting_tangled_switch, "field 'randomSettingTangledSwitch'", SwitchButton.class);
    target.randomSettingRepeatSwitch = Utils.findRequiredViewAsType(source, R.id.random_setting_repeat_switch, "field 'randomSettingRepeatSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.random_setting_return, "method 'widgetClick'");
    view2131297107 = view;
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
    RandomSettingSwitch target = this.target;
    // Calling unbind a second time fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.randomSettingTangledSwitch = null;
    target.randomSettingRepeatSwitch = null;

    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
