/*
 * Binds a list of PostContent posts into RecyclerView rows, each showing the author, the post
 * text, a net vote count with up and down vote icons, the post images, and a three-page ViewPager
 * of featured comments. Every clickable area in a row passes the tapped view and its bound
 * position to one OnItemClickListener, so the caller decides what each tap does. Tapping a comment
 * page instead opens PostDetailsActivity for result straight from the holder. The vote icons can
 * be redrawn on their own through payload binds that carry 0 or 1, while addData and removeData
 * change the shared list and send the matching insert or remove notice.
 */
package com.alnora.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnora.R;
import com.alnora.activity.PostDetailsActivity;
import com.alnora.data.ImageLayout;
import com.alnora.model.PostContent;
import com.alnora.model.PostEvaluation;
import com.alnora.util.Permission;
import com.alnora.util.ToolUtil;
import com.alnora.view.ExpandableTextView;
import com.alnora.view.RoundImageView;
import com.alnora.view.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class ForumTalkAdapter extends RecyclerView.Adapter<ForumTalkAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private AppCompatActivity context;
    /**
     * The caller's list reference is kept as is, and addData and removeData change it in place. A
     * null list shows as zero rows.
     */
    private List<PostContent> list;
    /**
     * Every click lambda bound below reads this field without a null check, so it must be set
     * before the user taps a row.
     */
    public OnItemClickListener onItemClickListener;

    public ForumTalkAdapter(AppCompatActivity context, List<PostContent> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.jiang_talk_item_layout, viewGroup, false);
        // The holder keeps the listener that is current when it is created. The clicks bound in
        // onBindViewHolder read the adapter's field at the moment of the click instead.
        ViewHolder viewHolder = new ViewHolder(view, onItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // A full bind fills the whole row, then points all eight click areas at the listener, with
        // the position fixed at the moment of binding.
        viewHolder.setValues(i, list.get(i));
        viewHolder.tvExpandableLong.setOnClickListener(view -> onItemClickListener.onItemClick(view, i));
        viewHolder.teiziLikeLayout.setOnClickListener(view -> onItemClickListener.onItemClick(view, i));
        viewHolder.teiziDownLayout.setOnClickListener(view -> onItemClickListener.onItemClick(view, i));
        viewHolder.contentLayout.setOnClickListener(view -> onItemClickListener.onItemClick(view, i));
        viewHolder.userInfoLayout.setOnClickListener(view -> onItemClickListener.onItemClick(view, i));
        viewHolder.deleteLayout.setOnClickListener(view -> onItemClickListener.onItemClick(view, i));
        viewHolder.shareLayout.setOnClickListener(view -> onItemClickListener.onItemClick(view, i));
        viewHolder.commentLayout.setOnClickListener(view -> onItemClickListener.onItemClick(view, i));
    }

    @Override
    public void onBindViewHolder(@NonNull ForumTalkAdapter.ViewHolder viewHolder, int i, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // it must be an Integer or the cast throws.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, i);
        } else {
            // Payload 0 redraws only the up icon and payload 1 only the down icon. Any other value
            // changes nothing, and the vote count text is left as it was.
            switch ((int) payloads.get(0)) {
                case 0:
                    // The up icon turns red only for state "0" and goes grey for an empty state.
                    // Any other non-empty state leaves the icon untouched.
                    if (TextUtils.isEmpty(list.get(i).getUpDownState())) {
                        viewHolder.postTopImg.setImageResource(R.mipmap.post_gray_top);
                    } else {
                        if (list.get(i).getUpDownState().equals("0")) {
                            viewHolder.postTopImg.setImageResource(R.mipmap.post_red_top);
                        }
                    }
                    break;

                case 1:
                    if (TextUtils.isEmpty(list.get(i).getUpDownState())) {
                        viewHolder.postDownImg.setImageResource(R.mipmap.post_gray_down);
                    } else {
                        if (list.get(i).getUpDownState().equals("1")) {
                            viewHolder.postDownImg.setImageResource(R.mipmap.post_blue_down);
                        }
                    }
                    break;
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the adapter position, so it shifts whenever rows are inserted or removed.
        return position;
    }

    public void updateData(int position) {

    }

    /**
     * The list changes before the notice is sent, so the list and the RecyclerView agree on the
     * size. The position must lie in 0..size.
     */
    public void addData(int position, PostContent postContent) {
        list.add(position, postContent);
        notifyItemInserted(position);
    }

    /**
     * The position must lie in 0..size-1, or List.remove throws.
     */
    public void removeData(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    /**
     * This is an inner, non-static holder, because it uses the adapter's context to inflate views,
     * load images and start activities.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LayoutInflater inflater;
        TextView talkUserNameTxt;
        RoundImageView talkUserHeadImg;
        ExpandableTextView tvExpandableLong;
        RelativeLayout teiziLikeLayout;
        TextView teiziLikeNum;
        RelativeLayout teiziDownLayout;
        RelativeLayout frameLayout;
        TextView teiziUserTypeName;
        RelativeLayout deleteLayout;
        RelativeLayout shareLayout;
        RelativeLayout commentLayout;
        RelativeLayout userInfoLayout;
        LinearLayout contentLayout;
        ViewPager viewPager;
        OnItemClickListener listener;
        /**
         * Holds the position from the last setValues call, and -1 until the holder is first bound.
         */
        int positions = -1;
        ImageView postTopImg,postDownImg;

        public ViewHolder(View view, OnItemClickListener listener) {
            super(view);
            this.listener = listener;
            inflater = LayoutInflater.from(context);
            talkUserHeadImg = view.findViewById(R.id.talk_user_head_img);
            talkUserNameTxt = view.findViewById(R.id.talk_user_name_txt);
            tvExpandableLong = view.findViewById(R.id.tv_expandable_long);
            teiziLikeLayout = view.findViewById(R.id.teizi_like_layout);
            teiziLikeNum = view.findViewById(R.id.teizi_like_num);
            teiziDownLayout = view.findViewById(R.id.teizi_down_layout);
            frameLayout = view.findViewById(R.id.talk_comment_fragment);
            viewPager = view.findViewById(R.id.main_comment_pager);
            teiziUserTypeName = view.findViewById(R.id.talk_time_txt);
            deleteLayout = view.findViewById(R.id.talk_delete_layout);
            shareLayout = view.findViewById(R.id.main_talk_share);
            commentLayout = view.findViewById(R.id.main_talk_comment);
            userInfoLayout = view.findViewById(R.id.main_talk_user_info);
            contentLayout = view.findViewById(R.id.main_talk_content_layout);
            postTopImg = view.findViewById(R.id.post_top_img);
            postDownImg = view.findViewById(R.id.post_down_img);
        }

        public void setValues(int position, PostContent postContent) {
            positions = position;
            // Detaches the old pager adapter first, so a recycled holder drops the previous post's
            // comment pages before the new pager adapter is set.
            viewPager.setAdapter(null);
            MainCommentImagePager mainCommentImagePager = new MainCommentImagePager(setCommentLayout(postContent), viewPager);
            // Keeps one page on each side of the current one alive, which is enough for the three
            // comment pages.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(mainCommentImagePager);
            talkUserNameTxt.setText(postContent.getUserName());
            teiziUserTypeName.setText(postContent.getUserTypeName());
            // Glide shows login_logo while the avatar loads and head_img_err if the load fails.
            Glide.with(context).load(postContent.getHeadportrait()).placeholder(R.mipmap.login_logo).error(R.mipmap.head_img_err).into(talkUserHeadImg); //加载资源
            tvExpandableLong.setText(postContent.getPostContent());
            // The net score is up votes minus down votes. For example, 12 up and 5 down shows 7,
            // and the result can be negative.
            int zanNum = postContent.getUpNumber() - postContent.getDownNumber();
            teiziLikeNum.setText("" + zanNum);
            // State "0" marks an up vote and "1" a down vote, and an empty state greys both icons.
            // Any other non-empty value leaves the icons as the previous bind set them.
            if (!TextUtils.isEmpty(postContent.getUpDownState())) {
                if (postContent.getUpDownState().equals("0")) {
                    postTopImg.setImageResource(R.mipmap.post_red_top);
                    postDownImg.setImageResource(R.mipmap.post_gray_down);
                } else if (postContent.getUpDownState().equals("1")) {
                    postDownImg.setImageResource(R.mipmap.post_blue_down);
                    postTopImg.setImageResource(R.mipmap.post_gray_top);
                }
            } else {
                postTopImg.setImageResource(R.mipmap.post_gray_top);
                postDownImg.setImageResource(R.mipmap.post_gray_down);
            }
            ImageLayout imageLayout = new ImageLayout();
            imageLayout.postImagePath(context, postContent.getPostImgPath(), frameLayout);
        }

        /**
         * Builds the three featured-comment pages in a fixed order: indexes 0, 1 and 2 read the
         * evaluation's god, first and stool fields. Each page shows the comment text, up to three
         * thumbnails from a comma-separated path string, and an empty placeholder when both are
         * missing. getEvaluation must not return null.
         */
        public List<ViewGroup> setCommentLayout(PostContent postContent) {
            PostEvaluation postEvaluation = postContent.getEvaluation();
            List<ViewGroup> mainCommentList = new ArrayList<>();
            for (int z = 0; z < 3; z++) {
                ViewGroup mainLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.main_comment_item_layout, viewPager, false);
                LinearLayout mainPagerItem = mainLayout.findViewById(R.id.main_comment_layout);
                Button btn = mainLayout.findViewById(R.id.main_comment_item_btn);
                TextView tv = mainLayout.findViewById(R.id.main_comment_item_txt);
                ImageView imgTV = mainLayout.findViewById(R.id.comment_img_page);
                LinearLayout linearLayout = mainLayout.findViewById(R.id.comment_img_tv_layout);
                RelativeLayout emptyLayout = mainLayout.findViewById(R.id.comment_empty_layout);
                TextView emptyTxt = mainLayout.findViewById(R.id.comment_empty_tv);
                ImageView hotImg = mainLayout.findViewById(R.id.comment_img_hot);
                ImageView emptyImg = mainLayout.findViewById(R.id.comment_empty_img);
                // Stays empty when the path string is empty, so no thumbnails are added to the
                // page.
                String[] urlPath = {};
                if (z == 0) {
                    btn.setText("神评");
                    tv.setText(postEvaluation.getGodEvaContent());
                    emptyTxt.setText("神评虚位以待,会是你吗?");
                    imgTV.setImageResource(R.mipmap.talk_indi_left_img);
                    emptyImg.setImageResource(R.mipmap.godcomment_img);
                    if (!TextUtils.isEmpty(postEvaluation.getGodEvaImgPath())) {
                        urlPath = postEvaluation.getGodEvaImgPath().split(",");
                    }
                    // A tap opens the details screen with sortType true and clickType 0 when this
                    // comment has neither text nor images. Otherwise it passes sortType false and
                    // clickType 1, 2 or 3 for pages 0, 1 and 2.
                    mainPagerItem.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(postEvaluation.getGodEvaContent()) && TextUtils.isEmpty(postEvaluation.getGodEvaImgPath())) {
                            toPostDetails(postContent, true, 0);
                        } else {
                            toPostDetails(postContent, false, 1);
                        }
                    });
                } else if (z == 1) {
                    btn.setText("沙发");
                    tv.setText(postEvaluation.getFirEvaContent());
                    emptyTxt.setText("沙发接待最早评论的酱友。");
                    imgTV.setImageResource(R.mipmap.talk_indi_middle_img);
                    emptyImg.setImageResource(R.mipmap.sofa_img);
                    if (!TextUtils.isEmpty(postEvaluation.getFirEvaImgPath())) {
                        urlPath = postEvaluation.getFirEvaImgPath().split(",");
                    }
                    mainPagerItem.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(postEvaluation.getFirEvaContent()) && TextUtils.isEmpty(postEvaluation.getFirEvaImgPath())) {
                            toPostDetails(postContent, true, 0);
                        } else {
                            toPostDetails(postContent, false, 2);
                        }
                    });
                } else if (z == 2) {
                    btn.setText("板凳");
                    tv.setText(postEvaluation.getStoolEvaContent());
                    imgTV.setImageResource(R.mipmap.talk_indi_right_img);
                    emptyTxt.setText("运气小板凳为你等待着。");
                    emptyImg.setImageResource(R.mipmap.bench_img);
                    if (!TextUtils.isEmpty(postEvaluation.getStoolEvaImgPath())) {
                        urlPath = postEvaluation.getStoolEvaImgPath().split(",");
                    }
                    mainPagerItem.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(postEvaluation.getStoolEvaContent()) && TextUtils.isEmpty(postEvaluation.getStoolEvaImgPath())) {
                            toPostDetails(postContent, true, 0);
                        } else {
                            toPostDetails(postContent, false, 3);
                        }
                    });
                }
                String text = tv.getText().toString();
                // The hot marker needs more than one character of text, so a one-character comment
                // hides it.
                if (text.length() > 1) {
                    hotImg.setVisibility(View.VISIBLE);
                } else {
                    hotImg.setVisibility(View.GONE);
                }
                // The thumbnail row is shown by default and is swapped for the empty layout only
                // when the page has neither text nor thumbnails.
                linearLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (urlPath.length > 0 && urlPath != null) {
                    // At most three thumbnails are shown. For example, "a.jpg,b.jpg,c.jpg,d.jpg"
                    // shows the first three.
                    int ll = urlPath.length > 3 ? 3 : urlPath.length;
                    for (int i = 0; i < ll; i++) {
                        // Each thumbnail is 100dp square. The margins below are raw pixels: 5 at
                        // the outer edges and 10 on each side of the middle image.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ToolUtil.dp2px(context, 100), ToolUtil.dp2px(context, 100));
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        setImage(urlPath[i], imageView, i, urlPath);
                        if (i == 0) {
                            layoutParams.setMargins(5, 0, 0, 0);
                        } else if (i == 1) {
                            layoutParams.setMargins(10, 0, 10, 0);
                        } else {
                            layoutParams.setMargins(0, 0, 5, 0);
                        }
                        imageView.setLayoutParams(layoutParams);
                        linearLayout.addView(imageView);
                    }
                }
                // The empty state needs both no thumbnails and no text, so a comment with only
                // images still shows its row.
                if (linearLayout.getChildCount() == 0 && text.length() <= 0) {
                    linearLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                mainCommentList.add(mainLayout);
            }
            return mainCommentList;
        }

        /**
         * Starts PostDetailsActivity for result with request code 2, so the hosting activity's
         * onActivityResult gets the reply. The post travels as a Serializable extra alongside
         * sortType and clickType.
         */
        public void toPostDetails(PostContent postContent, boolean type, int clickType) {
            Intent intent = new Intent(context, PostDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("postContent", postContent);
            bundle.putBoolean("sortType", type);
            bundle.putInt("clickType", clickType);
            intent.putExtras(bundle);
            context.startActivityForResult(intent, 2);
        }

        /**
         * Loads one thumbnail. A tap opens a ScaleImageView over every path of that comment,
         * starting at the index images, and not only the three shown.
         */
        public void setImage(String url, ImageView imageView, int images, String[] urls) {
            List<String> listUrl = new ArrayList<>();
            for(String s : urls){
                listUrl.add(s);
            }
            imageView.setOnClickListener(v -> {
                ScaleImageView scaleImageView = new ScaleImageView(context);
                scaleImageView.setUrls(listUrl, images);
                scaleImageView.create();
            });
            // Inserts "TT" before the last dot, so "p/a.jpg" becomes "p/aTT.jpg". A path without a
            // dot gives spot -1, and substring throws.
            int spot = url.lastIndexOf(".");//.的角标
            String urL = url.substring(0, spot) + "TT" + url.substring(spot, url.length());
            // Disk caching is turned off unless the storage permission is granted. SIZE_ORIGINAL
            // loads the image at its full size, and a failed load shows post_image_err.
            Glide.with(context).load(urL).diskCacheStrategy(!PermissionUtils.isGranted(Permission.STORAGE) ? DiskCacheStrategy.NONE :
                    DiskCacheStrategy.ALL).override(SIZE_ORIGINAL, SIZE_ORIGINAL).error(R.mipmap.post_image_err).into(imageView); //加载资源
        }
    }
}
