/*
 * Links AgeCalcActivity's annotated view fields and its widgetClick handler to the views in its
 * layout, and reverses that in unbind. The constructor finds each view by id and writes it into
 * the activity's fields. The two clickable views, the birthday row and the calculate button, are
 * also kept in this object's own fields, so unbind can detach their listeners after clearing the
 * activity's references.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class AgeCalcActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which doubles as the already-unbound
   * marker.
   */
  private AgeCalcActivity target;

  /**
   * Birthday row, held only so unbind can remove its click listener.
   */
  private View view2131297494;

  /**
   * Calculate button, held for the same reason.
   */
  private View view2131296314;

  @UiThread
  public AgeCalcActivity_ViewBinding(AgeCalcActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeCalcActivity_ViewBinding(final AgeCalcActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type; the quoted
    // description names the field and, for clickable views, the handler in that message.
    target.userBirthdayTxt = Utils.findRequiredViewAsType(source, R.id.user_birthday_txt, "field 'userBirthdayTxt'", TextView.class);
    // Found as a plain View first, so the same object can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.user_info_birthday_layout, "field 'userInfoBirthdayLayout' and method 'widgetClick'");
    target.userInfoBirthdayLayout = Utils.castView(view, R.id.user_info_birthday_layout, "field 'userInfoBirthdayLayout'", RelativeLayout.class);
    view2131297494 = view;
    // Both clickable views route to the single widgetClick, which switches on the view id; the
    // debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_calc_btn, "field 'ageCalcBtn' and method 'widgetClick'");
    target.ageCalcBtn = Utils.castView(view, R.id.age_calc_btn, "field 'ageCalcBtn'", Button.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The remaining views get no listeners, but each must exist in the layout or construction
    // fails.
    target.ageTitleLayout = Utils.findRequiredViewAsType(source, R.id.age_title_layout, "field 'ageTitleLayout'", CalcTopTitleView.class);
    target.ageCalcPage = Utils.findRequiredViewAsType(source, R.id.age_calc_page, "field 'ageCalcPage'", LinearLayout.class);
    target.ageBirthdayTv = Utils.findRequiredViewAsType(source, R.id.age_birthday_tv, "field 'ageBirthdayTv'", TextView.class);
    target.ageStageImg = Utils.findRequiredViewAsType(source, R.id.age_stage_img, "field 'ageStageImg'", ImageView.class);
    target.ageStageTv = Utils.findRequiredViewAsType(source, R.id.age_stage_tv, "field 'ageStageTv'", TextView.class);
    target.ageStageExplainTv = Utils.findRequiredViewAsType(source, R.id.age_stage_explain_tv, "field 'ageStageExplainTv'", TextView.class);
    target.lifeTimeYear = Utils.findRequiredViewAsType(source, R.id.life_time_year, "field 'lifeTimeYear'", TextView.class);
    target.lifeTimeMoth = Utils.findRequiredViewAsType(source, R.id.life_time_moth, "field 'lifeTimeMoth'", TextView.class);
    target.lifeTimeWeek = Utils.findRequiredViewAsType(source, R.id.life_time_week, "field 'lifeTimeWeek'", TextView.class);
    target.lifeTimeDay = Utils.findRequiredViewAsType(source, R.id.life_time_day, "field 'lifeTimeDay'", TextView.class);
    target.lifeTimeHour = Utils.findRequiredViewAsType(source, R.id.life_time_hour, "field 'lifeTimeHour'", TextView.class);
    target.lifeTimeMin = Utils.findRequiredViewAsType(source, R.id.life_time_min, "field 'lifeTimeMin'", TextView.class);
    target.ageCalcResult = Utils.findRequiredViewAsType(source, R.id.age_calc_result, "field 'ageCalcResult'", LinearLayout.class);
    target.ageLayout = Utils.findRequiredViewAsType(source, R.id.age_layout, "field 'ageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeCalcActivity target = this.target;
    // A second unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer points at these views.
    target.userBirthdayTxt = null;
    target.userInfoBirthdayLayout = null;
    target.ageCalcBtn = null;
    target.ageTitleLayout = null;
    target.ageCalcPage = null;
    target.ageBirthdayTv = null;
    target.ageStageImg = null;
    target.ageStageTv = null;
    target.ageStageExplainTv = null;
    target.lifeTimeYear = null;
    target.lifeTimeMoth = null;
    target.lifeTimeWeek = null;
    target.lifeTimeDay = null;
    target.lifeTimeHour = null;
    target.lifeTimeMin = null;
    target.ageCalcResult = null;
    target.ageLayout = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
