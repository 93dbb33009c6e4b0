/*
 * Shows one comment with its images, author, time and net vote count, above a paged list of
 * replies that can be sorted, refreshed, loaded further, voted on and answered. initView builds
 * the header `postComment` from the intent extras and draws it. It then calls
 * findCommentDetails(3), which fetches from the server, replaces `postComment` with the first
 * returned item and fills `comments` from that item's reply list. State shared across the methods
 * is the page counter, the sort flag, the reply target code, the in-flight vote guard
 * `isOperation` and the `isOption` flag. `isOption` is handed back to the caller when the user
 * leaves. Vote calls use position -1 for the header and a list index for a reply; photos from the
 * picker or camera go into the input view before a reply is sent.
 */
package com.alnora.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.adapter.CommentImageAdapter;
import com.alnora.adapter.PostDetailsCommentAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.dialog.PostShareDialog;
import com.alnora.model.PostComment;
import com.alnora.model.PostDetailsComment;
import com.alnora.model.ResponseMode;
import com.alnora.model.ReviewMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.SDCardUtil;
import com.alnora.util.SendCameraPermission;
import com.alnora.util.TimeUtils;
import com.alnora.util.ToolUtil;
import com.alnora.view.InputKeyMore;
import com.alnora.view.RoundImageView;
import com.alnora.widgets.SimpleBottomView;
import com.alnora.widgets.SimpleLoadView;
import com.alnora.widgets.SimpleRefreshView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh listener so that pulling down calls onRefresh and pulling up calls
 * onLoadMore, and both of them go through findCommentDetails.
 */
public class PostCommentDetails extends BaseActivity implements SimpleRefreshLayout.OnSimpleRefreshListener {
    @BindView(R.id.recycler_load_img)
    ImageView recyclerLoadImg;
    @BindView(R.id.recycler_empty_tv)
    TextView recyclerEmptyTv;
    @BindView(R.id.detail_nav_left_image)
    ImageView detailNavLeftImage;
    @BindView(R.id.detail_nav_left_return_layout)
    RelativeLayout detailNavLeftReturnLayout;
    @BindView(R.id.detail_nav_title_txt)
    TextView detailNavTitleTxt;
    @BindView(R.id.post_comment_layout)
    LinearLayout postCommentLayout;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh;/* 刷新 */
    @BindView(R.id.comment_details_img_recycler)
    RecyclerView commentDetailsItemImgRecycler;
    @BindView(R.id.comment_details_content)
    TextView commentDetailsItemContent;
    @BindView(R.id.comment_details_recycler)
    RecyclerView commentDetailsRecycler;
    @BindView(R.id.comment_details_sort_img)
    ImageView commentDetailsSortImg;
    @BindView(R.id.comment_details_sort_tv)
    TextView commentDetailsSortTv;
    @BindView(R.id.comment_down_img)
    ImageView commentDownImg;
    @BindView(R.id.comment_key_input)
    InputKeyMore commentKeyInput;
    @BindView(R.id.comment_like_num)
    TextView teiziLikeNum;
    @BindView(R.id.comment_user_head_img)
    RoundImageView commentUserHeadImg;/* 评论信息视图 */
    @BindView(R.id.comment_user_name_txt)
    TextView talkUserNameTxt;
    @BindView(R.id.comment_user_info_layout)
    RelativeLayout mainTalkUserInfo;
    @BindView(R.id.comment_top_img)
    ImageView commentTopImg;
    @BindView(R.id.comment_time_txt)
    TextView talkTimeTxt;
    @BindView(R.id.detail_nav_right_layout)
    RelativeLayout detailNavRightLayout;/* 举报 */

