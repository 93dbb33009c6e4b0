/*
 * Connects BloodCalcActivity's fields to views found by id under a source view, casting each to
 * its declared type. Two views, the date row and the calc button, also get debouncing click
 * listeners that forward to widgetClick. unbind reverses this by nulling every field and removing
 * both listeners, and it may run only once per binding.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class BloodCalcActivity_ViewBinding implements Unbinder {
  private BloodCalcActivity target;

  /**
   * Kept so unbind can remove click listeners from the same views they were set on.
   */
  private View bloodDateLayoutView;

  private View blooldCalcBtnView;

  @UiThread
  public BloodCalcActivity_ViewBinding(BloodCalcActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodCalcActivity_ViewBinding(final BloodCalcActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.bloodTitleLayout = Utils.findRequiredViewAsType(source, R.id.blood_title_layout, "field 'bloodTitleLayout'", CalcTopTitleView.class);
    target.bloodDateTxt = Utils.findRequiredViewAsType(source, R.id.blood_date_txt, "field 'bloodDateTxt'", TextView.class);
    // A view that is both a field and a click target is found once, cast, stored for unbind and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.blood_date_layout, "field 'bloodDateLayout' and method 'widgetClick'");
    target.bloodDateLayout = Utils.castView(view, R.id.blood_date_layout, "field 'bloodDateLayout'", RelativeLayout.class);
    bloodDateLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // widgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.bloodSelectMan = Utils.findRequiredViewAsType(source, R.id.blood_select_man, "field 'bloodSelectMan'", RadioButton.class);
    target.bloodSelectWoman = Utils.findRequiredViewAsType(source, R.id.blood_select_woman, "field 'bloodSelectWoman'", RadioButton.class);
    target.bloodShousuoEdit = Utils.findRequiredViewAsType(source, R.id.blood_shousuo_edit, "field 'bloodShousuoEdit'", EditText.class);
    target.bloodShousuoTxt = Utils.findRequiredViewAsType(source, R.id.blood_shousuo_txt, "field 'bloodShousuoTxt'", TextView.class);
    target.bloodShousuoLayout = Utils.findRequiredViewAsType(source, R.id.blood_shousuo_layout, "field 'bloodShousuoLayout'", RelativeLayout.class);
    target.bloodShuzhangEdit = Utils.findRequiredViewAsType(source, R.id.blood_shuzhang_edit, "field 'bloodShuzhangEdit'", EditText.class);
    target.bloodShuzhangTxt = Utils.findRequiredViewAsType(source, R.id.blood_shuzhang_txt, "field 'bloodShuzhangTxt'", TextView.class);
    target.bloodShuzhangLayout = Utils.findRequiredViewAsType(source, R.id.blood_shuzhang_layout, "field 'bloodShuzhangLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bloold_calc_btn, "field 'blooldCalcBtn' and method 'widgetClick'");
    target.blooldCalcBtn = Utils.castView(view, R.id.bloold_calc_btn, "field 'blooldCalcBtn'", Button.class);
    blooldCalcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.bloodRefIndexLayout = Utils.findRequiredViewAsType(source, R.id.blood_ref_index_layout, "field 'bloodRefIndexLayout'", LinearLayout.class);
    target.bloodStageImg = Utils.findRequiredViewAsType(source, R.id.blood_stage_img, "field 'bloodStageImg'", ImageView.class);
    target.bloodResultTips = Utils.findRequiredViewAsType(source, R.id.blood_result_tips, "field 'bloodResultTips'", TextView.class);
    target.bloodCalcResult = Utils.findRequiredViewAsType(source, R.id.blood_calc_result, "field 'bloodCalcResult'", LinearLayout.class);
    target.bloodCalcPage = Utils.findRequiredViewAsType(source, R.id.blood_calc_page, "field 'bloodCalcPage'", LinearLayout.class);
    target.bloodLayout = Utils.findRequiredViewAsType(source, R.id.blood_layout, "field 'bloodLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodCalcActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; the activity's own onDestroy does
    // not clear them.
    target.bloodTitleLayout = null;
    target.bloodDateTxt = null;
    target.bloodDateLayout = null;
    target.bloodSelectMan = null;
    target.bloodSelectWoman = null;
    target.bloodShousuoEdit = null;
    target.bloodShousuoTxt = null;
    target.bloodShousuoLayout = null;
    target.bloodShuzhangEdit = null;
    target.bloodShuzhangTxt = null;
    target.bloodShuzhangLayout = null;
    target.blooldCalcBtn = null;
    target.bloodRefIndexLayout = null;
    target.bloodStageImg = null;
    target.bloodResultTips = null;
    target.bloodCalcResult = null;
    target.bloodCalcPage = null;
    target.bloodLayout = null;

    // Removing the listeners drops their captured reference to target, so these views no longer
    // reach the activity.
    bloodDateLayoutView.setOnClickListener(null);
    bloodDateLayoutView = null;
    blooldCalcBtnView.setOnClickListener(null);
    blooldCalcBtnView = null;
  }
}
