/*
 * Looks up a BindPhoneActivity's views by id in a root view, stores them in the activity's fields,
 * and sends clicks on three of them to the activity's widgetClick. The constructor fills the
 * fields and attaches the listeners. unbind undoes both and must be called at most once per
 * binding object. The three view holder fields share state between the two methods: they keep the
 * clickable views so unbind can still reach them after the activity's fields have been set to
 * null.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BindPhoneActivity target;

  /**
   * Keeps the verification-code button so unbind can remove its click listener.
   */
  private View view2131296379;

  /**
   * Keeps the bind button for the same listener cleanup in unbind.
   */
  private View view2131296375;

  /**
   * Keeps the image layout for the same listener cleanup in unbind.
   */
  private View view2131296374;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the window's decor view, so each id may sit anywhere in the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.bindNikeNameLayout = Utils.findRequiredViewAsType(source, R.id.bind_nike_name_layout, "field 'bindNikeNameLayout'", LinearLayout.class);
    target.bindPasswordLayout = Utils.findRequiredViewAsType(source, R.id.bind_password_layout, "field 'bindPasswordLayout'", RelativeLayout.class);
    target.bindPhoneTitle = Utils.findRequiredViewAsType(source, R.id.bind_phone_title, "field 'bindPhoneTitle'", DetailTopNavTitleView.class);
    target.bindPhoneTxt = Utils.findRequiredViewAsType(source, R.id.bind_phone_txt, "field 'bindPhoneTxt'", TextView.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bindPhone'", EditText.class);
    target.bindVerifyCodeTxt = Utils.findRequiredViewAsType(source, R.id.bind_verify_code_txt, "field 'bindVerifyCodeTxt'", TextView.class);
    target.bindVerifyCode = Utils.findRequiredViewAsType(source, R.id.bind_verify_code, "field 'bindVerifyCode'", EditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // A clickable view is looked up once as a plain View, then cast for the field and kept in a
    // holder field. The same instance therefore gets both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.bind_phone_code_btn, "field 'bindPhoneCodeBtn' and method 'widgetClick'");
    target.bindPhoneCodeBtn = Utils.castView(view, R.id.bind_phone_code_btn, "field 'bindPhoneCodeBtn'", Button.class);
    view2131296379 = view;
    // The debouncing listener passes the click to doClick with the clicked view. All three
    // listeners call the same widgetClick, so the activity has to tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.bindUserNameTxt = Utils.findRequiredViewAsType(source, R.id.bind_user_name_txt, "field 'bindUserNameTxt'", TextView.class);
    target.bindUserName = Utils.findRequiredViewAsType(source, R.id.bind_user_name, "field 'bindUserName'", EditText.class);
    target.bindUserHead = Utils.findRequiredViewAsType(source, R.id.bind_user_head, "field 'bindUserHead'", ImageView.class);
    target.bindUserPassTxt = Utils.findRequiredViewAsType(source, R.id.bind_user_pass_txt, "field 'bindUserPassTxt'", TextView.class);
    target.bindUserPass = Utils.findRequiredViewAsType(source, R.id.bind_user_pass, "field 'bindUserPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_in_btn, "field 'bindInBtn' and method 'widgetClick'");
    target.bindInBtn = Utils.castView(view, R.id.bind_in_btn, "field 'bindInBtn'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // The image layout is bound as a RelativeLayout, not a button, yet it is clickable through the
    // same widgetClick path.
    view = Utils.findRequiredView(source, R.id.bind_image_layout, "field 'bindImageLayout' and method 'widgetClick'");
    target.bindImageLayout = Utils.castView(view, R.id.bind_image_layout, "field 'bindImageLayout'", RelativeLayout.class);
    view2131296374 = view;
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
    BindPhoneActivity target = this.target;
    // The target is read and cleared before any other work, so a repeated call throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindNikeNameLayout = null;
    target.bindPasswordLayout = null;
    target.bindPhoneTitle = null;
    target.bindPhoneTxt = null;
    target.bindPhone = null;
    target.bindVerifyCodeTxt = null;
    target.bindVerifyCode = null;
    target.view = null;
    target.bindPhoneCodeBtn = null;
    target.bindUserNameTxt = null;
    target.bindUserName = null;
    target.bindUserHead = null;
    target.bindUserPassTxt = null;
    target.bindUserPass = null;
    target.bindInBtn = null;
    target.bindImageLayout = null;

    // Listeners are removed through the holder fields, because the target's fields were already
    // set to null above.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
