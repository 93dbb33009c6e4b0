/*
 * Fills each row of a QR-code download list with an image, a name and a button whose label and
 * background follow the item's status. Both the button and the whole row report the item to one
 * OnItemClickListener.
 */
package com.alnora.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.model.QRCodeDownLoadCategory;

import java.util.List;

public class QRCodeDownloadAdapter extends BaseAdapter<QRCodeDownLoadCategory> {

    public interface OnItemClickListener {
        void itemClick(View view, QRCodeDownLoadCategory item);
    }

    /**
     * Called on every button and row click, so it must be set before rows can be tapped.
     */
    private OnItemClickListener clickListener;

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public QRCodeDownloadAdapter(Context context, int layoutId, List<QRCodeDownLoadCategory> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, QRCodeDownLoadCategory item, int position) {
        // This view is hidden only on the first row. Every other position sets it back to
        // visible here.
        View view = holder.getCommView(R.id.style_download_item_view);
        if (position == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        ImageView imageView = holder.getCommView(R.id.style_download_item_img);
        Glide.with(context).load(item.getImgPath()).into(imageView);
        holder.setText(R.id.style_download_item_name, item.getQrCodeName());
        Button btn = holder.getCommView(R.id.style_download_item_btn);
        // Status 0 shows the download label and status 1 the complete label on a grey background.
        // Other values leave the button as the reused view last had it.
        if (item.getStatus() == 0) {
            btn.setText(context.getString(R.string.download));
            btn.setBackgroundResource(R.drawable.btn_radius3_bg);
        } else if (item.getStatus() == 1) {
            btn.setText(context.getString(R.string.complete));
            btn.setBackgroundResource(R.drawable.btn_radius_gray);
        }
        // Both handlers pass the item object rather than the position, so the receiver gets the
        // object bound here.
        btn.setOnClickListener(v -> {
            clickListener.itemClick(v, item);
        });
        holder.setOnclickListener(R.id.style_download_layout, v -> {
            clickListener.itemClick(v, item);
        });
    }
}
