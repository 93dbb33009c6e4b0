/*
 * Binds a QRCodeProcessing activity to its layout. The constructor finds each required view under
 * the given root, writes it into the activity, and routes clicks on the cancel and complete text
 * views to widgetClick. Those two views are kept so unbind can detach their listeners. unbind
 * nulls every bound field and drops the activity reference, and it throws IllegalStateException if
 * the bindings were already cleared.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class QRCodeProcessing_ViewBinding implements Unbinder {
  private QRCodeProcessing target;

  /**
   * Held only so unbind can clear the cancel view's listener; the next field does the same for the
   * complete view.
   */
  private View view2131297036;

  private View view2131297038;

  @UiThread
  public QRCodeProcessing_ViewBinding(QRCodeProcessing target) {
    // The decor view is searched, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeProcessing_ViewBinding(final QRCodeProcessing target, View source) {
    this.target = target;

    View view;
    target.processingBgTitleLayout = Utils.findRequiredViewAsType(source, R.id.processing_bg_title_layout, "field 'processingBgTitleLayout'", CalcTopTitleView.class);
    target.processingQrCodeImg = Utils.findRequiredViewAsType(source, R.id.processing_qr_code_img, "field 'processingQrCodeImg'", ImageView.class);
    target.processingNavTypeRecycler = Utils.findRequiredViewAsType(source, R.id.processing_nav_type_recycler, "field 'processingNavTypeRecycler'", RecyclerView.class);
    target.processingCommentPager = Utils.findRequiredViewAsType(source, R.id.processing_comment_pager, "field 'processingCommentPager'", ViewPager.class);
    // The cancel and complete views are both TextView fields and click sources; both feed the same
    // widgetClick, which tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.processing_cancel, "field 'processingCancel' and method 'widgetClick'");
    target.processingCancel = Utils.castView(view, R.id.processing_cancel, "field 'processingCancel'", TextView.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.processing_complete, "field 'processingComplete' and method 'widgetClick'");
    target.processingComplete = Utils.castView(view, R.id.processing_complete, "field 'processingComplete'", TextView.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'indicatorLayout'", LinearLayout.class);
    target.processingLayout = Utils.findRequiredViewAsType(source, R.id.processing_layout, "field 'processingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeProcessing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a second unbind throw instead of clearing the
    // views twice.
    this.target = null;

    target.processingBgTitleLayout = null;
    target.processingQrCodeImg = null;
    target.processingNavTypeRecycler = null;
    target.processingCommentPager = null;
    target.processingCancel = null;
    target.processingComplete = null;
    target.indicatorLayout = null;
    target.processingLayout = null;

    // Both listeners are removed so the views stop holding listeners that reference the activity.
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
