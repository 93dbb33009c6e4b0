/*
 * Connects the annotated view fields of UserPrivacyActivity to the views in its layout, and clears
 * them again. The one-argument constructor searches the activity's decor view; the two-argument
 * one searches any given root. Each lookup fails at once if the id is missing or the view has the
 * wrong type.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;
import com.suke.widget.SwitchButton;

public class UserPrivacyActivity_ViewBinding implements Unbinder {
  private UserPrivacyActivity target;

  @UiThread
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target, View source) {
    this.target = target;

    // The quoted names appear only in the error raised when the view is absent or cannot be cast.
    target.userPrivacyTitle = Utils.findRequiredViewAsType(source, R.id.user_privacy_title, "field 'userPrivacyTitle'", DetailTopNavTitleView.class);
    target.userPrivacyPrompt = Utils.findRequiredViewAsType(source, R.id.user_privacy_prompt, "field 'userPrivacyPrompt'", TextView.class);
    target.userPrivacyAllSwitch = Utils.findRequiredViewAsType(source, R.id.user_privacy_all_switch, "field 'userPrivacyAllSwitch'", SwitchButton.class);
    target.userPrivacyFmeSwitch = Utils.findRequiredViewAsType(source, R.id.user_privacy_fme_switch, "field 'userPrivacyFmeSwitch'", SwitchButton.class);
    target.followMeLayout = Utils.findRequiredViewAsType(source, R.id.follow_me_layout, "field 'followMeLayout'", RelativeLayout.class);
    target.userPrivacyMefSwitch = Utils.findRequiredViewAsType(source, R.id.user_privacy_mef_switch, "field 'userPrivacyMefSwitch'", SwitchButton.class);
    target.meFollowLayout = Utils.findRequiredViewAsType(source, R.id.me_follow_layout, "field 'meFollowLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object is still
    // referenced; none of them may be used after this.
    target.userPrivacyTitle = null;
    target.userPrivacyPrompt = null;
    target.userPrivacyAllSwitch = null;
    target.userPrivacyFmeSwitch = null;
    target.followMeLayout = null;
    target.userPrivacyMefSwitch = null;
    target.meFollowLayout = null;
  }
}
