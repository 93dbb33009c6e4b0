/*
 * Fills the style download screen's three view fields from its layout and clears them on unbind.
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType throws
 * if an id is missing or its view has the wrong type. unbind nulls target before clearing the
 * fields, so a second call throws instead of running twice.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class QRCodeStyleDowload_ViewBinding implements Unbinder {
  private QRCodeStyleDowload target;

  @UiThread
  public QRCodeStyleDowload_ViewBinding(QRCodeStyleDowload target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeStyleDowload_ViewBinding(QRCodeStyleDowload target, View source) {
    this.target = target;

    target.styleDownloadTitleLayout = Utils.findRequiredViewAsType(source, R.id.style_download_title_layout, "field 'styleDownloadTitleLayout'", CalcTopTitleView.class);
    target.styleDownloadRecycler = Utils.findRequiredViewAsType(source, R.id.style_download_recycler, "field 'styleDownloadRecycler'", RecyclerView.class);
    target.styleModeDownloadLayout = Utils.findRequiredViewAsType(source, R.id.style_mode_download_layout, "field 'styleModeDownloadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeStyleDowload target = this.target;
    // Guards against a repeat unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.styleDownloadTitleLayout = null;
    target.styleDownloadRecycler = null;
    target.styleModeDownloadLayout = null;
  }
}
