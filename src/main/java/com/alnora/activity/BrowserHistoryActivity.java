/*
 * Shows the signed-in user's browsing history as a paged list of posts, with pull-to-refresh and
 * load-more, and lets each row be liked, disliked, shared, opened or removed from the history.
 * initView builds the list, adapter, refresh views and placeholder, and initData then calls
 * getPostData(-1) for the first page. Requests run on an io thread and deliver on the main thread.
 * Two refresh layouts take turns on screen: loadRefresh carries the loading or empty placeholder
 * and simpleRefresh carries the list, and each network result decides which one is visible. The
 * isOperation flag is shared by loading and by postOperation, so most row taps are ignored while a
 * request is pending; isOptions records that an action was sent and is handed back to the caller
 * when the top-bar back button closes the screen.
 */
package com.alnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.adapter.ForumTalkAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.InterfaceCallback;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.DialogUtils;
import com.alnora.dialog.PostShareDialog;
import com.alnora.model.PostContent;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LogUtil;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;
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
 * 浏览历史记录
 */
public class BrowserHistoryActivity extends BaseActivity implements SimpleRefreshLayout.OnSimpleRefreshListener, DialogUtils.LoginDialogClickListener {

    /**
     * Made visible during the first load and whenever the list ends up empty; setNotDataView gives
     * it the same refresh listener as the list, so pulling on the placeholder also reaches
     * onRefresh or onLoadMore.
     */
    @BindView(R.id.load_refresh)
    SimpleRefreshLayout loadRefresh;
    @BindView(R.id.first_load_layout)
    RelativeLayout firstLoadLayout;
    @BindView(R.id.browser_history_top)
    DetailTopNavTitleView browserHistoryTop;
    @BindView(R.id.browser_history_recycler)
    RecyclerView browserHistoryRecycler;
    /**
     * Made visible once rows are present; its pull-up shows the no-more state when a load-more
     * page comes back empty.
     */
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh;
    @BindView(R.id.browser_history_layout)
    LinearLayout browserHistoryLayout;

    /**
     * Rows shown by the adapter; every add, replace or remove here is followed by an adapter
     * notify call.
     */
    List<PostContent> contentList;
    ForumTalkAdapter adapter;//帖子专栏列表
    RecyclerNotData recyclerNotData;
    DialogUtils loginDialog;
    /**
     * Page number sent with the request as a string; onLoadMore raises it before the request, and
     * getPostData lowers it again when a load-more page is empty or fails. For example, at page 3
     * a pull-up asks for page 4, and an empty reply sets it back to 3, so the next pull asks for
     * page 4 again.
     */
    int dataPager = 1;//上拉加载 数据的第几页
    PostContent postContent;//帖子内容
    /**
     * Request code matched in onActivityResult; the login screen uses request code 1, which is not
     * matched there.
     */
    private final int POST_DETAILS = 2;//帖子详情页面跳转
    PostShareDialog postShareDialog;
    /**
     * Set before a list load or a row action is sent and cleared when the reply arrives, so
     * detail, like, dislike and delete taps are skipped in between.
     */
    private boolean isOperation = false;//是否执行操作
    /**
     * Set by postOperation before the outcome is known, so a failed action is reported as a change
     * too.
     */
    private boolean isOptions = false;//是否有操作

    @Override
    protected int getLayoutId() {
        return R.layout.browser_history_layout;
    }

