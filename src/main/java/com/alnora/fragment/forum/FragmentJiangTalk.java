/*
 * Shows the forum's recommended-post feed in a pull-to-refresh list, filled first from a locally
 * cached page and then from the server. Two refresh layouts share the screen: loadRefresh holds
 * the loading/empty placeholder and simpleRefresh holds the list, and getPostData swaps their
 * visibility around the first load and whenever the list ends up empty. Every tap on a post goes
 * through one adapter listener that checks for a logged-in user and the isOperation busy flag
 * before calling postOperation, which sends the action and then updates the matching post's vote
 * state, counters or presence. Posts opened in the detail screen come back through
 * onActivityResult and replace the entry with the same postCode, while the share dialog reports
 * back through handler to drop postContent.
 */
package com.alnora.fragment.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.activity.LoginActivity;
import com.alnora.activity.OtherInfoActivity;
import com.alnora.activity.PostDetailsActivity;
import com.alnora.adapter.ForumTalkAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.InterfaceCallback;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.DialogUtils;
import com.alnora.dialog.PostShareDialog;
import com.alnora.model.PostContent;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LogUtil;
import com.alnora.util.ToolUtil;
import com.alnora.view.GridItemDecoration;
import com.alnora.widgets.RecyclerNotData;
import com.alnora.widgets.SimpleBottomView;
import com.alnora.widgets.SimpleLoadView;
import com.alnora.widgets.SimpleRefreshView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 论坛中的，江湖页面
 */

