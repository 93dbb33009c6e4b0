/*
 * Shows a list of NotesMode records as rows inflated from notes_main_item. onBindViewHolder passes
 * each row index and record to MyNotesHolder.setValues, which fills in the add date and time,
 * week, title, city and a text preview, and wires the clicks. setContentValue replaces img tags in
 * the note text with a placeholder for the preview. The first attached image is loaded by Glide
 * into a target that each holder keeps, and that target is cleared whenever the holder is bound
 * again.
 */
package com.alnora.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnora.R;
import com.alnora.model.NotesMode;
import com.alnora.util.BitmapUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<NotesMode> list;
    private Context context;
    /**
     * The listener is copied into each holder when the holder is created. Holders created before
     * setListener runs keep the earlier value.
     */
    private OnItemClickListener listener;

    public NotesAdapter(Context context, List<NotesMode> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.notes_main_item, viewGroup, false);
        return new MyNotesHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        MyNotesHolder myHolder = (MyNotesHolder) holder;
        myHolder.setValues(i, list.get(i));

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener{
        void OnItemClick(View v,int position);
        boolean OnLongClick(View v,int position);
    }


    /**
     * 设置内容文字，图片标签替换为“[图片]”
     */
    public String setContentValue(String content) {
        // This only matches tags written exactly as <img src="..."/>, where the non-greedy .*?
        // stops at the first closing quote. A space before the slash prevents a match. For
        // example, a<img src="p.png"/>b becomes a[图片]b.
        Pattern p_img = Pattern.compile("\\<img src=\".*?\"\\/>");
        Matcher m_img = p_img.matcher(content);
        String result = content;
        while (m_img.find()) {
            String img = content.substring(m_img.start(), m_img.end());
            // Matching runs on the unchanged content while edits go to result. String.replace
            // swaps every copy of the tag at once, so a later match with identical text finds
            // nothing left to replace.
            result = result.replace(img, "[图片]");
        }
        return result;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class MyNotesHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView day, month, time, week, title, address, content;
        ImageView image;
        /**
         * Holds the Glide target of this holder's current load, so the next bind can cancel it.
         */
        SimpleTarget<Bitmap> imageTarget;
        OnItemClickListener listener;

        public MyNotesHolder(@NonNull View itemView,OnItemClickListener listener) {
            super(itemView);
            this.listener=listener;
            layout = itemView.findViewById(R.id.notes_main_item_layout);
            day = itemView.findViewById(R.id.notes_day_txt);
            month = itemView.findViewById(R.id.notes_month_txt);
            week = itemView.findViewById(R.id.notes_week_txt);
            time = itemView.findViewById(R.id.notes_time_txt);
            title = itemView.findViewById(R.id.notes_title_txt);
            address = itemView.findViewById(R.id.notes_address_txt);
            image = itemView.findViewById(R.id.notes_main_img);
            content = itemView.findViewById(R.id.notes_content_txt);
        }

        public void setValues(int i, NotesMode notesMode) {
            // Expects getAddTime in the form yyyy-MM-dd HH:mm:ss. ymd becomes [yyyy, MM, dd], so
            // day shows dd and month shows MM, and time keeps the first five characters, HH:mm.
            String[] times = notesMode.getAddTime().split(" ");
            String[] ymd = times[0].split("-");
            day.setText(ymd[2]);
            month.setText(ymd[1]);
            time.setText(times[1].substring(0, 5));
            week.setText(notesMode.getNotesWeeks());
            title.setText(notesMode.getNotesTitle());
            content.setText(NotesAdapter.this.setContentValue(notesMode.getNotesText()));
            address.setText(notesMode.getAddCity());
            // Holders are recycled, so a load started for an earlier note is cleared here.
            // Otherwise its bitmap could arrive late and appear on this row.
            if (imageTarget != null) {
                Glide.clear(imageTarget);
                imageTarget = null;
            }
            if (notesMode.getNoteImgPath() != null && notesMode.getNoteImgPath().length > 0) {
                imageTarget = Glide.with(context)
                        .load(notesMode.getNoteImgPath()[0])
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation
                                    glideAnimation) {
                                // The ImageView's layout params are cast to
                                // LinearLayout.LayoutParams, so its parent in the item layout must
                                // be a LinearLayout. Their width and height are what get passed to
                                // BitmapUtils.zoom.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                                Bitmap bitmap = BitmapUtils.zoom(resource, layoutParams.width,
                                        layoutParams.height);
                                image.setImageBitmap(bitmap);
                            }
                        });
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }
            // Both lambdas capture i, the position at bind time, and report it to the listener
            // held by this holder. A long press returns whatever OnLongClick returns.
            layout.setOnClickListener(v -> {
               listener.OnItemClick(v,i);
            });
            layout.setOnLongClickListener(v -> {
               return listener.OnLongClick(v,i);
            });
        }


    }


}
