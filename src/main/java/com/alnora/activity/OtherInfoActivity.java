/*
 * Loads an OtherInfoMode for the userCode passed in the launch intent and shows it. The header
 * gets a Glide-loaded image, text fields, three counts and a follow button, above a
 * TabLayout-driven pager of three fragments that all receive the same userCode. getInfo fills
 * userInfo, and setUserInfoValue, widgetClick, setFollowMenu, toFans and toFollow all read it. The
 * follow button toggles through setFollowMenu when MyApplication holds a user, and otherwise shows
 * a login prompt that can open LoginActivity. Coming back from FollowActivity with RESULT_OK
 * fetches the profile again.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.InterfaceCallback;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.DialogUtils;
import com.alnora.dialog.PostShareDialog;
import com.alnora.fragment.info.JiangComment;
import com.alnora.fragment.info.JiangConllection;
import com.alnora.fragment.info.JiangPost;
import com.alnora.model.FragmentTable;
import com.alnora.model.OtherInfoMode;
import com.alnora.model.ResponseMode;
import com.alnora.util.DensityUtil;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class OtherInfoActivity extends BaseActivity implements DialogUtils.LoginDialogClickListener {
    @BindView(R.id.update_user_title)
    DetailTopNavTitleView updateUserTitle;
    @BindView(R.id.main_user_head_img)
    RoundImageView mainUserHeadImg;
    @BindView(R.id.main_user_name_txt)
    TextView mainUserNameTxt;
    @BindView(R.id.main_user_id)
    TextView mainUserId;
    @BindView(R.id.user_sign_txt)
    TextView userSignTxt;
    @BindView(R.id.user_info_layout)
    LinearLayout userInfoLayout;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.user_info_follow)
    LinearLayout userInfoFollow;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.user_info_fans)
    LinearLayout userInfoFans;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.user_info_collection)
    LinearLayout userInfoCollection;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.other_follow_btn)
    Button followBtn;
    @BindView(R.id.other_info_layout)
    LinearLayout otherInfoLayout;

    /**
     * Static handle to the live activity. onDestroy clears it only while it still points at this
     * instance, so destroying an older activity does not wipe a newer one's reference.
     */
    public static OtherInfoActivity instance;
    protected FragmentIndicatorAdapter myAdapter = null;
    protected List<FragmentTable> mTabs = new ArrayList<FragmentTable>();
    /**
     * Labels for the custom tab views, matched to mTabs by index. setTabView reads this list, not
     * the adapter.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Null until getInfo's first successful response, so click handlers check it before reading
     * it.
     */
    private OtherInfoMode userInfo;
    DialogUtils loginDialog;
    /**
     * Code of the profile being shown. It is read from the intent in initView and passed to every
     * fragment, the share dialog and getOtherInfos.
     */
    String userCode = "";
    PostShareDialog postShareDialog;
    public CustomDialog promptDialog;

    /**
     * Message 1 shows the prompt dialog and queues message 4 for 2000 ms later, which dismisses
     * it, so the prompt closes itself after about two seconds. The handler is passed to
     * PostShareDialog in initView.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    promptDialog.show();
                    promptDialog.setWidth(DensityUtil.dip2px(140));
                    handler.sendEmptyMessageDelayed(4, 2000);
                    break;
                case 4:
                    promptDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.other_info_layout;
    }

    @Override
    protected void initView() {
        instance = this;
        // The launching intent must carry extras. getExtras() returns null otherwise, and this
        // line would then throw.
        userCode = this.getIntent().getExtras().getString("userCode");
        tabs.add("酱帖");
        tabs.add("酱评");
        tabs.add("酱藏");
        // All three fragments get the same userCode, so every tab is tied to the profile being
        // viewed.
        mTabs.add(new FragmentTable(0, 6, getResources().getString(R.string.post), userCode, JiangPost.class));
        mTabs.add(new FragmentTable(1, 6, getResources().getString(R.string.comment), userCode, JiangComment.class));
        mTabs.add(new FragmentTable(2, 6, getResources().getString(R.string.collection), userCode, JiangConllection.class));
        //init header
        postShareDialog = new PostShareDialog(this, otherInfoLayout, 1, handler);
        updateUserTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {

            @Override
            public void onRightClick() {
                postShareDialog.showShareDialog(userCode);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        //init tab
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        myAdapter = new FragmentIndicatorAdapter(this, getSupportFragmentManager(), mTabs);
        viewpager.setAdapter(myAdapter);
        // setupWithViewPager creates one tab per adapter page. setTabView therefore has to run
        // after it to find tabs 0 to 2 through getTabAt.
        tabLayout.setupWithViewPager(viewpager);
        setTabView();
        //init data
        getInfo();

        // Only clicks on dialog_prompt_tv reach the listener below, and it just dismisses the
        // dialog.
        int[] listenedItems = {R.id.dialog_prompt_tv};
        promptDialog = new CustomDialog(this, R.layout.dialog_prompt, listenedItems);
        promptDialog.setOnCenterItemClickListener((dialog, view) -> {
            dialog.dismiss();
        });

        promptDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Registers this activity as the dialog listener, so onItemClick decides between cancelling
     * and opening LoginActivity. The show and content calls go through DialogUtils statics.
     */
    private void setLoginDiaolog() {
        loginDialog = new DialogUtils(this);
        loginDialog.setListener(this);
        DialogUtils.showPromptLogin();
        DialogUtils.setCustomDialogContent("登陆后就可以关注他了哦!", 0);

    }

    /**
     * Expects userInfo to be set. Numeric values are appended to "" to get strings for setText.
     * When attention is true the button gets btn_border_bg with have_follow text; when false it
     * gets btn_radius_bg with follow text in white. setFollowMenu repeats the same two styles
     * after a toggle.
     */
    @SuppressLint("NewApi")
    public void setUserInfoValue() {
        Glide.with(this).load(userInfo.getUser().getHeadportrait()).into(mainUserHeadImg);
        mainUserNameTxt.setText(userInfo.getUser().getUserName());
        mainUserId.setText(userInfo.getUser().getId() + "");
        userSignTxt.setText(userInfo.getUser().getPersonSignature());
        followNum.setText(userInfo.getAttNumber() + "");
        fansNum.setText(userInfo.getFansNumber() + "");
        likeNum.setText(userInfo.getUpNumber() + "");
//        判断 是否关注
        if (userInfo.isAttention()) {
            followBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_border_bg));
            followBtn.setText(getResources().getString(R.string.have_follow));
            followBtn.setTextColor(ContextCompat.getColor(this, R.color.login_text_color));
        } else {
            followBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_radius_bg));
            followBtn.setText(getResources().getString(R.string.follow));
            followBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

    }

    @Override
    protected void setListener() {

    }

    /**
     * Requests with the code stored in MyApplication plus this profile's userCode. The response
     * goes to InterfaceCallback.succFunToLogin, whose successFun stores the data and refreshes the
     * header. On a network error it only shows a toast and leaves userInfo unchanged.
     */
    public void getInfo() {
        new CommentData() {
            @Override
            public <T> void netComplete(T o) {
                ResponseMode responseMode = (ResponseMode) o;
                new InterfaceCallback(OtherInfoActivity.this) {
                    @Override
                    public void successFun() {
                        userInfo = (OtherInfoMode) responseMode.getData();
                        setUserInfoValue();
                    }
                }.succFunToLogin(responseMode);
            }

            @Override
            public void netErr() {
                showShortToast("网络错误");
            }
        }.getOtherInfos(MyApplication.getUserCode(), userCode);
    }

    /**
     * The view binding attaches debouncing click listeners on these three ids, and they call this
     * method.
     */
    @OnClick({R.id.user_info_follow, R.id.user_info_fans, R.id.other_follow_btn})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_follow:
                // Both ToolUtil.isRepeatClick() returning true and a loaded profile are needed,
                // because toFollow and toFans read userInfo.
                if (ToolUtil.isRepeatClick() && userInfo != null) {
                    toFollow();
                }
                break;
            case R.id.user_info_fans:

                if (ToolUtil.isRepeatClick() && userInfo != null) {

                    toFans();
                }
                break;
            case R.id.other_follow_btn:
                // Following needs a user in MyApplication. Without one, the login prompt is shown
                // and no request is sent.
                if (MyApplication.getUserInfo() != null) {
                    setFollowMenu();
                } else {
                    setLoginDiaolog();
                }
                break;
        }
    }

    /**
     * Sends delAttention when the profile is currently followed and addAttention otherwise. Only a
     * response code of 0 flips the local attention flag and restyles the button; any other code
     * shows the server message and changes nothing. Example: attention false, so addAttention is
     * sent; code 0 comes back; attention becomes true and the button shows have_follow on
     * btn_border_bg.
     */
    public void setFollowMenu() {
        CommentData commentData = new CommentData() {
            @SuppressLint("NewApi")
            @Override
            public <T> void netComplete(T o) {
                ResponseMode responseMode = (ResponseMode) o;
                if (responseMode.getCode() == 0) {
                    userInfo.setAttention(!userInfo.isAttention());
                    if (userInfo.isAttention()) {
                        followBtn.setBackground(ContextCompat.getDrawable(OtherInfoActivity.this, R.drawable.btn_border_bg));
                        followBtn.setText(getResources().getString(R.string.have_follow));
                        followBtn.setTextColor(ContextCompat.getColor(OtherInfoActivity.this, R.color.login_text_color));
                    } else {
                        followBtn.setBackground(ContextCompat.getDrawable(OtherInfoActivity.this, R.drawable.btn_radius_bg));
                        followBtn.setText(getResources().getString(R.string.follow));
                        followBtn.setTextColor(ContextCompat.getColor(OtherInfoActivity.this, R.color.white));
                    }
                } else {
                    showLongToast(responseMode.getMsg());
                }
            }

            @Override
            public void netErr() {
                showShortToast("网络错误");
            }
        };
        // user info may not be loaded yet
        if (!TextUtils.isEmpty(MyApplication.getUserCode()) && userInfo != null) {
            if (userInfo.isAttention()) {
                commentData.sendFollow("delAttention", MyApplication.getUserCode(), userInfo.getUser().getUserCode());

            } else {
                commentData.sendFollow("addAttention", MyApplication.getUserCode(), userInfo.getUser().getUserCode());
            }
        }

    }

    /**
     * Differs from toFollow only in followType ("fans" vs "follow"). Both use request code 3,
     * which onActivityResult answers by reloading the profile so changed counts show.
     */
    void toFans() {
        Intent intent = new Intent(this, FollowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userCode", userInfo.getUser().getUserCode());
        bundle.putString("followType", "fans");
        bundle.putInt("userType", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

    void toFollow() {
        Intent intent = new Intent(this, FollowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userCode", userInfo.getUser().getUserCode());
        bundle.putString("followType", "follow");
        bundle.putInt("userType", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK together with request code 3 triggers a reload. Any other result leaves
        // the header as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    getInfo();
                    break;
            }
        }
    }

    /**
     * Shared by setTabView and its listener, and it only wraps the tab view touched most recently.
     */
    private ViewHolder holder;

    /**
     * Gives each tab a tab_tv_layout view labelled from tabs. Tab 0 is styled as selected by hand
     * because the listener is added after the first tab is already selected, so it never fires for
     * that tab.
     */
    private void setTabView() {
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_tv_layout);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
            }
        }
        // A selected tab gets the selected state and text size 18 and moves the pager to its
        // position. An unselected tab drops back to size 16.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);//选中状态
                holder.tvTabName.setTextSize(18);
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Wraps one tab's custom view and finds its table_tv text view. A new holder is built on each
     * use.
     */
    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view) {
            tvTabName = (TextView) view.findViewById(R.id.table_tv);
        }
    }

    @Override
    public void onItemClick(CustomDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_confirm:
                toLoginPage();
                dialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void toLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
