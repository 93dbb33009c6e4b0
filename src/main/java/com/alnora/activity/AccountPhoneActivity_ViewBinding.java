/*
 * Connects AccountPhoneActivity's annotated fields and click handler to views in its layout, and
 * undoes that link in unbind. The constructor looks each view up by id and assigns it to the
 * activity. The rebind button is also kept in a field here so that unbind can remove its listener
 * later.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class AccountPhoneActivity_ViewBinding implements Unbinder {
  private AccountPhoneActivity target;

  private View view2131296263;

  @UiThread
  public AccountPhoneActivity_ViewBinding(AccountPhoneActivity target) {
    // Without an explicit root the lookup searches the whole window, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountPhoneActivity_ViewBinding(final AccountPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.accountTopTitle = Utils.findRequiredViewAsType(source, R.id.account_top_title, "field 'accountTopTitle'", DetailTopNavTitleView.class);
    target.accountNumSetPhone = Utils.findRequiredViewAsType(source, R.id.account_num_set_phone, "field 'accountNumSetPhone'", TextView.class);
    target.accountNumSetId = Utils.findRequiredViewAsType(source, R.id.account_num_set_id, "field 'accountNumSetId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_info_replace_bind_btn, "field 'accountInfoReplaceBindBtn' and method 'widgetClick'");
    target.accountInfoReplaceBindBtn = Utils.castView(view, R.id.account_info_replace_bind_btn, "field 'accountInfoReplaceBindBtn'", Button.class);
    view2131296263 = view;
    // The debouncing listener filters rapid repeated taps before handing the view to widgetClick.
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
    AccountPhoneActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTopTitle = null;
    target.accountNumSetPhone = null;
    target.accountNumSetId = null;
    target.accountInfoReplaceBindBtn = null;

    view2131296263.setOnClickListener(null);
    view2131296263 = null;
  }
}
