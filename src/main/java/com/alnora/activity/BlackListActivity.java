/*
 * Shows the signed-in user's blacklist as a paged list with pull-to-refresh and load-more, lets
 * the user remove an entry through its delete control, and reports on back whether a removal was
 * requested. Two refresh layouts take turns on screen. loadRefresh holds the placeholder (a
 * loading image or an empty view), and simpleRefresh holds the list. getBlackLists switches
 * between them based on the load type and the result. The shared state is list, which the adapter
 * displays, plus page and isOption. initView must run before any load, because it creates the
 * placeholder that the loads use.
 */
package com.alnora.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.adapter.BlackListAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.model.ResponseMode;
import com.alnora.model.User;
import com.alnora.util.LogUtil;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.view.RecyclerItemLayout;
import com.alnora.widgets.RecyclerNotData;
import com.alnora.widgets.SimpleBottomView;
import com.alnora.widgets.SimpleLoadView;
import com.alnora.widgets.SimpleRefreshView;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity implements SimpleRefreshLayout.OnSimpleRefreshListener {

    @BindView(R.id.black_top_title)
    DetailTopNavTitleView blackTopTitle;
    @BindView(R.id.black_list_recycler)
    RecyclerView blackListRecycler;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh;
    @BindView(R.id.load_refresh)
    SimpleRefreshLayout loadRefresh;
    @BindView(R.id.first_load_layout)
    RelativeLayout firstLoadLayout;

    /**
     * The adapter is built on the same list object, so edits to list appear once
     * notifyDataSetChanged is called.
     */
    BlackListAdapter adapter;
    List<User> list;

    /**
     * Becomes true as soon as a removal request is sent, and is handed back to the caller as the
     * "isOption" extra.
     */
    private boolean isOption = false;
    /**
     * One-based page number sent with each request. It is raised before a load-more request and
     * lowered again if that page fails or comes back empty.
     */
    private int page = 1;
    RecyclerNotData recyclerNotData;

    @Override
    protected int getLayoutId() {
        return R.layout.black_list;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // The list must exist before the adapter, because the adapter is given this same list
        // instance.
        list = new ArrayList<>();
        adapter = new BlackListAdapter(this, list);
        // Must come before getBlackLists(-1), which calls showRefImage on the placeholder that
        // this method creates.
        setNotDataView();
        blackListRecycler.setLayoutManager(new LinearLayoutManager(this));
        blackListRecycler.addOnItemTouchListener(new RecyclerItemLayout.OnSwipeItemTouchListener(this));
        blackListRecycler.setItemAnimator(new DefaultItemAnimator());
        blackListRecycler.setAdapter(adapter);

        getBlackLists(-1);
        blackTopTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onLeftClick() {
                Intent i = new Intent();
                // Returns RESULT_OK on back, with isOption true if any removal was requested
                // during this visit.
                i.putExtra("isOption", isOption);
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        simpleRefresh.setHeaderView(new SimpleRefreshView(this));
        simpleRefresh.setFooterView(new SimpleLoadView(this));
        simpleRefresh.setBottomView(new SimpleBottomView(this));
        simpleRefresh.setOnSimpleRefreshListener(this);

        // Only clicks on the delete control act, and only while a user code is present. i is the
        // adapter position, used as an index into list.
        adapter.setOnItemClickListener((v,i) -> {
            if (v.getId() == R.id.delete_txt) {
                if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
                    blackOptions(list.get(i).getUserCode());
                }
            }
        });
    }
    /**
     * 从黑名单中移除
     *
     * @param byUserCode 被移除用户的 userCode
     */

    public void blackOptions(String byUserCode) {
        // Set before the request is sent, so the flag is true even when the removal fails.
        isOption = true;
        LogUtil.e("byUserCode=" + byUserCode);
        new CommentData() {
            @Override
            public <T> void netComplete(T s) {
                ResponseMode mode = (ResponseMode) s;
                // Code 0 means success, and the data is then shown as a String toast. Any other
                // code shows the response message instead.
                if (mode.getCode() == 0) {
                    showShortToast((String) mode.getData());
                    // On success the list is reloaded as a first load, starting again from page
                    // one.
                    page = 1;
                    getBlackLists(-1);
                } else {
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                showShortToast("网络错误");
            }
        }.blackOption(byUserCode, "delBlacklist");
    }

    /**
     * type -1 is the first load, 0 is a refresh and 1 is load more. Only type 1 appends to the
     * list; the other types replace it.
     */
    private void getBlackLists(int type) {
        if (type == -1) {
            // During a first load only the placeholder shows, and its pulling is disabled so no
            // refresh or load-more can start until this request returns.
            simpleRefresh.setVisibility(View.GONE);
            loadRefresh.setVisibility(View.VISIBLE);
            loadRefresh.setPullDownEnable(false);
            loadRefresh.setPullUpEnable(false);
            recyclerNotData.showRefImage();
        }
        new CommentData() {
            @Override
            public <T> void netComplete(T s) {
                ResponseMode responseMode = (ResponseMode) s;
                List<User> userList = (List<User>) responseMode.getData();
                // Null data leaves the shown list as it was; non-null data replaces it, except on
                // load more, where it is appended.
                if (userList != null) {
                    if (type != 1) {
                        list.clear();
                    }
                    for (User user : userList) {
                        list.add(user);
                        LogUtil.e("user=" + user.toString());
                    }
                }
                // Example: onLoadMore moved page from 2 to 3. If page 3 is empty, page goes back
                // to 2 and the list shows its no-more footer.
                if ((userList == null || userList.size() < 1) && type == 1) {
                    page--;
                    simpleRefresh.showNoMore(true);
                }
                // When a first load ends, the list layout is shown again and pulling on the
                // placeholder is re-enabled.
                if (type == -1) {
                    simpleRefresh.setVisibility(View.VISIBLE);
                    loadRefresh.setVisibility(View.GONE);
                    loadRefresh.setPullDownEnable(true);
                    loadRefresh.setPullUpEnable(true);
                }
                // Both layouts' indicators are closed whichever one started the request, so no
                // spinner is left running.
                loadRefresh.onRefreshComplete();
                loadRefresh.onLoadMoreComplete();
                simpleRefresh.onRefreshComplete();
                simpleRefresh.onLoadMoreComplete();
                // If the list is still empty after any load, the placeholder's empty view is shown
                // in place of the list.
                if (list != null && list.size() > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    simpleRefresh.setVisibility(View.GONE);
                    loadRefresh.setVisibility(View.VISIBLE);
                    recyclerNotData.showEmptyLayout();
                }
            }

            @Override
            public void netErr() {
                // A failed load-more undoes the page++, so the next attempt asks for the same page
                // again.
                if (type == 1) {
                    page--;
                }
                if (type == -1) {
                    simpleRefresh.setVisibility(View.VISIBLE);
                    loadRefresh.setVisibility(View.GONE);
                    loadRefresh.setPullDownEnable(true);
                    loadRefresh.setPullUpEnable(true);
                }
                loadRefresh.onRefreshComplete();
                loadRefresh.onLoadMoreComplete();
                simpleRefresh.onRefreshComplete();
                simpleRefresh.onLoadMoreComplete();
                if (list != null && list.size() > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    simpleRefresh.setVisibility(View.GONE);
                    loadRefresh.setVisibility(View.VISIBLE);
                    recyclerNotData.showEmptyLayout();
                }
                showShortToast("网络错误");
            }
        }.getBlackList(MyApplication.getUserCode(), page + "");
    }

    public void setNotDataView() {
        recyclerNotData = new RecyclerNotData(this, firstLoadLayout, 0);
        recyclerNotData.setImage(R.mipmap.cartoon_modulation);
        recyclerNotData.setText(getString(R.string.post_not_tips));
        // Earlier children are removed first, so a repeated call does not stack placeholder views.
        firstLoadLayout.removeAllViews();
        firstLoadLayout.addView(recyclerNotData.getViews());
        // The placeholder layout gets the same listener, so pulling on the empty view also runs
        // onRefresh or onLoadMore.
        loadRefresh.setHeaderView(new SimpleRefreshView(this));
        loadRefresh.setFooterView(new SimpleLoadView(this));
        loadRefresh.setBottomView(new SimpleBottomView(this));
        loadRefresh.setOnSimpleRefreshListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void widgetClick(View v) {
        list.clear();
        adapter = null;

    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page one and, as type 0, replaces the list instead of appending to
        // it.
        page = 1;
        getBlackLists(0);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. getBlackLists lowers it again on an error or an
        // empty result.
        page++;
        getBlackLists(1);
    }
}
