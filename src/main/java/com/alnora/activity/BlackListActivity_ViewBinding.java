/*
 * Fills five BlackListActivity view fields by id from a root view and clears them again in unbind.
 * The one-argument constructor searches the activity's whole window. No listeners are attached, so
 * unbind only sets fields to null.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // provide all five views.
    target.blackTopTitle = Utils.findRequiredViewAsType(source, R.id.black_top_title, "field 'blackTopTitle'", DetailTopNavTitleView.class);
    target.blackListRecycler = Utils.findRequiredViewAsType(source, R.id.black_list_recycler, "field 'blackListRecycler'", RecyclerView.class);
    target.simpleRefresh = Utils.findRequiredViewAsType(source, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
    target.loadRefresh = Utils.findRequiredViewAsType(source, R.id.load_refresh, "field 'loadRefresh'", SimpleRefreshLayout.class);
    target.firstLoadLayout = Utils.findRequiredViewAsType(source, R.id.first_load_layout, "field 'firstLoadLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blackTopTitle = null;
    target.blackListRecycler = null;
    target.simpleRefresh = null;
    target.loadRefresh = null;
    target.firstLoadLayout = null;
  }
}
