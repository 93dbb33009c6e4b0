/*
 * Binds TemperatureCalc's views and click handlers from its layout, and clears them again. The
 * constructor looks up each required view by id under the source view, casts it to the field's
 * type and stores it on the activity. It also hooks both unit labels to widgetClick through a
 * debouncing listener. unbind, called once when the activity is done with its views, nulls those
 * fields and detaches the two click listeners.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class TemperatureCalc_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, which is how a second unbind is detected.
   */
  private TemperatureCalc target;

  /**
   * The two clickable labels are kept so unbind can remove their listeners.
   */
  private View view2131297404;

  private View view2131297405;

  @UiThread
  public TemperatureCalc_ViewBinding(TemperatureCalc target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureCalc_ViewBinding(final TemperatureCalc target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is not found or the view has another type, naming
    // the field in the message.
    target.tempTitleLayout = Utils.findRequiredViewAsType(source, R.id.temp_title_layout, "field 'tempTitleLayout'", CalcTopTitleView.class);
    view = Utils.findRequiredView(source, R.id.temp_select_one, "field 'tempSelectOne' and method 'widgetClick'");
    target.tempSelectOne = Utils.castView(view, R.id.temp_select_one, "field 'tempSelectOne'", TextView.class);
    view2131297404 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, then passes the
    // tapped view to widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_select_two, "field 'tempSelectTwo' and method 'widgetClick'");
    target.tempSelectTwo = Utils.castView(view, R.id.temp_select_two, "field 'tempSelectTwo'", TextView.class);
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tempEditOne = Utils.findRequiredViewAsType(source, R.id.temp_edit_one, "field 'tempEditOne'", EditText.class);
    target.tempEditTwo = Utils.findRequiredViewAsType(source, R.id.temp_edit_two, "field 'tempEditTwo'", EditText.class);
    target.tempTvOne = Utils.findRequiredViewAsType(source, R.id.temp_tv_one, "field 'tempTvOne'", TextView.class);
    target.tempTvTwo = Utils.findRequiredViewAsType(source, R.id.temp_tv_two, "field 'tempTvTwo'", TextView.class);
    target.randomNumberLayout = Utils.findRequiredViewAsType(source, R.id.random_number_layout, "field 'randomNumberLayout'", LinearLayout.class);
    target.pageLayout = Utils.findRequiredViewAsType(source, R.id.temp_page_layout, "field 'pageLayout'", LinearLayout.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.temp_item_select, "field 'selectLayout'", RelativeLayout.class);
    target.temp_keyboard_layout = Utils.findRequiredViewAsType(source, R.id.temp_keyboard_layout, "field 'temp_keyboard_layout'", RelativeLayout.class);
    // Last bound field; tempKeyboard gets no binding because initView inflates it in code.
    target.conversionRecycler = Utils.findRequiredViewAsType(source, R.id.conversion_recycle_view, "field 'conversionRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureCalc target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tempTitleLayout = null;
    target.tempSelectOne = null;
    target.tempSelectTwo = null;
    target.tempEditOne = null;
    target.tempEditTwo = null;
    target.tempTvOne = null;
    target.tempTvTwo = null;
    target.randomNumberLayout = null;
    target.pageLayout = null;
    target.selectLayout = null;
    target.temp_keyboard_layout = null;
    target.conversionRecycler = null;

    // Listeners are removed from the stored label views so they no longer call into the activity.
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
