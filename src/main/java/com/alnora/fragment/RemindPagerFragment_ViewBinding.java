/*
 * Attaches the three views a RemindPagerFragment uses, an on/off switch, the layout around it and
 * the reminder list. The constructor looks each one up by id in the given root view and stores it
 * in the matching fragment field, and unbind later detaches them.
 */
package com.alnora.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.suke.widget.SwitchButton;

public class RemindPagerFragment_ViewBinding implements Unbinder {
  private RemindPagerFragment target;

  @UiThread
  public RemindPagerFragment_ViewBinding(RemindPagerFragment target, View source) {
    this.target = target;

    target.switchOpenClose = Utils.findRequiredViewAsType(source, R.id.switch_open_close, "field 'switchOpenClose'", SwitchButton.class);
    target.remindOpenCloseLayout = Utils.findRequiredViewAsType(source, R.id.remind_open_close_layout, "field 'remindOpenCloseLayout'", RelativeLayout.class);
    target.remindRecycleView = Utils.findRequiredViewAsType(source, R.id.remind_recycle_view, "field 'remindRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindPagerFragment target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call finds null and
    // throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchOpenClose = null;
    target.remindOpenCloseLayout = null;
    target.remindRecycleView = null;
  }
}
