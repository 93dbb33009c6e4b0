/*
 * Shows one reminder category's list in a RecyclerView, with a master on/off switch. initView
 * reads the category id from the fragment arguments, loads that category's RemindMode list from
 * LocalShareInfo under "mode" plus the id, and passes the list and the switch to a
 * RemindCategoryAdapter. Toggling the switch updates the adapter's items, saves the same list back
 * under that key and calls MyApplication.sendUpdateMsg. Tapping an item opens RemindAddActivity
 * with that item.
 */
package com.alnora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.activity.RemindAddActivity;
import com.alnora.adapter.RemindCategoryAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.RemindMode;
import com.suke.widget.SwitchButton;

import java.util.List;

public class RemindPagerFragment extends BaseFragment {
    private int position;
    private int categoryId;
    /**
     * The same list object is given to the adapter and later saved, so any changes the adapter
     * makes to its items are the ones written back.
     */
    private List<RemindMode> modeList;
    private LinearLayoutManager manager;
    RemindCategoryAdapter adapter;
    @BindView(R.id.switch_open_close)
    SwitchButton switchOpenClose;
    @BindView(R.id.remind_open_close_layout)
    RelativeLayout remindOpenCloseLayout;
    @BindView(R.id.remind_recycle_view)
    RecyclerView remindRecycleView;

    @Override
    protected int getLayoutId() {
        return R.layout.habit_remind_table_item_layout;
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    @OnClick({})
    @Override
    protected void widgetClick(View view) {
        view.getId();
    }

    @Override
    protected void initView(View view) {
        // getInt returns 0 for an absent key, so arguments without "id" load the list stored under
        // "mode0".
        position = getArguments().getInt("position");
        categoryId = getArguments().getInt("id");
        modeList = LocalShareInfo.getDataList(getHoldingActivity(), "Remind", "mode" + categoryId, RemindMode.class);
        manager = new LinearLayoutManager(getHoldingActivity());
        remindRecycleView.setLayoutManager(manager);
        adapter = new RemindCategoryAdapter(getHoldingActivity(), R.layout.remind_item, null, modeList, 2, switchOpenClose);
        remindRecycleView.setAdapter(adapter);

        // The switch is set before the listener is attached, so this initial setChecked does not
        // trigger a save.
        switchOpenClose.setChecked(adapter.isCheckAll());
        switchOpenClose.setOnCheckedChangeListener((view1, isChecked) -> {
            // When isCheckAll is true, or isAllCheck returns 0, the new switch state is applied to
            // every item. Otherwise only switching on applies it, and switching off leaves the
            // items as they are. In every case the list is redrawn, saved and broadcast.
            if (adapter.isCheckAll()) {
                adapter.checkAll(isChecked);
            } else {
                if (adapter.isAllCheck() == 0) {
                    adapter.checkAll(isChecked);
                } else if (isChecked) {
                    adapter.checkAll(isChecked);
                }
            }
            adapter.notifyDataSetChanged();
            LocalShareInfo.saveDataList(getHoldingActivity(), "Remind", "mode" + categoryId, modeList);
            MyApplication.sendUpdateMsg();
        });

        // The click position indexes modeList directly, so adapter positions must match the list
        // order.
        adapter.setmListener((view12, position1) -> toAddRemind(position1));
    }

    private void toAddRemind(int position) {
        Intent intent = new Intent(getHoldingActivity(), RemindAddActivity.class);
        Bundle bundle = new Bundle();
        // RemindAddActivity gets the item, type 1 and the item's index in one bundle under the
        // "remind" extra.
        bundle.putSerializable("remind_item", modeList.get(position));
        bundle.putInt("remind_type", 1);
        bundle.putInt("remind_position", position);
        intent.putExtra("remind", bundle);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows from the in-memory modeList and does not reload it from LocalShareInfo.
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls topPosition to the top edge with zero offset, then turns on stackFromEnd for the
     * manager.
     */
    public static void moveToPosition(LinearLayoutManager manager, int topPosition) {
        manager.scrollToPositionWithOffset(topPosition, 0);
        manager.setStackFromEnd(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
