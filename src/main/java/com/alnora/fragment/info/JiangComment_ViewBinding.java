/*
 * Fills the five view fields of JiangComment from the inflated view by id. Each lookup must find a
 * view of the declared type, or the ButterKnife lookup fails. unbind() clears those fields and
 * drops the target, and a second call throws.
 */
package com.alnora.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;

public class JiangComment_ViewBinding implements Unbinder {
  private JiangComment target;

  @UiThread
  public JiangComment_ViewBinding(JiangComment target, View source) {
    this.target = target;

    // The string names the field for the error message if the view is missing or of the wrong
    // type.
    target.infoPostRecycler = Utils.findRequiredViewAsType(source, R.id.not_data_recycler, "field 'infoPostRecycler'", RecyclerView.class);
    target.loadRefresh = Utils.findRequiredViewAsType(source, R.id.load_refresh, "field 'loadRefresh'", SimpleRefreshLayout.class);
    target.firstLoadLayout = Utils.findRequiredViewAsType(source, R.id.first_load_layout, "field 'firstLoadLayout'", RelativeLayout.class);
    target.reviewRecycler = Utils.findRequiredViewAsType(source, R.id.review_recycler_view, "field 'reviewRecycler'", RecyclerView.class);
    target.simpleRefresh = Utils.findRequiredViewAsType(source, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangComment target = this.target;
    // A null target means unbind already ran, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoPostRecycler = null;
    target.loadRefresh = null;
    target.firstLoadLayout = null;
    target.reviewRecycler = null;
    target.simpleRefresh = null;
  }
}
