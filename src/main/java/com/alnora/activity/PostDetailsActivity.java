/*
 * Shows one post with its author, images, vote count and a paged comment list, and lets the user
 * vote, collect, follow, share and send comments with text and up to nine pictures. initView
 * builds a PostDetailsMode from the PostContent in the intent, draws it, then calls
 * getPosDetailsEva(3), which fetches the full post and replaces that model. Refresh, load-more,
 * sort and reload reuse getPosDetailsEva with a type code that picks the request, the loading UI
 * and whether the list is cleared. Vote, collect and follow requests go through CommentData
 * callbacks that change the model or the comment list and then redraw the affected views; every
 * vote path checks the shared isOperation flag, so only one vote request is in flight at a time.
 * Pictures come back through onActivityResult under the CAMERA and ALBUM codes and go into the
 * input bar, and pressing back hands the latest post state to the caller.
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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.adapter.PostDetailsCommentAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.ImageLayout;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.dialog.PostShareDialog;
import com.alnora.model.PostContent;
import com.alnora.model.PostDetailsComment;
import com.alnora.model.PostDetailsMode;
import com.alnora.model.ResponseMode;
import com.alnora.net.CommRetrofit;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.SDCardUtil;
import com.alnora.util.SendCameraPermission;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.view.ExpandableTextView;
import com.alnora.view.InputKeyMore;
import com.alnora.view.RoundImageView;
import com.alnora.widgets.SimpleBottomView;
import com.alnora.widgets.SimpleLoadView;
import com.alnora.widgets.SimpleRefreshView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情
 */
public class PostDetailsActivity extends BaseActivity implements SimpleRefreshLayout.OnSimpleRefreshListener {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult: CAMERA for
     * the capture intent, ALBUM for the Matisse picker, COMMENT for the comment detail screen.
     */
    public static final int CAMERA = 1; //相机
    public static final int ALBUM = 2; //相册
    public static final int COMMENT = 3; //帖子详情评论

    @BindView(R.id.black_top_title)
    DetailTopNavTitleView blackTopTitle;

    @BindView(R.id.tv_expandable_long)
    ExpandableTextView tvExpandableLong;

    @BindView(R.id.post_details_down_img)
    ImageView postDetailsDownImg;//下踩

    @BindView(R.id.post_details_top_img)
    ImageView postDetailsTopImg;//点赞

    @BindView(R.id.post_details_layout)
    LinearLayout postDetailsLayout;

    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh; //刷新

    @BindView(R.id.details_comment_sort_img)
    ImageView detailsCommentSortImg;  //排序

    @BindView(R.id.details_comment_sort_layout)
    RelativeLayout detailsCommentSortLayout;

    @BindView(R.id.details_comment_sort_tv)
    TextView detailsCommentSortTv;

    @BindView(R.id.main_talk_user_info)
    RelativeLayout mainTalkUserInfo;

    @BindView(R.id.talk_follow_btn)
    Button talkFollowBtn;      //关注

    @BindView(R.id.talk_user_head_img)
    RoundImageView talkUserHeadImg;

    @BindView(R.id.talk_user_name_txt)
    TextView talkUserNameTxt;

    @BindView(R.id.talk_time_txt)
    TextView talkTimeTxt;

    @BindView(R.id.talk_comment_fragment)
    RelativeLayout talkCommentFragment;

    @BindView(R.id.main_talk_comment)
    RelativeLayout mainTalkComment;

    @BindView(R.id.main_talk_share)
    RelativeLayout mainTalkShare;

    @BindView(R.id.main_talk_comment_img)
    ImageView mainTalkCommentImg;

    @BindView(R.id.talk_comment_layout)
    RelativeLayout talkCommentLayout;

    @BindView(R.id.teizi_like_layout)
    RelativeLayout teiziLikeLayout;

    @BindView(R.id.teizi_down_layout)
    RelativeLayout teiziDownLayout;

    /**
     * Shows the up count minus the down count, as computed in setPostUPDownValue, not the raw up
     * count.
     */
    @BindView(R.id.teizi_like_num)  //红色点赞
    TextView teiziLikeNum;

    @BindView(R.id.talk_collect_img)
    ImageView talkCollectImg;    //收藏

    @BindView(R.id.details_comment_recycler)
    RecyclerView detailsCommentRecycler;

    @BindView(R.id.recycler_empty_layout)
    RelativeLayout recyclerEmptyLayout;

    @BindView(R.id.recycler_empty_tv)
    TextView recyclerEmptyTv;

    @BindView(R.id.recycler_load_img)
    ImageView recyclerLoadImg;

    @BindView(R.id.comment_key_input)
    InputKeyMore commentKeyInput; //文本、图片

