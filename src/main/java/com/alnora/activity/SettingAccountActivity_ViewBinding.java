/*
 * Connects the account settings screen's layout to its activity. The constructor looks up ten
 * views by id and stores them in the activity's fields. It attaches click listeners to six views,
 * and every one of them calls the activity's single widgetClick method, so that method has to tell
 * the views apart by id. The clickable views are also kept in this object so that unbind can
 * remove their listeners after it has cleared the activity's fields. A binding can be unbound only
 * once.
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

public class SettingAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, so a second unbind fails
   * fast.
   */
  private SettingAccountActivity target;

  /**
   * Each of these holds a clicked view separately from the activity's fields, because unbind nulls
   * those fields first and one clickable view has no field at all.
   */
  private View settingAccountLayoutView;
  private View privacyProtectionLayoutView;
  private View phonePermissionsLayoutView;
  private View blacklistLayoutView;
  private View settingExitBtnView;
  private View userServicePrivacyLayoutView;

  @UiThread
  public SettingAccountActivity_ViewBinding(SettingAccountActivity target) {
    // Searches the window's decor view, so every id in the activity's whole layout can be found;
    // the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAccountActivity_ViewBinding(final SettingAccountActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw an IllegalStateException when the id is missing or the
    // view has another type; the quoted text names the field in that message.
    target.settingTopTitle = Utils.findRequiredViewAsType(source, R.id.setting_top_title, "field 'settingTopTitle'", DetailTopNavTitleView.class);
    target.promptNotLogin = Utils.findRequiredViewAsType(source, R.id.prompt_not_login, "field 'promptNotLogin'", TextView.class);
    target.accountImg = Utils.findRequiredViewAsType(source, R.id.account_img, "field 'accountImg'", ImageView.class);
    // For a clickable row the view is found once as a plain View, then cast for the field, then
    // given a listener, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.setting_account_layout, "field 'settingAccountLayout' and method 'widgetClick'");
    target.settingAccountLayout = Utils.castView(view, R.id.setting_account_layout, "field 'settingAccountLayout'", RelativeLayout.class);
    settingAccountLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to widgetClick,
    // which receives the clicked view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protection_layout, "field 'privacyProtectionLayout' and method 'widgetClick'");
    target.privacyProtectionLayout = Utils.castView(view, R.id.privacy_protection_layout, "field 'privacyProtectionLayout'", RelativeLayout.class);
    privacyProtectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_permissions_layout, "field 'phonePermissionsLayout' and method 'widgetClick'");
    target.phonePermissionsLayout = Utils.castView(view, R.id.phone_permissions_layout, "field 'phonePermissionsLayout'", RelativeLayout.class);
    phonePermissionsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.blackListSize = Utils.findRequiredViewAsType(source, R.id.black_list_size, "field 'blackListSize'", TextView.class);
    target.blackListImg = Utils.findRequiredViewAsType(source, R.id.black_list_img, "field 'blackListImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.blacklist_layout, "field 'blacklistLayout' and method 'widgetClick'");
    target.blacklistLayout = Utils.castView(view, R.id.blacklist_layout, "field 'blacklistLayout'", RelativeLayout.class);
    blacklistLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit_btn, "field 'settingExitBtn' and method 'widgetClick'");
    target.settingExitBtn = Utils.castView(view, R.id.setting_exit_btn, "field 'settingExitBtn'", RelativeLayout.class);
    settingExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // This view gets only a click route and no activity field, so the activity reaches it only
    // through the id passed to widgetClick.
    view = Utils.findRequiredView(source, R.id.user_service_privacy_layout, "method 'widgetClick'");
    userServicePrivacyLayoutView = view;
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
    SettingAccountActivity target = this.target;
    // Clearing target before anything else is what makes a repeated unbind throw instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingTopTitle = null;
    target.promptNotLogin = null;
    target.accountImg = null;
    target.settingAccountLayout = null;
    target.privacyProtectionLayout = null;
    target.phonePermissionsLayout = null;
    target.blackListSize = null;
    target.blackListImg = null;
    target.blacklistLayout = null;
    target.settingExitBtn = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener captures as a final variable.
    settingAccountLayoutView.setOnClickListener(null);
    settingAccountLayoutView = null;
    privacyProtectionLayoutView.setOnClickListener(null);
    privacyProtectionLayoutView = null;
    phonePermissionsLayoutView.setOnClickListener(null);
    phonePermissionsLayoutView = null;
    blacklistLayoutView.setOnClickListener(null);
    blacklistLayoutView = null;
    settingExitBtnView.setOnClickListener(null);
    settingExitBtnView = null;
    userServicePrivacyLayoutView.setOnClickListener(null);
    userServicePrivacyLayoutView = null;
  }
}
