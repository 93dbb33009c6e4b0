/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id in the given root, or in the window's decor view, casts it
 * to the field's type and stores it on the activity. The decibel button also gets a debounced
 * listener that calls widgetClick. unbind clears every field and the button listener, and a second
 * call throws because the target is already null.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class DecibelsTestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DecibelsTestActivity target;

  /**
   * Kept separately so unbind can detach the listener after the activity's own field is nulled.
   */
  private View decibelBtnView;

  @UiThread
  public DecibelsTestActivity_ViewBinding(DecibelsTestActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecibelsTestActivity_ViewBinding(final DecibelsTestActivity target, View source) {
    this.target = target;

    View view;
    target.decibelTitleLayout = Utils.findRequiredViewAsType(source, R.id.decibel_title_layout, "field 'decibelTitleLayout'", CalcTopTitleView.class);
    target.decibelLocation = Utils.findRequiredViewAsType(source, R.id.decibel_location, "field 'decibelLocation'", TextView.class);
    target.decibelImg = Utils.findRequiredViewAsType(source, R.id.decibel_img, "field 'decibelImg'", ImageView.class);
    target.decibelView = Utils.findRequiredView(source, R.id.decibel_view, "field 'decibelView'");
    target.decibelMin = Utils.findRequiredViewAsType(source, R.id.decibel_min, "field 'decibelMin'", TextView.class);
    target.decibelNow = Utils.findRequiredViewAsType(source, R.id.decibel_now, "field 'decibelNow'", TextView.class);
    target.decibelMax = Utils.findRequiredViewAsType(source, R.id.decibel_max, "field 'decibelMax'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click method; the
    // description string names both if the lookup fails.
    view = Utils.findRequiredView(source, R.id.decibel_btn, "field 'decibelBtn' and method 'widgetClick'");
    target.decibelBtn = Utils.castView(view, R.id.decibel_btn, "field 'decibelBtn'", Button.class);
    decibelBtnView = view;
    // The debouncing listener filters repeated clicks in quick succession, so one tap toggles the
    // test once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    target.decibelPageLayout = Utils.findRequiredViewAsType(source, R.id.decibel_page_layout, "field 'decibelPageLayout'", LinearLayout.class);
    target.decibelRelultMin = Utils.findRequiredViewAsType(source, R.id.decibel_relult_min, "field 'decibelRelultMin'", TextView.class);
    target.decibelResultMax = Utils.findRequiredViewAsType(source, R.id.decibel_result_max, "field 'decibelResultMax'", TextView.class);
    target.decibelResultAverage = Utils.findRequiredViewAsType(source, R.id.decibel_result_average, "field 'decibelResultAverage'", TextView.class);
    target.decibelResultTime = Utils.findRequiredViewAsType(source, R.id.decibel_result_time, "field 'decibelResultTime'", TextView.class);
    target.decibelResultImg = Utils.findRequiredViewAsType(source, R.id.decibel_result_img, "field 'decibelResultImg'", ImageView.class);
    target.decibelResultPrompt = Utils.findRequiredViewAsType(source, R.id.decibel_result_prompt, "field 'decibelResultPrompt'", TextView.class);
    target.decibelShareBtn = Utils.findRequiredViewAsType(source, R.id.decibel_share_btn, "field 'decibelShareBtn'", Button.class);
    target.decibelResultLayout = Utils.findRequiredViewAsType(source, R.id.decibel_result_layout, "field 'decibelResultLayout'", LinearLayout.class);
    target.decibelLayout = Utils.findRequiredViewAsType(source, R.id.decibel_layout, "field 'decibelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecibelsTestActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.decibelTitleLayout = null;
    target.decibelLocation = null;
    target.decibelImg = null;
    target.decibelView = null;
    target.decibelMin = null;
    target.decibelNow = null;
    target.decibelMax = null;
    target.decibelBtn = null;
    target.decibelPageLayout = null;
    target.decibelRelultMin = null;
    target.decibelResultMax = null;
    target.decibelResultAverage = null;
    target.decibelResultTime = null;
    target.decibelResultImg = null;
    target.decibelResultPrompt = null;
    target.decibelShareBtn = null;
    target.decibelResultLayout = null;
    target.decibelLayout = null;

    // Removes the listener that refers to the activity, then drops the view reference.
    decibelBtnView.setOnClickListener(null);
    decibelBtnView = null;
  }
}
