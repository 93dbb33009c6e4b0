/*
 * Connects the views declared for ExpressDeliverySearch to its fields and routes clicks on the
 * scan area and the search button to widgetClick. The constructor finds each view by id under a
 * root view, checks its type and writes it into the activity. The two clickable views also get a
 * debouncing listener and are kept here. unbind reverses all of this: it nulls the activity's
 * fields, detaches both listeners and forgets the target, so a second call throws.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class ExpressDeliverySearch_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private ExpressDeliverySearch target;

  /**
   * These two are kept only so unbind can remove the click listeners set on them.
   */
  private View expressDeliveryScanView;
  private View expressDeliveryBtnView;

  @UiThread
  public ExpressDeliverySearch_ViewBinding(ExpressDeliverySearch target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressDeliverySearch_ViewBinding(final ExpressDeliverySearch target, View source) {
    this.target = target;

    View view;
    target.expressDeliveryTitleLayout = Utils.findRequiredViewAsType(source, R.id.express_delivery_title_layout, "field 'expressDeliveryTitleLayout'", CalcTopTitleView.class);
    target.expressDeliveryInput = Utils.findRequiredViewAsType(source, R.id.express_delivery_input, "field 'expressDeliveryInput'", EditText.class);
    // The view is found and cast in two steps because the same view also gets the click listener
    // below. The message names both the field and widgetClick, for the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.express_delivery_scan, "field 'expressDeliveryScan' and method 'widgetClick'");
    target.expressDeliveryScan = Utils.castView(view, R.id.express_delivery_scan, "field 'expressDeliveryScan'", RelativeLayout.class);
    expressDeliveryScanView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so widgetClick
    // is not reached for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.express_delivery_btn, "field 'expressDeliveryBtn' and method 'widgetClick'");
    target.expressDeliveryBtn = Utils.castView(view, R.id.express_delivery_btn, "field 'expressDeliveryBtn'", Button.class);
    expressDeliveryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.expressDeliveryRecycler = Utils.findRequiredViewAsType(source, R.id.express_delivery_recycler, "field 'expressDeliveryRecycler'", RecyclerView.class);
    target.expressSearchPage = Utils.findRequiredViewAsType(source, R.id.express_search_page, "field 'expressSearchPage'", LinearLayout.class);
    target.expressSearchNumberImg = Utils.findRequiredViewAsType(source, R.id.express_search_number_img, "field 'expressSearchNumberImg'", ImageView.class);
    target.expressSearchNumber = Utils.findRequiredViewAsType(source, R.id.express_search_number, "field 'expressSearchNumber'", TextView.class);
    target.expressResultRecycler = Utils.findRequiredViewAsType(source, R.id.express_result_recycler, "field 'expressResultRecycler'", RecyclerView.class);
    target.expressSearchResult = Utils.findRequiredViewAsType(source, R.id.express_search_result, "field 'expressSearchResult'", LinearLayout.class);
    target.expressDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.express_delivery_layout, "field 'expressDeliveryLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressDeliverySearch target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expressDeliveryTitleLayout = null;
    target.expressDeliveryInput = null;
    target.expressDeliveryScan = null;
    target.expressDeliveryBtn = null;
    target.expressDeliveryRecycler = null;
    target.expressSearchPage = null;
    target.expressSearchNumberImg = null;
    target.expressSearchNumber = null;
    target.expressResultRecycler = null;
    target.expressSearchResult = null;
    target.expressDeliveryLayout = null;

    // Listeners are cleared through the saved views, because the activity's own references were
    // nulled just above.
    expressDeliveryScanView.setOnClickListener(null);
    expressDeliveryScanView = null;
    expressDeliveryBtnView.setOnClickListener(null);
    expressDeliveryBtnView = null;
  }
}
