/*
 * Binds the scan result screen's views and routes its five button clicks to widgetClick. The
 * constructor looks up each view by id, throwing if one is missing or has the wrong type. Each
 * clickable view is also kept in a field of its own, given a debouncing listener that calls
 * widgetClick, and later stripped of that listener in unbind. unbind nulls target before anything
 * else, so a second call throws.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class QRScanResult_ViewBinding implements Unbinder {
  private QRScanResult target;

  /**
   * Raw views kept only so unbind can remove their click listeners.
   */
  private View phoneCallBtnView;
  private View copyPhoneBtnView;
  private View imageResultDownloadView;
  private View imageResultShareView;
  private View copyContentBtnView;

  @UiThread
  public QRScanResult_ViewBinding(QRScanResult target) {
    // Searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRScanResult_ViewBinding(final QRScanResult target, View source) {
    this.target = target;

    target.scanResultTitleLayout = Utils.findRequiredViewAsType(source, R.id.scan_result_title_layout, "field 'scanResultTitleLayout'", CalcTopTitleView.class);
    target.callResultImg = Utils.findRequiredViewAsType(source, R.id.call_result_img, "field 'callResultImg'", ImageView.class);
    target.callResultContent = Utils.findRequiredViewAsType(source, R.id.call_result_content, "field 'callResultContent'", RelativeLayout.class);
    target.callResultContentTv = Utils.findRequiredViewAsType(source, R.id.call_result_content_tv, "field 'callResultContentTv'", TextView.class);
    // Reused for each clickable view in turn before it is stored in its own field.
    View view;
    // Looked up untyped first so the same View can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.phone_call_btn, "field 'phoneCallBtn' and method 'widgetClick'");
    target.phoneCallBtn = Utils.castView(view, R.id.phone_call_btn, "field 'phoneCallBtn'", Button.class);
    phoneCallBtnView = view;
    // Debouncing filters rapid repeat clicks; every button reaches the same widgetClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Copy-phone button, bound the same way as the call button.
    view = Utils.findRequiredView(source, R.id.copy_phone_btn, "field 'copyPhoneBtn' and method 'widgetClick'");
    target.copyPhoneBtn = Utils.castView(view, R.id.copy_phone_btn, "field 'copyPhoneBtn'", Button.class);
    copyPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.scanPhoneResultLayout = Utils.findRequiredViewAsType(source, R.id.scan_phone_result_layout, "field 'scanPhoneResultLayout'", RelativeLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    target.imageResultImg = Utils.findRequiredViewAsType(source, R.id.image_result_img, "field 'imageResultImg'", ImageView.class);
    // Image download and share controls are ImageViews but take clicks just like the buttons.
    view = Utils.findRequiredView(source, R.id.image_result_download, "field 'imageResultDownload' and method 'widgetClick'");
    target.imageResultDownload = Utils.castView(view, R.id.image_result_download, "field 'imageResultDownload'", ImageView.class);
    imageResultDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_result_share, "field 'imageResultShare' and method 'widgetClick'");
    target.imageResultShare = Utils.castView(view, R.id.image_result_share, "field 'imageResultShare'", ImageView.class);
    imageResultShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Plain lookups with no listener, for the panels and text views that initView shows or fills.
    target.imageResultLayout = Utils.findRequiredViewAsType(source, R.id.image_result_layout, "field 'imageResultLayout'", RelativeLayout.class);
    target.contentResultTv = Utils.findRequiredViewAsType(source, R.id.content_result_tv, "field 'contentResultTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    // Copy button of the text panel, the fifth clickable view.
    view = Utils.findRequiredView(source, R.id.copy_content_btn, "field 'copyContentBtn' and method 'widgetClick'");
    target.copyContentBtn = Utils.castView(view, R.id.copy_content_btn, "field 'copyContentBtn'", Button.class);
    copyContentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.contentResultLayout = Utils.findRequiredViewAsType(source, R.id.content_result_layout, "field 'contentResultLayout'", RelativeLayout.class);
    // Root layout handed to the share dialog in initView.
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.code_result_layout, "field 'resultLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanResult target = this.target;
    // Clearing target first makes a second unbind throw here instead of reaching the null views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to its views.
    target.scanResultTitleLayout = null;
    target.callResultImg = null;
    target.callResultContent = null;
    target.callResultContentTv = null;
    target.phoneCallBtn = null;
    target.copyPhoneBtn = null;
    target.scanPhoneResultLayout = null;
    target.imageLayout = null;
    target.imageResultImg = null;
    target.imageResultDownload = null;
    target.imageResultShare = null;
    target.imageResultLayout = null;
    target.contentResultTv = null;
    target.contentLayout = null;
    target.copyContentBtn = null;
    target.contentResultLayout = null;
    target.resultLayout = null;

    // Listeners are removed after the fields are cleared; the kept views still reach them, and
    // nulling each reference drops the last hold on the listener.
    phoneCallBtnView.setOnClickListener(null);
    phoneCallBtnView = null;
    copyPhoneBtnView.setOnClickListener(null);
    copyPhoneBtnView = null;
    imageResultDownloadView.setOnClickListener(null);
    imageResultDownloadView = null;
    imageResultShareView.setOnClickListener(null);
    imageResultShareView = null;
    copyContentBtnView.setOnClickListener(null);
    copyContentBtnView = null;
  }
}
