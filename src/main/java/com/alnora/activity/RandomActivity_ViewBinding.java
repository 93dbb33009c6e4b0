/*
 * Wires RandomActivity's annotated fields and its click handler to the views of a layout. The
 * constructor looks up each required view by id and casts it to the field's type. For the start
 * button and the history link it also attaches a listener that forwards the click to widgetClick.
 * Those two views are kept in their own fields so unbind can detach the listeners; unbind then
 * clears the target's view fields and may run only once.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;
import com.suke.widget.SwitchButton;

public class RandomActivity_ViewBinding implements Unbinder {
  private RandomActivity target;

  private View view2131297102;

  private View view2131297099;

  @UiThread
  public RandomActivity_ViewBinding(RandomActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomActivity_ViewBinding(final RandomActivity target, View source) {
    this.target = target;

    View view;
    target.alcoholTitleLayout = Utils.findRequiredViewAsType(source, R.id.alcohol_title_layout, "field 'alcoholTitleLayout'", CalcTopTitleView.class);
    target.randomMiniNumber = Utils.findRequiredViewAsType(source, R.id.random_mini_number, "field 'randomMiniNumber'", EditText.class);
    target.randomMaxNumber = Utils.findRequiredViewAsType(source, R.id.random_max_number, "field 'randomMaxNumber'", EditText.class);
    target.randomIsRepeat = Utils.findRequiredViewAsType(source, R.id.random_is_repeat, "field 'randomIsRepeat'", SwitchButton.class);
    target.randomNumber = Utils.findRequiredViewAsType(source, R.id.random_number, "field 'randomNumber'", TextView.class);
    target.randomNumberHistoryTxt = Utils.findRequiredViewAsType(source, R.id.random_number_history_txt, "field 'randomNumberHistoryTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.random_number_start, "field 'randomNumberStart' and method 'widgetClick'");
    target.randomNumberStart = Utils.castView(view, R.id.random_number_start, "field 'randomNumberStart'", Button.class);
    view2131297102 = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap gives one draw.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_number_find_history, "field 'randomNumberFindHistory' and method 'widgetClick'");
    target.randomNumberFindHistory = Utils.castView(view, R.id.random_number_find_history, "field 'randomNumberFindHistory'", TextView.class);
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.randomLayout = Utils.findRequiredViewAsType(source, R.id.random_number_layout, "field 'randomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alcoholTitleLayout = null;
    target.randomMiniNumber = null;
    target.randomMaxNumber = null;
    target.randomIsRepeat = null;
    target.randomNumber = null;
    target.randomNumberHistoryTxt = null;
    target.randomNumberStart = null;
    target.randomNumberFindHistory = null;
    target.randomLayout = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
  }
}
