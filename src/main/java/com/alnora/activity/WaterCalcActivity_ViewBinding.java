/*
 * Binds WaterCalcActivity's fields to views found in a root view and routes the calculate button's
 * clicks to widgetClick, using ButterKnife's helpers. The constructor must run after the activity
 * has set its content view, since every lookup is required; unbind then reverses it once by
 * clearing the fields and the button listener.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class WaterCalcActivity_ViewBinding implements Unbinder {
  private WaterCalcActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's button field has been
   * nulled.
   */
  private View waterCalcBtnView;

  @UiThread
  public WaterCalcActivity_ViewBinding(WaterCalcActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterCalcActivity_ViewBinding(WaterCalcActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.waterTitleLayout = Utils.findRequiredViewAsType(source, R.id.water_title_layout, "field 'waterTitleLayout'", CalcTopTitleView.class);
    target.ageEdit = Utils.findRequiredViewAsType(source, R.id.age_edit, "field 'ageEdit'", EditText.class);
    target.ageTxt = Utils.findRequiredViewAsType(source, R.id.age_txt, "field 'ageTxt'", TextView.class);
    target.ageNumLayout = Utils.findRequiredViewAsType(source, R.id.age_num_layout, "field 'ageNumLayout'", RelativeLayout.class);
    target.waterEdit = Utils.findRequiredViewAsType(source, R.id.water_edit, "field 'waterEdit'", EditText.class);
    target.weightTxt = Utils.findRequiredViewAsType(source, R.id.weight_txt, "field 'weightTxt'", TextView.class);
    target.weightLayout = Utils.findRequiredViewAsType(source, R.id.weight_layout, "field 'weightLayout'", RelativeLayout.class);
    // The button is found as a plain View first because the same view is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.water_calc_btn, "field 'waterCalcBtn' and method 'widgetClick'");
    target.waterCalcBtn = Utils.castView(view, R.id.water_calc_btn, "field 'waterCalcBtn'", Button.class);
    waterCalcBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, then forwards the view to widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.waterCalcPage = Utils.findRequiredViewAsType(source, R.id.water_calc_page, "field 'waterCalcPage'", LinearLayout.class);
    target.waterStageImg = Utils.findRequiredViewAsType(source, R.id.water_stage_img, "field 'waterStageImg'", ImageView.class);
    target.waterStageTv = Utils.findRequiredViewAsType(source, R.id.water_stage_tv, "field 'waterStageTv'", TextView.class);
    target.waterCalcResult = Utils.findRequiredViewAsType(source, R.id.water_calc_result, "field 'waterCalcResult'", LinearLayout.class);
    target.waterLayout = Utils.findRequiredViewAsType(source, R.id.water_layout, "field 'waterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterCalcActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waterTitleLayout = null;
    target.ageEdit = null;
    target.ageTxt = null;
    target.ageNumLayout = null;
    target.waterEdit = null;
    target.weightTxt = null;
    target.weightLayout = null;
    target.waterCalcBtn = null;
    target.waterCalcPage = null;
    target.waterStageImg = null;
    target.waterStageTv = null;
    target.waterCalcResult = null;
    target.waterLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    waterCalcBtnView.setOnClickListener(null);
    waterCalcBtnView = null;
  }
}
