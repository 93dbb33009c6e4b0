/*
 * Binds each delivery-tracking entry to one row of a vertical timeline. Each row shows the entry's
 * time and status, a latest badge only on the first row, and a bottom view hidden only on the last
 * row. Its TimeLineMarker has connecting lines trimmed so the line starts at the first entry and
 * stops at the last.
 */
package com.alnora.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnora.R;
import com.alnora.model.ExpressMode;
import com.alnora.view.TimeLineMarker;

import java.util.List;

/**
 * Express Result Adapter.
 */
public class ExpressResultAdapter extends BaseAdapter<ExpressMode.ExpressItem> {

    public ExpressResultAdapter(Context context, int i, List<ExpressMode.ExpressItem> datas) {
        super(context, i, datas);
    }

    @Override
    public void convert(ViewHolder holder, ExpressMode.ExpressItem expressMode, int position) {
        holder.setText(R.id.express_item_time, expressMode.getTime());
        holder.setText(R.id.express_item_content, expressMode.getStatus());
        RelativeLayout latest = holder.getView(R.id.express_item_new);
        // Both branches set the visibility, so the badge shows only when position is 0, whatever
        // state the row had before.
        if (position == 0) {
            latest.setVisibility(View.VISIBLE);
        } else {
            latest.setVisibility(View.GONE);
        }
        View view = holder.getView(R.id.express_item_view);
        // With 3 entries only position 2 hides this view; positions 0 and 1 show it.
        if (position == datas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        TimeLineMarker timeLineMarker = holder.getView(R.id.item_time_line_mark);
        int length = datas.size();
        // A single entry is both first and last, so it gets neither line.
        if (length - 1 == 0) {
            timeLineMarker.setBeginLine(null);
            timeLineMarker.setEndLine(null);
        } else {
            // A recycled row keeps the lines removed for its old place, so both are drawn again
            // before an end row removes its own.
            ColorDrawable line = new ColorDrawable(0xFFDDDDDD);
            timeLineMarker.setBeginLine(line);
            timeLineMarker.setEndLine(line);
            // With 4 entries, position 0 drops its begin line, position 3 drops its end line, and
            // positions 1 and 2 keep both.
            if (position == 0) {
                timeLineMarker.setBeginLine(null);
            } else if (position == length - 1) {
                timeLineMarker.setEndLine(null);
            }
        }
        // get height, set top padding to half of it
        LinearLayout layout = holder.getView(R.id.express_result_item);
        // The measured height is still zero before layout, so the read is posted to run after the
        // row is measured; a 120 px row gives 60 px.
        layout.post(() -> {
            int itemHeight = layout.getMeasuredHeight();
            timeLineMarker.setPaddingTop(itemHeight / 2);
        });
    }
}