    @Override
    protected void initView() {
        contentList = new ArrayList<>();
        adapter = new ForumTalkAdapter(this, contentList);
        LinearLayoutManager mLayout = new LinearLayoutManager(this);
        mLayout.setOrientation(LinearLayoutManager.VERTICAL);
        browserHistoryRecycler.setLayoutManager(mLayout);
        browserHistoryRecycler.setAdapter(adapter);
        //首页列表列表点击事件
        setItemClick();
        //设置列表无数据显示页面
        setNotDataView();
        // The handler given here removes the row at clickPosition for messages 1 and 2.
        postShareDialog = new PostShareDialog(this, browserHistoryLayout, 0, handler);
        //列表条目动画
        browserHistoryRecycler.setItemAnimator(new DefaultItemAnimator());
        // The header, footer and bottom views must be set before the listener so pulls show these
        // indicators.
        if (simpleRefresh != null) {
            simpleRefresh.setHeaderView(new SimpleRefreshView(this));
            simpleRefresh.setFooterView(new SimpleLoadView(this));
            simpleRefresh.setBottomView(new SimpleBottomView(this));
            simpleRefresh.setOnSimpleRefreshListener(this);
        }
        //设置分割线
        browserHistoryRecycler.addItemDecoration(new GridItemDecoration(this, 1));
        //返回按钮点击事件
        browserHistoryTop.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            // Returns isOptions in the result intent so the calling screen can read whether any
            // row action was sent.
            @Override
            public void onLeftClick() {
                Intent intent = new Intent();
                intent.putExtra("isOptions", isOptions);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses type -1 with dataPager still at 1.
        getPostData(-1);
    }

    /**
     * 设置列表无数据显示的页面
     */
    public void setNotDataView() {
        // Replaces whatever firstLoadLayout held with the placeholder view, then fits loadRefresh
        // with the same indicators and listener as the list layout.
        recyclerNotData = new RecyclerNotData(this, firstLoadLayout, 0);
        recyclerNotData.setImage(R.mipmap.comingsoon);
        recyclerNotData.setText("页面无数据");
        firstLoadLayout.removeAllViews();
        firstLoadLayout.addView(recyclerNotData.getViews());
        loadRefresh.setHeaderView(new SimpleRefreshView(this));
        loadRefresh.setFooterView(new SimpleLoadView(this));
        loadRefresh.setBottomView(new SimpleBottomView(this));
        loadRefresh.setOnSimpleRefreshListener(this);
    }

    /**
     * 跳转到贴子详情
     */
    public void toPostDetails(PostContent postContent) {
        // Started for a result so onActivityResult can put the edited post back into its row,
        // matched by postCode.
        Intent intent = new Intent(this, PostDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("postContent", postContent);
        bundle.putInt("clickType", 0);
        bundle.putBoolean("sortType", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, POST_DETAILS);
    }

    void toOtherInfo(String userCode) {
        // Tapping one's own avatar does nothing; only other users' profiles are opened.
        if (!userCode.equals(MyApplication.getUserCode())) {
            Intent intent = new Intent(this, OtherInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userCode", userCode);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 列表条目点击
     */
    public void setItemClick() {
        // Dispatches on the id of the child view that was hit. The like and dislike buttons read
        // getUpDownState, where empty means neither, "0" means liked and "1" means disliked: an
        // empty state on like sends upPost (type 4), "0" on like sends cancelUpPost (type 5), and
        // a disliked row ignores the like button.
        adapter.setOnItemClickListener((view, position) -> {
            // postContent and clickPosition are overwritten on every tap, whichever child view was
            // hit; the share dialog's handler removes the row at clickPosition.
            postContent = contentList.get(position);
            clickPosition = position;
            switch (view.getId()) {
                case R.id.main_talk_user_info://进入用户信息
                    toOtherInfo(contentList.get(position).getUserCode());
                    break;
                case R.id.main_talk_content_layout://进入帖子详情
                case R.id.tv_expandable_long:
                    // Opening details needs a signed-in user but shows no login prompt when there
                    // is none, unlike the other actions.
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        // The tap must pass ToolUtil.isRepeatClick() and come while no request is
                        // pending.
                        if (ToolUtil.isRepeatClick() && !isOperation) {
                            toPostDetails(contentList.get(position));
                        }
                    }
                    break;
                case R.id.teizi_like_layout:
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        if (ToolUtil.isRepeatClick() && !isOperation) {
                            if (TextUtils.isEmpty(contentList.get(position).getUpDownState())) {//既没点赞也没踩
                                postOperation("upPost", position, 4);
                            } else if (contentList.get(position).getUpDownState().equals("0")) {//如果点了点赞
                                postOperation("cancelUpPost", position, 5);
                            }
                        }
                    } else {
                        showDialog();
                    }
                    break;
                case R.id.teizi_down_layout:
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        if (ToolUtil.isRepeatClick() && !isOperation) {
                            // Empty state sends downPost (type 2) and "1" sends cancelDownPost
                            // (type 3); a row already liked ("0") ignores the dislike button.
                            if (TextUtils.isEmpty(contentList.get(position).getUpDownState())) {//如果即没有点赞也没有踩
                                postOperation("downPost", position, 2);
                            } else if (contentList.get(position).getUpDownState().equals("1")) {//如果点了踩
                                postOperation("cancelDownPost", position, 3);
                            }
                        }
                    } else {
                        showDialog();
                    }
                    break;
                case R.id.main_talk_share://点击分享
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        // Sharing does not wait on isOperation; the dialog only receives the
                        // post's code.
                        postShareDialog.showShareDialog(contentList.get(position).getPostCode());
                    } else {
                        showDialog();
                    }
                    break;
                case R.id.talk_delete_layout://删除
                    if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                        if (ToolUtil.isRepeatClick() && !isOperation) {
                            // Delete passes no url because postOperation sends type 1 to
                            // deleteHistory instead of postOptionEvent.
                            postOperation(null, position, 1);
                        }
                    } else {
                        showDialog();
                    }
                    break;
            }
        });

    }

