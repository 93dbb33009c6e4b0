/*
 * Binds moreRecyclerView in JiangMore to the view with the matching id in the inflated layout, and
 * clears that field again on unbind.
 */
package com.alnora.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class JiangMore_ViewBinding implements Unbinder {
  private JiangMore target;

  @UiThread
  public JiangMore_ViewBinding(JiangMore target, View source) {
    this.target = target;

    target.moreRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_recycler_view, "field 'moreRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangMore target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreRecyclerView = null;
  }
}
