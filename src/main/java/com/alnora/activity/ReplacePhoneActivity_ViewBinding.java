/*
 * Binds the twelve view fields of ReplacePhoneActivity to the views in its layout and sends clicks
 * on the code and confirm buttons to widgetClick. unbind clears the fields and listeners again and
 * may be called only once.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class ReplacePhoneActivity_ViewBinding implements Unbinder {
  private ReplacePhoneActivity target;

  /**
   * Kept so unbind can detach the code button's click listener.
   */
  private View view2131297159;

  /**
   * Kept so unbind can detach the confirm button's click listener.
   */
  private View view2131297160;

  @UiThread
  public ReplacePhoneActivity_ViewBinding(ReplacePhoneActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneActivity_ViewBinding(final ReplacePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts the view to the field's type, throwing with
    // the field name if the view is missing or of another type.
    target.replacePhoneTitle = Utils.findRequiredViewAsType(source, R.id.replace_phone_title, "field 'replacePhoneTitle'", DetailTopNavTitleView.class);
    target.replacePhonePwdTxt = Utils.findRequiredViewAsType(source, R.id.replace_phone_pwd_txt, "field 'replacePhonePwdTxt'", TextView.class);
    target.replacePhonePwd = Utils.findRequiredViewAsType(source, R.id.replace_phone_pwd, "field 'replacePhonePwd'", EditText.class);
    target.replacePhonePwdLayout = Utils.findRequiredViewAsType(source, R.id.replace_phone_pwd_layout, "field 'replacePhonePwdLayout'", RelativeLayout.class);
    target.replacePhoneTxt = Utils.findRequiredViewAsType(source, R.id.replace_phone_txt, "field 'replacePhoneTxt'", TextView.class);
    target.replacePhone = Utils.findRequiredViewAsType(source, R.id.replace_phone, "field 'replacePhone'", EditText.class);
    target.replacePhoneLayout = Utils.findRequiredViewAsType(source, R.id.replace_phone_layout, "field 'replacePhoneLayout'", RelativeLayout.class);
    target.replacePhoneVerifyCodeTxt = Utils.findRequiredViewAsType(source, R.id.replace_phone_verify_code_txt, "field 'replacePhoneVerifyCodeTxt'", TextView.class);
    target.replacePhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.replace_phone_verify_code, "field 'replacePhoneVerifyCode'", EditText.class);
    // Views with a click handler are first fetched as plain Views, then cast for their field and
    // kept in a field so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.replace_phone_code_btn, "field 'replacePhoneCodeBtn' and method 'widgetClick'");
    target.replacePhoneCodeBtn = Utils.castView(view, R.id.replace_phone_code_btn, "field 'replacePhoneCodeBtn'", Button.class);
    view2131297159 = view;
    // DebouncingOnClickListener suppresses a click that follows another too closely, so a double
    // tap sends one code request or one confirm rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The field is declared as a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.replace_phone_confirm_btn, "field 'replacePhoneConfirmBtn' and method 'widgetClick'");
    target.replacePhoneConfirmBtn = Utils.castView(view, R.id.replace_phone_confirm_btn, "field 'replacePhoneConfirmBtn'", Button.class);
    view2131297160 = view;
    // Same forwarding as the code button; widgetClick tells the two apart by view id.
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
    ReplacePhoneActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding; any later
    // access to them hits null.
    target.replacePhoneTitle = null;
    target.replacePhonePwdTxt = null;
    target.replacePhonePwd = null;
    target.replacePhonePwdLayout = null;
    target.replacePhoneTxt = null;
    target.replacePhone = null;
    target.replacePhoneLayout = null;
    target.replacePhoneVerifyCodeTxt = null;
    target.replacePhoneVerifyCode = null;
    target.replacePhoneCodeBtn = null;
    target.view = null;
    target.replacePhoneConfirmBtn = null;

    // Removing the listeners drops each button's reference to the activity captured by its
    // listener.
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
  }
}
