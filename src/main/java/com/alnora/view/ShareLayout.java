/*
 * A horizontal strip of share targets. It inflates its layout into itself, binds the RecyclerView
 * through ButterKnife, shows OperationBoxUtil.shareModels in one row and reports a tapped entry to
 * the listener.
 */
package com.alnora.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnora.R;
import com.alnora.adapter.FollowTalkInfoAdapter;
import com.alnora.data.OperationBoxUtil;
import com.alnora.model.ShareModel;

public class ShareLayout  extends LinearLayout{
    Context context;
    OnItemListener listener;
    @BindView(R.id.share_recycler)
    RecyclerView shareRecycler;
    //布局管理器
    private LinearLayoutManager mManagerLayout;
    //适配器
    FollowTalkInfoAdapter adapter;
    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_share_layout, this,true);
        ButterKnife.bind(this, view);

        // A grid with a span of one, laid out horizontally, gives a single scrolling row.
        mManagerLayout = new GridLayoutManager(context, 1); // 布局管理器  单行横向排列
        mManagerLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecycler.setLayoutManager(mManagerLayout); // 设置布局管理器
        adapter = new FollowTalkInfoAdapter(context, R.layout.bottom_share_item_layout, OperationBoxUtil.shareModels);
        shareRecycler.setAdapter(adapter);
        // The position is looked up in the same shareModels list the adapter shows. The listener
        // is called without a null check, so setOnItemListener must run before any item is tapped.
        adapter.setmClickListener((view1, position) -> {
            listener.itemClick(OperationBoxUtil.shareModels.get(position));
        });

    }
    public void setOnItemListener(OnItemListener listener){
        this.listener=listener;
    }
    public interface OnItemListener {
        void itemClick(ShareModel model);
    }
}
