/*
 * Shows a paged list of collected posts: the logged-in user's own when argument type is 4, or
 * another user's when it is 6, with that user's code taken from argument userCode. Two refresh
 * layouts take turns on screen. loadRefresh holds the empty-state view and a placeholder list, and
 * simpleRefresh holds collectRecyclerView; each fetch switches visibility between them. The load
 * methods get -1 for the first load, 0 for a pull-down refresh and 1 for a pull-up load-more, and
 * send dataPager as the page. Item clicks open profiles, details or sharing, or send vote and hide
 * requests whose replies edit mTeiZiDataList in place before the adapter repaints.
 */
package com.alnora.fragment.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
 * Implements the refresh listener so that both refresh layouts send pull-down to onRefresh and
 * pull-up to onLoadMore.
 */
public class JiangConllection extends BaseFragment implements SimpleRefreshLayout.OnSimpleRefreshListener {

    /**
     * Static handle to the latest instance, assigned in initView and reachable from other classes,
     * for example to call clearList.
     */
    public static JiangConllection instents;
    /**
     * Page number sent with each fetch. It starts at 1, onRefresh resets it to 1, onLoadMore adds
     * 1, and an empty or failed load-more takes that 1 back.
     */
    private int dataPager = 1;
    /**
     * Wraps the empty-state layout; it is visible while the first load runs or when there is
     * nothing to show.
     */
    @BindView(R.id.load_refresh)
    SimpleRefreshLayout loadRefresh;
    @BindView(R.id.first_load_layout)
    RelativeLayout firstLoadLayout;
    /**
     * Placeholder list inside loadRefresh; its adapter is fed the separate list field, not
     * mTeiZiDataList.
     */
    @BindView(R.id.not_data_recycler)
    RecyclerView infoPostRecycler;
    /**
     * Empty-state helper built in setNotDataView. showEmptyLayout shows the no-collection picture
     * and text, and showRefImage is called while the first load runs.
     */
    RecyclerNotData recyclerNotData;
    List<PostContent> list;
    ForumTalkAdapter notadater;
    @BindView(R.id.user_info_collect)
    RecyclerView collectRecyclerView;
    /**
     * Wraps collectRecyclerView; it is shown once posts are present.
     */
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh;
    @BindView(R.id.collect_layout)
    ConstraintLayout collectLayout;
    private String userCode = "";
    private boolean isOperation = false; //判断是否正在进行请求
    /**
     * Backing list of adapter. Every handler message, click and fetch reads and edits this same
     * list, so the positions reported by clicks index into it.
     */
    private List<PostContent> mTeiZiDataList;
    private String otherUserCode = ""; //他人的user_code
    /**
     * 4 for the user's own collection, 6 for another user's; any other value makes getData,
     * onRefresh and onLoadMore fetch nothing.
     */
    private int pageType = 0;
    /**
     * Post last chosen for details or sharing; toPostDetails and the handler both read it.
     */
    private PostContent postContent;
    private ForumTalkAdapter adapter;
    /**
     * Request code for the details screen, and also message code 2 for the handler.
     */
    private final int POST_DETAILS = 2; //点击详情返回

