/*
 * Fills one comment row in a post's details list: content text, avatar, name, time, vote count and
 * vote icons, a three-column grid of attached images and an inline list of replies. The type
 * passed at construction picks the background, and when it is 2 it also puts a reply target's name
 * in red before the content. Every clickable part, including the link for more replies, reports to
 * the one CommentItemClick with the row position, so the receiver has to tell clicks apart by the
 * view it gets. convert rewrites each view's state for the given item, because row views are
 * reused.
 */
package com.alnora.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.model.PostDetailsComment;
import com.alnora.util.TimeUtils;
import com.alnora.util.ToolUtil;
import com.alnora.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostDetailsCommentAdapter extends BaseAdapter<PostDetailsComment> {


    /**
     * Receives every click from every row. It is called directly on click, so it has to be set
     * before the user can tap a row.
     */
    CommentItemClick itemClick;

    public void setItemClick(CommentItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface CommentItemClick {
        void itemClick(View view, int position);
    }

    /**
     * Chosen at construction: 2 selects the theme background and the reply-name prefix, and any
     * other value selects the white background.
     */
    int type = 0;

    public PostDetailsCommentAdapter(Context context, int layoutId, List<PostDetailsComment> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    @SuppressLint("NewApi")
    public void convert(ViewHolder holder, final PostDetailsComment item, final int position) {

        LinearLayout commentLay = holder.getView(R.id.post_comment_layout);
        TextView commentView = holder.getCommView(R.id.details_comment_item_content);
        // Visibility depends only on whether the content is empty. The type-2 branch below may
        // replace the text but does not change visibility.
        boolean show = !TextUtils.isEmpty(item.getEvaContent());
        if (show) {
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(item.getEvaContent());
        } else {
            commentView.setVisibility(View.GONE);
        }
        if (type == 2) {
            // ContextCompat.getColor works below API 23, where Context.getColor does not exist.
            commentLay.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_bg));
            String evaContent = item.getEvaContent();
            if (!TextUtils.isEmpty(item.getReplyUserName())) {
                // The prefix 回复 is two characters, so the red span runs from 2 to name length + 2
                // and covers just the name. For example, a four-character name is coloured over
                // indices 2 to 6.
                String reply = "回复" + item.getReplyUserName() + ":" + evaContent;
                SpannableString spannableString = new SpannableString(reply);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 2, item.getReplyUserName()
                        .length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentView.setText(spannableString);
            }
        } else {
            commentLay.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        //--------------------------头像--------------------------------
        RoundImageView headImg = holder.getCommView(R.id.talk_user_head_img);
        Glide.with(context).load(item.getHeadportrait()).into(headImg);
        //--------------------------昵称--------------------------------
        holder.setText(R.id.talk_user_name_txt, item.getUserName());
        //--------------------------时间--------------------------------
        holder.setText(R.id.talk_time_txt, TimeUtils.getTimeToString(item.getEvaTime()));
        ImageView topView = holder.getCommView(R.id.details_comment_top);
        ImageView downView = holder.getCommView(R.id.details_comment_down);
        //--------------------------点赞个数-----------------------------
        holder.setText(R.id.teizi_like_num, String.valueOf(item.getUpDownNumber()));
        //--------------------------点赞图片-----------------------------
        if (!TextUtils.isEmpty(item.getUpDownState())) {
            // State "0" shows the red top icon and "1" the blue down icon, each with the other
            // icon grey. Any other non-empty value sets neither icon.
            if (item.getUpDownState().equals("0")) {
                topView.setImageResource(R.mipmap.post_red_top);
                downView.setImageResource(R.mipmap.post_gray_down);
            } else if (item.getUpDownState().equals("1")) {
                downView.setImageResource(R.mipmap.post_blue_down);
                topView.setImageResource(R.mipmap.post_gray_top);
            }
        } else {
            topView.setImageResource(R.mipmap.post_gray_top);
            downView.setImageResource(R.mipmap.post_gray_down);
        }
        //--------------------------评论图片列表-----------------------------
        RecyclerView imgRecycler = holder.getCommView(R.id.details_comment_item_img_recycler);
        if (!TextUtils.isEmpty(item.getEvaImgPath())) {
            List<String> list = new ArrayList<>();
            // Image paths are comma-separated. A new three-column grid and CommentImageAdapter are
            // built on each bind.
            String[] imgArry = item.getEvaImgPath().split(",");
            for (int i = 0; i < imgArry.length; i++) {
                list.add(imgArry[i]);
            }
            imgRecycler.setVisibility(View.VISIBLE);
            imgRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            CommentImageAdapter commentImageAdapter = new CommentImageAdapter(context,
                    R.layout
                            .post_details_comment_img, list);
            imgRecycler.setAdapter(commentImageAdapter);
        } else {
            imgRecycler.setVisibility(View.GONE);
        }
        //--------------------------评论回复列表-----------------------------
        LinearLayout replyLay = holder.getCommView(R.id.details_comment_item_reply);
        if (item.getEvaTemp() != null && item.getEvaTemp().size() > 0) {
            replyLay.setVisibility(View.VISIBLE);
            // The layout is emptied first because the row view is reused. Without this, replies
            // from earlier binds would stack up.
            replyLay.removeAllViews();
            for (Map<String, String> comment : item.getEvaTemp()) {
                TextView textView = new TextView(context);
                // The size is in raw pixels (COMPLEX_UNIT_PX), so it does not scale with screen
                // density or the user's font setting.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
                textView.setTextColor(ContextCompat.getColor(context, R.color.login_text_color));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, ToolUtil.dp2px(context, 5));
                textView.setLayoutParams(layoutParams);
                // Each reply map must contain user_name and evaluation_content. The span colours
                // characters 0 to the name's length, which is the name before the colon.
                String reply = comment.get("user_name") + ":" + comment.get("evaluation_content");
                SpannableString spannableString = new SpannableString(reply);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color)), 0, comment.get
                        ("user_name").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
                replyLay.addView(textView);
            }
            // The link showing the comment count is added only when replies were listed above and
            // getEvaCount is positive. It is a plain TextView with no id.
            if (item.getEvaCount() > 0) {
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
                textView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                textView.setText("查看" + item.getEvaCount() + "评论");
                textView.setOnClickListener(v -> {
                    itemClick.itemClick(v, position);
                });
                replyLay.addView(textView);
            }
        } else {
            replyLay.setVisibility(View.GONE);
        }
        //--------------------------点赞-----------------------------
        holder.setOnclickListener(R.id.details_comment_top, v -> {
            itemClick.itemClick(v, position);
        });
        //--------------------------点踩-----------------------------
        holder.setOnclickListener(R.id.details_comment_down, v -> {
            itemClick.itemClick(v, position);
        });
        // The top, down, user-info and whole-row handlers all call the same itemClick with this
        // position; only the clicked view's id tells them apart.
        holder.setOnclickListener(R.id.main_talk_user_info, v -> {
            itemClick.itemClick(v, position);
        });
        holder.setOnclickListener(R.id.post_comment_layout, v -> {
            itemClick.itemClick(v, position);
        });
    }


}
