/*
 * Shows the user's profile page: the header holds name, sex icon, ID, signature, avatar and
 * follow/fan/like counts, with a four-page tabbed ViewPager of posts, comments, collections and
 * more below it. initView reads the user from MyApplication, builds the tabs and adapter, styles
 * them and fills the header. setUserValue also starts a network fetch of the counts; its result
 * lands in fansCount and is written to the three number views on the main thread. Taps on the
 * header, follow and fans areas open the edit, follow or fans screens, or a login prompt when
 * there is no user. onActivityResult reloads the user and tells the comment and collection pages
 * to refetch or clear. The userInfo field is the shared state most branches test, with null
 * meaning no user.
 */
package com.alnora.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.activity.FollowActivity;
import com.alnora.activity.LoginActivity;
import com.alnora.activity.SettingAccountActivity;
import com.alnora.activity.UpdateUserInfoActivity;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.InterfaceCallback;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.DialogUtils;
import com.alnora.fragment.info.JiangComment;
import com.alnora.fragment.info.JiangConllection;
import com.alnora.fragment.info.JiangMore;
import com.alnora.fragment.info.JiangPost;
import com.alnora.model.FragmentTable;
import com.alnora.model.ResponseMode;
import com.alnora.model.UserFansCount;
import com.alnora.model.UserInfo;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.ToolUtil;
import com.alnora.view.MainTopTitleBarView;
import com.alnora.view.RoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * *****************************************************************
 * describe:我的界面
 * *****************************************************************
 */

public class FragmentJiangInfo extends BaseFragment implements DialogUtils.LoginDialogClickListener {