    @BindView(R.id.post_details_nested_scroll)
    NestedScrollView postDetailsNestedScroll;

    @BindView(R.id.post_details_info_layout)
    LinearLayout postDetailsInfoLayout;

    /**
     * Created at the end of initView; its startCamera override only forwards to this activity's
     * startCamera.
     */
    SendCameraPermission cameraPermission;//权限管理

    /**
     * Set only when the caller passed a postContent extra; in that case onLeftClick rebuilds it
     * from postDetailsMode and returns it as the result.
     */
    PostContent postContent;  //帖子

    /**
     * Source for every view in the post header. It is replaced whole by the server model after a
     * type 2 or 3 load, and changed in place by the vote, collect and follow callbacks.
     */
    PostDetailsMode postDetailsMode;
    /**
     * Given to the adapter at construction. This class only clears it and appends to it, each time
     * followed by notifyDataSetChanged.
     */
    List<PostDetailsComment> commentList;
    PostDetailsCommentAdapter commentAdapter;
    private boolean sortType = true; //   true：最新 ； false：最热
    /**
     * Set to true just before a post or comment vote request and set back to false in both
     * callbacks; while it is true, the vote click handlers send nothing.
     */
    private boolean isOperation = false;//是否在网络请求中
    /**
     * Page index sent with refresh and load-more requests. onLoadMore raises it before the
     * request, an empty load-more steps it back, and refresh and sort reset it to 1.
     */
    private int commentPage = 1;//默认第一页
    /**
     * Taken from the clickType extra, or 0 when the extra is absent. When it is non-zero it is
     * sent as the status field, and after a successful load the input extras are hidden and the
     * page scrolls to the comments. Sending a comment or changing the sort resets it to 0.
     */
    private int postClickType = 0; //点击查看评论

    /**
     * Loading dialog used only by type 2 loads; both callbacks of that load close it.
     */
    Dialog requstDialog;
    PostShareDialog postShareDialog;

    /**
     * Uris from the last album pick; each one is turned into a file path before it goes into the
     * input bar.
     */
    List<Uri> mSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.post_details_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

        // getExtras returns null when the intent has no extras, so the default model built next is
        // what the screen and the first request work with.
        Bundle bundle = getIntent().getExtras();

        // Default model, so that setPostDetailsValue and getPosDetailsEva(3) have an object even
        // when no postContent was passed.
        postDetailsMode = new PostDetailsMode();

        if (bundle != null) {
            postContent = (PostContent) bundle.getSerializable("postContent");

            if (postContent != null) {
                postDetailsMode = new PostDetailsMode(
                        postContent.getUpNumber(),
                        postContent.getPostContent(),
                        postContent.getUserName(),
                        postContent.getPostImgPath(),
                        postContent.getUpDownState(),
                        postContent.getAttState(),
                        postContent.getUserCode(),
                        postContent.getHeadportrait(),
                        postContent.getUserTypeName(),
                        postContent.getDownNumber(),
                        postContent.getPostCode(),
                        postContent.getEvaluationNumber(),
                        postContent.getCollectionState());

                LogUtil.e("帖子==" + postContent.toString());
            }
            // getInt gives 0 when clickType is missing, which means a normal open without jumping
            // to the comments.
            postClickType = bundle.getInt("clickType");
        }


        // The share dialog receives this activity's handler field, which is already set because
        // field initializers run at construction.
        postShareDialog = new PostShareDialog(this, postDetailsLayout, 0, handler);

        commentList = new ArrayList<>();

        // sortType starts as true, so the label always shows the newest-first choice here; the
        // sort click handler keeps the label in step after that.
        if (sortType) {
            detailsCommentSortTv.setText("最新");
        } else {
            detailsCommentSortTv.setText("最热");
        }

        detailsCommentRecycler.setLayoutManager(new LinearLayoutManager(this));

        setPostDetailsValue();

        setSwipeBackEnable(false);

        // The adapter must exist before setCommentItemClick, which installs its click listener on
        // commentAdapter.
        commentAdapter = new PostDetailsCommentAdapter(this, R.layout.post_details_comment, commentList, 0);

        detailsCommentRecycler.setAdapter(commentAdapter);

        setCommentItemClick();

        detailsCommentRecycler.setNestedScrollingEnabled(true);

        //刷新
        if (simpleRefresh != null) {

            // Views for the pull-down header, the load-more footer and the no-more bottom that
            // showNoMore(true) brings up after an empty page.
            simpleRefresh.setHeaderView(new SimpleRefreshView(this));
            simpleRefresh.setFooterView(new SimpleLoadView(this));
            simpleRefresh.setBottomView(new SimpleBottomView(this));

            simpleRefresh.setOnSimpleRefreshListener(this);

        }

