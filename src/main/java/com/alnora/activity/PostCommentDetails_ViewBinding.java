/*
 * Binds the comment-details screen's views to fields on PostCommentDetails and routes clicks on
 * seven of them to its widgetClick method. Construction looks up 21 views by id, storing each in a
 * target field, and attaches a debouncing click listener to seven views, five of which are also
 * stored as fields. The binding keeps its own reference to each clicked view so unbind can detach
 * the listeners later. unbind must run at most once; it clears every target field and listener so
 * neither side keeps the other reachable.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.view.InputKeyMore;
import com.alnora.view.RoundImageView;

public class PostCommentDetails_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * released, and a further unbind call then throws.
     */
    private PostCommentDetails target;

    /**
     * One field per view that got a click listener, kept only so unbind can remove it. The sort
     * layout and the send view have no target field, so these fields are their only reference
     * here.
     */
    private View view7f070043;
    private View view7f070055;
    private View view7f070058;
    private View view7f0701da;
    private View view7f0701dd;
    private View view7f070040;
    private View view7f070037;

    /**
     * Searches from the target's window decor view, so every id is resolved across the whole
     * window. The content view must already be set, or the first required lookup throws.
     */
    @UiThread
    public PostCommentDetails_ViewBinding(PostCommentDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostCommentDetails_ViewBinding(final PostCommentDetails target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only to build the exception message when this lookup
        // fails.
        target.talkUserNameTxt = Utils.findRequiredViewAsType(source, R.id.comment_user_name_txt, "field 'talkUserNameTxt'", TextView.class);
        target.talkTimeTxt = Utils.findRequiredViewAsType(source, R.id.comment_time_txt, "field 'talkTimeTxt'", TextView.class);
        // A view that is both a field and a click source is found once with findRequiredView.
        // castView then narrows that same view to the field type, so one lookup serves both roles.
        view = Utils.findRequiredView(source, R.id.comment_user_info_layout, "field 'mainTalkUserInfo' and method 'widgetClick'");
        target.mainTalkUserInfo = Utils.castView(view, R.id.comment_user_info_layout, "field 'mainTalkUserInfo'", RelativeLayout.class);
        view7f070043 = view;
        // The debouncing listener filters rapid repeated clicks before forwarding. All seven
        // listeners call the same widgetClick with the clicked view, so that method has to tell
        // the sources apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_top_img, "field 'commentTopImg' and method 'widgetClick'");
        target.commentTopImg = Utils.castView(view, R.id.comment_top_img, "field 'commentTopImg'", ImageView.class);
        view7f070055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.teiziLikeNum = Utils.findRequiredViewAsType(source, R.id.comment_like_num, "field 'teiziLikeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment_down_img, "field 'commentDownImg' and method 'widgetClick'");
        target.commentDownImg = Utils.castView(view, R.id.comment_down_img, "field 'commentDownImg'", ImageView.class);
        view7f070058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.commentDetailsItemContent = Utils.findRequiredViewAsType(source, R.id.comment_details_content, "field 'commentDetailsItemContent'", TextView.class);
        target.commentDetailsItemImgRecycler = Utils.findRequiredViewAsType(source, R.id.comment_details_img_recycler, "field 'commentDetailsItemImgRecycler'", RecyclerView.class);
        target.commentDetailsSortTv = Utils.findRequiredViewAsType(source, R.id.comment_details_sort_tv, "field 'commentDetailsSortTv'", TextView.class);
        target.commentDetailsSortImg = Utils.findRequiredViewAsType(source, R.id.comment_details_sort_img, "field 'commentDetailsSortImg'", ImageView.class);
        target.commentDetailsRecycler = Utils.findRequiredViewAsType(source, R.id.comment_details_recycler, "field 'commentDetailsRecycler'", RecyclerView.class);
        target.simpleRefresh = Utils.findRequiredViewAsType(source, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
        target.postCommentLayout = Utils.findRequiredViewAsType(source, R.id.post_comment_layout, "field 'postCommentLayout'", LinearLayout.class);
        target.detailNavLeftImage = Utils.findRequiredViewAsType(source, R.id.detail_nav_left_image, "field 'detailNavLeftImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.detail_nav_left_return_layout, "field 'detailNavLeftReturnLayout' and method 'widgetClick'");
        target.detailNavLeftReturnLayout = Utils.castView(view, R.id.detail_nav_left_return_layout, "field 'detailNavLeftReturnLayout'", RelativeLayout.class);
        view7f0701da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.detailNavTitleTxt = Utils.findRequiredViewAsType(source, R.id.detail_nav_title_txt, "field 'detailNavTitleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detail_nav_right_layout, "field 'detailNavRightLayout' and method 'widgetClick'");
        target.detailNavRightLayout = Utils.castView(view, R.id.detail_nav_right_layout, "field 'detailNavRightLayout'", RelativeLayout.class);
        view7f0701dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.commentUserHeadImg = Utils.findRequiredViewAsType(source, R.id.comment_user_head_img, "field 'commentUserHeadImg'", RoundImageView.class);
        target.commentKeyInput = Utils.findRequiredViewAsType(source, R.id.comment_key_input, "field 'commentKeyInput'", InputKeyMore.class);
        target.recyclerEmptyTv = Utils.findRequiredViewAsType(source, R.id.recycler_empty_tv, "field 'recyclerEmptyTv'", TextView.class);
        target.recyclerLoadImg = Utils.findRequiredViewAsType(source, R.id.recycler_load_img, "field 'recyclerLoadImg'", ImageView.class);
        // Bound only for its click, with no target field, so view7f070040 is the only handle
        // unbind has on it.
        view = Utils.findRequiredView(source, R.id.comment_details_sort_layout, "method 'widgetClick'");
        view7f070040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        // Like the sort layout, the send view is click-only. Its click also goes to widgetClick.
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
        PostCommentDetails target = this.target;
        // Reading and then clearing this.target before doing anything else makes a second call
        // fail fast with a clear message instead of dereferencing nulls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any activity code that still reads these fields gets null, so view
        // access must stop once unbind has run.
        target.talkUserNameTxt = null;
        target.talkTimeTxt = null;
        target.mainTalkUserInfo = null;
        target.commentTopImg = null;
        target.teiziLikeNum = null;
        target.commentDownImg = null;
        target.commentDetailsItemContent = null;
        target.commentDetailsItemImgRecycler = null;
        target.commentDetailsSortTv = null;
        target.commentDetailsSortImg = null;
        target.commentDetailsRecycler = null;
        target.simpleRefresh = null;
        target.postCommentLayout = null;
        target.detailNavLeftImage = null;
        target.detailNavLeftReturnLayout = null;
        target.detailNavTitleTxt = null;
        target.detailNavRightLayout = null;
        target.commentUserHeadImg = null;
        target.commentKeyInput = null;
        target.recyclerEmptyTv = null;
        target.recyclerLoadImg = null;

        // Each anonymous listener captured the constructor's final target parameter, not
        // this.target. Nulling the field above therefore does not release the activity. Removing
        // the listeners is what drops the views' hold on it. Each view field is nulled afterward
        // so the binding itself keeps no views.
        view7f070043.setOnClickListener(null);
        view7f070043 = null;
        view7f070055.setOnClickListener(null);
        view7f070055 = null;
        view7f070058.setOnClickListener(null);
        view7f070058 = null;
        view7f0701da.setOnClickListener(null);
        view7f0701da = null;
        view7f0701dd.setOnClickListener(null);
        view7f0701dd = null;
        view7f070040.setOnClickListener(null);
        view7f070040 = null;
        view7f070037.setOnClickListener(null);
        view7f070037 = null;
    }
}
