/*
 * Shows the list of choice templates and returns the one tapped to the caller. initView loads the
 * stored template list and seeds it from an assets XML file when it is stored but empty. It then
 * loads every option from a second assets file and gives each non-DIY template the options that
 * match its kind. The entry whose kinds are "select" opens RandomAddMode for a result, and the
 * returned template is inserted just below the first entry and saved. Tapping any other template
 * saves it as the current selection and finishes with it as a Serializable result; deleting a
 * template removes it and saves the list.
 */
package com.alnora.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.BaseAdapter;
import com.alnora.adapter.ViewHolder;
import com.alnora.bases.BaseActivity;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.RandomMode;
import com.alnora.model.RandomModeItem;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.XmlHelper;
import com.alnora.view.RecyclerItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 随机数字选择模板
 */
public class RandomModeSelect extends BaseActivity {


    @BindView(R.id.random_select_mode_return)
    RelativeLayout randomSelectModeReturn;
    @BindView(R.id.random_mode_recycler)
    RecyclerView randomModeRecycler;
    /**
     * Templates in display order; every change to this list is written back under store "Random",
     * key "randomModeList".
     */
    List<RandomModeItem> list = new ArrayList<>();
    /**
     * All options from easy_choose_item.xml; getRandomList matches them to templates by their
     * type.
     */
    List<RandomMode> modes = new ArrayList<>();


    private MyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.random_mode_layout;
    }

    @Override
    protected void initView() {
        list = LocalShareInfo.getDataList(this, "Random", "randomModeList", RandomModeItem.class);

        // Seeding runs only when the stored list comes back present but empty, so a non-empty
        // saved list is kept as it is.
        if (list != null && list.size() <= 0) {
            list = XmlHelper.getInstance().getList(RandomModeItem.class,
                    FileUtils.getResourceAssetsXML(this, "easy_choose.xml"), "RandomModeItem");
            // Inserted at index 0 so the create-new entry heads the list, and saved at once so
            // later launches skip the seeding.
            list.add(0, new RandomModeItem(list.size() + 1, false, false, "创建新选择", false, "select"));

            LocalShareInfo.saveDataList(this, "Random", "randomModeList", list);
        }

        modes = XmlHelper.getInstance().getList(RandomMode.class, FileUtils.getResourceAssetsXML(this, "easy_choose_item.xml"), "RandomMode");


        // Must run after modes is loaded, since it matches each template against that list.
        getRandomList();

        adapter = new MyAdapter(this, R.layout.random_select_mode_item, list);
        randomModeRecycler.setLayoutManager(new LinearLayoutManager(this));

        randomModeRecycler.addOnItemTouchListener(new RecyclerItemLayout.OnSwipeItemTouchListener(this));
        randomModeRecycler.setItemAnimator(new DefaultItemAnimator());

        randomModeRecycler.setAdapter(adapter);


    }

    /**
     * 获取实际的modes
     */
    public void getRandomList() {
        // Gives each item the asset options whose type equals its kinds. A DIY item keeps the
        // options its user entered.
        for (RandomModeItem i : list) {
            List<RandomMode> randomModeList = new ArrayList<>();
            for (RandomMode randomMode : modes) {

                // Example: a template whose kinds are "zhenxinhua" collects every option whose
                // type is "zhenxinhua"; an option that matches no template is not used.
                if (randomMode.getType().equals(i.getKinds())) {
                    randomModeList.add(randomMode);
                }
            }
            if (!i.isDIY()) {
                i.setModes(randomModeList);
            }
        }


    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setListener() {

    }

    @Override
    @OnClick(R.id.random_select_mode_return)
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.random_select_mode_return:
                finish();

                break;
        }
    }

    public void toAddMode() {
        startActivityForResult(new Intent(this, RandomAddMode.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the one toAddMode uses, and only a completed add (RESULT_OK) is
        // handled.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                RandomModeItem modeItem = (RandomModeItem) bundle.getSerializable("ModeItem");

                LogUtil.e("--------");
                // Index 1 puts the new template right after the entry at index 0, so the newest
                // added template is listed first below it.
                list.add(1, modeItem);
                LocalShareInfo.saveDataList(this, "Random", "randomModeList", list);
                adapter.notifyDataSetChanged();
            }
        }

    }


    class MyAdapter extends BaseAdapter<RandomModeItem> {

        public MyAdapter(Context mContext, int mLayoutId, List<RandomModeItem> mDatas) {
            super(mContext, mLayoutId, mDatas);
        }

        @Override
        public void convert(ViewHolder holder, RandomModeItem item, int position) {
            LinearLayout delete_mode = (LinearLayout) holder.getView(R.id.delete_layout);
            TextView item_title_tv = (TextView) holder.getView(R.id.item_title_tv);
            item_title_tv.setVisibility(View.GONE);
            // Section labels appear only on the "select" row and the "zhenxinhua" row; the label
            // is hidden first because rows are recycled.
            if (item.getKinds().equals("select")) {
                item_title_tv.setText("自定义");
                item_title_tv.setVisibility(View.VISIBLE);
            }
            if (item.getKinds().equals("zhenxinhua")) {
                item_title_tv.setText("模板");
                item_title_tv.setVisibility(View.VISIBLE);
            }

            holder.setText(R.id.random_mode_item_tv, item.getTitleStr());

            if (item.isIscanDelete()) {
                delete_mode.setVisibility(View.VISIBLE);
            } else {
                delete_mode.setVisibility(View.GONE);
            }
            // The listener is attached on every row, but the layout is only visible, and so only
            // clickable, when isIscanDelete is true; position is the bind-time one, and
            // notifyDataSetChanged rebinds so positions stay current.
            delete_mode.setOnClickListener(v -> {
                list.remove(position);
                LocalShareInfo.saveDataList(RandomModeSelect.this, "Random", "randomModeList", list);
                notifyDataSetChanged();
            });
            if (item.getKinds().equals("select")) {
                holder.setOnclickListener(R.id.random_mode_item_layout, (v) -> {
                    toAddMode();
                });

            } else {
                // Any other template is saved as the current selection and also returned under
                // "RandomModeItem"; a failed save is only printed, and the result is still set and
                // the screen closed.
                holder.setOnclickListener(R.id.random_mode_item_layout, (v -> {
                    Intent intent1 = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("RandomModeItem", item);

                    try {
                        LocalShareInfo.saveObject(RandomModeSelect.this, "Random", "RandomModeSelect", item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent1.putExtras(bundle1);
                    RandomModeSelect.this.setResult(RESULT_OK, intent1);
                    RandomModeSelect.this.finish();
                }));
            }

        }

    }

}
