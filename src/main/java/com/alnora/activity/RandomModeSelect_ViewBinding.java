/*
 * Binds the mode-selection screen's return area and recycler to fields on RandomModeSelect and
 * sends taps on the return area to widgetClick. The constructor looks views up under the given
 * root, so the layout must already be set; unbind reverses this and may run only once.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;

public class RandomModeSelect_ViewBinding implements Unbinder {
  private RandomModeSelect target;

  /**
   * Keeps the return view so unbind can still detach its click listener after the target's field
   * has been nulled.
   */
  private View view2131297103;

  @UiThread
  public RandomModeSelect_ViewBinding(RandomModeSelect target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomModeSelect_ViewBinding(final RandomModeSelect target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.random_select_mode_return, "field 'randomSelectModeReturn' and method 'widgetClick'");
    target.randomSelectModeReturn = Utils.castView(view, R.id.random_select_mode_return, "field 'randomSelectModeReturn'", RelativeLayout.class);
    view2131297103 = view;
    // The debouncing listener ignores rapid repeat taps before passing the tapped view on to
    // widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.randomModeRecycler = Utils.findRequiredViewAsType(source, R.id.random_mode_recycler, "field 'randomModeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomModeSelect target = this.target;
    // A second unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.randomSelectModeReturn = null;
    target.randomModeRecycler = null;

    view2131297103.setOnClickListener(null);
    view2131297103 = null;
  }
}
