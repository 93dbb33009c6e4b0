/*
 * Connects the btn_flash view of a QRCodeReadFragment layout to its widgetClick through a
 * debouncing listener, and removes that listener on unbind.
 */
package com.alnora.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;

public class QRCodeReadFragment_ViewBinding implements Unbinder {
  private QRCodeReadFragment target;

  private View view2131296457;

  @UiThread
  public QRCodeReadFragment_ViewBinding(final QRCodeReadFragment target, View source) {
    this.target = target;

    View view;
    // Only a method is bound here and no field, so the fragment gets no view reference and unbind
    // has only the listener to clear. A layout without btn_flash throws here.
    view = Utils.findRequiredView(source, R.id.btn_flash, "method 'widgetClick'");
    view2131296457 = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
