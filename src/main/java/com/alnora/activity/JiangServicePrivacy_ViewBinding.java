/*
 * Connects a JiangServicePrivacy activity to its layout. The constructor finds each required view
 * by resource id and stores it in the activity's fields. It also routes clicks on the user and
 * Jiang layouts to the activity's widgetClick. unbind reverses all of this and may be called only
 * once per binding.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class JiangServicePrivacy_ViewBinding implements Unbinder {
  private JiangServicePrivacy target;

  /**
   * Keeps the clickable user layout so unbind can detach its listener after the activity's fields
   * have already been nulled.
   */
  private View privacyServiceUserLayoutView;

  private View privacyServiceJiangLayoutView;

  @UiThread
  public JiangServicePrivacy_ViewBinding(JiangServicePrivacy target) {
    // Searches the window's decor view, so it must run after the content view is set; otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiangServicePrivacy_ViewBinding(final JiangServicePrivacy target, View source) {
    this.target = target;

    View view;
    target.privacyServiceTopTitle = Utils.findRequiredViewAsType(source, R.id.privacy_service_top_title, "field 'privacyServiceTopTitle'", DetailTopNavTitleView.class);
    target.privacyServiceUserName = Utils.findRequiredViewAsType(source, R.id.privacy_service_user_name, "field 'privacyServiceUserName'", TextView.class);
    target.privacyServiceUserNum = Utils.findRequiredViewAsType(source, R.id.privacy_service_user_num, "field 'privacyServiceUserNum'", TextView.class);
    target.privacyServiceUserImg = Utils.findRequiredViewAsType(source, R.id.privacy_service_user_img, "field 'privacyServiceUserImg'", ImageView.class);
    // The one view serves as both a field and a click source, so the lookup message names both the
    // field and the widgetClick method.
    view = Utils.findRequiredView(source, R.id.privacy_service_user_layout, "field 'privacyServiceUserLayout' and method 'widgetClick'");
    target.privacyServiceUserLayout = Utils.castView(view, R.id.privacy_service_user_layout, "field 'privacyServiceUserLayout'", RelativeLayout.class);
    privacyServiceUserLayoutView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks. Both layouts call
    // the same widgetClick, so the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.privacyServiceJiangName = Utils.findRequiredViewAsType(source, R.id.privacy_service_jiang_name, "field 'privacyServiceJiangName'", TextView.class);
    target.privacyServiceJiangNum = Utils.findRequiredViewAsType(source, R.id.privacy_service_jiang_num, "field 'privacyServiceJiangNum'", TextView.class);
    target.privacyServiceJiangImg = Utils.findRequiredViewAsType(source, R.id.privacy_service_jiang_img, "field 'privacyServiceJiangImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_service_jiang_layout, "field 'privacyServiceJiangLayout' and method 'widgetClick'");
    target.privacyServiceJiangLayout = Utils.castView(view, R.id.privacy_service_jiang_layout, "field 'privacyServiceJiangLayout'", RelativeLayout.class);
    privacyServiceJiangLayoutView = view;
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
    JiangServicePrivacy target = this.target;
    // A second unbind throws. The target is cleared first, and the local copy is used to null its
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyServiceTopTitle = null;
    target.privacyServiceUserName = null;
    target.privacyServiceUserNum = null;
    target.privacyServiceUserImg = null;
    target.privacyServiceUserLayout = null;
    target.privacyServiceJiangName = null;
    target.privacyServiceJiangNum = null;
    target.privacyServiceJiangImg = null;
    target.privacyServiceJiangLayout = null;

    // Uses the saved view references, because target.privacyServiceUserLayout and
    // target.privacyServiceJiangLayout are already null at this point.
    privacyServiceUserLayoutView.setOnClickListener(null);
    privacyServiceUserLayoutView = null;
    privacyServiceJiangLayoutView.setOnClickListener(null);
    privacyServiceJiangLayoutView = null;
  }
}
