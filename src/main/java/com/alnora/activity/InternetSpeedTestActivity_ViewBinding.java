/*
 * Connects InternetSpeedTestActivity's view fields to the views in its layout by id and routes
 * clicks on the start button to widgetClick. A constructor must run after the layout is in place,
 * because every lookup is required. unbind reverses this once, clearing the target, each field and
 * the click listener; a second call throws.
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
import com.alnora.view.ViewSpeed;

public class InternetSpeedTestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private InternetSpeedTestActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewNetSpeedStart;

  @UiThread
  public InternetSpeedTestActivity_ViewBinding(InternetSpeedTestActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetSpeedTestActivity_ViewBinding(final InternetSpeedTestActivity target, View source) {
    this.target = target;

    View view;
    target.netSpeedTitle = Utils.findRequiredViewAsType(source, R.id.net_speed_title_layout, "field 'netSpeedTitle'", CalcTopTitleView.class);
    target.speed_view = Utils.findRequiredViewAsType(source, R.id.speed_view, "field 'speed_view'", ViewSpeed.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
    // Found as a plain View first so the same object can be cast for the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.net_speed_start, "field 'netSpeedStart' and method 'widgetClick'");
    target.netSpeedStart = Utils.castView(view, R.id.net_speed_start, "field 'netSpeedStart'", Button.class);
    viewNetSpeedStart = view;
    // The debouncing listener filters rapid repeat taps before calling widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.netSpeedPage = Utils.findRequiredViewAsType(source, R.id.net_speed_page, "field 'netSpeedPage'", LinearLayout.class);
    target.speedResultTv = Utils.findRequiredViewAsType(source, R.id.speed_result_tv, "field 'speedResultTv'", TextView.class);
    target.speedResultMb = Utils.findRequiredViewAsType(source, R.id.speed_result_mb, "field 'speedResultMb'", TextView.class);
    target.speedResultDownload = Utils.findRequiredViewAsType(source, R.id.speed_result_download, "field 'speedResultDownload'", TextView.class);
    target.speedResultStateImg = Utils.findRequiredViewAsType(source, R.id.speed_result_state_img, "field 'speedResultStateImg'", ImageView.class);
    target.netSpeedShare = Utils.findRequiredViewAsType(source, R.id.net_speed_share, "field 'netSpeedShare'", Button.class);
    target.netSpeedResult = Utils.findRequiredViewAsType(source, R.id.net_speed_result, "field 'netSpeedResult'", LinearLayout.class);
    target.speedResultStateTv = Utils.findRequiredViewAsType(source, R.id.speed_result_state_tv, "field 'speedResultStateTv'", TextView.class);
    target.netSpeedTv = Utils.findRequiredViewAsType(source, R.id.speed_net_tv, "field 'netSpeedTv'", TextView.class);
    target.netSpeedLayout = Utils.findRequiredViewAsType(source, R.id.net_speed_layout, "field 'netSpeedLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetSpeedTestActivity target = this.target;
    // Clearing target before the fields makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netSpeedTitle = null;
    target.speed_view = null;
    target.speedLayout = null;
    target.speedTv = null;
    target.netSpeedStart = null;
    target.netSpeedPage = null;
    target.speedResultTv = null;
    target.speedResultMb = null;
    target.speedResultDownload = null;
    target.speedResultStateImg = null;
    target.netSpeedShare = null;
    target.netSpeedResult = null;
    target.speedResultStateTv = null;
    target.netSpeedTv = null;
    target.netSpeedLayout = null;

    // Removes the listener so the button no longer calls into the activity.
    viewNetSpeedStart.setOnClickListener(null);
    viewNetSpeedStart = null;
  }
}
