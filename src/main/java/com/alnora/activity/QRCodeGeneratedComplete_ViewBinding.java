/*
 * Puts QRCodeGeneratedComplete's six view fields in place and routes clicks on gc_new_btn to its
 * widgetClick. unbind() nulls those fields, removes the one listener and throws if called a second
 * time.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class QRCodeGeneratedComplete_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which is how a second unbind is detected.
   */
  private QRCodeGeneratedComplete target;

  /**
   * The only view given a listener, kept so that unbind can detach it.
   */
  private View view2131296412;

  @UiThread
  public QRCodeGeneratedComplete_ViewBinding(QRCodeGeneratedComplete target) {
    // The decor view is the search root, so this must run after setContentView. BaseActivity keeps
    // that order.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeGeneratedComplete_ViewBinding(final QRCodeGeneratedComplete target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type.
    target.gcTitleLayout = Utils.findRequiredViewAsType(source, R.id.gc_title_layout, "field 'gcTitleLayout'", CalcTopTitleView.class);
    target.gcCodeImg = Utils.findRequiredViewAsType(source, R.id.gc_code_img, "field 'gcCodeImg'", ImageView.class);
    target.gcContentsTv = Utils.findRequiredViewAsType(source, R.id.gc_contents_tv, "field 'gcContentsTv'", TextView.class);
    target.gcStyleLayout = Utils.findRequiredViewAsType(source, R.id.gc_style_layout, "field 'gcStyleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gc_new_btn, "field 'gcNewBtn' and method 'widgetClick'");
    target.gcNewBtn = Utils.castView(view, R.id.gc_new_btn, "field 'gcNewBtn'", Button.class);
    view2131296412 = view;
    // The debouncing listener drops extra taps in the same frame, so one fast double tap calls
    // finish only once through widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.gcLayout = Utils.findRequiredViewAsType(source, R.id.gc_layout, "field 'gcLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeGeneratedComplete target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gcTitleLayout = null;
    target.gcCodeImg = null;
    target.gcContentsTv = null;
    target.gcStyleLayout = null;
    target.gcNewBtn = null;
    target.gcLayout = null;

    // Detaching the listener stops the button from calling into the activity after unbind.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