    /**
     * Stays -1 until the first row tap; the share handler reads it.
     */
    private int clickPosition = -1;

    /**
     * @param url      执行的操作，点赞，取消点赞，踩，取消踩
     * @param position 执行操作的帖子位置
     * @param sendType 1为删除记录 2为踩 3为取消踩 4为顶 5为取消顶
     */
    public void postOperation(String url, int position, int sendType) {
        // Both flags are set before the request, so later taps are blocked until netComplete or
        // netErr clears isOperation.
        isOptions = true;
        String postCode = contentList.get(position).getPostCode();
        // The post is kept as an object rather than a position, so the reply updates that post
        // even if the list shifted meanwhile; for a delete its index is looked up again with
        // indexOf and the removal is skipped when it is gone.
        final PostContent target = contentList.get(position);
        isOperation = true;
        CommentData data = new CommentData() {
            @Override
            public <T> void netComplete(T mData) {
                // A null adapter means onDestroy has run, so a late reply is dropped.
                if (adapter == null) {
                    return;
                }
                ResponseMode response = (ResponseMode) mData;
                // Code 0 means success; the counts are then changed locally without reloading. For
                // example, a row with state "" and upNumber 10 becomes state "0" with upNumber 11
                // after upPost, and back to "" and 10 after cancelUpPost.
                if (response.getCode() == 0) {
                    switch (sendType) {
                        case 1:
                            int index = contentList.indexOf(target);
                            if (index >= 0) {
                                contentList.remove(index);
                                adapter.notifyItemRemoved(index);
                            }
                            break;
                        case 2:
                            target.setUpDownState("1");
                            target.setDownNumber(target.getDownNumber() + 1);
                            break;
                        case 3:
                            target.setUpDownState("");
                            target.setDownNumber(target.getDownNumber() - 1);
                            break;
                        case 4:
                            LogUtil.e("顶");
                            target.setUpDownState("0");
                            target.setUpNumber(target.getUpNumber() + 1);
                            break;
                        case 5:
                            LogUtil.e("取消顶");
                            target.setUpDownState("");
                            target.setUpNumber(target.getUpNumber() - 1);
                            break;
                    }
                    // Runs after every successful action, including a delete that already sent
                    // notifyItemRemoved.
                    adapter.notifyDataSetChanged();
                } else {
                    showShortToast(response.getMsg());
                }
                // Cleared on both success and server error, and in netErr, so the row buttons work
                // again.
                isOperation = false;
            }

            @Override
            public void netErr() {
                isOperation = false;
            }
        };
        if (sendType == 1) {
            data.deleteHistory(postCode);
        } else {
            data.postOptionEvent(this, url, postCode);
        }

    }

    /**
     * 提示用户去登录
     */
    public void showDialog() {
        // A new dialog is built on each call; its confirm and cancel buttons come back through
        // onItemClick.
        loginDialog = new DialogUtils(this);
        loginDialog.setListener(this);
        loginDialog.showPromptLogin();
        loginDialog.setCustomDialogContent("登录后才能对帖子进行操作哦", 0);
        LogUtil.e("dsafdsaf");
    }

    @Override
    public void onItemClick(CustomDialog customDialog, View view) {
        // Confirm opens the login screen before closing the dialog; cancel only closes it.
        switch (view.getId()) {
            case R.id.dialog_cancel://取消登录，关闭dialog
                customDialog.dismiss();
                break;
            case R.id.dialog_confirm://进入登录页面
                toLoginPage();
                customDialog.dismiss();
                break;
        }
    }

