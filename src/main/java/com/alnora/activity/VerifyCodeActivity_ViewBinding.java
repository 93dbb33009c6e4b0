/*
 * Connects the annotated fields of VerifyCodeActivity to its layout views and routes the register
 * button's clicks to widgetClick. The constructors find each view by id in the decor view or a
 * given root, and fail if one is missing or mistyped. unbind clears the fields and removes the
 * click listener, and may run only once.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.view.VerificationCodeView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View registerIntoBtnView;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    target.verifyCodeTitle = Utils.findRequiredViewAsType(source, R.id.verify_code_title, "field 'verifyCodeTitle'", DetailTopNavTitleView.class);
    target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'verifyCodeEdt'", VerificationCodeView.class);
    View view;
    // The button is looked up once and serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.register_into_btn, "field 'registerUserBtn' and method 'widgetClick'");
    target.registerUserBtn = Utils.castView(view, R.id.register_into_btn, "field 'registerUserBtn'", Button.class);
    registerIntoBtnView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run widgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.registerExplain = Utils.findRequiredViewAsType(source, R.id.register_explain, "field 'registerExplain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyCodeTitle = null;
    target.verifyCodeEdt = null;
    target.registerUserBtn = null;
    target.registerExplain = null;

    // Removing the listener stops a late click from reaching an activity whose fields are now
    // null.
    registerIntoBtnView.setOnClickListener(null);
    registerIntoBtnView = null;
  }
}
