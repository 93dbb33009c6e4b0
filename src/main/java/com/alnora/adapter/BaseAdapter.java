/*
 * Generic RecyclerView adapter. Every row inflates the same layout into a caching ViewHolder, and
 * binding is handed to the subclass's convert with the row's item and position.
 */
package com.alnora.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 通用适配器：每行加载 layoutId，由子类在 convert 中绑定数据
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected List<T> datas;
    private int itemLayoutId;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.itemLayoutId = layoutId;
        // The list is kept by reference, not copied. Later changes to it show up once the adapter
        // is notified.
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row root's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return datas == null ? 0 : datas.size();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
