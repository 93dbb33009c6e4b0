/*
 * Shows a list of strings as a bottom sheet and forwards a tapped row's index to the subclass's
 * ItemClick. The constructor builds a BottomPopupWindow whose initView creates the Myadapter and
 * the RecyclerView. Its initEvent connects the adapter's click callback to ItemClick. Both run
 * during construction, so titleView and the adapter are ready once the constructor returns.
 * showPopupWind dims the activity and anchors the window at the bottom of the parent view, and the
 * base popup's dismiss listener undoes the dimming.
 */
package com.alnora.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.util.DisplayUtils;

import java.util.List;

/**
 * 底部选择弹窗
 */
public abstract class BottomSelectPopup
{
    private View view;
    private Context context;
    RecyclerView popupWindRecylcer;
    Myadapter adapter;
    public TextView titleView;
    private BottomPopupWindow popupWindow;

    public BottomSelectPopup(Context mContext, View parenView, List<String> data)
    {
        this.view = parenView;
        this.context = mContext;

        popupWindow = new BottomPopupWindow(mContext, R.layout.bottom_select_popup_window)
        {
            @Override
            protected void initView(View contentView)
            {

                adapter = new Myadapter(context, data);
                titleView = contentView.findViewById(R.id.pw_bottom_title);
                popupWindRecylcer = contentView.findViewById(R.id.pw_bottom_recycler);
                popupWindRecylcer.setLayoutManager(new LinearLayoutManager(mContext));
                popupWindRecylcer.setAdapter(adapter);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) popupWindRecylcer.getLayoutParams();
                // The height is checked after layout through post; a list taller than 200dp is
                // capped to 200dp, while a shorter list keeps its measured height.
                popupWindRecylcer.post(() ->
                {
                    if (popupWindRecylcer.getHeight() > DisplayUtils.dip2px(mContext, 200))
                    {
                        layoutParams.height = DisplayUtils.dip2px(mContext, 200);
                        popupWindRecylcer.setLayoutParams(layoutParams);
                    }
                });


            }

            @Override
            protected void initEvent()
            {
                // initEvent runs after initView in the base constructor, so adapter is already set
                // when this line runs.
                adapter.setItemListener((View v, int position) ->
                {
                    ItemClick(v, position);
                });
            }

        };

    }

    /**
     * 设置头部标题
     */
    public void setTitleView(String titleView)
    {
        this.titleView.setText(titleView);
    }

    public void showPopupWind()
    {


        // Dims the activity to half opacity before showing; the base popup's dismiss listener sets
        // it back to 1.0.
        popupWindow.setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dialogDimiss()
    {
        popupWindow.dismiss();

    }

    /**
     * Receives the tapped row's adapter position, which indexes the data list passed to the
     * constructor.
     */
    protected abstract void ItemClick(View v, int position);


    //内部adapter
    static class Myadapter extends RecyclerView.Adapter<Myadapter.ViewHolder>
    {

        private LayoutInflater inflater;
        private Context context;
        private List<String> datas;

        public Myadapter(Context context, List<String> data)
        {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.datas = data;
        }

        public void setItemListener(ItemListener itemListener)
        {
            this.itemListener = itemListener;

        }

        private ItemListener itemListener;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = inflater.inflate(R.layout.bottom_select_pw_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position)
        {
            // The first row hides its bottom_select_item_view and every other row shows it; the
            // view is set both ways because holders are reused across positions.
            if (position == 0)
            {
                holder.view.setVisibility(View.GONE);
            } else
            {
                holder.view.setVisibility(View.VISIBLE);
            }
            holder.itemTV.setText(datas.get(position));


            // The position captured here is the one bound to this holder, and the listener is the
            // one set through initEvent.
            holder.itemTV.setOnClickListener((view) ->
            {
                itemListener.onClick(view, position);

            });
        }

        @Override
        public int getItemCount()
        {
            // A null list gives zero rows.
            return datas != null ? datas.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {

            View view;
            TextView itemTV;

            public ViewHolder(View itemView)
            {
                super(itemView);
                view = itemView.findViewById(R.id.bottom_select_item_view);
                itemTV = itemView.findViewById(R.id.bottom_select_item_tv);
            }
        }

        public interface ItemListener
        {
            void onClick(View view, int position);
        }
    }


}
