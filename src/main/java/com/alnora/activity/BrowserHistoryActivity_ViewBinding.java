/*
 * Binds BrowserHistoryActivity's six view fields by looking up their ids in a root view, and sets
 * them back to null on unbind. Each lookup passes a field description that findRequiredViewAsType
 * uses in its error text when a view is missing or has the wrong type.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;

public class BrowserHistoryActivity_ViewBinding implements Unbinder {
    private BrowserHistoryActivity target;

    @UiThread
    public BrowserHistoryActivity_ViewBinding(BrowserHistoryActivity target) {
        // Without a given root, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowserHistoryActivity_ViewBinding(BrowserHistoryActivity target, View source) {
        this.target = target;

        target.loadRefresh = Utils.findRequiredViewAsType(source, R.id.load_refresh, "field 'loadRefresh'", SimpleRefreshLayout.class);
        target.firstLoadLayout = Utils.findRequiredViewAsType(source, R.id.first_load_layout, "field 'firstLoadLayout'", RelativeLayout.class);
        target.browserHistoryTop = Utils.findRequiredViewAsType(source, R.id.browser_history_top, "field 'browserHistoryTop'", DetailTopNavTitleView.class);
        target.browserHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.browser_history_recycler, "field 'browserHistoryRecycler'", RecyclerView.class);
        target.simpleRefresh = Utils.findRequiredViewAsType(source, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
        target.browserHistoryLayout = Utils.findRequiredViewAsType(source, R.id.browser_history_layout, "field 'browserHistoryLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowserHistoryActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so it no longer holds the views after unbinding.
        target.loadRefresh = null;
        target.firstLoadLayout = null;
        target.browserHistoryTop = null;
        target.browserHistoryRecycler = null;
        target.simpleRefresh = null;
        target.browserHistoryLayout = null;
    }
}