    /**
     * 去到登录页面
     */
    public void toLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        // onActivityResult acts only on POST_DETAILS, so the result of this request is not read
        // here.
        startActivityForResult(intent, 1);
    }

    /**
     * 获取数据
     *
     * @param type -1为网络加载数据刷新 0 为下拉刷新  1 为上拉加载
     */
    public void getPostData(int type) {
        // Set before the request and cleared in successFun or onErr.
        isOperation = true;
        // On the first load the list is hidden and the placeholder shows its loading image with
        // pulling turned off, so no second load can start until a reply arrives.
        if (type == -1) {
            simpleRefresh.setVisibility(View.GONE);
            loadRefresh.setVisibility(View.VISIBLE);
            loadRefresh.setPullDownEnable(false);
            loadRefresh.setPullUpEnable(false);
            recyclerNotData.showRefImage();
        }
        // The request carries the user code, the current page and the device UUID from
        // MyApplication.
        String userCode = MyApplication.getUserCode();
        RetrofitClient.getInstance()
                .setInitial()
                .getApi()
                .getBrowserHistoryList(userCode, dataPager + "", MyApplication.getUUID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        // successFun is run through InterfaceCallback.succFunToLogin with the
                        // reply.
                        new InterfaceCallback(BrowserHistoryActivity.this) {
                            @Override
                            public void successFun() {
                                // A null adapter means the screen was destroyed, so nothing is
                                // updated and isOperation stays set.
                                if (adapter == null) {
                                    return;
                                }
                                isOperation = false;
                                List<PostContent> list = (List<PostContent>) responseMode.getData();
                                LogUtil.e("list=" + list + "type=" + type);
                                // A pull-down clears old rows only when the reply has a list, so a
                                // null reply keeps the rows on screen while an empty list removes
                                // them.
                                if (list != null && type == 0) {
                                    contentList.clear();
                                }
                                // An empty or null page on load-more undoes the page increment and
                                // shows the no-more footer; on other types it only leads to the
                                // empty check below.
                                if (list == null || list.size() < 1) {
                                    if (type == 1) {
                                        dataPager--;
                                        simpleRefresh.showNoMore(true);
                                    }
                                }
                                if (list != null) {
                                    for (PostContent temp : list) {
                                        contentList.add(temp);
                                    }
                                }
                                // First load done, or rows arrived: show the list again and
                                // re-enable pulling on the loading view.
                                if (type == -1 || contentList.size() > 0) {
                                    simpleRefresh.setVisibility(View.VISIBLE);
                                    loadRefresh.setVisibility(View.GONE);
                                    loadRefresh.setPullDownEnable(true);
                                    loadRefresh.setPullUpEnable(true);
                                }
                                // Both layouts finish both indicators, whichever one started the
                                // pull.
                                loadRefresh.onRefreshComplete();
                                loadRefresh.onLoadMoreComplete();
                                simpleRefresh.onRefreshComplete();
                                simpleRefresh.onLoadMoreComplete();
                                // With no rows after merging, the placeholder comes back with its
                                // empty layout, overriding the list shown just above on a first
                                // load.
                                if (contentList == null || contentList.size() <= 0) {
                                    simpleRefresh.setVisibility(View.GONE);
                                    loadRefresh.setVisibility(View.VISIBLE);
                                    recyclerNotData.showEmptyLayout();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }.succFunToLogin(responseMode);
                    }

                    @Override
                    public void onErr(Throwable e) {
                        // Mirrors the success path: undo the load-more page step, show the list
                        // again after a first load, finish all indicators and fall back to the
                        // empty layout when there are no rows.
                        isOperation = false;
                        if (type == 1) {
                            dataPager--;
                        }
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
                        if (contentList == null || contentList.size() <= 0) {
                            simpleRefresh.setVisibility(View.GONE);
                            loadRefresh.setVisibility(View.VISIBLE);
                            recyclerNotData.showEmptyLayout();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from post details with RESULT_OK are read; the first row whose postCode
        // matches is replaced by the returned post and the rest are left alone.
        if (resultCode == RESULT_OK && requestCode == POST_DETAILS) {
            PostContent postContent = (PostContent) data.getExtras().getSerializable("postContent");
            for (int index = 0; index < contentList.size(); index++) {
                if (contentList.get(index).getPostCode().equals(postContent.getPostCode())) {
                    contentList.set(index, postContent);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 keeps a later load-more in step with the freshly loaded rows.
        dataPager = 1;
        getPostData(0);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; getPostData lowers it again on an empty page or
        // an error.
        dataPager++;
        getPostData(1);
    }

    @Override
    protected void widgetClick(View v) {

    }


    @Override
    protected void onDestroy() {
        // Clearing the list and nulling the adapter makes pending callbacks, which check adapter
        // for null, drop their replies.
        super.onDestroy();
        contentList.clear();
        adapter = null;
        loginDialog = null;
        postShareDialog = null;
        postContent = null;
    }

    /**
     * Receives messages from PostShareDialog; messages 1 and 2 both remove the row at
     * clickPosition, the last tapped row, and redraw the list, while other values are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    contentList.remove(clickPosition);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    contentList.remove(clickPosition);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
