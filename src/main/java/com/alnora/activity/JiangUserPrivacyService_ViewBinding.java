/*
 * Connects JiangUserPrivacyService's title bar and content text view to their layout ids, and
 * clears both fields on unbind.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class JiangUserPrivacyService_ViewBinding implements Unbinder {
  private JiangUserPrivacyService target;

  @UiThread
  public JiangUserPrivacyService_ViewBinding(JiangUserPrivacyService target) {
    // Uses the window decor view as the search root, which only works once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiangUserPrivacyService_ViewBinding(JiangUserPrivacyService target, View source) {
    this.target = target;

    target.privacyServiceTopTitle = Utils.findRequiredViewAsType(source, R.id.privacy_service_top_title, "field 'privacyServiceTopTitle'", DetailTopNavTitleView.class);
    target.privacyServiceContent = Utils.findRequiredViewAsType(source, R.id.privacy_service_content, "field 'privacyServiceContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangUserPrivacyService target = this.target;
    // Clearing target before nulling fields makes any later unbind call throw rather than silently
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyServiceTopTitle = null;
    target.privacyServiceContent = null;
  }
}
