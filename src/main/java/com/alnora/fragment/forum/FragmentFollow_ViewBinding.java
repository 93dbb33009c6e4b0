/*
 * Connects FragmentFollow's five view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each view by id in source and stores it in the matching
 * field; unbind sets those fields and its own target back to null, so the fragment no longer holds
 * the views.
 */
package com.alnora.fragment.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;

public class FragmentFollow_ViewBinding implements Unbinder {
  private FragmentFollow target;

  @UiThread
  public FragmentFollow_ViewBinding(FragmentFollow target, View source) {
    this.target = target;

    // The text names the field in the error raised when a view with this id is missing or has
    // another type.
    target.followRecycler = Utils.findRequiredViewAsType(source, R.id.follow_recycler, "field 'followRecycler'", RecyclerView.class);
    target.simpleRefresh = Utils.findRequiredViewAsType(source, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", LinearLayout.class);
    target.loadRefresh = Utils.findRequiredViewAsType(source, R.id.load_refresh, "field 'loadRefresh'", SimpleRefreshLayout.class);
    target.firstLoadLayout = Utils.findRequiredViewAsType(source, R.id.first_load_layout, "field 'firstLoadLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFollow target = this.target;
    // A second unbind call throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRecycler = null;
    target.simpleRefresh = null;
    target.follow_layout = null;
    target.loadRefresh = null;
    target.firstLoadLayout = null;
  }
}
