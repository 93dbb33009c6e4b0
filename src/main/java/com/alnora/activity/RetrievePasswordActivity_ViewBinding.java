/*
 * ButterKnife binding for RetrievePasswordActivity. The constructor looks up every annotated view
 * under the source view, casts it and assigns it to the activity's fields, and it gives the two
 * buttons click listeners that call widgetClick. It keeps those two buttons in view2131297173 and
 * view2131297170 so unbind can detach their listeners. unbind clears the target and every field,
 * and it can run only once; a second call throws.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  private View view2131297170;

  private View view2131297173;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity activity) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the field if the id is missing or the view has
    // another type, so layout and field declarations must stay in step.
    target.resetPwdTitle = Utils.findRequiredViewAsType(source, R.id.reset_pwd_title, "field 'resetPwdTitle'", DetailTopNavTitleView.class);
    target.resetPwdPhoneTxt = Utils.findRequiredViewAsType(source, R.id.reset_pwd_phone_txt, "field 'resetPwdPhoneTxt'", TextView.class);
    target.resetPwdPhone = Utils.findRequiredViewAsType(source, R.id.reset_pwd_phone, "field 'resetPwdPhone'", EditText.class);
    target.resetPwdPhoneLayout = Utils.findRequiredViewAsType(source, R.id.reset_pwd_phone_layout, "field 'resetPwdPhoneLayout'", RelativeLayout.class);
    target.resetPwdVerifyCodeTxt = Utils.findRequiredViewAsType(source, R.id.reset_pwd_verify_code_txt, "field 'resetPwdVerifyCodeTxt'", TextView.class);
    target.resetPwdVerifyCode = Utils.findRequiredViewAsType(source, R.id.reset_pwd_verify_code, "field 'resetPwdVerifyCode'", EditText.class);
    // The button is fetched as a plain View first because it serves as both the field and the
    // click source; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.reset_pwd_phone_code_btn, "field 'resetPwdPhoneCodeBtn' and method 'widgetClick'");
    target.resetPwdPhoneCodeBtn = Utils.castView(view, R.id.reset_pwd_phone_code_btn, "field 'resetPwdPhoneCodeBtn'", Button.class);
    view2131297173 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching widgetClick, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // Bound as a plain View, so no cast is performed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.resetPwdRetrieveTxt = Utils.findRequiredViewAsType(source, R.id.reset_pwd_retrieve_txt, "field 'resetPwdRetrieveTxt'", TextView.class);
    target.resetPwdRetrieve = Utils.findRequiredViewAsType(source, R.id.reset_pwd_retrieve, "field 'resetPwdRetrieve'", EditText.class);
    target.userInfoBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.user_info_birthday_layout, "field 'userInfoBirthdayLayout'", RelativeLayout.class);
    target.resetPwdConfirmTxt = Utils.findRequiredViewAsType(source, R.id.reset_pwd_confirm_txt, "field 'resetPwdConfirmTxt'", TextView.class);
    target.resetPwdConfirm = Utils.findRequiredViewAsType(source, R.id.reset_pwd_confirm, "field 'resetPwdConfirm'", EditText.class);
    target.browseHistoryLayout = Utils.findRequiredViewAsType(source, R.id.browse_history_layout, "field 'browseHistoryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset_pwd_confirm_btn, "field 'resetPwdConfirmBtn' and method 'widgetClick'");
    target.resetPwdConfirmBtn = Utils.castView(view, R.id.reset_pwd_confirm_btn, "field 'resetPwdConfirmBtn'", Button.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.resetPwdTitle = null;
    target.resetPwdPhoneTxt = null;
    target.resetPwdPhone = null;
    target.resetPwdPhoneLayout = null;
    target.resetPwdVerifyCodeTxt = null;
    target.resetPwdVerifyCode = null;
    target.resetPwdPhoneCodeBtn = null;
    target.view = null;
    target.resetPwdRetrieveTxt = null;
    target.resetPwdRetrieve = null;
    target.userInfoBirthdayLayout = null;
    target.resetPwdConfirmTxt = null;
    target.resetPwdConfirm = null;
    target.browseHistoryLayout = null;
    target.resetPwdConfirmBtn = null;

    // Listeners are removed before the saved references are dropped, so the buttons no longer hold
    // callbacks into the activity.
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
  }
}
