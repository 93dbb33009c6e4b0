/*
 * Binds RemindCategoryActivity's title bar, list and add button, and sends add-button clicks to
 * widgetClick through a debouncing listener. The clicked view is also kept in a field, so unbind
 * can detach its listener after nulling the three activity fields. A second unbind throws.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class RemindCategoryActivity_ViewBinding implements Unbinder {
  private RemindCategoryActivity target;

  private View view2131296920;

  @UiThread
  public RemindCategoryActivity_ViewBinding(RemindCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindCategoryActivity_ViewBinding(final RemindCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", DetailTopNavTitleView.class);
    target.selectCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.select_category_recycler, "field 'selectCategoryRecycler'", RecyclerView.class);
    // If the layout lacks this id, findRequiredView throws, so the add button must be present for
    // the screen to open.
    view = Utils.findRequiredView(source, R.id.new_add_category_btn, "field 'newAddCategoryBtn' and method 'widgetClick'");
    target.newAddCategoryBtn = Utils.castView(view, R.id.new_add_category_btn, "field 'newAddCategoryBtn'", Button.class);
    view2131296920 = view;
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
    RemindCategoryActivity target = this.target;
    // target doubles as the bound flag: once unbind clears it, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitle = null;
    target.selectCategoryRecycler = null;
    target.newAddCategoryBtn = null;

    view2131296920.setOnClickListener(null);
    view2131296920 = null;
  }
}
