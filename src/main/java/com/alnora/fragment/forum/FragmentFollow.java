/*
 * Shows the signed-in user's followed posts as a paged list loaded from the remote API, with
 * pull-down refresh, pull-up load-more, an empty-state placeholder and per-post actions (open
 * details, share, hide, up/down vote). Every path works on the one list mTeiZiDataList, which also
 * backs the adapter, so each change is followed by an adapter notify. Two refresh layouts take
 * turns: loadRefresh holds the placeholder during the first load or when nothing is held, and
 * simpleRefresh holds the list. The flag isOperation marks a request in flight, and most item
 * actions and the visibility-triggered reload check it. initView must run first because it creates
 * the list, the adapter and the placeholder that the loader uses.
 */
package com.alnora.fragment.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.activity.OtherInfoActivity;
import com.alnora.activity.PostDetailsActivity;
import com.alnora.adapter.ForumTalkAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.InterfaceCallback;
import com.alnora.data.LocalShareInfo;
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

/*****
 * 帖子关注页面
 */

public class FragmentFollow extends BaseFragment implements SimpleRefreshLayout.OnSimpleRefreshListener {
    /**
     * These five views are assigned from the inflated layout by FragmentFollow_ViewBinding, so
     * they are null before that binding runs and after it is unbound.
     */
    @BindView(R.id.follow_recycler)
    RecyclerView followRecycler;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh;
    @BindView(R.id.follow_layout)
    LinearLayout follow_layout;
    @BindView(R.id.load_refresh)
    SimpleRefreshLayout loadRefresh;
    @BindView(R.id.first_load_layout)
    RelativeLayout firstLoadLayout;
    /**
     * The same list object is handed to the adapter in initView, so it must be changed in place
     * (cleared, added to, removed from or set), never reassigned, for the screen to follow it.
     */
    private List<PostContent> mTeiZiDataList; //帖子数据集合
    private ForumTalkAdapter forumTalkAdapter;
    /**
     * One-based page number sent to the API: reset to 1 by onRefresh, raised by onLoadMore, and
     * lowered again when a load-more page is empty or fails.
     */
    private int dataPage = 1;
    PostShareDialog postShareDialog;
    /**
     * Set before every feed request and post operation and cleared in their callbacks; detail,
     * delete and vote clicks and setUserVisibleHint's reload skip while it is true, but share
     * clicks do not check it.
     */
    private boolean isOperation = false;//用户操作状态改变
    RecyclerNotData recyclerNotData;
    /**
     * The post last chosen for details or sharing; handler messages remove this object from the
     * list and toPostDetails serialises it.
     */
    private PostContent postContent; //点击条目返回的帖子信息
    /**
     * Request code for the details screen, matched again in onActivityResult.
     */
    private final int POST_DETAILS = 2;
    /**
     * Set to this fragment in initView. The static field holds the last fragment initialised
     * until that fragment is destroyed.
     */
    public static FragmentFollow instents;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initView(View view) {
        // The handler is a field initialiser, so it already exists here and the dialog can post
        // its messages back to handleMessage.
        postShareDialog = new PostShareDialog(getHoldingActivity(), follow_layout, 0, handler);
        mTeiZiDataList = new ArrayList<>();
        instents = this;
        // Must run before getFollowPostData(-1) below, because the first load calls
        // recyclerNotData.showRefImage().
        setNotDataView();
        followRecycler.addItemDecoration(new GridItemDecoration(getHoldingActivity(), 1));
        forumTalkAdapter = new ForumTalkAdapter(getHoldingActivity(), mTeiZiDataList);
        followRecycler.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        followRecycler.setHasFixedSize(true);
        followRecycler.setAdapter(forumTalkAdapter);
        if (simpleRefresh != null) {
            simpleRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
            simpleRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
            simpleRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
            simpleRefresh.setOnSimpleRefreshListener(this);
        }
        // First load of page 1; type -1 shows the placeholder layout until the response arrives.
        getFollowPostData(-1);
        wxShareListener();
        setAdapterClick();
        isGetReportCategory();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points at this instance, so destroying an older
        // fragment does not drop a newer one's reference.
        if (instents == this) {
            instents = null;
        }
    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Replaces whatever firstLoadLayout held with one new placeholder view, and wires loadRefresh
     * to this fragment too, so pulls on either layout reach onRefresh or onLoadMore.
     */
    public void setNotDataView() {
        recyclerNotData = new RecyclerNotData(getHoldingActivity(), firstLoadLayout, 0);
        recyclerNotData.setImage(R.mipmap.cartoon_modulation);
        recyclerNotData.setText(getString(R.string.post_not_tips));
        firstLoadLayout.removeAllViews();
        firstLoadLayout.addView(recyclerNotData.getViews());
        loadRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
        loadRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
        loadRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
        loadRefresh.setOnSimpleRefreshListener(this);
    }

    /**
     * Empties the shared list and redraws; dataPage is left as it is.
     */
    public void clearList() {
        mTeiZiDataList.clear();
        forumTalkAdapter.notifyDataSetChanged();
    }

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the thread that
     * created the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Messages 1 and 2 come through the share dialog, which gets this handler.
                    // Both remove the post last chosen for sharing, if it is still in the list.
                    if (mTeiZiDataList.remove(postContent)) { //从数据中删除
                        forumTalkAdapter.notifyDataSetChanged(); //动态更新列表
                    }
                    break;
                case 2:
                    if (mTeiZiDataList.remove(postContent)) { //从数据中删除
                        forumTalkAdapter.notifyDataSetChanged(); //动态更新列表
                    }
                    break;
            }
        }
    };

    public void wxShareListener() {
    }

    /**
     * 获取举报原因分类
     **/
    public void isGetReportCategory() {
        // Requests the categories only when the application-wide list is null or empty; both
        // callbacks are empty, so this method does nothing with the result itself.
        if (MyApplication.getInformCategoryList() == null || MyApplication.getInformCategoryList().size() <= 0) { //如果本地没有缓存
            new CommentData() {
                @Override
                public <T> void netComplete(T obj) {

                }

                @Override
                public void netErr() {

                }
            }.getReportCategory(); //则获取
        }
    }

    /*****
     * 跳转到他人信息
     * *****/
    void toOtherInfo(String userCode) {
        // Opening one's own user code does nothing; userCode must be non-null because equals is
        // called on it.
        if (!userCode.equals(MyApplication.getUserCode())) {
            Intent intent = new Intent(getHoldingActivity(), OtherInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userCode", userCode);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /*****
     * 帖子操作（屏蔽、顶、踩及取消）
     * *****/
    public void postOperation(String operationUrl, final int position, final int sendType) {
        // The post code is read before the request. The callback looks the post up again when
        // the result arrives.
        final PostContent post = mTeiZiDataList.get(position);
        String postCode = post.getPostCode();//获取当前点击的位置帖子参数
        // Raised before the request so other item actions are ignored until one of the two
        // callbacks clears it.
        isOperation = true;
        new CommentData() {
            @Override
            public <T> void netComplete(T obj) {
                // The post is looked up again because the list may have changed while the request
                // ran; if it is gone (index -1), hiding removes nothing, while vote cases still
                // update the detached object.
                int index = mTeiZiDataList.indexOf(post);
                switch (sendType) {
                    case 1: //屏蔽
                        if (index != -1) {
                            mTeiZiDataList.remove(index);
                            forumTalkAdapter.notifyItemRemoved(index);
                        }
                        break;
                    case 2: //踩
                        // upDownState uses "" for no vote, "0" for up and "1" for down; for
                        // example a down vote on a post with 5 downs leaves state "1" and 6 downs.
                        post.setUpDownState("1"); //踩后更改data数据中踩状态
                        post.setDownNumber(post.getDownNumber() + 1);//数量加1
                        break;
                    case 3: //取消踩
                        post.setUpDownState(""); //取消后更改data数据中踩状态为空，才能在赞踩之间切换
                        post.setDownNumber(post.getDownNumber() - 1); //数量减1
                        break;
                    case 4: //顶
                        LogUtil.e("顶");
                        post.setUpDownState("0"); //顶后更改data数据中顶状态
                        post.setUpNumber(post.getUpNumber() + 1);
                        break;
                    case 5: //取消顶
                        LogUtil.e("取消顶");
                        post.setUpDownState(""); //取消后更改data数据中顶状态为空，才能在赞踩之间切换
                        post.setUpNumber(post.getUpNumber() - 1);
                        break;
                }
                // Runs after every case, including hide, which has already sent notifyItemRemoved.
                forumTalkAdapter.notifyDataSetChanged();
                isOperation = false;
            }

            @Override
            public void netErr() {
                isOperation = false;
            }
        }.postOptionEvent(getHoldingActivity(), operationUrl, postCode); //最后调用封装好的网络请求
    }

    /*****
     * 条目点击事件
     * ****/
    public void setAdapterClick() {
        // One listener for every clickable child of an item; the clicked view's id picks the
        // action and position1 indexes mTeiZiDataList.
        forumTalkAdapter.setOnItemClickListener((view, position1) -> {
            switch (view.getId()) {
                case R.id.main_talk_user_info: //跳转到他人信息页面
                    toOtherInfo(mTeiZiDataList.get(position1).getUserCode());
                    break;
                case R.id.tv_expandable_long://条目
                case R.id.main_talk_content_layout: //进入当前条目详情页面
                    if (ToolUtil.isRepeatClick() && !isOperation) {//防止重复点击
                        postContent = mTeiZiDataList.get(position1);
                        toPostDetails(); //跳转到详情并获取数据
                    }
                    break;
                case R.id.main_talk_share://条目分享
                    postContent = mTeiZiDataList.get(position1);//获取要分享帖子的数据
                    postShareDialog.showShareDialog(postContent.getPostCode());//显示底部分享轮播框
                    break;
                case R.id.talk_delete_layout://删除
                    if (ToolUtil.isRepeatClick() && !isOperation) {//防止重复点击
                        postOperation("shielding", position1, 1); //直接调用接口实现
                    }
                    break;
                case R.id.teizi_like_layout: //顶
                    if (ToolUtil.isRepeatClick() && !isOperation) {//防止重复点击
                        //如果没有顶过则顶，如果顶过则取消顶
                        if (TextUtils.isEmpty(mTeiZiDataList.get(position1).getUpDownState())) {
                            postOperation("upPost", position1, 4);
                        } else if (mTeiZiDataList.get(position1).getUpDownState().equals("0")) {
                            postOperation("cancelUpPost", position1, 5);
                        }
                    }
                    break;
                case R.id.teizi_down_layout: //踩
                    if (ToolUtil.isRepeatClick() && !isOperation) {//防止重复点击
                        //如果没有踩过则踩，如果踩过则取消踩
                        if (TextUtils.isEmpty(mTeiZiDataList.get(position1).getUpDownState())) {
                            postOperation("downPost", position1, 2);
                        } else if (mTeiZiDataList.get(position1).getUpDownState().equals("1")) {
                            postOperation("cancelDownPost", position1, 3);
                        }
                    }
                    break;
            }
        });
    }

    /*****
     * 跳转到帖子详情页面
     * *****/
    public void toPostDetails() {
        Intent intent = new Intent(getHoldingActivity(), PostDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The whole post travels to the details screen; its edited copy comes back through
        // onActivityResult.
        bundle.putSerializable("postContent", postContent);
        bundle.putInt("clickType", 0);
        bundle.putBoolean("sortType", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, POST_DETAILS);
    }


    /*****
     * 判断是否为当前页（在ViewPager）
     * 如果是当前页则显示数据
     * *****/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // With no user code the list is emptied. With a user code, a first load runs only if
        // nothing is held yet and no request is running.
        if (isVisibleToUser && forumTalkAdapter != null) {
            if (TextUtils.isEmpty(MyApplication.getUserCode())) {
                mTeiZiDataList.clear();
                forumTalkAdapter.notifyDataSetChanged();
            } else {
                // Reloads only when the list is empty and no request is running, so switching back
                // to this page keeps already loaded posts.
                if ((mTeiZiDataList == null || mTeiZiDataList.size() <= 0) && !isOperation) {
                    getFollowPostData(-1);
                }
            }
        }
    }


    /*****
     * 加载关注帖子数据（type：-1 首次加载，0 下拉刷新，1 上拉加载）*/
    public void getFollowPostData(int type) {
        // Set before the request so a second visibility event or item action cannot start another
        // one meanwhile.
        isOperation = true;
        // During the first load the list layout is hidden and pulls on the placeholder are
        // disabled until a response or error arrives.
        if (type == -1) {
            simpleRefresh.setVisibility(View.GONE);
            loadRefresh.setVisibility(View.VISIBLE);
            loadRefresh.setPullDownEnable(false);
            loadRefresh.setPullUpEnable(false);
            recyclerNotData.showRefImage();
        }
        // The page is sent as a string; the call runs on the IO scheduler and its results are
        // delivered on the main thread, where views and the list are touched.
        RetrofitClient.getInstance().setInitial().getApi().getFollowPost(MyApplication.getUserCode(), dataPage + "",
                MyApplication.getUUID()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.
                mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode responseMode) {
                // All list updates are inside successFun; whether it runs is decided by
                // succFunToLogin with this response.
                new InterfaceCallback(getHoldingActivity()) {
                    @Override
                    public void successFun() {
                        isOperation = false;
                        List<PostContent> teiZiDataList = (List<PostContent>) responseMode.getData();
                        if (teiZiDataList != null && teiZiDataList.size() > 0) {
                            // Old items are cleared only when a refresh brings back at least one
                            // post, so a refresh returning an empty page keeps what is shown.
                            if (type == 0) { //如果是下拉刷新则先删除
                                mTeiZiDataList.clear();
                            }
                        }
                        if (teiZiDataList != null && teiZiDataList.size() > 0) {
                            LocalShareInfo.saveDataList(getHoldingActivity(), MyApplication.getUserCode(), "ForumFollow", teiZiDataList);//网络获取到数据后更新本地数据
                        }
                        // An empty load-more page undoes the page step, for example 3 back to 2,
                        // and shows the no-more footer; an empty first load or refresh changes no
                        // page.
                        if (teiZiDataList == null || teiZiDataList.size() < 1) {
                            if (type == 1) { //如果没数据，并且是上拉加载页码还原
                                dataPage--;
                                simpleRefresh.showNoMore(true);
                            }
                        }
                        if (teiZiDataList != null) {
                            for (PostContent postContent : teiZiDataList) {
                                mTeiZiDataList.add(postContent); //添加到现有data数据中
                            }
                        }
                        if (type == -1) {
                            simpleRefresh.setVisibility(View.VISIBLE);
                            loadRefresh.setVisibility(View.GONE);
                            loadRefresh.setPullDownEnable(true);
                            loadRefresh.setPullUpEnable(true);
                        }
                        // Both layouts' refresh and load-more indicators are stopped whichever one
                        // started the request, since the same method serves both.
                        loadRefresh.onRefreshComplete();
                        loadRefresh.onLoadMoreComplete();
                        simpleRefresh.onRefreshComplete(); //执行完成，避免用户等待
                        simpleRefresh.onLoadMoreComplete();
                        // When the list is still empty the placeholder is shown instead; the
                        // adapter is not notified in that branch.
                        if (mTeiZiDataList != null && mTeiZiDataList.size() > 0) {
                            forumTalkAdapter.notifyDataSetChanged(); //更新数据列表
                        } else {
                            simpleRefresh.setVisibility(View.GONE);
                            loadRefresh.setVisibility(View.VISIBLE);
                            recyclerNotData.showEmptyLayout();
                        }
                    }
                }.succFunToLogin(responseMode); //判断登录
            }

            @Override
            public void onErr(Throwable msg) {
                isOperation = false;
                // A failed load-more steps the page back so the next pull asks for the same page
                // again.
                if (type == 1) {
                    dataPage--;
                }
                if (type == -1) {
                    simpleRefresh.setVisibility(View.VISIBLE);
                    loadRefresh.setVisibility(View.GONE);
                    loadRefresh.setPullDownEnable(true);
                    loadRefresh.setPullUpEnable(true);
                }
                loadRefresh.onRefreshComplete();
                loadRefresh.onLoadMoreComplete();
                simpleRefresh.onRefreshComplete(); //执行完成，避免用户等待
                simpleRefresh.onLoadMoreComplete();
                // Already loaded posts stay on an error; the placeholder appears only when nothing
                // is held.
                if (mTeiZiDataList == null || mTeiZiDataList.size() <= 0) {
                    simpleRefresh.setVisibility(View.GONE);
                    loadRefresh.setVisibility(View.VISIBLE);
                    recyclerNotData.showEmptyLayout();
                }
            }
        });
    }


    /*****
     * 加载刷新
     * */
    @Override
    public void onRefresh() {
        // Page resets to 1, but the current items stay until a non-empty response clears them.
        dataPage = 1;
        getFollowPostData(0);
    }

    /*****
     * 加载更多数据
     * */
    @Override
    public void onLoadMore() {
        // The page number is raised before the request and is stepped back if that page turns out
        // empty or the request fails.
        dataPage++;
        getFollowPostData(1);
    }

    /**
     * 接收详情返回数据
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the details request is handled; the returned bundle must hold the
        // post under "postContent".
        if (resultCode == Activity.RESULT_OK && requestCode == POST_DETAILS) {
            Bundle getBundle = data.getExtras();
            PostContent postContent = (PostContent) getBundle.getSerializable("postContent");
            for (int i = 0; i < mTeiZiDataList.size(); i++) {
                // The returned post is matched by postCode rather than by position. Only the
                // first match is replaced.
                if (mTeiZiDataList.get(i).getPostCode().equals(postContent.getPostCode())) {
                    mTeiZiDataList.set(i, postContent);
                    forumTalkAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


}