public class FragmentJiangTalk extends BaseFragment implements SimpleRefreshLayout.OnSimpleRefreshListener,
        DialogUtils.LoginDialogClickListener {
    /**
     * Static reference set in initView to the most recently created instance; onDestroy does not
     * clear it.
     */
    public static FragmentJiangTalk fragment;

    @BindView(R.id.talk_layout)
    LinearLayout talk_layout;
    @BindView(R.id.talk_recycle_view)
    RecyclerView talkRecyclerView;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh;
    @BindView(R.id.load_refresh)
    SimpleRefreshLayout loadRefresh;
    @BindView(R.id.first_load_layout)
    RelativeLayout firstLoadLayout;

    private ForumTalkAdapter adapter;
    private List<PostContent> mTeiZiDataList;
    /**
     * Page number sent with each feed request, starting at 1; onRefresh resets it to 1, onLoadMore
     * increments it before requesting, and an empty or failed load-more decrements it so the next
     * attempt asks for the same page.
     */
    private int dataPager = 1;
    /**
     * Busy flag set by getPostData and postOperation and cleared in their callbacks; while it is
     * true, votes, shielding and opening details are ignored.
     */
    private boolean isOperation = false;
    PostShareDialog postShareDialog;
    /**
     * Post last chosen for sharing or opening details; toPostDetails sends it and handler removes
     * it from the list.
     */
    private PostContent postContent;
    DialogUtils loginDialog;
    RecyclerNotData recyclerNotData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiang_talk;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void initView(View view) {
        // The dialog is given this fragment's handler, whose messages remove postContent from the
        // list.
        postShareDialog = new PostShareDialog(getHoldingActivity(), talk_layout, 0, handler);
        mTeiZiDataList = new ArrayList<>();
        // Shows the page cached by the last successful feed load straight away; the first server
        // answer clears it only if it brings posts.
        mTeiZiDataList = LocalShareInfo.getDataList(getHoldingActivity(), "Forum",
                "ForumRecommend", PostContent.class);
        fragment = this;
        simpleRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
        simpleRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
        simpleRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
        // Both layouts report to this fragment, so onRefresh and onLoadMore run whichever one is
        // pulled.
        simpleRefresh.setOnSimpleRefreshListener(this);
        setNotDataView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHoldingActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        talkRecyclerView.setLayoutManager(linearLayoutManager);
        talkRecyclerView.setItemAnimator(new DefaultItemAnimator());
        talkRecyclerView.addItemDecoration(new GridItemDecoration(getHoldingActivity(), 1));
        // The adapter is handed this same list, and the code below changes it in place and then
        // calls the notify methods.
        adapter = new ForumTalkAdapter(getHoldingActivity(), mTeiZiDataList);
        talkRecyclerView.setAdapter(adapter);
        // Type -1 marks the first load, which shows the placeholder until the answer arrives.
        getPostData(-1);
        setAdapterClick();
        // Report categories are requested only when MyApplication has none stored yet.
        isGetReportCategory();
    }

    public void setNotDataView() {
        recyclerNotData = new RecyclerNotData(getHoldingActivity(), firstLoadLayout, 0);
        recyclerNotData.setImage(R.mipmap.cartoon_modulation);
        recyclerNotData.setText(getString(R.string.post_not_tips));
        // Clearing first keeps a single placeholder view inside firstLoadLayout if this runs
        // again.
        firstLoadLayout.removeAllViews();
        firstLoadLayout.addView(recyclerNotData.getViews());
        loadRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
        loadRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
        loadRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
        loadRefresh.setOnSimpleRefreshListener(this);

    }

    /**
     * 请求举报类型
     */
    public void isGetReportCategory() {
        if (MyApplication.getInformCategoryList() == null || MyApplication.getInformCategoryList().size() < 1) {
            // Both callbacks ignore the result, so the request is fire-and-forget from this
            // fragment.
            new CommentData() {
                @Override
                public <T> void netComplete(T type) {

                }

                @Override
                public void netErr() {

                }
            }.getReportCategory();
        }
    }

    /**
     * Both message codes drop the post last chosen for sharing. They do nothing if it is no longer
     * in the list.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mTeiZiDataList.remove(postContent)) {
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 2:
                    if (mTeiZiDataList.remove(postContent)) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 进入其他人信息页
     */
    void toOtherInfo(String userCode) {
        // Tapping one's own name opens nothing.
        if (!userCode.equals(MyApplication.getUserCode())) {
            Intent intent = new Intent(getHoldingActivity(), OtherInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userCode", userCode);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 所有点击事件
     */
    public void setAdapterClick() {
        // Except for opening a user's profile, every branch needs a non-empty user code and shows
        // the login prompt otherwise.
        adapter.setOnItemClickListener((view, position) -> {
            switch (view.getId()) {
                case R.id.teizi_like_layout://顶
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        // Up-vote state "" means no vote, so it sends an up-vote (sendType 4); "0"
                        // means already up-voted, so it cancels (sendType 5); "1" (down-voted)
                        // makes the tap do nothing.
                        if (ToolUtil.isRepeatClick() && !isOperation)
                            if (TextUtils.isEmpty(mTeiZiDataList.get(position).getUpDownState())) {
                                postOperation("upPost", position, 4);
                            } else if (mTeiZiDataList.get(position).getUpDownState().equals("0"))
                                postOperation("cancelUpPost", position, 5);
                    } else {
                        showDialog();
                    }
                    break;
                case R.id.teizi_down_layout://踩
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        // Mirror of the up-vote rule: "" sends a down-vote (sendType 2), "1"
                        // cancels it (sendType 3), and "0" does nothing.
                        if (ToolUtil.isRepeatClick() && !isOperation)
                            if (TextUtils.isEmpty(mTeiZiDataList.get(position).getUpDownState())) {
                                postOperation("downPost", position, 2);
                            } else if (mTeiZiDataList.get(position).getUpDownState().equals("1"))
                                postOperation("cancelDownPost", position, 3);
                    } else {
                        showDialog();
                    }
                    break;
                case R.id.main_talk_user_info://点击用户信息
                    toOtherInfo(mTeiZiDataList.get(position).getUserCode());
                    break;
                case R.id.tv_expandable_long:
                case R.id.main_talk_comment:
                case R.id.main_talk_content_layout://评论点击事件也进入详情
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        if (ToolUtil.isRepeatClick() && !isOperation) {
                            // Stored before the call because toPostDetails reads the field, not
                            // the position.
                            postContent = mTeiZiDataList.get(position);
                            toPostDetails();
                        }
                    } else {
                        showDialog();
                    }
                    break;
                case R.id.main_talk_share://分享帖子
                    // Stored even when the user is not logged in and no dialog opens.
                    postContent = mTeiZiDataList.get(position);
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        postShareDialog.showShareDialog(postContent.getPostCode());
                    } else {
                        showDialog();
                    }
                    break;
                case R.id.talk_delete_layout://屏蔽点击事件
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        // sendType 1 makes a successful answer remove the post from the list.
                        if (ToolUtil.isRepeatClick() && !isOperation)
                            postOperation("shielding", position, 1);
                    } else {
                        showDialog();
                    }
                    break;
            }
        });
    }

    public void toPostDetails() {
        Intent intent = new Intent(getHoldingActivity(), PostDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("postContent", postContent);
        // Sent with POST_DETAILS so onActivityResult can put the returned post back in place.
        bundle.putInt("clickType", 0);
        bundle.putBoolean("sortType", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, POST_DETAILS);
    }

    public void showDialog() {
        // A new helper is made on each prompt with this fragment as listener, so onItemClick
        // receives the button taps.
        loginDialog = new DialogUtils(getHoldingActivity());
        loginDialog.setListener(this);
        DialogUtils.showPromptLogin();
        DialogUtils.setCustomDialogContent("登录后才能对帖子进行操作哦", 0);
        LogUtil.e("dsafdsaf");
    }

    @Override
    protected void getData() {
        // Reuses the first-load mode without resetting dataPager, so it requests the current page.
        getPostData(-1);
    }

    /**
     * 帖子操作
     */
    public void postOperation(final String operation, final int position, final int sendType) {
        // The callback finds the post to update again by its postCode.
        String postCode = mTeiZiDataList.get(position).getPostCode();
        // Stays true until one of the callbacks below clears it.
        isOperation = true;
        new CommentData() {
            @Override
            public <T> void netComplete(T type) {
                ResponseMode tm = (ResponseMode) type;
                // Code 0 means success; any other code only shows the server's message and leaves
                // the list as it was.
                if (tm.getCode() == 0) {
                    // Matching again by postCode copes with the list changing while the request
                    // was out, for example after a refresh; if the post is gone only the redraw
                    // runs.
                    int index = -1;
                    for (int i = 0; i < mTeiZiDataList.size(); i++) {
                        if (TextUtils.equals(mTeiZiDataList.get(i).getPostCode(), postCode)) {
                            index = i;
                            break;
                        }
                    }
                    // For example, up-voting a post with state "" and upNumber 7 sets state "0"
                    // and upNumber 8, and cancelling sets "" and 7 again.
                    if (index != -1) switch (sendType) {
                        case 1://屏蔽
                            mTeiZiDataList.remove(index);
                            // The full redraw after the switch also runs after this removal.
                            adapter.notifyItemRemoved(index);
                            break;
                        case 2://踩
                            mTeiZiDataList.get(index).setUpDownState("1");
                            mTeiZiDataList.get(index).setDownNumber(mTeiZiDataList.get(index).getDownNumber() + 1);
                            break;
                        case 3://取消踩
                            mTeiZiDataList.get(index).setUpDownState("");
                            mTeiZiDataList.get(index).setDownNumber(mTeiZiDataList.get(index).getDownNumber() - 1);
                            break;
                        case 4://顶
                            LogUtil.e("顶");
                            mTeiZiDataList.get(index).setUpDownState("0");
                            mTeiZiDataList.get(index).setUpNumber(mTeiZiDataList.get(index).getUpNumber() + 1);
                            break;
                        case 5://取消顶
                            LogUtil.e("取消顶");
                            mTeiZiDataList.get(index).setUpDownState("");
                            mTeiZiDataList.get(index).setUpNumber(mTeiZiDataList.get(index).getUpNumber() - 1);
                            break;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showShortToast(tm.getMsg());
                }
                // Cleared for both success and error codes so later taps are accepted again.
                isOperation = false;
            }

            @Override
            public void netErr() {
                isOperation = false;
            }
        }.postOptionEvent(getHoldingActivity(), operation, postCode);
    }

    public void getPostData(final int type) {
        isOperation = true;
        // First load hides the list and shows the placeholder with pulling disabled and the
        // refresh image.
        if (type == -1) {
            simpleRefresh.setVisibility(View.GONE);
            loadRefresh.setVisibility(View.VISIBLE);
            loadRefresh.setPullDownEnable(false);
            loadRefresh.setPullUpEnable(false);
            recyclerNotData.showRefImage();
        }
        // Sends the user code, the page number as a string and the device UUID; the request runs
        // on the io scheduler and callbacks arrive on the main thread, so the UI work below is on
        // the UI thread.
        RetrofitClient.getInstance().setInitial().getApi().getRecommenPost(MyApplication.getUserCode(),
                dataPager + "", MyApplication.getUUID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode responseMode) {
                // The list is only changed inside successFun, which InterfaceCallback runs for
                // this response.
                new InterfaceCallback(getHoldingActivity()) {
                    @Override
                    public void successFun() {
                        isOperation = false;
                        // After onDestroy the list is null, so a late answer is ignored once the
                        // busy flag is cleared.
                        if (mTeiZiDataList == null) return;
                        List<PostContent> dataList = (List<PostContent>) responseMode.getData();
                        // A refresh or the first load (which replaces the cached list) clears old
                        // posts only when new ones arrive. An empty answer keeps what is shown.
                        if (null != dataList && dataList.size() > 0) {
                            // Type 0 (refresh) and -1 (first load) replace the list, while type 1
                            // (load more) appends.
                            if (type != 1) mTeiZiDataList.clear();
                        }
                        if (null != dataList && dataList.size() > 0) {
                            // Only the page just received is cached, so after loading more the
                            // cache holds that last non-empty page rather than the whole list.
                            LocalShareInfo.saveDataList(getHoldingActivity(), "Forum", "ForumRecommend", dataList);
                        }
                        // An empty load-more steps the page back, for example from 3 to 2, and
                        // shows the no-more footer.
                        if ((null == dataList || dataList.size() < 1) && type == 1) {
                            dataPager--;
                            simpleRefresh.showNoMore(true);
                        }
                        if (null != dataList) {
                            for (PostContent content : dataList) {
                                mTeiZiDataList.add(content);
                            }
                        }
                        // First load is over, so the list comes back and the placeholder layout
                        // can be pulled again.
                        if (type == -1) {
                            simpleRefresh.setVisibility(View.VISIBLE);
                            loadRefresh.setVisibility(View.GONE);
                            loadRefresh.setPullDownEnable(true);
                            loadRefresh.setPullUpEnable(true);
                        }
                        // Both layouts are told to stop because either may have started this
                        // request.
                        loadRefresh.onRefreshComplete();
                        loadRefresh.onLoadMoreComplete();
                        simpleRefresh.onRefreshComplete();
                        simpleRefresh.onLoadMoreComplete();
                        // With no posts at all the placeholder shows its empty state, and pulling
                        // it runs onRefresh to try again.
                        if (mTeiZiDataList != null && mTeiZiDataList.size() > 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            simpleRefresh.setVisibility(View.GONE);
                            loadRefresh.setVisibility(View.VISIBLE);
                            recyclerNotData.showEmptyLayout();
                        }
                    }
                }.succFunToLogin(responseMode);
            }

            @Override
            public void onErr(Throwable e) {
                isOperation = false;
                // Undoes the increment made by onLoadMore; this happens even when the fragment is
                // already destroyed.
                if (type == 1) dataPager--;
                if (mTeiZiDataList == null) return;
                if (type == -1) {
                    simpleRefresh.setVisibility(View.VISIBLE);
                    loadRefresh.setVisibility(View.GONE);
                    loadRefresh.setPullDownEnable(true);
                    loadRefresh.setPullUpEnable(true);
                }
                loadRefresh.onRefreshComplete();
                loadRefresh.onLoadMoreComplete();
                simpleRefresh.onRefreshComplete();
                simpleRefresh.onLoadMoreComplete();
                // Posts already shown stay on screen after a failed request; only an empty list
                // switches to the empty placeholder.
                if (mTeiZiDataList == null || mTeiZiDataList.size() <= 0) {
                    simpleRefresh.setVisibility(View.GONE);
                    loadRefresh.setVisibility(View.VISIBLE);
                    recyclerNotData.showEmptyLayout();
                }
            }
        });
    }

    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    final private int POST_DETAILS = 2;

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 in mode 0.
        dataPager = 1;
        getPostData(0);
    }

    @Override
    public void onLoadMore() {
        // Incremented before requesting; getPostData undoes it on an empty or failed answer.
        dataPager++;
        getPostData(1);
    }

    /**
     * 登录弹框点击事件
     *
     * @param type
     * @param view
     */
    @Override
    public void onItemClick(CustomDialog type, View view) {
        // Cancel only closes the dialog; confirm opens the login screen and then closes it.
        switch (view.getId()) {
            case R.id.dialog_cancel:
                type.dismiss();
                break;
            case R.id.dialog_confirm:
                toLoginPage();
                type.dismiss();
                break;
        }
    }

    public void toLoginPage() {
        Intent intent = new Intent(getHoldingActivity(), LoginActivity.class);
        // Request code 1 has no case in onActivityResult, so returning from login changes nothing
        // here.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; the detail screen's updated post replaces the first entry
        // with the same postCode, and nothing happens if none matches.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case POST_DETAILS:
                    PostContent postContent = (PostContent) data.getExtras().getSerializable("postContent");
                    for (int i = 0; i < mTeiZiDataList.size(); i++) {
                        if (mTeiZiDataList.get(i).getPostCode().equals(postContent.getPostCode())) {
                            mTeiZiDataList.set(i, postContent);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the list null, late network callbacks return early instead of touching the list.
        mTeiZiDataList = null;
        adapter = null;
    }
}