    /**
     * Reply rows shown by commentAdapter. After initView the code only clears and appends to this
     * one list and never reassigns it, so the adapter given it at construction keeps drawing the
     * current rows.
     */
    List<PostDetailsComment> comments;
    /**
     * Header comment. Its evaCode is used to fetch the replies, to vote on and report the header,
     * and to tell a reply to the header apart from a reply to a reply.
     */
    PostComment postComment;
    PostShareDialog postShareDialog;
    CommentImageAdapter commentImageAdapter;
    PostDetailsCommentAdapter commentAdapter;
    Dialog requstDialog;
    /**
     * Image URLs of the header, split from evaImgPath and shown by commentImageAdapter, which
     * receives this same list.
     */
    List<String> imgList;
    /**
     * True while a vote request is running. Both vote click handlers ignore clicks while it is
     * set, and both network callbacks of sendCommentOption clear it.
     */
    private boolean isOperation = false;//是否操作中
    SendCameraPermission cameraPermission;


    //排序方式  true 最新 false 最热
    private boolean timeOrder = true;
    //评论或回复数据当前页
    private int commentPage = 1;
    //评论或是回复
    private String commentOrReplyCode = "";
    //是否操作
    public boolean isOption = false;


    @Override
    protected int getLayoutId() {
        return R.layout.post_comment_layout;
    }

    /**
     * The lists are created before the adapters that receive them. postComment starts as an empty
     * object, so the header can be drawn even without extras.
     */
    @Override
    protected void initView() {
        imgList = new ArrayList<>();
        comments = new ArrayList<>();
        Bundle bundle = this.getIntent().getExtras();
        postComment = new PostComment();
        if (bundle != null) {
            PostDetailsComment posComment = (PostDetailsComment) bundle.getSerializable("postComment");
            ReviewMode reviewMode = (ReviewMode) bundle.getSerializable("reviewMode");
            if (posComment != null) {
                postComment = new PostComment(posComment.getUpDownNumber(), posComment.getEvaTime(),
                        posComment.getEvaCode(), posComment.getEvaImgPath(), posComment.getHeadportrait(),
                        posComment.getUserName(), posComment.getUsercode(),
                        posComment.getUpDownState(), posComment.getEvaContent(), posComment.getEvaCount());
            }
            // Checked after posComment, so if both extras are present this one wins. It passes the
            // super-prefixed name and code in the user name and user code positions, and 0 as the
            // count.
            if (reviewMode != null) {
                postComment = new PostComment(reviewMode.getUpDownNumber(), reviewMode.getEvaTime(),
                        reviewMode.getEvaCode(), reviewMode.getEvaImgPath(), reviewMode.getHeadportrait(),
                        reviewMode.getSuperUserName(), reviewMode.getSuperEvaCode(),
                        reviewMode.getUpDownState(), reviewMode.getEvaContent(), 0);
            }
        }
        // Passes this activity's handler to the dialog; handleMessage below takes no action for
        // any message.
        postShareDialog = new PostShareDialog(this, postCommentLayout, 0, handler);
        // Draws the header from the intent data at once, so something is visible while the first
        // fetch runs.
        setCommentValue();
        setCommentUpdownValue();
        setSwipeBackEnable(false);
        commentDetailsRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentDetailsRecycler.setNestedScrollingEnabled(false);
        if (simpleRefresh != null) {
            simpleRefresh.setHeaderView(new SimpleRefreshView(this));
            simpleRefresh.setFooterView(new SimpleLoadView(this));
            simpleRefresh.setBottomView(new SimpleBottomView(this));//底部加载完毕视图
            simpleRefresh.setOnSimpleRefreshListener(this);
        }
        // Shows header images in a three-column grid.
        GridLayoutManager layout = new GridLayoutManager(this, 3);
        commentDetailsItemImgRecycler.setLayoutManager(layout);
        commentImageAdapter = new CommentImageAdapter(this, R.layout.post_details_comment_img, imgList);
        commentDetailsItemImgRecycler.setAdapter(commentImageAdapter);
        commentAdapter = new PostDetailsCommentAdapter(this, R.layout.post_details_comment, comments, 2);
        commentDetailsRecycler.setAdapter(commentAdapter);
        setCommentItemClick();
        commentDetailsRecycler.setNestedScrollingEnabled(false);
        // Type 3 is the first load: the spinner animation is shown and the list and empty text are
        // hidden until the response arrives.
        findCommentDetails(3);
        setKeyInput();
        // Anonymous subclass whose startCamera callback is routed to this activity's startCamera.
        cameraPermission = new SendCameraPermission(this) {
            @Override
            public void startCamera() {
                PostCommentDetails.this.startCamera();
            }
        };
    }

