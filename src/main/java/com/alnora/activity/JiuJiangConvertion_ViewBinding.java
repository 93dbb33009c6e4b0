/*
 * Connects JiuJiangConvertion's title bar and SubsamplingScaleImageView to their layout ids, and
 * nulls both on unbind.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class JiuJiangConvertion_ViewBinding implements Unbinder {
  private JiuJiangConvertion target;

  @UiThread
  public JiuJiangConvertion_ViewBinding(JiuJiangConvertion target) {
    // Searches the window decor view, so construction must follow setContentView or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuJiangConvertion_ViewBinding(JiuJiangConvertion target, View source) {
    this.target = target;

    target.jiangConvertionTopTitle = Utils.findRequiredViewAsType(source, R.id.jiang_convertion_top_title, "field 'jiangConvertionTopTitle'", DetailTopNavTitleView.class);
    target.jiangConvertion = Utils.findRequiredViewAsType(source, R.id.jiang_convertion, "field 'jiangConvertion'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiuJiangConvertion target = this.target;
    // A binding can be unbound only once; the cleared target makes repeats throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jiangConvertionTopTitle = null;
    target.jiangConvertion = null;
  }
}
