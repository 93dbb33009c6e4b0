/*
 * Connects RandomAddMode's annotated fields and its click handler to the views of a layout. The
 * constructor finds each required view by id and casts it to the field's type. The return,
 * complete and question-row views also get a listener that forwards to widgetClick, and they are
 * kept in fields so the listeners can be removed. unbind clears the target's fields, detaches the
 * three listeners and throws if run a second time.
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

public class RandomAddMode_ViewBinding implements Unbinder {
  private RandomAddMode target;

  private View view2131297103;

  private View view2131297090;

  private View view2131296298;

  @UiThread
  public RandomAddMode_ViewBinding(RandomAddMode target) {
    // Without an explicit root, the lookups search the activity's decor view, so the layout must
    // already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomAddMode_ViewBinding(final RandomAddMode target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.random_select_mode_return, "field 'randomSelectModeReturn' and method 'widgetClick'");
    target.randomSelectModeReturn = Utils.castView(view, R.id.random_select_mode_return, "field 'randomSelectModeReturn'", RelativeLayout.class);
    view2131297103 = view;
    // Each listener is a DebouncingOnClickListener, so a quick second tap is ignored until the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_add_mode_complete, "field 'randomAddModeComplete' and method 'widgetClick'");
    target.randomAddModeComplete = Utils.castView(view, R.id.random_add_mode_complete, "field 'randomAddModeComplete'", RelativeLayout.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_mode_problem_mode, "field 'addModeProblemMode' and method 'widgetClick'");
    target.addModeProblemMode = Utils.castView(view, R.id.add_mode_problem_mode, "field 'addModeProblemMode'", RelativeLayout.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The recycler gets no click handler here; its rows get their listeners from the adapter.
    target.randomModeRecycler = Utils.findRequiredViewAsType(source, R.id.random_mode_recycler, "field 'randomModeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomAddMode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.randomSelectModeReturn = null;
    target.randomAddModeComplete = null;
    target.addModeProblemMode = null;
    target.randomModeRecycler = null;

    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