    /**
     * Dispatches clicks inside reply rows by view id, with p as the row index into comments. A
     * vote needs ToolUtil.isRepeatClick() to return true and no vote in flight. Pressing down on a
     * row with an empty state sends downEva, and on state "1" sends cancelDownEva. On an upvoted
     * row (state "0") pressing down does nothing, so an upvote must be cancelled first; the top
     * button mirrors this.
     */
    public void setCommentItemClick() {
        commentAdapter.setItemClick((v, p) -> {
            switch (v.getId()) {
                case R.id.details_comment_down:
                    if (ToolUtil.isRepeatClick() && !isOperation) {
                        if (TextUtils.isEmpty(comments.get(p).getUpDownState())) {
                            sendCommentOption("downEva", 2, p);
                        } else if (comments.get(p).getUpDownState().equals("1")) {
                            sendCommentOption("cancelDownEva", 3, p);
                        }
                    }
                    break;
                case R.id.details_comment_top:
                    if (ToolUtil.isRepeatClick() && !isOperation) {
                        if (TextUtils.isEmpty(comments.get(p).getUpDownState())) {
                            sendCommentOption("upEva", 4, p);
                        } else if (comments.get(p).getUpDownState().equals("0")) {
                            sendCommentOption("cancelUpEva", 5, p);
                        }
                    }
                    break;
                // Opens the reply author's profile; toOtherInfo skips the user's own code.
                case R.id.main_talk_user_info: //评论者信息点击
                    toOtherInfo(comments.get(p).getUsercode());
                    break;
                // Switches the reply target to this reply and shows its author in the hint. The
                // target stays until the next successful fetch, whose setCommentValue resets it to
                // the header.
                case R.id.post_comment_layout: //回复某某
                    commentOrReplyCode = comments.get(p).getEvaCode();
                    commentKeyInput.setInputHint("回复:" + comments.get(p).getUserName());
                    break;
            }
        });
    }

