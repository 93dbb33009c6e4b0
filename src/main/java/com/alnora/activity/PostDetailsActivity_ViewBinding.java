/*
 * Connects the post-details screen to PostDetailsActivity by finding 30 views by id and assigning
 * them to the activity's fields. Eight views get a debouncing click listener that forwards to the
 * activity's widgetClick. Seven of those are also stored as fields, and the send view is bound for
 * clicks alone. Lookups run once, in the constructor, on the UI thread, and any missing id or
 * wrong view class throws at that moment. unbind reverses the work exactly once: it clears the 30
 * fields and then detaches and forgets the eight listener views.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.view.ExpandableTextView;
import com.alnora.view.InputKeyMore;
import com.alnora.view.RoundImageView;

public class PostDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses it as the "still bound" flag.
     */
    private PostDetailsActivity target;

    /**
     * Each holds a view that has a listener attached. Without these, unbind could not remove
     * listeners from views the activity never stored, such as the send view.
     */
    private View view7f070042;
    private View view7f070056;
    private View view7f070033;
    private View view7f070049;
    private View view7f07005f;
    private View view7f070059;
    private View view7f07003b;
    private View view7f070037;

    /**
     * Convenience form that uses the whole window as the search root. It is only valid once the
     * activity's content view is in place; before that, the first required view is missing and
     * construction throws.
     */
    @UiThread
    public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The custom view classes named in these lookups, such as DetailTopNavTitleView and
        // ExpandableTextView, must match the layout exactly. A mismatch throws here rather than at
        // first use.
        target.blackTopTitle = Utils.findRequiredViewAsType(source, R.id.black_top_title, "field 'blackTopTitle'", DetailTopNavTitleView.class);
        target.talkUserHeadImg = Utils.findRequiredViewAsType(source, R.id.talk_user_head_img, "field 'talkUserHeadImg'", RoundImageView.class);
        target.talkUserNameTxt = Utils.findRequiredViewAsType(source, R.id.talk_user_name_txt, "field 'talkUserNameTxt'", TextView.class);
        target.talkTimeTxt = Utils.findRequiredViewAsType(source, R.id.talk_time_txt, "field 'talkTimeTxt'", TextView.class);
        // Find, cast and register happen in that order. The view is found once so the same
        // instance ends up in the field, in view7f070042, and under the listener.
        view = Utils.findRequiredView(source, R.id.main_talk_user_info, "field 'mainTalkUserInfo' and method 'widgetClick'");
        target.mainTalkUserInfo = Utils.castView(view, R.id.main_talk_user_info, "field 'mainTalkUserInfo'", RelativeLayout.class);
        view7f070042 = view;
        // Rapid repeated taps are filtered before widgetClick runs. widgetClick receives the
        // tapped view and must tell all eight sources apart from it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.talk_collect_img, "field 'talkCollectImg' and method 'widgetClick'");
        target.talkCollectImg = Utils.castView(view, R.id.talk_collect_img, "field 'talkCollectImg'", ImageView.class);
        view7f070056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        // The follow control is the only Button in this binding. A layout that replaces it with
        // another view class fails at this cast.
        view = Utils.findRequiredView(source, R.id.talk_follow_btn, "field 'talkFollowBtn' and method 'widgetClick'");
        target.talkFollowBtn = Utils.castView(view, R.id.talk_follow_btn, "field 'talkFollowBtn'", Button.class);
        view7f070033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.tvExpandableLong = Utils.findRequiredViewAsType(source, R.id.tv_expandable_long, "field 'tvExpandableLong'", ExpandableTextView.class);
        target.talkCommentFragment = Utils.findRequiredViewAsType(source, R.id.talk_comment_fragment, "field 'talkCommentFragment'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.main_talk_share, "field 'mainTalkShare' and method 'widgetClick'");
        target.mainTalkShare = Utils.castView(view, R.id.main_talk_share, "field 'mainTalkShare'", RelativeLayout.class);
        view7f070049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.mainTalkCommentImg = Utils.findRequiredViewAsType(source, R.id.main_talk_comment_img, "field 'mainTalkCommentImg'", ImageView.class);
        target.mainTalkComment = Utils.findRequiredViewAsType(source, R.id.main_talk_comment, "field 'mainTalkComment'", RelativeLayout.class);
        target.postDetailsTopImg = Utils.findRequiredViewAsType(source, R.id.post_details_top_img, "field 'postDetailsTopImg'", ImageView.class);
        // The like and dislike areas are bound as clickable layouts. Their count and icon views
        // are plain fields without listeners, so taps on them reach the layouts' handlers only
        // through the view hierarchy.
        view = Utils.findRequiredView(source, R.id.teizi_like_layout, "field 'teiziLikeLayout' and method 'widgetClick'");
        target.teiziLikeLayout = Utils.castView(view, R.id.teizi_like_layout, "field 'teiziLikeLayout'", RelativeLayout.class);
        view7f07005f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.teiziLikeNum = Utils.findRequiredViewAsType(source, R.id.teizi_like_num, "field 'teiziLikeNum'", TextView.class);
        target.postDetailsDownImg = Utils.findRequiredViewAsType(source, R.id.post_details_down_img, "field 'postDetailsDownImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.teizi_down_layout, "field 'teiziDownLayout' and method 'widgetClick'");
        target.teiziDownLayout = Utils.castView(view, R.id.teizi_down_layout, "field 'teiziDownLayout'", RelativeLayout.class);
        view7f070059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.talkCommentLayout = Utils.findRequiredViewAsType(source, R.id.talk_comment_layout, "field 'talkCommentLayout'", RelativeLayout.class);
        target.detailsCommentSortTv = Utils.findRequiredViewAsType(source, R.id.details_comment_sort_tv, "field 'detailsCommentSortTv'", TextView.class);
        target.detailsCommentSortImg = Utils.findRequiredViewAsType(source, R.id.details_comment_sort_img, "field 'detailsCommentSortImg'", ImageView.class);
        target.detailsCommentRecycler = Utils.findRequiredViewAsType(source, R.id.details_comment_recycler, "field 'detailsCommentRecycler'", RecyclerView.class);
        target.postDetailsLayout = Utils.findRequiredViewAsType(source, R.id.post_details_layout, "field 'postDetailsLayout'", LinearLayout.class);
        target.commentKeyInput = Utils.findRequiredViewAsType(source, R.id.comment_key_input, "field 'commentKeyInput'", InputKeyMore.class);
        target.simpleRefresh = Utils.findRequiredViewAsType(source, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
        // Unlike the comment-details binding, here the sort layout is both a field and a click
        // source, so the activity can also change it directly.
        view = Utils.findRequiredView(source, R.id.details_comment_sort_layout, "field 'detailsCommentSortLayout' and method 'widgetClick'");
        target.detailsCommentSortLayout = Utils.castView(view, R.id.details_comment_sort_layout, "field 'detailsCommentSortLayout'", RelativeLayout.class);
        view7f07003b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.recyclerEmptyTv = Utils.findRequiredViewAsType(source, R.id.recycler_empty_tv, "field 'recyclerEmptyTv'", TextView.class);
        target.recyclerEmptyLayout = Utils.findRequiredViewAsType(source, R.id.recycler_empty_layout, "field 'recyclerEmptyLayout'", RelativeLayout.class);
        target.recyclerLoadImg = Utils.findRequiredViewAsType(source, R.id.recycler_load_img, "field 'recyclerLoadImg'", ImageView.class);
        target.postDetailsNestedScroll = Utils.findRequiredViewAsType(source, R.id.post_details_nested_scroll, "field 'postDetailsNestedScroll'", NestedScrollView.class);
        target.postDetailsInfoLayout = Utils.findRequiredViewAsType(source, R.id.post_details_info_layout, "field 'postDetailsInfoLayout'", LinearLayout.class);
        // This is the only click-only view in this binding. No activity field receives it, so
        // view7f070037 is its sole reference.
        view = Utils.findRequiredView(source, R.id.comment_content_send, "method 'widgetClick'");
        view7f070037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PostDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the per-view work so that a repeated call is rejected by the
        // check above even if this one later fails.
        this.target = null;

        // These are cleared in the same order they were bound. All 30 target fields become null,
        // and any handler or callback that runs after unbind must not read them.
        target.blackTopTitle = null;
        target.talkUserHeadImg = null;
        target.talkUserNameTxt = null;
        target.talkTimeTxt = null;
        target.mainTalkUserInfo = null;
        target.talkCollectImg = null;
        target.talkFollowBtn = null;
        target.tvExpandableLong = null;
        target.talkCommentFragment = null;
        target.mainTalkShare = null;
        target.mainTalkCommentImg = null;
        target.mainTalkComment = null;
        target.postDetailsTopImg = null;
        target.teiziLikeLayout = null;
        target.teiziLikeNum = null;
        target.postDetailsDownImg = null;
        target.teiziDownLayout = null;
        target.talkCommentLayout = null;
        target.detailsCommentSortTv = null;
        target.detailsCommentSortImg = null;
        target.detailsCommentRecycler = null;
        target.postDetailsLayout = null;
        target.commentKeyInput = null;
        target.simpleRefresh = null;
        target.detailsCommentSortLayout = null;
        target.recyclerEmptyTv = null;
        target.recyclerEmptyLayout = null;
        target.recyclerLoadImg = null;
        target.postDetailsNestedScroll = null;
        target.postDetailsInfoLayout = null;

        // The listeners still hold the activity through the constructor's captured parameter.
        // Detaching them is what breaks the view-to-activity link, and nulling each field
        // afterward leaves the binding with no views.
        view7f070042.setOnClickListener(null);
        view7f070042 = null;
        view7f070056.setOnClickListener(null);
        view7f070056 = null;
        view7f070033.setOnClickListener(null);
        view7f070033 = null;
        view7f070049.setOnClickListener(null);
        view7f070049 = null;
        view7f07005f.setOnClickListener(null);
        view7f07005f = null;
        view7f070059.setOnClickListener(null);
        view7f070059 = null;
        view7f07003b.setOnClickListener(null);
        view7f07003b = null;
        view7f070037.setOnClickListener(null);
        view7f070037 = null;
    }
}
