/*
 * Binds SystemMessageActivity's eleven view fields to the views with matching ids in its layout.
 * It registers no click listeners. The constructor throws when a view is missing or of another
 * class, and unbind nulls every field and may be called only once.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /**
   * Uses the window's decor view as the root, so this must run after the content view is set or
   * every lookup fails.
   */
  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    // Stored so unbind clears the fields of this same activity.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is absent or the
    // view has a different class.
    target.systemMsgTitleLayout = Utils.findRequiredViewAsType(source, R.id.system_msg_title_layout, "field 'systemMsgTitleLayout'", CalcTopTitleView.class);
    target.electricityNum = Utils.findRequiredViewAsType(source, R.id.electricity_num, "field 'electricityNum'", TextView.class);
    target.electricityTips = Utils.findRequiredViewAsType(source, R.id.electricity_tips, "field 'electricityTips'", TextView.class);
    target.electricityLayout = Utils.findRequiredViewAsType(source, R.id.electricity_layout, "field 'electricityLayout'", RelativeLayout.class);
    target.capacityNum = Utils.findRequiredViewAsType(source, R.id.capacity_num, "field 'capacityNum'", TextView.class);
    target.capacityTips = Utils.findRequiredViewAsType(source, R.id.capacity_tips, "field 'capacityTips'", TextView.class);
    target.capacityLayout = Utils.findRequiredViewAsType(source, R.id.capacity_layout, "field 'capacityLayout'", RelativeLayout.class);
    target.networkStatusNum = Utils.findRequiredViewAsType(source, R.id.network_status_num, "field 'networkStatusNum'", TextView.class);
    target.networkStatusTips = Utils.findRequiredViewAsType(source, R.id.network_status_tips, "field 'networkStatusTips'", TextView.class);
    target.networkStatusLayout = Utils.findRequiredViewAsType(source, R.id.network_status_layout, "field 'networkStatusLayout'", RelativeLayout.class);
    target.systemMsgRecycler = Utils.findRequiredViewAsType(source, R.id.system_msg_recycler, "field 'systemMsgRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    // Reading and then clearing target makes a second unbind throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these clears the activity holds no reference to the views of its layout, and any later
    // use of these fields meets null.
    target.systemMsgTitleLayout = null;
    target.electricityNum = null;
    target.electricityTips = null;
    target.electricityLayout = null;
    target.capacityNum = null;
    target.capacityTips = null;
    target.capacityLayout = null;
    target.networkStatusNum = null;
    target.networkStatusTips = null;
    target.networkStatusLayout = null;
    target.systemMsgRecycler = null;
  }
}
