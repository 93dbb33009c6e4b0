/*
 * Shows a list of ReviewMode entries, each with author, time, avatar, like count, vote arrows and
 * text laid out according to its evaluation level. Level 1 shows the comment together with the
 * post's content and optional image. Level 2 shows the parent comment alongside the comment, and
 * level 3 prefixes the comment with a reply line that names the user in the theme colour. Comment
 * images arrive as one comma-separated path string and are shown in a nested three-column grid.
 * Five areas of each row send taps to the single OnItemClickListener with the row's position, and
 * the caller tells them apart by the view passed in.
 */
package com.alnora.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.model.ReviewMode;
import com.alnora.util.TimeUtils;
import com.alnora.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder>{

    private LayoutInflater inflater;
    private List<ReviewMode> reviewModes;
    private Context context;
    public ReviewAdapter(Context context, List<ReviewMode> reviewModes){
        this.inflater=LayoutInflater.from(context);
        this.context=context;
        this.reviewModes = reviewModes;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.review_item_layout, parent,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReviewMode mode = reviewModes.get(position);
        holder.reviewItemUserName.setText(mode.getSuperUserName());
        holder.reviewItemTime.setText(TimeUtils.getTimeToString(mode.getEvaTime()));
        Glide.with(context).load(mode.getHeadportrait()).into(holder.reviewItemUserImg);
        // An empty vote state shows both arrows grey. "0" highlights the up arrow in red and "1"
        // highlights the down arrow in blue, and each case resets the other arrow to grey so a
        // recycled row does not keep the old highlight.
        if (!TextUtils.isEmpty(mode.getUpDownState())) {
            if (mode.getUpDownState().equals("0")) {
                holder.reviewItemTopImg.setImageResource(R.mipmap.post_red_top);
                holder.reviewItemDownImg.setImageResource(R.mipmap.post_gray_down);
            } else if (mode.getUpDownState().equals("1")) {
                holder.reviewItemDownImg.setImageResource(R.mipmap.post_blue_down);
                holder.reviewItemTopImg.setImageResource(R.mipmap.post_gray_top);
            }
        } else {
            holder.reviewItemTopImg.setImageResource(R.mipmap.post_gray_top);
            holder.reviewItemDownImg.setImageResource(R.mipmap.post_gray_down);
        }
        // Appending "" makes the value a String, so setText always receives text.
        holder.reviewItemLikeNum.setText(mode.getUpDownNumber() + "");
        if (mode.getEvaLevel() == 1) {
            holder.reviewItemEvaContent.setText(mode.getEvaContent());
            // The post image is used only at level 1; levels 2 and 3 hide it.
            if (TextUtils.isEmpty(mode.getPostImgPath())) {
                holder.reviewItemPostImg.setVisibility(View.GONE);
            } else {
                holder.reviewItemPostImg.setVisibility(View.VISIBLE);
                Glide.with(context).load(mode.getPostImgPath()).into(holder.reviewItemPostImg);
            }
            holder.reviewItemContentTv.setText(mode.getPostContent());
        } else if (mode.getEvaLevel() == 2) {
            holder.reviewItemPostImg.setVisibility(View.GONE);
            holder.reviewItemContentTv.setText(mode.getSuperEvaContent());
            holder.reviewItemEvaContent.setText(mode.getEvaContent());
        } else if (mode.getEvaLevel() == 3) {
            holder.reviewItemPostImg.setVisibility(View.GONE);
            // The prefix is one space, two characters and three spaces, six characters in all, so
            // the user name starts at index 6. For a name of length 4 the span covers indexes 6 to
            // 9, and the colon and comment stay uncoloured.
            SpannableString spannable = new SpannableString(" 回复   " + mode.getUserName() + ":" + mode.getEvaContent());
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color));
            spannable.setSpan(span, 6, 6 + mode.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.reviewItemEvaContent.setText(spannable);
            holder.reviewItemContentTv.setText(mode.getSuperEvaContent());
        }


        if (TextUtils.isEmpty(mode.getEvaImgPath())) {
            holder.reviewItemEvaImage.setVisibility(View.GONE);
        } else {
            List<String> imgList = new ArrayList<>();
            // For example, "a.jpg,b.jpg" gives two paths. A fresh GridLayoutManager and
            // CommentImageAdapter are attached on every bind, so the grid shows only this row's
            // images.
            String[] str = mode.getEvaImgPath().split(",");
            for (int i = 0; i < str.length; i++) {
                imgList.add(str[i]);
            }
            holder.reviewItemEvaImage.setVisibility(View.VISIBLE);
            holder.reviewItemEvaImage.setLayoutManager(new GridLayoutManager(context, 3));
            CommentImageAdapter imageAdapter = new CommentImageAdapter(context, R.layout.post_details_comment_img, imgList);
            holder.reviewItemEvaImage.setAdapter(imageAdapter);
        }
        // Each handler passes the tapped view and the position captured at bind time.
        // onItemClickListener is read when the tap happens, so it must be set before the first
        // tap.
        holder.reviewItemDownLayout.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.reviewItemLikeLayout.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.reviewItemUserInfoLayout.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.reviewItemLayout.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
        holder.reviewItemContentTv.setOnClickListener(view -> {
            onItemClickListener.onItemClick(view, position);
        });
    }

    @Override
    public int getItemCount() {
        return reviewModes!=null?reviewModes.size():0;
    }

    /**
     * Looks up every child view once per inflated row, so binding needs no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView reviewItemUserImg;
        TextView reviewItemUserName;
        TextView reviewItemTime;
        RelativeLayout reviewItemUserInfoLayout;
        ImageView reviewItemTopImg;
        RelativeLayout reviewItemLikeLayout;
        TextView reviewItemLikeNum;
        ImageView reviewItemDownImg;
        RelativeLayout reviewItemDownLayout;
        TextView reviewItemEvaContent;
        RecyclerView reviewItemEvaImage;
        ImageView reviewItemPostImg;
        TextView reviewItemContentTv;
        LinearLayout reviewItemLayout;
        public ViewHolder(View view) {
            super(view);
            reviewItemUserImg = (RoundImageView) view.findViewById(R.id.review_item_user_img);
            reviewItemUserName = (TextView) view.findViewById(R.id.review_item_user_name);
            reviewItemTime = (TextView) view.findViewById(R.id.review_item_time);
            reviewItemUserInfoLayout = (RelativeLayout) view.findViewById(R.id.review_item_user_info_layout);
            reviewItemTopImg = (ImageView) view.findViewById(R.id.review_item_top_img);
            reviewItemLikeLayout = (RelativeLayout) view.findViewById(R.id.review_item_like_layout);
            reviewItemLikeNum = (TextView) view.findViewById(R.id.review_item_like_num);
            reviewItemDownImg = (ImageView) view.findViewById(R.id.review_item_down_img);
            reviewItemDownLayout = (RelativeLayout) view.findViewById(R.id.review_item_down_layout);
            reviewItemEvaContent = (TextView) view.findViewById(R.id.review_item_eva_content);
            reviewItemEvaImage = (RecyclerView) view.findViewById(R.id.review_item_eva_image);
            reviewItemPostImg = (ImageView) view.findViewById(R.id.review_item_post_img);
            reviewItemContentTv = (TextView) view.findViewById(R.id.review_item_content_tv);
            reviewItemLayout = (LinearLayout) view.findViewById(R.id.review_item_layout);
        }
    }
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int p);
    }
}
