/*
 * Binds boxViewpager in FragmentJiangBox to the ViewPager with the matching id, and clears the
 * field again on unbind.
 */
package com.alnora.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class FragmentJiangBox_ViewBinding implements Unbinder {
  private FragmentJiangBox target;

  @UiThread
  public FragmentJiangBox_ViewBinding(FragmentJiangBox target, View source) {
    this.target = target;

    target.boxViewpager = Utils.findRequiredViewAsType(source, R.id.box_viewpager, "field 'boxViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentJiangBox target = this.target;
    // The target is nulled after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boxViewpager = null;
  }
}
