/*
 * Connects a QRCodeProcessingComplete activity to its layout. The constructor finds each required
 * view under the given root, stores it in the activity's fields, and sends clicks on the continue,
 * praise and send layouts to the activity's widgetClick. The three clickable views are also kept
 * here so unbind can take their listeners off again. unbind clears every bound field and may run
 * only once, because a second call throws IllegalStateException.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.ShareLayout;

public class QRCodeProcessingComplete_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  private QRCodeProcessingComplete target;

  /**
   * Kept only so unbind can remove the continue layout's click listener; the next two fields do
   * the same for the praise and send layouts.
   */
  private View view2131296990;

  private View view2131296993;

  private View view2131296995;

  @UiThread
  public QRCodeProcessingComplete_ViewBinding(QRCodeProcessingComplete target) {
    // The one-argument form searches the activity window's decor view, so it must run after the
    // content view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeProcessingComplete_ViewBinding(final QRCodeProcessingComplete target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field named in the message, when the id is
    // missing under source or the view has another type.
    target.pcTitleLayout = Utils.findRequiredViewAsType(source, R.id.pc_title_layout, "field 'pcTitleLayout'", CalcTopTitleView.class);
    target.pcCodeImg = Utils.findRequiredViewAsType(source, R.id.pc_code_img, "field 'pcCodeImg'", ImageView.class);
    target.pcContinueImg = Utils.findRequiredViewAsType(source, R.id.pc_continue_img, "field 'pcContinueImg'", ImageView.class);
    // A clickable view is fetched as a plain View first so that one reference can be cast into the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.pc_continue_layout, "field 'pcContinueLayout' and method 'widgetClick'");
    target.pcContinueLayout = Utils.castView(view, R.id.pc_continue_layout, "field 'pcContinueLayout'", RelativeLayout.class);
    view2131296990 = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // fast double tap reaches widgetClick once; widgetClick tells the three views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.pcPraiseImg = Utils.findRequiredViewAsType(source, R.id.pc_praise_img, "field 'pcPraiseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pc_praise_layout, "field 'pcPraiseLayout' and method 'widgetClick'");
    target.pcPraiseLayout = Utils.castView(view, R.id.pc_praise_layout, "field 'pcPraiseLayout'", RelativeLayout.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.pcSendImg = Utils.findRequiredViewAsType(source, R.id.pc_send_img, "field 'pcSendImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pc_send_layout, "field 'pcSendLayout' and method 'widgetClick'");
    target.pcSendLayout = Utils.castView(view, R.id.pc_send_layout, "field 'pcSendLayout'", RelativeLayout.class);
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.bottom_share_layout, "field 'shareLayout'", ShareLayout.class);
    target.pcLayout = Utils.findRequiredViewAsType(source, R.id.pc_layout, "field 'pcLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeProcessingComplete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind fails at the check above instead of
    // touching the views again.
    this.target = null;

    target.pcTitleLayout = null;
    target.pcCodeImg = null;
    target.pcContinueImg = null;
    target.pcContinueLayout = null;
    target.pcPraiseImg = null;
    target.pcPraiseLayout = null;
    target.pcSendImg = null;
    target.pcSendLayout = null;
    target.shareLayout = null;
    target.pcLayout = null;

    // Removing the listeners leaves the views without anonymous listeners that reference the
    // activity.
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
  }
}
