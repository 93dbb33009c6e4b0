/*
 * Assigns ConstellationFragment's two bound view fields from views found by id under the given
 * root, and clears them again on unbind.
 */
package com.alnora.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class ConstellationFragment_ViewBinding implements Unbinder {
  private ConstellationFragment target;

  /**
   * Each lookup finds the id under source and casts it to the field's type; the quoted field name
   * is used in the error raised when the view is missing.
   */
  @UiThread
  public ConstellationFragment_ViewBinding(ConstellationFragment target, View source) {
    this.target = target;

    target.constellItemHoroscopeTv = Utils.findRequiredViewAsType(source, R.id.constell_item_horoscope_tv, "field 'constellItemHoroscopeTv'", TextView.class);
    target.horoscopeLayout = Utils.findRequiredViewAsType(source, R.id.horoscope_layout, "field 'horoscopeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstellationFragment target = this.target;
    // Unbinding is allowed once; target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constellItemHoroscopeTv = null;
    target.horoscopeLayout = null;
  }
}