    /**
     * Empties the loaded posts and repaints; adapter must already exist, which setAdapterClick
     * ensures.
     */
    public void clearList() {
        mTeiZiDataList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(View v) {
        Bundle bundle = getArguments();
        // Arguments must be set. getInt falls back to 0 when type is missing, and 0 leaves loading
        // switched off.
        pageType = bundle.getInt("type", 0);
        if (pageType == 6) {
            otherUserCode = bundle.getString("userCode");
        }
        // The share dialog gets handler, so its messages reach handleMessage below.
        postShareDialog = new PostShareDialog(getHoldingActivity(), collectLayout, 0, handler);
        list = new ArrayList<>();
        infoPostRecycler.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        notadater = new ForumTalkAdapter(getHoldingActivity(), list);
        infoPostRecycler.setAdapter(notadater);
        mTeiZiDataList = new ArrayList<>();
        instents = this;
        setNotDataView();
        wxShareListener();
        // Binds mTeiZiDataList to collectRecyclerView and wires the item clicks; adapter exists
        // only after this call.
        setAdapterClick();
        isGetReportCategory();
    }

    /**
     * Builds the empty-state view into firstLoadLayout, shows it at once, and makes this fragment
     * the listener of loadRefresh.
     */
    public void setNotDataView() {
        recyclerNotData = new RecyclerNotData(getHoldingActivity(), firstLoadLayout, 1);
        recyclerNotData.setImage(R.mipmap.cartoo_collection);
        recyclerNotData.setText(getString(R.string.not_collection_tips));

        // Clearing first keeps a single empty-state view in the layout if this method runs again.
        firstLoadLayout.removeAllViews();
        firstLoadLayout.addView(recyclerNotData.getViews());
        recyclerNotData.showEmptyLayout();

        list = new ArrayList<>();
        infoPostRecycler.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        notadater = new ForumTalkAdapter(getHoldingActivity(), list);
        infoPostRecycler.setAdapter(notadater);
        loadRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
        loadRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
        loadRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
        loadRefresh.setOnSimpleRefreshListener(this);
    }

    //设置微信分享监听
    public void wxShareListener() {
    }

    /**
     * handler处理有用数据
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both message kinds remove the post last chosen for sharing, if it is still in the
            // list.
            switch (msg.what) {
                case 1:
                    // List.remove(Object) matches by equals and returns false when nothing was
                    // removed, so the repaint runs only after an actual removal.
                    if (mTeiZiDataList.remove(postContent)) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case POST_DETAILS: //点击返回删除
                    if (mTeiZiDataList.remove(postContent)) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


    @Override
    protected void setListener() {
    }

    @Override
    protected void widgetClick(View v) {
    }

    /*
    获取举报内容分类
     */
    public void isGetReportCategory() {
        //获取举报内容分类
        if (MyApplication.getInformCategoryList() == null || MyApplication.getInformCategoryList().size() <= 0) {
            // Runs only when the cached category list is null or empty; both callbacks are empty,
            // so this fragment does nothing with the reply.
            new CommentData() {
                @Override
                public <T> void netComplete(T jsonToObject) {
                }

                @Override
                public void netErr() {
                }
            }.getReportCategory();
        }
    }

    void toOtherInfo(String userCode) {
        // Opens the profile screen only for someone other than the logged-in user; a click on
        // one's own avatar does nothing.
        if (!userCode.equals(MyApplication.getUserCode())) { //判断是否跳转到他人主页
            Intent intent = new Intent(getHoldingActivity(), OtherInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userCode", userCode);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("isVisibleToUser");
        if (isVisibleToUser) {
            // Each time the page becomes visible with no user logged in, the posts are cleared.
            // Before initView the list is null and this step is skipped.
            if (TextUtils.isEmpty(MyApplication.getUserCode()) && mTeiZiDataList != null) {
                mTeiZiDataList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setAdapterClick() {
        // The adapter wraps mTeiZiDataList itself, so edits to that list followed by a notify call
        // show on screen directly.
        adapter = new ForumTalkAdapter(getHoldingActivity(), mTeiZiDataList);
        collectRecyclerView.setAdapter(adapter);
        View emptyLayout = View.inflate(getHoldingActivity(), R.layout.empty_layout, null);
        emptyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //线性垂直并且有间距
        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(getHoldingActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        collectRecyclerView.setLayoutManager(linearLayoutManager);
        collectRecyclerView.setItemAnimator(new DefaultItemAnimator()); //设置动画
        // addItemDecoration stacks, so a second call of this method would add a second
        // GridItemDecoration.
        collectRecyclerView.addItemDecoration(new GridItemDecoration(getHoldingActivity(), 1));

        if (simpleRefresh != null) {
            // Same header, footer and bottom views as loadRefresh, so both layouts report to
            // onRefresh and onLoadMore.
            simpleRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
            simpleRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
            simpleRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
            simpleRefresh.setOnSimpleRefreshListener(this);
        }

        //点击事件分发
        adapter.setOnItemClickListener((view, position) -> {
            // position indexes mTeiZiDataList at click time; postOperation keeps using that index
            // when its reply arrives.
            switch (view.getId()) {
                case R.id.main_talk_user_info: //跳转到他人主页
                    toOtherInfo(mTeiZiDataList.get(position).getUserCode());
                    break;

                case R.id.main_talk_content_layout: //跳转到话题详情
                case R.id.tv_expandable_long:
                    // A click goes through only when ToolUtil.isRepeatClick() returns true and no
                    // post request is pending.
                    if (ToolUtil.isRepeatClick() && !isOperation) {
                        postContent = mTeiZiDataList.get(position);
                        toPostDetails();

                    }
                    break;

                case R.id.main_talk_share: //点击分享
                    postContent = mTeiZiDataList.get(position);
                    postShareDialog.showShareDialog(postContent.getPostCode());
                    break;

                //点击不喜欢
                case R.id.talk_delete_layout:
                    if (ToolUtil.isRepeatClick() && !isOperation) {
                        postOperation("shielding", position, 1);
                    }
                    break;

                //点踩
                case R.id.teizi_down_layout:
                    if (ToolUtil.isRepeatClick() && !isOperation) {
                        // upDownState holds "" for no vote, "1" for a down vote and "0" for an up
                        // vote. A down click on an up-voted post matches neither branch and does
                        // nothing.
                        if (TextUtils.isEmpty(mTeiZiDataList.get(position).getUpDownState())) { //为空是未点击点赞点踩状态
                            postOperation("downPost", position, 2);
                        } else {
                            if (mTeiZiDataList.get(position).getUpDownState().equals("1")) { //已点踩  取消点踩情况
                                postOperation("cancelDownPost", position, 3);
                            }
                        }
                    }
                    break;

                //点赞
                case R.id.teizi_like_layout:
                    if (ToolUtil.isRepeatClick() && !isOperation) {
                        // Example: state "" sends upPost with sendType 4, state "0" sends
                        // cancelUpPost with 5, and state "1" sends nothing.
                        if (TextUtils.isEmpty(mTeiZiDataList.get(position).getUpDownState())) { //为空是未点击点赞点踩状态
                            postOperation("upPost", position, 4);
                        } else {
                            if (mTeiZiDataList.get(position).getUpDownState().equals("0")) { //已点赞  取消点赞情况
                                postOperation("cancelUpPost", position, 5);
                            }
                        }
                    }
                    break;
            }
        });
    }

    /**
     * Created in initView with handler; the share click opens it for the chosen post's code.
     */
    PostShareDialog postShareDialog;


    /**
     * 查看帖子详情
     */
    public void toPostDetails() {
        Intent intent = new Intent(getHoldingActivity(), PostDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Sends the chosen post whole; onActivityResult reads it back under the same key.
        bundle.putSerializable("postContent", postContent);
        bundle.putInt("clickType", 0);
        bundle.putBoolean("sortType", true);
        intent.putExtras(bundle);
        // The request code POST_DETAILS (2) lets onActivityResult pick out this result.
        startActivityForResult(intent, POST_DETAILS);
    }

    /***
     * 帖子或评论操作
     */
    public void postOperation(String type, int position, int sendType) {
        // The post code is read now, but the reply edits whatever post sits at this index by the
        // time it arrives.
        String postCode = mTeiZiDataList.get(position).getPostCode();
        isOperation = true; //开始执行请求，阻塞点踩事件的发布
        new CommentData() {
            @Override
            public <T> void netComplete(T jsonToObject) {
                ResponseMode responseMode = (ResponseMode) jsonToObject;
                // The reply is cast to ResponseMode; code 0 means success, and any other code
                // shows its message as a toast.
                if (responseMode.getCode() == 0) { //请求成功
                    // Example: an up vote (4) on a post with upNumber 10 sets state "0" and
                    // upNumber 11; a cancel (5) then sets "" and 10 again.
                    switch (sendType) {
                        case 1:  //不喜欢
                            // Hide (1) drops the post and animates its removal; the
                            // notifyDataSetChanged below then repaints the rest.
                            mTeiZiDataList.remove(position);
                            adapter.notifyItemRemoved(position);
                            break;
                        case 2:  //踩
                            mTeiZiDataList.get(position).setUpDownState("1");
                            mTeiZiDataList.get(position).setDownNumber(mTeiZiDataList.get(position).getDownNumber() + 1);
                            break;
                        case 3:  //取消负一
                            mTeiZiDataList.get(position).setUpDownState("");
                            mTeiZiDataList.get(position).setDownNumber(mTeiZiDataList.get(position).getDownNumber() - 1);
                            break;
                        case 4://顶加一
                            LogUtil.e("顶");
                            mTeiZiDataList.get(position).setUpDownState("0");
                            mTeiZiDataList.get(position).setUpNumber(mTeiZiDataList.get(position).getUpNumber() + 1);
                            break;
                        case 5: //取消顶减一
                            LogUtil.e("取消顶");
                            mTeiZiDataList.get(position).setUpDownState("");
                            mTeiZiDataList.get(position).setUpNumber(mTeiZiDataList.get(position).getUpNumber() - 1);
                            break;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showShortToast(responseMode.getMsg());
                }
                // Cleared on success and on error, as netErr also does, so the next click can go
                // through.
                isOperation = false;
            }

            @Override
            public void netErr() {
                isOperation = false;
            }

        }.postOptionEvent(getHoldingActivity(), type, postCode);
    }

    /**
     * 查看他人的收藏
     */
    public void getOtherCollect(int type) {
        // Returns only when both layouts are unbound, as happens after unbind.
        if (loadRefresh == null && simpleRefresh == null) {
            return;
        }
        // On a first load, shows the empty-state layout with its loading image and blocks pulling
        // until the reply arrives.
        if (type == -1) {
            if (recyclerNotData != null) {
                simpleRefresh.setVisibility(View.GONE);
                loadRefresh.setVisibility(View.VISIBLE);
                loadRefresh.setPullDownEnable(false);
                loadRefresh.setPullUpEnable(false);
                recyclerNotData.showRefImage();
            }
        }
        // The viewer's code is read now: the first load runs in onCreateView, before onResume.
        RetrofitClient.getInstance().setInitial().getApi().getOtherCollect(MyApplication.getUserCode(), otherUserCode, dataPager + "", MyApplication.getUUID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        new InterfaceCallback(getHoldingActivity()) {
                            @Override
                            public void successFun() {
                                List<PostContent> list = (List<PostContent>) responseMode.getData();
                                LogUtil.e("list=" + list + "type=" + type);
                                // A refresh replaces the list only when data came back; a null
                                // reply keeps the old posts.
                                if (list != null && type == 0) {  //刷新时
                                    mTeiZiDataList.clear();
                                }
                                // An empty load-more undoes its page step: page 3 asked and found
                                // empty sets dataPager back to 2 and shows the no-more footer.
                                if ((list == null || list.size() < 1) && type == 1) {
                                    dataPager--;
                                    simpleRefresh.showNoMore(true);
                                }
                                if (list != null) {
                                    for (PostContent mlistData : list) {
                                        mTeiZiDataList.add(mlistData); // 获取数据列表
                                    }
                                }
                                // Switches to the data layout on any first load or whenever posts
                                // exist; the check below may switch back.
                                if (type == -1 || mTeiZiDataList.size() > 0) {
                                    simpleRefresh.setVisibility(View.VISIBLE);
                                    loadRefresh.setVisibility(View.GONE);
                                    loadRefresh.setPullDownEnable(true);
                                    loadRefresh.setPullUpEnable(true);
                                }
                                loadRefresh.onRefreshComplete();
                                loadRefresh.onLoadMoreComplete();
                                simpleRefresh.onRefreshComplete();
                                simpleRefresh.onLoadMoreComplete();
                                //获取数据不为空
                                if (mTeiZiDataList != null && (mTeiZiDataList.size() > 0 || recyclerNotData == null)) {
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
                        // A failed first load still restores the data layout and re-enables
                        // pulling so the user can retry.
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
                        // A failed load-more takes back its page step, so the next pull-up asks
                        // for the same page.
                        if (type == 1) {
                            dataPager--;
                        }
                        // && binds tighter than ||, so this reads: list null, or list empty with
                        // the empty-state helper present.
                        if (mTeiZiDataList == null || mTeiZiDataList.size() <= 0 && recyclerNotData != null) {
                            simpleRefresh.setVisibility(View.GONE);
                            loadRefresh.setVisibility(View.VISIBLE);
                            recyclerNotData.showEmptyLayout();
                        }
                    }
                });
    }

    /**
     * 获取我收藏的信息
     */
    public void getCollectData(int type) {
        // Without a login, the indicators of both layouts are stopped and a load-more increment
        // is undone. The list is not touched.
        if (TextUtils.isEmpty(MyApplication.getUserCode())) { //当未登录时
            loadRefresh.onLoadMoreComplete();
            loadRefresh.onRefreshComplete();
            if (simpleRefresh != null) {
                simpleRefresh.onLoadMoreComplete();
                simpleRefresh.onRefreshComplete();
            }
            if (type == 1) {
                dataPager--;
            }
            return;
        }
        // Same first-load setup as getOtherCollect: the empty-state layout with its loading image,
        // and pulling switched off.
        if (type == -1) { //从无到有时
            if (recyclerNotData != null) {
                simpleRefresh.setVisibility(View.GONE);
                loadRefresh.setVisibility(View.VISIBLE);
                loadRefresh.setPullDownEnable(false);
                loadRefresh.setPullUpEnable(false);
                recyclerNotData.showRefImage();
            }
        }
        // Same flow as getOtherCollect, but only the viewer's code is sent, so it fetches the
        // user's own collection.
        RetrofitClient.getInstance().setInitial()
                .getApi().getCollectList(MyApplication.getUserCode(), dataPager + "", MyApplication.getUUID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        new InterfaceCallback(getHoldingActivity()) {
                            @Override
                            public void successFun() {
                                List<PostContent> list = (List<PostContent>) responseMode.getData();
                                LogUtil.e("list=" + list + "type=" + type);
                                if (list != null && type == 0) {  //刷新时
                                    mTeiZiDataList.clear();
                                }
                                // Empty load-more steps dataPager back and shows the no-more
                                // footer, as in getOtherCollect.
                                if ((list == null || list.size() < 1) && type == 1) {
                                    dataPager--;
                                    simpleRefresh.showNoMore(true);
                                }
                                if (list != null) {
                                    for (PostContent mlistData : list) {
                                        mTeiZiDataList.add(mlistData); // 获取数据列表
                                    }
                                }
                                if (type == -1 || mTeiZiDataList.size() > 0) {
                                    simpleRefresh.setVisibility(View.VISIBLE);
                                    loadRefresh.setVisibility(View.GONE);
                                    loadRefresh.setPullDownEnable(true);
                                    loadRefresh.setPullUpEnable(true);
                                }
                                loadRefresh.onRefreshComplete();
                                loadRefresh.onLoadMoreComplete();
                                simpleRefresh.onRefreshComplete();
                                simpleRefresh.onLoadMoreComplete();
                                //获取数据不为空
                                if (mTeiZiDataList != null && (mTeiZiDataList.size() > 0 || recyclerNotData == null)) {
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
                        if (type == 1) {
                            dataPager--;
                        }
                        // Precedence as in getOtherCollect: null list, or empty list with the
                        // empty-state helper present.
                        if (mTeiZiDataList == null || mTeiZiDataList.size() <= 0 && recyclerNotData != null) {
                            simpleRefresh.setVisibility(View.GONE);
                            loadRefresh.setVisibility(View.VISIBLE);
                            recyclerNotData.showEmptyLayout();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_user_info_collcation;
    }

    @Override
    protected void getData() {
        // Only types 4 and 6 load anything; -1 marks the first load.
        if (pageType == 4) { //第一次加载
            getCollectData(-1);
        } else if (pageType == 6) {
            getOtherCollect(-1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores the logged-in code on every resume.
        userCode = MyApplication.getUserCode();
    }

    @Override
    public void onRefresh() {
        // A refresh starts over at page 1 and clears the no-more footer before fetching with type
        // 0.
        dataPager = 1;
        if (simpleRefresh != null) {
            simpleRefresh.showNoMore(false);
        }
        if (pageType == 4) {
            getCollectData(0);
        } else if (pageType == 6) {
            getOtherCollect(0);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; the fetch methods lower it again when a load-more
        // is empty, fails or has no logged-in user.
        dataPager += 1;
        if (pageType == 4) {
            getCollectData(1);
        } else if (pageType == 6) {
            getOtherCollect(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results count, and their data must then carry the post under the key
        // postContent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case POST_DETAILS: //详情返回值
                    Bundle bundle = data.getExtras();
                    PostContent postContent = (PostContent) bundle.getSerializable("postContent");
                    // Matches by postCode and replaces the first match with the returned copy, so
                    // vote changes made in details show here; no match leaves the list unchanged.
                    for (int i = 0; i < mTeiZiDataList.size(); i++) { //判断当前帖子，有点赞之后对数据进行替换
                        if (mTeiZiDataList.get(i).getPostCode().equals(postContent.getPostCode())) {
                            mTeiZiDataList.set(i, postContent);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }
        }
    }
}
