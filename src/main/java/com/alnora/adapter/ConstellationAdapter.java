/*
 * Binds AstroMode items to rows, showing name, date and a Glide-loaded picture. A tap on the row
 * layout forwards the view and position to the listener set through setListener.
 */
package com.alnora.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.model.AstroMode;

import java.util.List;

public class ConstellationAdapter extends BaseAdapter<AstroMode> {
    private OnItemClickLIstener listener;
    public ConstellationAdapter(Context context, int layoutId, List<AstroMode> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, AstroMode astroMode, int position) {
        holder.setText(R.id.constell_item_astro,astroMode.getAstroname());
        holder.setText(R.id.constell_item_date,astroMode.getDate());
        ImageView image = (ImageView) holder.getView(R.id.constell_item_img);

        Glide.with(context).load(astroMode.getPic()).into(image);
        // The listener is read when the tap happens, so it must be set before any row is tapped.
        holder.setOnclickListener(R.id.constell_item_layout,view -> listener.OnClick(view,position));
    }

    public void setListener(OnItemClickLIstener listener) {
        this.listener = listener;
    }

    public interface OnItemClickLIstener{
        void OnClick(View view,int position);
    }
}
