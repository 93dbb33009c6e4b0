/*
 * Wires OtherInfoActivity's @BindView fields and its @OnClick method to views looked up by id in a
 * source view, and undoes both on unbind. Most views are only assigned to their fields. The three
 * clickable ones (user_info_follow, user_info_fans and other_follow_btn) are also kept in this
 * binding's own fields. Each gets a DebouncingOnClickListener that forwards to widgetClick, so
 * unbind can later remove those listeners.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.view.RoundImageView;

public class OtherInfoActivity_ViewBinding implements Unbinder {
  private OtherInfoActivity target;

  /**
   * These references outlive the cleared target fields, which lets unbind still reach the views to
   * detach their listeners.
   */
  private View userInfoFollowView;
  private View userInfoFansView;
  private View followBtnView;

  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    // Without an explicit source, lookups run against the activity window's decor view, so binding
    // has to happen after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherInfoActivity_ViewBinding(final OtherInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched as a plain View and then cast to the field
    // type, so the same instance gets the listener.
    View view;
    target.updateUserTitle = Utils.findRequiredViewAsType(source, R.id.update_user_title, "field 'updateUserTitle'", DetailTopNavTitleView.class);
    target.mainUserHeadImg = Utils.findRequiredViewAsType(source, R.id.main_user_head_img, "field 'mainUserHeadImg'", RoundImageView.class);
    target.mainUserNameTxt = Utils.findRequiredViewAsType(source, R.id.main_user_name_txt, "field 'mainUserNameTxt'", TextView.class);
    target.mainUserId = Utils.findRequiredViewAsType(source, R.id.main_user_id, "field 'mainUserId'", TextView.class);
    target.userSignTxt = Utils.findRequiredViewAsType(source, R.id.user_sign_txt, "field 'userSignTxt'", TextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_follow, "field 'userInfoFollow' and method 'widgetClick'");
    target.userInfoFollow = Utils.castView(view, R.id.user_info_follow, "field 'userInfoFollow'", LinearLayout.class);
    userInfoFollowView = view;
    // Filters out rapid repeat clicks before calling widgetClick, which then switches on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_fans, "field 'userInfoFans' and method 'widgetClick'");
    target.userInfoFans = Utils.castView(view, R.id.user_info_fans, "field 'userInfoFans'", LinearLayout.class);
    userInfoFansView = view;
    // Same forwarding as above for the fans view; widgetClick tells the cases apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.userInfoCollection = Utils.findRequiredViewAsType(source, R.id.user_info_collection, "field 'userInfoCollection'", LinearLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.other_follow_btn, "field 'followBtn' and method 'widgetClick'");
    target.followBtn = Utils.castView(view, R.id.other_follow_btn, "field 'followBtn'", Button.class);
    followBtnView = view;
    // The follow button also goes through widgetClick, where the other_follow_btn case picks
    // between following and the login prompt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.otherInfoLayout = Utils.findRequiredViewAsType(source, R.id.other_info_layout, "field 'otherInfoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateUserTitle = null;
    target.mainUserHeadImg = null;
    target.mainUserNameTxt = null;
    target.mainUserId = null;
    target.userSignTxt = null;
    target.userInfoLayout = null;
    target.followNum = null;
    target.userInfoFollow = null;
    target.fansNum = null;
    target.userInfoFans = null;
    target.likeNum = null;
    target.userInfoCollection = null;
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.followBtn = null;
    target.otherInfoLayout = null;

    // The listeners hold the final target. Removing them stops the views from keeping the activity
    // reachable after unbind.
    userInfoFollowView.setOnClickListener(null);
    userInfoFollowView = null;
    userInfoFansView.setOnClickListener(null);
    userInfoFansView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
  }
}
