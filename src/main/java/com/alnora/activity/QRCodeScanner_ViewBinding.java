/*
 * Binds a QRCodeScanner activity to its layout. Required views under a root are written into the
 * activity's fields, and clicks on btnFlash and on the return view both go to widgetClick. unbind
 * clears the fields and both listeners, and it throws IllegalStateException if the bindings were
 * already cleared.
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

import cn.simonlee.xcodescanner.view.AdjustTextureView;
import cn.simonlee.xcodescanner.view.ScannerFrameView;

import com.alnora.R;

public class QRCodeScanner_ViewBinding implements Unbinder {
  private QRCodeScanner target;

  /**
   * Kept so unbind can take the listener off btnFlash; the next field does the same for the return
   * view.
   */
  private View view2131296457;

  private View view2131297062;

  @UiThread
  public QRCodeScanner_ViewBinding(QRCodeScanner target) {
    // Searches the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeScanner_ViewBinding(final QRCodeScanner target, View source) {
    this.target = target;

    View view;
    target.topTipsTv = Utils.findRequiredViewAsType(source, R.id.top_tips_tv, "field 'topTipsTv'", TextView.class);
    // widgetClick receives the clicked view and switches on its id, so both click sources share
    // one handler.
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'widgetClick'");
    target.btnFlash = Utils.castView(view, R.id.btn_flash, "field 'btnFlash'", Button.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.adjus_ture_view, "field 'mTextureView'", AdjustTextureView.class);
    target.mScannerFrameView = Utils.findRequiredViewAsType(source, R.id.scanner_frame, "field 'mScannerFrameView'", ScannerFrameView.class);
    // The return view has no field in the activity, so only its click is bound; the reference is
    // kept so unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.qr_code_scan_return, "method 'widgetClick'");
    view2131297062 = view;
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
    QRCodeScanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail at the check above.
    this.target = null;

    target.topTipsTv = null;
    target.btnFlash = null;
    target.mTextureView = null;
    target.mScannerFrameView = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
