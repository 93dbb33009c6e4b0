/*
 * Connects BMICalcActivity to its layout through ButterKnife. The constructor finds each annotated
 * view by id under a source view, casts it to the field's type and assigns it straight into the
 * activity's fields, then routes clicks on the calc button to widgetClick. unbind reverses this by
 * nulling every assigned field and removing that click listener. The one-argument constructor uses
 * the window's decor view as the source, so the layout must already be set on the window or the
 * required lookups fail.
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

public class BMICalcActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private BMICalcActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View bmiCalcBtnView;

  @UiThread
  public BMICalcActivity_ViewBinding(BMICalcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BMICalcActivity_ViewBinding(final BMICalcActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type, so the layout and these fields must stay in step.
    target.bmiTitleLayout = Utils.findRequiredViewAsType(source, R.id.bmi_title_layout, "field 'bmiTitleLayout'", CalcTopTitleView.class);
    target.bmiHeightEdit = Utils.findRequiredViewAsType(source, R.id.bmi_height_edit, "field 'bmiHeightEdit'", EditText.class);
    target.bmiHeightTxt = Utils.findRequiredViewAsType(source, R.id.bmi_height_txt, "field 'bmiHeightTxt'", TextView.class);
    target.bmiHeightLayout = Utils.findRequiredViewAsType(source, R.id.bmi_height_layout, "field 'bmiHeightLayout'", RelativeLayout.class);
    target.bmiWeightEdit = Utils.findRequiredViewAsType(source, R.id.bmi_weight_edit, "field 'bmiWeightEdit'", EditText.class);
    target.bmiWeightTxt = Utils.findRequiredViewAsType(source, R.id.bmi_weight_txt, "field 'bmiWeightTxt'", TextView.class);
    target.bmiWeightLayout = Utils.findRequiredViewAsType(source, R.id.bmi_weight_layout, "field 'bmiWeightLayout'", RelativeLayout.class);
    // The button is looked up untyped first because the same view serves both the field and the
    // click binding; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.bmi_calc_btn, "field 'bmiCalcBtn' and method 'widgetClick'");
    target.bmiCalcBtn = Utils.castView(view, R.id.bmi_calc_btn, "field 'bmiCalcBtn'", Button.class);
    bmiCalcBtnView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a rapid double tap runs widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    target.bmiCalcLayout = Utils.findRequiredViewAsType(source, R.id.bmi_calc_layout, "field 'bmiCalcLayout'", LinearLayout.class);
    target.bmiCalcResult = Utils.findRequiredViewAsType(source, R.id.bmi_calc_result, "field 'bmiCalcResult'", LinearLayout.class);
    target.bmiLeanIndex = Utils.findRequiredViewAsType(source, R.id.bmi_lean_index, "field 'bmiLeanIndex'", TextView.class);
    target.bmiNormalIndex = Utils.findRequiredViewAsType(source, R.id.bmi_normal_index, "field 'bmiNormalIndex'", TextView.class);
    target.bmiOverweightIndex = Utils.findRequiredViewAsType(source, R.id.bmi_overweight_index, "field 'bmiOverweightIndex'", TextView.class);
    target.bmiObesityIndex = Utils.findRequiredViewAsType(source, R.id.bmi_obesity_index, "field 'bmiObesityIndex'", TextView.class);
    target.bmiCalcResultDashboard = Utils.findRequiredViewAsType(source, R.id.bmi_calc_result_dashboard, "field 'bmiCalcResultDashboard'", ImageView.class);
    target.bmiCalcResultIndex = Utils.findRequiredViewAsType(source, R.id.bmi_calc_result_index, "field 'bmiCalcResultIndex'", ImageView.class);
    target.bmiCalcResultNum = Utils.findRequiredViewAsType(source, R.id.bmi_calc_result_num, "field 'bmiCalcResultNum'", TextView.class);
    target.bmiCalcRange = Utils.findRequiredViewAsType(source, R.id.bmi_calc_range, "field 'bmiCalcRange'", TextView.class);
    target.bmiLayout = Utils.findRequiredViewAsType(source, R.id.bmi_layout, "field 'bmiLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMICalcActivity target = this.target;
    // A second call throws instead of running again, because target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmiTitleLayout = null;
    target.bmiHeightEdit = null;
    target.bmiHeightTxt = null;
    target.bmiHeightLayout = null;
    target.bmiWeightEdit = null;
    target.bmiWeightTxt = null;
    target.bmiWeightLayout = null;
    target.bmiCalcBtn = null;
    target.bmiCalcLayout = null;
    target.bmiCalcResult = null;
    target.bmiLeanIndex = null;
    target.bmiNormalIndex = null;
    target.bmiOverweightIndex = null;
    target.bmiObesityIndex = null;
    target.bmiCalcResultDashboard = null;
    target.bmiCalcResultIndex = null;
    target.bmiCalcResultNum = null;
    target.bmiCalcRange = null;
    target.bmiLayout = null;

    // Removing the listener releases the anonymous class that captured target, which nulling the
    // fields alone would not do.
    bmiCalcBtnView.setOnClickListener(null);
    bmiCalcBtnView = null;
  }
}
