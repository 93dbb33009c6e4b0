/*
 * Lists the phone numbers of one category and opens the dialer when a row is tapped. initView
 * builds the adapter over the shared phoneList. getData then refills that same list from the
 * fragment arguments, or from the local cache, and notifies the adapter. getData relies on
 * initView having already created the adapter.
 */
package com.alnora.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.R;
import com.alnora.adapter.BaseAdapter;
import com.alnora.adapter.ViewHolder;
import com.alnora.bases.BaseFragment;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.CommNumberMode;
import com.blankj.utilcode.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用号码：一个分类下的号码列表，点击进入拨号界面
 */
public class CommUsedFragment extends BaseFragment {

    /**
     * Shared by reference with the adapter. It is refilled in place, never replaced, so the
     * adapter keeps seeing the current rows.
     */
    private List<CommNumberMode> phoneList = new ArrayList<>();
    private BaseAdapter<CommNumberMode> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.main_user_info_more;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.more_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        adapter = new BaseAdapter<CommNumberMode>(getHoldingActivity(), R.layout.more_item_layout, phoneList) {
            @Override
            public void convert(ViewHolder holder, CommNumberMode mode, int position) {
                holder.setText(R.id.more_item_name, mode.getPhoneRemark());
                holder.setText(R.id.more_item_num, mode.getPhoneNumber());
                // The icon is hidden on every row, and the whole row acts as the tap target.
                holder.getView(R.id.more_item_img).setVisibility(View.GONE);
                // PhoneUtils.dial opens the dial screen with the number filled in; it does not
                // place the call.
                holder.setOnclickListener(R.id.more_item_layout, v -> PhoneUtils.dial(mode.getPhoneNumber()));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 号码列表由分类页传入；没有时读取本地缓存（"CommPhoneNumbers"，key 为分类 ctgMark）
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void getData() {
        // Arguments must be set. A list passed under "dataList" wins; the cache is read only when
        // that key gives null.
        List<CommNumberMode> list = (List<CommNumberMode>) getArguments().getSerializable("dataList");
        if (list == null) {
            // The cache is the "CommPhoneNumbers" store, looked up by the "categoryCode" argument
            // and read back as CommNumberMode items.
            list = LocalShareInfo.getDataList(getHoldingActivity(), "CommPhoneNumbers",
                    getArguments().getString("categoryCode"), CommNumberMode.class);
        }
        // Clearing first means a second getData call replaces the rows instead of appending to
        // them.
        phoneList.clear();
        phoneList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }
}
