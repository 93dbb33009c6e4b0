/*
 * Shows note categories as swipeable tabs. A "全部" tab with an empty code comes first, followed by
 * the categories passed in the "notesCategory" extra, each turned into a FragmentTable page for
 * FragmentIndicatorAdapter and displayed through TabPageIndicator. The "tab" extra chooses the
 * starting page by its index in that combined list. The add button opens NotesAddActivity with the
 * same list.
 */
package com.alnora.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.model.FragmentTable;
import com.alnora.model.NotesCategory;
import com.alnora.util.ToolUtil;
import com.alnora.view.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 笔记界面
 */
public class NotesActivity extends BaseActivity {

	/**
	 * 接收tab参数,默认选择首页
	 */
	public static final String EXTRA_TAB = "tab";
	@BindView(R.id.notes_return_layout)
	RelativeLayout notesReturnLayout;

	@BindView(R.id.notes_add_layout)
	RelativeLayout notesAddLayout;

	@BindView(R.id.notes_pager_indicator)
	TabPageIndicator notesPagerIndicator;

	@BindView(R.id.notes_viewpager)
	ViewPager notesViewpager;

	/**
	 * Tab order: index 0 is the "全部" entry, and index i > 0 is the (i-1)th category passed in.
	 */
	private List<NotesCategory> categoryList = new ArrayList<>();
	/**
	 * 当前页面
	 */
	protected int mCurrentTab = 0;
	/**
	 * 上个页面
	 */
	protected int mLastTab = -1;

	/**
	 * One FragmentTable per entry of categoryList, in the same order.
	 */
	protected List<FragmentTable> mTabs = new ArrayList<FragmentTable>();
	protected FragmentIndicatorAdapter myAdapter = null;



	@Override
	protected int getLayoutId() {
		return R.layout.notes_layout;
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		//先将全部设置成第一
		categoryList.add(new NotesCategory("","全部"));
		//获取传递过来的list
		List<NotesCategory> notesCategory = (List<NotesCategory>) intent.getSerializableExtra("notesCategory");
		// The starting intent must carry a list under "notesCategory"; iterating needs it to be
		// non-null.
		for(NotesCategory category:notesCategory){
			categoryList.add(category);
		}

		if (intent != null) {
			// Example: with three categories passed there are four tabs, and tab=2 opens the
			// second passed category; the default 0 opens 全部.
			mCurrentTab = intent.getIntExtra(EXTRA_TAB, mCurrentTab);
		}


		for (int i = 0; i < categoryList.size(); i++) {
			// Each page gets the full categoryList alongside its own code and content.
			mTabs.add(new FragmentTable(categoryList.get(i).getCategoryCode(), 2,categoryList,categoryList.get(i).getContent()));
		}
		myAdapter = new FragmentIndicatorAdapter(this,
				getSupportFragmentManager(), mTabs);
		notesViewpager.setAdapter(myAdapter);
		notesPagerIndicator.setViewPager(notesViewpager);
		setTabPagerIndicator();
		// Called after the adapter is set, since a ViewPager without an adapter has no page to
		// select.
		notesViewpager.setCurrentItem(mCurrentTab);
		mLastTab = mCurrentTab;
		setSwipeBackEnable(false);
	}

	/**
	 * 设置顶部滚动导航栏显示
	 */
	public void setTabPagerIndicator() {
		notesPagerIndicator
				.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
		notesPagerIndicator.setDividerColor(Color.TRANSPARENT);
		// Padding, text size and indicator padding values are passed through ToolUtil.dp2px before
		// they reach the indicator.
		notesPagerIndicator.setDividerPadding(ToolUtil.dp2px(this, 10));
		notesPagerIndicator.setIndicatorColor(ContextCompat.getColor(this, R.color.theme_color));
		notesPagerIndicator.setTextColorSelected(ContextCompat.getColor(this, R.color.theme_color));
		notesPagerIndicator.setTextColor(ContextCompat.getColor(this, R.color.login_text_color));
		notesPagerIndicator.setTextSize(ToolUtil.dp2px(this, 14));
		notesPagerIndicator.setIndicatorPaddingLeft(ToolUtil.dp2px(this, 5));
		notesPagerIndicator.setIndicatorPaddingRight(ToolUtil.dp2px(this, 5));
		notesPagerIndicator.setTextSizeSelected(ToolUtil.dp2px(this, 16));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	@OnClick({R.id.notes_return_layout,R.id.notes_add_layout})
	protected void widgetClick(View v){
		switch (v.getId()){
			case R.id.notes_return_layout:
				finish();
				break;
			case R.id.notes_add_layout:
				toNotes();
				break;
		}
	}
	private void toNotes() {
		Intent intent = new Intent(this, NotesAddActivity.class);
		Bundle bundle = new Bundle();
		// Sends the whole categoryList, including the leading 全部 entry. The field is an ArrayList,
		// which is Serializable, so the cast holds.
		bundle.putSerializable("notesCategory", (Serializable) categoryList);
		bundle.putInt("type",1);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy. It empties the tab list and detaches the adapter from the
		// pager, then drops the view references.
		mTabs.clear();
		mTabs = null;
		myAdapter.notifyDataSetChanged();
		myAdapter = null;
		notesViewpager.setAdapter(null);
		notesViewpager = null;
		notesPagerIndicator = null;
	}
}