        // First load: it shows the loading animation and fetches the full post through
        // getPostDetails, which then redraws the header and fills the comments.
        getPosDetailsEva(3);

        blackTopTitle.setRightTxtShow(View.GONE);//隐藏右侧文字

        blackTopTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onRightClick() {

                postShareDialog.showShareDialog(postDetailsMode.getPostCode());

            }

            @Override
            public void onLeftClick() {
                //将最新的帖子数据传回前一个页面
                if (postContent != null) {
                    // Copies the counts and states changed on this screen into a new PostContent,
                    // keeping the evaluation list that came with the original.
                    postContent = new PostContent(postDetailsMode.getPostContent(), postDetailsMode.getPostCode(), postDetailsMode.getUpNumber(), postDetailsMode.getDownNumber(), postDetailsMode.getEvaluationNumber(), postDetailsMode.getHeadportrait(), postDetailsMode.getUserName(), postDetailsMode.getUserCode(), postDetailsMode.getAttState(), postDetailsMode.getPostImgPath()
                            , postDetailsMode.getUpDownState(), postDetailsMode.getUserTypeName(), postDetailsMode.getCollectionState(), postContent.getEvaluation());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postContent", postContent);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }

                // finish runs even when no postContent was passed, in which case no result is set.
                finish();
            }
        });

        setKeyInput();


        // Only startCamera is overridden; what checkPermission does before calling it lives in
        // SendCameraPermission.
        cameraPermission = new SendCameraPermission(this) {
            @Override
            public void startCamera() {

                PostDetailsActivity.this.startCamera();

            }
        };

    }

    /**
     * 填充帖子值
     */
    public void setPostDetailsValue() {

        // Runs from initView with the intent's data and again after each type 2 or 3 load, so it
        // redraws every header view from postDetailsMode, including the collect, follow and vote
        // state through the two helpers below.
        if (postDetailsMode != null) {


            Glide.with(this).load(postDetailsMode.getHeadportrait())
                    .into(talkUserHeadImg);

            talkUserNameTxt.setText(postDetailsMode.getUserName());

            talkTimeTxt.setText(postDetailsMode.getUserTypeName());

            tvExpandableLong.setText(postDetailsMode.getPostContent());


            setPostValue();
            setPostUPDownValue();

            // Passes the post's image paths and the container view to ImageLayout, which fills the
            // images area.
            new ImageLayout().postImagePath(this, postDetailsMode.getPostImgPath(), talkCommentFragment);
        }
    }

    public void setKeyInput() {

        // Gives the input bar this activity as its context before the keyboard listener and the
        // picture-button handler are set up.
        commentKeyInput.setContext(this);

        //监听键盘
        postDetailsLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Runs on every layout pass of the page, so the bar follows the keyboard as it opens
            // and closes.
            Rect r = new Rect();
            /*
             * r将会被赋值为键盘弹出后，没被键盘覆盖的的屏幕的坐标位置,焦点在左上角
             */
            postDetailsLayout.getWindowVisibleDisplayFrame(r);
            // 屏幕高度,如果看不见键盘，屏幕高度不会变化
            int screenHeight = postDetailsLayout.getRootView().getHeight();
            // 计算键盘高度
            int keyboardHeight = screenHeight - r.bottom;

            // Example: root height 2000 and visible bottom 1200 give a gap of 800, so the input
            // bar margin becomes 800; a gap of 0 resets the margin to 0.
            if (keyboardHeight > 100) //根据不同系统，100是一个合适的高度值
            {
                commentKeyInput.setKeyInputMargin(keyboardHeight);


            } else {
                commentKeyInput.setKeyInputMargin(0);


            }
        });

        // Handles the album and camera buttons in the input bar; both keep the total number of
        // pictures at nine or fewer.
        commentKeyInput.setMoreItemClick(v -> {

            int id = v.getId();

            switch (id) {

                case R.id.key_pic_layout: //相册

                    // Room left in the nine-picture limit; with 4 pictures already added, up to 5
                    // can be picked in the album.
                    int maxCount = 9 - commentKeyInput.getPicListSize();

                    if (maxCount > 0) {

                        setCrop(maxCount);

                    } else {
                        showShortToast("上传图片最多9张哦！");
                    }

                    break;
                case R.id.key_photo_layout: //相机


                    // A capture adds a single picture, so at least one free slot is needed before
                    // the permission check.
                    if ((9 - commentKeyInput.getPicListSize()) > 0) {

                        cameraPermission.checkPermission();

                    } else {
                        showShortToast("上传图片最多9张哦！");
                    }

                    break;
            }


        });


    }

    void setCrop(int maxCount) {

        // Opens the Matisse picker for images only, limited to maxCount items; its result comes
        // back to onActivityResult under ALBUM.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxCount)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(ALBUM);

    }

    //开启相机
    void startCamera() {

        // The photo is written to the EXTRA_OUTPUT file, and its Uri is kept in the static
        // SDCardUtil.photoUri, which onActivityResult reads when CAMERA returns.
        Intent intentPhone = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //Uri.fromFile适用于7.0之前，7.0之后解析Uri会抛出异常: FileUriExposedException
        SDCardUtil.photoUri = Uri.fromFile(new File(SDCardUtil.getFilePhotoImg()));
        LogUtil.e("uri===" + SDCardUtil.photoUri.getPath());
        intentPhone.putExtra(MediaStore.EXTRA_OUTPUT, SDCardUtil.photoUri);
        startActivityForResult(intentPhone, CAMERA);

    }

    /**
     * 设置评论
     */
    public void setCommentItemClick() {

        // Routes clicks on comment rows by the id of the view that was tapped; position indexes
        // commentList as it was when the row was tapped.
        commentAdapter.setItemClick(((view, position) -> {

            switch (view.getId()) {

                case R.id.main_talk_user_info: //进入关注详情
                    toOtherInfo(commentList.get(position).getUsercode());

                    break;

                case R.id.details_comment_down:  //踩

                    // Goes on only when ToolUtil.isRepeatClick returns true, and then only if no
                    // vote request is running.
                    if (ToolUtil.isRepeatClick()) {  //防止连续点击

                        if (!isOperation) {
                            // Empty state allows a downvote, state "1" (already down) allows
                            // cancelling it, and state "0" (already up) makes this click do
                            // nothing.
                            if (TextUtils.isEmpty(commentList.get(position).getUpDownState())) {  //如果为空，允许点
                                sendCommentOption("downEva", position, 2);

                            } else {
                                if (commentList.get(position).getUpDownState().equals("1")) {  //如果是1  ，可以取消
                                    sendCommentOption("cancelDownEva", position, 3);
                                }
                            }
                        }
                    }

                    break;
                case R.id.details_comment_top:  //顶

                    if (ToolUtil.isRepeatClick()) {  //防止连续点击

                        if (!isOperation) {

                            // Empty state allows an upvote, state "0" (already up) allows
                            // cancelling it, and state "1" (already down) makes this click do
                            // nothing.
                            if (TextUtils.isEmpty(commentList.get(position).getUpDownState())) {  //如果为空，允许点
                                sendCommentOption("upEva", position, 4);

                            } else {
                                if (commentList.get(position).getUpDownState().equals("0")) {  //如果是0  ，可以取消
                                    sendCommentOption("cancelUpEva", position, 5);
                                }
                            }

                        }
                    }
                    break;

                case R.id.post_comment_layout: //item  点击进入item详情
                    // Opens the comment detail screen for the tapped comment.
                    toCommentDetails(commentList.get(position));
                    break;
            }
        }));

    }

    /**
     * 进入评论详情
     */
    public void toCommentDetails(PostDetailsComment data) {

        // Started for result under COMMENT; if that screen returns isOption true, onActivityResult
        // reloads the whole post.
        Intent intent = new Intent(this, PostCommentDetails.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("postComment", data);
        intent.putExtras(bundle);
        startActivityForResult(intent, COMMENT);


    }

    /**
     * 对评论进行顶或踩
     */
    public void sendCommentOption(String url, int position, int sendType) {

        // Set before the request so a second vote click is ignored until one of the callbacks
        // below clears the flag.
        isOperation = true;

        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T data) {

                ResponseMode res = (ResponseMode) data;

                if (res.getCode() == 0) {

                    // sendType matches the click handler: 2 down, 3 cancel down, 4 up, 5 cancel
                    // up. upDownNumber is one net count; from 5, a downvote gives 4 and cancelling
                    // it gives 5 again.
                    switch (sendType) {

                        case 2: //点击踩人数-1
                            commentList.get(position).setUpDownState("1");
                            commentList.get(position).setUpDownNumber(commentList.get(position).getUpDownNumber() - 1);

                            break;

                        case 3: //取消踩人数+1

                            commentList.get(position).setUpDownState("");
                            commentList.get(position).setUpDownNumber(commentList.get(position).getUpDownNumber() + 1);

                            break;


                        case 4: //点击顶人数+1

                            LogUtil.e("顶");
                            commentList.get(position).setUpDownState("0");
                            commentList.get(position).setUpDownNumber(commentList.get(position).getUpDownNumber() + 1);

                            break;
                        case 5: //点击取消顶，人数-1
                            LogUtil.e("取消顶");
                            commentList.get(position).setUpDownState("");
                            commentList.get(position).setUpDownNumber(commentList.get(position).getUpDownNumber() - 1);
                            break;

                    }

                    // Redraws the whole list, because only the list item was changed and no single
                    // row was notified.
                    commentAdapter.notifyDataSetChanged();

                } else {
                    showShortToast(res.getMsg());
                }

                // Cleared after both success and a server error, so voting is possible again
                // either way.
                isOperation = false;

            }

            @Override
            public void netErr() {
                isOperation = false;
            }
        };

        // The comment is named by its evaCode; url picks the server action.
        commentData.commentOptionEvent(this, url, commentList.get(position).getEvaCode());

    }


    /**
     * 设置收藏和关注状态
     */
    public void setPostValue() {

        //收藏
        if (!TextUtils.isEmpty(postDetailsMode.getCollectionState())) {
            // Only "0" means collected; any other value, or an empty one, shows the gray heart.
            if (postDetailsMode.getCollectionState().equals("0")) { //已收藏
                talkCollectImg.setImageResource(R.mipmap.details_heart_icon_rad);
            } else {
                talkCollectImg.setImageResource(R.mipmap.details_heart_icon_gray);

            }
        } else {
            talkCollectImg.setImageResource(R.mipmap.details_heart_icon_gray);

        }
        //关注
        if (!TextUtils.isEmpty(postDetailsMode.getAttState())) {

            // Only "0" means followed; any other value, or an empty one, shows the plain follow
            // button.
            if (postDetailsMode.getAttState().equals("0")) { //已关注
                talkFollowBtn.setText("已关注");
                talkFollowBtn.setBackgroundResource(R.drawable.btn_radius_w_bg);
            } else {  //未关注
                talkFollowBtn.setText("关注");
                talkFollowBtn.setBackgroundResource(R.drawable.btn_radius_bg);
            }
        } else {  //未关注
            talkFollowBtn.setText("关注");
            talkFollowBtn.setBackgroundResource(R.drawable.btn_radius_bg);

        }

    }

    /**
     * 设置上下值
     */
    public void setPostUPDownValue() {

        // Net score shown on screen: 12 ups and 3 downs show "9".
        int like = postDetailsMode.getUpNumber() - postDetailsMode.getDownNumber();

        teiziLikeNum.setText(like + "");

        if (!TextUtils.isEmpty(postDetailsMode.getUpDownState())) {

            // "0" means the user voted up and "1" means down. Any other non-empty value leaves the
            // icons as they were.
            if (postDetailsMode.getUpDownState().equals("0")) {
                postDetailsTopImg.setImageResource(R.mipmap.post_red_top);
                postDetailsDownImg.setImageResource(R.mipmap.post_gray_down);

            } else if (postDetailsMode.getUpDownState().equals("1")) {
                postDetailsDownImg.setImageResource(R.mipmap.post_blue_down);
                postDetailsTopImg.setImageResource(R.mipmap.post_gray_top);

            }
        } else {
            postDetailsTopImg.setImageResource(R.mipmap.post_gray_top);
            postDetailsDownImg.setImageResource(R.mipmap.post_gray_down);

        }

    }

    /**
     * 收藏点击
     */
    public void sendCollection() {

        // The callback toggles the state locally, between "0" and null, only when the server
        // replies with code 0, and then redraws the icons.
        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T data) {
                ResponseMode res = (ResponseMode) data;

                if (res.getCode() == 0) {

                    if (!TextUtils.isEmpty(postDetailsMode.getCollectionState()) && postDetailsMode.getCollectionState().equals("0")) { //已收藏
                        postDetailsMode.setCollectionState(null);

                    } else {
                        postDetailsMode.setCollectionState("0");

                    }
                    setPostValue(); //改变状态

                } else {
                    showShortToast(res.getMsg());
                }
            }

            @Override
            public void netErr() {

                showShortToast("网络错误");
            }
        };

        // Sends nothing, and shows nothing, when no user code is stored. The current state decides
        // whether the request cancels or adds the collection.
        if (!TextUtils.isEmpty(MyApplication.getUserCode())) {

            if (!TextUtils.isEmpty(postDetailsMode.getCollectionState()) && postDetailsMode.getCollectionState().equals("0")) { //已收藏
                commentData.postCollection("cancelCollection", MyApplication.getUserCode(), postDetailsMode.getPostCode());

            } else {
                commentData.postCollection("collectioning", MyApplication.getUserCode(), postDetailsMode.getPostCode());

            }
        }

    }

    /**
     * 点击关注
     */
    public void sendFollow() {

        // Same pattern as sendCollection: on code 0 the follow state toggles between "0" and null
        // and the button is redrawn.
        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T data) {
                ResponseMode res = (ResponseMode) data;

                if (res.getCode() == 0) {

                    if (!TextUtils.isEmpty(postDetailsMode.getAttState()) && postDetailsMode.getAttState().equals("0")) { //已关注
                        postDetailsMode.setAttState(null);

                    } else {
                        postDetailsMode.setAttState("0");

                    }

                    setPostValue(); //改变状态


                } else {
                    showShortToast(res.getMsg());
                }
            }

            @Override
            public void netErr() {

                showShortToast("网络错误");

            }
        };

        if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
            // The target is the post author's user code; the current state picks between removing
            // and adding the follow.
            if (!TextUtils.isEmpty(postDetailsMode.getAttState()) && postDetailsMode.getAttState().equals("0")) { //已关注

                commentData.sendFollow("delAttention", MyApplication.getUserCode(), postDetailsMode.getUserCode());
            } else {

                commentData.sendFollow("addAttention", MyApplication.getUserCode(), postDetailsMode.getUserCode());

            }
        }

    }

    /**
     * 获取帖子和评论
     * 0：下拉，1：上拉加载更多，2：排序，3：首次加载
     */
    public void getPosDetailsEva(int type) {

        // Type 2 shows a blocking dialog, while type 3 shows the animated placeholder and hides
        // both the list and the empty view.
        if (type == 2) {
            requstDialog = LoadingDialogUtils.createLoadingDialog(this, "请求中");

        } else if (type == 3) {

            recyclerLoadImg.setVisibility(View.VISIBLE);
            recyclerEmptyLayout.setVisibility(View.GONE);
            detailsCommentRecycler.setVisibility(View.GONE);
            // The cast needs the drawable of recyclerLoadImg to be an AnimationDrawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) (recyclerLoadImg).getDrawable();
            animationDrawable.start();

        }

        // Fields for the full-post request, used only by types 2 and 3; each value is wrapped as a
        // request body.
        Map loginMap = new HashMap<>();

        loginMap.put("loginCode", CommRetrofit.toRequestBody(MyApplication.getUUID()));

        // status is sent only when the screen was opened with a non-zero clickType.
        if (postClickType != 0) {
            loginMap.put("status ", CommRetrofit.toRequestBody("" + postClickType));
        }

        loginMap.put("userCode ", CommRetrofit.toRequestBody(MyApplication.getUserCode()));
        loginMap.put("postCode ", CommRetrofit.toRequestBody(postDetailsMode.getPostCode()));

        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T data) {

                // Hidden as soon as any reply comes, even one with an error code; the empty view
                // is decided further down.
                if (type == 3) {  //关闭加载页
                    recyclerLoadImg.setVisibility(View.GONE);
                }

                ResponseMode res = (ResponseMode) data;

                if (res.getCode() == 0) {

                    List<PostDetailsComment> list = null;

                    // Types 0 and 1 get a bare comment list. Types 2 and 3 get a full
                    // PostDetailsMode that replaces the current model and carries its comments in
                    // getEvaluation.
                    if (type == 0 || type == 1) { //没有返回user

                        list = (List<PostDetailsComment>) res.getData();

                    } else {

                        postDetailsMode = (PostDetailsMode) res.getData();

                        if (postDetailsMode != null) {


                            setPostDetailsValue();

                            list = postDetailsMode.getEvaluation();

                        }

                    }

                    // Refresh, sort and reload replace the list, and load-more appends to it; an
                    // empty reply clears nothing, so the previous comments stay on screen.
                    if (list != null && list.size() > 0) {
                        if (type != 1) {
                            commentList.clear();
                        }//刷新和排序的时候清空数据
                    }

                    // An empty load-more undoes its page step: asking for page 3 and getting
                    // nothing sets commentPage back to 2 and shows the no-more footer.
                    if (list == null || list.size() < 1) {

                        if (type == 1) { //等于空，没有更多了，页面-1
                            commentPage--;
                            simpleRefresh.showNoMore(true);
                        }
                    }

                    if (list != null) {
                        for (PostDetailsComment model : list) {

                            commentList.add(model);

                        }
                    }

                    // The empty view is chosen from the whole list after the merge, not from this
                    // reply alone.
                    if (commentList.size() > 0) {
                        recyclerEmptyLayout.setVisibility(View.GONE);
                        detailsCommentRecycler.setVisibility(View.VISIBLE);

                    } else {
                        recyclerEmptyLayout.setVisibility(View.VISIBLE);
                        detailsCommentRecycler.setVisibility(View.GONE);

                    }

                    commentAdapter.notifyDataSetChanged();


                    // The scroll is posted so it runs after layout, when postDetailsInfoLayout has
                    // a measured height; scrolling by that height brings the comment section to
                    // the top.
                    if (postClickType != 0) {

                        commentKeyInput.hideLayout();

                        postDetailsNestedScroll.post(() -> {
                            postDetailsNestedScroll.scrollTo(0, postDetailsInfoLayout.getMeasuredHeight());
                        });
                    }


                } else {
                    showShortToast(res.getMsg());
                }

                // Ends whichever loading UI this type started, for success and error codes alike.
                if (type == 0) {
                    simpleRefresh.onRefreshComplete();
                } else if (type == 1) {
                    simpleRefresh.onLoadMoreComplete();
                } else if (type == 2) {
                    LoadingDialogUtils.closeDialog(requstDialog);
                }
            }

            @Override
            public void netErr() {
                // On a network error, type 3 and any type not named here swap the placeholder for
                // the empty view.
                if (type == 0) {
                    simpleRefresh.onRefreshComplete();
                } else if (type == 1) {
                    simpleRefresh.onLoadMoreComplete();
                } else if (type == 2) {
                    LoadingDialogUtils.closeDialog(requstDialog);
                } else {

                    recyclerLoadImg.setVisibility(View.GONE);
                    recyclerEmptyLayout.setVisibility(View.VISIBLE);
                    detailsCommentRecycler.setVisibility(View.GONE);

                }
            }
        };

        // Refresh and load-more ask for one sorted page of comments; types 2 and 3 reload the
        // whole post with loginMap.
        if (type == 0 || type == 1) {

            commentData.getPostDetailsEva(postDetailsMode.getPostCode(), sortType, commentPage);

        } else {
            commentData.getPostDetails(loginMap);

        }
    }

    /**
     * 对帖子进行顶或踩
     */
    public void sendPostOption(String url, int sendType) {

        // Uses the same isOperation flag as comment votes, so a post vote and a comment vote
        // cannot run at the same time.
        isOperation = true;

        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T data) {

                // Codes match widgetClick: 2 down, 3 cancel down, 4 up, 5 cancel up. Up and down
                // are kept as separate counts: with 12 up and 3 down the score is 9, and a
                // downvote makes it 4 down, so the score shows 8.
                switch (sendType) {

                    case 2: //点击踩，踩数+1

                        postDetailsMode.setUpDownState("1");
                        postDetailsMode.setDownNumber(postDetailsMode.getDownNumber() + 1);

                        setPostUPDownValue();

                        break;

                    case 3: //取消踩，踩数-1

                        postDetailsMode.setUpDownState("");
                        postDetailsMode.setDownNumber(postDetailsMode.getDownNumber() - 1);

                        setPostUPDownValue();
                        break;


                    case 4: //点击顶人数+1

                        LogUtil.e("顶");
                        postDetailsMode.setUpDownState("0");
                        postDetailsMode.setUpNumber(postDetailsMode.getUpNumber() + 1);

                        setPostUPDownValue();

                        break;
                    case 5: //点击取消顶，人数-1
                        LogUtil.e("取消顶");
                        postDetailsMode.setUpDownState("");
                        postDetailsMode.setUpNumber(postDetailsMode.getUpNumber() - 1);
                        setPostUPDownValue();

                        break;

                }

                isOperation = false;

            }

            @Override
            public void netErr() {
                isOperation = false;
            }
        };

        commentData.postOptionEvent(this, url, postDetailsMode.getPostCode());

    }

    /**
     * 新增评论
     */
    public void addPostComment() {

        // On success the input is hidden and the post is reloaded with the dialog, so the new
        // comment shows up in the refreshed list.
        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T data) {
                ResponseMode res = (ResponseMode) data;

                if (res.getCode() == 0) {

                    // Reset first so the reload after this does not send status or jump to the
                    // comments again.
                    postClickType = 0;
                    commentKeyInput.hideLayout();
                    getPosDetailsEva(2);


                } else {
                    showShortToast(res.getMsg());
                }


            }

            @Override
            public void netErr() {

            }
        };
        // Sends only if there is text or at least one picture; the fixed "1" goes to
        // CommentData.addComment as it stands.
        if (!commentKeyInput.getInputValue().equals("") || commentKeyInput.getPicListSize() > 0) {

            commentData.addComment(commentKeyInput.getInputValue(), postDetailsMode.getPostCode(), "1", commentKeyInput.getPicList());

        }
    }


    /**
     * ButterKnife sends clicks on the listed ids here; the ids are matched in the switch.
     */
    @Override
    @OnClick({
            R.id.details_comment_sort_layout,
            R.id.main_talk_user_info,
            R.id.teizi_like_layout,
            R.id.teizi_down_layout,
            R.id.talk_collect_img,
            R.id.talk_follow_btn,
            R.id.main_talk_share,
            R.id.comment_content_send
    })
    protected void widgetClick(View v) {

        switch (v.getId()) {

            case R.id.comment_content_send: //发送评论

                addPostComment();

                break;
            case R.id.details_comment_sort_layout: //排序

                // Changing the sort starts over from page 1 and drops the jump-to-comments mode.
                sortType = !sortType;
                postClickType = 0;
                commentPage = 1;

                if (sortType) {
                    detailsCommentSortTv.setText("最新");
                } else {
                    detailsCommentSortTv.setText("最热");
                }

                // The whole-post reload carries no sort, so the first page is fetched as a refresh.
                getPosDetailsEva(0);


                break;

            case R.id.main_talk_user_info://进入个人信息

                // toOtherInfo does nothing when this is the logged-in user's own post.
                toOtherInfo(postDetailsMode.getUserCode());

                break;

            case R.id.teizi_like_layout: //点赞

                if (ToolUtil.isRepeatClick()) {  //防止连续点击

                    if (!isOperation) {
                        // Same state rules as comment votes: empty allows a new vote, a matching
                        // state allows cancelling it, and the opposite state ignores the click.
                        if (TextUtils.isEmpty(postDetailsMode.getUpDownState())) {  //如果为空，允许点
                            sendPostOption("upPost", 4);

                        } else {
                            if (postDetailsMode.getUpDownState().equals("0")) {  //如果是0  ，可以取消
                                sendPostOption("cancelUpPost", 5);
                            }
                        }
                    }
                }

                break;

            case R.id.teizi_down_layout: //点踩

                if (ToolUtil.isRepeatClick()) {  //防止连续点击

                    if (!isOperation) {
                        if (TextUtils.isEmpty(postDetailsMode.getUpDownState())) {  //如果为空，允许点
                            sendPostOption("downPost", 2);

                        } else {
                            if (postDetailsMode.getUpDownState().equals("1")) {  //如果是1  ，可以取消
                                sendPostOption("cancelDownPost", 3);
                            }
                        }
                    }
                }

                break;

            case R.id.talk_collect_img: //点击收藏

                sendCollection();

                break;

            case R.id.talk_follow_btn: //点击关注

                sendFollow();

                break;

            case R.id.main_talk_share:  //分享
                // Shares by the post code of the current model, which may have been replaced by
                // the server copy.
                postShareDialog.showShareDialog(postDetailsMode.getPostCode());

                break;
        }
    }

    void toOtherInfo(String userCode) {

        // userCode must not be null, since equals is called on it; the user's own code opens no
        // screen.
        if (!userCode.equals(MyApplication.getUserCode())) {
            Intent intent = new Intent(this, OtherInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userCode", userCode);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {

        // Refresh always goes back to page 1, and the reply replaces the list if it has any
        // comments.
        commentPage = 1;

        getPosDetailsEva(0);
    }

    @Override
    public void onLoadMore() {

        // The page is raised before the request; getPosDetailsEva steps it back if that page comes
        // back empty.
        commentPage++;
        getPosDetailsEva(1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case CAMERA:

                    // The path is read from the Uri that startCamera stored, since the capture
                    // intent writes to that file.
                    if (SDCardUtil.photoUri != null) {
                        commentKeyInput.addPicList(SDCardUtil.photoUri.getPath());
                        LogUtil.e("file=" + FileUtils.getPath(this, SDCardUtil.photoUri));

                    } else {
                        showShortToast("解析图片出错");
                    }

                    break;

                case ALBUM: //打开相册

                    // Each picked Uri is turned into a file path with FileUtils before it is added
                    // to the input bar.
                    mSelected = Matisse.obtainResult(intent);

                    if (mSelected != null && mSelected.size() > 0) {

                        for (Uri u : mSelected) {

                            LogUtil.e("u==" + u.getPath());
                            commentKeyInput.addPicList(FileUtils.getPath(this, u));

                        }

                    }

                    break;

                case COMMENT: //进入评论详情

                    // The comment detail screen reports through isOption whether anything changed;
                    // only then is the whole post reloaded.
                    boolean isOption = intent.getBooleanExtra("isOption", false);

                    if (isOption) {  //判断是否有操作，如果有，将评论全部刷新
                        getPosDetailsEva(2);

                    }
                    break;


            }
        }

    }


    /**
     * Handed to PostShareDialog in initView; the switch has no cases, so each message only reaches
     * the base handleMessage.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {


            }
        }
    };

}
