/*
 * Lists users in rows from black_list_item, each showing avatar, name, id and date, plus a delete
 * text. A tap on delete reports the row's position to the listener set through
 * setOnItemClickListener. The list is held by reference, so the caller changes it and notifies the
 * adapter.
 */
package com.alnora.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.model.User;
import com.alnora.view.RoundImageView;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHodler> {

    private LayoutInflater inflater;
    private List<User> list;
    private Context context;
    public BlackListAdapter(Context context,List<User> list){
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }
    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.black_list_item,parent,false);
        return new ViewHodler(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.setValue(position);
        // The listener is read from the adapter field at click time, so it can be set after rows
        // exist but must be set before a delete is tapped. The position is the one captured when
        // the row was bound.
        holder.deleteView.setOnClickListener(v -> onItemClickListener.onItemClick(v,position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return list != null? list.size():0;
    }
    class  ViewHodler extends RecyclerView.ViewHolder{

        RoundImageView image;
        TextView userName;
        TextView userId;
        TextView date;
        TextView deleteView;
        OnItemClickListener listener;

        public ViewHodler(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            image = itemView.findViewById(R.id.black_user_mg);
            userName = itemView.findViewById(R.id.black_user_name);
            userId = itemView.findViewById(R.id.black_user_id);
            date = itemView.findViewById(R.id.black_date);
            deleteView = itemView.findViewById(R.id.delete_txt);
        }
        public void setValue(int position){
            userName.setText(list.get(position).getUserName());
            // The id is concatenated with "" to turn it into a String, so setText shows it as text
            // rather than reading it as a resource id.
            userId.setText(list.get(position).getId()+"");
            date.setText(list.get(position).getDateVal());
            // Glide loads the avatar into the round image view asynchronously, tied to the
            // adapter's context.
            Glide.with(context).load(list.get(position).getHeadportrait())
                    .into(image);
        }
    }

    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int postion);
    }
}
