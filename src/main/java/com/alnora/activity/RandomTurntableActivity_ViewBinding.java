/*
 * Connects ten fields of the wheel screen to views under a root and routes taps on five of them
 * (go, return, setting, add, reset) to the single widgetClick, which dispatches on view id. Each
 * lookup fails with an exception when its id is missing from the layout, so the layout must be set
 * before construction. unbind clears every field and removes the five listeners; a second call
 * throws.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.LuckyPanView;

public class RandomTurntableActivity_ViewBinding implements Unbinder {
  private RandomTurntableActivity target;

  /**
   * The five stored views are those given click listeners, kept here because unbind nulls the
   * target's fields before it detaches the listeners.
   */
  private View view2131296701;

  private View view2131297113;

  private View view2131297114;

  private View view2131297111;

  private View view2131297112;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be in
   * place.
   */
  @UiThread
  public RandomTurntableActivity_ViewBinding(RandomTurntableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomTurntableActivity_ViewBinding(final RandomTurntableActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.go, "field 'goImg' and method 'widgetClick'");
    target.goImg = Utils.castView(view, R.id.go, "field 'goImg'", ImageView.class);
    view2131296701 = view;
    // Each listener passes the tapped view rather than a fixed id, so widgetClick's switch tells
    // the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Views bound without a listener need only a type-checked lookup, and are not kept here.
    target.randomTurntableView = Utils.findRequiredViewAsType(source, R.id.random_turntable_view, "field 'randomTurntableView'", LuckyPanView.class);
    view = Utils.findRequiredView(source, R.id.random_turntable_return, "field 'randomTurntableReturn' and method 'widgetClick'");
    target.randomTurntableReturn = Utils.castView(view, R.id.random_turntable_return, "field 'randomTurntableReturn'", RelativeLayout.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_turntable_setting, "field 'randomTurntableSetting' and method 'widgetClick'");
    target.randomTurntableSetting = Utils.castView(view, R.id.random_turntable_setting, "field 'randomTurntableSetting'", RelativeLayout.class);
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_turntable_add, "field 'randomTurntableAdd' and method 'widgetClick'");
    target.randomTurntableAdd = Utils.castView(view, R.id.random_turntable_add, "field 'randomTurntableAdd'", RelativeLayout.class);
    view2131297111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.randomSelectTitle = Utils.findRequiredViewAsType(source, R.id.random_select_title, "field 'randomSelectTitle'", TextView.class);
    target.randomSelectResult = Utils.findRequiredViewAsType(source, R.id.random_select_result, "field 'randomSelectResult'", TextView.class);
    // The reset text view is both a field on the target and a click target.
    view = Utils.findRequiredView(source, R.id.random_turntable_reset, "field 'randomReset' and method 'widgetClick'");
    target.randomReset = Utils.castView(view, R.id.random_turntable_reset, "field 'randomReset'", TextView.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tangleRemindLayout = Utils.findRequiredViewAsType(source, R.id.random_tangled_remind_layout, "field 'tangleRemindLayout'", LinearLayout.class);
    target.tangleRemindTv = Utils.findRequiredViewAsType(source, R.id.random_tangled_remind, "field 'tangleRemindTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomTurntableActivity target = this.target;
    // Guards against a double unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goImg = null;
    target.randomTurntableView = null;
    target.randomTurntableReturn = null;
    target.randomTurntableSetting = null;
    target.randomTurntableAdd = null;
    target.randomSelectTitle = null;
    target.randomSelectResult = null;
    target.randomReset = null;
    target.tangleRemindLayout = null;
    target.tangleRemindTv = null;

    // Removing the listeners drops the anonymous classes that still hold the activity as target.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
  }
}
