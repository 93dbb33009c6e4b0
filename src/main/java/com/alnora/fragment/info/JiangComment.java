/*
 * A fragment that shows a paged list of comment records (ReviewMode) for either the logged-in user
 * (type 4) or another user (type 6, with "userCode"). Two SimpleRefreshLayouts take turns on
 * screen: loadRefresh holds the RecyclerNotData placeholder in firstLoadLayout, shown while the
 * first page loads and whenever modes is empty. simpleRefresh holds reviewRecycler with the real
 * rows. Every load goes through getUserEvaData or getOtherEvaList with a mode: -1 for the first
 * load, 0 to replace (pull-down, or a detail screen reporting a change), and 1 to append
 * (pull-up), with dataPager as the page cursor. Taps on a row open post or comment details or
 * another user's page, or send an up/down vote whose result is patched into modes in place.
 */
package com.alnora.fragment.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.activity.OtherInfoActivity;
import com.alnora.activity.PostCommentDetails;
import com.alnora.activity.PostDetailsActivity;
import com.alnora.adapter.ForumTalkAdapter;
import com.alnora.adapter.ReviewAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.InterfaceCallback;
import com.alnora.model.PostContent;
import com.alnora.model.ResponseMode;
import com.alnora.model.ReviewMode;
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
 * 4  是个人主页 我的评论
 * 6  别人主页 评论
 */
public class JiangComment extends BaseFragment implements SimpleRefreshLayout.OnSimpleRefreshListener {
    /**
     * Recycler inside the placeholder area. setNotDataView pairs it with notadater over list,
     * which starts empty and is never filled by this class.
     */
    @BindView(R.id.not_data_recycler)
    RecyclerView infoPostRecycler;
    /**
     * Placeholder refresh layout, visible while modes is empty. It shares this fragment as
     * listener, so pulling on it also triggers onRefresh or onLoadMore.
     */
    @BindView(R.id.load_refresh)
    SimpleRefreshLayout loadRefresh;
    @BindView(R.id.first_load_layout)
    RelativeLayout firstLoadLayout;
    /**
     * Main list of comment rows, backed by adapter and modes.
     */
    @BindView(R.id.review_recycler_view)
    RecyclerView reviewRecycler;
    /**
     * Refresh layout around reviewRecycler. It is visible only while there are rows to show or
     * after the first load finishes.
     */
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh;
    RecyclerNotData recyclerNotData;
    List<PostContent> list;
    ForumTalkAdapter notadater;

