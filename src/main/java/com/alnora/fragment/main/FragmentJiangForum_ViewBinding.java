/*
 * Binds the forum fragment's tab strip and view pager from its root view and clears both
 * references on unbind. The constructor assigns the fields, and unbind releases them only once.
 */
package com.alnora.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;

public class FragmentJiangForum_ViewBinding implements Unbinder {
    private FragmentJiangForum target;

    @UiThread
    public FragmentJiangForum_ViewBinding(FragmentJiangForum target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the root view or the view is not of the
        // requested class, so a layout change surfaces here at bind time.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_forum_indicator, "field 'tabLayout'", TabLayout.class);
        target.forumViewpager = Utils.findRequiredViewAsType(source, R.id.forum_viewpager, "field 'forumViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentJiangForum target = this.target;
        // The target is nulled right after this check, so a second unbind always finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.forumViewpager = null;
    }
}
