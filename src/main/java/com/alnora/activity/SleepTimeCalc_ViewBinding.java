/*
 * Connects the sleep-time calculator's layout to its activity. The constructor looks up twenty-one
 * views by id and stores them in the activity's fields. It gives five views click listeners, and
 * each listener forwards to the activity's widgetClick method. The clickable views are also kept
 * in this object so unbind can remove their listeners. unbind clears the activity's fields first
 * and then the listeners, and it throws if it is called a second time.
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

public class SleepTimeCalc_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind nulls it first, so a repeated unbind throws.
   */
  private SleepTimeCalc target;

  /**
   * These references let unbind reach the clickable views even though it has already nulled the
   * activity's fields; the two prompt views have no activity field at all.
   */
  private View sleepTimeInLayoutView;
  private View sleepTimeUpLayoutView;
  private View sleepTimeCalcBtnView;
  private View sleepTimePromptImgView;
  private View sleepTimePromptTvView;

  @UiThread
  public SleepTimeCalc_ViewBinding(SleepTimeCalc target) {
    // Searches the whole window from its decor view, so the layout must already be set; otherwise
    // a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepTimeCalc_ViewBinding(final SleepTimeCalc target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent or
    // the view's class does not match.
    target.sleepTimeTitleLayout = Utils.findRequiredViewAsType(source, R.id.sleep_time_title_layout, "field 'sleepTimeTitleLayout'", CalcTopTitleView.class);
    target.sleepTimeAgeEdit = Utils.findRequiredViewAsType(source, R.id.sleep_time_age_edit, "field 'sleepTimeAgeEdit'", EditText.class);
    target.sleepTimeAgeTxt = Utils.findRequiredViewAsType(source, R.id.sleep_time_age_txt, "field 'sleepTimeAgeTxt'", TextView.class);
    target.sleepTimeAgeLayout = Utils.findRequiredViewAsType(source, R.id.sleep_time_age_layout, "field 'sleepTimeAgeLayout'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.sleepTimeInContent = Utils.findRequiredViewAsType(source, R.id.sleep_time_in_content, "field 'sleepTimeInContent'", TextView.class);
    target.sleepTimeInTxt = Utils.findRequiredViewAsType(source, R.id.sleep_time_in_txt, "field 'sleepTimeInTxt'", TextView.class);
    // The bedtime row is found once, then stored both as the typed field and for unbinding, and
    // its click reaches widgetClick, which opens the bedtime picker.
    view = Utils.findRequiredView(source, R.id.sleep_time_in_layout, "field 'sleepTimeInLayout' and method 'widgetClick'");
    target.sleepTimeInLayout = Utils.castView(view, R.id.sleep_time_in_layout, "field 'sleepTimeInLayout'", RelativeLayout.class);
    sleepTimeInLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The wake-up text and label are bound before the wake-up row, but the order of these lookups
    // does not matter because each one is independent.
    target.sleepTimeUpContent = Utils.findRequiredViewAsType(source, R.id.sleep_time_up_content, "field 'sleepTimeUpContent'", TextView.class);
    target.sleepTimeUpTxt = Utils.findRequiredViewAsType(source, R.id.sleep_time_up_txt, "field 'sleepTimeUpTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_time_up_layout, "field 'sleepTimeUpLayout' and method 'widgetClick'");
    target.sleepTimeUpLayout = Utils.castView(view, R.id.sleep_time_up_layout, "field 'sleepTimeUpLayout'", RelativeLayout.class);
    sleepTimeUpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The calculate button goes through the same widgetClick method, so the id switch in the
    // activity is what chooses calcSleepTime.
    view = Utils.findRequiredView(source, R.id.sleep_time_calc_btn, "field 'sleepTimeCalcBtn' and method 'widgetClick'");
    target.sleepTimeCalcBtn = Utils.castView(view, R.id.sleep_time_calc_btn, "field 'sleepTimeCalcBtn'", Button.class);
    sleepTimeCalcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.sleepTimePromptLayout = Utils.findRequiredViewAsType(source, R.id.sleep_time_prompt_layout, "field 'sleepTimePromptLayout'", LinearLayout.class);
    target.sleepTimeCalcPage = Utils.findRequiredViewAsType(source, R.id.sleep_time_calc_page, "field 'sleepTimeCalcPage'", LinearLayout.class);
    target.sleepTimeStageImg = Utils.findRequiredViewAsType(source, R.id.sleep_time_stage_img, "field 'sleepTimeStageImg'", ImageView.class);
    target.sleepTimeResultTips = Utils.findRequiredViewAsType(source, R.id.sleep_time_result_tips, "field 'sleepTimeResultTips'", TextView.class);
    target.sleepTimeResultSuggest = Utils.findRequiredViewAsType(source, R.id.sleep_time_result_suggest, "field 'sleepTimeResultSuggest'", TextView.class);
    target.alcoholTxt = Utils.findRequiredViewAsType(source, R.id.alcohol_txt, "field 'alcoholTxt'", TextView.class);
    target.sleepTimeCalcResult = Utils.findRequiredViewAsType(source, R.id.sleep_time_calc_result, "field 'sleepTimeCalcResult'", LinearLayout.class);
    target.sleepTimeCalcLayout = Utils.findRequiredViewAsType(source, R.id.sleep_time_calc_layout, "field 'sleepTimeCalcLayout'", LinearLayout.class);
    target.sleepTimeReflayout = Utils.findRequiredViewAsType(source, R.id.sleep_time_ref_layout, "field 'sleepTimeReflayout'", LinearLayout.class);
    // The prompt image and prompt text are bound only for clicks; both go to widgetClick, which
    // toggles the reference panel.
    view = Utils.findRequiredView(source, R.id.sleep_time_prompt_img, "method 'widgetClick'");
    sleepTimePromptImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_time_prompt_tv, "method 'widgetClick'");
    sleepTimePromptTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepTimeCalc target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepTimeTitleLayout = null;
    target.sleepTimeAgeEdit = null;
    target.sleepTimeAgeTxt = null;
    target.sleepTimeAgeLayout = null;
    target.textView = null;
    target.sleepTimeInContent = null;
    target.sleepTimeInTxt = null;
    target.sleepTimeInLayout = null;
    target.sleepTimeUpContent = null;
    target.sleepTimeUpTxt = null;
    target.sleepTimeUpLayout = null;
    target.sleepTimeCalcBtn = null;
    target.sleepTimePromptLayout = null;
    target.sleepTimeCalcPage = null;
    target.sleepTimeStageImg = null;
    target.sleepTimeResultTips = null;
    target.sleepTimeResultSuggest = null;
    target.alcoholTxt = null;
    target.sleepTimeCalcResult = null;
    target.sleepTimeCalcLayout = null;
    target.sleepTimeReflayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    sleepTimeInLayoutView.setOnClickListener(null);
    sleepTimeInLayoutView = null;
    sleepTimeUpLayoutView.setOnClickListener(null);
    sleepTimeUpLayoutView = null;
    sleepTimeCalcBtnView.setOnClickListener(null);
    sleepTimeCalcBtnView = null;
    sleepTimePromptImgView.setOnClickListener(null);
    sleepTimePromptImgView = null;
    sleepTimePromptTvView.setOnClickListener(null);
    sleepTimePromptTvView = null;
  }
}