    /**
     * Page number sent as a string and starting at 1. onRefresh resets it to 1 and onLoadMore
     * raises it first. An empty page or a failure on load-more lowers it again, so a pull-up on
     * page 2 that returns nothing leaves it at 2 rather than 3.
     */
    private int dataPager = 1;
    /**
     * Only set for type 6. For type 4 it stays empty and is never sent.
     */
    private String otherUserCode = "";
    /**
     * Taken from the "type" argument. Only 4 and 6 lead to any request; any other value, including
     * the default 0 when the key is absent, loads nothing.
     */
    private int pageType = 0;
    /**
     * Shared by reference with adapter, so every change below is followed by notifyDataSetChanged
     * to redraw.
     */
    List<ReviewMode> modes;
    ReviewAdapter adapter;
    /**
     * True from the moment a vote is sent until netComplete or netErr runs. While it is set, the
     * vote taps in setAdapterItemClick are ignored, so a row never has two votes pending.
     */
    private boolean isOperation = false;
    /**
     * Static handle to the live instance. It is set in initView and cleared in onDestroy.
     */
    public static JiangComment instents;
    /**
     * Request code for the comment detail screen, checked in onActivityResult.
     */
    private final int COMMENT = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.main_user_info_comment;
    }

    @Override
    protected void initView(View view) {
        // Assumes arguments were supplied. getInt returns 0 when "type" is missing.
        Bundle bundle = getArguments();
        pageType = bundle.getInt("type");
        if (pageType == 6) {
            otherUserCode = bundle.getString("userCode");
        }
        modes = new ArrayList<>();
        // The adapter wraps modes before any load starts, so response callbacks can always notify
        // it.
        adapter = new ReviewAdapter(getHoldingActivity(), modes);
        reviewRecycler.setAdapter(adapter);
        instents = this;
        LinearLayoutManager linearLayout = new LinearLayoutManager(getHoldingActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        reviewRecycler.setLayoutManager(linearLayout);
        // Mode -1 marks the first load. In the loaders it shows the placeholder's loading image
        // and locks both pull directions of loadRefresh until a response arrives.
        if (pageType == 4) {
            getUserEvaData(-1);
        } else if (pageType == 6) {
            getOtherEvaList(-1);
        }


        reviewRecycler.setItemAnimator(new DefaultItemAnimator());
        reviewRecycler.addItemDecoration(new GridItemDecoration(getHoldingActivity(), 1));


        // The null check guards only the header/footer setup. The loaders use simpleRefresh
        // without checking it.
        if (simpleRefresh != null) {
            simpleRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
            // 头部视图
            simpleRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
            // 底部视图
            simpleRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
            simpleRefresh.setOnSimpleRefreshListener(this);
            // 刷新观察者
        }

        // setAdapterItemClick needs adapter, which was created above.
        setNotDataView();
        setAdapterItemClick();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    /********************************
     * 显示没数据状态*
     ***********************************/
    public void setNotDataView() {
        // The placeholder starts in its empty state. The loaders switch it to the loading image or
        // back to empty as responses come in.
        recyclerNotData = new RecyclerNotData(getHoldingActivity(), firstLoadLayout, 1);
        recyclerNotData.setImage(R.mipmap.cartoon_comment);
        recyclerNotData.setText(getString(R.string.not_comment_tips));
        // Clearing first keeps repeated calls from stacking placeholder views in firstLoadLayout.
        firstLoadLayout.removeAllViews();
        firstLoadLayout.addView(recyclerNotData.getViews());
        recyclerNotData.showEmptyLayout();
        list = new ArrayList<>();
        infoPostRecycler.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        notadater = new ForumTalkAdapter(getHoldingActivity(), list);
        infoPostRecycler.setAdapter(notadater);


        // Same header, footer and bottom views as simpleRefresh, so the placeholder can be pulled
        // the same way as the list.
        loadRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
        // 头部视图
        loadRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
        // 底部视图
        loadRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
        loadRefresh.setOnSimpleRefreshListener(this);

    }


    /**
     * Empties the rows without a request and without switching to the placeholder layout.
     */
    public void clearList() {
        modes.clear();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // modes is null until initView has run, so a visibility change before the view exists does
        // nothing. Once visible, the rows are dropped when no user is logged in, so the previous
        // user's comments are not left on screen.
        if (isVisibleToUser && modes != null) {
            if (TextUtils.isEmpty(MyApplication.getUserCode())) {
                modes.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /*******************************
     * 设置适配器点击事件
     **************************/
    public void setAdapterItemClick() {
        // The listener receives the id of the tapped child view and the row position, and
        // dispatches on that id.
        adapter.setOnItemClickListener((view, position) -> {
            switch (view.getId()) {
                case R.id.review_item_content_tv:
                    // An evaLevel of 1 opens the post itself, built from the row's post fields.
                    // Any other level opens the comment's detail screen.
                    if (modes.get(position).getEvaLevel() == 1) {
                        toPostDetails(new PostContent(modes.get(position).getPostContent(), modes.get(position).getPostCode(), modes.get(position).getHeadportrait(), modes.get(position).getUserName(), modes.get(position).getPostImgPath(),
                                modes.get(position).getUpDownState()));
                    } else {
                        toCommentDetails(modes.get(position));
                    }
                    break;
                case R.id.review_item_down_layout:
                    // Vote taps go on only when ToolUtil.isRepeatClick() returns true and no other
                    // vote is pending.
                    if (ToolUtil.isRepeatClick()) {
                        if (!isOperation) {
                            // upDownState is "" for no vote, "1" for a down vote and "0" for an up
                            // vote, as sendCommentOption sets them. A down tap with no vote sends
                            // mode 2. With "1" it sends mode 3 to cancel. With "0" it does
                            // nothing, so an up vote must be cancelled before voting down.
                            if (TextUtils.isEmpty(modes.get(position).getUpDownState())) {
                                sendCommentOption("downEva", 2, position);
                            } else {
                                if (modes.get(position).getUpDownState().equals("1")) {
                                    sendCommentOption("cancelDownEva", 3, position);
                                }
                            }
                        }
                    }
                    break;
                case R.id.review_item_like_layout:
                    // 喜欢喜欢
                    if (ToolUtil.isRepeatClick()) {
                        if (!isOperation) {
                            // Mirror of the down case: no vote sends mode 4, "0" sends mode 5 to
                            // cancel, and "1" does nothing.
                            if (TextUtils.isEmpty(modes.get(position).getUpDownState())) {
                                sendCommentOption("upEva", 4, position);
                            } else {
                                if (modes.get(position).getUpDownState().equals("0")) {
                                    sendCommentOption("cancelUpEva", 5, position);
                                }
                            }
                        }
                    }
                    break;
                case R.id.review_item_user_info_layout:
                    // Opens the page of the row's superUserCode. toOtherInfo skips this when that
                    // code belongs to the logged-in user.
                    toOtherInfo(modes.get(position).getSuperUserCode());
                    break;
                case R.id.review_item_layout:
                    toCommentDetails(modes.get(position));
                    break;
            }
        });
    }


    /**
     * The detail screen receives the PostContent under "postContent", along with clickType 0 and
     * sortType true.
     */
    public void toPostDetails(PostContent postContent) {
        Intent intent = new Intent(getHoldingActivity(), PostDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("postContent", postContent);
        bundle.putInt("clickType", 0);
        bundle.putBoolean("sortType", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void toCommentDetails(ReviewMode postContent) {
        Intent intent = new Intent(getHoldingActivity(), PostCommentDetails.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("reviewMode", postContent);
        intent.putExtras(bundle);
        // Started for a result so onActivityResult can reload the list when the detail screen
        // reports a change.
        startActivityForResult(intent, COMMENT);
    }

    /*******************************
     * 跳转别人主页
     **************************/
    void toOtherInfo(String user_code) {
        // user_code must not be null, since equals is called on it. Tapping your own name opens
        // nothing.
        if (!user_code.equals(MyApplication.getUserCode())) {
            Intent intent = new Intent(getHoldingActivity(), OtherInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userCode", user_code);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /*******************************
     * 评论操作
     **************************/
    public void sendCommentOption(String url, int sendType, int position) {
        // Set before the request goes out, so further vote taps are ignored until one of the
        // callbacks below clears it.
        isOperation = true;
        new CommentData() {
            @Override
            public <T> void netComplete(T data) {
                ResponseMode responseMode = (ResponseMode) data;
                // Code 0 means the server accepted the vote. Only then are the local state and
                // counter changed.
                if (responseMode.getCode() == 0) {
                    // One counter, upDownNumber, carries the net score. For example, a row at 5
                    // goes to 6 on an up vote and back to 5 when it is cancelled. A down vote
                    // takes it to 4, and cancelling that returns it to 5.
                    switch (sendType) {
                        case 2:
                            // 踩
                            modes.get(position).setUpDownState("1");
                            modes.get(position).setUpDownNumber(modes.get(position).getUpDownNumber() - 1);
                            break;
                        case 3:
                            // 取消踩
                            modes.get(position).setUpDownState("");
                            modes.get(position).setUpDownNumber(modes.get(position).getUpDownNumber() + 1);
                            break;
                        case 4:
                            // 赞
                            modes.get(position).setUpDownState("0");
                            modes.get(position).setUpDownNumber(modes.get(position).getUpDownNumber() + 1);
                            break;
                        case 5:
                            // 取消赞
                            modes.get(position).setUpDownState("");
                            modes.get(position).setUpDownNumber(modes.get(position).getUpDownNumber() - 1);
                            break;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a rejected vote the row is left unchanged and the server message is
                    // shown.
                    showShortToast(responseMode.getMsg());
                }
                isOperation = false;
            }

            @Override
            public void netErr() {
                // A network error also releases the lock, leaving the row unchanged.
                isOperation = false;
            }
        }.commentOptionEvent(getHoldingActivity(), url, modes.get(position).getEvaCode());


    }

    public void getOtherEvaList(int type) {
        // The first-load state is applied only when the placeholder already exists: the list is
        // hidden and the placeholder shows its loading image with pulling locked.
        if (type == -1 && recyclerNotData != null) {
            simpleRefresh.setVisibility(View.GONE);
            loadRefresh.setVisibility(View.VISIBLE);
            loadRefresh.setPullDownEnable(false);
            loadRefresh.setPullUpEnable(false);
            recyclerNotData.showRefImage();
        }
        // Sends the viewer's code, the viewed user's code, the page and the device UUID. Network
        // work runs on the IO scheduler and the callbacks run on the main thread.
        RetrofitClient.getInstance()
                .setInitial()
                .getApi()
                .getOtherEvaList(MyApplication.getUserCode(), otherUserCode, dataPager + "", MyApplication.getUUID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        // The rows are handled inside successFun, which is reached through
                        // succFunToLogin with this response.
                        new InterfaceCallback(getHoldingActivity()) {
                            @Override
                            public void successFun() {
                                // The data is cast to List<ReviewMode> without checking its
                                // element type.
                                List<ReviewMode> list = (List<ReviewMode>) responseMode.getData();
                                LogUtil.e("list=" + list + "type=" + type);
                                if (list != null) {
                                    // A refresh replaces rows only when a list actually arrived,
                                    // so a null response keeps the old rows.
                                    if (type == 0) {
                                        modes.clear();
                                    }
                                }
                                // An empty or null page on load-more undoes the page increment and
                                // tells simpleRefresh there is nothing more to load.
                                if ((list == null || list.size() < 1) && type == 1) {
                                    dataPager--;
                                    simpleRefresh.showNoMore(true);
                                }
                                if (list != null) {
                                    for (ReviewMode model : list) {
                                        modes.add(model);
                                    }
                                }
                                // After a first load, or whenever rows exist, the list layout is
                                // shown and the placeholder is unlocked. The empty check below may
                                // switch back.
                                if (type == -1 || modes.size() > 0) {
                                    simpleRefresh.setVisibility(View.VISIBLE);
                                    loadRefresh.setVisibility(View.GONE);
                                    loadRefresh.setPullDownEnable(true);
                                    loadRefresh.setPullUpEnable(true);
                                }

                                // Both layouts are stopped because the pull may have started on
                                // either one.
                                loadRefresh.onRefreshComplete();
                                loadRefresh.onLoadMoreComplete();
                                simpleRefresh.onRefreshComplete();
                                simpleRefresh.onLoadMoreComplete();


                                // With no rows, the placeholder is shown in its empty state and
                                // the list is not notified.
                                if (modes == null || (modes.size() <= 0 && recyclerNotData != null)) {
                                    simpleRefresh.setVisibility(View.GONE);
                                    loadRefresh.setVisibility(View.VISIBLE);
                                    recyclerNotData.showEmptyLayout();
                                    return;
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }.succFunToLogin(responseMode);
                    }

                    @Override
                    public void onErr(Throwable e) {
                        // A failed load-more gives back the page it claimed. A failed first load
                        // unlocks pulling so the user can retry, and the empty check below may
                        // still bring back the placeholder.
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

                        if (modes == null || (modes.size() <= 0 && recyclerNotData != null)) {
                            simpleRefresh.setVisibility(View.GONE);
                            loadRefresh.setVisibility(View.VISIBLE);
                            recyclerNotData.showEmptyLayout();
                            return;
                        }
                    }
                });
    }

    public void getUserEvaData(int type) {
        // Without a logged-in user code no request is sent; the indicators of both layouts are
        // stopped and a load-more increment is undone.
        if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
            // Same first-load handling as getOtherEvaList.
            if (type == -1 && recyclerNotData != null) {
                simpleRefresh.setVisibility(View.GONE);
                loadRefresh.setVisibility(View.VISIBLE);
                loadRefresh.setPullDownEnable(false);
                loadRefresh.setPullUpEnable(false);
                recyclerNotData.showRefImage();
            }
            // The only user code sent is the logged-in user's, with the page and the device UUID.
            RetrofitClient.getInstance()
                    .setInitial()
                    .getApi()
                    .getUserEvaList(MyApplication.getUserCode(), dataPager + "", MyApplication.getUUID())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxJavaObserver() {
                        @Override
                        public void onSuss(ResponseMode responseMode) {
                            new InterfaceCallback(getHoldingActivity()) {
                                @Override
                                public void successFun() {
                                    List<ReviewMode> list = (List<ReviewMode>) responseMode.getData();
                                    // From here on the response is handled exactly as in
                                    // getOtherEvaList: replace on mode 0, undo the page on an
                                    // empty load-more, append, switch layouts, stop both
                                    // indicators and fall back to the empty placeholder.
                                    if (list != null) {
                                        if (type == 0) {
                                            modes.clear();
                                        }
                                    }
                                    if ((list == null || list.size() < 1) && type == 1) {
                                        dataPager--;
                                        simpleRefresh.showNoMore(true);
                                    }
                                    if (list != null) {
                                        for (ReviewMode model : list) {
                                            modes.add(model);
                                        }
                                    }
                                    if (type == -1 || modes.size() > 0) {
                                        simpleRefresh.setVisibility(View.VISIBLE);
                                        loadRefresh.setVisibility(View.GONE);
                                        loadRefresh.setPullDownEnable(true);
                                        loadRefresh.setPullUpEnable(true);
                                    }


                                    loadRefresh.onRefreshComplete();
                                    loadRefresh.onLoadMoreComplete();
                                    simpleRefresh.onRefreshComplete();
                                    simpleRefresh.onLoadMoreComplete();


                                    if (modes == null || (modes.size() <= 0 && recyclerNotData != null)) {
                                        simpleRefresh.setVisibility(View.GONE);
                                        loadRefresh.setVisibility(View.VISIBLE);
                                        recyclerNotData.showEmptyLayout();
                                        return;
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            }.succFunToLogin(responseMode);
                        }

                        @Override
                        public void onErr(Throwable e) {
                            // Failure handling matches getOtherEvaList, except that the final
                            // empty check has no return.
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

                            if (modes == null || (modes.size() <= 0 && recyclerNotData != null)) {
                                simpleRefresh.setVisibility(View.GONE);
                                loadRefresh.setVisibility(View.VISIBLE);
                                recyclerNotData.showEmptyLayout();
                            }
                        }
                    });
        } else {
            loadRefresh.onLoadMoreComplete();
            loadRefresh.onRefreshComplete();
            simpleRefresh.onLoadMoreComplete();
            simpleRefresh.onRefreshComplete();
            if (type == 1) {
                dataPager--;
            }
        }
    }


    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and uses mode 0, which replaces modes once a list
        // arrives.
        dataPager = 1;
        if (pageType == 4) {
            getUserEvaData(0);
        } else if (pageType == 6) {
            getOtherEvaList(0);
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; it is lowered again when the page comes back empty or the
        // request fails.
        dataPager++;
        if (pageType == 4) {
            getUserEvaData(1);
        } else if (pageType == 6) {
            getOtherEvaList(1);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == COMMENT) {
                // Reloads only when the detail screen returns RESULT_OK with "isOption" true. It
                // passes type 0 and restarts at page 1, so modes is replaced.
                boolean refreshCode = data.getBooleanExtra("isOption", false);
                if (refreshCode) {
                    dataPager = 1;
                    if (pageType == 4) {
                        getUserEvaData(0);
                    } else if (pageType == 6) {
                        getOtherEvaList(0);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the static handle still points to this instance, so a newer instance
        // that set it is not wiped out.
        if (instents == this) {
            instents = null;
        }
    }

}