    public void setKeyInput() {
        commentKeyInput.setContext(this);
        /* 键盘顶起内容  */
        postCommentLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            postCommentLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = postCommentLayout.getRootView().getHeight();
            int heightDifference = screenHeight - (r.bottom);//键盘高度
            if (heightDifference > 100) {
                commentKeyInput.setKeyInputMargin(heightDifference);
            } else {
                commentKeyInput.setKeyInputMargin(0);
            }
        });
        commentKeyInput.setMoreItemClick(v -> {
            switch (v.getId()) {
                case R.id.key_pic_layout: //相册
                    // Attachments are capped at 9 in total. With 6 already attached, num is 3 and
                    // the picker allows at most 3 more.
                    int num = 9 - commentKeyInput.getPicListSize();
                    if (num > 0) {
                        setCrop(num);
                    } else {
                        showShortToast("上传图片最多9张哦！");
                    }
                    break;
                case R.id.key_photo_layout: //相机
                    // The camera adds a single photo, so only one free slot is needed; the
                    // permission helper then calls startCamera.
                    if ((9 - commentKeyInput.getPicListSize()) > 0) {
                        cameraPermission.checkPermission();
                    } else {
                        showShortToast("上传图片最多9张哦！");
                    }
                    break;
            }
        });
    }

    /**
     * Opens the Matisse image picker with a limit of max images; the selection comes back in
     * onActivityResult under request code ALBUM.
     */
    void setCrop(int max) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(max)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(ALBUM);
    }

    //调用相机拍摄
    void startCamera() {
        // The target URI is stored in the static SDCardUtil.photoUri so onActivityResult can read
        // it back later. EXTRA_OUTPUT makes the camera write the full image to that file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SDCardUtil.photoUri = Uri.fromFile(new File(SDCardUtil.getFilePhotoImg()));
        LogUtil.e("uri===" + SDCardUtil.photoUri.getPath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, SDCardUtil.photoUri);
        startActivityForResult(intent, CAMERA);
    }

    //填充评论信息
    public void setCommentValue() {
        // Every redraw of the header resets the reply target to the header itself.
        commentOrReplyCode = postComment.getEvaCode();
        if (!TextUtils.isEmpty(postComment.getEvaImgPath())) {
            imgList.clear();
            // evaImgPath is a comma-separated list: "a.jpg,b.jpg" gives two entries. The adapter
            // is not notified here; findCommentDetails notifies it after calling this method.
            String[] path = postComment.getEvaImgPath().split(",");
            for (int i = 0; i < path.length; i++) {
                imgList.add(path[i]);
            }
        }
        commentDetailsItemContent.setText(postComment.getEvaContent());
        Glide.with(this).load(postComment.getHeadportrait()).into(commentUserHeadImg);
        talkUserNameTxt.setText(postComment.getUserName());
        talkTimeTxt.setText(TimeUtils.getTimeToString(postComment.getEvaTime()));
    }

    //填充评论顶灭绩
    public void setCommentUpdownValue() {
        // Shows the net count, which sendCommentOption raises on up-votes and lowers on
        // down-votes.
        teiziLikeNum.setText(postComment.getUpDownNumber() + "");
        // State "0" means upvoted (red top icon), "1" means downvoted (blue down icon), and empty
        // means neither (both gray). Any other non-empty value leaves the icons unchanged.
        if (!TextUtils.isEmpty(postComment.getUpDownState())) {
            if (postComment.getUpDownState().equals("0")) {
                commentTopImg.setImageResource(R.mipmap.post_red_top);
                commentDownImg.setImageResource(R.mipmap.post_gray_down);
            } else if (postComment.getUpDownState().equals("1")) {
                commentDownImg.setImageResource(R.mipmap.post_blue_down);
                commentTopImg.setImageResource(R.mipmap.post_gray_top);
            }
        } else {
            commentDownImg.setImageResource(R.mipmap.post_gray_down);
            commentTopImg.setImageResource(R.mipmap.post_gray_top);
        }
    }


    //获取评论详情数据  0-刷新 1-加载 2-loading 3-首次加载
    public void findCommentDetails(final int type) {
        isOption = true;
        // Every type except load-more hides the "no more" footer, so paging can resume after a
        // refresh, re-sort or reload.
        if (type != 1) {
            simpleRefresh.showNoMore(false);
        }
        if (type == 2) { //弹窗显示
            // The dialog is kept in requstDialog so both the success and error paths can close it.
            requstDialog = LoadingDialogUtils.createLoadingDialog(this, "请求中");
        } else if (type == 3) { //加载框显示
            // The first load sets isOption back to false, so only later requests mark the screen
            // as changed.
            isOption = false;
            recyclerLoadImg.setVisibility(View.VISIBLE);
            recyclerEmptyTv.setVisibility(View.GONE);
            commentDetailsRecycler.setVisibility(View.GONE);
            ((AnimationDrawable) recyclerLoadImg.getDrawable()).start();
        }
        // Sends the user code, UUID, header evaCode, sort flag and current page. The request runs
        // on an IO thread and the callbacks run on the main thread, where the views are touched.
        RetrofitClient.getInstance().setInitial().getApi().findCommentDetails(MyApplication.getUserCode(),
                MyApplication.getUUID(), postComment.getEvaCode(), timeOrder, commentPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode s) {
                        if (type == 3) { //加载动画和加载框隐藏
                            recyclerLoadImg.setVisibility(View.GONE);
                        }
                        if (s.getCode() == 0) {
                            List<PostComment> postComments = (List<PostComment>) s.getData();
                            if (postComments != null && postComments.size() > 0) { //评论详情视图
                                // The server's first item replaces the header entirely, and its
                                // evaTemp holds the page of replies.
                                postComment = postComments.get(0);
                            }
                            List<PostDetailsComment> comments1 = postComment.getEvaTemp();//评论信息
                            // Old rows are cleared only when the new page is non-empty and this is
                            // not a load-more. A refresh that returns no replies therefore keeps
                            // the rows already shown.
                            if (comments1 != null && comments1.size() > 0 && type != 1) {
                                LogUtil.e("comment=================" + type);
                                comments.clear();
                            }
                            // An empty load-more page rolls the counter back. If page 3 comes back
                            // empty, commentPage returns to 2 and the next pull asks for page 3
                            // again; the "no more" footer is shown.
                            if ((comments1 == null || comments1.size() < 1) && type == 1) { //没有加载数据  不加载数据
                                commentPage -= 1;
                                simpleRefresh.showNoMore(true);
                            }
                            if (comments1 != null) {
                                for (PostDetailsComment detailsComment : comments1) {
                                    LogUtil.e("comment=========" + detailsComment.toString());
                                    comments.add(detailsComment);
                                }
                            }
                            // Shows the list when any reply exists, otherwise the empty text.
                            if (comments.size() > 0) {
                                recyclerEmptyTv.setVisibility(View.GONE);
                                commentDetailsRecycler.setVisibility(View.VISIBLE);
                            } else {
                                recyclerEmptyTv.setVisibility(View.VISIBLE);
                                commentDetailsRecycler.setVisibility(View.GONE);
                            }
                            // Redraws the header from the new postComment, which also resets the
                            // reply target to the header.
                            setCommentValue(); //评论视图
                            setCommentUpdownValue();//评论顶灭
                            for (PostDetailsComment comment : comments) {
                                LogUtil.e("=========" + comment.toString());
                            }
                            commentImageAdapter.notifyDataSetChanged();
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            // A failed load-more rolls back the page increment made in onLoadMore.
                            if (type == 1) {
                                commentPage -= 1;
                            }
                            showShortToast(s.getMsg());
                        }
                        // Stops only the indicator that this type started; the type 3 spinner was
                        // already hidden at the top of onSuss.
                        if (type == 0) { //刷新加载动画隐藏
                            simpleRefresh.onRefreshComplete();
                        } else if (type == 1) {
                            simpleRefresh.onLoadMoreComplete();
                        } else if (type == 2) {
                            LoadingDialogUtils.closeDialog(requstDialog);
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        // Refresh, load-more and dialog loads only stop their indicator, and
                        // load-more also rolls back the page. Any other type, including the first
                        // load, hides the spinner and shows the empty text.
                        if (type == 0) {
                            simpleRefresh.onRefreshComplete();
                        } else if (type == 1) {
                            commentPage -= 1;
                            simpleRefresh.onLoadMoreComplete();
                        } else if (type == 2) {
                            LoadingDialogUtils.closeDialog(requstDialog);
                        } else {
                            recyclerLoadImg.setVisibility(View.GONE);
                            recyclerEmptyTv.setVisibility(View.VISIBLE);
                            commentDetailsRecycler.setVisibility(View.GONE);
                        }
                    }
                });
    }


    //操作评论信息  2-踩评论 3-取消踩 4-顶评论 5-取消顶
    public void sendCommentOption(final String url, final int sendType, final int position) {
        // Set before the request and cleared in both netComplete and netErr, so further vote
        // clicks are ignored until the server answers.
        isOperation = true;
        isOption = true;
        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T t) {
                ResponseMode responseMode = (ResponseMode) t;
                if (responseMode.getCode() == 0) {
                    switch (sendType) {
                        case 2: //踩
                            // For the header, postComment is changed and the icons are redrawn
                            // directly. For a list row, only the item is changed, and the
                            // notifyDataSetChanged call below redraws it.
                            if (position == -1) {
                                postComment.setUpDownState("1");
                                postComment.setUpDownNumber(postComment.getUpDownNumber() - 1);
                                setCommentUpdownValue();
                            } else {
                                comments.get(position).setUpDownState("1");
                                comments.get(position).setUpDownNumber(comments.get(position).getUpDownNumber() - 1);
                            }
                            break;
                        case 3: //取消踩
                            if (position == -1) {
                                postComment.setUpDownState("");
                                postComment.setUpDownNumber(postComment.getUpDownNumber() + 1);
                                setCommentUpdownValue();
                            } else {
                                comments.get(position).setUpDownState("");
                                comments.get(position).setUpDownNumber(comments.get(position).getUpDownNumber() + 1);
                            }
                            break;
                        case 4: //顶评论
                            if (position == -1) {
                                LogUtil.e("顶");
                                postComment.setUpDownState("0");
                                postComment.setUpDownNumber(postComment.getUpDownNumber() + 1);
                                setCommentUpdownValue();
                            } else {
                                comments.get(position).setUpDownState("0");
                                comments.get(position).setUpDownNumber(comments.get(position).getUpDownNumber() + 1);
                            }
                            break;
                        case 5: //取消顶
                            if (position == -1) {
                                LogUtil.e("取消顶");
                                postComment.setUpDownState("");
                                postComment.setUpDownNumber(postComment.getUpDownNumber() - 1);
                                setCommentUpdownValue();
                            } else {
                                comments.get(position).setUpDownState("");
                                comments.get(position).setUpDownNumber(comments.get(position).getUpDownNumber() - 1);
                            }
                            break;
                    }
                    if (position > -1) { //操作的是列表中的评论时刷新列表
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    showShortToast(responseMode.getMsg());
                }
                isOperation = false;
            }

            @Override
            public void netErr() {
                isOperation = false;
            }
        };
        // The request is keyed by the evaCode of the header or of the reply at that index.
        if (position > -1) {
            commentData.commentOptionEvent(this, url, comments.get(position).getEvaCode());
        } else {
            commentData.commentOptionEvent(this, url, postComment.getEvaCode());
        }
    }


    /**
     * Sends the typed text and attached pictures as a reply. On success it resets to page 1, hides
     * the input and reloads with the dialog. A network error has no handling here. isOption is set
     * even when nothing is sent.
     */
    public void addPostComment() {
        isOption = true;
        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T t) {
                ResponseMode responseMode = (ResponseMode) t;
                if (responseMode.getCode() == 0) {
                    commentPage = 1;
                    commentKeyInput.hideLayout();
                    findCommentDetails(2);
                } else {
                    showShortToast(responseMode.getMsg());
                }
            }

            @Override
            public void netErr() {
            }
        };
        // Nothing is sent when there is neither text nor a picture.
        if (commentKeyInput.getInputValue().equals("") && commentKeyInput.getPicListSize() <= 0) { //无文字也无图片时不发送
            return;
        }
        // Uses type "2" when the target is the header itself and "3" when it is one of the
        // replies.
        if (commentOrReplyCode.equals(postComment.getEvaCode())) {
            commentData.addComment(commentKeyInput.getInputValue(), commentOrReplyCode, "2", commentKeyInput.getPicList());
        } else {
            commentData.addComment(commentKeyInput.getInputValue(), commentOrReplyCode, "3", commentKeyInput.getPicList());
        }
    }

    /**
     * ButterKnife routes clicks on these header, navigation and input views here.
     */
    @Override
    @OnClick({R.id.detail_nav_left_return_layout, R.id.comment_down_img, R.id.comment_top_img,
            R.id.comment_user_info_layout, R.id.detail_nav_right_layout, R.id.comment_details_sort_layout
            , R.id.comment_content_send})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.detail_nav_left_return_layout: //导航返回
                // Finishes with result code -1 (RESULT_OK). The isOption extra is added only when
                // it is true, so the caller sees the extra missing otherwise.
                Intent intent = new Intent();
                if (isOption) {
                    intent.putExtra("isOption", isOption);
                }
                setResult(-1, intent);
                finish();
                break;
            case R.id.comment_down_img: // 踩信息
                // Same toggle rules as the reply rows, applied to the header with position -1.
                if (ToolUtil.isRepeatClick() && !isOperation) {
                    if (TextUtils.isEmpty(postComment.getUpDownState())) {
                        sendCommentOption("downEva", 2, -1);
                    } else if (postComment.getUpDownState().equals("1")) {
                        sendCommentOption("cancelDownEva", 3, -1);
                    }
                }
                break;
            case R.id.comment_top_img: //顶信息
                if (ToolUtil.isRepeatClick() && !isOperation) {
                    if (TextUtils.isEmpty(postComment.getUpDownState())) {
                        sendCommentOption("upEva", 4, -1);
                    } else if (postComment.getUpDownState().equals("0")) {
                        sendCommentOption("cancelUpEva", 5, -1);
                    }
                }
                break;
            case R.id.comment_user_info_layout: //动态信息发布者
                toOtherInfo(postComment.getUsercode());
                break;
            case R.id.detail_nav_right_layout: //举报
                postShareDialog.sendShield(postComment.getEvaCode());
                break;
            case R.id.comment_details_sort_layout: //二级评论列表排序
                // Flips the sort between newest (true) and hottest (false) and updates the label.
                // It then reloads page 1 behind the loading dialog.
                timeOrder = !timeOrder;
                commentPage = 1;
                if (timeOrder) {
                    commentDetailsSortTv.setText("最新");
                } else {
                    commentDetailsSortTv.setText("最热");
                }
                commentPage = 1;
                findCommentDetails(2);
                break;
            case R.id.comment_content_send:
                addPostComment();
                break;
        }
    }

    void toOtherInfo(String usercode) {//个人信息查看
        // Only other users' profiles are opened; tapping the user's own name does nothing.
        if (!usercode.equals(MyApplication.getUserCode())) {
            Intent intent1 = new Intent(this, OtherInfoActivity.class);
            Bundle b = new Bundle();
            b.putString("userCode", usercode);
            intent1.putExtras(b);
            startActivity(intent1);
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1.
        commentPage = 1;
        findCommentDetails(0);
    }

    @Override
    public void onLoadMore() {//加载
        // The page is raised before the request; every failure path and an empty page lower it
        // again.
        commentPage++;
        findCommentDetails(1);
    }


    /**
     * Request codes for startActivityForResult, compared in onActivityResult.
     */
    public static final int CAMERA = 1;  // 相机
    public static final int ALBUM = 2;  // 相册

    /**
     * Latest URIs returned by the Matisse picker.
     */
    List<Uri> mSelected;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both sources.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ALBUM: // 相册
                    mSelected = Matisse.obtainResult(data);
                    if (mSelected != null && mSelected.size() > 0) {
                        for (Uri u : mSelected) {
                            LogUtil.e("u==" + u.getPath());
                            // Each picked URI is converted to a file path with FileUtils.getPath
                            // before it is attached.
                            commentKeyInput.addPicList(FileUtils.getPath(this, u));
                        }
                    }
                    break;
                case CAMERA: //相机
                    // Reads back the URI stored by startCamera. It was built with Uri.fromFile, so
                    // getPath is the file path the camera wrote to.
                    if (SDCardUtil.photoUri != null) {
                        commentKeyInput.addPicList(SDCardUtil.photoUri.getPath());
                        LogUtil.e("file=" + FileUtils.getPath(this, SDCardUtil.photoUri));
                    } else {
                        showShortToast("解析图片出错");
                    }
                    break;
            }
        }
    }


    //使用handler处理消息
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };


    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

}
