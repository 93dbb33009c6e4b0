/*
 * Binds the single list view of FragmentCommJiangBox. The constructor finds it by id in the root
 * view and assigns it to the fragment's field, and unbind releases it.
 */
package com.alnora.fragment.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class FragmentCommJiangBox_ViewBinding implements Unbinder {
  private FragmentCommJiangBox target;

  @UiThread
  public FragmentCommJiangBox_ViewBinding(FragmentCommJiangBox target, View source) {
    this.target = target;

    target.calculationRecycler = Utils.findRequiredViewAsType(source, R.id.calculation_recycler, "field 'calculationRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCommJiangBox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the fragment's hold on the view once bindings are cleared.
    target.calculationRecycler = null;
  }
}
