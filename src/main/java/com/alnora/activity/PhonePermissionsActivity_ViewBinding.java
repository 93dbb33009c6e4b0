/*
 * Connects PhonePermissionsActivity to its title bar and four row layouts, and routes row clicks
 * back to the activity. The constructor looks up each view by id in the given source, assigns the
 * activity's field, and keeps its own reference to each clickable row. unbind may run at most
 * once: it clears the activity's fields first and then detaches the click listeners through those
 * kept references.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class PhonePermissionsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PhonePermissionsActivity target;

  /**
   * Held apart from the activity's fields so the listeners can still be removed after unbind has
   * nulled those fields.
   */
  private View phoneLocationLayoutView;
  private View phonePermissNoticeLayoutView;
  private View phonePermissMicrophoneLayoutView;
  private View phonePermissMailLayoutView;

  @UiThread
  public PhonePermissionsActivity_ViewBinding(PhonePermissionsActivity target) {
    // Uses the window's decor view as the search root, so the ids must be present somewhere in the
    // activity's inflated hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonePermissionsActivity_ViewBinding(final PhonePermissionsActivity target, View source) {
    this.target = target;

    View view;
    target.phonePermissTitle = Utils.findRequiredViewAsType(source, R.id.phone_permiss_title, "field 'phonePermissTitle'", DetailTopNavTitleView.class);
    // The message names both the field and the method so that a missing view reports which binding
    // failed, and castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.phone_location_layout, "field 'phoneLocationLayout' and method 'widgetClick'");
    target.phoneLocationLayout = Utils.castView(view, R.id.phone_location_layout, "field 'phoneLocationLayout'", RelativeLayout.class);
    phoneLocationLayoutView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable post runs,
    // so a fast double tap opens PermissionsSettings once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_permiss_notice_layout, "field 'phonePermissNoticeLayout' and method 'widgetClick'");
    target.phonePermissNoticeLayout = Utils.castView(view, R.id.phone_permiss_notice_layout, "field 'phonePermissNoticeLayout'", RelativeLayout.class);
    phonePermissNoticeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_permiss_microphone_layout, "field 'phonePermissMicrophoneLayout' and method 'widgetClick'");
    target.phonePermissMicrophoneLayout = Utils.castView(view, R.id.phone_permiss_microphone_layout, "field 'phonePermissMicrophoneLayout'", RelativeLayout.class);
    phonePermissMicrophoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_permiss_mail_layout, "field 'phonePermissMailLayout' and method 'widgetClick'");
    target.phonePermissMailLayout = Utils.castView(view, R.id.phone_permiss_mail_layout, "field 'phonePermissMailLayout'", RelativeLayout.class);
    phonePermissMailLayoutView = view;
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
    PhonePermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonePermissTitle = null;
    target.phoneLocationLayout = null;
    target.phonePermissNoticeLayout = null;
    target.phonePermissMicrophoneLayout = null;
    target.phonePermissMailLayout = null;

    // Removing each listener drops its anonymous class, which holds target, so the rows stop
    // pointing at a finished activity.
    phoneLocationLayoutView.setOnClickListener(null);
    phoneLocationLayoutView = null;
    phonePermissNoticeLayoutView.setOnClickListener(null);
    phonePermissNoticeLayoutView = null;
    phonePermissMicrophoneLayoutView.setOnClickListener(null);
    phonePermissMicrophoneLayoutView = null;
    phonePermissMailLayoutView.setOnClickListener(null);
    phonePermissMailLayoutView = null;
  }
}
