/*
 * Lists past express lookups, showing the prefixed tracking number and its message. Tapping a row
 * asks the hosting ExpressDeliverySearch to search that number again, so the adapter only works
 * inside that activity.
 */
package com.alnora.adapter;

import android.content.Context;
import android.view.View;

import com.alnora.R;
import com.alnora.activity.ExpressDeliverySearch;
import com.alnora.model.ExpressHistoryMode;

import java.util.List;

public class ExpressHistoryAdapter extends BaseAdapter<ExpressHistoryMode> {
    //Item的点击事件要回调的地方
    ExpressDeliverySearch deliverySearch;
    public ExpressHistoryAdapter(Context context, int layoutId, List<ExpressHistoryMode> datas) {
        super(context, layoutId, datas);
        // Any other context type makes this cast throw, so the adapter must be created by
        // ExpressDeliverySearch.
        this.deliverySearch = (ExpressDeliverySearch) context;
    }

    @Override
    public void convert(ViewHolder holder, ExpressHistoryMode historyMode, int position) {
        holder.setText(R.id.history_item_number, "单号:" + historyMode.getLogisticsNumber());
        holder.setText(R.id.history_item_content, historyMode.getLogisticsMsg());
        holder.setOnclickListener(R.id.history_item_layout, view -> {
            deliverySearch.sendSearchExpress(historyMode.getLogisticsNumber());
        });
    }
}
