/*
 * Connects the fields of a ConstellationSearch screen to views found in a layout and sends clicks
 * on three of those views to its widgetClick method. The constructor looks up each view by id,
 * checks its type and stores it on the target. The three clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the target's fields and those listeners, and
 * may run only once for each binding.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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

public class ConstellationSearch_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ConstellationSearch target;

  /**
   * Clickable content view, held only so unbind can remove its listener.
   */
  private View view2131296665;

  /**
   * Search button, held only so unbind can remove its listener.
   */
  private View view2131296669;

  /**
   * Date-type layout, held only so unbind can remove its listener.
   */
  private View view2131296859;

  @UiThread
  public ConstellationSearch_ViewBinding(ConstellationSearch target) {
    // Searches from the activity window's decor view, so every id is looked up across the whole
    // screen; the layout must already be set on the activity before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstellationSearch_ViewBinding(final ConstellationSearch target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is absent from source
    // or the view has another type, so a layout change shows up here rather than as a later null
    // field.
    target.constellTitleLayout = Utils.findRequiredViewAsType(source, R.id.constell_title_layout, "field 'constellTitleLayout'", CalcTopTitleView.class);
    target.constellTv = Utils.findRequiredViewAsType(source, R.id.constell_tv, "field 'constellTv'", TextView.class);
    // Clickable views are found first and cast afterwards, so the same reference both fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.constell_content, "field 'constellContent' and method 'widgetClick'");
    target.constellContent = Utils.castView(view, R.id.constell_content, "field 'constellContent'", TextView.class);
    view2131296665 = view;
    // DebouncingOnClickListener ignores further clicks while one is being handled, so rapid
    // repeated taps lead to a single widgetClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, and widgetClick tells them apart by the view
        // id.
        target.widgetClick(v);
      }
    });
    target.constellImg = Utils.findRequiredViewAsType(source, R.id.constell_img, "field 'constellImg'", ImageView.class);
    target.constellLayout = Utils.findRequiredViewAsType(source, R.id.constell_layout, "field 'constellLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.constell_search_btn, "field 'constellSearchBtn' and method 'widgetClick'");
    target.constellSearchBtn = Utils.castView(view, R.id.constell_search_btn, "field 'constellSearchBtn'", Button.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.constellRecycler = Utils.findRequiredViewAsType(source, R.id.constell_recycler, "field 'constellRecycler'", RecyclerView.class);
    target.constellPageLayout = Utils.findRequiredViewAsType(source, R.id.constell_page_layout, "field 'constellPageLayout'", LinearLayout.class);
    target.constellViewpager = Utils.findRequiredViewAsType(source, R.id.constell_viewpager, "field 'constellViewpager'", ViewPager.class);
    target.constellResultLayout = Utils.findRequiredViewAsType(source, R.id.constell_result_layout, "field 'constellResultLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.constell_date_type, "field 'constellDateType' and method 'widgetClick'");
    target.constellDateType = Utils.castView(view, R.id.constell_date_type, "field 'constellDateType'", RelativeLayout.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.constellResultImage = Utils.findRequiredViewAsType(source, R.id.constell_result_image, "field 'constellResultImage'", ImageView.class);
    target.constellResultAstro = Utils.findRequiredViewAsType(source, R.id.constell_result_astro, "field 'constellResultAstro'", TextView.class);
    target.constellResultAstroDate = Utils.findRequiredViewAsType(source, R.id.constell_result_astro_date, "field 'constellResultAstroDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the fields be cleared through it after this.target has been
    // nulled.
    ConstellationSearch target = this.target;
    // A second call finds null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the screen no longer refers to any of its bound views.
    target.constellTitleLayout = null;
    target.constellTv = null;
    target.constellContent = null;
    target.constellImg = null;
    target.constellLayout = null;
    target.constellSearchBtn = null;
    target.constellRecycler = null;
    target.constellPageLayout = null;
    target.constellViewpager = null;
    target.constellResultLayout = null;
    target.constellDateType = null;
    target.constellResultImage = null;
    target.constellResultAstro = null;
    target.constellResultAstroDate = null;

    // Each listener refers to the target, so it is detached before the view reference is dropped;
    // otherwise the view would keep the screen reachable.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
