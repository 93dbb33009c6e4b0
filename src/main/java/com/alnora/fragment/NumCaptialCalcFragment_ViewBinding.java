/*
 * Assigns NumCaptialCalcFragment's input field and output text view from the given root by id, and
 * clears both fields on unbind.
 */
package com.alnora.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class NumCaptialCalcFragment_ViewBinding implements Unbinder {
  private NumCaptialCalcFragment target;

  /**
   * The quoted field names appear in the error raised when a required view is missing or of
   * another type.
   */
  @UiThread
  public NumCaptialCalcFragment_ViewBinding(NumCaptialCalcFragment target, View source) {
    this.target = target;

    target.numCapitalNumber = Utils.findRequiredViewAsType(source, R.id.num_capital_number, "field 'numCapitalNumber'", EditText.class);
    target.numCapitalContent = Utils.findRequiredViewAsType(source, R.id.num_capital_content, "field 'numCapitalContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumCaptialCalcFragment target = this.target;
    // Allowed once; target is nulled, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numCapitalNumber = null;
    target.numCapitalContent = null;
  }
}