    //startActivityForResult的请求码
    private static final int REQUEST_LOGIN = 0x01;
    /**
     * Returned from the settings screen, which may have ended the session, so its handler resets
     * the counts and may clear the tab lists.
     */
    private static final int REQUEST_SETTING = 0x02;
    /**
     * Shared by the follow and fans screens; on return only the counts are fetched again.
     */
    private static final int REQUEST_FANS_FOLLOW = 0x03;
    @BindView(R.id.main_info_top)
    MainTopTitleBarView mainInfoTop;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.main_user_head_img)
    RoundImageView mainUserHeadImg;
    @BindView(R.id.main_user_name_txt)
    TextView mainUserNameTxt;
    @BindView(R.id.main_user_id)
    TextView mainUserId;
    @BindView(R.id.use_info_next)
    ImageView useInfoNext;
    @BindView(R.id.user_info_follow)
    LinearLayout userInfoFollow;
    @BindView(R.id.user_info_fans)
    LinearLayout userInfoFans;
    @BindView(R.id.user_info_collection)
    LinearLayout userInfoCollection;
    @BindView(R.id.main_user_info_pager)
    ViewPager mainUserInfoPager;
    @BindView(R.id.user_info_layout)
    LinearLayout userInfoView;
    @BindView(R.id.user_sign_txt)
    TextView userSignTxt;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.like_num)
    TextView likeNum;
    /**
     * Null when no user is stored. It is read at init and reloaded after login or settings
     * results, or when the fragment is shown again with incomplete data.
     */
    private UserInfo userInfo;
    protected List<FragmentTable> mTabs = new ArrayList<FragmentTable>();
    protected FragmentIndicatorAdapter myAdapter = null;
    //ViewHolder
    private ViewHolder holder;
    /**
     * Tab titles in page order; setTabView walks this list by index, so it must have the same size
     * and order as mTabs.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Starts as a fresh object, so before the first fetch the header shows its default counts. It
     * is set to null after a settings result, which makes the views show "0".
     */
    private UserFansCount fansCount = new UserFansCount();
    DialogUtils loginDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiang_info;
    }

    @Override
    protected void initView(View rootView) {
        userInfo = MyApplication.getUserInfo();
        Intent intent = getHoldingActivity().getIntent();
        // The ViewPager setup must run before setTabView, because the TabLayout tabs that
        // setTabView customises are created here from the adapter.
        setViewPagerTab();
        setTopTitle();
        setUserValue();
        setTabView();
    }

    @Override
    protected void setListener() {

    }

    /**
     * 填充用户信息
     */
    public void setUserValue() {
        // With a user, the counts are requested asynchronously. The views first show the current
        // fansCount, then the response overwrites it.
        if (userInfo != null) {
            getUserFansCount();//获取用户粉丝信息
            mainUserNameTxt.setText(userInfo.getUser().getUserName());
            // Sex 0 gets the man icon; any other value gets the women icon, drawn at the end of
            // the name text.
            if (userInfo.getUser().getSex() == 0) {
                mainUserNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getHoldingActivity(), R.mipmap.man), null);
            } else {
                mainUserNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getHoldingActivity(), R.mipmap.women), null);
            }
            mainUserId.setText("ID:" + userInfo.getUser().getId());
            //个人签名
            userSignTxt.setText(userInfo.getUser().getPersonSignature());
            //加载用户头像
            Glide.with(this).load(userInfo.getUser().getHeadportrait()).into(mainUserHeadImg);
        } else {
            mainUserNameTxt.setText(getResources().getString(R.string.un_login));
            mainUserHeadImg.setImageResource(R.mipmap.login_logo);
            mainUserId.setText(getResources().getString(R.string.please_login));
            userSignTxt.setText("");
        }
        // Runs in both branches, so the count views always match fansCount immediately, whether or
        // not a fetch was started.
        setFansValue();
    }

    //对关注、粉丝、点赞数进行赋值
    private void setFansValue() {
        if (fansCount != null) {
            // Appending "" makes the argument a String, so setText shows the number as text rather
            // than taking an int overload.
            followNum.setText(fansCount.getAttNumber() + "");
            fansNum.setText(fansCount.getFansNumber() + "");
            likeNum.setText(fansCount.getUpNumber() + "");
        } else {
            // Reached after a settings result sets fansCount to null.
            followNum.setText("0");
            fansNum.setText("0");
            likeNum.setText("0");
        }

    }

    /**
     * 重新显示且用户信息不完整时刷新用户信息
     *
     * @param hidden Whether the fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Reloads only when there is no user, no user object, or an empty user code; a
            // complete user is kept as is, and later changes are not picked up here.
            if (userInfo == null || userInfo.getUser() == null || TextUtils.isEmpty(userInfo.getUser().getUserCode())) {
                userInfo = MyApplication.getUserInfo();
                setUserValue();
            }
        }
    }

    @OnClick({R.id.user_info_layout, R.id.user_info_follow, R.id.user_info_fans})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_layout:
                //防止重复点击
                if (ToolUtil.isRepeatClick()) {
                    // With no user, this fragment is registered as the dialog's listener and the
                    // prompt is shown; confirming in onItemClick then opens the login page.
                    if (userInfo == null) {
                        loginDialog = new DialogUtils(getHoldingActivity());
                        loginDialog.setListener(this);
                        DialogUtils.showPromptLogin();
                    } else {
                        toUpdateUser();
                    }
                }
                break;
            case R.id.user_info_follow:
                //防止重复点击
                if (ToolUtil.isRepeatClick()) {
                    // The follow list opens only with a user and a follow count above zero; a zero
                    // count or a null fansCount ignores the tap.
                    if (userInfo != null && fansCount != null && fansCount.getAttNumber() > 0) {
                        toFollow();
                    }
                }
                break;
            case R.id.user_info_fans:
                //防止重复点击
                if (ToolUtil.isRepeatClick()) {
                    // Same rule for the fans list, using the fan count.
                    if (userInfo != null && fansCount != null && fansCount.getFansNumber() > 0) {
                        toFans();
                    }
                }
                break;
            default:
                break;
        }
    }

    //跳转到粉丝页面
    void toFans() {
        Intent intent1 = new Intent(getHoldingActivity(), FollowActivity.class);
        Bundle bundle1 = new Bundle();
        // The follow and fans screens are the same activity. It receives the user code and a
        // followType of "fans" or "follow", and both share REQUEST_FANS_FOLLOW.
        bundle1.putString("userCode", userInfo.getUser().getUserCode());
        bundle1.putString("followType", "fans");
        intent1.putExtras(bundle1);
        startActivityForResult(intent1, REQUEST_FANS_FOLLOW);
    }

    //跳转到关注页面
    void toFollow() {
        Intent intent1 = new Intent(getHoldingActivity(), FollowActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("userCode", userInfo.getUser().getUserCode());
        bundle1.putString("followType", "follow");
        intent1.putExtras(bundle1);
        startActivityForResult(intent1, REQUEST_FANS_FOLLOW);
    }

    private void setViewPagerTab() {
        tabs.add(getResources().getString(R.string.post));
        tabs.add(getResources().getString(R.string.comment));
        tabs.add(getResources().getString(R.string.collection));
        tabs.add(getResources().getString(R.string.more));
        //存入fragment
        mTabs.add(new FragmentTable(0, 4, getResources().getString(R.string.post), JiangPost.class));
        mTabs.add(new FragmentTable(1, 4, getResources().getString(R.string.comment), JiangComment.class));
        mTabs.add(new FragmentTable(2, 4, getResources().getString(R.string.collection), JiangConllection.class));
        mTabs.add(new FragmentTable(3, 4, getResources().getString(R.string.more), JiangMore.class));
        //内容适配器
        myAdapter = new FragmentIndicatorAdapter(getHoldingActivity(), getChildFragmentManager(), mTabs);
        // Fixed mode shows all four tabs at once, sharing the strip's width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //ViewPager添加适配器
        mainUserInfoPager.setAdapter(myAdapter);
        // This creates one tab per adapter page, which gives setTabView its four tabs; it must
        // follow setAdapter.
        tabLayout.setupWithViewPager(mainUserInfoPager);
    }

    @Override
    protected void getData() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(CustomDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_confirm:
                dialog.dismiss();
                toLoginPage();
                break;
            default:
                break;
        }
    }

    //获取用户粉丝数量
    private void getUserFansCount() {
        // Sends the user's code and MyApplication's UUID. The request runs on the io scheduler,
        // and results come back on the main thread so views can be updated. Callers reach this
        // only with a non-null userInfo.
        RetrofitClient.getInstance().setInitial().getApi().getFansCounts(userInfo.getUser().getUserCode(), MyApplication.getUUID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        // The response is handed to InterfaceCallback through succFunToLogin, and
                        // the counts are replaced only when that helper calls successFun.
                        new InterfaceCallback(getHoldingActivity()) {
                            @Override
                            public void successFun() {
                                fansCount = (UserFansCount) (responseMode.getData());
                                setFansValue();
                            }
                        }.succFunToLogin(responseMode);
                    }

                    @Override
                    public void onErr(Throwable tr) {
                        // On failure the previous counts stay on screen.
                        showShortToast("网络错误");
                    }
                });
    }

    //设置标题
    private void setTopTitle() {
        //点击标题栏设置的处理
        mainInfoTop.setOnTitleClickListener(view -> {
            toSettings();
        });
    }

    //跳转到登录页面
    public void toLoginPage() {
        // Returns through REQUEST_LOGIN, where a successful result reloads the user and refreshes
        // the comment and collection pages.
        startActivityForResult(new Intent(getHoldingActivity(), LoginActivity.class), REQUEST_LOGIN);
    }

    //跳转到设置
    private void toSettings() {
        Intent intent1 = new Intent(getHoldingActivity(), SettingAccountActivity.class);
        startActivityForResult(intent1, REQUEST_SETTING);
    }

    //跳转到修改用户信息
    private void toUpdateUser() {
        Intent intent1 = new Intent(getHoldingActivity(), UpdateUserInfoActivity.class);
        // The edit-profile screen reuses REQUEST_LOGIN, so a successful return reloads the header
        // and refetches both lists just like a login.
        startActivityForResult(intent1, REQUEST_LOGIN);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled screen leaves the page unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    userInfo = MyApplication.getUserInfo();
                    setUserValue();
                    // The refresh runs when either a user object or a stored user code exists.
                    // Each page is skipped while its static instents reference is null.
                    if (userInfo != null || !TextUtils.isEmpty(MyApplication.getUserCode())) {

                        if (JiangComment.instents!=null){
                            JiangComment.instents.getUserEvaData(-1);
                        }
                        if (JiangConllection.instents!=null){
                            JiangConllection.instents.getCollectData(-1);
                        }
                    }
                    break;
                case REQUEST_SETTING:
                    userInfo = MyApplication.getUserInfo();
                    // Counts are nulled before setUserValue so they show "0". If a user is still
                    // present, setUserValue then starts a fetch that fills them again.
                    fansCount=null;
                    setUserValue();
                    // No user or an empty code empties both lists; otherwise both reload.
                    if (userInfo == null || TextUtils.isEmpty(MyApplication.getUserCode())) {
                        if (JiangComment.instents!=null){
                            JiangComment.instents.clearList();
                        }
                        if (JiangConllection.instents!=null){
                            JiangConllection.instents.clearList();
                        }
                    } else {
                        if (JiangComment.instents!=null){
                            JiangComment.instents.getUserEvaData(-1);
                        }
                        if (JiangConllection.instents!=null){
                            JiangConllection.instents.getCollectData(-1);
                        }
                    }
                    break;
                case REQUEST_FANS_FOLLOW:
                    getUserFansCount();
                    break;
                default:
                    break;
            }
        }
    }

    //设置tab布局的样式
    private void setTabView() {
        holder = null;
        // Relies on getTabAt returning a tab for every index below tabs.size(). With four titles
        // and the four-page adapter, indexes 0 to 3 all exist.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_tv_layout);
            holder = new ViewHolder(tabAt.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            // Only the first tab starts selected at 18; the others keep the layout's default size.
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
            }
        }
        // The selected tab's text becomes selected at size 18, and the tab being left returns to
        // unselected at 16. The holder field is only a scratch reference rebuilt on each call.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
                //切换到当前pager
                mainUserInfoPager.setCurrentItem(tab.getPosition());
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
     * Wraps a tab's custom view to reach its table_tv text; a new one is built for each tab and
     * each selection change.
     */
    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View tabView) {
            tvTabName = (TextView) tabView.findViewById(R.id.table_tv);
        }

    }

    @Override
    public void onDestroyView() {
        // setViewPagerTab appends to tabs and mTabs, so clearing them here keeps a recreated view
        // from building eight tabs instead of four.
        super.onDestroyView();
        //将fragment的adapter销毁
        mTabs.clear();
        tabs.clear();
        myAdapter.notifyDataSetChanged();
        myAdapter = null;
        mainUserInfoPager.setAdapter(null);
        mainUserInfoPager = null;
    }
}
