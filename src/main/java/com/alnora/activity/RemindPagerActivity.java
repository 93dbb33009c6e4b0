/*
 * Shows reminders as one swipeable page per category, with a tab strip above the pager. initView
 * reads the saved category list and picks the starting tab from the launching intent. It then
 * builds one FragmentTable per category into mTabs, passes mTabs to a FragmentIndicatorAdapter on
 * the ViewPager, and links and styles the TabPageIndicator. The add button opens RemindAddActivity
 * and the return button closes the screen. onDestroy empties and drops the tab list, adapter and
 * views, so none of them may be used after it.
 */
package com.alnora.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.FragmentTable;
import com.alnora.model.RemindCategory;
import com.alnora.util.ToolUtil;
import com.alnora.view.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒页面
 *
 */

public class RemindPagerActivity extends BaseActivity {
    @BindView(R.id.remind_return_layout)
    RelativeLayout remindReturnLayout;
    @BindView(R.id.remind_add_layout)
    RelativeLayout remindAddLayout;
    @BindView(R.id.remind_view_pager_indicator)
    TabPageIndicator remindViewPagerIndicator;
    @BindView(R.id.remind_viewpager)
    ViewPager remindViewpager;

    /**
     * Read from local storage in initView; its order fixes the order of pages and tabs.
     */
    private List<RemindCategory> categoryList;
    /**
     * One entry per category, filled by setFragmentTab and passed to the adapter, so it must be
     * filled before the adapter is created.
     */
    protected List<FragmentTable> mTabs=new ArrayList<>();
    protected FragmentIndicatorAdapter myAdapter=null;

    public static final String EXTRA_TAB="tab";
    public static final String EXTRA_QUIT="extra.quit";
    /**
     * Page index to show: 0 unless the intent carries EXTRA_TAB, e.g. a tab extra of 2 opens the
     * third category.
     */
    protected int mCurrentTab=0;
    /**
     * -1 means no tab has been recorded yet; initView sets it to mCurrentTab once the pager is
     * positioned.
     */
    protected int mLastTab=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.habit_remind_layout;
    }

    @Override
    protected void initView() {
        MyApplication.sendUpdateMsg();
        Intent intent=getIntent();
        // Categories are read under the names "Remind" and "category"; setFragmentTab iterates
        // this list, so it must be loaded first.
        categoryList= (List<RemindCategory>) LocalShareInfo.getDataList(
                RemindPagerActivity.this,"Remind",
                "category",RemindCategory.class);

        // Without an intent, or without the extra, mCurrentTab keeps its current value (0 on first
        // launch).
        if(intent!=null){
           mCurrentTab= intent.getIntExtra(EXTRA_TAB,mCurrentTab);
        }
        // Tabs are built before the adapter so the adapter receives the complete list.
        setFragmentTab();
        myAdapter=new FragmentIndicatorAdapter(RemindPagerActivity.this,
                getSupportFragmentManager(),mTabs);
        remindViewpager.setAdapter(myAdapter);
        remindViewPagerIndicator.setViewPager(remindViewpager);
        setTabPagerIndicator();
        // ViewPager clamps the index to the existing pages, so a tab number past the last category
        // shows the last page.
        remindViewpager.setCurrentItem(mCurrentTab);
        this.mLastTab = this.mCurrentTab;
    }

    @Override
    protected void initData() {

    }

    /**
     * Rebuilds mTabs from scratch, and clearing first keeps repeated calls from duplicating pages.
     * With categories A and B, mTabs becomes [A, B] in list order; each entry holds the category
     * id, the value 3, the whole category list, and the category name as title.
     */
    public void setFragmentTab() {
        mTabs.clear();
        for(int i=0;i<categoryList.size();i++){
            RemindCategory category=categoryList.get(i);
            mTabs.add(new FragmentTable(category.getId(),3,
                    categoryList,category.getName()));
        }
    }

    /**
     * Sizes are given in dp and turned into pixels by ToolUtil.dp2px: 14 dp text for unselected
     * tabs, 16 dp for the selected one, 5 dp indicator padding on each side and 10 dp divider
     * padding.
     */
    public void setTabPagerIndicator() {
        remindViewPagerIndicator.setIndicatorMode(TabPageIndicator
                .IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        // 0x00000000 is fully transparent, so the dividers do not show.
        remindViewPagerIndicator.setDividerColor(0x00000000);
        remindViewPagerIndicator.setDividerPadding(ToolUtil.dp2px(
                RemindPagerActivity.this,10));

        //设置indicator颜色
        remindViewPagerIndicator.setIndicatorColor(ContextCompat.getColor(
                RemindPagerActivity.this, R.color.theme_color));

        //设置选中时字体颜色
        remindViewPagerIndicator.setTextColorSelected(ContextCompat.getColor(
                RemindPagerActivity.this,R.color.theme_color));

        //设置字体颜色
        remindViewPagerIndicator.setTextColor(ContextCompat.getColor(
                RemindPagerActivity.this,R.color.login_text_color));

        remindViewPagerIndicator.setTextSize(ToolUtil.dp2px(
                RemindPagerActivity.this,14));
        remindViewPagerIndicator.setIndicatorPaddingLeft(ToolUtil.
                dp2px(RemindPagerActivity.this,5));

        remindViewPagerIndicator.setIndicatorPaddingRight(ToolUtil.dp2px(
                RemindPagerActivity.this,5));
        remindViewPagerIndicator.setTextSizeSelected(ToolUtil.dp2px(
                RemindPagerActivity.this,16));
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
    }

    /**
     * Copies the current tab into mLastTab; call setCurrentTab first if the new index is the one
     * to record.
     */
    public void setLastTab() {
        mLastTab=this.mCurrentTab;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Both ids reach here through the binding's click listeners; any other id falls through the
     * switch and nothing happens.
     */
    @OnClick({R.id.remind_add_layout, R.id.remind_return_layout})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()){
            case R.id.remind_add_layout:
                toaAddRemind();
                break;

            case R.id.remind_return_layout:
                 finish();
                 break;
        }
    }

    /**
     * This screen stays open, so leaving the add screen comes back here.
     */
    private  void toaAddRemind(){
        Intent intent=new Intent(RemindPagerActivity.this,RemindAddActivity.class);
        startActivity(intent);
    }

    /**
     * The list is emptied and dropped, the adapter is notified before its reference is cleared,
     * and then the pager loses its adapter. All of this needs initView to have run, since
     * myAdapter and the views are dereferenced.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTabs.clear();
        mTabs=null;
        myAdapter.notifyDataSetChanged();
        myAdapter=null;
        remindViewpager.setAdapter(null);
        remindViewpager=null;
        remindViewPagerIndicator=null;
    }
}
