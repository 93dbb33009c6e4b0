/*
 * Looks up the title bar and the list under a root view and writes them into FollowActivity's two
 * fields. unbind nulls both fields and throws if it is called a second time.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    this.target = target;

    target.userFollowTitle = Utils.findRequiredViewAsType(source, R.id.user_follow_title, "field 'userFollowTitle'", DetailTopNavTitleView.class);
    target.userFollowRecycler = Utils.findRequiredViewAsType(source, R.id.user_follow_recycler, "field 'userFollowRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userFollowTitle = null;
    target.userFollowRecycler = null;
  }
}
