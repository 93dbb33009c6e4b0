/*
 * Shows icon entries in a four-column grid and returns the tapped entry to the caller as the
 * "image" extra. The list starts as a copy of the icon list cached in MyApplication; when that
 * cache is null or empty, CommentData.getImageIcon is called, and on a code-0 reply the entries
 * are read from MyApplication.getIconImageList() and appended to the shown list. onDestroy nulls
 * the adapter so a reply arriving after the screen closes is dropped.
 */
package com.alnora.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.adapter.ChooseIconAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.model.ResponseMode;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.view.GridDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择icon图标
 */
public class ChooseIconActivity extends BaseActivity {
    @BindView(R.id.choose_title_view)
    DetailTopNavTitleView chooseTitleView;
    @BindView(R.id.choose_recycler_view)
    RecyclerView chooseRecyclerView;

    private LinearLayoutManager mManagerLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.choose_icon_layout;
    }

    ChooseIconAdapter adapter;
    List<String> imageList;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Starts empty and is replaced by a copy of the cached list when one exists, so the adapter
        // shows the cached entries without sharing the cache itself.
        imageList = new ArrayList<>();
        if (MyApplication.getIconImageList() != null) {
            imageList = new ArrayList<>(MyApplication.getIconImageList());
        }
        adapter = new ChooseIconAdapter(this, imageList);
        // A request is only sent when the cache holds nothing, so a filled cache is shown without
        // a network call.
        if (MyApplication.getIconImageList() == null || MyApplication.getIconImageList().size() <= 0) {
            new CommentData() {
                @Override
                public <T> void netComplete(T mData) {
                    // A null adapter means onDestroy has run, so the reply is ignored.
                    if (adapter == null) {
                        return;
                    }
                    ResponseMode response = (ResponseMode) mData;
                    if (response.getCode() == 0) {
                        // The reply itself is not read for entries; the list is taken from the
                        // MyApplication cache after a code-0 reply.
                        List<String> list = MyApplication.getIconImageList();
                        for (String item : list) {
                            imageList.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showShortToast(response.getMsg());
                    }
                }

                @Override
                public void netErr() {
                    showShortToast("网络错误");
                }
            }.getImageIcon();
        }
        // GridLayoutManager extends LinearLayoutManager, so it fits the field's type; four entries
        // are placed per row.
        mManagerLayout = new GridLayoutManager(this, 4);
        chooseRecyclerView.setLayoutManager(mManagerLayout);
        chooseRecyclerView.addItemDecoration(new GridDivider(this, 5, 0));
        chooseRecyclerView.setItemAnimator(new DefaultItemAnimator());
        chooseRecyclerView.setAdapter(adapter);
        // The right-hand title text is hidden; onRightClick has no action.
        chooseTitleView.setRightTxtShow(View.GONE);
        setAdapterItemClick();
        setTopTitleLinener();
    }

    void setAdapterItemClick() {
        adapter.setOnItemClickListener(((view, position) -> {
            saveActivity(position);
        }));
    }

    void setTopTitleLinener() {
        chooseTitleView.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void widgetClick(View v) {

    }

    void saveActivity(int position) {
        if (imageList != null) {
            // An invalid position, -1 or past the end, shows a toast and keeps the screen open;
            // for example, with 8 entries, position 8 is refused.
            if (position == -1 || position >= imageList.size()) {
                showShortToast("return");
                return;
            }
            Intent intent = new Intent();
            // The chosen entry is returned with RESULT_OK and the screen closes.
            intent.putExtra("image", imageList.get(position));
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the adapter makes the getImageIcon callback skip its update if it arrives later.
        imageList.clear();
        adapter = null;
    }
}
