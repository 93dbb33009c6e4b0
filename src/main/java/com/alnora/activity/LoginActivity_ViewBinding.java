/*
 * Connects a LoginActivity to its views. The constructor looks up each required view by id and
 * stores it into the activity's matching field. Clicks on the loginBackPwd text, the login button
 * and the wechat and alipay rows are routed to widgetClick. The qq row, title, head image and the
 * account and password views are bound but get no listener here. unbind undoes all of this once:
 * it clears the activity's view fields and detaches the four click listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * This field and the next three keep the views that received a click listener (login_back_pwd,
   * login_btn, wechat_login, alipay_login, in that order), so that unbind can detach those
   * listeners.
   */
  private View view2131296850;

  private View view2131296851;

  private View view2131297538;

  private View view2131296352;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the lookups can only succeed after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view is not of the given class. A layout change that drops one of these ids
    // therefore fails here, at bind time.
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", DetailTopNavTitleView.class);
    target.loginHeadImg = Utils.findRequiredViewAsType(source, R.id.login_head_img, "field 'loginHeadImg'", ImageView.class);
    // Clickable views are looked up and then cast in two steps, so the same View object both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.login_back_pwd, "field 'loginBackPwd' and method 'widgetClick'");
    target.loginBackPwd = Utils.castView(view, R.id.login_back_pwd, "field 'loginBackPwd'", TextView.class);
    view2131296850 = view;
    // The anonymous listener keeps the activity through the final target parameter. The debouncing
    // base class ignores repeat clicks that arrive before ButterKnife re-enables clicks on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.userAccountTxt = Utils.findRequiredViewAsType(source, R.id.user_account_txt, "field 'userAccountTxt'", TextView.class);
    target.userPwdTxt = Utils.findRequiredViewAsType(source, R.id.user_pwd_txt, "field 'userPwdTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'widgetClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.userAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'userAccount'", EditText.class);
    target.userPwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'userPwd'", EditText.class);
    target.qqLogin = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'qqLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'widgetClick'");
    target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", LinearLayout.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_login, "field 'alipayLogin' and method 'widgetClick'");
    target.alipayLogin = Utils.castView(view, R.id.alipay_login, "field 'alipayLogin'", LinearLayout.class);
    view2131296352 = view;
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
    LoginActivity target = this.target;
    // A second unbind fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitle = null;
    target.loginHeadImg = null;
    target.loginBackPwd = null;
    target.userAccountTxt = null;
    target.userPwdTxt = null;
    target.loginBtn = null;
    target.userAccount = null;
    target.userPwd = null;
    target.qqLogin = null;
    target.wechatLogin = null;
    target.alipayLogin = null;

    // Each listener captured the activity, so removing it drops that reference held by the view.
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
