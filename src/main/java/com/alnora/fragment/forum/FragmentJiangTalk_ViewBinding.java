/*
 * Connects the fragment's five view fields to views found by id in its inflated layout, and unbind
 * sets them back to null. Binding throws if any id is missing or has another type, and unbinding
 * twice throws.
 */
package com.alnora.fragment.forum;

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

/**
 * Describe:代替butterKnife注解
 */

public class FragmentJiangTalk_ViewBinding implements Unbinder {
    private FragmentJiangTalk target;

    @UiThread
    public FragmentJiangTalk_ViewBinding(FragmentJiangTalk target, View view) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in the text given, when the view is
        // absent or of the wrong type.
        target.talk_layout = Utils.findRequiredViewAsType(view, R.id.talk_layout, "field 'talk_layout'", LinearLayout.class);
        target.talkRecyclerView = Utils.findRequiredViewAsType(view, R.id.talk_recycle_view, "field 'talkRecyclerView'", RecyclerView.class);
        target.simpleRefresh = Utils.findRequiredViewAsType(view, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
        target.loadRefresh = Utils.findRequiredViewAsType(view, R.id.load_refresh, "field 'loadRefresh'", SimpleRefreshLayout.class);
        target.firstLoadLayout = Utils.findRequiredViewAsType(view, R.id.first_load_layout, "field 'firstLoadLayout'", RelativeLayout.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        FragmentJiangTalk target = this.target;
        // The target is dropped before its fields are cleared, so a second unbind fails here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.talk_layout = null;
        target.talkRecyclerView = null;
        target.simpleRefresh = null;
        target.loadRefresh = null;
        target.firstLoadLayout = null;
    }
}
