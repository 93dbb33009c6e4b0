/*
 * Shows JiangXiangItem entries as name-and-icon tiles that can be reordered by dragging and
 * removed through a clear icon on each tile. One isChoiceModeL flag, shared by all rows, switches
 * every tile between normal and edit display. A long press turns the flag on and rebinds the whole
 * list; tapping a clear icon turns it off, reports clearClick and rebinds. onMove and onSwipe,
 * reached through OnItemCallbackHelper, change mDataList in place and notify the RecyclerView.
 */
package com.alnora.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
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
import com.alnora.listener.OnItemCallbackListener;
import com.alnora.model.JiangXiangItem;

import java.util.Collections;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyHolder>  implements OnItemCallbackListener {

    private LayoutInflater mLayoutInflater;
    private List<JiangXiangItem> mDataList;
    private Context context;
    private int mItemLayout;
    private OnItemClickListener mClickListener;
    /**
     * Edit-mode flag for the whole list, not for a single row; clear icons are shown only while it
     * is true.
     */
    private boolean isChoiceModeL = false;

    public RecyclerViewAdapter(Context context, int layout, List<JiangXiangItem> datas) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        mItemLayout = layout;
        mDataList = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(mItemLayout, parent, false);
        return new MyHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.txtView.setText(mDataList.get(position).getName());
        holder.imageView.setImageResource(mDataList.get(position).getImageResource());
        if (isChoiceModeL){
            // Items of type 5 never show a clear icon, even in edit mode.
            if (mDataList.get(position).getType() != 5) {
                holder.clearImage.setVisibility(View.VISIBLE);
            } else {
                holder.clearImage.setVisibility(View.GONE);
            }
        }else {
            holder.clearImage.setVisibility(View.GONE);
        }
        holder.constraintLayout.setOnClickListener((v) -> {
            // The position is read at click time rather than captured at bind, so it stays correct
            // after moves. NO_POSITION, which a holder has while being removed, is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            mClickListener.onItemClick(v, pos);
        });
        holder.constraintLayout.setOnLongClickListener((v) -> {
            // The flag is set and all rows rebind before the listener runs. Returning false leaves
            // the long press unconsumed.
            isChoiceModeL = true;
            notifyDataSetChanged();
            mClickListener.onItemLongClick(v, holder.getAdapterPosition());
            return false;
        });
        holder.clearImage.setOnClickListener((v) -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            isChoiceModeL = false;
            mClickListener.clearClick(v, pos);
            notifyDataSetChanged();
        });
    }

    public boolean isChoiceModeL() {
        return isChoiceModeL;
    }

    /**
     * Only sets the flag; rows show the change once the caller triggers a rebind such as
     * notifyDataSetChanged.
     */
    public void setChoiceModeL(boolean choiceModeL) {
        isChoiceModeL = choiceModeL;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onMove(int source, int target) {
        // Swaps the two entries and reports a single move. For source 1 and target 2, the items at
        // positions 1 and 2 exchange places.
        Collections.swap(mDataList, source, target);
        notifyItemMoved(source, target);
    }

    @Override
    public void onSwipe(int postion) {
        // Removes the entry and reports the removal, so the rows after it shift up by one.
        mDataList.remove(postion);
        notifyItemRemoved(postion);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.box_item_txt)
        TextView txtView;
        @BindView(R.id.box_item_img)
        ImageView imageView;
        @BindView(R.id.box_item_lay)
        LinearLayout layout;
        @BindView(R.id.box_item_layout_id)
        ConstraintLayout constraintLayout;
        @BindView(R.id.box_item_clear_img)
        ImageView clearImage;
        private OnItemClickListener mListener;

        public MyHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
        void clearClick(View view,int position);
    }
}
