/*
 * Connects DetailTopNavTitleView's annotated fields to the views with matching ids, and later
 * clears them again. Butter Knife constructs this class during bind. The constructor fills all
 * eight fields, and unbind nulls the same eight and detaches the target, so each binding can be
 * cleared only once.
 */
package com.alnora.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class DetailTopNavTitleView_ViewBinding implements Unbinder {
  private DetailTopNavTitleView target;

  @UiThread
  public DetailTopNavTitleView_ViewBinding(DetailTopNavTitleView target) {
    // When no separate source view is given, the target itself is the root to search.
    this(target, target);
  }

  @UiThread
  public DetailTopNavTitleView_ViewBinding(DetailTopNavTitleView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is absent under
    // source or the view has another type, so a layout missing any of these ids fails at bind
    // time.
    target.detailNavLeftReturnTxt = Utils.findRequiredViewAsType(source, R.id.detail_nav_left_return_txt, "field 'detailNavLeftReturnTxt'", TextView.class);
    target.detailNavLeftReturnLayout = Utils.findRequiredViewAsType(source, R.id.detail_nav_left_return_layout, "field 'detailNavLeftReturnLayout'", RelativeLayout.class);
    target.detailNavRightTxt = Utils.findRequiredViewAsType(source, R.id.detail_nav_right_txt, "field 'detailNavRightTxt'", TextView.class);
    target.detailNavLayout = Utils.findRequiredViewAsType(source, R.id.detail_nav_layout, "field 'detailNavLayout'", ConstraintLayout.class);
    target.detailNavTitleTxt = Utils.findRequiredViewAsType(source, R.id.detail_nav_title_txt, "field 'detailNavTitleTxt'", TextView.class);
    target.detailNavLeftImage = Utils.findRequiredViewAsType(source, R.id.detail_nav_left_image, "field 'detailNavLeftImage'", ImageView.class);
    target.detailNavRightImage = Utils.findRequiredViewAsType(source, R.id.detail_nav_right_image, "field 'detailNavRightImage'", ImageView.class);
    target.detailNavRightLayout = Utils.findRequiredViewAsType(source, R.id.detail_nav_right_layout, "field 'detailNavRightLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTopNavTitleView target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the target.
    target.detailNavLeftReturnTxt = null;
    target.detailNavLeftReturnLayout = null;
    target.detailNavRightTxt = null;
    target.detailNavLayout = null;
    target.detailNavTitleTxt = null;
    target.detailNavLeftImage = null;
    target.detailNavRightImage = null;
    target.detailNavRightLayout = null;
  }
}
