/*
 * Binds String items to the given layout through BaseAdapter; convert leaves each row exactly as
 * inflated.
 */
package com.alnora.adapter;

import android.content.Context;

import java.util.List;

public class StringAdapter extends BaseAdapter<String> {

    public StringAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {

    }
}
