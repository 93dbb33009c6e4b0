/*
 * Shows picked images from local file paths in a BaseAdapter list. Each image has a delete
 * control, and a tap on it passes the item position to an ItemClick callback.
 */
package com.alnora.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnora.R;

import java.io.File;
import java.util.List;

/**
 * 图片显示
 */
public class KeyInputPicAdapter extends BaseAdapter<String> {
    ItemClick itemClick;
    public KeyInputPicAdapter(Context context, int resLayout, List<String> datas) {
        super(context, resLayout, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, String item, int position) {
        ImageView imageView = viewHolder.getImageView(R.id.key_input_pic_img);
        // Items are file paths, so Glide loads them from a File rather than from a URL.
        Glide.with(context).load(new File(item)).into(imageView);
        viewHolder.setOnclickListener(R.id.key_input_pic_delete, v -> {
            // itemClick must be set through setItemClick before any delete tap, because it is
            // called without a null check.
            itemClick.itemClick(v,position);
        });
    }

    public interface ItemClick {
        void itemClick(View view, int pos);
    }

    public void setItemClick(ItemClick itemClick){
        this.itemClick = itemClick;
    }
}
