/*
 * Binds RegisterActivity's layout views to its fields and sends clicks from the avatar, the
 * register button and the explanation row to widgetClick, using ButterKnife's Utils and
 * DebouncingOnClickListener. The constructor does all lookups against a source view, and unbind
 * reverses them: it clears each field and removes the three click listeners. After unbind the
 * target is null, so a second call throws.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it both to clear the fields and to mark the binding as
   * finished.
   */
  private RegisterActivity target;

  /**
   * The three view fields keep the clicked views so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View view2131297130;

  private View view2131297129;

  private View view2131297124;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source given, lookups run against the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type, so a layout mismatch shows up at bind time.
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", DetailTopNavTitleView.class);
    target.registerUserNameTxt = Utils.findRequiredViewAsType(source, R.id.register_user_name_txt, "field 'registerUserNameTxt'", TextView.class);
    target.registerUserName = Utils.findRequiredViewAsType(source, R.id.register_user_name, "field 'registerUserName'", EditText.class);
    // The view is looked up once and then cast, because the same instance serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.register_user_head, "field 'registerUserHead' and method 'widgetClick'");
    target.registerUserHead = Utils.castView(view, R.id.register_user_head, "field 'registerUserHead'", ImageView.class);
    view2131297130 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot fire
    // widgetClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.registerUserAccountTxt = Utils.findRequiredViewAsType(source, R.id.register_user_account_txt, "field 'registerUserAccountTxt'", TextView.class);
    target.registerUserAccount = Utils.findRequiredViewAsType(source, R.id.register_user_account, "field 'registerUserAccount'", EditText.class);
    target.registerUserPassTxt = Utils.findRequiredViewAsType(source, R.id.register_user_pass_txt, "field 'registerUserPassTxt'", TextView.class);
    target.registerUserPass = Utils.findRequiredViewAsType(source, R.id.register_user_pass, "field 'registerUserPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_user_btn, "field 'registerUserBtn' and method 'widgetClick'");
    target.registerUserBtn = Utils.castView(view, R.id.register_user_btn, "field 'registerUserBtn'", Button.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_explain, "field 'registerExplain' and method 'widgetClick'");
    target.registerExplain = Utils.castView(view, R.id.register_explain, "field 'registerExplain'", LinearLayout.class);
    view2131297124 = view;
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
    RegisterActivity target = this.target;
    // Guards against a second unbind, since the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.registerTitle = null;
    target.registerUserNameTxt = null;
    target.registerUserName = null;
    target.registerUserHead = null;
    target.registerUserAccountTxt = null;
    target.registerUserAccount = null;
    target.registerUserPassTxt = null;
    target.registerUserPass = null;
    target.registerUserBtn = null;
    target.registerExplain = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
