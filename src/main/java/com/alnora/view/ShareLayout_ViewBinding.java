/*
 * Binds ShareLayout's shareRecycler field from its view tree through ButterKnife, and clears it
 * again on unbind.
 */
package com.alnora.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class ShareLayout_ViewBinding implements Unbinder {
  private ShareLayout target;

  @UiThread
  public ShareLayout_ViewBinding(ShareLayout target) {
    // ShareLayout is itself a View, so it also serves as the source that is searched for the id.
    this(target, target);
  }

  @UiThread
  public ShareLayout_ViewBinding(ShareLayout target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a RecyclerView.
    target.shareRecycler = Utils.findRequiredViewAsType(source, R.id.share_recycler, "field 'shareRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLayout target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRecycler = null;
  }
}
