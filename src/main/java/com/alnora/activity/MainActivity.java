/*
 * Hosts four tab fragments in the main_fragment container, with a bottom bar that marks the
 * current tab. Pages are numbered 1 forum, 2 zi, 3 box, 4 info throughout. initView picks the
 * starting page from the "page" extra or from a visible restored fragment. showFragment creates a
 * tab's fragment on first use, and switchContent hides the current one and adds or shows the next
 * in one transaction, putting every switch after the first on the back stack. A back-stack
 * listener re-derives mContent and the bar highlight, so mContent must stay the one fragment left
 * visible.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.fragment.main.FragmentJiangBox;
import com.alnora.fragment.main.FragmentJiangForum;
import com.alnora.fragment.main.FragmentJiangInfo;
import com.alnora.fragment.main.FragmentJiangZi;
import com.alnora.util.LogUtil;
import com.alnora.util.Permission;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity{
	@BindView(R.id.bottom_tool)
	LinearLayout bottomTool;
	@BindView(R.id.jiang_box_txt)
	TextView jiangBoxTxt;

	@BindView(R.id.jiang_forum_txt)
	TextView jiangForumTxt;

	@BindView(R.id.jiang_info_txt)
	TextView jiangInfoTxt;
	@BindView(R.id.jiang_zi_txt)
	TextView jiangZiTxt;

	// 内容区域
	@BindView(R.id.main_fragment)
	FrameLayout mainFragment;

	@BindView(R.id.main_icon_forum)
	ImageView mainIconForum;

	@BindView(R.id.main_icon_info)
	ImageView mainIconInfo;

	@BindView(R.id.main_icon_tool)
	ImageView mainIconTool;

	@BindView(R.id.main_icon_zi)
	ImageView mainIconZi;

	@BindView(R.id.main_jiang_box)
	LinearLayout mainJiangBox;

	@BindView(R.id.main_jiang_forum)
	LinearLayout mainJiangForum;

	@BindView(R.id.main_jiang_info)
	LinearLayout mainJiangInfo;

	@BindView(R.id.main_jiang_zi)
	LinearLayout mainJiangZi;

	/**
	 * Tab fragments stay null until they are first shown or restored by tag; showFragment fills
	 * them and then reuses the same instances.
	 */
	FragmentJiangForum mJiangForum;
	FragmentJiangZi mJiangZi;
	FragmentJiangBox mJiangBox;
	FragmentJiangInfo mJiangInfo;
	/**
	 * The fragment currently visible in main_fragment. It is null until the first switch, which is
	 * why that first switch is not put on the back stack.
	 */
	Fragment mContent = null;
	FragmentManager fm;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	/**
	 * 初始化变量
	 */
	@Override
	protected void initView() {
		Bundle extras = getIntent().getExtras();
		// Stays page 1 (forum) when there are no extras or no "page" key.
		int page = 1;
		if (extras != null){
			page = extras.getInt("page", 1);
		}
		LogUtil.e("page=" + page);
		fm = getSupportFragmentManager();
		// When the activity is recreated, reuse the tab fragments the fragment manager restored.
		mJiangForum = (FragmentJiangForum) fm.findFragmentByTag(FragmentJiangForum.class.getName());
		mJiangZi = (FragmentJiangZi) fm.findFragmentByTag(FragmentJiangZi.class.getName());
		mJiangBox = (FragmentJiangBox) fm.findFragmentByTag(FragmentJiangBox.class.getName());
		mJiangInfo = (FragmentJiangInfo) fm.findFragmentByTag(FragmentJiangInfo.class.getName());
		// A visible restored tab overrides the page extra, and if several are visible the last in
		// this order wins. Example: after recreation with the box tab showing, i = 2 gives page 3
		// and mContent = box, so the later showFragment(3) finds to == mContent and commits
		// nothing.
		Fragment[] restored = {mJiangForum, mJiangZi, mJiangBox, mJiangInfo};
		for (int i = 0; i < restored.length; i++) {
			if (restored[i] != null && restored[i].isAdded() && !restored[i].isHidden()) {
				mContent = restored[i];
				page = i + 1;
			}
		}
		// After Back, the tab that shows again becomes the current one and its icon is lit.
		fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				// Back-stack changes include pushes, so this also runs after each tab switch; it
				// then finds the newly shown tab and repaints the same highlight.
				Fragment[] tabs = {mJiangForum, mJiangZi, mJiangBox, mJiangInfo};
				for (int i = 0; i < tabs.length; i++) {
					if (tabs[i] != null && tabs[i].isAdded() && !tabs[i].isHidden()) {
						mContent = tabs[i];
						setBottomToolShow(i + 1);
					}
				}
			}
		});
		// With mContent null, nothing is hidden and no back-stack entry is made. Example: a fresh
		// start with page=3 just adds a new FragmentJiangBox tagged with its class name.
		showFragment(page);
		// A page outside 1 to 4 makes showFragment do nothing and leaves every bar item gray.
		setBottomToolShow(page);
		Permission.getReadPermissionState(Permission.LOCATION);
		Permission.getReadPermissionState(Permission.INTERNET);
		Permission.getReadPermissionState(Permission.STORAGE);

		setSwipeBackEnable(false);
	}

	@Override
	protected void initData() {
		getModel();
	}

	@Override
	protected void setListener() {

	}

	@Override
	@OnClick({R.id.main_jiang_forum,R.id.main_jiang_zi,R.id.main_jiang_box,R.id.main_jiang_info})
	protected void widgetClick(View v){
		// The ids map to page numbers by tab, not by switch order: box is 3 and info is 4. Tapping
		// the tab already shown reaches switchContent with to == mContent and only repaints the
		// bar.
		switch (v.getId()){
			case R.id.main_jiang_box:
				showFragment(3);
				setBottomToolShow(3);
				break;
			case R.id.main_jiang_forum:
				showFragment(1);
				 setBottomToolShow(1);
				break;
			case R.id.main_jiang_info:
				showFragment(4);
				setBottomToolShow(4);
				break;
			case R.id.main_jiang_zi:
				showFragment(2);
				 setBottomToolShow(2);
				break;
			default:
				break;
		}
	}
	/**
	 * Keeps a newly created fragment in its field so that later visits to the same page show the
	 * same instance instead of adding another.
	 */
	private void showFragment(int page) {

		switch (page) {
			case 1:
				if (mJiangForum != null) {
					switchContent(mJiangForum);
				} else {
					mJiangForum = new FragmentJiangForum();
					switchContent(mJiangForum);
				}
				break;
			case 2:
				if (mJiangZi != null) {
					switchContent(mJiangZi);
				} else {
					mJiangZi = new FragmentJiangZi();
					switchContent(mJiangZi);
				}
				break;
			case 3:
				if (mJiangBox != null) {
					switchContent(mJiangBox);
				} else {
					mJiangBox = new FragmentJiangBox();
					switchContent(mJiangBox);
				}
				break;
			case 4:
				if (mJiangInfo != null) {
					switchContent(mJiangInfo);
				} else {
					mJiangInfo = new FragmentJiangInfo();
					switchContent(mJiangInfo);
				}
				break;
			default:
				break;
		}
	}

	private void switchContent(Fragment to) {
		// Reselecting the current fragment commits nothing, so repeated taps add no back-stack
		// entries.
		if (mContent != to) {
			FragmentTransaction transaction = fm.beginTransaction();
			// A fragment is added once, tagged with its class name. That tag is what initView
			// searches for after recreation, so the two must stay the same; later visits only show
			// the fragment.
			if (!to.isAdded()) { // 先判断是否被add过
				if (mContent != null) {
					transaction.hide(mContent); // 隐藏当前的fragment，add下一个到Activity中
				}
				transaction.add(R.id.main_fragment, to, to.getClass().getName()); // 第一个参数为Fragment所在容器的id
			} else {
				if (mContent != null) {
					transaction.hide(mContent); // 隐藏当前的fragment，显示下一个
				}
				transaction.show(to);
			}
			// Every switch after the first tab goes onto the back stack, so Back reverses tab
			// switches before it leaves the activity.
			if (mContent != null) {
				transaction.addToBackStack(null);
			}
			// commit is carried out later, but mContent is updated at once, so a following switch
			// hides the right fragment even before this transaction runs.
			transaction.commit();
			mContent = to;
		}
	}


	@SuppressLint("NewApi")
	public void setBottomToolShow(int currentPage) {
		// Resets all four items to gray first, so exactly one item, or none for an unknown page,
		// ends up in the theme colour.
		resetBottmTool();
		switch (currentPage) {
			case 1:
				mainIconForum.setImageResource(R.mipmap.homepage_blue_forum);
				jiangForumTxt.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_color));
				break;
			case 2:
				mainIconZi.setImageResource(R.mipmap.homepage_blue_zi);
				jiangZiTxt.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_color));
				break;
			case 3:
				mainIconTool.setImageResource(R.mipmap.homepage_blue_tool);
				jiangBoxTxt.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_color));
				break;
			case 4:
				mainIconInfo.setImageResource(R.mipmap.homepage_blue_info);
				jiangInfoTxt.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.theme_color));
				break;
			default:
				break;
		}
	}

	@SuppressLint("NewApi")
	public void resetBottmTool() {
		mainIconForum.setImageResource(R.mipmap.homepage_gray_forum);
		jiangForumTxt.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.other_txt_color));
		mainIconZi.setImageResource(R.mipmap.homepage_gray_zi);
		jiangZiTxt.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.other_txt_color));
		mainIconTool.setImageResource(R.mipmap.homepage_gray_tool);
		jiangBoxTxt.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.other_txt_color));
		mainIconInfo.setImageResource(R.mipmap.homepage_gray_info);
		jiangInfoTxt.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.other_txt_color));

	}

	public void getModel() {
	}

}
