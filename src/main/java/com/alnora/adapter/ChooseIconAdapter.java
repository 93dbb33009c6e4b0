/*
 * Shows a list of images loaded by Glide from the strings in the list, each with a radio button.
 * At most one row is checked, tracked by checkPostion. check(pos) stores the new position and
 * redraws every row, so the old row unchecks and the new one checks. Taps on a row's layout report
 * the position to the listener. The adapter does not change the selection itself; the caller
 * decides whether to call check.
 */
package com.alnora.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.alnora.R;

import java.util.List;

public class ChooseIconAdapter extends RecyclerView.Adapter<ChooseIconAdapter.ViewHolder> {

    private List<String> list;
    private Context context;
    /**
     * -1 matches no position, so no row starts checked.
     */
    private int checkPostion = -1;
    public ChooseIconAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public ChooseIconAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_icon_item,parent,false);
        // Each holder keeps the listener it was created with, so setOnItemClickListener must be
        // called before rows are first created; later calls don't reach existing holders.
        return new ViewHolder(view,onItemClickListener);
    }
    public void setCheckPostion(int checkPostion){
        this.checkPostion = checkPostion;
    }

    public int getCheckPostion(){
        return checkPostion;
    }

    /**
     * A full refresh is needed because the row that loses the check must be rebound as well as the
     * one that gains it.
     */
    public void check(int pos){
        setCheckPostion(pos);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position)).into(holder.image);
        // Both states are set on every bind because recycled holders keep the radio state of the
        // row they showed before.
        if(getCheckPostion() == position){
            holder.radioButton.setChecked(true);
        }else{
            holder.radioButton.setChecked(false);
        }
    }


    @Override
    public int getItemCount() {
        return list == null? 0:list.size();
    }
     class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        private ConstraintLayout layout;
        private RadioButton radioButton;
        private OnItemClickListener mlistener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            image = itemView.findViewById(R.id.icon_image_view);
            layout = itemView.findViewById(R.id.choose_layout);
            radioButton = itemView.findViewById(R.id.icon_check);

            this.mlistener = listener;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so it follows the row's current
                    // place in the adapter.
                    mlistener.onItemClick(view,getPosition());
                }
            });
        }
    }
    public OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {

        void onItemClick(View view,int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
