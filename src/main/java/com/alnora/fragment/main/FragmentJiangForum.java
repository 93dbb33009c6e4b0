/*
 * Shows two pages, posts and follow, in a ViewPager linked to a TabLayout whose custom tab views
 * change selection and text size as tabs change. Selecting the follow page with no stored login
 * opens a login prompt. Cancel returns to page 0; confirm opens LoginActivity for a result, which
 * either loads followed posts or returns to page 0. When the fragment becomes visible with an
 * empty user code, the follow list is cleared and page 0 is selected. After layout, setIndicator
 * reaches TabLayout's private tab strip by reflection to give every tab equal width and side
 * margins.
 */
package com.alnora.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.activity.LoginActivity;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.DialogUtils;
import com.alnora.fragment.forum.FragmentFollow;
import com.alnora.fragment.forum.FragmentJiangTalk;
import com.alnora.model.FragmentTable;
import com.alnora.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/*
 * 酱坛页面
 * */
public class FragmentJiangForum extends BaseFragment implements DialogUtils.LoginDialogClickListener {

    @BindView(R.id.main_forum_indicator)
    TabLayout tabLayout;
    @BindView(R.id.forum_viewpager)
    ViewPager forumViewpager;
    private List<String> tabs;
    protected List<FragmentTable> mTabs;
    ViewHolder holder;
    DialogUtils loginDialog;

    /**
     * Request code for LoginActivity, checked in onActivityResult.
     */
    private final int TO_LOGING = 3;

    /**
     * Both lists are created once per instance; setViewPagerTab appends to them.
     */
    public FragmentJiangForum() {
        tabs = new ArrayList<>();
        mTabs = new ArrayList<>();

    }

    protected FragmentIndicatorAdapter myAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiang_forum;
    }

    @Override
    protected void initView(View view) {
        setViewPagerTab();
    }

    /**
     * 设置viewpager，tabLayout
     */
    private void setViewPagerTab() {

        // tabs holds the titles for the custom tab views; index i must match TabLayout tab i and
        // mTabs entry i.
        tabs.add(getResources().getString(R.string.posts));
        tabs.add(getResources().getString(R.string.follow));

        mTabs.add(new FragmentTable(0, 0, getResources().getString(R.string.posts),
                FragmentJiangTalk.class));
        mTabs.add(new FragmentTable(1, 0, getResources().getString(R.string.follow),
                FragmentFollow.class));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        myAdapter = new FragmentIndicatorAdapter(getHoldingActivity(),
                getHoldingActivity().getSupportFragmentManager(), mTabs);
        // 添加页面初始化
        forumViewpager.setAdapter(myAdapter);
        forumViewpager.addOnPageChangeListener(new MyPagerChangeListener());
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views in setTabView
        // must be set after it.
        tabLayout.setupWithViewPager(forumViewpager);

        setTabView();

        // Posted so the margin change runs after the tab views have been added and laid out.
        tabLayout.post(() -> setIndicator(tabLayout, 5, 5));
    }

    /**
     * 设置自定义的tablayout
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private field "mTabStrip" by name; if the TabLayout class has no such field,
        // the method returns without changing anything.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip == null) {
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (llTab == null) {
            return;
        }
        // Converts dip to pixels with the system display metrics; for example, 5dip at density 3
        // gives 15px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 gives each tab an equal share of the strip, minus its own
            // left and right margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // An empty user code means logged out: the follow list is cleared through
            // FragmentFollow's static instents and the pager goes back to the posts page.
            if (TextUtils.isEmpty(MyApplication.getUserCode())) {
                FragmentFollow.instents.clearList();
                forumViewpager.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void widgetClick(View view) {

    }

    @Override
    public void onItemClick(CustomDialog dialog, View view) {
        switch (view.getId()) {
            // Cancel keeps the user on the posts page instead of the follow page, which needs a
            // login.
            case R.id.dialog_cancel:
                dialog.dismiss();
                forumViewpager.setCurrentItem(0);
                break;
            case R.id.dialog_confirm:
                toLoginPage();
                dialog.dismiss();
                break;
        }
    }

    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view) {
            tvTabName = view.findViewById(R.id.table_tv);
        }
    }

    /**
     * 设置tablayout的view
     */
    private void setTabView() {
        // Each tab gets its own inflated custom view; holder only wraps the most recent one.
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.talk_tab_tv_layout);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            // The first tab starts selected at 18, but the listener uses 16 when a tab is selected
            // and 14 when it is unselected, so after any tab change the selected size is 16.
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
            }

        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // A new holder wraps the tab's existing custom view each time; no view is inflated
                // here.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);
                // Keeps the pager in step with a tapped tab, in addition to the link made by
                // setupWithViewPager.
                forumViewpager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every time the follow page is selected while isUserLogin returns null, a new
            // DialogUtils is created with this fragment as its listener before the prompt is
            // shown.
            if (position == 1) {
                if (LocalShareInfo.isUserLogin(getHoldingActivity()) == null) {
                    loginDialog = new DialogUtils(getHoldingActivity());
                    loginDialog.setListener(FragmentJiangForum.this);
                    DialogUtils.showPromptLogin();
                }
            }
        }

    }

    /**
     * 跳转到登录页面
     */
    public void toLoginPage() {
        startActivityForResult(new Intent(getHoldingActivity(), LoginActivity.class), TO_LOGING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The outer if and the switch test the same request code.
        if (requestCode == TO_LOGING) {
            switch (requestCode) {
                case TO_LOGING:
                    // Followed posts load with -1 only when the result is RESULT_OK and a user
                    // code is now stored; any other outcome returns to page 0.
                    if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(MyApplication.getUserCode())) //登录成功之后
                        FragmentFollow.instents.getFollowPostData(-1);
                    else {
                        LogUtil.e("登录返回");
                        forumViewpager.setCurrentItem(0);
                    }
                    break;
            }
        }
    }
}
