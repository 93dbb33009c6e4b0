/*
 * Assigns NumberCaptialActivity's three @BindView fields from views looked up by id in a source
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as the source.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.ViewPagerTitleIndicator;

public class NumberCaptialActivity_ViewBinding implements Unbinder {
  private NumberCaptialActivity target;

  @UiThread
  public NumberCaptialActivity_ViewBinding(NumberCaptialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberCaptialActivity_ViewBinding(NumberCaptialActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three views.
    target.numCapitalTitleLayout = Utils.findRequiredViewAsType(source, R.id.num_capital_title_layout, "field 'numCapitalTitleLayout'", CalcTopTitleView.class);
    target.numCapitalIndicator = Utils.findRequiredViewAsType(source, R.id.num_capital_indicator, "field 'numCapitalIndicator'", ViewPagerTitleIndicator.class);
    target.numCapitalViewpager = Utils.findRequiredViewAsType(source, R.id.num_capital_viewpager, "field 'numCapitalViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberCaptialActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails fast instead of repeating the
    // work, and the binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numCapitalTitleLayout = null;
    target.numCapitalIndicator = null;
    target.numCapitalViewpager = null;
  }
}
