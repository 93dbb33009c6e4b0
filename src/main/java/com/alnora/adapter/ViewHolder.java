/*
 * RecyclerView holder for BaseAdapter that caches child view lookups in a SparseArray keyed by
 * view id. All typed helpers go through getView, so each id is searched in the row at most once
 * while it is found.
 */
package com.alnora.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * BaseAdapter 的通用 ViewHolder，缓存查找过的控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Belongs to this row holder, so the cache is reused each time RecyclerView rebinds the row.
     */
    private SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A missing id makes findViewById return null, which is stored. Since a stored null also
        // reads back as null, the search repeats on each call. Helpers such as setText then throw
        // NullPointerException.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked. The caller's target type must match the real view class, or
        // ClassCastException surfaces where the result is assigned.
        return (T) view;
    }

    /**
     * Same lookup as getView. It exists so callers can use either name.
     */
    public <T extends View> T getCommView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public void setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
    }

    public void setImageResource(int id, int resId) {
        ImageView imageView = getView(id);
        imageView.setImageResource(resId);
    }

    /**
     * The listener is attached through the cached lookup, so setting it on every bind costs no
     * extra search.
     */
    public void setOnclickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
