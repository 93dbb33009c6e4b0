/*
 * Lists users inside FollowActivity, showing name, signature, a gender icon, a Glide-loaded avatar
 * and a follow button styled by the user's state. Taps on the button go to the listener set with
 * setItemClick, along with the row position. That listener is used without a null check, so it
 * must be set before any button is tapped. A tap on the rest of the row opens another user's
 * profile and closes the current screen.
 */
package com.alnora.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.activity.FollowActivity;
import com.alnora.activity.OtherInfoActivity;
import com.alnora.bases.MyApplication;
import com.alnora.model.FollowMode;
import com.alnora.view.RoundImageView;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> {

    /**
     * Held by reference, so the item count and binding follow whatever the caller puts in this
     * list.
     */
    private List<FollowMode> list;
    /**
     * Typed as FollowActivity rather than Context so toOtherInfo can finish it.
     */
    private FollowActivity context;
    private onItemClick itemClick;

    public void setItemClick(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public FollowAdapter(FollowActivity context, List<FollowMode> data) {
        this.context = context;
        this.list = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.user_follow_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FollowMode mode = list.get(position);
        holder.userName.setText(mode.getUserName());
        holder.userSing.setText(mode.getPersonSignature());
        // A sex of 0 shows the man icon after the name. Any other value shows the women icon.
        if (mode.getSex() == 0) {
            //man
            holder.userName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.mipmap.man), null);
        } else {
            //woman
            holder.userName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.mipmap.women), null);
        }
        // A null or empty state gives the filled follow button. Any non-empty state gives the
        // bordered already-followed look.
        if (TextUtils.isEmpty(mode.getState())) {
            holder.followBtn.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_radius_bg));
            holder.followBtn.setText(context.getResources().getString(R.string.follow));
            holder.followBtn.setTextColor(ContextCompat.getColor(context,R.color.white));
        } else {
            holder.followBtn.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_border_bg));
            holder.followBtn.setText(context.getResources().getString(R.string.have_follow));
            holder.followBtn.setTextColor(ContextCompat.getColor(context,R.color.login_text_color));
        }
        Glide.with(context).load(mode.getHeadportrait()).into(holder.image);
        // The position captured at bind time is passed to the callback unchanged.
        holder.followBtn.setOnClickListener(view -> {
            itemClick.onClick(view,position);
        });
        holder.layout.setOnClickListener(view -> {
            toOtherInfo(mode);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets their
     * contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_follow_name);
            image = itemView.findViewById(R.id.user_follow_img);
            userSing = itemView.findViewById(R.id.user_follow_img_describe);
            followBtn = itemView.findViewById(R.id.other_follow_btn);
            layout = itemView.findViewById(R.id.user_follow_layout);
        }

        TextView userName;
        RoundImageView image;
        TextView userSing;
        Button followBtn;
        RelativeLayout layout;
    }

    /**
     * Does nothing when the row's user code equals the signed-in user's; the row's code must not
     * be null. Otherwise it starts OtherInfoActivity with the code under "userCode". It then
     * finishes any recorded OtherInfoActivity and this FollowActivity, leaving the new profile on
     * top.
     */
    public void toOtherInfo(FollowMode followMode) {
        if (!followMode.getUserCode().equals(MyApplication.getUserCode())) {
            Intent intent = new Intent(context, OtherInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userCode", followMode.getUserCode());
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (FollowActivity.getOtherActivity() != null && FollowActivity.getOtherActivity() instanceof OtherInfoActivity) {
                FollowActivity.getOtherActivity().finish();
            }
            context.finish();
        }
    }

    /**
     * Receives the tapped view and its adapter position.
     */
    public interface onItemClick {
        public void onClick(View view,int position);
    }
}
