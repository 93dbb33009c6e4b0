/*
 * Binds the profile fragment's fields from its root view and wires three of its views to
 * widgetClick. Each lookup throws if the id is absent or the view has the wrong class. The three
 * clickable views get a DebouncingOnClickListener that forwards the clicked view to widgetClick,
 * and they are also kept here so unbind can detach those listeners. unbind nulls every bound field
 * and can run only once.
 */
package com.alnora.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.MainTopTitleBarView;
import com.alnora.view.RoundImageView;

public class FragmentJiangInfo_ViewBinding implements Unbinder {
    private FragmentJiangInfo target;

    /**
     * Held separately from the target's fields so unbind can remove the listeners after it has
     * nulled those fields.
     */
    private View userInfoFollowView;
    private View userInfoFansView;
    private View userInfoLayoutView;

    @UiThread
    public FragmentJiangInfo_ViewBinding(FragmentJiangInfo target, View source) {
        this.target = target;

        target.mainInfoTop = Utils.findRequiredViewAsType(source, R.id.main_info_top, "field 'mainInfoTop'", MainTopTitleBarView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.mainUserHeadImg = Utils.findRequiredViewAsType(source, R.id.main_user_head_img, "field 'mainUserHeadImg'", RoundImageView.class);
        target.mainUserNameTxt = Utils.findRequiredViewAsType(source, R.id.main_user_name_txt, "field 'mainUserNameTxt'", TextView.class);
        target.mainUserId = Utils.findRequiredViewAsType(source, R.id.main_user_id, "field 'mainUserId'", TextView.class);
        target.useInfoNext = Utils.findRequiredViewAsType(source, R.id.use_info_next, "field 'useInfoNext'", ImageView.class);
        // One reusable local for the views that need both a field and a click handler: find the
        // view, cast it into the field, remember it, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.user_info_follow, "field 'userInfoFollow' and method 'widgetClick'");
        target.userInfoFollow = Utils.castView(view, R.id.user_info_follow, "field 'userInfoFollow'", LinearLayout.class);
        userInfoFollowView = view;
        // The debouncing listener drops rapid repeat clicks on bound views and calls doClick for
        // the rest. doClick passes the view on, and widgetClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_fans, "field 'userInfoFans' and method 'widgetClick'");
        target.userInfoFans = Utils.castView(view, R.id.user_info_fans, "field 'userInfoFans'", LinearLayout.class);
        userInfoFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        // Bound as a field only; taps on the collection area are not routed to widgetClick.
        target.userInfoCollection = Utils.findRequiredViewAsType(source, R.id.user_info_collection, "field 'userInfoCollection'", LinearLayout.class);
        target.mainUserInfoPager = Utils.findRequiredViewAsType(source, R.id.main_user_info_pager, "field 'mainUserInfoPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'userInfoView' and method 'widgetClick'");
        target.userInfoView = Utils.castView(view, R.id.user_info_layout, "field 'userInfoView'", LinearLayout.class);
        userInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        target.userSignTxt = Utils.findRequiredViewAsType(source, R.id.user_sign_txt, "field 'userSignTxt'", TextView.class);
        target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
        target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentJiangInfo target = this.target;
        // This check comes first, so the nulling below runs at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainInfoTop = null;
        target.tabLayout = null;
        target.mainUserHeadImg = null;
        target.mainUserNameTxt = null;
        target.mainUserId = null;
        target.useInfoNext = null;
        target.userInfoFollow = null;
        target.userInfoFans = null;
        target.userInfoCollection = null;
        target.mainUserInfoPager = null;
        target.userInfoView = null;
        target.userSignTxt = null;
        target.followNum = null;
        target.fansNum = null;
        target.likeNum = null;

        // Clearing the listeners releases the anonymous classes, which keep a reference to the
        // fragment.
        userInfoFollowView.setOnClickListener(null);
        userInfoFollowView = null;
        userInfoFansView.setOnClickListener(null);
        userInfoFansView = null;
        userInfoLayoutView.setOnClickListener(null);
        userInfoLayoutView = null;
    }
}
