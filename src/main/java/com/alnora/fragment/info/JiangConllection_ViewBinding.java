/*
 * Fills the six view fields of JiangConllection from the inflated layout and clears them again on
 * unbind. The constructor looks up each view by id and type, and unbind sets the same fields to
 * null. After that, getOtherCollect finds both refresh layouts null and returns early.
 */
package com.alnora.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;

public class JiangConllection_ViewBinding implements Unbinder {
  private JiangConllection target;

  @UiThread
  public JiangConllection_ViewBinding(JiangConllection target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or holds another view type, naming the
    // field in the message.
    target.loadRefresh = Utils.findRequiredViewAsType(source, R.id.load_refresh, "field 'loadRefresh'", SimpleRefreshLayout.class);
    target.firstLoadLayout = Utils.findRequiredViewAsType(source, R.id.first_load_layout, "field 'firstLoadLayout'", RelativeLayout.class);
    target.infoPostRecycler = Utils.findRequiredViewAsType(source, R.id.not_data_recycler, "field 'infoPostRecycler'", RecyclerView.class);
    target.collectRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_info_collect, "field 'collectRecyclerView'", RecyclerView.class);
    target.simpleRefresh = Utils.findRequiredViewAsType(source, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangConllection target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadRefresh = null;
    target.firstLoadLayout = null;
    target.infoPostRecycler = null;
    target.collectRecyclerView = null;
    target.simpleRefresh = null;
    target.collectLayout = null;
  }
}
