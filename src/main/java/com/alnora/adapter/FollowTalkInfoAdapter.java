/*
 * Shows a list of share actions, each built from a ShareModel as a label and a drawable in the
 * item layout passed in. ButterKnife fills the holder's fields when each row is created. A tap on
 * a row's layout goes to the OnItemClickListener set through setmClickListener, along with that
 * row's position.
 */
package com.alnora.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnora.R;
import com.alnora.model.ShareModel;

import java.util.List;

/**
 * TalkInfoAdepter.
 */

public class FollowTalkInfoAdapter extends RecyclerView.Adapter<FollowTalkInfoAdapter.MyViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mLayoutInflater;
    private int mItemLayout;
    private List<ShareModel> mDataList;
    private Context context;

    public FollowTalkInfoAdapter(Context context, int itemLayout, List<ShareModel> dataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.mItemLayout = itemLayout;
        this.mDataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(mItemLayout, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtView.setText(mDataList.get(position).getName());
        holder.imageView.setImageDrawable(mDataList.get(position).getResourceId());
        // The listener is read at tap time, so setmClickListener must be called before the first
        // tap, not before binding.
        holder.layout.setOnClickListener(v -> mClickListener.onItemClick(v,position));
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty, so nothing is bound.
        return this.mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView.NO_ID, so items have no stable ids.
        return super.getItemId(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.share_action_tv)
        TextView txtView;
        @BindView(R.id.share_action_img)
        ImageView imageView;
        @BindView(R.id.share_action_layout)
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through
            // FollowTalkInfoAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


    private OnItemClickListener mClickListener;

    public void setmClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
